package cn.briretix.com.bigkoo.pickerview.listener;

import android.view.View;

/** The options confirmed with the submit button, one index per level. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
