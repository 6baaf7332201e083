/*
 * Runs the pad home screen: a view pager whose tab strip shows a live-class list and, unless the
 * org setting for the user's role turns it off, a history list. onCreate fills the page and title
 * lists and registers an EventBus listener, which onDestroy unregisters. onViewCreated then sets
 * up the pager and the buttons shown for each role. Creating a class starts in showCreateClassUI.
 * From there it either opens a type chooser, which calls classType back, or goes straight to
 * buildNewClass. That BuildClassDialog can open a teacher picker, whose result comes back through
 * onActivityResult to the same dialog. Per-user preference values decide whether the
 * prepare-lesson red point, its tip popup and the one-time teacher tip appear.
 */
package cn.briretix.yxt.live.home.pad

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.dialog.liveclass.joinexp.JoinExperiencedClassDialog
import cn.briretix.yxt.base.liveclass.util.BuildClassOperation
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager
import cn.briretix.yxt.base.teacherpick.TeacherPickFragment
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.model.event.LiveExitEvent
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.dialog.BuildClassTipDialog
import cn.briretix.yxt.live.buildclass.pad.BuildClassDialog
import cn.briretix.yxt.live.databinding.FragmentClassHomeBinding
import cn.briretix.yxt.live.home.ClassTypeSelectedDialog
import cn.briretix.yxt.live.home.popup.PrepareLessonPopWindow
import cn.briretix.yxt.live.live.pad.ALiveClassListFragment
import cn.briretix.yxt.live.record.pad.AHistoryClassListFragment
import cn.briretix.yxt.live.record.pad.DelayLiveFragment
import cn.briretix.yxt.live.util.LiveCodeHandler
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

import com.briretix.plasoliveclassandroidsdk.util.Res

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SelectedType so that ClassTypeSelectedDialog can pass the type the user picked back
 * through classType.
 */
class ALiveClassHomeFragment : BaseFragment(), ClassTypeSelectedDialog.SelectedType {

    companion object {
        const val LIVE_TIP = "LIVESHARETIPFRIST"
        const val TAG: String = "ClassHomeFragment"
        /**
         * Request code for the TeacherPickFragment target result. onActivityResult acts only on
         * results that carry this code.
         */
        private const val PICK_TEACHER = 1000
    }

    private lateinit var mBinding: FragmentClassHomeBinding

    /**
     * Parallel to tabs: index i in both lists gives a pager page and its title, so the two must
     * always be added to together.
     */
    private lateinit var tabFragmentList: MutableList<Fragment>
    private lateinit var tabs: MutableList<String>

    /**
     * Set from the url argument in onCreate. When true, onViewCreated opens the create-class flow
     * once and clears the flag first, so a recreated view does not open it again.
     */
    private var homenewLiveClass = false

    /**
     * Nullable because it comes from arguments?.getBoolean. With no arguments it is null, which
     * counts as hidden because onViewCreated checks for true.
     */
    private var mIsShowBackBtn: Boolean? = false

    /**
     * Keeps the last BuildClassDialog so that onActivityResult can hand it the picked teachers. It
     * is null when buildNewClass had no context.
     */
    var dialog: BuildClassDialog? = null

    private var mPopupWindow: PrepareLessonPopWindow? = null

