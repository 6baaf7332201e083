/*
 * Bottom panel that lists saved quick comments and lets the user pick one, delete one or ask to
 * add a new one. Each start builds the view and adapter, gets an activity-scoped
 * QuickCommentViewModel, observes its comment list and delete state, and requests the comments.
 * Row selections go to the caller's Listener and close the panel, while deletions go to the view
 * model, whose delete state later shows a toast.
 */
package com.briretix.student.lib.homework.evaluate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.ObjectUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.homework.QuickCommentListAdapter
import com.briretix.student.lib.homework.viewmodel.QuickCommentViewModel
import com.briretix.student.lib.model.QuickCommentBean
import com.briretix.student.lib.view.state.StateLayout

/**
 * 快捷评语列表：选择快捷评语，添加、删除快捷评语
 *
 */
class AddQuickCommentDialog(
    private val mActivity: AppCompatActivity,
    private val mListener: Listener?
) : Dialog(mActivity), View.OnClickListener {
    //取消按钮
    private var mCancelBtn: TextView? = null
    //添加 root view
    private var mAddBtn: LinearLayout? = null
    //快捷评语列表
    private var mQuickCommentList: RecyclerView? = null
    private var mQuickCommentAdapter: QuickCommentListAdapter<QuickCommentBean>? = null
    //空页面
    private var mEmptyView: StateLayout? = null
    //viewModel
    private lateinit var mViewModel: QuickCommentViewModel
    /**
     * These observers are kept in fields so that onStop can remove the very same instances; a new
     * lambda there would not match and would leave the registration in place.
     */
    private val mCommentsObserver = Observer<List<QuickCommentBean>> { updateQuickComments(it) }
    private val mDeleteObserver = Observer<Boolean> { deleteQuickComment(it) }

    private val mItemClickListener = object : QuickCommentListAdapter.Listener {
        override fun onSelected(bean: QuickCommentBean) {
            mListener?.onSelected(bean)
            dismiss()
        }

        override fun onDelete(id: Int?) {
            // The dialog does not change the list itself here. Rows change only when
            // mQuickComments emits a new list.
            mViewModel.deleteQuickComment(mActivity, id)
        }
    }

    override fun onStart() {
        initView()
        initData()
        initListener()

        super.onStart()
    }

    /**
     * The observers are tied to the activity's lifecycle, which keeps running after the dialog
     * closes. Without this removal they would go on updating the views of a dismissed dialog.
     */
    override fun onStop() {
        mViewModel.mQuickComments.removeObserver(mCommentsObserver)
        mViewModel.mDeleteState.removeObserver(mDeleteObserver)
        super.onStop()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_add_quick_comment, null)
        setContentView(view)
        // With the decor padding removed, the MATCH_PARENT width reaches both screen edges, and
        // BOTTOM gravity places the white panel along the bottom of the screen.
        window?.decorView?.setPadding(0, 0, 0, 0);
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = context.resources.getDimensionPixelOffset(R.dimen.dp_450)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = attributes
        window?.decorView?.setBackgroundColor(Color.WHITE)
        setCanceledOnTouchOutside(false)

        mCancelBtn = view.findViewById(R.id.cancel_button)
        mAddBtn = view.findViewById(R.id.add_root)
        mEmptyView = view.findViewById(R.id.empty_view)
        mQuickCommentList = view.findViewById(R.id.quick_comment_list)
        mQuickCommentList?.layoutManager = LinearLayoutManager(context)
        mQuickCommentAdapter = QuickCommentListAdapter(context, mItemClickListener)
        mQuickCommentList?.adapter = mQuickCommentAdapter
    }

    private fun initData() {
        // The view model is scoped to the activity, so it outlives this dialog and is shared by
        // every showing. The observers are registered on the activity and removed in onStop.
        mViewModel = ViewModelProvider(mActivity).get(QuickCommentViewModel::class.java)
        mViewModel.mQuickComments.observe(mActivity, mCommentsObserver)
        mViewModel.mDeleteState.observe(mActivity, mDeleteObserver)
        // The observers are registered before the request, so the fetched list reaches
        // updateQuickComments. LiveData also replays its last value to a new active observer, so a
        // list from an earlier showing appears at once.
        mViewModel.getQuickComment(mActivity)
    }

    private fun initListener() {
        mCancelBtn?.setOnClickListener(this)
        mAddBtn?.setOnClickListener(this)
    }

    private fun updateQuickComments(data: List<QuickCommentBean>) {
        // An empty list hides the RecyclerView and shows the state layout with an empty image and
        // hint. The adapter keeps its old items, hidden, until a non-empty list arrives.
        if (ObjectUtils.isEmpty(data)) {
            mQuickCommentList?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
            mEmptyView?.setEmptyDrawable(context.getDrawable(R.drawable.bg_empty))
            mEmptyView?.showEmpty(R.string.tips_no_quick_comment)
            mEmptyView?.setBgColor(Color.WHITE)
        } else {
            mQuickCommentList?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
            mQuickCommentAdapter?.setItems(data)
        }
    }

    private fun deleteQuickComment(state: Boolean) {
        if (state) {
            ToastUtil.showShort(context, R.string.delete_succeed)
            // mDeleteState lives in the activity-scoped view model, and LiveData replays its last
            // value to new observers. If it were left true, the next showing of the dialog would
            // repeat the success toast.
            mViewModel.mDeleteState.value = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> dismiss()
            R.id.save_button -> dismiss()
            R.id.add_root -> {
                // Add opens no input itself; it only notifies the Listener through onAdd and then
                // closes the panel.
                ViewUtil.disallowClick(v)
                mListener?.onAdd()
                dismiss()
            }
        }
    }

    interface Listener {
        fun onSelected(bean: QuickCommentBean)
        fun onAdd()
    }
}
