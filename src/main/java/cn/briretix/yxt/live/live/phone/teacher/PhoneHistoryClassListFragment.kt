/*
 * Shows a teacher's phone list of past class recordings. The list is driven by AHistoryViewModel:
 * its paged list, total count, refresh flag and selected filter type are observed and pushed into
 * the RecyclerView adapter, the count label, the swipe refresh layout and the duration label. User
 * input flows the other way. Search text, the class picker result and the live-data bus time
 * message set fields on the view model, then call selectType or refresh so it reloads. Tapping a
 * row builds a URL-encoded JSON playlist, posts it as a sticky event and opens the player at the
 * matching index. Results from other screens update single rows through the adapter.
 */
package cn.briretix.yxt.live.live.phone.teacher

import cn.briretix.yxt.util.constant.TimeConstant
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.dialog.SingleOperationDialog
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import cn.briretix.yxt.base.p403.WebWrapperUtil
import cn.briretix.yxt.base.share.classshare.ClassShareDialogFragment
import cn.briretix.yxt.commonui.dialog.middle.TipsDialogFragment
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.event.PlayerListEvent
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.live.phone.teacher.adapter.PhoneHistoryClassAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.history.DurationListAdapter
import cn.briretix.yxt.live.record.phone.classselect.HistoryClassSelectActivity
import cn.briretix.yxt.live.record.selecttime.SelectTimeActivity
import cn.briretix.yxt.live.record.vm.AHistoryViewModel
import cn.briretix.yxt.live.record.vm.Complete
import cn.briretix.yxt.live.record.vm.End
import cn.briretix.yxt.live.record.vm.Loading
import cn.briretix.yxt.live.util.HistoryClassEntityUtil
import cn.briretix.yxt.util.TextStyleUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

import java.io.Serializable
import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 教师端手机版回放列表
 */
