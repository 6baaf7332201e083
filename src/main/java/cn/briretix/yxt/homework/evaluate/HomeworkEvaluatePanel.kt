/*
 * Hosts the homework evaluation form: medal grade, score, comment with images, revision option,
 * skip-next checkbox and per-dimension template ratings, styled for either a phone dialog or a pad
 * side panel. Most form state lives on the hosting CheckHomeWorkActivity: child views and click
 * handlers write grade, gradeScore and revisionLabel there, and the emptiness checks and refresh
 * methods read them back. Template dimensions come from an activity-scoped
 * HomeworkEvaluateViewModel observed in initEvaluateTemplateData. They are optionally overlaid by
 * name with saved PlistTemplateDimensions, loaded into the adapter, and then merged with any
 * pending web-sync JSON. Sending passes the comment view's local images to the listener and
 * disables the button until restoreSendButtonState runs or a 3-second timeout passes.
 */
package cn.briretix.yxt.homework.evaluate

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.dialog.middle.RecallTestDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.homework.util.ZySpUtil
import com.briretix.student.lib.api.response.GetTemplateResp
import com.briretix.student.lib.api.response.GetTemplateResp.PlistTemplateDimensions
import com.briretix.student.lib.api.response.GetTemplateResp.TemplateDimensions
import cn.briretix.yxt.util.array.ArrayUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.NetworkUtils
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import java.util.HashMap
import java.util.function.BooleanSupplier
import org.json.JSONArray
import org.json.JSONObject

/**
 * 点评页内容区，供手机对话框与平板内嵌复用。
 */
