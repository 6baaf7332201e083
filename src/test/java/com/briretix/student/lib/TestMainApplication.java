package com.briretix.student.lib;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The app under Robolectric: there is no dex for ARouter to scan for its generated route classes, so this first
 * writes the cache ARouter reads instead (the class names, under the installed version), then starts the app.
 * Robolectric uses it in place of MainApplication (robolectric.properties).
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> routes = new HashSet<>();
            URL dir = getClassLoader().getResource("com/alibaba/android/arouter/routes");
            for (String name : new File(dir.toURI()).list()) {
                if (name.endsWith(".class")) {
                    routes.add("com.alibaba.android.arouter.routes." + name.substring(0, name.length() - 6));
                }
            }
            SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            cache.edit().putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
