/*
 * Shows downloaded course files in a swipeable list and lets the user play, retry, delete or
 * batch-delete them while download progress updates the rows live. Rows come from
 * DownloadCourseListViewModel's cacheListLiveData and go into the adapter. Download callbacks from
 * the LocalCacheUtil singleton arrive through OnCourseDownloadListener and patch rows by task id
 * in updateItem. The parent screen drives selection mode through the MyDownloadSubFragment
 * overrides and hears back through Listener. initView must run before anything that touches
 * mRecyclerView or mEmptyLayout, since both are lateinit.
 */
package com.briretix.student.lib.download.my.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.green.kinsomy.downloader.DownloadTask
import com.briretix.student.lib.R
import com.briretix.student.lib.download.LocalPlayerActivity
import com.briretix.student.lib.download.my.MyDownloadSubFragment
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.model.event.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadCourseListFragment : MyDownloadSubFragment() {
    companion object {
        private val TAG = DownloadCourseListFragment::class.simpleName
    }

    private lateinit var mViewModel: DownloadCourseListViewModel
    private lateinit var mRecyclerView: SlideRecyclerView
    /**
     * Created on first access with an empty list; initObserver later replaces its contents through
     * setList, and the selection overrides all delegate to this one instance.
     */
    private val mListAdapter: DownloadCourseListAdapter by lazy {
        DownloadCourseListAdapter(
            ArrayList()
        )
    }
    private lateinit var mEmptyLayout: View
    /**
     * Optional parent callback; every use goes through ?. so nothing is reported when it is unset.
     */
    private var mListener: Listener? = null

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Swiping is turned off while selecting so row menus cannot open during selection; calling
     * this before onCreateView throws, because mRecyclerView is still uninitialized.
     */
    override fun setStatus(selecting: Boolean) {
        YXTLog.d(TAG, "setStatus: selecting? $selecting")
        mListAdapter.setSelecting(selecting)
        mRecyclerView.setSlideEnabled(!selecting)
    }

    /**
     * Delegates to the adapter and returns its result unchanged to the parent.
     */
    override fun onSelectAll(checked: Boolean): Int {
        return mListAdapter.onSelectAll(checked)
    }

    override fun getListSize(): Int {
        return mListAdapter.itemCount
    }

    /**
     * The adapter's onBatchDelete callback, set in initView, hands the selected items to
     * deleteFileList.
     */
    override fun onBatchDelete() {
        mListAdapter.onBatchDelete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(DownloadCourseListViewModel::class.java)
        EventBus.getDefault().register(mEventListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.download_fragment_course_list, container, false)
        initView(view)
        initObserver()
        // Initial load; onResume calls getData again, so the first display requests data twice.
        mViewModel.getData(requireContext())
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list reflects deletions or playback changes made while
        // away.
        mViewModel.getData(requireContext())
    }

    fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.slv_cache_list)
        mRecyclerView.layoutManager = LinearLayoutManager(
            mRecyclerView.context,
            LinearLayoutManager.VERTICAL, false
        )
        mRecyclerView.adapter = mListAdapter
        mListAdapter.setOnClickListener(object : DownloadCourseListAdapter.OnClickListener{
            override fun onItemClick(view: View, item: DownloadBean) {
                mRecyclerView.closeMenu()
                // Only tasks whose downloadStatus equals 6 react to a tap; taps on rows with any
                // other status do nothing.
                if (item.downloadTask.downloadStatus == 6) {
                    val nowTime = System.currentTimeMillis()
                    // Whole days left until the content expires, counted from today's midnight
                    val reaminDays = if (item.downloadCourseBean.validTime >= 5000000000000L) {
                        Int.MAX_VALUE
                    } else if (item.downloadCourseBean.validTime >= 0) {
                        // Example: validTime at today's midnight plus 2.5 days gives floor(2.5) =
                        // 2; a validTime earlier today still gives 0 and stays playable, while one
                        // from yesterday floors to -1 or lower.
                        Math.floor((item.downloadCourseBean.validTime - TimeFormatUtil.getZeroClock(nowTime)).toDouble() / 1000 / 3600 / 24).toInt()
                    } else {
                        -1
                    }
                    // Zero remaining watches blocks playback before validity is checked, and
                    // validState 1 allows playback even when the date has passed.
                    if (item.downloadCourseBean.availWatchTimes == 0) {
                        ToastUtil.showToastDialog(context, R.string.exceed_watch_times)
                    } else if (item.downloadCourseBean.validState == 1 || reaminDays >= 0) {
                        // The record can outlive the file, so the cached file is checked before
                        // launching the player.
                        if (LocalCacheUtil.getDownloadFile(item.downloadTask) != null) {
                            playVideo(item)
                        } else {
                            ToastUtil.showToastDialog(context, R.string.local_cache_deleted)
                        }
                    } else {
                        ToastUtil.showToastDialog(context, R.string.content_expired)
                    }
                }
            }

            override fun onDelete(view: View, item: DownloadBean) {
                mRecyclerView.closeMenu()
                // The position is looked up at call time and handed to the delete view model along
                // with the item.
                deleteFile(item, mListAdapter.getItemPosition(item))
            }

            override fun onRetry(view: View, item: DownloadBean) {
                // For statuses 5 and 7 the download is either finalised locally or restarted;
                // every other status only requests a download URL again.
                if (item.downloadTask.downloadStatus == 5
                    || item.downloadTask.downloadStatus == 7) {
                    // A zip already on disk with completedSize equal to totalSize is marked
                    // completed without downloading again.
                    if (LocalCacheUtil.isZipFileExists(item.downloadTask) && (item.downloadTask.completedSize == item.downloadTask.totalSize)) {
                        LocalCacheUtil.getInstance().downloadCompleted(item.downloadTask)
                    } else {
                        val downloadTask =
                            LocalCacheUtil.getInstance().downloadManager.addDownloadTask(
                                item.downloadTask.saveDirPath,
                                item.downloadTask.fileName,
                                item.downloadTask.url, item.downloadTask.id,
                                item.downloadTask.totalSize, item.downloadTask.extra, item.downloadTask.fileId)
                        // The item keeps the newly created task so later progress callbacks and
                        // updateItem work on the task that was actually started.
                        item.downloadTask = downloadTask
                        LocalCacheUtil.getInstance().downloadManager.startTask(item.downloadTask)
                    }
              } else {
                LocalCacheUtil.getInstance().getDownloadUrl(item.downloadTask.id, item.downloadTask.fileId, null)
              }
            }

            override fun onSelectChanged(selectedCount: Int, totalCount: Int) {
                mListener?.onSelectChanged(selectedCount, totalCount)
            }

            override fun onBatchDelete(selectedList: MutableList<DownloadBean>) {
                deleteFileList(selectedList)
            }

        })
        mEmptyLayout = view.findViewById(R.id.ll_empty)
        // The singleton holds this fragment's listener until onDestroy clears it; each call to
        // initView replaces it.
        LocalCacheUtil.getInstance().setOnCourseDownloadListener(object: OnCourseDownloadListener {
            override fun onDownloading(task: DownloadTask?) {
                YXTLog.i(TAG, "Downloading cache file. id: ${task?.id}, url: ${task?.url}," +
                        "downloadStatus: ${task?.downloadStatus}")
                updateItem(task, "payload_progress")
            }

            override fun onError(task: DownloadTask?, code: Int) {
                YXTLog.i(TAG, "Download cache file failed. id: ${task?.id}, url: ${task?.url}," +
                        "downloadStatus: ${task?.downloadStatus}" + ",code: ${code}")
                // Codes 5 and 6 refresh the row with the exception payload, code 7 also tells the
                // parent about insufficient space, and any other code fully rebinds the row.
                when (code){
                    5,
                    6 -> {
                        updateItem(task, "payload_exception")
                    }
                    7 -> {
                        updateItem(task, "payload_exception")
                        //外界界面弹窗
                        mListener?.onDownloadErrorNotEnoughSpace()
                    }
                    else -> {
                        updateItem(task, null)
                    }
                }
            }

            override fun onCompleted(task: DownloadTask?) {
                YXTLog.i(TAG, "Download cache file completed. id: ${task?.id}, url: ${task?.url},"
                        + "downloadStatus: ${task?.downloadStatus}")
                // A null payload forces a full rebind so the row shows its finished state.
                updateItem(task, null)
                mListener?.onDownloadComplete()
            }
        })
    }

    private fun deleteFile(item: DownloadBean, position: Int) {
        // A fresh view model per deletion, not from ViewModelProvider; observing with
        // viewLifecycleOwner drops the observer when the view is destroyed.
        val viewModel = DeleteCourseFileViewModel()
        // The emitted code is ignored, so any value is treated as success.
        viewModel.mFileDeleted.observe(viewLifecycleOwner) { code ->
            mListAdapter.deleteItem(item)
            // The empty state and the parent's count are updated only after the adapter has
            // removed the row.
            showEmpty(mListAdapter.data)
            ToastUtil.showToastDialog(context, R.string.the_file_has_been_deleted)
            mListener?.onDeleteSuccess()
            mListener?.onListLoaded(mListAdapter.itemCount)
        }
        viewModel.deleteFile(item, position)
    }

    private fun deleteFileList(itemList: MutableList<DownloadBean>) {
        val viewModel = BatchDeleteCourseFileViewModel()
        viewModel.mFileDeleted.observe(viewLifecycleOwner) { code ->
            itemList.forEach { item ->
                mListAdapter.deleteItem(item)
            }
            showEmpty(mListAdapter.data)
            ToastUtil.showToastDialog(context, R.string.the_file_has_been_deleted)
            mListener?.onDeleteSuccess()
            mListener?.onListLoaded(mListAdapter.itemCount)
        }
        viewModel.deleteFiles(itemList)
    }

    private fun initObserver() {
        // A new list replaces the adapter contents completely; an empty or null list shows the
        // empty layout.
        mViewModel.cacheListLiveData.observe(viewLifecycleOwner) { cacheList ->
            mListAdapter.setList(cacheList)
            showEmpty(cacheList)
            mListener?.onListLoaded(mListAdapter.itemCount)
        }
        // On error the rows already shown are kept; only the empty state is re-evaluated and a
        // network toast is shown.
        mViewModel.errorMsg.observe(viewLifecycleOwner) {
            val cacheList = mListAdapter.data
            showEmpty(cacheList)
            ToastUtil.showToastDialog(context, R.string.network_failed)
            mListener?.onListLoaded(mListAdapter.itemCount)
        }
    }

    fun showEmpty(cacheList: List<DownloadBean>?) {
        if (cacheList == null || cacheList.isEmpty()) {
            mEmptyLayout.visibility = View.VISIBLE
        } else {
            mEmptyLayout.visibility = View.GONE
        }
    }

    fun playVideo(item: DownloadBean) {
        val intent = Intent(context, LocalPlayerActivity::class.java)
        // The adapter position travels with the intent so the result callback knows which row to
        // refresh.
        intent.putExtra("cacheId", item.downloadCourseBean.userDownCacheId)
        intent.putExtra("fileId", item.downloadCourseBean.fileId)
        intent.putExtra("dirId", item.downloadCourseBean.dirId)
        intent.putExtra("cacheFileDir", item.downloadTask.fileName)
        intent.putExtra("fileName", item.downloadCourseBean.fileName)
        intent.putExtra("origin_File_common_Id", item.downloadCourseBean.originFileCommonId)
        intent.putExtra("url_source_file", item.downloadTask.url)
        intent.putExtra("position", mListAdapter.getItemPosition(item))
        launcherActivity.launch(intent)
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val launcherActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    // A missing extra gives -1, which is passed to the view model unchecked.
                    val position = intent.getIntExtra("position", -1)
                    mViewModel.updateItem(requireContext(), position)
                }
            }
        }

    /**
     * Rows are matched by task id; a null task does nothing, and the loop does not stop at the
     * first match, so every row with that id is updated.
     */
    fun updateItem(task: DownloadTask?, payload: String?) {
        YXTLog.i(TAG, "Update item. id: ${task?.id}, url: ${task?.url},"
                + "downloadStatus: ${task?.downloadStatus}, payload: $payload")
        val downBeanList = mListAdapter.data
        task?.let {
            for ((index, downBean) in downBeanList.withIndex()) {
                if (downBean.downloadTask.id == task.id) {
                    // Swap in the new task and refresh the row, partially when a payload is given
                    downBean.downloadTask = task
                    // Payload strings such as payload_progress and payload_exception let the
                    // adapter rebind part of the row; null rebinds the whole row.
                    if (payload != null) {
                        mListAdapter.notifyItemChanged(index, payload)
                    } else {
                        mListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * An anonymous object serves as the EventBus subscriber; ThreadMode.MAIN delivers events on
     * the main thread, so requireContext and the view model call run there.
     */
    private val mEventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(obj: SyncEvent) {
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == obj) {
                // Reload the list once picture-in-picture playback is closed
                mViewModel.getData(requireContext())
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops view-bound reloads once the view is gone, although registration
        // happened in onCreate.
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the singleton's reference so download callbacks no longer reach this destroyed
        // fragment.
        LocalCacheUtil.getInstance().setOnCourseDownloadListener(null)
        super.onDestroy()
    }


    /**
     * Callbacks to the hosting screen for deletions, completions, space errors, list size and
     * selection counts.
     */
    interface Listener {
        fun onDeleteSuccess()
        fun onDownloadComplete()

        /**
         * 空间不足弹窗
         */
        fun onDownloadErrorNotEnoughSpace()
        fun onListLoaded(size: Int)
        fun onSelectChanged(selectedSize: Int, totalSize: Int)
    }

    /**
     * Download events that LocalCacheUtil delivers; every task argument is nullable, which is why
     * the callbacks above use ?. throughout.
     */
    interface OnCourseDownloadListener {
        fun onCompleted(task: DownloadTask?)
        fun onDownloading(task: DownloadTask?)
        fun onError(task: DownloadTask?, code: Int)
    }


}
