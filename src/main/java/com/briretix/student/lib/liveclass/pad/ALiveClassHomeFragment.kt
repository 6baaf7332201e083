/*
 * Fragment for the live-class home screen, with a tab strip and a pager. The pager holds a
 * live-class list and, unless the organisation setting for the current role disables it, a history
 * list. onCreate builds the parallel tabs and tabFragmentList lists and registers an EventBus
 * listener, which onDestroy unregisters; onViewCreated wires the pager adapter, the role-dependent
 * buttons and the one-time tips. Creating a class runs through showCreateClassUI, then either a
 * type-selection dialog whose classType callback feeds buildNewClass, or buildNewClass directly.
 * That dialog can open a teacher picker, and the picked teachers come back through
 * onActivityResult into the same dialog.
 */
package com.briretix.student.lib.liveclass.pad

import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.briretix.yxt.util.SpUtil
import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentClassHomeBinding
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.liveclass.pad.history.AHistoryClassListFragment
import com.briretix.student.lib.liveclass.pad.live.ALiveClassListFragment
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import cn.briretix.yxt.live.record.pad.DelayLiveFragment
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassDialog
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassTipDialog
import com.briretix.student.lib.liveclass.pad.tearcher.view.ClassTypeSelectedDialog
import com.briretix.student.lib.liveclass.teacherpick.TeacherPickFragment
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog
import com.briretix.student.lib.liveclass.universal.PrepareLessonPopWindow
import com.briretix.student.lib.liveclass.util.LiveCodeHandler
import com.briretix.student.lib.model.event.LiveExitEvent
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ALiveClassHomeFragment : BaseFragment(), ClassTypeSelectedDialog.SelectedType {

    private lateinit var mBinding: FragmentClassHomeBinding
    /**
     * Paired with tabFragmentList by index: tabs[i] is the title of page tabFragmentList[i], and
     * both are filled in onCreate before the adapter reads them.
     */
    private lateinit var tabs: MutableList<String>
    private lateinit var tabFragmentList: MutableList<Fragment>
    /**
     * Kept so onActivityResult can pass picked teachers to the BuildClassDialog that is open; each
     * buildNewClass call replaces it.
     */
    var dialog: BuildClassDialog? = null
    var joinExperiencedClassDialog: Dialog? = null

    /**
     * Read from the "url" argument and used once in onViewCreated to open the create-class flow
     * straight away.
     */
    private var homenewLiveClass: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, getBoolean gives false for a missing key, so the flag only keeps
        // its initial value when there are no arguments at all.
        arguments?.getBoolean("state_back_button")?.let {
            mIsShowBackBtn = it
        }
        arguments?.getString("url")?.let {
            val url = Uri.parse(it)
            // For example, a query of homenewLiveClass=true gives true; a missing parameter or any
            // other value gives false, because TextUtils.equals accepts null.
            homenewLiveClass = TextUtils.equals(url.getQueryParameter("homenewLiveClass"), "true")
        }
        tabs = mutableListOf()
        tabs.add(getString(R.string.lc_home_tab_liveclass))
        tabFragmentList = mutableListOf()
        tabFragmentList.add(ALiveClassListFragment.newInstance())
        // The history setting depends on the role: students use disableRecordS, assistants use
        // disableAssistantHistory, and everyone else uses disableRecordT.
        var disableHistory = if (MainApplication.getApplication().isStudent) OrgSettingUtil.getInstance().disableRecordS else if (MainApplication.getApplication().isAssistant) OrgSettingUtil.getInstance().disableAssistantHistory else OrgSettingUtil.getInstance().disableRecordT
        if (!disableHistory && tabFragmentList.size < 2) {
            tabs.add(getString(R.string.lc_home_tab_archive))
            tabFragmentList.add(AHistoryClassListFragment())
        }
        // Registered here rather than with the view, so exit events are still handled while the
        // view is recreated, until onDestroy.
        EventBus.getDefault().register(mEventListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentClassHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun initListener() {
        mBinding.prepareLessonRoot.setOnClickListener {
            // Saving 0 makes the state < 0 check in initView fail on later visits, so the red
            // point stays hidden after the first click.
            mBinding.redPoint.visibility = View.GONE
            mPopupWindow?.dismiss()
            SpUtil.saveUserSpInt("state_prepare_lesson_red_point", 0)
            EnterClassManager.getInstance().enterClassForPrepareLesson(requireContext(), getString(R.string.prepare_lesson))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comparing with true also treats a null flag as hidden.
        mBinding.cancelBtn.visibility = if (true == mIsShowBackBtn) View.VISIBLE else View.GONE
        initView()
        initListener()
        tabs.forEach {
            mBinding.tlTabs.addTab(mBinding.tlTabs.newTab().setText(it))
        }
        // With this behaviour, only the visible page reaches the resumed state; the other pages
        // stay started.
        mBinding.vpContent.adapter = object : FragmentPagerAdapter(childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = tabFragmentList.size

            override fun getItem(position: Int) = tabFragmentList[position]

            // Each title is built from tabs[position] and sized to 18dp, converted to pixels
            // through Res.dp2px.
            override fun getPageTitle(position: Int): CharSequence {
                val title = tabs[position]
                // 创建SpannableStringBuilder对象
                val spanStr = SpannableStringBuilder(title)
                // 设置textSize,dp单位
                spanStr.setSpan(
                    AbsoluteSizeSpan(
                        Res.dp2px(this@ALiveClassHomeFragment.context, 18f)
                    ), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spanStr
            }
        }
        mBinding.tlTabs.setupWithViewPager(mBinding.vpContent)
        // The flag is cleared before the flow opens, so a recreated view does not open the
        // create-class UI again.
        if (homenewLiveClass) {
            homenewLiveClass = false
            showCreateClassUI()
        }

        // The prepare-lesson entry and the build button only appear for users BuildClassOperation
        // allows to build classes, and prepare-lesson also needs a normal-class organisation.
        if (BuildClassOperation.canBuildClass()) {
            mBinding.prepareLessonRoot.visibility = if (OrgSettingUtil.getInstance().isNormalClass) View.VISIBLE else View.GONE
            mBinding.rlBuildLive.visibility = View.VISIBLE
            mBinding.rlBuildLive.setOnClickListener {
                showCreateClassUI()
            }
        }
        if (mainApplication.isStudent()) {
            mBinding.tvJoinExpClass.visibility = View.VISIBLE
            mBinding.tvJoinExpClass.setOnClickListener {
                joinClass()
            }
        }

        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            // The tip is shown once, and the LIVE_TIP preference records that it has been shown.
            if (!SpUtil.getLiveTip(LIVE_TIP, false)) {
                DelayLiveFragment.newInstance().show(childFragmentManager, LIVE_TIP)
                SpUtil.setLiveTip(LIVE_TIP, true)
            }
        }
        mBinding.cancelBtn.setOnClickListener {
            activity?.finish()
        }
    }

    private var mIsShowBackBtn: Boolean? = false

    /**
     * The join dialog and the popup depend on this view and context, so they are closed before the
     * view goes away.
     */
    override fun onDestroyView() {
        dismissJoinClass()
        mPopupWindow?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroy()
    }

    private fun initView() {
        val background = mBinding.iconCreateClass.drawable as VectorDrawable
        // mutate() is called so that tinting white changes only this drawable instance and not
        // others that share its constant state.
        background.mutate()
        background.setTint(Color.WHITE)
        if (OrgSettingUtil.getInstance().isNormalClass && BuildClassOperation.canBuildClass()) {
            // -1 is the default when nothing is saved, so the red point shows until the click
            // listener stores 0.
            val state = SpUtil.getUserSpIntByKey("state_prepare_lesson_red_point", -1)
            val showTip = SpUtil.getUserSpIntByKey("state_prepare_lesson_tip", -1)
            mBinding.redPoint.visibility = if (state < 0) View.VISIBLE else View.GONE
            // Posting waits for layout, so showTipPrepareLesson gets real screen coordinates from
            // getLocationOnScreen.
            mBinding.prepareLessonRoot.post {
                if (showTip < 0) {
                    showTipPrepareLesson()
                }
            }

        }
    }

    private var mPopupWindow: PrepareLessonPopWindow? = null
    private val mEventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            LiveCodeHandler.handleLiveExitCode(mContext, event.exitCode)
        }
    }

    private fun showTipPrepareLesson() {
        // A single popup is reused across calls.
        if (null == mPopupWindow) {
            mPopupWindow = PrepareLessonPopWindow(requireContext())
        }
        val locationIndex = IntArray(2)
        mBinding.prepareLessonRoot.getLocationOnScreen(locationIndex)
        // The popup is first placed at the anchor's left edge and a fixed dp_50 offset, because
        // its own size is not known yet.
        mPopupWindow?.showAtLocation(
            mBinding.prepareLessonRoot,
            Gravity.START or Gravity.TOP,
            locationIndex[0],
            requireContext().resources.getDimensionPixelOffset(R.dimen.dp_50)
        )
        // 内容测量完成后,按实际宽高重新定位
        mPopupWindow?.contentView?.post {
            // Example: an anchor at x=100 that is 80 wide, with a popup 200 wide, gives x = 100 +
            // 40 - 100 = 40, which centres the popup under the anchor; y is the anchor's top plus
            // dp_36.
            val viewWidth = mPopupWindow?.contentView?.width ?: 0
            val viewHeight = mPopupWindow?.contentView?.height ?: 0
            mPopupWindow?.update(
                locationIndex[0] + mBinding.prepareLessonRoot.width / 2 - viewWidth / 2,
                locationIndex[1] + requireContext().resources.getDimensionPixelOffset(R.dimen.dp_36), viewWidth, viewHeight
            )
        }
    }

    /**
     * 显示加入体验课dialog
     */
    private fun joinClass() {
        // Returns early when the fragment is detached, so requireContext below does not throw.
        context ?: return
        // Closes any earlier dialog so that only one join dialog is showing.
        dismissJoinClass()
        joinExperiencedClassDialog = JoinExperiencedClassDialog(requireContext())
        joinExperiencedClassDialog?.show()
    }

    /**
     * dismiss加入体验课dialog
     */
    private fun dismissJoinClass() {
        if (joinExperiencedClassDialog != null) {
            if (joinExperiencedClassDialog!!.isShowing)
                joinExperiencedClassDialog!!.dismiss()
        }
    }

    private fun showCreateClassUI() {
        val supportClassCount = BuildClassOperation().supportClassCount()
        // A count of zero or less shows a "no class function" tip, more than one lets the user
        // choose a type, and exactly one builds that type directly.
        if (supportClassCount <= 0) {
            BuildClassTipDialog(context, R.style.customDialog, false, R.string.no_class_function).show()
        } else if (supportClassCount > 1) {
            ClassTypeSelectedDialog(mContext, this, R.style.customDialog).show()
        } else {
            buildNewClass(BuildClassOperation().getClassType())
        }
    }

    /**
     * Called back by ClassTypeSelectedDialog with the type the user chose.
     */
    override fun classType(type: Int) {
        buildNewClass(type)
    }

    fun buildNewClass(type: Int) {
        // On success the pager switches to page 0, the live list, and a value is posted on the
        // "refreshList" channel. The trailing lambda opens TeacherPickFragment with this fragment
        // as target under PICK_TEACHER, so its result arrives in onActivityResult.
        dialog = BuildClassDialog(mContext!!, type, requireActivity(), object : BuildClassDialog.BuildSucceed {
            override fun succeed(classType: Int) {
                mBinding.vpContent.currentItem = 0
                MyLiveDataBus.get().with("refreshList").value = "xxx"
            }
        }) {
            val instance = TeacherPickFragment.getInstance(it)
            instance.setTargetFragment(this, PICK_TEACHER)
            instance.show(parentFragmentManager, "teacherPick")
        }
        dialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the teacher picker is handled; a missing "teachers" list is
        // ignored.
        if (requestCode == PICK_TEACHER && resultCode == Activity.RESULT_OK) {
            val teacherInfoList: java.util.ArrayList<TeacherInfo>? =
                data?.getParcelableArrayListExtra("teachers")
            Log.d(TAG, "onActivityResult: $teacherInfoList")
            if (teacherInfoList != null) {
                dialog?.selectTeachers(teacherInfoList)
            }
        }
    }

    companion object {
        const val TAG = "ClassHomeFragment"
        /**
         * Used both as the preference key for the one-time tip and as the fragment tag of
         * DelayLiveFragment.
         */
        const val LIVE_TIP = "LIVESHARETIPFRIST"
        /**
         * Request code that links TeacherPickFragment's result back to onActivityResult.
         */
        private const val PICK_TEACHER = 1000
    }
}
