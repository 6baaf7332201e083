/*
 * Hosts a WebFragmentPad that receives every extra of the starting intent, including the url and
 * hasMeetingId set by QrCodeActivity, and reacts to it through the WebInteract callbacks. A title
 * from the fragment may carry a login code after a comma. On exit, through the cancel view or
 * back, that code is sent to cancelLogin and the activity finishes after either reply. When
 * hasMeetingId is true and a finish callback is registered, exiting also reports a failed scan.
 */
package com.briretix.student.lib.login.qrcode;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.web.WebFragmentPad;

/**
 * @描述 h5webviewActivity页面 功能交给 WebFragmentPad 管理
 */
public class WebActivity extends BaseActivity implements View.OnClickListener, WebFragmentPad.WebInteract {
    private static final String TAG = "WebActivity";
    private TextView mTvTitle;
    private boolean hasMeetingId;
    /**
     * Filled by showTitle. While it is empty, activeExit finishes at once without a server call.
     */
    String loginCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YXTLog.i(TAG, "onCreate");
        setContentView(R.layout.activity_web);
        hasMeetingId = getIntent().getBooleanExtra("hasMeetingId", false);
        mTvTitle = findViewById(R.id.title);
        findViewById(R.id.v_cancel).setOnClickListener(this);

        // 初始化webfragment页面
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            Fragment fragment = new WebFragmentPad();
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    private void setHeaderTitle(String title) {
        if (!TextUtils.isEmpty(title) && mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_cancel) {
            YXTLog.i(TAG, "onClick cancel");
            if (hasMeetingId && mainApplication.getStyleUpime().getScanCodeFinishCallBack() != null) {
                mainApplication.getStyleUpime().getScanCodeFinishCallBack().onScanFailed(mainApplication.scanMode, "failed\u4e3b\u52a8\u53d6\u6d88\u626b\u63cf");
            }
            activeExit();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YXTLog.i(TAG, "onBackPressed hasMeetingId: " + hasMeetingId);
        if (hasMeetingId && mainApplication.getStyleUpime().getScanCodeFinishCallBack() != null) {
            mainApplication.getStyleUpime().getScanCodeFinishCallBack().onScanFailed(mainApplication.scanMode, "failed\u4e3b\u52a8\u53d6\u6d88\u626b\u63cf");
        }
        activeExit();
    }

    @Override
    public void showTitle(String title) {
        // Example: "Title,ABC" sets the header to "Title" and loginCode to "ABC". With limit -1,
        // "Title," keeps an empty trailing part, so loginCode becomes empty. Parts after a second
        // comma are ignored.
        if (title.contains(",")) {
            String[] split = title.split(",", -1);
            setHeaderTitle(split[0]);
            loginCode = split[1];
        } else {
            setHeaderTitle(title);
        }
    }

    /**
     * Both callbacks post finish through runOnUiThread, so the exit does not depend on the cancel
     * succeeding. The error code is not used.
     */
    private void activeExit() {
        YXTLog.i(TAG, "activeExit user cancelLogin");
        if (TextUtils.isEmpty(loginCode)) {
            finish();
            return;
        }
        DataService.getService().cancelLogin(loginCode, new DataService.ConflictLiveInter() {
            @Override
            public void succeed() {
                runOnUiThread(() -> finish());
            }

            @Override
            public void fail(int errcode) {
                runOnUiThread(() -> finish());
            }
        });
    }

    @Override
    public void screenOrientation() {
        // Locks to portrait when system auto-rotation is off, and otherwise follows the user's
        // rotation setting.
        if (!ScreenUtils.isAutoRotationEnabled(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
    }


}
