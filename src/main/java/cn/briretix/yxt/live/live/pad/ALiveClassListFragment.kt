/*
 * Shows live classes in a three-column grid fed by ALiveClassViewModel, and sends item taps to the
 * detail, enter-class or delete flows. While the screen is resumed, a Handler runs refreshRunnable
 * every DELAY ms. Each new list from the view model cancels the pending run and schedules a fresh
 * one. The "refreshList" bus key, EventBus events and pull-to-refresh reload the data or update
 * class state. Entering a class adds a webview callback that installs a JavaScript interface when
 * a webview is ready and removes it on close; onDestroy asks SdkNative to drop that callback.
 */
package cn.briretix.yxt.live.live.pad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cn.briretix.sdknative.IWebviewCallback
import cn.briretix.sdknative.SdkNative
import cn.briretix.yxt.base.RecordJavaScriptInterface
import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import cn.briretix.yxt.base.mimesetting.timetable.TimeTableActivity
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.model.liveclass.event.LiveClassListRefreshEvent
import com.briretix.student.lib.model.event.LiveExitEvent
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.FragmentLiveclasslistBinding
import cn.briretix.yxt.live.live.vm.ALiveClassViewModel
import cn.briretix.yxt.util.upime.UpimeParamsUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ALiveClassListFragment : BaseFragment() {

    companion object {
        /**
         * Delay in milliseconds between periodic refreshes, i.e. 30 seconds.
         */
        const val DELAY: Long = 30000

        @JvmStatic
        fun newInstance() = ALiveClassListFragment()
    }

    private lateinit var binding: FragmentLiveclasslistBinding

    private lateinit var listAdapterA: ALiveClassListAdapter

    private lateinit var viewModelA: ALiveClassViewModel

    /**
     * Handler on the constructing thread's looper; refreshRunnable is posted here, so
     * cancleRefresh must run before the view or adapter goes away.
     */
    private val handler = Handler()

    /**
     * Reschedules itself only when no listed class has ended; otherwise it reloads and stops, and
     * the liveInfo observer restarts the timer once the new list arrives.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // On an empty or missing list it returns without reposting, so polling pauses until
            // the next list is submitted.
            if (listAdapterA.currentList == null || listAdapterA.itemCount <= 0) {
                return
            }

            // Reload the whole list once any class has ended, otherwise refresh and reschedule
            var isRefresh = false
            val models: MutableList<LiveInfoEntity> = listAdapterA.currentList!!
            for (liveInfoEntity in models) {
                if (liveInfoEntity.isEnd) {
                    isRefresh = true
                }
            }

            if (isRefresh) {
                viewModelA.invalidateDataSource()
            } else {
                listAdapterA.notifyDataSetChanged()
                viewModelA.reshrehLiveInfo()
                handler.postDelayed(this, DELAY)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveclasslistBinding.inflate(inflater, container, false)
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers the listener exactly once.
        EventBus.getDefault().register(mEventListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTimeTable.setOnClickListener {
            if (context != null) {
                startActivity(Intent(context, TimeTableActivity::class.java))
                activity?.overridePendingTransition(R.anim.pageup_enter, R.anim.pageup_exit)
            }
        }

        // Tied to the view lifecycle; any String posted under "refreshList" triggers a full
        // reload.
        MyLiveDataBus.get().with("refreshList", String::class.java)
            .observe(viewLifecycleOwner, object: Observer<String> {
                override fun onChanged(t: String) {
                    refreshData()
                }

            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model and adapter are created here, and refreshRunnable, the event listener and
        // refreshData all depend on these lateinit fields being set.
        viewModelA = ViewModelProvider(this).get(ALiveClassViewModel::class.java)
        listAdapterA = ALiveClassListAdapter(LoginRespUtil.isTeacherOrAssistant())
        listAdapterA.setOnItemClickListener { view, liveInfoEntity ->
            liveInfoEntity?.let {Integer.valueOf(it.id)}
            if (liveInfoEntity == null) return@setOnItemClickListener
            when(view.id) {
                R.id.llDetail->{
                    viewModelA.onSelectLiveInfo(liveInfoEntity)
                    val detailFg = ALiveInfoFragment.newInstance()
                    detailFg.show(childFragmentManager,"liveinfo")
                }
                // After asking the view model to enter the class, this registers the webview
                // callback and passes the tapped view to ViewUtil.disallowClick.
                R.id.tvEnterClass, R.id.cdContainer->{
                    viewModelA.enterLiveClass(this, liveInfoEntity)
                    addWebviewCallback()
                    ViewUtil.disallowClick(view)
                }

                // If removal is refused, only the error message (when not null) is shown.
                // Otherwise the item is first marked as pending in the view model, and the dialog
                // later confirms or cancels that pending delete.
                R.id.ivDelete->{
                    if (!LiveInfoEntityUtil.canRemove(liveInfoEntity)){
                        LiveInfoEntityUtil.getRemoveErrorMsg(liveInfoEntity)?.let {
                            DialogUtil.showConfirmDialog(requireContext(),it)
                        }
                    }else{
                        viewModelA.willdelteLiveInfo(
                            liveInfoEntity
                        )
                        showDeleteLiveConfirmDialog(requireContext(),liveInfoEntity.mediaType);
                    }
                }
            }

        }
        binding.rvClassList.adapter = listAdapterA
        // Three columns per row.
        binding.rvClassList.layoutManager = GridLayoutManager(context, 3)

        binding.refreshLayout.setOnRefreshListener {
            viewModelA.invalidateDataSource()
        }
        // Cancel-then-start keeps a single pending refresh per list; with the default argument the
        // next tick is DELAY ms after submission.
        viewModelA.liveInfo.observe(this.viewLifecycleOwner) {
            cancleRefresh()
            listAdapterA.submitList(it)
            startRefresh()

        }

        // Only a false loading state clears the pull-to-refresh spinner; true leaves it unchanged.
        viewModelA.isLoading().observe(this.viewLifecycleOwner) {
            if (!it) {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
            }

        }

        // A total of 0 switches the state layout to the empty message; any other count shows the
        // list.
        viewModelA.total.observe(this.viewLifecycleOwner){
            updateTotalClassCount(it)
            if (it == 0) {
                binding.stateLayout.showEmpty(R.string.empty_liveclass_list)
            }else{
                binding.stateLayout.showContent()
            }
        }

        // Shows a count of 0 before the first total arrives.
        updateTotalClassCount(0)


        // Empty or null share text is ignored; after sharing, the value is cleared so it is not
        // shared again when observed later.
        viewModelA.shareInfo.observe(this.viewLifecycleOwner){
            if(TextUtils.isEmpty(it)) {
                return@observe
            }
            share(it)
            viewModelA.clearShareInfo()
        }

    }


    fun refreshData(){
        viewModelA.invalidateDataSource()
    }
    /**
     * Cancelling first means resume never leaves two posts pending; the first tick then comes
     * after DELAY ms, not immediately.
     */
    override fun onResume() {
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

    /**
     * Stops the timer and events before the view dies, since both touch the adapter and view
     * model.
     */
    override fun onDestroyView() {
        cancleRefresh()
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        SdkNative.getInstance().removeWebviewCallback(webviewCallback)
        super.onDestroy()
    }

    fun cancleRefresh() {
        handler.removeCallbacks(refreshRunnable)
    }
    /**
     * True posts the refresh with a 0 ms delay, false waits DELAY; for example, startRefresh(true)
     * runs it on the next loop pass.
     */
    fun startRefresh(immute:Boolean = false) {
        handler.postDelayed(refreshRunnable, if (immute) 0 else DELAY)
    }

    /**
     * Fills the total_lessons resource with the count, e.g. 12 is formatted into that string, and
     * shows the result in tvClassCount.
     */
    private fun updateTotalClassCount(totalCount: Int) {
        val countStr = getString(R.string.total_lessons, totalCount)
        val keyword = totalCount.toString()
        val index = countStr.indexOf(keyword)
        val keywordLen = keyword.length
        val style = SpannableStringBuilder(countStr)
        binding.tvClassCount.text=style
    }

    fun addWebviewCallback(){
        val upime =UpimeParamsUtil.getInstance().styleUpime
        upime?.addWebviewCallback(webviewCallback)

    }

    /**
     * On ready it allows file and content access but disables file-URL access to other files and
     * origins. The "upimeNative_" interface is added only while the fragment has an activity, and
     * it gets the application context.
     */
    private val webviewCallback = object: IWebviewCallback{
        override fun onWebviewReady(webview: WebView) {
            webview.settings.allowFileAccess = true
            webview.settings.allowContentAccess = true
            webview.settings.allowFileAccessFromFileURLs = false
            webview.settings.allowUniversalAccessFromFileURLs = false
            if (this@ALiveClassListFragment.activity != null){
                webview.addJavascriptInterface(
                    RecordJavaScriptInterface(
                        this@ALiveClassListFragment.activity?.applicationContext, webview
                    ), "upimeNative_"
                )
            }
        }
        // Removes the interface by the same name used when the webview became ready.
        override fun onWebviewClose(webview: WebView) {
            webview.removeJavascriptInterface("upimeNative_")
        }
    }

    /**
     * Does nothing when no style upime is available.
     */
    private fun updateShieldWords(data: List<String>) {
        val upime =UpimeParamsUtil.getInstance().styleUpime
        upime?.updateProhibitedWords(data)
    }
    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(liveEvent: LiveExitEvent) {
            // Only exit codes 1 and 3 update that meeting's state and redraw the list; other codes
            // are ignored.
            if (1 == liveEvent.exitCode || 3 == liveEvent.exitCode) {
                viewModelA.updateLiveClassState(liveEvent.meetingId)
                listAdapterA.notifyDataSetChanged()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(liveEvent: LiveClassListRefreshEvent) {
            refreshData()
        }

    }



    override fun getName(): String {
        return "实时课堂"
    }

    fun showDeleteLiveConfirmDialog(context: Context, mediaType: Int?) {
        // Because infix `and` binds tighter than `==`, this tests (mediaType and LIVE.value) == 0.
        // If none of LIVE's bits are set, it uses remove_class; a null mediaType or a set LIVE bit
        // uses dialog_delete_live.
        val message = if (mediaType != null && mediaType and TLiveClassMediaType.LIVE.value == 0) {
            context.getString(R.string.remove_class)
        } else {
            context.getString(R.string.dialog_delete_live)
        }
        // Cancel calls cancleDelete and OK calls deleteLive, which resolves the item marked
        // earlier by willdelteLiveInfo.
        DialogUtil.showSimpleDialog(
            context,
            context.getString(R.string.delete_liveclass),
            message,
            context.getString(R.string.commonui_cancel),
            {
                viewModelA.cancleDelete()
                 },
            context.getString(R.string.commonui_ok),
            {viewModelA.deleteLive()}
        )
    }
}
