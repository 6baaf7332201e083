/*
 * Shows the class list for the current role and, on layouts that contain a detail container, a
 * second pane with the selected class's details. Two-pane mode is detected from the inflated
 * layout. In that mode the fragment asks ClassGroupViewModel for groups, and the result reported
 * through mErrorHandler sets the StateLayout state before the master list goes into fl_master. The
 * master list calls back through OnMasterListener to switch the detail pane, show empty or
 * filtered states, or open a sub page. A group-deletion broadcast runs the group query again in
 * two-pane mode.
 */
package com.briretix.student.lib.clazz.list.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.clazz.create.TCreateGroupNameFragment
import com.briretix.student.lib.clazz.info.AClassDetailContainerFragment
import com.briretix.student.lib.clazz.info.AClassPhoneDetailContainerActivity
import com.briretix.student.lib.clazz.join.JoinGroupFragmentS
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.view.state.StateLayout

class AClassMasterFragmentPad : BaseFragment(), OnMasterListener {

    /**
     * Created directly on first access, so it belongs to this fragment object.
     */
    private val mGroupModel : ClassGroupViewModel by lazy { ClassGroupViewModel() }
    /**
     * Becomes true only when the inflated layout has fl_container. mSlLayout is looked up only in
     * that case and otherwise stays null.
     */
    private var mIsPad : Boolean = false

    /**
     * Group whose details are in fl_container, used to skip reloading the same group.
     */
    private var mCurTeacherGroup : TeacherGroupEntity? = null

    private var mSlLayout: StateLayout? = null
    private var mSubPage: FrameLayout? = null

    /**
     * Message from the last EmptyHandle, which showEmpty prefers over the view model's default
     * text.
     */
    private var emptyMsg: String? = null
    private var receiver: BroadcastReceiver? = null

    /**
     * The receiver is registered here, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBroadcast()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(if (mainApplication.isPad) R.layout.fragment_class_master_pad else R.layout.fragment_class_master , container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view.findViewById<FrameLayout>(R.id.fl_container) != null) {
            mIsPad = true
            mSlLayout = view.findViewById(R.id.sl_error)
        }
        mSubPage = view.findViewById(R.id.fl_subpage)
        // The custom empty view, chosen by role, is hidden for assistants. Tapping it opens group
        // creation for teachers and assistants and group joining for everyone else.
        mSlLayout?.setCustomEmptyView(customEmptyLayout)?.apply {
            visibility = if (MainApplication.getApplication().isAssistant) View.GONE else View.VISIBLE
            setOnClickListener {
                if(mainApplication.isTeacherOrAssistant) {
                    fragmentContainer.build(mContext)
                            .putExtra("no_title_bar", true)
                            .putExtra("fragment_content_class", TCreateGroupNameFragment::class.java)
                            .start()
                } else {
                    fragmentContainer.build(activity)
                            .putExtra("fragment_content_class", JoinGroupFragmentS::class.java)
                            .putExtra("no_title_bar", true)
                            .start()
                }
            }
        }
        // Retry from the error state runs the group query again.
        mSlLayout?.setErrorClickListener { checkIfEmpty() }
        // In two-pane mode the master list is placed by the observer once the query reports back.
        // A single pane shows the list straight away.
        if (mIsPad) {
            checkIfEmpty()
        } else {
            showMasterFragment()
        }
        initObserver()
    }

    private val customEmptyLayout: Int
        get() {
            return if (!mainApplication.isTeacherOrAssistant) {
                R.layout.view_class_add
            } else {
                R.layout.view_class_crate
            }
        }

    override fun onResume() {
        super.onResume()
        // Only an empty two-pane screen is queried again on resume, so groups created or joined on
        // a screen opened from the empty view get picked up.
        if (mSlLayout != null) {
            if (mSlLayout!!.isEmpty && mIsPad) {
                checkIfEmpty()
            }
        }
    }

    private fun initObserver(){
        // Every handled outcome moves the state layout, sets its state and then replaces the
        // master list with a fresh one. Content uses offset 0f, while the empty and error states
        // use 260f.
        mGroupModel.mErrorHandler.observe(viewLifecycleOwner){
            when(it) {
                is EmptyHandle -> {
                    // Only this branch checks mSlLayout for null, and it records the message for
                    // later showEmpty calls.
                    if (mSlLayout != null) {
                        emptyMsg = it.msg
                        ViewUtil.setLocation(mSlLayout!!, context!!, 260f)
                        mSlLayout?.showEmptyCustom(it.msg)
                        showMasterFragment()
                    }
                }
                is ContentHandle -> {
                    ViewUtil.setLocation(mSlLayout!!, context!!, 0f)
                    mSlLayout?.showContent()
                    showMasterFragment()
                }
                is NetWorkErrorHandle, is ErrorHandle -> {
                    // A failed query shows the error state, whose retry queries again, and the
                    // master list, as the other outcomes do.
                    ViewUtil.setLocation(mSlLayout!!, context!!, 260f)
                    mSlLayout?.showError()
                    showMasterFragment()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters the receiver that onCreate registered.
        receiver?.let {
            context?.unregisterReceiver(it)
        }
        super.onDestroyView()
    }

    /**
     * Only starts the query; the outcome arrives through mErrorHandler in initObserver.
     */
    private fun checkIfEmpty() {
        mGroupModel.getGroups()
    }

