/*
 * Keeps a full-screen, non-cancelable loading dialog on an annotation screen and can carry it over
 * to a separately registered host screen, so loading can stay visible after the annotation screen
 * is destroyed. Every public call except isShowing goes through runOnMain, so its internal method
 * runs on the main thread. The internal methods share four fields: the weak host reference, the
 * two dialogs, and lastMessageRes, which is zero outside a session. A typical order is
 * setHostActivity, begin, handoffToHost, onAnnotationActivityDestroy, then dismiss. A dialog that
 * is already showing is reused, and only its text and icon are rebound.
 */
package cn.briretix.yxt.commonui.dialog.progress

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import java.lang.ref.WeakReference

/**
 * 作业点评页全流程 Loading。
 *
 * - begin：创建全屏 AppraiseLoadingDialog，关闭系统窗口动画
 * - handoffToHost：在宿主上创建全屏复用 Appraise Loading
 * - dismiss：统一关闭所有 Loading，不显示系统关闭/打开动画
 */
object AppraiseGlobalLoading {

    /**
     * 缓存的宿主 Activity，供 handoffToHost 在宿主上接续 Loading。
     */
    private var hostActivityRef: WeakReference<Activity>? = null
    /**
     * 批注 Activity 上展示的 Loading。
     */
    private var panelDialog: LoadingDialog? = null
    /**
     * 宿主上展示的 Loading。
     */
    private var hostDialog: LoadingDialog? = null
    /**
     * 最近一次展示的提示文案资源 id，判断是否处于 Loading 会话。
     */
    private var lastMessageRes: Int = 0

