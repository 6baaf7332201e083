/*
 * Shows the details of one live class or lesson in a dialog, and lets the user enter it, copy or
 * share its invite link, and turn link sharing on or off. All data comes from an
 * ALiveClassViewModel scoped to the parent fragment. The entity observer fills in timing, member
 * text and the enter button, and chooses the live or lesson invite layout. The detail observer
 * fills in the name, description, teacher and invite code with its QR image, and the share-info
 * observer drives the share switch. The fragment must be shown as a child of another fragment, and
 * each click goes through onClick.
 */
package com.briretix.student.lib.liveclass.pad.live

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.QRCodeUtil
import cn.briretix.yxt.util.string.StringUtil

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.databinding.FragmentLiveInfoBinding
import com.briretix.student.lib.global.ThemeManager
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.util.BriretixProp

import org.json.JSONArray
import org.json.JSONObject

class ALiveInfoFragment(): DialogFragment() {

    companion object{
        /**
         * The instance carries no arguments; everything it shows arrives later through the shared
         * view model's LiveData.
         */
        fun newInstance(): DialogFragment {
            return ALiveInfoFragment()
        }
    }
    /**
     * Last entity from listenerSelectInfo, null until the first emission; while it is null, the
     * refresh observer, the invite toggle and copying do nothing.
     */
    var liveEntity: LiveInfoEntity? = null
    /**
     * Set in onViewCreated; copyShareUrl returns without copying while it is still null.
     */
    private var mClipboard: ClipboardManager? = null
    /**
     * Last detail from listenerLiveInfo and the source of the invite link, code and share image
     * used by copying, sharing and the QR code.
     */
    var liveInfo: LiveInfoDetail? = null

