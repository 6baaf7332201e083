/*
 * Picks the server URLs for one of several org brands and one environment, and writes them into
 * the shared static BriretixProp state. setEnvServers routes to a per-org setter, which matches
 * the short env code against the LOGIN_* constants. It then stores the website domain on the
 * application. Later reads of BriretixProp.getOem_server() see whatever the last call chose, so
 * this must run before code that builds requests from it. The remaining URL constants group hosts
 * by environment and brand for callers elsewhere.
 */
package com.briretix.student.lib.model;

import android.text.TextUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.market.JumpToMini;
import com.briretix.util.BriretixProp;

public class EnvConstant {
    public static final String BRIRETIX = "briretix";

    /**
     * Picks the server set by briretixOrg. A null or unknown org falls to the default set. The
     * website domain is set after the server because every branch except "ai" reads back the OEM
     * server just chosen.
     */
    public static void setEnvServers(String briretixOrg, String env) {
        if (TextUtils.equals(briretixOrg, "ai")) {
            setAIServer(env);
            MainApplication.getApplication().setWebsiteDomain(WEBSITE_DOMAIN_AI);
        } else if (TextUtils.equals(briretixOrg, "hx")) {
            setHxOnlineServer(env);
            MainApplication.getApplication().setWebsiteDomain(BriretixProp.getOem_server());
        } else if (TextUtils.equals(briretixOrg, "yangguan")) {
            setYangGuanOnlineServer(env);
            MainApplication.getApplication().setWebsiteDomain(BriretixProp.getOem_server());
        } else {
            setYXTServer(env);
            MainApplication.getApplication().setWebsiteDomain(BriretixProp.getOem_server());
        }
    }

