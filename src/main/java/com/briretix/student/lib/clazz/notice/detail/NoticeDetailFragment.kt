/*
 * Shows one notice passed as a Parcelable argument, with the reply, more, image and file views
 * hidden. The page is built in one of two ways: create() embeds it with a jump listener, and
 * launchActivityFrom() opens it inside the fragment container activity with no listener set.
 * mNotice reads the notice from the arguments each time it is used, so the views keep their layout
 * defaults when no notice is there.
 */
package com.briretix.student.lib.clazz.notice.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.msg.Notice
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.clazz.notice.dialog.ReadNoticeViewModel
import com.briretix.student.lib.databinding.ClassFragmentNoticeDetailBinding
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.main.OnJumpListener

/**
 * One class notice: title, time and text. Opening an unread notice marks it read. Back returns
 * to the list on pad (through the listener) and closes the page on phone.
 */
class NoticeDetailFragment : BaseFragment() {

    companion object {
        /**
         * Key shared by the arguments bundle in create() and the intent extra in
         * launchActivityFrom().
         */
        private const val EXTRA_NOTICE = "extra_notice"

        fun create(notice: Notice, listener: OnJumpListener): Fragment {
            val fragment = NoticeDetailFragment()
            fragment.mOnJumpListener = listener
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_NOTICE, notice)
            fragment.arguments = bundle
            return fragment
        }

        fun launchActivityFrom(launcher: ActivityResultLauncher<Intent>, activity: Activity, notice: Notice) {
            // The container is asked for the notice detail fragment without a title bar, and the
            // notice travels under EXTRA_NOTICE, the key that mNotice reads.
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", fragmentContainer.FRAGMENT_NOTICE_DETAIL)
            intent.putExtra(EXTRA_NOTICE, notice)
            launcher.launch(intent)
        }
    }

    private var mOnJumpListener: OnJumpListener? = null

    /**
     * Android 13 (TIRAMISU) and later use the typed getParcelable overload, and older versions use
     * the deprecated untyped one. The value is null when there are no arguments or no notice under
     * the key.
     */
    private val mNotice: Notice?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_NOTICE, Notice::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable(EXTRA_NOTICE)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ClassFragmentNoticeDetailBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener {
            // Copied to a local so the null check and the call see the same value. With no
            // listener, as after launchActivityFrom, the host activity is closed instead.
            val listener = mOnJumpListener
            if (listener != null) {
                listener.toMsgListFragment(MsgType.Received)
            } else {
                activity?.finish()
            }
        }
        // Notices are read-only here: no reply, no more actions and no attachments.
        binding.ivReply.visibility = View.GONE
        binding.ivMore.visibility = View.GONE
        binding.imageGridView.visibility = View.GONE
        binding.fileGridView.visibility = View.GONE
        mNotice?.let { notice ->
            binding.tvTitle.text = notice.title
            binding.tvTime.text = TimeFormatUtil.getYearFormatDate(notice.createAt)
            binding.tvContent.text = notice.content
            // Only a notice whose status equals STATUS_UNREAD is reported through setRead with its
            // id; other statuses make no call.
            if (notice.status == Notice.STATUS_UNREAD) {
                ReadNoticeViewModel().setRead(notice.id)
            }
        }
        return binding.root
    }

    override fun getName(): String {
        return getString(R.string.class_notice_list_title)
    }
}
