/*
 * Shows a live class's sign-in history and the student list of one sign-in, driven by a view model
 * shared with the host activity through SignInRecordsSource. onCreateView inflates the layout,
 * then initView wires the views and adapters, then initData fetches the view model and starts
 * observing it. History updates are sorted by sign time and converted by getSignInRecords before
 * they reach the list. The state LiveData switches between the records panel and the user panel.
 * Tapping a record asks the view model for its details, and tapping a tab reverses the order.
 */
package com.briretix.student.lib.liveclass.signin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.signin.SignInViewModel
import com.briretix.student.lib.liveclass.signin.adapter.SignInRecordsAdapter
import com.briretix.student.lib.liveclass.signin.adapter.SignInRecordsTabAdapter
import com.briretix.student.lib.liveclass.signin.adapter.SignedInUsersAdapter
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.model.SignInRecordsBean
import com.briretix.student.lib.model.SignInRecordsTabBean
import com.briretix.student.lib.model.SignInUserBean
import java.util.Collections

/**
 * What the records page reads of a sign-in view model: the live class's or the fast live's.
 */
interface SignInRecordsSource {
    val mSignInHistory: MutableLiveData<List<SignInCmdBean>>
    val mRecordsUsers: MutableLiveData<List<SignInUserBean>>
    val mSignInState: MutableLiveData<Int>
    /**
     * Read by the sort in setRecordsView and flipped by every tab click, so the next history
     * update keeps the order the user last chose.
     */
    var mIsRecordsDescend: Boolean
    /**
     * Chooses between the signed and the unsigned texts for the user panel's count and tip.
     */
    var mIsSignedUserRecords: Boolean
    fun getSignInRecords(records: List<SignInCmdBean>?): ArrayList<SignInRecordsBean>?
    fun querySignInDetail(detailChannel: Int, signId: Int?, signName: String?, is4Student: Boolean)
}

/**
 * The sign-in records page; [source] is the activity's sign-in view model it reads (the fast live
 * passes its own).
 */
