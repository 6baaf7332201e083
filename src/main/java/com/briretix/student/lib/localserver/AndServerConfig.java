/*
 * Configures the AndServer web server to serve files directly from the app's private storage
 * folder named video, so local content can be reached over HTTP.
 */
package com.briretix.student.lib.localserver;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

public class AndServerConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        String assetsPath = context.getFilesDir().getAbsolutePath() + "/video";
        delegate.addWebsite(new StorageWebsite(assetsPath));
    }
}
