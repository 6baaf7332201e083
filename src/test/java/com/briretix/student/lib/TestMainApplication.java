package com.briretix.student.lib;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;

import com.briretix.tools.Ui;

import com.liulishuo.filedownloader.services.FileDownloadService;

import io.sentry.android.core.EnvelopeFileObserverIntegration;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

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
            // the app's own route classes and those of the libraries (arouter-api's interceptor service ...)
            java.util.Enumeration<URL> dirs = getClassLoader().getResources("com/alibaba/android/arouter/routes");
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                List<String> names = new ArrayList<>();
                if (dir.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) dir.openConnection()).getJarFile()) {
                        jar.stream().forEach(e -> names.add(e.getName().substring(e.getName().lastIndexOf('/') + 1)));
                    }
                } else {
                    names.addAll(Arrays.asList(new File(dir.toURI()).list()));
                }
                for (String name : names) {
                    if (name.startsWith("ARouter$$") && name.endsWith(".class")) {
                        routes.add("com.alibaba.android.arouter.routes." + name.substring(0, name.length() - 6));
                    }
                }
            }
            SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            cache.edit().putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException | java.net.URISyntaxException | IOException e) {
            throw new IllegalStateException(e);
        }
        // one process runs every test's app: the previous app's error reporter lets go of its file watcher
        // (each holds an inotify instance, and the system allows only so many; Robolectric's watcher keeps its
        // watch service open when stopped: its thread is ended and the service closed here)
        List<WatchService> watching = new ArrayList<>();
        try {
            for (io.sentry.Integration i : io.sentry.Sentry.getCurrentHub().getOptions().getIntegrations()) {
                if (!(i instanceof EnvelopeFileObserverIntegration)) continue;
                Field observer = EnvelopeFileObserverIntegration.class.getDeclaredField("observer");
                observer.setAccessible(true);
                if (observer.get(i) == null) continue;
                Object shadow = Shadow.extract(observer.get(i));
                Field watch = shadow.getClass().getDeclaredField("watchService");
                watch.setAccessible(true);
                watching.add((WatchService) watch.get(shadow));
            }
            io.sentry.Sentry.close();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().equals("ShadowFileObserver")) {
                    t.interrupt();
                    t.join(1000);
                }
            }
            for (WatchService w : watching) w.close();
        } catch (ReflectiveOperationException | IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Ui.subscribersCallable(); // as on Android, EventBus may call the public methods of anonymous subscribers
        // the device's storage is there, 64 GB of which half is free (Robolectric's has none)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1 << 24, 1 << 23, 1 << 23);
        // one process runs every test's app: ARouter, set up once, would start its routes' activities from the first
        // app (the context it keeps); it is set up again for this one
        org.robolectric.util.ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        super.onCreate();
        // the device binds the download library's service (Robolectric binds none)
        for (Class<? extends Service> type : List.of(FileDownloadService.SeparateProcessService.class,
                FileDownloadService.SharedMainProcessService.class)) {
            Intent bind = new Intent(this, type);
            IBinder binder = SERVICES.computeIfAbsent(type, t -> Robolectric.buildService(type, bind).create().get().onBind(bind));
            Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(this, type), binder);
        }
    }

    /**
     * The download services, one per process as on a device: the library's message flow is process-wide, and a second
     * service would take it over from the tasks' side.
     */
    private static final Map<Class<?>, IBinder> SERVICES = new HashMap<>();
}
