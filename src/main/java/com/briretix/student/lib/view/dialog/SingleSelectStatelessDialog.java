/*
 * Shows a list of SingleSelectBean options at the bottom of the screen, with a cancel button, and
 * closes on the first pick. init inflates the layout, paints the root background white, attaches a
 * SingleSelectStatelessAdapter and sizes the window. initListener then hooks up the cancel button.
 * A tap dismisses the dialog and passes the position and type to OnSelectListener; no selection
 * state is kept.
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
import com.briretix.student.lib.model.SingleSelectBean;

import java.util.List;

/**
 * 无状态单选弹窗
 */
public class SingleSelectStatelessDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private int mHeight;
    private ConstraintLayout mRoot;
    private TextView mCancel;
    private RecyclerView mList;

    private SingleSelectStatelessAdapter mAdapter;
    private OnSelectListener mListener;

    public SingleSelectStatelessDialog(@NonNull Context context, int height, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        mContext = context;
        mHeight = height;
        mListener = listener;
        init();
        // Must run after init, because mCancel is only found there.
        initListener();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select_stateless, null);
        mRoot = root.findViewById(R.id.root);
        mCancel = root.findViewById(R.id.cancel);
        mList = root.findViewById(R.id.select_list);

        setContentView(root);

        // Needs a GradientDrawable background; mutate keeps the white fill from reaching other
        // users of the same drawable.
        GradientDrawable background = (GradientDrawable) mRoot.getBackground();
        background.mutate();
        background.setColor(Color.WHITE);

        mAdapter = new SingleSelectStatelessAdapter(mContext, mItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidthPixels(mContext);
        // A non-positive height falls back to dp_180: for example, 0 gives that dimension in
        // pixels, while 400 gives 400 pixels.
        params.height = mHeight <= 0 ? mContext.getResources().getDimensionPixelSize(R.dimen.dp_180) : mHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    private void initListener() {
        mCancel.setOnClickListener(this);
    }

    private SingleSelectStatelessAdapter.OnItemClickListener mItemClickListener = new SingleSelectStatelessAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, int type) {

            // Dismissing first means the listener runs with this dialog already closed.
            dismiss();

            if (mListener != null) {
                mListener.onSelect(position, type);
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.cancel) {
            // cancel also fires any cancel listener, which an item pick does not, since it uses
            // dismiss.
            cancel();
        }
    }

    public void setData(List<SingleSelectBean> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, int type);
    }
}
