/*
 * Shows the files of one package in a sortable, searchable list that can switch between a
 * four-column grid and a single-column list. Bundle arguments read in onCreate supply the resource
 * and package ids used to query PackageViewModel once the view exists, and again on each search.
 * Every result goes through setData, which keeps the unsorted list as the "default" order and
 * hands a sorted copy to QuoteZyPadAdapter. The segmented sort control, the style toggle and
 * showSort all re-sort the adapter's current rows through sortAndShowData. A tapped item is
 * published to the activity-scoped ResourceCenterViewModel.
 */
package com.briretix.student.lib.doccenter.pad

import android.app.Activity
import android.content.Context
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

import cn.briretix.yxt.commonui.searchbar.SearchView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.doccenter.ConstDef
import com.briretix.student.lib.doccenter.pad.logic.PackageViewModel
import com.briretix.student.lib.doccenter.pad.logic.ResourceCenterViewModel

import info.hoang8f.android.segmented.SegmentedGroup

import java.text.Collator
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FileListFragment : BaseFragment() , View.OnClickListener {

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * their state, including selectFileCommon.
     */
    val mResViewModel: ResourceCenterViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ResourceCenterViewModel::class.java)
    }

    val mPackViewModel: PackageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PackageViewModel::class.java)
    }

    var mContext: Context?= null
    var mSearchView: SearchView?= null
    var switchStyleIv: ImageView?=null
    var recyclerView: RecyclerView?=null
    var adapter: QuoteZyPadAdapter?=null
    var noDataRl: RelativeLayout?=null

    /**
     * These are filled from the arguments in onCreate and stay null when no arguments were passed.
     */
    var resId: String?=null
    var packageId: String?=null
    var packageName:String?=null
    var packageType: Int?=null
    var curFileName: String?=null
    var dataList:List<FileCommon>?=null



    /**
     * When a bundle exists, packageType falls back to 0, so it is non-null whenever resId and
     * packageId could be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        val bundles = arguments
        if(bundles != null){
            resId = bundles.getString(RES_ID)
            packageType = bundles.getInt(RES_FILE_TYPE, 0)
            packageId = bundles.getString(PACKAGE_ID)
            packageName = bundles.getString(PACKAGE_NAME)
            curFileName = bundles.getString(CUR_DIR_NAME)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view  = inflater.inflate(R.layout.fragment_file_list, container, false)

        initView(view)

        return view
    }

    /**
     * Data is loaded here, not in onCreate, because setData ignores calls made before initView has
     * created the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
    }

    /**
     * Nothing is queried unless both ids came in the arguments.
     */
    private fun initData(){
        if(resId!= null && packageId != null){
            setData(mPackViewModel.queryFiles(resId!!, packageId!!, packageType!!))
        }
    }


    private fun initView(view: View){
        recyclerView = view.findViewById(R.id.recycleView)
        noDataRl = view.findViewById(R.id.no_data_rl)
        view.findViewById<View>(R.id.search).setOnClickListener(this)
        mSearchView = view.findViewById(R.id.search)
        // Pressing the keyboard's search action queries with the typed text and consumes the
        // event. Any other action returns false so the default handling runs.
        mSearchView?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                val inputContent = v.text.toString()
                setData( mPackViewModel.queryFile(resId!!, packageId!!, packageType!!, inputContent))
                return@setOnEditorActionListener true
            }

            false
        }

        // Only an emptied search box triggers a query, which brings back the package's full file
        // list. Non-empty text waits for the search action.
        mSearchView?.setListener {
            var inputContent = it
            if(TextUtils.isEmpty(inputContent)){
                setData(mPackViewModel.queryFile(resId!!, packageId!!, packageType!!, inputContent))
            }
         }


        switchStyleIv = view.findViewById(R.id.img_switch_style)
        view.findViewById<View>(R.id.layout_switch_style).setOnClickListener(this)
        segmentedGroup = view.findViewById(R.id.segmented)


        var inflater: LayoutInflater = LayoutInflater.from(mContext)

        // The "sorttype" argument defaults to true. When it is false, a "default" segment is added
        // first, so it becomes child 0 of the group.
        var showSortType:Boolean = true

        val bundler = arguments
        if(bundler != null){
            showSortType = bundler.getBoolean("sorttype", true)
        }else{
            showSortType = true
        }

        sortType = SortTypeDefault

        if(!showSortType){
            requireArguments().getInt("index")
            segmentedGroup?.addView(inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false).apply {
                this as RadioButton
                id = R.id.radio_button_default
                setText(R.string.sort_default)
                layoutParams = RadioGroup.LayoutParams(
                    ViewUnitConversionUtil.dp2px(context, 134f),
                    RadioGroup.LayoutParams.MATCH_PARENT)
            })

        }
        segmentedGroup?.addView(inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false).apply {
            this as RadioButton
            id = R.id.radio_button_date
            setText(R.string.sort_date)
            layoutParams = RadioGroup.LayoutParams(
                ViewUnitConversionUtil.dp2px(context, 134f),
                RadioGroup.LayoutParams.MATCH_PARENT)
        })

        segmentedGroup?.addView(inflater.inflate(R.layout.radio_button_segmented, segmentedGroup, false).apply {
            this as RadioButton
            id = R.id.radio_button_name
            setText(R.string.sort_name)
            layoutParams = RadioGroup.LayoutParams(
                ViewUnitConversionUtil.dp2px(context, 134f),
                RadioGroup.LayoutParams.MATCH_PARENT)
        })


        // The initial check is made before the change listener is attached, so it sets sortType
        // without re-sorting.
        sortType= if(showSortType) SortTypeDate else SortTypeDefault
        segmentedGroup?.check(if (showSortType) R.id.radio_button_date else R.id.radio_button_default)

        segmentedGroup?.updateBackground()

        // Each segment maps to one of the sort constants and re-sorts what the adapter is showing.
        // Unknown ids keep the previous sortType.
        segmentedGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_button_default -> {
                    sortType = SortTypeDefault
                }
                R.id.radio_button_name -> {
                    sortType = SortTypeName
                }
                R.id.radio_button_date -> {
                    sortType = SortTypeDate
                }
            }

            sortAndShowData(sortType)
        }



        // The grid layout starts at four columns, matching the GRID style the adapter is created
        // with.
        val gridLayoutManager = GridLayoutManager(context, 4 )
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        recyclerView?.layoutManager = gridLayoutManager
        adapter = QuoteZyPadAdapter(mContext,  ConstDef.RecyclerViewShowStyleType.GRID)

        // A non-null tapped item is published through the shared view model rather than handled
        // here.
        adapter?.setListener {
            if(it == null) return@setListener

            mResViewModel.selectFileCommon.value = it

        }
        recyclerView?.adapter = adapter

        view.findViewById<TextView>(R.id.tv_title).setText(curFileName)
        view.findViewById<TextView>(R.id.tv_fileName).setText(packageName)

        // Back pops the activity's navigation host stack. Cancel finishes the whole activity.
        view.findViewById<View>(R.id.ll_back).setOnClickListener {
            if(activity == null) return@setOnClickListener;

            Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment
            )
                .popBackStack()
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            val activity: Activity? = activity
            if (activity != null) {
                activity.finish()
            }
        }


    }


    companion object {
        const  val CUR_DIR_NAME = "CUR_DIR_NAME"
        const val RES_ID = "RES_ID"
        const  val RES_FILE_TYPE = "RES_FILE_TYPE"
        const val PACKAGE_ID = "PACKAGE_ID"
        const val PACKAGE_NAME = "PACKAGE_NAME"

    }


    /**
     * The numeric values 0, 1 and 2 must match the literal branches in sortListByType.
     */
    var sortType = 2
    var SortTypeDefault = 0
    var SortTypeName = 1
    var SortTypeDate =2

    private var segmentedGroup: SegmentedGroup? =null
    var lisener: OnClickLisener? = null
    var mFileSearch: IFileSearch? = null
    /**
     * This holds the last list given to setData in query order. The default sort mode returns it
     * unchanged.
     */
    private var normalData : List<FileCommon>? = null
    private var mLastSearch: String?= null

    interface OnClickLisener {
        fun itemClick(fc: FileCommon)
    }

    interface IFileSearch{
        fun resetCurFiles()

        fun searchFiles(pattern: String)
    }

    fun setFileListen(fileListen: IFileSearch?){
        mFileSearch = fileListen
    }

    /**
     * The unsorted list is saved before sorting, so switching back to the default sort can restore
     * the query order.
     */
    fun setData(data: List<FileCommon>?){
        if (adapter == null) return
        normalData = data
        val sortData = sortListByType(sortType, data)
        adapter?.setData(sortData)
    }


     /**
      * Position 3 shows the first segment and checks "default". Any other position hides the first
      * segment and checks "date". Checking fires the change listener, which re-sorts the rows.
      */
     fun showSort(position: Int){
        segmentedGroup!!.getChildAt(0).visibility = if (position == 3) View.VISIBLE else View.GONE
        segmentedGroup!!.check(if (position == 3) R.id.radio_button_default else R.id.radio_button_date)
    }



    /**
     * Parses a response whose code 0 carries obj.list entries, each mapped to a FileCommon, and
     * stores them in dataList. It then re-sorts the adapter's current rows. A non-zero code shows
     * a network-error toast, and malformed JSON is only printed.
     */
    private fun responseXfileGroup(data:String){
        try {
            val jsonObject = JSONObject(data)
            val retCode = jsonObject.getInt("code")
            if (retCode == 0) {
                var datas= mutableListOf<FileCommon>()
                val object1 = jsonObject.getJSONObject("obj")
                val list1: JSONArray = object1.getJSONArray("list")
                for (index in 0 until list1.length()) {
                    val jsonObject1 = list1.get(index) as JSONObject
                    val xf = FileCommon()
                    xf.setMyid(jsonObject1.getString("myid"))
                    xf.setName(jsonObject1.getString("name"))
                    xf.setCover(jsonObject1.getString("img"))
                    xf.setFileCount(jsonObject1.getInt("taskNum"))
                    xf.createTime = jsonObject1.getLong("bindDate")
                    xf.updateTime = jsonObject1.getLong("updateAt")
                    datas.add(xf)
                }
                dataList = datas
                sortAndShowData(sortType)

            } else {
                ToastUtil.showNetErrorShort(mContext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing while the adapter holds no rows. Resetting checkedPosition to -1 clears the
     * highlight, since a re-sort moves items to new positions.
     */
    private  fun sortAndShowData(sortType: Int){
        if (adapter == null || adapter!!.dataList == null || adapter!!.dataList!!.size == 0) return
        val list = sortListByType(sortType, adapter!!.dataList)
        adapter?.apply {
            checkedPosition = -1
            setData(list)
        }
    }

    /**
     * Sorting works on the copy d, so the caller's list, and normalData in particular, keeps its
     * order. Null or empty input yields a new empty list rather than null.
     */
    private  fun sortListByType(sortType: Int, data: List<FileCommon>?): List<FileCommon>?{

        if (data == null || data.size == 0) return ArrayList()

        val d = ArrayList<FileCommon>(data)

        return when(sortType){
            // Here the input list is ignored and the last list passed to setData is returned.
            0 -> {
                // the default order is the list as it was last set
                normalData as ArrayList<FileCommon>?
            }
            // The collator compares o2 with o1, so names come out in descending collation order,
            // e.g. "b" before "a".
            1 ->{
                Collections.sort(d, object : Comparator<FileCommon> {
                    var collator: Collator = Collator.getInstance(Locale.CHINA)

                    override fun compare(o1: FileCommon?, o2: FileCommon?): Int {
                         return if(o1 != null && o2 != null) collator.compare(o2.getName(), o1.getName()) else -1
                    }
                })
                d
            }
            // Newest first: createTime 200 and 100 give o2.compareTo(o1) = 100.compareTo(200) =
            // -1, so 200 comes before 100. If either createTime is 0, the pair is compared by
            // createAt instead.
            2 ->{
                Collections.sort(d, object : Comparator<FileCommon> {
                    override fun compare(o1: FileCommon?, o2: FileCommon?): Int {
                        return  if(o1 == null || o2 == null) -1 else if(o1.createTime != 0L && o2.createTime != 0L) o2.createTime.compareTo(o1.createTime) else o2.createAt.compareTo(o1.createAt)
                    }
                })
                d
            }
            else ->
                d
        }

    }

    /**
     * Toggles between grid and list by swapping both the adapter's showType and the layout
     * manager. The icon is set to show the mode the next tap will switch to. It then re-sorts so
     * the adapter rebinds its rows in the new style.
     */
    fun switchShowStyleType(){
        var layoutManager : RecyclerView.LayoutManager? = null
        if(adapter!!.showType == ConstDef.RecyclerViewShowStyleType.GRID){
            adapter!!.showType = ConstDef.RecyclerViewShowStyleType.LIST
            switchStyleIv!!.setImageResource(R.drawable.switch_grid)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }else{
            adapter!!.showType = (ConstDef.RecyclerViewShowStyleType.GRID)
            switchStyleIv!!.setImageResource(R.drawable.switch_list)
            layoutManager = GridLayoutManager(context, 4)
        }
        recyclerView!!.layoutManager = layoutManager

        sortAndShowData(sortType)
    }

    override fun onClick(v: View){
        when(v.id){
            R.id.layout_switch_style ->{
                switchShowStyleType()
            }

            R.id.search -> {
                mSearchView!!.showSearchEditText()

            }
        }
    }



    /**
     * Clears the search text. The listener attached in initView may then re-query with the empty
     * input.
     */
    fun resetSearch(){
        mSearchView?.clearText()
    }


}
