/*
 * Works out which server environment the app uses and loads the matching API, single-page and host
 * addresses into BriretixProp. initSever reads the environment code (a saved switch value, else
 * the manifest's SERVER_ENV meta-data), and setEnvServers then runs the table for the current oem.
 * In each table, values saved in SpUtil win over the hard-coded defaults, and the result is
 * written back. Saved OEM servers live in one SpUtil slot per oem and environment pair, and each
 * getter or setter re-reads the environment to pick that slot. The route helpers derive a primary
 * route from the slot and a backup route that swaps a host for its "-t" partner.
 */
package cn.briretix.yxt.http.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

import com.briretix.util.BriretixProp;

public class EnvUtil {

    private static final String TAG = "EnvUtil";

    /**
     * Holds the website root chosen by setEnvServers. It stays null until setEnvServers has run at
     * least once in the process.
     */
    private static String mWebsiteDomain;
    //是否上线标记 ，默认为true，即上线状态
    private static boolean releaseLabel = true;

    public static String getWebsiteDomain() {
        return mWebsiteDomain;
    }

    public static void setWebsiteDomain(String mWebsiteDomain) {
        EnvUtil.mWebsiteDomain = mWebsiteDomain;
    }

    /**
     * Returns whatever the last environment branch wrote. Some branches do not write the flag, so
     * the value can carry over from an earlier initialisation.
     */
    public static boolean isRelease() {
        return releaseLabel;
    }

    public static void setRelease(boolean releaseLabel) {
        EnvUtil.releaseLabel = releaseLabel;
    }

    /**
     * 启动页类
     */
    private static Class launchClass;
    /**
     * Read by initSever. A non-null value set before initSever replaces any launch class
     * BriretixProp already holds, so it must be set before that call to take effect.
     */
    public static Class getLaunchClass() {
        return launchClass;
    }
    public static void setLaunchClass(Class cls) {
        launchClass = cls;
    }

