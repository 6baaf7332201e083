/*
 * Shows the details of one live class or live broadcast in a dialog fragment, reading all its data
 * from an ALiveClassViewModel owned by the parent fragment. Observers on that ViewModel fill the
 * view: the detail LiveData supplies name, description, teacher, classes and invite code with its
 * QR image. The selected-entity LiveData supplies the countdown text, member description and
 * join-button state, and switches the layout for live or teaching-activity entries. A refresh
 * LiveData re-runs only the countdown and join state, and the share-info LiveData drives the share
 * switch and link panel. Clicks go through onClick to enter the class, toggle the invite panel,
 * copy share text, send a JSON share payload to the ViewModel, or open and close sharing.
 */
package cn.briretix.yxt.live.live.pad

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.FragmentLiveInfoBinding
import cn.briretix.yxt.live.live.model.LiveInfoDetail
import cn.briretix.yxt.live.live.vm.ALiveClassViewModel
import cn.briretix.yxt.util.QRCodeUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.util.BriretixProp

import org.json.JSONArray
import org.json.JSONObject

class ALiveInfoFragment : DialogFragment() {

    private lateinit var binding: FragmentLiveInfoBinding

    /**
     * Obtained from the parent fragment's ViewModelProvider, so this dialog and its parent read
     * and write the same LiveData instances.
     */
    private lateinit var viewModelA: ALiveClassViewModel

    private val TAG = "ALiveInfoFragment"

    /**
     * Set by the detail observer and read by the copy, share and invite-code code; stays null
     * until the first detail arrives.
     */
    var liveInfo: LiveInfoDetail? = null
    /**
     * Set by the selected-entity observer; the refresh observer, the share observers and most
     * click actions do nothing while it is still null.
     */
    var liveEntity: LiveInfoEntity? = null

    /**
     * Looked up in onViewCreated; copyShareUrl checks it for null before use.
     */
    private var mClipboard: ClipboardManager? = null

