/*
 * Shows a RecyclerView of ClassSortBean options in a popup placed below an anchor view and keeps a
 * single selection. setData fills the DropDownAdapter, and a row tap reaches the private adapter
 * listener. That listener clears every bean's flag, selects the tapped one, refreshes the list,
 * forwards the position to the caller's Listener and dismisses the popup. The selection is held in
 * the beans' own selected flags.
 */
package cn.briretix.yxt.doccenter.view;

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

import cn.briretix.yxt.commonui.dialog.sort.ClassSortBean;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.doccenter.R;

import java.util.List;

public class DropDownPopWindow extends PopupWindow {

    public interface Listener{

        public void onSelect(int position);
    }

    private Context mContext;

    private LinearLayout mRoot;

    private RecyclerView mList;

    private DropDownAdapter mAdapter;

    /**
     * mListener is already set by its field initializer, which runs before this constructor body,
     * so init hands the adapter a non-null listener.
     */
    public DropDownPopWindow(Context context, Listener listener){
        super(context);
        mContext = context;
        mSelectListener = listener;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_drop_down, null);
        setContentView(view);

        mRoot = (LinearLayout)view.findViewById(R.id.root);
        mList = (RecyclerView)view.findViewById(R.id.list);

        mAdapter = new DropDownAdapter(mContext, mListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches and the Back key close the popup; a background drawable, transparent
        // here, is set because older platform versions only dismiss on an outside touch when one
        // is present.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ClassSortBean> list){
        // A null list is ignored, so it cannot be used to clear the current items.
        if(list == null || mAdapter == null){
            return;
        }

        mAdapter.setItems(list);
    }

    public void show(View parent){
        // Ignored while already showing, so repeated taps on the anchor neither move nor stack
        // popups.
        if(parent == null || isShowing()){
            return;
        }

        int[] position = new int[2];
        parent.getLocationInWindow(position);

        // In window coordinates the popup's left edge sits 125dp left of the anchor's right edge
        // and its top at the anchor's bottom. For example, an anchor at x=600 and 100 wide, where
        // dp2px(125) returns 250, gives 600 + 100 - 250 = 450.
        int offsetX = position[0] + parent.getWidth() - ViewUtil.dp2px(mContext, 125);
        int offsetY = position[1] + parent.getHeight();
        showAtLocation(parent, Gravity.START | Gravity.TOP, offsetX, offsetY);
    }

    private DropDownAdapter.Listener mListener = new DropDownAdapter.Listener() {
        @Override
        public void onSelect(int position) {

            if(mAdapter == null){
                return;
            }

            List<ClassSortBean> list = mAdapter.getItems();
            // Rejects out-of-range positions, including the -1 a row reports when it is no longer
            // bound.
            if(list == null || list.isEmpty() || position < 0 || position >= list.size()){
                return;
            }

            for (ClassSortBean bean : list){
                if(bean == null){
                    continue;
                }

                bean.setSelected(false);
            }

            ClassSortBean bean = list.get(position);
            if(bean != null){
                // Every bean was just cleared, so this toggle always ends selected; tapping the
                // current choice keeps it selected rather than deselecting it.
                bean.setSelected(!bean.isSelected());
            }
            // Full refresh, because both the previously selected row and the new one change.
            mAdapter.notifyDataSetChanged();

            if(mSelectListener != null){
                mSelectListener.onSelect(position);
            }

            // Dismissed after the caller is notified, so the caller sees the updated flags first.
            dismiss();
        }
    };

    private Listener mSelectListener;
}
