/*
 * Runs the shared UploadLogger's doUpload off the main thread; a null activity makes the upload
 * show no dialog or toasts.
 */
package cn.briretix.yxt.base.logger;

import android.app.Activity;
import android.os.AsyncTask;

public class UploaderAsyncTask extends AsyncTask<Void, Void, Void> {
	
	private final Activity activity;

	public UploaderAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		UploadLogger.instance.doUpload(activity);
		return null;
	}

}
