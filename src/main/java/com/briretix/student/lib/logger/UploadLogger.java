/*
 * Zips the local log folder and uploads it to a log server chosen by environment. An upload runs
 * either on demand for an activity, with a loading dialog and a result toast, or silently when
 * YXTLog reports that logs should be sent. A single shared instance holds the in-flight Remote,
 * which blocks overlapping uploads until the upload callback clears it. Zipping and upload start
 * on the caller's thread, an AsyncTask in uploadLog, while dialog and toast work is posted to the
 * main looper.
 */
package com.briretix.student.lib.logger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.logger.remote.PRemoteUploadCallback;
import com.briretix.student.lib.logger.remote.Remote;
import com.briretix.util.BriretixProp;
import com.briretix.util.ZIP;
import com.briretix.xlog.LogUtils;

import java.io.File;

public class UploadLogger {
    private static final String TAG = UploadLogger.class.getName();
    public static final UploadLogger instance = new UploadLogger();
    /**
     * Base URL for both endpoint methods; changeLogServer rewrites it, so a URL built before a
     * change keeps the old host.
     */
    static String SERVER = "https://log.example";

   public static String CONFIG_URL() {
        return SERVER + "/api/getConfig";
    }

    static String UPLOAD_URL() {
        return SERVER + "/api/upload";
    }

    /**
     * Maps the environment code from BriretixProp to a log host; any unrecognized code gets the
     * same host as the default.
     */
    public static void changeLogServer() {
        String server_env = BriretixProp.getServer_env();
        if (server_env.equals("p!")) {
            SERVER = "https://log.example";
        } else if (server_env.equals("d!")) {
            SERVER = "https://devlog.example";
        } else if (server_env.equals("t!")) {
            SERVER = "https://testlog.example";
        } else if (server_env.equals("b!")) {
            SERVER = "https://blog.example";
        } else if (server_env.equals("i!")) {
            SERVER = "https://itestlog.example";
        } else if (server_env.equals("f!")) {
            SERVER = "https://ftestlog.example";
        } else {
            SERVER = "https://log.example";
        }
    }

    private Remote remote;
    private LoadingDialog loadingDlg;
    private boolean uploading;

    private UploadLogger() { }

    private void showLoadingDialog(final Activity activity) {
        if (activity == null) return;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDlg = LoadingDialog.loading(activity, "", true);
                loadingDlg.show();
            }
        });
    }

    private void showToast(final Activity toastActivity, final int messageRes) {
        // This is posted to the same main-looper queue as showLoadingDialog, so a dialog posted
        // earlier already exists when this dismisses it; the dismiss runs even when there is no
        // activity.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (loadingDlg != null) {
                loadingDlg.dismiss();
                loadingDlg = null;
            }
            if (toastActivity == null)
                return;
            ToastUtil.showShort(toastActivity ,messageRes);
        });
    }


    public void doUpload(final Activity activity) {
        // remote is non-null while an upload is running. Further calls return here.
        if (remote != null) {
            Log.e(TAG, "Uploading return");
            return;
        }
        final String logFolder = YXTLog.getLogPath();
        if (TextUtils.isEmpty(logFolder)) {
            return;
        }
        boolean showTips = (activity != null);
        try {
            long start = System.currentTimeMillis();
            File folder = new File(logFolder);
            if (!folder.exists()) return;

            // The zip sits beside the log folder, not inside it, so the archive does not contain
            // itself and clearing the folder later does not touch it.
            File zip = new File(folder.getParent(), "upload_log.zip");
            final String zipPath = zip.getPath();

            if (showTips)  {
                showLoadingDialog(activity);
            }
            ZIP.ZipFolder(logFolder, zipPath);
            double time = (double) (System.currentTimeMillis() - start);
            Log.d(TAG, "compress time " + time / 1000.0 + "秒");
            // Zipping counts as successful only if the zip file exists; this failure path still
            // calls showToast so that any loading dialog is dismissed.
            if (!zip.exists()) {
                showToast(activity, R.string.upload_log_fail);
                return;
            }
            final long uploadStart = System.currentTimeMillis();
            remote = new Remote();
            remote.uploadZipLog(UPLOAD_URL(), zipPath, new PRemoteUploadCallback() {
                @Override
                public void completionHandler(Boolean success,  String message, Object json) {
                    try {
                        double time = (double) (System.currentTimeMillis() - uploadStart);
                        Log.d(TAG, "upload time " + time / 1000.0 + "秒");
                        // Cleared first, so a new upload can start even if the rest of this
                        // handler throws.
                        remote = null;
                        Log.i(TAG,  json == null ?  "" : json.toString());
                        if (success) {
                            // Logs are cleared, the zip deleted and the marked level reset to -1
                            // only after a successful upload; on failure the log files stay for
                            // the next attempt.
                            LogUtils.clearFolderFiles(logFolder);
                            zip.delete();
                            YXTLog.resetMarkedLevel(-1);
                            if (showTips) {
                                showToast(activity,  R.string.upload_log_success);
                            }
                        } else {
                            if (showTips) {
                                showToast(activity, R.string.upload_log_fail);
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reset here as well, because an exception thrown inside uploadZipLog would otherwise
            // leave the guard set and block every later upload.
            remote = null;
            if (showTips) {
                showToast(activity, R.string.upload_log_fail);
            }
        }
    }

    /**
     * Automatic path: asks YXTLog whether logs at the configured upload level need sending, and if
     * so runs doUpload on an AsyncTask with a null activity, so no dialog or toast appears.
     */
    public static void uploadLog() {
        int upLevel = YXTLog.getUploadLogLevel();
        boolean isNeedUpload = YXTLog.checkExistError(upLevel, YXTLog.getLogPath());
        Log.i(TAG, upLevel + "是否需要上传" + isNeedUpload);
        if (isNeedUpload) {
            new UploaderAsyncTask(null).execute();
        }
    }
}
