/*
 * Shows the live classes from ALiveClassViewModel as a three-column grid, lets the user enter,
 * delete or inspect a class, and shows the total class count. A Handler timer redraws or reloads
 * the list every 30 seconds while the fragment is resumed. Each new list emission cancels the
 * timer and starts it again, and onPause and onDestroyView stop it. EventBus exit events and a
 * "refreshList" bus message also update or reload the data. Entering a class registers a WebView
 * callback that adds a JavaScript bridge named "upimeNative_" to a WebView when it is ready and
 * removes it when the WebView closes.
 */
package com.briretix.student.lib.liveclass.pad.live

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.briretix.sdknative.IWebviewCallback
import cn.briretix.sdknative.SdkNative
import cn.briretix.yxt.commonui.util.view.ViewUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentLiveclasslistBinding
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import com.briretix.student.lib.liveclass.pad.tearcher.live.DeleteLiveFragment
import com.briretix.student.lib.liveclass.pad.tearcher.live.TimeTableActivity
import com.briretix.student.lib.model.event.LiveExitEvent
import com.briretix.student.lib.p403.RecordJavaScriptInterface
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ALiveClassListFragment : BaseFragment() {
    private lateinit var binding: FragmentLiveclasslistBinding
    private lateinit var viewModelA: ALiveClassViewModel
    private lateinit var listAdapterA: ALiveClassListAdapter
    /**
     * Bound to the looper of the thread that constructs the fragment; only refreshRunnable is
     * posted to it.
     */
    private val handler = Handler()

    companion object {
        // Timer period in milliseconds: 30000 is 30 seconds between automatic refreshes.
        const val DELAY = 30000L

        @JvmStatic
        fun newInstance(): ALiveClassListFragment {
            return ALiveClassListFragment()
        }
    }

    override fun getName(): String {
        return "实时课堂"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveclasslistBinding.inflate(inflater, container, false)
        // EventBus finds the @Subscribe method of mEventListener by reflection; it is unregistered
        // in onDestroyView, so exit events are handled only while the view exists.
        EventBus.getDefault().register(mEventListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTimeTable.setOnClickListener {
            if (context != null) {
                startActivity(Intent(context, TimeTableActivity::class.java))
                activity?.overridePendingTransition(R.anim.pageup_enter, R.anim.pageup_exit);
            }
        }
        // The payload is ignored; any message on "refreshList" reloads the list, and observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        MyLiveDataBus.get().with("refreshList", String::class.java)
            .observe(viewLifecycleOwner) {
                refreshData()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this), so the instance outlives
        // configuration changes.
        viewModelA = ViewModelProvider(this)[ALiveClassViewModel::class.java]
        listAdapterA = ALiveClassListAdapter()
        listAdapterA.setOnItemClickListener { view, item ->
            if (item?.id != null) {
                when (view.id) {
                    R.id.cdContainer, R.id.tvEnterClass -> {
                        // After entry is requested, the WebView callback is registered and the
                        // clicked view is passed to ViewUtil.disallowClick.
                        viewModelA.enterLiveClass(this, item)
                        addWebviewCallback()
                        ViewUtil.disallowClick(view)
                    }

                    R.id.ivDelete -> {
                        // When removal is refused, a tip dialog shows the reason; if there is no
                        // reason text, the click is silently dropped.
                        if (!LiveInfoEntityUtil.canRemove(item)) {
                            var msg = LiveInfoEntityUtil.getRemoveErrorMsg(item)
                            if (TextUtils.isEmpty(msg)) {
                                return@setOnItemClickListener
                            }
                            TipsDialogFragment.newInstance(msg)
                                .show(childFragmentManager, "removeMsg")
                            return@setOnItemClickListener
                        }
                        // The item is stored in the view model before the confirmation dialog
                        // opens; the dialog itself receives only the media type.
                        viewModelA.willdelteLiveInfo(item)
                        DeleteLiveFragment.newInstance(item.mediaType)
                            .show(childFragmentManager, "deleteliveInfo")
                    }

                    R.id.llDetail -> {
                        // The dialog is created without arguments, so the selected item is handed
                        // over through the view model first.
                        viewModelA.onSelectLiveInfo(item)
                        ALiveInfoFragment.newInstance()
                            .show(childFragmentManager, "liveinfo")
                    }
                }
            }
        }
        binding.rvClassList.adapter = listAdapterA
        binding.rvClassList.layoutManager = GridLayoutManager(context, 3)// 设置一行显示3条数据的网格布局
        // Pull-to-refresh only invalidates the source; the spinner is cleared by the isLoading
        // observer once loading reports false.
        binding.refreshLayout.setOnRefreshListener {
            viewModelA.invalidateDataSource();
        }
        viewModelA.getLiveInfo().observe(viewLifecycleOwner) {
            // Cancelling before posting keeps a single pending timer, so every new list waits a
            // full 30 seconds before the next automatic refresh.
            cancleRefresh()
            listAdapterA.submitList(it)
            startRefresh()
        }
        viewModelA.isLoading().observe(viewLifecycleOwner) {
            if (!it) {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
        viewModelA.getTotal().observe(viewLifecycleOwner) {
            updateTotalClassCount(it)
            // A total of 0 switches to the empty state; any other total shows the list content.
            if (it == 0) {
                binding.stateLayout.showEmpty(R.string.empty_liveclass_list)
            } else {
                binding.stateLayout.showContent()
            }
        }

        // Shows a count of 0 until the first total arrives.
        updateTotalClassCount(0)
        viewModelA.getShareInfo().observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            // The share info is cleared after use, so the same value is not shared again when the
            // observer fires later.
            share(it)
            viewModelA.clearShareInfo();
        }
    }

    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            // Exit codes 1 and 3 both update that meeting's state and redraw the whole list; other
            // codes are ignored.
            if (1 == event.exitCode) {
                viewModelA.updateLiveClassState(event.meetingId)
                listAdapterA.notifyDataSetChanged()
            } else if (3 == event.exitCode) {
                viewModelA.updateLiveClassState(event.meetingId)
                listAdapterA.notifyDataSetChanged()
            }
        }
    }

    fun refreshData() {
        viewModelA.invalidateDataSource()
    }

    private var PERMISSION_RECORD = 0

    override fun onResume() {
        // 在 onResume 先停止定时器，再重新开启定时器
        cancleRefresh()
        super.onResume()
        startRefresh()
    }

    override fun onPause() {
        //pause的时候停止定时器
        cancleRefresh()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        //无用的定时器，不用跑
        cancleRefresh()
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        SdkNative.getInstance().removeWebviewCallback(webviewCallback)
        super.onDestroy()
    }

    fun cancleRefresh() {
        // Removes every pending post of this runnable from the handler.
        handler.removeCallbacks(refreshRunnable)
    }

    fun startRefresh(immute: Boolean = false) {
        // Passing true runs the refresh at once with a 0 ms delay; the default waits DELAY.
        handler.postDelayed(refreshRunnable, if (immute) 0 else DELAY)
    }

    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // When the list is empty, the runnable returns without reposting itself; the timer
            // starts again only on a new list emission or in onResume.
            val list = listAdapterA.currentList ?: return
            val count = listAdapterA.itemCount
            //没有显示项时不刷新
            if (count <= 0) {
                return
            }
            // If any class has ended, the whole source is reloaded and the timer is not reposted
            // here, because the observer restarts it when the reloaded list arrives.
            val isNeedToRemoveMessage = list.any { it.isEnd() == true }
            if (isNeedToRemoveMessage) {
                //有已结束的课程，重新加载列表
                viewModelA.invalidateDataSource()
            } else {
                //不需要重新加载列表，只刷新显示并更新课程信息
                listAdapterA.notifyDataSetChanged()
                // Otherwise the rows are redrawn, the class info is refreshed, and the runnable
                // reposts itself for another 30 seconds.
                viewModelA.reshrehLiveInfo()
                //重启定时器
                handler.postDelayed(this, DELAY)
            }
        }
    }

    private fun updateTotalClassCount(totalCount: Int) {
        var total = getString(R.string.total_lessons, totalCount)
        val countNumberStr = totalCount.toString()
        // first and end bound the count digits in the formatted text: for a count of 12 found at
        // index 3, first is 3 and end is 5. If the digits are absent, first is -1.
        val lastIndex = total.indexOf(countNumberStr)
        var first = lastIndex.toInt()
        var end = first.toInt() + countNumberStr.length
        // The builder gets no spans, so the text appears exactly as formatted.
        val spanString = SpannableStringBuilder(total)
        binding.tvClassCount.setText(spanString)
    }

    fun addWebviewCallback() {
        MainApplication.getApplication()?.styleUpime?.addWebviewCallback(webviewCallback)
    }

    private val webviewCallback = object : IWebviewCallback {
        @SuppressLint("JavascriptInterface")
        override fun onWebviewReady(webview: WebView) {
            // Pages may use file and content URLs, but pages loaded from file URLs cannot reach
            // other file URLs or other origins.
            webview.settings?.allowFileAccess = true
            webview.settings?.allowContentAccess = true
            webview.settings?.allowFileAccessFromFileURLs = false
            webview.settings?.allowUniversalAccessFromFileURLs = false
            // requireActivity throws if the fragment is detached when a WebView becomes ready;
            // PERMISSION_RECORD (0) is passed through unchanged.
            webview.addJavascriptInterface(
                RecordJavaScriptInterface(
                    requireActivity(),
                    webview,
                    PERMISSION_RECORD
                ), "upimeNative_"
            )
        }

        override fun onWebviewClose(webview: WebView) {
            // Removes the bridge under the same name it was added with.
            webview.removeJavascriptInterface("upimeNative_")
        }
    }

    private fun updateShieldWords(data: List<String>) {
        // Passes the word list to styleUpime.updateProhibitedWords.
        MainApplication.getApplication().styleUpime.updateProhibitedWords(data);
    }

}
