/*
 * Shows one full-screen page picked by a page-type string from the launching intent, and swaps it
 * when certain broadcasts arrive. onCreate sets the header's default visibility, reads the title,
 * product id and page type, builds the fragment with getFragment, commits it with toPage, adjusts
 * the header with updateView, and then registers the EventBus listener and the broadcast receiver.
 * mFragment always refers to the page on screen. mTitle, mProductId and mTeacherId are shared
 * state read later by getFragment and sendProductIdBroadcast. Both listeners registered during
 * creation are unregistered in onDestroy.
 */
package com.briretix.student.lib.app.ai

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.app.MainActivity
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad
import com.briretix.student.lib.clazz.list.view.TClassListFragment
import com.briretix.student.lib.course.view.CourseFragmentPad
import com.briretix.student.lib.course.view.LessFragmentNew
import com.briretix.student.lib.databinding.ActivityAiSecondaryBinding
import com.briretix.student.lib.exercise.ExceriseFragmentWeb
import com.briretix.student.lib.home.HomeFragment
import com.briretix.student.lib.homework.ZyFragmentNew
import com.briretix.student.lib.homework.pad.StudentZyFragmentPad
import com.briretix.student.lib.liveclass.pad.ALiveClassHomeFragment
import com.briretix.student.lib.liveclass.phone.student.LiveAndRecordFragment
import com.briretix.student.lib.liveclass.phone.teacher.LiveAndRecordTeacherFragment
import com.briretix.student.lib.market.pad.SShopMarketFragmentPadWeb
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb
import com.briretix.student.lib.mine.main.PadStudentPersonalCenterFragment
import com.briretix.student.lib.mine.main.PadTeacherPersonalCenterFragment
import com.briretix.student.lib.mine.main.SMineFragmentHS
import com.briretix.student.lib.mine.main.TMineFragmentHT
import com.briretix.student.lib.model.event.BackEvent
import com.briretix.student.lib.msg.main.PadMsgMainFragment
import com.briretix.student.lib.msg.main.PhoneMsgMainFragment
import com.briretix.student.lib.web.SingleUrlGetter
import com.briretix.student.lib.web.TeachingFragment
import com.briretix.student.lib.web.WebFragmentPad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomSecondaryActivity : BaseActivity(), OnClickListener {
    private val TAG = "CustomSecondaryActivity"
    /**
     * The fragment currently in bottom_root; removePage removes whatever this points at, so it
     * must still hold the old page when a switch starts.
     */
    private var mFragment: Fragment? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Read once from the intent, then used as header text by updateView and passed into fragment
     * arguments and URLs by getFragment.
     */
    private var mTitle: String? = null
    /**
     * Set from the intent, or from the "params" extra of navigate_to_shop; when it is non-null, a
     * go_to_market broadcast is sent after the page is shown.
     */
    private var mProductId: String? = null
    /**
     * Set only by jump_shop_detail; the store fragments receive it, or an empty string while it is
     * null.
     */
    private var mTeacherId: String? = null

    private lateinit var mBinding: ActivityAiSecondaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding = ActivityAiSecondaryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView runs first so its default header visibility is in place before updateView,
        // called from initData, may hide the header again.
        initView()
        initData()
        initListener()
        initBroadCast()
    }


    private fun initView() {
        if (mainApplication.isPad()) {
            mBinding.headerRoot.visibility = View.VISIBLE
            mBinding.line.visibility = View.VISIBLE
        } else {
            mBinding.headerRoot.visibility = View.GONE
            mBinding.line.visibility = View.GONE
        }
    }

    private fun initData() {
        // mEventListener is a property initialized during construction, so it is already non-null
        // here even though it is declared further down.
        EventBus.getDefault().register(mEventListener)
        mTitle = intent.getStringExtra(PAGE_TITLE)

        mProductId = intent.getStringExtra(PRODUCTID)

        // A missing or unrecognized type falls through to getFragment's else branch, which yields
        // HomeFragment.
        val pageType = intent.getStringExtra(PAGE_TYPE)
        mFragment = getFragment(pageType)
        toPage()

        updateView(pageType)

        sendProductIdBroadcast()
    }

    /**
     * The id is captured when this is called, so a later change to mProductId does not alter a
     * broadcast already scheduled. A null id sends nothing. The broadcast goes out 100 ms later on
     * the main thread, after the asynchronously committed fragment transaction has had a chance to
     * run.
     */
    private fun sendProductIdBroadcast() {
        mProductId?.let {
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                val intent = Intent("go_to_market").apply {
                    putExtra("data", it)
                }
                sendBroadcast(intent)
            }
        }
    }

    private fun initListener() {
        mBinding.cancelRoot.setOnClickListener(this@CustomSecondaryActivity)
    }

    private fun initBroadCast() {
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Actions other than the three added to incFilter are never delivered here.
                when (intent.action) {
                    "destroy_main" -> finish()
                    "navigate_to_shop" -> {
                        // If the extra is absent, mProductId becomes null and
                        // sendProductIdBroadcast below sends nothing.
                        mProductId = intent.getStringExtra("params")
                        // This must run before mFragment is reassigned; otherwise the old page
                        // could no longer be referenced for removal.
                        removePage()
                        mFragment = getFragment(PAGE_STORE)
                        toPage()
                        updateView(PAGE_STORE)
                        sendProductIdBroadcast()
                    }
                    "jump_shop_detail" -> {
                        // getFragment(PAGE_STORE) reads mTeacherId. Unlike navigate_to_shop, no
                        // product broadcast follows.
                        mTeacherId = intent.getStringExtra("teacherId")
                        removePage()
                        mFragment = getFragment(PAGE_STORE)
                        toPage()
                        updateView(PAGE_STORE)
                    }
                }
            }
        }
        val incFilter = IntentFilter().apply {
            addAction("destroy_main")
            addAction("jump_shop_detail")
            addAction("navigate_to_shop")
        }
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions.
        registerReceiver(mBroadcastReceiver, incFilter, "com.briretix.P_yxt", null)
    }

    override fun onBackPressed() {
        // MainActivity's listener gets the first chance to handle the back press. If it returns
        // true, this activity stays open.
        if (MainActivity.myListener != null && MainActivity.myListener.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Asking this activity to move its task to the back closes the activity instead; it always
     * reports success.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(mEventListener)
        // Skipped when no receiver was created.
        mBroadcastReceiver?.let { unregisterReceiver(it) }
    }

    // Shows or hides the header on pads when a BackEvent is posted
    private val mEventListener = object {
        // Delivered on the main thread because the handler changes view visibility.
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(backEvent: BackEvent) {
            // On phones a BackEvent has no effect; on pads it shows or hides the header and its
            // line together.
            if (mainApplication.isPad()) {
                mBinding.headerRoot.visibility = if (backEvent.isShow) View.VISIBLE else View.GONE
                mBinding.line.visibility = if (backEvent.isShow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Every fragment receives a Bundle with STATE_BACK_BUTTON true. The apply blocks add keys to
     * that shared bundle, not to the fragment, and the bundle is attached at the end.
     * PAGE_TEACHING returns null for students, so toPage then does nothing. Example: PAGE_STORE on
     * a phone with mTeacherId null gives SShopFragmentNewWeb("") with arguments
     * {state_back_button=true}.
     */
    internal fun getFragment(type: String?): Fragment? {
        val bundle = Bundle()
        bundle.putBoolean(STATE_BACK_BUTTON, true)
        val fragment: Fragment?
        fragment = when (type) {
            PAGE_COURSE -> {
                // Before the course fragment is built, setShowNews is called with false.
                mainApplication.setShowNews("action show news less", false)
                if (mainApplication.isPad()) {
                    CourseFragmentPad().apply {
                        bundle.putString(PAGE_TITLE, mTitle)
                    }
                } else {
                    LessFragmentNew()
                }
            }
            PAGE_CLASSROOM -> {
                if (mainApplication.isPad()) {
                    ALiveClassHomeFragment()
                } else if (mainApplication.isStudent()) {
                    LiveAndRecordFragment()
                } else {
                    LiveAndRecordTeacherFragment()
                }
            }
            PAGE_MICRO_LESSON -> WebFragmentPad().apply {
                bundle.putString("title", "微课")
                bundle.putString("url", SingleUrlGetter.getMini(true, mTitle))
            }
            PAGE_EXERCISE -> ExceriseFragmentWeb().apply {
                bundle.putString(PAGE_TITLE, mTitle)
            }
            PAGE_TEACHING ->
                if (mainApplication.isPad()) {
                    if (!mainApplication.isStudent()) {
                        WebFragmentPad().apply {
                            bundle.putString("title", "教研中心")
                            bundle.putString("url", SingleUrlGetter.getData(true, mTitle))
                        }
                    } else null
                } else {
                    if (!mainApplication.isStudent()) TeachingFragment() else null
                }

            PAGE_DATA -> WebFragmentPad().apply {
                bundle.putString("title", "资料中心")
                bundle.putString("url", SingleUrlGetter.getZiliao(true, mTitle))
            }
            PAGE_USER ->
                if (mainApplication.isPad()) {
                    if (mainApplication.isStudent()) PadStudentPersonalCenterFragment() else PadTeacherPersonalCenterFragment()
                } else {
                    if (mainApplication.isStudent()) SMineFragmentHS() else TMineFragmentHT()
                }

            PAGE_MESSAGE ->
                if (mainApplication.isPad()) {
                    PadMsgMainFragment().apply {
                        // Only the pad message page for non-students turns the back-button flag
                        // off.
                        if (!mainApplication.isStudent()) bundle.putBoolean(STATE_BACK_BUTTON, false)
                    }
                } else {
                    PhoneMsgMainFragment()
                }

            PAGE_CLASS ->
                if (mainApplication.isPad()) {
                    AClassMasterFragmentPad()
                } else {
                    // On phones, students also get AClassMasterFragmentPad; only teachers get
                    // TClassListFragment.
                    if (mainApplication.isStudent()) AClassMasterFragmentPad() else TClassListFragment()
                }

            PAGE_STORE ->
                if (mainApplication.isPad()) {
                    SShopMarketFragmentPadWeb(mTeacherId ?: "").apply {
                        bundle.putString(PAGE_TITLE, mTitle)
                    }
                } else {
                    SShopFragmentNewWeb(mTeacherId ?: "")
                }

            PAGE_HOMEWORK -> {
                val fr: Fragment = if (mainApplication.isPad()) {
                    if (mainApplication.isStudent()) {
                        StudentZyFragmentPad()
                    } else {
                        ZyFragmentNew()
                    }
                } else {
                    ZyFragmentNew()
                }
                // The title is added for all three homework variants.
                bundle.putString(PAGE_TITLE, mTitle)
                fr
            }

            else -> HomeFragment.getInstance(MainApplication.getApplication().isStudent())
        }
        // The arguments are attached before toPage commits the fragment, so the fragment sees them
        // when it is created.
        fragment?.arguments = bundle
        return fragment
    }

    internal fun toPage() {
        mFragment?.let {
            // commitAllowingStateLoss lets a page switch triggered by a broadcast go through even
            // after state has been saved, but such a switch is not restored with that saved state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.bottom_root, it)
                .commitAllowingStateLoss()
        }
    }

    internal fun removePage() {
        mFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The title starts as mTitle, and some page types then override it. This method only ever
     * hides the header, never shows it. Home, PAGE_CLASS and unknown types leave the visibility
     * set by initView or by a BackEvent.
     */
    internal fun updateView(type: String?) {
        mBinding.title.text = mTitle
        when (type) {
            PAGE_COURSE, PAGE_CLASSROOM, PAGE_MICRO_LESSON, PAGE_EXERCISE, PAGE_TEACHING, PAGE_DATA, PAGE_STORE, PAGE_HOMEWORK -> {
                mBinding.headerRoot.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            PAGE_USER -> {
                mBinding.title.text = getString(R.string.personal_center)
            }

            PAGE_MESSAGE -> {
                mBinding.title.text = getString(R.string.message)
                // On pads, students see the message page without the header, while teachers keep
                // it.
                if (mainApplication.isPad() && mainApplication.isStudent()) {
                    mBinding.headerRoot.visibility = View.GONE
                    mBinding.line.visibility = View.GONE
                }
            }

            PAGE_CLASS -> {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The cancel area closes the activity; clicks on other views are ignored.
            R.id.cancel_root -> finish()
        }
    }

    /**
     * These hold the intent extra keys and the page-type values. PAGE_HOME has no branch in
     * getFragment, so it reaches the default HomeFragment.
     */
    companion object {
        const val STATE_BACK_BUTTON = "state_back_button"
        const val PAGE_TYPE = "page_type"
        const val PAGE_TITLE = "page_title"
        const val PAGE_HOME = "page_home"
        const val PAGE_COURSE = "page_course"
        const val PAGE_CLASSROOM = "page_classroom"
        const val PAGE_DATA = "page_data"
        const val PAGE_MICRO_LESSON = "page_micro_lesson"
        const val PAGE_EXERCISE = "page_exercise"
        const val PAGE_USER = "page_user"
        const val PAGE_MESSAGE = "page_message"
        const val PAGE_TEACHING = "page_teaching"
        const val PAGE_CLASS = "page_class"
        const val PAGE_STORE = "page_store"
        const val PAGE_HOMEWORK = "page_homework"
        const val PRODUCTID = "productId"

    }
}
