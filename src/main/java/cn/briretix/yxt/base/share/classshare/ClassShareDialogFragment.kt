/*
 * Builds a dialog for sharing one item (a class record, teaching material or course task) by
 * WeChat chat, WeChat timeline, QQ, copied link or assignment to students. onCreate turns
 * whichever argument is present into a ShareInfoBean, initView wires the widgets and asks the view
 * model whether sharing is allowed, and onActivityCreated restores the saved QR code and the
 * organisation's default description. The unlock type, watch duration and validity period set in
 * the dialog live in fragment fields and in the view model until onShare sends them with the title
 * and description. Validity is picked through a popup on tablets or a list dialog on phones; the
 * last, custom entry opens a date picker limited to tomorrow through one year ahead.
 */
package cn.briretix.yxt.base.share.classshare

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.TimePickerView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.dialog.share.DurationSelectDialog
import cn.briretix.yxt.base.dialog.share.model.ShareInfoBean
import cn.briretix.yxt.base.dialog.share.model.ShareValidBean
import cn.briretix.yxt.base.model.CourseTaskBean
import cn.briretix.yxt.base.share.ShareUtil
import cn.briretix.yxt.base.share.classshare.filter.ClassFilterAdapter
import cn.briretix.yxt.base.share.classshare.filter.GetFilterConditions
import cn.briretix.yxt.base.share.tostu.ShareToStudentDialog
import cn.briretix.yxt.base.teacherpick.PickActivity
import cn.briretix.yxt.base.url.getCoverUrl
import cn.briretix.yxt.commonui.dialog.list.SingleSelectDialog
import cn.briretix.yxt.commonui.glide.GlideRoundTransform
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.http.base.ErrorCode
import cn.briretix.yxt.http.bean.clazz.CheckCanShareResp
import cn.briretix.yxt.http.bean.clazz.OrgShareInfo
import cn.briretix.yxt.http.bean.clazz.ShareInfo
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.time.TimeFormatUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.lihang.ShadowLayout
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evtatec.image.picturelib.PictureFrom
import net.evtatec.image.picturelib.PictureProcess
import net.evtatec.image.picturelib.listener.OnPicturePickListener
import okhttp3.Request

open class ClassShareDialogFragment : AppCompatDialogFragment() {
    /**
     * Receives the gallery pick started by the QR upload button. Only the first path is used and
     * an empty or null list is ignored. The local image is shown at once and uploaded in parallel.
     * The returned URL is stored under "<login name>_qrcode" in sp so onActivityCreated can show
     * it again for the same account; sp must therefore be initialised before a pick can finish.
     */
    private val pickListener: OnPicturePickListener = object : OnPicturePickListener {
        override fun onSuccess(pictures: List<String>?) {
            YXTLog.d(TAG, "onSuccess: $pictures")
            if (pictures == null || pictures.isEmpty()) {
                return
            }
            val s = pictures[0]
            showQrImage(s)
            classShareViewMode.uploadQrCodePicture(s) { url ->
                // 记住当前账号上传的二维码
                sp.edit().putString("${SpUtil.getLoginName()}_qrcode", url).apply()
            }
        }

        override fun onError(e: Exception?) {
            YXTLog.e(TAG, "onError: $e")
        }
    }
    private lateinit var ivClose: ImageView
    private lateinit var tvShareWarning: LinearLayout
    private lateinit var tvShareWarningText: TextView

    private lateinit var etTitle: TextView
    private lateinit var etDesc: TextView
    private lateinit var rgUnlockGroup: RadioGroup
    private lateinit var rbUnLocked: RadioButton
    private lateinit var rbUnLockByPhone: RadioButton
    private lateinit var rbUnLockByWeChat: RadioButton
    private lateinit var previewLayout: View
    private lateinit var qrCodeLayout: View
    private lateinit var videoLinkLayout: View
    private lateinit var mSelectDuration: TextView
    private lateinit var tvTotalDuration: TextView
    private lateinit var btnQrCodeUpload: View
    private lateinit var ivQrCode: ImageView
    private lateinit var tvClickToUpload: TextView
    private lateinit var ivEdit: ImageView
    private lateinit var tvVideoLink: TextView
    private lateinit var tvCopy: TextView
    private lateinit var tvWechat: TextView
    private lateinit var tvPyq: TextView
    private lateinit var tvQQ: TextView
    private lateinit var unlockLayout: View
    private lateinit var mShareStudentRoot: LinearLayout
    private lateinit var mValidRoot: LinearLayout
    private lateinit var mValidContent: TextView
    private lateinit var mValidSelect: LinearLayout
    private lateinit var mValidArrow: ImageView


    /**
     * Set only when the fragment was built from a course task; when present it takes priority over
     * record and material for the share info, file id and title.
     */
    private var mCourseTaskBean: CourseTaskBean? = null

    private var mShareToStudentDialog: ShareToStudentDialog? = null

    /**
     * Index into mValidList chosen by the user; 0 to 2 are fixed periods and anything at or above
     * mCustomValidIndex means a custom end date.
     */
    private var mValidIndex = 0
    /**
     * Entries at or above this index are custom dates. Dismiss handlers keep the selector
     * highlighted for them because the date picker clears the highlight itself.
     */
    private val mCustomValidIndex = 3

    private var mValidPopupWindow: PopupWindow? = null
    private var mValidList: List<String>? = null

    /**
     * Custom expiry instant in epoch milliseconds. It is reset to now plus one day whenever a
     * fixed period is chosen, and it seeds the date picker.
     */
    internal var mCustomValidMillis: Long = 0

    /**
     * Days until expiry sent with the share: -1 for the first option, 7 or 30 for the next two, or
     * the rounded-up day count to mCustomValidMillis. It stays -1 until onShare first runs
     * getExpireDay.
     */
    private var mExpireDay = -1

