/*
 * Shows the pad list of history class records in a grid and lets the user filter it by time range,
 * class group or keyword, play a record, and act on it through a per-item menu. Every filter and
 * refresh goes through AHistoryViewModel, and the observers in initData turn its LiveData back
 * into the count, empty state, list and filter labels. After each load the view model may ask for
 * the local web server. Once the server reports started, play builds local entries for cached
 * records. Menu actions open screens or dialogs for a result, and onActivityResult refreshes the
 * record before patching its row.
 */
package cn.briretix.yxt.live.record.pad

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.briretix.yxt.base.activity.CommonWebFragment
import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.event.SyncEvent
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.localserver.LocalWebServer
import cn.briretix.yxt.base.p403.WebWrapperUtil
import cn.briretix.yxt.base.share.classshare.ClassShareDialogFragment
import cn.briretix.yxt.base.util.download.LocalCacheUtil
import cn.briretix.yxt.commonui.dialog.middle.TipsDialogFragment
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.http.api.request.LocalCacheRequest
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.http.model.event.PlayerListEvent
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil
import cn.briretix.yxt.live.R
import com.briretix.student.lib.liveclass.pad.tearcher.history.DurationListAdapter
import cn.briretix.yxt.live.record.menu.edit.ClassEditDialogFragment
import cn.briretix.yxt.live.record.menu.evaluate.pad.EvaluateDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.upload.UploadLabelDialogFragment
import cn.briretix.yxt.live.record.model.HistoryClassBean
import cn.briretix.yxt.live.record.pad.adapter.AHistoryClassListAdapter
import cn.briretix.yxt.live.record.pad.adapter.ClassListAdapter
import cn.briretix.yxt.live.record.pad.datepick.MyDatePicker
import cn.briretix.yxt.live.record.vm.AHistoryViewModel
import cn.briretix.yxt.live.record.vm.Complete
import cn.briretix.yxt.live.record.vm.End
import cn.briretix.yxt.live.record.vm.Loading
import cn.briretix.yxt.live.util.BlackboardStatusUtil
import cn.briretix.yxt.live.util.HistoryClassEntityUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.web.url.SingleUrlGetter
import com.necer.calendar.BaseCalendar
import com.necer.listener.OnCalendarChangedListener2
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

/**
 * Views are bound in onViewCreated, and listeners plus observers are attached in
 * onActivityCreated, so initData's observers can rely on every lateinit view bound there. The
 * menu-popup views are the exception: they exist only after the first showMenuPopup.
 */
class AHistoryClassListFragment : BaseFragment() {

