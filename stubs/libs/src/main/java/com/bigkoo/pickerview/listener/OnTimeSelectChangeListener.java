// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): told each time the wheels settle on a new date.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
