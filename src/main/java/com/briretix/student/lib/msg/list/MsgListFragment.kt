/*
 * Shows a list of received or sent messages, chosen by the MsgType in the arguments, and lets the
 * user open, reply to or delete each one. getMessageData loads the list through
 * GetMsgListViewModel. It runs when the view is created, when the detail screen returns RESULT_OK,
 * after a successful delete, on the error-retry click and when the send-success broadcast arrives
 * while a view exists. On a pad, detail opens through OnJumpListener and replies open a
 * PadSendMsgDialog, which also receives picture and file results in onActivityResult. Otherwise
 * both open the fragmentContainer activity with extras naming the screen.
 */
package com.briretix.student.lib.msg.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.popup.DeletePopupWindow
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.bean.MsgEntity
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.detail.DeleteMsgDetailViewModel
import com.briretix.student.lib.msg.dialog.PadSendMsgDialog
import com.briretix.student.lib.msg.main.OnJumpListener
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.view.state.StateLayout

class MsgListFragment : BaseFragment() {

    private lateinit var mLlTitle: ViewGroup
    private lateinit var mTvTitle: TextView
    private lateinit var mBackBtn: ImageView
    private lateinit var mRvMessageList: RecyclerView
    private lateinit var mSlStatus: StateLayout

    private lateinit var mAdapter: MsgListAdapter
    /**
     * Stays false when the back-button key is absent, because Bundle.getBoolean defaults to false;
     * it becomes null only when there are no arguments, and the view treats null as hidden.
     */
    private var mIsShowBackBtn: Boolean? = false

    private var mSendMessageDialog : PadSendMsgDialog? = null

