// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): told the options the user confirmed, one index per level.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
