/*
 * Runs the shared UploadLogger upload on an AsyncTask background thread, passing the optional
 * activity used for the dialog and toasts.
 */
package com.briretix.student.lib.logger;

import android.app.Activity;
import android.os.AsyncTask;

public class UploaderAsyncTask extends AsyncTask<Void, Void, Void> {
    private final Activity activity;

    public UploaderAsyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        UploadLogger.instance.doUpload(activity);
        return null;
    }
}
