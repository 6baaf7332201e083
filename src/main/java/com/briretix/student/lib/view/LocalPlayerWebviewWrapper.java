/*
 * Loads a URL into either the platform WebView or the Tencent X5 WebView, chosen by the
 * isSystemCore flag, after attaching a chrome client and a view client to that engine. init stores
 * the activity, selects the platform engine and reports completion to the listener, so it must run
 * before loadUrl, which relies on mActivity. Both branches do the same work: they serve requests
 * for files under the app's package directory straight from disk, block some navigations, and hand
 * other URL schemes to other apps. They also move fullscreen video into the decor view in
 * landscape and forward page start, title and finish events to the shared listener.
 */
package com.briretix.student.lib.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;

public class LocalPlayerWebviewWrapper extends WebViewWrapper {
    private static final String TAG = "LocalPlayerWebviewWrapper";

    /**
     * Canonicalizes the path so '..' segments and symlinks are resolved, then keeps the file only
     * if the resolved path still contains the package name. For example,
     * /data/user/0/<package>/../../other/x resolves to /data/user/other/x and yields null. An
     * IOException from canonicalization also yields null, so callers fall back to normal loading.
     */
    private static File resolveLocalFile(String path) {
        String packageName = MainApplication.getApplication().getPackageName();
        try {
            File file = new File(path).getCanonicalFile();
            return file.getPath().contains(packageName) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Selects the platform engine for the next loadUrl and reports completion at once, since this
     * method does no other engine setup.
     */
    @Override
    public void init(Activity mActivity) {
        this.mActivity = mActivity;
        isSystemCore = true;
        if (listener != null) {
            listener.onCompleted();
        }
    }

    @Override
    public void loadUrl(String url) {
        YXTLog.d(TAG,"WebViewWrapper.loadUrl:"+url);
        if (isSystemCore) {
            // In this branch getWebView must return the platform type, or this cast throws
            // ClassCastException.
            WebView systemWebView = (WebView) getWebView();

            systemWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // Grants every resource the page requests, for example camera or microphone,
                    // with no check of which ones or for which origin.
                    request.grant(request.getResources());
                }

                @Override
                public boolean onConsoleMessage(
                        android.webkit.ConsoleMessage consoleMessage) {
                    // Page console output is logged here, including the onPageStarted and
                    // onPageFinished markers the view client injects below.
                    YXTLog.d(TAG, consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onShowCustomView(View view,
                                             CustomViewCallback paramCustomViewCallback) {
                    // A second show request while a fullscreen view is up hides the current one
                    // and releases the new one at once, instead of stacking them.
                    if (myCustomView != null) {
                        onHideCustomView();
                        paramCustomViewCallback.onCustomViewHidden();
                        return;
                    }

                    myCustomView = view;
                    // The UI flags and orientation are saved before being changed so
                    // onHideCustomView can restore them.
                    mOriginalSystemUiVisibility = mActivity.getWindow()
                            .getDecorView().getSystemUiVisibility();
                    mOriginalOrientation = mActivity.getRequestedOrientation();
                    // Kept so onHideCustomView can tell the engine that the fullscreen view was
                    // dismissed.
                    myCallBack = paramCustomViewCallback;
                    ((FrameLayout) mActivity.getWindow().getDecorView())
                            .addView(myCustomView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                    // 全屏时隐藏状态栏
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if(!MainApplication.getApplication().isPad()) { //平板电脑显示方向不变
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    // Announces fullscreen as a broadcast with this action string;
                    // onHideCustomView sends "go_to_normal" as its counterpart.
                    mActivity.sendBroadcast(new Intent("go_to_landspace"));
                }

                @Override
                public void onHideCustomView() {
                    ((FrameLayout) mActivity.getWindow().getDecorView())
                            .removeView(myCustomView);
                    myCustomView = null;
                    mActivity.getWindow().getDecorView()
                            .setSystemUiVisibility(mOriginalSystemUiVisibility);
                    // Restores the saved orientation first, but on phones the portrait request
                    // below replaces it, so the saved value only lasts on tablets.
                    mActivity.setRequestedOrientation(mOriginalOrientation);
                    if (myCallBack != null) {
                        myCallBack.onCustomViewHidden();
                    }
                    // The callback is cleared after use so a repeated hide does not notify it
                    // twice.
                    myCallBack = null;
                    if(!MainApplication.getApplication().isPad()) { //平板电脑显示方向不变
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_normal"));
                }
            });
            systemWebView.setWebViewClient(new WebViewClient(){
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().getPath();
                    // 处理本地网页
                    if(url != null && url.contains(MainApplication.getApplication().getPackageName())
                            && ("file".equals(request.getUrl().getScheme()) || "loadlocalurl".equals(request.getUrl().getHost()))){
                        // The raw path already contains the package name, but resolveLocalFile
                        // checks again after canonicalization, so a path whose '..' segments lead
                        // out of the package directory is not served.
                        final File file = resolveLocalFile(url);
                        // The MIME type comes from the file extension via the JDK file name map;
                        // for an unknown extension it is null.
                        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
                        YXTLog.i(TAG,"shouldInterceptRequest: " + url  + ", " + type);
                        if(file != null && file.exists()){
                            try {
                                FileInputStream fileStream = new FileInputStream(file);
                                // The WebView reads this stream as the response body; the encoding
                                // is always declared as UTF-8 whatever the file type.
                                return new WebResourceResponse(type, "UTF-8", fileStream);
                            } catch(FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Rejected paths, missing files and all other URLs fall through to the
                    // WebView's normal loading.
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    YXTLog.d(TAG, url);
                    // Returning true means the WebView does not navigate, so any URL containing
                    // '../../' is dropped.
                    if(url.contains("../../")){
                        return true;
                    }
                    // URLs into another app's data directory under /data/user/0/ are dropped the
                    // same way.
                    if(url.contains("/data/user/0/") && !url.contains(mActivity.getPackageName())){
                        return true;
                    }
                    // Any other scheme, such as intent: or an app's own scheme, is parsed as an
                    // intent URI and handed to another app; every path through this block returns
                    // true, so the WebView never loads such a URL itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file://")) {
                        try{
                            Intent intent;
                            intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                            // The BROWSABLE category plus the cleared component and selector limit
                            // the intent to activities that accept links from a browser, not the
                            // exact target the URI may name.
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Request code -1 means no result is expected back.
                            mActivity.startActivityIfNeeded(intent, -1);
                            return true;
                        }catch(ActivityNotFoundException e){
                            YXTLog.e(TAG,e);
                            ToastUtil.showShort(mActivity,mActivity.getString(R.string.web_ali_pay_error));
                            e.printStackTrace();
                            return true;
                        }catch(Exception e){
                            YXTLog.e(TAG,e);
                            ToastUtil.showShort(mActivity,mActivity.getString(R.string.web_pay_error));
                            e.printStackTrace();
                            return true;
                        }
                    } else {
                        // The Referer header is only used when the URL is rewritten below; other
                        // http, https and file URLs return false and the WebView loads them
                        // without it.
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", BriretixProp.getOem_server());
                        if(url.contains("https://loadlocalurl/")){
                            // The URL is passed through SingleUrlGetter.replaceUrl and loaded with
                            // the Referer header; returning true stops the original navigation.
                            view.loadUrl(SingleUrlGetter.replaceUrl(url), extraHeaders);
                            return true;
                        }
                        return false;
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Delegates to the default handling, which cancels the load on a certificate
                    // error.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    YXTLog.i(TAG, "加载错误tbs  " + error.getErrorCode() + "  " + error.getDescription());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // isLoadFinish is set before the listener runs, so the listener already sees
                    // the load as finished.
                    isLoadFinish = true;
                    // These console markers bracket the superclass call and reach the log through
                    // onConsoleMessage.
                    view.evaluateJavascript("console.log('onPageFinished')", null);

                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onPageFinished(view, url);
                    view.evaluateJavascript("console.log('onPageFinished2')", null);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each new page starts with a transparent background, so whatever is behind
                    // the WebView shows until the page paints its own.
                    view.setBackgroundColor(Color.TRANSPARENT);
                    view.evaluateJavascript("console.log('onPageStarted')", null);
                    super.onPageStarted(view, url, favicon);
                    view.evaluateJavascript("console.log('onPageStarted2')", null);
                    if (listener != null) {
                        listener.onPageStart();
                    }
                }
            });
            systemWebView.loadUrl(url);
        } else {
            // Same handlers as the platform branch, written against the X5 SDK types; differences
            // are noted where they occur.
            com.tencent.smtt.sdk.WebView systemWebView = (com.tencent.smtt.sdk.WebView) getWebView();
            // Unlike the platform client, this one does not override permission requests, so they
            // get the SDK's default handling.
            systemWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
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
                public void onShowCustomView(View view,
                                             IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
                    if (myCustomView != null) {
                        onHideCustomView();
                        paramCustomViewCallback.onCustomViewHidden();
                        return;
                    }
                    myCustomView = view;
                    mOriginalSystemUiVisibility = mActivity.getWindow()
                            .getDecorView().getSystemUiVisibility();
                    mOriginalOrientation = mActivity.getRequestedOrientation();
                    // This branch stores the callback in mCustomViewCallback rather than
                    // myCallBack, so its onHideCustomView only notifies callbacks stored by its
                    // own onShowCustomView.
                    mCustomViewCallback = paramCustomViewCallback;
                    ((FrameLayout) mActivity.getWindow().getDecorView())
                            .addView(myCustomView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                    // 全屏时隐藏状态栏
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if(!MainApplication.getApplication().isPad()) { //平板电脑显示方向不变
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_landspace"));
                }

                @Override
                public void onHideCustomView() {
                    ((FrameLayout) mActivity.getWindow().getDecorView())
                            .removeView(myCustomView);
                    myCustomView = null;
                    mActivity.getWindow().getDecorView()
                            .setSystemUiVisibility(mOriginalSystemUiVisibility);
                    mActivity.setRequestedOrientation(mOriginalOrientation);
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                    }
                    mCustomViewCallback = null;
                    if(!MainApplication.getApplication().isPad()) { //平板电脑显示方向不变
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mActivity.sendBroadcast(new Intent("go_to_normal"));
                }

            });
            systemWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().getPath();
                    // Same local-file serving as the platform branch, returning the X5 response
                    // type.
                    if(url != null && url.contains(MainApplication.getApplication().getPackageName())
                            && ("file".equals(webResourceRequest.getUrl().getScheme()) || "loadlocalurl".equals(webResourceRequest.getUrl().getHost()))){
                        final File file = resolveLocalFile(url);
                        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
                        YXTLog.d(TAG, "shouldInterceptRequest: " + url  + ", " + type);
                        if(file != null && file.exists()){
                            try {
                                FileInputStream fileStream = new FileInputStream(file);
                                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(type, "UTF-8", fileStream);
                            } catch(FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    YXTLog.d(TAG, url);
                    if(url.contains("../../")){
                        return true;
                    }
                    if(url.contains("/data/user/0/") && !url.contains(mActivity.getPackageName())){
                        return true;
                    }
                    if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file://") ) {
                        try{
                            Intent intent;
                            intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            mActivity.startActivityIfNeeded(intent, -1);
                            return true;
                        }catch(ActivityNotFoundException e){
                            YXTLog.e(TAG,e);
                            ToastUtil.showShort(mActivity,mActivity.getString(R.string.web_ali_pay_error));
                            e.printStackTrace();
                            return true;
                        }catch(Exception e){
                            YXTLog.e(TAG,e);
                            ToastUtil.showShort(mActivity,mActivity.getString(R.string.web_pay_error));
                            e.printStackTrace();
                            return true;
                        }
                    } else {
                        HashMap<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", BriretixProp.getOem_server());
                        return false; // 返回false; 点击网页中的嵌套连接不处理, 由框架自己处理
                    }
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    isLoadFinish = true;
                    view.evaluateJavascript("console.log('onPageFinished')", null);

                    if (listener != null) {
                        listener.onPageFinished();
                    }
                    super.onPageFinished(view, url);
                    view.evaluateJavascript("console.log('onPageFinished2')", null);
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                    // Unlike the platform branch, no transparent background is set when a page
                    // starts.
                    view.evaluateJavascript("console.log('onPageStarted')", null);
                    super.onPageStarted(view, url, favicon);
                    view.evaluateJavascript("console.log('onPageStarted2')", null);
                    if (listener != null) {
                        listener.onPageStart();
                    }
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    YXTLog.i(TAG, "加载错误tbs  " + error.getErrorCode() + "  " + error.getDescription());
                }
            });
            Log.d("zh", "tbsLoad");
            systemWebView.loadUrl(url);
        }
    }
}
