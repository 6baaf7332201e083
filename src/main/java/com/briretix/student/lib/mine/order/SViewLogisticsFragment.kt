/*
 * Shows an order's logistics page in a WebView and passes a back request from that page to the
 * host. The order number comes from the fragment arguments and becomes a page URL. The wrapper
 * then builds the WebView into the layout's container and stores it in the inherited webView
 * field.
 */
package com.briretix.student.lib.mine.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import cn.briretix.yxt.base.base.SinglePageFragment
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.url.SingleUrlGetter
import cn.briretix.yxt.web.wrapper.WebViewWrapper
import com.briretix.student.lib.R
import com.briretix.student.lib.mine.BackInter

/**
 * 查看物流（WebView 单页）。
 */
class SViewLogisticsFragment : SinglePageFragment() {

    private var mUrl: String? = null
    private var backInter: BackInter? = null
    private val TAG = "SViewLogisticsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_s_view_logistics, container, false)
        initWebView(view)
        return view
    }

    private fun initWebView(view: View) {
        val orderSn = arguments?.getString("view_logistics_order_sn")
        // A missing order number is replaced by an empty string, so a URL is still built and
        // loaded.
        mUrl = SingleUrlGetter.getViewLogistics(orderSn ?: "")
        YXTLog.i(TAG, "View logistics page url:$mUrl")
        val rl = view.findViewById<RelativeLayout>(R.id.view_logistics_container)
        webView = WebViewWrapper.create(activity, rl, this, mUrl)
    }

    fun setBackInter(backInter: BackInter?) {
        this.backInter = backInter
    }

    /**
     * Called from page JavaScript. It does nothing until a host has passed a BackInter through
     * setBackInter().
     */
    @JavascriptInterface
    override fun navigationBack(params: String) {
        backInter?.back()
    }
}
