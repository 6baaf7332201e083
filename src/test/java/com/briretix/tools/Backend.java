package com.briretix.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.briretix.Globals;
import cn.briretix.yxt.http.util.EnvUtil;
import com.briretix.student.lib.view.glide.LocationPathModelLoader;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/**
 * Starts the stub backend and points the app at it the way the app itself looks for its server: the saved
 * server of the current OEM and environment (prefs "briretix", read by EnvUtil.getOemServer, which wins over
 * the host table) and the saved single-page address ("single_page_release"), applied as the splash applies them
 * (EnvUtil.initSever); the log servers too. Call before launching an activity.
 */
public final class Backend {

    private Backend() {
    }

    public static StubServer start(Context context) {
        StubServer server = StubServer.start();
        SharedPreferences prefs = context.getSharedPreferences("briretix", Context.MODE_PRIVATE);
        Bundle meta;
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // as EnvUtil.getLoginEnv and MainApplication.setOem
        String env = prefs.getString("login_switch_env", "");
        if (env.isEmpty()) {
            env = meta.getString("SERVER_ENV", "");
        }
        String oem = String.valueOf(meta.get("OEM"));
        if (oem.equals("custom_oem")) {
            oem = "briretix";
        }
        prefs.edit()
                .putString(oemServerKey(oem, env), server.baseUrl())
                .putString("single_page_release", server.baseUrl())
                .commit();
        EnvUtil.initSever(context); // as the splash applies it: a start at another screen (a push's) reaches the stub too
        // the log servers the app names: each UploadLogger's (set by changeLogServer in the app's init, which waits for
        // the user's consent to the privacy terms) and the board SDK's; pointed now and again once the user consents
        String base = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        Runnable logServers = () -> {
            try {
                for (Class<?> logger : new Class<?>[]{com.briretix.student.lib.logger.UploadLogger.class,
                        cn.briretix.yxt.base.logger.UploadLogger.class}) {
                    Field field = logger.getDeclaredField("SERVER");
                    field.setAccessible(true);
                    field.set(null, base);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Globals.INSTANCE.setLogHost(base);
        };
        logServers.run();
        // the location-path prefixes the image loader keeps (statically) are the last server's
        try {
            Field prefixes = LocationPathModelLoader.class.getDeclaredField("preMap");
            prefixes.setAccessible(true);
            ((java.util.Map<?, ?>) prefixes.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                logServers.run();
            }
        }, new IntentFilter("accept_privacy_policy"), Context.RECEIVER_NOT_EXPORTED);
        return server;
    }

    /** The permissions the manifest asks for: tests grant them, as a user answering yes would. */
    public static String[] permissions(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key EnvUtil reads the saved server from, for an OEM and environment code. */
    private static String oemServerKey(String oem, String env) {
        if (oem.equals("yangguan")) {
            return env.equals("y!") ? "oem_server_yg_debug" : "oem_server_yg_release";
        }
        String slot = switch (env) {
            case "d!" -> "debug";
            case "t!" -> "test";
            case "i!" -> "inter";
            case "u!" -> "usa";
            case "b!" -> "gray";
            case "f!" -> "ftest";
            default -> "release";
        };
        return oem.equals("ai") ? "oem_server_ai_" + slot : oem.equals("hx") ? "oem_server_hx_" + slot : "oem_server_" + slot;
    }
}
