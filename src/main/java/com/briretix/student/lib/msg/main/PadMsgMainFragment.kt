/*
 * Builds one of two layouts depending on whether the signed-in user is a student. For teachers it
 * also inflates a panel into the teacher layout's flMaster container. Both layouts must contain
 * fl_container, because a list fragment is placed there as soon as the view exists, and this
 * fragment passes itself to the list and detail fragments as their OnJumpListener. Writing a
 * message first fetches the teacher's groups. Picture and file picks from the resulting send
 * dialog then come back through onActivityResult.
 */
package com.briretix.student.lib.msg.main

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.bean.MsgEntity
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.MsgFragmentMsgMasterBinding
import com.briretix.student.lib.databinding.MsgFragmentPadMsgStudentBinding
import com.briretix.student.lib.databinding.MsgFragmentPadMsgTeacherBinding
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.detail.MsgDetailFragment
import com.briretix.student.lib.msg.dialog.PadSendMsgDialog
import com.briretix.student.lib.msg.list.GetGroupListViewModel
import com.briretix.student.lib.msg.list.MsgListFragment
import com.briretix.student.lib.util.file.FileUtil

/**
 * Pad messages tab. Students see their received messages; teachers get a side panel to pick
 * received or sent messages and to write a new one. List and detail replace each other in the
 * container through OnJumpListener.
 */
class PadMsgMainFragment : BaseFragment(), OnJumpListener {

    /**
     * Stays null for students, so toMsgListFragment skips the highlighting for them.
     */
    private var mMaster: MsgFragmentMsgMasterBinding? = null
    /**
     * Set only once a send dialog has been opened. Until then onActivityResult has nowhere to
     * deliver picks, and they are dropped.
     */
    private var mSendMessageDialog: PadSendMsgDialog? = null

    override fun getName(): String {
        return getString(R.string.message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mainApplication.isStudent()) {
            return MsgFragmentPadMsgStudentBinding.inflate(inflater, container, false).root
        }
        val binding = MsgFragmentPadMsgTeacherBinding.inflate(inflater, container, false)
        // Passing true attaches the panel to flMaster immediately, so it needs no manual addView.
        mMaster = MsgFragmentMsgMasterBinding.inflate(inflater, binding.flMaster, true).apply {
            llReceivedMessage.setOnClickListener { toMsgListFragment(MsgType.Received) }
            llSentMessage.setOnClickListener { toMsgListFragment(MsgType.Sent) }
            ivAddMessage.setOnClickListener {
                ViewUtil.disallowClick(it)
                getGroupList()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows received messages by default, which also bolds and selects that entry in the
        // teacher panel.
        toMsgListFragment(MsgType.Received)
    }

    override fun toMsgListFragment(type: MsgType) {
        mMaster?.let {
            it.tvReceivedMessage.isSelected = type == MsgType.Received
            it.tvReceivedMessage.typeface = if (type == MsgType.Received) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            it.tvSentMessage.isSelected = type == MsgType.Sent
            it.tvSentMessage.typeface = if (type == MsgType.Sent) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Yields null when there are no arguments or the key is absent, instead of defaulting to
        // false.
        val showBackBtn = arguments?.let { if (it.containsKey(STATE_BACK_BUTTON)) it.getBoolean(STATE_BACK_BUTTON) else null }
        FragmentUtils.replace(childFragmentManager, R.id.fl_container, MsgListFragment.create(type, showBackBtn, this))
    }

    override fun toMsgDetailFragment(type: MsgType, msgEntity: MsgEntity) {
        FragmentUtils.replace(childFragmentManager, R.id.fl_container, MsgDetailFragment.create(type, msgEntity, this))
    }

    /**
     * A teacher without classes cannot send; otherwise the send dialog opens.
     */
    private fun getGroupList() {
        // A fresh view model is created on each tap. Its observers are bound to
        // viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered.
        val model = GetGroupListViewModel()
        model.successLiveData.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                ToastUtil.showToastDialog(context, R.string.can_not_send_message)
            } else {
                // Kept in a field so onActivityResult can hand results to it. It stays null when
                // the fragment has no context.
                mSendMessageDialog = context?.let { ctx -> PadSendMsgDialog(ctx, this) }
                mSendMessageDialog?.show()
            }
        }
        model.failureLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err))
        }
        model.getGroupList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picture and file picks started by the send dialog come back here.
        if (requestCode == 1104) {
            // Results with request code 1104 go to the dialog's picture processor together with
            // the same code, result code and Intent.
            mSendMessageDialog?.mPictureProcess?.onProcessResult(requestCode, resultCode, data)
        } else if (requestCode == 4096) {
            // A file that is too large is not attached. Instead, the MIME type resolved from the
            // returned Intent is passed along with 200L to showOverFileSizeDialog.
            if (FileUtil.isOverFileSize(context, data)) {
                var dataStr: String? = null
                // resolveType needs a context for its content resolver, so the type stays null
                // when there is none.
                context?.let { dataStr = data!!.resolveType(it) }
                showOverFileSizeDialog(dataStr, 200L)
            } else {
                // Otherwise the picked file is parsed from the Intent and handed to the open
                // dialog.
                mSendMessageDialog?.setLocalFile(FileUtil.parseLocalFile(context, data))
            }
        }
    }

    companion object {
        private const val STATE_BACK_BUTTON = "state_back_button"
    }
}
