/*
 * Shows a paged grid of past live-class recordings and lets the user narrow it by time range, by a
 * class picked from a searchable popup, or by a keyword, then play, manage or evaluate a
 * recording. onViewCreated binds the views and the adapter callbacks. onActivityCreated then wires
 * the click listeners and calls initData, which subscribes to the view model's LiveData (totals,
 * load state, selection type, dates, paged list, class list, group id, server flag) and registers
 * the EventBus listener. Filter changes made in the UI are written back into the view model, and
 * its observers redraw the screen. Playback builds a playlist from the whole loaded list and hands
 * it to the player as a sticky event. Rows changed in add-point, edit and evaluate screens come
 * back through onActivityResult and are refreshed one at a time.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.necer.listener.OnCalendarChangedListener2
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.bak.HistoryClassEntityUtil
import com.briretix.student.lib.api.request.LocalCacheRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.liveclass.pad.Complete
import com.briretix.student.lib.liveclass.pad.End
import com.briretix.student.lib.liveclass.pad.Loading
import com.briretix.student.lib.liveclass.pad.tearcher.history.DurationListAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.history.MyDatePicker
import com.briretix.student.lib.liveclass.pad.tearcher.history.edit.ClassEditDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.evaluate.EvaluateDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.upload.UploadLabelDialogFragment
import com.briretix.student.lib.liveclass.util.BlackboardStatusUtil
import com.briretix.student.lib.localserver.LocalWebServer
import com.briretix.student.lib.model.HistoryClassBean
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.navigation.NavgationActivity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.SingleUrlGetter

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment holds the view state and popups, while filter state, the paged data and network
 * calls live in AHistoryViewModel. Popups are created lazily on first use and reused afterwards,
 * so their listeners must read the current record rather than one captured at creation.
 */
class AHistoryClassListFragment : BaseFragment() {

    /**
     * These root views are bound in onViewCreated and read by listeners set in onActivityCreated,
     * so they must be bound before that callback runs.
     */
    private lateinit var mSelectDateRoot: LinearLayout
    private lateinit var tvTotalCount: TextView
    private lateinit var tvDuration: TextView
    private lateinit var customDurationLayout: LinearLayout
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var stateLayout: StateLayout
    private lateinit var classListView: RecyclerView

    /**
     * Its selected state tracks whether the duration popup is open: set when showing, cleared by
     * the popup's dismiss listener.
     */
    private lateinit var mArrowDate: ImageView

    //私有点页面部分
    //私有点页面菜单部分
    private var menuPopup: PopupWindow? = null
    /**
     * The menu views from here down to tvMember are lateinit and assigned only in
     * initMenuContentView, which runs the first time showMenuPopup builds menuPopup. Touching any
     * of them before the first menu opens would throw.
     */
    private lateinit var topImage: ImageView
    private lateinit var tvDadian : TextView
    private lateinit var tvUpload : TextView
    private lateinit var tvEdit: TextView
    private lateinit var tvShare: TextView
    private lateinit var tvReport: TextView// 测评报告
    private lateinit var tvWriting: TextView // 板书
    private lateinit var tvEvaluate: TextView
    private lateinit var mTvDownload:TextView
    private lateinit var tvMember: TextView
    /**
     * Each date popup and its picker are created together on first use; the picker reference is
     * kept so the start and end time observers can push the stored time into it.
     */
    private var startTimePopup: PopupWindow? = null
    private var startPicker: MyDatePicker? = null
    private var endTimePopup: PopupWindow? = null
    private var endPicker: MyDatePicker? = null

    private lateinit var mSelectClassRoot: LinearLayout
    /**
     * Null until showClassPopup inflates the class popup, so the class list observer reaches it
     * with safe calls.
     */
    private var mEmptyClassText: TextView? = null
    private lateinit var mSelectClassText: TextView
    private lateinit var mSelectClass: EditText
    private lateinit var mClassClear: ImageView
    private lateinit var mArrowClass: ImageView
    private lateinit var mSearchClass: EditText
    private lateinit var mClear: ImageView

    /**
     * The class popup, its list and its adapter are built once in showClassPopup and reused each
     * time the class list changes.
     */
    private var mClassListPopup: PopupWindow? = null
    private var mClassList: RecyclerView? = null
    private var mClassListAdapter: ClassListAdapter<HistoryClassBean>? = null
    /**
     * True only while the class popup is open for typing. mSelectClassWatcher checks it, so text
     * written into mSelectClass while the flag is false, such as the chosen class name, does not
     * re-run the group filter. It is set true when the popup is shown and false on selection or
     * dismiss.
     */
    private var mIsSearchingClass: Boolean? = false

    /**
     * durationListAdapter stays null until the duration popup is first opened, so the
     * selection-type observer updates its selected item through a safe call.
     */
    private var durationPopup: PopupWindow? = null
    private var durationListView: RecyclerView? = null
    private var durationListAdapter: DurationListAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the filter state lasts while the
     * fragment instance lives and is shared by every observer and callback here.
     */
    internal val historyViewModel: AHistoryViewModel by lazy {
        ViewModelProvider(this).get(AHistoryViewModel::class.java)
    }

    /**
     * Created in onViewCreated and used by the list, the load-state observer, play and
     * onActivityResult; its currentList is the paged data that play and the server check read
     * from.
     */
    lateinit var AHistoryClassListAdapter: AHistoryClassListAdapter

    /**
     * Becomes true only in the server's onStart callback and is reset on failure and in
     * onDestroyView. play reads it to decide whether a cached recording is served from the local
     * server.
     */
    private var isServerStarted = false
    /**
     * Created lazily in startServer and stopped in onDestroyView.
     */
    private var localWebServer: LocalWebServer? = null

