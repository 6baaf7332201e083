/*
 * Shows a popup list of ClassSortBean options positioned under an anchor view, and handles picking
 * one. The constructor inflates the content, wires a DropDownAdapter to the internal tap callback
 * and sets the popup's window behaviour. setData fills the list, and show places the popup below
 * the anchor. A tap clears every item's flag, selects the tapped one, redraws the list, passes the
 * index to the caller's listener and closes the popup. Selection state lives in the beans
 * themselves rather than in the popup.
 */
package com.briretix.student.lib.doccenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ClassSortBean;

import java.util.List;

public class DropDownPopWindow extends PopupWindow {

    /**
     * Used for inflating the content, building the adapter and converting dp to pixels in show.
     */
    private Context mContext;

    private LinearLayout mRoot;
    private RecyclerView mList;

    private DropDownAdapter mAdapter;

    /**
     * The caller's selection callback; may be null, in which case a pick still updates the beans
     * and closes the popup.
     */
    private Listener mSelectListener;
    /**
     * Built as a field initializer, so it already exists when init passes it to the adapter during
     * construction.
     */
    private DropDownAdapter.Listener mListener = new DropDownAdapter.Listener() {
        @Override
        public void onSelect(int position) {
            if (null == mAdapter) {
                return;
            }
            List<ClassSortBean> data = mAdapter.getItems();
            if (null == data || data.isEmpty() || position < 0 || position >= data.size()) {
                return;
            }

            for (ClassSortBean bean : data) {
                if (null == bean) {
                    continue;
                }
                bean.setSelected(false);
            }
            // Every bean was just cleared, so this toggle always selects the tapped item. Exactly
            // one item stays selected, and tapping the current one keeps it selected. position
            // was checked against data above, so -1 or a value past the end never reaches here.
            ClassSortBean bean = data.get(position);
            if (null != bean) {
                bean.setSelected(!bean.isSelected());
            }
            // A full refresh is used because two rows change, the old and the new selection, and
            // the old index is not tracked.
            mAdapter.notifyDataSetChanged();

            if (null != mSelectListener) {
                // The caller is told before the popup closes and receives the list index, not the
                // bean.
                mSelectListener.onSelect(position);
            }

            // Closes after every valid pick, including a tap on the item that was already
            // selected.
            dismiss();
        }
    };

    public DropDownPopWindow(Context context, Listener selectListener) {
        super(context);
        mContext = context;
        mSelectListener = selectListener;
        init();
    }

    private void init() {
        // Inflated with no parent, so the root view's own layout size attributes are not applied;
        // the popup size comes from the setWidth and setHeight calls below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_drop_down, null);
        setContentView(view);

        mRoot = view.findViewById(R.id.root);
        mList = view.findViewById(R.id.list);

        mAdapter = new DropDownAdapter<ClassSortBean>(mContext, mListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        // Zero is MeasureSpec.UNSPECIFIED, so the content is measured at its natural size.
        view.measure(0, 0);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus, together with the background set below, let a tap outside the
        // popup or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ClassSortBean> data) {
        // A null list is ignored and leaves the previous items on screen.
        if (null == data || null == mAdapter) {
            return;
        }
        mAdapter.setItems(data);
    }

    public void show(View anchor) {
        // Returns while already showing, so a second tap on the anchor does not stack another
        // popup.
        if (null == anchor || isShowing()) {
            return;
        }
        // For an anchor at x 600 px and 200 px wide, at density 2 the 125dp offset is 250 px, so
        // the popup's left edge is at 550 px; a popup 125dp wide then ends at the anchor's right
        // edge, and its top sits at the anchor's bottom.
        int[] location = new int[2];
        // 获取控件在窗口中的位置
        anchor.getLocationInWindow(location);
        // 在全局偏移量的基础上，进行微调就会变成正常的状态。
        showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] + anchor.getWidth() - ViewUnitConversionUtil.dp2px(mContext, 125), location[1] + anchor.getHeight());
    }

    /**
     * The index is the tapped position in the list given to setData, already checked to be in
     * range.
     */
    public interface Listener {
        void onSelect(int index);
    }
}
