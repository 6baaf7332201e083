/*
 * Shows a class's question threads in a pull-to-refresh list and lets the user search, filter and
 * act on them. A QaViewModel loads thread pages and the class's student ids into two LiveData
 * values, and the fragment waits for both before it hands the list to QaListAdapter. Each thread
 * is flagged by whether its student is still among the class students. The status tabs, the search
 * box, pull-to-refresh, several broadcasts and a delayed reload after opening a thread all go
 * through loadOrSearchQa, which searches when the box has text and loads the plain list otherwise.
 * Row menus (a popup on pad, a dialog on phone) delete a thread or change its ask type; a
 * successful delete broadcasts "hide_qa", which this fragment's own receiver turns into a reload.
 */
package com.briretix.student.lib.clazz.qa.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import com.appeaser.deckview.views.DeckChildView
import com.appeaser.deckview.views.DeckView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.DefalutHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel
import com.briretix.student.lib.clazz.qa.QaViewModel
import com.briretix.student.lib.clazz.qa.ask.SAskActivity
import com.briretix.student.lib.clazz.qa.ask.SAskWithCourseDialog
import com.briretix.student.lib.clazz.qa.ask.SelectCourseTeacherDialog
import com.briretix.student.lib.clazz.qa.ask.SelectCourseTeacherDialogType
import com.briretix.student.lib.clazz.qa.ask.TeacherCourseEntity
import com.briretix.student.lib.clazz.qa.detail.PadQaDetailFragment
import com.briretix.student.lib.clazz.qa.detail.PhoneQaDetailActivity
import com.briretix.student.lib.clazz.student.invite.ClassNotStartDialog
import com.briretix.student.lib.clazz.util.ClassUtil
import com.briretix.student.lib.clazz.view.SingleOperationDialog
import cn.briretix.yxt.http.model.QAListEntity
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.dialog.SimplealertDialog
import com.briretix.student.lib.view.state.StateLayout
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import kotlin.math.ceil

/**
 * The adapter reports row actions through the DeckChildView.Listenner methods clickedQuoteOrReply
 * and clickedPlay, because setListener(this) is called on it in onViewCreated. The other
 * interfaces cover row taps, pull-to-refresh and paging when the last row becomes visible.
 */
