/*
 * Hosts ShopPageFragment's H5 shop page in a full-screen, transparent, landscape window with no
 * transition animations, and finishes at once when the "shop_page_url" extra is missing or empty.
 * onCreate fixes targetOrientation from the intent and applies it before and after super.onCreate;
 * onResume and screenOrientation reapply that same value. Status-bar hiding repeats on create,
 * resume and window focus. Taps on the overlay, the optional mask or the close button finish the
 * activity. Back presses go to the fragment first.
 */
package cn.briretix.yxt.base.liveclass.shop

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseWebViewActivity
import cn.briretix.yxt.base.util.ScreenUtil
import cn.briretix.yxt.util.activity.ActivityUtil
import cn.briretix.yxt.util.logger.YXTLog

/**
 * 直播商店独立页面 Activity。
 * 以透明窗口展示 H5 商店页面。
 */
class ShopPageActivity : BaseWebViewActivity() {

    companion object {
        private const val TAG = "ShopPageActivity"
    }

    /**
     * Null when onCreate returned early on an empty url, or when a restored fragment is not a
     * ShopPageFragment; back presses then fall through to super.
     */
    private var shopPageFragment: ShopPageFragment? = null
    private var targetOrientation: Int = ShopPageOrientationHelper.DEFAULT_LANDSCAPE_ORIENTATION
    /**
     * Lazy, so the theme is checked once, on the first orientation call before super.onCreate.
     */
    private val isTranslucentTheme by lazy { ActivityUtil.isTranslucentOrFloating(this) }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment returns true whenever its WebView exists and decides later, from the page
        // script's answer, whether to dismiss. So super runs only when there is no fragment or no
        // WebView.
        if (shopPageFragment?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前先设置一次方向，之后再设置一次。
        targetOrientation = resolveTargetOrientation()
        applyOrientationEarly(targetOrientation)
        super.onCreate(savedInstanceState)
        applyOrientationEarly(targetOrientation)
        // 全屏隐藏状态栏
        hideSystemUi()
        // 屏幕常亮
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // 取消背景变暗
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 透明背景，让直播界面透出
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 清除 DecorView 的默认背景。
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
        setContentView(R.layout.activity_shop_page)
        // 将遮罩层提到最上层。
        ShopPageLayerHelper.bringContentToFront(findViewById(R.id.shop_page_overlay))
        // 取消默认的Activity转场动画
        overridePendingTransition(0, 0)

        // A missing extra becomes "", so a missing and an empty address both finish. Returning
        // here skips initView and leaves shopPageFragment null.
        val url = intent.getStringExtra("shop_page_url") ?: ""
        if (url.isEmpty()) {
            YXTLog.w(TAG, "Shop page url is empty, finish activity.")
            finish()
            return
        }

        initView()
        // After recreation the fragment manager restores the fragment itself, so only the
        // reference is looked up; adding again would stack a second fragment in the container.
        if (savedInstanceState == null) {
            shopPageFragment = ShopPageFragment.newInstance(url)
            supportFragmentManager.beginTransaction()
                .replace(R.id.shop_page_content, shopPageFragment!!)
                .commit()
        } else {
            shopPageFragment = supportFragmentManager.findFragmentById(R.id.shop_page_content) as? ShopPageFragment
        }
    }

    override fun onResume() {
        applyTargetOrientation(targetOrientation)
        // 每次恢复时重新隐藏状态栏。
        hideSystemUi()
        super.onResume()
        // 恢复时重新将遮罩置顶。
        ShopPageLayerHelper.bringContentToFront(findViewById(R.id.shop_page_overlay))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 获取焦点时再次隐藏状态栏。
            hideSystemUi()
        }
    }

    private fun initView() {
        // 点击透明黑框区域或关闭按钮关闭面板
        findViewById<View>(R.id.shop_page_overlay).setOnClickListener { finish() }
        findViewById<View?>(R.id.shop_page_mask)?.setOnClickListener { finish() }
        // 拦截面板内容区域点击，防止穿透关闭
        findViewById<FrameLayout>(R.id.shop_page_panel).apply {
            setOnClickListener { /* 吞掉点击 */ }
            // 裁剪子 View
            setClipChildren(true)
            // 使 panel 自身的圆角裁剪对所有子 View 生效
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
        findViewById<View>(R.id.shop_page_close).setOnClickListener { finish() }
    }

    /**
     * Every close path passes through this override: the overlay, the mask, the close button, and
     * the fragment's fallback to activity.finish. The zero animation is set after super.finish.
     */
    override fun finish() {
        super.finish()
        // 取消退出动画
        overridePendingTransition(0, 0)
    }

    override fun screenOrientation() {
        applyTargetOrientation(targetOrientation)
    }

    /**
     * Example: an extra of SCREEN_ORIENTATION_REVERSE_LANDSCAPE is kept, while PORTRAIT or no
     * extra (UNSPECIFIED) gives DEFAULT_LANDSCAPE_ORIENTATION.
     */
    private fun resolveTargetOrientation(): Int {
        val requested = intent.getIntExtra(
            "shop_page_requested_orientation",
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        )
        return if (ShopPageOrientationHelper.isLandscapeOrientation(requested)) {
            requested
        } else {
            ShopPageOrientationHelper.DEFAULT_LANDSCAPE_ORIENTATION
        }
    }

    /**
     * A translucent theme always goes through ActivityUtil.setOrientationBeforeCreate.
     * requestedOrientation is also set unless canSetRequestedOrientationDirectly is false, so on
     * API 26 with a translucent theme only the ActivityUtil path runs.
     */
    private fun applyOrientationEarly(orientation: Int) {
        if (isTranslucentTheme) {
            ActivityUtil.setOrientationBeforeCreate(this, orientation)
        }
        if (canSetRequestedOrientationDirectly()) {
            applyTargetOrientation(orientation)
        }
    }

    private fun canSetRequestedOrientationDirectly(): Boolean {
        // False only on API 26 with a translucent or floating theme, where Android 8.0 rejects a
        // fixed requestedOrientation for non-opaque activities.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentTheme
    }

    private fun applyTargetOrientation(orientation: Int) {
        if (!canSetRequestedOrientationDirectly()) {
            ActivityUtil.setOrientationBeforeCreate(this, orientation)
            return
        }
        requestedOrientation = orientation
    }

    private fun hideSystemUi() {
        ScreenUtil.hideStatusBar(this)
    }
}
