/*
 * Switches the homework check screen between its normal layout and a phone drawer mode, where the
 * wrong-question panel sits inside a resizable shell. `enterPanelMode` makes sure one shell lives
 * in the phone host and holds the panel, and picks a start height from the panel state. On the
 * first entry it saves the annotation host height and the picture flip visibility, hides the
 * toolbars and anchors the page nav bar above the host. Shell height changes reach the host
 * through `onHeightChangeListener`, and settled drag heights are persisted. `exitPanelMode`
 * restores the saved values, drops the shell and leaves compact mode; repeated entries in between
 * only resize.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R

/**
 * 错题面板在手机端的布局切换控制器。
 * 负责把正常作业批改布局切换成“底部抽屉 + 作业内容区上移”的错题模式。
 */
class HomeworkWrongQuestionPhoneLayoutController(
    private val activity: CheckHomeWorkActivity
) {

    /**
     * Every view is looked up in the initializer, so the controller must be built after the
     * activity has its content view.
     */
    private val phoneHost = activity.findViewById<FrameLayout>(R.id.wrong_question_phone_host)
    private val annotationHost = activity.findViewById<View>(R.id.homework_annotation_host)
    private val pageNavBar = activity.findViewById<View>(R.id.homework_page_nav_bar)
    private val bottomLayout = activity.findViewById<View>(R.id.bottom_layout)
    private val pictureFlip = activity.findViewById<View>(R.id.picture_flip)

    /**
     * Null outside drawer mode; `ensureShell` creates it on demand, and `exitPanelMode` discards
     * it.
     */
    private var shell: HomeworkWrongQuestionPhoneShell? = null
    private var compactMode = false
    /**
     * These two are captured only when compact mode first turns on, so a second `enterPanelMode`
     * cannot overwrite them with the compact values (`MATCH_PARENT`, `GONE`).
     */
    private var savedAnnotationHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var savedPictureFlipVisibility: Int = View.GONE

    fun isCompactMode(): Boolean = compactMode

    /**
     * 进入手机端错题抽屉模式。
     * 这里会把底部工具条隐藏、作业区高度撑满，并把页码条上移到抽屉顶部。
     */
    fun enterPanelMode(
        panel: HomeworkWrongQuestionPanel,
        state: HomeworkWrongQuestionPanelState
    ) {
        ensureShell(panel)
        val phoneShell = shell ?: return
        val initialHeight = resolveInitialHeight(state)
        // Only the LIST state lets the user drag; GUIDE and CLOSED hide the handle and keep the
        // default height.
        phoneShell.setResizeEnabled(state == HomeworkWrongQuestionPanelState.LIST)
        // The first entry rewrites the whole layout; while already compact, only the drawer height
        // changes.
        if (!compactMode) {
            applyCompactLayout(initialHeight)
        } else {
            updateDrawerHeight(initialHeight)
        }
        phoneHost.visibility = View.VISIBLE
        // Raises the host above its siblings so the drawer draws over the homework content.
        phoneHost.bringToFront()
        phoneShell.applyTotalHeight(initialHeight)
    }

    /**
     * 退出手机端错题模式。
     * 页面内容会恢复成没有抽屉时的原始结构，而不是只把 drawer 隐藏掉。
     */
    fun exitPanelMode() {
        // Not in compact mode means nothing was saved, so only the host is hidden and any existing
        // shell is kept.
        if (!compactMode) {
            phoneHost.visibility = View.GONE
            return
        }
        // Layout is restored before the shell is removed, while the saved height and visibility
        // still match this session.
        restoreNormalLayout()
        phoneHost.removeAllViews()
        shell = null
        phoneHost.visibility = View.GONE
        compactMode = false
    }

    private fun ensureShell(panel: HomeworkWrongQuestionPanel) {
        if (shell == null) {
            // Settled heights are persisted for the next LIST entry. Live changes resize the host
            // only in compact mode; `applyCompactLayout` sets the flag before its first resize, so
            // that resize already reaches the host.
            val phoneShell = HomeworkWrongQuestionPhoneShell(activity).also { createdShell ->
                createdShell.onHeightSettledListener = { heightPx ->
                    HomeworkWrongQuestionPhoneHeightUtil.saveHeightPx(activity, heightPx)
                }
                createdShell.onHeightChangeListener = { heightPx ->
                    if (compactMode) {
                        syncPhoneHostHeight(heightPx)
                    }
                }
            }
            // Clears any leftover children so the host holds exactly one shell.
            phoneHost.removeAllViews()
            phoneHost.addView(
                phoneShell,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            shell = phoneShell
        }

        val phoneShell = shell ?: return
        val panelContainer = phoneShell.getPanelContainerView()
        // A view can have only one parent, so the panel is detached from its current parent before
        // being added to the shell's container.
        if (panel.parent != panelContainer) {
            (panel.parent as? ViewGroup)?.removeView(panel)
            panelContainer.addView(
                panel,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Rebinds the drag region on every entry, even when the panel was already in place.
        shell?.let { panel.bindPhoneDragRegion(it) }
    }

    /**
     * LIST reuses the height the user last dragged to; the other states always start from the
     * default height.
     */
    private fun resolveInitialHeight(state: HomeworkWrongQuestionPanelState): Int {
        return when (state) {
            HomeworkWrongQuestionPanelState.LIST -> HomeworkWrongQuestionPhoneHeightUtil.loadSavedHeightPx(activity)
            HomeworkWrongQuestionPanelState.GUIDE -> HomeworkWrongQuestionPhoneHeightUtil.defaultHeightPx(activity)
            HomeworkWrongQuestionPanelState.CLOSED -> HomeworkWrongQuestionPhoneHeightUtil.defaultHeightPx(activity)
        }
    }

    /**
     * The guard means the normal-layout values are saved once per compact session.
     */
    private fun applyCompactLayout(drawerHeightPx: Int) {
        if (!compactMode) {
            savedAnnotationHeight = annotationHost.layoutParams.height
            savedPictureFlipVisibility = pictureFlip.visibility
            compactMode = true
        }

        bottomLayout.visibility = View.GONE
        pictureFlip.visibility = View.GONE
        anchorPageNavAboveDrawer()
        // Reassigning the params, not just mutating them, makes the view request a new layout.
        annotationHost.layoutParams = annotationHost.layoutParams.also {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        updateDrawerHeight(drawerHeightPx)
    }

    private fun restoreNormalLayout() {
        anchorPageNavAboveToolbar()
        annotationHost.layoutParams = annotationHost.layoutParams.also {
            it.height = savedAnnotationHeight
        }
        bottomLayout.visibility = View.VISIBLE
        pictureFlip.visibility = savedPictureFlipVisibility
    }

    private fun updateDrawerHeight(drawerHeightPx: Int) {
        shell?.applyTotalHeight(drawerHeightPx)
        syncPhoneHostHeight(drawerHeightPx)
    }

    /**
     * Skips reassigning the params when the height is unchanged, avoiding a needless layout pass.
     */
    private fun syncPhoneHostHeight(heightPx: Int) {
        val layoutParams = phoneHost.layoutParams
        if (layoutParams.height == heightPx) {
            return
        }
        layoutParams.height = heightPx
        phoneHost.layoutParams = layoutParams
    }

    private fun anchorPageNavAboveDrawer() {
        updateRelativeRule(pageNavBar, RelativeLayout.ABOVE, R.id.wrong_question_phone_host)
    }

    private fun anchorPageNavAboveToolbar() {
        // `picture_flip` is the nav bar's anchor in the normal layout.
        updateRelativeRule(pageNavBar, RelativeLayout.ABOVE, R.id.picture_flip)
    }

    /**
     * The old rule for the verb is removed first, so the view keeps a single anchor; views whose
     * params are not `RelativeLayout` params are left untouched.
     */
    private fun updateRelativeRule(view: View, verb: Int, anchorId: Int) {
        val params = view.layoutParams as? RelativeLayout.LayoutParams ?: return
        params.removeRule(verb)
        params.addRule(verb, anchorId)
        view.layoutParams = params
    }
}
