/*
 * Shows the files of one package in a RecyclerView, with keyword search, a segmented sort control
 * and a switch between grid and list styles. onCreate reads the ids and titles from the arguments.
 * onCreateView builds the views and the adapter through initView. onViewCreated then asks
 * PackageViewModel for the files and passes them to setData, which keeps the unsorted list in
 * normalData and hands a sorted copy to QuoteZyPadAdapter. Changing the sort or the style re-sorts
 * whatever the adapter currently holds. A tapped item is published to the activity-scoped
 * ResourceCenterViewModel. initView must run before setData, because setData drops its data while
 * the adapter is null.
 */
package cn.briretix.yxt.doccenter.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.commonui.searchbar.SearchView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.doccenter.base.ConstDef.RecyclerViewShowStyleType
import cn.briretix.yxt.doccenter.pad.adapter.QuoteZyPadAdapter
import cn.briretix.yxt.doccenter.viewmodel.PackageViewModel
import cn.briretix.yxt.doccenter.viewmodel.ResourceCenterViewModel
import cn.briretix.yxt.http.bean.filecommon.FileCommon

import info.hoang8f.android.segmented.SegmentedGroup

import java.text.Collator
import java.util.Collections
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class FileListFragment : BaseWebViewFragment(), View.OnClickListener {

    /**
     * Read from the arguments in onCreate; initData only queries when both resId and packageId are
     * non-null.
     */
    var resId: String? = null
    var packageType: Int? = null
    var packageId: String? = null
    /**
     * Scoped to the host activity, so every fragment in that activity gets the same instance.
     */
    val mPackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PackageViewModel::class.java)
    }

    /**
     * Also activity-scoped; item taps write selectFileCommon here, so observers elsewhere in the
     * activity receive the chosen file.
     */
    val mResViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ResourceCenterViewModel::class.java)
    }
    /**
     * Filled only by responseXfileGroup; the list on screen lives in the adapter.
     */
    var dataList: List<FileCommon>? = null
    var adapter: QuoteZyPadAdapter? = null
    var recyclerView: RecyclerView? = null
    var packageName: String? = null
    var noDataRl: RelativeLayout? = null
    var mSearchView: SearchView? = null
    var mFileSearch: IFileSearch? = null
    var switchStyleIv //视图切换按钮
            : ImageView? = null
    private var segmentedGroup: SegmentedGroup? = null
    private var mScene: String? = ""
    var lisener //item点击回调
            : OnClickLisener? = null
    /**
     * These values match the when branches in sortListByType: 0 keeps query order, 1 sorts by
     * name, 2 sorts by date.
     */
    var SortTypeDefault = 0 //排序类型: 默认, 名称，日期
    var SortTypeName = 1
    var SortTypeDate = 2
    /**
     * Overwritten in initView from the "sorttype" argument before any data is shown.
     */
    var sortType = SortTypeDate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        arguments?.apply {
            resId = getString(RES_ID)
            // Defaults to 0 when the key is absent.
            packageType = getInt(RES_FILE_TYPE, 0)
            packageId = getString(PACKAGE_ID)
            packageName = getString(PACKAGE_NAME)
            curFileName = getString(CUR_DIR_NAME)
            // Passed on to the adapter through setScene in initView.
            mScene = getString("data_center_scene")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_file_list, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after initView has created the adapter; otherwise setData would return without
        // showing anything.
        initData()
    }

    private fun initData() {
        resId?.let {
            packageId?.let {
                // The nested lets only check that both ids are non-null. The fields are then
                // re-read with !!, so a missing packageType would throw here.
                setData(mPackViewModel.queryFiles(resId!!, packageId!!, packageType!!))
            }
        }
    }

    var curFileName: String? = null
    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycleView)
        noDataRl = view.findViewById(R.id.no_data_rl)
        view.findViewById<View>(R.id.search).setOnClickListener(this)
        // The same view gets a click listener, which reveals the text field through onClick, and
        // an editor action listener.
        mSearchView = view.findViewById(R.id.search) as SearchView?
        if (mSearchView != null) {
            // The IME search action runs a keyword query and returns true to consume the event;
            // any other action returns false and falls through.
            mSearchView?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = v.text.toString()
                    setData(mPackViewModel.queryFile(resId!!, packageId!!, packageType!!, key))
                    return@setOnEditorActionListener true
                }
                false
            }
        }

        mSearchView?.apply {
            // Acts only when the key becomes empty: clearing the box queries again with the empty
            // key. Non-empty text waits for the IME search action.
            setListener { key ->
                if (TextUtils.isEmpty(key)) {
                    this@FileListFragment.setData(mPackViewModel.queryFile(resId!!, packageId!!, packageType!!, key))
                }
            }
        }
        switchStyleIv = view.findViewById(R.id.img_switch_style)
        view.findViewById<View>(R.id.layout_switch_style).setOnClickListener(this)
        segmentedGroup = view.findViewById(R.id.segmented)
        val inflater = LayoutInflater.from(mContext)
        // Defaults to true when the argument or the arguments bundle is missing.
        val sortTypeDate = arguments?.getBoolean("sorttype", true) ?: true //是否有 日期segmentbutton
        sortType = SortTypeDefault
        // When there is no date option, a "default" button is added first, so the children are
        // default, date, name; otherwise they are date, name.
        if (!sortTypeDate) {
            val layoutParamsWrapContent = RadioGroup.LayoutParams(
                    ViewUtil.dp2px(context, 134F), RadioGroup.LayoutParams.MATCH_PARENT)
            val radioButtonDefault = inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false) as RadioButton
            radioButtonDefault.id = R.id.radio_button_default
            radioButtonDefault.setText(R.string.sort_default)
            radioButtonDefault.layoutParams = layoutParamsWrapContent
            segmentedGroup?.addView(radioButtonDefault)
        }
        val layoutParamsWrapContent = RadioGroup.LayoutParams(
                ViewUtil.dp2px(context, 134F), RadioGroup.LayoutParams.MATCH_PARENT)
        //日期segmentbutton
        val radioButton2 = inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false) as RadioButton
        radioButton2.id = R.id.radio_button_date
        radioButton2.setText(R.string.sort_date)
        radioButton2.layoutParams = layoutParamsWrapContent
        segmentedGroup?.addView(radioButton2)
        val radioButton3 = inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false) as RadioButton
        radioButton3.id = R.id.radio_button_name
        radioButton3.setText(R.string.sort_name)
        radioButton3.layoutParams = RadioGroup.LayoutParams(
                ViewUtil.dp2px(context, 134F), RadioGroup.LayoutParams.MATCH_PARENT)
        segmentedGroup?.addView(radioButton3)
        // Example: sorttype=false gives sortType 0 and the default button checked; true gives 2
        // and the date button checked.
        sortType = if (sortTypeDate) SortTypeDate else SortTypeDefault
        // The check happens before the listener is attached below, so this first selection does
        // not call sortAndShowData.
        segmentedGroup?.check(if (sortTypeDate) R.id.radio_button_date else R.id.radio_button_default)
        // Restyles the segments, since the buttons were added in code.
        segmentedGroup?.updateBackground()
        segmentedGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_button_default) {
                sortType = SortTypeDefault
            } else if (checkedId == R.id.radio_button_name) {
                sortType = SortTypeName
            } else if (checkedId == R.id.radio_button_date) {
                sortType = SortTypeDate
            }
            // Re-sorts the list the adapter currently shows, not normalData.
            sortAndShowData(sortType)
        }
        val layoutManager: RecyclerView.LayoutManager
        // Starts as a four-column grid to match the adapter's GRID type; switchShowStyleType
        // changes both together.
        layoutManager = GridLayoutManager(context, 4)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView?.layoutManager = layoutManager
        adapter = QuoteZyPadAdapter(mContext, RecyclerViewShowStyleType.GRID)
        adapter!!.setScene(mScene)
        adapter!!.setListener { file ->
            if (file == null) {
                return@setListener
            }
            // Null items are ignored; otherwise the file goes into the activity-scoped view model.
            mResViewModel.selectFileCommon.value = file
        }
        recyclerView?.adapter = adapter
        view.findViewById<TextView>(R.id.tv_title).text = curFileName
        view.findViewById<TextView>(R.id.tv_fileName).text = packageName
        //返回
        view.findViewById<View>(R.id.ll_back).setOnClickListener {
            if (activity == null) {
                return@setOnClickListener
            }
            // Pops only this fragment within the activity's nav host, while the cancel button
            // finishes the whole activity.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()
        }
        view.findViewById<View>(R.id.tv_cancel)
                .setOnClickListener { activity?.finish() }
    }

    fun setFileListen(fileListen: FileListFragment.IFileSearch?) {
        mFileSearch = fileListen
    }

    fun setData(data: List<FileCommon>?) {
        if (this.adapter == null) {
            return
        }
        // Keeps the unsorted query result, so sort type 0 can return the original order.
        normalData = data
        // Null or empty input gives an empty list, so the adapter never receives null from here.
        val dataList = sortListByType(sortType, data)
        this.adapter!!.setData(dataList)
    }

    //切换排序样式
    fun showSort(position: Int) {
        segmentedGroup!!.apply {
            // Position 3 shows the first segment and checks default; any other position hides it
            // and checks date. Because the listener is already attached, checking re-sorts the
            // shown list.
            getChildAt(0).visibility = if (position == 3) View.VISIBLE else View.GONE
            check(if (position == 3) R.id.radio_button_default else R.id.radio_button_date)
        }
    }

    /**
     * 解析协议返回数据
     *
     * @param data
     */
    private fun responseXfileGroup(data: String) {
        // Expects code plus obj.list, whose items carry myid, name, img, taskNum, bindDate and
        // updateAt. A missing key throws JSONException, which is only printed, and the shown list
        // stays unchanged.
        try {
            val jsonObject = JSONObject(data)
            val code = jsonObject.getInt("code")
            // Any nonzero code only shows the network-error toast.
            if (code == 0) {
                //获取协议返回数据
                val dataList: MutableList<FileCommon> = mutableListOf()
                val jsonObject1 = jsonObject.getJSONObject("obj")
                val jsonArray = jsonObject1.getJSONArray("list")
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val o = jsonArray[i] as JSONObject
                    val fileCommon = FileCommon()
                    fileCommon.myid = o.getString("myid")
                    fileCommon.name = o.getString("name")
                    fileCommon.cover = o.getString("img")
                    fileCommon.fileCount = o.getInt("taskNum")
                    fileCommon.createTime = o.getLong("bindDate")
                    fileCommon.updateTime = o.getLong("updateAt")
                    dataList.add(fileCommon)
                }
                this.dataList = dataList
                sortAndShowData(sortType)
            } else {
                ToastUtil.showNetErrorShort(mContext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private var normalData: List<FileCommon>? = null
    private fun sortAndShowData(sortType: Int) {
        // With no adapter, or an empty adapter list, there is nothing to reorder.
        if (this.adapter == null || this.adapter!!.dataList == null || this.adapter!!.dataList.size == 0) {
            return
        }
        val dataList = sortListByType(sortType, adapter!!.dataList)
        // Positions change after reordering, so the checked position is cleared before the new
        // order is set.
        this.adapter!!.checkedPosition = -1
        this.adapter!!.setData(dataList)
    }

    /**
     * 按照排序类型，对列表重新排序
     *
     * @param sortType 0 默认, 1 名称，2 日期
     */
    private fun sortListByType(sortType: Int, data: List<FileCommon>?): List<FileCommon>? {
        if (data == null || data.size == 0) {
            return mutableListOf<FileCommon>()
        }
        // Sorting this copy leaves the caller's list in its original order.
        var dataList: MutableList<FileCommon>? = ArrayList(data)
        when (sortType) {
            // Type 0 ignores data and returns normalData, the last list given to setData, in query
            // order.
            0 -> dataList = normalData as ArrayList<FileCommon>?//不排序
            2 -> { //按日期降序排列（日期越来越小）
                // Newest first by createTime. If either item has a createTime of 0, both are
                // compared by createAt instead. Equal times yield 0.
                Collections.sort(dataList!!, object : Comparator<FileCommon?> {
                    override fun compare(o1: FileCommon?, o2: FileCommon?): Int {
                        return if (o1 != null && o2 != null) {
                            // Example: createTimes of 100 and 200 put the 200 item first, because
                            // o2 is compared against o1.
                            if (o1.getCreateTime() != 0L && o2.getCreateTime() != 0L) o2.getCreateTime().compareTo(o1.getCreateTime()) else o2.getCreateAt().compareTo(o1.getCreateAt())
                        } else -1
                    }
                })
            }
            1 -> { //按名称排序
                Collections.sort(dataList!!, object : Comparator<FileCommon?> {
                    // The collator uses Chinese locale rules. Comparing o2 with o1 makes the order
                    // descending: names "a" and "b" come out as "b", "a".
                    var collator: Collator = Collator.getInstance(Locale.CHINA)
                    override fun compare(o1: FileCommon?, o2: FileCommon?): Int {
                        return if (o1 != null && o2 != null) {
                            collator.compare(o2.name, o1.name)
                        } else -1
                    }
                })
            }
        }
        // Any sortType other than 0, 1 or 2 returns the copy in input order.
        return dataList
    }

    /**
     * 切换列表展示风格，列表和表格两种样式
     */
    fun switchShowStyleType() {
        val layoutManager: RecyclerView.LayoutManager
        // Swaps the adapter type, the layout manager and the icon together; the icon shows the
        // style a tap switches to.
        if (adapter!!.getShowType() == RecyclerViewShowStyleType.GRID) {
            adapter!!.setShowType(RecyclerViewShowStyleType.LIST)
            switchStyleIv!!.setImageResource(R.drawable.switch_grid)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        } else {
            adapter!!.setShowType(RecyclerViewShowStyleType.GRID)
            switchStyleIv!!.setImageResource(R.drawable.switch_list)
            layoutManager = GridLayoutManager(context, 4)
        }
        recyclerView!!.layoutManager = layoutManager
        // Setting the adapter data again redraws the items in the new style; an empty list is
        // skipped by sortAndShowData.
        sortAndShowData(sortType)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The search view shows its text field only after a tap.
            R.id.search -> mSearchView!!.showSearchEditText()
            R.id.layout_switch_style -> switchShowStyleType()
        }
    }

    /**
     * 重置搜索框
     */
    fun resetSearch() {
        // Does nothing when the view has not been created yet.
        if (mSearchView != null) {
            mSearchView!!.clearText()
        }
    }

    /**
     * Type of the lisener field; taps in this code go through the view model instead.
     */
    interface OnClickLisener {
        fun itemClick(fc: FileCommon?)
    }

    /**
     * Held in mFileSearch through setFileListen.
     */
    interface IFileSearch {
        fun searchFiles(pattern: String?)

        fun resetCurFiles()
    }

    companion object {
        /**
         * Keys that onCreate reads from the arguments; callers put the values under these names.
         */
        const val RES_ID = "RES_ID"
        const val RES_FILE_TYPE = "RES_FILE_TYPE"
        const val PACKAGE_ID = "PACKAGE_ID"
        const val PACKAGE_NAME = "PACKAGE_NAME"
        const val CUR_DIR_NAME = "CUR_DIR_NAME"
    }
}
