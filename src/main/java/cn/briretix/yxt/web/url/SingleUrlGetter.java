/*
 * Builds query-string URLs for pages shown in an embedded web view. Each page is either on a
 * remote single-page host under the static/yxt/ path or in the bundled new_zy.html asset. A
 * builder instance holds one mutable url string: a private start method sets it with its first
 * parameters plus the common oemName, optional SDK flag and platform, then chained methods append
 * "&key=value" pairs and toString returns the result. Static factory methods compose these chains
 * per page, reading login, device, org-setting and version values from shared utilities. A start
 * method has to run before the appenders, and a few factories format the whole string by hand
 * instead.
 */
package cn.briretix.yxt.web.url;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.TUserType;
import cn.briretix.yxt.http.util.DomainRespUtil;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.util.UriUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;
import com.briretix.util.BriretixProp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable and single-use: url is overwritten only by the start methods and getWebPageUrl, while
 * most other instance methods append to it and return this for chaining.
 */
public class SingleUrlGetter {
    /**
     * Carries its own leading '&', so it is concatenated straight onto a query that already has a
     * '?'; weekPaper and examDetail append it outside the builder as well.
     */
    public static final String PARAM_IS_ANDROID_PAD = "&isAndroidPad=true";
    public static final String QUERY_KEY_ANDROID_VERSION = "androidVersion";
    public static final String QUERY_KEY_OEM_NAME = "oemName";
    public static final String QUERY_KEY_IS_WINDOW = "isWindow";
    public static final String QUERY_KEY_PLATFORM = "platform";
    /**
     * Query key under which getThirdParty passes the target address to the page.
     */
    public static final String EXTRA_URL = "url";
    public static final String IS_WINDOW_DISABLED = "0";
    private static final String TAG = SingleUrlGetter.class.getSimpleName();
    /**
     * Joined to the host with no separator, so the host string has to end in '/' for the resulting
     * path to be well formed.
     */
    private static final String STATIC_YXT_SUFFIX = "static/yxt/";

    private static final String NATIVE_DEBUG_BASE_URL = "http://192.168.71.118:9527/";
    private static final boolean NATIVE_DEBUG_ENABLED = false;

    /**
     * The URL under construction. It is null on a fresh instance; Java string concatenation onto
     * null yields text starting with "null", so a start method must assign it before any appender
     * runs.
     */
    private String url;


    /**
     * Returns an empty builder; each chain in this class starts here, so no url state carries from
     * one generated URL to the next.
     */
    public static SingleUrlGetter Builder() {
        return new SingleUrlGetter();
    }

    /**
     * @return Base URL without extra params.
     */
    private static String singlePageHostOrDebugBase() {
        // NATIVE_DEBUG_ENABLED is a compile-time false, so this branch is never taken as written.
        // Enabling it redirects only pages built on baseUrl; local-asset rhost values read
        // BriretixProp directly and ignore the flag.
        if (NATIVE_DEBUG_ENABLED) {
            return NATIVE_DEBUG_BASE_URL;
        }
        // This host is placed directly before "static/yxt/" by the remote start methods and
        // several hand-built factories, so its trailing '/' is what separates the two.
        return BriretixProp.getSinglePagePath();
    }

    /**
     * @return Web page base URL, including the host and static path. Encoded rhost for the initial page
     * load with {@link android.webkit.WebView}.
     */
    private static String encodedRhostForLocalWebAsset(String relativePath) throws UnsupportedEncodingException {
        return URLEncoder.encode(BriretixProp.getSinglePagePath() + relativePath, "utf-8");
    }

    /**
     * Same start as baseUrlWithoutToken, then the encoded token is appended after dhost, oemName
     * and the common parameters, before any keys the calling factory adds.
     */
    private SingleUrlGetter baseUrl() {
        baseUrlWithoutToken();
        LoginRespUtil.getToken();
        url += String.format("&token=%s", HttpConfig.getEncodeToken());
        return this;
    }