class SignInRecordsFragment(
    private val source: Class<out ViewModel> = SignInViewModel::class.java
) : BaseFragment() {
    private val TAG = SignInRecordsFragment::class.java.simpleName
    /**
     * The comment on INDEX_INITIATION_TIME says the tab at that index sorts the list by time,
     * descending or ascending.
     */
    companion object {
        /**
         * 签到历史记录列表 tab item 根据时间倒序/正序排列
         */
        private const val INDEX_INITIATION_TIME = 1
        /**
         * 签到历史记录列表 tab columns num
         */
        val TAB_COLUMNS_NUM = 5
        /**
         * 签到学生列表 column num 手机/平板
         */
        private const val SIGNED_SPAN_COUNT_PHONE = 3
        /**
         * Span counts for the user grid: four columns on a pad, three on a phone.
         */
        private const val UNSIGNED_SPAN_COUNT_PAD = 4
    }
    /**
     * The records panel, shown for SIGN_IN_RECORDS and hidden for SIGN_IN_RECORDS_USER_LIST;
     * mUserList takes the opposite visibility.
     */
    private var mRecordsRoot: LinearLayout? = null
    /**
     * 签到记录列表视图
     */
    private var mTabList: RecyclerView? = null
    private var mRecordsList: RecyclerView? = null
    private var mEmpty: TextView? = null
    private var mTabAdapter: SignInRecordsTabAdapter? = null
    /**
     * Filled by initData from the tab string array, one bean per string.
     */
    private var mAllTabBeans: ArrayList<SignInRecordsTabBean>? = null
    private var mRecordsAdapter: SignInRecordsAdapter? = null
    /**
     * 记录签到的学生列表视图
     */
    private var mUserList: LinearLayout? = null
    private var mListUsersNum: TextView? = null
    private var mUsersTips: TextView? = null
    private var mListUsers: RecyclerView? = null
    private var mListUsersEmpty: TextView? = null
    private var mSignedInUsersAdapter: SignedInUsersAdapter? = null

    /**
     * Assigned in initData before any observer or click listener that reads it is registered.
     */
    private lateinit var mSignInViewModel: SignInRecordsSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sign_in_records, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView(view: View?) {
        mRecordsRoot = view?.findViewById(R.id.sign_in_records)
        mTabList = view?.findViewById(R.id.tab_list)
        mRecordsList = view?.findViewById(R.id.records_list)
        mEmpty = view?.findViewById(R.id.empty)
        mUserList = view?.findViewById(R.id.sign_in_user_list)
        mListUsersNum = view?.findViewById(R.id.user_num)
        mUsersTips = view?.findViewById(R.id.user_tips)
        mListUsers = view?.findViewById(R.id.user_list)
        mListUsersEmpty = view?.findViewById(R.id.users_empty)
        val tabManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mTabList?.layoutManager = tabManager
        mTabAdapter = SignInRecordsTabAdapter(mContext, OnTabItemListenerImpl())
        mTabList?.adapter = mTabAdapter
        // initView runs before initData, so mAllTabBeans is still null here; initData hands the
        // filled list to the adapter afterwards.
        mTabAdapter?.setItems(mAllTabBeans)
        val recordsManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecordsList?.layoutManager = recordsManager
        mRecordsAdapter = SignInRecordsAdapter(mContext, OnCheckItemListenerImpl())
        mRecordsList?.adapter = mRecordsAdapter
        // The device type picks the user grid's span count.
        val isPad = mainApplication.isPad()
        switchViewByDeviceType(isPad)
    }

    private fun initData() {
        // The ViewModel is scoped to the activity, so it is shared with whatever else the activity
        // shows. The cast throws ClassCastException if the class in source does not implement
        // SignInRecordsSource.
        mSignInViewModel = ViewModelProvider(requireActivity())[source] as SignInRecordsSource
        val tabBeans = mContext?.resources?.getStringArray(R.array.tab_sign_in_records)?.toList()
        mAllTabBeans = ArrayList()
        // Only the string at INDEX_INITIATION_TIME, the second one, gets a bean created with true;
        // all the others get false.
        tabBeans?.forEachIndexed { index, s ->
            if (INDEX_INITIATION_TIME == index) {
                mAllTabBeans?.add(SignInRecordsTabBean(s, true))
            } else {
                mAllTabBeans?.add(SignInRecordsTabBean(s, false))
            }
        }
        mTabAdapter?.setItems(mAllTabBeans)
        // Copies the emitted list into a mutable one, because setRecordsView sorts its argument in
        // place.
        observe(viewLifecycleOwner, mSignInViewModel.mSignInHistory) { setRecordsView(it.toMutableList()) }
        observe(viewLifecycleOwner, mSignInViewModel.mRecordsUsers, ::updateRecordUsersView)
        observe(viewLifecycleOwner, mSignInViewModel.mSignInState, ::updateViewByState)
    }

    private fun switchViewByDeviceType(isPad: Boolean) {
        // This count sets both the spacing decoration and the GridLayoutManager, so their columns
        // line up; the 8 dp offset is used for both spacing arguments.
        var spanCount = if (isPad) UNSIGNED_SPAN_COUNT_PAD else SIGNED_SPAN_COUNT_PHONE
        mContext?.resources?.getDimensionPixelOffset(R.dimen.dp_8)
            ?.let { itemSpace ->
                mListUsers?.addItemDecoration(
                    SpacesItemDecoration(spanCount, itemSpace, itemSpace, false))
            }
        val userManager = GridLayoutManager(mContext, spanCount)
        mListUsers?.layoutManager = userManager
        mSignedInUsersAdapter = SignedInUsersAdapter(mContext)
        mListUsers?.adapter = mSignedInUsersAdapter
    }

    internal fun setRecordsView(records: MutableList<SignInCmdBean>) {
        // Sorts by signTime, newest first while mIsRecordsDescend is true. For example, times 100,
        // 300, 200 become 300, 200, 100, or 100, 200, 300 when the flag is false.
        Collections.sort(records) { o1, o2 ->
            if (mSignInViewModel.mIsRecordsDescend) {
                (o2.signTime - o1.signTime).toInt()
            } else {
                (o1.signTime - o2.signTime).toInt()
            }
        }
        val messageList = mSignInViewModel.getSignInRecords(records)
        var newList = messageList
        // A null or empty result from getSignInRecords hides the list and shows the empty text.
        // The adapter still receives that result.
        if (messageList.isNullOrEmpty()) {
            mRecordsList?.visibility = View.GONE
            mEmpty?.visibility = View.VISIBLE
        } else {
            mRecordsList?.visibility = View.VISIBLE
            mEmpty?.visibility = View.GONE
        }
        mRecordsAdapter?.setItems(newList)
    }

    fun updateViewByState(state: Int?) {
        // Any other state leaves both panels as they are.
        if (state == SignInViewModel.SIGN_IN_RECORDS) {
            mRecordsRoot?.visibility = View.VISIBLE
            mUserList?.visibility = View.GONE
        } else if (state == SignInViewModel.SIGN_IN_RECORDS_USER_LIST) {
            mRecordsRoot?.visibility = View.GONE
            mUserList?.visibility = View.VISIBLE
        }
    }

    internal fun updateRecordUsersView(data: List<SignInUserBean>?) {
        // Null and empty data both show the empty text; for null, size below counts as 0.
        if (data == null || data.isEmpty()) {
            mListUsers?.visibility = View.GONE
            mListUsersEmpty?.visibility = View.VISIBLE
        } else {
            mListUsers?.visibility = View.VISIBLE
            mListUsersEmpty?.visibility = View.GONE
        }
        val size = data?.size ?: 0
        // 学生列表
        var numStr = if (mSignInViewModel.mIsSignedUserRecords) {
            // 签到人数
            var numStr = mContext.resources.getString(R.string.signed_num)
            // Fills the count into the signed_num format; for example, 12 signed students gives
            // that text with 12 in place of its placeholder.
            String.format(numStr, size)
        } else {
            // 未签到人数
            val numStr = mContext.resources.getString(R.string.unsigned_num)
            String.format(numStr, size)
        }
        mListUsersNum?.text = numStr
        // 签到tips
        val tips = if (mSignInViewModel.mIsSignedUserRecords) {
            mContext.resources.getString(R.string.hint_signed_student_in_class)
        } else {
            mContext.resources.getString(R.string.hint_unsigned_student_in_class)
        }
        mUsersTips?.text = tips
        mSignedInUsersAdapter?.setItems(data)
    }

    /**
     * Forwards a record tap as a detail query on the records channel. It passes the record's id
     * and title, and isSigned goes into the is4Student parameter.
     */
    private inner class OnCheckItemListenerImpl: SignInRecordsAdapter.OnItemClickListener {
        override fun onItemClick(isSigned: Boolean, bean: SignInRecordsBean) {
            mSignInViewModel.querySignInDetail(
                SignInViewModel.DETAIL_CHANNEL_RECORDS,
                bean?.id, bean?.title, isSigned
            )
        }
    }

    private inner class OnTabItemListenerImpl: SignInRecordsTabAdapter.OnItemClickListener {
        override fun onItemClick(bean: SignInRecordsTabBean) {
            // Reverses the adapter's current items in place and redraws them without asking the
            // view model. The flag is then flipped so that the next history update is sorted in
            // the same direction. The clicked bean is not read, so any tab toggles the order.
            mRecordsAdapter?.getItems()?.reverse()
            mRecordsAdapter?.notifyDataSetChanged()
            mSignInViewModel.mIsRecordsDescend = !mSignInViewModel.mIsRecordsDescend

        }
    }

    /**
     * Does nothing on this page.
     */
    override fun screenOrientation() {}
}