class HomeworkEvaluatePanel(
    hostingActivity: CheckHomeWorkActivity,
    private val embedMode: EmbedMode
) : FrameLayout(hostingActivity) {

    /** [PHONE_DIALOG]：手机弹窗；[PAD_EMBEDDED]：平板内嵌 */
    enum class EmbedMode {
        PHONE_DIALOG,
        PAD_EMBEDDED
    }

    /**
     * Gets onCancel when an untouched form is closed and onSend when the form is sent; while null,
     * a valid send does nothing and the button stays clickable.
     */
    private var listener: EvaluateDialogOnClickBridge? = null
    private var mHomeworkEvaluateViewModel: HomeworkEvaluateViewModel? = null

    /**
     * Saved dimensions passed to init; while non-null, every template response is overlaid with
     * them by name before display.
     */
    private var mPlistTemplateDimensions: List<PlistTemplateDimensions>? = null
    /**
     * Web JSON waiting for the next template load; mergePendingAppraiseSyncTemplateIfAny consumes
     * it and resets it to null.
     */
    private var pendingAppraiseSyncJson: String? = null
    private val mActivity: CheckHomeWorkActivity = hostingActivity
    /**
     * Consulted only by the send timeout to decide whether the button may be made clickable again.
     */
    private var visibilityChecker: () -> Boolean = { true } // 检查是否可见

    /** 关闭面板时执行 */
    var dismissRunnable: Runnable = Runnable { }

    private val mEvaluateMedalView: EvaluateMedalView
    private val mEvaluateScoreView: EvaluateScoreView
    private val mEvaluateCommentView: EvaluateCommentView
    private val mEvaluateReviseView: EvaluateReviseView
    private val mEvaluateTemplate: RecyclerView
    /**
     * Mirrors the flag persisted through ZySpUtil; each change is written back immediately so the
     * next panel starts with the same choice.
     */
    private var nextSkip: Boolean
    private val mImageEvaluateSkipNext: ImageView
    private val mSend: TextView
    private val mEvaluateTemplateAdapter: EvaluateTemplateAdapter

    init {
        // Inflates with attachToRoot true so the findViewById calls below resolve, and so
        // getChildAt(0) in applyEmbedPanelBackground refers to the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.evaluate_dialog_layout_evaluate_homework, this, true)
        mEvaluateMedalView = findViewById(R.id.evaluate_medal_view)
        mEvaluateScoreView = findViewById(R.id.evaluate_score_view)
        mEvaluateCommentView = findViewById(R.id.evaluate_comment_view)
        mEvaluateReviseView = findViewById(R.id.evaluate_revise_view)
        mEvaluateTemplate = findViewById(R.id.evaluate_template_rv)
        nextSkip = ZySpUtil.getIsSkipInfo()
        // Writes each grade change straight to the activity, because isEvaluateGradeEmpty and
        // refreshEvaluateWidgetsFromActivity read the grade from there and not from this view.
        mEvaluateMedalView.setOnGradeListener { grade, gradeScore ->
            mActivity.grade = grade
            mActivity.gradeScore = gradeScore
        }
        mEvaluateScoreView.setActivity(hostingActivity)
        mEvaluateCommentView.setActivity(hostingActivity)
        // Flips the activity flag instead of reading the view, so the flag and the view must start
        // in sync; init, syncAppraiseOptionWidgetsFromActivity and setReviseViewStatus do that
        // with setSelected.
        mEvaluateReviseView.setListener { mActivity.revisionLabel = !mActivity.revisionLabel }
        mImageEvaluateSkipNext = findViewById(R.id.image_evaluate_skip_next)
        mImageEvaluateSkipNext.setImageResource(if (nextSkip) R.drawable.ic_square_selected else R.drawable.ic_square_normal)
        mImageEvaluateSkipNext.setOnClickListener {
            nextSkip = !nextSkip
            ZySpUtil.saveIsSkipInfo(nextSkip)
            mImageEvaluateSkipNext.setImageResource(if (nextSkip) R.drawable.ic_square_selected else R.drawable.ic_square_normal)
        }
        // These styling steps look up inflated children, so they must run after the inflate above.
        applyCloseIconStyle()
        applyEvaluateTitleVisibility()
        applyEmbedPanelBackground()
        initCloseBtn()
        // mSend is assigned before initSendBtn, which attaches its click handler.
        mSend = findViewById(R.id.tv_evaluate_send)
        initSendBtn()
        mEvaluateTemplateAdapter = EvaluateTemplateAdapter(context)
        mEvaluateTemplate.layoutManager = LinearLayoutManager(context)
        mEvaluateTemplate.adapter = mEvaluateTemplateAdapter
    }

    /**
     * Adapts a Java BooleanSupplier to the lambda; until this is called the check returns true, so
     * the send timeout always re-enables the button.
     */
    fun setVisibilityChecker(supplier: BooleanSupplier) {
        this.visibilityChecker = supplier::getAsBoolean
    }

    /**
     * Only the pad panel hides the keyboard on outside taps; the event is passed on to the
     * children in both modes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (embedMode == EmbedMode.PAD_EMBEDDED) {
            maybeHideKeyboardFromOutsideTap(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun applyCloseIconStyle() {
        // Returns without changing anything if the close layout is missing or its first child is
        // not an ImageView.
        val closeLayout = findViewById<RelativeLayout?>(R.id.rl_evaluate_close) ?: return
        val img = closeLayout.getChildAt(0) as? ImageView ?: return
        if (embedMode == EmbedMode.PAD_EMBEDDED) {
            img.setImageResource(R.drawable.evaluate_close)
        } else {
            img.setImageResource(R.drawable.close)
        }
    }

    private fun applyEmbedPanelBackground() {
        // Child 0 is the layout inflated in init; the pad panel gets a drawable background and the
        // phone dialog gets plain white.
        val bg = getChildAt(0) ?: return
        if (embedMode == EmbedMode.PAD_EMBEDDED) {
            bg.setBackgroundResource(R.drawable.evaluate_dialog_panel_bg)
        } else {
            bg.setBackgroundColor(context.getColor(R.color.white))
        }
    }

    /** 按嵌入模式显示平板或手机标题 */
    private fun applyEvaluateTitleVisibility() {
        // Both titles must be present; if either is missing, neither visibility changes.
        val padTitle = findViewById<TextView?>(R.id.tv_evaluate_title_pad) ?: return
        val phoneTitle = findViewById<TextView?>(R.id.tv_evaluate_title_phone) ?: return
        if (embedMode == EmbedMode.PAD_EMBEDDED) {
            padTitle.visibility = View.VISIBLE
            phoneTitle.visibility = View.GONE
        } else {
            padTitle.visibility = View.GONE
            phoneTitle.visibility = View.VISIBLE
        }
    }

    private fun initCloseBtn() {
        // Closing an untouched form with no ratings cancels and dismisses; otherwise the phone
        // dialog asks before discarding, while the pad panel dismisses and keeps the entered
        // content.
        findViewById<RelativeLayout?>(R.id.rl_evaluate_close)?.setOnClickListener {
            SoftKeyboardUtil.closeSoftKeyboard(context)
            // With isSend false, isScoreEmpty treats the score as empty whenever scoreLabel is
            // set, so only grade, comment, images and ratings can block a quiet close.
            if (isEvaluateEmpty(false) && mEvaluateTemplateAdapter.isRatingsEmpty()) {
                listener?.onCancel()
                dismissRunnable.run()
            } else {
                if (embedMode == EmbedMode.PHONE_DIALOG) {
                    showSaveTip()
                } else {
                    dismissRunnable.run()
                }
            }
        }
    }

    private fun showSaveTip() {
        val dialog = RecallTestDialog(
            context,
            context.getString(R.string.tip),
            context.getString(R.string.no_save_close),
            context.getString(R.string.continue_edit),
            context.getString(R.string.general_close)
        )
        dialog.setListener(object : RecallTestDialog.OnClickListener {
            override fun onOk() {
                dialog.dismiss()
                // Clears the form before dismissing, so discarded content does not reappear the
                // next time the panel is shown.
                clearAll()
                dismissRunnable.run()
            }
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
        // Applied after show, so tapping outside the prompt cannot close it without a choice.
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun initSendBtn() {
        // Checks run in this order: nothing entered, an unrated dimension, no network, then the
        // send; only the first failing check shows a message.
        mSend.setOnClickListener {
            if (isEvaluateEmpty(true)) {
                ToastUtil.showToastDialog(context, R.string.no_content)
            } else if (!mEvaluateTemplateAdapter.isAllRatingsFinished) {
                ToastUtil.showToastDialog(context, R.string.evaluate_no_dimensions)
                val firstUnratedPosition = mEvaluateTemplateAdapter.getFirstUnratedPosition()
                if (firstUnratedPosition != -1) {
                    mEvaluateTemplate.post { }
                }
            } else if (!NetworkUtils.isNetworkConnected(context)) {
                DialogUtil.showConfirmDialog(context, R.string.tip, R.string.network_failed)
            } else {
                listener?.let {
                    // Blocks repeated taps while the upload is running; the host calls
                    // restoreSendButtonState when the upload ends.
                    mSend.isClickable = false
                    val info = mEvaluateCommentView.localImage
                    it.onSend(info)
                    // Fallback: 3000 ms after sending, if the visibility check still returns true,
                    // the button becomes clickable again even when no result has arrived.
                    mSend.postDelayed({
                        if (visibilityChecker()) {
                            YXTLog.e(TAG, "Upload timeout or failed, restore button state")
                            mSend.isClickable = true
                        }
                    }, 3000)
                }
            }
        }
    }

    /**
     * Public so a host can forward touches; it acts only on ACTION_DOWN and only when the activity
     * has a focused view.
     */
    fun maybeHideKeyboardFromOutsideTap(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val vw = mActivity.currentFocus ?: return
            if (isShouldHideInput(vw, ev)) {
                (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(vw.windowToken, 0)
            }
        }
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val top = location[1]
            val left = location[0]
            val bottom = top + v.height
            val right = left + v.width
            // Edges count as outside: for an EditText at left 100 with width 200, right is 300, so
            // a tap at rawX 300 hides the keyboard. Focused views that are not EditText never hide
            // it.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * Items are cleared, refilled and only then merged with web JSON, because the merge matches
     * ratings against the items already in the adapter.
     */
    private fun updateTemplate(resolveTemplate: List<TemplateDimensions>?) {
        mEvaluateTemplateAdapter.clearItems()
        resolveTemplate?.let { mEvaluateTemplateAdapter.setItems(it) }
        mergePendingAppraiseSyncTemplateIfAny()
    }

    /**
     * Resets medal, score, comment and the activity grade; template ratings and the revision
     * option are left unchanged.
     */
    fun clearAll() {
        mEvaluateMedalView.clearAll()
        mEvaluateScoreView.clear()
        mEvaluateCommentView.clearAll()
        mActivity.grade = ""
    }

    fun initData() {
        mEvaluateMedalView.initData(mActivity.grade)
    }

    /**
     * Fills the child views from the activity and the arguments, stores the dimensions, then
     * registers the template observer that later consumes them.
     */
    fun init(
        comment: String?,
        imagePaths: List<String?>?,
        rootPath: String?,
        dimensions: List<PlistTemplateDimensions>?
    ) {
        mEvaluateMedalView.init(mActivity.evaluate_label2)
        mEvaluateScoreView.init()
        mEvaluateCommentView.init(comment, imagePaths, rootPath)
        mEvaluateReviseView.setSelected(mActivity.revisionLabel)
        mEvaluateReviseView.setZyj(mActivity.isZyj)
        mPlistTemplateDimensions = dimensions
        initEvaluateTemplateData()
        // 有待合并的 Web 同步数据时，从 Activity 回显最新内容
        if (!pendingAppraiseSyncJson.isNullOrBlank()) {
            refreshEvaluateWidgetsFromActivity()
        }
    }

    fun initEvaluateTemplateData() {
        // The ViewModel is scoped to the activity and the observer is tied to the activity's
        // lifecycle; setHomeworkTemplate does nothing until this has run.
        mHomeworkEvaluateViewModel = ViewModelProvider(mActivity)[HomeworkEvaluateViewModel::class.java]
        mHomeworkEvaluateViewModel?.mHomeworkTemplate?.observe(mActivity) { resp: GetTemplateResp? ->
            if (resp == null) {
                YXTLog.e(TAG, "resp is null")
                return@observe
            }
            // When saved dimensions exist, the response's own dimension objects are overwritten
            // before they are shown.
            if (mPlistTemplateDimensions != null) {
                val dimensions = syncTemplateDimensionsData(resp.dimensions)
                updateTemplate(dimensions)
            } else {
                updateTemplate(resp.dimensions)
            }
        }
    }

    fun syncAppraiseOptionWidgetsFromActivity() {
        mEvaluateReviseView.setSelected(mActivity.revisionLabel)
        mEvaluateReviseView.setZyj(mActivity.isZyj)
        refreshSkipNextIconFromSp()
    }

    /**
     * 缓存 Web 端同步的点评 JSON，模板加载后合并进模板评价。
     */
    fun setPendingAppraiseSyncFromWeb(json: String?) {
        pendingAppraiseSyncJson = json
    }

    private fun mergePendingAppraiseSyncTemplateIfAny() {
        // Returns early when nothing is pending. Parse errors are logged, and the pending JSON is
        // still cleared so it is never merged twice, then every widget is refreshed.
        val raw = pendingAppraiseSyncJson ?: return
        try {
            val o = JSONObject(raw)
            mEvaluateTemplateAdapter.mergeWebTemplateRatings(o.optJSONArray("templateRatings"))
        } catch (e: Exception) {
            YXTLog.e(TAG, "mergePendingAppraiseSyncTemplateIfAny: $e")
        }
        pendingAppraiseSyncJson = null
        refreshEvaluateWidgetsFromActivity()
    }

    /**
     * 从 [CheckHomeWorkActivity] 重新读取等级、评语、图片与选项并回显到各控件。
     */
    fun refreshEvaluateWidgetsFromActivity() {
        mEvaluateMedalView.initData(mActivity.grade)
        mEvaluateMedalView.init(mActivity.evaluate_label2)
        mEvaluateScoreView.init()
        val ss = mActivity.ss_something
        // Prefers ss_something when it is non-empty and falls back to evaluate_comment otherwise.
        val evalComment = if (ss != null && ss.isNotEmpty()) ss else mActivity.evaluate_comment
        mEvaluateCommentView.init(
            evalComment,
            mActivity.evaluateImagePathsCopy,
            mActivity.homeworkAnnotationRootPath
        )
        syncAppraiseOptionWidgetsFromActivity()
    }

    private fun refreshSkipNextIconFromSp() {
        // Re-reads the persisted skip flag, so a change made by another screen shows here too.
        nextSkip = ZySpUtil.getIsSkipInfo()
        mImageEvaluateSkipNext.setImageResource(
            if (nextSkip) R.drawable.ic_square_selected else R.drawable.ic_square_normal
        )
    }

    /** 点评图片的本地路径列表 */
    fun collectEvaluateImagePaths(): List<String> {
        // A null image list from the comment view becomes an empty list.
        return mEvaluateCommentView.localImage ?: emptyList<String>()
    }

    /**
     * 从模板评价中提取 ratingName 与 comment，供 Web 同步
     */
    fun buildTemplateRatingsJsonForWeb(): JSONArray {
        val source = mEvaluateTemplateAdapter.getEvaluateTemplateList()
        val out = JSONArray()
        // Entries that are not JSON objects are skipped; optString gives an empty string when
        // ratingName or comment is missing.
        for (i in 0 until source.length()) {
            val item = source.optJSONObject(i) ?: continue
            out.put(JSONObject().apply {
                put("ratingName", item.optString("ratingName"))
                put("comment", item.optString("comment"))
            })
        }
        return out
    }

    /**
     * Returns the input list itself, changed in place. Example: template dimensions A and B with
     * saved dimension B give A unchanged and B with the saved comment, ratingName and score.
     */
    fun syncTemplateDimensionsData(templateDimensions: List<TemplateDimensions>?): List<TemplateDimensions>? {
        val plistDims = mPlistTemplateDimensions
        if (templateDimensions == null || plistDims == null) {
            return templateDimensions
        }
        
        val plistDimensionMap = HashMap<String, PlistTemplateDimensions>()
        for (dimension in plistDims) {
            // If two saved dimensions share a name, the later one wins.
            plistDimensionMap[dimension.name] = dimension
        }
        
        for (templateDimension in templateDimensions) {
            val plistDimension = plistDimensionMap[templateDimension.name]
            if (plistDimension != null) {
                templateDimension.comment = plistDimension.comment
                templateDimension.ratingName = plistDimension.ratingName
                templateDimension.score = plistDimension.score
            }
        }
        return templateDimensions
    }

    fun setEvaluateClickListener(l: EvaluateDialogOnClickBridge?) {
        listener = l
    }

    fun refreshScoreFromAccuracy() {
        mEvaluateScoreView.refreshScoreFromAccuracy()
    }

    fun setTotalScore(totalScore: Int) {
        mEvaluateScoreView.setTotalScore(totalScore)
    }

    fun setAnswerSheetTotalScore(totalScore: Float) {
        mEvaluateScoreView.setAnswerSheetTotalScore(totalScore)
    }

    fun setAnswerSheetStudentScore(studentScore: Float) {
        mEvaluateScoreView.setAnswerSheetStudentScore(studentScore)
    }

    fun onProcessResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mEvaluateCommentView.onProcessResult(requestCode, resultCode, data)
    }

    fun setReviseViewStatus(revisionLabel: Boolean, isZyj: Boolean?) {
        mEvaluateReviseView.setSelected(revisionLabel)
        mEvaluateReviseView.setZyj(isZyj)
    }

    fun setHomeworkTemplate(homeworkId: String?) {
        if (homeworkId == null) return
        // Does nothing for a null id or before initEvaluateTemplateData has created the ViewModel.
        mHomeworkEvaluateViewModel?.getHomeworkTemplate(mActivity as AppCompatActivity, homeworkId)
    }

    fun getEvaluateTemplateList(): JSONArray {
        return mEvaluateTemplateAdapter.getEvaluateTemplateList()
    }

    private fun isEvaluateEmpty(isSend: Boolean): Boolean {
        val isGradeEmpty = isEvaluateGradeEmpty()
        val isCommentEmpty = isEvaluateCommentEmpty()
        val isImagesEmpty = isEvaluateImagesEmpty()
        val isScoreEmpty = isScoreEmpty(isSend)
        // The form counts as empty only if grade, comment, images and score are all empty.
        return isCommentEmpty && isGradeEmpty && isImagesEmpty && isScoreEmpty
    }

    private fun isEvaluateCommentEmpty(): Boolean {
        return TextUtils.isEmpty(mActivity.ss_something)
    }

    /** 等级为 "-" 或为空时视为未选等级 */
    private fun isEvaluateGradeEmpty(): Boolean {
        return mActivity.grade == "-" || TextUtils.isEmpty(mActivity.grade)
    }

    private fun isEvaluateImagesEmpty(): Boolean {
        return ArrayUtil.isEmpty(mEvaluateCommentView.localImage)
    }

    private fun isScoreEmpty(isSend: Boolean): Boolean {
        // With scoreLabel true and a non-empty ss_score, this is false for a send but true for a
        // close; with scoreLabel false, both cases depend only on ss_score.
        return if (isSend) !mActivity.scoreLabel && isEvaluateScoreEmpty()
        else mActivity.scoreLabel || isEvaluateScoreEmpty()
    }

    private fun isEvaluateScoreEmpty(): Boolean {
        return TextUtils.isEmpty(mActivity.ss_score)
    }

    /**
     * Restore send button state
     */
    fun restoreSendButtonState() {
        // Called by the host after an upload ends; it may run before or after the 3-second
        // fallback, and both only make the button clickable again.
        mSend.isClickable = true
        YXTLog.i(TAG, "Send button state restored")
    }

    private companion object {
        /**
         * Log tag built from the class's canonical name.
         */
        val TAG: String = HomeworkEvaluatePanel::class.java.canonicalName
    }
}
