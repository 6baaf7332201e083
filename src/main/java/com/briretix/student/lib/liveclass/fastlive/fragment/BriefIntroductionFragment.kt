/*
 * Shows a live class's introduction panel: title, schedule, teacher name, description, tags,
 * avatar, a status badge and an online-count label. The view model is taken from the hosting
 * activity, so this fragment reads the same state as the activity's other users of it. After the
 * view exists, five LiveData streams are bound to handlers that write into the binding. Live info
 * comes first and triggers a teacher-info request whose reply fills the avatar. Status changes and
 * count updates both set the count label's visibility, so whichever arrives last decides it.
 */
package com.briretix.student.lib.liveclass.fastlive.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.bumptech.glide.Glide
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentBriefIntroductionBinding
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.adapter.TeacherTagAdapter
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.util.picture.ImageUtil

class BriefIntroductionFragment : BaseFragment() {

    companion object {
        fun newInstance(): BriefIntroductionFragment {
            return BriefIntroductionFragment()
        }
    }

    private val _tag = "BriefIntroductionFragment"

    private lateinit var binding: FragmentBriefIntroductionBinding

    private lateinit var fastLiveViewModel: FastLiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to requireActivity() shares one FastLiveViewModel instance across the activity;
        // the fragment is already attached in onCreate, so requireActivity() has an activity to
        // return here.
        fastLiveViewModel = ViewModelProvider(requireActivity()).get(FastLiveViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBriefIntroductionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every handler reads binding, so observation starts only after onCreateView has assigned
        // it.
        observeLiveData()
    }


    private fun observeLiveData() {
        observe(fastLiveViewModel.liveInfoLiveData, ::handleLiveInfo)
        observe(fastLiveViewModel.teacherInfoLiveData, ::handleTeacherInfo)
        observe(fastLiveViewModel.liveStatusLiveData, ::handleLiveStatus)
        observe(fastLiveViewModel.onlineCountLiveData, ::handleOnlineNum)
        observe(fastLiveViewModel.showOnlineCountLiveData, ::handleShowOnlineNum)
    }