    private lateinit var binding: FragmentLiveInfoBinding
    private lateinit var viewModelA: ALiveClassViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model store is the parent fragment's, so this dialog and its parent see the
        // same LiveData; requireParentFragment throws IllegalStateException if the dialog is not
        // hosted as a child fragment.
        viewModelA = ViewModelProvider(requireParentFragment()).get(ALiveClassViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLiveInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mClipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Every clickable view below shares one handler that branches on the view id.
        binding.ivCancel.setOnClickListener(::onClick)
        binding.btnJoinClass.setOnClickListener(::onClick)
        binding.llInvite.setOnClickListener(::onClick)
        binding.tvCopy.setOnClickListener(::onClick)
        binding.ivInviteQQ.setOnClickListener(::onClick)
        binding.ivInviteWX.setOnClickListener(::onClick)
        binding.switchShare.setOnClickListener(::onClick)

        viewModelA.apply {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // binding is never touched after that.
            listenerLiveInfo().observe(viewLifecycleOwner){
                this@ALiveInfoFragment.liveInfo = it
                showInfo(it)
            }
            listenerSelectInfo().observe(viewLifecycleOwner){
                liveEntity = it
                binding.tvDuration.text = getTimeStartedSpannable(requireContext(),LiveInfoEntityUtil.isLive(it),it.startTime)
                binding.tvDate.text = LiveClassTimeUtils.getFormatClassTime(requireContext(),it.startTime,it.endTime)
                val application = MainApplication.getApplication()
                // With no logged-in user the invite row keeps whatever visibility it already has.
                application.user?.let { user ->
                    if (LiveInfoEntityUtil.hasInvitePower(it)) {
                        binding.llInvite.visibility = View.VISIBLE
                    } else {
                        binding.llInvite.visibility = View.GONE
                    }
                }
                // Example: a video class with sharpness 30 that is not dual-camera shows the
                // people count followed by the super-quality tip. An audio class with more than
                // one priceUserNum shows only more_people. A dual-camera video class replaces the
                // whole text with one of three strings chosen by sharpness.
                var memberCount = getString(R.string.people, it.priceUserNum)
                if (it.isAudio) {
                    if(it.priceUserNum>1)
                        memberCount = getString(R.string.more_people)
                }
                if (it.isVideo) {
                    if (it.sharpness == 20) memberCount += getString(R.string.tip_video_high)
                    if (it.sharpness == 30) memberCount += getString(R.string.tip_video_super)
                    if (it.isDualCameraClass)
                    {
                        if (it.sharpness == 20){
                            memberCount = getString(R.string.video_online_dual_camera_high)
                        } else if (it.sharpness == 30){
                            memberCount = getString(R.string.video_online_dual_camera_super)
                        }else{
                            memberCount = getString(R.string.video_online_dual_camera_normal)
                        }
                    }
                }

                //直播、双师隐藏人数
                if (it.mediaType and TLiveClassMediaType.DOUBLE.value == TLiveClassMediaType.DOUBLE.value
                    || LiveInfoEntityUtil.isRealLiveOrScreenLive(it)){
                    // mediaType is tested as a bit mask, so any value with the DOUBLE bit set
                    // hides the row, whatever other bits it has.
                    binding.llMaxMember.visibility = View.GONE
                }

                binding.tvMemeberCount.text = memberCount


                // Selected state gives the enter button its enabled look; the refresh observer
                // recomputes it as the start time approaches.
                binding.btnJoinClass.isSelected = LiveInfoEntityUtil.canEnter(it)

                // Students never see the joined and max-member rows, whatever the earlier checks
                // decided.
                if(application.isStudent()){
                    binding.classJoined?.visibility =View.GONE
                    binding.llMaxMember?.visibility =View.GONE
                }


                // Live classes take the live layout; other entities change the layout only when
                // they are teaching activities.
                if (LiveInfoEntityUtil.isLive(it))
                {
                    outLiveClass(true)
                }else{ //编课课程分享
                    if (LiveInfoEntityUtil.isTeachingActivity(it)){
                        teachingActivity()
                    }
                }
            }
            listenerRefresh().observe(viewLifecycleOwner){
                Log.i("LiveInfoFragment", "onViewCreated:$it ")
                // A refresh that arrives before any entity has been selected has nothing to
                // recompute.
                if ( liveEntity == null) return@observe
                liveEntity?.let {
                    binding.tvDuration.text = getTimeStartedSpannable(requireContext(),LiveInfoEntityUtil.isLive(it),it.startTime)
                    binding.btnJoinClass.isSelected = LiveInfoEntityUtil.canEnter(it)
                }
            }

            mLiveShareInfo.observe(viewLifecycleOwner){

                // A non-empty sfId from the share-info query is taken to mean link sharing is
                // currently open.
                var isSwitchOpen = !TextUtils.isEmpty(it?.sfId)

                binding.switchShare.isSelected = isSwitchOpen
                binding.shareLinkRoot.visibility = if (isSwitchOpen) View.VISIBLE else View.GONE

                //刷新一遍邀请码
                if (isSwitchOpen) {
                    // Posting on the switch runs the reload on the main thread 200 ms later; it
                    // uses whichever entity is current when it runs.
                    binding?.switchShare?.postDelayed({
                        liveEntity?.let {
                            viewModelA.loadInviteCode(
                                LiveInfoEntityUtil.isLive(
                                    it
                                )
                            )
                        }
                    }, 200)
                }

            }
        }
    }

