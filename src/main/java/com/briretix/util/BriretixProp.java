package com.briretix.util;

import cn.briretix.yxt.http.constant.EnvConstant;

/**
 * The app's settings holder: oem, servers, single-page path, environment, launch class and version.
 */
public class BriretixProp {

    public static String oem;
    public static String oem_server;
    public static String realoem_server;
    public static String singlePagePath;
    public static String server_env;
    public static String ss_path;
    public static String app_ver;
    public static Class<?> launchClass;

    public static String getOem() {
        return oem;
    }

    public static void setOem(String oem) {
        BriretixProp.oem = oem;
    }

    public static String getOem_server() {
        return oem_server;
    }

    public static void setOem_server(String oem_server) {
        BriretixProp.oem_server = oem_server;
    }

    /**
     * The real server is kept as a host (EnvUtil, domain.json, queryNameDomain); callers append paths to
     * a base URL, so it is given back as one: the OEM server when it is that host, else https.
     */
    public static String getRealoem_server() {
        if (realoem_server == null || realoem_server.isEmpty()) {
            return oem_server;
        }
        if (realoem_server.contains("://")) {
            return realoem_server.endsWith("/") ? realoem_server : realoem_server + "/";
        }
        if (oem_server != null && realoem_server.equals(android.net.Uri.parse(oem_server).getHost())) {
            return oem_server;
        }
        return "https://" + realoem_server + "/";
    }

    public static void setRealoem_server(String realoem_server) {
        BriretixProp.realoem_server = realoem_server;
    }

    public static String getSinglePagePath() {
        return singlePagePath;
    }

    public static void setSinglePagePath(String singlePagePath) {
        BriretixProp.singlePagePath = singlePagePath;
    }

    public static String getServer_env() {
        return server_env;
    }

    public static void setServer_env(String server_env) {
        BriretixProp.server_env = server_env;
    }

    /**
     * The quick-arithmetic page of the current OEM and environment (EnvConstant.SS_PATH_*), unless one was set.
     */
    public static String getSs_path() {
        if (ss_path != null) {
            return ss_path;
        }
        String env = server_env == null ? "" : server_env;
        if ("yangguan".equals(oem)) {
            return env.equals(EnvConstant.LOGIN_YANGGUAN) ? EnvConstant.YANGGUAN_SS_PATH_DEBUG : EnvConstant.YANGGUAN_SS_PATH_RELEASE;
        }
        switch (env) {
            case EnvConstant.LOGIN_DEV: return EnvConstant.SS_PATH_DEBUG;
            case EnvConstant.LOGIN_TEST: case EnvConstant.LOGIN_FTEST: return EnvConstant.SS_PATH_TEST;
            case EnvConstant.LOGIN_GRAY: return EnvConstant.SS_PATH_GRAY;
            case EnvConstant.LOGIN_USA: return EnvConstant.SS_PATH_USA;
            default: return EnvConstant.SS_PATH_RELEASE;
        }
    }

    public static String getApp_ver() {
        return app_ver;
    }

    public static void setApp_ver(String app_ver) {
        BriretixProp.app_ver = app_ver;
    }

    public static Class<?> getLaunchClass() {
        return launchClass;
    }

    public static void setLaunchClass(Class<?> launchClass) {
        BriretixProp.launchClass = launchClass;
    }
}
