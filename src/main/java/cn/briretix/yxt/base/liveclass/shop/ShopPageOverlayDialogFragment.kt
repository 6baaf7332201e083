/*
 * Shows a shop web page as a full-screen, transparent, frameless dialog overlay. newInstance
 * stores the URL in the arguments, and onViewCreated reads it back: an empty URL dismisses the
 * dialog at once, otherwise a ShopPageFragment is placed in shop_page_content and its dismiss
 * request closes the dialog. onStart and onResume make the window full-screen, transparent and
 * undimmed, then apply immersive system-bar flags. Tapping the overlay, mask or close button
 * dismisses the dialog, and back presses go to the child through handleBackPressed. onDismiss runs
 * the one-shot callback.
 */
package cn.briretix.yxt.base.liveclass.shop

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.util.ScreenUtil

/**
 * 作用：使用 DialogFragment 承接商城页面，以遮罩弹层形式展示。
 * Role: host shop page in a DialogFragment as an overlay.
 */
class ShopPageOverlayDialogFragment : AppCompatDialogFragment() {

    /**
     * Kept only so handleBackPressed can reach the child, and cleared in onDestroyView.
     */
    private var shopPageFragment: ShopPageFragment? = null
    /**
     * Invoked at most once per dismiss, because onDismiss sets it to null right after calling it.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the standard dialog frame, so the layout and ShopPageDialogTheme
        // alone decide the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ShopPageDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_shop_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindOverlayActions(view)
        // orEmpty turns both missing arguments and a missing key into "", so the single empty
        // check covers both cases.
        val url = arguments?.getString(ARG_SHOP_PAGE_URL).orEmpty()
        if (url.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        shopPageFragment = ShopPageFragment.newInstance(url).apply {
            onDismissRequest = {
                dismissAllowingStateLoss()
            }
        }
        // The tag identifies the child in childFragmentManager, and commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.shop_page_content, shopPageFragment!!, CHILD_FRAGMENT_TAG)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // 作用：让 DialogFragment 内容全屏铺满并透明。
        // Role: make dialog content full-screen and transparent.
        dialog?.let { dlg ->
            dlg.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Clearing the dim flag and zeroing dimAmount stops the system from darkening what
                // lies behind the dialog, so any dimming must come from the layout.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = window.attributes.apply { dimAmount = 0f }
                window.decorView.setBackgroundColor(Color.TRANSPARENT)
                applyFullscreenWindow(window)
            }
        }
        // Also hides the status bar of the host activity, not only the dialog window.
        activity?.let { ScreenUtil.hideStatusBar(it) }
    }

    override fun onResume() {
        super.onResume()
        // Applies the immersive flags again each time the dialog resumes, not only when it starts.
        dialog?.window?.let { applyFullscreenWindow(it) }
    }

    fun handleBackPressed(): Boolean {
        // Returns false when there is no child or the child does not consume the press, which
        // leaves back handling to the caller.
        return shopPageFragment?.handleBackPressed() == true
    }

    private fun bindOverlayActions(overlay: View) {
        val panel = overlay.findViewById<FrameLayout>(R.id.shop_page_panel)
        setupPanelClip(panel)
        overlay.findViewById<View>(R.id.shop_page_overlay).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The mask view is optional here, while the overlay, panel and close ids must exist in the
        // layout.
        overlay.findViewById<View>(R.id.shop_page_mask)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        overlay.findViewById<View>(R.id.shop_page_panel).setOnClickListener {
            // 作用：拦截面板点击，避免穿透到遮罩关闭逻辑。
            // Role: consume panel clicks to prevent fallthrough to overlay dismiss.
        }
        overlay.findViewById<View>(R.id.shop_page_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun applyFullscreenWindow(window: Window) {
        // 作用：设置沉浸式全屏并处理刘海区，确保遮罩覆盖状态栏区域。
        // Role: apply immersive flags and cutout mode to cover status bar area.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        decorView.systemUiVisibility = IMMERSIVE_UI_FLAGS
        // 作用：系统栏被唤出后重新进入沉浸式。
        // Role: re-apply immersive flags once system bars become visible.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.systemUiVisibility = IMMERSIVE_UI_FLAGS
            }
        }
    }

    private fun setupPanelClip(panel: FrameLayout) {
        // 作用：按背景轮廓裁剪弹层面板。
        // Role: clip dialog panel to its background outline.
        panel.clipChildren = true
        // The outline follows the panel's background drawable, and clipToOutline clips the
        // children to that shape.
        panel.outlineProvider = ViewOutlineProvider.BACKGROUND
        panel.clipToOutline = true
    }

    override fun onDestroyView() {
        shopPageFragment = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling.
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    companion object {
        private const val ARG_SHOP_PAGE_URL = "shop_page_url"
        private const val CHILD_FRAGMENT_TAG = "shop_page_overlay_child_fragment"
        /**
         * The LAYOUT flags let content extend under the system bars, the HIDE and FULLSCREEN flags
         * hide the bars, and IMMERSIVE_STICKY keeps swiped-in bars temporary.
         */
        private const val IMMERSIVE_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        /**
         * Passing the URL through arguments lets it survive when the system recreates the
         * fragment.
         */
        fun newInstance(url: String): ShopPageOverlayDialogFragment {
            return ShopPageOverlayDialogFragment().apply {
                arguments = bundleOf(ARG_SHOP_PAGE_URL to url)
            }
        }
    }
}