    /**
     * Only acts for live classes. For a teacher or assistant with invite permission, it replaces
     * the invite row with the inline invite panel and share switch. It then queries the share
     * state, whose answer comes back through the mLiveShareInfo observer. liveEntity is assigned
     * before the select observer calls this, so the queried id is the current one.
     */
    private fun outLiveClass(isLive: Boolean) { //是直播
        if (!isLive) return
        //隐藏直播互动人次
        binding.liveInteractNumber?.visibility = View.GONE
        binding.llMaxMember?.visibility = View.GONE
        binding.tvTitle?.text = requireContext().getString(R.string.live_details)
        binding.liveDesc?.text =
            requireContext().getString(com.briretix.student.lib.R.string.tag_live_details)
        binding.btnJoinClass?.text =
            requireContext().getString(com.briretix.student.lib.R.string.enter_live)

        if (MainApplication.getApplication().isTeacherOrAssistant()
            && MainApplication.getApplication().hasInvitePermission()) {
            binding.llInvite?.visibility = View.GONE

            binding.clInvite?.visibility = View.VISIBLE
            binding.llInviteCode?.visibility =
                View.GONE
            binding.switchShareRoot.visibility = View.VISIBLE

            binding.inviteCodeLink?.text =
                requireContext().getString(com.briretix.student.lib.R.string.tag_live_link)

            binding.promptShareLiveLink?.text =
                requireContext().getString(com.briretix.student.lib.R.string.prompt_share_live_link)
            binding.tvInviteDsc?.text =
                requireContext().getString(com.briretix.student.lib.R.string.prompt_share_tools)

            viewModelA.queryLiveShareInfo(liveEntity?.id.toString())
        }
    }

    //编课课程分享
    private fun teachingActivity() {
        // Only teachers and assistants get the lesson invite row and its lesson-specific wording.
        if (MainApplication.getApplication().isTeacherOrAssistant()){
            binding.llInvite?.visibility = View.VISIBLE
            binding.inviteUser?.text = requireContext().getString(com.briretix.student.lib.R.string.teaching_invite)
            binding.promptShareLiveLink?.text = requireContext().getString(com.briretix.student.lib.R.string.prompt_share_teaching_link)
            binding.tvInviteDsc?.text = requireContext().getString(com.briretix.student.lib.R.string.prompt_share_teaching)
        }
    }