    private var mOnJumpListener : OnJumpListener? = null

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * started, as the Activity Result API requires; the reload picks up whatever the detail screen
     * changed.
     */
    private val mLauncherActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtil.showToastDialog(context, R.string.delete_succeed)
            getMessageData()
        }
    }

    /**
     * Read from the bundle on every access: API 33 and up use the typed lookup, older versions the
     * untyped one with a cast; null when there are no arguments or no key.
     */
    private val mMsgType: MsgType?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("message_type", MsgType::class.java)
        }else {
            @Suppress("DEPRECATION") arguments?.getSerializable("message_type") as MsgType?
        }


    private var mReceiver : BroadcastReceiver? = null

    companion object {
        /**
         * A null showBackBtn leaves the key out, so onCreate reads false. The listener is kept in
         * a field, not in the arguments.
         */
        fun create(type: MsgType, showBackBtn: Boolean?, listener: OnJumpListener) : Fragment {
            val fragment = MsgListFragment()
            fragment.setOnMasterListener(listener)
            val args = Bundle()
            args.putSerializable("message_type", type)
            if (showBackBtn != null) {
                args.putBoolean("state_back_button", showBackBtn)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets no listener, so on a pad item clicks reach mOnJumpListener as null and do nothing.
         */
        fun create(type: MsgType) : Fragment {
            val fragment = MsgListFragment()
            val args = Bundle()
            args.putSerializable("message_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    fun setOnMasterListener(onJumpListener: OnJumpListener) {
        mOnJumpListener = onJumpListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsShowBackBtn = arguments?.getBoolean("state_back_button")

        initReceiver()
    }

    private fun initReceiver() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The receiver lives from onCreate to onDestroy, longer than the view; the view
                // check avoids calling getMessageData, which needs viewLifecycleOwner, when no
                // view exists.
                if ("action_message_send_success" == intent.action && this@MsgListFragment.view != null) {
                    getMessageData()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("action_message_send_success")
        // Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered. The
        // receiver is paired with the unregister in onDestroy.
        mContext.registerReceiver(mReceiver, intentFilter, "com.briretix.P_yxt", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.msg_fragment_msg_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mLlTitle = view.findViewById(R.id.ll_title)
        mTvTitle = view.findViewById(R.id.tv_title)

        mRvMessageList = view.findViewById(R.id.rv_message_list)
        mSlStatus = view.findViewById(R.id.sl_status)
        mBackBtn = view.findViewById(R.id.cancel_btn)

        mBackBtn.visibility = if (mIsShowBackBtn == true) View.VISIBLE else View.GONE

        mRvMessageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; getMessageData fills it through setList.
        mAdapter = MsgListAdapter(ArrayList(), mMsgType).apply {
            setOnClickListener(object : MsgListAdapter.OnClickListener {
                override fun onItemClick(item: MsgEntity) {
                    if (mainApplication.isPad()) {
                        mMsgType?.let {
                            mOnJumpListener?.toMsgDetailFragment(it, item)
                        }
                    }else {
                        // Launched through mLauncherActivity so that a RESULT_OK from the detail
                        // screen shows the delete toast and reloads the list.
                        val intent = Intent(activity, fragmentContainer::class.java)
                        intent.putExtra("no_title_bar", true)
                        intent.putExtra("fragment_content", "message_detail")
                        intent.putExtra("message_type", mMsgType)
                        intent.putExtra("from_user", item as Parcelable)
                        mLauncherActivity.launch(intent)
                    }
                }

                override fun onReply(item: MsgEntity) {
                    if (mainApplication.isPad()) {
                        // A new dialog replaces any earlier reference on each reply; with no
                        // context it stays null and the calls below do nothing.
                        mSendMessageDialog = this@MsgListFragment.context?.let{ PadSendMsgDialog(it, this@MsgListFragment) }
                        mSendMessageDialog?.setReplyMessage(item)
                        if ((mSendMessageDialog?.isShowing) != true) {
                            mSendMessageDialog?.show()
                        }
                    }else {
                        // Started without a result callback, so this path itself triggers no
                        // reload.
                        val intent = Intent(activity, fragmentContainer::class.java)
                        intent.putExtra("fragment_content", "create_msg")
                        intent.putExtra("no_title_bar", true)
                        intent.putExtra("message_reply_info", item as Parcelable)
                        startActivity(intent)
                    }
                }

                override fun onMore(moreView: View, item: MsgEntity) {
                    // The popup is anchored to the row containing the more button, not to the
                    // button itself.
                    val viewGroup = moreView.parent as ViewGroup
                    showPopWindow(viewGroup, item)
                }
            })
        }
        mRvMessageList.adapter = mAdapter

        // With no context the drawable is null and is passed on as null.
        val emptyDrawable = context.let { context: Context? ->
            context?.let {
                AppCompatResources.getDrawable(it, R.drawable.bg_empty_msg)
            }
        }
        mSlStatus.setEmptyDrawable(emptyDrawable)
        mSlStatus.setErrorClickListener { getMessageData() }

        // The title row shows only on a pad; the text is set only for Received or Sent, and other
        // types keep the layout's text.
        if (mainApplication.isPad()) {
            mLlTitle.visibility = View.VISIBLE
            if (MsgType.Received == mMsgType) mTvTitle.text = getString(R.string.receive_msg)
            else if (MsgType.Sent == mMsgType) mTvTitle.text = getString(R.string.send_msg)
        }else {
            mLlTitle.visibility = View.GONE
        }
        getMessageData()

        mBackBtn.setOnClickListener { activity?.finish() }
    }

    /**
     * Only results for the pad send dialog are handled here. Code 1104 is forwarded to the
     * dialog's picture processor when one exists. Code 4096 is a picked file: if FileUtil reports
     * it too large, the resolved MIME type and the 200 limit go to showOverFileSizeDialog;
     * otherwise the parsed file is handed to the dialog. With no dialog, both branches do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1104) {
            if (mSendMessageDialog?.mPictureProcess != null) {
                mSendMessageDialog?.mPictureProcess?.onProcessResult(requestCode, resultCode, data)
            }
        }else if (requestCode == 4096) {
            if (FileUtil.isOverFileSize(context, data)) { //文件大小超过200M
                var dataStr: String? = null
                context?.let { dataStr = data!!.resolveType(it) }
                showOverFileSizeDialog(dataStr, 200L)
            }else {
                mSendMessageDialog?.setLocalFile(FileUtil.parseLocalFile(context, data))
            }
        }
    }

    /**
     * Each call creates a fresh view model and observers tied to the view lifecycle, so it may
     * only be called while a view exists. An empty result hides the list and shows the empty state
     * with text chosen by type.
     */
    fun getMessageData() {
        val model = GetMsgListViewModel()
        model.successLiveData.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                mSlStatus.visibility = View.VISIBLE
                mRvMessageList.visibility = View.GONE

                if (MsgType.Received == mMsgType) mSlStatus.showEmpty(R.string.msg_empty)
                else if (MsgType.Sent == mMsgType) mSlStatus.showEmpty(R.string.msg_empty_send)

            }else {
                mRvMessageList.visibility = View.VISIBLE
                mSlStatus.showContent()
                // The whole list is replaced and redrawn rather than updated item by item.
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        // A failure hides the list and shows the error state, whose click listener set in
        // onViewCreated calls this method again.
        model.failureLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err))
            mRvMessageList.visibility = View.GONE
            mSlStatus.showError()
        }
        // Only Received and Sent start a request; any other type leaves the screen as it is.
        if (MsgType.Received == mMsgType) model.getReceivedMessage()
        else if (MsgType.Sent == mMsgType) model.getSentMessage()
    }

    /**
     * The deleted item is not removed locally: a true result reloads the whole list, false shows
     * delete_failed, and a failed request shows the network error toast.
     */
    internal fun showPopWindow(view: ViewGroup, item: MsgEntity) {
        val deletePopupWindow = DeletePopupWindow(requireContext())
        deletePopupWindow.listener = object : DeletePopupWindow.Listener {
            override fun onDelete() {
                val model = DeleteMsgDetailViewModel()
                model.successLiveData.observe(viewLifecycleOwner) {
                    if (it) getMessageData()
                    else ToastUtil.showShort(context, R.string.delete_failed)
                }
                model.failureLiveData.observe(viewLifecycleOwner) {
                    ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err))
                }
                model.delete(item.id)
            }
        }
        deletePopupWindow.showLocation(view)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the registration made in initReceiver during onCreate.
        if (mReceiver != null) context?.unregisterReceiver(mReceiver)
    }
}
