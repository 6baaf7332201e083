/*
 * Shows a popup that records a voice clip of at most five minutes to an MP3 file. Tapping the
 * record button asks for microphone permission; once it is granted, the popup switches to its
 * recording look, starts a per-second countdown, asks the Listener for a file path and starts the
 * recorder. A second tap or the countdown running out stops the recorder and reports the elapsed
 * seconds through onSuccess, while the close button reports onCancel. The time field is shared
 * between the countdown, which writes it, and stopRecord, which reports it.
 */
package cn.briretix.yxt.homework.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.briretix.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordPopWindow extends PopupWindow {

    private static final String TAG = RecordPopWindow.class.getSimpleName();

    private final Activity mActivity;

    private NavButton recordImage;
    private ImageView animLeftImage;
    private ImageView animRightImage;
    private TextView recordTime;

    private TextView startRecord;


    private AnimationDrawable animLeft;
    private AnimationDrawable animRight;

    private MP3Recorder mp3Recorder;
    private String mp3FileId;// 用于生成mp3录音文件名

    private TimeCount timeCount;

    private Listener mListener = null;

    /**
     * Elapsed seconds of the current clip, written on each countdown tick and passed to onSuccess;
     * it starts at 1 before any tick.
     */
    private int time = 1;

    public RecordPopWindow(Activity context) {
        mActivity = context;
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On a tablet the popup has a fixed 220x110 dp size; on a phone it spans the width.
        if (DeviceUtil.isPad()) {
            setWidth(ViewUtil.dp2px(mActivity, 220));
            setHeight(ViewUtil.dp2px(mActivity, 110));
        } else {
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setAnimationStyle(R.style.popwindow_anim_style);
        View contentView = View.inflate(context, R.layout.record_mp3_layout, null);
        setContentView(contentView);
        initView(contentView);
    }

    public void showPopWindow(View view) {
        if (DeviceUtil.isPad()) {
            // Tablets place it near the left edge, offset 75 dp right and 100 dp down; phones pin
            // it to the bottom.
            showAtLocation(view, Gravity.START, ViewUtil.dp2px(mActivity, 75), ViewUtil.dp2px(mActivity, 100));
        } else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initView(View view) {
        recordImage = view.findViewById(R.id.record_image);
        recordImage.hideText();
        recordImage.setOnClickListener(v -> {
            // The button's checked state doubles as the recording flag: unchecked means idle, so a
            // tap starts a clip, and checked means recording, so a tap stops it.
            if (!recordImage.getChecked()) {
                requestRecordPermission();
            } else {
                stopRecord();
            }
        });

        ImageView closeBtn = view.findViewById(R.id.image_record_close);
        closeBtn.setOnClickListener(v -> {
            cancelRecord();
        });

        startRecord = view.findViewById(R.id.start_record);
        recordTime = view.findViewById(R.id.record_time);

        animLeftImage = view.findViewById(R.id.record_anim_left);
        animRightImage = view.findViewById(R.id.record_anim_right);

        animLeft = (AnimationDrawable) animLeftImage.getBackground();
        animRight = (AnimationDrawable) animRightImage.getBackground();
    }

    private void requestRecordPermission() {
        XXPermissions.with(mActivity).permission(Permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The UI and timer switch to recording first; the recorder itself is only started
                // when a listener is set, because the listener supplies the file path for the new
                // random id.
                setRecordStatus(true);
                mp3FileId = StringUtil.getRandomId();
                if (mListener != null) {
                    String filePath = mListener.onStart(mp3FileId);
                    startRecord(filePath);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.showShort(mActivity, R.string.perimiss_request);
            }
        });
    }

    /**
     * Resets the popup, stops a running recorder and hands the id and the seconds from the last
     * tick to the listener; the listener is told whether or not a recorder was running.
     */
    public void stopRecord() {
        setRecordStatus(false);
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }

        if (mListener != null) {
            mListener.onSuccess(mp3FileId, time);
        }
    }

    /**
     * Same reset as stopRecord, but reports onCancel without an id or duration.
     */
    private void cancelRecord() {
        setRecordStatus(false);
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }
        if (mListener != null) {
            mListener.onCancel();
        }

    }

    /**
     * Switches the popup between its recording and idle looks; starting always creates a fresh
     * 300-second countdown ticking every second, and stopping cancels the current one.
     */
    private void setRecordStatus(boolean isStart) {
        recordImage.setChecked(isStart);
        recordImage.view.setActivated(false);
        if (isStart) {
            animRight.start();
            animLeft.start();
            animLeftImage.setVisibility(View.VISIBLE);
            animRightImage.setVisibility(View.VISIBLE);
            recordTime.setVisibility(View.VISIBLE);
            startRecord.setVisibility(View.INVISIBLE);
            timeCount = new TimeCount(300000, 1000);
            timeCount.start();
        } else {
            animLeft.stop();
            animRight.stop();
            animLeftImage.setVisibility(View.INVISIBLE);
            animRightImage.setVisibility(View.INVISIBLE);
            recordTime.setVisibility(View.INVISIBLE);
            startRecord.setVisibility(View.VISIBLE);
            if (timeCount != null) {
                timeCount.cancel();
            }
        }
    }

    private void startRecord(String filePath) {
        mp3Recorder = new MP3Recorder(new File(filePath));
        try {
            // A start failure is logged and the clip is cancelled, which resets the popup and
            // stops the timer.
            mp3Recorder.start();
        } catch (IOException e) {
            YXTLog.e(TAG, "error: " + e);
            cancelRecord();
        }
    }

    /**
     * Stops and drops a running recorder and the countdown so neither outlives the popup; no
     * listener callback is made here.
     */
    @Override
    public void dismiss() {
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
            mp3Recorder = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.dismiss();
    }

    public boolean isRecording() {
        if (mp3Recorder != null) {
            return mp3Recorder.isRecording();
        }
        return false;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Logs, then runs a final tick with no time left so the recording is stopped.
            YXTLog.i(TAG, "time_on_finish:" + time);
            onTick(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds elapsed, counted from 0: with 240500 ms left, 240500/1000 = 240, so
            // time = 300 - 240 - 1 = 59; onFinish passes 0, giving 299, which ends the clip.
            time = (int) (300 - millisUntilFinished / 1000) - 1;
            // Reaching 299 stops the recording through stopRecord, which also cancels this
            // countdown, instead of updating the label.
            if (time >= 299) {
                stopRecord();
            } else {
                recordTime.setText(TimeFormatUtil.secondToText2(time));
            }
        }
    }

    public interface Listener {
        /**
         * Receives the new clip's random id and returns the file path to record to.
         */
        String onStart(String path);

        /**
         * fileName is the id passed to onStart, and duration is the elapsed seconds.
         */
        void onSuccess(String fileName, int duration);

        void onCancel();
    }
}