    internal fun handleShowOnlineNum(show: Boolean) {
        binding.tvOnlineNum.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A count update always makes the label visible, even after showOnlineCountLiveData sent
     * false; for example, false and then 12 leaves the label shown with 12 filled into
     * R.string.people.
     */
    internal fun handleOnlineNum(num: Int) {
        handleShowOnlineNum(true)
        binding.tvOnlineNum.text = getString(R.string.people, num)
    }

    internal fun handleLiveStatus(liveStatus: LiveStatus) {
        // Everything is hidden and the animation stopped first, so only the branch below decides
        // what shows; this also hides the count label on every status change.
        binding.tvOnlineNum.visibility = View.GONE
        binding.includeStatusLive.viewStatusLive.visibility = View.GONE
        binding.includeStatusReplay.viewStatusReplay.visibility = View.GONE
        binding.includeStatusInit.viewStatusInit.visibility = View.GONE
        (binding.includeStatusLive.titleIvLive.drawable as AnimationDrawable).stop()
        when (liveStatus) {
            LiveStatus.INIT -> {//未开始
                binding.includeStatusInit.viewStatusInit.visibility = View.VISIBLE
            }
            LiveStatus.PLAYING -> {//直播中
                binding.includeStatusLive.viewStatusLive.visibility = View.VISIBLE
                (binding.includeStatusLive.titleIvLive.drawable as AnimationDrawable).start()
            }
            // Pause reuses the live badge but leaves its animation stopped, and shows the count
            // only when the user is not a student.
            LiveStatus.PAUSE -> {//暂停
                if (!mainApplication.isStudent()) {
                    binding.tvOnlineNum.visibility = View.VISIBLE
                }
                binding.includeStatusLive.viewStatusLive.visibility = View.VISIBLE
            }
            LiveStatus.END -> {//回放
                binding.includeStatusReplay.viewStatusReplay.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun screenOrientation() {

    }

    /**
     * Only the first teacher is used; an empty list leaves the previous avatar in place.
     */
    internal fun handleTeacherInfo(getUserInfoResps: List<GetUserInfoResp>) {
        if (getUserInfoResps.isEmpty()) {
            return
        }
        val avatarUrl = getUserInfoResps[0].avatarUrl
        // Without a URL, an avatar bitmap is generated from the teacher's name on the theme's
        // circle background; both paths crop to a circle.
        if (avatarUrl != null) {
            val glideRequest = Glide.with(mContext)
                .load(ImageUtil.getRealImgUrl(avatarUrl))
                .circleCrop()
            glideRequest.into(binding.ivTeacherAvatar)
        } else {
            val bitmap = ImageUtil.createTextImage(
                getUserInfoResps[0].name,
                ThemeManager.ct.circleAvatarBg
            )
            val glideRequest = Glide.with(mContext)
                .load(bitmap)
                .circleCrop()
            glideRequest.into(binding.ivTeacherAvatar)
        }
    }

    internal fun handleLiveInfo(getLiveInfoResp: GetLiveInfoResp?) {
        if (getLiveInfoResp == null) {
            return
        }
        val teacherOrgName = getLiveInfoResp.liveInfo.teacherOrgName
        // The teacher id is whatever follows the last comma, e.g. "x,1024" gives 1024 and a
        // getTeacherInfo(1024) request; with no comma the whole string is parsed, and a
        // non-numeric result sends no request.
        val substringAfterLast = teacherOrgName.substringAfterLast(",")
        val teacherId = substringAfterLast.toIntOrNull()
        if (teacherId != null) {
            fastLiveViewModel.getTeacherInfo(teacherId)
        }
        binding.tvTitle.text = getLiveInfoResp.liveInfo.title
        // The range is also stored in the view model so other observers get it; the same range is
        // rebuilt below with the formatToEEE text in front.
        fastLiveViewModel.setLiveTimeRange(
            TimeFormatUtil.getTimeRange(
                getLiveInfoResp.liveInfo.beginTime,
                getLiveInfoResp.liveInfo.endTime
            )
        )
        binding.tvLiveTime.text =
            TimeFormatUtil.formatToEEE(getLiveInfoResp.liveInfo.beginTime) + " " + TimeFormatUtil.getTimeRange(
                getLiveInfoResp.liveInfo.beginTime,
                getLiveInfoResp.liveInfo.endTime
            )

        // Both detail views are hidden for every live info received.
        binding.tvContentDetail.visibility = View.GONE
        binding.tvTitleDetail.visibility = View.GONE

        binding.tvTeacherName.text = getLiveInfoResp.liveInfo.teacherName
        if (getLiveInfoResp.liveInfo.teacherShortDesc.isBlank()) {
            // INVISIBLE rather than GONE keeps the divider's space, so the views constrained to it
            // stay where they are.
            binding.divider.visibility = View.INVISIBLE
            binding.tvTeacherIntroduction.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
            binding.tvTeacherIntroduction.visibility = View.VISIBLE
            binding.tvTeacherIntroduction.text = getLiveInfoResp.liveInfo.teacherShortDesc
        }
        if (getLiveInfoResp.liveInfo.teacherTags.isNullOrEmpty()) {
            // With no tags, the name's bottomToTop constraint is cleared so it no longer sits
            // above the empty tag list; reassigning layoutParams applies the change.
            val layoutParams = binding.tvTeacherName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            binding.tvTeacherName.layoutParams = layoutParams
        } else {
            // Scrolling is disabled so the tags wrap into as many rows as they need inside the
            // parent instead of scrolling.
            val chipsLayoutManager =
                ChipsLayoutManager.newBuilder(mContext).setScrollingEnabled(false)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true)
                    .build()
            // A new adapter on each call means a repeated live info replaces the tags instead of
            // adding to the old list.
            val adapter = TeacherTagAdapter<String>(requireContext())
            binding.rvTeacherTag.layoutManager = chipsLayoutManager
            binding.rvTeacherTag.adapter = adapter
            adapter.addItems(getLiveInfoResp.liveInfo.teacherTags)
        }
    }
}