    var joinExperiencedClassDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact string "true" turns the flag on. For example, "...?homenewLiveClass=true"
        // sets it, while "=1" or a missing parameter leaves it false.
        arguments?.let {
            val url = it.getString("url")
            if (url != null) {
                homenewLiveClass = TextUtils.equals(
                    Uri.parse(url).getQueryParameter("homenewLiveClass"),
                    "true"
                )
            }
        }
        mIsShowBackBtn = arguments?.getBoolean("state_back_button")
        tabs = mutableListOf(getString(R.string.lc_home_tab_liveclass))
        tabFragmentList = mutableListOf(ALiveClassListFragment.newInstance())
        // The history tab is shown unless the org setting for the current role disables it
        val disableHistory =
            if (LoginRespUtil.isStudent()) OrgSettingUtil.getInstance().getDisableRecordS()
            else if (LoginRespUtil.isAssistant()) OrgSettingUtil.getInstance().getDisableAssistantHistory()
            else OrgSettingUtil.getInstance().getDisableRecordT()
        if (!disableHistory) {
            // Guards against adding the history tab twice. On this path the list holds only the
            // live tab, so the tab is added.
            if (tabFragmentList.size < 2) {
                tabs.add(getString(R.string.lc_home_tab_archive))
                tabFragmentList.add(AHistoryClassListFragment())
            }
        }
        // Registered in onCreate and removed in onDestroy, so the listener stays active while the
        // view is destroyed and recreated.
        EventBus.getDefault().register(mEventListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentClassHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun initListener() {
        mBinding.prepareLessonRoot.setOnClickListener {
            mBinding.redPoint.visibility = View.GONE
            mPopupWindow?.dismiss()
            // Writing 0 marks the red point as seen. initView shows the point only while the
            // stored value is below 0, and the default is -1.
            SpUtil.saveUserSpInt("state_prepare_lesson_red_point", 0)
            EnterClassManager.getInstance().enterClassForPrepareLesson(requireContext(), getString(R.string.prepare_lesson))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cancelBtn.visibility =
            if (true == mIsShowBackBtn) View.VISIBLE else View.GONE
        initView()
        initListener()
        tabs.forEach {
            mBinding.tlTabs.addTab(mBinding.tlTabs.newTab().setText(it))
        }
        mBinding.vpContent.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return tabFragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    return tabFragmentList[position]
                }

                // Puts an 18dp absolute-size span over the whole title. For example, a
                // four-character title gets the span from 0 to 4.
                override fun getPageTitle(position: Int): CharSequence? {
                    val title = tabs[position]
                    val spannableString = SpannableStringBuilder(title)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(
                            Res.dp2px(this@ALiveClassHomeFragment.context, 18f)
                        ),
                        0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return spannableString
                }
            }
        mBinding.tlTabs.setupWithViewPager(mBinding.vpContent)
        if (homenewLiveClass) {
            homenewLiveClass = false
            showCreateClassUI()
        }
        // Shows the create-class button only to users who can build classes. Among those, the
        // prepare-lesson entry also needs a normal-class org and prepare lessons turned on in the
        // SDK config.
        if (BuildClassOperation.canBuildClass()) {
            mBinding.prepareLessonRoot.visibility = if (OrgSettingUtil.getInstance().isNormalClass() && SdkOrgConfigUtil.isUsePrepareLesson) View.VISIBLE else View.GONE
            mBinding.rlBuildLive.visibility = View.VISIBLE
            mBinding.rlBuildLive.setOnClickListener {
                showCreateClassUI()
            }
        }
        if (LoginRespUtil.isStudent()) {
            mBinding.tvJoinExpClass.visibility = View.VISIBLE
            mBinding.tvJoinExpClass.setOnClickListener {
                joinClass()
            }
        }
        if (LoginRespUtil.isTeacherOrAssistant()) {
            // The teacher tip appears only once per stored flag, because the flag is saved as true
            // right after the first show.
            if (!SpUtil.getLiveTip(LIVE_TIP, false)) {
                DelayLiveFragment.newInstance().show(childFragmentManager, LIVE_TIP)
                SpUtil.setLiveTip(LIVE_TIP, true)
            }
        }
        mBinding.cancelBtn.setOnClickListener {
            activity?.finish()
        }
    }


    override fun onDestroyView() {
        // Closes the dialogs and the popup this fragment holds before its view goes away, so none
        // of them stay open over a removed view.
        dismissJoinClass()
        mPopupWindow?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroy()
    }

    private fun initView() {
        (mBinding.iconCreateClass.drawable as VectorDrawable).apply {
            // mutate gives this drawable its own state, so the white tint does not change other
            // users of the same vector resource.
            mutate()
            setTint(0xFFFFFFFF.toInt())
        }
        if (OrgSettingUtil.getInstance().isNormalClass() && BuildClassOperation.canBuildClass()) {
            val mTag = SpUtil.getUserSpIntByKey("state_prepare_lesson_red_point", -1)
            val mTipTag = SpUtil.getUserSpIntByKey("state_prepare_lesson_tip", -1)
            mBinding.redPoint.visibility = if (mTag < 0) View.VISIBLE else View.GONE
            // Posting waits until the root has been laid out, so the popup can be placed from its
            // screen position. The tip shows only while the stored tip value is below 0, and
            // nothing here writes that key.
            mBinding.prepareLessonRoot.post {
                if (mTipTag < 0 && SdkOrgConfigUtil.isUsePrepareLesson) {
                    showTipPrepareLesson()
                }
            }
        }
    }

