package com.briretix.tools;

import android.webkit.WebView;
import android.webkit.WebViewProvider;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's WebView has no engine, and its engine is what gives a WebView its frame (WebView.setFrame hands
 * it to the engine, which calls back). Here the frame is taken as a device's engine takes it, so a WebView gets
 * the room its layout gives it; everything else stays Robolectric's. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowLaidOutWebView extends ShadowWebView {

    @RealObject
    private WebView real;

    @Override
    @Implementation
    public void ensureProviderCreated() {
        super.ensureProviderCreated();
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
}
