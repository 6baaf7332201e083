/*
 * Shows a dialog for rating a teacher with stars and a comment, loading any existing evaluation
 * and submitting a new or updated one. The constructor inflates the layout and wires up the close
 * button, teacher label, rating bar, comment view and submit button. Calling setData stores the
 * directory and teacher ids and fetches the current evaluation, which fills the views. Submitting
 * reads the star count and comment and posts them with the fetched first-time flag.
 */
package com.briretix.student.lib.clazz.qa.evaluate

import android.app.Dialog
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R

class EvaluateQaDialog(private val fragmenActivity: FragmentActivity) : Dialog(fragmenActivity, R.style.customDialog) {

    companion object {
        private val TAG = EvaluateQaDialog::class.simpleName
    }

    /**
     * The rating listener set in initRatingBar uses mCommitBtn, which is only assigned later in
     * initCommitButton; this works because the listener runs only on later rating changes.
     */
    init {
        setContentView(R.layout.evaluate_layout_evaluate_qa_dialog)

        initCloseButton()
        initTeacherName()
        initRatingBar()
        initCommentView()
        initCommitButton()
    }

    /**
     * This stays true until a fetched evaluation has a nonzero score, and it is passed on submit
     * to tell a first evaluation from an update.
     */
    private var hasNeverEvaluate = true

    private fun initCloseButton() {
        findViewById<View>(R.id.evaluate_layout_evaluate_qa_close).setOnClickListener {
            dismiss()
        }
    }

    private lateinit var mTeacherName: TextView
    private fun initTeacherName() {
        mTeacherName = findViewById<TextView>(R.id.evaluate_layout_evaluate_qa_teacher_name)
        mTeacherName.text = context.getString(R.string.evaluation_teacher, "-")
    }

    private lateinit var mRatingBar: RatingBar
    private fun initRatingBar() {
        mRatingBar = findViewById<RatingBar>(R.id.evaluate_layout_evaluate_qa_rating_bar)
        // The rating is truncated, so half a star gives 0 and keeps submit disabled.
        mRatingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
            mCommitBtn.isEnabled = rating.toInt() != 0
        }
    }

    private lateinit var mCommitBtn: View
    private fun initCommitButton() {
        mCommitBtn = findViewById(R.id.evaluate_layout_evaluate_qa_commit_button)
        mCommitBtn.setOnClickListener {
            commitEvaluate()
        }
    }

    private fun commitEvaluate() {
        // Fractional ratings are truncated, so 3.5 stars submits 3.
        val score = mRatingBar.rating.toInt()
        val comment = mContent.getText()

        // Each submit creates a fresh view model and adds an observer bound to the activity's
        // lifecycle.
        val viewModel = SetQaEvaluateViewModel()
        viewModel.resultLiveData.observe(fragmenActivity, Observer {
            if (it) {
                ToastUtil.showShort(context, R.string.submit_success)
                dismiss()
            } else {
                ToastUtil.showShort(context, R.string.submit_failed)
            }
        })
        viewModel.setQaEvaluate(hasNeverEvaluate, mDirId, mTeacherId, score, comment)
    }

    private lateinit var mContent: QaCommentView
    private fun initCommentView() {
        mContent = findViewById(R.id.evaluate_layout_evaluate_qa_comment_view)
    }

    private var mDirId = ""
    private var mTeacherId = 0
    private fun initEvaluate() {
        val viewModel = GetQaEvaluateViewModel()
        // A score of 0 means nothing was rated yet, so submit stays disabled and the flag stays
        // true; a score of 4 shows four stars, enables submit and marks the submit as an update.
        viewModel.successLiveData.observe(fragmenActivity, Observer {
            YXTLog.i(TAG, "successLiveData $it")
            mTeacherName.text = fragmenActivity.getString(R.string.evaluation_teacher, it.firstAnswerTeacherName)
            mRatingBar.rating = it.score.toFloat()
            mContent.setText(it.comment)
            mCommitBtn.isEnabled = it.score != 0
            hasNeverEvaluate = it.score == 0
        })
        viewModel.failureLiveData.observe(fragmenActivity, Observer {
            YXTLog.i(TAG, "failureLiveData $it")
            ToastUtil.showShort(context, R.string.dialog_content_network_err)
        })
        viewModel.getQaEvaluate(mDirId, mTeacherId)
    }

    /**
     * Call this before the user submits, so that the fetch and the commit use these ids.
     */
    fun setData(dirid: String, userId: Int) {
        mDirId = dirid
        mTeacherId = userId
        initEvaluate()
    }
}
