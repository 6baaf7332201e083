/*
 * Wraps one of two web engines behind WebViewInterface: the platform android.webkit.WebView or the
 * X5 WebView from com.tencent.smtt.sdk. init picks the engine from a stored switch, the
 * live/playback mode and the default user agent's "Chrome/" major version, and stores the choice
 * in isSystemCore. Later calls branch on that flag or on which engine field is non-null. Callers
 * are expected to call isLiving, then init, then getWebView, then settings such as setProperty,
 * and then loadUrl, which attaches the clients and starts the load. Page events reach the caller
 * through the optional Listener, and fullscreen video state lives in the public fields at the end
 * of the class.
 */
package com.briretix.student.lib.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.plasoliveclassandroidsdk.WebViewInterface;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * @see com.briretix.plasoliveclassandroidsdk.WebViewInterface
 */
public class WebViewWrapper implements WebViewInterface {

    /**
     * Tag for every YXTLog call in this class, including those inside the anonymous clients.
     */
    private static final String TAG = WebViewWrapper.class.getCanonicalName();

    /**
     * Root view inflated by getWebView and returned again on later calls; it is the same object as
     * whichever engine field was set.
     */
    public View view;
    /**
     * Set to true by either engine's onPageFinished callback.
     */
    public boolean isLoadFinish = false;
    private WebView tbsWebview;
    private android.webkit.WebView webView;
    /**
     * Engine choice: true means the platform WebView, false means X5. It starts as true and is
     * overwritten in init, so getWebView calls made before init inflate the platform layout.
     */
    public boolean isSystemCore = true;

    /**
     * Set through isLiving(boolean); it decides which user-agent version threshold and which
     * manufacturer check isSystemCore() applies.
     */
    private boolean mIsLiving = false;


    // 直播时使用系统内核要求的Chrome版本下限
    public static final int CHROME_VERSION_LIVE = 63;
    // 回放时使用系统内核要求的Chrome版本下限
    public static final int CHROME_VERSION_PLAYER = 78;

    /**
     * The first call decides the engine for the life of this wrapper. Once view is cached, later
     * changes to isSystemCore are not reflected here. Only the field matching the chosen engine is
     * assigned, and the other stays null.
     */
    public View getWebView() {
        if (view != null) {
            return view;
        }

        YXTLog.i("WebViewWrapper", "getWebView: " + isSystemCore);
        // Both layouts are inflated with the application context, not the activity. Each layout's
        // root must be the matching WebView class, or the cast throws ClassCastException.
        if (isSystemCore) {
            view = View.inflate(MainApplication.getApplication().getApplicationContext(), R.layout.view_webview, null);
            webView = (android.webkit.WebView) view;
        } else {
            view = View.inflate(MainApplication.getApplication().getApplicationContext(), R.layout.tbs_webview, null);
            tbsWebview = (WebView) view;
        }
        return view;
    }

    /**
     * true的时候，表示启用系统内核
     */
    private boolean isSystemCore() {
        // A stored "webview_switch" value of 0 or more overrides everything else: 0 selects the
        // platform engine, and any positive value selects X5. The default of -1 means no override,
        // so the choice falls through to the mode-based version checks.
        int webview_switch = SpUtil.INSTANCE.getIntBriretix("webview_switch", -1);
        if (webview_switch >= 0) {
            return webview_switch == 0;
        }
        // During live sessions the platform engine needs a version above 63, and the device must
        // not report the manufacturer tested in isMIUI. Playback only needs a version above 78.
        if (mIsLiving) {
            return !isMIUI() && isSystemCore(CHROME_VERSION_LIVE);
        }
        return isSystemCore(CHROME_VERSION_PLAYER);
    }