    private SingleUrlGetter baseUrlWithoutToken() {
        try {
            // The query opens with '?' here so every later appender can start with '&'; dhost is
            // URL-encoded while oemName goes in as returned by getOem.
            url = String.format("%sstatic/yxt/?dhost=%s&oemName=%s", singlePageHostOrDebugBase(),
                    URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), BriretixProp.getOem());
            // Must follow the assignment above, because addCommonParams appends to the string just
            // set.
            addCommonParams();
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, e);
        }
        return this;
    }

    /**
     * Points at a bundled asset file; uri is inserted unencoded, so it has to be a plain asset
     * path such as "new_zy.html". rhost is the remote static/yxt/ base the page uses for its own
     * resources.
     */
    private SingleUrlGetter addLocalWeb(String uri) {
        try {
            url = String.format("file:///android_asset/%s?dhost=%s&rhost=%s", uri, URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), encodedRhostForLocalWebAsset(STATIC_YXT_SUFFIX));
            addCommonParams();
        } catch (UnsupportedEncodingException e) {
            // Reported through printStackTrace, unlike the other start methods which log through
            // YXTLog.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Same as the one-argument form but with a caller-chosen path under the single-page host for
     * rhost; webLiveBroadcast passes "static/livevideo/".
     */
    private SingleUrlGetter addLocalWeb(String uri, String dhostUri) {
        try {
            url = String.format("file:///android_asset/%s?dhost=%s&rhost=%s", uri, URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), encodedRhostForLocalWebAsset(dhostUri));
            addCommonParams();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 内部包构造url
     * 用于用户中心h5页面跳转
     */
    private SingleUrlGetter localUrl() {
        try {
            // The token slot is written first and left empty when LoginRespUtil reports no token,
            // so the page gets "token=&..." rather than a missing key; dhost and rhost follow,
            // then the common parameters.
            url = String.format("file:///android_asset/new_zy.html?token=%s&dhost=%s&rhost=%s", TextUtils.isEmpty(LoginRespUtil.getToken()) ? "" : HttpConfig.getEncodeToken(), URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), encodedRhostForLocalWebAsset(STATIC_YXT_SUFFIX));
            addCommonParams();
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, e);
        }
        return this;
    }

    /**
     * 内部包构造url
     * 用于用户中心h5页面跳转
     */
    private SingleUrlGetter localMarketUrl() {
        try {
            // Same empty-token rule as localUrl.
            String token = TextUtils.isEmpty(LoginRespUtil.getToken()) ? "" : HttpConfig.getEncodeToken();
            // In this start the rhost query value is the main API route from EnvUtil, and the
            // dhost value below is the static page base.
            String rhost = EnvUtil.getMainApiRoute();
            String singlePageHost = BriretixProp.getSinglePagePath();
            String encodedDhost = URLEncoder.encode((DomainRespUtil.getDomainResp() != null && !TextUtils.isEmpty(DomainRespUtil.getDomainResp().rhost) ? DomainRespUtil.getDomainResp().rhost + "/" : singlePageHost) + STATIC_YXT_SUFFIX,
                    "utf-8");
            url = String.format("file:///android_asset/new_zy.html?token=%s&dhost=%s&rhost=%s", token, URLEncoder.encode(rhost, "utf-8"), encodedDhost);
            addCommonParams();

            // Guest means no logged-in user and the KEY_GUEST_MODE flag set in SpUtil (default
            // false); only then is noTokenLogin=1 added after the common parameters.
            boolean isGuest = LoginRespUtil.getUser() == null && SpUtil.INSTANCE.getBoolean("KEY_GUEST_MODE", false);
            if (isGuest) {
                url += "&noTokenLogin=1";
            }
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, e);
        }
        return this;
    }

    /**
     * 在url后拼接token
     *
     * @param isEmpty 是否删除token
     */
    public SingleUrlGetter addToken(boolean isEmpty) {
        // The flag is inverted: passing true leaves the token out, false appends it. The token is
        // read in both cases.
        String token = HttpConfig.getEncodeToken();
        if (!isEmpty) {
            url += String.format("&token=%s", token);

        }
        return this;
    }

    /**
     * Appends the pad flag regardless of device; isAndroidPad below is the device-checked variant,
     * and chaining both on a pad writes the key twice.
     */
    public SingleUrlGetter androidPad() {
        url += PARAM_IS_ANDROID_PAD;
        return this;
    }

    /**
     * Adds the pad flag only when DeviceUtil reports a tablet.
     */
    public SingleUrlGetter isAndroidPad() {
        if (DeviceUtil.isPad()) {
            url += PARAM_IS_ANDROID_PAD;
        }
        return this;
    }

    public SingleUrlGetter appType(String appType) {
        // A null or empty url means no start method ran, so nothing is appended and the builder is
        // returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        //AppType应该放在某个字符串拼接的公共位置
        String separator = url.endsWith("?") ? "" : "&";
        // The separator is empty only when url ends in '?', e.g. getWebPageUrl("p", "") gives "p?"
        // and then "p?appType=home"; otherwise "&appType=home". The value is not encoded.
        url += String.format(separator + "appType=%s", appType);
        return this;
    }

    public SingleUrlGetter androidVersion(String version) {
        // Version text is appended unencoded; callers pass BriretixProp.getApp_ver().
        url += String.format("&androidVersion=%s", version);
        return this;
    }

    public SingleUrlGetter isNewWebView() {
        url += String.format("&isNewWebView=%s", true);
        return this;
    }

    /**
     * Callers pass short codes directly, "t" in getLiveclass and "s" in localPlayer and
     * g10ShopUrl.
     */
    private SingleUrlGetter userType(String userType) {
        url += String.format("&userType=%s", userType);
        return this;
    }

    private SingleUrlGetter userType() {
        // Uses whatever code LoginRespUtil derives for the current user, so the value follows the
        // login state at build time.
        url += String.format("&userType=%s", LoginRespUtil.getUserTypeString());
        return this;
    }

    public SingleUrlGetter userId(int userId) {
        // Written under the lowercase key "userid"; addPoint and evaluateUrl build their own
        // "userId" key instead.
        url += String.format("&userid=%d", userId);
        return this;
    }

    public SingleUrlGetter singlePage() {
        url += String.format("&singlepage=true");
        return this;
    }

    public SingleUrlGetter addPlatform() {
        // Reads "custom_platform" from SpUtil and appends it unencoded; every start method reaches
        // this through addCommonParams, but getWebPageUrl does not.
        url += String.format("&platform=%s", SpUtil.INSTANCE.getString("custom_platform"));
        return this;
    }

    @Override
    public String toString() {
        // Returns the accumulated string as is, null if no start method ran. g10ShopUrl relies on
        // this through implicit string concatenation.
        return url;
    }

    public static String getHome() {
        // androidPad is unconditional here, so the pad flag is sent on phones too; homeFragmentS
        // builds the same URL.
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("home").toString();
    }

    public static String getMini(Context context, boolean isback, String title) {
        // addWithBack adds nothing when isback is false and addTitle skips an empty title, so
        // those keys are present only when requested.
        return SingleUrlGetter.Builder().baseUrl().androidPad().androidVersion(BriretixProp.getApp_ver())
                .addWithBack(isback).appType("miniLesson").addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getLiveclass(Context context) {
        // The userType is fixed to "t" rather than taken from the login, unlike the userType()
        // chains elsewhere.
        return SingleUrlGetter.Builder().baseUrl().androidPad().androidVersion(BriretixProp.getApp_ver()).userType("t").userId(LoginRespUtil.getBriretixUserId())
                .appType("liveclass").addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getLiveClassUrl() {
        // Device type decides the tail: a pad gets deviceType=androidPad and androidVersion, a
        // phone gets sdkversion parsed from the app version plus androidVersion.
        String url = Builder().baseUrl().appType("liveclassroom").toString();
        return DeviceUtil.isPad() ? url + "&deviceType=androidPad&androidVersion=" + BriretixProp.getApp_ver()
                : url + "&sdkversion=" + YxtAppUtil.parseVersion(BriretixProp.getApp_ver()) + "&androidVersion=" + BriretixProp.getApp_ver();
    }

    public static String getExperienceLiveUrl() {
        // Same tails as getLiveClassUrl, but started with baseUrlWithoutToken so no token is
        // placed in the URL.
        String url = Builder().baseUrlWithoutToken().appType("liveclassroom").toString();
        return DeviceUtil.isPad() ? url + "&deviceType=androidPad&androidVersion=" + BriretixProp.getApp_ver()
                : url + "&sdkversion=" + YxtAppUtil.parseVersion(BriretixProp.getApp_ver()) + "&androidVersion=" + BriretixProp.getApp_ver();
    }

    public static String getTutor() {
        // Same appType as tutorFragment but without androidVersion and isWindow.
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("newqa").toString();
    }

    public static String getZy(Context context) {
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("nhomework").androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getData(Context context, boolean isback, String title) {
        // Starts from the bundled asset via localUrl, whereas getZyj serves the same appType from
        // the remote host through baseUrl.
        return SingleUrlGetter.Builder().localUrl().androidPad().appType("teachingresearch").androidVersion(BriretixProp.getApp_ver())
                .addWithBack(isback).addTitle(title).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getZiliao(Context context, boolean isBack, String title) {
        // singlePage is appended before the pad flag and appType, so singlepage=true directly
        // follows the token.
        return SingleUrlGetter.Builder().baseUrl().singlePage().androidPad().appType("resources").androidVersion(BriretixProp.getApp_ver()).addWithBack(isBack).addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getZyj() {
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("teachingresearch").androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String getUser(Context context) {
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("userinfo").androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getMsg(Context context) {
        // Unlike most remote pages, no androidVersion is added here.
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("messagecontent")
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public SingleUrlGetter liveClassInfo(String liveClassInfo) {
        // Appended raw; a caller value containing '&', '=' or '#' has to be URL-encoded beforehand
        // or it will split the query.
        this.url += String.format("&liveClassInfo=%s", liveClassInfo);
        return this;
    }

    public SingleUrlGetter infoPListurl(String infoPListurl) {
        // Raw append with the same encoding rule as liveClassInfo.
        url += String.format("&infoPListurl=%s", infoPListurl);
        return this;
    }

    public SingleUrlGetter pathprefix(String pathprefix) {
        // Raw append with the same encoding rule as liveClassInfo.
        url += String.format("&pathprefix=%s", pathprefix);
        return this;

    }


    public static String blackboardWritingUrl(Context context, String liveClassInfo, String infoPListurl, String pathprefix) {
        // The three caller strings go through the raw appenders, so they must arrive already
        // encoded; the pad flag depends on the device.
        return SingleUrlGetter.Builder().baseUrl().appType("blackboardwriting").userType().isAndroidPad().infoPListurl(infoPListurl).pathprefix(pathprefix)
                .liveClassInfo(liveClassInfo).userId(LoginRespUtil.getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).isNewWebView()
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String checkHomeworkUrl(Context context) {
        // isAndroidPad runs last, so on a pad the flag follows isWindow.
        return Builder().baseUrl().appType("ocranalysis").userType().userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).isAndroidPad().toString();
    }

    public SingleUrlGetter withoutC(int withoutC) {
        // Integer value formatted with %d; callers in this class pass 1.
        url += String.format("&withoutC=%d", withoutC);
        return this;
    }

    public SingleUrlGetter header() {
        // Fixed flag with no value choice; used by the local player URLs.
        url += String.format("&header=true");
        return this;
    }

    public static String p403playerUrl(Context context) {
        // Bundled-asset player with the logged-in user id; p403LocalPlayerUrl is the same page
        // without userid but with a device-checked pad flag.
        return SingleUrlGetter.Builder().localUrl().userId(LoginRespUtil.getBriretixUserId()).withoutC(1).appType("player").header()
                .androidVersion(BriretixProp.getApp_ver()).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String p403LocalPlayerUrl(Context context) {
        return SingleUrlGetter.Builder().localUrl().withoutC(1).appType("player").header()
                .androidVersion(BriretixProp.getApp_ver()).isAndroidPad().addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String appendRawQuery(String baseUrl, String query) {
        // Null or empty inputs return baseUrl untouched, so a null baseUrl comes back null.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(query)) {
            return baseUrl;
        }
        // Picks the joiner: "a" with "b=1" gives "a?b=1", "a?x=1" gives "a?x=1&b=1", and "a?" or
        // "a?x=1&" gets no extra separator.
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&") && !baseUrl.endsWith("?")) {
                baseUrl += "&";
            }
        } else {
            baseUrl += "?";
        }
        baseUrl += query;
        return baseUrl;
    }

    public static String p403recorder(Context context) {
        // Recorder page on the bundled asset, carrying both user id and login-derived userType.
        return SingleUrlGetter.Builder().localUrl().appType("nativeRecorder").userId(LoginRespUtil.getBriretixUserId())
                .userType().androidVersion(BriretixProp.getApp_ver()).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public SingleUrlGetter shortName() {
        // Sends the OEM value again under the shortName key, next to the oemName already set by
        // the common parameters.
        url += String.format("&shortName=%s", BriretixProp.getOem());
        return this;
    }

    public static String forgetPassword(Context context) {
        // No pad flag is added on this page.
        return SingleUrlGetter.Builder().baseUrl().appType("resetpassword").androidVersion(BriretixProp.getApp_ver()).shortName()
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();

    }

    public static String lessFragmentNew(Context context, boolean isBack) {
        // addShowNativeBack writes showNativeBack=0 or 1 either way, so this page always receives
        // an explicit value.
        return SingleUrlGetter.Builder().localUrl().appType("mycourse").userType().userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).addShowNativeBack(isBack).
                        addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String shopFragmentNew(Context context, String userId, boolean isBack) {
        // The userId argument becomes teacherId; the userid query value comes from the logged-in
        // account, not from the argument.
        return SingleUrlGetter.Builder().localMarketUrl().appType("market").userId(LoginRespUtil.getBriretixUserId())
                .userType().androidVersion(BriretixProp.getApp_ver()).addTeacherId(userId).addWithBack(isBack)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public SingleUrlGetter productId(String productId) {
        // productId is appended unencoded.
        url += String.format("&productId=%s", productId);
        return this;
    }

    public static String shopFragmentNewDetail(Context context, String productId) {
        // Same market start as shopFragmentNew, but targets one product and uses the
        // device-checked pad flag instead of back and teacher options.
        return SingleUrlGetter.Builder().localMarketUrl().appType("market").userId(LoginRespUtil.getBriretixUserId())
                .userType().androidVersion(BriretixProp.getApp_ver()).productId(productId).isAndroidPad()
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String teacherShare(Context context) {
        // The pad flag is device-checked and placed last.
        return SingleUrlGetter.Builder().baseUrl().appType("sharePage").userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).isAndroidPad().toString();
    }

    public static String minibookPreview(Context context, String fileId, String title) {
        // addKeyValue does not encode, so the title is encoded first with Uri.encode, which writes
        // a space as %20 rather than the '+' used by addTitle.
        String minibookPreview = SingleUrlGetter.Builder().baseUrl().appType("minibook").userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).addKeyValue("fileId", fileId).addKeyValue("title", Uri.encode(title))
                .addKeyValue("showHead", "true").androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).isAndroidPad().toString();

        // A pad additionally gets useNativeBack=true after the builder output.
        return DeviceUtil.isPad() ? minibookPreview + "&useNativeBack=true" : minibookPreview;
    }

    public SingleUrlGetter isPhone() {
        // Fixed flag used by teachingFragment.
        url += "&isPhone=true";
        return this;
    }

    public static String teachingFragment(Context context, boolean withBack) {
        // Phone flag is added unconditionally, alongside the login-derived userType.
        return SingleUrlGetter.Builder().localUrl().appType("teachingcenter").isPhone().userType()
                .userId(LoginRespUtil.getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).addWithBack(withBack)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public SingleUrlGetter addKeyValue(String key, String value) {
        // Neither key nor value is encoded, so both must already be URL-safe; getExamUrl and
        // qaListDetail pass plain numbers and words.
        url += String.format("&%s=%s", key, value);
        return this;
    }

    public static String testReporter(Context context, long timestamp, String name, String recordId, int duration) {
        // The values are converted to strings and later URL-encoded by addSuffix; HashMap gives no
        // fixed order, so these keys may appear in any order.
        Map<String, Object> params = new HashMap<>();
        params.put("createTime", String.valueOf(timestamp));
        params.put("name", name);
        params.put("recordId", recordId);
        params.put("duration", String.valueOf(duration));
        return SingleUrlGetter.Builder().localUrl().appType("livereport").userType().userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).isNewWebView()
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).addSuffix(params).toString();
    }

    public static String statisticUrl(Context context, Map<String, Object> params) {
        // No appType call: the page type comes in the params map, which addSuffix encodes and
        // appends before isWindow and the pad flag.
        return SingleUrlGetter.Builder().baseUrl().androidVersion(BriretixProp.getApp_ver())
                .addSuffix(params).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).isAndroidPad().toString();
    }

    /**
     * @param recordId 直播的recordId
     * @return 获取班级统计
     */
    public static String classStatisticsUrl(Context context, String recordId, int selectedGroupId) {
        // classId is stored as an int and turned into text by String.valueOf inside addSuffix.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "classStatistics");
        params.put("recordId", recordId);
        params.put("classId", selectedGroupId);
        return statisticUrl(context, params);
    }


    /**
     * @param fileType      文件类型
     * @param title         标题
     * @param selectedGroup 选中班级ID
     * @param packageId     课件句ID
     * @return 获取课程统计（低版本）
     */
    public static String courseLearnStatisticsUrl(Context context, int fileType, String title, int selectedGroup, int packageId) {
        // Older variant keyed only by class and package; groupId here holds the selected class id.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", selectedGroup);
        params.put("packageId", packageId);
        return statisticUrl(context, params);
    }

    /**
     * @param fileId     文件ID
     * @param dirId      文件夹ID
     * @param fileType   文件类型
     * @param title      标题
     * @param teacherId  选中班级ID
     * @param filegroups 课件组ids
     * @return 获取课程统计（适用于微课，课程）
     */
    public static String courseLearnStatisticsUrl(Context context, String dirId, String fileId, int fileType,
                                                  String title, int teacherId, String filegroups) {
        // groupId is filled from teacherId and xFileGroupId from filegroups; a null filegroups or
        // title is dropped by addSuffix.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("dirId", dirId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", teacherId);
        params.put("xFileGroupId", filegroups);
        return statisticUrl(context, params);
    }

    /**
     * @param fileId     文件ID
     * @param dirId      文件夹ID
     * @param fileType   文件类型
     * @param title      标题
     * @param packageId  课件包旧ID
     * @param teacherId  选中班级ID
     * @param filegroups 课件组ids
     * @return 获取课程统计（适用于新增课程|课件上课）（适用于微课）
     */
    public static String courseLearnStatisticsUrl(Context context, String dirId, String fileId, int fileType,
                                                  String title, int teacherId, String filegroups, int packageId) {
        // Same keys as the previous overload plus packageId.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("dirId", dirId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", teacherId);
        params.put("xFileGroupId", filegroups);
        params.put("packageId", packageId);
        return statisticUrl(context, params);
    }

    /**
     * @param fileId       文件ID
     * @param fileType     文件类型
     * @param title        标题
     * @param selectedClass 选中班级ID
     * @param taskId       任务ID
     * @param packageId    课件包旧ID
     * @param groupId      课件ID
     * @return 获取课程统计（适用于作业批改|练习批改）
     */
    public static String courseLearnStatisticsUrl(Context context, String fileId, int fileType,
                                                  String title, int selectedClass, int taskId, int packageId,
                                                  String groupId) {
        // groupId here holds selectedClass, while the groupId argument is sent as recordFileId.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "courseLearnStatistics");
        params.put("fileId", fileId);
        params.put("fileType", fileType);
        params.put("title", title);
        params.put("groupId", selectedClass);
        params.put("taskId", taskId);
        params.put("packageId", packageId);
        if (groupId != null) {  //适用于作业批改
            params.put("recordFileId", groupId);
        }
        return statisticUrl(context, params);
    }

    public static String weekPaper(Context context) {
        // The pad flag is appended after toString rather than chained.
        String url = SingleUrlGetter.Builder().baseUrl().appType("weeklyreport").userType().userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
        return DeviceUtil.isPad() ? url + PARAM_IS_ANDROID_PAD : url;
    }

    public static String zyFragmentNew(Context context, boolean isBack, String title) {
        // localUrl start, so the token slot is empty when nobody is logged in.
        return SingleUrlGetter.Builder().localUrl().appType("nhomework").userId(LoginRespUtil.getBriretixUserId())
                .userType().androidVersion(BriretixProp.getApp_ver()).addWithBack(isBack).addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String courseFragment(Context context, boolean isback, String title) {
        // androidPad is unconditional here, while showNativeBack follows isback.
        return SingleUrlGetter.Builder().localUrl().appType("mycourse").userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad().addShowNativeBack(isback).addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String homeFragmentS() {
        // Same chain as getHome.
        return SingleUrlGetter.Builder().baseUrl().androidPad().appType("home").toString();
    }

    public static String liveFragmentS(Context context) {
        return SingleUrlGetter.Builder().baseUrl().appType("liveclass").androidPad().androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String shopMarketFragment(Context context, String teacherId, boolean withBack, String title) {
        // Market start as in shopFragmentNew, but with an unconditional pad flag and an optional
        // title.
        return SingleUrlGetter.Builder().localMarketUrl().appType("market").userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad().addTeacherId(teacherId).addWithBack(withBack).addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String studentZyFragment(Context context, boolean isback, String title) {
        // Same page as zyFragmentNew without userType and with an unconditional pad flag.
        return SingleUrlGetter.Builder().localUrl().appType("nhomework").userId(LoginRespUtil.getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver())
                .androidPad().addWithBack(isback).addTitle(title)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String getExamUrl(Context context, int op, String examId) {
        // op is turned into text by concatenation with "".
        SingleUrlGetter singleUrlGetter = SingleUrlGetter.Builder().baseUrl().appType("WebExam").addKeyValue("typeDates", "all").addKeyValue("op", op + "")
                .androidVersion(BriretixProp.getApp_ver()).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context));
        if (DeviceUtil.isPad()) {
            singleUrlGetter.androidPad();
        }
        // examId is sent only for op 1 and a non-empty id; other op values get no examId key.
        if (!TextUtils.isEmpty(examId) && op == 1) {
            singleUrlGetter.addKeyValue("examId", examId);
        }
        return singleUrlGetter.toString();
    }

    public static String tutorFragment(Context context) {
        // Same appType as getTutor with androidVersion and isWindow added.
        return SingleUrlGetter.Builder().baseUrl().appType("newqa").androidPad().androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String replaceUrl(String url) {
        return url.replace("https://loadlocalurl/", "file:///android_asset/new_zy.html");

    }

    public static String testReporter(Context context, String examId) {
        // Built by hand: teachers and assistants get the class report, others the student report,
        // and isAndroidPad is written as an explicit "true" or "false".
        String examReporterTmp = String.format("%sstatic/yxt/?appType=%s&token=%s&examId=%s&isAndroidPad=%s&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                LoginRespUtil.isTeacherOrAssistant() ? "classexamreport" : "stuexamreport",
                HttpConfig.getEncodeToken(),
                examId,
                DeviceUtil.isPad() ? "true" : "false",
                BriretixProp.getApp_ver());
        // If encoding throws, the dhost key is left out and the method carries on with the
        // remaining keys.
        try {
            examReporterTmp += "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (Exception e) {

        }
        examReporterTmp += "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);
        // The assignment inside return yields the final concatenated string.
        return examReporterTmp += "&oemName=" + BriretixProp.getOem();
    }

    public static String studentDoExam(Context context, String examResultId, int status, String examTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "examing");
        map.put("examResultId", examResultId);
        map.put("status", status);
        map.put("studentName", examTitle);
        return SingleUrlGetter.Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).
                isAndroidPad().addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).addSuffix(map).toString();
    }

    public static String examDetail(Context context, String examId) {
        // Hand-built with no dhost and no common parameters other than the oemName added at the
        // end.
        String url = String.format("%sstatic/yxt/?appType=examDetail&token=%s&examId=%s&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                HttpConfig.getEncodeToken(),
                examId,
                BriretixProp.getApp_ver());
        url = url + "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);

        if (DeviceUtil.isPad()) {
            url += PARAM_IS_ANDROID_PAD;
        }
        url += "&oemName=" + BriretixProp.getOem();
        return url;
    }

    public static String addPoint(Context context, String fileId) {
        // Hand-built: the pad flag, userType and userId keys are added only when the device or
        // login state calls for them.
        String url = String.format("%sstatic/yxt/?appType=addPoint&token=%s&fileId=%s&isNewWebView=true&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                HttpConfig.getEncodeToken(),
                fileId, BriretixProp.getApp_ver());

        if (DeviceUtil.isPad()) {
            url += PARAM_IS_ANDROID_PAD;
        }

        if (LoginRespUtil.isTeacherOrAssistant()) {
            // Only teacher or assistant logins are marked; other users get no userType key.
            url += "&userType=t";
        }

        if (LoginRespUtil.getUser() != null) {
            // Skipped when no user is logged in, so the page then receives no userId.
            url += "&userId=" + LoginRespUtil.getUser().getId();
        }

        url += "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);
        return url += "&oemName=" + BriretixProp.getOem();
    }

    public static String evaluateUrl(Context context, int evaluateStatus, HistoryClassEntity.RsBean rs, List<LiveInfoEntity> liveInfoEntities) {
        // A null record gives an empty string rather than a URL.
        if (rs == null) {
            return "";
        }
        HistoryClassEntity.RsBean copy = null;
        try {
            // Further steps work on the result of clone(), not on rs itself.
            copy = (HistoryClassEntity.RsBean) rs.clone();
        } catch (CloneNotSupportedException e) {
            YXTLog.e(TAG, "Clone not supported exception. " + e);
        }
        if (copy == null) {
            // A failed clone also yields an empty string.
            return "";
        }

        // The role type defaults to 0 when no evaluateInfo is present.
        int userRoleType = copy.evaluateInfo != null ? copy.evaluateInfo.getRoleType() : 0;
        // evaluateInfo is cleared before serialization so it is left out of the record JSON; its
        // role type travels separately as userRoleType.
        copy.evaluateInfo = null;
        String record = new Gson().toJson(copy);

        Map<String, Object> map = new HashMap<>();
        map.put("appType", "evaluate");
        map.put("userRoleType", userRoleType);
        // The record JSON is URL-encoded by addSuffix, so its quotes and braces survive as one
        // query value.
        map.put("record", record);
        map.put("evaluateStatus", evaluateStatus);

        if (LoginRespUtil.isTeacherOrAssistant()) {
            map.put("userType", "t");
        }

        if (LoginRespUtil.getUser() != null) {
            map.put("userId", LoginRespUtil.getUser().getId());
        }
        if (liveInfoEntities != null && !liveInfoEntities.isEmpty()) {
            // Only the first live-info entry is serialized; a null or empty list adds no
            // liveClassInfo.
            map.put("liveClassInfo", new Gson().toJson(liveInfoEntities.get(0)));
        }

        return Builder().localUrl().isAndroidPad().androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).addSuffix(map).toString();
    }

    public static String qaListDetail(int qaId, int groupId) {
        // Both ids are turned into text with "" concatenation before the raw appender.
        SingleUrlGetter getter = SingleUrlGetter.Builder().baseUrl().appType("newqaDetail").addKeyValue("groupId", groupId + "").addKeyValue("qaId", qaId + "")
                .androidVersion(BriretixProp.getApp_ver());
        if (DeviceUtil.isPad()) {
            getter.androidPad();
        }
        return getter.toString();
    }

    public static String testCenter(Context context, boolean withBackButton, String title) {
        // The builder output is extended by hand below, so the page's appType comes after
        // isWindow.
        String testCenter = SingleUrlGetter.Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).addWithBack(withBackButton).addTitle(title).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
        // A pad gets isAndroidPad=true; a phone gets withBack=true instead, whatever
        // withBackButton was.
        testCenter = DeviceUtil.isPad() ? testCenter + "&isAndroidPad=true" : testCenter + "&withBack=true";
        testCenter += "&appType=exercise";
        return testCenter + "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);
    }

    public static String aiReporter(Context context, String fileId, String classId) {
        // Hand-built report URL with fixed isHideAllStudent and hasClose flags.
        String examReporterTmp = String.format("%sstatic/yxt/?appType=aiClassReport&token=%s&fileId=%s&classId=%s&isHideAllStudent=1&hasClose=1&androidVersion=%s",
                BriretixProp.getSinglePagePath(),
                HttpConfig.getEncodeToken(),
                fileId,
                classId,
                BriretixProp.getApp_ver());
        try {
            // An encoding failure drops dhost and continues, as in testReporter.
            examReporterTmp += "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (Exception e) {

        }
        // Appends the boolean directly, giving "true" or "false".
        examReporterTmp += "&isAndroidPad=" + DeviceUtil.isPad();
        examReporterTmp += "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);
        return examReporterTmp += "&oemName=" + BriretixProp.getOem();
    }

    /**
     * @return 获取通用网页（适用于微课（视频,直播）,课程）
     */
    public static String webLiveBroadcast(Context context, long subId, long meetingId, boolean isReplay) {
        // Stays empty if anything below throws before the URL is assigned, so callers can receive
        // "".
        String showDetail = "";
        try {
            LoginResp user = LoginRespUtil.getUser();
            String loginName = "";
            String mobile = "";
            String name = "";
            String userType = "";
            // Without a logged-in user all identity fields stay empty strings.
            if(user != null){
                loginName = TextUtils.isEmpty(user.getLoginName()) ? "" : user.getLoginName();
                mobile = TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile();
                name = TextUtils.isEmpty(user.getName()) ? "" : user.getName();
                // Maps the numeric user type to "t", "s" or "a"; any other value becomes an empty
                // string.
                userType = TUserType.TEACHER.getValue() == user.getUserType() ? "t" : TUserType.STUDENT.getValue() == user.getUserType() ? "s" : TUserType.ASSISTANT.getValue() == user.getUserType() ? "a" : "";
            }

            Map<String, Object> map = new HashMap<>();
            map.put("oemName", BriretixProp.getOem());
            map.put("subId", subId);
            map.put("appId", "briretix");
            map.put("meetingId", meetingId);
            map.put("live", 1);
            map.put("isClient", 1);
            map.put("loginName", loginName);
            map.put("mobile", mobile);
            map.put("name", name);
            map.put("androidVersion", BriretixProp.getApp_ver());
            map.put("userType", userType);
            map.put("isPreview", isReplay);
            // Uses the livevideo path as rhost; the map values are encoded by addSuffix and null
            // entries would be skipped.
            showDetail = SingleUrlGetter.Builder().addLocalWeb("new_zy.html", "static/livevideo/").addSuffix(map).toString();
            LoginRespUtil.getToken();
            // The token is added after the suffix by hand rather than through addToken.
            showDetail += String.format("&token=%s", HttpConfig.getEncodeToken());
            if (DeviceUtil.isPad()) {
                showDetail += "&isAndroidPad=true";
            }
            showDetail += "&isWindow=" + OrgSettingUtil.Companion.getInstance().getIsWindow(context);
        } catch (Exception e) {
            // Any exception is logged and the partly built string is returned as it stands.
            YXTLog.e(TAG, "exception: " + e);
        }
        return showDetail;
    }

    /**
     * @return 获取教材url
     */
    public static String getTeachingMaterialUrl(Context context, boolean isEmpty, int nativeOrigin) {
        // addToken receives isEmpty unchanged, so true omits the token; the native-origin code is
        // written only on pads.
        return SingleUrlGetter.Builder().addLocalWeb("new_zy.html")
                .appType(AppType.TEACHING_MATERIAL).addToken(isEmpty).androidVersion(BriretixProp.getApp_ver())
                .isAndroidPad().addNativeOrigin(nativeOrigin).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    /**
     * 加载url时会跳转本地页面模拟url跳转到关联页面
     */
    public SingleUrlGetter addNativeOrigin(int nativeOrigin) {
        // Non-pad devices get no nativeOrigin key at all; callers pass a NativeOriginType value.
        if (DeviceUtil.isPad()) {
            url = url + "&nativeOrigin=" + nativeOrigin;
        }
        return this;
    }

    public SingleUrlGetter addTeacherId(String teacherId) {
        // Appended raw; a null teacherId shows up as the text "null".
        url = url + "&teacherId=" + teacherId;
        return this;
    }

    public SingleUrlGetter addShowNativeBack(boolean isBack) {
        // Writes 0 for false and 1 for true, so the key is present in both cases, unlike
        // addWithBack.
        if (!isBack) {
            url += "&showNativeBack=0";
            return this;
        }
        url += "&showNativeBack=1";
        return this;
    }

    public SingleUrlGetter addWithBack(boolean withBackButton) {
        // false adds nothing, leaving the page's default in effect.
        if (!withBackButton) {
            return this;
        }
        url += "&withBack=1";
        return this;
    }

    public SingleUrlGetter addTitle(String title) {
        // Null or empty titles are skipped.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        try {
            // URLEncoder writes a space as '+', e.g. "My Class" becomes "My+Class".
            url += "&navigationTitle=" + URLEncoder.encode(title, "utf-8");
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encoding failed on addTitle. " + e);
        }
        return this;
    }

    public SingleUrlGetter addIsWindow(int isWindow) {
        // The int from org settings is appended as is, so callers that chain it twice send the key
        // twice.
        url += "&isWindow=" + isWindow;
        return this;
    }

    public SingleUrlGetter addSuffix(Map<String, Object> map) {
        // An empty map leaves url unchanged; a null map throws NullPointerException here.
        if (map.isEmpty()) {
            return this;
        }
        try {
            // Iteration follows the map's own order, which for HashMap is unspecified.
            for (String key : map.keySet()) {
                Object value = map.get(key);
                // Null values are dropped entirely, so the page sees no key rather than an empty
                // value.
                if (value == null) {
                    continue;
                }
                // Keys are only trimmed, values are stringified and URL-encoded; e.g. {"title":
                // "a&b"} appends "&title=a%26b".
                url += String.format("&%s=%s", key.trim(), URLEncoder.encode(String.valueOf(value), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encode url exception. " + e);
        }
        return this;
    }

    public SingleUrlGetter getWebPageUrl(String url, String params) {
        // Replaces url wholesale without common parameters or token; an empty params string leaves
        // a trailing '?', which appType handles.
        this.url = String.format("%s?%s", url, params);
        return this;
    }

    public static String registerAccountUrl() {
        Map<String, Object> map = new HashMap<>();
        // The page type is sent through the encoded suffix instead of appType().
        map.put("appType", SingleUrlGetter.AppType.REGISTER_ACCOUNT);
        return Builder().baseUrl().androidVersion(BriretixProp.getApp_ver())
                .addSuffix(map).toString();
    }

    public static String unregisterPhoneAccountUrl() {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", SingleUrlGetter.AppType.CANCEL_ACCOUNT);
        // Without a logged-in user the phone key is sent empty.
        if (LoginRespUtil.getUser() != null) {
            map.put("phone", LoginRespUtil.getUser().getLoginMobile());
        } else {
            map.put("phone", "");
        }
        return Builder().baseUrl().androidVersion(BriretixProp.getApp_ver())
                .addSuffix(map).toString();
    }

    public static String myWrongQuestion(Context context) {
        // appType is added after the pad flag, so its position in the query follows the version
        // keys.
        return SingleUrlGetter.Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).isAndroidPad()
                .appType(AppType.MY_WRONG_QUESTION).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String studentScoreRecord(Context context) {
        return SingleUrlGetter.Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).isAndroidPad()
                .appType(AppType.SCORE_DETAIL).addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String studentInfo(int groupId, int studentId) {
        // Both ids are ints and are stringified by addSuffix.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("studentId", studentId);
        return SingleUrlGetter.Builder().baseUrl().androidVersion(BriretixProp.getApp_ver()).isAndroidPad()
                .appType(AppType.STUDENT_INFO).addSuffix(map).toString();
    }

    public static String mistakePageUrl(int groupId) {
        // Ends with the private groupId appender rather than the suffix map.
        return Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).isAndroidPad()
                .appType("wrongQuestionBook").groupId(groupId).toString();
    }

    public static String commonWebViewUrl(WebViewParams params) {
        // Page type and extra keys come from WebViewParams; a null map from getParams would fail
        // in addSuffix.
        return Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).isAndroidPad()
                .appType(params.getAppType()).addSuffix(params.getParams()).toString();
    }

    private SingleUrlGetter groupId(int groupId) {
        // Private raw appender used only by mistakePageUrl.
        url += "&groupId=" + groupId;
        return this;
    }

    public static String localPlayer(Context context, String path, String title) {
        // header travels through the map here rather than through header().
        Map<String, Object> map = new HashMap<>();
        map.put("localCache", path);
        map.put("title", title);
        map.put("header", "true");
        // userType is fixed to "s" for this local player.
        return SingleUrlGetter.Builder().localUrl().withoutC(1).androidVersion(BriretixProp.getApp_ver()).isAndroidPad().userType("s")
                .userId(LoginRespUtil.getBriretixUserId()).appType(AppType.LOCAL_PLAYER).addSuffix(map)
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String localPlayer(Context context) {
        // addToken(false) appends the encoded token, and header() adds the header flag.
        return SingleUrlGetter.Builder().addLocalWeb("new_zy.html").addToken(false)
                .withoutC(1).
                        appType(AppType.LOCAL_PLAYER).header().androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString();
    }

    public static String homeworkPlayerUrl(Context context, String fileId, String homeworkId, String title, String zuoyesId) {
        // fileId, homeworkId and title are concatenated raw after toString, so they must already
        // be URL-safe.
        String url = SingleUrlGetter.Builder().baseUrl().appType("nhomeworkplayer").androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).toString() + "&fileId=" + fileId
                + "&homeworkId=" + homeworkId + "&title=" + title + "&isAndroidPad=" + DeviceUtil.isPad();
        // zuoyesId is appended only when non-empty.
        if (!TextUtils.isEmpty(zuoyesId)) {
            url += "&zuoyesId=" + zuoyesId;
        }
        return url;
    }

    public static String answerSheetEditorUrl(Context context, String fileId, String homeworkId) {
        return SingleUrlGetter.Builder().baseUrl().appType("answerSheetEditor").addKeyValue("fileId", fileId)
                .addKeyValue("homeworkId", homeworkId).androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context)).isAndroidPad()
                .toString();
    }

    public static String getOfflineSignInUrl(String params) {
        // No builder: params is appended raw after "&", so the caller supplies an encoded query
        // with no leading separator and gets no common parameters.
        return BriretixProp.getSinglePagePath() + STATIC_YXT_SUFFIX + "?appType=" + SingleUrlGetter.AppType.SIGN_IN + "&" + params;
    }

    public static String g10ShopUrl() {
        // Concatenation with the builder calls toString, then oemName=g10 is added at the very
        // end.
        return Builder().baseUrl().appType("cloudlibraries").userType("s").userId(LoginRespUtil.getBriretixUserId()) + "&oemName=g10";
    }

    public static String getShopPageUrl(String appType) {
        // The caller chooses the page type; identity keys come from the login.
        return SingleUrlGetter.Builder().baseUrl().appType(appType).userId(LoginRespUtil.getBriretixUserId())
                .userType().androidVersion(BriretixProp.getApp_ver()).toString();
    }

    /**
     * @param classId  班级id
     * @param recordId 作业id
     * @param fileId   课程id
     * @return 获取作业详情
     */
    public static String getHomeworkDetail(Context context, int classId, String recordId, String fileId) {
        // groupId is always set; taskId and fileId only when non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", classId);
        if (!TextUtils.isEmpty(recordId)) {
            map.put("taskId", recordId);
        }
        if (!TextUtils.isEmpty(fileId)) {
            map.put("fileId", fileId);
        }

        return SingleUrlGetter.Builder()
                .localUrl()
                .appType(AppType.HOMEWORK_DETAIL)
                .userId(LoginRespUtil.getBriretixUserId())
                .userType()
                .androidVersion(BriretixProp.getApp_ver())
                .addIsWindow(OrgSettingUtil.Companion.getInstance().getIsWindow(context))
                .isAndroidPad()
                .addSuffix(map)
                .toString();
    }

    public static String getVerifyPickupOrder(String orderSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);

        // withBack is fixed on and added after the order number.
        return SingleUrlGetter.Builder()
                .localUrl()
                .appType("selfPickupCheck")
                .addSuffix(map)
                .addWithBack(true)
                .toString();
    }

    public static String getViewLogistics(String orderSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);

        return SingleUrlGetter.Builder()
                .localUrl()
                .appType("logisticsDetail")
                .addSuffix(map)
                .addWithBack(true)
                .toString();
    }

    public static String getGrowSpace(Boolean withBack) {
        // The Boolean is unboxed in addWithBack, so a null argument throws NullPointerException.
        return SingleUrlGetter.Builder()
                .localUrl()
                .appType(AppType.GROW_SPACE)
                .addWithBack(withBack)
                .toString();
    }

    public static String getNetworkDetection(Boolean withBack) {
        // Same unboxing rule for withBack as in getGrowSpace.
        return SingleUrlGetter.Builder()
                .baseUrl()
                .appType("networkCheck")
                .addWithBack(withBack)
                .isAndroidPad()
                .toString();
    }

    public static String getChatWindow() {
        // No version or window keys are added for this page.
        return SingleUrlGetter.Builder()
                .baseUrl()
                .appType("chatWindow")
                .isAndroidPad()
                .toString();
    }

    public static String getThirdParty(String url) {
        Map<String, Object> map = new HashMap<>();
        // A null address becomes "" before the scheme conversion; addSuffix then encodes the whole
        // address as one value so its own query stays intact.
        map.put(EXTRA_URL, UriUtil.toHttpsSchemeForEmbeddedWebView(url == null ? "" : url));

        return SingleUrlGetter.Builder()
                .baseUrl()
                .appType(AppType.THIRD_PARTY)
                .addSuffix(map)
                .isAndroidPad()
                .toString();
    }

    //部分页面需要添加的公共参数
    public void addCommonParams() {
        // Start methods call this right after assigning url; going through addSuffix means oemName
        // is encoded here.
        Map<String, Object> params = new HashMap<>();
        params.put(QUERY_KEY_OEM_NAME, BriretixProp.getOem());
        if (SdkOrgConfigUtil.isUseSdk()) {
            //标识是sdk游客模式登陆，用于H5页面相关操作
            params.put("useInClientSDK", "1");
        }
        // Suffix first, then platform, so platform follows oemName and the SDK flag.
        addSuffix(params);
        addPlatform();
    }

    /**
     * Page type codes passed to appType or placed under "appType" in a suffix map.
     */
    public interface AppType {
        String CANCEL_ACCOUNT = "closeAccountPage";
        String REGISTER_ACCOUNT = "registerPage";
        String MY_WRONG_QUESTION = "myWrongQuestion";
        String SCORE_DETAIL = "scoreDetail";
        String STUDENT_INFO = "studentInfoAnalysis";
        String HOMEWORK_DETAIL = "homeworkDetail";
        String LOCAL_PLAYER = "player";
        String SIGN_IN = "signIn";
        String TEACHING_MATERIAL = "teachingMaterial";
        String THIRD_PARTY = "thirdParty";
        String GROW_SPACE = "growSpace";
    }

    /**
     * Codes for getTeachingMaterialUrl's nativeOrigin argument, written to the query only on pads.
     */
    public interface NativeOriginType {
        /**
         * 外来url不需要处理该参数
         */
        public static final int OTHER = 0;

        /**
         * 授课页面
         */
        public static final int LIVE_CLASS = 1;
    }
}