    private fun showTipPrepareLesson() {
        if (mPopupWindow == null) {
            mPopupWindow = PrepareLessonPopWindow(requireContext())
        }
        // getLocationOnScreen fills the array with x and y. The popup first appears at the root's
        // x and dp_50 from the top.
        val position = IntArray(2)
        mBinding.prepareLessonRoot.getLocationOnScreen(position)
        mPopupWindow?.showAtLocation(
            mBinding.prepareLessonRoot,
            Gravity.TOP or Gravity.START,
            position[0],
            requireContext().resources.getDimensionPixelOffset(R.dimen.dp_50)
        )
        // Once the content has been measured, the popup is re-centred under the root. For example,
        // a root at x=100 with width 80 and a popup of width 200 gives x = 100+40-100 = 40; y is
        // the root's top plus dp_36.
        mPopupWindow?.contentView?.post {
            val popupWidth = mPopupWindow?.contentView?.width ?: 0
            val popupHeight = mPopupWindow?.contentView?.height ?: 0
            mPopupWindow?.update(
                position[0] + mBinding.prepareLessonRoot.width / 2 - popupWidth / 2,
                position[1] + requireContext().resources.getDimensionPixelOffset(R.dimen.dp_36),
                popupWidth,
                popupHeight
            )
        }
    }

    private fun joinClass() {
        // Returns quietly when the fragment is detached. Any earlier dialog is closed first, so
        // only one join dialog is shown at a time.
        val ctx = context ?: return
        dismissJoinClass()
        joinExperiencedClassDialog = JoinExperiencedClassDialog(ctx)
        joinExperiencedClassDialog!!.show()
    }

    private fun dismissJoinClass() {
        if (joinExperiencedClassDialog != null) {
            if (joinExperiencedClassDialog!!.isShowing) {
                joinExperiencedClassDialog!!.dismiss()
            }
        }
    }

    private fun showCreateClassUI() {
        // A count of 0 or less shows the no-function tip. A count above 1 opens the type chooser,
        // which answers through classType. A count of exactly 1 builds with BuildClassOperation's
        // single classType.
        val classCount = BuildClassOperation().supportClassCount()
        if (classCount <= 0) {
            BuildClassTipDialog(
                context,
                R.style.customDialog,
                false,
                R.string.no_class_function
            ).show()
        } else if (classCount > 1) {
            context?.let {
                val dialog = ClassTypeSelectedDialog(it, this, R.style.customDialog)
                dialog.show()
            }
        } else {
            buildNewClass(BuildClassOperation().classType)
        }
    }

    override fun classType(type: Int) {
        buildNewClass(type)
    }

    fun buildNewClass(type: Int) {
         // If there is no context, dialog becomes null and the show call below does nothing.
         dialog = context?.let {
            BuildClassDialog(it, type, requireActivity(), object :
                BuildClassDialog.BuildSucceed {
                override fun succeed(classType: Int) {
                    // On success, the pager moves back to the first page and a value is posted on
                    // the refreshList channel of MyLiveDataBus for its observers.
                    mBinding.vpContent.currentItem = 0
                    MyLiveDataBus.get().with("refreshList").value = "xxx";
                }
            },{
                // The picker is linked to this fragment with PICK_TEACHER, so its result arrives
                // in onActivityResult and not at the activity.
                val instance = TeacherPickFragment.getInstance(it)
                instance.setTargetFragment(this, PICK_TEACHER)
                instance.show(parentFragmentManager, "teacherPick")
            })
        }
        dialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result for PICK_TEACHER. The list comes from the "teachers" extra and
        // is ignored if it is missing or if no dialog is held.
        if (requestCode == PICK_TEACHER && resultCode == Activity.RESULT_OK) {
            val teachers = data?.getParcelableArrayListExtra<TeacherInfo>("teachers")
            YXTLog.i(TAG, "onActivityResult: $teachers")
            if (teachers != null && dialog != null) {
                dialog?.selectTeachers(teachers)
            }
        }
    }



    /**
     * A separate subscriber object is registered with EventBus instead of the fragment itself.
     * Each LiveExitEvent is handled on the main thread and skipped when the fragment has no
     * context.
     */
    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            context?.let {
                LiveCodeHandler.handleLiveExitCode(it, event.exitCode)
            }
        }
    }

}
