/*
 * Shows a teacher's past classes on a phone as a paged list and lets the user filter it, play a
 * class or open follow-up screens for one record. AHistoryViewModel holds the filter state (group
 * id, time range, keyword and a select type) and publishes the page list, the total count and the
 * refreshing flag, which the observers in onActivityCreated turn into adapter, count label and
 * empty-state updates. Filters reach the view model from three places: the class picker result,
 * the search box's TextWatcher and the "refreshHistoryList" bus message handled in filterHistory.
 * Views are bound in onViewCreated before those observers are attached, and onResume then makes
 * sure a select type exists and reloads. Screens and dialogs started from here report back through
 * onActivityResult, where the request code picks which row or filter to update.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import cn.briretix.yxt.util.constant.TimeConstant
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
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

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.TextStyleUtils
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.bak.HistoryClassEntityUtil
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.clazz.view.SingleOperationDialog
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import com.briretix.student.lib.liveclass.pad.history.AHistoryViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.history.DurationListAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.history.edit.ClassEditDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.evaluate.EvaluateDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.upload.UploadLabelDialogFragment
import com.briretix.student.lib.liveclass.phone.HistoryClassSelectActivity
import com.briretix.student.lib.liveclass.phone.student.SelectTimeActivity
import com.briretix.student.lib.liveclass.phone.teacher.adapter.PhoneHistoryClassAdapter
import cn.briretix.yxt.http.model.HistoryClassEntity.RsBean
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.navigation.NavgationActivity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.SingleUrlGetter

import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class PhoneHistoryClassListFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so
     * every handler below shares one instance and its filter state.
     */
    private val historyViewModel: AHistoryViewModel by lazy {
        ViewModelProvider(this).get(AHistoryViewModel::class.java)
    }

    private var durationListAdapter: DurationListAdapter? = null
    /**
     * Assigned in onViewCreated. The page-list observer, the item-click handler and
     * onActivityResult all use it afterwards, so it must exist before any of them run.
     */
    lateinit var historyClassListAdapter: PhoneHistoryClassAdapter
    private var durationPopup: PopupWindow? = null
    private var menuPopup: PopupWindow? = null
    private var startTimePopup: PopupWindow? = null
    private var endTimePopup: PopupWindow? = null
    private var topImage: ImageView? = null
    private var tvEdit: TextView? = null
    private var tvWriting: TextView? = null
    private var tvEvaluate: TextView? = null
    private var tvUpload: TextView? = null
    private var tvDadian: TextView? = null
    private var tvReport: TextView? = null
    private var durationListView: RecyclerView? = null
    private var tvShare: TextView? = null
    private lateinit var mSelectClassRoot:LinearLayout
    private lateinit var tvTotalCount:TextView
    private lateinit var tvDuration:TextView
    private lateinit var mSelectClass:TextView
    private lateinit var mSearchBg:LinearLayout
    private lateinit var mSearchCourse:EditText
    private lateinit var mClear:ImageView
    private lateinit var refreshLayout:SwipeRefreshLayout
    private lateinit var stateLayout:StateLayout
    private lateinit var classListView:RecyclerView
    /**
     * Keeps the share dialog most recently opened by showShareFragment. Each call replaces it.
     */
    private var mClassShareDialogFragment: ClassShareDialogFragment? = null
    private var classEditFragment: ClassEditDialogFragment? = null
    private var classShareDialogFragment: ClassShareDialogFragment? = null
    private var uploadLabelFragment: UploadLabelDialogFragment? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_teacher_phone_historyclass, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTotalCount=view.findViewById(R.id.tvTotalCount)
        tvDuration=view.findViewById(R.id.tvDuration)
        refreshLayout=view.findViewById(R.id.refreshLayout)
        stateLayout=view.findViewById(R.id.stateLayout)
        classListView=view.findViewById(R.id.classListView)
        mSelectClassRoot=view.findViewById(R.id.select_class_root)
        mSelectClass=view.findViewById(R.id.select_class)
        mSearchBg=view.findViewById(R.id.search_bg)
        mSearchCourse=view.findViewById(R.id.search_course)
        mClear=view.findViewById(R.id.clear)
        classListView.setHasFixedSize(true)
        // Posted so the code runs after the RecyclerView has been laid out and its width is known.
        // Example: width 1080 px, no padding, 234 dp at density 3 is 702 px, so 1080 / 702 = 1.54
        // rounds to 2. The layout manager set here is built with a span of 1.
        classListView.post(Runnable {
            val avgItemWidthInPx = ViewUnitConversionUtil.dp2px(mContext, 234f)
            val totalWidthInPx = classListView.width
            val paddingLeft = classListView.paddingLeft
            val paddingRight = classListView.paddingRight
            val spanCount: Int =
                Math.rint((totalWidthInPx - paddingLeft - paddingRight) * 1.0 / avgItemWidthInPx).toInt()
            classListView.layoutManager = GridLayoutManager(mContext, 1)
        })
        (mSearchBg.background as GradientDrawable?)?.apply {
            mutate()
            setColor(resources.getColor(R.color.bdefault, null))
        }

        historyClassListAdapter = PhoneHistoryClassAdapter().also {
            it.onItemClick = onItemClick@{ position, item ->
                // 点击播放
                if (MainApplication.getApplication().isStudent() && HistoryClassEntityUtil.isExpire(
                        item
                    ))
                {
                    //家长/学生端/回放过期(无权限)时不可再实现点击进入回放
                    ToastUtil.showToastDialog(context, R.string.history_class_overdue_tip)
                    return@onItemClick
                }
                // The play list keeps the adapter's order but drops expired entries for students.
                // playIndex is lowered once for each entry dropped before the tapped row, so it
                // still points at that row. Example: tap position 3 with rows 0 and 2 expired, and
                // playIndex becomes 1. The tapped row is never dropped, because the early return
                // above already handled that case.
                val jsonArray = JSONArray()
                // 在 adapter.submitList(list) 之前 currentList 为空
                val currentList = it.currentList
                var playIndex = position
                currentList?.let {
                    for ((index, historyClassEntity) in it.withIndex()) {
                        if (MainApplication.getApplication().isStudent() && HistoryClassEntityUtil.isExpire(
                                historyClassEntity
                            ))
                        {
                            //家长/学生端/回放过期(无权限)时不加入播放列表
                            if (index < position) playIndex--
                            continue
                        }
                        val jsonObject = JSONObject()
                        jsonObject.put("fileId", historyClassEntity.getFileId())
                        jsonObject.put("title", historyClassEntity.fileCommon.name)
                        jsonObject.put("type", 1)
                        jsonArray.put(jsonObject)
                    }
                }
                // The list is turned into a JSON string and URL-encoded as UTF-8. With an empty
                // current list this is the encoding of "[]", and playIndex stays equal to
                // position.
                val encodeData: String =
                    URLEncoder.encode(jsonArray.toString(), "utf-8")
                val intent = Intent()
                // Sticky is used so that the player, which starts after this line, still receives
                // the list when it registers with EventBus.
                EventBus.getDefault().postSticky(PlayerListEvent(encodeData))
                // The index of the tapped row within the play list goes with the intent, next to
                // the encoded play list.
                intent.putExtra("p403index", playIndex)
                intent.putExtra("P403_LOCAL", true)
                WebWrapper.startP403Player(mContext, intent)
                // Records the view of the tapped item through DataService, using the current
                // user's token and the item's liveclass value.
                DataService.getService().addBrowse(item.fileId, 3,
                    item.liveclass.toString(),
                    mainApplication.getToken(),null,null,0)
            }
            // The more button only passes the anchor view and the record on. The position is not
            // forwarded.
            it.onTeacherMoreClick = { view, position, item ->
                onTeacherClickMore(view, item)
            }
        }

        classListView.adapter = historyClassListAdapter
        // Starts at a zero count with the empty state shown. The total observer replaces this once
        // the view model reports a count.
        updateTotalClassCount(0)
        stateLayout!!.showEmpty(R.string.lc_no_history_classes)
        // Must be called after the view exists, because the bus observer is tied to
        // viewLifecycleOwner.
        filterHistory()
        mSelectClassRoot.setOnClickListener{
            // Passes the current group and time range so the picker can show them. Its result
            // comes back under SELECT_CLASS.
            val intent = Intent(activity, HistoryClassSelectActivity::class.java)
            intent.putExtra("group_id", historyViewModel!!.groupId.value)
            intent.putExtra("group_start_time", historyViewModel!!.getStartTime().value)
            intent.putExtra("group_end_time", historyViewModel!!.getEndTime().value)
            startActivityForResult(intent, SELECT_CLASS)
        }
        // The watcher already searches on every edit, so the IME search action only closes the
        // keyboard and consumes the event. Other actions return false and keep their default
        // handling.
        mSearchCourse!!.addTextChangedListener(mSearchTextWatcher)
        mSearchCourse!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext)
                    return true
                }
                return false
            }
        })
        // Clearing the text fires the watcher. It hides this icon and runs a keyword search with
        // an empty string.
        mClear!!.setOnClickListener(View.OnClickListener { mSearchCourse!!.setText(null) })
    }
    /**
     * Opens the evaluation page in one of two ways. If showList is true, it opens as an EVALUATE
     * activity inside NavgationActivity; otherwise it opens as a dialog whose target is this
     * fragment with the EVALUATE request code. Both carry the same url, info, record and position,
     * so both results can reach the shared EVALUATE branch of onActivityResult. record must not be
     * null, because the !! on it throws.
     */
    private fun toEvaluate(evaluateStatus :Int,record: RsBean?, position: Int,liveInfo:List<LiveInfoEntity>?, showList: Boolean = false) {
        if (showList) {
            val intent = Intent(context, NavgationActivity::class.java)
            intent.putExtra("NAV_ID", R.id.fragment_evaluate)
            intent.putExtra("url", SingleUrlGetter.evaluateUrl(evaluateStatus,record,liveInfo))
            intent.putExtra("info", record!!.evaluateInfo)
            intent.putExtra("record", record)
            intent.putExtra("position", position)
            startActivityForResult(intent, EVALUATE)
        } else {
            val fragment = EvaluateDialogFragment()
            val bundle = Bundle()
            bundle.putString("url", SingleUrlGetter.evaluateUrl(evaluateStatus, record, liveInfo))
            bundle.putSerializable("info", record!!.evaluateInfo)
            bundle.putSerializable("record", record)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            fragment.setTargetFragment(this, EVALUATE)
            fragment.show(parentFragmentManager, "Evaluate")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh only asks the view model to reload. The spinner is stopped by the
        // getRefreshing observer below, not here.
        refreshLayout.setOnRefreshListener {
            historyViewModel.refresh(true)
        }
        tvDuration.setOnClickListener {
            val intent1 = Intent(activity, SelectTimeActivity::class.java)
            // The current duration label is sent to the time picker, whose result comes back under
            // SETTIME.
            intent1.putExtra("slected_time", tvDuration.text.toString())
            intent1.putExtra("teacherPhone", true)
            startActivityForResult(intent1, SETTIME)
        }

        // For a total of zero or less, the select type chooses the empty-state look: types of 5
        // and up get the search image and "no results" text, and lower types get the plain empty
        // text. A null type returns early and leaves the state as it was. A null total throws at
        // the !! below.
        historyViewModel.getTotal().observe(viewLifecycleOwner) {
            updateTotalClassCount(it)
            if (it!! <= 0) {
                val type = historyViewModel.getSelectType().value ?: return@observe
                if (type >= 5) {
                    stateLayout?.setEmptyImage(R.drawable.bg_empty_search)
                    stateLayout?.showEmpty(R.string.no_results_found)
                } else {
                    stateLayout?.setEmptyImage(R.drawable.bg_empty)
                    stateLayout?.showEmpty(R.string.lc_no_history_classes)
                }
            }
            else {
                stateLayout?.showContent()
            }
        }

        historyViewModel.getLoadState().observe(viewLifecycleOwner) { }
        historyViewModel.getRefreshing().observe(viewLifecycleOwner) {
            refreshLayout.setRefreshing(it)
        }
        // Types above 6 return early, so the duration label and the popup adapter's selection stay
        // as they were. Any unlisted value of 6 or below is labelled as three months.
        historyViewModel.getSelectType().observe(viewLifecycleOwner) {
            if (it > 6) {
                return@observe
            }
            tvDuration.setText(when (it) {
                AHistoryViewModel.TODAY -> R.string.lc_duration_today
                AHistoryViewModel.WEEK -> R.string.lc_duration_week
                AHistoryViewModel.THREE_MONTH -> R.string.lc_duration_three_month
                AHistoryViewModel.HALF_YEAR -> R.string.lc_duration_half_year
                AHistoryViewModel.YEAR -> R.string.lc_duration_year
                AHistoryViewModel.CUSTOM -> R.string.lc_duration_custom
                AHistoryViewModel.MONTH -> R.string.lc_duration_month
                else -> R.string.lc_duration_three_month
            })

            durationListAdapter?.selectedDuration = it
        }
        // Each new page list is handed to the adapter. That list becomes the currentList the
        // item-click handler reads to build the play list.
        historyViewModel.recordPagedList.observe(viewLifecycleOwner) {
            historyClassListAdapter.submitList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the three-month default only the first time. After that the existing selection is
        // kept, and every resume reloads with the current filters.
        if (historyViewModel.getSelectType().value == null) {
            historyViewModel.selectType(AHistoryViewModel.THREE_MONTH)
        }
        historyViewModel.refresh(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the duration popup if it is still open, so it is not left showing after the
        // fragment's view is gone.
        durationPopup?.apply {
            if (isShowing) {
                dismiss()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.w(TAG, "onActivityResult: $requestCode $data")
        // Each request code picks one branch. Codes with no branch are ignored.
        when (requestCode) {
            UPLOAD_DIALOG -> {
                // Missing data gives a null position and a null record. A null record skips the
                // row update, and a non-null record updates the row even when the result is not
                // RESULT_OK.
                val position = data?.getIntExtra("position", -1)
                val record = data?.getSerializableExtra("record") as RsBean?
                record?.run {
                    historyClassListAdapter.updateForUploadFlag(position, this)
                }
                // The success tip is shown only for RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    TipsDialogFragment.newInstance(getString(R.string.lc_upload_success))
                        .show(parentFragmentManager, "upload")
                }

            }
            //10002，10003，10004实际都是一样，在详情、编辑、评价之后返回到列表，更新列表信息
            ADD_POINT, EDIT_DIALOG, EVALUATE -> {
                // Defaults to -1 when data or the extra is missing. The row is redrawn only after
                // the view model's refreshRecord callback runs, so the adapter redraws from the
                // updated record.
                val position = data?.getIntExtra("position", -1) ?: -1
                val record = data?.getSerializableExtra("record") as RsBean?
                record?.run {
                    historyViewModel.refreshRecord(
                        position, this
                    ) {
                        historyClassListAdapter.notifyItemChanged(position)
                    }
                }
            }
            SETTIME -> {
                // This branch reads the returned values and logs function. It changes no
                // view-model state and no labels.
                val startTime = data?.getLongExtra("startTime", -1)
                val endTime = data?.getLongExtra("endTime", -1)
                val function = data?.getIntExtra("function", -1) ?: -1
                Log.e("当前状态", "" + function)
            }
            SELECT_CLASS -> {
                // A null result, such as the picker being closed without a choice, leaves the
                // current group in place.
                if (data == null)  {
                    return
                }
                // The group id falls back to 0 when the extra is absent. It is stored before
                // selectType runs, so the view model already holds the new group when the type
                // changes. An empty group name keeps the old label.
                val groupId = data!!.getIntExtra("group_id", 0)
                val groupName = data!!.getStringExtra("group_name")
                historyViewModel!!.groupId.setValue(groupId)
                if (!TextUtils.isEmpty(groupName)) {
                    mSelectClass!!.setText(groupName)
                }
                historyViewModel!!.selectType(AHistoryViewModel.SEARCH_CLASS)
            }
        }
    }

    /**
     * On every change the clear icon is shown only for non-empty text. The keyword is then stored
     * before the select type switches to SEARCH_KEYWORD, the same order used for the group in
     * onActivityResult.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            mClear!!.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            historyViewModel.searchKeyword.value = s.toString()
            historyViewModel.selectType(AHistoryViewModel.SEARCH_KEYWORD)
        }
    }

    private fun updateTotalClassCount(totalCount: Int) {
        // Puts the count into the total_lessons string, then styles the result with
        // class_number_color through TextStyleUtils.
        val resultString = getString(R.string.total_lessons,totalCount)
        tvTotalCount!!.text = TextStyleUtils.setRichText(mContext, resultString,
            R.color.class_number_color)
    }

    /**
     * Listens for "refreshHistoryList" messages shaped as "start,end,index". For example,
     * "100,200,3" gives start 100, end 200 and index 3. The index picks the duration label, and
     * OTHER shows both times formatted as yyyy.MM.dd joined by "-". A message with fewer than
     * three parts, or with non-numeric parts, throws while it is being parsed. An index matching
     * no case leaves the label unchanged.
     */
    private fun filterHistory() {
        MyLiveDataBus.get().with("refreshHistoryList", String::class.java)
            .observe(viewLifecycleOwner,object :Observer<String>{
                override fun onChanged(t: String) {
                    val split = t.split(",")
                    val start = split[0].toLong()
                    val end = split[1].toLong()
                    val timeIndex = split[2].toInt()
                    when(timeIndex){
                        TimeConstant.HistoryTimeSelect.TODAY-> tvDuration.setText(resources.getString(R.string.today))
                        TimeConstant.HistoryTimeSelect.WEEK-> tvDuration.setText(resources.getString(R.string.this_week))
                        TimeConstant.HistoryTimeSelect.MONTH-> tvDuration.setText(resources.getString(R.string.lc_duration_month))
                        TimeConstant.HistoryTimeSelect.THREE_MONTH-> tvDuration.setText(resources.getString(R.string.lc_duration_three_month))
                        TimeConstant.HistoryTimeSelect.HALF_YEAR-> tvDuration.setText(resources.getString(R.string.lc_duration_half_year))
                        TimeConstant.HistoryTimeSelect.YEAR-> tvDuration.setText(resources.getString(R.string.lc_duration_year))
                        TimeConstant.HistoryTimeSelect.OTHER-> tvDuration.setText(TimeFormatUtil.dateToStrLong(start,"yyyy.MM.dd") + "-" +
                                TimeFormatUtil.dateToStrLong(end,"yyyy.MM.dd")
                        )
                    }

                    // A negative index changes neither the label's time range nor the list.
                    // Otherwise start and end are set separately, and each setter's callback asks
                    // for a full refresh, so one message can start two reloads.
                    if(timeIndex>=0){
                        historyViewModel.setStartTime(start) { historyViewModel.refresh(true) }
                        historyViewModel.setEndTime(end) { historyViewModel.refresh(true) }
                    }
                }

            })
    }

    /**
     * Returns at once if the anchor view or the record is missing. Only the share action does
     * something: it opens the share dialog for this record. The download and operation callbacks
     * are empty.
     */
    private fun onTeacherClickMore(view: View?, record: RsBean?) {
        if (view == null || record == null) {
            return
        }
        val singleOperationDialog = SingleOperationDialog(mContext, true,
            R.string.general_progress,
            R.drawable.ic_progress,
            false,
            R.string.commonui_download,
            R.drawable.download_10bea0,
            false)
        singleOperationDialog.setLocationAndHeight(154)
        singleOperationDialog.setReply(false)
        singleOperationDialog.operation = object : SingleOperationDialog.SingleOperationAdapter() {
            override fun share() {
                showShareFragment(record)
            }

            override fun download() {
            }

            override fun operation() {
            }
        }
    }

    private fun showShareFragment(record: RsBean) {
        // Creates a share dialog for the record and shows it under the tag "teaching_material".
        // The new instance replaces the one kept in mClassShareDialogFragment.
        mClassShareDialogFragment = ClassShareDialogFragment.getInstance(record)
        mClassShareDialogFragment?.show(parentFragmentManager, "teaching_material")
    }

    companion object {

        private const val TAG = "HistoryClass"
        /**
         * These request codes tell onActivityResult which screen is replying. ADD_POINT,
         * EDIT_DIALOG and EVALUATE share one branch that refreshes a single row.
         */
        const val SHARE_DIALOG = 10000
        const val UPLOAD_DIALOG = 10001
        const val ADD_POINT = 10002
        const val EDIT_DIALOG = 10003
        const val EVALUATE = 10004
        const val SETTIME = 10005
        const val SELECT_CLASS = 10006

        /**
         * These hold the same extra names that the class picker intent and the SELECT_CLASS branch
         * write out as string literals, so a changed key must be changed in all of those places.
         */
        const val GROUP_ID:String = "group_id"
        const val GROUP_NAME:String = "group_name"
        const val GROUP_START_TIME:String = "group_start_time"
        const val GROUP_END_TIME:String = "group_end_time"
    }
}