    /**
     * Default brand. env must be non-null, because env.equals throws on null. Any code matching no
     * branch, including LOGIN_RELEASE "p!" and LOGIN_YANGGUAN "y!", falls to the release servers.
     * Non-release branches set JumpToMini.releaseLabel to false. The USA and release branches
     * leave it as it was, since nothing here sets it to true.
     */
    private static void setYXTServer(String env) {
        if (env.equals(LOGIN_DEV)) {
            BriretixProp.setOem_server(OEM_SERVER_DEBUG);
            BriretixProp.setSinglePagePath(OEM_SERVER_DEBUG);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_TEST)) {
            BriretixProp.setOem_server(OEM_SERVER_TEST);
            BriretixProp.setSinglePagePath(OEM_SERVER_TEST);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_INTER)) {
            BriretixProp.setOem_server(OEM_SERVER_INTER);
            BriretixProp.setSinglePagePath(OEM_SERVER_INTER);
            JumpToMini.releaseLabel = false;
        } else if(env.equals(LOGIN_USA)) {
            BriretixProp.setOem_server(OEM_SERVER_USA);
            BriretixProp.setSinglePagePath(OEM_SERVER_USA);
        } else if (env.equals(LOGIN_GRAY)) {
            BriretixProp.setOem_server(OEM_SERVER_GRAY);
            BriretixProp.setSinglePagePath(OEM_SERVER_GRAY);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_FTEST)) {
            BriretixProp.setOem_server(OEM_SERVER_FTEST);
            BriretixProp.setSinglePagePath(OEM_SERVER_FTEST);
            JumpToMini.releaseLabel = false;
        } else {
            // Only the release branch uses a separate single-page host (the wwwr URL); every other
            // branch uses the same URL for both values.
            BriretixProp.setOem_server(OEM_SERVER_RELEASE);
            BriretixProp.setSinglePagePath(SINGLE_PAGE_RELEASE);
        }
    }

    /**
     * Same branch layout as setYXTServer, but with the AI host set. The caller then sets the
     * website domain to WEBSITE_DOMAIN_AI whatever env was, so a "t!" env still gets the release
     * website domain.
     */
    private static void setAIServer(String env) {
        if (env.equals(LOGIN_DEV)) {
            BriretixProp.setOem_server(OEM_SERVER_DEBUG_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_DEBUG_AI);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_TEST)) {
            BriretixProp.setOem_server(OEM_SERVER_TEST_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_TEST_AI);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_INTER)) {
            BriretixProp.setOem_server(OEM_SERVER_INTER_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_INTER_AI);
            JumpToMini.releaseLabel = false;
        } else if(env.equals(LOGIN_USA)) {
            BriretixProp.setOem_server(OEM_SERVER_USA_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_USA_AI);
        } else if (env.equals(LOGIN_GRAY)) {
            BriretixProp.setOem_server(OEM_SERVER_GRAY_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_GRAY_AI);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_FTEST)) {
            BriretixProp.setOem_server(OEM_SERVER_FTEST_AI);
            BriretixProp.setSinglePagePath(OEM_SERVER_FTEST_AI);
            JumpToMini.releaseLabel = false;
        } else {
            BriretixProp.setOem_server(OEM_SERVER_RELEASE_AI);
            BriretixProp.setSinglePagePath(SINGLE_PAGE_RELEASE_AI);
        }
    }

    /**
     * Same branch layout and releaseLabel handling as setYXTServer, using the HXONLINE hosts.
     * Unknown or "p!" codes select the release host, with the wwwr single-page path.
     */
    private static void setHxOnlineServer(String env) {
        if (env.equals(LOGIN_DEV)) {
            BriretixProp.setOem_server(OEM_SERVER_DEBUG_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_DEBUG_HXONLINE);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_TEST)) {
            BriretixProp.setOem_server(OEM_SERVER_TEST_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_TEST_HXONLINE);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_INTER)) {
            BriretixProp.setOem_server(OEM_SERVER_INTER_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_INTER_HXONLINE);
            JumpToMini.releaseLabel = false;
        } else if(env.equals(LOGIN_USA)) {
            BriretixProp.setOem_server(OEM_SERVER_USA_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_USA_HXONLINE);
        } else if (env.equals(LOGIN_GRAY)) {
            BriretixProp.setOem_server(OEM_SERVER_GRAY_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_GRAY_HXONLINE);
            JumpToMini.releaseLabel = false;
        } else if (env.equals(LOGIN_FTEST)) {
            BriretixProp.setOem_server(OEM_SERVER_FTEST_HXONLINE);
            BriretixProp.setSinglePagePath(OEM_SERVER_FTEST_HXONLINE);
            JumpToMini.releaseLabel = false;
        } else {
            BriretixProp.setOem_server(OEM_SERVER_RELEASE_HXONLINE);
            BriretixProp.setSinglePagePath(SINGLE_PAGE_RELEASE_HXONLINE);
        }
    }

    /**
     * Only two outcomes. "y!" selects the debug host, and every other code, even "d!" or "t!",
     * selects the release host. The same URL is used for the OEM server and the single-page path.
     * JumpToMini.releaseLabel is never touched on this path.
     */
    private static void setYangGuanOnlineServer(String env) {
        if (env.equals(LOGIN_YANGGUAN)) {
            BriretixProp.setOem_server(YANGGUAN_OEM_SERVER_DEBUG);
            BriretixProp.setSinglePagePath(YANGGUAN_OEM_SERVER_DEBUG);
        } else {
            BriretixProp.setOem_server(YANGGUAN_OEM_SERVER_RELEASE);
            BriretixProp.setSinglePagePath(YANGGUAN_OEM_SERVER_RELEASE);
        }
    }

    //-------------------------环境链接-----------------------//

    //地址  ftest  市场测试  b 预发布  www正式 wwwr single
    public static final String OEM_SERVER_DEBUG = "https://dev.vendor.example/";
    public static final String OEM_SERVER_TEST = "https://test.vendor.example/";
    public static final String OEM_SERVER_INTER = "https://itest.vendor.example/";

    public static final String OEM_SERVER_GRAY = "https://b.vendor.example/";
    public static final String OEM_SERVER_FTEST = "https://ftest.vendor.example/";
    public static final String OEM_SERVER_RELEASE = "https://www.vendor.example/";
    public static final String SINGLE_PAGE_RELEASE = "https://wwwr.vendor.example/";

    /**
     * These thrift host constants share hosts with the OEM server constants of the same
     * environment; there is no inter-test or ftest variant.
     */
    public static final String THRIFT_SERVER_DEBUG = "https://dev.vendor.example/";
    public static final String THRIFT_SERVER_TEST = "https://test.vendor.example/";
    public static final String THRIFT_SERVER_GRAY = "https://b.vendor.example/";
    public static final String THRIFT_SERVER_RELEASE = "https://www.vendor.example/";
    public static final String THRIFT_SERVER_USA = "https://usa.vendor.example/";

    /**
     * File server bases are the environment host plus the "nc/" path segment.
     */
    public static final String FILE_SERVER_DEBUG = "https://dev.vendor.example/nc/";
    public static final String FILE_SERVER_TEST = "https://test.vendor.example/nc/";
    public static final String FILE_SERVER_GRAY = "https://b.vendor.example/nc/";
    public static final String FILE_SERVER_RELEASE = "https://www.vendor.example/nc/";
    public static final String FILE_SERVER_USA = "https://usa.vendor.example/nc/";

    public static final String OSS_PATH = "https://file-vendor.oss.example/";
    public static final String OSS_PATH_USA = "https://usa-vendor.oss.example/";

    //ai
    public static final String OEM_SERVER_DEBUG_AI = "https://dev.oem-one.example/";
    public static final String OEM_SERVER_TEST_AI = "https://test.oem-one.example/";
    public static final String OEM_SERVER_INTER_AI = "https://itest.oem-one.example/";

    public static final String OEM_SERVER_GRAY_AI = "https://b.oem-one.example/";
    public static final String OEM_SERVER_FTEST_AI = "https://ftest.oem-one.example/";
    public static final String OEM_SERVER_RELEASE_AI = "https://www.oem-one.example/";
    public static final String SINGLE_PAGE_RELEASE_AI = "https://wwwr.oem-one.example/";

    /**
     * Holds the same URL as OEM_SERVER_RELEASE_AI. setEnvServers stores it as the website domain
     * for the "ai" org in every environment.
     */
    public static final String WEBSITE_DOMAIN_AI = "https://www.oem-one.example/";

    //hx
    public static final String OEM_SERVER_DEBUG_HXONLINE = "https://dev.oem-two.example/";
    public static final String OEM_SERVER_TEST_HXONLINE = "https://test.oem-two.example/";
    public static final String OEM_SERVER_INTER_HXONLINE = "https://itest.oem-two.example/";

    public static final String OEM_SERVER_GRAY_HXONLINE = "https://b.oem-two.example/";
    public static final String OEM_SERVER_FTEST_HXONLINE = "https://ftest.oem-two.example/";
    public static final String OEM_SERVER_RELEASE_HXONLINE = "https://www.oem-two.example/";
    public static final String SINGLE_PAGE_RELEASE_HXONLINE = "https://wwwr.oem-two.example/";
    //usa
    public static final String OEM_SERVER_USA = "https://usa.vendor.example/";
    public static final String OEM_SERVER_USA_AI = "https://usaai.vendor.example/";
    public static final String OEM_SERVER_USA_HXONLINE = "https://usa.oem-two.example/";

    /**
     * These paths end in "token=", so a caller completes the URL by appending the token value
     * directly.
     */
    public static final String SS_PATH_DEBUG = "https://dev.vendor.example/smalltool/susuan/index.html?token=";
    public static final String SS_PATH_TEST = "https://test.vendor.example/smalltool/susuan/index.html?token=";
    public static final String SS_PATH_GRAY = "https://b.vendor.example/smalltool/susuan/index.html?token=";
    public static final String SS_PATH_RELEASE = "https://www.vendor.example/smalltool/susuan/index.html?token=";
    public static final String SS_PATH_USA = "https://usa.vendor.example/smalltool/susuan/index.html?token=";
    //登录选择链接 t!打头  b! 灰发布 f! 市场测试
    public static final String LOGIN_ENV = "login_switch_env";
    /**
     * Short codes compared by exact equals in the setters; each is two characters ending in "!".
     */
    public static final String LOGIN_DEV = "d!";
    public static final String LOGIN_TEST = "t!";
    public static final String LOGIN_INTER = "i!";
    /**
     * No setter has a branch for this code; it reaches the release servers through each setter's
     * final else.
     */
    public static final String LOGIN_RELEASE = "p!";
    public static final String LOGIN_GRAY = "b!";
    public static final String LOGIN_FTEST = "f!";
    public static final String LOGIN_USA = "u!";

    /**
     * Checked only by setYangGuanOnlineServer; under any other org it selects release servers.
     */
    public static final String LOGIN_YANGGUAN = "y!";
    /**
     * YangGuan hosts: the debug set is used only for "y!", and the release set for everything
     * else.
     */
    public static final String YANGGUAN_OEM_SERVER_DEBUG = "https://zhibodevapp.oem-three.example/";
    public static final String YANGGUAN_OEM_SERVER_RELEASE = "https://zhibohome.oem-three.example/";
    public static final String YANGGUAN_FILE_SERVER_DEBUG = "https://zhibodevapp.oem-three.example/nc/";
    public static final String YANGGUAN_FILE_SERVER_RELEASE = "https://zhibohome.oem-three.example/nc/";
    public static final String YANGGUAN_SS_PATH_DEBUG = "https://zhibodevapp.oem-three.example/smalltool/susuan/index.html?token=";
    public static final String YANGGUAN_THRIFT_SERVER_DEBUG = "https://zhibodevapp.oem-three.example/";
    public static final String YANGGUAN_SS_PATH_RELEASE = "https://zhibohome.oem-three.example/smalltool/susuan/index.html?token=";
    public static final String YANGGUAN_THRIFT_SERVER_RELEASE = "https://zhibohome.oem-three.example/";
}
