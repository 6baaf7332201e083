/*
 * Wraps one Android WebView behind IWebView for a host Activity. It inflates the view lazily,
 * applies settings, installs one of two chrome/web client pairs and forwards page start and finish
 * events to a WebViewWrapper listener. Links are filtered in shouldOverrideUrlLoading, and
 * app-local files or a bundled font are served from shouldInterceptRequest. File inputs run
 * through openFileChooser, which launches a gallery, camera or document intent; the host must
 * forward its activity results to onActivityResult so the pending page callback is answered. Web
 * permission and geolocation prompts are bridged to Android runtime permissions, and when the
 * renderer dies the view is rebuilt with the remembered JS flags, interfaces and URL.
 */
package cn.briretix.yxt.web.impl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.util.ThreadUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.R;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.util.MyWebViewUtil;
import cn.briretix.yxt.web.util.WebViewUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.util.BriretixProp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds at most one live WebView in webView. getView must run before the setters do anything,
 * because every public setter returns early while webView is null.
 */
public class WebViewImpl implements IWebView {

    private static final String TAG = "WebViewImpl";

    /**
     * Request code shared by every chooser launch. onActivityResult returns false for any other
     * code, which leaves that result for the host to handle.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 14865;

    /**
     * Host activity used for the window decor view, permissions, intents, resources and storage
     * directories; it is set once in the constructor.
     */
    private final Activity mActivity;
    /**
     * Fullscreen view handed over by onShowCustomView and attached to the decor view. Non-null
     * means fullscreen is active, which toPortrait and getCustomView check.
     */
    public View myCustomView;
    /**
     * Callback that came with myCustomView; it is told onCustomViewHidden when fullscreen ends
     * through onHideCustomView or toPortrait.
     */
    public WebChromeClient.CustomViewCallback myCallBack;
    /**
     * System UI flags captured on entering fullscreen so they can be put back on exit.
     */
    private int mOriginalSystemUiVisibility;
    /**
     * Requested orientation captured on entering fullscreen and restored on exit.
     */
    private int mOriginalOrientation;

    /**
     * Receives onPageStart and onPageFinished from both client variants; it may be null, and every
     * call site checks for that.
     */
    private WebViewWrapper.Listener listener;
    /**
     * Current WebView. It is null before getView, after onDestroy, briefly during renderer
     * recreation, and for good after recreation gives up.
     */
    private WebView webView;

    /**
     * Positions in the photo_menu string array: index 0 opens the album, index 1 the camera, and
     * any other index cancels the chooser.
     */
    private static final int PHOTO_MENU_INDEX_ALBUM = 0;
    private static final int PHOTO_MENU_INDEX_CAMERA = 1;

    /**
     * Pending answer for the page's file input. At most one is held, and each exit path (result,
     * cancel, launch failure, destroy) calls it and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Content URI the camera writes to. It becomes the result when a capture returns OK without
     * any data URI.
     */
    private Uri mCameraImageUri;

    /**
     * Extension-to-MIME entries checked before MimeTypeMap, for example ".svg" resolves to
     * image/svg+xml here without consulting the platform map.
     */
    private static final Map<String, String> WEB_ACCEPT_EXT_TO_MIME_FALLBACK;
    static {
        Map<String, String> m = new HashMap<>();
        m.put("svg", "image/svg+xml");
        m.put("heic", "image/heic");
        m.put("heif", "image/heif");
        WEB_ACCEPT_EXT_TO_MIME_FALLBACK = Collections.unmodifiableMap(m);
    }
    /**
     * Every JS interface added so far, keyed by name, so a recreated WebView gets the same
     * bridges. Adding the same name again replaces the earlier object.
     */
    private final Map<String, Object> mJsInterfaces = new HashMap<>();
    /**
     * Last requested JS flag, replayed when the view is recreated.
     */
    private boolean mJavaScriptEnabled = false;
    /**
     * Last DOM storage flag; setJavaScriptEnabled(true) also forces it to true while a view
     * exists.
     */
    private boolean mDomStorageEnabled = false;

    /**
     * Renderer losses since construction or the last onDestroy. After the fourth loss, recreation
     * stops.
     */
    private int mRenderProcessGoneCount = 0;

    /**
     * Last URL passed to loadUrl. setProperty reuses it so the mixed content mode still follows
     * the shell page when settings are applied again.
     */
    private String mShellUrlForMixedContent;

    public WebViewImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getView(Context context) {
        // Inflated only once, so the context passed on the first call is the one the view keeps;
        // later calls return the same instance.
        if (webView == null) {
            webView = (WebView) View.inflate(context, R.layout.web_layout_view_webview, null);
        }
        return webView;
    }

    @Override
    public void setProperty() {
        // Runs after getView and runs again on every recreated view, so these settings must stay
        // safe to apply twice.
        if (webView != null) {
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            // Pages loaded from file URLs may read files, but their scripts cannot reach other
            // file URLs or other origins.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            // Fixed 100% zoom so the system font scale does not resize pages; setFontSize can
            // change it later.
            webView.getSettings().setTextZoom(100);
            // Uses the remembered shell URL, which stays null until loadUrl has run once.
            WebViewUtil.applyMixedContentModeForShellUrl(webView, mShellUrlForMixedContent);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setMinimumFontSize(0);
            // The final agent is the tablet-adjusted default, then a tab, an app marker and a
            // platform value from a property helper, in the form "<ua>\t/<marker> platform=<oem>".
            String original_ua = webView.getSettings().getUserAgentString();
            String add_ua = MyWebViewUtil.addTabletInUserAgent(original_ua);
            webView.getSettings().setUserAgentString(add_ua + "\t" + "/briretix" + " platform=" + BriretixProp.getOem());
            // Removes these bridge names if the platform registered them, so page scripts cannot
            // call them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            // Only logs when the player safety mode check in MyWebViewUtil is on.
            logPlayerWebViewPackageForTargetIfNeeded("setProperty");
        }
    }