    /**
     * 获取服务器名
     */
    public static String getLoginEnv(Context app) {
        // Starts as "" so that, if neither the switch store nor the manifest gives a value, the
        // result is empty. Each server table sends an empty code to its final else branch.
        String serverName = "";
        String switchServerName = "";
        try {
            // GET_META_DATA is required; without it, ApplicationInfo.metaData is not filled in.
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // A non-empty switch value read from SpUtil takes precedence over the manifest's
            // value.
            switchServerName = SpUtil.INSTANCE.getLoginEnv("login_switch_env");
            if (switchServerName.equals("")) {
                // The two-argument getString returns "" when SERVER_ENV is absent, so an unset key
                // also falls through to the tables' last branch.
                serverName = metaData.getString("SERVER_ENV", "");
            } else {
                serverName = switchServerName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            YXTLog.e(TAG, "getLoginEnv error:" + e.getMessage());
            // Only reached when the package lookup fails. "p!" is the code that getBackupApiRoute
            // labels as production.
            serverName = "p!";
        }
        return serverName;
    }

    /**
     * 初始化服务器
     */
    public static void initSever(Context app) {
        // The order matters. The environment is pushed to BriretixProp first, then the launch
        // class, and setEnvServers runs last. setEnvServers reads the oem from BriretixProp, so
        // that must already hold the intended oem.
        String loginEnv = getLoginEnv(app);
        //初始化服务器时，把切换的环境赋值给PlasoProp，然后根据环境走不同的API
        BriretixProp.setServer_env(loginEnv);
        // An explicit launchClass always wins over whatever BriretixProp currently holds.
        if (launchClass != null) {
            BriretixProp.setLaunchClass(launchClass);
        } else if (BriretixProp.getLaunchClass() == null) {
            // Without an explicit launch class, one already set (by the Application) is kept;
            // only when none is set is the application's own class used.
            BriretixProp.setLaunchClass(app.getClass());
        }
        setEnvServers(BriretixProp.getOem(), loginEnv);
    }

    /**
     * 根据oem和环境，设置API地址和单页地址
     */
    public static void setEnvServers(String oemName, String loginEnv) {
        // The before and after logs bracket the single table call that may rewrite all three
        // BriretixProp values.
        YXTLog.i(TAG, "SinglePagePath old:" + BriretixProp.getSinglePagePath());
        YXTLog.i(TAG, "OemServer old:" + BriretixProp.getOem_server());
        YXTLog.i(TAG, "RealoemServer old:" + BriretixProp.getRealoem_server());
        // TextUtils.equals accepts null, so a null or unknown oem goes to the YXT table. Only ai
        // gets a fixed website domain, whatever the environment. The others take the OEM server
        // that setServerConfig resolved, whether saved or default.
        if (TextUtils.equals(oemName, "ai")) {
            setAIServer(loginEnv);
            setWebsiteDomain("https://www.aiwenyun.cn/");
        } else if (TextUtils.equals(oemName, "hx")) {
            setHxOnlineServer(loginEnv);
            setWebsiteDomain(BriretixProp.getOem_server());
        } else if (TextUtils.equals(oemName, "yangguan")) {
            setYangGuanOnlineServer(loginEnv);
            setWebsiteDomain(BriretixProp.getOem_server());
        } else {
            setYXTServer(loginEnv);
            setWebsiteDomain(BriretixProp.getOem_server());
        }
        YXTLog.i(TAG, "SinglePagePath new:" + BriretixProp.getSinglePagePath());
        YXTLog.i(TAG, "OemServer new:" + BriretixProp.getOem_server());
        YXTLog.i(TAG, "RealoemServer new:" + BriretixProp.getRealoem_server());
    }

    private static void setServerConfig(String singlePagePath, String oemServer) {
        BriretixProp.setSinglePagePath(singlePagePath);
        //已保存的oem服务器地址优先，没有时保存并使用默认地址
        String oemServer2 = getOemServer();
        // An empty saved value counts as unset. Storing the default here means later getOemServer
        // calls, and so getPrimaryApiRoute, return this default instead of "".
        if (TextUtils.equals(oemServer2, "")) {
            setOemServer(oemServer);
            BriretixProp.setOem_server(oemServer);
            BriretixProp.setRealoem_server(Uri.parse(oemServer).getHost());
        } else {
            BriretixProp.setOem_server(oemServer2);
            BriretixProp.setRealoem_server(Uri.parse(oemServer2).getHost());
        }
    }

    /**
     * 初始化YXT服务器
     */
    private static void setYXTServer(String loginEnv) {
        // Chooses default addresses by environment code. Any code not listed, including "", "y!"
        // and "p!", falls into the production branch at the end.
        if (loginEnv.equals("d!")) { //开发
            setServerConfig("https://dev.briretix.cn/", "https://dev.briretix.cn/");
            // The release flag is set to false here and back to true in the production branch.
            // The "u!" branch leaves it at its previous value.
            setRelease(false);
        } else if (loginEnv.equals("t!")) { //测试
            setServerConfig("https://test.briretix.cn/", "https://test.briretix.cn/");
            setRelease(false);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            setServerConfig("https://itest.briretix.cn/", "https://itest.briretix.cn/");
            setRelease(false);
        } else if (loginEnv.equals("u!")) {
            setServerConfig("https://usa.briretix.cn/", "https://usa.briretix.cn/");
        } else if (loginEnv.equals("b!")){ //灰度测试服
            setServerConfig("https://b.briretix.cn/", "https://b.briretix.cn/");
            setRelease(false);
        } else if (loginEnv.equals("f!")){ //功能测试服
            setServerConfig("https://ftest.briretix.cn/", "https://ftest.briretix.cn/");
            setRelease(false);
        } else {    //生产环境
            setServerConfig("https://www.briretix.cn/", "https://www.briretix.cn/");
            setRelease(true);
        }
        // A saved single-page path overrides the environment default. Writing the result back
        // means the first run stores the default. Switching the environment (setLoginEnv) clears
        // it, so the new environment's default applies.
        if (!TextUtils.equals(SpUtil.INSTANCE.getSinglePage(), "")) {
            BriretixProp.setSinglePagePath(SpUtil.INSTANCE.getSinglePage());
        }
        //保存当前单页地址
        SpUtil.INSTANCE.setSinglePage(BriretixProp.getSinglePagePath());
    }

    /**
     * Has the same shape as setYXTServer, with three differences. The production branch splits the
     * single-page root and the API server across two hosts. The "u!" branch points at a briretix
     * host. Neither the production nor the "u!" branch writes the release flag, so it keeps its
     * earlier value.
     */
    private static void setAIServer(String loginEnv) {
        if (loginEnv.equals("d!")) { //开发
            setServerConfig("https://dev.aiwenyun.cn/", "https://dev.aiwenyun.cn/");
            setRelease(false);
        } else if (loginEnv.equals("t!")) { //测试
            setServerConfig("https://test.aiwenyun.cn/", "https://test.aiwenyun.cn/");
            setRelease(false);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            setServerConfig("https://itest.aiwenyun.cn/", "https://itest.aiwenyun.cn/");
            setRelease(false);
        } else if (loginEnv.equals("u!")) {
            setServerConfig("https://usaai.briretix.cn/", "https://usaai.briretix.cn/");
        } else if (loginEnv.equals("b!")){ //灰度测试服
            setServerConfig("https://b.aiwenyun.cn/", "https://b.aiwenyun.cn/");
            setRelease(false);
        } else if (loginEnv.equals("f!")){ //功能测试服
            setServerConfig("https://ftest.aiwenyun.cn/", "https://ftest.aiwenyun.cn/");
            setRelease(false);
        } else {    //生产环境
            setServerConfig("https://wwwr.aiwenyun.cn/", "https://www.aiwenyun.cn/");
        }
        // As in setYXTServer, a saved single page replaces the table default, and the final value
        // is saved back.
        if (!TextUtils.equals(SpUtil.INSTANCE.getSinglePage(), "")) {
            BriretixProp.setSinglePagePath(SpUtil.INSTANCE.getSinglePage());
        }
        //保存当前单页地址
        SpUtil.INSTANCE.setSinglePage(BriretixProp.getSinglePagePath());
    }

    /**
     * 初始化hxonline服务器
     */
    private static void setHxOnlineServer(String loginEnv) {
        // Mirrors the ai table. Production splits into a "wwwr" single-page host and a "www" API
        // host, and the production and "u!" branches leave the release flag unchanged.
        if (loginEnv.equals("d!")) { //开发
            // Like the other oems, the hx and yangguan branches use setServerConfig, so a saved OEM
            // server takes precedence over the hard-coded one.
            setServerConfig("https://dev.hxonline.cn/", "https://dev.hxonline.cn/");
            setRelease(false);
        } else if (loginEnv.equals("t!")) { //测试
            setServerConfig("https://test.hxonline.cn/", "https://test.hxonline.cn/");
            setRelease(false);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            setServerConfig("https://itest.hxonline.cn/", "https://itest.hxonline.cn/");
            setRelease(false);
        } else if (loginEnv.equals("u!")) {
            setServerConfig("https://usa.hxonline.cn/", "https://usa.hxonline.cn/");
        } else if (loginEnv.equals("b!")){ //灰度测试服
            setServerConfig("https://b.hxonline.cn/", "https://b.hxonline.cn/");
            setRelease(false);
        } else if (loginEnv.equals("f!")){ //功能测试服
            setServerConfig("https://ftest.hxonline.cn/", "https://ftest.hxonline.cn/");
            setRelease(false);
        } else {    //生产环境
            setServerConfig("https://wwwr.hxonline.cn/", "https://www.hxonline.cn/");
        }
        if (!TextUtils.equals(SpUtil.INSTANCE.getSinglePage(), "")) {
            BriretixProp.setSinglePagePath(SpUtil.INSTANCE.getSinglePage());
        }
        //保存当前单页地址
        SpUtil.INSTANCE.setSinglePage(BriretixProp.getSinglePagePath());
    }

    /**
     * 初始化yangguan服务器
     */
    private static void setYangGuanOnlineServer(String loginEnv) {
        // Only "y!" selects the development host. Every other code, "d!" and "t!" included, gets
        // production, and this table never writes the release flag.
        if (loginEnv.equals("y!")) { //开发
            setServerConfig("https://zhibodevapp.eduyun.cn/", "https://zhibodevapp.eduyun.cn/");
        } else {    //生产环境
            setServerConfig("https://zhibohome.eduyun.cn/", "https://zhibohome.eduyun.cn/");
        }
        if (!TextUtils.equals(SpUtil.INSTANCE.getSinglePage(), "")) {
            BriretixProp.setSinglePagePath(SpUtil.INSTANCE.getSinglePage());
        }
        //保存当前单页地址
        SpUtil.INSTANCE.setSinglePage(BriretixProp.getSinglePagePath());
    }

    /**
     * 获取主线路 api地址（域名）
     */
    public static String getPrimaryApiRoute(String loginEnv) {
        // The argument is only logged. The route is the saved OEM server for the current oem and
        // for the environment that getLoginEnv reads again now, so passing a different code does
        // not change the result.
        String result = getOemServer();
        YXTLog.i(TAG, "Primary API route for " + loginEnv + ": " + result);
        return result;
    }

    /**
     * 获取备用线路 api地址（域名）
     */
    public static String getBackupApiRoute(String loginEnv) {
        String result;
        String primaryApiRoute = getPrimaryApiRoute(loginEnv);
        String oem = BriretixProp.getOem();
        if ("p!".equals(loginEnv)) { //生产环境
            // Only the briretix and aiwenyun "-t" hosts count as a match, so a primary on an
            // hxonline or eduyun host always takes the else branch.
            if (isAnyRoute(primaryApiRoute, "https://www-t.briretix.cn/", "https://www-t.aiwenyun.cn/")) {
                result = resolveRouteByOem(oem, "https://www.briretix.cn/", "https://www.aiwenyun.cn/", "https://www.hxonline.cn/", "https://zhibohome.eduyun.cn/");
            } else {
                // The "-t" routes pass null for the hx and yangguan slots, so those oems fall back
                // to the default briretix route here.
                result = resolveRouteByOem(oem, "https://www-t.briretix.cn/", "https://www-t.aiwenyun.cn/", null, null);
            }
        } else if ("d!".equals(loginEnv)) { //开发环境
            if (isAnyRoute(primaryApiRoute, "https://dev-t.briretix.cn/", "https://dev-t.aiwenyun.cn/")) {
                result = resolveRouteByOem(oem, "https://dev.briretix.cn/", "https://dev.aiwenyun.cn/", "https://dev.hxonline.cn/", "https://zhibodevapp.eduyun.cn/");
            } else {
                result = resolveRouteByOem(oem, "https://dev-t.briretix.cn/", "https://dev-t.aiwenyun.cn/", null, null);
            }
        } else if ("t!".equals(loginEnv)) { //测试环境
            if (isAnyRoute(primaryApiRoute, "https://test-t.briretix.cn/", "https://test-t.aiwenyun.cn/")) {
                // In the test, gray, functional-test and simulated-production rows, yangguan
                // always gets the same eduyun development host.
                result = resolveRouteByOem(oem, "https://test.briretix.cn/", "https://test.aiwenyun.cn/", "https://test.hxonline.cn/", "https://zhibodevapp.eduyun.cn/");
            } else {
                result = resolveRouteByOem(oem, "https://test-t.briretix.cn/", "https://test-t.aiwenyun.cn/", null, null);
            }
        } else if ("b!".equals(loginEnv)) { //灰度测试服
            if (isAnyRoute(primaryApiRoute, "https://b-t.briretix.cn/", "https://b-t.aiwenyun.cn/")) {
                result = resolveRouteByOem(oem, "https://b.briretix.cn/", "https://b.aiwenyun.cn/", "https://b.hxonline.cn/", "https://zhibodevapp.eduyun.cn/");
            } else {
                result = resolveRouteByOem(oem, "https://b-t.briretix.cn/", "https://b-t.aiwenyun.cn/", null, null);
            }
        } else if ("f!".equals(loginEnv)) { //功能测试服
            if (isAnyRoute(primaryApiRoute, "https://ftest-t.briretix.cn/", "https://ftest-t.aiwenyun.cn/")) {
                result = resolveRouteByOem(oem, "https://ftest.briretix.cn/", "https://ftest.aiwenyun.cn/", "https://ftest.hxonline.cn/", "https://zhibodevapp.eduyun.cn/");
            } else {
                result = resolveRouteByOem(oem, "https://ftest-t.briretix.cn/", "https://ftest-t.aiwenyun.cn/", null, null);
            }
        } else if ("i!".equals(loginEnv)) { //生产模拟测试
            if (isAnyRoute(primaryApiRoute, "https://itest-t.briretix.cn/", "https://itest-t.aiwenyun.cn/")) {
                result = resolveRouteByOem(oem, "https://itest.briretix.cn/", "https://itest.aiwenyun.cn/", "https://itest.hxonline.cn/", "https://zhibodevapp.eduyun.cn/");
            } else {
                result = resolveRouteByOem(oem, "https://itest-t.briretix.cn/", "https://itest-t.aiwenyun.cn/", null, null);
            }
        } else if ("u!".equals(loginEnv)) { //美国服
            // The "u!" route ignores both the oem and the primary route.
            result = "https://usa.briretix.cn/";
        } else { //生产环境
            // Any unknown or empty environment gets the same backup route as production.
            result = getBackupApiRoute("p!");
        }
        // For an unknown code, the recursive call has already logged once under "p!", and the
        // original code is logged again here.
        YXTLog.i(TAG, "Backup API route for " + loginEnv + ": " + result);
        return result;
    }

    private static boolean isAnyRoute(String route, String... candidates) {
        if (TextUtils.isEmpty(route) || candidates == null) {
            return false;
        }
        for (String candidate : candidates) {
            if (!TextUtils.isEmpty(candidate) && TextUtils.equals(route, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks ai, then hx, then yangguan. A null or empty route for the matching oem falls through
     * to defaultRoute, as does any other oem name, null included. For example, oem "hx" with
     * hxRoute null returns defaultRoute.
     */
    private static String resolveRouteByOem(String oem, String defaultRoute, String aiRoute, String hxRoute, String yangguanRoute) {
        if (TextUtils.equals(oem, "ai") && !TextUtils.isEmpty(aiRoute)) {
            return aiRoute;
        }
        if (TextUtils.equals(oem, "hx") && !TextUtils.isEmpty(hxRoute)) {
            return hxRoute;
        }
        if (TextUtils.equals(oem, "yangguan") && !TextUtils.isEmpty(yangguanRoute)) {
            return yangguanRoute;
        }
        return defaultRoute;
    }

    /**
     * 更新服务器地址
     * @param oemServer oem server
     */
    public static void updateOemSever(String oemServer, boolean forceUpdate) {
        boolean change = false;
        // Compares against the slot for the current oem and environment. A differing value is
        // stored in that slot at once, before the login check below decides whether to apply it
        // now.
        if (!TextUtils.equals(oemServer, getOemServer())) {
            setOemServer(oemServer);
            change = true;
        }
        // Re-initialise only on a real change and only when logged out or forced. Otherwise
        // BriretixProp keeps the old server until the next initSever.
        if ((LoginRespUtil.getUser() == null || forceUpdate) && change) { //未登录或强制更新时更新
            YXTLog.i(TAG, "update oem sever: " + oemServer);
            //重新初始化服务器
            initSever(YxtAppUtil.getContext());
        } else {
            YXTLog.i(TAG, "selete current oem sever without change");
        }
    }

    /**
     * 更新服务器单页地址
     * @param sp single page
     */
    public static void updateSinglePage(String sp, boolean forceUpdate) {
        if (!sp.endsWith("/")) {
            sp = sp + "/";
        }
        boolean change = false;
        // Compares against the saved single page, not BriretixProp, so sending again the value
        // already saved does nothing.
        if (!sp.equals(SpUtil.INSTANCE.getSinglePage())) {
            SpUtil.INSTANCE.setSinglePage(sp);
            change = true;
        }
        LoginRespUtil.getUser();
        // Unlike updateOemSever, any change re-initialises at once, whatever the login state. The
        // table that initSever calls then reads this saved value into BriretixProp.
        if (change) {
            YXTLog.i(TAG, "update single page: " + sp);
            //重新初始化服务器
            initSever(YxtAppUtil.getContext());
        } else {
            YXTLog.i(TAG, "selete current single page without change");
        }
    }

    /**
     * Each oem and environment pair has its own saved slot. The slot is chosen from
     * BriretixProp.getOem() and the current environment, not from the argument.
     */
    private static void setOemServer(final String oemServer) {
        final String oem = BriretixProp.getOem();
        if (TextUtils.equals(oem, "ai")) { //设置爱温云oem服务器
            setAiOemServerSp(oemServer);
        } else if (TextUtils.equals(oem, "hx")) {
            setHxOnlineOemServerSp(oemServer);
        } else if (TextUtils.equals(oem, "yangguan")) {
            setYangguanServerSp(oemServer);
        } else { //设置YXT oem服务器
            setYxtOemServerSp(oemServer);
        }
    }

    /**
     * Picks the slot by environment code. Unknown or empty codes go to the release slot, just as
     * the server tables fall through to production. The environment is re-read on each call, so a
     * write goes to whichever environment is in effect now.
     */
    private static void setYxtOemServerSp(String oemServer) {
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            SpUtil.INSTANCE.setOemServerYxtDebug(oemServer);
        } else if (loginEnv.equals("t!")) { //测试
            SpUtil.INSTANCE.setOemServerYxtTest(oemServer);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            SpUtil.INSTANCE.setOemServerYxtInter(oemServer);
        } else if (loginEnv.equals("u!")) {
            SpUtil.INSTANCE.setOemServerYxtUsa(oemServer);
        } else if (loginEnv.equals("b!")){ //灰度测试服
            SpUtil.INSTANCE.setOemServerYxtGray(oemServer);
        } else if (loginEnv.equals("f!")){ //功能测试服
            SpUtil.INSTANCE.setOemServerYxtFtest(oemServer);
        } else { //生产环境
            SpUtil.INSTANCE.setOemServerYxtRelease(oemServer);
        }
    }

    private static void setAiOemServerSp(String oemServer) {
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            SpUtil.INSTANCE.setOemServerAiDebug(oemServer);
        } else if (loginEnv.equals("t!")) { //测试
            SpUtil.INSTANCE.setOemServerAiTest(oemServer);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            SpUtil.INSTANCE.setOemServerAiInter(oemServer);
        } else if (loginEnv.equals("u!")) {
            SpUtil.INSTANCE.setOemServerAiUsa(oemServer);
        } else if (loginEnv.equals("b!")){ //灰度测试服
            SpUtil.INSTANCE.setOemServerAiGray(oemServer);
        } else if (loginEnv.equals("f!")){ //功能测试服
            SpUtil.INSTANCE.setOemServerAiFtest(oemServer);
        } else { //生产环境
            SpUtil.INSTANCE.setOemServerAiRelease(oemServer);
        }
    }

    private static void setHxOnlineOemServerSp(String oemServer) {
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            SpUtil.INSTANCE.setOemServerHxDebug(oemServer);
        } else if (loginEnv.equals("t!")) { //测试
            SpUtil.INSTANCE.setOemServerHxTest(oemServer);
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            SpUtil.INSTANCE.setOemServerHxInter(oemServer);
        } else if (loginEnv.equals("u!")) {
            SpUtil.INSTANCE.setOemServerHxUsa(oemServer);
        } else if (loginEnv.equals("b!")){ //灰度测试服
            SpUtil.INSTANCE.setOemServerHxGray(oemServer);
        } else if (loginEnv.equals("f!")){ //功能测试服
            SpUtil.INSTANCE.setOemServerHxFtest(oemServer);
        } else { //生产环境
            SpUtil.INSTANCE.setOemServerHxRelease(oemServer);
        }
    }

    /**
     * Only two slots exist: "y!" writes the debug slot, and every other code, "d!" included,
     * writes the release slot.
     */
    private static void setYangguanServerSp(String oemServer) {
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("y!")) { //开发
            SpUtil.INSTANCE.setOemServerYgDebug(oemServer);
        } else { //生产环境
            SpUtil.INSTANCE.setOemServerYgRelease(oemServer);
        }
    }

    /**
     * 获取 Oem server
     */
    public static String getOemServer() {
        // This is the read side of setOemServer and uses the same oem dispatch; a null or unknown
        // oem reads the YXT slots. The result depends on both BriretixProp.getOem() and the
        // current getLoginEnv, so changing either one points at a different slot.
        String oemServerUrl;
        final String oem = BriretixProp.getOem();
        if (TextUtils.equals(oem, "ai")) { //获取爱温云oem服务器
            oemServerUrl = getAiOemServerSp();
        } else if (TextUtils.equals(oem, "hx")) {
            oemServerUrl = getHxOnlineOemServerSp();
        } else if (TextUtils.equals(oem, "yangguan")) {
            oemServerUrl = getYangguanServerSp();
        } else { //获取YXT oem服务器
            oemServerUrl = getYxtOemServerSp();
        }
        return oemServerUrl;
    }

    /**
     * Must map codes to slots exactly as setYxtOemServerSp does; otherwise a saved server would be
     * written to one slot and read from another.
     */
    private static String getYxtOemServerSp() {
        String oemServerUrl;
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtDebug();
        } else if (loginEnv.equals("t!")) { //测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtTest();
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtInter();
        } else if (loginEnv.equals("u!")) {
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtUsa();
        } else if (loginEnv.equals("b!")){ //灰度测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtGray();
        } else if (loginEnv.equals("f!")){ //功能测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtFtest();
        } else { //生产环境
            oemServerUrl = SpUtil.INSTANCE.getOemServerYxtRelease();
        }
        return oemServerUrl;
    }

