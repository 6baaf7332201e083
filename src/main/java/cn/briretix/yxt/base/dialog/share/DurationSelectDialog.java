/*
 * A bottom-anchored dialog as wide as the screen, in which the user picks a duration on a
 * FlatWheelTime wheel; tapping the confirm view passes the wheel's duration to OnSelectListener.
 * The cancel view, the back key and touches outside close it without reporting anything.
 * updateView() posts a message to a handler on the main looper, which then calls updateWheel(), so
 * callers on other threads can ask for a wheel refresh. Every close goes through the overridden
 * dismiss(), which resets the wheel's time first.
 */
package cn.briretix.yxt.base.dialog.share;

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
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import java.lang.ref.WeakReference;

// 只负责选择时长
public class DurationSelectDialog extends Dialog {

    /**
     * Message code that the handler checks, so unrelated messages are ignored.
     */
    private static final int UPDATE_WHEEL = 0x10;

    /**
     * Bound to the main looper in MyHandler's constructor, so updateWheel() always runs on the UI
     * thread whatever thread called updateView().
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * A static class holding only a weak reference, so a message still waiting in the queue does
     * not keep a closed dialog reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DurationSelectDialog> wr;
        MyHandler(DurationSelectDialog check) {
            super(Looper.getMainLooper());
            wr = new WeakReference<>(check);
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_WHEEL) {
                DurationSelectDialog dialog = wr.get();
                // The dialog may already have been collected when the message arrives; the refresh
                // is then dropped.
                if (dialog != null) {
                    // 更新时间轴
                    dialog.updateWheel();
                }
            }
        }
    }

    private final OnSelectListener mListener;

    private FlatWheelTime mFlatWheelTime;

    public DurationSelectDialog(Context context, OnSelectListener listener) {
        super(context, R.style.dialogNoBg);
        mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_duration_select, null);
        ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(v -> DurationSelectDialog.this.cancel());
        ((TextView) view.findViewById(R.id.sure)).setOnClickListener(v -> {
            // With no listener, tapping confirm still closes the dialog.
            if (mListener != null) {
                // The duration is read before dismiss(), which calls resetTime() on the wheel.
                mListener.onSelect(mFlatWheelTime.getDuration());
            }
            dismiss();
        });
        // The click lambdas above read this field only when tapped, and it is set by then.
        mFlatWheelTime = view.findViewById(R.id.flat_wheel_time);
        setContentView(view);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Full screen width, with a fixed height taken from a dimension resource.
        params.width = ScreenUtils.getScreenWidthPixels(context);
        params.height = context.getResources().getDimensionPixelSize(R.dimen.height_select_duration);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // The changed params take effect only when written back here.
        mWindow.setAttributes(params);
        mWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setCurrentData(int[] currentData) {
        mFlatWheelTime.setCurrentData(currentData);
    }

    public interface OnSelectListener {
        void onSelect(long duration);
    }
    
    /**
     * 更新scrollview
     * */
    public void updateView() {
        mHandler.sendEmptyMessage(UPDATE_WHEEL);
    }
    
    /**
     * 更新时间轴
     * */
    private void updateWheel() {
        mFlatWheelTime.updateWheel();
    }

    @Override
    public void dismiss() {
        // cancel() also ends up here, so the wheel is reset on every close before the window goes
        // away.
        mFlatWheelTime.resetTime();
        super.dismiss();
    }

    /**
     * 设置时间轴最大值
     * */
    public void setMaxDuration(long max) {
        mFlatWheelTime.setMaxDuration(max);
    }
}
