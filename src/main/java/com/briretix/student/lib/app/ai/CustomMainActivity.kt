/*
 * Runs a configurable home screen: a CustomConfigBean from CustomMainViewModel decides which
 * banner, live and grid sections are stacked into llRoot, and taps open CustomSecondaryActivity
 * with a page_type extra. The view model's LiveData also drives a chain of startup prompts: a
 * server-time result leads to the password and phone-binding checks, which end in showAccountTip,
 * whose dialogs then request consultant info shown as a QR dialog. A push message handler turns
 * typed push messages into unread flags and system notifications, and a permission-guarded
 * broadcast receiver updates the message dot, avatar and refresh state. Shared state sits in
 * fields such as dialogType, bindPhone and backLabel, and the receiver and push handler are
 * released in onDestroy.
 */
package com.briretix.student.lib.app.ai

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.system.LanguageUtil
import cn.briretix.yxt.util.system.NotificationUtil

import com.bumptech.glide.Glide
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ConsultantInfoResp
import com.briretix.student.lib.api.response.GetUpdateNumsResp
import com.briretix.student.lib.app.UpdateActivity
import com.briretix.student.lib.app.ai.adapter.ModuleListAdapter
import com.briretix.student.lib.app.ai.model.CustomConfigBean
import com.briretix.student.lib.app.ai.model.GridConfig
import com.briretix.student.lib.app.ai.model.LiveConfig
import com.briretix.student.lib.app.ai.model.Module
import com.briretix.student.lib.app.ai.viewmodel.CustomMainViewModel
import com.briretix.student.lib.app.phone.ConsultingPhoneActivity
import com.briretix.student.lib.app.util.ApkBreakpointDownloader
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.clazz.notice.dialog.NoticeDialog
import com.briretix.student.lib.clazz.view.RecallTestDialog
import com.briretix.student.lib.databinding.ActivityAiMainBinding
import com.briretix.student.lib.databinding.LayoutCustomMainBannerViewBinding
import com.briretix.student.lib.databinding.LayoutCustomMainGridViewBinding
import com.briretix.student.lib.databinding.LayoutCustomMainLiveViewBinding
import com.briretix.student.lib.databinding.PopupMynewcouponLayoutBinding
import com.briretix.student.lib.global.Menu
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog
import com.briretix.student.lib.logger.UploaderAsyncTask
import com.briretix.student.lib.login.pwd.FModifyPwActivity
import com.briretix.student.lib.market.CouponAdapter
import com.briretix.student.lib.mine.util.CheckUpgradeUtil
import com.briretix.student.lib.mine.util.Version
import com.briretix.student.lib.model.CouponsEntity
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.receiver.NotificationClickReceiver
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.util.picture.ImageUtil
import com.briretix.student.lib.view.dialog.ConfirmDialogRound
import com.briretix.student.lib.view.dialog.ConsultantQRDialog
import com.briretix.student.lib.view.dialog.ModifyPasswordDialog
import com.briretix.student.lib.view.dialog.RoundCornerDialog
import com.briretix.student.lib.view.dialog.TimeTipDialog
import com.briretix.student.lib.web.SinglePageFragment
import com.briretix.util.BriretixProp
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage

