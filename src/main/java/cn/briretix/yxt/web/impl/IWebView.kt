/*
 * Declares what a web view implementation must offer: lifecycle forwarding (pause, resume,
 * destroy), settings such as JavaScript, DOM storage and font size, installation of clients,
 * script injection and evaluation, and handling of activity and file chooser results.
 */
package cn.briretix.yxt.web.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.ValueCallback

import cn.briretix.yxt.web.wrapper.WebViewWrapper

interface IWebView {
    fun onPause()

    fun onResume()

    fun setListener(listener: WebViewWrapper.Listener)

    fun onDestroy()

    fun setProperty()

    fun setFontSize(number: Int)

    fun getView(appContext: Context): View

    fun getCustomView(): View?

    fun loadUrl(url: String)

    fun goBack()

    fun setWebViewClient()

    fun setWebChromeClient()

    fun setWebViewClient2()

    fun setWebChromeClient2()

    fun saveImageToGallery(activity: Activity, enable: Boolean)

    fun addJavascriptInterface(obj: Any, name: String)

    fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun toPortrait()

    fun setJavaScriptEnabled(javaScriptEnabled: Boolean)

    fun setDomStorageEnabled(domStorageEnabled: Boolean)

    fun setAllowUniversalAccessFromFileURLs(enable: Boolean)

    fun releasePendingFileChooser()

}
