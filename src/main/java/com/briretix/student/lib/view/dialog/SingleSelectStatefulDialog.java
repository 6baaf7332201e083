/*
 * Shows a list of ClassSortBean entries at the bottom of the screen and closes as soon as one is
 * picked. init inflates the layout, repaints the root's background white, attaches a
 * ClassSortAdapter wired to mItemClickListener, and sizes the window from the height given to the
 * constructor. A pick clears every bean's selected flag and marks the chosen one. It then
 * refreshes the list, reports the position to OnSelectListener and dismisses the dialog.
 */
package com.briretix.student.lib.view.dialog;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.sort.ClassSortAdapter;
import com.briretix.student.lib.model.ClassSortBean;

import java.util.List;

/**
 * 有状态单选弹窗
 */
public class SingleSelectStatefulDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Window height in pixels; zero or a negative value falls back to the dp_180 dimension.
     */
    private int mHeight;
    private ConstraintLayout mRoot;
    private TextView mTitle;
    private RecyclerView mList;

    private ClassSortAdapter mAdapter;
    private OnSelectListener mListener;

    public SingleSelectStatefulDialog(@NonNull Context context, int height, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        mContext = context;
        mHeight = height;
        mListener = listener;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select_stateful, null);
        mRoot = root.findViewById(R.id.root);
        mTitle = root.findViewById(R.id.title);
        mList = root.findViewById(R.id.select_list);

        setContentView(root);

        // The cast needs the root's background to be a GradientDrawable. mutate gives this view
        // its own copy, so the white fill does not change other views sharing the same drawable
        // resource.
        GradientDrawable background = (GradientDrawable) mRoot.getBackground();
        background.mutate();
        background.setColor(Color.WHITE);

        mAdapter = new ClassSortAdapter(mContext, true, mItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidthPixels(mContext);
        // For example, a height of 0 or -1 uses dp_180 converted to pixels, while 600 gives a
        // window 600 pixels tall.
        params.height = mHeight <= 0 ? mContext.getResources().getDimensionPixelSize(R.dimen.dp_180) : mHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    private ClassSortAdapter.Listener mItemClickListener = new ClassSortAdapter.Listener() {
        @Override
        public void onSelect(int position) {
            if (mAdapter == null) {
                return;
            }
            List<ClassSortBean> items = mAdapter.getItems();
            // An empty list or an out-of-range position is ignored: no flag changes and the dialog
            // stays open.
            if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
                return;
            }
            for (ClassSortBean bean: items) {
                if (bean == null) {
                    continue;
                }
                bean.setSelected(false);
            }
            // position is within items here, as checked above.
            ClassSortBean bean = items.get(position);
            if (bean != null) {
                // Every bean was just cleared, so this toggle always leaves the chosen bean
                // selected.
                bean.setSelected(!bean.isSelected());
            }
            mAdapter.notifyDataSetChanged();

            // The listener runs before dismiss, while the dialog is still showing.
            if (mListener != null) {
                mListener.onSelect(position);
            }
            dismiss();
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.close) {
            cancel();
        }
    }

    public void setData(List<ClassSortBean> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
