package cn.briretix.yxt.base.liveclass.shop

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.util.activity.ActivityUtil
import cn.briretix.yxt.web.js.JsUtil
import cn.briretix.yxt.web.wrapper.WebViewWrapper

/**
 * 直播商店页面 Fragment，承载 H5 WebView。
 * 通过 WebView JS 桥接处理返回/关闭。
 */
class ShopPageFragment : BaseWebViewFragment() {

    companion object {
        fun newInstance(url: String): ShopPageFragment {
            val fragment = ShopPageFragment()
            fragment.arguments = Bundle().apply {
                putString("shop_page_url", url)
            }
            return fragment
        }
    }

    /**
     * Stays empty if the fragment was created without arguments.
     */
    private var pageUrl: String = ""
    // 当 H5 返回 true 时拦截 Activity.onBackPressed，由 H5 自行处理返回
    private var consumeBackPress = false

    /** 宿主可注册的关闭回调 */
    var onDismissRequest: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageUrl = arguments?.getString("shop_page_url") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // 恢复时重新锁定宿主 Activity 的横屏方向。
        lockHostLandscape()
    }

    override fun screenOrientation() {
        lockHostLandscape()
    }

    /**
     * 锁定宿主 Activity 的横屏方向。
     */
    private fun lockHostLandscape() {
        val host = activity ?: return
        // Reads the host's own requested orientation, so a landscape value already locked is kept
        // rather than reset to the default.
        val orientation = ShopPageOrientationHelper.resolveFromSource(host)
        // As ShopPageActivity does: on API 26 a non-opaque host rejects a fixed requestedOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityUtil.isTranslucentOrFloating(host)) {
            ActivityUtil.setOrientationBeforeCreate(host, orientation)
        } else {
            host.requestedOrientation = orientation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shop_page, container, false)
        val webRoot = view.findViewById<FrameLayout>(R.id.shop_page_web_root)
        initWebView(webRoot)
        return view
    }

    private fun initWebView(container: FrameLayout) {
        // 按背景轮廓裁剪 WebView 容器
        container.outlineProvider = ViewOutlineProvider.BACKGROUND
        container.clipToOutline = true
        webView = WebViewWrapper.create(activity, container, this, pageUrl)
    }

    // ========== JS 桥接方法 ==========

    @JavascriptInterface
    override fun navigationBack(params: String) {
        requestDismiss()
    }

    @JavascriptInterface
    override fun closeCurrentPage(params: String) {
        requestDismiss()
    }

    @JavascriptInterface
    override fun setScreenIsRotate(params: String) {
        // H5 请求旋转时重新锁定宿主横屏方向。
        lockHostLandscape()
    }

    // ========== 生命周期 ==========

    override fun onDestroyView() {
        webView?.destroy()
        super.onDestroyView()
    }

    // ========== 公开方法 ==========

    /**
     * 处理返回键。
     * @return true 表示已拦截（H5 处理），false 表示由系统处理。
     */
    fun handleBackPressed(): Boolean {
        val wv = webView ?: return false
        // The press is held while the page script answers; any answer but "true" (a page without
        // nativeBack answers "null") dismisses the page.
        JsUtil.exeWinNativeBack(wv) { result ->
            // h5 win.nativeBack() 处理返回操作，false：交给系统处理，true：H5收到事件自己处理
            consumeBackPress = "true" == result
            if (!consumeBackPress) {
                requestDismiss()
            }
        }
        return true
    }

    private fun requestDismiss() {
        // invoke() yields Unit, never null, so the activity is finished only when no dismiss
        // callback is registered.
        onDismissRequest?.invoke() ?: activity?.finish()
    }
}
