/*
 * Shows a teacher's live classes as a paged list from ALiveClassViewModel, with pull-to-refresh,
 * an empty state when the total is 0, and a per-item dialog for copying links or invite codes,
 * switching sharing on or off, and deleting. While the fragment is resumed, a main-thread Handler
 * runs refreshRunnable every 30 seconds. Each tick reloads the data source if any loaded class has
 * ended; otherwise it redraws the list and refreshes live info. Reloads are also triggered by a
 * "refreshList" message on MyLiveDataBus, and class state is updated by LiveExitEvent on EventBus.
 * viewModelA and adapter are only assigned in onActivityCreated, so anything that reads them must
 * run after that.
 */
package cn.briretix.yxt.live.live.phone.teacher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.http.model.LiveShareInfoBean
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.model.event.LiveExitEvent
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.FragmentTeacherPhoneLiveclassBinding
import cn.briretix.yxt.live.live.phone.teacher.adapter.PhoneLiveClassAdapter
import cn.briretix.yxt.live.live.phone.teacher.dialog.TeacherLiveClassOperationDialog
import cn.briretix.yxt.live.live.vm.ALiveClassViewModel
import cn.briretix.yxt.util.TextStyleUtils
import cn.briretix.yxt.util.time.TimeFormatUtil
import cn.briretix.yxt.util.upime.UpimeParamsUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TPhoneLiveClassListFragment : BaseFragment() {
    private lateinit var binding: FragmentTeacherPhoneLiveclassBinding
    private lateinit var adapter: PhoneLiveClassAdapter
    lateinit var viewModelA: ALiveClassViewModel

    /**
     * Holds the dialog from the latest "more" click, so that the asynchronous mLiveShareInfo
     * observer can update its share switch once the query answers.
     */
    var mLiveClassDialog: TeacherLiveClassOperationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherPhoneLiveclassBinding.inflate(inflater, container, false)
        // Paired with the unregister call in onDestroyView, so the listener lives exactly as long
        // as the view.
        EventBus.getDefault().register(mEventListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value posted under "refreshList" invalidates the data source. Because the observer
        // is bound to viewLifecycleOwner, it stops once the view is destroyed.
        MyLiveDataBus.get().with("refreshList", String::class.java)
            .observe(viewLifecycleOwner
            ) {
                refreshData()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelA = ViewModelProvider(this).get(ALiveClassViewModel::class.java)

        adapter = PhoneLiveClassAdapter()
        // Only the enter button or the card container opens the class; null entities and other
        // views are ignored. The clicked view is then passed to ViewUtil.disallowClick.
        adapter.setOnItemClickListener { view: View, liveEntity: LiveInfoEntity? ->
            val id = liveEntity?.id
            if (liveEntity == null) {
                return@setOnItemClickListener
            }
            when (view.id) {
                R.id.tvEnterClass, R.id.cdContainer -> {
                    viewModelA.enterLiveClass(this, liveEntity)
                    ViewUtil.disallowClick(view)
                }
                else -> {}
            }
        }
        adapter.setOnItemMoreClickListener { view: View, liveEntity: LiveInfoEntity? ->
            if (liveEntity == null) {
                return@setOnItemMoreClickListener
            }
            // A live entity gets a dialog height of 204 and triggers a share-info query, whose
            // result switches sharing on or off through the mLiveShareInfo observer. Any other
            // entity gets height 154 and loads the invite right away.
            mLiveClassDialog = TeacherLiveClassOperationDialog(context, liveEntity)
            if (LiveInfoEntityUtil.isLive(liveEntity)) {
                mLiveClassDialog?.setLocationAndHeight(204)
                viewModelA.onSelectLiveInfo(liveEntity)
                viewModelA.queryLiveShareInfo(liveEntity.id.toString())
            } else {
                mLiveClassDialog?.setLocationAndHeight(154)
                mLiveClassDialog?.loadInvite()
            }
            mLiveClassDialog?.setOnListener { view ->
                if (view.id == R.id.ll_link) {
                    // Copies only when the dialog has an invite link; copyShareUrl also returns
                    // early on an empty string.
                    mLiveClassDialog?.inviteLink?.let { copyShareUrl(liveEntity, it) }
                    mLiveClassDialog?.dismiss()
                } else if (view.id == R.id.ll_invitecode) {
                    mLiveClassDialog?.inviteCode?.let { inviteShareCode(it) }
                    mLiveClassDialog?.dismiss()
                } else if (view.id == R.id.ll_delete) {
                    // If removal is not allowed, the error message is shown, or nothing happens
                    // when there is none. Otherwise the entity is marked for deletion in the view
                    // model, and the confirm dialog then finishes or cancels that deletion.
                    if (!LiveInfoEntityUtil.canRemove(liveEntity)) {
                        val msg = LiveInfoEntityUtil.getRemoveErrorMsg(liveEntity)
                        if (msg == null) return@setOnListener
                        DialogUtil.showConfirmDialog(requireContext(), msg)
                    } else {
                        viewModelA.willdelteLiveInfo(liveEntity)
                        showDeleteLiveConfirmDialog(requireContext(), liveEntity.mediaType)
                    }
                    mLiveClassDialog?.dismiss()
                } else if (view.id == R.id.switch_share) {
                    // A selected switch means sharing is on. Turning it off needs confirmation and
                    // closes sharing by sfId. Turning it on updates the dialog at once and reloads
                    // the invite.
                    if (view.isSelected) {
                        DialogUtil.showSimpleDialog(
                            requireContext(),
                            R.string.dialog_title_close_share,
                            R.string.tip_close_share,
                            R.string.commonui_cancel,
                            {},
                            R.string.commonui_ok
                        ) {
                            mLiveClassDialog?.setSwitchShare(false)
                            mLiveClassDialog?.setShareUrlVisible(false)
                            mLiveClassDialog?.sfId?.let { viewModelA.closeShare(it) }
                        }
                    } else {
                        mLiveClassDialog?.setSwitchShare(true)
                        mLiveClassDialog?.setShareUrlVisible(true)
                        mLiveClassDialog?.loadInvite()
                    }
                }
            }

        }

        binding.rvClassList.adapter = adapter
        val manager = GridLayoutManager(context, 1)

        binding.rvClassList.layoutManager = manager
        binding.refreshLayout.setOnRefreshListener {
            viewModelA.invalidateDataSource()
        }
        // Every new paged list cancels the pending tick and restarts the 30-second countdown, so
        // ticks are timed from the latest data and never run in two chains.
        viewModelA.liveInfo.observe(
            viewLifecycleOwner
        ) { liveEntityPagedList: PagedList<LiveInfoEntity>? ->
            cancleRefresh()
            adapter.submitList(liveEntityPagedList)
            startRefresh()
        }

        // Hides the pull-to-refresh spinner once loading reports false.
        viewModelA.isLoading().observe(
            viewLifecycleOwner
        ) { loading: Boolean ->
            if (!loading && binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing = false
        }
        viewModelA.total.observe(viewLifecycleOwner) { total: Int ->
            updateTotalClassCount(total)
            if (total == 0) {
                binding.stateLayout.showEmpty(R.string.empty_liveclass_list)
            } else {
                binding.stateLayout.showContent()
            }
        }
        // Shows a count of 0 until the first total arrives.
        updateTotalClassCount(0)
        // Non-empty share info is shared once and then cleared. This stops LiveData from
        // redelivering the same value to a new observer and sharing it again.
        viewModelA.shareInfo.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) return@observe
            share(it)
            viewModelA.clearShareInfo()
        }
        // Sharing counts as on only when sfId is non-empty; a null bean turns the switch and the
        // URL off.
        viewModelA.mLiveShareInfo.observe(viewLifecycleOwner) { shareInfo: LiveShareInfoBean? ->
            val switchState = !TextUtils.isEmpty(
                shareInfo?.sfId
            )
            mLiveClassDialog?.setSwitchShare(switchState)
            mLiveClassDialog?.setShareUrlVisible(switchState)
            if (switchState) {
                mLiveClassDialog?.loadInvite()
            }
        }
    }

    fun refreshData() {
        viewModelA.invalidateDataSource()
    }

    fun cancleRefresh() {
        // Every startRefresh call site cancels first, so at most one tick chain stays queued.
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    override fun onResume() {
        cancleRefresh()
        super.onResume()
        // Resuming waits the full DELAY before the first tick instead of running at once.
        startRefresh(false)
    }

    override fun onPause() {
        // Stops ticking while the fragment is not in the foreground.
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


    /**
     * With immute true the tick is posted with 0 delay; otherwise it waits DELAY, which is 30000
     * ms.
     */
    fun startRefresh(immute: Boolean = false) {
        val delay = if (immute) 0L else DELAY;
        handler.postDelayed(refreshRunnable, delay)
    }

    // Reloads the list once any class has ended, otherwise refreshes the live info periodically
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // Returns without rescheduling on an empty list; ticking resumes only with the next
            // submitted list or onResume.
            if (adapter.currentList == null || adapter.itemCount <= 0) {
                return
            }
            var hasDoinEnd = false
            // Scans every loaded item. If any has ended, the list reloads, and the new list
            // restarts the timer through the liveInfo observer. Otherwise the tick redraws,
            // refreshes live info and reposts itself.
            for (entity in adapter.currentList!!) {
                if (entity.isEnd) {
                    hasDoinEnd = true
                }
            }
            if (hasDoinEnd) {
                viewModelA.invalidateDataSource()
            } else {
                adapter.notifyDataSetChanged()
                viewModelA.reshrehLiveInfo()
                handler.postDelayed(this, DELAY)
            }
        }
    }

    private fun updateTotalClassCount(totalCount: Int) {
        // Formats the count into total_lessons, then styles the text with class_number_color.
        val html = getString(R.string.total_lessons, totalCount)
        binding.tvClassCount.text = TextStyleUtils.setRichText(
            context,
            html,
            R.color.class_number_color
        )
    }

    private val mEventListener: Any = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            // Only exit codes 1 and 3 update the state of the class with the event's meetingId;
            // all other codes are ignored.
            if (1 == event.exitCode || 3 == event.exitCode) {
                viewModelA.updateLiveClassState(event.meetingId)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * An empty code is ignored. Otherwise the code is copied as plain text with a null label and a
     * toast is shown; any exception is swallowed, so a failure shows nothing.
     */
    private fun inviteShareCode(inviteCode: String) {
        if (TextUtils.isEmpty(inviteCode)) {
            return
        }
        try {
            val systemService: ClipboardManager =
                (context!!.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
            systemService.primaryClip = ClipData.newPlainText(null, inviteCode)
            ToastUtil.showToastDialog(context, R.string.liveclass_op_copycode_tips)

        } catch (e: Exception) {
        }
    }

    /**
     * For a live entity the clip has four lines: the link, "#" plus the teacher name and
     * invite_live, the topic line, and the time line. Any other entity copies only the link.
     * Exceptions are swallowed and the toast is skipped.
     */
    private fun copyShareUrl(liveEntity: LiveInfoEntity, link: String) {
        if (TextUtils.isEmpty(link)) {
            return
        }
        try {
            val systemService: ClipboardManager = requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData: ClipData
            if (LiveInfoEntityUtil.isLive(liveEntity)) {
                val shareContent = StringBuilder()
                shareContent.append(link)
                shareContent.append("\n")
                shareContent.append(
                    "#" + liveEntity.teacherName + requireContext()
                        .getString(R.string.invite_live)
                )
                shareContent.append("\n")
                shareContent.append(
                    String.format(
                        requireContext().getString(R.string.tag_live_name),
                        liveEntity.topic
                    )
                )
                shareContent.append("\n")
                shareContent.append(
                    String.format(
                        requireContext().getString(R.string.tag_live_time),
                        TimeFormatUtil.getFormatShareTime(
                            requireContext(),
                            liveEntity.startTime,
                            liveEntity.endTime
                        )
                    )
                )
                mClipData = ClipData.newPlainText(
                    "livesharelink",
                    shareContent
                )
            } else {
                mClipData = ClipData.newPlainText(
                    "livesharelink",
                    link
                )
            }
            systemService.primaryClip = mClipData
            ToastUtil.showToastDialog(requireContext(), R.string.liveclass_op_copylink_tips)

        } catch (e: Exception) {
        }
    }

    /**
     * Passes the word list to styleUpime and does nothing when that is null.
     */
    private fun updateShieldWords(data: MutableList<String>) {
        val upime = UpimeParamsUtil.instance.styleUpime
        upime?.updateProhibitedWords(data)
    }


    fun showDeleteLiveConfirmDialog(context: Context, mediaType: Int?) {
        var tip: String? = null;
        // mediaType is tested as bit flags. A null value, or one with the LIVE bit set, gets the
        // dialog_delete_live text; any other value gets remove_class.
        if (mediaType == null || mediaType and TLiveClassMediaType.LIVE.value != 0) {
            tip = context.getString(R.string.dialog_delete_live)
        } else {
            tip = context.getString(R.string.remove_class)
        }
        // Cancel clears the pending deletion and OK deletes it. Both act on the entity marked
        // earlier by willdelteLiveInfo.
        DialogUtil.showSimpleDialog(
            context,
            context.getString(R.string.delete_liveclass), tip,
            context.getString(R.string.commonui_cancel), leftClickListener = {
                viewModelA.cancleDelete()
            },
            context.getString(R.string.commonui_ok), rightClickListener = {
                viewModelA.deleteLive()
            })
    }

    companion object {
        /**
         * The refresh period in milliseconds, which is 30 seconds.
         */
        const val DELAY = 30000L;
    }
}
