/*
 * Shows a pickup order verification page in a web view. initWebView builds the page URL from the
 * "pickup_order_sn" argument and initializes the wrapper with the host activity. When the wrapper
 * reports completion, the web view is added to the layout, configured, loaded and exposed to page
 * scripts under the name "upimeNative_". Page scripts call navigationBack to hand back navigation
 * to the BackInter that the host supplies.
 */
package com.briretix.student.lib.mine.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.mine.BackInter
import com.briretix.student.lib.view.WebViewWrapper
import com.briretix.student.lib.web.SinglePageFragment
import com.briretix.student.lib.web.SingleUrlGetter

class SVerifyPickupOrderFragment : SinglePageFragment() {
    internal lateinit var mUrl: String
    private var backInter: BackInter? = null

    val TAG = "SVerifyPickupOrderFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_s_verify_pickup_order, container, false)
        initWebView(view)
        return view
    }

    fun initWebView(view: View) {
        // If the argument is missing, toString on the null result gives the text "null", which is
        // then passed to the URL getter.
        mUrl = SingleUrlGetter.getVerifyPickupOrder(arguments?.getString("pickup_order_sn").toString())
        YXTLog.i(TAG, "Verify pickup order page url:" + mUrl)
        webView = WebViewWrapper()
        webView.setListener(object : WebViewWrapper.Listener() {
            override fun onCompleted() {
                super.onCompleted()
                // The web view is attached to the layout only after the wrapper finishes its
                // initialization.
                view.findViewById<RelativeLayout>(R.id.verify_pickup_order).addView(webView.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                webView.setWebContentsDebuggingEnabled(true)
                webView.setJavaScriptEnabled(true)
                webView.setProperty()
                webView.loadUrl(mUrl)
                webView.addJavascriptInterface(this@SVerifyPickupOrderFragment, "upimeNative_")
            }

            override fun onPageFinished() {
                super.onPageFinished()
            }
        })

        webView.init(activity)
    }

    /**
     * The host must call this before the page requests back navigation; otherwise navigationBack
     * does nothing.
     */
    fun setBackInter(backInter: BackInter?) {
        this.backInter = backInter
    }

    @JavascriptInterface
    override fun navigationBack(params: String?) {
        backInter?.back()
    }

}
