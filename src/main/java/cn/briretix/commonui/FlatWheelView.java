package cn.briretix.commonui;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of texts whose rows from a given index on cannot be chosen: a choice there moves back to
 * the last allowed row.
 */
public class FlatWheelView extends WheelView {

    public interface OnSelectListener {
        /** The wheel is passing row id. */
        void selecting(int id, String text);

        /** The wheel stopped on row id. */
        void endSelect(int id, String text);
    }

    private final List<String> data = new ArrayList<>();
    private int forbidSelectedStartIndex = -1;
    private OnSelectListener selectListener;

    public FlatWheelView(Context context) {
        this(context, null);
    }

    public FlatWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicatorVisible(false);
        setOnItemSelectedListener(index -> {
            int id = index;
            if (forbidSelectedStartIndex >= 0 && id >= forbidSelectedStartIndex) {
                id = Math.max(0, forbidSelectedStartIndex - 1);
                setCurrentItem(id);
            }
            if (selectListener != null && id < data.size()) {
                selectListener.selecting(id, data.get(id));
                selectListener.endSelect(id, data.get(id));
            }
        });
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        setItems(data);
    }

    /** Shows row index without reporting it. */
    public void setDefault(int index) {
        setCurrentItem(index);
    }

    /** Rows from index on cannot be chosen; -1 allows all rows. */
    public void setForbidSelectedStartIndex(int index) {
        forbidSelectedStartIndex = index;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }
}
