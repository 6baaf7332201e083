package com.briretix.plasoliveclassandroidsdk;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * A web view the board screens can host, whichever engine renders it.
 */
public interface WebViewInterface {
    View getView();

    void loadUrl(String url);

    void addJavascriptInterface(Object javascriptInterface, String name);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void destroy();
}
