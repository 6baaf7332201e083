// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): the options picker: up to three linked wheels, each level listing the choices under the one above.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel("");
        mWheel2 = addWheel("");
        mWheel3 = addWheel("");
        mWheel1.setOnItemSelectedListener(index -> {
            mWheel2.setCurrentItem(0);
            mWheel3.setCurrentItem(0);
            refresh();
        });
        mWheel2.setOnItemSelectedListener(index -> {
            mWheel3.setCurrentItem(0);
            refresh();
        });
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1 == null ? new ArrayList<>() : options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mWheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        mWheel1.setCurrentItem(0);
        mWheel2.setCurrentItem(0);
        mWheel3.setCurrentItem(0);
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheel1.setItems(texts(mOptions1));
        mWheel1.setCurrentItem(option1);
        refresh();
        mWheel2.setCurrentItem(option2);
        refresh();
        mWheel3.setCurrentItem(option3);
    }

    private void refresh() {
        int i1 = mWheel1.getCurrentItem(), i2 = mWheel2.getCurrentItem(), i3 = mWheel3.getCurrentItem();
        mWheel1.setItems(texts(mOptions1));
        mWheel1.setCurrentItem(i1);
        i1 = mWheel1.getCurrentItem();
        if (mOptions2 != null) {
            mWheel2.setItems(texts(i1 < mOptions2.size() ? mOptions2.get(i1) : null));
            mWheel2.setCurrentItem(i2);
            i2 = mWheel2.getCurrentItem();
        }
        if (mOptions3 != null) {
            List<List<T>> level = i1 < mOptions3.size() ? mOptions3.get(i1) : null;
            mWheel3.setItems(texts(level != null && i2 < level.size() ? level.get(i2) : null));
            mWheel3.setCurrentItem(i3);
        }
    }

    /**
     * Each item is shown as String.valueOf(item) in this stub, so a null item shows as "null". The
     * library's wheel shows an IPickerViewData item by its getPickerViewText() and a null item as
     * an empty string.
     */
    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit(View clicked) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(),
                    mWheel2.getCurrentItem(), mWheel3.getCurrentItem(), clicked);
        }
    }
}