    companion object {
        /**
         * Creates the fragment with no arguments; all content comes from the parent's ViewModel
         * after creation.
         */
        fun newInstance(): DialogFragment {
            return ALiveInfoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is not hosted as a child fragment, so it
        // must be shown through a parent fragment's child fragment manager.
        viewModelA = ViewModelProvider(requireParentFragment()).get(ALiveClassViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mClipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Every clickable view shares onClick, which dispatches on the view id.
        binding.ivCancel.setOnClickListener(this::onClick)
        binding.btnJoinClass.setOnClickListener(this::onClick)
        binding.llInvite.setOnClickListener(this::onClick)
        binding.tvCopy.setOnClickListener(this::onClick)
        binding.ivInviteQQ.setOnClickListener(this::onClick)
        binding.ivInviteWX.setOnClickListener(this::onClick)
        binding.switchShare.setOnClickListener(this::onClick)
        // LiveData observed with viewLifecycleOwner also delivers its current value on
        // subscription, so a detail already loaded shows as soon as the view exists.
        viewModelA.listenerLiveInfo().observe(viewLifecycleOwner) {
            this.liveInfo = it
            showInfo(it)
        }
        // Rebuilds the countdown, date range, invite visibility, member description and join state
        // each time a selected entity is posted.
        viewModelA.listenerSelectInfo().observe(viewLifecycleOwner) {
            this.liveEntity = it
            binding.tvDuration.text =
                getTimeStartedSpannable(requireContext(), LiveInfoEntityUtil.isLive(it), it.startTime)
            binding.tvDate.text = LiveClassTimeUtils.getFormatClassTime(
                requireContext(),
                it.startTime,
                it.endTime
            )
            // Invite visibility is left at the layout default when no user is logged in.
            if (LoginRespUtil.getUser() != null) {
                if (LiveInfoEntityUtil.hasInvitePower(it)) {
                    binding.llInvite.visibility = View.VISIBLE
                } else {
                    binding.llInvite.visibility = View.GONE
                }
            }
            // Starts as the people-count string; audio classes with more than one paying user
            // switch to a generic text, and video classes then replace or extend it by sharpness.
            var description = getString(R.string.people,it.priceUserNum)
            if (it.isAudio() && it.priceUserNum > 1) {
                description = getString(R.string.more_people)
            }
            if (it.isVideo()) {
                // Dual-camera classes pick one whole string per sharpness value: 20 and 30 each
                // map to their own string, and any other value falls back to the normal one.
                if (it.isDualCameraClass()) {
                    if (it.getSharpness() == 20) {
                        description = getString(R.string.video_online_dual_camera_high);
                    } else if (it.getSharpness() == 30) {
                        description = getString(R.string.video_online_dual_camera_super);
                    } else {
                        description = getString(R.string.video_online_dual_camera_normal);
                    }
                } else {
                    // For single-camera video, sharpness 32 replaces the description, while 20 or
                    // 30 append a suffix to the people-count text built above.
                    if (it.getSharpness() == 32){
                        description = getString(R.string.live_interact_type_1v1_teacher_super);
                    } else {
                        if (it.getSharpness() == 20) {
                            description += getString(R.string.tip_video_high);
                        }
                        if (it.getSharpness() == 30) {
                            description += getString(R.string.tip_video_super);
                        }
                    }
                }
            }
            // Tests the DOUBLE bit of the media type mask: a type with that bit set alongside
            // others still matches, since the AND keeps only that bit.
            if ((it.getMediaType() and TLiveClassMediaType.DOUBLE.value) == TLiveClassMediaType.DOUBLE.value || LiveInfoEntityUtil.isRealLiveOrScreenLive(it)) {
                // 双摄或者仅屏幕直播时不显示人数
                binding.llMaxMember.visibility = View.GONE
            }
            binding.tvMemeberCount.text = description
            // The selected state is what marks the join button as enterable; clicking it enters
            // the class whether it is selected or not.
            binding.btnJoinClass.isSelected = LiveInfoEntityUtil.canEnter(it)
            // Students never see the joined-class row or member limit, whatever the media type.
            if (LoginRespUtil.isStudent()) {
                binding.classJoined.visibility = View.GONE
                binding.llMaxMember.visibility = View.GONE
            }
            // Live entries get the live layout; teaching activities only change invite texts. A
            // live entry never reaches the teaching-activity branch.
            if (LiveInfoEntityUtil.isLive(it)) {
                outLiveClass(true)
            } else if (LiveInfoEntityUtil.isTeachingActivity(it)) {
               teachingActivity()
            }
        }
        // Recomputes only the time-dependent parts from the last stored entity, so the countdown
        // and join state can advance without a new entity being posted.
        viewModelA.listenerRefresh().observe(viewLifecycleOwner) {
            YXTLog.i(TAG, "onViewCreated:${it} ")
            liveEntity?.let { entity ->
                binding.tvDuration.text =
                    getTimeStartedSpannable(requireContext(), LiveInfoEntityUtil.isLive(entity), entity.startTime)
                binding.btnJoinClass.isSelected = LiveInfoEntityUtil.canEnter(entity)
            }
        }

        // Sharing counts as open when the share info has a non-empty sfId; a null value counts as
        // closed.
        viewModelA.mLiveShareInfo.observe(viewLifecycleOwner, Observer {
            val enable = !TextUtils.isEmpty(it?.sfId)
            binding.switchShare.isSelected = enable;
            binding.shareLinkRoot.visibility = if (enable) View.VISIBLE else View.GONE

            //分享已开启时，延迟获取邀请码
            if (enable) {
                // The invite code is loaded 200 ms later on the switch view's handler, using
                // whatever entity is stored at that moment rather than when the share info
                // arrived.
                binding.switchShare.postDelayed({
                    liveEntity?.let { entity ->
                        viewModelA.loadInviteCode(LiveInfoEntityUtil.isLive(entity))
                    }
                }, 200)
            }
        })
    }

    /**
     * Only ever called with true here; the guard turns a false argument into a no-op.
     */
    private fun outLiveClass(isLive: Boolean) {
        if (!isLive) return;

        binding.liveInteractNumber?.visibility = View.GONE
        binding.llMaxMember?.visibility = View.GONE
        binding.tvTitle?.let {
            it.text = requireContext().getString(R.string.live_details)
        }
        binding.liveDesc?.setText(requireContext().getString(R.string.tag_live_details))
        binding.btnJoinClass?.let {
            it.setText(requireContext().getString(R.string.enter_live))
        }
        // Only teachers or assistants with invite permission get the inline share panel: the
        // invite toggle row is hidden, the panel is shown directly, the code row is hidden and the
        // share switch appears.
        if (LoginRespUtil.isTeacherOrAssistant() && LoginRespUtil.hasInvitePermission()) {
            binding.llInvite.visibility = View.GONE
            binding.clInvite.visibility = View.VISIBLE
            binding.llInviteCode.visibility = View.GONE
            binding.switchShareRoot.visibility = View.VISIBLE
            binding.inviteCodeLink.text = requireContext().getString(R.string.tag_live_link)
            binding.promptShareLiveLink.text = requireContext().getString(R.string.prompt_share_live_link)
            binding.tvInviteDsc.text = requireContext().getString(R.string.prompt_share_tools)

            // Queries share state by the entity id; the answer comes back through mLiveShareInfo
            // and sets the switch.
            viewModelA.queryLiveShareInfo(liveEntity?.getId().toString())
        }
    }

    private fun teachingActivity() {
        // Other roles keep the layout unchanged for teaching activities.
        if (LoginRespUtil.isTeacherOrAssistant()) {
            binding.llInvite.visibility = View.VISIBLE
            binding.inviteUser.text = requireContext().getString(R.string.teaching_invite)
            binding.promptShareLiveLink.text = requireContext().getString(R.string.prompt_share_teaching_link)
            binding.tvInviteDsc.text = requireContext().getString(R.string.prompt_share_teaching)
        }
    }

    private fun getTimeStartedSpannable(
        context: Context,
        isLive: Boolean,
        time: Long
    ): Spannable {
        // Seconds until start; negative once the start time has passed. Each branch below picks a
        // unit and a color.
        val deltaTime: Long = (time - System.currentTimeMillis()) / 1000
        val color: Int
        val count: Long
        val timeStarted: String
        // More than one day ahead shows whole days, truncated: 1.5 days (129600 s) gives 1.
        if (deltaTime > 86400L) {
            color = ThemeManager.ct.tagColorSimilar
            count = deltaTime / 86400
            timeStarted =
                if (isLive) context.getString(R.string.liveclass_will_live_in_day, count) else
                    context.getString(R.string.liveclass_will_start_in_day, count)
        } else if (deltaTime > 3600L) {
            color = ThemeManager.ct.tagColorSimilar
            count = deltaTime / 3600
            timeStarted =
                if (isLive) context.getString(R.string.liveclass_will_live_in_hour, count) else
                    context.getString(R.string.liveclass_will_start_in_hour, count)
        } else if (deltaTime > 300L) {
            color = ThemeManager.ct.tagColorSimilar
            count = deltaTime / 60 + 1
            timeStarted =
                if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, count)
                else context.getString(R.string.liveclass_time_will_start_in_minute, count)
        } else if (deltaTime > 0) {
            color = Color.parseColor("#FF7474")
            count = deltaTime / 60 + 1
            timeStarted =
                if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, count)
                else context.getString(R.string.liveclass_time_will_start_in_minute, count)
        } else {
            color = ThemeManager.ct.tagColorSimilar
            count = -deltaTime / 60
            timeStarted =
                if (isLive) context.getString(R.string.liveclass_time_live_minute, count)
                else context.getString(R.string.liveclass_time_started_minute, count)
        }
        val spannable = SpannableStringBuilder(timeStarted)
        val str = count.toString()
        // Colors only the first occurrence of the number's digits in the formatted text.
        val startIndex = timeStarted.indexOf(str)
        val endIndex = startIndex + str.length
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivCancel -> {
                dismiss()
            }
            R.id.btnJoinClass -> {
                // Nothing happens until an entity is stored and the fragment is attached;
                // otherwise the dialog closes even without a parent fragment to enter from.
                if (liveEntity != null && context != null) {
                    if (parentFragment != null) {
                        val parentFragment: Fragment = requireParentFragment()
                        viewModelA.enterLiveClass(parentFragment, liveEntity!!)
                    }
                    dismiss()
                }
            }
            R.id.llInvite -> {
                liveEntity?.let { entity ->
                    val isLive = LiveInfoEntityUtil.isLive(entity)
                    // Toggles the invite panel and link row together; the invite code is requested
                    // only when the panel opens.
                    val needShow = View.GONE == (binding.clInvite.visibility)
                    binding.clInvite.visibility = if (needShow) {
                        viewModelA.loadInviteCode(isLive)
                        View.VISIBLE
                    } else View.GONE
                    binding.shareLinkRoot.visibility = if (needShow) View.VISIBLE else View.GONE
                }
            }
            R.id.tvCopy -> {
                copyShareUrl()
            }
            R.id.ivInviteWX -> {
                // The type value 0 or 2 goes into the share JSON unchanged as its type field.
                inviteShareInfo(0)
            }
            R.id.ivInviteQQ -> {
                inviteShareInfo(2)
            }
            R.id.switch_share -> {
                val selected = binding.switchShare.isSelected;
                // Closing needs confirmation: the cancel action does nothing, and OK deselects the
                // switch, hides the link row and closes sharing by the sfId of the ViewModel's
                // detail, skipping the call when that is null.
                if (selected) {
                    DialogUtil.showSimpleDialog(requireContext(),R.string.dialog_title_close_share,R.string.tip_close_share,  R.string.commonui_cancel, {

                    }, R.string.commonui_ok, {
                        binding.switchShare.isSelected = false;
                        binding.shareLinkRoot.visibility = View.GONE
                        viewModelA.liveInfoDetail.value?.let {
                            it.sfId?.let {
                                viewModelA.closeShare(it)
                            }
                        }
                    })
                } else {
                    // Opening needs no confirmation; the switch and link row change at once and
                    // only the invite code is requested.
                    binding.switchShare.isSelected = true;
                    binding.shareLinkRoot.visibility = View.VISIBLE
                    liveEntity?.let { entity ->
                        viewModelA.loadInviteCode(LiveInfoEntityUtil.isLive(entity))
                    }
                }
            }
        }
    }

    private fun copyShareUrl() {
        // Needs both the detail and an entity; without an entity it returns before touching the
        // clipboard.
        if (liveInfo != null && mClipboard != null) {
            val entity = liveEntity ?: return
            val clip: ClipData
            // Live entries copy several lines: the link, a hashtag of teacher name plus the invite
            // text, the formatted name, and the formatted time range. Other entries copy the link
            // alone.
            if (LiveInfoEntityUtil.isLive(entity)) {
                clip = ClipData.newPlainText(
                    "livesharelink",
                    StringBuilder().append(liveInfo!!.inviteLink).append("\n")
                        .append("#${liveInfo?.tearcherName}${requireContext().getString(R.string.invite_live)}")
                        .append("\n")
                        .append(String.format(requireContext().getString(R.string.tag_live_name),liveInfo?.liveName)).append("\n")
                        .append(
                            String.format(
                                requireContext().getString(R.string.tag_live_time), TimeFormatUtil.getFormatShareTime(
                                    requireContext(),
                                    entity.getStartTime(), entity.getEndTime()
                                )
                            )
                        )
                )
            } else {
                clip = ClipData.newPlainText("livesharelink", liveInfo!!.inviteLink)
            }
            mClipboard!!.setPrimaryClip(clip)
            ToastUtil.showToastDialog(requireContext(), R.string.copy_succeed)
        }
    }

    private fun inviteShareInfo(type: Int) {
        if (LoginRespUtil.getUser() != null && liveInfo != null) {
            val `object` = JSONObject()
            `object`.put("type", type)

            // Treated as not live while no entity is stored, so the class-invite title and
            // description are used.
            val isLive = liveEntity?.let { LiveInfoEntityUtil.isLive(it) } ?: false
            if (isLive) {
                `object`.put("title", getString(R.string.invite_live))
                `object`.put("desc", getString(R.string.click_join_live))
            } else {
                `object`.put(
                    "title",
                    getString(R.string.format_join_class, LoginRespUtil.getUser()?.name.toString())
                )
                `object`.put("desc", getString(R.string.tip_join_class_by_code))
            }
            // Keys are added only when their values exist, so the payload may lack url.
            liveInfo?.inviteLink?.let {
                `object`.put("url", it)
            }
            liveInfo?.let {
                // An empty share image URL falls back to a fixed image path under the OEM server
                // address.
                if (TextUtils.isEmpty(it?.shareUrl)) {
                    `object`.put("imgUrl", BriretixProp.getOem_server() + "static/yxt/image/invite-wxshare.png")
                } else {
                    `object`.put("imgUrl", it?.shareUrl)
                }
            }

            // The handler receives a JSON array holding one share object, passed as a string.
            val jsonShareArray = JSONArray()
            jsonShareArray.put(`object`)
            val temp = jsonShareArray.toString()
            viewModelA.shareInfo(temp)
        }
    }

    private fun showInfo(liveInfoDetail: LiveInfoDetail?) {
        // Ignores a null detail and any update arriving while the fragment has no view.
        if (liveInfoDetail == null) return
        val v = view
        if (v != null) {
            binding.tvLiveName.text = liveInfoDetail.liveName
            binding.tvLiveDes.text = if (TextUtils.isEmpty(liveInfoDetail.liveDsc)) {
                v.context.getString(R.string.no_item)
            } else {
                // Only text containing both an opening and a closing paragraph tag goes through
                // StringUtil.getContent; if that yields an empty result, the no-item text is
                // shown.
                if (liveInfoDetail.liveDsc!!.contains("</p>")
                    && liveInfoDetail.liveDsc!!.contains("<p")
                ) {
                    val liveDes = StringUtil.getContent(liveInfoDetail.liveDsc)
                    if (TextUtils.isEmpty(liveDes)) v.context.getString(R.string.no_item) else liveDes
                } else {
                    liveInfoDetail.liveDsc
                }
            }
            binding.tvLiveTeacher.text = liveInfoDetail.tearcherName
            binding.tvClass.text = liveInfoDetail.groupNameList
            // The invite code and QR image follow each new detail.
            loadInViteCode()
        }
    }

    private fun canEnter(data: LiveInfoEntity): Boolean {
        val deltaTime: Long = (data.startTime - System.currentTimeMillis()) / 1000 / 60
        return if (LoginRespUtil.isStudent()) {
            deltaTime <= 5
        } else {
            deltaTime < 10
        }
    }

    private fun loadInViteCode() {
        liveInfo?.let {
            // Only shown when both the link and code are non-empty; otherwise earlier values stay
            // in place.
            if (!TextUtils.isEmpty(it.inviteLink) && !TextUtils.isEmpty(it.inviteCode)) {
                binding.tvInviteCode?.text = it.inviteCode
                binding.tvInviteLink?.text =  it.inviteLink
                // The QR bitmap is square, with its size in pixels converted from 125 dp for this
                // device.
                val dimens = Res.dp2px(
                    requireContext(), 125f
                )
                val bitmap: Bitmap? = QRCodeUtil.createQRCodeBitmap(
                    it.inviteLink,
                    dimens,
                    dimens
                )
                binding.ivInviteScanCode?.setImageBitmap(bitmap)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; dialog is null when the fragment is not shown as a dialog, and
        // then nothing changes.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared share info, so a later view of this dialog does not get the previous
        // share state replayed when it observes.
        viewModelA.mLiveShareInfo.value = null
    }
}
