/*
 * Shows a list of ShareValidBean choices at the bottom of the screen, with one row marked selected
 * at a time. init inflates the layout, attaches a SingleSelectAdapter wired to mItemClickListener,
 * and sizes the window to the full screen width and the dp_280 height. A tap goes from the adapter
 * to mItemClickListener, which rewrites every bean's selected flag and redraws the list. It then
 * forwards the choice to the caller's OnSelectListener, while the dialog stays open.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ShareValidBean;

import java.util.List;

/**
 * 单选弹窗
 */
public class SingleSelectDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private TextView mTitle;
    private ImageView mClose;
    private RecyclerView mList;

    private SingleSelectAdapter mAdapter;
    private OnSelectListener mListener;

    public SingleSelectDialog(@NonNull Context context, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        mContext = context;
        mListener = listener;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select, null);
        mTitle = root.findViewById(R.id.title);
        mClose = root.findViewById(R.id.close);
        mList = root.findViewById(R.id.select_list);

        setContentView(root);

        // mItemClickListener is already non-null here, because field initializers run before the
        // constructor body that calls init.
        mAdapter = new SingleSelectAdapter(mContext, mItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);
        mClose.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidthPixels(mContext);
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_280);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // The width, height and gravity take effect only once the changed attributes are written
        // back to the window.
        window.setAttributes(params);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    private SingleSelectAdapter.OnItemClickListener mItemClickListener = new SingleSelectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String content) {
            if (mAdapter == null) {
                return;
            }
            List<ShareValidBean> items = mAdapter.getItems();
            if (ObjectUtils.isEmpty(items)) {
                return;
            }
            // Walks the whole list so that only the tapped index ends up selected; for example,
            // with three items and position 1, items 0 and 2 become unselected and item 1
            // selected. Null entries are skipped.
            for (int i = 0; i < items.size(); i++) {
                ShareValidBean bean = items.get(i);
                if (bean == null) {
                    continue;
                }
                if (position == i) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            // A full refresh redraws both the previously selected row and the new one.
            mAdapter.notifyDataSetChanged();

            // Runs after the list is redrawn; the dialog is not dismissed here, so the caller
            // decides when to close it.
            if (mListener != null) {
                mListener.onSelect(position, content);
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.close) {
            // cancel, unlike dismiss, also fires any registered cancel listener.
            cancel();
        }
    }

    /**
     * Replaces the adapter's items; any preselected row comes from each bean's own selected flag.
     */
    public void setData(List<ShareValidBean> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, String content);
    }
}
