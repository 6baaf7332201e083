/*
 * Hosts the wrong-question panel either in a sidebar (pad) or in a bottom sheet laid out by a
 * phone layout controller (phone), and opens, closes and toggles it. Call init first. It builds
 * only the setup that matches DeviceUtil.isPad(), and later calls branch on the same check, so the
 * other setup's fields stay null and its calls do nothing. Panel state changes go back to the
 * activity through onPanelStateChanged. On phone they also re-sync the controller's layout.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.system.DeviceUtil

class HomeworkWrongQuestionCoordinator(
    private val activity: CheckHomeWorkActivity
) {

    /**
     * Sidebar container looked up in the activity layout. It stays null on phone or when the
     * layout lacks it, and then every pad call returns early.
     */
    private var padSidebarHost: FrameLayout? = null
    var padPanel: HomeworkWrongQuestionPanel? = null
        private set
    private var phoneLayoutController: HomeworkWrongQuestionPhoneLayoutController? = null
    var phonePanel: HomeworkWrongQuestionPanel? = null
        private set

    fun init() {
        // When the feature is hidden nothing is built, so later show and toggle calls have no
        // panel to act on.
        if (!isFeatureVisible()) {
            return
        }

        if (DeviceUtil.isPad()) {
            initPadSidebar()
        } else {
            initPhoneEmbedded()
        }
    }

    fun isFeatureVisible(): Boolean {
        return HomeworkWrongQuestionFeature.shouldShowFeature(
            isMiniBook = activity.isMiniBookAnnotation(),
            noEvaluation = activity.isNoEvaluationAnnotation(),
            isAnswerPiZhu = activity.isAnswerPiZhuAnnotation()
        )
    }

    /**
     * Open means the container is showing and the panel is expanded. For example, a pad host that
     * is VISIBLE with a collapsed panel counts as closed, so togglePanel would show it rather than
     * close it.
     */
    fun isPanelOpen(): Boolean {
        if (!isFeatureVisible()) {
            return false
        }
        return if (DeviceUtil.isPad()) {
            padSidebarHost?.visibility == View.VISIBLE &&
                padPanel?.isExpanded == true
        } else {
            phoneLayoutController?.isCompactMode() == true &&
                phonePanel?.isExpanded == true
        }
    }

    fun showPanel(state: HomeworkWrongQuestionPanelState) {
        // CLOSED is not a showable state. Closing goes through closePanel instead.
        if (!isFeatureVisible() || state == HomeworkWrongQuestionPanelState.CLOSED) {
            return
        }
        // Asks the activity to close its evaluation UI before the panel appears, so the two are
        // not shown together.
        activity.closeEvaluateUiForWrongQuestionMutualExclusion()
        if (DeviceUtil.isPad()) {
            showPadPanel(state)
        } else {
            showPhonePanel(state)
        }
    }

    /**
     * Has no feature check. If init built nothing, the null-safe calls leave this as a no-op.
     */
    fun closePanel() {
        if (DeviceUtil.isPad()) {
            collapsePadSidebar()
        } else {
            phonePanel?.setPanelState(HomeworkWrongQuestionPanelState.CLOSED)
            phoneLayoutController?.exitPanelMode()
        }
    }

    fun togglePanel(preferredState: HomeworkWrongQuestionPanelState) {
        if (isPanelOpen()) {
            closePanel()
        } else {
            showPanel(preferredState)
        }
    }

    private fun initPadSidebar() {
        padSidebarHost = activity.findViewById(R.id.wrong_question_sidebar_host)
        if (padSidebarHost == null) {
            return
        }
        padPanel = HomeworkWrongQuestionPanel(activity, HomeworkWrongQuestionPanel.EmbedMode.PAD_EMBEDDED).apply {
            // The panel's own dismiss routes through closePanel, so the host is hidden and its
            // width reset as well, not only the panel state.
            dismissRunnable = Runnable { closePanel() }
        }
        padPanel?.onPanelStateChanged = { state ->
            activity.onWrongQuestionPanelStateChanged(state)
        }
        padSidebarHost?.addView(
            padPanel,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun initPhoneEmbedded() {
        // The phone panel is not attached to any view here. enterPanelMode receives it on each
        // show.
        phoneLayoutController = HomeworkWrongQuestionPhoneLayoutController(activity)
        phonePanel = HomeworkWrongQuestionPanel(activity, HomeworkWrongQuestionPanel.EmbedMode.PHONE_BOTTOM_SHEET).apply {
            dismissRunnable = Runnable { closePanel() }
        }
        // The activity is notified first, then the controller layout is re-synced for the new
        // state.
        phonePanel?.onPanelStateChanged = { state ->
            activity.onWrongQuestionPanelStateChanged(state)
            onPhonePanelStateChanged(state)
        }
    }

    private fun showPadPanel(state: HomeworkWrongQuestionPanelState) {
        val host = padSidebarHost ?: return
        val panel = padPanel ?: return
        host.visibility = View.VISIBLE
        // The sidebar is given a fixed 296dp width while shown. collapsePadSidebar sets it back to
        // 0.
        updatePadSidebarWidthPx(ViewUtil.dp2px(activity, 296f))
        panel.setPanelState(state)
    }

    private fun showPhonePanel(state: HomeworkWrongQuestionPanelState) {
        val panel = phonePanel ?: return
        val controller = phoneLayoutController ?: return
        controller.enterPanelMode(panel, state)
        panel.setPanelState(state)
    }

    private fun onPhonePanelStateChanged(state: HomeworkWrongQuestionPanelState) {
        val controller = phoneLayoutController ?: return
        val panel = phonePanel ?: return
        // Re-sync only while the controller is in compact mode and the panel is expanded. Changes
        // arriving after exitPanelMode are ignored.
        if (!controller.isCompactMode() || !panel.isExpanded) {
            return
        }
        // Only GUIDE and LIST re-enter panel mode with the new state. Any other state, such as
        // CLOSED, leaves the layout alone.
        when (state) {
            HomeworkWrongQuestionPanelState.GUIDE -> controller.enterPanelMode(panel, HomeworkWrongQuestionPanelState.GUIDE)
            HomeworkWrongQuestionPanelState.LIST -> controller.enterPanelMode(panel, HomeworkWrongQuestionPanelState.LIST)
            else -> Unit
        }
    }

    private fun collapsePadSidebar() {
        padPanel?.setPanelState(HomeworkWrongQuestionPanelState.CLOSED)
        padSidebarHost?.visibility = View.GONE
        // The width is zeroed together with GONE, so the sidebar takes no space until showPadPanel
        // restores 296dp.
        updatePadSidebarWidthPx(0)
    }

    private fun updatePadSidebarWidthPx(widthPx: Int) {
        val host = padSidebarHost ?: return
        // Reassigning layoutParams makes the host request a layout, so the new width takes effect.
        host.layoutParams = host.layoutParams.apply {
            width = widthPx
        }
    }
}