    /**
     * 系统内核是否可用，直播是63，回放是78
     **/
    public boolean isSystemCore(int defaultChromeVersion) {
        // Reports true when mActivity is null, when X5 failed to initialise, when the parsed major
        // version is strictly above the threshold, or when anything throws. It reports false only
        // when X5 is ready and the user agent is either too old or has no "Chrome/" token.
        try {
            if (mActivity == null) {
                return true;
            }
            // A temporary platform WebView is created only to read its default user agent, and it
            // is destroyed straight away. This needs an activity context, which is why the method
            // returns early when mActivity is null.
            android.webkit.WebView wv = new android.webkit.WebView(mActivity);
            String coreInfo = wv.getSettings().getUserAgentString();
            wv.destroy();
            YXTLog.d(TAG, "内核信息：" + coreInfo);
            boolean isSystemCore;
            if (!MainApplication.getApplication().isInitX5Succ) {
                // X5未初始化成功时使用系统内核
                isSystemCore = true;
            } else if (coreInfo.contains("Chrome/")) {
                // Example: for a user agent containing "Chrome/78.0.3904.108 Mobile", splitting on
                // "Chrome/" and taking index 1 gives "78.0.3904.108 Mobile". The whitespace split
                // then gives "78.0.3904.108", and the dot split gives "78". A non-numeric result
                // makes parseInt throw, which the catch turns into true.
                String CHROME_VERSION = coreInfo.split("Chrome/")[1].split("\\s")[0].split("\\.")[0];
                // The comparison is strict. Version 78 passes the live threshold of 63 but not the
                // playback threshold of 78.
                isSystemCore = Integer.parseInt(CHROME_VERSION) > defaultChromeVersion;
            } else {
                isSystemCore = false;
            }
            return isSystemCore;
        } catch (Exception e) {
            YXTLog.e(TAG, e);
            return true;
        }
    }

