package com.briretix.tools;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's WebView has no engine, and its engine is what gives a WebView its frame (WebView.setFrame hands
 * it to the engine, which calls back). Here the frame is taken as a device's engine takes it, so a WebView gets
 * the room its layout gives it. A page loaded (loadUrl, loadData) goes through its life as on a device: the
 * clients hear it start and finish (Robolectric's successful page load); a script run by a javascript: URL loads
 * no page. The scripts the app sends its pages are kept in order, for the start to print; a script's result is
 * answered on the main thread as "null", as a device's engine answers for a page that defines no such function
 * (no page here runs scripts). Everything else stays Robolectric's. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowLaidOutWebView extends ShadowWebView {

    /** The scripts sent to pages (evaluateJavascript, javascript: URLs) since the start last took them. */
    static final List<String> SENT = new ArrayList<>();

    @RealObject
    private WebView real;

    @Override
    @Implementation
    public void ensureProviderCreated() {
        super.ensureProviderCreated();
        performSuccessfulPageLoadClientCallbacks();
        WebViewProvider engine = ReflectionHelpers.getField(real, "mProvider");
        WebViewProvider.ViewDelegate view = engine.getViewDelegate();
        WebView.PrivateAccess access = real.new PrivateAccess();
        WebViewProvider.ViewDelegate framed = (WebViewProvider.ViewDelegate) Proxy.newProxyInstance(
                WebView.class.getClassLoader(), new Class<?>[]{WebViewProvider.ViewDelegate.class}, (p, m, a) ->
                        m.getName().equals("setFrame")
                                ? access.super_setFrame((int) a[0], (int) a[1], (int) a[2], (int) a[3])
                                : m.invoke(view, a));
        ReflectionHelpers.setField(real, "mProvider", Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[]{WebViewProvider.class},
                (p, m, a) -> m.getName().equals("getViewDelegate") ? framed : m.invoke(engine, a)));
    }

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && url.startsWith("javascript:")) {
            SENT.add(url);
            performNoPageLoadClientCallbacks();
        }
        super.loadUrl(url, additionalHttpHeaders);
        performSuccessfulPageLoadClientCallbacks();
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        SENT.add(script);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue("null"));
        }
    }

    @Resetter
    public static void reset() {
        ShadowWebView.reset();
        SENT.clear();
    }
}
