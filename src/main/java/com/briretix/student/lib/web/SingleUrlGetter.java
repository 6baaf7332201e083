/*
 * Assembles the query-string URLs that open the app's single-page web screens. Each URL points
 * either at the remote single-page path from BriretixProp or at a page bundled in the Android
 * assets. A chain starts with the static Builder, then a base method (baseUrl,
 * baseUrlWithoutToken, localUrl, addLocalWeb or getWebPageUrl) sets the url field, and each later
 * appender concatenates its '&key=value' pairs onto it before toString returns the text. Token,
 * pad status, window mode, user id and login record are read from the MainApplication singleton
 * when each call runs, so two calls can differ if that state changes between them. Among the
 * appenders, only addSuffix and addTitle URL-encode the values they add; the rest insert their
 * arguments as given.
 */
package com.briretix.student.lib.web;

import android.net.Uri;
import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.app.util.AppUtil;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.TUserType;
import com.briretix.util.BriretixProp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one URL under construction. Every static factory creates a fresh instance
 * through Builder, so no text carries over from one factory call to the next.
 */
public class SingleUrlGetter {
    private static final String TAG = "SingleUrlGetter";

    /**
     * Stays null until a base method assigns it. Every appender concatenates onto it with +=, so
     * appending before any base method produces text that starts with "null".
     */
    private String url;

    /**
     * Returns an instance whose url is still null. A base method such as baseUrl or localUrl has
     * to run next, and appType is the only appender that checks for the missing url.
     */
    public static SingleUrlGetter Builder() {
        return new SingleUrlGetter();
    }

    /**
     * Builds the remote base through baseUrlWithoutToken, then adds the token pair only when
     * getToken is non-null. The value written comes from getEncodeToken, not from getToken.
     */
    private SingleUrlGetter baseUrl() {
        baseUrlWithoutToken();
        if (MainApplication.getApplication().getToken() != null) {
            url += String.format("&token=%s", MainApplication.getApplication().getEncodeToken());
        }

        return this;
    }

    /**
     * Overwrites url with the remote entry: single-page path, then static/yxt/, then a query
     * holding dhost (the real oem server, URL-encoded) and oemName. Any earlier text in url is
     * discarded.
     */
    private SingleUrlGetter baseUrlWithoutToken() {
        try {
            // The path is joined to "static/yxt/" with no separator, so getSinglePagePath has to
            // end with a slash for a valid path. The oem name here is inserted raw; with a null
            // oem the format writes the text "null".
            url = String.format("%sstatic/yxt/?dhost=%s&oemName=%s",
                    BriretixProp.getSinglePagePath(),
                    URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"),
                    BriretixProp.getOem());

            // addSuffix writes oemName a second time, this time encoded. With a null oem that pair
            // is skipped, because addSuffix drops null values.
            Map<String, Object> suffix = new HashMap<>();
            suffix.put("oemName", BriretixProp.getOem());

            addSuffix(suffix);
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, e);
        }