    internal var mShareInfo: ShareInfoBean? = null

    /**
     * Chosen watch duration, treated as seconds by getDefaultDuration and onShare, and never above
     * mTotalDuration.
     */
    private var mWatchDuration: Long = 0
    private var mTotalDuration: Long = 0

    /**
     * QQ and WeChat API objects are created lazily on first use and then reused for later shares.
     */
    internal var tencent: Tencent? = null
    internal var wxapi: IWXAPI? = null

    private val classShareViewMode: ClassShareViewModel by lazy {
        ViewModelProvider(this).get(ClassShareViewModel::class.java)
    }

    internal lateinit var sp: SharedPreferences

    private lateinit var pictureProcess: PictureProcess

    internal var mTimePickerView: TimePickerView? = null

    private var mTimePickerBuilder: TimePickerBuilder? = null

    private var mDurationSelectDialog: DurationSelectDialog? = null

    /**
     * Reads at most one of the three serialized arguments that the getInstance factories put in.
     * If more than one were present, the later blocks would overwrite mShareInfo, so the course
     * task wins over the material, and the material wins over the record.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取参数
        record = arguments?.getSerializable("record") as HistoryClassEntity.RsBean?
        materialDeatil = arguments?.getSerializable(TEACHING_MATERIAL) as FileCommon?
        mCourseTaskBean = arguments?.getSerializable(COURSE_TASK) as CourseTaskBean?

        // 初始化 ShareInfo（使用安全调用）
        record?.let {
            mShareInfo = ShareInfoBean(
                it.getFileId(),
                it.getFileCommon()?.getLocationPath(),
                it.getFileCommon()?.getCover(),
                it.duration
            )
        }

        materialDeatil?.let {
            mShareInfo = ShareInfoBean(
                it.myid,
                it.getLocationPath(),
                it.cover,
                it.duration,
                it.subType
            )
        }

        // A course task without fileCommon leaves mShareInfo null, and then onShare and
        // checkCanShare do nothing.
        mCourseTaskBean?.let { bean ->
            bean.fileCommon?.let {
                mShareInfo = ShareInfoBean(
                    bean.fileId,
                    bean.packageId?.takeIf { id -> id > 0 }?.toString() ?: "",
                    it.locationPath,
                    it.cover,
                    it.duration,
                    it.subType
                )
            }
        }

    }

    /**
     * Sizes the dialog window on every resume. Tablets wrap their content. Phones use the screen
     * width minus 16dp margins on both sides; for example, a 1080px screen with margin_16 at 48px
     * gives a 984px-wide window.
     */
    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)

        val decorView: View? = dialog?.window?.decorView
        decorView?.setPadding(0, 0, 0, 0)

        if (DeviceUtil.isPad()) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            dialog?.window?.setLayout(
                (ScreenUtils.getScreenWidthPixels(context) - 2 * resources.getDimension(R.dimen.margin_16)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so layout params from the XML root are not applied; the
        // window size is set in onResume instead.
        return inflater.inflate(R.layout.layout_class_share, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        initView(view)
        // Starts the custom validity at tomorrow so the date picker opens on a valid day.
        resetValidMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Binds all views and then attaches their listeners. After that it fills in the title and
     * durations from whichever argument is present, applies the organisation's visibility switches
     * and observes the view model's share info. The checkCanShare call at the end may disable the
     * sharing controls later.
     */
    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.ivClose)
        tvShareWarning = view.findViewById(R.id.tvShareWarning)
        tvShareWarningText = view.findViewById(R.id.tvShareWarningText)
        etTitle = view.findViewById(R.id.etShareTitle)
        etDesc = view.findViewById(R.id.etShareDesc)
        rgUnlockGroup = view.findViewById(R.id.rgUnLockGroup)
        rbUnLocked = view.findViewById(R.id.rbUnLocked)
        rbUnLockByPhone = view.findViewById(R.id.rbUnLockByPhone)
        rbUnLockByWeChat = view.findViewById(R.id.rbUnLockByWeChat)
        previewLayout = view.findViewById(R.id.previewLayout)
        qrCodeLayout = view.findViewById(R.id.qrCodeLayout)
        videoLinkLayout = view.findViewById(R.id.videoLinkLayout)
        mSelectDuration = view.findViewById(R.id.select_duration)
        tvTotalDuration = view.findViewById(R.id.tvTotalDuration)
        btnQrCodeUpload = view.findViewById(R.id.btnQrCodeUpload)
        ivQrCode = view.findViewById(R.id.ivQrCode)
        tvClickToUpload = view.findViewById(R.id.tvClickToUpload)
        ivEdit = view.findViewById(R.id.ivEdit)
        tvVideoLink = view.findViewById(R.id.tvVideoLink)
        tvCopy = view.findViewById(R.id.tvCopy)
        tvWechat = view.findViewById(R.id.tvWechat)
        tvPyq = view.findViewById(R.id.tvPyq)
        tvQQ = view.findViewById(R.id.tvQQ)
        unlockLayout = view.findViewById(R.id.unlockLayout)
        mShareStudentRoot = view.findViewById(R.id.share_student_ll)
        mValidRoot = view.findViewById(R.id.valid_root)
        mValidSelect = view.findViewById(R.id.valid_select)
        mValidContent = view.findViewById(R.id.valid_content)
        mValidArrow = view.findViewById(R.id.valid_arrow)

        mValidList = GetFilterConditions.getShareValid(context)
        // The validity label starts on the first option, which matches mValidIndex 0 and
        // mExpireDay -1.
        mValidContent.setText(mValidList?.get(0))

        // 关闭按钮点击事件
        ivClose.setOnClickListener { view1: View? -> this.dismissAllowingStateLoss() }

        // 解锁方式切换事件
        rgUnlockGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rbUnLocked) {
                // 不解锁
                previewLayout.setVisibility(View.GONE)
                // Each branch sets classShareViewMode.unlockType (0 none, 1 phone, 2 WeChat). The
                // view model reads this value when it builds the share request, and the shareInfo
                // observer reads it to decide whether the link row is shown.
                qrCodeLayout.setVisibility(View.GONE)
                videoLinkLayout.setVisibility(View.GONE)
                classShareViewMode.unlockType = 0
            } else if (checkedId == R.id.rbUnLockByPhone) {
                // 手机解锁
                previewLayout.setVisibility(View.VISIBLE)
                qrCodeLayout.setVisibility(View.GONE)
                videoLinkLayout.setVisibility(View.GONE)
                classShareViewMode.unlockType = 1
            } else if (checkedId == R.id.rbUnLockByWeChat) {
                // 微信解锁
                if (mShareInfo != null) {
                    // Type 0 calls getShareInfo with getUrl false, and its success callback
                    // matches no share branch. So choosing WeChat unlock only sends the current
                    // settings to the view model and shares nothing.
                    onShare(0) //获取分享链接
                }
                previewLayout.setVisibility(View.VISIBLE)
                qrCodeLayout.setVisibility(View.VISIBLE)

                val url =
                    classShareViewMode.shareInfo().getValue()?.url
                // The link row shows only if a non-empty URL is already cached; otherwise the
                // shareInfo observer shows it once one arrives while unlockType is still 2.
                if (url != null && url.isNotEmpty()) {
                    videoLinkLayout.setVisibility(View.VISIBLE)
                } else {
                    videoLinkLayout.setVisibility(View.GONE)
                }
                classShareViewMode.unlockType = 2
            }
        }

        // 时长选择
        mSelectDuration.setOnClickListener(OnClickListener {
            // The dialog is created once and reused. Each time it opens, it is preset to the
            // current watch duration split into hours, minutes and seconds, and it is capped at
            // the total duration.
            if (mDurationSelectDialog == null) {
                mDurationSelectDialog = DurationSelectDialog(getContext(), mSelectListener)
            }

            mDurationSelectDialog!!.setCurrentData(getDefaultDuration(mWatchDuration))
            mDurationSelectDialog!!.setMaxDuration(mTotalDuration)
            mDurationSelectDialog!!.updateView()
            if (!mDurationSelectDialog!!.isShowing()) {
                mDurationSelectDialog!!.show()
            }
        })

        // 二维码上传
        btnQrCodeUpload.setOnClickListener {
            // Single gallery image with cropping. The picker result comes back through
            // onActivityResult and is then handed to pickListener.
            pictureProcess.setPictureFrom(PictureFrom.GALLERY)
            pictureProcess.setClip(true)
            pictureProcess.setMaxPictureCount(1)
            pictureProcess.execute(this.pickListener)
        }

        // 复制链接
        tvCopy.setOnClickListener { this.copyVideoLink() }

        // 微信、朋友圈、QQ分享
        tvWechat.setOnClickListener { this.onShare(WECHAT) }
        tvPyq.setOnClickListener { this.onShare(PYQ) }
        tvQQ.setOnClickListener { this.onShare(QQ) }

        // 分享给学生
        mShareStudentRoot.setOnClickListener(OnClickListener {
            // The file id and title are resolved in the same order of priority as mShareInfo: a
            // course task overrides material, and material overrides a record's fileCommon. With
            // none of them there is no id and the click does nothing.
            var fileId: String? = null
            var title: String? = null

            val fileCommon = record?.getFileCommon()
            if (fileCommon != null) {
                fileId = fileCommon.get_id()
                title = fileCommon.getName()
            }

            if (materialDeatil != null) {
                fileId = materialDeatil!!.myid
                title = materialDeatil!!.name
            }

            if (mCourseTaskBean != null) {
                fileId = mCourseTaskBean!!.fileId
                title = mCourseTaskBean!!.title
            }

            if (TextUtils.isEmpty(fileId)) {
                return@OnClickListener
            }

            if (DeviceUtil.isPad()) {
                // On tablets the student dialog is built once with the id and title found on the
                // first click, then reused. mShareListener dismisses this fragment when that
                // dialog reports success.
                if (mShareToStudentDialog == null) {
                    mShareToStudentDialog = ShareToStudentDialog(
                        getContext(),
                        null,
                        0,
                        fileId,
                        title,
                        instanceContentType(),
                        null,
                        mShareListener
                    )
                }

                if (!mShareToStudentDialog!!.isShowing()) {
                    mShareToStudentDialog!!.show()
                }
            } else {
                // Phones open the student picker as a separate activity and close this dialog
                // right away.
                val intent = Intent(context, PickActivity::class.java)
                intent.putExtra(PickActivity.Model.FILE_ID, fileId)
                intent.putExtra(PickActivity.Model.FILE_TITLE, title)
                intent.putExtra(PickActivity.Model.CONTENT_TYPE, instanceContentType())
                intent.putExtra(PickActivity.Model.PICK_TYPE, PickActivity.Model.PICK_STUDENT)
                startActivity(intent)
                dismiss()
            }
        })

        // 有效期选择
        mValidRoot.setOnClickListener { v: View? ->
            ViewUtil.disallowClick(v)
            onValidSelect()
        }

        // 初始化数据
        record?.let {
            etTitle.setText(it.shortDesc)
            mTotalDuration = it.duration.toLong()
            /**
             * Passing true applies the default rule: sixty seconds, or the whole item if it is
             * shorter.
             */
            setWatchDuration(true, mTotalDuration)
            tvTotalDuration.setText(
                getString(
                    R.string.lc_duration_total,
                    TimeFormatUtil.getTotalDuration(it.duration.toLong(), ":")
                )
            )
        }

        materialDeatil?.let {
            etTitle.setText(it.name)
            mTotalDuration = it.duration.toLong()
            setWatchDuration(true, mTotalDuration)
            tvTotalDuration.setText(
                getString(
                    R.string.lc_duration_total,
                    TimeFormatUtil.getTotalDuration(it.duration.toLong(), ":")
                )
            )
        }

        if (mCourseTaskBean != null) {
            etTitle.setText(mCourseTaskBean?.title)
            // A missing course file or duration gives a total of 0, so the watch duration is also
            // clamped to 0.
            mTotalDuration = mCourseTaskBean?.fileCommon?.duration?.toLong() ?: 0L
            setWatchDuration(true, mTotalDuration)
            tvTotalDuration.setText(
                getString(
                    R.string.lc_duration_total,
                    TimeFormatUtil.getTotalDuration(mTotalDuration, ":")
                )
            )
        }


        // Organisation settings can hide each unlock option separately, or the whole unlock area.
        if (!OrgSettingUtil.getInstance().isShowUnLockByPhone()) {
            rbUnLockByPhone.visibility = View.GONE
        }
        if (!OrgSettingUtil.getInstance().isShowUnLockByWeChat()) {
            rbUnLockByWeChat.visibility = View.GONE
        }
        // 是否展示解锁整个区域
        if (!OrgSettingUtil.getInstance().isShowUnLockLayout()) {
            unlockLayout.visibility = View.GONE
        } else {
            // 迷你书（及任务类型5）不显示解锁整个区域
            val hideUnlock =
                materialDeatil?.isMiniBook == true || mCourseTaskBean?.isTaskType(CourseTaskBean.TYPE_MICRO_LESSON_BOOK) == true
            // Mini books, from material or from a course task of the micro-lesson-book type, never
            // show the unlock area even when the organisation allows it.
            if (hideUnlock) {
                unlockLayout.visibility = View.GONE
            } else {
                unlockLayout.visibility = View.VISIBLE // 确保默认可见
            }
        }

        // 初始化默认选中
        rbUnLocked.setChecked(true)


        // Refreshes the link row on each share info update. The link text is overwritten only
        // while mExpireDay is negative, that is, while the first validity option is in effect at
        // the last onShare or before any share.
        classShareViewMode.shareInfo().observe(
            this.getViewLifecycleOwner()
        ) { shareInfo: ShareInfo? ->
            val url: String? = shareInfo?.url
            var isValidUrl = false
            if (url != null && url.isNotEmpty()) {
                isValidUrl = true
            }

            if (isValidUrl && classShareViewMode.unlockType == 2) {
                videoLinkLayout.visibility = View.VISIBLE
            } else {
                videoLinkLayout.visibility = View.GONE
            }

            if (mExpireDay < 0) {
                tvVideoLink.text = shareInfo?.url
            }
        }

        // Record shares (content type 1) show the student entry only when the organisation enables
        // it; material and course tasks always show it.
        if (instanceContentType() == 1) {
            mShareStudentRoot.visibility =
                if (OrgSettingUtil.getInstance().isShowShareStudentHistoryClass()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            mShareStudentRoot.visibility = View.VISIBLE
        }

        // 检查能否分享
        checkCanShare()

    }

    /**
     * Asks the view model whether this file may be shared. The UI starts enabled and changes only
     * when the check returns; a failure is just logged, so the controls stay enabled.
     */
    private fun checkCanShare() {
        val fileId = mShareInfo?.fileId
        if (fileId.isNullOrEmpty()) {
            YXTLog.e(TAG, "checkCanShare: fileId is null or empty")
            return
        }

        // 调用ViewModel的checkCanShare方法
        classShareViewMode.checkCanShare(
            fileId,
            mShareInfo?.dirId, // 如果有dirId可以在这里传递
            { checkResult ->
                updateUIForShareStatus(checkResult)
            },
            {
                YXTLog.e(TAG, "checkCanShare: $it")
            }
        )
    }
    /**
     * Switches between a blocked state and a normal state. Blocked shows the warning, disables and
     * fades the unlock radios and the three share buttons, and also disables student sharing for a
     * course-level ban. Normal hides the warning and restores full opacity.
     */
    private fun updateUIForShareStatus(result: CheckCanShareResp) {
        if (!result.canShare) {
            // 显示警告UI，禁用相关功能
            tvShareWarning.visibility = View.VISIBLE
            when (result.errorCode) {
                ErrorCode.ERROR_SHARE_FORBIDDEN_BY_COURSE -> {
                    tvShareWarningText.text = getString(cn.briretix.yxt.http.R.string.share_failed_course)
                    // 禁用相关功能
                    mShareStudentRoot.setEnabled(false)
                    mShareStudentRoot.alpha = 0.4f
                }

                // Encrypted and traced files share one message; any other code uses the server's
                // reason text, or a generic message when the reason is null.
                ErrorCode.ERROR_SHARE_ENCRYPT, ErrorCode.ERROR_SHARE_TRACED -> tvShareWarningText.setText(cn.briretix.yxt.http.R.string.share_failed_encrypt)
                else -> {
                    tvShareWarningText.text =
                        result.reason ?: getString(cn.briretix.yxt.http.R.string.share_not_supported)
                }
            }

            // 禁用核心分享功能
            rbUnLocked.isEnabled = false
            rbUnLockByPhone.isEnabled = false
            rbUnLockByWeChat.isEnabled = false
            tvWechat.isEnabled = false
            tvPyq.isEnabled = false
            tvQQ.isEnabled = false

            rbUnLocked.alpha = 0.4f
            rbUnLockByPhone.alpha = 0.4f
            rbUnLockByWeChat.alpha = 0.4f
            tvWechat.alpha = 0.3f
            tvPyq.alpha = 0.3f
            tvQQ.alpha = 0.3f
        } else {
            // 隐藏警告UI，启用功能
            tvShareWarning.visibility = View.GONE
            rbUnLocked.isEnabled = true
            rbUnLockByPhone.isEnabled = true
            rbUnLockByWeChat.isEnabled = true
            tvWechat.isEnabled = true
            tvPyq.isEnabled = true
            tvQQ.isEnabled = true

            rbUnLocked.alpha = 1.0f
            rbUnLockByPhone.alpha = 1.0f
            rbUnLockByWeChat.alpha = 1.0f
            tvWechat.alpha = 1.0f
            tvPyq.alpha = 1.0f
            tvQQ.alpha = 1.0f
        }


    }


    /**
     * Sets the custom expiry to exactly one calendar day from now, keeping the current time of
     * day.
     */
    private fun resetValidMillis() {
        val date = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.setTime(date)

        calendar.add(Calendar.DATE, 1)
        mCustomValidMillis = calendar.getTimeInMillis()
    }

    /**
     * Builds the share request and sends the result to the chosen channel. type matches the
     * companion constants; any other value, such as 0, only runs the request. The title and
     * description are read from the edit fields at call time.
     */
    private fun onShare(type: Int) {
        val title = etTitle.text.toString()
        val desc = etDesc.text.toString()

        // Must run before the request so that mExpireDay reflects the validity selected right now.
        getExpireDay()
        var isMiniBook = false
        if (materialDeatil?.isMiniBook == true) {
            isMiniBook = true
        }
        // When a course task is present, its task type alone decides the mini-book flag,
        // overriding the material check.
        if (mCourseTaskBean != null) {
            isMiniBook = mCourseTaskBean?.isTaskType(CourseTaskBean.TYPE_MICRO_LESSON_BOOK) == true
        }

        if (mShareInfo != null) {
            // Only real share types ask the view model for a URL.
            val getUrl = type != 0 //获取分享链接
            classShareViewMode.getShareInfo(
                mShareInfo!!,
                title,
                desc,
                getUrl,
                (mWatchDuration / 60).toInt(),
                (mWatchDuration % 60).toInt(),
                mExpireDay,
                isMiniBook,
                { info ->
                    when (type) {
                        WECHAT -> shareToWechat(title, desc, info)
                        PYQ -> shareToWechat(title, desc, info, true)
                        QQ -> shareToQQ(title, desc, info)
                    }
                },
                {
                    // The second callback reports an invalid watch duration and the third a
                    // general failure; both show a toast and share nothing.
                    ToastUtil.showToastDialog(
                        getContext(),
                        R.string.lc_watch_duration_invalid, 2
                    )
                },
                {
                    ToastUtil.showToastDialog(
                        getContext(),
                        R.string.share_failed
                    )
                }
            )
        }
    }

    /**
     * Copies whatever the link text view currently shows. That may be empty or stale, because the
     * observer updates it only when mExpireDay is negative.
     */
    private fun copyVideoLink() {
        val link = tvVideoLink.text
        val cmb =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText(null, link)
        cmb?.setPrimaryClip(clipData)
        ToastUtil.showToastDialog(context, R.string.copy_succeed, 1)
    }

    /**
     * Checks the text sizes and creates the WeChat API if needed. Then, once the fragment is
     * resumed, it downloads the cover thumbnail and sends the request on a background dispatcher.
     * isPyq chooses the timeline scene instead of a chat.
     */
    internal fun shareToWechat(
        title: String,
        desc: String,
        shareInfo: ShareInfo?,
        isPyq: Boolean = false
    ) {
        // The limits count UTF-8 bytes, not characters. A Chinese character takes 3 bytes, so 171
        // of them (513 bytes) already exceed the 512-byte title limit.
        if (title.toByteArray(charset("UTF-8")).size > 512) {
            ToastUtil.showToastDialog(context, R.string.share_title_too_long)
            return
        }

        if (desc.toByteArray(charset("UTF-8")).size > 1024) {
            ToastUtil.showToastDialog(context, R.string.share_descrioption_too_long)
            return
        }
        if (wxapi == null) {
            wxapi = ShareUtil.createWXInstance(context)
        }

        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Default) {
                val coverUrl = if (mShareInfo == null) null else mShareInfo!!.getCoverUrl()
                // The blocking download runs here on Dispatchers.Default; if it fails, the message
                // is sent without a thumbnail.
                val thumb = downloadImage(coverUrl)
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareInfo?.url
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = desc
                if (thumb != null) {
                    msg.setThumbImage(thumb)
                }
                val req = SendMessageToWX.Req()
                // The current time in milliseconds gives each request a different transaction
                // string.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = if (isPyq) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                wxapi?.sendReq(req)
            }
        }
    }

    /**
     * Fetches the cover synchronously with the app's shared OkHttp client, so it must not be
     * called on the main thread. Only HTTP 200 with a body yields a bitmap. Any exception,
     * including one from a null URL, is logged and returns null.
     */
    internal fun downloadImage(coverUrl: String?): Bitmap? {
        try {
            val client = DataService.getService().httpClient
            val request = Request.Builder().get().url(coverUrl!!).build()
            client.newCall(request).execute().use { response ->
                if (response.code == 200) {
                    val `is` = if (response.body != null) response.body!!.byteStream() else null
                    if (`is` != null) {
                        val bmp = BitmapFactory.decodeStream(`is`)
                        `is`.close()
                        // Draws the decoded image unscaled at the top-left of a fixed 150x150
                        // white canvas. A 600x400 cover keeps only its top-left 150x150 pixels,
                        // and a 100x100 cover leaves a white border on the right and bottom.
                        val newBmp =
                            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_4444)
                        val canvas = Canvas(newBmp)
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(bmp, 0f, 0f, Paint())
                        // The decoded original is recycled once it has been copied, and only the
                        // new bitmap is returned.
                        bmp.recycle()
                        return newBmp
                    }
                }
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "downloadImage: $e")
        }

        return null
    }

    private val mShareListener = ShareToStudentDialog.Listener { isSuccess: Boolean ->
        if (isSuccess) {
            dismiss()
        }
    }

    /**
     * Shares a default QQ message whose image is the cover URL itself, so QQ fetches the picture
     * rather than this code. If QQ is not installed, only a toast is shown.
     */
    internal fun shareToQQ(title: String?, desc: String?, shareInfo: ShareInfo?) {
        if (tencent == null) {
            tencent = ShareUtil.createQQInstance(context)
        }

        if (!tencent!!.isQQInstalled(context)) {
            ToastUtil.showToastDialog(context, R.string.install_qq_share)
            return
        }

        lifecycleScope.launchWhenResumed {
            val coverImage = if (mShareInfo == null) null else mShareInfo!!.getCoverUrl()
            YXTLog.d(TAG, "shareToQQ: $coverImage")

            withContext(Dispatchers.Main) {
                val params = Bundle()
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc)
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo?.url)
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, coverImage)
                tencent?.shareToQQ(activity, params, null)
            }
        }
    }

    /**
     * Creates the picture helper and the "classShare" preferences, so the QR upload button and
     * pickListener depend on this having run. The orientation for the picker follows the device
     * type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.pictureProcess = PictureProcess(this)

        if (DeviceUtil.isPad()) {
            this.pictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            this.pictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        sp = requireContext().getSharedPreferences("classShare", Context.MODE_PRIVATE)


        // login name
        val loginName = SpUtil.getLoginName()
        // The QR code is stored per login name, so switching accounts shows that account's own
        // upload or the upload prompt.
        val qrCodeUrl = sp.getString("${loginName}_qrcode", null)
        // The view model receives the saved QR URL, which may be null.
        classShareViewMode.qrCodeUrl = qrCodeUrl
        if (qrCodeUrl != null) {
            showQrImage(qrCodeUrl)
        } else {
            hideQrImage()
        }

        // The organisation's default text replaces the description field whenever it loads; a null
        // info clears the field.
        classShareViewMode.orgShareInfoLiveData.observe(
            viewLifecycleOwner
        ) { info: OrgShareInfo? ->
            etDesc.text = info?.descBefore
        }
        classShareViewMode.loadOrgShareInfo()
    }

    /**
     * Values chosen by the user are applied as given, subject only to the clamp to the total
     * duration.
     */
    private val mSelectListener = DurationSelectDialog.OnSelectListener { duration: Long ->
        setWatchDuration(
            false,
            duration
        )
    }

    /**
     * Clamps to the total duration. With isDefault, any total of one minute or more gives sixty
     * seconds; otherwise the clamped value is used. For example, a total of 125 gives 60 by
     * default, while choosing 200 gives 125. The label is refreshed each time.
     */
    private fun setWatchDuration(isDefault: Boolean, duration: Long) {
        var duration = duration
        if (duration >= mTotalDuration) {
            duration = mTotalDuration
        }
        if (isDefault) {
            if (duration / 60 > 0) {
                mWatchDuration = 60
            } else {
                mWatchDuration = duration
            }
        } else {
            mWatchDuration = duration
        }

        mSelectDuration.text =
            TimeFormatUtil.formatMillisecondsToDuration(context, mWatchDuration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        YXTLog.d(TAG, "onActivityResult: $requestCode $resultCode $data")
        val process =
            requestCode == 1104 || requestCode == 1106
        // Only a successful result for the picker's request codes is forwarded; cancelled picks
        // and other requests are just logged.
        if (process && resultCode == Activity.RESULT_OK) {
            pictureProcess.onProcessResult(requestCode, resultCode, data)
        }
    }

    // hour minute second
    private fun getDefaultDuration(duration: Long): IntArray {
        // Splits seconds into hours within a day, minutes and seconds; for example, 3725 gives [1,
        // 2, 5]. Whole days are dropped, so 90000 gives [1, 0, 0].
        return intArrayOf(
            ((duration % (24 * 60 * 60)) / (60 * 60)).toInt(),
            ((duration % (60 * 60)) / 60).toInt(),
            (duration % 60).toInt()
        )
    }

    /**
     * Highlights the selector and its arrow while the choice is open; the dismiss handlers of the
     * popup, the dialog or the date picker clear the highlight.
     */
    private fun onValidSelect() {
        mValidSelect.setSelected(true)
        mValidArrow.setSelected(true)

        if (DeviceUtil.isPad()) {
            shareValidPopupWindow(mValidList, mValidSelect)
        } else {
            shareValidDialog(mValidList)
        }
    }

    /**
     * Builds a new popup each time, anchored under the selector: 5dp to the left of it and 8dp
     * below its measured height. Rows are drawn by ClassFilterAdapter with the current index
     * preselected, and a tapped row goes to onValidSelected.
     */
    private fun shareValidPopupWindow(listData: List<String>?, view: View) {
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.layout_pad_class_fliter, null)

        mValidPopupWindow = PopupWindow()
        mValidPopupWindow!!.contentView = popView
        mValidPopupWindow!!.setOutsideTouchable(true)
        mValidPopupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mValidPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mValidPopupWindow!!.isFocusable = true
        // Measured before it is shown so that the wrap-content popup has a size.
        popView.measure(0, 0)

        val location = IntArray(2)
        view.getLocationInWindow(location)
        mValidPopupWindow!!.showAtLocation(
            view, Gravity.START or Gravity.TOP,
            location[0] - ViewUtil.dp2px(context, 5f),
            location[1] + view.getMeasuredHeight() + ViewUtil.dp2px(context, 8f)
        )
        // For a custom choice the highlight is kept, because the date picker that opens next
        // clears it when it closes.
        mValidPopupWindow!!.setOnDismissListener {
            if (mValidIndex < mCustomValidIndex) {
                resetValidSelect()
            }
        }

        val rv = popView.findViewById<RecyclerView>(R.id.rv)
        val shadowLayout = popView.findViewById<ShadowLayout>(R.id.shadow)
        val parent = popView.findViewById<LinearLayout>(R.id.llParent)

        val lm = LinearLayoutManager(context)
        lm.setOrientation(RecyclerView.VERTICAL)
        val adapter = ClassFilterAdapter(context)

        adapter.setData(listData)
        adapter.setSelectedPositon(mValidIndex)
        adapter.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        adapter.setPaddingLeft(ViewUtil.dp2px(context, 16f))
        rv.adapter = adapter
        rv.layoutManager = lm

        adapter.setListener { position, adapterPosition, content ->
            onValidSelected(position, content)
        }

        // The shadow container is 172dp wide and holds a 164x170dp list area; these casts depend
        // on the parent view types in layout_pad_class_fliter.
        var lp = shadowLayout.layoutParams as LinearLayout.LayoutParams
        lp.width = ViewUtil.dp2px(context, 172f)
        shadowLayout.layoutParams = lp

        var parentLp = parent.layoutParams as FrameLayout.LayoutParams
        parentLp.width = ViewUtil.dp2px(context, 164f)
        parentLp.height = ViewUtil.dp2px(context, 170f)
        parent.layoutParams = parentLp
        rv.setScrollBarSize(0)
    }

    /**
     * Phone version of the selector, a single-select list rebuilt from mValidList with the current
     * index marked.
     */
    private fun shareValidDialog(validList: List<String>?) {
        // 兼容手机：弹出选择框
        val dialog = SingleSelectDialog<ShareValidBean>(
            context
        )
        dialog.setOnDismissListener {
            if (mValidIndex < mCustomValidIndex) {
                resetValidSelect()
            }
        }
        dialog.setTitle(R.string.share_valid_title)
        dialog.setData(getValidData(validList))
        // The dialog is dismissed before onValidSelected runs. For a custom choice its dismiss
        // handler therefore sees the old index, and the extra check after the call covers fixed
        // choices once the index is updated.
        dialog.setOnSelectListener { position: Int, content: String? ->
            dialog.dismiss()
            onValidSelected(position, content)
            //自定义dialog取消的时候，未选择正确，复原
            if (mValidIndex < mCustomValidIndex) {
                resetValidSelect()
            }
        }
        dialog.show()
    }

    /**
     * Returns null for a null or empty list; otherwise returns one bean per label with only the
     * mValidIndex entry marked selected.
     */
    private fun getValidData(validList: List<String>?): List<ShareValidBean>? {
        if (validList == null || validList.isEmpty()) {
            return null
        }

        val list: MutableList<ShareValidBean> = ArrayList()
        for (i in validList.indices) {
            val bean = ShareValidBean()
            bean.setContent(validList[i])
            bean.setSelected(mValidIndex == i)
            list.add(bean)
        }
        return list
    }

    private fun resetValidSelect() {
        mValidSelect.isSelected = false
        mValidArrow.isSelected = false
    }

    /**
     * The index is stored before anything else, so a custom choice counts as custom even if the
     * date picker is later cancelled. Fixed choices update the label and move the custom date back
     * to tomorrow.
     */
    private fun onValidSelected(position: Int, content: String?) {
        mValidIndex = position
        mValidPopupWindow?.dismiss()

        if (position < mCustomValidIndex) {
            mValidContent.text = content
            resetValidMillis()
        } else {
            onSelectDate()
        }
    }

    /**
     * Opens a year-month-day picker that starts on the current custom date. Its wheels cover five
     * years before and after that year, but the change listener pulls any choice back into the
     * range from tomorrow to one year from now. Confirming stores the date in mCustomValidMillis
     * and shows it as yyyy-MM-dd.
     */
    private fun onSelectDate() {
        //时间选择器
        val date = Date(mCustomValidMillis)//有时间的直接当参数传入
        val calendar = Calendar.getInstance()
        calendar.time = date

        val startDate = Date(System.currentTimeMillis())
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        // Despite its name, startCalendar is the upper limit: now plus one year.
        startCalendar.add(Calendar.YEAR, 1)

        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = startDate
        // todayCalendar is the lower limit: now plus one day.
        todayCalendar.add(Calendar.DATE, 1)

        val year = calendar.get(Calendar.YEAR)
        val startDateL = Calendar.getInstance()
        val endDateL = Calendar.getInstance()
        startDateL.set(year - 5, 0, 1)
        endDateL.set(year + 5, 11, 31)

        //时间选择器
        mTimePickerBuilder = TimePickerBuilder(context) { date: Date, v: View? ->
            //选中事件回调
            mCustomValidMillis = date.getTime()
            val content = TimeFormatUtil.formatTime(date, "yyyy-MM-dd")
            mValidContent.setText(content)
        }.setType(
            booleanArrayOf(true, true, true, false, false, false)
        )  // 只显示年月日
            .setCancelText(context?.getString(R.string.commonui_cancel))
            .setSubmitText(context?.getString(R.string.sure))
            .setTitleText(mValidList?.get(3))
            .setTitleSize(18)
            .setTitleColor(Color.parseColor("#333333"))
            .setOutSideCancelable(false)
            .isCyclic(true) //循环滚动
            .setSubmitColor(ThemeManager.ct.primaryColor)
            .setCancelColor(ThemeManager.ct.textColor)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setDate(calendar)
            .setRangDate(startDateL, endDateL) //起始终止年月日设定
            .setLabel(
                context?.getString(R.string.year),
                context?.getString(R.string.month),
                context?.getString(R.string.day),
                context?.getString(R.string.hour_unit),
                context?.getString(R.string.minute_unit),
                context?.getString(R.string.second_unit)
            ) //默认设置为年月日时分秒
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(true) //是否开启浮动层模式
            .setLineSpacingMultiplier(3.0f)
            .setItemVisibleCount(6)

        // A choice on tomorrow's date, or any earlier instant, resets the wheels to tomorrow at
        // the current time; anything later than one year from now resets them to that limit.
        mTimePickerBuilder?.setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {
                // 可选日期限制在明天到一年后之间
                if (TimeFormatUtil.formatTime(
                        todayCalendar.time,
                        "yyyy-MM-dd"
                    ) == TimeFormatUtil.formatTime(date, "yyyy-MM-dd") || date.getTime() < todayCalendar.getTimeInMillis()
                ) {
                    mTimePickerView!!.setDate(todayCalendar)
                } else if (date.getTime() > startCalendar.getTimeInMillis()) {
                    mTimePickerView!!.setDate(startCalendar)
                }
            }
        })

        // The listener above reads mTimePickerView, which is assigned here before the picker can
        // show.
        mTimePickerView = mTimePickerBuilder?.build()
        val dialog = mTimePickerView!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dialogContainerLayout = mTimePickerView?.dialogContainerLayout
        dialogContainerLayout?.layoutParams = params


        // The picker dialog slides in at the bottom and dims the screen only slightly.
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(cn.briretix.com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //弹出后会让屏幕变灰，取值0-1。
            windowSet(dialogWindow)
        }

        // Closing the picker, whether it was confirmed or cancelled, clears the selector
        // highlight.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { resetValidSelect() })
        mTimePickerView!!.show()
    }

    /**
     * Hides the navigation bar and applies the immersive flags again each time the system UI
     * visibility changes, so the bars stay hidden while the picker is open.
     */
    private fun windowSet(window: Window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.getDecorView().setOnSystemUiVisibilityChangeListener(object :
            View.OnSystemUiVisibilityChangeListener {
            override fun onSystemUiVisibilityChange(visibility: Int) {
                window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        })
    }

    /**
     * Maps the validity index to days: 0 to -1, 1 to 7, 2 to 30, and 3 to the computed custom
     * days. Any other index leaves mExpireDay as it was.
     */
    private fun getExpireDay() {
        when (mValidIndex) {
            0 -> mExpireDay = -1
            1 -> mExpireDay = 7
            2 -> mExpireDay = 30
            3 -> getCustomValid()
            else -> {}
        }
    }

    /**
     * Measures from the moment of sharing, so 36 hours ahead gives 1.5 and rounds up to 2. A date
     * already in the past gives zero or a negative number.
     */
    private fun getCustomValid() {
        // 距自定义到期时间的天数，向上取整
        mExpireDay = ceil(
            ((mCustomValidMillis - System.currentTimeMillis()).toFloat() * 1.0f / 86400000L.toFloat()).toDouble()
        ).toInt()
    }

    private var record: HistoryClassEntity.RsBean? = null

    // 1 for a record, 0 for material or a course task, taken from this instance's arguments.
    private fun instanceContentType(): Int = if (record != null) 1 else 0

    private var materialDeatil: FileCommon? = null

    // QR code show function
    private fun showQrImage(imageUrl: String) {
        ivQrCode.visibility = View.VISIBLE
        tvClickToUpload.visibility = View.GONE
        ivEdit.visibility = View.VISIBLE

        Glide.with(this)
            .load(imageUrl)
            .transform(
                CenterCrop(),
                GlideRoundTransform(context, ViewUtil.px2dip(context, 4f))
            )
            .into(ivQrCode)
    }

    /**
     * Shows the upload prompt when this account has no saved QR code.
     */
    private fun hideQrImage() {
        tvClickToUpload.visibility = View.VISIBLE
        ivEdit.visibility = View.GONE
        ivQrCode.visibility = View.GONE
    }

    /**
     * The share type constants are matched in onShare; a call with 0 matches none of them.
     */
    companion object {
        private const val TAG: String = "ClassShare"

        private val QQ: Int = 1

        private val UNSHARE: Int = 0

        private val WECHAT: Int = 2
        private val PYQ: Int = 3


        /**
         * Argument keys read in onCreate; the record uses the literal key "record".
         */
        const val COURSE_TASK: String = "course_task"
        const val TEACHING_MATERIAL: String = "teaching_material"
        const val TYPE_HISTORY: Int = 0
        const val TYPE_MATERIAL: Int = 1

        /**
         * This field belongs to the companion and is therefore shared by every instance. Each
         * factory overwrites it, so it holds the type of the most recently created dialog.
         */
        var mContentType: Int = 0

        /**
         * Each factory puts exactly one serializable argument under its own key, which onCreate
         * later reads to decide what is shared.
         */
        fun getInstance(record: HistoryClassEntity.RsBean): ClassShareDialogFragment {
            val fragment = ClassShareDialogFragment()
            mContentType = 1
            val bundle = Bundle()
            bundle.putSerializable("record", record)
            fragment.setArguments(bundle)
            return fragment
        }

        fun getInstance(materialDeatil: FileCommon): ClassShareDialogFragment {
            val fragment = ClassShareDialogFragment()
            mContentType = 0
            val bundle = Bundle()
            bundle.putSerializable(TEACHING_MATERIAL, materialDeatil)
            fragment.setArguments(bundle)
            return fragment
        }

        // 用于课程任务的分享入口
        fun getInstance(bean: CourseTaskBean): ClassShareDialogFragment {
            val fragment = ClassShareDialogFragment()
            mContentType = 0
            val bundle = Bundle()
            bundle.putSerializable(COURSE_TASK, bean)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