    /**
     * Main-looper handler that runOnMain uses to post work arriving from other threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun setHostActivity(activity: Activity?) {
        runOnMain {
            // A finishing or destroyed activity is ignored and the previous reference is kept,
            // while null clears the reference.
            if (activity != null && !isActivityValid(activity)) return@runOnMain
            hostActivityRef = activity?.let { WeakReference(it) }
        }
    }

    @JvmStatic
    fun begin(annotationActivity: Activity, @StringRes messageRes: Int) {
        runOnMain { beginInternal(annotationActivity, messageRes) }
    }

    @JvmStatic
    fun show(context: Context, @StringRes messageRes: Int) {
        runOnMain {
            // Only an Activity context starts a session; any other context does nothing.
            if (context is Activity) {
                beginInternal(context, messageRes)
            }
        }
    }

    @JvmStatic
    fun updateMessage(context: Context, @StringRes messageRes: Int) {
        runOnMain { updateMessageInternal(context, messageRes) }
    }

    @JvmStatic
    fun handoffToHost(@StringRes messageRes: Int) {
        runOnMain { handoffToHostInternal(messageRes) }
    }

    @JvmStatic
    fun onAnnotationActivityDestroy() {
        runOnMain { onAnnotationActivityDestroyInternal() }
    }

    @JvmStatic
    fun dismiss() {
        runOnMain { dismissInternal() }
    }

    @JvmStatic
    fun isShowing(): Boolean {
        // Reads both fields directly on the calling thread, not through runOnMain.
        return panelDialog?.isShowing == true || hostDialog?.isShowing == true
    }

    private fun beginInternal(annotationActivity: Activity, @StringRes messageRes: Int) {
        if (!isActivityValid(annotationActivity)) return
        lastMessageRes = messageRes
        // 先关闭宿主上的 Loading；panel dialog 已显示时只更新文案
        dismissDialog(hostDialog)
        hostDialog = null
        ensurePanelDialog(annotationActivity, messageRes)
    }

    private fun updateMessageInternal(context: Context, @StringRes messageRes: Int) {
        // The message is recorded even when no dialog is showing. The panel dialog takes priority
        // over the host dialog.
        lastMessageRes = messageRes
        val text = context.getString(messageRes)
        val panel = panelDialog?.takeIf { it.isShowing }
        if (panel != null) {
            bindAppraiseLoadingContent(panel, messageRes, text)
            return
        }
        hostDialog?.takeIf { it.isShowing }?.let {
            bindAppraiseLoadingContent(it, messageRes, text)
        }
    }

    private fun handoffToHostInternal(@StringRes messageRes: Int) {
        // If no host is registered or it has been collected, the call returns without touching
        // lastMessageRes.
        val activity = hostActivityRef?.get() ?: return
        if (!isActivityValid(activity)) return
        lastMessageRes = messageRes
        ensureHostDialog(activity, messageRes)
    }

    private fun onAnnotationActivityDestroyInternal() {
        dismissDialog(panelDialog)
        panelDialog = null
        // The host dialog survives only during an active session. For example, after handoffToHost
        // the panel closes but the host stays, while after dismiss has zeroed lastMessageRes
        // everything closes.
        if (hostDialog?.isShowing == true && lastMessageRes != 0) {
            return
        }
        dismissAll()
    }

    private fun dismissInternal() {
        // Zeroing lastMessageRes marks the session as ended, which
        // onAnnotationActivityDestroyInternal checks.
        lastMessageRes = 0
        dismissAll()
    }

    private fun ensureHostDialog(host: Activity, @StringRes messageRes: Int) {
        if (!isActivityValid(host)) return
        val current = hostDialog
        // A dialog that is showing is rebound in place. One that exists but is not showing is
        // dismissed and replaced with a new one.
        if (current?.isShowing == true) {
            bindAppraiseLoadingContent(current, messageRes, host.getString(messageRes))
            return
        }
        dismissDialog(hostDialog)
        hostDialog = createAppraiseDialog(host, messageRes)?.also {
            applyNoWindowAnimation(it)
            it.show()
        }
    }

    private fun ensurePanelDialog(annotationActivity: Activity, @StringRes messageRes: Int) {
        if (!isActivityValid(annotationActivity)) return
        val current = panelDialog
        if (current?.isShowing == true) {
            bindAppraiseLoadingContent(current, messageRes, annotationActivity.getString(messageRes))
            return
        }
        dismissDialog(panelDialog)
        panelDialog = createAppraiseDialog(annotationActivity, messageRes)?.also {
            applyNoWindowAnimation(it)
            it.show()
        }
    }

    private fun createAppraiseDialog(context: Context, @StringRes messageRes: Int): LoadingDialog? {
        if (context is Activity && !isActivityValid(context)) return null
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the window size comes from applyFullScreenMask rather than
        // from the layout root.
        val contentView = inflater.inflate(R.layout.commonui_layout_appraise_loading, null) ?: return null
        val dialog = LoadingDialog(context, R.style.AppraiseLoadingDialogStyle).apply {
            setContentView(contentView)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        bindAppraiseLoadingContent(dialog, messageRes, context.getString(messageRes))
        // MATCH_PARENT on both axes plus zero decor padding makes the mask cover the whole window
        // area.
        applyFullScreenMask(dialog)
        return dialog
    }

    private fun applyFullScreenMask(loadingDialog: LoadingDialog) {
        loadingDialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    private fun bindAppraiseLoadingContent(
        dialog: LoadingDialog,
        @StringRes messageRes: Int,
        message: String
    ) {
        // If the layout lacks the tip view, nothing is rebound, including the icon and progress
        // bar.
        val tipView = dialog.findViewById<TextView>(R.id.tipTextView) ?: return
        val successIcon = dialog.findViewById<ImageView>(R.id.successIcon)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar1)
        tipView.text = message
        // The switch-to-next message shows the success icon in place of the spinner, and every
        // other message shows the spinner.
        val isSwitchNext = messageRes == R.string.appraise_switch_to_next_homework
        successIcon?.visibility = if (isSwitchNext) View.VISIBLE else View.GONE
        progressBar?.visibility = if (isSwitchNext) View.GONE else View.VISIBLE
    }

    private fun applyNoWindowAnimation(loadingDialog: LoadingDialog) {
        // Passing 0 sets no animation style, so the window appears and disappears without a
        // transition.
        loadingDialog.window?.setWindowAnimations(0)
    }

    private fun dismissDialog(target: LoadingDialog?) {
        target ?: return
        // Animations are cleared before dismiss so that closing is not animated, and any exception
        // from dismiss is swallowed.
        applyNoWindowAnimation(target)
        if (target.isShowing) {
            try {
                target.dismiss()
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    private fun dismissAll() {
        dismissDialog(panelDialog)
        dismissDialog(hostDialog)
        // The references are cleared even if a dismiss threw.
        panelDialog = null
        hostDialog = null
    }

    private fun isActivityValid(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs at once, so its state changes are visible when the
        // call returns. From other threads it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