    private static String getAiOemServerSp() {
        String oemServerUrl;
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiDebug();
        } else if (loginEnv.equals("t!")) { //测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiTest();
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiInter();
        } else if (loginEnv.equals("u!")) {
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiUsa();
        } else if (loginEnv.equals("b!")){ //灰度测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiGray();
        } else if (loginEnv.equals("f!")){ //功能测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiFtest();
        } else { //生产环境
            oemServerUrl = SpUtil.INSTANCE.getOemServerAiRelease();
        }
        return oemServerUrl;
    }

    private static String getHxOnlineOemServerSp() {
        String oemServerUrl;
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("d!")) { //开发
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxDebug();
        } else if (loginEnv.equals("t!")) { //测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxTest();
        } else if (loginEnv.equals("i!")) { //生产模拟测试
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxInter();
        } else if (loginEnv.equals("u!")) {
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxUsa();
        } else if (loginEnv.equals("b!")){ //灰度测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxGray();
        } else if (loginEnv.equals("f!")){ //功能测试服
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxFtest();
        } else { //生产环境
            oemServerUrl = SpUtil.INSTANCE.getOemServerHxRelease();
        }
        return oemServerUrl;
    }

    /**
     * Pairs with setYangguanServerSp: only "y!" reads the debug slot.
     */
    private static String getYangguanServerSp() {
        String oemServerUrl;
        final String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        if (loginEnv.equals("y!")) { //开发
            oemServerUrl = SpUtil.INSTANCE.getOemServerYgDebug();
        } else { //生产环境
            oemServerUrl = SpUtil.INSTANCE.getOemServerYgRelease();
        }
        return oemServerUrl;
    }

    public static String getMainApiRoute() {
        String loginEnv = getLoginEnv(YxtAppUtil.getContext());
        String webRootUrl;
        if (getPrimaryApiRoute(loginEnv).contains("-t")) {
            webRootUrl = getBackupApiRoute(loginEnv);
        } else {
            webRootUrl = getPrimaryApiRoute(loginEnv);
        }
        return webRootUrl;
    }

    public static String getMainApiHost() {
        return Uri.parse(getMainApiRoute()).getHost();
    }

}
