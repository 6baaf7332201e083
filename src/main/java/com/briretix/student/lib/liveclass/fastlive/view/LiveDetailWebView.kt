/*
 * Shows an HTML fragment inside a WebView wrapped in a FrameLayout. loadHtmlWithImages stores the
 * markup and loads a bundled asset page. When that page finishes loading, the stored markup is
 * written into its element with id editor, and the WebView's height is set to follow its content.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import org.json.JSONObject

class LiveDetailWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val webView: WebView = WebView(context)
    /**
     * This is kept until onPageFinished, because the asset page's editor element must exist before
     * it can be filled. A later call replaces it.
     */
    private var html: String = ""

    init {
        addView(webView)

        // 初始化 WebView 设置（滚动条等）
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK // 优先使用缓存
        webView.webChromeClient = WebChromeClient()


        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                //当页面加载完成后，将 WebView 的高度设置为 WRAP_CONTENT
                webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                webView.requestLayout()
                // 页面加载完成后，通过JavaScript注入HTML内容（转义为 JS 字符串字面量）
                if (!html.isNullOrBlank()) {
                    // JSONObject.quote escapes the markup into one JavaScript string literal. For
                    // example, say "hi" becomes "say \"hi\"", so quotes and line breaks cannot end
                    // the statement early.
                    val js = "document.getElementById('editor').innerHTML = ${JSONObject.quote(html)};"
                    webView.evaluateJavascript(js, null)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Any certificate error stops the load instead of letting it continue.
                handler.cancel() // 证书无效时停止加载
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView open every link itself, inside this view.
                return false
            }
        }

        webView.settings.blockNetworkImage = false // 确保不阻止网络图片
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 允许加载混合内容（HTTP/HTTPS）
    }

    /**
     * Each call reloads the asset page, so the next onPageFinished injects this markup. Blank
     * markup leaves the page's own content as it is.
     */
    fun loadHtmlWithImages(html: String) {
        // 设置 HTML 内容
        this.html = html
        // 加载本地HTML文件
        webView.loadUrl("file:///android_asset/live_desc.html")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