    private fun getTimeStartedSpannable(
        context: Context,
        isLive: Boolean,
        time: Long
    ): Spannable {
        // Seconds until start: positive before the class begins, negative after. Over a day shows
        // whole days, over an hour whole hours (7,300 s gives 2), and over five minutes minutes
        // rounded up (400 s gives 400/60+1 = 7). Up to five minutes also rounds up but in red (200
        // s gives 4). Otherwise it shows minutes since start (-130 s gives 2). Exactly 86,400 s
        // falls into the hour branch and shows 24.
        val second = (time - System.currentTimeMillis()) / 1000
        val result: String
        var minute: Long
        var color: Int
        color = ThemeManager.ct.tagColorSimilar
        if (second > 24 * 60 * 60) {
            val day: Long = second / (24 * 60 * 60)
            result = if (isLive){
                context.getString(R.string.liveclass_will_live_in_day, day)
            } else {
                context.getString(R.string.liveclass_will_start_in_day, day)
            }
            // minute holds whatever number is displayed, days or hours included, so the span below
            // can find it in the text.
            minute = day
        } else if (second > 60 * 60) {
            val hour: Long = second / (60 * 60)
            result = if (isLive) {
                context.getString(R.string.liveclass_will_live_in_hour, hour)
            } else {
                context.getString(R.string.liveclass_will_start_in_hour, hour)
            }
            minute = hour
        } else if (second > 5 * 60) {
            minute = second / 60 + 1
            result = if (isLive){
                context.getString(R.string.liveclass_time_will_live_in_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_will_start_in_minute, minute)
            }
        } else if (second > 0) {
            minute = second / 60 + 1
            result = if (isLive){
                context.getString(R.string.liveclass_time_will_live_in_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_will_start_in_minute, minute)
            }
            // Only the last five minutes before start get this red highlight; all other cases keep
            // the theme tag color.
            color = Color.parseColor("#FF7474")
        } else {
            minute = -second / 60
            result = if (isLive) {
                context.getString(R.string.liveclass_time_live_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_started_minute, minute)
            }
        }

        val builder = SpannableStringBuilder(result)
        val str = minute.toString()
        // The span colors the first place the number's digits appear in the formatted string.
        val indexFront = result.indexOf(minute.toString(), 0, false)
        val indexAfter = indexFront + str.length
        val colorSpan = ForegroundColorSpan(color)
        builder.setSpan(colorSpan, indexFront, indexAfter, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivCancel -> {
                dismiss()
            }
            R.id.btnJoinClass -> {
                liveEntity?.apply {
                    // The return leaves onClick itself, because apply is inline, so the dialog
                    // stays open when it is detached from its context.
                    if (context == null) return
                    if (parentFragment != null) {
                        // Entering is delegated to the view model with the parent fragment; the
                        // dialog is dismissed afterwards even when there is no parent to enter
                        // from.
                        viewModelA.enterLiveClass(requireParentFragment(), this)
                    }
                    // liveEntity 跳转直播
                    dismiss()
                }
            }
            R.id.llInvite -> {
                liveEntity?.let {
                    val isLive = LiveInfoEntityUtil.isLive(it)
                    // 8 is the value of View.GONE. If the panel is hidden, it and the share link
                    // are shown and a fresh invite code is loaded; otherwise both are hidden.
                    val isNotCode = 8 == binding.clInvite.visibility
                    binding.clInvite.visibility = if (isNotCode) View.VISIBLE else View.GONE
                    binding.shareLinkRoot.visibility = if (isNotCode) View.VISIBLE else View.GONE

                    if (isNotCode)
                        viewModelA.loadInviteCode(isLive)
                }
            }
            R.id.switch_share -> {
                // Closing asks for confirmation first and then closes the share by the sfId in
                // liveInfoDetail, skipping the call when there is none. Opening sets the switch
                // right away and only reloads the invite code.
                if (binding.switchShare.isSelected) {
                    DialogUtil.showSimpleDialog(requireContext(),
                        R.string.dialog_title_close_share,
                        R.string.tip_close_share, R.string.commonui_cancel, {
                        },
                        R.string.commonui_ok, {
                            binding.switchShare.isSelected = false
                            binding.shareLinkRoot.visibility = View.GONE

                            if (viewModelA.liveInfoDetail.value != null){
                                viewModelA.liveInfoDetail.value?.sfId?.let {
                                    viewModelA.closeShare(it)
                                }
                            }
                        })
                } else {
                    binding.switchShare.isSelected = true
                    binding.shareLinkRoot.visibility = View.VISIBLE
                    liveEntity?.let { viewModelA.loadInviteCode(LiveInfoEntityUtil.isLive(it)) }
                }
            }
            R.id.tvCopy -> {
                copyShareUrl()
            }
            R.id.ivInviteWX -> {
                inviteShareInfo(0)
            }
            R.id.ivInviteQQ -> {
                inviteShareInfo(2)
            }
        }
    }

    /**
     * For a live class the clipboard gets several lines: the link, the teacher's invite line, the
     * class name and the formatted time. For other classes it gets the bare link. Nothing is
     * copied and no toast appears while the detail, clipboard or entity is missing.
     */
    private fun copyShareUrl(){
        if (liveInfo == null || mClipboard == null || liveEntity == null) return
        val clip: ClipData = if (LiveInfoEntityUtil.isLive(liveEntity!!)){
            val stringBuilder = StringBuilder()
                .append(liveInfo!!.inviteLink)
                .append("\n")
                .append("#${liveInfo?.tearcherName}${requireContext().getString(com.briretix.student.lib.R.string.invite_live)}")
                .append("\n")
                .append(String.format(requireContext().getString(com.briretix.student.lib.R.string.tag_live_name), liveInfo?.liveName))
                .append("\n")
                .append(String.format(requireContext().getString(com.briretix.student.lib.R.string.tag_live_time),
                    TimeFormatUtil.getFormatShareTime(requireContext(), liveEntity!!.startTime, liveEntity!!.endTime)
                ))
            ClipData.newPlainText("livesharelink", stringBuilder)
        }else{
            ClipData.newPlainText("livesharelink", liveInfo!!.inviteLink)
        }
        mClipboard!!.setPrimaryClip(clip)
        ToastUtil.showToastDialog(
            requireContext(),
            com.briretix.student.lib.R.string.copy_succeed
        )
    }

