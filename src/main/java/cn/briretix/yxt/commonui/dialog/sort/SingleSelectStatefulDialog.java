/*
 * Bottom-aligned, full-width dialog listing ClassSortBean options through a ClassSortAdapter that
 * shows ticks. The caller constructs it with a height and an OnSelectListener, fills it with
 * setData, then shows it. Tapping a row clears every bean's selected flag, marks the tapped one,
 * refreshes the list, reports the index and dismisses the dialog. Selection state lives in the
 * beans themselves, so passing the same list again shows the last choice ticked.
 */
package cn.briretix.yxt.commonui.dialog.sort;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import java.util.List;

/**
 * @Description 底部单选弹窗
 */
public class SingleSelectStatefulDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnSelectListener mListener;
    private RecyclerView mList;
    private ClassSortAdapter mAdapter;
    private ConstraintLayout mRoot;
    private int mHeight;
    private TextView mTitle;

    /**
     * Field initializers run before the constructor body, so this is already non-null when init()
     * hands it to the adapter.
     */
    private ClassSortAdapter.Listener mItemClickListener = new ClassSortAdapter.Listener() {
        @Override
        public void onSelect(int position) {
            if (mAdapter == null) {
                return;
            }
            List<ClassSortBean> list = mAdapter.getItems();
            // Ignores out-of-range positions, including -1 from a row that is no longer bound.
            if (list == null || list.isEmpty() || position < 0 || position >= list.size()) {
                return;
            }
            for (ClassSortBean sortBean : list) {
                if (sortBean == null) {
                    continue;
                }
                sortBean.setSelected(false);
            }
            ClassSortBean sortBean = list.get(position);
            if (sortBean != null) {
                // Every flag was just cleared, so this toggle always leaves the tapped row
                // selected; for example, a row that was selected goes false, then true.
                sortBean.setSelected(!sortBean.isSelected());
            }
            // A full refresh is needed, because both the previously selected row and the new one
            // change.
            mAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSelect(position);
            }
            // Dismisses only after the listener has run, so the listener still sees the dialog
            // open.
            dismiss();
        }
    };

    public SingleSelectStatefulDialog(Context context, int height, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        this.mContext = context;
        this.mHeight = height;
        this.mListener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select_stateful, null);
        mRoot = (ConstraintLayout) view.findViewById(R.id.root);
        mTitle = (TextView) view.findViewById(R.id.title);
        mList = (RecyclerView) view.findViewById(R.id.select_list);

        setContentView(view);
        // The layout root's background must be a GradientDrawable or this cast fails; mutate()
        // gives this view its own drawable state, so recoloring it does not affect other users of
        // the same resource.
        GradientDrawable drawable = (GradientDrawable) mRoot.getBackground();
        drawable.mutate();
        drawable.setColor(Color.WHITE);

        mAdapter = new ClassSortAdapter(mContext,true,mItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidthPixels(mContext);
        // Uses a height of 0 or less as "use the default", which is the dp_180 dimension; for
        // example, passing 0 gives dp_180 pixels, and 600 gives 600.
        wl.height = mHeight > 0 ? mHeight : mContext.getResources().getDimensionPixelSize(R.dimen.dp_180);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // Uses cancel() rather than dismiss(), so any cancel listener is notified before the
            // dialog closes.
            cancel();
        }
    }

    /**
     * Replaces the adapter's items; the beans' selected flags decide which row starts ticked.
     */
    public void setData(List<ClassSortBean> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
