package cn.briretix.com.bigkoo.pickerview.listener;

import java.util.Date;

/** The time shown by the wheels changed. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
