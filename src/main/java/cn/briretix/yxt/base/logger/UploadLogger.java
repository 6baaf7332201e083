/*
 * Zips the local log folder and uploads it to a log server whose base address follows the server
 * environment setting. doUpload runs off the main thread and posts its loading dialog and toasts
 * to the main looper. It uses the remote field as an in-flight marker, which the upload callback
 * or a thrown exception clears. uploadLog starts a silent upload only when YXTLog reports logs at
 * the upload level.
 */
package cn.briretix.yxt.base.logger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.logger.remote.PRemoteUploadCallback;
import cn.briretix.yxt.base.logger.remote.Remote;
import cn.briretix.yxt.base.util.PkgManagerUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.util.BriretixProp;
import com.briretix.util.ZIP;
import com.briretix.xlog.LogUtils;

import java.io.File;

public class UploadLogger {

	private static final String TAG = UploadLogger.class.getName();

	public static final UploadLogger instance = new UploadLogger();

	//服务器环境默认正式服
	public static String SERVER = "https://log.company.example";

	//config地址
	public static String CONFIG_URL(){
		// Built on each call, so a later changeLogServer switch is picked up.
		return SERVER + "/api/getConfig";
	}

	//上传日志地址
	static String UPLOAD_URL(){
		return SERVER + "/api/upload";
	}

	//切换环境
	public static void changeLogServer(){
		// Each recognised environment value picks its own host, and unknown values fall back to
		// the default host, so every branch reassigns SERVER.
		String env = BriretixProp.getServer_env();
		if (env.equals("p!")){
			SERVER = "https://log.company.example";
		}else if (env.equals("d!")){
			SERVER = "https://devlog.company.example";
		}else if (env.equals("t!")){
			SERVER = "https://testlog.company.example";
		}else if (env.equals("b!")){
			SERVER = "https://blog.company.example";
		}else if (env.equals("i!")){
			SERVER = "https://itestlog.company.example";
		}else if (env.equals("f!")){
			SERVER = "https://ftestlog.company.example";
		}else {
			SERVER = "https://log.company.example";
		}
	}

	private Remote remote;

	private boolean uploading;
	private LoadingDialog loadingDlg;

	private UploadLogger(){
	}

	/**
	 * Posted to the main looper because doUpload runs on a background task; a null activity skips
	 * the dialog.
	 */
	private void showLoadingDialog(Activity activity){
		if (activity == null){
			return;
		}
		// 在主线程中执行
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				loadingDlg = LoadingDialog.loading(activity,"",true);
				loadingDlg.show();
			}
		});
	}

	private void showToast(Activity activity, int resId){
		// 在主线程中执行
		Handler mHandler = new Handler(Looper.getMainLooper());
		// Any loading dialog is dismissed first, even when there is no activity to show the toast
		// on.
		mHandler.post(() -> {
			if (loadingDlg != null) {
				loadingDlg.dismiss();
				loadingDlg = null;
			}
			if (activity == null){
				return;
			}
			ToastUtil.showShort(activity, resId);
		});
	}

	public void doUpload(final Activity activity) {
		// While an upload is pending, further calls are dropped.
		if (this.remote != null){
			YXTLog.e(TAG, "Uploading return");
			return;
		}
		final String logFolder = YXTLog.getLogPath();
		if (TextUtils.isEmpty(logFolder)){
			return;
		}
		final boolean showTips = activity != null;

		try {
			// 发出日志上传广播
			PkgManagerUtil.sendUploadLogBroadcast(YxtAppUtil.getContext());

			long startTime = System.currentTimeMillis();
			final File folder = new File(logFolder);
			if (!folder.exists()) {
				return;
			}
			// The archive sits beside the log folder, not inside it, so clearing the folder leaves
			// the archive for the explicit delete.
			final File dest = new File(folder.getParent(), "upload_log.zip");
			final String source = dest.getPath();

			if (showTips) {
				showLoadingDialog(activity);
			}

			ZIP.ZipFolder(logFolder, source);

			long endTime = System.currentTimeMillis();
			long compressTime = endTime - startTime;
			YXTLog.d(TAG, "compress time " + (compressTime / 1000.0) + "秒");
			// A missing archive aborts before remote is set, so the in-flight guard stays open for
			// the next call.
			if (!dest.exists()) {
				showToast(activity, R.string.upload_log_fail);
				return;
			}

			final long uploadStart = System.currentTimeMillis();
			this.remote = new Remote();
			remote.uploadZipLog(UploadLogger.UPLOAD_URL(), source, new PRemoteUploadCallback() {
				@Override
				public void completionHandler(Boolean success,
											  String message,
											  Object object) {
					try {
						long uploadEnd = System.currentTimeMillis();
						long uploadCost = uploadEnd - uploadStart;
						YXTLog.d(TAG, "upload time " + (uploadCost / 1000.0) + "秒");
						// Cleared before the result is handled, so a new upload may start while
						// this one's cleanup runs.
						remote = null;
						YXTLog.i(TAG, null == object ? "" : object.toString());
						if (success) {
							// Only success resets the logs, the archive and the marked level; a
							// failure keeps them so a later upload sends them again.
							LogUtils.clearFolderFiles(logFolder);
							dest.delete();
							YXTLog.resetMarkedLevel(-1);
							if (showTips) {
								showToast(activity, R.string.upload_log_success);
							}
						} else {
							if (showTips) {
								showToast(activity, R.string.upload_log_fail);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
			this.remote = null;
			if (showTips) {
				showToast(activity, R.string.upload_log_fail);
			}
		}
	}

	public static void uploadLog(){
		int uploadLevel = YXTLog.getUploadLogLevel();
		boolean exist = YXTLog.checkExistError(uploadLevel, YXTLog.getLogPath());
		YXTLog.i(TAG, uploadLevel + "是否需要上传" + exist);
		if (exist) {
			// A null activity makes the upload silent, with no dialog and no result toast.
			new UploaderAsyncTask(null).execute();
		}
	}

}