        return this;
    }

    /**
     * Points url at the named asset page instead of the remote host. The remote entry (single-page
     * path plus static/yxt/) is passed URL-encoded as rhost, beside the encoded dhost. Unlike
     * localUrl, no token goes into this base, so callers add one with addToken when they need it.
     */
    private SingleUrlGetter addLocalWeb(String localHtml) {
        try {
            url = String.format("file:///android_asset/%s?dhost=%s&rhost=%s",
                    localHtml,
                    URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"),
                    URLEncoder.encode(BriretixProp.getSinglePagePath() + "static/yxt/", "utf-8"));

            Map<String, Object> suffix = new HashMap<>();
            suffix.put("oemName", BriretixProp.getOem());

            addSuffix(suffix);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return this;
    }


    /**
     * Same shape as the one-argument form, except that rhost is the single-page path followed
     * directly by the caller's relative path, encoded as a whole. webLiveBroadcast passes
     * static/livevideo/ here.
     */
    private SingleUrlGetter addLocalWeb(String localHtml,String rhost) {
        try {
            url = String.format("file:///android_asset/%s?dhost=%s&rhost=%s",
                    localHtml,
                    URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"),
                    URLEncoder.encode(BriretixProp.getSinglePagePath() + rhost, "utf-8"));

            Map<String, Object> suffix = new HashMap<>();
            suffix.put("oemName", BriretixProp.getOem());

            addSuffix(suffix);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Passing true means skip. Nothing is appended when skipToken is true or there is no token.
     * Like baseUrl, this appends getEncodeToken when getToken is non-null.
     */
    public SingleUrlGetter addToken(boolean skipToken) {
        // The token is read only for the null test. The text appended below comes from
        // getEncodeToken, the same pairing that baseUrl uses.
        String token = MainApplication.getApplication().getToken();
        if (token == null || skipToken) {
            return this;
        }

        url += String.format("&token=%s", MainApplication.getApplication().getEncodeToken());

        return this;
    }

    /**
     * Adds the pad flag with no device check, unlike isAndroidPad. Factories such as getHome
     * therefore mark the page as pad on every device.
     */
    public SingleUrlGetter androidPad() {
        url += "&isAndroidPad=true";
        return this;
    }

    /**
     * Writes the same pair as androidPad, but only when the application reports a pad. On other
     * devices the parameter is absent rather than set to false.
     */
    public SingleUrlGetter isAndroidPad() {
        if(MainApplication.getApplication().isPad()) {
            url += "&isAndroidPad=true";
        }

        return this;
    }

    /**
     * This is the only appender that guards against a null or empty url; there it does nothing, so
     * a call made before a base method is dropped without notice. The value is inserted without
     * encoding.
     */
    public SingleUrlGetter appType(String appType) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }

        // The base methods always end their query with a pair, so they get the "&" form.
        // getWebPageUrl with empty params leaves url ending in "?", which selects the form without
        // "&"; for example "P?" becomes "P?appType=home".
        String tpl = url.endsWith("?") ? "appType=%s" : "&appType=%s";

        url += String.format(tpl, appType);

        return this;
    }

    /**
     * The version text goes in unencoded. A null argument writes "androidVersion=null".
     */
    public SingleUrlGetter androidVersion(String androidVersion) {
        url += String.format("&androidVersion=%s", androidVersion);

        return this;
    }

    /**
     * Formats the boolean literal true, so the pair is always isNewWebView=true.
     */
    public SingleUrlGetter isNewWebView() {
        url += String.format("&isNewWebView=%s", true);

        return this;
    }

    /**
     * Unencoded. The user-type strings in this class are single letters such as the YXT_USERTYPE
     * constants, which need no encoding.
     */
    public SingleUrlGetter userType(String userType) {
        url += String.format("&userType=%s", userType);

        return this;
    }

    /**
     * Formatted with %d from an int, so no encoding is needed. The key is lowercase "userid" here,
     * while addPoint and evaluateUrl write "userId".
     */
    public SingleUrlGetter userId(int userId) {
        url += String.format("&userid=%d", userId);

        return this;
    }

    /**
     * Always appends singlepage=true; there is no form that takes an argument.
     */
    public SingleUrlGetter singlePage() {
        url += String.format("&singlepage=true");

        return this;
    }

    /**
     * Only the oems "ai" and "hx" pass through as their own platform. Every other oem, including
     * null, maps to "briretix".
     */
    public SingleUrlGetter addPlatform() {
        String platform = "briretix";

        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            platform = "ai";
        } else if (TextUtils.equals(BriretixProp.getOem(), "hx")) {
            platform = "hx";
        }

        // The platform value is one of three fixed words, so it is appended raw.
        url += String.format("&platform=%s", platform);

        return this;
    }

    /**
     * Returns the field itself. Builder().toString() with no base method returns null, not an
     * empty string.
     */
    @Override
    public String toString() {
        return url;
    }

    /**
     * Remote base with token, pad flag always on, and appType home. No androidVersion or isWindow
     * pair is written.
     */
    public static String getHome() {
        return Builder().baseUrl().androidPad().appType("home").toString();
    }

    /**
     * Parameters appear in chain order. withBack=1 appears only when withBack is true,
     * navigationTitle only for a non-empty title, and isWindow comes last.
     */
    public static String getMini(boolean withBack, String title) {
        return Builder().baseUrl().androidPad()
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .appType("miniLesson")
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * The user type is fixed to "t" here, whatever kind of user is logged in.
     */
    public static String getLiveclass() {
        return Builder().baseUrl().androidPad()
                .androidVersion(BriretixProp.getApp_ver())
                .userType("t")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .appType("liveclass")
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * After the builder chain, device details are added by hand. Pads get deviceType=androidPad
     * plus androidVersion; other devices get sdkversion, parsed by AppUtil.parseVersion from the
     * same app version, plus androidVersion.
     */
    public static String getLiveClassUrl() {
        String liveClassUrl = Builder().baseUrl().appType("liveclassroom")
                .toString();

        if (MainApplication.getApplication().isPad()) {
            liveClassUrl += "&deviceType=androidPad&androidVersion=" + BriretixProp.getApp_ver();
        } else {
            liveClassUrl += "&sdkversion=" + AppUtil.parseVersion(BriretixProp.getApp_ver()) + "&androidVersion=" + BriretixProp.getApp_ver();
        }

        return liveClassUrl;
    }

    /**
     * 获取直播课地址，不带token
     */
    public static String getExperienceLiveUrl() {
        // Differs from getLiveClassUrl only in the base call: no token pair is written even when a
        // token exists. The device suffix below is built the same way.
        String liveClassUrl = Builder().baseUrlWithoutToken().appType("liveclassroom")
                .toString();

        if (MainApplication.getApplication().isPad()) {
            liveClassUrl += "&deviceType=androidPad&androidVersion=" + BriretixProp.getApp_ver();
        } else {
            liveClassUrl += "&sdkversion=" + AppUtil.parseVersion(BriretixProp.getApp_ver()) + "&androidVersion=" + BriretixProp.getApp_ver();
        }

        return liveClassUrl;
    }

    /**
     * Pad flag always on and no version or window pairs, the same shape as getHome with appType
     * newqa.
     */
    public static String getTutor() {
        return Builder().baseUrl().androidPad().appType("newqa").toString();
    }

    /**
     * Remote page with token; androidVersion follows appType, and isWindow closes the query.
     */
    public static String getZy() {
        return Builder().baseUrl().androidPad()
                .appType("nhomework")
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Built on localUrl, so the page is the bundled new_zy.html with token as its first parameter.
     * getZyj opens the same appType from the remote host instead.
     */
    public static String getData(boolean withBack, String title) {
        return Builder().localUrl().androidPad()
                .appType("teachingresearch")
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Only this factory adds singlepage=true. It is written before the pad flag and appType.
     */
    public static String getZiliao(boolean withBack, String title) {
        return Builder().baseUrl().singlePage().androidPad()
                .appType("resources")
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * No isWindow, withBack or title pairs, unlike getData, which uses the same appType.
     */
    public static String getZyj() {
        return Builder().baseUrl().androidPad()
                .appType("teachingresearch")
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    /**
     * Unlike addLocalWeb, the asset page is fixed to new_zy.html and token is the first query
     * parameter. When getToken is null or empty the pair is still written, with an empty value.
     * The emptiness test reads getToken while the value written comes from getEncodeToken.
     */
    private SingleUrlGetter localUrl() {
        try {
            url = String.format("file:///android_asset/new_zy.html?token=%s&dhost=%s&rhost=%s",
                    !TextUtils.isEmpty(MainApplication.getApplication().getToken()) ?
                            MainApplication.getApplication().getEncodeToken() : "",
                    URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"),
                    URLEncoder.encode(BriretixProp.getSinglePagePath() + "static/yxt/", "utf-8"));

            Map<String, Object> suffix = new HashMap<>();
            suffix.put("oemName", BriretixProp.getOem());

            addSuffix(suffix);
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, e);
        }

        return this;
    }

    /**
     * Remote page with token, pad flag always on, version and isWindow.
     */
    public static String getUser() {
        return Builder().baseUrl().androidPad()
                .appType("userinfo")
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Same pairs as messageFragment plus isWindow, with the pad flag placed before appType.
     */
    public static String getMsg() {
        return Builder().baseUrl().androidPad()
                .appType("messagecontent")
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Inserted raw. Callers pass text that is already encoded if it can hold "&", "=" or spaces.
     */
    public SingleUrlGetter liveClassInfo(String liveClassInfo) {
        url += String.format("&liveClassInfo=%s", liveClassInfo);

        return this;
    }

    /**
     * Inserted raw, like liveClassInfo.
     */
    public SingleUrlGetter infoPListurl(String infoPListurl) {
        url += String.format("&infoPListurl=%s", infoPListurl);

        return this;
    }

    /**
     * Inserted raw, like liveClassInfo.
     */
    public SingleUrlGetter pathprefix(String pathprefix) {
        url += String.format("&pathprefix=%s", pathprefix);

        return this;
    }

    /**
     * The plist URL, prefix path and class info all go through raw appenders, so any reserved
     * characters in them reach the query unencoded. The pad flag is added only on pads, through
     * isAndroidPad.
     */
    public static String blackboardWritingUrl(String type, String liveClassInfo, String plistUrl, String prefixPath) {
        return Builder()
                .baseUrl()
                .appType("blackboardwriting")
                .userType(type)
                .isAndroidPad()
                .infoPListurl(plistUrl)
                .pathprefix(prefixPath)
                .liveClassInfo(liveClassInfo)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .isNewWebView()
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * The caller supplies the user type; the user id comes from the application.
     */
    public static String checkHomeworkUrl(String type) {
        return Builder().baseUrl()
                .appType("ocranalysis")
                .userType(type)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Written with %d. The callers in this class always pass 1.
     */
    public SingleUrlGetter withoutC(int withoutC) {
        url += String.format("&withoutC=%d", withoutC);

        return this;
    }

    /**
     * Always appends header=true.
     */
    public SingleUrlGetter header() {
        url += String.format("&header=true");

        return this;
    }

    /**
     * Same as p403LocalPlayerUrl except that it adds userId and never adds the pad flag.
     */
    public static String p403playerUrl() {
        return Builder()
                .localUrl()
                .userId(MainApplication.getApplication().getBriretixUserId())
                .withoutC(1).appType(AppType.LOCAL_PLAYER)
                .header()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * No user id. The pad flag is added only on pads.
     */
    public static String p403LocalPlayerUrl() {
        return Builder()
                .localUrl()
                .withoutC(1).appType(AppType.LOCAL_PLAYER)
                .header()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Local asset page with token first, then recorder appType, user id, caller-given type,
     * version and isWindow.
     */
    public static String p403recorder(String type) {
        return Builder()
                .localUrl()
                .appType("nativeRecorder")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .userType(type)
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Repeats the configured oem, unencoded, under a second key beside oemName.
     */
    public SingleUrlGetter shortName() {
        url += String.format("&shortName=%s", BriretixProp.getOem());

        return this;
    }

    /**
     * The oem therefore appears both as oemName, twice from the base, and as shortName.
     */
    public static String forgetPassword() {
        return Builder().baseUrl()
                .appType("resetpassword")
                .androidVersion(BriretixProp.getApp_ver())
                .shortName()
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Local page, so the token comes first; userType is written before userId.
     */
    public static String lessFragmentNew(String userType){
        return Builder().localUrl()
                .appType("mycourse")
                .userType(userType)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * teacherId is concatenated raw; a null teacherId becomes "teacherId=null". withBack is
     * written only when true.
     */
    public static String shopFragmentNew(String userType,String teacherId,boolean withBack){
        return Builder().localUrl()
                .appType("market")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .userType(userType)
                .androidVersion(BriretixProp.getApp_ver())
                .addTeacherId(teacherId)
                .addWithBack(withBack)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Inserted raw; a null id writes "productId=null".
     */
    public SingleUrlGetter productId(String productId) {
        url += String.format("&productId=%s", productId);

        return this;
    }

    /**
     * Same market page as shopFragmentNew but without teacherId or withBack, and with productId
     * before isWindow.
     */
    public static String shopFragmentNewDetail(String userType,String productId){
        return Builder().localUrl()
                .appType("market")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .userType(userType)
                .androidVersion(BriretixProp.getApp_ver())
                .productId(productId)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * The pad flag is appended after toString, so it follows isWindow. The text matches what
     * isAndroidPad would have produced, one position later.
     */
    public static String teacherShare() {
        String share = Builder().baseUrl()
                .appType("sharePage")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();

        if (MainApplication.getApplication().isPad()) {
            share += "&isAndroidPad=true";
        }

        return share;
    }

    /**
     * androidVersion is written twice, once before and once after the addKeyValue calls. fileId
     * goes through addKeyValue as given; title is URL-encoded first. Pads also get
     * useNativeBack=true.
     */
    public static String minibookPreview(String fileId, String title) {
        String bookPreview = Builder().baseUrl()
                .appType("minibook")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addKeyValue("fileId", fileId)
                .addKeyValue("title", Uri.encode(title))
                .addKeyValue("showHead", "true")
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();

        if (MainApplication.getApplication().isPad()) {
            bookPreview += "&isAndroidPad=true&useNativeBack=true";
        }

        return bookPreview;
    }

    /**
     * Unconditional. teachingFragment sets it on every device, pads included.
     */
    public SingleUrlGetter isPhone() {
        url += "&isPhone=true";
        return this;
    }

    public static String teachingFragment(String userType,boolean withBack){
        return Builder().localUrl()
                .appType("teachingcenter")
                .isPhone()
                .userType(userType)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Neither key nor value is encoded, and nothing checks for duplicates, so a second call with
     * the same key adds a second pair.
     */
    public SingleUrlGetter addKeyValue(String key, String value) {
        url += String.format("&%s=%s", key, value);
        return this;
    }

    /**
     * The numbers are turned to text before they go into the map; addSuffix then encodes all four
     * values. Because the map is a HashMap, these four pairs come out in no fixed order, always
     * after isWindow.
     */
    public static String testReporter(long createTime, String userType, String name, String recordId, int duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("createTime", String.valueOf(createTime));
        map.put("name", name);
        map.put("recordId", recordId);
        map.put("duration",String.valueOf(duration));

        return Builder().localUrl()
                .appType("livereport")
                .userType(userType)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .isNewWebView()
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .addSuffix(map)
                .toString();
    }

    /**
     * No appType call is made here. Each caller puts appType into params, so it arrives encoded
     * among the map entries, before isWindow.
     */
    public static String statisticUrl(Map<String, Object> params) {
        return Builder().baseUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .addSuffix(params)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * classId is stored as an Integer, and addSuffix turns it into text with String.valueOf, so 12
     * becomes "12".
     */
    public static String classStatisticsUrl(String recordId, int classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "classStatistics");
        params.put("recordId", recordId);
        params.put("classId",classId);
        return statisticUrl(params);
    }

    /**
     * A null title is dropped by addSuffix rather than written as "null"; the int fields are
     * always present.
     */
    public static String courseLearnStatisticsUrl(int fileType, String title, int groupId, int packageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", groupId);
        params.put("packageId", packageId);
        return statisticUrl(params);
    }

    /**
     * Null dirId, fileId or xFileGroupId values are skipped by addSuffix, so the page receives
     * only the keys that have values.
     */
    public static String courseLearnStatisticsUrl(String dirId, String fileId, int fileType, String title, int groupId, String xFileGroupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("dirId", dirId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", groupId);
        params.put("xFileGroupId", xFileGroupId);
        return statisticUrl(params);
    }

    /**
     * Same as the six-argument form plus packageId, which is always written because it is an int.
     */
    public static String courseLearnStatisticsUrl(String dirId, String fileId, int fileType, String title, int groupId, String xFileGroupId, int packageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("dirId", dirId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", groupId);
        params.put("xFileGroupId", xFileGroupId);
        params.put("packageId", packageId);
        return statisticUrl(params);
    }

    /**
     * recordFileId is checked before it goes into the map. A null fileId or title is left out by
     * addSuffix in the same way.
     */
    public static String courseLearnStatisticsUrl(String fileId, int fileType, String title, int groupId, int taskId, int packageId, String recordFileId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", groupId);
        params.put("taskId", taskId);
        params.put("packageId", packageId);
        if (recordFileId != null) {
            params.put("recordFileId", recordFileId);
        }
        return statisticUrl(params);
    }

    /**
     * Pad flag appended after toString, so it follows isWindow.
     */
    public static String weekPaper(String type) {
        String week = Builder().baseUrl()
                .appType("weeklyreport")
                .userType(type)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();

        if(MainApplication.getApplication().isPad()){
            week += "&isAndroidPad=true";
        }

        return week;
    }

    /**
     * Local page; userId is written before userType here, the reverse of lessFragmentNew.
     */
    public static String zyFragmentNew(String userType,boolean withBack,String title){
        return Builder().localUrl()
                .appType("nhomework")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .userType(userType)
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Pad flag always on, placed after the version pair.
     */
    public static String courseFragment(boolean withBack,String title){
        return Builder().localUrl()
                .appType("mycourse")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad()
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Produces the same text as getHome: base, pad flag, then appType home.
     */
    public static String homeFragmentS(){
        return Builder().baseUrl()
                .androidPad()

                .appType("home")
                .toString();
    }

    /**
     * Unlike getLiveclass, no userType or userId pair is written.
     */
    public static String liveFragmentS() {
        return Builder().baseUrl()
                .appType("liveclass")
                .androidPad()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }


    /**
     * Same pairs as getMsg without isWindow, with appType before the pad flag.
     */
    public static String messageFragment() {
        return Builder().baseUrl()
                .appType("messagecontent")
                .androidPad()
                .toString();
    }

    /**
     * Includes userid and version but no isWindow pair.
     */
    public static String personalInfo() {
        return Builder().baseUrl()
                .appType("userinfo")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad()
                .toString();
    }

    /**
     * Both teacherId and title may be missing. A null teacherId still writes "teacherId=null",
     * while an empty title writes nothing.
     */
    public static String shopMarketFragment(String teacherId, boolean withBack, String title) {
        return Builder().localUrl()
                .appType("market")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad()
                .addTeacherId(teacherId)
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Local homework page with the pad flag always on.
     */
    public static String studentZyFragment(boolean withBack, String title) {
        return Builder().localUrl()
                .appType("nhomework")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad()
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * stateType is written as text under op. examId is added only when stateType is 1 and examId
     * is non-empty: (1, "e9") adds examId=e9, while (2, "e9") or (1, "") leave it out.
     */
    public static String getExamUrl(int stateType, String examId) {
        SingleUrlGetter singleUrlGetter = Builder().baseUrl()
                .appType("WebExam")
                .addKeyValue("typeDates", "all")
                .addKeyValue("op", "" + stateType)
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow());

        // The builder is changed in place after the chain, which works because each appender
        // returns this; calling androidPad here has the same effect as isAndroidPad.
        if (MainApplication.getApplication().isPad()) {
            singleUrlGetter.androidPad();
        }

        if (!TextUtils.isEmpty(examId) && stateType == 1) {
            singleUrlGetter.addKeyValue("examId", examId);
        }

        return singleUrlGetter.toString();
    }

    /**
     * Remote page with token; appType comes before the pad flag.
     */
    public static String tutorFragment() {
        return Builder().baseUrl()
                .appType("newqa")
                .androidPad()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Replaces every occurrence of the placeholder prefix, trailing slash included, with the asset
     * page path, so whatever followed the slash, such as "?a=1", now follows new_zy.html directly.
     * A null argument throws NullPointerException.
     */
    public static String replaceUrl(String url) {
        return url.replace("https://loadlocalurl/", "file:///android_asset/new_zy.html");
    }

    /**
     * Assembled by hand rather than through the builder. The appType word depends on
     * isTeacherOrAssistant, the token pair is written whether or not a token exists, and
     * isAndroidPad is written as "true" or "false" instead of being left out. examId goes in raw.
     */
    public static String testReporter(String examId) {
        String finalUrl = String.format("%sstatic/yxt/?appType=%s&token=%s&examId=%s&isAndroidPad=%s&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                MainApplication.getApplication().isTeacherOrAssistant() ? "classexamreport" : "stuexamreport",
                MainApplication.getApplication().getEncodeToken(), examId,
                MainApplication.getApplication().isPad() ? "true" : "false",
                BriretixProp.getApp_ver());

        // If encoding throws, the exception is discarded and no dhost pair is written at all.
        try {
            finalUrl += "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (Exception e) {
        }

        finalUrl += "&isWindow=" + MainApplication.getApplication().getIsWindow();
        finalUrl +="&oemName=" +BriretixProp.getOem();

        return finalUrl;
    }

    /**
     * All four values, including appType, go through addSuffix, so they are encoded and follow
     * isWindow in HashMap order. A null studentName is left out.
     */
    public static String studentDoExam(String examResultId, int status, String studentName) {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "examing");
        map.put("examResultId", examResultId);
        map.put("status", status);
        map.put("studentName", studentName);

        return Builder().localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .addSuffix(map)
                .toString();
    }

    /**
     * The studentViewId argument is written under the key examId. This URL has no dhost pair,
     * unlike testReporter(String).
     */
    public static String examDetail(String studentViewId) {
        String finalUrl = String.format("%sstatic/yxt/?appType=examDetail&token=%s&examId=%s&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                MainApplication.getApplication().getEncodeToken(), studentViewId,
                BriretixProp.getApp_ver());

        finalUrl += "&isWindow=" + MainApplication.getApplication().getIsWindow();

        if (MainApplication.getApplication().isPad()) {
            finalUrl += "&isAndroidPad=true";
        }

        finalUrl +="&oemName=" +BriretixProp.getOem();

        return finalUrl;
    }

    /**
     * Hand-built like examDetail. userType=t is written only for teachers and assistants, and
     * userId only when the login record exists.
     */
    public static String addPoint(String fileId) {
        String finalUrl = String.format("%sstatic/yxt/?appType=addPoint&token=%s&fileId=%s&isNewWebView=true&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                MainApplication.getApplication().getEncodeToken(),
                fileId,
                BriretixProp.getApp_ver());

        if (MainApplication.getApplication().isPad()) {
            finalUrl += "&isAndroidPad=true";
        }

        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            finalUrl += "&userType=t";
        }

        // The key here is "userId", taken from the login record rather than from
        // getBriretixUserId.
        if (MainApplication.getApplication().getUser_2() != null) {
            finalUrl += "&userId=" + MainApplication.getApplication().getUser_2().getId();
        }

        finalUrl += "&isWindow=" + MainApplication.getApplication().getIsWindow();

        finalUrl +="&oemName=" +BriretixProp.getOem();
        return finalUrl;
    }

    /**
     * Returns an empty string for a null item or for an item that cannot be cloned. Otherwise the
     * clone is serialized, so the caller's object keeps its evaluateInfo.
     */
    public static String evaluateUrl(int status, HistoryClassEntity.RsBean item, List<LiveInfoEntity> info) {
        if (item == null) {
            return "";
        }

        try {
            item = (HistoryClassEntity.RsBean) item.clone();
        } catch (CloneNotSupportedException e) {
            item = null;
            YXTLog.e(TAG, "Clone not supported exception. " + e);
        }

        if (item == null) {
            return "";
        }

        // The role type defaults to 0 when the clone has no evaluateInfo.
        int roleType = item.evaluateInfo != null ? item.evaluateInfo.getRoleType()
                : 0;

        // Cleared on the clone only, before serializing. Gson skips null fields by default, so the
        // JSON record leaves out evaluateInfo.
        item.evaluateInfo = null;
        String objStr = new Gson().toJson(item);

        Map<String, Object> map = new HashMap<>();
        map.put("appType", "evaluate");
        map.put("userRoleType", roleType);
        map.put("record", objStr);
        map.put("evaluateStatus", status);

        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            map.put("userType", "t");
        }

        if (MainApplication.getApplication().getUser_2() != null) {
            map.put("userId", MainApplication.getApplication().getUser_2().getId());
        }

        // Only the first element of info is serialized. A null or empty list leaves liveClassInfo
        // out.
        if (info != null && !info.isEmpty()) {
            map.put("liveClassInfo", new Gson().toJson(info.get(0)));
        }

        // The JSON strings reach the query through addSuffix, so their quotes and braces are
        // URL-encoded.
        SingleUrlGetter singleUrlGetter = Builder()
                .localUrl()
                .isAndroidPad()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .addSuffix(map);

        return singleUrlGetter.toString();
    }


    /**
     * qId is written under the key qaId. Both numbers become text through string concatenation
     * before addKeyValue.
     */
    public static String qaListDetail(int qId, int groupId) {
        SingleUrlGetter singleUrlGetter = Builder().baseUrl()
                .appType("newqaDetail")
                .addKeyValue("groupId", "" + groupId)
                .addKeyValue("qaId", "" + qId)
                .androidVersion(BriretixProp.getApp_ver());

        if (MainApplication.getApplication().isPad()) {
            singleUrlGetter.androidPad();
        }

        return singleUrlGetter.toString();
    }

    /**
     * appType is not set through appType(); it is appended raw after toString, so it comes near
     * the end. Non-pads also get withBack=true, which follows any withBack=1 from addWithBack.
     * Pads get the pad flag. isWindow appears twice, once from addIsWindow and once from the final
     * append.
     */
    public static String testCenter(boolean withBack, String title) {
        String url = Builder()
                .localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .addWithBack(withBack)
                .addTitle(title)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();

        if (!MainApplication.getApplication().isPad()) {
            url += "&withBack=true";
        } else {
            url += "&isAndroidPad=true";
        }

        url += "&appType=exercise";
        url += "&isWindow=" + MainApplication.getApplication().getIsWindow();

        return url;
    }


    /**
     * Hand-built. isHideAllStudent and hasClose are fixed to 1, and isAndroidPad is written as
     * true or false.
     */
    public static String aiReporter(String fileId, String classId) {
        String reporterUrl = String.format("%sstatic/yxt/?appType=aiClassReport&token=%s&fileId=%s&classId=%s&isHideAllStudent=1&hasClose=1&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                MainApplication.getApplication().getEncodeToken(), fileId, classId,
                BriretixProp.getApp_ver());

        // An encoding exception is discarded, and the URL is then returned without dhost.
        try {
            reporterUrl += "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (Exception e) {
        }

        reporterUrl += "&isAndroidPad=" + MainApplication.getApplication().isPad();

        reporterUrl += "&isWindow=" + MainApplication.getApplication().getIsWindow();

        reporterUrl +="&oemName=" +BriretixProp.getOem();

        return reporterUrl;
    }

    /**
     * Any exception is logged, and whatever resUrl holds at that point is returned: the empty
     * string if the builder chain had not finished.
     */
    public static String webLiveBroadcast(long sub_id, long cid, boolean isPreview) {
        String resUrl = "";

        try {
            LoginResp model = MainApplication.getApplication().getUser_2();
            String loginName = "";
            String mobile = "";
            String name = "";
            String type = "";

            // Without a login record, loginName, mobile, name and type all stay empty strings.
            // Each null field is likewise replaced by "".
            if (model != null) {
                loginName = model.getLoginName();
                if (loginName == null) {
                    loginName = "";
                }

                mobile = model.getMobile();
                if (mobile == null) {
                    mobile = "";
                }

                name = model.getName();
                if (name == null) {
                    name = "";
                }

                // Numeric user types map to "t", "s" or "a". Any other value leaves type empty,
                // and it is still written as an empty userType pair.
                if (TUserType.TEACHER.getValue() == model.getUserType()) {
                    type = YXT_USERTYPE_TEACHER;
                } else if (TUserType.STUDENT.getValue() == model.getUserType()) {
                    type = YXT_USERTYPE_STUDENT;
                } else if (TUserType.ASSISTANT.getValue() == model.getUserType()) {
                    type = YXT_USERTYPE_ASSISTANT;
                }
            }

            Map<String, Object> params = new HashMap<>();
            params.put("oemName", BriretixProp.getOem());
            // The longs and the boolean become text through String.valueOf inside addSuffix, so
            // isPreview arrives as "true" or "false".
            params.put("subId", sub_id);
            params.put("appId", "briretix");
            params.put("meetingId", cid);
            params.put("live", 1);
            params.put("isClient", 1);
            params.put("loginName", loginName);
            params.put("mobile", mobile);
            params.put("name", name);
            params.put("androidVersion", BriretixProp.getApp_ver());
            params.put("userType", type);
            params.put("isPreview", isPreview);

            // The asset page receives rhost built from static/livevideo/ instead of static/yxt/.
            // Every map entry is encoded, while the token, pad and window pairs below are raw.
            resUrl = Builder()
                    .addLocalWeb("new_zy.html", "static/livevideo/")
                    .addSuffix(params)
                    .toString();

            if (MainApplication.getApplication().getToken() != null) {
                resUrl += String.format("&token=%s", MainApplication.getApplication().getEncodeToken());
            }

            if (MainApplication.getApplication().isPad()) {
                resUrl += "&isAndroidPad=true";
            }

            resUrl += "&isWindow=" + MainApplication.getApplication().getIsWindow();
        } catch (Exception e) {
            YXTLog.e(TAG, "exception: " + e);
        }

        return resUrl;
    }

    /**
     * isSkipToken set to true leaves the token out even when one exists. The pad flag and
     * nativeOrigin are both written only on pads.
     */
    public static String getTeachingMaterialUrl(boolean isSkipToken, final int NATIVE_ORIGIN) {
        return Builder()
                .addLocalWeb("new_zy.html")
                .appType(AppType.TEACHING_MATERIAL)
                .addToken(isSkipToken)
                .androidVersion(BriretixProp.getApp_ver())
                .addPlatform()
                .isAndroidPad()
                .addNativeOrigin(NATIVE_ORIGIN)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Appended only on pads, so on phones the given value is ignored.
     */
    public SingleUrlGetter addNativeOrigin(final int NATIVE_ORIGIN) {
        if (MainApplication.getApplication().isPad()) {
            url += "&nativeOrigin=" + NATIVE_ORIGIN;
        }

        return this;
    }

    /**
     * Named integer values for the nativeOrigin parameter; the values are written as plain
     * numbers.
     */
    public interface NativeOriginType {
        int LIVE_CLASS = 1;
        int OTHER = 0;
    }

    /**
     * 用户类型
     */
    private static final String YXT_USERTYPE_TEACHER = "t";
    private static final String YXT_USERTYPE_STUDENT = "s";
    private static final String YXT_USERTYPE_ASSISTANT = "a";

    /**
     * String concatenation, so a null teacherId becomes "teacherId=null".
     */
    public SingleUrlGetter addTeacherId(String teacherId){
        url += "&teacherId="+teacherId;
        return  this;
    }

    /**
     * False adds nothing, so the page sees no withBack pair rather than a zero.
     */
    public SingleUrlGetter addWithBack(boolean withBack) {
        if(!withBack){
            return this;
        }
        url += "&withBack=1";
        return this;
    }

    /**
     * A null or empty title adds nothing. Otherwise the title is encoded with URLEncoder, which
     * turns spaces into "+" rather than "%20", and is written under the key navigationTitle.
     */
    public SingleUrlGetter addTitle(String title) {
        if(TextUtils.isEmpty(title)){
            return this;
        }
        try {
            url += "&navigationTitle=" + URLEncoder.encode(title,"utf-8");
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encoding failed on addTitle. " + e);
        }

        return this;
    }

    /**
     * The int is concatenated directly, for example "&isWindow=1".
     */
    public SingleUrlGetter addIsWindow(int window) {
        url += "&isWindow=" + window;
        return this;
    }

    /**
     * The map has to be non-null, since isEmpty is called on it first. Keys are trimmed but not
     * encoded. Values are turned to text with String.valueOf and URL-encoded, and entries with
     * null values are skipped. Pairs follow the map's own iteration order, which a HashMap does
     * not fix. If encoding failed partway, the pairs already appended would stay in url.
     */
    public SingleUrlGetter addSuffix(Map<String, Object> suffix) {
        if(suffix.isEmpty()){
            return this;
        }
        try {
            for (String key : suffix.keySet()) {
                Object value = suffix.get(key);
                if (value != null) {
                    url += String.format("&%s=%s", key.trim(), URLEncoder.encode(String.valueOf(value), "utf-8"));
                }

            }
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encode url exception. " + e);
        }
        return this;
    }

    /**
     * Replaces any earlier url with baseUrl, "?" and params, with no encoding, token, dhost or
     * oemName. For example, ("P", "a=1") gives "P?a=1".
     */
    public SingleUrlGetter getWebPageUrl(String baseUrl, String params) {
        url = String.format("%s?%s", baseUrl, params);
        return this;
    }

    /**
     * appType arrives through addSuffix after the version pair, not through appType().
     */
    public static String registerAccountUrl() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", SingleUrlGetter.AppType.REGISTER_ACCOUNT);
        return SingleUrlGetter.Builder()
                .baseUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .addSuffix(params)
                .toString();
    }

    /**
     * getUser_2 is dereferenced directly, so a logged-in record is required; a null record throws
     * NullPointerException. The phone value is encoded by addSuffix.
     */
    public static String unregisterPhoneAccountUrl() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", SingleUrlGetter.AppType.CANCEL_ACCOUNT);
        params.put("phone", MainApplication.getApplication().getUser_2().getLoginMobile());
        return SingleUrlGetter.Builder()
                .baseUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .addSuffix(params)
                .toString();
    }

    /**
     * Fixed appType values, used either through appType() or as values in suffix maps.
     */
    public interface AppType {
        String REGISTER_ACCOUNT = "registerPage";
        String CANCEL_ACCOUNT = "closeAccountPage";
        String MY_WRONG_QUESTION = "myWrongQuestion";
        String STUDENT_INFO = "studentInfoAnalysis";
        String SCORE_DETAIL = "scoreDetail";
        String LOCAL_PLAYER = "player";
        String TEACHING_MATERIAL = "teachingMaterial";
        String SIGN_IN = "signIn";
        String HOMEWORK_DETAIL = "homeworkDetail";
        String GROW_SPACE = "growSpace";
    }

    /**
     * Local page with the pad flag only on pads; appType follows the version pair.
     */
    public static String myWrongQuestion() {
        return Builder()
                .localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .appType(AppType.MY_WRONG_QUESTION)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Same shape as myWrongQuestion with the score-detail appType.
     */
    public static String studentScoreRecord() {
        return Builder()
                .localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .appType(AppType.SCORE_DETAIL)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * Remote page; both ids are ints and go through addSuffix as text.
     */
    public static String studentInfo(int groupId, int studentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("studentId", studentId);
        return SingleUrlGetter.Builder()
                .baseUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .appType(AppType.STUDENT_INFO)
                .addSuffix(params)
                .toString();
    }

    /**
     * groupId is added through the private appender, raw, after appType. No isWindow pair is
     * written.
     */
    public static String mistakePageUrl(int groupId) {
        return Builder()
                .localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .appType("wrongQuestionBook")
                .groupId(groupId)
                .toString();
    }

    /**
     * The map returned by getParams has to be non-null, because addSuffix calls isEmpty on it.
     */
    public static String commonWebViewUrl(WebViewParams params) {
        return Builder()
                .localUrl()
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .appType(params.getAppType())
                .addSuffix(params.getParams())
                .toString();
    }

    /**
     * The int is concatenated directly. Only mistakePageUrl uses this appender.
     */
    private SingleUrlGetter groupId(int groupId) {
        url += "&groupId=" + groupId;
        return this;
    }

    /**
     * The caller's location goes under localCache, and the header pair arrives through the map
     * rather than header(), so both are encoded. A null title is left out.
     */
    public static String localPlayer(String url, String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("localCache", url);
        params.put("title", title);
        params.put("header", "true");
        return Builder()
                .localUrl()
                .withoutC(1)
                .androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad()
                .userType("s")
                .userId(MainApplication.getApplication().getBriretixUserId())
                .appType(AppType.LOCAL_PLAYER)
                .addSuffix(params)
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * addToken(false) means the encoded token is appended whenever one exists.
     */
    public static String localPlayer() {
        // Uses addLocalWeb rather than localUrl, so the token is not first in the query; it
        // follows oemName, and only when a token exists.
        return Builder()
                .addLocalWeb("new_zy.html")
                .addToken(false)
                .withoutC(1)
                .appType(AppType.LOCAL_PLAYER)
                .header()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();
    }

    /**
     * fileId, homeworkId and title are concatenated raw after toString. A title with spaces or "&"
     * reaches the query unencoded, unlike titles passed through addTitle. zuoyesId is added only
     * when non-empty.
     */
    public static String homeworkPlayerUrl(String fileId,String homeworkId,String title,String zuoyesId) {
        String baseUrl = Builder()
                .baseUrl()
                .appType("nhomeworkplayer")
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .toString();

        baseUrl += "&fileId=" + fileId + "&homeworkId=" + homeworkId + "&title=" + title + "&isAndroidPad=" + MainApplication.getApplication().isPad();

        if(!TextUtils.isEmpty(zuoyesId)){
            baseUrl += "&zuoyesId="+zuoyesId;
        }

        return baseUrl;
    }

    /**
     * The caller's parameters are appended verbatim after "&". No token, dhost or oemName is
     * added, and an empty argument leaves the URL ending in "&".
     */
    public static String getOfflineSignInUrl(String parameters) {
        return  BriretixProp.getSinglePagePath() +"static/yxt/?appType=signIn&" + parameters;
    }

    /**
     * The final oemName=g10 is added on top of the oemName pairs from the base. Unless the
     * configured oem is already g10, the query holds two different values for that key.
     */
    public static String g10ShopUrl() {
        String url = Builder().baseUrl()
                .appType("cloudlibraries")
                .userType(YXT_USERTYPE_STUDENT)
                .userId(MainApplication.getApplication().getBriretixUserId()).toString();

        return url +"&oemName=g10";
    }

    /**
     * 作品提交详情
     */
    public static String getHomeworkDetail(int groupId,String taskId,String fileId){
        // groupId is always written. taskId and fileId are added only when non-empty, so empty
        // strings are left out along with nulls.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId",groupId);

        if(!TextUtils.isEmpty(taskId)){
            map.put("taskId",taskId);
        }

        if(!TextUtils.isEmpty(fileId)){
            map.put("fileId",fileId);
        }

        return Builder()
                .localUrl()
                .appType(AppType.HOMEWORK_DETAIL)
                .userId(MainApplication.getApplication().getBriretixUserId())
                .userType(getUserType())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(MainApplication.getApplication().getIsWindow())
                .isAndroidPad()
                .addSuffix(map)
                .toString();
    }

    /**
     * 校验物品提货码
     */
    public static String getVerifyPickupOrder(String orderSn){
        // A null orderSn is dropped by addSuffix. withBack=1 is always written, and no version or
        // window pairs are added.
        Map<String,Object> map = new HashMap<>();
        map.put("orderSn",orderSn);

        return Builder().localUrl()
                .appType("selfPickupCheck")
                .addSuffix(map)
                .addWithBack(true)
                .toString();
    }

    /**
     * 成长空间
     */
    public static String getGrowSpace(Boolean withBack){
        // withBack is a boxed Boolean; passing null throws NullPointerException when it is unboxed
        // for addWithBack.
        return Builder().localUrl().appType(AppType.GROW_SPACE).addWithBack(withBack).toString();
    }

    /**
     * 获取用户类型
     */
    public static String getUserType() {
        // Every non-student, assistants included, maps to "t", so this yields only "s" or "t".
        // webLiveBroadcast can also produce "a".
        return MainApplication.getApplication().isStudent() ? YXT_USERTYPE_STUDENT : YXT_USERTYPE_TEACHER;

    }


}