    /**
     * Request codes. ADD_POINT, EDIT_DIALOG and EVALUATE share one branch in onActivityResult. The
     * upload result is matched there by the literal 10001 rather than by a constant here.
     */
    companion object {
        private const val TAG = "HistoryClass"
        const val SHARE_DIALOG = 10000
        const val ADD_POINT = 10002
        const val EDIT_DIALOG = 10003
        const val EVALUATE = 10004
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access. Its
     * filters, lists and load state therefore outlive a destroyed view as long as the fragment
     * itself remains.
     */
    internal val historyViewModel by lazy {
        ViewModelProvider(this).get(AHistoryViewModel::class.java)
    }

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
     * Public and named like its type. Every use below refers to this property, and its currentList
     * is what play and judgeIsNeedStartServer read.
     */
    lateinit var AHistoryClassListAdapter: AHistoryClassListAdapter

    private lateinit var mArrowDate: ImageView
    private lateinit var mSelectClassRoot: LinearLayout
    private lateinit var mClassClear: ImageView
    private lateinit var mSelectClassText: TextView
    private lateinit var mSelectClass: EditText
    /**
     * Stays null until showClassPopup first builds the class popup, so it is nullable, unlike the
     * lateinit views around it.
     */
    private var mClassList: RecyclerView? = null
    private lateinit var mArrowClass: ImageView
    private lateinit var mSearchClass: EditText
    private lateinit var mClear: ImageView

    private lateinit var llPreviousCourse: LinearLayout

    /**
     * Each popup is built on first show and then reused, so the listeners captured while building
     * it stay the same for the fragment's lifetime.
     */
    private var durationPopup: PopupWindow? = null
    private var startTimePopup: PopupWindow? = null
    private var endTimePopup: PopupWindow? = null
    private var mClassListPopup: PopupWindow? = null

    private var startPicker: MyDatePicker? = null
    private var endPicker: MyDatePicker? = null

    private lateinit var durationListView: RecyclerView
    private var durationListAdapter: DurationListAdapter? = null

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. mEventListener
     * uses it to delay a redraw.
     */
    private var mHandler = Handler()

    private var localWebServer: LocalWebServer? = null
    /**
     * Set to true only by the server's onStart and cleared on failure or in onDestroyView. play
     * reads it to decide whether any record may use the local server.
     */
    private var isServerStarted = false

    private var uploadLabelFragment: UploadLabelDialogFragment? = null
    private var classShareDialogFragment: ClassShareDialogFragment? = null
    private var classEditFragment: ClassEditDialogFragment? = null

    /**
     * Built once. The text views below are its rows and are rebound to the tapped record on every
     * showMenuPopup, so they stay uninitialized until the first menu is shown.
     */
    private var menuPopup: PopupWindow? = null
    private lateinit var tvDadian: TextView
    private lateinit var tvUpload: TextView
    private lateinit var tvEdit: TextView
    private lateinit var tvShare: TextView
    private lateinit var tvMember: TextView
    private lateinit var tvEvaluate: TextView
    private lateinit var tvReport: TextView
    private lateinit var tvWriting: TextView
    private lateinit var mTvDownload: TextView
    private lateinit var topImage: ImageView

    private var mEmptyClassText: TextView? = null
    private var mClassListAdapter: ClassListAdapter<HistoryClassBean>? = null

    /**
     * True only while the class popup is open in search mode. mSelectClassWatcher filters groups
     * only then, so text set into mSelectClass at other times does not start a group search.
     */
    private var mIsSearchingClass: Boolean? = false



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_class, container, false)
    }

    override fun getName(): String {
        return "历史课堂"
    }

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

        llPreviousCourse = view.findViewById(R.id.ll_previous_course)

        // The previous-course entry is made visible and clickable only when the org setting is on
        // and the user is a student. Tapping it opens a web page with the login token appended as
        // a query parameter.
        if (SdkOrgConfigUtil.enablePreviousCourse && LoginRespUtil.isStudent()) {
            llPreviousCourse.visibility = View.VISIBLE
            llPreviousCourse.setOnClickListener {
                CommonWebFragment.launchActivityFrom(
                    requireActivity(),
                    "https://watch.example/watchlist/index.html?token=" + LoginRespUtil.getToken()
                )
            }
        }

        classListView.setHasFixedSize(true)
        // Deferred with post because the RecyclerView's width is 0 until it is laid out. The span
        // count is the padded width divided by the item width, rounded with Math.rint and floored
        // at 1. A 1000 px content width over a 437 px item gives 2.29, so 2 columns. A 200 px
        // width gives 0.46, which rounds to 0 and is clamped to 1. Math.rint rounds exact halves
        // to even, so 2.5 also gives 2.
        classListView.post {
            val dp200 = ViewUtil.dp2px(context, 218.8F) // 每个item的宽度
            val recyclerViewWidth =
                classListView.width - classListView.paddingLeft - classListView.paddingRight
            val spanCount = Math.rint(recyclerViewWidth.times(1.0).div(dp200.toDouble())).toInt()
            classListView.layoutManager =
                GridLayoutManager(context, if (spanCount >= 1) spanCount else 1)
        }
        // Adapter callbacks. Each one receives the adapter position and the record of the tapped
        // row.
        AHistoryClassListAdapter = AHistoryClassListAdapter().apply {
            onFavorite = { position, entity ->
                historyViewModel.toggleFavorite(entity) {
                    // The "updateFav" payload rebinds only the favorite flag; the toast follows
                    // the record's new isCollection.
                    AHistoryClassListAdapter.notifyItemChanged(position, "updateFav")
                    ToastUtil.showToastDialog(
                        context,
                        if (entity.isCollection) R.string.collection_succ else R.string.can_collection_succ,
                        1
                    )
                }
            }
            // A labeled lambda, so the student checks can return from it early. Students are
            // stopped on expired records and on records whose availWatchTimes is exactly 0. Other
            // roles always reach play.
            onItemClick = setOnItemClick@{ position, entity ->
                mClassListPopup?.dismiss()
                if (LoginRespUtil.isStudent() && HistoryClassEntityUtil.isExpire(entity)) {
                    ToastUtil.showToastDialog(context, R.string.history_class_overdue_tip)
                    return@setOnItemClick
                }

                if (LoginRespUtil.isStudent() && entity.availWatchTimes == 0) {
                    ToastUtil.showToastDialog(context, R.string.exceed_watch_times)
                    return@setOnItemClick
                }
                play(this, position, entity)
            }

            // showMenuPopup must run first, because it builds the menu views that
            // updateEvaluateState writes to. The evaluate row is then set from the cached
            // evaluateCode, if any, and set again when getEvaluate's callback runs.
            onMenuClick = { view, position, entity ->
                showMenuPopup(view, position, entity)
                if (entity.evaluateCode != null) {
                    // 调用详情接口之前先更新一下按钮状态
                    updateEvaluateState(entity)
                }
                historyViewModel.getEvaluate(entity) {
                    updateEvaluateState(entity)
                }
            }
        }
        classListView.adapter = AHistoryClassListAdapter
        // Initial state until the total observer first fires: a zero count and the default empty
        // view.
        tvTotalCount.text = getString(R.string.lc_history_total, 0)
        stateLayout.showEmpty(R.string.lc_no_history_classes)

        // mSelectClass is the editable search box that replaces mSelectClassText while the class
        // popup is open.
        mSelectClass.addTextChangedListener(mSelectClassWatcher)
        // On gaining focus, the clear icon appears only if the box already holds text. Losing
        // focus leaves the icon as it is.
        mSelectClass.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val content = mSelectClass.text
                if (content.isNotEmpty()) {
                    mClassClear.visibility = View.VISIBLE
                }
            }
        }
        // Returns the class filter to its unselected label and grey color. It sets groupId to 0,
        // which the groupId observer ignores because it acts only on ids above 0, and then
        // reselects SEARCH_CLASS.
        mClassClear.setOnClickListener {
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
        // Returns false so the touch still reaches the EditText; the handler only closes the class
        // popup.
        mSearchClass.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mClassListPopup?.dismiss()
                return false
            }
        })
        mSearchClass.addTextChangedListener(mSearchTextWatcher)
        // Clearing the text fires mSearchTextWatcher, which then selects SEARCH_KEYWORD with an
        // empty keyword.
        mClear.setOnClickListener {
            mClassListPopup?.dismiss()
            mSearchClass.setText(null)
        }
    }

    /**
     * Builds a JSON playlist from the adapter's current list and starts the player at the tapped
     * entry. For students, expired records are left out, so index is the position in the filtered
     * list. For example, with [A expired, B, C] and C tapped at position 2, the list holds B and C
     * and index is 1. If no entry's fileId equals the tapped one, index stays -1. If several
     * entries share it, the last one wins.
     */
    fun play(
        adapter: AHistoryClassListAdapter,
        position: Int,
        item: HistoryClassEntity.RsBean
    ) {
        val list = JSONArray()
        val cList = adapter.currentList
        var currentId = cList?.getOrNull(position)?.fileId ?: ""
        var index = -1
        cList?.forEach { rs ->
            if (LoginRespUtil.isStudent() && HistoryClassEntityUtil.isExpire(rs)) {
                return@forEach
            }

            val obj = JSONObject().apply {
                put("fileId", rs.fileId)
                put("title", rs.fileCommon.name)
                val cacheInfo = historyViewModel.getCacheInfo(rs.fileId)
                // A record plays from the local server (type 7) only when it has cache info and
                // the server has reported onStart. The aiStatus checked here belongs to rs
                // itself. Everything else plays online (type 1).
                if (cacheInfo != null && isServerStarted && rs.fileCommon.aiStatus != 2) {
                    put("type", 7)
                    put("rootDir", LocalWebServer.getServerPath())
                    put("cacheFileDir", LocalWebServer.getServerPath() + cacheInfo.filePath)
                } else {
                    put("type", 1)
                }
                put("needProgress", true)
            }
            list.put(obj)
            if (currentId == rs.fileId) {
                index = list.length() - 1
            }
        }
        // The playlist is URL-encoded as UTF-8 and posted as a sticky EventBus event, so a
        // subscriber that registers later, such as the started player, still receives it. Only the
        // index and a local flag travel in the intent.
        val listJson = URLEncoder.encode(list.toString(), "utf-8")
        val dIntent = Intent()

        val event = PlayerListEvent(listJson)
        EventBus.getDefault().postSticky(event)
        dIntent.putExtra("p403index", index)
        dIntent.putExtra("P403_LOCAL", true)
        WebWrapperUtil.startP403Player(context, dIntent)
        DataService.getService().addBrowse(
            item.fileId, 3,
            item.liveclass.toString(), LoginRespUtil.getToken(), null, null, 0
        )
    }

    /**
     * Called once from onActivityCreated. It registers for sync events, selects the default
     * three-month range and attaches every observer to viewLifecycleOwner, so the observers stop
     * with the view.
     */
    private fun initData() {
        EventBus.getDefault().register(mEventListener)
        historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        // Drives both the count label and the empty state. A total of 0 or less shows the
        // search-style empty view when selectType is 5 or higher and the plain one otherwise. A
        // null selectType leaves the state unchanged.
        historyViewModel.total.observe(viewLifecycleOwner, Observer {
            tvTotalCount.text = getString(R.string.lc_history_total, it)
            if (it <= 0) {
                val selectType = historyViewModel.selectType.value ?: return@Observer
                if (selectType >= 5) {
                    stateLayout.setEmptyImage(R.drawable.bg_empty_search)
                    stateLayout.showEmpty(R.string.no_results_found)
                } else {
                    stateLayout.setEmptyImage(R.drawable.bg_empty)
                    stateLayout.showEmpty(R.string.lc_no_history_classes)
                }
            } else {
                stateLayout.showContent()
            }
        })

        // Only Complete and End matter here. After either, the view model checks the loaded
        // records to decide whether the local server is needed, and answers through
        // isNeedStartServer.
        historyViewModel.loadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> {
                }
                is cn.briretix.yxt.live.record.vm.Error -> {

                }
                is Complete -> {
                    AHistoryClassListAdapter.currentList?.let { list ->
                        historyViewModel.judgeIsNeedStartServer(list)
                    }
                }
                is End -> {
                    AHistoryClassListAdapter.currentList?.let { list ->
                        historyViewModel.judgeIsNeedStartServer(list)
                    }
                }
            }
        })

        historyViewModel.refreshing.observe(viewLifecycleOwner, Observer {
            refreshLayout.isRefreshing = it
        })


        // Values above 6 leave the label and the duration list untouched. Other values pick a
        // label through the constants, falling back to the three-month text, and only 6 shows the
        // custom start and end row.
        historyViewModel.selectType.observe(viewLifecycleOwner, Observer {
            if (it > 6) return@Observer

            val idRes = when (it) {
                AHistoryViewModel.TODAY -> R.string.lc_duration_today
                AHistoryViewModel.WEEK -> R.string.lc_duration_week
                AHistoryViewModel.MONTH -> R.string.lc_duration_month
                AHistoryViewModel.THREE_MONTH -> R.string.lc_duration_three_month
                AHistoryViewModel.HALF_YEAR -> R.string.lc_duration_half_year
                AHistoryViewModel.YEAR -> R.string.lc_duration_year
                AHistoryViewModel.CUSTOM -> R.string.lc_duration_custom
                else -> R.string.lc_duration_three_month
            }
            tvDuration.setText(idRes)

            // durationListAdapter is null until the duration popup is first opened. After that,
            // the adapter reflects later changes.
            durationListAdapter?.selectedDuration = it
            if (it == 6/* 自定义时间 */) {
                customDurationLayout.visibility = View.VISIBLE
            } else {
                customDurationLayout.visibility = View.GONE
            }
        })
        // Formats the date with the pattern yyyy.MM.dd in the default locale. startPicker is null
        // until the start popup is first opened, which is why showStartTimePopup also sets the
        // initial time.
        historyViewModel.startTime.observe(viewLifecycleOwner, Observer {
            if (null == it) {
                tvStartTime.setText(R.string.lc_select_start_date)
            } else {
                val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                tvStartTime.text = simpleDateFormat.format(it)
                startPicker?.setInitialTime(it)
            }
        })

        historyViewModel.endTime.observe(viewLifecycleOwner, Observer {
            if (null == it) {
                tvEndTime.setText(R.string.lc_select_end_date)
            } else {
                val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                tvEndTime.text = simpleDateFormat.format(it)
                endPicker?.setInitialTime(it)
            }
        })

        // Each new paged list replaces the whole grid and scrolls back to the top, so a filter
        // change never keeps the old scroll position.
        historyViewModel.recordPagedList.observe(viewLifecycleOwner, Observer {
            AHistoryClassListAdapter.submitList(it)
            AHistoryClassListAdapter.notifyDataSetChanged()
            classListView.scrollToPosition(0)
        })

        // Each emission opens or refreshes the class popup. showClassPopup runs first because it
        // creates mEmptyClassText and mClassList, which are null on the first emission. A null or
        // empty list shows the empty text instead of the list.
        historyViewModel.mHistoryClassList.observe(viewLifecycleOwner, Observer {
            showClassPopup()
            if (it == null || it.isEmpty()) {
                mEmptyClassText?.visibility = View.VISIBLE
                mClassList?.visibility = View.GONE
            } else {
                mEmptyClassText?.visibility = View.GONE
                mClassList?.visibility = View.VISIBLE
            }
        })

        // When a group id above 0 matches a loaded bean, its colored name goes into both the label
        // and the search box, with the cursor placed at the end. An id with no match, or an empty
        // list, changes nothing.
        historyViewModel.groupId.observe(viewLifecycleOwner, Observer {
            if (it > 0 && !historyViewModel.mHistoryClassList.value.isNullOrEmpty()) {
                historyViewModel.mHistoryClassList.value!!.forEach { bean ->

                    if (bean == null) return@forEach
                    val id = bean.id
                    if (id == it) {
                        val tempSelectedName = context?.getColor(R.color.titleColor)
                            ?.let { dataColor -> bean.getSpannableName(context, dataColor) }
                        mSelectClassText.text = tempSelectedName
                        mSelectClassText.setTextColor(resources.getColor(R.color.titleColor))
                        mSelectClass.setText(tempSelectedName)
                        if (tempSelectedName != null) {
                            mSelectClass.setSelection(tempSelectedName.length)
                        }
                    }
                }
            }
        })
        // Only true triggers startServer. A false value does not stop a running server; stopping
        // happens only in onDestroyView.
        historyViewModel.isNeedStartServer.observe(viewLifecycleOwner, Observer {
            if (it) startServer()
        })
    }

    /**
     * Creates the server once and starts it unless it is already running. isServerStarted flips
     * only when the listener reports back, so a play call made before onStart plays every record
     * online.
     */
    fun startServer() {
        if (localWebServer == null) {
            localWebServer = LocalWebServer()
        }
        if (localWebServer == null || localWebServer!!.isRunning()) {
            return
        }

        localWebServer?.startServer(context, object : LocalWebServer.onServerStartListener {
            override fun onStart() {
                isServerStarted = true
            }

            override fun onFailed() {
                isServerStarted = false
                historyViewModel.serverStartupFailed()
            }

        })
    }
    /**
     * Sets the evaluate menu row from entity. It first resets the row to the enabled text and
     * color, so a previous record's state does not remain, then greys it for evaluateCode 5001 or
     * 5003. With code 0 and evaluateInfo present, roleType 2 shows evaluated when rs is non-empty,
     * and otherwise greys the row after overtime. Other roles show evaluated when isEvaluated is
     * set, and otherwise grey the row after overtime or when listenerCount is 0. Any other code
     * keeps the reset state.
     */
    internal fun updateEvaluateState(entity: HistoryClassEntity.RsBean) {
        tvEvaluate.setText(R.string.bb_evaluate)
        tvEvaluate.setTextColor(resources.getColor(R.color.className_valid, null))
        val code = entity.evaluateCode
        if (code == 5001 || code == 5003) {
            tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
        } else if (code == 0 && entity.evaluateInfo != null) {
            var overTime = false
            val duration = System.currentTimeMillis() - entity.createTime
            // 604800000 ms is 7 × 24 × 3600 × 1000, so a record created more than seven days ago
            // counts as overtime.
            if (duration > 604800000L) {
                overTime = true
            }
            if (entity.evaluateInfo.roleType == 2) {
                val rs = entity.evaluateInfo.rs
                if (rs.isEmpty()) {
                    if (overTime) {
                        tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                    }
                } else {
                    tvEvaluate.setText(R.string.bb_evaluated)
                }
            } else {
                if (entity.isEvaluated) {
                    tvEvaluate.setText(R.string.bb_evaluated)
                } else {
                    if (overTime) {
                        tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                    } else if (entity.listenerCount == 0) {
                        tvEvaluate.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
                    }
                }
            }
        }
    }

    /**
     * Builds the menu once. On each call it rebinds every row's click listener to this record and
     * position, applies role and org-setting visibility, sizes the popup and shows it beside
     * anchor.
     */
    private fun showMenuPopup(anchor: View, position: Int, entity: HistoryClassEntity.RsBean) {
        if (menuPopup == null) {
            val popup = PopupWindow(context)
            popup.contentView = initMenuContentView()
            // Fixed 68 dp width. The height is recomputed on every show further down.
            popup.width = ViewUtil.dp2px(context, 68F)
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.isOutsideTouchable = true
            popup.elevation = 8F
            popup.isFocusable = true
            // Clipping is off, so the window may extend past the screen edge when placed near it.
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_radius_8dp,
                    null
                )
            )
            menuPopup = popup
        }
        topImage.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
        }

        // Opens the add-point page in the container activity for ADD_POINT. onActivityResult reads
        // record and position from the returned intent to refresh the row.
        tvDadian.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "add_point_fragment_pad")
            val url = SingleUrlGetter.addPoint(context, entity.fileId)
            intent.putExtra("url", url)
            intent.putExtra("record", entity)
            intent.putExtra("position", position)
            startActivityForResult(intent,
                ADD_POINT
            )
        }
        // Upload is active only while the record's fileCommon exists and has not been uploaded to
        // the org. Otherwise the row is greyed and its listener removed, so a listener left over
        // from a previous record cannot fire.
        if (entity.fileCommon != null && !entity.fileCommon.isUploadToOrg()) {
            tvUpload.setTextColor(resources.getColor(R.color.className_valid, null))
            tvUpload.setOnClickListener {
                mClassListPopup?.dismiss()
                menuPopup?.dismiss()
                uploadLabelFragment = UploadLabelDialogFragment.getInstance(position, entity)
                uploadLabelFragment?.show(childFragmentManager, "historyClass")
            }
        } else {
            tvUpload.setTextColor(resources.getColor(R.color.color_FFCCCCCC, null))
            tvUpload.setOnClickListener(null)
        }
        tvShare.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            classShareDialogFragment = ClassShareDialogFragment.getInstance(entity)
            classShareDialogFragment?.show(parentFragmentManager, "historyClass")

        }
        // Opens the report page with the record's description, id, creation time and duration. No
        // result is expected back.
        tvReport.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            val intent = Intent(activity, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "test_reporter")
            intent.putExtra("recordName", entity.shortDesc)
            intent.putExtra("recordId", entity.get_id())
            intent.putExtra("createTime", entity.createTime)
            intent.putExtra("duration", entity.duration)
            startActivity(intent)
        }
        tvWriting.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            BlackboardStatusUtil.getStatus(entity.fileCommon, MenuBlackboardCallback(this, entity))
        }

        // Maps the record to a status: 1 evaluated, 2 overtime, 3 for code 5001, 4 no listeners, 5
        // for code 5003, 0 otherwise. Any other code, or code 0 without evaluateInfo, leaves the
        // status at 0. Statuses 2 to 5 only show a toast; 0 and 1 go on to toEvaluate.
        tvEvaluate.setOnClickListener {
            mClassListPopup?.dismiss()
            menuPopup?.dismiss()
            var evaluateStatus = 0
            val code = entity.evaluateCode

            if (code == 5001) {
                evaluateStatus = 3
            } else if (code == 5003) {
                evaluateStatus = 5
            } else if (code == 0 && entity.evaluateInfo != null) {
                val roleType = entity.evaluateInfo.roleType
                var overTime = false
                val duration = System.currentTimeMillis() - entity.createTime
                if (duration > 604800000L) {
                    overTime = true
                }
                if (roleType == 2) {
                    val rs = entity.evaluateInfo.rs
                    if (rs.isEmpty()) {
                        evaluateStatus = if (overTime) {
                            2
                        } else {
                            0
                        }
                    } else {
                        evaluateStatus = 1
                    }
                } else {
                    if (!entity.isEvaluated) {
                        if (overTime) {
                            evaluateStatus = 2
                        } else {
                            if (entity.listenerCount <= 0) {
                                evaluateStatus = 4
                            } else {
                                evaluateStatus = 0
                            }
                        }
                    } else {
                        evaluateStatus = 1
                    }
                }

            }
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
                else -> {

                    // For roleType 2, the live info is fetched first, and the evaluation opens as
                    // a dialog because showList defaults to false.
                    if (entity.evaluateInfo != null && entity.evaluateInfo.roleType == 2) {
                        historyViewModel.getLiveInfo(entity) { liveInfo ->
                            toEvaluate(evaluateStatus, entity, position, liveInfo)
                        }
                    } else {
                        // The list page opens unless exactly one evaluation exists
                        val showList =
                            entity.evaluateInfo == null || entity.evaluateInfo.rs == null || entity.evaluateInfo.rs.size != 1
                        toEvaluate(evaluateStatus, entity, position, null, showList)
                    }
                }
            }
        }
        // The dialog targets this fragment with EDIT_DIALOG, the code that onActivityResult
        // handles for edits.
        tvEdit.setOnClickListener {
            menuPopup?.dismiss()
            mClassListPopup?.dismiss()
            classEditFragment = ClassEditDialogFragment.getInstance(position, entity)
            classEditFragment?.setTargetFragment(this, EDIT_DIALOG)
            classEditFragment?.show(parentFragmentManager, "ClassEdit")
        }
        mTvDownload.setOnClickListener {
            menuPopup?.dismiss()
            downloadVideo(entity)
        }
        tvMember.setOnClickListener {
            menuPopup?.dismiss()
            mClassListPopup?.dismiss()
            val intent = Intent(activity, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "fragment_statistic")
            intent.putExtra(
                "statistic_url",
                SingleUrlGetter.classStatisticsUrl(context, entity.get_id(), entity.liveclass)
            )
            startActivity(intent)
        }
        // Visibility by role: assistants lose add-point and upload, and teachers get add-point
        // only for records with a positive duration. For both, share follows the org setting for
        // that role. Everyone else sees no edit, share or member rows, and download is hidden when
        // availWatchTimes is 0.
        if (LoginRespUtil.isAssistant()) {
            tvDadian.visibility = View.GONE
            tvUpload.visibility = View.GONE
            tvEdit.visibility = View.VISIBLE
            if (OrgSettingUtil.getInstance().enableAssistantShareHistoryClasses()) {
                tvShare.visibility = View.VISIBLE
            } else {
                tvShare.visibility = View.GONE
            }
        } else if (LoginRespUtil.isTeacher()) {
            if (entity.duration > 0) {
                tvDadian.visibility = View.VISIBLE
            } else {
                tvDadian.visibility = View.GONE
            }
            tvUpload.visibility = View.VISIBLE
            tvEdit.visibility = View.VISIBLE
            tvMember.visibility = View.VISIBLE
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
            // 没有回放机会时隐藏
            if (entity.availWatchTimes == 0) {
                mTvDownload.visibility = View.GONE
            } else {
                mTvDownload.visibility = View.VISIBLE
            }
        }

        // Whatever the role, download stays visible only for students in orgs with local cache
        // enabled.
        if (!OrgSettingUtil.getInstance().enableLocalCache() || !LoginRespUtil.isStudent()) {
            mTvDownload.visibility = View.GONE
        }
        if (LoginRespUtil.isStudent()) {
            tvWriting.visibility =
                if (OrgSettingUtil.getInstance().enableStudentCheckBoard()) View.VISIBLE else View.GONE
        } else tvWriting.visibility = View.VISIBLE

        // Measured with UNSPECIFIED so the height reflects the current row visibility, then capped
        // at 240 dp. Taller content scrolls inside scrollView.
        menuPopup?.contentView?.let {
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            menuPopup?.height = it.measuredHeight
        }
        menuPopup?.contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        menuPopup?.height = Math.min(
            menuPopup?.contentView?.measuredHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewUtil.dp2px(context, 240F)
        )

        // Replay records drop the add-point, upload, writing and edit rows and use a 160 dp height
        // cap.
        if (entity.isReplay) {
            tvDadian.visibility = View.GONE
            tvUpload.visibility = View.GONE
            tvWriting.visibility = View.GONE
            tvEdit.visibility = View.GONE
            menuPopup?.height = Math.min(
                menuPopup?.contentView?.measuredHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewUtil.dp2px(context, 160F)
            )
        }
        YXTLog.i(TAG, "showMenuPopup: menuPopup height: ${menuPopup?.height ?: "null"}")

        // Shown at the anchor's screen position shifted 10 dp up and 10 dp left. The scroll view
        // is reset to the top because the popup is reused.
        menuPopup?.let {
            val position = IntArray(2)
            anchor.getLocationOnScreen(position)
            val x = position[0] - ViewUtil.dp2px(context, 10F)
            val y = position[1] - ViewUtil.dp2px(context, 10F)
            it.showAtLocation(anchor, Gravity.TOP or Gravity.START, x, y)
            it.contentView?.let { contentView ->
                val scrollView: ScrollView? = contentView.findViewById(R.id.scrollView)
                scrollView?.scrollTo(0, 0)
            }
        }
    }

    /**
     * Queues a local-cache download of the record's file. The toast reports only whether the
     * download started.
     */
    private fun downloadVideo(entity: HistoryClassEntity.RsBean) {
        LocalCacheUtil.getInstance().download(
            LocalCacheRequest(
                null,
                null,
                entity.fileId,
                3,
                entity.liveclass.toString(),
                null,
                null,
                null
            ),
            object : LocalCacheUtil.OnStartDownloadListener {
                override fun onStartSuccess() {
                    ToastUtil.showToastDialog(context, R.string.download_toast_file_added)
                }

                override fun onStartFailed(msg: String?) {
                    ToastUtil.showToastDialog(context, R.string.network_failed)
                }
            })
    }

    /**
     * Opens the evaluation either as a page in the container activity for EVALUATE, or as an
     * EvaluateDialogFragment that targets this fragment with the same code. Both receive the
     * evaluate URL, the record and the position.
     */
    internal fun toEvaluate(
        evaluateStatus: Int,
        entity: HistoryClassEntity.RsBean,
        position: Int,
        liveInfo: List<LiveInfoEntity?>?,
        showList: Boolean = false
    ) {
        if (showList) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "evaluate_fragment_pad")
            val url = SingleUrlGetter.evaluateUrl(context, evaluateStatus, entity, liveInfo)
            intent.putExtra("url", url)
            intent.putExtra("record", entity)
            intent.putExtra("position", position)
            startActivityForResult(
                intent,
                EVALUATE
            )
        } else {
            val fragment = EvaluateDialogFragment()
            val args = Bundle()
            val url = SingleUrlGetter.evaluateUrl(context, evaluateStatus, entity, liveInfo)
            args.putString("url", url)
            args.putSerializable("record", entity)
            args.putInt("position", position)
            fragment.arguments = args
            fragment.setTargetFragment(
                this,
                EVALUATE
            )
            fragment.show(parentFragmentManager, "Evaluate")
        }
    }

    /**
     * Assigns the menu's lateinit views. showMenuPopup calls it once, when it creates the popup.
     */
    private fun initMenuContentView(): View {
        val menuContentView = LayoutInflater.from(context).inflate(R.layout.popup_history_menu, null)
        topImage = menuContentView.findViewById(R.id.topImage)
        tvDadian = menuContentView.findViewById(R.id.tvDadian)
        tvUpload = menuContentView.findViewById(R.id.tvUpload)
        tvShare = menuContentView.findViewById(R.id.tvShare)
        tvReport = menuContentView.findViewById(R.id.tvReport)
        tvWriting = menuContentView.findViewById(R.id.tvWriting)
        tvEvaluate = menuContentView.findViewById(R.id.tvEvaluate)
        tvEdit = menuContentView.findViewById(R.id.tvEdit)
        mTvDownload = menuContentView.findViewById(R.id.tvDownload)
        tvMember = menuContentView.findViewById(R.id.popup_member_manage)
        return menuContentView
    }

    /**
     * Wires the filter controls and then calls initData. Pull-to-refresh and each filter control
     * also close the class popup, which does not close on outside taps.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshLayout.setOnRefreshListener {
            historyViewModel.refresh(true)
            mClassListPopup?.dismiss()
        }
        mSelectDateRoot.setOnClickListener {
            showDurationPopup()
            mClassListPopup?.dismiss()
        }
        tvStartTime.setOnClickListener {
            showStartTimePopup()
            mClassListPopup?.dismiss()
        }
        tvEndTime.setOnClickListener {
            showEndTimePopup()
            mClassListPopup?.dismiss()
        }
        // Asks the view model for groups. The answer arrives through mHistoryClassList, whose
        // observer opens the popup.
        mSelectClassRoot.setOnClickListener {
            historyViewModel.getGroups(context, true)
        }
        initData()
    }


    /**
     * Reloads the list on every resume, first restoring the three-month range if no range was ever
     * chosen.
     */
    override fun onResume() {
        super.onResume()
        if (historyViewModel.selectType.value == null) {
            historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        }
        historyViewModel.refresh(true)
    }

    /**
     * While in search mode, filters groups on each edit using the trimmed text. The clear icon
     * follows whether the text is empty.
     */
    private val mSelectClassWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (mIsSearchingClass != true) return
            mClassClear.visibility =
                if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            historyViewModel.processGroups(context, true, s?.trim().toString())
        }
    }

    /**
     * Every keyword edit, including clearing the text, switches the list to SEARCH_KEYWORD. The
     * keyword is stored before selectType is called, so the selection is made with the new keyword
     * in place.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            mClassListPopup?.dismiss()
            mClear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            historyViewModel.searchKeyword.value = s.toString()
            historyViewModel.selectType(AHistoryViewModel.SEARCH_KEYWORD)
        }
    }

    fun getStartPicker(): MyDatePicker? {
        return startPicker
    }

    fun setStartPicker(startPicker: MyDatePicker?) {
        this.startPicker = startPicker
    }

    fun getEndPicker(): MyDatePicker? {
        return endPicker
    }

    fun setEndPicker(endPicker: MyDatePicker?) {
        this.endPicker = endPicker
    }

    /**
     * Builds the start picker and popup once. A calendar change passes the chosen day's start, in
     * epoch milliseconds, to setStartTime, whose callback may dismiss the popup; a click also
     * dismisses it. The dismiss listener greys the label while no start time is set.
     */
    private fun showStartTimePopup() {

        if (startTimePopup == null) {
            val popup = PopupWindow(context)
            startPicker = MyDatePicker(context)
            startPicker?.setOnCalendarChangedListener(object : OnCalendarChangedListener2 {
                override fun onCalendarChange(
                    baseCalendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?,
                    isClicked: Boolean
                ) {
                    historyViewModel.setStartTime(localDate?.toDate()?.time!!) {
                        startTimePopup?.dismiss()
                    }
                    if (isClicked) {
                        startTimePopup?.dismiss()
                    }
                }
            })
            popup.contentView = startPicker
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.isOutsideTouchable = true
            popup.elevation = 18F
            popup.isFocusable = true
            popup.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_radius_8dp,
                    null
                )
            )
            popup.setOnDismissListener {
                if (null == historyViewModel.startTime.value) {
                    tvStartTime.setTextColor(resources.getColor(R.color.color_cccccc, null))
                } else {
                    tvStartTime.setTextColor(resources.getColor(R.color.color_666666, null))
                }
            }
            startTimePopup = popup
        }

        // A stored 0 is not passed to the picker, so the picker keeps its own date.
        if (null != historyViewModel.startTime.value) {
            if (historyViewModel.startTime.value != 0L) {
                startPicker?.setInitialTime(historyViewModel.startTime.value)
            }
        }
        // Shown 8 dp below the label, which is darkened while the popup is open.
        startTimePopup?.showAsDropDown(tvStartTime, 0, ViewUtil.dp2px(context, 8F))
        tvStartTime.setTextColor(resources.getColor(R.color.color_666666, null))
    }

    /**
     * Mirrors showStartTimePopup for the end date, using endPicker, endTimePopup and setEndTime.
     */
    private fun showEndTimePopup() {
        if (endTimePopup == null) {
            val popup = PopupWindow(context)
            endPicker = MyDatePicker(context)
            endPicker?.setOnCalendarChangedListener(object : OnCalendarChangedListener2 {
                override fun onCalendarChange(
                    baseCalendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?,
                    isClicked: Boolean
                ) {
                    historyViewModel.setEndTime(localDate?.toDate()?.time!!) {
                        endTimePopup?.dismiss()
                    }
                    if (isClicked) {
                        endTimePopup?.dismiss()
                    }

                }
            })

            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.isOutsideTouchable = true
            popup.elevation = 18F
            popup.isFocusable = true
            popup.contentView = endPicker
            popup.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_radius_8dp,
                    null
                )
            )
            popup.setOnDismissListener {

                if (null == historyViewModel.endTime.value) {
                    tvEndTime.setTextColor(resources.getColor(R.color.color_cccccc, null))
                } else {
                    tvEndTime.setTextColor(resources.getColor(R.color.color_666666, null))
                }
            }
            endTimePopup = popup
        }

        if (null != historyViewModel.endTime.value) {
            if (historyViewModel.endTime.value != 0L) {
                endPicker?.setInitialTime(historyViewModel.endTime.value)
            }
        }

        endTimePopup?.showAsDropDown(tvEndTime, 0, ViewUtil.dp2px(context, 8F))
        tvEndTime.setTextColor(resources.getColor(R.color.color_666666, null))
    }

    /**
     * Built once, with a 280 dp list in a 128 dp wide window. Choosing a duration dismisses the
     * popup before calling selectType. The arrow's selected state tracks whether the popup is
     * open.
     */
    private fun showDurationPopup() {
        if (durationPopup == null) {
            val popup = PopupWindow(context)
            val view = LayoutInflater.from(context).inflate(R.layout.pop_history_duration, null)
            val listView = view.findViewById<RecyclerView>(R.id.durationList)
            listView.layoutManager = LinearLayoutManager(context)
            durationListAdapter = DurationListAdapter().apply {
                onSelect = { selectDuration ->
                    popup.dismiss()
                    historyViewModel.selectType(selectDuration)
                }
            }
            listView.adapter = durationListAdapter
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewUtil.dp2px(context, 280F)
            listView.layoutParams = layoutParams
            durationListView = listView
            popup.contentView = view
            popup.width = ViewUtil.dp2px(context, 128F)
            popup.isOutsideTouchable = true
            popup.elevation = 18F
            popup.isFocusable = true
            popup.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_radius_4dp_ffffff,
                    null
                )
            )
            popup.setOnDismissListener { mArrowDate.isSelected = false }
            durationPopup = popup
        }
        mArrowDate.isSelected = true
        durationPopup?.showAsDropDown(mSelectDateRoot, 0, 10)
    }


    /**
     * Builds the group popup once from the duration layout, with a 200 dp list. It sets neither
     * focusable nor outside-touchable, so typing continues in mSelectClass while it shows, and
     * other handlers must dismiss it themselves. Selecting a group closes the keyboard and the
     * popup, stores the group id and selects SEARCH_CLASS.
     */
    private fun showClassPopup() {
        if (mClassListPopup == null) {
            val popup = PopupWindow(context)
            val view = LayoutInflater.from(context).inflate(R.layout.pop_history_duration, null)
            mEmptyClassText = view.findViewById<TextView>(R.id.empty_text)
            val listView = view.findViewById<RecyclerView>(R.id.durationList)
            listView.layoutManager = LinearLayoutManager(context)
            val classAdapter = ClassListAdapter<HistoryClassBean>(requireContext())
            classAdapter.onSelect = { groupId ->
                SoftKeyboardUtil.closeSoftKeyboard(context)
                popup.dismiss()
                historyViewModel.groupId.value = groupId
                historyViewModel.selectType(AHistoryViewModel.SEARCH_CLASS)
                mSelectClassText.visibility = View.VISIBLE
                mSelectClass.visibility = View.GONE
                mArrowClass.visibility = View.VISIBLE
                mClassClear.visibility = View.GONE
                mIsSearchingClass = false
            }
            mClassListAdapter = classAdapter
            listView.adapter = classAdapter
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewUtil.dp2px(context, 200F)
            listView.layoutParams = layoutParams
            mClassList = listView
            popup.contentView = view
            popup.width = ViewUtil.dp2px(context, 170F)
            popup.elevation = 18F
            popup.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_radius_4dp_ffffff,
                    null
                )
            )
            // Dismissing from any path returns the class control to label mode and ends search
            // mode.
            popup.setOnDismissListener {
                mArrowClass.isSelected = false
                mSelectClassText.visibility = View.VISIBLE
                mSelectClass.visibility = View.GONE
                mArrowClass.visibility = View.VISIBLE
                mClassClear.visibility = View.GONE
                mIsSearchingClass = false
            }
            mClassListPopup = popup
        }

        // The items are reloaded on every call, even when the popup is already showing.
        mClassListAdapter?.setItems(historyViewModel.mHistoryClassList.value)

        mArrowClass.isSelected = true
        // The popup opens only when it is not already showing, so repeated emissions while typing
        // just refresh the items.
        if (!mClassListPopup!!.isShowing) {
            // Switch the class label into the search input while the popup opens
            mSelectClassText.visibility = View.GONE
            mSelectClass.visibility = View.VISIBLE
            mArrowClass.visibility = View.GONE
            mIsSearchingClass = true
            mClassListPopup?.showAsDropDown(mSelectClassRoot, 0, 10)
        }
        // The keyboard is requested on every call so typing can continue.
        mSelectClass.let { SoftKeyboardUtil.openSoftKeyboard(it) }
    }

    override fun onPause() {
        super.onPause()
        // Only the class popup is closed on pause. The other popups are focusable and
        // outside-touchable, so they close on their own.
        mClassListPopup?.dismiss()
    }

    /**
     * Tears down what initData and startServer set up. It stops the local server, clears the
     * started flag so play falls back to online, and unregisters the event listener.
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
     * For ADD_POINT, EDIT_DIALOG and EVALUATE, the returned record is refreshed through the view
     * model. Its callback patches the row only when a new record comes back and the position is
     * within the adapter, so a missing position of -1 changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        YXTLog.i(TAG, "onActivityResult: $requestCode $data")
        when (requestCode) {
            ADD_POINT, EDIT_DIALOG, EVALUATE -> {
                val position = data?.getIntExtra("position", -1) ?: -1
                val record: HistoryClassEntity.RsBean?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    record = data?.getSerializableExtra("record", HistoryClassEntity.RsBean::class.java)
                } else {
                    record = data?.getSerializableExtra("record") as? HistoryClassEntity.RsBean
                }
                if (record != null) {
                    historyViewModel.refreshRecord(position, record) { newRecord ->
                        if (newRecord == null || position < 0 || position >= AHistoryClassListAdapter.itemCount) return@refreshRecord
                        when (requestCode) {
                            ADD_POINT -> AHistoryClassListAdapter.updateAiStatus(newRecord)
                            EDIT_DIALOG -> AHistoryClassListAdapter.updateRecordAfterEdited(position, newRecord)
                            EVALUATE -> {
                                // The success toast depends on the isEvaluated extra, not on
                                // resultCode.
                                if (data?.getBooleanExtra("isEvaluated", false) == true) {
                                    ToastUtil.showToastDialog(context, R.string.evaluate_success)
                                }
                                AHistoryClassListAdapter.updateEvaluateStatus(position, newRecord)
                            }
                        }
                    }
                }
            }
            // Upload result: the row's upload flag is updated from the returned record, and the
            // success tip is shown only for RESULT_OK.
            10001 -> {
                val position = data?.getIntExtra("position", -1)
                val record: HistoryClassEntity.RsBean?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    record = data?.getSerializableExtra("record", HistoryClassEntity.RsBean::class.java)
                } else {
                    record = data?.getSerializableExtra("record") as? HistoryClassEntity.RsBean
                }
                if (record != null) {
                    AHistoryClassListAdapter.updateForUploadFlag(position, record)
                }
                if (resultCode == Activity.RESULT_OK) {
                    TipsDialogFragment.newInstance(getString(R.string.lc_upload_success))
                        .show(parentFragmentManager, "upload")
                }
            }
        }
    }

    /**
     * Anonymous subscriber, registered in initData and unregistered in onDestroyView. On
     * REFRESH_DATA_AFTER_CLOSE_PIP it refreshes the list and redraws all rows 500 ms later through
     * mHandler.
     */
    private val mEventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SyncEvent) {
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == event) {
                historyViewModel.refresh(true)
                mHandler.postDelayed({ AHistoryClassListAdapter.notifyDataSetChanged() }, 500)
            }
        }
    }


    fun getMHandler(): Handler {
        return mHandler
    }

    fun setMHandler(mHandler: Handler) {
        this.mHandler = mHandler
    }
}
