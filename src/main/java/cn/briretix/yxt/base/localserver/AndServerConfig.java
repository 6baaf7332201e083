/*
 * Registers the app's internal files/video directory as a static website on the local server, the
 * same directory the range interceptor resolves request paths against.
 */
package cn.briretix.yxt.base.localserver;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

/**
 * 配置本地web服务器
 */
public class AndServerConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        String videoPath = context.getFilesDir().getAbsolutePath()+"/video";
        StorageWebsite website = new StorageWebsite(videoPath);
        delegate.addWebsite(website);
    }
}
