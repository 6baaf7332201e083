// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): the fork's "now" button of the time picker.
package com.bigkoo.pickerview.listener;

public interface OnMomentClickListener {
    void onMomentClick();
}