    private fun initBroadcast() {
        // Five actions are registered, but only "group del" is acted on, and only in two-pane
        // mode.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when(intent.action) {
                    "group del" -> {
                        if (mIsPad) {
                            checkIfEmpty()
                        }
                    }
                }
            }
        }
        IntentFilter().apply {
            addAction("group del")
            addAction("group update")
            addAction("group add")
            addAction("get_group_by_teacher")
            addAction("group del fail")
            // Senders must hold the application's permissionToken permission. A null handler
            // delivers onReceive on the main thread.
            mContext.registerReceiver(receiver, this, MainApplication.getApplication().permissionToken, null)
        }
    }

    override fun isTwoPane(): Boolean {
        return mIsPad
    }

    /**
     * Shows the content when a filter matched anything, and otherwise filter_no_result_pad.
     */
    override fun filterEmpty(showContent: Boolean) {
        ViewUtil.setLocation(mSlLayout!!, context, 260f)
        if (showContent) {
            mSlLayout!!.showContent()
        } else {
            mSlLayout!!.showEmpty(R.string.filter_no_result_pad)
        }
    }

    /**
     * emptyMsg is set only by an EmptyHandle. Without one (the group query found classes or
     * failed), the view model's empty text for the role is shown.
     */
    override fun showEmpty() {
        ViewUtil.setLocation(mSlLayout!!, context, 260f)
        mSlLayout!!.showEmptyCustom(emptyMsg ?: mGroupModel.getClassEmptyDsc())
    }

    /**
     * Null hides the sub page. Otherwise the fragment replaces whatever is in fl_subpage, found
     * through the container's own id.
     */
    override fun showSubPage(fragment: Fragment?) {
        if (fragment != null) {
            mSubPage?.visibility = View.VISIBLE
            mSubPage?.id?.let {
                FragmentUtils.replace(childFragmentManager, it, fragment)
            }
        } else {
            mSubPage?.visibility = View.GONE
        }
    }

    /**
     * A new list fragment replaces the old one on each call. Teachers and assistants get
     * TClassListFragment, and others get SMyClassFragment with this fragment's arguments. Both
     * report back through this fragment as OnMasterListener.
     */
    private fun showMasterFragment() {
        val master = if (mainApplication.isTeacherOrAssistant) {
            TClassListFragment().apply {
                setOnMasterListener(this@AClassMasterFragmentPad)
            }
        } else {
            SMyClassFragment().apply {
                arguments = this@AClassMasterFragmentPad.arguments
                setOnMasterListener(this@AClassMasterFragmentPad)
            }
        }
        FragmentUtils.replace(childFragmentManager, R.id.fl_master, master )
    }

    override fun changeItemDetail(teacherGroup: TeacherGroupEntity) {
        // Equality comes from TeacherGroupEntity's ==, so picking an equal group twice leaves the
        // detail pane untouched.
        if (mCurTeacherGroup == teacherGroup) {
            return
        }
        if (mCurTeacherGroup != teacherGroup) {
            mCurTeacherGroup = teacherGroup
        }
        val fragment = AClassDetailContainerFragment()
        val bundle = Bundle()
        bundle.putSerializable(AClassPhoneDetailContainerActivity.CLASS_MESSAGE, teacherGroup)
        fragment.arguments = bundle
        FragmentUtils.replace(childFragmentManager, R.id.fl_container, fragment)
    }

    override fun getName(): String {
        return "班级"
    }
}