    /**
     * ADD_POINT, EDIT_DIALOG and EVALUATE are the request codes that onActivityResult maps to a
     * single-record refresh. UPLOAD_DIALOG updates the upload flag of a row.
     */
    companion object {
        const val SHARE_DIALOG = 10000
        const val UPLOAD_DIALOG = 10001
        const val ADD_POINT = 10002
        const val EDIT_DIALOG = 10003
        const val EVALUATE = 10004
        private const val TAG = "HistoryClass"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_class, container, false)
    }

    /**
     * Binds views and configures the list and its callbacks. Observers are attached later in
     * initData, after onActivityCreated has set the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSelectDateRoot = view.findViewById(R.id.select_date_root)
        tvTotalCount = view.findViewById(R.id.total_course)
        tvDuration = view.findViewById(R.id.select_date)
        customDurationLayout = view.findViewById(R.id.date_group)
        tvStartTime = view.findViewById(R.id.tvStartTime)
        tvEndTime = view.findViewById(R.id.tvEndTime)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        stateLayout = view.findViewById(R.id.stateLayout)
        classListView = view.findViewById(R.id.classListView)

        mArrowDate = view.findViewById(R.id.date_arrow)

        mSelectClassRoot = view.findViewById(R.id.select_class_root)
        mSelectClassText = view.findViewById(R.id.select_class_text)
        mSelectClass = view.findViewById(R.id.select_class)
        mClassClear = view.findViewById(R.id.class_clear)
        mArrowClass = view.findViewById(R.id.class_arrow)
        mSearchClass = view.findViewById(R.id.search_course_input)
        mClear = view.findViewById(R.id.clear)

        classListView.setHasFixedSize(true)
        // Posted, so the width is read from the laid-out list rather than at bind time, when it
        // may still be zero.
        classListView.post{
            //根据列表可用宽度计算列数
            val viewWidth = ViewUnitConversionUtil.dp2px(mContext, 218.8f)
            // The name says height, but the value is the list width minus its left padding; the
            // next line also subtracts the right padding to get the usable width.
            val viewHeight = classListView.width-classListView.paddingLeft
            // The usable width is divided by the width of one card and rounded to the nearest
            // integer. For example, with a width of 1000 px, 20 px padding on each side and a card
            // of 438 px: 960 / 438 ≈ 2.19, giving 2 columns. At 1200 px: 1160 / 438 ≈ 2.65, giving
            // 3 columns.
            val spanCount = Math.rint((viewHeight - classListView.paddingRight)  * 1.0 / viewWidth).toInt()
            // max(1, …) keeps at least one column when the usable width is less than half a card
            // and rounding gives 0.
            classListView.layoutManager = GridLayoutManager(mContext, Math.max(1, spanCount))
        }
        AHistoryClassListAdapter =  AHistoryClassListAdapter()
        // Toggles the favorite through the view model and repaints only that row once the callback
        // fires, so the rest of the grid keeps its scroll and state.
        AHistoryClassListAdapter.onFavorite = { position, item ->
            historyViewModel.toggleFavorite(item) {
                //刷新收藏状态
                AHistoryClassListAdapter.notifyItemChanged(position)
            }
        }
        // A tap first closes the class popup, then refuses playback for students in two cases
        // before calling play with the tapped position.
        AHistoryClassListAdapter.onItemClick = onItemClick@{ position, record ->
            if (mClassListPopup!=null) {
                mClassListPopup!!.dismiss()
            }
            /**当前登录是学生，并且是过期点*/
            if (MainApplication.getApplication().isStudent() && HistoryClassEntityUtil.isExpire(record)) {
                // Expired recordings are blocked only for the student role; other roles go
                // straight on to play.
                ToastUtil.showToastDialog(context, R.string.history_class_overdue_tip)
                return@onItemClick
            }
            /**当前登录是学生，并且没有可用观课次数*/
            if (MainApplication.getApplication().isStudent() && record.availWatchTimes == 0) {
                // An exact zero of remaining watch times blocks a student; any other value,
                // including negative, lets play proceed.
                ToastUtil.showToastDialog(context, R.string.exceed_watch_times)
                return@onItemClick
            }
            play(AHistoryClassListAdapter, position, record)
        }

        // showMenuPopup must run first, because it is what creates the menu and assigns
        // tvEvaluate. The evaluate label is then drawn once from any code already on the record,
        // and drawn again when getEvaluate returns fresh data.
        AHistoryClassListAdapter.onMenuClick = { v, position, record ->
            showMenuPopup(v, position, record)
            if (record.evaluateCode != null) {
                updateEvaluateState(record)
            }
            historyViewModel.getEvaluate(record) {
                updateEvaluateState(record)
            }
        }

        // Until the first total arrives, the header shows zero and the state layout shows the
        // plain empty view; the total observer in initData replaces both.
        classListView.adapter = AHistoryClassListAdapter
        tvTotalCount.text = getString(R.string.lc_history_total, 0)
        stateLayout.showEmpty(R.string.lc_no_history_classes)

        // While the class popup is open, typing in mSelectClass filters the group list; see
        // mSelectClassWatcher.
        mSelectClass.addTextChangedListener(mSelectClassWatcher)
        // Focus shows the clear icon only when there is already text to clear.
        mSelectClass.setOnFocusChangeListener{ _, hasFocus ->
            if (hasFocus && mSelectClass.text.isNotEmpty()) {
                mClassClear.visibility = View.VISIBLE
            }
        }

        // Clearing resets the field to its placeholder label and colour, hides the editor and
        // clear icon, and sets groupId to 0. The groupId observer ignores values of 0 or below, so
        // the label is not overwritten, and the search type is reselected so the list reloads
        // without a class filter.
        mClassClear.setOnClickListener{
            mSelectClass.setText(null)
            mSelectClassText.visibility = View.VISIBLE
            mSelectClass.visibility = View.GONE

            mSelectClass.setText(null)
            mClassClear.visibility = View.GONE
            mSelectClassText.text = resources.getString(R.string.class_label)
            mSelectClassText.setTextColor(resources.getColor(R.color.subtextColor))
            historyViewModel.groupId.value = 0
            historyViewModel.selectType(AHistoryViewModel.SEARCH_CLASS)
            mClassListPopup?.dismiss()
        }
        // Touching the keyword box closes the class popup. Returning false leaves the touch
        // unconsumed, so the EditText still takes focus and places the cursor.
        mSearchClass.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mClassListPopup?.dismiss()
                return false
            }
        })
        mSearchClass.addTextChangedListener(mSearchTextWatcher)
        // Clearing the keyword sets the text to null, which fires mSearchTextWatcher and so
        // reloads the list with an empty keyword.
        mClear.setOnClickListener{
            mClassListPopup?.dismiss()
            mSearchClass.setText(null)
        }
    }

    /**
     * Turns the adapter's whole current list into a JSON playlist, URL-encodes it and posts it as
     * a sticky PlayerListEvent. A receiver that subscribes after this call can still pick it up.
     * The index of the tapped item is passed in the intent. For students, expired items are
     * skipped, so the index counts only included entries: with [A expired, B, C] and C tapped at
     * position 2, the playlist is [B, C] and the index is 1. If no entry matches, the index stays
     * -1. A browse record is then sent for the tapped record.
     */
    fun play(adapter: AHistoryClassListAdapter, position: Int, record: HistoryClassEntity.RsBean){
        // 生成playList
        // 需要把pagelist中所有的playlist都取出来 而非只是可见的部分
        var pos = -1
        val playList = JSONArray()
        // The file id is taken from the adapter at the given position, not from record, so
        // matching relies on position still pointing into the same list.
        val mCurrentfileId : String  = adapter.currentList?.getOrNull(position)?.fileId?:""
        // Iterates currentList rather than the visible rows, so entries not yet on screen are
        // still part of the playlist.
        adapter.currentList?.forEach lit@{
            if (MainApplication.getApplication().isStudent() && HistoryClassEntityUtil.isExpire(it)) {/**当前登录是学生，并且是过期点*/
                return@lit
            }
            // Each entry carries fileId, title, a type, needProgress and, for local playback, the
            // two directory paths.
            val p = JSONObject()
            p.put("fileId", it.fileId)
            p.put("title", it.fileCommon.name)
            //判断离线包
            val cache = historyViewModel.getCacheInfo(it.fileId)
            // A recording is served from the local server (type 7 plus rootDir and cacheFileDir)
            // only when three things hold: the view model has cache info for it, the server has
            // reported a start, and aiStatus is not 2. Otherwise type 1 is used.
            if (cache != null && isServerStarted && it.fileCommon.aiStatus!= 2) {
                p.put("type", 7)
                p.put("rootDir", LocalWebServer.getServerPath())
                p.put("cacheFileDir", LocalWebServer.getServerPath() + cache.filePath)
            } else {
                p.put("type", 1)
            }
            //是否需要自动保存进度
            p.put("needProgress",true)
            playList.put(p)

            // pos is the index of the entry just appended, so it stays consistent with the
            // filtered playlist rather than with the adapter position.
            if(mCurrentfileId == it.fileId) {
                pos = playList.length() - 1
            }
        }
        // The JSON string is URL-encoded as UTF-8 before being wrapped in the event.
        val playListString = URLEncoder.encode(playList.toString(), "utf-8")
        val intent = Intent()
        val event = PlayerListEvent(playListString)
        EventBus.getDefault().postSticky(event)
        // The player intent carries only the index and a local flag; the playlist itself travels
        // through the sticky event posted just before.
        intent.putExtra("p403index", pos)
        intent.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(mContext, intent)

        //增加浏览次数
        DataService.getService().addBrowse(record.getFileId(),3,record.getLiveclass().toString(), mainApplication.getToken(), null, null, 0)
    }

    /**
     * Called once from onActivityCreated. It registers the EventBus listener, sets the default
     * three-month range and subscribes every observer to viewLifecycleOwner, so they stop when the
     * view is destroyed. onDestroyView unregisters the listener.
     */
    private fun initData(){
        EventBus.getDefault().register(mEventListener)
        // Sets the default range before observing, so the selection-type observer receives
        // THREE_MONTH as its first value.
        historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        // Each new total updates the header count and switches the state layout between content
        // and an empty view.
        historyViewModel.getTotal().observe(viewLifecycleOwner) { t ->
            tvTotalCount.text = getString(R.string.lc_history_total, t)
            if (t <= 0) {
                // When the current selection type is at or above 5, the search-style empty image
                // and "no results" text are used; lower types get the plain empty view.
                if (historyViewModel.getSelectType().value?: return@observe >= 5) {
                    stateLayout.setEmptyImage(R.drawable.bg_empty_search)
                    stateLayout.showEmpty(R.string.no_results_found)
                } else {
                    stateLayout.setEmptyImage(R.drawable.bg_empty)
                    stateLayout.showEmpty(R.string.lc_no_history_classes)
                }
            } else {
                stateLayout.showContent()
            }

        }

        // Once the paged list reports End or Complete, the loaded list is handed to
        // judgeIsNeedStartServer. Loading and Error change nothing here.
        historyViewModel.getLoadState().observe(viewLifecycleOwner) {
            when(it) {
                is Loading -> {
                }
                is End -> {
                    AHistoryClassListAdapter.currentList?.run {
                        historyViewModel.judgeIsNeedStartServer(AHistoryClassListAdapter.currentList!!)
                    }
                }
                is Complete -> {
                    //开始服务
                    AHistoryClassListAdapter.currentList?.run {
                        historyViewModel.judgeIsNeedStartServer(AHistoryClassListAdapter.currentList!!)
                    }
                }
                is com.briretix.student.lib.liveclass.pad.Error -> {}
            }
        }

        // Mirrors the view model's refreshing flag onto the swipe indicator, so pull-to-refresh
        // and programmatic refreshes show the same spinner.
        historyViewModel.getRefreshing().observe(viewLifecycleOwner) {
            refreshLayout.isRefreshing = it
        }


        // Updates the duration label, the highlighted item in the duration popup and the custom
        // date row for each selection type.
        historyViewModel.getSelectType().observe(viewLifecycleOwner) {

            // Values above 6 return early, leaving the duration label, the popup highlight and the
            // custom date row as they were.
            if (it > 6) return@observe
            tvDuration.text = getString(when (it) {
                AHistoryViewModel.TODAY -> R.string.lc_duration_today
                AHistoryViewModel.WEEK -> R.string.lc_duration_week
                AHistoryViewModel.MONTH -> R.string.lc_duration_month
                AHistoryViewModel.THREE_MONTH -> R.string.lc_duration_three_month
                AHistoryViewModel.HALF_YEAR -> R.string.lc_duration_half_year
                AHistoryViewModel.YEAR -> R.string.lc_duration_year
                AHistoryViewModel.CUSTOM -> R.string.lc_duration_custom
                else ->R.string.lc_duration_three_month
            })
            durationListAdapter?.selectedDuration = it
            // The start and end date row is shown only for CUSTOM and hidden for every other
            // range.
            if (it == AHistoryViewModel.CUSTOM) {
                customDurationLayout.visibility = View.VISIBLE
            } else {
                customDurationLayout.visibility = View.GONE
            }

        }

        // A null start time shows the placeholder text. A set time is formatted as year.month.day
        // in the device locale and also preloaded into the picker, if the picker has been created.
        historyViewModel.getStartTime().observe(viewLifecycleOwner) {
            if (it == null) {
                tvStartTime.setText(R.string.lc_select_start_date)
            } else {
                tvStartTime.text = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(it)
                startPicker?.setInitialTime(it)
            }
        }

        historyViewModel.getEndTime().observe(viewLifecycleOwner) {
            if (it == null) {
                tvEndTime.setText(R.string.lc_select_end_date)
            } else {
                tvEndTime.text = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(it)
                endPicker?.setInitialTime(it)
            }
        }
        // A new paged list replaces the grid contents, redraws all rows and jumps back to the top,
        // so each filter change starts at the first item.
        historyViewModel.recordPagedList.observe(viewLifecycleOwner) {

            AHistoryClassListAdapter.submitList(it)
            AHistoryClassListAdapter.notifyDataSetChanged()
            classListView.scrollToPosition(0)
        }
        // This observer is what opens or refreshes the class popup: every new class list calls
        // showClassPopup, then toggles between the empty text and the list.
        historyViewModel.mHistoryClassList.observe(viewLifecycleOwner) {
            showClassPopup()
            if (it == null || it.isEmpty()) {
                mEmptyClassText?.visibility = View.VISIBLE
                mClassList?.visibility = View.GONE
            } else {
                mEmptyClassText?.visibility = View.GONE
                mClassList?.visibility = View.VISIBLE
            }
        }
        historyViewModel.groupId.observe(viewLifecycleOwner) {groupId ->
            if (groupId > 0) {
                // Looks up the selected group in the loaded class list. An empty list ends the
                // callback; without a match, the label stays unchanged.
                historyViewModel.mHistoryClassList.value?.let {
                    if (it.isEmpty()) return@observe
                    for (bean in it) {
                        if (bean != null && bean.id == groupId) {
                            val color = context?.getColor(R.color.titleColor)
                            // The name is built only when the title colour resolves, that is,
                            // while the fragment has a context; otherwise null is written.
                            val name = if (color != null) bean.getSpannableName(context, color) else null
                            mSelectClassText.text = name
                            mSelectClassText.setTextColor(resources.getColor(R.color.titleColor))
                            // The same name goes into the editable field with the cursor placed at
                            // its end. mIsSearchingClass is false by now, so the watcher ignores
                            // this write.
                            mSelectClass.setText(name)
                            name?.apply {
                                mSelectClass.setSelection(length)
                            }
                        }
                    }
                }
            }
        }
        // When the flag turns true, startServer runs. Turning false does nothing, so an already
        // running server is left as is.
        historyViewModel.isNeedStartServer.observe(viewLifecycleOwner) {
            if (it) startServer()
        }
    }

    /**
     * Creates the server once and starts it only when it is not already running, so repeated
     * signals do not start it twice. isServerStarted is updated only from the start callbacks.
     */
    fun startServer(){
        if (localWebServer == null) {
            localWebServer = LocalWebServer()
        }
        if (localWebServer?.isRunning == false) {
            localWebServer?.startServer(mContext, object: LocalWebServer.onServerStartListener {
                override fun onStart() {
                    isServerStarted = true
                }
                override fun onFailed() {
                    // On failure the flag is cleared, so play falls back to type 1, and the view
                    // model is told through serverStartupFailed.
                    isServerStarted = false
                    historyViewModel.serverStartupFailed()
                }
            })
        }
    }

    /**
     * Redraws the evaluate menu item for one record. It first resets the text and the normal
     * colour, because the menu view is shared between rows, then greys it or marks it evaluated.
     */
    internal fun updateEvaluateState(data: HistoryClassEntity.RsBean) {
        tvEvaluate.setText(R.string.bb_evaluate)
        tvEvaluate.setTextColor(resources.getColor(R.color.className_valid, null))
        // Codes 5001 and 5003 only grey the item. The click handler maps the same codes to status
        // 3 and status 5.
        if (data.evaluateCode == 5001 || data.evaluateCode == 5003) {
            tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
        } else if (data.evaluateCode == 0 && data.evaluateInfo != null) {
            // The expiry window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, seven days after
            // createTime.
            val isEvaluateExpire =  System.currentTimeMillis() - data.createTime > 7 * 24 * 60 * 60 * 1000L
            // For roleType 2, a non-empty rs list marks the record evaluated. For other roles the
            // isEvaluated flag decides, and a zero listenerCount also greys the item.
            if((data.evaluateInfo.roleType == 2)) {
                if (data.evaluateInfo.rs.isNotEmpty()) {
                    tvEvaluate.setText(R.string.bb_evaluated)
                } else if (isEvaluateExpire) {
                    tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                }
            } else {
                if (data.isEvaluated) {
                    tvEvaluate.setText(R.string.bb_evaluated)
                } else if (isEvaluateExpire) {
                    tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                }else if (data.listenerCount == 0) {
                    tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                }
            }
        }
    }

    /**
     * Builds the row menu once, then on every call rebinds each item's click listener to this
     * record and position. It sets which items are visible for the current role and settings, caps
     * the popup height, and shows it near the anchor.
     */
    private fun showMenuPopup(anchorView: View, position: Int, record: HistoryClassEntity.RsBean) {
        // Creation also inflates the content through initMenuContentView, which assigns every
        // lateinit menu view used below. The popup is focusable and outside-touchable, so a tap
        // elsewhere closes it.
        if (menuPopup == null) {
            menuPopup = PopupWindow(context)
            menuPopup!!.contentView = initMenuContentView()
            menuPopup!!.width = ViewUnitConversionUtil.dp2px(context, 68f)
            menuPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            menuPopup!!.isOutsideTouchable = true
            menuPopup!!.elevation = 8f
            menuPopup!!.isFocusable = true
            menuPopup!!.isClippingEnabled = false
            menuPopup!!.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_radius_8dp, null)
            )
        }
        //点击顶部图片关闭菜单
        topImage.setOnClickListener {
            // Each action closes both the class popup and the menu before doing its work.
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
        }

        //添加点
        tvDadian.setOnClickListener {
            // Opens the add-point page for a result under ADD_POINT, passing the record and
            // position so onActivityResult can refresh that row.
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            val intent = Intent(context, NavgationActivity::class.java)
            intent.putExtra("NAV_ID", R.id.fragment_add_point)
            intent.putExtra("url", SingleUrlGetter.addPoint(record.fileId))
            intent.putExtra("record", record)
            intent.putExtra("position", position)
            startActivityForResult(intent, ADD_POINT)
        }

        //上传

        if (record.fileCommon != null && !record.fileCommon.isUploadToOrg) {
            // Upload is active only when fileCommon exists and is not yet uploaded to the org.
            // Otherwise it is greyed and its listener removed, so a stale listener from an earlier
            // row cannot fire.
            tvUpload.setTextColor(resources.getColor(R.color.className_valid, null))
            tvUpload.setOnClickListener {
                mClassListPopup?.dismiss()
                menuPopup?.dismiss()
                uploadLabelFragment = UploadLabelDialogFragment.getInstance(position, record)
                uploadLabelFragment?.show(childFragmentManager, "historyClass")
            }
        } else {
            tvUpload.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
            tvUpload.setOnClickListener(null)
        }

        //分享
        tvShare.setOnClickListener {
            // The share dialog is shown on parentFragmentManager, while the upload dialog above
            // uses childFragmentManager.
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            classShareDialogFragment = ClassShareDialogFragment.getInstance(record)
            classShareDialogFragment?.show(parentFragmentManager, "historyClass")
        }
        //私有点测评报告
        tvReport.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "test_reporter")
            intent.putExtra("recordName", record.shortDesc)
            intent.putExtra("recordId", record._id)
            intent.putExtra("createTime", record.createTime)
            intent.putExtra("duration", record.duration)
            startActivity(intent)
        }

        // 板书
        tvWriting.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()

            // The blackboard action is decided by BlackboardStatusUtil, with a MenuStatusListener
            // bound to this fragment and record.
            BlackboardStatusUtil.getStatus(record.fileCommon, MenuStatusListener(this, record))
        }
        //私有点评分
        tvEvaluate.setOnClickListener {
            // Derives evaluateStatus from the record using the same rules as updateEvaluateState.
            // Statuses 2 to 5 only show a toast; 0 and 1 open the evaluation. For example: code 0,
            // roleType 1, not evaluated, created eight days ago gives 2, the overtime toast. The
            // same record created two days ago with listenerCount 0 gives 4.
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()

            //评分类型，0-默认，1-已评分，2-评分过期，3-用户未加入，4-没有学生加入，5-用户不属于
            var evaluateStatus = 0

            // Any evaluateCode other than 5001, 5003 or 0, or a code of 0 with null evaluateInfo,
            // leaves the status at 0 and opens the evaluation.
            when {
                record.evaluateCode == 5001 -> { // user not join
                    evaluateStatus = 3
                }
                record.evaluateCode == 5003 -> { // user not belong
                    evaluateStatus = 5
                }
                record.evaluateCode == 0 && record.evaluateInfo != null -> {
                    val roleType = record.evaluateInfo.roleType
                    // Uses the same seven-day window from createTime as updateEvaluateState.
                    val isEvaluateExpire = System.currentTimeMillis() - record.createTime > 7 * 24 * 60 * 60 * 1000L
                    if (roleType == 2) {
                        val rs = record.evaluateInfo.rs
                        if (rs.isNotEmpty()) {
                            evaluateStatus = 1
                        } else if (isEvaluateExpire) {
                            evaluateStatus = 2
                        }
                    } else {
                        if (record.isEvaluated) {
                            evaluateStatus = 1
                        } else if (isEvaluateExpire) {
                            evaluateStatus = 2
                        }else if(record.listenerCount <= 0){
                            evaluateStatus = 4
                        }
                    }
                }
            }
            // Only statuses 2 to 5 block; each maps to its own toast message.
            if (evaluateStatus in 2..5) {
                when (evaluateStatus) {
                    2 -> {
                        ToastUtil.showToastDialog(context, R.string.overtime_tip)
                    }
                    3 -> {
                        ToastUtil.showToastDialog(context, R.string.user_not_join)
                    }
                    4 -> {
                        ToastUtil.showToastDialog(context, R.string.lc_no_student_join)
                    }
                    5 -> {
                        ToastUtil.showToastDialog(context, R.string.user_not_belong)
                    }
                }
            } else {
                // roleType 2 first fetches live info and opens the evaluation in the callback,
                // without the list. The listener returns right away, so nothing else runs in the
                // meantime.
                if (record.evaluateInfo != null && record.evaluateInfo.roleType == 2) {
                    historyViewModel.getLiveInfo(record) { liveInfo ->
                        toEvaluate(evaluateStatus, record, position, liveInfo)
                    }
                    return@setOnClickListener
                } else {
                    //评分对象只有一个时不显示列表
                    val showList = if (record.evaluateInfo?.rs?.size == 1){false} else {true}
                    // For other roles the list is shown unless evaluateInfo holds exactly one rs
                    // entry. A null evaluateInfo or null rs also shows the list.
                    toEvaluate(evaluateStatus, record, position, null, showList)
                }
            }

        }

        //编辑
        tvEdit.setOnClickListener{
            // The edit dialog targets this fragment under EDIT_DIALOG, so its result reaches
            // onActivityResult and refreshes the row.
            menuPopup?.dismiss()
            mClassListPopup?.dismiss()
            classEditFragment = ClassEditDialogFragment.getInstance(position,record)
            classEditFragment?.setTargetFragment(this, EDIT_DIALOG)
            classEditFragment?.show(parentFragmentManager, "ClassEdit")
        }

        //私有点下载视频
        mTvDownload.setOnClickListener{
            menuPopup?.dismiss()
            // Download closes only the menu and queues the recording through downloadVideo.
            downloadVideo(record)
        }

        //成员管理
        tvMember.setOnClickListener{
            menuPopup?.dismiss()
            mClassListPopup?.dismiss()
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "fragment_statistic")
            var url: String = SingleUrlGetter.classStatisticsUrl (record._id, record.liveclass)
            intent.putExtra("statistic_url", url)
            startActivity(intent)
        }

        //判断登录的角色，以及开关 控制弹出popupwindow 显示哪些选项
        if (MainApplication.getApplication().isAssistant()) {
            // Assistants never see add-point or upload; edit is always shown, and share depends on
            // the org's assistant setting. tvMember is not set in this branch, so it keeps
            // whatever visibility it had before.
            tvDadian.visibility = View.GONE
            tvUpload.visibility = View.GONE
            tvEdit.visibility = View.VISIBLE
            //查询开关：助教是否支持分享历史课堂
            if (OrgSettingUtil.getInstance().enableAssistantShareHistoryClasses()) {
                tvShare.visibility = View.VISIBLE
            } else {
                tvShare.visibility = View.GONE
            }
        } else if (MainApplication.getApplication().isTeacher()) {
            // Teachers see add-point only when the record's duration is above zero, and always see
            // upload, edit and members; share depends on the teacher setting.
            if (record.getDuration() > 0) { //当前的播放时长（一个课程）大于零，显示打点
                tvDadian.visibility = View.VISIBLE
            } else {
                tvDadian.visibility = View.GONE //播放时长为0，不显示打点
            }
            tvUpload.visibility = View.VISIBLE
            tvEdit.visibility = View.VISIBLE
            tvMember.visibility = View.VISIBLE

            //查询开关：老师是否支持分享历史课堂
            if (OrgSettingUtil.getInstance().enableTeacherShareHistoryClasses()) {
                tvShare.visibility = View.VISIBLE
            } else {
                tvShare.visibility = View.GONE
            }
        } else {
            tvDadian.visibility = View.GONE
            tvUpload.visibility = View.GONE
            tvEdit.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvMember.visibility = View.GONE
            // For other roles, download is hidden when the watch count is exactly zero. The check
            // below can still hide it.
            if(record.availWatchTimes == 0 ){
                mTvDownload.visibility = View.GONE
            } else {
                mTvDownload.visibility = View.VISIBLE
            }
        }
        //是不是支持私有点下载功能的判断
        if (!OrgSettingUtil.getInstance().enableLocalCache() || !mainApplication.isStudent()) {
            // This final check overrides the branches above: download is shown only to students
            // and only when the org enables local cache.
            mTvDownload.visibility = View.GONE
        }

        //学生端需要控制板书功能是否显示
        if (mainApplication.isStudent()) {
            // Students see the blackboard item only when the org allows it; every other role
            // always sees it.
            tvWriting.visibility = if (OrgSettingUtil.getInstance().enableStudentCheckBoard()) View.VISIBLE else View.GONE
        } else {
            tvWriting.visibility = View.VISIBLE
        }


        val popupAnchorView = anchorView
        /**去掉弹框多余的高度*/
        menuPopup?.contentView?.let { tempView ->
            tempView.measure(0, 0)
            menuPopup?.height = tempView.measuredHeight
        }
        // The content is measured with unspecified specs and the popup height is capped at 240 dp.
        // For example, content measured at 900 px against a 240 dp cap of 720 px (at 3.0 density)
        // becomes 720 px, and the list scrolls inside.
        menuPopup?.contentView?.measure(0, 0)
        menuPopup!!.height = Math.min(menuPopup?.contentView?.measuredHeight?:ViewGroup.LayoutParams.WRAP_CONTENT, ViewUnitConversionUtil.dp2px(context, 240f))

        // Replays hide four items. The height is then capped at 160 dp, using the measurement
        // taken before they were hidden.
        if(record.isReplay){//回放,不支持打点，上传，编辑，板书
            tvDadian.visibility = View.GONE
            tvUpload.visibility = View.GONE
            tvWriting.visibility = View.GONE
            tvEdit.visibility = View.GONE
            menuPopup!!.height = Math.min(menuPopup?.contentView?.measuredHeight?:ViewGroup.LayoutParams.WRAP_CONTENT, ViewUnitConversionUtil.dp2px(context, 160f))
        }

        Log.d(TAG, "showMenuPopup: menuPopup height: " + menuPopup?.height)
        if (menuPopup != null) {
            val location = IntArray(2)
            popupAnchorView.getLocationOnScreen(location)
            // Shown at the anchor's screen position shifted up and left by 10 dp, with TOP|START
            // gravity, so the menu sits just over the tapped button.
            val offsetX: Int = location[0] - ViewUnitConversionUtil.dp2px(context, 10f)
            val offsetY: Int = location[1] - ViewUnitConversionUtil.dp2px(context, 10f)
            menuPopup!!.showAtLocation(popupAnchorView, Gravity.TOP or Gravity.START, offsetX, offsetY)
            //scrollview的ui错乱问题
            var scrollView: ScrollView? = menuPopup!!.contentView?.findViewById(R.id.scrollView)
            // The content view is reused between rows, so its scroll view is reset to the top each
            // time the menu opens.
            scrollView?.scrollTo(0,0)
        }
    }

    private fun downloadVideo(record: HistoryClassEntity.RsBean) {
        // Queues a local-cache download with the file id, 3 and liveclass as text, leaving the
        // other request fields null. Toasts report whether the download started.
        LocalCacheUtil.getInstance().download(
            LocalCacheRequest(
                null,
                null,
                record.fileId,
                3,
                record.liveclass.toString(),
                null,
                null,
                null
            ), object : LocalCacheUtil.OnStartDownloadListener {
                override fun onStartSuccess() {
                    ToastUtil.showToastDialog(context,R.string.download_toast_file_added)
                }

                override fun onStartFailed(msg: String?) {
                    ToastUtil.showToastDialog(context, R.string.network_failed)
                }
            })
    }

    /**
     * Both routes pass the same URL, record and position and use EVALUATE as the request code, so
     * onActivityResult refreshes the row the same way. showList picks a full page in
     * NavgationActivity over a dialog, and defaults to false.
     */
    internal fun toEvaluate(evaluateStatus: Int, record: HistoryClassEntity.RsBean,
                            position: Int, liveInfo: List<LiveInfoEntity>?, showList: Boolean = false) {
        if (showList) {
            val intent = Intent(context, NavgationActivity::class.java)
            intent.putExtra("NAV_ID", R.id.fragment_evaluate)
            intent.putExtra("url", SingleUrlGetter.evaluateUrl(evaluateStatus, record, liveInfo))
            intent.putExtra("record", record)
            intent.putExtra("position", position)
            startActivityForResult(intent, EVALUATE)
        } else {
            val evaluateFragment = EvaluateDialogFragment()
            val intent = Bundle()
            intent.putString("url", SingleUrlGetter.evaluateUrl(evaluateStatus, record,liveInfo))
            intent.putSerializable("record", record)
            intent.putInt("position", position)
            evaluateFragment.setArguments(intent)
            // The dialog targets this fragment with EVALUATE, so its result can come back through
            // onActivityResult like the page route.
            evaluateFragment.setTargetFragment(this, EVALUATE)
            evaluateFragment.show(parentFragmentManager, "Evaluate")
        }
    }

    /**
     * Inflated without a parent and called once, from the first showMenuPopup. It assigns every
     * menu view that the listeners and visibility rules rely on.
     */
    private fun initMenuContentView(): View {
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_history_menu, null)
        topImage = contentView.findViewById(R.id.topImage)
        tvDadian = contentView.findViewById(R.id.tvDadian)
        tvUpload = contentView.findViewById(R.id.tvUpload)
        tvShare = contentView.findViewById(R.id.tvShare)
        tvReport = contentView.findViewById(R.id.tvReport)
        tvWriting = contentView.findViewById(R.id.tvWriting)
        tvEvaluate = contentView.findViewById(R.id.tvEvaluate)
        tvEdit = contentView.findViewById(R.id.tvEdit)
        mTvDownload = contentView.findViewById(R.id.tvDownload)
        tvMember = contentView.findViewById(R.id.popup_member_manage)
        return contentView
    }

    /**
     * Wires the filter and refresh listeners, then calls initData. initData relies on the views
     * from onViewCreated and must run only once, because it registers the EventBus listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh reloads through the view model and closes any open class popup.
        refreshLayout.setOnRefreshListener {
            historyViewModel.refresh(true)
            mClassListPopup?.dismiss()
        }

        mSelectDateRoot.setOnClickListener {
            showDurationPopup()
            mClassListPopup?.dismiss()
        }
        tvStartTime.setOnClickListener{
            showStartTimePopup()
            mClassListPopup?.dismiss()
        }
        tvEndTime.setOnClickListener{
            showEndTimePopup()
            mClassListPopup?.dismiss()
        }
        // Tapping the class row asks the view model for groups. The class list observer then opens
        // the popup, so the popup never opens directly from this click.
        mSelectClassRoot.setOnClickListener{
            historyViewModel.getGroups(context, true)
        }
        initData()
        
    }

    /**
     * Refreshes on every resume, so changes made in other screens show up. A missing selection
     * type is restored to three months first.
     */
    override fun onResume() {
        super.onResume()
        if (historyViewModel.getSelectType().value == null) {
            historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        }
        historyViewModel.refresh(true)
    }

    /**
     * Builds the start picker popup once. Picking a date stores it through setStartTime, whose
     * callback also dismisses the popup, and an explicit click dismisses it at once. Before each
     * show, the stored time, when non-null and non-zero, is loaded into the picker.
     */
    private fun showStartTimePopup() {
        if (startTimePopup == null) {
            startTimePopup = PopupWindow(context)
            startPicker = MyDatePicker(requireContext())
            startPicker?.setOnCalendarChangedListener(OnCalendarChangedListener2 { baseCalendar, year, month, localDate, isClicked ->
                historyViewModel.setStartTime(localDate?.toDate()?.time!!){
                    startTimePopup?.dismiss()
                }
                if (isClicked) {
                    startTimePopup?.dismiss()
                }
            })
            startTimePopup?.contentView = startPicker
            startTimePopup?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            startTimePopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            startTimePopup?.isOutsideTouchable = true
            startTimePopup?.elevation = 18f
            startTimePopup?.isFocusable = true
            startTimePopup?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_radius_8dp, null))
            // On dismiss, the start label turns light grey if no start time is stored and darker
            // if one is, while opening always uses the darker colour.
            startTimePopup?.setOnDismissListener {
                if (historyViewModel.getStartTime().value == null) {
                    tvStartTime.setTextColor(resources.getColor(R.color.color_cccccc, null))
                } else {
                    tvStartTime.setTextColor(resources.getColor(R.color.color_666666, null))
                }
            }
        }
        if (historyViewModel.getStartTime().value != null && historyViewModel.getStartTime().value != 0L) {
            startPicker!!.setInitialTime(historyViewModel.getStartTime().value)
        }
        // The popup drops 8 dp below the start label.
        startTimePopup?.showAsDropDown(tvStartTime, 0, ViewUnitConversionUtil.dp2px(context, 8f))
        tvStartTime.setTextColor(resources.getColor(R.color.color_666666, null))
    }

    /**
     * Accessors for the start picker; the picker is otherwise created only inside
     * showStartTimePopup.
     */
    fun getStartPicker(): MyDatePicker? {
        return startPicker
    }

    fun setStartPicker(startPicker: MyDatePicker?) {
        this.startPicker = startPicker
    }

    /**
     * Mirrors showStartTimePopup for the end date, storing the choice through setEndTime and
     * colouring tvEndTime the same way on dismiss.
     */
    private fun showEndTimePopup(){
        if (endTimePopup == null) {
            endTimePopup= PopupWindow(context)
            endPicker = MyDatePicker(requireContext())
            endPicker?.setOnCalendarChangedListener(OnCalendarChangedListener2 { baseCalendar, year, month, localDate, isClicked ->
                historyViewModel.setEndTime(localDate?.toDate()?.time!!){
                    endTimePopup?.dismiss()
                }
                if (isClicked) {
                    endTimePopup?.dismiss()
                }
            })

            endTimePopup?.contentView = endPicker
            endTimePopup?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            endTimePopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            endTimePopup?.isOutsideTouchable = true
            endTimePopup?.elevation = 18f
            endTimePopup?.isFocusable = true
            endTimePopup?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_radius_8dp, null))
            endTimePopup?.setOnDismissListener {
                if (historyViewModel.getEndTime().value == null) {
                    tvEndTime.setTextColor(resources.getColor(R.color.color_cccccc, null))
                } else {
                    tvEndTime.setTextColor(resources.getColor(R.color.color_666666, null))
                }
            }
        }
        if (historyViewModel.getEndTime().value != null && historyViewModel.getEndTime().value != 0L) {
            endPicker!!.setInitialTime(historyViewModel.getEndTime().value)
        }
        endTimePopup?.showAsDropDown(tvEndTime, 0, ViewUnitConversionUtil.dp2px(context, 8f))
        tvEndTime.setTextColor(resources.getColor(R.color.color_666666, null))
    }

    /**
     * Accessors for the end picker, matching the start picker pair.
     */
    fun getEndPicker(): MyDatePicker? {
        return endPicker
    }

    fun setEndPicker(endPicker: MyDatePicker?) {
        this.endPicker = endPicker
    }

    /**
     * Builds the duration popup once. The list inside is fixed at 280 dp high and the popup at 128
     * dp wide. Choosing an entry dismisses the popup and sends its id to selectType, whose
     * observer then updates the label and highlight.
     */
    private fun showDurationPopup() {
        if (durationPopup == null) {
            durationPopup = PopupWindow(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_history_duration, null)

            durationListView = contentView.findViewById(R.id.durationList)
            durationListView!!.layoutManager = LinearLayoutManager(context)
            durationListAdapter = DurationListAdapter()
            durationListAdapter?.onSelect = {  selectId ->
                durationPopup?.dismiss()
                historyViewModel.selectType(selectId)
            }
            durationListView!!.adapter = durationListAdapter
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewUnitConversionUtil.dp2px(context, 280f)
            durationListView!!.layoutParams = layoutParams
            durationPopup?.contentView = contentView
            durationPopup?.width = ViewUnitConversionUtil.dp2px(context, 128f)
            durationPopup?.isOutsideTouchable = true
            durationPopup?.elevation = 18f
            durationPopup?.isFocusable= true
            durationPopup?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_radius_4dp_ffffff, null))
            // The date arrow's selected state is set when the popup shows and cleared only here,
            // on dismiss.
            durationPopup?.setOnDismissListener { mArrowDate.isSelected = false }
        }
        mArrowDate.isSelected = true
        // Shown 10 px below the date row.
        durationPopup?.showAsDropDown(mSelectDateRoot, 0, 10)
    }

    /**
     * Hold the last created dialog of each kind; each menu action replaces them.
     */
    private var uploadLabelFragment: UploadLabelDialogFragment? = null
    private var classEditFragment: ClassEditDialogFragment? = null
    private var classShareDialogFragment: ClassShareDialogFragment? = null

    /**
     * Filters the class list as the user types, but only while mIsSearchingClass is true. The
     * clear icon follows whether the text is empty, and the trimmed text is passed to
     * processGroups.
     */
    private val mSelectClassWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!mIsSearchingClass!!) return
            mClassClear.visibility = if (TextUtils.isEmpty(s)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            historyViewModel.processGroups(context, true, s?.trim().toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Called by the class list observer. On first call it builds the popup reusing the duration
     * layout, with a 200 dp list and a 170 dp width. On every call it loads the current class list
     * into the adapter, swaps the label for the editable field and raises the keyboard.
     */
    private fun showClassPopup() {
        if (mClassListPopup == null) {
            mClassListPopup = PopupWindow(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_history_duration, null)

            mEmptyClassText = contentView.findViewById(R.id.empty_text)

            mClassList = contentView.findViewById(R.id.durationList)
            mClassList!!.layoutManager = LinearLayoutManager(context)
            mClassListAdapter = ClassListAdapter(requireContext())
            // A selection hides the keyboard and dismisses the popup before setting groupId, then
            // restores the label state and reloads the records for the chosen class.
            mClassListAdapter?.onSelect = { selectId ->
                hideSoftKeyboard()
                mClassListPopup?.dismiss()
                historyViewModel.groupId.value = selectId
                historyViewModel.selectType(AHistoryViewModel.SEARCH_CLASS)
                mSelectClassText.visibility = View.VISIBLE
                mSelectClass.visibility = View.GONE
                mArrowClass.visibility = View.VISIBLE
                mClassClear.visibility = View.GONE
                mIsSearchingClass = false
            }
            mClassList!!.adapter = mClassListAdapter
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewUnitConversionUtil.dp2px(context, 200f)
            mClassList!!.layoutParams = layoutParams
            mClassListPopup?.contentView = contentView
            mClassListPopup?.width = ViewUnitConversionUtil.dp2px(context, 170f)
            mClassListPopup?.elevation = 18f
            mClassListPopup?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_radius_4dp_ffffff, null))
            // Every dismissal, by selection or otherwise, restores the static label and arrow and
            // ends search mode. This keeps the editable field and the flag in step.
            mClassListPopup?.setOnDismissListener {
                mArrowClass.isSelected = false
                mSelectClassText.visibility = View.VISIBLE
                mSelectClass.visibility = View.GONE
                mArrowClass.visibility = View.VISIBLE
                mClassClear.visibility = View.GONE
                mIsSearchingClass = false
            }
        }
        // Items are refreshed even while the popup is already showing, so each filter result
        // replaces the list in place.
        mClassListAdapter?.setItems(historyViewModel.mHistoryClassList.value)
        mArrowClass.isSelected = true
        // Search mode and the popup are started only when the popup is not already showing, so
        // typing that updates the list does not reopen or reposition it.
        if (!mClassListPopup!!.isShowing) {
            mSelectClassText.visibility = View.GONE
            mSelectClass.visibility = View.VISIBLE
            mArrowClass.visibility = View.GONE
            mIsSearchingClass = true
            mClassListPopup?.showAsDropDown(mSelectClassRoot, 0, 10)
        }
        // Requests the keyboard for the class field on every call, including list updates while
        // typing.
        autoShowKeyboard(mSelectClass)
    }

    /**
     * Every keyword edit closes the class popup, toggles the clear icon, stores the keyword and
     * reselects SEARCH_KEYWORD, so each keystroke starts a new search.
     */
    private val mSearchTextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            mClassListPopup?.dismiss()
            mClear.visibility = if (TextUtils.isEmpty(s)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            historyViewModel.searchKeyword.value = s.toString()
            historyViewModel.selectType(AHistoryViewModel.SEARCH_KEYWORD)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }
    /**
     * Used only to delay the list redraw after a refresh triggered by an event.
     */
    var mHandler: Handler = Handler()
    /**
     * Anonymous subscriber registered in initData and unregistered in onDestroyView. Its handler
     * runs on the main thread.
     */
    private val mEventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SyncEvent) {
            // Only the REFRESH_DATA_AFTER_CLOSE_PIP event is handled. The list is refreshed, and
            // 500 ms later every row is redrawn.
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == event ) {
                historyViewModel.refresh(true).also {
                    /**刷新列表*/
                    mHandler.postDelayed({
                        AHistoryClassListAdapter.notifyDataSetChanged()
                    }, 500)
                }
            }
        }

    }

    /**
     * Closes the class popup whenever the fragment pauses, so it is not left over another screen.
     */
    override fun onPause() {
        super.onPause()
        mClassListPopup?.dismiss()
    }

    /**
     * Dismisses an open duration popup, stops the local server, clears the started flag and
     * unregisters the EventBus listener, undoing what initData and startServer set up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (durationPopup != null && durationPopup!!.isShowing) {
            durationPopup!!.dismiss()
        }
        localWebServer?.stopServer()
        isServerStarted = false
        EventBus.getDefault().unregister(mEventListener)
    }

    /**
     * Routes results by request code. Upload results update the upload flag of one row and, on
     * RESULT_OK, show a success tip. The other three codes refresh the returned record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.w(TAG, "onActivityResult: $requestCode $data" )
        when (requestCode) {
            UPLOAD_DIALOG -> {
                // When data is null, position is null and record is null, so no row is updated.
                val position = data?.getIntExtra("position", -1)
                val record = data?.getSerializableExtra("record") as HistoryClassEntity.RsBean?
                record?.let {
                    AHistoryClassListAdapter.updateForUploadFlag(position, it)

                }
                // The success tip depends only on resultCode, even when no record came back.
                if (resultCode == Activity.RESULT_OK) {
                    TipsDialogFragment.newInstance(getString(R.string.lc_upload_success)).show(parentFragmentManager, "upload")
                }
            }
            ADD_POINT, EDIT_DIALOG, EVALUATE -> {
                // A missing position becomes -1. All three request codes refresh the record from
                // the server; OnActivityResultAction then updates its row.
                val position = data?.getIntExtra("position", -1)?:-1
                // A missing or non-matching record skips the refresh entirely.
                val record = data?.getSerializableExtra("record") as HistoryClassEntity.RsBean?
                record?.apply {
                    historyViewModel.refreshRecord(position, this, OnActivityResultAction(requestCode, this@AHistoryClassListFragment, position, data))
                }
            }
        }
    }

    /**
     * Returns the fixed display name used for this fragment.
     */
    override fun getName(): String {
        return "历史课堂"
    }
}