class QaListFragment : BaseFragment(), View.OnClickListener, DeckChildView.Listenner, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private var qaListEntity: QAListEntity? = null//存储点击回复的对象
    private var qaListEntityList: ArrayList<QAListEntity>? = null
    var no_content: View? = null
    private var adapterNew: QaListAdapter? = null
    private var mLvQa: PullToRefreshListView? = null
    lateinit var mSlLayout: StateLayout

    private var entity: TeacherGroupEntity? = null
    private var mFlLayout: FrameLayout? = null

    private var deckViewNew : DeckView<QAListEntity>? = null

    private var deckViewCbNew : DeckView.Callback<QAListEntity>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBroadcast()
        // The arguments must carry a TeacherGroupEntity under "class_message". The next line
        // dereferences it with !!, so a missing argument throws here. Its validity is copied into
        // the static MainApplication.isClassValid, which morePhone later reads to hide reply and
        // quote.
        entity = arguments?.getSerializable("class_message") as TeacherGroupEntity?
        MainApplication.isClassValid = entity!!.isValid
    }

    private fun showData() {
        qaListEntityList = ArrayList(DataService.getService().dataNewQ)
        Collections.reverse(qaListEntityList)
        deckViewNew?.notifyDataSetChanged()
        showContent(qaListEntityList!!.size != 0)
    }


    /**
     * The receiver is registered in onCreate and unregistered in onDestroy, so it can fire while
     * no view exists.
     */
    var recv: BroadcastReceiver? = null
    private fun initBroadcast() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Of the registered actions, only these four cause a reload. Any other registered
                // action is delivered and ignored.
                if ("get_qa_success" == action
                        || "get_qa_detail" == action
                        || "qa_quote_success" == action
                        || "hide_qa" == action) {
                    mQaViewModel.showLoading()
                    loadOrSearchQa()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("action show news tutor")
        filter.addAction("get_question")
        filter.addAction("deal_qa_error_stu_list")
        filter.addAction(ACTION_REFRESH_QA)
        filter.addAction("hide_qa")
        filter.addAction("hide_qa_fail")
        filter.addAction("qa_quote_success")
        filter.addAction("get_qa_detail")
        filter.addAction("get_qa_success")
        // Passing a permission means only senders holding mainApplication.permissionToken reach
        // this receiver.
        context?.registerReceiver(recv, filter, mainApplication.permissionToken, null)
    }


    private var morePhoneDialog: SingleOperationDialog? = null
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // The phone menu dialog is dropped with the view, so the next morePhone call builds a
        // fresh one for the new view.
        if (morePhoneDialog != null) {
            morePhoneDialog!!.dismiss()
            morePhoneDialog = null
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate; both sit on the fragment lifecycle, not
        // the view lifecycle.
        if (recv!= null) {
            context?.unregisterReceiver(recv)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // An open pad popup is closed when the fragment pauses, so it is not left anchored to a
        // row that may no longer be shown.
        if (popWindow != null) {
            if (popWindow!!.isShowing) {
                popWindow!!.dismiss()
            }
        }
        super.onPause()
    }

    /**
     * Shows the content when show is true; otherwise it shows the empty view with a background
     * that depends on pad versus phone. The deck view follows the same flag.
     */
    private fun showContent(show: Boolean) {
        if (show) {
            mFlLayout?.visibility = View.GONE
            mSlLayout.showContent()
        } else {
            mFlLayout?.visibility = View.VISIBLE
               mSlLayout.showEmpty(R.string.empty_tutor_t)
               mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (mainApplication.isPad) "#f2f4f7" else "#F9FAFB"))
        }
        deckViewNew?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_question_class, container, false)
    }

    var mEtSearch: EditText? = null
    var mIvSearchEtDel: View? = null
    /**
     * True only after searchQa has sent a search, and reset by every path that leaves search mode.
     * It picks the search empty image and turns off paging in onLastItemVisible.
     */
    private var mIsSearch = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // mSlLayout is lateinit and is assigned only here, so every observer and helper that
       // touches it must run after onViewCreated.
       mSlLayout = view.findViewById(R.id.sl_error)
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework)

        mEtSearch = view.findViewById<EditText>(R.id.et_search)
        // This makes the keyboard show a search key, which the editor-action listener below turns
        // into a search.
        mEtSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        mIvSearchEtDel = view.findViewById(R.id.iv_search_del)
        // The field starts non-focusable; only a tap handled in onClick (et_search) makes it
        // focusable again.
        cancleSearch()

        mClSearchHistory = view.findViewById(R.id.cl_search_history)
        mClSearchHistory?.visibility = View.GONE
        mIvSearchEtDel?.setOnClickListener(this)
        val mLlAskQA = view.findViewById<View>(R.id.ll_ask_qa)
        mLlAskQA?.setOnClickListener(this)
        // A class outside its start/end window is only dimmed, and only on pad. The button stays
        // clickable, and onClick decides what the tap does.
        if (ClassUtil.classEndTime(entity!!) < System.currentTimeMillis() || ClassUtil.classStartTime(entity!!) > System.currentTimeMillis()) {
            if (mainApplication.isPad) {
                mLlAskQA?.alpha = 0.5f
            }
        }
        if (entity != null && entity!!.active == 2) {
            if (mainApplication.isPad) {
                mLlAskQA?.alpha = 0.5f
            }
        }
        val user = mainApplication.user
        // setOnClickListener above makes the view clickable, so this must come after it for normal
        // students to be blocked.
        if (user.isNormalStudent) {
            mLlAskQA?.alpha = 0.5f
            mLlAskQA?.isClickable = false
        }

        view.findViewById<View>(R.id.iv_search_del)?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(this)
        view.findViewById<View>(R.id.cl_search)?.setOnClickListener(this)
        // cl_search is clickable only while the search field has focus; the focus listener toggles
        // this.
        view.findViewById<View>(R.id.cl_search)?.isClickable = false
        mRvHistory = view.findViewById(R.id.rv_search)
        view.findViewById<RecyclerView>(R.id.rv_search)?.apply {
            // Flexbox with FLEX_START wraps the history entries into rows from the start edge.
            val layoutManager = FlexboxLayoutManager(context)
            /**
             * 设置主轴排列方式
             */
            layoutManager.justifyContent = JustifyContent.FLEX_START
            this.layoutManager = layoutManager
            mSearchAdapter = SearchHistoryAdapter()
            this.adapter = mSearchAdapter
        }
        // Tapping a history entry fills the box and searches at once. The text watcher then only
        // shows the delete icon, because the text is non-empty.
        mSearchAdapter?.mItemClickListener = object: SearchHistoryAdapter.OnItemClickListener {
            override fun onItemClick(v: View, content: String) {
                mEtSearch?.setText(content)
                mQaViewModel.showLoading()
                searchQa(content)
            }

        }
        mLvQa = view.findViewById<PullToRefreshListView>(R.id.lv_qa)
        if (mLvQa != null) {
            // Validity and the non-class-teacher flag are given to the adapter once here, so later
            // changes to them do not reach existing rows.
            adapterNew = QaListAdapter(mLvQa!!.context)
            adapterNew?.setValid(entity!!.isValid)
            adapterNew?.setListener(this)
            adapterNew?.setNonClassTeacher(isNonClassTeacher)
            mLvQa!!.setAdapter(adapterNew)
            // The pull-to-refresh list puts its indicator in a header row, which is why
            // onItemClick subtracts one from the position.
            mLvQa!!.setOnItemClickListener(this)
            mLvQa!!.setOnRefreshListener(this)
            mLvQa!!.setOnLastItemVisibleListener(this)
        }

        // Teachers and assistants cannot ask, and they start on the unanswered tab.
        // setStatus(QA_UN) differs from the default QA_ALL, so it also starts a load.
        if (mainApplication.isTeacherOrAssistant()) {
            view.findViewById<View>(R.id.ll_ask_qa)?.visibility = View.GONE
            if (view.findViewById<View>(R.id.ll_ask_qa) != null) {
                mSelectId = R.id.tv_unqa
                setStatus(QA_UN)
                setSelectId(mSelectId)
            }
        }

        initDeckViewNew()
        var qaListLiveData = mQaViewModel.mQaList
        var mStudentListLiveData  = mQaViewModel.mStudentIds
        // The list is shown only once student ids exist. If threads arrive first, the student-id
        // observer below re-posts them. Example: with ids [5, 7], a thread from student 9 gets
        // isExitedClass = true. An empty list is not shown here; the empty state comes from
        // EmptyHandle.
        qaListLiveData.observe(viewLifecycleOwner) { qaList ->
            mLvQa?.onRefreshComplete()
            val studentIdList = mQaViewModel.mStudentIds.value
            if (studentIdList.isNullOrEmpty()) {
                return@observe
            } else {
                if (!qaList.isNullOrEmpty()) {
                    for (itemEntity in qaList) {
                        if (studentIdList!!.contains(itemEntity.thread.studentId.toLong())) {
                            itemEntity.thread.isExitedClass = false
                        } else {
                            itemEntity.thread.isExitedClass = true
                        }
                    }
                    showQAList(qaList)
                }
            }
        }

        // Whichever of the two LiveData values arrives last triggers the display. Here the flags
        // are set and the list is re-posted, so the observer above runs and shows it.
        mStudentListLiveData.observe(viewLifecycleOwner) { studentIdList ->
            val qaList = mQaViewModel.mQaList.value
            if (studentIdList.isNullOrEmpty()) {
                return@observe
            } else {
                if (qaList.isNullOrEmpty()) {
                    return@observe
                } else {
                    for (itemEntity in qaList) {
                        if (studentIdList!!.contains(itemEntity.thread.studentId.toLong())) {
                            itemEntity.thread.isExitedClass = false
                        } else {
                            itemEntity.thread.isExitedClass = true
                        }
                    }
                    mQaViewModel.mQaList.postValue(qaList)
                }
            }
        }
        val errorLiveData = mQaViewModel.mErrorHandler
        // EmptyHandle picks the search or the default empty image from mIsSearch and clears the
        // rows. Network and other errors only stop the refresh spinner, so the rows already shown
        // stay.
        errorLiveData.observe(viewLifecycleOwner) { handle: DefalutHandle? ->
            if (handle is LoadingHandle) {
                mSlLayout.showLoading()
            } else if (handle is EmptyHandle) {
                if (mIsSearch) {
                    mSlLayout.setEmptyImage(R.drawable.bg_empty_search)
                } else {
                    mSlLayout.setEmptyImage(R.drawable.bg_empty_homework)
                }
                mSlLayout.showEmpty(handle.msg)
                mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (mainApplication.isPad) "#f2f4f7" else "#F9FAFB"))
                showQAList(ArrayList())
                mLvQa?.onRefreshComplete()
            } else if (handle is ContentHandle) {
                mLvQa?.visibility = View.VISIBLE
                mSlLayout.showContent()
                mLvQa?.onRefreshComplete()
            } else if (handle is NetWorkErrorHandle) {
                mLvQa?.onRefreshComplete()
            } else if (handle is ErrorHandle) {
                mLvQa?.onRefreshComplete()
            }
        }
        //搜索历史
        mQaViewModel.mQaHistory.observe(viewLifecycleOwner) {
            // This fires on later changes, such as after clearSearchHistory; loadHistoryData
            // covers the first read when the field gains focus.
            historyList -> mSearchAdapter?.setData(historyList)
            showOrHideHistoryClear(historyList)
        }
        mEtSearch?.setOnClickListener(this)
        mEtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing only toggles the delete icon; a search runs only on the keyboard action or a
            // history tap. Emptying the box, including setText("") from the delete icon, leaves
            // search mode and reloads the full list.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s!!.length > 0) {
                        mIvSearchEtDel?.visibility = View.VISIBLE
                    } else {
                        mIvSearchEtDel?.visibility = View.GONE
                        mIsSearch = false
                        mQaViewModel.showLoading()
                        loadData()
                    }
                }
            }
        })

        // Gaining focus opens the history panel and reads the history. Losing focus, which
        // cancleSearch causes by making the field non-focusable, hides the panel and the cancel
        // button.
        mEtSearch?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ViewUtil.focusShowKeyboard(context)
                view.findViewById<View>(R.id.cl_search_function)?.setSelected(true)
                mClSearchHistory?.visibility = View.VISIBLE
                view.findViewById<View>(R.id.cl_search)?.isClickable = true//有点击事件 变为true
                loadHistoryData()
            } else {
                mClSearchHistory?.visibility = View.GONE
                view.findViewById<View>(R.id.tv_cancel)?.visibility = View.GONE
                view.findViewById<View>(R.id.cl_search)?.isClickable = false//没有点击事件 变为false
            }
            mClSearchHistory?.isSelected = hasFocus
        }

        //点击键盘的search

        mEtSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action so the keyboard does not handle it
                // further.
                mQaViewModel.showLoading()
                loadOrSearchQa()
                true
            } else {
                false
            }
        }

        mIvHistoryClear = view.findViewById<ImageView>(R.id.iv_history_clear)
        mIvHistoryClear?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_all_qa)?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_qaed)?.setOnClickListener(this)
        view.findViewById<View>(R.id.tv_unqa)?.setOnClickListener(this)
        // This applies the tab highlight for mSelectId, which may already have been switched to
        // tv_unqa above.
        setSelectId(mSelectId)

        if (isDeckViewNeed()) {
            deckViewNew?.setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.cl_search)?.setVisibility(View.GONE)
        }

        // This is the initial load. The broadcasts, the tabs and pull-to-refresh later reload
        // through loadOrSearchQa instead.
        mQaViewModel.showLoading()
        loadData()

        // The pair is (new askType, index). The adapter row is patched in place without a reload.
        mQaViewModel.updateAskItem.observe(viewLifecycleOwner, { pair: Pair<Int, Int> ->
            adapterNew?.updateAskType(pair.first, pair.second)
        })
    }

    /**
     * The current tab status applies to both branches, so a search is also filtered by all,
     * answered or unanswered.
     */
    private fun loadOrSearchQa(){
        val content = mEtSearch?.text.toString();
        if (!TextUtils.isEmpty(content)) {
            searchQa(content)
        } else {
            cancleSearch()
            mIsSearch = false
            loadData()
        }
    }

    /**
     * A search always asks for the first 10 results, because paging is turned off while mIsSearch
     * is true. Nothing happens when entity is null.
     */
    private fun searchQa(content:String) {
        entity?.let {
            cancleSearch()
            mQaViewModel.searchQa(0, 10, mStatus, it.id, content)
            mIsSearch = true
        }
    }

    private var mRvHistory: RecyclerView? = null
    private var mSearchAdapter: SearchHistoryAdapter? = null
    private var mClSearchHistory: View? = null
    private var mIvHistoryClear: ImageView? = null
    /**
     * The history is read synchronously from the view model; later changes arrive through the
     * mQaHistory observer.
     */
    private fun loadHistoryData() {
        val historyList = mQaViewModel.getSearchHistory()
        mSearchAdapter?.setData(historyList)
        showOrHideHistoryClear(historyList)
    }

    private fun showOrHideHistoryClear(historyList: List<String>?) {
        if (!historyList.isNullOrEmpty()) {
            mIvHistoryClear?.visibility = View.VISIBLE
        } else {
            mIvHistoryClear?.visibility = View.GONE
        }
    }


    private var mSelectId = R.id.tv_all_qa
    /**
     * Only the highlight changes here; callers change the query status separately through
     * setStatus.
     */
    private fun setSelectId(selectId: Int) {
        view?.findViewById<View>(R.id.tv_all_qa)?.isSelected = false
        view?.findViewById<View>(R.id.tv_qaed)?.isSelected = false
        view?.findViewById<View>(R.id.tv_unqa)?.isSelected = false
        view?.findViewById<View>(selectId)?.isSelected = true
        mSelectId = selectId
    }


    /**
     * When both org settings are on, a course-choice dialog is shown instead of the ask screen.
     * Otherwise SAskActivity receives the entity under the same "class_message" key this fragment
     * reads.
     */
    private fun goToQuestionActivity() {
        if (OrgSettingUtil.getInstance().enableMultiTeacher() && OrgSettingUtil.getInstance().enableQACourseOption()) {
            entity?.let {
                context?.let {context ->
                    sAskWithCourseDialog = SAskWithCourseDialog(context, R.style.MyDialogStyle)
                    sAskWithCourseDialog?.show(entity!!)
                }
            }
            return
        }
        val intent = Intent(context, SAskActivity::class.java)
        intent.putExtra("class_message", entity)
        startActivity(intent);
    }

    private var sAskWithCourseDialog: SAskWithCourseDialog? = null

    /**
     * Both view models are built directly on first use, so they belong to this fragment instance
     * only.
     */
    val mQaViewModel: QaViewModel by lazy { QaViewModel() }
    private val mClassGroupViewModel: ClassGroupViewModel by lazy { ClassGroupViewModel() }
    val ACTION_REFRESH_QA = "refresh_teacher_qa"


    /**
     * This holds the rows currently shown. morePhone indexes it by row position, and
     * onLastItemVisible checks it is non-empty before paging.
     */
    var mQaList: MutableList<QAListEntity> = ArrayList()
    /**
     * A null list is ignored; any other list replaces the rows completely.
     */
    private fun showQAList(qaList: List<QAListEntity>?) {
        if (qaList == null) {
        } else {
            mQaList.clear()
            mQaList.addAll(qaList)
            if (isDeckViewNeed()) {
                deckViewNew?.notifyDataSetChanged()
            } else {
                adapterNew?.setData(mQaList)
                mLvQa?.onRefreshComplete()
            }
        }
    }

    private var mStatus = QA_ALL
    /**
     * Each load also refreshes the class's student ids, so the exited flags match the current
     * membership. The first page holds 10 threads for the current status.
     */
    fun loadData() {
        entity?.let {
            mQaViewModel.getClassStudents(entity!!)
            if (isDeckViewNeed()) {
                mStatus = QA_UN
                mQaViewModel.loadDataQA(0, 999, mStatus, it.id)
            } else {
                mQaViewModel.loadDataQA(0, 10, mStatus, it.id)
            }
        }
    }

    private fun initDeckViewNew() {
        deckViewNew = view?.findViewById(R.id.dv_qa)
        var fg = this
        deckViewCbNew = if (deckViewNew != null) object : DeckView.Callback<QAListEntity> {
            override fun loadViewData(dcv: WeakReference<DeckChildView<QAListEntity>>, item: QAListEntity) {
                dcv.get()!!.setListenner(fg)
                dcv.get()!!.onDataLoadedNew(item)
            }

            override fun unloadViewData(item: QAListEntity) {

            }

            override fun onViewDismissed(item: QAListEntity) {


            }

            override fun onNoViewsToDeck() {

            }

            override fun getData(): ArrayList<QAListEntity> {

                val data = ArrayList<QAListEntity>()
                data.addAll(mQaList)

                return data
            }

            override fun onItemClick(item: QAListEntity) {

            }

        } else null

        deckViewCbNew?.let { deckViewNew?.initialize(it) }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_search -> {
                mEtSearch!!.isFocusable = true
                mEtSearch!!.isFocusableInTouchMode = true
                mEtSearch!!.requestFocus()
                mEtSearch!!.findFocus()
            }
           // Search mode is left without a reload, so the text and the results currently shown
           // remain.
           R.id.cl_search , R.id.tv_cancel -> {
               cancleSearch()
               mIsSearch =  false
           }
            // Clearing the text fires the text watcher, and the watcher performs the reload.
            R.id.iv_search_del -> {
                mEtSearch?.setText("")
                cancleSearch()
                mIsSearch = false
            }
            R.id.iv_history_clear -> {
                mQaViewModel.clearSearchHistory()
            }
            R.id.tv_all_qa -> {
                setStatus(QA_ALL)
                setSelectId(v.id)
            }
            R.id.tv_qaed -> {
                setStatus(QA_ED)
                setSelectId(v.id)
            }
            R.id.tv_unqa -> {
                setStatus(QA_UN)
                setSelectId(v.id)
            }
            R.id.more_image -> {

                // The row must store its position under tag_position; a missing tag makes this
                // cast throw.
                val position = v.getTag(R.id.tag_position) as Int
                morePhone(v, position)
            }
            R.id.ll_ask_qa -> {
                // An ended class, or active == 2, shows the overdue dialog with the class start
                // date. `context ?: return` leaves onClick when the fragment is detached.
                if (ClassUtil.classEndTime(entity!!) < System.currentTimeMillis()) {
                    ClassNotStartDialog(
                        context,
                        TimeFormatUtil.getDate(entity!!.activeStartMs, "yyyy-MM-dd"),
                        context?.getString(R.string.dialog_class_overdue_ask)
                    )
                        .show()
                } else if (entity?.active == 2) {
                    ClassNotStartDialog(
                        context,
                        TimeFormatUtil.getDate(entity!!.activeStartMs, "yyyy-MM-dd"),
                        context?.getString(R.string.dialog_class_overdue_ask)
                    )
                        .show()
                } else {
                    var entity1 = entity
                    if (entity1 != null) {
                        if (mClassGroupViewModel.checkClassValidatyWithHint(
                                context ?: return,
                                entity1
                            )
                        )
                            goToQuestionActivity()
                    }
                }
            }
        }
    }
    var popWindow: PopupWindow? = null
    /**
     * On pad, the popup is measured before it is shown so its width can place it left of the
     * anchor. For example, an anchor at x=900 with a 200 px popup gives x=700. On phone, one
     * dialog is reused, and selectQaIdx remembers the row for the later ask-type callback.
     */
    private fun morePhone(v: View, position: Int) {
        val mQaEntity = mQaList[position]
        if (mainApplication.isPad) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete, null)
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popWindow = PopupWindow(contentView)
            popWindow!!.width= RelativeLayout.LayoutParams.WRAP_CONTENT
            popWindow!!.height= RelativeLayout.LayoutParams.WRAP_CONTENT
            popWindow!!.isOutsideTouchable = true
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            // NO_GRAVITY positions the popup by raw screen coordinates; y is 60 px below the
            // anchor's top edge.
            popWindow!!.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-contentView.measuredWidth, location[1]+60)
            val tvDelete = contentView.findViewById<View>(R.id.tv_delete)
            tvDelete.setOnClickListener { deleteConfirm(mQaEntity.thread.id) }
            val tvUpdateAskType = contentView.findViewById<View>(R.id.tv_update_ask_type)
            if (enableUpdateAskType(mQaEntity)) {
                tvUpdateAskType.visibility = View.VISIBLE
                tvUpdateAskType.setOnClickListener {
                    showUpdateAskTypeDialog(mQaEntity, position)
                }
            } else {
                tvUpdateAskType.visibility = View.GONE
            }
        } else {
            selectQaIdx = position
            if (morePhoneDialog == null) {
                morePhoneDialog = SingleOperationDialog(
                    mContext,
                    R.string.teacher_reply,
                    R.drawable.class_reply
                )
            }
            // This uses the static validity flag set in onCreate, not the adapter's copy.
            if (!MainApplication.isClassValid) {
                morePhoneDialog?.hideOperationAndQuote()
            }
            morePhoneDialog?.setReply(false)
            morePhoneDialog?.setQuote(false)
            morePhoneDialog?.setDelete(true)
            morePhoneDialog?.setUpdateAskType(enableUpdateAskType(mQaEntity))
            morePhoneDialog?.setLocationAndHeight(0)
            morePhoneDialog?.setOperation(singleOperationListener, mQaEntity!!)
        }
    }

    // 非学生、问题带提问类型且多老师及课程选项都打开时可修改提问类型
    private fun enableUpdateAskType(qaListEntity: QAListEntity): Boolean {
        return !mainApplication.isStudent && qaListEntity.thread.askType > 0
                && OrgSettingUtil.getInstance().enableMultiTeacher()
                && OrgSettingUtil.getInstance().enableQACourseOption()
    }

    /**
     * Stays -1 until the phone menu is opened. updateAskType ignores the callback while it is
     * negative.
     */
    var selectQaIdx = -1
    /**
     * Offers ask types 1 and 2 and preselects the current one. An update is sent only when the
     * choice differs: with current type 1, choosing 2 calls updateAskType(threadId, 2, index). The
     * updateAskItem observer then patches that row.
     */
    private fun showUpdateAskTypeDialog(qaEntity: QAListEntity, index: Int) {
        popWindow?.dismiss()
        context?.run {
            SelectCourseTeacherDialog(
                this,
                R.style.MyDialogStyle,
                object : SelectCourseTeacherDialog.Callback {
                    override fun onSelected(
                        type: SelectCourseTeacherDialogType,
                        entity: TeacherCourseEntity?
                    ) {
                        entity?.let {
                            if (it.id != qaEntity.thread.askType) {
                                mQaViewModel.updateAskType(qaEntity.thread.id, it.id, index)
                            }
                        }
                    }
                })
        }?.let { sel ->
            val list = listOf(
                TeacherCourseEntity(1, getString(R.string.ask_type_short)),
                TeacherCourseEntity(2, getString(R.string.ask_type_long))
            )
            sel.show(
                SelectCourseTeacherDialogType.ASKTYPE,
                list,
                list.firstOrNull { it.id == qaEntity.thread.askType }
            )
        }
    }

    /**
     * Reply and quote both go through clickedQuoteOrReply, so each one runs the same membership
     * check before playback.
     */
    private val singleOperationListener = object : SingleOperationDialog.SingleOperation {
        override fun operation() {}

        override fun reply(entity: QAListEntity) {
            clickedQuoteOrReply(entity!!)
        }

        override fun delete(entity: QAListEntity?) {
            entity?.thread?.id?.also { deleteConfirm(it) }
        }

        override fun share() {}

        override fun quote(entity: QAListEntity) {
            clickedQuoteOrReply(entity!!)
        }

        override fun download() {

        }

        override fun updateAskType(entity: QAListEntity?) {
            if (selectQaIdx >= 0) {
                entity?.also { showUpdateAskTypeDialog(it, selectQaIdx) }
            }
        }
    }

    /**
     * Both buttons close the pad popup. A result of 0 counts as success and broadcasts "hide_qa",
     * which this fragment's receiver turns into a reload. Null or any other value shows a failure
     * toast. The result is observed with the fragment itself as lifecycle owner.
     */
    private fun deleteConfirm(qaId: Int) {
        DialogUtil.showSimpleDialog(mContext, R.string.tip,
            R.string.dialog_del_confirm, R.string.commonui_cancel, {
                popWindow?.dismiss()
            }, R.string.commonui_ok, {
                popWindow?.dismiss()
                val data = mQaViewModel.hideQa(qaId)
                data.observe(this@QaListFragment) { integer ->
                    if (integer != null && integer == 0) {
                        mContext.sendBroadcast(Intent("hide_qa"))
                    } else {
                        ToastUtil.showShort(context, "删除失败")
                    }
                }
            })

    }
    /**
     * Setting SOFT_INPUT_STATE_ALWAYS_VISIBLE affects the whole activity window, not only this
     * field.
     */
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText!!.isFocusableInTouchMode = true
        editText!!.requestFocus()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    var mIsNonClassTeacher :Boolean? = false
    /**
     * Making the field non-focusable also clears its focus, which fires the focus listener.
     * mIsSearch is left to callers.
     */
    private fun cancleSearch() {
        mEtSearch?.isFocusable = false
        ViewUtil.hideKeyboard(activity)
        view?.findViewById<View>(R.id.cl_search_function)?.isSelected = false
    }

    /**
     * Tapping the tab that is already selected does nothing. For example, staying on QA_ALL and
     * tapping tv_all_qa starts no load.
     */
    private fun setStatus(status: Int) {
        if (mStatus == status) {
            return
        }
        mStatus = status
        mQaViewModel.showLoading()
        loadOrSearchQa()
    }
    /**
     * The membership result may arrive off the main thread, hence runOnUiThread. A valid group
     * with the student in it opens the player; an invalid group shows the expiry dialog; a valid
     * group without the student shows the cannot-reply dialog.
     */
    override fun clickedQuoteOrReply(qaEntity: QAListEntity) {
        qaListEntity = qaEntity
        //去判断学生在不在群
        DataService.getService().isStudentInGroupWhenGroupIsValid(
            MainApplication.getApplication().token,
            qaEntity.thread.studentId,
            qaEntity.thread.groupId
        ) { suc: Boolean, validGroup: Boolean ->
            activity?.runOnUiThread(java.lang.Runnable {
                //当群有效并且有提问学生
                if (validGroup && suc) {
                    // This reads the parameter, so the entry that was checked is the one opened.
                    enterPlayer(qaEntity)
                }
                //无效班级
                else if (!validGroup) {
                    SimplealertDialog(
                        requireContext(),
                        R.string.dialog_default_title,
                        R.string.dialog_group_expire,
                        R.string.commonui_ok
                    ).show()
                } else {
                    //当学生不在群内 无法答复
                    SimplealertDialog(
                        requireContext(),
                        R.string.dialog_default_title,
                        R.string.dialog_cannot_reply,
                        R.string.commonui_ok
                    ).show()
                }
            })
        }
    }

    override fun clickedPlay(qaEntity: QAListEntity) {
        enterPlayer(qaEntity)
    }

    /**
     * The first detail entry supplies both the URL and the file id, so detail must not be empty.
     * saveUpime is a JSON string of miniRootId, type 2 and a name. For example, student "S", topic
     * "T" and updated on March 5 give "S-T0305". If building the JSON fails, an empty string is
     * passed.
     */
    private fun enterPlayer(item: QAListEntity) {
        val intent = Intent()
        intent.putExtra("p403url", item.detail[0]._id)
        intent.putExtra("P403_COMMON_FILE_ID", item.detail[0]._id)
        intent.putExtra("p403title", item.thread.topic)
        intent.putExtra("class_isvalid", entity!!.isValid)
        intent.putExtra("extra_qa", item)

        //生成saveUpime
        var map = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("miniRootId", mainApplication.getUser_2().myMini)
            jsonObject.put("type", 2)
            jsonObject.put("name", item.thread.sname + "-" + item.thread.topic + formatTime(item.thread.updateTime))
            map = jsonObject.toString()
        } catch (e: Exception) {
            Log.e("QaListFragment", "building saveUpime failed", e)
        }
        intent.putExtra("saveUpime", map)
        WebWrapper.startP403Player(activity, intent)

    }

    private fun formatTime(time: Long): String {
        val date = Date(time)
        // MMdd uses the default locale and time zone and carries no year.
        val format = SimpleDateFormat("MMdd")
        val di = format.format(date)
        Log.e("时间", di)
        return di
    }




    /**
     * The current tab status also applies to the pages that follow.
     */
    private fun loadMore(skip: Int, limit: Int) {
        entity?.let {
            mQaViewModel.loadDataQA(skip,limit, mStatus, it.id)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // One is subtracted from the position to skip the pull-to-refresh header row.
        val qaEntity = adapterNew!!.getItem(position - 1) as QAListEntity
        if (entity == null) {
            return
        }
        if (mainApplication.isPad) {
            val currentFragment: Fragment? = fragmentManager?.findFragmentById(R.id.fl_container)
            // The detail view may act on the thread only when the class is valid and the student
            // has not left the class.
            val datailFragment = PadQaDetailFragment(qaEntity, entity!!.isValid && !qaEntity.thread!!.isExitedClass)
            FragmentUtils.addBack(requireFragmentManager(), R.id.fl_container, datailFragment, currentFragment)
        } else {
            val intent = Intent(context, PhoneQaDetailActivity::class.java)
            intent.putExtra("class_valid", entity!!.isValid && !qaEntity.thread.isExitedClass)
            intent.putExtra("qa_list_detail", qaEntity)
            startActivity(intent)
        }
        // && binds tighter than ||: the reload runs for a teacher or assistant on status 6, or for
        // anyone else on status 9. It is posted two seconds later on the Handler's thread and
        // reruns the current search or list.
        if (((mainApplication.isTeacherOrAssistant || mainApplication.isAssistant)
                        && qaEntity.thread.status == 6
                        || !mainApplication.isTeacherOrAssistant && !mainApplication.isAssistant && qaEntity.thread.status == 9)
        ) {
            // 延时2秒后刷新列表
            Handler().postDelayed(
                    { mQaViewModel.showLoading()
                    loadOrSearchQa() }, 2000)
        }
    }


    /**
     * Pulling reruns the current search or reloads the first page, never the next page.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadOrSearchQa()
    }

    /**
     * The skip value is the adapter size rounded up to a multiple of 10. For example, 23 rows give
     * ceil(2.3) = 3, so skip is 30 and limit is 10; 20 rows give skip 20. No request is made
     * during a search or when the list is empty.
     */
    override fun onLastItemVisible() {
        if (mIsSearch) return//搜索问答不需要分页
        if (mQaList.size > 0) {
            loadMore(ceil(adapterNew!!.data.size / 10.0).toInt() * 10, 10)
        }
    }

    /**
     * True for a teacher or assistant who is not this class's teacher (user id differs from
     * entity.teacherId), and also when entity is null.
     */
    private val isNonClassTeacher: Boolean
        private get() = (MainApplication.getApplication().isTeacherOrAssistant
                && !(entity != null && MainApplication.getApplication().getUser_2().id == entity!!.teacherId))

    private fun isDeckViewNeed(): Boolean {
        return false
    }

    override fun getName(): String {
        return "新问题"
    }

    companion object {
        /**
         * Status codes sent to loadDataQA and searchQa. onClick maps tv_all_qa to 0, tv_qaed to 1
         * and tv_unqa to 2.
         */
        private const val QA_ALL = 0
        private const val QA_ED = 1
        private const val QA_UN = 2

    }
}
