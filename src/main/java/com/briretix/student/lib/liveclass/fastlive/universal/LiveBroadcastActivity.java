/*
 * Shows a web live-broadcast fragment full screen with a close button. The close click and the
 * system back press both go through the back dispatcher. Its callback posts
 * SyncEvent.STATUS_BACK_WEBCAST on EventBus rather than finishing, so whoever handles that event
 * decides what back does. The fragment reports picture-in-picture changes, which hide the close
 * button in that mode and show it otherwise.
 */
package com.briretix.student.lib.liveclass.fastlive.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.base.OnPipModeChangedListener;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.util.ScreenUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 直播课直播端自定义活动
 */
public class LiveBroadcastActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG = LiveBroadcastActivity.class.getSimpleName();
    private RelativeLayout mCloseRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.hideStatusBar(this);
        setContentView(R.layout.activity_liveclass_weblive);
        // The listener field is set by its initializer when the activity is constructed, so it is
        // non-null here.
        LiveBroadcastFragmentWeb fragment = new LiveBroadcastFragmentWeb(modeChangedListener);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.weblive_container, fragment, "LiveBroacastFragmentWeb").commit();
        mCloseRl = findViewById(R.id.rl_close);
        mCloseRl.setOnClickListener(this);
        initListener();
    }

    private void initListener() {
        // Enabled from the start, so it takes over every back press; the activity never finishes
        // here.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                YXTLog.i(TAG, "Handle page return events.");
                EventBus.getDefault().post(SyncEvent.STATUS_BACK_WEBCAST);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_close) {
            // The click goes through the dispatcher so that close and back share the same path.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private OnPipModeChangedListener modeChangedListener = new OnPipModeChangedListener() {
        @Override
        public void onPipModeChanged(boolean isInPipMode) {
            if (mCloseRl == null) return;
            // Posting to the view applies the visibility change on its UI thread, whatever thread
            // reports the mode change.
            mCloseRl.post(new Runnable() {
                @Override
                public void run() {
                    mCloseRl.setVisibility(isInPipMode ? View.GONE : View.VISIBLE);
                }
            });
        }
    };

    @Override
    public String getName() {
        return "网页直播";
    }
}
