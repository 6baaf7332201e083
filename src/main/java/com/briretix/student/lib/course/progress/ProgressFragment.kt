/*
 * Shows a list of progress entries, either task statistics for a course package or progress for a
 * study material. The newInstance variants write the argument bundles that onCreate reads.
 * onCreate then resets the activity-scoped CourseTaskViewModel, and onViewCreated wires the
 * observers before calling loadData. Scrolling turns the last visible position into a page number
 * and pushes it into mCurPageNum, whose observer requests that page until the loaded count reaches
 * mTotal.
 */
package com.briretix.student.lib.course.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.course.list.MaterialViewModel
import com.briretix.student.lib.course.vm.CourseTaskViewModel
import kotlin.math.ceil

/**
 * @Notice: Progress of class, assignment
 */
class ProgressFragment : BaseFragment() {

    lateinit var id: String
    var materialName: String? = null
    var groupId: Int = 0
    var dirId : String? = null
    var _id : String? = null

    private val TAG = ProgressFragment::class.simpleName

    private lateinit var mViewModel: CourseTaskViewModel

    val mAdapter: ProgressListAdapter by lazy {
        ProgressListAdapter(mutableListOf())
    }

    private var mPackageId = 0
    private var mTaskId = 0
    private var mRecordFileId: String? = ""

    companion object {
        const val ARGS_ID = "ARGS_ID"
        const val ARGS_NAME = "ARGS_NAME"
        const val ARGS_GROUP_ID = "ARGS_GROUP_ID"
        const val ARGS_DIRID = "ARGS_DIRID"
        const val ARGS__ID = "args__id"

        const val PACKAGE_ID = "package_id"
        const val TASK_ID = "task_id"
        const val RECORD_FILE_ID = "record_file_id"

        /**
         * Factory for the material-progress path; it sets no PACKAGE_ID, so mPackageId reads back
         * as 0 and loadData takes the material branch.
         */
        fun newInstance(
            id: String,
            name: String,
            groupId: Int,
            dirId : String,
            _id: String)
         : Fragment {
            val fragment = ProgressFragment()
            val args = Bundle()
            args.putString(ARGS_ID, id)
            args.putString(ARGS_NAME, name)
            args.putInt(ARGS_GROUP_ID, groupId)
            args.putString(ARGS_DIRID, dirId)
            args.putString(ARGS__ID, _id)
            fragment.arguments = args
            return fragment
        }

        /**
         * Factory for the package-statistics path; it leaves ARGS_ID and ARGS_DIRID unset, and
         * mPackageId above 0 selects queryCourseStatistic in loadData.
         */
        fun newInstance(
            groupId: Int,
            packageId: Int,
            taskId: Int,
            recordFileId: String? = "",
            name: String?): Fragment {
            val fragment = ProgressFragment()
            val args = Bundle()
            args.putInt(ARGS_GROUP_ID, groupId)
            args.putInt(PACKAGE_ID, packageId)
            args.putString(ARGS_NAME, name)
            args.putInt(TASK_ID, taskId)
            args.putString(RECORD_FILE_ID, recordFileId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The string template always initialises the lateinit field; a missing key yields the
            // text "null".
            id = "${it.getString(ARGS_ID)}"
            materialName = it.getString(ARGS_NAME)
            groupId = it.getInt(ARGS_GROUP_ID)
            dirId  = it.getString(ARGS_DIRID)
            _id = it.getString(ARGS__ID)

            // getInt returns 0 for absent keys, which keeps loadData on the material branch.
            mPackageId = it.getInt(PACKAGE_ID)
            mTaskId = it.getInt(TASK_ID)
            mRecordFileId = it.getString(RECORD_FILE_ID)
        }

        // view model shared with the hosting activity
        mViewModel = ViewModelProvider(requireActivity()).get(CourseTaskViewModel::class.java)
        // The view model outlives this fragment, so paging state and old statistics are cleared
        // here. Clearing mCurPageNum to null lets the first scroll event always publish a page.
        mViewModel.mPageNum = 0
        mViewModel.mCurPageNum.value = null
        mViewModel.mCourseStatistic.value = null
        mViewModel.mGroupId = groupId
        mViewModel.mPackageId = mPackageId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init views
        val rv = view.findViewById<RecyclerView>(R.id.rv_progress)
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        // Tablets get a three-column grid; phones keep a single-column list.
        if (mainApplication.isPad()) {
            layoutManager = GridLayoutManager(view.context, 3)
        }
        rv?.layoutManager = layoutManager
        rv?.adapter = mAdapter

        // header
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = materialName

        // back
        val back = view.findViewById<ImageView>(R.id.iv_back)
        back.setOnClickListener { fragmentManager?.popBackStack() }

        // bind logic
        mMaterialModel.progressList.observe(viewLifecycleOwner) { mAdapter.addData(it) }
        mViewModel.mCourseStatistic.observe(viewLifecycleOwner) { mAdapter.setList(it) }
        mViewModel.mCurPageNum.observe(viewLifecycleOwner, {
            val size = mViewModel.mCourseStatistic.value?.size ?: 0
            // have no more data
            if (mViewModel.mTotal <= size) return@observe

            it?.let { page ->
                mViewModel.queryCourseStatistic(mTaskId, mRecordFileId.orEmpty(), page, mViewModel.mPageSize)
            }
        })

        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast also holds for the tablet grid, because GridLayoutManager extends
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var lastVisibleItemPosition: Float = layoutManager.findLastVisibleItemPosition().toFloat()
                // findLastVisibleItemPosition returns -1 when nothing is visible; clamping to 1
                // maps that case and position 0 to page 1.
                if (lastVisibleItemPosition <= 0) lastVisibleItemPosition = 1F
                // Positions are split into pages of 20, so position 45 gives ceil(2.25) = 3 and
                // position 20 gives page 1.
                val pageNum = ceil(lastVisibleItemPosition / 20).toInt()

                // Assigning a LiveData value notifies observers even when it is unchanged. Writing
                // only on a change stops every scroll-state change from re-querying the same page.
                if (mViewModel.mCurPageNum.value == null || pageNum != mViewModel.mCurPageNum.value) {
                    mViewModel.mCurPageNum.value = pageNum
                }
                YXTLog.i(TAG, "Sliding position of recyclerView. lastVisibleItemPosition: " +
                        "$lastVisibleItemPosition,pageNum: $pageNum")
            }
        })

        loadData()
    }

    /**
     * Created directly rather than through ViewModelProvider, so this instance belongs to this
     * fragment object alone and is not kept across recreation.
     */
    val mMaterialModel: MaterialViewModel by lazy {
        MaterialViewModel()
    }

    private fun loadData() {
        // A positive package id means the package factory was used; the first page comes from
        // mPageNum, which onCreate reset to 0.
        if (mPackageId > 0) {
            mViewModel.queryCourseStatistic(
                mTaskId, mRecordFileId.orEmpty(), mViewModel.mPageNum, mViewModel.mPageSize)
            return
        }
        if (id != null && dirId != null) {
            mMaterialModel.loadProgress(groupId, id, dirId!!, _id!!)
        }
    }

}
