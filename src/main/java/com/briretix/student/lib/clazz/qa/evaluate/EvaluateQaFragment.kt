/*
 * Lets a student rate and comment on a Q&A for one dir id and teacher id, first loading any
 * earlier evaluation and then submitting a new one. onViewCreated binds every view before
 * initEvaluate starts the load, so each lateinit view exists when a result arrives. The loaded
 * score and the rating bar decide whether submit is enabled, and the loaded score also sets
 * hasNeverEvaluate, which commitEvaluate sends along with the rating and the trimmed comment.
 */
package com.briretix.student.lib.clazz.qa.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.fragmentContainer

class EvaluateQaFragment : BaseFragment() {

    companion object {
        private val TAG = EvaluateQaFragment::class.simpleName

        private const val EXTRA_DIR_ID = "extra_dir_id"
        private const val EXTRA_TEACHER_ID = "extra_teacher_id"

        /**
         * Puts the two ids under EXTRA_DIR_ID and EXTRA_TEACHER_ID, the keys the fragment later
         * reads back from its arguments, next to the no_title_bar and fragment_content extras.
         */
        fun launchActivityFrom(activity: Activity, dirid: String, teacherId: Int) {
            val intent = Intent(activity, fragmentContainer::class.java).apply {
                putExtra("no_title_bar", true)
                putExtra("fragment_content", "fragment_evaluate_qa")
                putExtra(EXTRA_DIR_ID, dirid)
                putExtra(EXTRA_TEACHER_ID, teacherId)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 是否从未评价过
     * */
    private var hasNeverEvaluate = true

    private lateinit var mTeacherName: TextView
    private lateinit var mRatingBar: RatingBar
    private lateinit var mContent: QaCommentView
    private lateinit var mCommitBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //键盘弹出时调整布局大小
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.evaluate_layout_evaluate_qa_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCloseButton(view)
        initTeacherName(view)
        initRatingBar(view)
        initCommentView(view)
        initCommitButton(view)

        // Must run after initCommitButton, because the load result and the rating listener both
        // write the lateinit mCommitBtn, which throws if it is still unset.
        initEvaluate()
    }

    /**
     * 关闭按钮
     * */
    private fun initCloseButton(view: View) {
        view.findViewById<View>(R.id.evaluate_layout_evaluate_qa_close).setOnClickListener {
            SoftKeyboardUtil.closeSoftKeyboard(context)
            activity?.finish()
        }
    }

    /**
     * 老师名字
     * */
    private fun initTeacherName(view: View) {
        mTeacherName = view.findViewById(R.id.evaluate_layout_evaluate_qa_teacher_name)
        // Shows "-" as the name until a successful load replaces it. After a failed load the
        // placeholder stays.
        mTeacherName.text = requireContext().getString(R.string.evaluation_teacher, "-")
    }

    /**
     * 评分
     * */
    private fun initRatingBar(view: View) {
        mRatingBar = view.findViewById(R.id.evaluate_layout_evaluate_qa_rating_bar)

        // Enables submit only for at least one whole star, because toInt truncates: 0.5 gives 0
        // and disables it, while 1.5 gives 1. Setting the rating in code also fires this listener.
        mRatingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            mCommitBtn.isEnabled = rating.toInt() != 0
        }
    }

    /**
     * 提交按钮
     * */
    private fun initCommitButton(view: View) {
        mCommitBtn = view.findViewById(R.id.evaluate_layout_evaluate_qa_commit_button)
        mCommitBtn.setOnClickListener {
            commitEvaluate()
        }
    }

    /**
     * 提交评论
     * */
    private fun commitEvaluate() {
        // Missing arguments fall back to an empty dir id and a teacher id of 0, and the request is
        // still sent with them.
        val dirid = arguments?.getString(EXTRA_DIR_ID) ?: ""
        val teacherId = arguments?.getInt(EXTRA_TEACHER_ID) ?: 0
        // Truncates the same way as the enable check, so a rating of 3.5 is sent as 3.
        val score = mRatingBar.rating.toInt()
        val comment = mContent.getText()

        val vm = SetQaEvaluateViewModel()
        // On true the screen closes; on false it stays open so the user can submit again.
        vm.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result) {
                ToastUtil.showShort(context, R.string.submit_success)
                activity?.finish()
            } else {
                ToastUtil.showShort(context, R.string.submit_failed)
            }
        }
        // hasNeverEvaluate is still true here if the load failed or has not returned yet.
        vm.setQaEvaluate(hasNeverEvaluate, dirid, teacherId, score, comment)
    }

    /**
     * 评价控件
     * */
    private fun initCommentView(view: View) {
        mContent = view.findViewById(R.id.evaluate_layout_evaluate_qa_comment_view)
    }

    /**
     * 加载已有评价
     * */
    private fun initEvaluate() {
        val dirid = arguments?.getString(EXTRA_DIR_ID) ?: ""
        val teacherId = arguments?.getInt(EXTRA_TEACHER_ID) ?: 0

        val vm = GetQaEvaluateViewModel()

        vm.successLiveData.observe(viewLifecycleOwner) { resp ->
            YXTLog.i(TAG, "successLiveData $resp")
            mTeacherName.text = getString(R.string.evaluation_teacher, resp.firstAnswerTeacherName)
            mRatingBar.rating = resp.score.toFloat()
            mContent.setText(resp.comment)
            // A score of 0 means there is no earlier evaluation, so submit stays disabled until a
            // star is chosen and hasNeverEvaluate stays true.
            mCommitBtn.isEnabled = resp.score != 0

            hasNeverEvaluate = resp.score == 0
        }
        vm.failureLiveData.observe(viewLifecycleOwner) { msg ->
            YXTLog.i(TAG, "failureLiveData $msg")
            // Only a generic network toast is shown; the fields keep their defaults.
            ToastUtil.showShort(context, R.string.dialog_content_network_err)
        }

        vm.getQaEvaluate(dirid, teacherId)
    }

}