import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CustomMainActivity : BaseActivity() {
    val TAG = CustomMainActivity::class.java.getSimpleName()
    /**
     * Used both as a broadcast action in the receiver's filter and as the SpUtil key read by
     * initView for the message-center dot.
     */
    val ACTION_SHOW_NEWS_MSG = "action_show_news_msg"
    /**
     * Compared with SpUtil.pwdMd5 in checkPassword and showPasswordTip; only an exact match sends
     * the user to the password-change screen or the modify-password dialog.
     */
    val PASSWORD = "21718d0035367512eb572c2eaa3a9286"

    /**
     * Set in onCreate before initView runs, which reads it on its first line.
     */
    private lateinit var binding: ActivityAiMainBinding
    private lateinit var customMainViewModel: CustomMainViewModel
    /**
     * These three section bindings are assigned only when initViewByConfig meets the matching
     * place entry, so code touching one must run after that section was built; a later call
     * replaces the reference with the newest inflated copy.
     */
    private lateinit var bannerBinding: LayoutCustomMainBannerViewBinding
    private lateinit var liveBinding: LayoutCustomMainLiveViewBinding
    private lateinit var gridBinding: LayoutCustomMainGridViewBinding
    /**
     * One adapter instance is shared by the grid section and fed by moduleListLiveData, so the
     * list can arrive before or after the grid is built.
     */
    private val moduleListAdapter by lazy { ModuleListAdapter() }

    var pushAgent: PushAgent? = null

    /**
     * Created and registered in initBroadCast and unregistered in onDestroy.
     */
    var recv: BroadcastReceiver? = null

    /**
     * Set to true only in showBindPhoneTip; while true, the tip bar's check button opens the
     * bind-phone screen instead of the class page.
     */
    private var bindPhone = false

    /**
     * Holds the "showDialogTip" intent extra once showAccountTip has run; 10, 11 and 12 select the
     * dialogs in showDueTip and showAccountConfirmationTip, and -1 means none was passed.
     */
    private var dialogType = -1
    /**
     * Set by the ACTION_CLOSE_SYSTEM_DIALOGS broadcast and consumed once in onResume to refresh
     * unread counts.
     */
    var backLabel = false

    /**
     * Null until onCreate reads the language; the menu-title lookups and initModuleList do nothing
     * while it is null.
     */
    private var mCurLanguage: String? = null

    /**
     * Created on first use and reused, so a second consultant response while it is showing is
     * ignored.
     */
    private var consultantQRDialog: ConsultantQRDialog? = null

    private var mRecallTestDialog: RecallTestDialog? = null

    override fun getName(): String? {
        return null
    }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires; after the password screen returns RESULT_OK the prompt
     * chain continues with the phone-binding check.
     */
    private val launcherForActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showBindPhoneTip()
        }
    }

    /**
     * Order matters: the binding must exist before initView, and the view model before
     * observeLiveData; mCurLanguage is set after the observers are added but before they can fire,
     * because LiveData only delivers once the lifecycle is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NO_LIMITS lets the window extend past the screen's decor area, and KEEP_SCREEN_ON stops
        // the display from sleeping while this activity is visible.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityAiMainBinding.inflate(
                layoutInflater
        )
        setContentView(binding.root)

        customMainViewModel = ViewModelProvider(this).get(CustomMainViewModel::class.java)

        initView()

        observeLiveData()

        mCurLanguage = LanguageUtil.getCurrentLanguage(this)

        initUmengPush()

        doCheckUpgrade()

        initBroadCast()

        // Starts the unread-count request whose answer reaches dealUpdateResp through
        // getUpdateNumsLiveData.
        customMainViewModel.getUpdateNums()
        loggerUtdid()
    }

    /**
     * Wires the static header: user name, avatar, join-class button, message center, tip bar and
     * service-phone entry; the config-driven sections are added later by initViewByConfig.
     */
    fun initView() {
        val studentVisible: Boolean = MainApplication.getApplication().isStudent
        binding.ivJoinClass.visibility = if (studentVisible) View.VISIBLE else View.GONE

        val user = mainApplication.user
        binding.tvUserName.text = (user?.name)

        // 加载头像
        loadAtavar(mainApplication.avatarUrl)

        // Name and avatar both open the same user page.
        binding.tvUserName.setOnClickListener {
            startActivity(
                    Intent(this@CustomMainActivity, CustomSecondaryActivity::class.java)
                            .putExtra("page_type", "page_user")
            )
        }

        binding.ciAvatar.setOnClickListener {
            startActivity(
                    Intent(this@CustomMainActivity, CustomSecondaryActivity::class.java)
                            .putExtra("page_type", "page_user")
            )
        }

        binding.ivJoinClass.setOnClickListener { v: View ->
            joinClass()
            ViewUtil.disallowClick(v)
        }

        // The message-center entry stays visible by default and is hidden only when the org
        // setting disables it.
        val enableMessageCenter: Boolean = OrgSettingUtil.instance.enableMessageCenter()
        if (!enableMessageCenter) {
            binding.rlMessageCenter.visibility = View.GONE
        }

        // Tapping clears the unread flag for the caller's role (student key or teacher key) before
        // opening the message page, so the dot stays hidden on return.
        binding.rlMessageCenter.setOnClickListener { v: View? ->
            binding.ivRemind.visibility = View.GONE
            if (mainApplication.isStudent) {
                mainApplication.setShowNews("action_show_news_msg", false)
            } else {
                mainApplication.setShowNews("teacher_msg", false)
            }
            startActivity(
                    Intent(this, CustomSecondaryActivity::class.java).putExtra(
                            "page_type",
                            "page_message"
                    )
            )
        }

        // The initial dot state reads only the ACTION_SHOW_NEWS_MSG flag, whatever the user's
        // role.
        val showNews: Boolean = SpUtil.getShowNews(ACTION_SHOW_NEWS_MSG)
        if (showNews) {
            binding.ivRemind.visibility = View.VISIBLE
        } else {
            binding.ivRemind.visibility = View.GONE
        }
        initAccountTipBar()
        initConsumerPhoneView()
    }


    /**
     * Must be called after customMainViewModel is assigned; each observer below is bound to this
     * activity's lifecycle and is removed automatically when it is destroyed.
     */
    fun observeLiveData() {
        customMainViewModel.getCustomConfig.observe(
                this
        ) { bean ->
            val customConfigBean = bean ?: CustomConfigBean()
            initViewByConfig(customConfigBean)
            // Module list building is skipped when no language was read, leaving the grid adapter
            // empty.
            mCurLanguage?.let {
                customMainViewModel.initModuleList(it, customConfigBean)
            }
        }

        customMainViewModel.moduleListLiveData.observe(
                this
        ) { moduleList ->
            YXTLog.i(TAG, "moduleListLiveData: $moduleList")
            moduleListAdapter.setList(moduleList)
        }

        customMainViewModel.validDayLiveData.observe(this) { validDay ->
            YXTLog.i(TAG, "validDay: $validDay")
            showDueTip(validDay)
        }

        customMainViewModel.serverTimeLiveData.observe(this) { serverTime ->
            YXTLog.i(TAG, "serverTime: $serverTime")
            // 0 shows the time warning, whose button leads to checkPassword; 1 goes to
            // checkPassword directly; any other value or null starts no prompt chain.
            if (serverTime != null && serverTime == 0) {
                showTimeTipDialog()
            } else if (serverTime != null && serverTime == 1) {
                //密码默认弹窗
                checkPassword()
            }
        }

        customMainViewModel.consultantInfoLiveData.observe(this) { resp -> showConsultantQRDialog(resp) }

        // Only a positive count shows the expire-class bar, so showExpireClassTip never gets zero.
        customMainViewModel.expireClassLiveData.observe(this) { resp ->
            if (resp.willExpireGroupNum > 0) {
                showExpireClassTip(resp.willExpireGroupNum)
            }
        }

        // An empty coupon list shows nothing; a non-empty one opens the full-screen popup each
        // time this fires, and onStart requests it again on every start.
        customMainViewModel.myCouponNewsLiveData.observe(this) { list ->
            if (list.size > 0) {
                //弹出领券到账窗口
                showMyNewCouponAccount(list)
            }
        }

        // Every error event shows the same generic network toast; the handle itself is not
        // inspected.
        customMainViewModel.mErrorHandler.observe(this, { handle ->
            ToastUtil.showShort(
                    mContext, getString(R.string.dialog_content_network_err)
            )
        })

        customMainViewModel.getUpdateNumsLiveData.observe(this) { resp -> dealUpdateResp(resp) }
    }

    /**
     * Appends one view per entry of place, in order, to llRoot; it does not remove views added by
     * an earlier call, so a second config emission adds another set.
     */
    fun initViewByConfig(customConfigBean: CustomConfigBean) {
        val placeList = customConfigBean.place
        placeList.forEach {
            val view = when (it) {
                "banner" -> {
                    initBannerView()
                }

                "live" -> {
                    initLiveView(customConfigBean.liveConfig)
                }

                "grid" -> {
                    // Pads use padConfig and phones use phoneConfig, both with the same GridConfig
                    // shape.
                    initGridView(if (mainApplication.isPad) customConfigBean.padConfig else customConfigBean.phoneConfig)
                }

                else -> {
                    // Any other place string yields null and is skipped below.
                    null
                }
            }

            // unknown places produce no view and are skipped
            view?.let {
                binding.llRoot.addView(it)
            }
        }
    }

    /**
     * Inflates a fresh banner section and loads its image; the assignment must come before
     * loadBanner, which reads bannerBinding.
     */
    fun initBannerView(): View {
        bannerBinding = LayoutCustomMainBannerViewBinding.inflate(
                layoutInflater
        )
        loadBanner()
        return bannerBinding.root
    }

    /**
     * Builds the live entry row; its title comes from the menu text for Module.Live, and its text
     * color from liveConfig.textColor, which Color.parseColor rejects with
     * IllegalArgumentException if it is not a valid color string.
     */
    fun initLiveView(liveConfig: LiveConfig): View {
        liveBinding = LayoutCustomMainLiveViewBinding.inflate(
                layoutInflater
        )
        liveBinding.tvLiveName.text =
                mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            Module.Live.key,
                            mCurLanguage!!
                    )
                }
        liveBinding.tvLiveName.setTextColor(Color.parseColor(liveConfig.textColor))
        // Visibility rule: hidden when the org disables live class or the config says not to show
        // it; otherwise teachers or assistants on phones need the enableAppshouke setting, and
        // everyone else sees it.
        val disableLiveclass: Boolean = OrgSettingUtil.instance.isDisableLiveclass
        if (!disableLiveclass && liveConfig.show) {
            if (mainApplication.isTeacherOrAssistant && !mainApplication.isPad) {
                val enbleAppShouke: Boolean = OrgSettingUtil.instance.enableAppshouke()
                if (enbleAppShouke) {
                    liveBinding.rlLive.visibility = View.VISIBLE
                } else {
                    liveBinding.rlLive.visibility = View.GONE
                }
            } else {
                liveBinding.rlLive.visibility = View.VISIBLE
            }
        } else {
            liveBinding.rlLive.visibility = View.GONE
        }
        // The click opens the classroom page even if the row is currently hidden; a gone view
        // receives no taps anyway.
        liveBinding.rlLive.setOnClickListener {
            val intent = Intent(this@CustomMainActivity, CustomSecondaryActivity::class.java)
            intent.putExtra("page_type", "page_classroom")
            startActivity(intent)
        }
        return liveBinding.root
    }

    /**
     * Builds the module grid with spanCount columns; the teacher or student item list only
     * supplies span widths, while the items shown come from moduleListAdapter.
     */
    fun initGridView(gridConfig: GridConfig): View {
        gridBinding = LayoutCustomMainGridViewBinding.inflate(layoutInflater)
        val gridLayoutManager = GridLayoutManager(this, gridConfig.spanCount)
        val itemList = if (mainApplication.isTeacherOrAssistant) {
            gridConfig.teacherItems
        } else {
            gridConfig.studentItems
        }
        // Each cell takes proportion columns from the config item at the same position, e.g.
        // spanCount 4 with proportions 2,1,1 fills one row; this relies on adapter positions
        // lining up with itemList, and a position past its end throws IndexOutOfBoundsException.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return itemList[position].proportion
            }
        }
        gridBinding.rvModuleList.layoutManager = gridLayoutManager
        // Nested scrolling is turned off so the grid does not run its own scroll inside the page
        // layout.
        gridBinding.rvModuleList.isNestedScrollingEnabled = false
        // Routes taps through onItemClick; this lambda is set on the shared adapter each time a
        // grid is built.
        moduleListAdapter.onItemClick = { module: Module -> onItemClick(module) }
        gridBinding.rvModuleList.adapter = moduleListAdapter
        return gridBinding.root
    }

    /**
     * Also called from the receiver when a "change_head" broadcast arrives with a new URL.
     */
    fun loadAtavar(url: String?) {
        // The placeholder is a generated image of the user's name on the theme's avatar
        // background, shown while Glide loads the real picture from the resolved URL.
        val drawable: Drawable = BitmapDrawable(
                resources,
                ImageUtil.createTextImage(mainApplication.name, ThemeManager.ct.circleAvatarBg)
        )
        Glide.with(this)
                .load(ImageUtil.getRealImgUrl(url))
                .placeholder(drawable)
                .into(binding.ciAvatar)
    }

    fun joinClass() {
        JoinExperiencedClassDialog(this).show()
    }


    /**
     * The org banner URL is loaded with a role-specific drawable as placeholder; requires
     * initBannerView to have set bannerBinding.
     */
    fun loadBanner() {
        val imgUrl: String? = OrgSettingUtil.instance.getBanner()
        val resId =
            if (mainApplication.isStudent) R.drawable.pchomestudent else R.drawable.pchometeacher
        Glide.with(this).load(imgUrl).placeholder(resId).into(
                bannerBinding.ivBanner
        )
    }

    /**
     * Maps a module to the page_type and localized page_title extras of CustomSecondaryActivity;
     * the title is looked up in the current menu by a fixed key, e.g. Module.Homework uses
     * "homework".
     */
    fun onItemClick(module: Module) {
        val intent = Intent(this, CustomSecondaryActivity::class.java)
        var title: String? = null
        when (module) {
            Module.Class -> {
                intent.putExtra(
                        "page_type",
                        "page_class"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "group",
                            mCurLanguage!!
                    )
                }
            }

            Module.Mini -> {
                intent.putExtra(
                        "page_type",
                        "page_micro_lesson"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "mini",
                            mCurLanguage!!
                    )
                }
            }

            // Live sends no title, so page_title is null for the classroom page.
            Module.Live -> {
                intent.putExtra(
                        "page_type",
                        "page_classroom"
                )
            }

            Module.Homework -> {
                intent.putExtra(
                        "page_type",
                        "page_homework"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "homework",
                            mCurLanguage!!
                    )
                }
            }

            Module.Teaching -> {
                intent.putExtra(
                        "page_type",
                        "page_teaching"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "teachergroup",
                            mCurLanguage!!
                    )
                }
            }

            Module.DataCenter -> {
                intent.putExtra(
                        "page_type",
                        "page_data"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "filecenter",
                            mCurLanguage!!
                    )
                }
            }

            Module.Course -> {
                intent.putExtra(
                        "page_type",
                        "page_course"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "course",
                            mCurLanguage!!
                    )
                }
            }

            Module.Market -> {
                intent.putExtra(
                        "page_type",
                        "page_store"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "market",
                            mCurLanguage!!
                    )
                }
            }

            Module.Excerise -> {
                intent.putExtra(
                        "page_type",
                        "page_exercise"
                )
                title = mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "train",
                            mCurLanguage!!
                    )
                }
            }

            else -> {}
        }
        intent.putExtra(
                "page_title",
                title
        )
        startActivity(intent)
    }

    /**
     * Recolors the tip bar's rounded background; mutate() first gives this view its own drawable
     * state so setColor does not change other views sharing the same background resource.
     */
    fun initAccountTipBar() {
        val bg = binding.rlAccountTipBar.background as GradientDrawable
        bg.mutate()

        val mColor = getColor(R.color.color_a6000000)
        bg.setColor(mColor)

        // Closing records the current time in SpUtil and hides the bar.
        binding.ivCloseBar.setOnClickListener {
            SpUtil.setLastShowExpireClassBarTime(System.currentTimeMillis())
            binding.rlAccountTipBar.visibility = View.GONE
        }

        // The same check button serves the due, bind-phone and expire-class tips; bindPhone alone
        // decides whether it opens the bind-phone screen or the class page.
        binding.rlCheck.setOnClickListener { v: View ->
            if (bindPhone) {
                navigateToBindPhone()
            } else {
                binding.rlAccountTipBar.visibility = View.GONE
                val intent = Intent(this, CustomSecondaryActivity::class.java)
                intent.putExtra("page_type", "page_class")
                startActivity(intent)
            }
        }
    }


    /**
     * Shows the service-phone entry only for non-teacher users whose myServicePhone is non-null
     * and non-empty; in every other case it is hidden and no listener is set.
     */
    fun initConsumerPhoneView() {
        if (mainApplication.isTeacherOrAssistant || mainApplication.user == null || mainApplication.user!!.myServicePhone == null || mainApplication.user!!.myServicePhone.length == 0) {
            binding.rlConsumerPhone.visibility = View.GONE
            return
        }
        binding.rlConsumerPhone.visibility = View.VISIBLE
        binding.rlConsumerPhone.setOnClickListener {
            val intent = Intent(
                    this@CustomMainActivity,
                    ConsultingPhoneActivity::class.java
            )
            intent.putExtra("phone_number", mainApplication.user!!.myServicePhone)
            startActivity(intent)
        }
    }

    /**
     * Bar variant of the due tip, fed by validDayLiveData: shown only to students with 1 to 30
     * valid days left, e.g. 30 shows, 31 or 0 returns.
     */
    fun showDueTip(validDay: Int) {
        if (mainApplication.isTeacherOrAssistant) return
        if (validDay > 30 || validDay <= 0) return
        // The check button is hidden here, so the bar only carries text.
        binding.rlCheck.visibility = View.GONE
        binding.rlAccountTipBar.visibility = View.VISIBLE

        // formal_limitaccount is divided by 100 for display: 12345 becomes "123.45", 5 becomes
        // "0.05"; zero or negative selects the no-balance text instead.
        val balance = mainApplication.user!!.myOrg.formal_limitaccount
        if (balance <= 0) {
            val first = getString(R.string.account_tip_no_consume, validDay)
            // The day count in the formatted text is colored red via StringUtil.setTextRed.
            binding.tvAccountTipText.text =
                    StringUtil.setTextRed(first, validDay.toString())
        } else {
            val df = DecimalFormat("0.00")
            df.roundingMode = RoundingMode.HALF_UP // 设置舍入模式为四舍五入
            val balanceStr = df.format(balance.toFloat() / 100)

            val first = getString(R.string.account_tip_nophone, validDay, balanceStr)
            binding.tvAccountTipText.text =
                    StringUtil.setTextRed(first, validDay.toString())
        }
    }

    /**
     * Final step of the startup prompt chain; reads dialogType from the intent, then routes: any
     * value other than 10 or 12 runs the dialog form of showDueTip, 12 asks for the consultant
     * directly, and students then see the 10/11 confirmation dialogs.
     */
    fun showAccountTip() {
        val intent = intent
        dialogType = intent.getIntExtra("showDialogTip", -1)
        if (dialogType != 10 && dialogType != 12) {
            showDueTip()
        } else {
            // With 11, the due dialog path skips the consultant request because the confirmation
            // dialog's dismiss will make it.
            if (dialogType == 12) {
                getStudentConsultant()
            }
        }

        if (!mainApplication.isTeacherOrAssistant) {
            showAccountConfirmationTip()
        }
    }

    //账户过期提醒
    fun showDueTip() {
        val number = customMainViewModel.validDayLiveData.value ?: return
        if (number.toInt() in 1..5) {
            //小于等于五天
            val balance = mainApplication.user!!.myOrg.formal_limitaccount
            val df = DecimalFormat("0.00")
            df.roundingMode = RoundingMode.HALF_UP // 设置舍入模式为四舍五入
            val balanceStr = df.format(balance.toFloat() / 100)
            val dialog = RoundCornerDialog(this, R.style.MyDialogStyle)
            dialog.dismissCnacleBt()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setFirstLine(setTextRed(number))
            dialog.setSecondLine(getString(R.string.account_tip_second, balanceStr))
            dialog.setThirdLine(getString(R.string.account_tip_third))
            // The consultant request runs after the dialog is dismissed, so the QR dialog follows
            // rather than overlaps it.
            dialog.setOnDismissListener { dialog1: DialogInterface? -> if (dialogType != 11) this.getStudentConsultant() }
            dialog.show()
        } else if (dialogType != 11) {
            getStudentConsultant()
        }
    }

    /**
     * Colors one character, index 8 of the formatted string, at a fixed position whatever day is;
     * the day value only reaches the text through the string format.
     */
    private fun setTextRed(day: Int): SpannableStringBuilder {
        val firstLineString = mContext.getString(R.string.account_tip_first, day)
        val ssb = SpannableStringBuilder(firstLineString)
        val span = ForegroundColorSpan(Color.RED)
        ssb.setSpan(span, 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * 11 shows the turn-formal dialog and 10 the full-account dialog, adding the service phone as
     * a third line only when it is non-empty; both request the consultant on dismiss, and other
     * values show nothing here.
     */
    fun showAccountConfirmationTip() {
        if (dialogType == 11) {
            val dialog = RoundCornerDialog(this, R.style.MyDialogStyle)
            dialog.setCanceledOnTouchOutside(true)
            dialog.dismissCnacleBt()
            dialog.setFirstLine(getString(R.string.account_turn_formal_first))
            dialog.setSecondLine(getString(R.string.account_turn_formal_second))
            dialog.setOnDismissListener { dialog1: DialogInterface? -> this.getStudentConsultant() }
            dialog.show()
        } else if (dialogType == 10) {
            val dialog = RoundCornerDialog(this, R.style.MyDialogStyle)
            dialog.setCanceledOnTouchOutside(true)
            dialog.dismissCnacleBt()
            dialog.setFirstLine(getString(R.string.account_full_tip_first))
            dialog.setSecondLine(getString(R.string.account_full_tip_second))
            if (mainApplication.user != null && !TextUtils.isEmpty(mainApplication.user!!.myServicePhone)) {
                dialog.setThirdLine(mainApplication.user!!.myServicePhone)
            }
            dialog.setOnDismissListener { dialog1: DialogInterface? -> this.getStudentConsultant() }
            dialog.show()
        }
    }

    /**
     * Shown when serverTime is 0; it cannot be dismissed by touching outside, and its button
     * continues with checkPassword.
     */
    fun showTimeTipDialog() {
        val timeTipDialog = TimeTipDialog(this, R.style.MyDialogStyle)
        timeTipDialog.setContent(R.string.settime_tip)
        timeTipDialog.show()
        timeTipDialog.setCanceledOnTouchOutside(false)
        timeTipDialog.setClickInterface { checkPassword() }
    }

    /**
     * A stored hash that does not match PASSWORD skips straight to the phone check; a match opens
     * the password-change screen, and the phone check then runs only if that screen returns
     * RESULT_OK.
     */
    fun checkPassword() {
        val tag = SpUtil.pwdMd5
        if (tag != PASSWORD) {
            showBindPhoneTip()
        } else {
            val intent = Intent(this@CustomMainActivity, FModifyPwActivity::class.java)
            launcherForActivity.launch(intent)
        }
    }

    /**
     * Only for students when the org shows phone numbers and none is bound: the first time, with
     * student editing allowed, a bind dialog opens and the flag is saved so later launches show
     * the bar instead.
     */
    fun showBindPhoneTip() {
        //判断显示手机号开关是否开启
        val showPhone: Boolean = if (mainApplication.isTeacherOrAssistant()) {
            OrgSettingUtil.instance.showPhoneT
        } else {
            OrgSettingUtil.instance.showPhone
        }
        //看是否已绑定
        val phone =
                if (mainApplication.user != null) mainApplication.user?.mobile else null
        val mobileEmpty = TextUtils.isEmpty(phone)
        if (showPhone && mobileEmpty && !mainApplication.isTeacherOrAssistant()) {
            if (OrgSettingUtil.instance.enableStudentEditPhone) {
                if (!SpUtil.getBindPhone(false)) {
                    // This branch ends the chain here: showPasswordTip is not called after the
                    // bind dialog.
                    inputPhoneDialog()
                    SpUtil.setBindPhone(true)
                } else {
                    // Later launches turn the shared tip bar into a bind-phone prompt and continue
                    // with the password tip.
                    bindPhone = true
                    binding.rlAccountTipBar.visibility = View.VISIBLE
                    binding.rlCheck.visibility = View.VISIBLE
                    binding.tvCheck.text = getString(R.string.to_bind)
                    binding.tvAccountTipText.text = getString(R.string.bind_phone_tip)
                    showPasswordTip()
                }
            }
        } else {
            // Teachers, bound users and orgs not showing phone numbers go straight on; a student
            // with phone editing disabled falls into neither branch and the chain stops.
            showPasswordTip()
        }
    }

    /**
     * Confirming opens the bind-phone screen; cancelling only dismisses, and neither path
     * continues the prompt chain.
     */
    fun inputPhoneDialog() {
        val dialog = ConfirmDialogRound(this, R.style.MyDialogStyle)
        dialog.setContent(R.string.bind_phone_tip_first, R.string.bind_phone_tip_second, 0)
        dialog.okTv.text = getString(R.string.binding_now)
        dialog.okTv.setTextColor(getColor(R.color.colorPrimary))
        dialog.setListener(object : ConfirmDialogRound.ClickListener {
            override fun sure() {
                dialog.dismiss()
                navigateToBindPhone()
            }

            override fun cancle() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Opens the modify_user_info fragment inside fragmentContainer without a title bar.
     */
    fun navigateToBindPhone() {
        val intent = Intent(this@CustomMainActivity, fragmentContainer::class.java)
        intent.putExtra("fragment_param_info", getString(R.string.modify_phone))
        intent.putExtra("fragment_content", "modify_user_info")
        intent.putExtra("no_title_bar", true)
        startActivity(intent)
    }
    //修改密码弹窗
    fun showPasswordTip() {
        YXTLog.d(TAG, "保存的密码为null:" + (SpUtil.pwdMd5?.isEmpty()))
        if ((SpUtil.pwdMd5 == PASSWORD) && !mainApplication.isTeacherOrAssistant && !mainApplication.mIsThirdLogin) {
            val modifyPasswordDialog = ModifyPasswordDialog(
                    mContext,
                    getString(R.string.modify_pwd),
                    getString(R.string.pwd_safetip),
                    getString(R.string.pwd_ignore),
                    getString(R.string.modify)
            )
            modifyPasswordDialog.show()
            modifyPasswordDialog.setListener(object : ModifyPasswordDialog.DialogListener {
                // Only the "modify" label triggers navigation; any other content leaves the dialog
                // open and the chain paused.
                override fun sure(content: String) {
                    if (content == getString(R.string.modify)) {
                        val intent = Intent(mContext, fragmentContainer::class.java)
                        intent.putExtra("fragment_content", "modify_pwd")
                        intent.putExtra("title", getString(R.string.modify_pwd))
                        intent.putExtra("no_title_bar", true)
                        startActivity(intent)
                        modifyPasswordDialog.dismiss()
                        showAccountTip()
                    }
                }

                override fun cancel() {
                    showAccountTip()
                }
            })
        } else {
            showAccountTip()
        }
    }

    //获取学生对应的顾问咨询信息
    fun getStudentConsultant(){
        customMainViewModel.getStudentConsultant()
    }

    // 绑定顾问弹窗，获取顾问信息后弹出
    private fun showConsultantQRDialog(consultantInfoResp: ConsultantInfoResp?) {
        // Nothing is shown without a response or without a QR code.
        if (consultantInfoResp == null || consultantInfoResp.wechatQrCode == null) return
        if (consultantQRDialog == null)
            consultantQRDialog = ConsultantQRDialog(this, R.style.MyDialogStyle)
        if (consultantQRDialog!!.isShowing) return
        consultantQRDialog!!.show(consultantInfoResp)
    }

    /**
     * Sends the push registration id to the view model, then installs a handler that turns each
     * push message into unread flags plus an optional notification, chosen by the message's "type"
     * extra.
     */
    private fun initUmengPush() {
        pushAgent = PushAgent.getInstance(this)
        if (pushAgent != null) {
            val mDeviceToken =
                    pushAgent!!.registrationId
            customMainViewModel.bindDevice(mDeviceToken)

            // The default content intent relaunches the app's launch class with the MAIN/LAUNCHER
            // action and category; request code 0 with FLAG_UPDATE_CURRENT means each new
            // PendingIntent replaces the earlier one's extras.
            pushAgent!!.setMessageHandler { _, msg: UMessage ->
                val mPendingIntent0 = PendingIntent.getActivity(
                        this@CustomMainActivity,
                        0,
                        Intent(this@CustomMainActivity, BriretixProp.getLaunchClass())
                                .setAction(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_LAUNCHER),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notification: Notification?
                val channelID = "msg"
                // Notification.Builder with a channel id needs API 26 or later, and the "msg"
                // channel must already exist for the notification to appear there.
                val builder = Notification.Builder(
                        this@CustomMainActivity,
                        channelID
                )

                //pendingIntent
                builder.setContentIntent(mPendingIntent0) //点击之后

                //smallIcon
                builder.setSmallIcon(R.mipmap.notify_oem)

                //largeIcon
                builder.setLargeIcon(
                        BitmapFactory.decodeResource(
                                mContext.resources,
                                R.mipmap.ic_launcher
                        )
                )

                //when
                builder.setWhen(System.currentTimeMillis())

                //auto cancel
                builder.setAutoCancel(true)

                //defaults
                builder.setDefaults(Notification.DEFAULT_ALL)

                //contentTitle
                builder.setContentTitle("通知")
                // A message with no "type" extra matches no branch and yields no notification.
                val type = msg.extra["type"]

                if (!TextUtils.isEmpty(type))
                    YXTLog.d(
                            TAG,
                            "友盟推送的类型信息  $type, msg:$msg"
                    )

                // The cases either set unread flags and build a plain notification with the
                // message text, or route the tap through NotificationClickReceiver; "13" and
                // "1001" produce no notification at all.
                when (type) {
                    "1", "2" -> {
                        if (mainApplication.isTeacherOrAssistant) {
                            // Refresh broadcasts differ by role so the matching question lists
                            // reload.
                            val intent = Intent("refresh_teacher_qa")
                            sendBroadcast(intent)
                        } else {
                            val intent = Intent("refresh")
                            sendBroadcast(intent)
                        }
                        mainApplication.setShowNews("class_label_show_tip", true)
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "4" -> {
                        if (!mainApplication.isTeacherOrAssistant) {
                            mainApplication.setShowNews("action_show_news_msg", true)
                            mainApplication.setShowNews("action show news user", true)
                        } else {
                            mainApplication.setShowNews("teacher_user", true)
                            mainApplication.setShowNews("teacher_msg", true)
                        }
                        builder.setContentText(msg.text)
                        notification = builder.build()
                    }

                    "9", "5" -> {
                        // "9" sets the student homework flag and "5" the teacher one, both routed
                        // through the click receiver.
                        if (type == "9") {
                            mainApplication.setShowNews("action show news ZY", true)
                        } else {
                            mainApplication.setShowNews("teacher_new_zy", true)
                        }
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "6" -> {
                        if (mainApplication.isTeacherOrAssistant) {
                            mainApplication.setShowNews("teacher_new_zy", true)
                        } else {
                            mainApplication.setShowNews("action show news ZY", true)
                        }
                        builder.setContentText(msg.text)
                        notification = builder.build()
                    }

                    "3", "7", "8" -> {
                        if (type == "3") {
                            mainApplication.setShowNews("action show news liveclass", true)
                        }
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "10" -> {
                        mainApplication.setShowNews("action show news zyj", true)
                        builder.setContentText(msg.text)
                        notification = builder.build()
                    }

                    "11" -> {
                        mainApplication.setShowNews("action show news less", true)
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "12" -> {
                        mainApplication.setShowNews("action show score", true)
                        builder.setContentText(msg.text)
                        notification = builder.build()
                    }

                    "13" -> {
                        //上传日志
                        YXTLog.i(TAG, "准备发送日志")
                        // Type "13" starts a log upload and shows nothing.
                        UploaderAsyncTask(null)
                                .execute()
                        notification = null
                    }

                    "14" -> {
                        //教研活动
                        YXTLog.i("AiMainActivity", "教研活动")
                        // Unlike the other cases, this one clears the activity flag instead of
                        // setting it.
                        mainApplication.setShowNews("action show activity", false)
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "1001" -> {
                        // Type "1001" only raises the class-tab dot.
                        mainApplication.setShowNews("class_label_show_tip", true)
                        notification = null
                    }

                    "15" -> {
                        notification = buildNotificationWithClickReceiver(builder, msg, type)
                    }

                    "16" -> {
                        mainApplication.setShowNews("action show notice", true)
                        builder.setContentText(msg.text)
                        notification = builder.build()
                    }

                    else -> {
                        notification = null
                    }
                }
                // When the system blocks notifications, the handler still shows the recall dialog,
                // even for types that built no notification; runOnUiThread moves this onto the UI
                // thread because the push callback may run elsewhere.
                if (NotificationUtil.isNotifyEnabled(this@CustomMainActivity)) {
                    if (notification != null) {
                        val mNotificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // A fixed id is cancelled and reused, so each new push replaces the
                        // previous notification rather than stacking.
                        mNotificationManager.cancel(6666666)
                        mNotificationManager.notify(6666666, notification)
                    }
                } else {
                    runOnUiThread {
                        if (mRecallTestDialog == null) {
                            mRecallTestDialog =
                                    RecallTestDialog.getNotificationDialog(
                                            this@CustomMainActivity
                                    )
                        }
                        // The cached dialog is reused and not shown twice while already visible.
                        if (mRecallTestDialog?.isShowing == true) {
                            return@runOnUiThread
                        }
                        mRecallTestDialog?.show()
                    }
                }
            }
        }
    }


    /**
     * Same styling as the default builder, but the content intent becomes a broadcast to
     * NotificationClickReceiver carrying the push type, so the receiver decides where a tap leads;
     * request code 0 with FLAG_UPDATE_CURRENT means the latest type overwrites the previous
     * intent's extra.
     */
    private fun buildNotificationWithClickReceiver(
            builder: Notification.Builder,
            msg: UMessage, type: String?
    ): Notification {
        val broadIntent = Intent(this, NotificationClickReceiver::class.java)
        broadIntent.putExtra("extra_notification_type", type)
        val mPendingIntent = PendingIntent.getBroadcast(
                this@CustomMainActivity,
                0, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(mPendingIntent)
                .setSmallIcon(R.mipmap.notify_oem)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                mContext.resources,
                                R.mipmap.ic_launcher
                        )
                )
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle("通知")
        builder.setContentText(msg.text)
        return builder.build()
    }

    /**
     * A required upgrade opens UpdateActivity in a new task; otherwise the downloaded package is
     * deleted and popup notices are fetched, and a failed check also fetches notices, so only the
     * forced-upgrade path skips them.
     */
    private fun doCheckUpgrade() {
        CheckUpgradeUtil.checkUpgrade(this,
                this@CustomMainActivity,
                object : CheckUpgradeUtil.CheckUpgradeCallback {
                    override fun onSuccessAndNeedUpgrade(version: Version) {
                        //需要强制更新
                        startActivity(
                                Intent(this@CustomMainActivity, UpdateActivity::class.java)
                                        .putExtra("version", version as Parcelable)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                    //不需要强制更新
                    override fun onSuccess(version: Version) {
                        //清空升级包，无论有没有更新或有没升级
                        ApkBreakpointDownloader.deleteApk(this@CustomMainActivity)
                        NoticeDialog.getPopupNoticeList(this@CustomMainActivity)
                    }

                    override fun onFail(throwable: Throwable) {
                        NoticeDialog.getPopupNoticeList(this@CustomMainActivity)
                    }
                })
    }

    /**
     * Receives the actions added to the filter below; unknown actions fall through the when and do
     * nothing.
     */
    private fun initBroadCast() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(
                    context: Context,
                    intent: Intent
            ) {
                // An intent without an action is ignored.
                val action = intent.action ?: return
                when (action) {
                    "teacher_msg", "action_show_news_msg" -> {
                        binding.ivRemind.visibility = View.VISIBLE
                    }

                    "destroy_main" -> {
                        // Lets another screen close this activity with a "destroy_main" broadcast.
                        finish()
                    }

                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                        // Records that system dialogs were closed so onResume refreshes unread
                        // counts once.
                        backLabel = true
                    }

                    "change_head" -> {
                        val newHead = intent.getStringExtra("newHead")
                        loadAtavar(newHead)
                    }
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("destroy_main")
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        filter.addAction("teacher_msg")
        filter.addAction(ACTION_SHOW_NEWS_MSG)
        filter.addAction("change_head")
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions to this
        // receiver.
        registerReceiver(recv, filter, "com.briretix.P_yxt", null)
    }

    //根据未读数更新小红点状态
    private fun dealUpdateResp(resp: GetUpdateNumsResp) {
        val newZY: Int = resp.NewZY
        val newInBox: Int = resp.NewInBox //收件箱
        val newQa: Int = resp.NewQa
        val newExam: Int = resp.NewExam
        val newTextNum: Int = resp.NewTextNum

        // The homework flag key depends on role, as in the push handler.
        if (newZY > 0) {
            if (mainApplication.isTeacherOrAssistant) {
                mainApplication.setShowNews("teacher_new_zy", true)
            } else {
                mainApplication.setShowNews("action show news ZY", true)
            }
        }

        //班级进来的小红点状态也要改
        if (newQa > 0) {
            mainApplication.setShowNews("class_label_show_tip", true)
        } else {
            mainApplication.setShowNews("action show news tutor", false)
        }

        if (newExam > 0 || newTextNum > 0) {
            mainApplication.setShowNews("class_label_show_tip", true)
        }

        // Unread inbox items raise both the user and message flags for the caller's role.
        if (newInBox > 0) {
            if (mainApplication.isTeacherOrAssistant) {
                mainApplication.setShowNews("teacher_user", true)
                mainApplication.setShowNews("teacher_msg", true)
            } else {
                mainApplication.setShowNews("action show news user", true)
                mainApplication.setShowNews("action_show_news_msg", true)
            }
        }
    }

    /**
     * Reuses the shared tip bar with a visible check button; the count is shown in red, and the
     * button's target still follows bindPhone.
     */
    fun showExpireClassTip(num: Int) {
        binding.rlAccountTipBar.visibility = View.VISIBLE
        binding.rlCheck.visibility = View.VISIBLE
        binding.tvCheck.setText(R.string.check)
        val first = getString(R.string.expire_class_tip, num)
        binding.tvAccountTipText.text = StringUtil.setTextRed(first, num.toString())
    }

    /**
     * A null user makes the !! throw, which the catch logs instead of crashing.
     */
    fun loggerUtdid() {
        try {
            YXTLog.i(
                    TAG,
                    "用户id:" + mainApplication.user!!.id + ",昵称：" + mainApplication.user!!.name
            )
        } catch (e: Exception) {
            YXTLog.e(TAG, e)
        }
    }

    /**
     * Requests new coupons on every start, so returning to this screen can show the coupon popup
     * again.
     */
    override fun onStart() {
        super.onStart()
        customMainViewModel.getMyCouponNews()
    }

    /**
     * Sums coupon prices as integer cents, e.g. 500 and 1200 give 1700, formats the total, and
     * shows a full-screen dimmed popup listing the coupons.
     */
    fun showMyNewCouponAccount(list: List<CouponsEntity>) {
        val listSize = list.size
        var totalCents = 0
        for (i in 0 until listSize) {
            totalCents += list[i].price
        }

        val pop = PopupWindow()
        val popView = PopupMynewcouponLayoutBinding.inflate(layoutInflater)
        popView.tvTotalMoney.text = getString(
                R.string.coupon_receive_total_moneynum, StringUtil.converMoneyToString(totalCents)
        )

        popView.rvMyCoupon.layoutManager = LinearLayoutManager(mContext)

        // Tapping a coupon dismisses the popup before opening the store for it.
        val adapter = CouponAdapter(mContext) { itemEntity ->
            pop.dismiss()
            couponAdapterItemClicked(itemEntity)
        }
        popView.rvMyCoupon.adapter = adapter
        adapter.setData(list, 0)

        pop.contentView = popView.root
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A semi-transparent black background dims the screen; focusable lets the back key dismiss
        // the popup, and outside touches are passed to the popup.
        pop.setBackgroundDrawable(ColorDrawable(Color.argb(80, 0, 0, 0)))
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        pop.setOnDismissListener { }

        // 显示PopupWindow
        val rootView = this.window.decorView
        // Anchored to the decor view at the top, spanning the whole window.
        pop.showAtLocation(rootView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)

        popView.close.setOnClickListener(View.OnClickListener { v -> pop.dismiss() })

        // The see-all button opens the user page.
        popView.tvSeeMyCoupon.setOnClickListener(View.OnClickListener { v ->
            pop.dismiss()
            val intent = Intent(this@CustomMainActivity, CustomSecondaryActivity::class.java)
            intent.putExtra("page_type", "page_user")
            startActivity(intent)
        })
    }

    /**
     * Opens the store page; only coupons with applyProductType 1 send a productId JSON of
     * couponProType and couponId, all others send an empty string.
     */
    fun couponAdapterItemClicked(entity: CouponsEntity) {
        var jsonString = ""
        if (entity.applyProductType == 1) {
            val jObj = JSONObject()
            try {
                jObj.put(
                        "couponProType",
                        entity.applyProductType
                )
                jObj.put("couponId", entity.couponId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            jsonString = jObj.toString()
        }
        val intent = Intent(this@CustomMainActivity, CustomSecondaryActivity::class.java)
        intent.putExtra(
                "page_type",
                "page_store"
        )
        intent.putExtra("productId", jsonString)
        intent.putExtra(
                "page_title",
                mCurLanguage?.let {
                    Menu.getCurrentMenu().getMenuText(
                            "market",
                            mCurLanguage!!
                    )
                }
        )
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs once per system-dialog close, not on every resume.
        if (backLabel) {
            backLabel = false
            customMainViewModel.getUpdateNums()
            // A pending teaching notice raises the activity flag and is then cleared so it fires
            // once.
            if (mainApplication.isTeachingNotice) {
                mainApplication.setShowNews("action show activity", true)
                mainApplication.isTeachingNotice = false
            }
        }

        // When the shared page left type 0 or 1 with non-empty image data, a share success
        // broadcast is sent on each resume.
        if (((SinglePageFragment.type == 0) || (SinglePageFragment.type == 1)) && (SinglePageFragment.imageData != "")) {
            sendBroadcast(Intent("share_picture_success"))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base back handling, the task is moved to the background rather than closed.
        moveTaskToBack(true)
    }

    /**
     * The base class's custom back hook only backgrounds the task, without finishing this
     * activity.
     */
    override fun myBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * Unregisters the receiver, detaches the push handler so it no longer refers to this activity,
     * and posts the event closing picture-in-picture before the base teardown.
     */
    override fun onDestroy() {
        recv?.let { unregisterReceiver(it) }
        pushAgent?.setMessageHandler(null)
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
        super.onDestroy()
    }
}