    /**
     * Must run after getWebView. When webView is null the else branch dereferences tbsWebview, so
     * calling this before inflation throws NullPointerException.
     */
    public void setProperty() {
        if (webView != null) {
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            // A text zoom of 100 makes page text ignore the system font-size setting; setFontSize
            // can change it later.
            webView.getSettings().setTextZoom(100);
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setUseWideViewPort(true);
            String ua = webView.getSettings().getUserAgentString();
            ua = addTabletInUserAgent(ua);
            // The user-agent suffix is a tab followed by "/briretix platform=" and the raw OEM
            // value. The X5 branch below instead maps the OEM value to either "ai" or "briretix".
            ua = ua + "\t/briretix platform=" + BriretixProp.getOem();
            webView.getSettings().setUserAgentString(ua);
            // Removes three JavaScript interface names from the page's scope, in both branches.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } else {
            tbsWebview.getSettings().setAllowFileAccess(true);
            tbsWebview.getSettings().setAllowContentAccess(true);
            tbsWebview.getSettings().setAllowFileAccessFromFileURLs(false);
            tbsWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            tbsWebview.getSettings().setTextZoom(100);
            tbsWebview.getSettings().setSavePassword(false);
            tbsWebview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            tbsWebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
            tbsWebview.getSettings().setUseWideViewPort(true);
            String ua = tbsWebview.getSettings().getUserAgentString();
            ua = addTabletInUserAgent(ua);
            ua = ua + "\t/briretix platform=" + (TextUtils.equals(BriretixProp.getOem(), "ai") ? "ai" : "briretix");
            tbsWebview.getSettings().setUserAgentString(ua);
            tbsWebview.removeJavascriptInterface("searchBoxJavaBridge_");
            tbsWebview.removeJavascriptInterface("accessibility");
            tbsWebview.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Percent text zoom, where 100 is normal size. Like setProperty, it falls back to tbsWebview
     * whenever webView is null.
     */
    public void setFontSize(int size) {
        if (webView != null) {
            webView.getSettings().setTextZoom(size);
        } else {
            tbsWebview.getSettings().setTextZoom(size);
        }
    }

    /**
     * Tears down whichever engine exists and nulls its field. The cached view is left as it is.
     * The platform view first loads about:blank, pauses and removes its children before destroy.
     */
    @Override
    public void destroy() {
        if (tbsWebview != null) {
            tbsWebview.destroy();
            tbsWebview = null;
        }
        if (webView != null) {
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The listener may be set before init; init calls onCompleted on it synchronously.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Activity used for the engine probe, fullscreen video, asset access, toasts and starting
     * external intents. Most callbacks dereference it without a null check, so init must run
     * before any page loads.
     */
    public Activity mActivity;

    /**
     * Depends on mIsLiving being set already, because isSystemCore() reads it here and the result
     * is not recomputed later.
     */
    public void init(Activity activity) {
        this.mActivity = activity;
        isSystemCore = isSystemCore();
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * The requested value is ANDed with the app's FLAG_DEBUGGABLE bit. For example, passing true
     * in a non-debuggable build still disables debugging. The static setter of the chosen engine
     * is used.
     */
    public void setWebContentsDebuggingEnabled(boolean on) {
        on = on && (MainApplication.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isSystemCore){
            android.webkit.WebView.setWebContentsDebuggingEnabled(on);
        }else {
            WebView.setWebContentsDebuggingEnabled(on);
        }
    }



    /**
     * Branches on isSystemCore rather than on null checks, so the matching engine must already be
     * inflated.
     */
    public void setDomStorageEnabled(boolean flag) {
        if (isSystemCore) {
            webView.getSettings().setDomStorageEnabled(flag);
        } else {
            tbsWebview.getSettings().setDomStorageEnabled(flag);
        }
    }

    /**
     * The platform branch applies the flag for JavaScript. Both branches also force DOM storage
     * on.
     */
    public void setJavaScriptEnabled(boolean flag) {
        if (isSystemCore) {
            webView.getSettings().setJavaScriptEnabled(flag);
            webView.getSettings().setDomStorageEnabled(true);
        } else {
            tbsWebview.getSettings().setDomStorageEnabled(true);
            tbsWebview.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Installs fresh chrome and page clients on the chosen engine before each load. Calling it
     * again replaces the earlier clients. If the chosen engine is not inflated yet, nothing
     * happens.
     */
    @Override
    public void loadUrl(String url) {
        YXTLog.d(TAG, "WebViewWrapper.loadUrl:" + url);
        //region .isSystemCore 普通android.webkitWebView
        if (isSystemCore) {
            if (webView != null) {
                // Page title arrival also fires listener.onPageFinished, so one load can report
                // onPageFinished more than once.
                webView.setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onReceivedTitle(android.webkit.WebView view, String title) {
                        if (listener != null) {
                            listener.onPageFinished();
                        }
                        super.onReceivedTitle(view, title);
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        request.grant(request.getResources());
                    }

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        YXTLog.d(TAG, consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }

                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        if (myCustomView != null) {
                            onHideCustomView();
                            callback.onCustomViewHidden();
                            return;
                        }

                        // Saves the current system UI flags and the requested orientation so
                        // onHideCustomView can restore them.
                        myCustomView = view;
                        mOriginalSystemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
                        mOriginalOrientation = mActivity.getRequestedOrientation();
                        myCallBack = callback;
                        ((FrameLayout) mActivity.getWindow().getDecorView()).addView(myCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        // Phones are forced to sensor landscape for fullscreen video; tablets keep
                        // their orientation. The broadcast lets other components react.
                        if (!MainApplication.getApplication().isPad()) {
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                        mActivity.sendBroadcast(new Intent("go_to_landspace"));
                    }

                    @Override
                    public void onHideCustomView() {
                        ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(myCustomView);
                        // The original orientation is restored first, then phones are forced to
                        // portrait, so on a phone the final orientation is always portrait.
                        myCustomView = null;
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                        mActivity.setRequestedOrientation(mOriginalOrientation);
                        if (myCallBack != null) {
                            myCallBack.onCustomViewHidden();
                        }
                        myCallBack = null;
                        if (!MainApplication.getApplication().isPad()) {
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        mActivity.sendBroadcast(new Intent("go_to_normal"));
                    }
                });
                // Serves local package files and the bundled font, and routes navigations; every
                // other request goes to the default handling.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();
                        String uriString = uri.getPath();
                        // Only request paths containing the app's package name are considered for
                        // local serving.
                        if (uriString != null && uriString.contains(MainApplication.getApplication().getPackageName())) {
                            // Returns null unless the canonical path still contains the package
                            // name as a whole path segment.
                            File file = resolvePackageFile(uriString);
                            // The MIME type is guessed from the file extension and can be null for
                            // unknown extensions. The response always declares UTF-8.
                            String contentType = URLConnection.getFileNameMap().getContentTypeFor(uriString);
                            YXTLog.i(TAG, "SystemCore shouldInterceptRequest: " + uriString + ", " + contentType);
                            // A missing file, or a FileNotFoundException, falls through to the
                            // font check and then to default handling. No error response is
                            // produced.
                            if (file != null && file.exists()) {
                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(file);
                                    return new WebResourceResponse(contentType,"UTF-8",inputStream);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Any URL containing this font token is answered from the app assets with
                        // type font/otf. An IOException falls through to default handling.
                        if (uri.toString().contains("yxt-font://SourceHanSansSC-Regular.otf")) {
                            try {
                                InputStream is = mActivity.getAssets().open("fonts/SourceHanSansSC-Regular.otf");
                                return new WebResourceResponse("font/otf", "UTF-8", is);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                        YXTLog.d(TAG, url);

                        // Navigations containing "../../" are swallowed. Paths under
                        // "/data/user/0/" are also swallowed unless they contain this app's
                        // package name, in which case they continue to the checks below.
                        if (url.contains("../../")) {
                            return true;
                        } else if (url.contains("/data/user/0/") && url.contains(mActivity.getPackageName())){
                            //前面判断用户切换的问题(判断包名)
                        } else if (url.contains("/data/user/0/")){
                            return true;
                        }
                        // http, https and file URLs are reloaded in the same view so that a
                        // Referer header taken from the OEM server setting can be added.
                        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file://")) {

                            Map extraHeaders = new HashMap();
                            extraHeaders.put("Referer", BriretixProp.getOem_server());
                            if (url.contains("https://loadlocalurl/")) {
                                view.loadUrl(SingleUrlGetter.replaceUrl(url), extraHeaders);
                            } else {
                                view.loadUrl(url, extraHeaders);
                            }
                            return true;
                        }

                        try {
                            // Any other scheme is parsed as an intent: URI. The BROWSABLE category
                            // is added, and component and selector are cleared, so only the URI's
                            // action and data can pick the target activity. startActivityIfNeeded
                            // is then called with request code -1.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // 重要
                            mActivity.startActivityIfNeeded(intent,-1);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            // No matching activity shows the web_ali_pay_error toast, and any
                            // other failure shows web_pay_error.
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, mActivity.getString(R.string.web_ali_pay_error));
                            e.printStackTrace();
                        } catch (Exception e) {
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, mActivity.getString(R.string.web_pay_error));
                            e.printStackTrace();
                        }
                        // Every path through this method returns true, so the engine never
                        // performs a navigation on its own.
                        return true;
                    }

                    @Override
                    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public void onReceivedError(android.webkit.WebView webView, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(webView, request, error);
                        YXTLog.e(TAG, "Using systemCore loading failed: " + request.getUrl().toString() + " , errorCode: " + error.getErrorCode()+ " , description"+error.getDescription());
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        // Marks the load finished and notifies the listener. The console.log calls
                        // before and after the super call only mark the order of these steps in
                        // the page console.
                        isLoadFinish = true;
                        view.evaluateJavascript("console.log('SystemCore onPageFinished')", null);
                        if (listener != null) {
                            listener.onPageFinished();
                        }
                        super.onPageFinished(view, url);
                        view.evaluateJavascript("console.log('SystemCore onPageFinished2')", null);
                    }

                    @Override
                    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                        // Makes the page background transparent at the start of each load, on the
                        // platform engine only.
                        view.setBackgroundColor(0x00000000);
                        view.evaluateJavascript("console.log('SystemCore onPageStarted')", null);
                        super.onPageStarted(view, url, favicon);
                        view.evaluateJavascript("console.log('SystemCore onPageStarted2')", null);
                        if (listener != null) {
                            listener.onPageStart();
                        }
                    }
                });
                // Loads the initial URL without the Referer header; the header is only added to
                // later navigations that go through shouldOverrideUrlLoading.
                webView.loadUrl(url);
            }
        } else if (tbsWebview != null) {
            //endregion
            //region .tsb 内核
            tbsWebview.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                // The X5 client mirrors the platform one. It has no onPermissionRequest override
                // and stores its fullscreen callback in mCustomViewCallback rather than
                // myCallBack.
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onReceivedTitle(view, title);
                }

                @Override
                public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                    YXTLog.d(TAG, consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    // Same re-entry rule as the platform client: a second show request hides the
                    // current view and rejects the new one.
                    if (myCustomView != null) {
                        onHideCustomView();
                        callback.onCustomViewHidden();
                        return;
                    }
                    myCustomView = view;
                    mOriginalSystemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
                    mOriginalOrientation = mActivity.getRequestedOrientation();
                    mCustomViewCallback = callback;
                    ((FrameLayout) mActivity.getWindow().getDecorView()).addView(myCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if (!MainApplication.getApplication().isPad())
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    mActivity.sendBroadcast(new Intent("go_to_landspace"));
                }

                @Override
                public void onHideCustomView() {
                    ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(myCustomView);
                    myCustomView = null;
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                    mActivity.setRequestedOrientation(mOriginalOrientation);
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                    }
                    mCustomViewCallback = null;
                    if (!MainApplication.getApplication().isPad()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_normal"));
                }

            });
            // Same local-file, font and navigation rules as the platform client, built on the X5
            // request and response types.
            tbsWebview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String uriString = uri.getPath();
                    if (uriString != null && uriString.contains(MainApplication.getApplication().getPackageName())) {
                        File file = resolvePackageFile(uriString);
                        String contentType = URLConnection.getFileNameMap().getContentTypeFor(uriString);
                        YXTLog.d(TAG, "shouldInterceptRequest: " + uriString + ", " + contentType);
                        if (file != null && file.exists()) {
                            InputStream inputStream = null;
                            try {
                                inputStream = new FileInputStream(file);
                                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(contentType, "UTF-8", inputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (uri.toString().contains("yxt-font://SourceHanSansSC-Regular.otf")) {
                        try {
                            InputStream is = mActivity.getAssets().open("fonts/SourceHanSansSC-Regular.otf");
                            return new com.tencent.smtt.export.external.interfaces.WebResourceResponse("font/otf", "UTF-8", is);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    YXTLog.d(TAG, s);

                    // Same path filters as the platform client: "../../" is dropped, and
                    // "/data/user/0/" paths pass only when they name this package.
                    if (s.contains("../../")) {
                        return true;
                    } else if (s.contains("/data/user/0/") && s.contains(mActivity.getPackageName())){
                        //前面判断用户切换的问题(判断包名)
                    } else if (s.contains("/data/user/0/")){
                        return true;
                    }
                    if (s.startsWith("http:") || s.startsWith("https:") || s.startsWith("file://")) {


                        // Unlike the platform client, no loadlocalurl rewrite is applied here.
                        Map extraHeaders = new HashMap();
                        extraHeaders.put("Referer", BriretixProp.getOem_server());
                        webView.loadUrl(s, extraHeaders);
                        return true;
                    }

                    try {
                        Intent intent = Intent.parseUri(s,Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // 重要
                        mActivity.startActivityIfNeeded(intent,-1);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        YXTLog.e(TAG, e);
                        ToastUtil.showShort(mActivity, mActivity.getString(R.string.web_ali_pay_error));
                        e.printStackTrace();
                    } catch (Exception e) {
                        YXTLog.e(TAG, e);
                        ToastUtil.showShort(mActivity, mActivity.getString(R.string.web_pay_error));
                        e.printStackTrace();
                    }
                    // As in the platform client, every path returns true.
                    return true;
                }


                @Override
                public void onPageFinished(WebView webView, String s) {
                    // Same completion handling as the platform client; this engine's background is
                    // not made transparent.
                    isLoadFinish = true;
                    webView.evaluateJavascript("console.log('onPageFinished')", null);
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onPageFinished(webView, s);
                    webView.evaluateJavascript("console.log('onPageFinished2')", null);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    webView.evaluateJavascript("console.log('onPageStarted')", null);
                    super.onPageStarted(webView, s, bitmap);
                    webView.evaluateJavascript("console.log('onPageStarted2')", null);
                    if (listener != null) {
                        listener.onPageStart();
                    }
                }

                @Override
                public void onReceivedError(WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    YXTLog.e(TAG, "tbs loading failed: " + request.getUrl().toString() + " , errorCode: " + error.getErrorCode()+ ", description: "+error.getDescription());
                }
            });
            // Both this log and the first line of loadUrl record the URL for X5 loads.
            YXTLog.d(TAG,"tbsWebview loadUrl: "+url);
            tbsWebview.loadUrl(url);
        }
        //endregion
    }

    /**
     * Branches on isSystemCore without a null check, so the chosen engine must be inflated before
     * interfaces are added. Add them before loadUrl so the page sees them when it starts.
     */
    @Override
    public void addJavascriptInterface(Object javascriptInterface, String javascriptInterfaceInterfaceName) {
        if (isSystemCore) {
            webView.addJavascriptInterface(javascriptInterface, javascriptInterfaceInterfaceName);
        } else {
            tbsWebview.addJavascriptInterface(javascriptInterface, javascriptInterfaceInterfaceName);
        }
    }

    @Override
    public View getView() {
        // Inflates the engine on first use, following the same caching rule as getWebView.
        return getWebView();
    }

    /**
     * Returns the platform engine's fullscreen callback only. The X5 callback is held in
     * mCustomViewCallback.
     */
    public WebChromeClient.CustomViewCallback getMyCallBack() {
        return myCallBack;
    }

    public View getMyCustomView() {
        return myCustomView;
    }

    /**
     * Drops the reference without removing the view from the decor view. The next onShowCustomView
     * then takes the show path instead of the hide-and-reject path.
     */
    public void reSetMyCustomView() {
        myCustomView = null;
    }

    @Override
    public void evaluateJavascript(String jsScript, final ValueCallback<String> valueCallback) {
        // Does nothing when the chosen engine is missing. The X5 engine needs its own
        // ValueCallback type, so the caller's callback is wrapped and may be null.
        if (isSystemCore) {
            if (webView != null) {
                webView.evaluateJavascript(jsScript, valueCallback);
            }
        } else {
            if (tbsWebview != null) {
                tbsWebview.evaluateJavascript(jsScript, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(s);
                        }
                    }
                });
            }
        }
    }

    /**
     * Calls goBack on the chosen engine and silently ignores a missing engine.
     */
    public void goBack() {
        if (isSystemCore) {
            if (webView != null) {
                webView.goBack();
            }
        } else {
            if (tbsWebview != null) {
                tbsWebview.goBack();
            }
        }
    }

    /**
     * Overrides the false value set by setProperty. It branches on isSystemCore with no null
     * check.
     */
    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        if (isSystemCore) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(allow);
        } else {
            tbsWebview.getSettings().setAllowUniversalAccessFromFileURLs(allow);
        }
    }

    private static File resolvePackageFile(String path) {
        // Canonicalizes the path so that "." and ".." segments are resolved before the package
        // check. For example, "/data/user/0/pkg/files/a.js" passes for package "pkg", while a path
        // whose ".." segments climb out of the "pkg" directory does not.
        String packageName = MainApplication.getApplication().getPackageName();
        try {
            File file = new File(path).getCanonicalFile();
            if (file.getPath().contains(File.separator + packageName + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            // An IOException from canonicalization is logged and leads to a null return.
            YXTLog.e(TAG, e);
        }
        return null;
    }

    private String addTabletInUserAgent(String ua){
        // Applies only on tablets, when the user agent is non-empty and contains "Build" and has
        // no "tablet" in any case. For example, "Android 10; XYZ Build/QP1A" becomes "Android 10;
        // XYZ tablet Build/QP1A". replace changes every occurrence of "Build".
        if (!TextUtils.isEmpty(ua) && MainApplication.getApplication().isPad()
                && ua.contains("Build") && !ua.toLowerCase().contains("tablet")){
            ua = ua.replace("Build","tablet Build");
        }
        return ua;
    }
    public static boolean isMIUI() {
        // Compares Build.MANUFACTURER against one fixed value, ignoring case.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Must be called before init to affect the engine choice.
     */
    public void isLiving(boolean isLiving) {
        this.mIsLiving = isLiving;
    }

    /**
     * A base class with no-op methods, so callers override only the events they need. onPageStart
     * and onPageFinished arrive on the engine's callback thread.
     */
    public static class Listener {

        public void onPageStart() {
        }

        /**
         * 页面加载完成
         */
        public void onPageFinished() {
        }

        /**
         * 初始化完成
         */
        public void onCompleted() {
        }
    }

    /**
     * Read by init and by both engines' clients; it may be null, and every use checks for that.
     */
    public Listener listener;


    /**
     * Set while a platform fullscreen view is showing and cleared in onHideCustomView after it is
     * notified.
     */
    public WebChromeClient.CustomViewCallback myCallBack;
    public int mOriginalSystemUiVisibility;//原始的系统UI可见性
    public int mOriginalOrientation;//原始的屏幕方向
    /**
     * Fullscreen view currently attached to the decor view by either engine, or null when none is
     * showing.
     */
    public View myCustomView;
    /**
     * The X5 counterpart of myCallBack, set in that client's onShowCustomView and cleared on hide.
     */
    public IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

}