class PhoneHistoryClassListFragment : BaseFragment() {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each value
     * must stay distinct so a returning result reaches the right branch.
     */
    companion object {
        private const val TAG = "HistoryClass"

        const val SHARE_DIALOG = 10000
        const val UPLOAD_DIALOG = 10001
        const val ADD_POINT = 10002
        const val EDIT_DIALOG = 10003
        const val EVALUATE = 10004
        const val SETTIME = 10005
        const val SELECT_CLASS = 10006
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on first access,
     * so every observer and setter below talks to the same instance.
     */
    private val historyViewModel: AHistoryViewModel by lazy {
        ViewModelProvider(this).get(AHistoryViewModel::class.java)
    }

    private lateinit var tvTotalCount: TextView
    private lateinit var tvDuration: TextView

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var stateLayout: StateLayout
    private lateinit var classListView: RecyclerView
    private lateinit var historyClassListAdapter: PhoneHistoryClassAdapter

    private var durationPopup: PopupWindow? = null
    private var durationListView: RecyclerView? = null
    /**
     * Kept nullable; the selectType observer pushes each new type into it when it exists, so its
     * highlight follows the view model.
     */
    private var durationListAdapter: DurationListAdapter? = null

    private var topImage: ImageView? = null
    private var tvShare: TextView? = null
    private var tvWriting: TextView? = null
    private var tvUpload: TextView? = null
    private var tvEdit: TextView? = null
    private var tvEvaluate: TextView? = null
    private var tvReport: TextView? = null
    private var tvDadian: TextView? = null


    private var menuPopup: PopupWindow? = null
    private var classShareDialogFragment: ClassShareDialogFragment? = null
    private var startTimePopup: PopupWindow? = null
    private var endTimePopup: PopupWindow? = null

    private lateinit var mSelectClassRoot: LinearLayout
    private lateinit var mSelectClass: TextView

    //搜索
    private lateinit var mSearchBg: LinearLayout
    private lateinit var mSearchCourse: EditText
    private lateinit var mClear: ImageView

    /**
     * Every edit, including clearing to empty, writes the whole text into searchKeyword and
     * switches the filter to SEARCH_KEYWORD, so each keystroke asks the view model for a keyword
     * search. The clear icon is visible only while the text is non-empty.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        public override fun afterTextChanged(s: Editable?) {
            mClear.visibility = if (TextUtils.isEmpty(s)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The keyword is stored before selectType is called, so the new type is applied with
            // the current keyword already in place.
            historyViewModel.searchKeyword.value = s.toString()
            historyViewModel.selectType(AHistoryViewModel.SEARCH_KEYWORD)
        }

        public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private var mClassShareDialogFragment: ClassShareDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_phone_historyclass, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTotalCount = view.findViewById(R.id.tvTotalCount)
        tvDuration = view.findViewById(R.id.tvDuration)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        stateLayout = view.findViewById(R.id.stateLayout)

        classListView = view.findViewById(R.id.classListView)

        mSelectClassRoot = view.findViewById(R.id.select_class_root)
        mSelectClass = view.findViewById(R.id.select_class)
        mSearchBg = view.findViewById(R.id.search_bg)
        mSearchCourse = view.findViewById(R.id.search_course)
        mClear = view.findViewById(R.id.clear)

        classListView.setHasFixedSize(true)
        // The layout manager is attached in a posted runnable, so it is set after the current
        // message finishes. A GridLayoutManager with span count 1 lays the rows out as a single
        // column.
        classListView.post {
            classListView.layoutManager = GridLayoutManager(context, 1)
        }

        //编辑框
        val searchDrawable = mSearchBg.background as GradientDrawable?
        searchDrawable?.mutate()
        searchDrawable?.setColor(resources.getColor(R.color.bdefault, null))

        historyClassListAdapter = PhoneHistoryClassAdapter()
        // For students, an expired record is not played; a toast explains why and the click ends
        // there.
        historyClassListAdapter.setOnItemClick { position, record ->
            if (LoginRespUtil.isStudent() && HistoryClassEntityUtil.isExpire(record)) {
                ToastUtil.showToastDialog(context, R.string.history_class_overdue_tip)
                return@setOnItemClick
            }

            // Builds the playlist from the adapter's current list. For students, expired entries
            // are left out, and playIndex drops by one for each one skipped before the tapped
            // position, so it still points at the tapped record. Example: list [A expired, B, C
            // expired, D], tap D at 3; A and C are skipped, both before 3, so playIndex becomes 1
            // and the playlist [B, D] has D at 1.
            val playRecords = JSONArray()
            var playIndex = position
            historyClassListAdapter.currentList?.let {
                for ((index, historyRecord) in it.withIndex()) {
                    if (LoginRespUtil.isStudent()) {
                        if (HistoryClassEntityUtil.isExpire(historyRecord)) {
                            if (index < position) {
                                playIndex--
                            }
                            continue
                        }
                    }

                    val record = JSONObject()
                    record.put("fileId", historyRecord.fileId)
                    record.put("title", historyRecord.fileCommon.name)
                    record.put("type", 1)
                    playRecords.put(record)
                }
            }
            // The JSON is URL-encoded as UTF-8 and posted as a sticky EventBus event, so a
            // subscriber that registers after the player starts still receives it.
            val encodeData =
                URLEncoder.encode(playRecords.toString(), "utf-8")
            val params = Intent()
            val playerListEvent = PlayerListEvent(encodeData)
            EventBus.getDefault().postSticky(playerListEvent)

            // playIndex is the tapped item's index within the playlist.
            params.putExtra("p403index", playIndex)
            params.putExtra("P403_LOCAL", true)
            WebWrapperUtil.startP403Player(context, params)

            // After the player is launched, the browse is reported for the tapped record with its
            // fileId and liveclass.
            DataService.getService()
                .addBrowse(record.fileId, 3, record.liveclass.toString(), LoginRespUtil.getToken(), null, null, 0)
        }

        // Only the view and record are forwarded; the position is not needed for the teacher menu.
        historyClassListAdapter.setOnTeacherMoreClick { view, position, record ->
            onTeacherClickMore(view, record)
        }
        classListView.adapter = historyClassListAdapter
        // Starts at a count of 0 with the empty view, until the total observer reports the real
        // count.
        updateTotalClassCount(0)
        stateLayout.showEmpty(R.string.lc_no_history_classes)


        filterHistory()
        // Hands the class picker the current group id and time range so it can open with the
        // present filter; the choice returns under SELECT_CLASS.
        mSelectClassRoot.setOnClickListener {
            val intent = Intent(activity, HistoryClassSelectActivity::class.java)
            intent.putExtra("group_id", historyViewModel.groupId.value as Serializable?)
            intent.putExtra("group_start_time", historyViewModel.startTime.value as Serializable?)
            intent.putExtra("group_end_time", historyViewModel.endTime.value as Serializable?)

            startActivityForResult(intent, SELECT_CLASS)
        }

        //设置搜索框
        mSearchCourse.addTextChangedListener(mSearchTextWatcher)
        // The search key only closes the keyboard and consumes the action by returning true,
        // because the watcher has already run the search. Other actions return false so default
        // handling still applies.
        mSearchCourse.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(context)
                    return true
                }
                return false
            }
        })
        // Clearing the text fires the watcher, which hides this icon and runs the search again
        // with an empty keyword.
        mClear.setOnClickListener { mSearchCourse.setText(null) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh asks for a forced reload; the refreshing observer below turns the
        // spinner off when the view model reports it is done.
        refreshLayout.setOnRefreshListener {
            historyViewModel.refresh(true)
        }

        // Passes the label's current text so the time screen can show the active choice; the
        // result comes back under SETTIME.
        tvDuration.setOnClickListener {
            val intent = Intent(activity, SelectTimeActivity::class.java)
            intent.putExtra("slected_time", tvDuration.text.toString())
            intent.putExtra("teacherPhone", true)
            startActivityForResult(intent, SETTIME)
        }

        // With a total of zero or less, the empty view depends on the selected type. Types of 5
        // and above get the search art and the "no results" text, while lower types get the plain
        // "no history classes" view. If no type is set yet, the empty view is left as it is. Any
        // positive total shows the list.
        historyViewModel.total.observe(viewLifecycleOwner) {
            updateTotalClassCount(it)
            if (it <= 0) {
                val type = historyViewModel.selectType.value ?: return@observe
                if (type >= 5) {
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

        historyViewModel.loadState.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> {
                }
                is End -> {
                }
                is Complete -> {
                }
            }
        }

        historyViewModel.refreshing.observe(viewLifecycleOwner) {
            refreshLayout.isRefreshing = it
        }

        // A type above 6 returns early, so the label keeps its previous text. Any value up to 6
        // that matches none of the named constants shows the three-month label.
        historyViewModel.selectType.observe(viewLifecycleOwner) {
            if (it > 6) return@observe
            val selectedText = when (it) {
                AHistoryViewModel.TODAY -> R.string.lc_duration_today
                AHistoryViewModel.WEEK -> R.string.lc_duration_week
                AHistoryViewModel.MONTH -> R.string.lc_duration_month
                AHistoryViewModel.THREE_MONTH -> R.string.lc_duration_three_month
                AHistoryViewModel.HALF_YEAR -> R.string.lc_duration_half_year
                AHistoryViewModel.YEAR -> R.string.lc_duration_year
                AHistoryViewModel.CUSTOM -> R.string.lc_duration_custom
                else -> R.string.lc_duration_three_month
            }
            tvDuration.setText(selectedText)
            durationListAdapter?.selectedDuration = it
        }

        // Each new paged list from the view model replaces the adapter's list through submitList.
        historyViewModel.recordPagedList.observe(viewLifecycleOwner) {
            historyClassListAdapter.submitList(it)
        }
    }

    /**
     * On first resume no type is set, so three months becomes the default filter. A forced refresh
     * follows on every resume, so returning from the player or other screens reloads the list.
     */
    override fun onResume() {
        super.onResume()
        val type = historyViewModel.selectType.value
        if (type == null) {
            historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        }
        historyViewModel.refresh(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        durationPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Each branch reads the "position" and "record" extras its screen returned; data is null when
     * that screen finished without setting a result intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        YXTLog.i(TAG, "onActivityResult: $requestCode $data")
        when (requestCode) {
            UPLOAD_DIALOG -> {
                // On API 33 and above, the type-checked getSerializableExtra overload is used;
                // older versions cast and get null on a type mismatch. The row is updated only
                // when a record came back. The success tip appears when resultCode is -1, the
                // value of Activity.RESULT_OK.
                val position = data?.getIntExtra("position", -1)
                val record = if (null != data) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("record", HistoryClassEntity.RsBean::class.java)
                    } else {
                        data.getSerializableExtra("record") as? HistoryClassEntity.RsBean
                    }
                } else {
                    null
                }
                if (record != null) {
                    historyClassListAdapter.updateForUploadFlag(position, record)
                }

                if (-1 == resultCode) {
                    val upload = getString(R.string.lc_upload_success)
                    val dialog = TipsDialogFragment.newInstance(upload)
                    dialog.show(parentFragmentManager, "upload")
                }
            }
            ADD_POINT, EDIT_DIALOG, EVALUATE -> {
                // Position defaults to -1 when absent. The view model refreshes the record first,
                // and its callback then updates the matching adapter row according to the request
                // code.
                val position = data?.getIntExtra("position", -1) ?: -1
                val record = if (null != data) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("record", HistoryClassEntity.RsBean::class.java)
                    } else {
                        data.getSerializableExtra("record") as? HistoryClassEntity.RsBean
                    }
                } else {
                    null
                }
                record?.let {
                    historyViewModel.refreshRecord(position, it) {
                        YXTLog.i(TAG, "onActivityResult: $it")
                        if (requestCode == ADD_POINT) {
                            historyClassListAdapter.updateAiStatus(it)
                        } else if (requestCode == EDIT_DIALOG) {
                            historyClassListAdapter.updateRecordAfterEdited(position, it)
                        } else if (requestCode == EVALUATE) {
                            // The success toast appears only when the evaluate screen reports
                            // isEvaluated as true; the row's evaluate status is updated either
                            // way.
                            val isEvalu = data?.getBooleanExtra("isEvaluated", false) == true
                            if (isEvalu) {
                                ToastUtil.showToastDialog(
                                    context,
                                    R.string.evaluate_success
                                )

                            }
                            historyClassListAdapter.updateEvaluateStatus(position, it)
                        }
                    }
                }
            }
            SETTIME -> {
                val start = data?.getLongExtra("startTime", -1L) ?: -1L
                val end = data?.getLongExtra("endTime", -1L) ?: -1L
                YXTLog.i(TAG, "${data?.getIntExtra("function", -1) ?: -1}")
            }
            SELECT_CLASS -> {
                // A picker closed without data leaves the filter unchanged. The group id defaults
                // to 0, an empty name keeps the old label, and switching to SEARCH_CLASS makes the
                // view model reload for the chosen group.
                if (data == null) return
                val groupId = data.getIntExtra("group_id", 0)
                val groupName = data.getStringExtra("group_name")

                historyViewModel.groupId.value = groupId
                if (!TextUtils.isEmpty(groupName)) {
                    mSelectClass.text = groupName
                }
                historyViewModel.selectType(AHistoryViewModel.SEARCH_CLASS)
            }
        }
    }

    /**
     * Formats the count into the total_lessons string, then styles that text with
     * class_number_color before showing it.
     */
    private fun updateTotalClassCount(totalCount: Int) {
        val temp = getString(R.string.total_lessons, totalCount)
        tvTotalCount.text = TextStyleUtils.setRichText(
            context, temp,
            R.color.class_number_color
        )
    }

    /**
     * Listens on the "refreshHistoryList" bus key for as long as the view lives. Each message must
     * be "start,end,type" with three numeric parts; for "100,200,3" that gives date1 = 100, date2
     * = 200 and type = 3. A null message or fewer parts throws.
     */
    private fun filterHistory() {
        MyLiveDataBus.get().with("refreshHistoryList", String::class.java)
            .observe(viewLifecycleOwner, Observer<String> { t ->
                val times = t!!.split(",").toTypedArray()
                val date1 = java.lang.Long.parseLong(times[0])
                val date2 = java.lang.Long.parseLong(times[1])
                val type = Integer.parseInt(times[2])

                // Sets the label for each TimeConstant type; OTHER shows the range as
                // "yyyy.MM.dd-yyyy.MM.dd". Any other type leaves the label unchanged.
                when (type) {
                    TimeConstant.HistoryTimeSelect.TODAY -> {
                        tvDuration!!.text = resources.getString(R.string.today)
                    }
                    TimeConstant.HistoryTimeSelect.WEEK -> {
                        tvDuration!!.text = resources.getString(R.string.lc_duration_week)
                    }
                    TimeConstant.HistoryTimeSelect.MONTH -> {
                        tvDuration!!.text = resources.getString(R.string.lc_duration_month)
                    }
                    TimeConstant.HistoryTimeSelect.THREE_MONTH -> {
                        tvDuration!!.text = resources.getString(R.string.lc_duration_three_month)
                    }
                    TimeConstant.HistoryTimeSelect.HALF_YEAR -> {
                        tvDuration!!.text = resources.getString(R.string.lc_duration_half_year)
                    }
                    TimeConstant.HistoryTimeSelect.YEAR -> {
                        tvDuration!!.text = resources.getString(R.string.lc_duration_year)
                    }
                    TimeConstant.HistoryTimeSelect.OTHER -> {
                        tvDuration!!.text = TimeFormatUtil.dateToStrLong(date1, "yyyy.MM.dd") + "-" +
                                TimeFormatUtil.dateToStrLong(date2, "yyyy.MM.dd")
                    }
                }

                // A negative type updates only the label. Otherwise the start time is set and then
                // the end time, and each setter is given a callback that shows the invalid-time
                // tip.
                if (type >= 0) {
                    historyViewModel.setStartTime(date1) {
                        val upload = getString(R.string.lc_time_invalid)
                        val dialog = TipsDialogFragment.newInstance(upload)
                        dialog.show(parentFragmentManager, "tips")
                    }
                    historyViewModel.setEndTime(date2) {
                        val upload = getString(R.string.lc_time_invalid)
                        val dialog = TipsDialogFragment.newInstance(upload)
                        dialog.show(parentFragmentManager, "tips")
                    }
                }
            })
    }

    /**
     * Returns at once when the view or the record is missing. Otherwise it builds a
     * SingleOperationDialog for the current context with progress and download entries, sets its
     * location and height, and turns reply off. Of the adapter callbacks, only share does
     * anything: it opens the share dialog for this record.
     */
    private fun onTeacherClickMore(view: View?, history: HistoryClassEntity.RsBean?) {
        if (view == null || history == null)
            return

        val contentId = R.string.general_progress
        val progressIcon = R.drawable.ic_progress
        val operationId = R.string.commonui_download
        val operationIcon = R.drawable.download_10bea0
        val context = context
        val operation: SingleOperationDialog? =
            context?.let {
                SingleOperationDialog(
                    it, true,
                    contentId,
                    progressIcon, false,
                    operationId,
                    operationIcon, false
                )
            }

        operation?.setLocationAndHeight(154)
        operation?.setReply(false)
        operation?.operation = object : SingleOperationDialog.SingleOperationAdapter() {
            override fun operation() {}

            override fun download() {}

            override fun share() {
                showShareFragment(history)
            }
        }
    }

    /**
     * The dialog is kept in a field and shown on the parent fragment manager under the
     * "teaching_material" tag.
     */
    private fun showShareFragment(record: HistoryClassEntity.RsBean) {
        this.mClassShareDialogFragment = ClassShareDialogFragment.getInstance(record)
        this.mClassShareDialogFragment?.show(parentFragmentManager, "teaching_material")
    }


}
