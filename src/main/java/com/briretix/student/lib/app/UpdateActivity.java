/*
 * Offers an app update described by a Version extra, downloads the APK into one fixed file with
 * ApkBreakpointDownloader, checks its SHA-1 against the server hash and hands it to the system
 * installer through a FileProvider URI. On each resume it compares the stored download length with
 * the file size to decide whether to show an install button instead of a download button. mForce
 * is set by updateType 1 and again once a download starts; while it is true the back key is
 * swallowed and a failed download or failed check exits the whole process.
 */
package com.briretix.student.lib.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.util.ApkBreakpointDownloader;
import com.briretix.student.lib.mine.util.Version;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = UpdateActivity.class.getName();

    private TextView mOkTv;
    private TextView mCancelTv;
    private TextView mContentTv;
    private View mDividerLineX; //X轴分割线
    private View mDividerLineY; //Y轴分割线

    /**
     * Intent extra key under which the caller passes the Version parcelable.
     */
    public static final String VERSION_2 = "version";
    /**
     * The leading slash lets this be appended directly to the APK directory path; the same value
     * is also the downloader's file name.
     */
    public static final String FILE_NAME = "/new.apk";

    private Version mUpdateResponse;
    private ApkBreakpointDownloader mBuilder;//下载参数

    /**
     * Once true, back is consumed and failures end in System.exit.
     */
    private boolean mForce = false;
    /**
     * isDownloadCompleted, checkApkSha and installApp all read this one file.
     */
    private String mFilePath;

    //是否下载完成
    private boolean mIsDownloadCompleted;

    boolean mCanUpdate = true;

    private LinearLayout mBtLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pads lock to landscape, following the sensor; phones lock to portrait.
        if (MainApplication.getApplication().isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_update);

        mFilePath = ApkBreakpointDownloader.getLocalApkDir(UpdateActivity.this).getAbsolutePath()
                + FILE_NAME;
        mUpdateResponse = getIntent().getParcelableExtra(VERSION_2);
        // finish() called inside onCreate skips onStart and onResume, so later methods never see a
        // null mUpdateResponse.
        if (mUpdateResponse == null) {
            YXTLog.d(TAG, "onCreate updateResponse is null");
            finish();
            return;
        }

        mOkTv = findViewById(R.id.u_ok);
        mCancelTv = findViewById(R.id.u_cancel);
        mBtLl = findViewById(R.id.ll_bt);
        mDividerLineY = findViewById(R.id.u_divider_c);
        mDividerLineX = findViewById(R.id.u_divider_b);
        mOkTv.setOnClickListener(UpdateActivity.this);
        mCancelTv.setOnClickListener(UpdateActivity.this);
        // Only updateType 1 is forced: it hides cancel and its vertical divider.
        mForce = mUpdateResponse.updateType == 1;
        if (mForce) {
            mCancelTv.setVisibility(View.GONE);
            mDividerLineY.setVisibility(View.GONE);
        }

        String note = mUpdateResponse.note;
        mContentTv = findViewById(R.id.u_content);
        mContentTv.setText(note);

        // Built once with the update URL and a 10-second timeout (10 * 1000 ms); nothing downloads
        // until OK is tapped.
        mBuilder = new ApkBreakpointDownloader.Builder(getApplicationContext())
                .url(mUpdateResponse.URL)
                .fileName(FILE_NAME)
                .timeout(10 * 1000)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so a file finished in an earlier session switches the dialog
        // to install mode.
        mIsDownloadCompleted = isDownloadCompleted();
        showInstallUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A forced update consumes the back key; otherwise default handling runs, which reaches
        // the empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return mForce;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes views only when the file is complete, and then hides cancel even for an optional
     * update, leaving install as the only choice.
     */
    private void showInstallUI() {
        if (mIsDownloadCompleted) {
            YXTLog.i(TAG, "APK下载完成，展示安装按钮");
            mBtLl.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.GONE);
            mDividerLineY.setVisibility(View.GONE);
            mDividerLineX.setVisibility(View.VISIBLE);
            mOkTv.setBackground(ContextCompat.getDrawable(UpdateActivity.this, R.drawable.update_tip_bg));
            mOkTv.setText(R.string.install_now);
            mOkTv.setTextColor(ContextCompat.getColor(UpdateActivity.this, R.color.colorPrimary));
            mContentTv.setText(R.string.download_complete);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Back does nothing, so the dialog closes only through cancel, install or the failure paths.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.u_cancel) {
            finish();

        } else if (i == R.id.u_ok) {
            if (mIsDownloadCompleted) {
                installApp();

            } else {
                // When updates are disallowed, OK sends the task to the back and kills the process
                // instead of downloading.
                if (!mCanUpdate) {
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    return;
                }

                YXTLog.i(TAG, "Installation package file path: " + mFilePath);
                // onError and onListener post their view work through runOnUiThread.
                mBuilder.download(new ApkBreakpointDownloader.DownLoadListener() {
                    /**
                     * @param file apk文件
                     */
                    @Override
                    public void onSuccess(File file) {
                        installApp();
                    }

                    /**
                     * @param errorMsg 异常信息
                     */
                    @Override
                    public void onError(final String errorMsg) {
                        runOnUiThread(() -> {
                            ToastUtil.showShort(UpdateActivity.this, R.string.updata_error);
                            YXTLog.e(TAG, "Apk download failed: " + errorMsg);
                        });
                        // The screen closes first; if forced, the process then exits 500 ms later.
                        finish();
                        UpdateActivity.judgeNeedCloseApp(mForce);
                    }

                    /**
                     * @param progress 已下载的数据量
                     * @param total    数据总量
                     */
                    @Override
                    public void onListener(final long progress, final long total) {
                        // Floating division avoids integer truncation: 2,500,000 of 10,000,000
                        // bytes gives 0.25 * 100 = "25%". With a total of 0, the cast turns NaN
                        // into 0 and Infinity into Integer.MAX_VALUE.
                        runOnUiThread(() -> mContentTv.setText(
                                getString(R.string.update_wait) + (int)((progress * 1.0 / total) * 100) + "%"));
                    }
                });
                mContentTv.setText(R.string.update_wait);
                // From here on even an optional update behaves as forced: back is blocked and a
                // failure exits the app.
                mForce = true;
                // Hiding the buttons stops OK from starting a second download.
                mBtLl.setVisibility(View.GONE);
                mDividerLineX.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A new Timer thread runs System.exit(0) after 500 ms; with a period of Long.MAX_VALUE it
     * effectively fires only once, so the toast and finish get a chance to run before exit.
     */
    private static void judgeNeedCloseApp(boolean force) {
        if (force) {
            // 500ms后再关闭
            YXTLog.i(TAG, "update force, exit app");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 500, Long.MAX_VALUE);
        } else {
            YXTLog.i(TAG, "update not force, just exit update");
        }
    }

    /**
     * 判断是否下载完成
     */
    private boolean isDownloadCompleted() {
        // An interrupted download leaves a shorter file, e.g. 4,000,000 bytes against a stored
        // total of 10,000,000, and so counts as incomplete.
        File apkFile = new File(mFilePath);
        if (!apkFile.exists()) {
            return false;
        }

        //查询本地写入的长度
        long totalLength = SpUtil.INSTANCE.getUpdateTotalLength(mUpdateResponse.URL, 0L);
        return  totalLength == apkFile.length();
    }

    /**
     * 文件SHA校验
     */
    private boolean checkApkSha() {
        // Any exception, including a missing file, yields false and is treated as a failed check.
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[1024];
            int len;
            try (FileInputStream in = new FileInputStream(new File(mFilePath))) {
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes feeds the digest.
                while ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }
            }

            String apkSha = toHex(digest.digest());
            YXTLog.i(TAG, "APK "+"SHA = "+apkSha);
            YXTLog.i(TAG, "服务端APK "+"SHA = "+mUpdateResponse.hash);
            if (TextUtils.equals(mUpdateResponse.hash, apkSha) ||
                    (TextUtils.equals(mUpdateResponse.hash, apkSha.toLowerCase()))) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            YXTLog.e(TAG, "Exception:" + e.getMessage());
        }

        return false;
    }

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two lowercase characters, high nibble first. Masking with 0xf removes the
     * sign extension of negative bytes: 0xA3 (-93) gives 'a' then '3'.
     */
    private String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xf];
            chars[2 * i + 1] = HEX_DIGITS[(bytes[i]) & 0xf];
        }
        return new String(chars);
    }

    /**
     * 跳转安装app
     */
    private void installApp() {
        // A mismatch deletes the APK so the next attempt downloads afresh, then closes the dialog
        // and exits if forced.
        if (!checkApkSha()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(UpdateActivity.this, R.string.missing_file);
                }
            });
            ApkBreakpointDownloader.deleteApk(UpdateActivity.this);
            finish();
            judgeNeedCloseApp(mForce);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(mFilePath);
        YXTLog.i(TAG, "Installation package file: " + mFilePath);
        YXTLog.i(TAG, "Has installation package file: " + file.exists());
        YXTLog.i(TAG, "Device version: " + Build.VERSION.SDK_INT);
        // getUriForFile needs this authority to match a FileProvider declared as the package name
        // plus ".fileprovider", and it throws if the file lies outside that provider's configured
        // paths.
        String authority = getApplicationInfo().packageName + ".fileprovider";
        YXTLog.i(TAG, "FileProvider authority: " + authority);

        //apk文件的本地路径
        Uri contentUri = FileProvider.getUriForFile(UpdateActivity.this, authority, file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it could not otherwise
        // read.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        YXTLog.i(TAG, "Successfully jump to install the application.");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 响应按钮的触摸事件
        int i = v.getId();
        if (i == R.id.u_ok) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                mOkTv.setBackgroundColor(Color.parseColor("#02c8f2"));
                mOkTv.setTextColor(Color.parseColor("#ffffff"));

            } else {
                mOkTv.setBackgroundColor(Color.parseColor("#ffffff"));
                mOkTv.setTextColor(Color.parseColor("#333333"));
            }

        } else if (i == R.id.u_cancel) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                mCancelTv.setBackgroundColor(Color.parseColor("#02c8f2"));
                mCancelTv.setTextColor(Color.parseColor("#ffffff"));

            } else {
                mCancelTv.setBackgroundColor(Color.parseColor("#ffffff"));
                mCancelTv.setTextColor(Color.parseColor("#333333"));
            }
        }

        // Returning false leaves the event unconsumed, so onClick still fires after the colour
        // change.
        return false;
    }
}
