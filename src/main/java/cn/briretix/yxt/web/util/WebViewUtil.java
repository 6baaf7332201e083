/*
 * Helpers for WebView pages: they classify URLs, set the mixed-content mode, hand URLs to an
 * external browser, decide how to react to load errors, and rewrite hosts inside URLs.
 * handleWebViewError runs a chain of filters: resource-level prompt checks, Context and Activity
 * state, then the route-switch error codes. It then shows either a short toast in
 * picture-in-picture mode or a dialog whose OK button probes the current and alternate route and
 * stores the winner. sErrorDialogShowingMap is state shared across calls, keyed per Context, so
 * each Context gets at most one prompt at a time. replaceUrlHost delegates to
 * replaceUrlHostWithoutDHost for both the plain and the URL-encoded host.
 */
package cn.briretix.yxt.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.briretix.yxt.commonui.dialog.middle.SimpleDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.response.DomainResp;
import cn.briretix.yxt.http.util.DomainRespUtil;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.network.NetworkUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.web.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class WebViewUtil {
    private static final String TAG = "WebViewUtil";
    /**
     * Joined with "thirdParty" to form the query fragment that isThirdPartyShellUrl looks for.
     */
    private static final String QUERY_APP_TYPE_PREFIX = "appType=";

    /** 用于记录每个 Context 对象当前是否正在显示错误对话框，key 为 Context，value 为是否正在显示对话框 */
    private static final WeakHashMap<Context, Boolean> sErrorDialogShowingMap = new WeakHashMap<>();

    /**
     * Receives the single-page URL read just before the route switch and the URL that was chosen
     * and stored.
     */
    public interface OnRouteSwitchedCallback {
        void onSuccess(String preRouteUrl, String newRouteUrl);
    }

    /**
     * 是否第三方壳链接
     * @param url 当前页面地址
     * @return 是否是第三方壳链接
     */
    public static boolean isThirdPartyShellUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // This is a plain substring match anywhere in the URL, so "?appType=thirdParty" and
            // "?appType=thirdPartyX" both return true.
            return url.contains(QUERY_APP_TYPE_PREFIX + "thirdParty");
        }
    }

    public static void applyMixedContentModeForShellUrl(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        // ALWAYS_ALLOW lets a secure page load plain-http subresources. Every other URL, including
        // null, gets the WebView compatibility mode.
        int mixedContentMode = isThirdPartyShellUrl(url)
                ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        webView.getSettings().setMixedContentMode(mixedContentMode);
    }

    /**
     * Needs both a PDF marker and a download-disposition marker. For example,
     * "a.pdf?response-content-disposition=attachment" is true, while a bare "a.pdf" is false.
     */
    public static boolean isPdfDownloadUrl(String url) {
        if (url == null) {
            return false;
        }
        String lowerUrl = url.toLowerCase();
        // The URL is lowercased first, so an encoded "application%2Fpdf" also matches the
        // lowercase "%2f" form.
        boolean hasPdfType = lowerUrl.contains("application/pdf") || lowerUrl.contains("application%2fpdf");
        boolean hasPdfExtension = lowerUrl.contains(".pdf");
        boolean hasDisposition = lowerUrl.contains("response-content-disposition")
                || lowerUrl.contains("content-disposition")
                || lowerUrl.contains("attachment")
                || lowerUrl.contains("filename=");
        return (hasPdfType || hasPdfExtension) && hasDisposition;
    }

    public static void openFileInBrowser(Activity activity, String url) {
        if (activity == null || url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // A request code of -1 asks for no result. Failures such as a missing handler are
            // logged and not rethrown.
            activity.startActivityIfNeeded(intent, -1);
        } catch (Exception e) {
            YXTLog.e(TAG, e);
        }
    }



    /**
     * 网络错误码 可以尝试切换环境
     */
    private static final int[] ROUTE_SWITCH_ERROR_CODES = new int[] {
            // 域名解析失败
            WebViewClient.ERROR_HOST_LOOKUP,
            // 无法连接服务器
            WebViewClient.ERROR_CONNECT,
            // 读写服务器失败
            WebViewClient.ERROR_IO,
            // 连接超时
            WebViewClient.ERROR_TIMEOUT,
            // SSL 握手失败
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
    };

    // 这些域名的资源加载失败时不弹出网络错误提示
    private static final Set<String> WEB_RESOURCE_NETWORK_PROMPT_IGNORE_HOSTS = new HashSet<>(Arrays.asList(
            "videocloud.cn-hangzhou.log.aliyuncs.com",
            "vod-newplayer.cn-hangzhou.log.aliyuncs.com"
    ));

    /**
     * Returns false as soon as one filter matches: static resource, ignored host, or http URL with
     * an embedded data URI. A null or empty URL passes all three filters and returns true.
     */
    public static boolean shouldPromptNetworkErrorForWebResource(int errorCode, String errorDescription, String failingUrl) {
        if (isLikelyStaticResourceUrl(failingUrl)) {
            return false;
        }
        if (isHostIgnoredForWebResourceNetworkPrompt(failingUrl)) {
            return false;
        }
        if (isMalformedHttpUrlWithEmbeddedDataUri(failingUrl)) {
            return false;
        }
        return true;
    }

    private static boolean isHostIgnoredForWebResourceNetworkPrompt(String failingUrl) {
        if (TextUtils.isEmpty(failingUrl)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(failingUrl);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            // The ignore set holds lowercase hosts, so the parsed host is lowercased with a fixed
            // locale before lookup. Any runtime failure while parsing counts as not ignored.
            return WEB_RESOURCE_NETWORK_PROMPT_IGNORE_HOSTS.contains(host.toLowerCase(Locale.US));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    private static boolean isLikelyStaticResourceUrl(String failingUrl) {
        if (TextUtils.isEmpty(failingUrl)) {
            return false;
        }
        String u = failingUrl.toLowerCase();
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        int hash = u.indexOf('#');
        if (hash >= 0) {
            u = u.substring(0, hash);
        }
        return u.endsWith(".jpg")
                || u.endsWith(".jpeg")
                || u.endsWith(".png")
                || u.endsWith(".webp")
                || u.endsWith(".gif")
                || u.endsWith(".bmp")
                || u.endsWith(".svg")
                || u.endsWith(".ico")
                || u.endsWith(".blob")
                || u.endsWith(".ttf")
                || u.endsWith(".otf")
                || u.endsWith(".woff")
                || u.endsWith(".woff2")
                || u.endsWith(".mp4")
                || u.endsWith(".m4v")
                || u.endsWith(".webm")
                || u.endsWith(".mp3")
                || u.endsWith(".m4a")
                || u.endsWith(".aac")
                || u.endsWith(".wav")
                || u.endsWith(".flac")
                || u.endsWith(".css")
                || u.endsWith(".js")
                || u.endsWith(".json")
                || u.endsWith(".txt")
                || u.endsWith(".xml");
    }

    private static boolean isMalformedHttpUrlWithEmbeddedDataUri(String failingUrl) {
        if (TextUtils.isEmpty(failingUrl)) {
            return false;
        }
        int dataIndex = failingUrl.indexOf("data:");
        // An index of 0 means the URL itself starts with "data:", and -1 means the marker is
        // absent. Neither case counts, so only a URL with text before "data:" goes on to the
        // prefix check.
        if (dataIndex <= 0) {
            return false;
        }
        String prefix = failingUrl.substring(0, dataIndex);
        return prefix.startsWith("http://") || prefix.startsWith("https://");
    }

    /**
     * 当前网络错误码允许切换通道
     */
    private static boolean shouldSwitchRoute(int errorCode, String description) {
        // ERR_CONNECTION_ABORTED / ERR_CONNECTION_RESET 不走线路切换
        if (errorCode == WebViewClient.ERROR_CONNECT && description != null
                && (description.contains("ERR_CONNECTION_ABORTED") || description.contains("ERR_CONNECTION_RESET"))) {
            return false;
        }
        // A linear scan over the five listed error codes. Any other code returns false.
        for (int code : ROUTE_SWITCH_ERROR_CODES) {
            if (code == errorCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示网络错误对话框
     * 1.画中画模式下只显示网络错误提示
     * @param context 上下文
     * @param errorCode 错误码
     * @param description 错误描述
     */
    public static void handleWebViewError(Context context, int errorCode, String description,
                                          final OnRouteSwitchedCallback callback, String failingUrl) {
        // Resource errors filtered out here are only logged, and no toast or dialog follows.
        if (!shouldPromptNetworkErrorForWebResource(errorCode, description, failingUrl)) {
            YXTLog.d(TAG, "handleWebViewError: skip prompt, code=" + errorCode + ", url=" + failingUrl);
            return;
        }
        // 检查 Context 是否为 null
        if (context == null) {
            YXTLog.e(TAG, "handleWebViewError: context is null");
            return;
        }
        
        // 检查 Activity 是否正在 finish 或已 destroy
        // 如果当前 Context 是 Activity，在进行下面的逻辑时需要避免这些状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                YXTLog.e(TAG, "handleWebViewError: activity is finishing");
                return;
            }
            if (activity.isDestroyed()) {
                YXTLog.e(TAG, "handleWebViewError: activity is destroyed");
                return;
            }
        }
        // Errors that don't qualify for a route switch end silently, without any toast or dialog.
        if (!shouldSwitchRoute(errorCode, description)) {
            return;
        }
        // 检查当前 Context 是否是 Activity，只有 Activity.isInPictureInPictureMode 才能正确判断
        // 当应用处于画中画模式下时只显示网络错误提示
        boolean isInPipMode = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            isInPipMode = activity.isInPictureInPictureMode();
        }
        if (isInPipMode) {
            // The read and the write share one synchronized block, so concurrent errors for the
            // same Context produce only one toast.
            synchronized (sErrorDialogShowingMap) {
                Boolean isShowing = sErrorDialogShowingMap.get(context);
                if (isShowing != null && isShowing) {
                    return;
                }
                sErrorDialogShowingMap.put(context, true);
            }
            YXTLog.i(TAG, "handleWebViewError: show network toast, code=" + errorCode + ", url=" + failingUrl);
            ToastUtil.showShort(context, R.string.network_failed);
            // Posted on the main looper: the flag clears 20000 ms later. Further
            // picture-in-picture errors for this Context within that window are dropped.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                synchronized (sErrorDialogShowingMap) {
                    sErrorDialogShowingMap.put(context, false);
                }
            }, 20000L);
            return;
        }
        // This block only reads the flag. It is set to true just before show(), and the dismiss
        // listener resets it, so the next error after dismissal can show a new dialog.
        synchronized (sErrorDialogShowingMap) {
            Boolean isShowing = sErrorDialogShowingMap.get(context);
            if (isShowing != null && isShowing) {
                YXTLog.d(TAG, "handleWebViewError: error dialog is already showing, skip");
                return;
            }
        }
        SimpleDialog simpleDialog = new SimpleDialog(context, R.string.tip, R.string.network_failed_retry, R.string.commonui_ok);
        simpleDialog.setTips(R.string.network_failed);
        simpleDialog.setOnDismissListener(dialog -> {
            synchronized (sErrorDialogShowingMap) {
                sErrorDialogShowingMap.put(context, false);
            }
        });
        simpleDialog.setOnClickListener(new SimpleDialog.OnClickListener() {
            @Override
            public void onOk(SimpleDialog dialog) {
                // The single-page URL stored right now, which is compared below with the primary
                // route to pick the alternate route.
                String preConfigSinglePage = SpUtil.INSTANCE.getSinglePage();
                String mainUrl;
                String backupsUrl;

                DomainResp domainResp = DomainRespUtil.getDomainResp();
                // Without domain data there is no route to try, so OK only logs and the dialog's
                // dismissal still clears the flag.
                if(domainResp == null || domainResp.rhost == null){
                    YXTLog.e(TAG, "handleWebViewError: domainResp or rhost is null");
                    return;
                }

                // 当前使用主线路且存在备用线路时切到备用线路，否则切回主线路
                if(preConfigSinglePage != null && preConfigSinglePage.equals(domainResp.rhost + "/")
                        && domainResp.rhost2 != null){
                    backupsUrl = domainResp.rhost2;
                } else {
                    backupsUrl = domainResp.rhost;
                }
                // A trailing slash is appended so the alternate route has the same form as the
                // stored page that was compared against rhost + "/".
                backupsUrl = backupsUrl.endsWith("/") ? backupsUrl : backupsUrl + "/";

                if(preConfigSinglePage != null){
                    mainUrl = preConfigSinglePage;
                    // Probes the current page against the alternate route. The success lambda gets
                    // the selected URL, stores it through EnvUtil.updateSinglePage, and reports it
                    // to the callback.
                    NetworkUtil.detectAndSelectRoute(mainUrl, backupsUrl, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            YXTLog.i(TAG, "selete single page: " + s);
                            // Read again inside the callback, before the update, so the callback
                            // receives the value stored at the moment of switching.
                            String currentSinglePage = SpUtil.INSTANCE.getSinglePage();
                            EnvUtil.updateSinglePage(s, true);
                            if(callback != null){
                                callback.onSuccess(currentSinglePage, s);
                            }
                            return null;
                        }
                    }, new Function0<Unit>() {
                        // A failed probe is ignored: nothing is stored and the callback is not
                        // invoked.
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    });
                }else {
                    // With no stored single page there is no current route to compare, so no probe
                    // runs.
                    YXTLog.e(TAG, "mainUrl or backupUrl is null");
                }
            }

            @Override
            public void onCancel(SimpleDialog dialog) {

            }
        });
        // Marked as showing right before show(), so later errors for this Context are skipped
        // until the dialog is dismissed.
        synchronized (sErrorDialogShowingMap) {
            sErrorDialogShowingMap.put(context, true);
        }
        YXTLog.i(TAG, "handleWebViewError: show network dialog, code=" + errorCode + ", url=" + failingUrl);
        simpleDialog.show();
    }

    /**
     * 替换 URI 中的域名
     *
     * @param url             原始路径
     * @param originalAddress 请求的原始域名
     * @param targetAddress   目标域名
     * @return 新的 url，如果原始 url 不包含原始域名或者 url 不合法则返回原始路径。
     */
    public static String replaceUrlHost(String url, String originalAddress, String targetAddress) {
        // The raw host is replaced first, then its URL-encoded form. For example, "a.com:8080" is
        // also matched as "a.com%3A8080" inside query values.
        String newURI = url;
        // if the url include the address, replace the address
        if (newURI.contains(originalAddress)) {
            // replace the address, keeping the "dhost" parameters
            newURI = WebViewUtil.replaceUrlHostWithoutDHost(newURI, originalAddress, targetAddress);
        }
        try {
            // the url may also contain the URL-encoded address
            String codeOriginAdd = URLEncoder.encode(originalAddress, "utf-8");
            String codeTargetAdd = URLEncoder.encode(targetAddress, "utf-8");
            if (newURI.contains(codeOriginAdd)) {
                // replace the encoded address, keeping the "dhost" parameters
                newURI = WebViewUtil.replaceUrlHostWithoutDHost(newURI, codeOriginAdd, codeTargetAdd);
            }
        } catch (Exception e) {
            // An encoding failure leaves the result of the plain replacement in place.
            YXTLog.e(TAG, "URL error: " + e.getMessage());
        }

        // Comparing against the input also catches a URL that contained neither form of the
        // address.
        if (newURI.equals(url)) {
            YXTLog.e(TAG, "URL no mach");
        }
        return newURI;
    }

    /**
     * 替换 URI 中的域名
     * 注意：该方法会跳过 dhost 参数
     *
     * @param url                 原始路径
     * @param currentIp           请求的原始域名
     * @param replaceCurrentIpTag 目标域名
     * @return 新的 url，如果原始 url 不包含原始域名或者 url 不合法则返回原始路径。
     */
    public static String replaceUrlHostWithoutDHost(String url, String currentIp, String replaceCurrentIpTag) {
        // An empty url or an empty original address returns the input unchanged, so an empty
        // string is never replaced.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(currentIp)) {
            return url;
        }

        //替换时需要保留的dhost参数
        final String dhostParam = "dhost=" + currentIp;
        //创建用于在replace时候替换的dhost占位符
        final String dhostParamHolder = "##DHOST_PLACEHOLDER_" + System.currentTimeMillis() + "##";

        String replaceDest = url;
        try {
            //替换时需要保留的dhost参数，为currentIp的URL编码后的ip
            String dhostEncodedParam = "dhost=" + URLEncoder.encode(currentIp, "utf-8");
            //创建用于在replace时候替换的dhost占位符，为currentIp的URL编码后的ip
            String dhostEncodedParamHolder = "##DHOST_PLACEHOLDER_ENCODED_" + System.currentTimeMillis() + "##";

            //先把dhost参数替换为占位符，再替换域名
            replaceDest = replaceDest.replace(dhostParam, dhostParamHolder);
            replaceDest = replaceDest.replace(dhostEncodedParam, dhostEncodedParamHolder);
            // Replaces every remaining occurrence, not just the one in the authority part.
            replaceDest = replaceDest.replace(currentIp, replaceCurrentIpTag);

            // The placeholders are restored in the same order they were inserted, which brings
            // back the original dhost values.
            replaceDest = replaceDest.replace(dhostParamHolder, dhostParam);
            replaceDest = replaceDest.replace(dhostEncodedParamHolder, dhostEncodedParam);

            if (!replaceDest.equals(url)) {
                YXTLog.i(TAG, "Old url: " + url + ", New url: " + replaceDest);
            } else {
                YXTLog.e(TAG, "URL no match");
            }
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "URL error: " + e.getMessage());
        }

        return replaceDest;
    }
}
