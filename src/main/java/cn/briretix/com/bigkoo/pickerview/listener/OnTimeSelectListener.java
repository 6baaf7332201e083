package cn.briretix.com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The time confirmed with the submit button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
