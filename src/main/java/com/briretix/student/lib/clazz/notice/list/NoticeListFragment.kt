/*
 * Shows the notice list for one group, loading it through GetGroupNoticeListViewModel and
 * switching the screen between the list, an empty state and an error state. onCreate reads the
 * group id and registers a broadcast receiver before onViewCreated binds the views and does the
 * first load; each later reload (receiver, retry, delete, detail result) reuses those bound views
 * and the view lifecycle. An item click goes to the Listener when mainApplication.isPad is true,
 * otherwise it opens the detail screen, whose OK result shows a toast and reloads. The receiver is
 * unregistered in onDestroy.
 */
package com.briretix.student.lib.clazz.notice.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.popup.DeletePopupWindow
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.bean.MsgEntity

import com.briretix.student.lib.R
import com.briretix.student.lib.api.msg.Notice
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.clazz.notice.detail.NoticeDetailFragment
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.msg.detail.DeleteMsgDetailViewModel
import com.briretix.student.lib.msg.dialog.PadSendMsgDialog
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.view.state.StateLayout

class NoticeListFragment : BaseFragment() {

    interface Listener {
        fun onBack()
        fun onItemClick(notice: Notice)  //平板类型
    }

    //查看通知详情回调
    private val mLauncherActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtil.showToastDialog(context,R.string.delete_succeed)
            getNoticeListData()
        }
    }


    companion object {
        /**
         * The listener is only stored in a field and not in the arguments bundle, so only the
         * group id comes from the Bundle.
         */
        fun create(groupId: Int, listener: Listener): Fragment {
            val fragment = NoticeListFragment()
            fragment.setListener(listener)
            val arguments = Bundle()
            arguments.putInt(EXTRA_GROUP_ID, groupId)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Opens the fragmentContainer activity with no fragment instance. The group id goes under
         * the same EXTRA_GROUP_ID key that onCreate reads from arguments.
         */
        fun launchActivityFrom(activity: Activity, groupId: Int) {
            val popFragmentIntent = Intent(activity, fragmentContainer::class.java)
            popFragmentIntent.putExtra("no_title_bar", true)
            popFragmentIntent.putExtra("fragment_content", "fragment_notice_list")
            popFragmentIntent.putExtra(EXTRA_GROUP_ID, groupId)
            activity.startActivity(popFragmentIntent)
        }

        private const val EXTRA_GROUP_ID = "extra_group_id"
    }


    private lateinit var mAdapter: NoticeListAdapter
    private lateinit var mRvMessageList: RecyclerView
    private lateinit var mLlTitle: ViewGroup
    private lateinit var mTvTitle: TextView
    private lateinit var mSlStatus: StateLayout
    private var mSendMessageDialog: PadSendMsgDialog? = null
    /**
     * Stays -1 when no id was supplied, and that value is passed unchanged to getClassNoticeList.
     */
    private var mGroupId: Int = -1  //群组号
    private var mListener: Listener? = null
    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the id is set before onViewCreated makes the first load.
        mGroupId = arguments?.getInt(EXTRA_GROUP_ID, -1) as Int
        initReceiver()
    }

    //注册广播
    private var mReceiver: BroadcastReceiver? = null

    private fun initReceiver() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // getNoticeListData observes with viewLifecycleOwner, which throws when there is
                // no view, so broadcasts received without a view are ignored.
                if ("action_message_send_success" == intent.action && this@NoticeListFragment.view != null) {
                    getNoticeListData()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("action_message_send_success")
        // Only senders that hold the "com.briretix.P_yxt" permission can deliver this broadcast.
        mContext.registerReceiver(mReceiver, filter, "com.briretix.P_yxt", null)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.msg_fragment_msg_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLlTitle = view.findViewById(R.id.ll_title)
        mTvTitle = view.findViewById(R.id.tv_title)
        mRvMessageList = view.findViewById(R.id.rv_message_list)
        mSlStatus = view.findViewById(R.id.sl_status)
        initBackBtn(view)

        mRvMessageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        //初始化适配器
        mAdapter = NoticeListAdapter(ArrayList())
        mAdapter.setOnClickListener(object : NoticeListAdapter.OnClickListener {
            override fun onItemClick(item: Notice) {
                // On a pad the host handles the click through the listener. Otherwise the detail
                // activity starts through mLauncherActivity so that its result reaches the
                // callback above.
                if (mainApplication.isPad)
                    mListener?.onItemClick(item)
                else
                    NoticeDetailFragment.launchActivityFrom(mLauncherActivity, requireActivity(),item)

            }

        })
        mRvMessageList.adapter = mAdapter

        mSlStatus.setEmptyDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.bg_empty_msg) })
        // Retrying from the error state repeats the full load, with new observers.
        mSlStatus.setErrorClickListener {

            getNoticeListData()
        }

        mTvTitle.text = getString(R.string.class_notice_list_title)

        getNoticeListData()
    }

    private fun initBackBtn(view: View) {
        (view.findViewById<View>(R.id.cancel_btn) as ImageView).setOnClickListener { v: View? ->
            if (mListener != null)
                // With no listener, back closes the host activity instead.
                mListener!!.onBack()
            else
                activity?.finish()
        }
    }

    /**
     * 获取班级通知列表数据
     */
    fun getNoticeListData() {
        // Each call creates a new view model and new observers, tied to the current view lifecycle
        // so that they stop when the view is destroyed.
        val viewModel = GetGroupNoticeListViewModel()
        viewModel.successLiveData.observe(viewLifecycleOwner) {
            // An empty result hides the list and shows the empty message. It returns early, so the
            // adapter keeps its old items, but they stay hidden.
            if (it.isEmpty()) {
                mSlStatus.visibility = View.VISIBLE
                mRvMessageList.visibility = View.GONE
                mSlStatus.showEmpty(R.string.notice_empty)
                return@observe
            }
            mRvMessageList.visibility = View.VISIBLE
            mSlStatus.showContent()
            // The adapter's data is replaced as a whole and fully redrawn, not diffed.
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        // A failed load shows a network-error toast and the error state, whose click handler
        // retries the load.
        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err))
            mRvMessageList.visibility = View.GONE
            mSlStatus.showError()
        }
        viewModel.getClassNoticeList(mGroupId)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result is forwarded to the send dialog's picture processor only when both the
            // dialog and the processor exist.
            1104 -> mSendMessageDialog?.let {
                if (it.mPictureProcess != null) {
                    it.mPictureProcess?.onProcessResult(requestCode, resultCode, data)
                }
            }

            4096 -> {
                // An oversized file is not attached. Its MIME type is resolved only when a context
                // exists and is passed, with 200L, to showOverFileSizeDialog.
                if (FileUtil.isOverFileSize(getContext(), data)) {
                    val type: String? = context?.let {
                        data!!.resolveType(it)
                    }
                    showOverFileSizeDialog(type, 200L)
                    return
                }
                // Files within the size limit are parsed and handed to the send dialog, if one is
                // open.
                mSendMessageDialog?.setLocalFile(FileUtil.parseLocalFile(getContext(), data))
            }
        }
    }

    /**
     *消息对话bar 显示删除
     */
    internal fun showPopWindow(view: ViewGroup, item: MsgEntity) {
        val popupWindow = DeletePopupWindow(requireContext())
        popupWindow.listener = object : DeletePopupWindow.Listener {
            override fun onDelete() { //点击删除
                val viewModel = DeleteMsgDetailViewModel()
                viewModel.successLiveData.observe(this@NoticeListFragment.viewLifecycleOwner) {
                    // A false success value means the server did not delete the message, so the
                    // list is only reloaded on true.
                    if (it) {
                        getNoticeListData()
                    } else {
                        ToastUtil.showShort(this@NoticeListFragment.context, R.string.delete_failed)
                    }

                }
                viewModel.failureLiveData.observe(this@NoticeListFragment.viewLifecycleOwner) {
                    ToastUtil.showShort(this@NoticeListFragment.mContext, this@NoticeListFragment.getString(R.string.dialog_content_network_err))
                }

                // The observers are attached before delete is called, so the result cannot arrive
                // before anyone is listening.
                viewModel.delete(item.id)

            }
        }
        popupWindow.showLocation(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver exists only if onCreate ran. It is unregistered from the fragment's current
        // context.
        mReceiver?.let {
            context?.unregisterReceiver(it)
        }
    }
}
