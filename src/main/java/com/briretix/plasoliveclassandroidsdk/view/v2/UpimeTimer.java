/*
 * A frame that inflates upime_timer and switches between two panels: cl_content, where four digit
 * wheels set the time, and ll_content, which shows the countdown. Start turns the wheels into
 * seconds, sends control 14 to the class and publishes the same command locally through
 * SubjectManager. startTime runs the visible countdown, with a main-thread handler and the tick
 * runnable sharing remaining. Restart only returns to the wheels, close cancels and sends 0, and
 * detaching stops the tick.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.briretix.bridge.SubjectManager;
import cn.briretix.bridge.msg.Message;
import cn.briretix.cmd.TimerInfo;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class timer: the teacher sets minutes and seconds on the wheels and starts it for the whole
 * class (control 14); everyone then sees the countdown.
 */
public class UpimeTimer extends FrameLayout {
    View cl_content;
    View ll_content;
    TextView tv_min;
    TextView tv_sec;
    TextView tv_title;
    ImageView ivClose;
    TextView tvStart;
    TextView tvRestart;
    WheelPicker wheelMinuteTen;
    WheelPicker wheelMinuteSingle;
    WheelPicker wheelSecondTen;
    WheelPicker wheelSecondSingle;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    /**
     * Each run takes one second off, shows the time and posts itself again only while time is
     * left, so the last run shows 00:00 and ends the chain.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                remaining--;
            }
            showTime();
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public UpimeTimer(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.upime_timer, this, true);
        ButterKnife.bind(this);
        List<String> digits = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        List<String> sixes = Arrays.asList("0", "1", "2", "3", "4", "5");
        wheelMinuteTen.setData(sixes);
        wheelMinuteSingle.setData(digits);
        wheelSecondTen.setData(sixes);
        wheelSecondSingle.setData(digits);
    }

    public void hideCloseImage() {
        ivClose.setVisibility(GONE);
    }

    /**
     * Counts down from seconds; Integer.MAX_VALUE stops the timer.
     */
    public void startTime(int seconds) {
        // Any running chain is cancelled first; without this, a second start would leave two ticks
        // running and count down two seconds per second.
        handler.removeCallbacks(tick);
        // Integer.MAX_VALUE only cancels; the panels stay as they are.
        if (seconds == Integer.MAX_VALUE) {
            return;
        }
        remaining = seconds;
        cl_content.setVisibility(GONE);
        ll_content.setVisibility(VISIBLE);
        showTime();
        // The first decrement comes one second after the full time is shown.
        handler.postDelayed(tick, 1000);
    }

    private void showTime() {
        tv_min.setText(String.format("%02d", remaining / 60));
        tv_sec.setText(String.format("%02d", remaining % 60));
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvStart) {
            // Each wheel's position equals its digit because the lists start at "0". Wheels at 0,
            // 5, 3, 0 give (0*10+5)*60 + 3*10+0 = 330 seconds, shown as 05:30.
            int seconds = (wheelMinuteTen.getCurrentItemPosition() * 10 + wheelMinuteSingle.getCurrentItemPosition()) * 60
                    + wheelSecondTen.getCurrentItemPosition() * 10 + wheelSecondSingle.getCurrentItemPosition();
            if (seconds > 0) {
                sendTimer(seconds);
            }
        } else if (id == R.id.tvRestart) {
            // Restart sends nothing, so other clients keep counting.
            handler.removeCallbacks(tick);
            ll_content.setVisibility(GONE);
            cl_content.setVisibility(VISIBLE);
        } else if (id == R.id.iv_close) {
            handler.removeCallbacks(tick);
            sendTimer(0);
        }
    }

    private void sendTimer(int seconds) {
        List<Object> cmd = new ArrayList<>();
        cmd.add(14);
        cmd.add(seconds);
        Map<String, Object> params = new HashMap<>();
        params.put("message", cmd);
        params.put("sendType", 2);
        new Message("control", params).send();
        // The own screen follows at once, as the other clients do when the command reaches them.
        SubjectManager.getInstance().publishTimerInfo(new TimerInfo(cmd));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