    /**
     * Logging here is best effort: any Throwable from the package lookup is swallowed so applying
     * settings never fails because of it.
     */
    private void logPlayerWebViewPackageForTargetIfNeeded(String phase) {
        if (!MyWebViewUtil.shouldEnablePlayerWebViewSafetyMode()) {
            return;
        }
        try {
            MyWebViewUtil.logCurrentSystemWebViewPackageInfo(mActivity, phase);
        } catch (Throwable throwable) {
            // do nothing
        }
    }

    @Override
    public void setFontSize(int i) {
        // The value is a percentage as in WebSettings.setTextZoom, so 120 draws text at 120%. With
        // no view the call is dropped and is not remembered for recreation.
        if (webView != null) {
            webView.getSettings().setTextZoom(i);
        }
    }

    @Override
    public void onDestroy() {
        // The pending file chooser is answered with null first, so the page is not left waiting on
        // a view that is about to go away.
        cancelFileChoose();
        if (webView != null) {
            webView.clearHistory();
            // Blank page and pause before destroy stop the current page's scripts and media; the
            // field is then cleared so every other method no-ops.
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
        // Interfaces and the loss count are reset, so nothing is replayed into a later recreation
        // and a new view starts with zero losses.
        mJsInterfaces.clear();
        mRenderProcessGoneCount = 0;
    }

    @Override
    public void releasePendingFileChooser() {
        // Lets the host close a pending chooser without destroying the view; the page then
        // receives null.
        cancelFileChoose();
    }

    @Override
    public void setDomStorageEnabled(boolean b) {
        // Stored even when no view exists, so renderer recreation can apply it later.
        mDomStorageEnabled = b;
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(b);
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean b) {
        // Turning JS on also forces DOM storage on and records that, but only when a view exists.
        // Turning JS off applies the stored storage flag. For example, setDomStorageEnabled(false)
        // followed by setJavaScriptEnabled(true) ends with storage on.
        mJavaScriptEnabled = b;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(b);
            if (b) {
                mDomStorageEnabled = true;
                webView.getSettings().setDomStorageEnabled(true);
            } else {
                webView.getSettings().setDomStorageEnabled(mDomStorageEnabled);
            }
        }
    }

    @Override
    public void evaluateJavascript(String js, ValueCallback<String> valueCallback) {
        if (webView != null) {
            // With no view the call is dropped and the callback is never invoked.
            webView.evaluateJavascript(js, valueCallback);
        }
    }

    @Override
    public void goBack() {
        // No-op without a view; it does not check canGoBack first.
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean b) {
        if (webView != null) {
            // Only reaches a live view and is not remembered, so setProperty turns it back off on
            // a recreated view.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(b);
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            // Resume and pause just forward the host lifecycle to the view when it exists.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void saveImageToGallery(Activity activity, boolean saveImgToLocalWebView) {
        if (webView != null) {
            // The listener offers the save dialog only when the press hits an image and the flag
            // captured at install time is true. Returning false lets WebView still handle the long
            // press itself.
            webView.setOnLongClickListener(v -> {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    if (saveImgToLocalWebView) {
                        MyWebViewUtil.showDialog(activity, result.getExtra());
                    }
                }
                return false;
            });
        }
    }

    @Override
    public void addJavascriptInterface(Object obj, String interfaceName) {
        // The interface is recorded for replay on recreation even before any view exists, but it
        // is attached now only if a view is live.
        if (obj != null && interfaceName != null) {
            mJsInterfaces.put(interfaceName, obj);
        }
        if (webView != null && obj != null && interfaceName != null) {
            webView.addJavascriptInterface(obj, interfaceName);
        }
    }

    @Override
    public void setWebChromeClient() {
        // First chrome client. Renderer recreation reinstalls it, and file chooser, permission and
        // fullscreen handling delegate to outer-class state that both chrome variants share.
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // A received title is also reported as page finished, so the listener may see
                    // onPageFinished more than once per load.
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    handleWebViewPermissionRequest(request);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    handleWebGeolocationPermission(origin, callback);
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    // Params may be null here; mode -1 only marks that case in the log.
                    String[] accept = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
                    int mode = fileChooserParams != null ? fileChooserParams.getMode() : -1;
                    YXTLog.i(TAG, "onShowFileChooser(webview): acceptTypes=" + Arrays.toString(accept) + ", mode=" + mode);
                    WebViewImpl.this.openFileChooser(filePathCallback, fileChooserParams);
                    // Returning true tells WebView that the callback is now owned by this class
                    // and will be answered later.
                    return true;
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Page console output is copied to the app log at debug level.
                    YXTLog.d(TAG, consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // A second show request while one is already up closes the current fullscreen
                    // and rejects the new view instead of swapping them.
                    if (myCustomView != null) {
                        onHideCustomView();
                        callback.onCustomViewHidden();
                        return;
                    }
                    myCustomView = view;
                    // Captured before changing anything, so onHideCustomView and toPortrait can
                    // restore these values.
                    mOriginalSystemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
                    mOriginalOrientation = mActivity.getRequestedOrientation();
                    myCallBack = callback;
                    ((FrameLayout) mActivity.getWindow().getDecorView()).addView(myCustomView,
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Hides the status bar while the custom view covers the window.
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    // Phones are forced to sensor landscape; tablets keep their current
                    // orientation.
                    if (!DeviceUtil.isPad()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    // Broadcast for other components; the action string must match their receivers
                    // exactly.
                    mActivity.sendBroadcast(new Intent("go_to_landspace"));
                }

                @Override
                public void onHideCustomView() {
                    ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(myCustomView);
                    myCustomView = null;
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                    mActivity.setRequestedOrientation(mOriginalOrientation);
                    // The null check covers a hide with no matching show.
                    if (myCallBack != null) {
                        myCallBack.onCustomViewHidden();
                    }
                    myCallBack = null;
                    if (!DeviceUtil.isPad()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_normal"));
                }

            });
        }
    }

