package com.briretix.student.lib.clazz.exam

import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.view.WebViewWrapper

/**
 * Puts the exam page's WebView into the fragment's layout once the wrapper has created it, then
 * exposes the fragment to page scripts ("upimeNative_" and "p403") and loads the exam url.
 */
class ExamWebViewListener(
    private val view: View,
    private val fragment: ExamFragment,
    private val url: String?
) : WebViewWrapper.Listener() {

    override fun onCompleted() {
        super.onCompleted()
        val webView = fragment.webView
        view.findViewById<ViewGroup>(R.id.less_layout_new)
            .addView(webView.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.setWebContentsDebuggingEnabled(
            (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        webView.setJavaScriptEnabled(true)
        webView.setProperty()
        webView.addJavascriptInterface(fragment, "upimeNative_")
        webView.addJavascriptInterface(fragment, "p403")
        YXTLog.i("ExamWebViewListener", "exam url: $url")
        webView.loadUrl(url)
    }
}
