/*
 * Shows a teacher's live classes in a one-column list on a phone, lets the teacher enter a class
 * or open a per-item operation dialog, and keeps the list fresh. ALiveClassViewModel supplies the
 * list, total, loading, share-link and share-state data, and each one is observed in
 * onActivityCreated. A Handler re-runs refreshRunnable every 30 seconds: a new list cancels it and
 * posts it again, onResume restarts it, and onPause and onDestroyView cancel it. Pull-to-refresh,
 * the "refreshList" bus message and ended items all reload through invalidateDataSource. EventBus
 * registration in onCreateView is paired with unregistration in onDestroyView.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.TextStyleUtils
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentTeacherPhoneLiveclassBinding
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import com.briretix.student.lib.liveclass.pad.live.ALiveClassListFragment
import com.briretix.student.lib.liveclass.pad.live.ALiveClassViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.live.DeleteLiveFragment
import com.briretix.student.lib.liveclass.phone.teacher.adapter.PhoneLiveClassAdapter
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherLiveClassOperationDialog
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.event.LiveExitEvent
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneLiveClassListFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PhoneLiveClassListFragment()

        /**
         * Refresh period in milliseconds for Handler.postDelayed: 30 * 1000 = 30,000 ms, which is
         * 30 seconds.
         */
        const val DELAY = 30 * 1000L
    }


    private val handler = Handler()
    private lateinit var binding: FragmentTeacherPhoneLiveclassBinding

    private lateinit var adapter: PhoneLiveClassAdapter

    internal lateinit var viewModelA: ALiveClassViewModel

    /**
     * Holds the most recently opened operation dialog, so the share-info observers can update it
     * after an asynchronous query returns; it stays null until the first "more" tap.
     */
    internal var mLiveClassDialog: TeacherLiveClassOperationDialog? = null

    /**
     * Periodic tick. It stops without posting itself again when the list is null or empty, or when
     * any item reports isEnd. In that last case it reloads the whole data source, and the new list
     * posted by that reload restarts the timer through the getLiveInfo observer. Otherwise it
     * redraws the items and asks the view model to refresh live info, then schedules itself 30
     * seconds later.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            val currList = adapter.currentList ?: return

            if (adapter.itemCount <= 0) {
                return
            }

            var isHaveLiving = false

            currList.forEach {
                if (it.isEnd) {
                    isHaveLiving = true
                }
            }

            // One ended item is enough to reload the whole list instead of only redrawing it.
            if (isHaveLiving) {
                viewModelA.invalidateDataSource()
                return
            }

            adapter.notifyDataSetChanged()

            viewModelA.reshrehLiveInfo()

            handler.postDelayed(this, DELAY)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTeacherPhoneLiveclassBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so LiveExitEvent is only handled
        // while the view exists.
        EventBus.getDefault().register(mEventListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any String posted to the "refreshList" key reloads the list; the observer is tied to the
        // view lifecycle, so it stops with the view.
        MyLiveDataBus.get().with("refreshList", String::class.java)
                .observe(viewLifecycleOwner, Observer {
                    refreshData()
                })
    }

    fun refreshData() {
        viewModelA.invalidateDataSource()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewModelA and adapter are lateinit and first assigned here; onResume, the runnable and
        // the event listener all depend on them being set by now.
        viewModelA = ViewModelProvider(this).get(ALiveClassViewModel::class.java)

        adapter = PhoneLiveClassAdapter()
        // Only taps on the card container or the enter-class button open the class; other views in
        // the row are ignored here. ViewUtil.disallowClick is then applied to the tapped view.
        adapter.onItemClickListener = { view, item ->
            item?.id
            item?.let {
                if (view.id == R.id.cdContainer || view.id == R.id.tvEnterClass) {
                    viewModelA.enterLiveClass(this, it)
                    ViewUtil.disallowClick(view)
                }
            }
        }

        // Builds a fresh operation dialog for the tapped item. For a live item it passes 204 to
        // setLocationAndHeight, selects the item and queries its share info by id, and the answer
        // arrives through the mLiveShareInfo observer. Otherwise it passes 154 and loads the
        // invite data at once.
        adapter.onItemMoreClickListener = { view, item ->
            if (item != null) {
                mLiveClassDialog = TeacherLiveClassOperationDialog(mContext, item)
                if (LiveInfoEntityUtil.isLive(item)) {
                    mLiveClassDialog?.setLocationAndHeight(204)
                    viewModelA.onSelectLiveInfo(item)
                    viewModelA.queryLiveShareInfo("${item.id}")
                } else {
                    mLiveClassDialog?.setLocationAndHeight(154)
                    mLiveClassDialog?.loadInvite()
                }
                mLiveClassDialog?.setOnListener { clickedView ->
                    when (clickedView.id) {
                        R.id.ll_delete -> {
                            // When removal is refused with an empty error message, the early
                            // return also skips the dismiss below, so the operation dialog stays
                            // open.
                            if (!LiveInfoEntityUtil.canRemove(item)) {
                                val removeMsg = LiveInfoEntityUtil.getRemoveErrorMsg(item)
                                if (TextUtils.isEmpty(removeMsg)) {
                                    return@setOnListener
                                }
                                val dialog = TipsDialogFragment.newInstance(removeMsg)
                                dialog.show(childFragmentManager, "removeMsg")
                            } else {
                                // The item is handed to the view model before the confirmation
                                // dialog is shown, so the view model knows which entry to delete.
                                viewModelA.willdelteLiveInfo(item)
                                val dialog = DeleteLiveFragment.newInstance(item.getMediaType())
                                dialog.show(childFragmentManager, "deleteliveInfo")
                            }
                            mLiveClassDialog?.dismiss()
                        }
                        R.id.ll_invitecode -> {
                            mLiveClassDialog?.getInviteCode()?.let { inviteCode ->
                                inviteShareCode(inviteCode)
                            }
                            mLiveClassDialog?.dismiss()
                        }
                        R.id.ll_link -> {
                            mLiveClassDialog?.getInviteLink()?.let { link ->
                                copyShareUrl(item, link)
                            }
                            mLiveClassDialog?.dismiss()
                        }
                        R.id.switch_share -> {
                            // isSelected reflects the current switch state. Turning sharing off
                            // needs confirmation and only then updates the dialog and calls
                            // closeShare with the dialog's sfId. Turning it on updates the dialog
                            // directly and reloads the invite data, with no confirmation.
                            clickedView.isSelected.apply {
                                if (this) {
                                    DialogUtil.showSimpleDialog(requireContext(),
                                        R.string.dialog_title_close_share, R.string.tip_close_share,
                                        R.string.commonui_cancel, {}, R.string.commonui_ok, {
                                            mLiveClassDialog?.setSwitchShare(false)
                                            mLiveClassDialog?.setShareUrlVisible(false)

                                            mLiveClassDialog?.getSfId()?.let { sfId ->
                                                viewModelA.closeShare(sfId)
                                            }
                                        })
                                } else {
                                    mLiveClassDialog?.setSwitchShare(true)
                                    mLiveClassDialog?.setShareUrlVisible(true)

                                    mLiveClassDialog?.loadInvite()
                                }
                            }
                        }
                    }
                }
            }

        }

        binding.rvClassList.adapter = adapter
        binding.rvClassList.layoutManager = GridLayoutManager(getContext(), 1)
        binding.refreshLayout.setOnRefreshListener {
            viewModelA.invalidateDataSource()
        }

        // Each new list cancels any pending tick before submitting and schedules a new one 30
        // seconds later, so only one refresh is ever pending.
        viewModelA.getLiveInfo().observe(viewLifecycleOwner) {
            cancleRefresh()
            adapter.submitList(it)
            startRefresh()
        }

        // Stops the pull-to-refresh spinner once loading ends; the spinner is left alone while
        // loading is still true.
        viewModelA.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false

                }
            }
        }

        // A total of 0 switches the state layout to the empty message; any other value shows the
        // list.
        viewModelA.getTotal().observe(viewLifecycleOwner) {
            updateTotalClassCount(it)

            if (0 == it) {
                binding.stateLayout.showEmpty(R.string.empty_liveclass_list)
            } else {
                binding.stateLayout.showContent()
            }
        }
        // Shows a count of 0 before the first total arrives.
        updateTotalClassCount(0)

        // Empty values are ignored. After a link is passed to share, the value is cleared so that
        // the latest value LiveData hands to a new observer cannot trigger the same share again.
        viewModelA.getShareInfo().observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            share(it)
            viewModelA.clearShareInfo()
        }

        // Sharing counts as on when the returned info has a non-empty sfId; a null info counts as
        // off. Both the switch and the link row follow that state, and invite data is only loaded
        // when sharing is on.
        viewModelA.mLiveShareInfo.observe(viewLifecycleOwner) {
            val share = !TextUtils.isEmpty(it?.sfId)
            mLiveClassDialog?.setSwitchShare(share)
            mLiveClassDialog?.setShareUrlVisible(share)

            if (share) {
                mLiveClassDialog?.loadInvite()
            }
        }
    }

    private val mEventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            // Only exit codes 1 and 3 update the class state for the event's meeting id and redraw
            // the list; other codes are ignored.
            if (1 == event.getExitCode() || 3 == event.getExitCode()) {
                viewModelA.updateLiveClassState(event.meetingId)
                adapter.notifyDataSetChanged()
            }
        }

    }

    override fun onResume() {
        // Cancels first so that resuming never leaves two pending ticks; the restart waits the
        // full 30 seconds rather than running at once.
        cancleRefresh()
        super.onResume()
        startRefresh(false)
    }

    override fun onPause() {
        cancleRefresh()
        super.onPause()
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        cancleRefresh()
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun cancleRefresh() {
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * immute = true posts the tick with no delay; the default waits DELAY.
     */
    fun startRefresh(immute: Boolean = false) {
        val delay = if (immute) {
            0L
        } else {
            DELAY
        }
        handler.postDelayed(refreshRunnable, delay)
    }

    private fun updateTotalClassCount(totalCount: Int) {
        // Fills the total_lessons string with the count and styles it with class_number_color
        // through TextStyleUtils.
        val info = getString(R.string.total_lessons, totalCount)
        binding.tvClassCount.text = TextStyleUtils.setRichText(mContext,
            info,
            R.color.class_number_color)
    }


    /**
     * Copies the invite code to the clipboard with no label and shows a confirmation toast. An
     * empty code returns early, and any exception is caught, in which case no toast appears.
     */
    private fun inviteShareCode(inviteCode: String) {
        if (TextUtils.isEmpty(inviteCode)) {
            return
        }
        inviteCode?.let {
            try {
                val clipboardManager =
                    getContext()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, inviteCode))
                ToastUtil.showToastDialog(getContext(),
                    R.string.liveclass_op_copycode_tips)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null entity or an empty link copies nothing. For a live item the copied text has four
     * lines: the link; "#" with the teacher name and the invite_live text; the topic in
     * tag_live_name; and the start and end time formatted by TimeFormatUtil. For any other item
     * only the link is copied. A toast confirms the copy, and any exception skips it.
     */
    private fun copyShareUrl(liveEntity: LiveInfoEntity?, link: String) {
        if (liveEntity == null) return

        if (TextUtils.isEmpty(link)) {
            return
        }
        try {
            // 获取系统剪贴板
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            var clipData: ClipData? = null

            if (LiveInfoEntityUtil.isLive(liveEntity)) {
                clipData = ClipData.newPlainText("livesharelink",
                    "$link\n" + "#" + liveEntity.teacherName + requireContext().getString(R.string.invite_live)
                        + "\n" + String.format(requireContext().getString(R.string.tag_live_name),
                        liveEntity.topic) + "\n" + String.format(requireContext().getString(R.string.tag_live_time),
                        TimeFormatUtil.getFormatShareTime(requireContext(),
                            liveEntity.startTime,
                            liveEntity.endTime)))

            } else {
                clipData = ClipData.newPlainText("livesharelink", link)
            }

            clipboard.setPrimaryClip(clipData)
            ToastUtil.showToastDialog(requireContext(),
                R.string.liveclass_op_copylink_tips)
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the given word list to the application's style component through
     * updateProhibitedWords.
     */
    private fun updateShieldWords(data: List<String>) {
        MainApplication.getApplication().getStyleUpime().updateProhibitedWords(data)
    }

}
