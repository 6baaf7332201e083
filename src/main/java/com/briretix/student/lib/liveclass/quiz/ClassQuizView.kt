/*
 * Shows an in-class multiple-choice quiz panel inside a sliding parent view during a live lesson.
 * The panel is driven by command callbacks from ClassQuizViewModel and by live, orientation and
 * picture-in-picture state from FastLiveViewModel. A begin command inflates and attaches the
 * panel. Finish, exit, certain state codes and the end of the live session remove it. Selecting
 * choices enables submit, which sends a JSON array through the view model. A main-looper handler
 * ticks every second, adding 1000 ms to the quiz bean's timer and redrawing the countdown text.
 */
package com.briretix.student.lib.liveclass.quiz

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.quiz.adapter.ClassQuizAdapter
import com.briretix.student.lib.model.ClassQuizChoiceBean
import com.briretix.student.lib.view.CustomMaskSlidingView
import com.briretix.student.lib.view.dialog.ScaleAnimationDialog

/**
 * Quiz data such as choices, timer and submit text lives on ClassQuizViewModel.mClassQuizBean, not
 * in this class, so a rebuilt panel reads it back from the activity-scoped view model.
 */
class ClassQuizView(
    private val mActivity: FragmentActivity,
    private val mParentView: CustomMaskSlidingView
) {

    private val TAG = "ClassQuizView"

    /**
     * Both are lateinit, so any observer or listener path that touches them before init() has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mClassQuizViewModel: ClassQuizViewModel
    private lateinit var mFastLiveViewModel: FastLiveViewModel

    /**
     * These stay null until the first begin command inflates the layout; every access uses safe
     * calls, so events arriving earlier do nothing to the UI.
     */
    private var mClassQuizView: View? = null
    private var mCountDown: TextView? = null
    private var mChoiceList: RecyclerView? = null
    private var mAnswer: TextView? = null
    private var mSubmit: TextView? = null

    private var mScaleAnimationDialog: ScaleAnimationDialog? = null

    private var mClassQuizAdapter: ClassQuizAdapter? = null

    /**
     * onDestory sets this to null; handleMessage reschedules through this field, so after that no
     * further tick is queued.
     */
    private var mTimerHandler: TimerHandler? = null

    /**
     * Each call creates a new handler and registers all three observers again, so calling it twice
     * would deliver every event twice.
     */
    fun init() {
        initData()
    }

    // region ViewModel - 초기화
    private fun initData() {
        // Both view models come from the activity's provider, so they are the instances shared
        // with other components of the same activity.
        mFastLiveViewModel = ViewModelProvider(mActivity).get(FastLiveViewModel::class.java)
        mClassQuizViewModel = ViewModelProvider(mActivity).get(ClassQuizViewModel::class.java)
        mTimerHandler = TimerHandler(Looper.getMainLooper())
        // This listener routes incoming quiz commands to addView, removeView and processResult.
        mClassQuizViewModel.initViewModel(mActivity, OnCmdHandleListenerImpl())
        mActivity.observe(mFastLiveViewModel.liveStatusLiveData) {  // 실시간 이벤트 통지
            updateQuizByLiveState(it)
        }
        mActivity.observe(mFastLiveViewModel.mIsLandscape) {  // 스크린 전환 이벤트
            switchScreen(it)
        }
        mActivity.observe(mFastLiveViewModel.mIsPipModel) {
            switchPipModel(it)
        }
    }
    // endregion

    private fun initView() {
        mCountDown = mClassQuizView?.findViewById(R.id.count_down)
        mChoiceList = mClassQuizView?.findViewById(R.id.choice_list)
        mAnswer = mClassQuizView?.findViewById(R.id.answer)
        mSubmit = mClassQuizView?.findViewById(R.id.submit)

        // Two columns, so four choices lay out as two rows of two.
        mChoiceList?.layoutManager = GridLayoutManager(mActivity, CHOICE_SPAN_COUNT).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        // 选项列表
        mActivity.resources.getDimensionPixelOffset(R.dimen.dp_8).let {
            mChoiceList?.addItemDecoration(SpacesItemDecoration(CHOICE_SPAN_COUNT, it, it / 2, true))
        }
        // A fresh adapter is built on every inflation; setAnswerChoices then fills it from the
        // bean.
        val adapter = ClassQuizAdapter(mActivity, OnItemClickListenerImpl())
        mClassQuizAdapter = adapter
        mChoiceList?.adapter = adapter

        setLayoutParams()
        initListener()

        // The bean's current timer is shown before the first tick, and ticks start one second
        // later. The early return in addView stops a second chain from starting while the panel is
        // attached.
        val bean = mClassQuizViewModel.mClassQuizBean
        setTimer(bean?.timer)
        mTimerHandler?.sendMessageDelayed(Message(), 1000)
    }

    private fun initListener() {
        // Non-students can see the panel, but their submit clicks are ignored; choice clicks are
        // gated by the same check.
        mSubmit?.setOnClickListener {
            if (!MainApplication.getApplication().isStudent()) {
                return@setOnClickListener
            }
            submitAnswer()
        }
    }

    // region 答题view
    private fun addView() {
        // While picture-in-picture is on, the parent is made GONE, but the panel is still built
        // and attached.
        mParentView.run {
            visibility = if (true == mFastLiveViewModel.mIsPipModel.value) {
                View.GONE
            } else {
                View.VISIBLE
            }
            addChildView("tag_class_quiz")
            val slidingView = getSlidingView("tag_class_quiz")
            // If a child of the container has the current panel's id, addView returns, so a
            // repeated begin command inflates no second panel. On first use mClassQuizView is null
            // and the loop matches nothing.
            slidingView?.let { setAnswerView ->
                for (index in 0 until setAnswerView.childCount) {
                    mClassQuizView?.let {
                        if (setAnswerView.getChildAt(index).id == it.id) {
                            return
                        }
                    }
                }
            }
            // The layout is inflated with a null parent, so its root layout params are ignored;
            // setLayoutParams later sizes the container from the measured size.
            mClassQuizView = LayoutInflater.from(mActivity).inflate(R.layout.layout_class_quiz, null)
            slidingView?.addView(mClassQuizView)
            initView()
            setAnswerChoices()
        }
    }

    private fun removeView() {
        // The parent is hidden only when no children remain. clearTimer resets elapsed time and
        // cancels pending ticks.
        mParentView.removeChildView("tag_class_quiz")
        if (mParentView.getChildCount() <= 0) {
            mParentView.visibility = View.GONE
        }
        clearTimer()
    }
    // endregion

    private fun setAnswerChoices() {
        // Choices already stored on the bean are reused, so a rebuilt panel shows the same list.
        // Otherwise the first answerCount entries of mAllChoices are taken unselected: answerCount
        // 3 with five choices keeps indices 0 to 2, and a null count gives an empty list.
        mClassQuizViewModel.mClassQuizBean?.choices?.let {
            if (it.isNotEmpty()) {
                mClassQuizAdapter?.setItems(it)
                return
            }
        }
        val submitCount = mClassQuizViewModel.mClassQuizBean?.cmd?.answerCount

        val choiceList = ArrayList<ClassQuizChoiceBean>()
        mClassQuizViewModel.mAllChoices?.let { allChoices ->
            allChoices.forEachIndexed { index, choice ->
                if (submitCount != null && index <= submitCount - 1) {
                    choiceList.add(ClassQuizChoiceBean(choice, false))
                }
            }
        }
        mClassQuizAdapter?.setItems(choiceList)
        mClassQuizViewModel.mClassQuizBean?.choices = choiceList
    }

    private fun setTimer(time: Long?) {
        // When time is null, the format argument is null and String.format prints "null".
        val text = mActivity.resources.getString(R.string.class_quiz_duration)
        val format = String.format(text, time?.let { TimeFormatUtil.getTimer(it) })
        mCountDown?.text = format
    }

    // Clear data
    private fun clearTimer() {
        // Resetting the bean timer to 0 makes the next panel's clock start from zero.
        mClassQuizViewModel.mClassQuizBean?.timer = 0.toLong()
        mTimerHandler?.removeCallbacksAndMessages(null)
    }

    // region Operate - button click
    private fun submitAnswer() {
        // Positions of the selected choices are collected, not their names: with B and C selected
        // out of A, B, C the list is [1, 2].
        val choices = mClassQuizAdapter?.getItems()
        val designAnswers = ArrayList<Int>()  // 用户选则的答案
        choices?.forEachIndexed { index, choice ->
            if (true == choice.isSelected) {
                designAnswers.add(index)
            }
        }

        // This runs before selections are cleared, so the answer text and bean.submitText capture
        // what was submitted.
        updateAnswerView(false)

        // answerTime is the milliseconds since the command's startTime, or 0 when there is none.
        // sequence defaults to 0.
        val index = mClassQuizViewModel.mClassQuizBean?.cmd?.sequence ?: 0
        val answerTime = mClassQuizViewModel.mClassQuizBean?.cmd?.startTime?.let {
            System.currentTimeMillis() - it
        } ?: 0L  // 难道会为空？
        val cmd = 39
        val subCmd = 3
        // The payload order is fixed: two command codes, the sequence, the chosen indices and the
        // elapsed ms, for example [39,3,2,[1,2],5400].
        val quizCmd = arrayOf<Any>(cmd, subCmd, index, designAnswers, answerTime)
        val message = JSON.toJSONString(quizCmd)
        mClassQuizViewModel.sendMessage(message)

        // After sending, selections and the submit state are cleared, so submitting again needs a
        // new choice; the answer text stays shown.
        choices?.forEach {
            if (true == it.isSelected) {
                it.isSelected = false
            }
        }
        mClassQuizAdapter?.notifyDataSetChanged()
        mSubmit?.isSelected = false
    }
    // endregion

    // result, 0:错误， 1:正确， 2:不提示
    private fun processResult(cmd: Array<out Any?>?) {
        // Only the last element is read as the result. Results 0 and 1 share one lazily created
        // dialog with its icon swapped, shown only if not already showing. Result 2 removes the
        // panel; other values or a null bean do nothing.
        if (!cmd.isNullOrEmpty()) {
            mClassQuizViewModel.mClassQuizBean?.let {
                val result = cmd[cmd.size - 1]
                when (result) {
                    // 0:错误
                    0 -> {
                        if (mScaleAnimationDialog == null) {
                            mScaleAnimationDialog = ScaleAnimationDialog(mActivity)
                        }
                        mScaleAnimationDialog?.setIcon(R.drawable.class_quiz_error)
                        mScaleAnimationDialog?.let {
                            if (!it.isShowing) {
                                it.show()
                            }
                        }
                    }

                    // 1:正确
                    1 -> {
                        if (mScaleAnimationDialog == null) {
                            mScaleAnimationDialog = ScaleAnimationDialog(mActivity)
                        }
                        mScaleAnimationDialog?.setIcon(R.drawable.class_quiz_right)
                        mScaleAnimationDialog?.let {
                            if (!it.isShowing) {
                                it.show()
                            }
                        }
                    }
                    // 2:不提示
                    2 -> {
                        removeView()
                    }

                }
            }
        }
    }

    // region 提交按钮状态更新
    private fun updateSubmitView() {
        // The submit button's selected state mirrors whether any choice is selected; a null
        // adapter gives false.
        val selected = mClassQuizAdapter?.getItems()?.any {
            true == it.isSelected
        }
        mSubmit?.isSelected = selected == true
    }
    // endregion

    // region 更新答题view显示
    private fun updateAnswerView(isRecover: Boolean?) {
        // On recovery, the saved submitText is restored instead of recomputed, because selections
        // were cleared after submit.
        if (true == isRecover) {
            mClassQuizViewModel.mClassQuizBean?.submitText?.let {
                if (!TextUtils.isEmpty(it)) {
                    mAnswer?.text = it
                }
            }
            return
        }

        val choices = mClassQuizAdapter?.getItems()
        val stringBuilder = StringBuilder()
        val designAnswers = ArrayList<Int>()  // 用户选则的答案

        // Selected names are joined with no separator, so "A" and "C" become "AC" before going
        // into the class_quiz_submit_num format.
        choices?.forEachIndexed { index, choice ->
            if (true == choice.isSelected) {
                stringBuilder.append(choice.name)
                designAnswers.add(index)
            }
        }
        // With nothing selected only the hint is set; any existing text and submitText are left
        // unchanged.
        if (designAnswers.isEmpty()) {
            mAnswer?.setHint(R.string.class_quiz_answer_hint)
        } else {
            val text = mActivity.resources.getString(R.string.class_quiz_submit_num)
            val submitContent = String.format(text, stringBuilder)
            mAnswer?.text = submitContent
            mClassQuizViewModel.mClassQuizBean?.submitText = submitContent
        }
    }
    // endregion

    // region 设置答题view位置
    private fun setLayoutParams() {
        // The container is captured now; after 100 ms the panel has been measured and is centred
        // with equal margins. For example, a 1080-wide parent and a 600-wide panel give 240 on the
        // left and right.
        val slidingView = mParentView.getSlidingView("tag_class_quiz")
        mClassQuizView?.let {
            it.postDelayed({
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val leftRight =
                        ((mParentView.getMeasuredWidth() - it.measuredWidth) / 2)
                    val topDown =
                        ((mParentView.getMeasuredHeight() - it.measuredHeight) / 2)
                    setMargins(
                        leftRight,
                        topDown,
                        leftRight,
                        topDown
                    )
                    width = it.measuredWidth
                    height = it.measuredHeight
                }
                slidingView?.layoutParams = params
                slidingView?.requestLayout()
            }, 100)
        }

    }
    // endregion

    // region 相关视图模型共用部分
    internal fun updateQuizByLiveState(liveStatus: Any?) {
        // Only the END status removes the panel; other statuses are ignored here.
        if (LiveStatus.END == liveStatus) {
            removeView()
        }
    }

    /**
     * Re-centring uses the parent's new measured size after rotation.
     */
    internal fun switchScreen(isLandscape: Boolean) {
        YXTLog.i(TAG, "Is landscape on switchScreen. $isLandscape")
        setLayoutParams()
    }

    internal fun switchPipModel(isPipModel: Boolean) {
        // Entering picture-in-picture does nothing here. Leaving it, if the container exists,
        // removes the panel and rebuilds it on the next parent post, so addView re-reads the PiP
        // flag.
        if (isPipModel) {
            return
        }
        val view = mParentView.getSlidingView("tag_class_quiz")
        view?.let {
            removeView()
            mParentView.post {
                recoverView()
            }
        }
    }
    // endregion

    private fun recoverView() {
        // Order matters: addView rebuilds and refills the choices before the submit state and the
        // restored answer text are derived from them.
        addView()
        updateSubmitView()
        updateAnswerView(true)
    }

    private inner class OnItemClickListenerImpl : ClassQuizAdapter.OnItemClickListener {
        override fun onItemClick(item: ClassQuizChoiceBean) {
            // not permission
            if (!MainApplication.getApplication().isStudent()) {
                return
            }
            updateSubmitView()
        }

    }

    /**
     * Pending ticks are cancelled and the handler is dropped, so no later tick can be queued.
     */
    fun onDestory() {
        mTimerHandler?.removeCallbacksAndMessages(null)
        mTimerHandler = null
    }

    private inner class OnCmdHandleListenerImpl : ClassQuizViewModel.OnCmdHandleListener {
        override fun onBegin(cmdArray: Array<Any>) {
            addView()
        }

        override fun onFinish(cmdArray: Array<Any>) {
            removeView()
        }

        override fun onExit(cmdArray: Array<Any>) {
            removeView()
        }

        /**
         * Skip, answer and set-answer commands are accepted with no effect in this view.
         */
        override fun onSkip(cmdArray: Array<Any>) {
        }

        override fun onAnswer(cmdArray: Array<Any>) {
        }

        override fun onSetAnswer(cmdArray: Array<Any>) {
        }

        override fun onResult(cmdArray: Array<Any>) {
            processResult(cmdArray)
        }

        /**
         * cmdArray must have at least three elements or the index throws. The values -1, 4, 5 and
         * 6 remove the panel; all others are ignored.
         */
        override fun onState(cmdArray: Array<Any>) {
            when(cmdArray[2]) {
                -1,4,5,6 ->
                    removeView()
                else -> {
                }
            }
        }

    }

    // region Timer
    private inner class TimerHandler(looper: Looper) : Handler(looper) {
        /**
         * The timer counts up: each tick adds 1000 ms, shows the result and stores it on the bean.
         * With a null bean every tick shows 1000 and nothing is kept. It then re-posts itself one
         * second later.
         */
        override fun handleMessage(msg: Message) {
            var timer = mClassQuizViewModel.mClassQuizBean?.timer ?: 0L
            YXTLog.i(TAG, timer.toString())
            timer += 1000
            setTimer(timer)
            mClassQuizViewModel.mClassQuizBean?.timer = timer
            mTimerHandler?.sendMessageDelayed(Message(), 1000)
        }
    }
    // endregion

    companion object {

        /**
         * The layout manager and the spacing decoration share this column count, so they stay
         * aligned.
         */
        private const val CHOICE_SPAN_COUNT = 2
    }

}
