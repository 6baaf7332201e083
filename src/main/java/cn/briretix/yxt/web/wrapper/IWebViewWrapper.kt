/*
 * Interface pairing a View for layouts with a wrapped IWebView, and covering script bridging, URL
 * loading, orientation changes and teardown.
 */
package cn.briretix.yxt.web.wrapper

import android.view.View
import android.webkit.ValueCallback
import cn.briretix.yxt.web.impl.IWebView

interface IWebViewWrapper {

    val view: View

    val webView: IWebView

    fun addJavascriptInterface(obj: Any, name: String)

    fun loadUrl(url: String)

    /**
     * A null resultCallback is allowed when the script's result is not needed.
     */
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?)

    fun toPortrait()

    fun toLandscape()

    fun destroy()

}
