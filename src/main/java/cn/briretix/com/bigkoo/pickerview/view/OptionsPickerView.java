package cn.briretix.com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import cn.briretix.com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picker of up to three linked levels: the second level's list depends on the first choice, the
 * third on the first two.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.setOnItemSelectedListener(index -> {
            fill2(index, 0);
            fill3(index, 0, 0);
        });
        wheel2.setOnItemSelectedListener(index -> fill3(wheel1.getCurrentItem(), index, 0));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1 == null ? Collections.<T>emptyList() : options1;
        items2 = options2;
        items3 = options3;
        wheel1.setItems(texts(items1));
        wheel1.setCurrentItem(0);
        fill2(0, 0);
        fill3(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fill2(wheel1.getCurrentItem(), option2);
        fill3(wheel1.getCurrentItem(), wheel2.getCurrentItem(), option3);
    }

    private void fill2(int i1, int select) {
        List<T> list = items2 != null && i1 < items2.size() ? items2.get(i1) : null;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel2.setItems(texts(list));
        wheel2.setCurrentItem(select);
    }

    private void fill3(int i1, int i2, int select) {
        List<T> list = null;
        if (items3 != null && i1 < items3.size() && items3.get(i1) != null && i2 < items3.get(i1).size()) {
            list = items3.get(i1).get(i2);
        }
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheel3.setItems(texts(list));
        wheel3.setCurrentItem(select);
    }

    private List<String> texts(List<T> list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                out.add(String.valueOf(t));
            }
        }
        return out;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), v);
        }
    }
}
