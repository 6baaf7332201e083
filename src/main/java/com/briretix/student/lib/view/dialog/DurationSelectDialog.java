/*
 * Bottom-sheet dialog that holds a FlatWheelTime wheel for picking a duration, and reports the
 * pick through OnSelectListener when the sure button is tapped. setCurrentData and setMaxDuration
 * configure the wheel. updateView asks the wheel to redraw by posting a message to a handler on
 * the main looper, so it can be called from any thread. Every call to dismiss resets the wheel's
 * time before the dialog closes.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.briretix.commonui.pickerview.FlatWheelTime;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import com.briretix.student.lib.R;

import java.lang.ref.WeakReference;

public class DurationSelectDialog extends Dialog {

    /**
     * Holds the dialog only through a weak reference, so a queued message does not keep a closed
     * dialog alive; if the dialog has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DurationSelectDialog> wr;

        MyHandler(DurationSelectDialog dialog) {
            super(Looper.getMainLooper());
            wr = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_WHEEL:
                    DurationSelectDialog dialog = wr.get();
                    if (dialog != null) {
                        dialog.updateWheel();
                    }
                    break;
            }
        }
    }

    private static final int UPDATE_WHEEL = 0X10;

    private final Handler mHandler = new MyHandler(this);
    private final OnSelectListener mListener;

    private FlatWheelTime mFlatWheelTime;

    public DurationSelectDialog(Context context, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_duration_select, null);
        ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(view1 -> cancel());
        ((TextView) view.findViewById(R.id.sure)).setOnClickListener(view12 -> {
            // The duration is read before dismiss, because dismiss resets the wheel's time.
            if (mListener != null) {
                mListener.onSelect(mFlatWheelTime.getDuration());
            }
            dismiss();
        });
        mFlatWheelTime = (FlatWheelTime) view.findViewById(R.id.flat_wheel_time);

        setContentView(view);

        Window window = getWindow();
        //设置window背景

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width and a fixed height from a dimension resource, together with the bottom
        // gravity set below, place the dialog as a strip along the bottom of the screen.
        layoutParams.width = ScreenUtils.getScreenWidthPixels(context);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.height_select_duration);

        window.setGravity(Gravity.BOTTOM);
        // ARGB value: black at alpha 0x55 out of 0xFF, about one third opaque.
        window.setBackgroundDrawable(new ColorDrawable(0x55000000));
        window.setAttributes(layoutParams);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setCurrentData(int[] data) {
        mFlatWheelTime.setCurrentData(data);
    }

    public void updateView() {
        mHandler.sendEmptyMessage(UPDATE_WHEEL);
    }

    private void updateWheel() {
        mFlatWheelTime.updateWheel();
    }

    @Override
    public void dismiss() {
        mFlatWheelTime.resetTime();
        super.dismiss();
    }

    public void setMaxDuration(long maxDuration) {
        mFlatWheelTime.setMaxDuration(maxDuration);
    }

    public interface OnSelectListener {
        void onSelect(long duration);
    }
}
