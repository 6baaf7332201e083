/*
 * Hosts the message screen: a header with back and add-message buttons, a received/sent tab bar,
 * and a child container that shows one message list. onViewCreated wires each control and then
 * selects Received, which highlights that tab and puts a list fragment into fl_container. For
 * students the add button and the tab bar are hidden, so they cannot switch away from the received
 * list. The add button first fetches the group list and opens the create screen only when that
 * list is non-empty.
 */
package com.briretix.student.lib.msg.main

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.list.GetGroupListViewModel
import com.briretix.student.lib.msg.list.MsgListFragment

class PhoneMsgMainFragment : BaseFragment() {

    private lateinit var mTvReceivedMsg: TextView
    private lateinit var mTvSentMsg: TextView

    override fun getName(): String {
        return getString(R.string.message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.msg_fragment_msg_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackBtn(view)
        initAddMsgBtn(view)
        initTabBar(view)
        // The tab views must already be assigned by initTabBar before this call, because
        // selectMessageType uses those lateinit fields.
        selectMessageType(MsgType.Received)
    }

    private fun initBackBtn(view: View) {
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener { activity?.finish() }
    }

    private fun initAddMsgBtn(view: View) {
        val ivAddMessage = view.findViewById<ImageView>(R.id.iv_add_message)
        if (mainApplication.isStudent()) {
            ivAddMessage.visibility = View.GONE
        } else {
            ivAddMessage.visibility = View.VISIBLE
            ivAddMessage.setOnClickListener {
                ViewUtil.disallowClick(it)
                getGroupList()
            }
        }
    }

    private fun getGroupList() {
        // Each click creates a new view model, and its observers are tied to viewLifecycleOwner,
        // so they stop receiving results once the view is destroyed.
        val model = GetGroupListViewModel()
        model.successLiveData.observe(viewLifecycleOwner) {
            // An empty result shows the can't-send toast instead of opening the create screen.
            if (it.isEmpty()) {
                ToastUtil.showToastDialog(context, R.string.can_not_send_message)
            } else {
                // The container activity picks the screen to show from the "fragment_content"
                // extra, here "create_msg", and is asked to hide its title bar.
                val intent = Intent(activity, fragmentContainer::class.java)
                intent.putExtra("fragment_content", "create_msg")
                intent.putExtra("no_title_bar", true)
                startActivity(intent)
            }
        }
        model.failureLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err))
        }
        model.getGroupList()
    }

    private fun initTabBar(view: View) {
        val llTabbar = view.findViewById<LinearLayout>(R.id.ll_tabbar)
        if (mainApplication.isStudent()) {
            llTabbar.visibility = View.GONE
        } else {
            llTabbar.visibility = View.VISIBLE
        }

        // Both tabs are assigned even when the bar is hidden, so selectMessageType can always use
        // them, students included.
        mTvReceivedMsg = view.findViewById(R.id.tv_received_message)
        mTvReceivedMsg.setOnClickListener { selectMessageType(MsgType.Received) }

        mTvSentMsg = view.findViewById(R.id.tv_sent_message)
        mTvSentMsg.setOnClickListener { selectMessageType(MsgType.Sent) }
    }

    /**
     * Each branch sets the selected state and the bold or default typeface on both tabs, so
     * exactly one tab looks active before the list is swapped.
     */
    private fun selectMessageType(type: MsgType) {
        when (type) {
            MsgType.Received -> {
                mTvSentMsg.isSelected = false
                mTvSentMsg.typeface = Typeface.DEFAULT
                mTvReceivedMsg.isSelected = true
                mTvReceivedMsg.typeface = Typeface.DEFAULT_BOLD
            }
            MsgType.Sent -> {
                mTvSentMsg.isSelected = true
                mTvSentMsg.typeface = Typeface.DEFAULT_BOLD
                mTvReceivedMsg.isSelected = false
                mTvReceivedMsg.typeface = Typeface.DEFAULT
            }
        }
        showContainerFragment(type)
    }

    private fun showContainerFragment(type: MsgType) {
        // A new list fragment replaces the current one every time, even when the tab that is
        // already active is tapped again.
        val fragment = MsgListFragment.create(type)
        FragmentUtils.replace(childFragmentManager, R.id.fl_container, fragment)
    }
}