    /**
     * Builds a one-element JSON array with type, title, desc, url and imgUrl and hands its text to
     * the view model; the WX button passes type 0 and the QQ button type 2. Without a user or
     * detail nothing is shared.
     */
    private fun inviteShareInfo(type: Int)
    {
        if (MainApplication.getApplication().user == null || liveInfo == null) return
        val array = JSONArray()
        val info = JSONObject()
        info.put("type", type)
        if (liveEntity != null && LiveInfoEntityUtil.isLive(liveEntity!!))
        {
            info.put("title", getString(com.briretix.student.lib.R.string.invite_live))
            info.put("desc",getString(com.briretix.student.lib.R.string.click_join_live) )
        }else{
            info.put("title", getString(com.briretix.student.lib.R.string.format_join_class, MainApplication.getApplication().user?.name.toString()))
            info.put("desc", getString(com.briretix.student.lib.R.string.tip_join_class_by_code))
        }
        info.put("url", liveInfo!!.inviteLink)
        if(TextUtils.isEmpty(liveInfo?.shareUrl)){
            // When the detail has no share image, a fixed image path on the configured server is
            // used instead.
            info.put("imgUrl", BriretixProp.getOem_server() + "static/yxt/image/invite-wxshare.png")
        }else{
            info.put("imgUrl", liveInfo?.shareUrl)
        }
        array.put(info)
        viewModelA.shareInfo(array.toString())
    }

    private fun showInfo(info: LiveInfoDetail?) {
        if (info == null) return
        // Returns when the view is already gone, because the description strings are read from the
        // view's context.
        val view = view ?: return
        binding.tvLiveName.text = info.liveName
        //描述为空时显示 no_item；含 <p> 标签时取其文本，文本为空同样显示 no_item
        binding.tvLiveDes.text = if (TextUtils.isEmpty(info.liveDsc)) {
            view.context.getString(R.string.no_item)
        } else {
            // Only text that has both an opening and a closing p tag is passed through
            // StringUtil.getContent; other text is shown as it is.
            if (info.liveDsc!!.contains("</p>") && info.liveDsc!!.contains("<p")) {
                StringUtil.getContent(info.liveDsc).let {
                    if (TextUtils.isEmpty(it)) view.context.getString(R.string.no_item) else it
                }
            } else {
                info.liveDsc
            }
        }
        binding.tvLiveTeacher.text = info.tearcherName
        binding.tvClass.text = info.groupNameList
        // Each new detail refreshes the code, link and QR image as well.
        loadInViteCode()
    }
    private fun canEnter(data: LiveInfoEntity): Boolean {
        val minute = (data.startTime - System.currentTimeMillis()) / 1000 / 60
        if (MainApplication.getApplication().isStudent()) {
            if (minute > 5) {
                return false
            }
        } else {
            return minute < 10
        }
        return true
    }
    private fun loadInViteCode() {
        val info = liveInfo ?: return
        // The code, link and QR image are updated only when both the link and the code are
        // non-empty; otherwise the old values stay on screen.
        if (TextUtils.isEmpty(info.inviteLink) || TextUtils.isEmpty(info.inviteCode)) {
            return
        }

        binding.tvInviteCode?.text = info.inviteCode
        binding.tvInviteLink?.text = info.inviteLink
        // The QR bitmap is a 125 dp square in pixels, and it encodes the invite link, not the
        // code.
        val size = Res.dp2px(requireContext(), 125f)
        val bitmap =
            QRCodeUtil.createQRCodeBitmap(info.inviteLink, size, size)
        binding.ivInviteScanCode?.setImageBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume, so the rounded background can be applied to it
        // here.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to new observers, so clearing it keeps the next dialog on
        // the same view model from starting with this dialog's share state.
        viewModelA.mLiveShareInfo.value = null
    }

}
