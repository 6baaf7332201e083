/*
 * Shows a bottom-anchored sheet listing quick comments from a shared QuickCommentViewModel, where
 * the user can pick, delete or ask to add one. Each start rebuilds the views, fetches the view
 * model and registers observers on the activity lifecycle, then triggers a load; onStop
 * unregisters them. List changes flow from the view model's LiveData into the adapter. Selection
 * and add go out through Listener and close the dialog.
 */
package cn.briretix.yxt.homework.comment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.model.QuickCommentBean
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.ext.observe

class AddQuickCommentDialog(private val mActivity: AppCompatActivity) : Dialog(mActivity), View.OnClickListener {

    private var mCancelBtn: TextView? = null
    private var mAddBtn: LinearLayout? = null
    private var mEmptyView: StateLayout? = null
    private var mQuickCommentList: RecyclerView? = null
    private var mQuickCommentAdapter: QuickCommentListAdapter<QuickCommentBean>? = null
    private var mListener: Listener? = null
    /**
     * Assigned in initData during onStart. It comes from the activity's ViewModelProvider, so it
     * is the same instance anything else gets from that activity.
     */
    private lateinit var mViewModel: QuickCommentViewModel
    /**
     * Held as fields so onStop can remove exactly the instances registered in initData.
     */
    private val mCommentsObserver = Observer<MutableList<QuickCommentBean>?> { updateQuickComments(it) }
    private val mDeleteObserver = Observer<Boolean> { deleteQuickComment(it) }

    /**
     * Deletions go to the view model, which rewrites the list LiveData on success; selections go
     * to the outer listener and close the dialog.
     */
    private val mItemClickListener = object : QuickCommentListAdapter.Listener {
        override fun onDelete(id: Int?) {
            mViewModel.deleteQuickComment(mActivity, id)
        }

        override fun onSelected(bean: QuickCommentBean) {
            mListener?.onSelected(bean)
            dismiss()
        }
    }

    override fun onStart() {
        // Setup runs on every start, so each reshow re-inflates the content view and creates a
        // fresh adapter.
        initView()
        initData()
        initListener()
        super.onStart()
    }

    override fun onStop() {
        // Observers are bound to the activity lifecycle, not the dialog's. Without this removal
        // they would keep firing after the dialog closes and pile up with each reshow.
        mViewModel.mQuickComments.removeObserver(mCommentsObserver)
        mViewModel.mDeleteState.removeObserver(mDeleteObserver)
        super.onStop()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_quick_comment, null)
        setContentView(contentView)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = context.resources.getDimensionPixelOffset(R.dimen.dp_450)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = layoutParams
        window?.decorView?.setBackgroundColor(Color.WHITE)
        // Taps outside the sheet do not dismiss it.
        setCanceledOnTouchOutside(false)
        mCancelBtn = contentView?.findViewById(R.id.cancel_button)
        mAddBtn = contentView?.findViewById(R.id.add_root)
        mEmptyView = contentView?.findViewById(R.id.empty_view)
        mQuickCommentList = contentView?.findViewById(R.id.quick_comment_list)
        mQuickCommentList?.layoutManager = LinearLayoutManager(context)
        mQuickCommentAdapter = QuickCommentListAdapter(context, mItemClickListener)
        mQuickCommentList?.adapter = mQuickCommentAdapter
    }

    private fun initData() {
        mViewModel = ViewModelProvider(mActivity).get(QuickCommentViewModel::class.java)
        // With the activity as owner, any value already held is delivered once the activity is at
        // least started, before the new load finishes.
        mViewModel.mQuickComments.observe(mActivity, mCommentsObserver)
        mViewModel.mDeleteState.observe(mActivity, mDeleteObserver)
        mViewModel.getQuickComment(mActivity)
    }

    private fun initListener() {
        mCancelBtn?.setOnClickListener(this)
        mAddBtn?.setOnClickListener(this)
    }

    private fun updateQuickComments(data: MutableList<QuickCommentBean>?) {
        // Missing or empty data swaps the list for the StateLayout's empty state; otherwise the
        // adapter receives the whole list.
        if (ObjectUtils.isEmpty(data)) {
            mQuickCommentList?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
            mEmptyView?.setEmptyDrawable(context.getDrawable(R.drawable.bg_empty))
            mEmptyView?.showEmpty(R.string.tips_no_quick_comment)
            mEmptyView?.setBgColor(Color.WHITE)
        } else {
            mQuickCommentList?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
            mQuickCommentAdapter?.setItems(data as List<QuickCommentBean>)
        }
    }

    private fun deleteQuickComment(state: Boolean) {
        if (state) {
            ToastUtil.showShort(context, R.string.delete_succeed)
            // Reset so the toast is not shown again on the next observation
            mViewModel.mDeleteState.value = false
        }
    }

    /**
     * Without a listener, selecting or adding only dismisses the dialog.
     */
    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> dismiss()
            R.id.save_button -> dismiss()
            R.id.add_root -> {
                ViewUtil.disallowClick(v)
                // Adding happens outside this dialog: the listener is told and the dialog closes,
                // and the next show reloads through onStart.
                mListener?.onAdd()
                dismiss()
            }
        }
    }

    interface Listener {
        fun onAdd()
        fun onSelected(bean: QuickCommentBean)
    }
}
