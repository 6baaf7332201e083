package cn.briretix.yxt.commonui.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single scroll wheel (see WheelView) filled with any objects, shown by their text.
 */
public class WheelPicker extends WheelView {

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibleCount(5);
        setIndicatorVisible(false);
    }

    public void setData(List<?> data) {
        List<String> texts = new ArrayList<>();
        if (data != null) {
            for (Object o : data) {
                texts.add(String.valueOf(o));
            }
        }
        setItems(texts);
    }

    public void setSelectedItemPosition(int position) {
        setCurrentItem(position);
    }

    public int getCurrentItemPosition() {
        return getCurrentItem();
    }

    /** Whether the middle row is marked with lines. */
    public void setIndicator(boolean indicator) {
        setIndicatorVisible(indicator);
    }
}
