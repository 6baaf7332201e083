/*
 * Builds an in-activity panel for marking wrong questions, with a title bar, a guide area and a
 * list area, styled either for a tablet embed or for a phone bottom sheet. Construction inflates
 * the layout, finds the child views, adds a guide view and a list view into their containers, and
 * wires their clicks to the panel's own nullable callback properties. A three-value state decides
 * which container and whether the modify bar are shown. The title shows the stored wrong count
 * only in the LIST state.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.R

class HomeworkWrongQuestionPanel(
    private val hostingActivity: CheckHomeWorkActivity,
    private val embedMode: EmbedMode
) : FrameLayout(hostingActivity) {

    enum class EmbedMode {

        PAD_EMBEDDED,

        PHONE_BOTTOM_SHEET
    }

    /**
     * Scoped to the hosting activity through ViewModelProvider, so anything built on the same
     * activity gets the same HomeworkWrongQuestionViewModel instance.
     */
    val viewModel: HomeworkWrongQuestionViewModel =
        ViewModelProvider(hostingActivity).get(HomeworkWrongQuestionViewModel::class.java)

    val titleView: TextView

    val modifyBarView: View

    private val modifyView: TextView

    private val closeView: ImageView

    private val guideContainer: FrameLayout

    private val listContainer: FrameLayout

    private val guideView: HomeworkWrongQuestionGuideView

    private val listView: HomeworkWrongQuestionListView

    /**
     * Starts as CLOSED and is written only by applyPanelState, which keeps the field and the
     * visible containers in step.
     */
    private var currentPanelState: HomeworkWrongQuestionPanelState = HomeworkWrongQuestionPanelState.CLOSED

    val panelState: HomeworkWrongQuestionPanelState
        get() = currentPanelState

    /**
     * Run by the close button; the default does nothing until the host assigns one.
     */
    var dismissRunnable: Runnable = Runnable { }

    var onStartRecognitionClick: (() -> Unit)? = null

    var onItemToggle: ((HomeworkWrongQuestionDisplayItem, View) -> Unit)? = null

    var onPanelStateChanged: ((HomeworkWrongQuestionPanelState) -> Unit)? = null

    var onModifyQuestionsClick: (() -> Unit)? = null

    /**
     * Kept non-negative by updateWrongCount and read by refreshTitle only in the LIST state.
     */
    private var wrongCount = 0

    /**
     * True for GUIDE and LIST, false only for CLOSED.
     */
    val isExpanded: Boolean
        get() = panelState == HomeworkWrongQuestionPanelState.GUIDE
            || panelState == HomeworkWrongQuestionPanelState.LIST

    init {
        // The layout is attached to this FrameLayout before any findViewById call, since those
        // lookups search the inflated children.
        LayoutInflater.from(context).inflate(
            R.layout.homework_layout_wrong_question_panel,
            this,
            true
        )
        titleView = findViewById(R.id.homework_wrong_question_title)
        modifyBarView = findViewById(R.id.homework_wrong_question_modify_bar)
        modifyView = findViewById(R.id.homework_wrong_question_modify)
        closeView = findViewById(R.id.homework_wrong_question_close)
        guideContainer = findViewById(R.id.homework_wrong_question_guide_container)
        listContainer = findViewById(R.id.homework_wrong_question_list_container)
        guideView = HomeworkWrongQuestionGuideView(context).apply {
            // The lambda reads the panel's onStartRecognitionClick at click time, so a callback
            // assigned after construction still receives the click, and a null callback makes the
            // click do nothing.
            onStartRecognitionClick = {
                this@HomeworkWrongQuestionPanel.onStartRecognitionClick?.invoke()
            }
        }
        guideContainer.addView(
            guideView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        listView = HomeworkWrongQuestionListView(context).apply {
            // Forwards the item and its action view the same way, reading the panel's onItemToggle
            // only when a toggle happens.
            onItemToggle = { item, actionRoot ->
                this@HomeworkWrongQuestionPanel.onItemToggle?.invoke(item, actionRoot)
            }
        }
        listContainer.addView(
            listView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        modifyView.setOnClickListener {
            onModifyQuestionsClick?.invoke()
        }
        closeView.setOnClickListener {
            dismissRunnable.run()
        }
        applyEmbedBackground()
        applyTitleLayoutForEmbedMode()
        // Calls applyPanelState directly because currentPanelState is already CLOSED, and
        // setPanelState would return early without hiding the containers or setting the title;
        // onPanelStateChanged is not fired here.
        applyPanelState(HomeworkWrongQuestionPanelState.CLOSED)
    }

    /**
     * Repeated states are ignored, so onPanelStateChanged fires only on a real change: GUIDE to
     * LIST fires once, and a second LIST call fires nothing.
     */
    fun setPanelState(state: HomeworkWrongQuestionPanelState) {
        if (panelState == state) {
            return
        }
        applyPanelState(state)
        onPanelStateChanged?.invoke(state)
    }

    fun updateWrongCount(count: Int) {
        // Negative input is clamped, so -3 is stored as 0; the title refreshes in any state, but
        // the count only appears once the state is LIST.
        wrongCount = count.coerceAtLeast(0)
        refreshTitle()
    }

    fun submitList(items: List<HomeworkWrongQuestionDisplayItem>) {
        listView.submitList(items)
    }

    fun playFlyInAnimation(sourceView: View) {
        HomeworkWrongQuestionFlyInAnimator.play(hostingActivity, sourceView, titleView)
    }

    fun bindPhoneDragRegion(shell: HomeworkWrongQuestionPhoneShell) {
        // A no-op in PAD_EMBEDDED mode, so the shell receives the title bar, title and close views
        // only in phone mode.
        if (embedMode != EmbedMode.PHONE_BOTTOM_SHEET) {
            return
        }
        val titleBarView = findViewById<View>(R.id.homework_wrong_question_title_bar)
        shell.bindPanelDragRegion(titleBarView, titleView, closeView)
    }

    // On phones the title bar is shorter and the title is centered.
    private fun applyTitleLayoutForEmbedMode() {
        if (embedMode != EmbedMode.PHONE_BOTTOM_SHEET) {
            return
        }
        // Relies on the title's direct parent being the title bar, and on that parent being a
        // RelativeLayout, since the title's params are cast to RelativeLayout.LayoutParams.
        val titleBarView = titleView.parent as View
        val titleBarParams = titleBarView.layoutParams
        // The 40 dp height is converted to pixels for the current density, and the params are
        // reassigned so the new height takes effect.
        titleBarParams.height = ViewUtil.dp2px(context, PHONE_TITLE_HEIGHT_DP.toFloat())
        titleBarView.layoutParams = titleBarParams
        val titleParams = titleView.layoutParams as RelativeLayout.LayoutParams
        // Both start-alignment rules are removed so they do not compete with CENTER_IN_PARENT.
        titleParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
        titleParams.removeRule(RelativeLayout.START_OF)
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        titleView.layoutParams = titleParams
        titleView.gravity = Gravity.CENTER
    }

    private fun applyEmbedBackground() {
        when (embedMode) {
            EmbedMode.PHONE_BOTTOM_SHEET -> setBackgroundResource(R.color.white)
            EmbedMode.PAD_EMBEDDED -> setBackgroundResource(R.drawable.evaluate_dialog_panel_bg)
        }
    }

    /**
     * Each branch sets all three views, so no visibility is left over from the previous state.
     */
    private fun applyPanelState(state: HomeworkWrongQuestionPanelState) {
        currentPanelState = state
        when (state) {
            HomeworkWrongQuestionPanelState.CLOSED -> {
                guideContainer.visibility = View.GONE
                listContainer.visibility = View.GONE
                modifyBarView.visibility = View.GONE
            }
            HomeworkWrongQuestionPanelState.GUIDE -> {
                guideContainer.visibility = View.VISIBLE
                listContainer.visibility = View.GONE
                modifyBarView.visibility = View.GONE
            }
            HomeworkWrongQuestionPanelState.LIST -> {
                guideContainer.visibility = View.GONE
                listContainer.visibility = View.VISIBLE
                modifyBarView.visibility = View.VISIBLE
            }
        }
        // Needed because the title wording depends on the new state.
        refreshTitle()
    }

    private fun refreshTitle() {
        when (panelState) {
            HomeworkWrongQuestionPanelState.LIST -> {
                titleView.text = context.getString(
                    R.string.homework_mark_wrong_questions_title_with_count,
                    wrongCount
                )
            }
            else -> {
                titleView.setText(R.string.homework_mark_wrong_questions_title)
            }
        }
    }

    companion object {

        private const val PHONE_TITLE_HEIGHT_DP = 40
    }
}
