/*
 * Wires the wrong-question entry into the homework-checking screen: it binds a pad button or a
 * phone overflow menu, decides whether the entry shows, and opens the wrong-question panel in LIST
 * or GUIDE state depending on whether parsed questions exist. The entry display state is written
 * into HomeworkWrongQuestionFeature, either from a synchronous resolution or from an asynchronous
 * load in the view model scope, and refreshEntryVisibility reads it back. Toggling a list item
 * updates the view model locally first and then saves. The pending revert item and tip resource
 * fields carry the undo data and the message across to the saveWrongLiveData observer. LiveData
 * observers are attached once per handler and push lists and counts to whichever panels the
 * coordinator holds.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.commonui.dialog.middle.RecallTestDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.api.response.homeworkparse.GetHomeworkParseQuestionsResp
import cn.briretix.yxt.http.api.response.homeworkparse.StudentWrongQuestionItem
import cn.briretix.yxt.util.system.DeviceUtil
import kotlinx.coroutines.launch

/**
 * 作业错题整套能力（数据、面板、recognize 入口）在作业框架内的统一入口。
 */
class HomeworkWrongQuestionEntryHandler(
    private val activity: CheckHomeWorkActivity,
    private val coordinator: HomeworkWrongQuestionCoordinator
) {
    /**
     * Obtained from the activity's ViewModelProvider, so this handler shares the instance with any
     * other code that requests the same view model class from this activity.
     */
    private val viewModel = ViewModelProvider(activity)[HomeworkWrongQuestionViewModel::class.java]

    /**
     * Only one of these two views is bound, chosen by device type; the other stays null, and the
     * style updates skip it.
     */
    private var padEntryButton: TextView? = null
    private var phoneMoreButton: ImageView? = null
    /**
     * Created on the first phone menu tap and reused afterwards.
     */
    private var entryPopup: WrongQuestionEntryPopupWindow? = null
    /**
     * Guards ensureParseObserver so the observers are registered at most once, even if
     * bindEntryViews runs again.
     */
    private var parseObserverAttached = false
    /**
     * Set when a web-requested open starts, so the panel opens from the web request at most once;
     * reset on load failure so a later refresh can retry.
     */
    private var openedFromWebRequest: Boolean = false
    /**
     * Snapshot of the item before the latest toggle; cleared when a save succeeds and restored by
     * revertPendingSave when it fails. Only one is held, so a second toggle before the first
     * result arrives overwrites it.
     */
    private var pendingSaveRevertItem: StudentWrongQuestionItem? = null
    /**
     * Tip shown after a successful save; null means no tip is shown.
     */
    private var pendingSaveTipMessageRes: Int? = null

    /**
     * Views are bound before the observers and panel callbacks, and visibility is loaded last, so
     * refreshEntryVisibility finds the views already bound.
     */
    fun bindEntryViews() {
        if (DeviceUtil.isPad()) {
            bindPadEntryButton()
        } else {
            bindPhoneMoreButton()
        }
        ensureParseObserver()
        bindPanelActions()
        loadAndRefreshEntryVisibility()
    }

    /**
     * 按当前可同步得到的入口状态刷新入口。
     */
    private fun applySyncEntryVisibility() {
        // When the sync resolution cannot decide, this writes HIDDEN, so the entry stays hidden
        // until an asynchronous result replaces it.
        HomeworkWrongQuestionFeature.updateEntryDisplayState(resolveImmediateEntryDisplayState())
        refreshEntryVisibility()
    }


    /**
     * Takes one of three paths: feature off gives HIDDEN; a state resolvable from the detail and
     * IDs is applied at once; otherwise the entry is hidden and the state is loaded
     * asynchronously.
     */
    fun loadAndRefreshEntryVisibility() {
        if (!coordinator.isFeatureVisible()) {
            HomeworkWrongQuestionFeature.updateEntryDisplayState(HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN)
            refreshEntryVisibility()
            return
        }

        val teacherHomeworkId = activity.getTeacherHomeworkId()
        val teacherHomeworkFileId = activity.getTeacherHomeworkFileId()
        val detailReady = activity.isTeacherHomeworkDetailReady()
        // A null result means the state cannot be decided synchronously, and control falls through
        // to the asynchronous load below.
        HomeworkWrongQuestionEntryVisibilityLoader.resolveSyncEntryDisplayState(
            isDetailReady = detailReady,
            zuoyeId = teacherHomeworkId,
            fileId = teacherHomeworkFileId
        )?.let { d ->
            HomeworkWrongQuestionFeature.updateEntryDisplayState(d)
            refreshEntryVisibility()
            tryOpenPanelFromWebRequest()
            return
        }

        applySyncEntryVisibility()
        // Runs in viewModelScope, so the load stops if the view model is cleared; each call to
        // this method can start its own load.
        viewModel.viewModelScope.launch {
            val d = HomeworkWrongQuestionEntryVisibilityLoader.loadEntryDisplayState(
                context = activity,
                zuoyeId = teacherHomeworkId,
                fileId = teacherHomeworkFileId
            )
            HomeworkWrongQuestionFeature.updateEntryDisplayState(d)
            refreshEntryVisibility()
            // The web-requested open is retried here because it requires the entry to be visible,
            // which may only be known after this load.
            tryOpenPanelFromWebRequest()
        }
    }

    /**
     * Checks are ordered from cheapest to the one that needs the homework ID; any failing check
     * returns without side effects.
     */
    fun tryOpenPanelFromWebRequest() {
        if (openedFromWebRequest || !activity.shouldOpenWrongQuestionPanelFromWeb()) {
            return
        }
        if (!coordinator.isFeatureVisible() || !HomeworkWrongQuestionFeature.isEntryVisible()) {
            return
        }
        if (!HomeworkWrongQuestionFeature.hasHomeworkImages()) {
            return
        }
        val teacherHomeworkId = activity.getTeacherHomeworkId()
        if (TextUtils.isEmpty(teacherHomeworkId)) {
            return
        }
        // Set before the request, so a second call made while loading returns early.
        openedFromWebRequest = true
        viewModel.loadParseQuestions(
            homeworkId = teacherHomeworkId,
            onComplete = { resp -> openPanelForParseResponse(resp) },
            onFailed = {
                openedFromWebRequest = false
                ToastUtil.showNetErrorShort(activity)
            }
        )
    }

    /**
     * Mirrors the first steps of loadAndRefreshEntryVisibility, but maps an undecided result to
     * HIDDEN instead of loading it.
     */
    private fun resolveImmediateEntryDisplayState(): HomeworkWrongQuestionFeature.EntryDisplayState {
        if (!coordinator.isFeatureVisible()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }

        val detailReady = activity.isTeacherHomeworkDetailReady()
        val teacherHomeworkId = activity.getTeacherHomeworkId()
        val teacherHomeworkFileId = activity.getTeacherHomeworkFileId()
        return HomeworkWrongQuestionEntryVisibilityLoader.resolveSyncEntryDisplayState(
            isDetailReady = detailReady,
            zuoyeId = teacherHomeworkId,
            fileId = teacherHomeworkFileId
        ) ?: HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
    }


    /**
     * The launcher matches the request code; the lambda runs when the confirm page closes and
     * reloads the parse questions.
     */
    fun handleActivityResult(requestCode: Int) {
        HomeworkWrongQuestionConfirmLauncher.handleActivityResult(
            activity = activity,
            requestCode = requestCode
        ) {
            onConfirmPageClosed()
        }
    }

    /**
     * Binds views on demand in case this runs before bindEntryViews. Example: feature visible but
     * entry state HIDDEN gives GONE.
     */
    fun refreshEntryVisibility() {
        ensureEntryViewsBound()
        val visible = coordinator.isFeatureVisible() && HomeworkWrongQuestionFeature.isEntryVisible()
        padEntryButton?.visibility = if (visible) View.VISIBLE else View.GONE
        phoneMoreButton?.visibility = if (visible) View.VISIBLE else View.GONE
        updateEntryEnabledStyle()
    }

    /**
     * 入口视图尚未绑定时补绑。
     */
    private fun ensureEntryViewsBound() {
        if (DeviceUtil.isPad()) {
            if (padEntryButton == null) {
                bindPadEntryButton()
            }
        } else if (phoneMoreButton == null) {
            bindPhoneMoreButton()
        }
    }

    private fun bindPadEntryButton() {
        // If the layout lacks this view, the field stays null and ensureEntryViewsBound tries
        // again on the next refresh.
        padEntryButton = activity.findViewById<TextView>(R.id.homework_mark_student_wrong_questions_btn)?.apply {
            setOnClickListener { onEntryTriggered() }
        }
        updateEntryEnabledStyle()
    }

    private fun bindPhoneMoreButton() {
        phoneMoreButton = activity.findViewById<ImageView>(R.id.homework_mark_wrong_questions_more)?.apply {
            setOnClickListener { view ->
                showPhoneEntryMenu(view)
            }
        }
    }

    /**
     * The enabled style is refreshed on each show because hasHomeworkImages can change between
     * taps.
     */
    private fun showPhoneEntryMenu(anchor: View) {
        val popup = entryPopup
            ?: WrongQuestionEntryPopupWindow(activity).also { created ->
                created.setOnEntryClickListener {
                    onEntryTriggered()
                }
                entryPopup = created
            }
        popup.updateEntryItemEnabledStyle(HomeworkWrongQuestionFeature.hasHomeworkImages())
        popup.showBelowAnchor(anchor)
    }

    /**
     * The entry acts as a toggle. Without homework images it shows the explanation dialog; with
     * the panel open it closes it; otherwise it fetches parse questions and opens the panel.
     */
    private fun onEntryTriggered() {
        if (!HomeworkWrongQuestionFeature.hasHomeworkImages()) {
            showCannotAddWrongQuestionDialog()
            return
        }
        if (coordinator.isPanelOpen()) {
            coordinator.closePanel()
            return
        }
        val teacherHomeworkId = activity.getTeacherHomeworkId()
        if (TextUtils.isEmpty(teacherHomeworkId)) {
            ToastUtil.showNetErrorShort(activity)
            return
        }
        viewModel.loadParseQuestions(
            homeworkId = teacherHomeworkId,
            onComplete = { resp -> openPanelForParseResponse(resp) },
            onFailed = { ToastUtil.showNetErrorShort(activity) }
        )
    }

    /**
     * All observers follow the activity lifecycle. Parse and wrong-question responses are fed back
     * into the view model, while the display list goes to both panels together with the wrong
     * count.
     */
    private fun ensureParseObserver() {
        if (parseObserverAttached) {
            return
        }
        parseObserverAttached = true
        viewModel.parseQuestionsLiveData.observe(activity) { resp ->
            viewModel.applyParseQuestions(resp?.questions)
        }
        viewModel.wrongQuestionsLiveData.observe(activity) { resp ->
            viewModel.applyWrongQuestions(resp?.wrongs)
            updatePanelWrongCount()
        }
        viewModel.displayListLiveData.observe(activity) { items ->
            updatePanelList(items)
            updatePanelWrongCount()
        }
        // On success, the revert snapshot is dropped and the tip appears anchored on the active
        // panel's modify bar, as an icon tip on pad and a dark tip on phone. On failure, the tip
        // is dropped and the local toggle is undone.
        viewModel.saveWrongLiveData.observe(activity) { success ->
            if (success) {
                pendingSaveRevertItem = null
                val tipRes = pendingSaveTipMessageRes
                if (tipRes != null) {
                    val panel = getActivePanel()
                    val anchorView = panel?.modifyBarView
                    if (DeviceUtil.isPad()) {
                        ToastUtil.showIconMessageTip(
                            context = activity,
                            message = tipRes,
                            anchorView = anchorView
                        )
                    } else {
                        ToastUtil.showDarkMessageTip(
                            context = activity,
                            stringResId = tipRes,
                            anchor = anchorView
                        )
                    }
                }
                pendingSaveTipMessageRes = null
            } else {
                pendingSaveTipMessageRes = null
                revertPendingSave()
            }
        }
    }

    /**
     * Example: a null response or empty questions gives GUIDE with no further load; one or more
     * questions gives LIST, then the saved wrongs are loaded.
     */
    private fun openPanelForParseResponse(resp: GetHomeworkParseQuestionsResp?) {
        val hasQuestions = !resp?.questions.isNullOrEmpty()
        val state = if (hasQuestions) {
            HomeworkWrongQuestionPanelState.LIST
        } else {
            HomeworkWrongQuestionPanelState.GUIDE
        }
        coordinator.showPanel(state)
        // Callbacks are bound again after showPanel, because either panel can be null before one
        // is shown.
        bindPanelActions()
        if (hasQuestions) {
            loadSavedWrongsForListPanel()
        }
    }

    /**
     * Without a student homework ID it returns silently, leaving the list unmarked.
     */
    private fun loadSavedWrongsForListPanel() {
        val homeworkStuId = activity.getHomeworkStuId()
        if (TextUtils.isEmpty(homeworkStuId)) {
            return
        }
        viewModel.loadWrongQuestions(homeworkStuId)
    }

    /**
     * Start recognition and modify questions both open the confirm page; both panels get the same
     * callbacks.
     */
    private fun bindPanelActions() {
        val openConfirmAction = { openConfirmPage() }
        val toggleAction = { item: HomeworkWrongQuestionDisplayItem, anchor: View -> onListItemToggle(item, anchor) }
        coordinator.padPanel?.apply {
            onStartRecognitionClick = openConfirmAction
            onModifyQuestionsClick = openConfirmAction
            onItemToggle = toggleAction
        }
        coordinator.phonePanel?.apply {
            onStartRecognitionClick = openConfirmAction
            onModifyQuestionsClick = openConfirmAction
            onItemToggle = toggleAction
        }
    }

    /**
     * Optimistic update. Example: item isWrong=false gives nextWrong=true, a revert snapshot with
     * false and the "added" tip, then the fly-in animation and the save. If the save fails, the
     * item returns to false.
     */
    private fun onListItemToggle(item: HomeworkWrongQuestionDisplayItem, anchor: View) {
        val homeworkStuId = activity.getHomeworkStuId()
        if (TextUtils.isEmpty(homeworkStuId)) {
            ToastUtil.showNetErrorShort(activity)
            return
        }
        val nextWrong = !item.isWrong
        pendingSaveRevertItem = StudentWrongQuestionItem(
            id = item.id,
            isWrong = item.isWrong,
            questionNumber = item.questionNumber
        )
        pendingSaveTipMessageRes = if (nextWrong) {
            R.string.homework_wrong_question_added_tip
        } else {
            R.string.homework_wrong_question_removed_tip
        }
        viewModel.toggleWrongItemLocally(
            questionId = item.id,
            isWrong = nextWrong,
            questionNumber = item.questionNumber
        )
        if (nextWrong) {
            getActivePanel()?.playFlyInAnimation(anchor)
        }
        // The result arrives through saveWrongLiveData, which shows the tip or reverts.
        viewModel.saveMarkedWrongQuestions(homeworkStuId)
    }

    /**
     * A null isWrong in the snapshot is restored as false. Saved wrongs are reloaded afterwards to
     * match the server after the failed save.
     */
    private fun revertPendingSave() {
        val revert = pendingSaveRevertItem ?: return
        pendingSaveRevertItem = null
        viewModel.toggleWrongItemLocally(
            questionId = revert.id,
            isWrong = revert.isWrong == true,
            questionNumber = revert.questionNumber
        )
        ToastUtil.showNetErrorShort(activity)
        loadSavedWrongsForListPanel()
    }

    private fun updatePanelList(items: List<HomeworkWrongQuestionDisplayItem>) {
        coordinator.padPanel?.submitList(items)
        coordinator.phonePanel?.submitList(items)
    }

    private fun updatePanelWrongCount() {
        val count = viewModel.getMarkedWrongCount()
        coordinator.padPanel?.updateWrongCount(count)
        coordinator.phonePanel?.updateWrongCount(count)
    }

    /**
     * Chooses by device type, matching which entry view was bound.
     */
    private fun getActivePanel(): HomeworkWrongQuestionPanel? {
        return if (DeviceUtil.isPad()) coordinator.padPanel else coordinator.phonePanel
    }

    /**
     * Both IDs are required; when the confirm page closes, the launcher callback reloads the
     * questions.
     */
    private fun openConfirmPage() {
        val teacherHomeworkFileId = activity.getTeacherHomeworkFileId()
        val teacherHomeworkId = activity.getTeacherHomeworkId()
        if (TextUtils.isEmpty(teacherHomeworkFileId) || TextUtils.isEmpty(teacherHomeworkId)) {
            ToastUtil.showNetErrorShort(activity)
            return
        }
        HomeworkWrongQuestionConfirmLauncher.open(activity) {
            onConfirmPageClosed()
        }
    }

    private fun onConfirmPageClosed() {
        val teacherHomeworkId = activity.getTeacherHomeworkId()
        if (TextUtils.isEmpty(teacherHomeworkId)) {
            return
        }
        viewModel.loadParseQuestions(
            homeworkId = teacherHomeworkId,
            onComplete = { resp -> applyParseResponseAfterConfirm(resp) },
            onFailed = { ToastUtil.showNetErrorShort(activity) }
        )
    }

    /**
     * Uses the same LIST and GUIDE mapping as openPanelForParseResponse, with callbacks bound
     * again after showing.
     */
    private fun applyParseResponseAfterConfirm(resp: GetHomeworkParseQuestionsResp?) {
        val hasQuestions = !resp?.questions.isNullOrEmpty()
        if (hasQuestions) {
            coordinator.showPanel(HomeworkWrongQuestionPanelState.LIST)
            bindPanelActions()
            loadSavedWrongsForListPanel()
        } else {
            coordinator.showPanel(HomeworkWrongQuestionPanelState.GUIDE)
            bindPanelActions()
        }
    }

    /**
     * The state argument is not read; any panel state change only restyles the entry.
     */
    fun onWrongQuestionPanelStateChanged(state: HomeworkWrongQuestionPanelState) {
        updateEntryEnabledStyle()
    }

    private fun updateEntryEnabledStyle() {
        val hasHomeworkImages = HomeworkWrongQuestionFeature.hasHomeworkImages()
        updatePadEntryButtonStyle(hasHomeworkImages)
        updatePhoneEntryStyle(hasHomeworkImages)
    }

    /**
     * The button stays enabled even without images, so taps still reach onEntryTriggered and show
     * the dialog; the disabled look is visual only. There are three styles: no images, panel open
     * (highlighted) and idle.
     */
    private fun updatePadEntryButtonStyle(enabled: Boolean) {
        val button = padEntryButton ?: return
        button.isEnabled = true
        button.alpha = 1f
        when {
            !enabled -> {
                button.setBackgroundResource(
                    R.drawable.homework_bg_wrong_question_entry_disabled
                )
                button.setTextColor(
                    ContextCompat.getColor(activity, R.color.subtextColor)
                )
            }
            coordinator.isPanelOpen() -> {
                button.setBackgroundResource(R.drawable.bg_radius_4dp_primary10)
                button.setTextColor(
                    ContextCompat.getColor(activity, R.color.colorPrimary)
                )
            }
            else -> {
                button.setBackgroundResource(cn.briretix.yxt.commonui.R.drawable.bg_null)
                button.setTextColor(
                    ContextCompat.getColor(activity, R.color.colorPrimary)
                )
            }
        }
    }

    /**
     * Without images the phone icon is tinted with the subtext color; the popup's entry item is
     * kept in the same state.
     */
    private fun updatePhoneEntryStyle(enabled: Boolean) {
        val button = phoneMoreButton ?: return
        button.alpha = 1f
        if (enabled) {
            button.clearColorFilter()
        } else {
            button.setColorFilter(
                ContextCompat.getColor(activity, R.color.subtextColor)
            )
        }
        entryPopup?.updateEntryItemEnabledStyle(enabled)
    }

    private fun showCannotAddWrongQuestionDialog() {
        val title = activity.getString(R.string.homework_cannot_add_wrong_question_title)
        val description = activity.getString(R.string.homework_cannot_add_wrong_question_message)
        val cancelText = activity.getString(R.string.commonui_cancel)
        val okText = activity.getString(R.string.commonui_iknown)
        val dialog = RecallTestDialog(
            activity,
            title,
            description,
            cancelText,
            okText
        )
        dialog.setCancel(false)
        // Cancel does nothing, and OK only dismisses the dialog.
        dialog.setListener(object : RecallTestDialog.OnClickListener {
            override fun onOk() {
                dialog.dismiss()
            }

            override fun onCancel() {
            }
        })
        dialog.show()
    }
}