    @Override
    public void setWebViewClient() {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String filepath = uri.getPath();
                    // Only paths that contain the package name are candidates. The file must then
                    // resolve under one of the app's storage dirs, or the request falls through to
                    // normal loading.
                    if (filepath != null && filepath.contains(mActivity.getApplicationContext().getPackageName())) {
                        File file = resolveAppLocalFile(filepath);
                        // MIME type is guessed from the file name by the JDK map, which returns
                        // null for unknown extensions.
                        String mineType = URLConnection.getFileNameMap().getContentTypeFor(filepath);
                        YXTLog.i(TAG, "SystemCore shouldInterceptRequest: " + filepath + ", " + mineType);
                        if (file != null && file.exists()) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                // Every local file is labelled UTF-8, whatever its type.
                                return new WebResourceResponse(mineType, "UTF-8", fileInputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The custom font URL is answered from the bundled asset; if the asset cannot
                    // be opened, the request falls through to default handling.
                    if (uri.toString().contains("yxt-font://SourceHanSansSC-Regular.otf")) {
                        try {
                            InputStream inputStream = mActivity.getAssets().open("fonts/SourceHanSansSC-Regular.otf");
                            return new WebResourceResponse("font/otf", "UTF-8", inputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The default returns null, which lets WebView load the request normally.
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every branch below returns true, so WebView never navigates by itself: web
                    // and file URLs are reloaded here with an extra header, and any other scheme
                    // is handed to the system.
                    YXTLog.d(TAG, url);
                    // Any URL containing ../../ is dropped and nothing loads.
                    if (url.contains("../../")) {
                        return true;
                    } else {
                        // Paths inside the per-user app data tree are dropped unless they contain
                        // this app's package name, for example /data/user/0/<other.pkg>/x.
                        if (url.contains("/data/user/0/")) {
                            // 除非是打开我的app私有空间
                            if (!url.contains(mActivity.getPackageName())) {
                                return true;
                            }
                        }
                        // PDF download links leave the WebView and open in an external browser.
                        if (WebViewUtil.isPdfDownloadUrl(url)) {
                            // 如果是pdf地址
                            WebViewUtil.openFileInBrowser(mActivity, url);
                            return true;
                        }
                        if (url != null && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file://"))) {
                            Map<String, String> map = new HashMap<>();
                            // Referer is set to the current main API route on each in-app
                            // navigation.
                            map.put("Referer", EnvUtil.getMainApiRoute());
                            // Placeholder loadlocalurl links are rewritten by SingleUrlGetter
                            // before loading.
                            if (url.contains("https://loadlocalurl/")) {
                                url = SingleUrlGetter.replaceUrl(url);
                            }
                            view.loadUrl(url, map);
                            return true;
                        }
                        try {
                            // Other schemes are parsed as intent URIs. Adding BROWSABLE and
                            // clearing the component and selector restrict the launch to
                            // activities that accept browsable links.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Request code -1 asks for no result.
                            mActivity.startActivityIfNeeded(intent, -1);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, R.string.web_ali_pay_error);
                            e.printStackTrace();
                            return true;
                        } catch (Exception e) {
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, R.string.web_pay_error);
                            e.printStackTrace();
                            return true;
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Defers to WebViewClient's default behaviour, which cancels the load on a
                    // certificate error.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                    // Logs the failure, then hands the error code, description and failed URL to
                    // WebViewUtil.handleWebViewError on the UI thread; if that switches routes,
                    // the callback reloads against the new host.
                    super.onReceivedError(view, request, error);
                    final int errorCode = error.getErrorCode();
                    // Description and URL may be null; null is passed through unchanged.
                    final String errorDes = error.getDescription() != null ? error.getDescription().toString() : null;
                    final String url = request.getUrl() != null ? request.getUrl().toString() : null;

                    YXTLog.e(TAG, "Using systemCore loading failed: " + url
                            + " , errorCode: " + errorCode + " , description: " + errorDes);

                    ThreadUtils.runOnUiThread(() -> WebViewUtil.handleWebViewError(mActivity, errorCode, errorDes, new WebViewUtil.OnRouteSwitchedCallback() {
                        @Override
                        public void onSuccess(String oldRouteHost, String newRouteHost) {
                            // The reload is posted to the view and checks webView again, because
                            // the view may have been destroyed or replaced while the route switch
                            // ran.
                            view.post(() -> {
                                // 在切换线路成功的回调中再次检查 webView 是否为空
                                if (webView != null) {
                                    if (view.getUrl() != null && !oldRouteHost.equals(newRouteHost)) {
                                        String reloadUrl = WebViewUtil.replaceUrlHost(view.getUrl(), oldRouteHost, newRouteHost);
                                        YXTLog.i(TAG, "reloadUrl:" + reloadUrl);
                                        view.loadUrl(reloadUrl);
                                    } else {
                                        if (view.getUrl() == null) {
                                            YXTLog.e(TAG, "view url is null");
                                        }
                                        YXTLog.i(TAG, "reload old Url:" + view.getUrl());
                                        view.reload();
                                    }
                                } else {
                                    YXTLog.e(TAG, "webView is destroyed, skip reload");
                                }
                            });
                        }
                    }, url));
                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    // Returning true from the shared handler tells WebView the loss was handled,
                    // so the app process keeps running.
                    return handleRenderProcessGone(view, detail);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Console markers injected into the page bracket the listener call for
                    // tracing.
                    JsUtil.exeConsoleLog(view, "SystemCore before onPageFinished");
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onPageFinished(view, url);
                    JsUtil.exeConsoleLog(view, "SystemCore after onPageFinished");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    JsUtil.exeConsoleLog(view, "SystemCore before onPageStarted");
                    // Background is reset to fully transparent at each page start.
                    view.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    super.onPageStarted(view, url, favicon);
                    if (listener != null) {
                        listener.onPageStart();
                    }
                    JsUtil.exeConsoleLog(view, "SystemCore after onPageStarted");

                }


            });
        }
    }

    @Override
    public void loadUrl(String url) {
        // Remembers the URL and sets the mixed content mode from it before loading, so later
        // setProperty calls keep the same mode. Without a view nothing is stored or loaded.
        YXTLog.d(TAG, "WebViewWrapper.loadUrl:" + url);
        if (webView != null) {
            mShellUrlForMixedContent = url;
            WebViewUtil.applyMixedContentModeForShellUrl(webView, url);
            webView.loadUrl(url);
        }
    }


    @Override
    public void setWebChromeClient2() {
        // Second chrome client. It behaves like the first one; only its file chooser log tag
        // differs.
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Here too a title counts as a page finish for the listener.
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    handleWebViewPermissionRequest(request);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    handleWebGeolocationPermission(origin, callback);
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    String[] accept = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
                    int mode = fileChooserParams != null ? fileChooserParams.getMode() : -1;
                    YXTLog.i(TAG, "onShowFileChooser(webview2): acceptTypes=" + Arrays.toString(accept) + ", mode=" + mode);
                    WebViewImpl.this.openFileChooser(filePathCallback, fileChooserParams);
                    return true;
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    YXTLog.d(TAG, consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // Same single-fullscreen rule as the first client: a second view is rejected
                    // after closing the current one.
                    if (myCustomView != null) {
                        onHideCustomView();
                        callback.onCustomViewHidden();
                        return;
                    }
                    myCustomView = view;
                    mOriginalSystemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
                    mOriginalOrientation = mActivity.getRequestedOrientation();
                    myCallBack = callback;
                    ((FrameLayout) mActivity.getWindow().getDecorView()).addView(myCustomView,
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    // Phones go to sensor landscape; tablets keep their orientation.
                    if (!DeviceUtil.isPad()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_landspace"));
                }

                @Override
                public void onHideCustomView() {
                    ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(myCustomView);
                    myCustomView = null;
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                    mActivity.setRequestedOrientation(mOriginalOrientation);
                    if (myCallBack != null) {
                        myCallBack.onCustomViewHidden();
                    }
                    myCallBack = null;
                    // Phones end up in portrait regardless of the saved orientation.
                    if (!DeviceUtil.isPad()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_normal"));
                }

            });
        }
    }

    @Override
    public void setWebViewClient2() {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String filepath = uri.getPath();
                    // Same local-file rule as the first client: the package name in the path plus
                    // a canonical path under an app storage dir.
                    if (filepath != null && filepath.contains(mActivity.getApplicationContext().getPackageName())) {
                        File file = resolveAppLocalFile(filepath);
                        String mineType = URLConnection.getFileNameMap().getContentTypeFor(filepath);
                        YXTLog.i(TAG, "shouldInterceptRequest: " + filepath + ", " + mineType);
                        if (file != null && file.exists()) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                return new WebResourceResponse(mineType, "UTF-8", fileInputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // No font interception in this variant, so the font URL goes to normal
                    // loading.
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    YXTLog.d(TAG, url);
                    if (url.contains("../../")) {
                        return true;
                    } else {
                        if (url.contains("/data/user/0/")) {
                            // 除非是打开我的app私有空间
                            if (!url.contains(mActivity.getPackageName())) {
                                return true;
                            }
                        }
                        if (WebViewUtil.isPdfDownloadUrl(url)) {
                            // 如果是pdf地址
                            WebViewUtil.openFileInBrowser(mActivity, url);
                            return true;
                        }
                        if (url != null && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file://"))) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Referer", EnvUtil.getMainApiRoute());
                            // Only rewritten loadlocalurl links are loaded by hand, with the
                            // Referer header.
                            if (url.contains("https://loadlocalurl/")) {
                                view.loadUrl(SingleUrlGetter.replaceUrl(url), map);
                                return true;
                            }
                            // Returning false lets WebView load the link itself, without the extra
                            // header.
                            return false;
                        }
                        // Non-web schemes get the same intent handling and error toasts as the
                        // first client.
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            mActivity.startActivityIfNeeded(intent, -1);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, R.string.web_ali_pay_error);
                            e.printStackTrace();
                            return true;
                        } catch (Exception e) {
                            YXTLog.e(TAG, e);
                            ToastUtil.showShort(mActivity, R.string.web_pay_error);
                            e.printStackTrace();
                            return true;
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Only logs; this variant does no route switch and no reload.
                    super.onReceivedError(view, request, error);
                    String url = request.getUrl() != null ? request.getUrl().toString() : null;
                    String desc = error.getDescription() != null ? error.getDescription().toString() : null;
                    YXTLog.i(TAG, "加载错误tbs code=" + error.getErrorCode() + ", desc=" + desc + ", url=" + url);
                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    // Renderer loss goes through the same recreation path, which reinstalls the
                    // first client pair.
                    return handleRenderProcessGone(view, detail);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    JsUtil.exeConsoleLog(view, "before onPageFinished");
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onPageFinished(view, url);
                    JsUtil.exeConsoleLog(view, "after onPageFinished");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    JsUtil.exeConsoleLog(view, "before onPageStarted");
                    view.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    super.onPageStarted(view, url, favicon);
                    if (listener != null) {
                        listener.onPageStart();
                    }
                    JsUtil.exeConsoleLog(view, "after onPageStarted");
                }
            });
        }
    }

    /**
     * Canonicalises the path, which resolves ".." and symlinks, and returns it only if it equals
     * or lies under the canonical internal files, cache, external files or external cache dir. For
     * example, <pkg>/files/../shared_prefs/a.xml resolves outside every base and gives null.
     */
    private File resolveAppLocalFile(String filepath) {
        try {
            File file = new File(filepath).getCanonicalFile();
            File[] bases = new File[] {
                    mActivity.getFilesDir(),
                    mActivity.getCacheDir(),
                    mActivity.getExternalFilesDir(null),
                    mActivity.getExternalCacheDir()
            };
            String path = file.getPath();
            for (File base : bases) {
                // External dirs are null when that storage is unavailable, so they are skipped.
                if (base == null) {
                    continue;
                }
                String basePath = base.getCanonicalPath();
                // Appending the separator stops a sibling such as /files2 from matching the base
                // /files.
                if (path.equals(basePath) || path.startsWith(basePath + File.separator)) {
                    return file;
                }
            }
        } catch (IOException e) {
            // An IO error while canonicalising counts as not local.
            YXTLog.e(TAG, e);
        }
        return null;
    }

    private void openFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // An older pending callback is answered with null before the new one replaces it, so no
        // page input is left waiting.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        mCameraImageUri = null;

        // Only the first usable accept token decides. For example, accept ".png,.pdf" resolves to
        // image/png and shows the image source menu.
        String resolvedMimeType = resolveMimeType(fileChooserParams);
        boolean allowMultiple = fileChooserParams != null && fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        // Image types get the album/camera menu; every other type goes straight to the document
        // picker.
        if (isImageMimeType(resolvedMimeType)) {
            showImageSourceDialog(resolvedMimeType, allowMultiple);
        } else {
            launchAlbumIntent(resolvedMimeType, allowMultiple);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * WebKit 在 {@code onPermissionRequest} 里带来的 origin + resources 请求。
     * 除媒体/WebRTC 这三项外不走本流程；须先有权才 {@link PermissionRequest#grant(String[])}。
     */
    private void handleWebViewPermissionRequest(PermissionRequest request) {
        // Decision order: empty resources are denied; if no Android permission is needed, or all
        // needed ones are already held, every requested resource is granted; a finishing activity
        // is denied; otherwise a grant needs all prompted permissions.
        Uri origin = request.getOrigin();
        String[] resources = request.getResources();
        YXTLog.i(TAG, "onPermissionRequest origin=" + origin + ", resources=" + Arrays.toString(resources));
        if (resources == null || resources.length == 0) {
            YXTLog.w(TAG, "onPermissionRequest empty resources, deny");
            request.deny();
            return;
        }
        // Unmapped resources are still part of the grant, because grant receives the full
        // resources array.
        List<String> runtime = new ArrayList<>();
        for (String r : resources) {
            if (!appendRuntimePermissionsForWebKitPermissionResource(r, runtime)) {
                // 未知 resource（如 storage 等）本实现不请求 Android 动态权限
                YXTLog.d(TAG, "WebKit PermissionRequest unmapped resource: " + r);
            }
        }
        // Duplicates are removed with first-seen order kept, so two video capture entries yield a
        // single CAMERA entry.
        List<String> android = new ArrayList<>();
        for (String p : runtime) {
            if (!android.contains(p)) {
                android.add(p);
            }
        }
        // For example, a request for protected media ID alone maps to no Android permission and is
        // granted at once.
        if (android.isEmpty()) {
            YXTLog.i(TAG, "onPermissionRequest no runtime Android perms, grant Web resources");
            request.grant(resources);
            return;
        }
        boolean all = true;
        for (String p : android) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        if (all) {
            YXTLog.i(TAG, "onPermissionRequest runtime already ok, grant Web resources, android=" + android);
            request.grant(resources);
            return;
        }
        // No prompt is shown from a finishing or destroyed activity; the page receives a deny.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            YXTLog.w(TAG, "onPermissionRequest activity not active, deny");
            request.deny();
            return;
        }
        YXTLog.i(TAG, "onPermissionRequest requesting runtime: " + android);
        XXPermissions.with(mActivity)
                .permission(android.toArray(new String[0]))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant denies the whole web request.
                        if (allGranted) {
                            YXTLog.i(TAG, "onPermissionRequest runtime granted, grant Web resources");
                            request.grant(resources);
                        } else {
                            YXTLog.w(TAG, "onPermissionRequest runtime partial, deny Web");
                            request.deny();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        YXTLog.w(TAG, "WebView onPermissionRequest denied, doNotAskAgain=" + doNotAskAgain);
                        request.deny();
                    }
                });
    }

    /**
     * @return 是否把本 WebKit 资源映射为需在客户端申请的 Android 动态权限
     */
    private static boolean appendRuntimePermissionsForWebKitPermissionResource(String r, List<String> out) {
        // Audio capture adds RECORD_AUDIO and video capture adds CAMERA. Protected media reports
        // true but adds nothing, and any other resource adds nothing and reports false, which the
        // caller only logs.
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
            out.add(Manifest.permission.RECORD_AUDIO);
            return true;
        }
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) {
            out.add(Manifest.permission.CAMERA);
            return true;
        }
        if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(r)) {
            // 受保护内容，不向用户弹自定义对话与动态系统弹框
            return true;
        }
        return false;
    }

    private void handleWebGeolocationPermission(String origin, GeolocationPermissions.Callback callback) {
        // A null origin becomes an empty string before it is passed back to the callback.
        if (origin == null) {
            origin = "";
        }
        // The fast path checks fine location only. Passing retain false means the choice is not
        // remembered, so the page is asked again on later requests.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(origin, true, false);
            return;
        }
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            callback.invoke(origin, false, false);
            return;
        }
        final String safeOrigin = origin;
        // Fine and coarse location are requested together; the origin is allowed only when both
        // are granted.
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.invoke(safeOrigin, allGranted, false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        YXTLog.w(TAG, "WebView geolocation denied, doNotAskAgain=" + doNotAskAgain);
                        callback.invoke(safeOrigin, false, false);
                    }
                });
    }

    /** @param mimeType MIME 或通配如 {@code image/*}。 */
    private void showImageSourceDialog(String mimeType, boolean allowMultiple) {
        // Labels come from photo_menu. Only index 0 and 1 act, so any further entry or a back
        // press cancels the chooser.
        CharSequence[] items = mActivity.getResources().getTextArray(cn.briretix.yxt.commonui.R.array.photo_menu);
        new AlertDialog.Builder(mActivity)
                .setItems(items, (dialog, which) -> {
                    if (which == PHOTO_MENU_INDEX_ALBUM) {
                        launchAlbumIntent(mimeType, allowMultiple);
                    } else if (which == PHOTO_MENU_INDEX_CAMERA) {
                        requestCameraThenLaunch();
                    } else {
                        cancelFileChoose();
                    }
                })
                .setOnCancelListener(dialog -> cancelFileChoose())
                .show();
    }

    private void requestCameraThenLaunch() {
        // The camera launches only with CAMERA held; a missing, partial or denied grant answers
        // the page with null.
        if (hasCameraPermission()) {
            YXTLog.i(TAG, "fileChooser: camera permission already granted");
            launchCameraIntent();
            return;
        }

        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        YXTLog.i(TAG, "fileChooser: camera permission result, allGranted=" + allGranted);
                        if (allGranted) {
                            launchCameraIntent();
                        } else {
                            cancelFileChoose();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        YXTLog.w(TAG, "fileChooser: camera permission denied, doNotAskAgain=" + doNotAskAgain);
                        cancelFileChoose();
                    }
                });
    }

    /**
     * @param mimeType 图片用 {@code image/*}，其余（含全通配）为页面解析出的 MIME。
     */
    private void launchAlbumIntent(String mimeType, boolean allowMultiple) {
        Intent pickIntent;
        if (isImageMimeType(mimeType)) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pickIntent.setType("image/*");
            //单图选图，每次只能选择一张
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        } else {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pickIntent.setType(mimeType);
            //文件选择器，按页面模式决定是否多选
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        }
        // Wrapped in a system chooser titled with download_select_file, so the user picks which
        // app serves the request.
        Intent chooser = Intent.createChooser(pickIntent, mActivity.getString(R.string.download_select_file));
        dispatchFileChooserIntent(chooser);
    }

    private void launchCameraIntent() {
        Intent cameraIntent = createCameraIntent();
        // A null intent means no directory or URI could be prepared, so the chooser is cancelled.
        if (cameraIntent == null) {
            YXTLog.w(TAG, "fileChooser: createCameraIntent returned null");
            cancelFileChoose();
            return;
        }
        YXTLog.i(TAG, "fileChooser: launch camera intent");
        dispatchFileChooserIntent(cameraIntent);
    }

    private void dispatchFileChooserIntent(Intent intent) {
        // The visible fragment is preferred so the result is delivered to that fragment's
        // onActivityResult; in either case the host must forward it here. Any launch exception
        // cancels the chooser.
        try {
            Fragment targetFragment = findActiveFragment();
            if (targetFragment != null) {
                YXTLog.i(TAG, "openFileChooser: start from fragment");
                targetFragment.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            } else {
                YXTLog.i(TAG, "openFileChooser: start from activity");
                mActivity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "openFileChooser failed: " + e);
            cancelFileChoose();
        }
    }

    private void cancelFileChoose() {
        // Null tells WebView the selection was cancelled; further calls do nothing more once the
        // callback is cleared.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mCameraImageUri = null;
    }

    private boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    private Intent createCameraIntent() {
        // Builds a capture intent that writes a timestamped JPEG into the first usable app
        // directory through a FileProvider content URI, kept in mCameraImageUri. Every activity
        // that resolves the intent gets read and write grants on it. On any failure it returns
        // null and clears the URI.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File imageDir = getUsableCameraOutputDir();
            if (imageDir == null) {
                YXTLog.w(TAG, "createCameraIntent: no writable output dir");
                return null;
            }
            // Second-resolution stamp, giving a name of the form
            // web_capture_<yyyyMMdd_HHmmss>.jpg; two captures in the same second share a file
            // name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File imageFile = new File(imageDir, "web_capture_" + timeStamp + ".jpg");
            // must equal AndroidManifest FileProvider android:authorities
            String authority = mActivity.getPackageName() + ".fileprovider";
            // getUriForFile throws when the provider's paths do not cover the directory; the catch
            // then returns null.
            mCameraImageUri = FileProvider.getUriForFile(mActivity, authority, imageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                    .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each resolving package receives the grant directly, in addition to the flags set on
            // the intent.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, mCameraImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            return cameraIntent;
        } catch (Exception e) {
            YXTLog.e(TAG, "createCameraIntent failed: " + e);
            mCameraImageUri = null;
            return null;
        }
    }

    private File getUsableCameraOutputDir() {
        // The first directory that exists or can be created wins: internal Download, then cache
        // web_chooser, then external Downloads, which is null when that storage is unavailable.
        File[] candidates = new File[] {
                new File(mActivity.getFilesDir(), "Download"),
                new File(mActivity.getCacheDir(), "web_chooser"),
                mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        };
        for (File dir : candidates) {
            if (dir == null) {
                continue;
            }
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    private Fragment findActiveFragment() {
        // Activities that are not FragmentActivity have no support fragments, so null makes the
        // activity start the intent itself.
        if (!(mActivity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        // Scans from the last fragment backwards and returns the first one that is both added and
        // visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 返回下发给 {@link Intent#ACTION_GET_CONTENT} 的 type / mimeType：
     * 页面传下的 {@code accept} 常为文件扩展名、逗号分隔列表，系统{@code GET_CONTENT} 以 MIME 或 {@link Intent#EXTRA_MIME_TYPES} 区分，勿把扩展名列表直接塞进 type。
     */
    private String resolveMimeType(WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null) {
            return "*/*";
        }
        for (String raw : fileChooserParams.getAcceptTypes()) {
            if (raw == null) {
                continue;
            }
            String trimmed = raw.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            for (String ttoken : splitWebAccept(trimmed)) {
                String mime = webAcceptTokenToMimeType(ttoken);
                if (mime == null || mime.isEmpty()) {
                    continue;
                }
                // 页面若显式 */* 等，原样返回
                return mime;
            }
        }
        return "*/*";
    }

    private static String[] splitWebAccept(String s) {
        // Splitting on the regex also drops spaces around commas, so "a , b" gives "a" and "b".
        if (!s.contains(",")) {
            return new String[] {s};
        }
        return s.split("\\s*,\\s*");
    }

    private static String webAcceptTokenToMimeType(String t) {
        if (t.contains("/")) {
            return t;
        }
        // ".PDF" becomes "pdf"; a lone dot becomes empty and is rejected.
        String ext = t.startsWith(".") ? t.substring(1) : t;
        ext = ext.toLowerCase(Locale.ROOT);
        if (ext.isEmpty()) {
            return null;
        }
        String fb = WEB_ACCEPT_EXT_TO_MIME_FALLBACK.get(ext);
        if (fb != null) {
            return fb;
        }
        // Unknown extensions end up null, and the caller moves on to the next token.
        String dyn = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (dyn != null && !dyn.isEmpty()) {
            return dyn;
        }
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) {
            return false;
        }
        // A matching code with no pending callback is not consumed.
        if (mFilePathCallback == null) {
            return false;
        }
        // parseResult reads the data URI of an OK result; the fallbacks below cover pickers that
        // return the selection another way.
        Uri[] resultUris = WebChromeClient.FileChooserParams.parseResult(resultCode, result);
        if (resultCode == Activity.RESULT_OK && (resultUris == null || resultUris.length == 0) && result != null) {
            if (result.getData() != null) {
                resultUris = new Uri[] {result.getData()};
            } else if (result.getClipData() != null && result.getClipData().getItemCount() > 0) {
                resultUris = new Uri[] {result.getClipData().getItemAt(0).getUri()};
            } else {
                Uri uri = extractUriFromExtras(result);
                if (uri != null) {
                    resultUris = new Uri[] {uri};
                }
            }
        }
        // A camera capture returns OK without data, so the prepared output URI becomes the result.
        if (resultCode == Activity.RESULT_OK && (resultUris == null || resultUris.length == 0) && mCameraImageUri != null) {
            resultUris = new Uri[] {mCameraImageUri};
        }
        YXTLog.i(TAG, "onActivityResult(fileChooser): resultCode=" + resultCode
                + ", hasData=" + (result != null)
                + ", uriCount=" + (resultUris == null ? 0 : resultUris.length));
        // A cancelled or empty result sends null to the page; the callback and camera URI are then
        // cleared for the next chooser.
        mFilePathCallback.onReceiveValue(resultUris);
        mFilePathCallback = null;
        mCameraImageUri = null;
        return true;
    }

    private Uri extractUriFromExtras(Intent result) {
        // Returns the first Uri found while walking the extras, or the first element of an
        // ArrayList whose first item is a Uri. Which key wins follows the Bundle's keySet order.
        if (result.getExtras() == null) {
            return null;
        }
        for (String key : result.getExtras().keySet()) {
            Object value = result.getExtras().get(key);
            if (value instanceof Uri) {
                return (Uri) value;
            }
            if (value instanceof ArrayList) {
                ArrayList<?> list = (ArrayList<?>) value;
                if (!list.isEmpty() && list.get(0) instanceof Uri) {
                    return (Uri) list.get(0);
                }
            }
        }
        return null;
    }

    private boolean handleRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Counts the loss, logs crash details and the WebView package, then schedules recreation
        // on the UI thread and returns true so the process is not killed.
        mRenderProcessGoneCount++;
        boolean didCrash = detail != null && detail.didCrash();
        // -1 marks a missing detail in the log.
        int rendererPriority = detail != null ? detail.rendererPriorityAtExit() : -1;
        String url = view != null ? view.getUrl() : null;
        boolean safetyMode = MyWebViewUtil.shouldEnablePlayerWebViewSafetyMode();
        YXTLog.e(TAG, "webview_rpg didCrash=" + didCrash
                + " priorityAtExit=" + rendererPriority
                + " count=" + mRenderProcessGoneCount
                + " safety=" + safetyMode
                + " url=" + url);
        MyWebViewUtil.logCurrentSystemWebViewPackageInfo(mActivity, "onRenderProcessGone");
        final String targetUrl = url;
        ThreadUtils.runOnUiThread(() -> recreateWebViewAfterRenderProcessGone(view, targetUrl));
        return true;
    }

    private void recreateWebViewAfterRenderProcessGone(WebView failedWebView, String targetUrl) {
        // The whole rebuild runs inside a catch-all that only logs. Each normal return destroys
        // the failed view, and clears the field only if it still points to that view.
        try {
            // The pending chooser is answered first so the page's input is not left waiting across
            // the rebuild.
            cancelFileChoose();

            if (mActivity == null) {
                safeDestroyWebView(failedWebView);
                if (failedWebView == webView) {
                    webView = null;
                }
                return;
            }
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                safeDestroyWebView(failedWebView);
                if (failedWebView == webView) {
                    webView = null;
                }
                return;
            }

            // From the fourth loss on, recreation stops and webView is left null; only onDestroy
            // resets the count.
            if (mRenderProcessGoneCount > 3) {
                safeDestroyWebView(failedWebView);
                if (failedWebView == webView) {
                    webView = null;
                }
                YXTLog.e(TAG, "recreate failed by count");
                return;
            }

            ViewGroup parent = null;
            int index = -1;
            ViewGroup.LayoutParams layoutParams = null;
            // Parent, position and layout params are captured before detaching, so the new view
            // takes the same slot.
            if (failedWebView != null && failedWebView.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) failedWebView.getParent();
                index = parent.indexOfChild(failedWebView);
                layoutParams = failedWebView.getLayoutParams();
                parent.removeView(failedWebView);
            }

            safeDestroyWebView(failedWebView);
            if (failedWebView == webView) {
                webView = null;
            }

            WebView newWebView = (WebView) View.inflate(mActivity, R.layout.web_layout_view_webview, null);
            webView = newWebView;

            if (parent != null) {
                if (layoutParams != null) {
                    // Index is range-checked against the current child count; outside that range
                    // the view is appended at the end.
                    if (index >= 0 && index <= parent.getChildCount()) {
                        parent.addView(newWebView, index, layoutParams);
                    } else {
                        parent.addView(newWebView, layoutParams);
                    }
                } else {
                    // Without saved params the view fills its parent.
                    parent.addView(newWebView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            // Settings are replayed in setup order: properties, the stored DOM and JS flags, then
            // the first client pair. A view that used the second client pair comes back with the
            // first one.
            setProperty();
            setDomStorageEnabled(mDomStorageEnabled);
            setJavaScriptEnabled(mJavaScriptEnabled);
            setWebChromeClient();
            setWebViewClient();

            // Re-adds every bridge recorded by addJavascriptInterface.
            for (Map.Entry<String, Object> entry : mJsInterfaces.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    newWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
                }
            }

            // Empty URLs and about:blank are not reloaded.
            if (targetUrl != null && !targetUrl.isEmpty() && !"about:blank".equals(targetUrl)) {
                YXTLog.w(TAG, "onRenderProcessGone: try reload url: " + targetUrl);
                newWebView.loadUrl(targetUrl);
            }
            YXTLog.i(TAG, "recreate success");
            logPlayerWebViewPackageForTargetIfNeeded("recreate");
        } catch (Throwable t) {
            YXTLog.e(TAG, "onRenderProcessGone: recreate failed: " + t);
        }
    }

    private void safeDestroyWebView(WebView targetWebView) {
        // Each teardown step sits in its own try so one failing step does not skip the rest;
        // failures are only logged.
        if (targetWebView == null) {
            return;
        }
        try {
            targetWebView.stopLoading();
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: stopLoading failed - " + throwable.getMessage());
        }
        try {
            targetWebView.loadUrl("about:blank");
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: loadUrl(about:blank) failed - " + throwable.getMessage());
        }
        try {
            targetWebView.onPause();
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: onPause failed - " + throwable.getMessage());
        }
        try {
            targetWebView.removeAllViews();
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: removeAllViews failed - " + throwable.getMessage());
        }
        try {
            targetWebView.destroyDrawingCache();
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: destroyDrawingCache failed - " + throwable.getMessage());
        }
        try {
            targetWebView.destroy();
        } catch (Throwable throwable) {
            YXTLog.e(TAG, "safeDestroyWebView: destroy() failed, WebView may leak memory", throwable);
        }
    }

    @Override
    public void toPortrait() {
        // Leaves fullscreen without the phone portrait override and without the broadcast that
        // onHideCustomView sends; it only restores the saved UI flags and orientation and notifies
        // the callback.
        if (myCustomView == null) {
            return;
        }
        myCustomView.setVisibility(View.GONE);
        ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(myCustomView);
        mActivity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
        mActivity.setRequestedOrientation(mOriginalOrientation);
        myCallBack.onCustomViewHidden();
        myCustomView = null;
    }

    @Override
    public void setListener(WebViewWrapper.Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getCustomView() {
        return myCustomView;
    }
}
