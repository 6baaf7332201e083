/*
 * Shows the wrong-question confirm page on pads in a centered Dialog holding one WebViewWrapper.
 * The wrapper is created in init, with the dialog itself passed into WebViewWrapper.create.
 * JavaScript interface calls arrive off the UI thread, so navigationBack and tokenError post their
 * work to the activity's UI thread. Every dismissal releases the web view and then runs onClosed.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewOutlineProvider
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.jsb.JsbUtil
import cn.briretix.yxt.web.wrapper.WebViewWrapper

/**
 * 仅用于 Pad（基于 Dialog 窗口）的改错确认页，承载一次独立的 WebView。
 *
 * - Dialog 尺寸为屏幕宽高各减去两侧边距后的大小，居中显示；
 * - H5 通过 JSB 调用 `navigationBack` 关闭 Dialog；
 * - token error 时发送广播，由外部统一处理。
 */
class HomeworkWrongQuestionConfirmDialog(
    private val hostingActivity: CheckHomeWorkActivity,
    private val url: String,
    private val onClosed: () -> Unit
) : Dialog(hostingActivity) {

    private var webView: WebViewWrapper? = null

    init {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(R.layout.homework_layout_wrong_question_confirm_dialog)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initWebView()
        // The web view is released before onClosed runs, and nulling the field turns any later ?.
        // calls on it into no-ops.
        setOnDismissListener {
            webView?.setListener(null)
            webView?.destroy()
            webView = null
            onClosed()
        }
    }

    private fun initWebView() {
        val container = findViewById<FrameLayout>(R.id.homework_wrong_question_confirm_web_container)
        // Clipping the container to its background outline makes the web content follow the
        // background's shape.
        container.outlineProvider = ViewOutlineProvider.BACKGROUND
        container.clipToOutline = true

        val wrapper = WebViewWrapper.create(hostingActivity, container, this, url)
        webView = wrapper
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        val activityWidth = ScreenUtils.getScreenWidthPixels(hostingActivity)
        val activityHeight = ScreenUtils.getScreenHeightPixels(hostingActivity)
        val sidePadding = ViewUtil.dp2px(hostingActivity, 140f)
        val verticalPadding = ViewUtil.dp2px(hostingActivity, 65f)
        // Example: a 2000 px wide screen with 140 dp at density 2.0 (280 px) gives 2000 - 560 =
        // 1440 px. coerceAtLeast keeps the size from going negative on small screens.
        val targetWidth = (activityWidth - sidePadding * 2).coerceAtLeast(0)
        val targetHeight = (activityHeight - verticalPadding * 2).coerceAtLeast(0)
        window.setLayout(targetWidth, targetHeight)
        window.setGravity(Gravity.CENTER)
    }

    @JavascriptInterface
    fun navigationBack(params: String?) {
        YXTLog.i(TAG, "navigationBack: $params")
        // H5 通知关闭 Dialog。
        hostingActivity.runOnUiThread {
            dismiss()
        }
    }

    @JavascriptInterface
    fun tokenError(params: String?) {
        // WebView 内检测到 Token 失效，发送广播通知。
        hostingActivity.runOnUiThread {
            // Sends a broadcast with this action string, leaving receivers elsewhere to handle the
            // token failure.
            hostingActivity.sendBroadcast(Intent("token error no tip"))
        }
    }

    @JavascriptInterface
    fun writeLog(params: String?) {
        JsbUtil.writeLog(params)
    }

    companion object {
        private const val TAG = "HomeworkWrongQuestionConfirmDialog"
    }
}
