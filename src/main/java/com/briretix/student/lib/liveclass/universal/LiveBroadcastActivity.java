/*
 * Hosts a web live-broadcast screen. A static launcher puts the org id, meeting id and preview
 * flag into the Intent, and onCreate places a LiveBroadcastFragmentWeb in the container. The
 * fragment reports picture-in-picture changes through a listener, which hides the close button
 * while that mode is on. Both the close button and the system back action go through the back
 * dispatcher. Its callback only logs and posts a back-webcast sync event on EventBus, and it does
 * not finish the activity itself.
 */
package com.briretix.student.lib.liveclass.universal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.model.event.SyncEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页直播框
 */
public class LiveBroadcastActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = LiveBroadcastActivity.class.getSimpleName();
    LiveBroadcastFragmentWeb liveWebFragment;

    private RelativeLayout mCloseRl;

    /**
     * broadcasterId is stored under the "meetingId" key and needConfirm under "is_preview", so any
     * code reading these extras must use these exact keys.
     */
    public static void startWebLive(Context context, long orgId, long broadcasterId, boolean needConfirm) {
        Intent intent = new Intent(context, LiveBroadcastActivity.class);
        intent.putExtra("class_org_id", orgId);
        intent.putExtra("meetingId", broadcasterId);
        intent.putExtra("is_preview", needConfirm);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideStatusBar();
        setContentView(R.layout.activity_liveclass_weblive);

        // Field initialisers run before onCreate, so modeChangedListener is already non-null when
        // it is passed here.
        liveWebFragment = new LiveBroadcastFragmentWeb(modeChangedListener);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.weblive_container, liveWebFragment, "LiveBroacastFragmentWeb").commit();

        mCloseRl = findViewById(R.id.rl_close);
        mCloseRl.setOnClickListener(this);

        initListener();
    }

    private LiveBroadcastFragmentWeb.OnPipModeChangedListener modeChangedListener = new LiveBroadcastFragmentWeb.OnPipModeChangedListener() {
        @Override
        public void onPipModeChanged(boolean isInPictureInPictureMode) {
            if (mCloseRl == null) return;
            // Posting queues the visibility change on the view's UI thread, so it still works if
            // the fragment calls back from another thread.
            mCloseRl.post(new Runnable() {
                @Override
                public void run() {
                    mCloseRl.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
                }
            });
        }
    };

    /**
     * Activity 的返回事件
     */
    private void initListener() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                YXTLog.i(TAG, "Handle page return events.");
                EventBus.getDefault().post(SyncEvent.STATUS_BACK_WEBCAST);
            }
        };
        // Passing this activity as the lifecycle owner removes the callback when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_close) {
            // This sends the close tap through the dispatcher, so it runs the same callback as the
            // system back action.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public String getName() {
        return "网页直播";
    }
}
