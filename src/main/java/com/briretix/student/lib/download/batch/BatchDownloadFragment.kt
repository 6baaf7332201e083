/*
 * Shows the course tasks of one group and package that can be fetched, and lets the user download
 * several at once or retry single rows. initData asks a view model for the tasks, drops the ones
 * that cannot be used, and for cacheable ones finds the local download record with the same fileId
 * before filling the adapter. Adapter and bottom-bar callbacks send each item either to a direct
 * file download or to an offline cache download through the LocalCacheUtil singleton. A listener
 * set on that singleton pushes progress back into the adapter and bottom bar; it is set again on
 * each resume and cleared on destroy.
 */
package com.briretix.student.lib.download.batch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.green.kinsomy.downloader.DownloadTask
import com.green.kinsomy.downloader.db.DbHelper
import com.briretix.student.lib.R
import com.briretix.student.lib.api.request.LocalCacheRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.course.model.CourseTaskBean
import com.briretix.student.lib.course.vm.QueryCourseTaskViewModel
import com.briretix.student.lib.download.file.viewmodel.DownloadFileViewModel
import com.briretix.student.lib.download.my.MyDownloadFragment
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.util.system.NetworkUtil

class BatchDownloadFragment : BaseFragment() {

    /**
     * LocalCacheUtil calls this for cache-download events; the code passed to onError decides
     * whether the bottom bar is also told that storage ran out.
     */
    interface OnBatchDownloadListener {
        fun onDownloading(task: DownloadTask?)
        fun onCompleted(task: DownloadTask?)
        fun onError(task: DownloadTask?, code: Int)
    }

    /**
     * Assigned in initBottomBar at the end of initView; the storage check and the cache listener
     * read it.
     */
    private lateinit var mBottomBar: BatchDownloadBottomBar
    /**
     * Starts with an empty list; initData later replaces the whole content with setList.
     */
    private val mAdapter by lazy { BatchDownloadAdapter(ArrayList()) }
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyLl: LinearLayout

    /**
     * Registered as a field so the launcher exists before the fragment starts. Coming back from
     * the My Download screen reloads the list, so row statuses pick up changes made there.
     */
    private val launcherActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            YXTLog.i(TAG, "ActivityResultContracts.StartActivityForResult")
            initData()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val rootView =
            inflater.inflate(R.layout.download_fragment_batch_download, container, false)

        setStatusbar(requireContext().getColor(R.color.color_bg_normal))
        initView(rootView)

        initData()

        return rootView
    }

    private fun initData() {
        // getInt gives -1 when a key is missing, and the safe call gives null only when there are
        // no arguments at all.
        val groupId: Int? = arguments?.getInt(EXTRA_GROUP_ID, -1)
        val packageId: Int? = arguments?.getInt(EXTRA_PACKAGE_ID, -1)
        // Without both ids, nothing is queried and showEmpty is not called, so the list stays
        // empty and the empty view keeps its layout visibility.
        if (groupId == null || packageId == null || groupId == -1 || packageId == -1) {
            return
        }

        // Each call makes a new view model, so every reload (empty-view tap, return from My
        // Download) adds its own observers tied to the view lifecycle.
        val vm = QueryCourseTaskViewModel()

        vm.successLiveData.observe(viewLifecycleOwner) {
            YXTLog.i(TAG, "successLiveData $it")

            val data = ArrayList<BatchDownloadBean>()

            // 查询本地下载过的任务
            val allRecordTasks = DbHelper
                .getInstance(context, LocalCacheUtil.getInstance().TABLE_ID)
                .allRecordTasks

            // return@forEach skips to the next course, like continue in a loop.
            it.forEach { course ->
                if (course.isLocked() || !course.isStarted() || course.isExpiredForDownload()) {
                    // 锁定、未开始、已过期的排除
                    return@forEach
                }

                // Image files never take the direct path. For example, an image that can be cached
                // falls to the cache branch, a course that allows neither is left out, and a PDF
                // gets status 2 if already on disk by its title, else 0. The title is expected to
                // be non-null here.
                if (course.canDownload() && !FileUtils.isImageFile(course.title)) {
                    // 可直接下载的文件
                    data.add(
                        BatchDownloadBean(
                            null,
                            course,
                            false,
                            if (FileUtil.isFileDownloaded(course.title!!)) {
                                2    // 列表UI上是已缓存
                            } else {
                                0    // 列表UI上是可下载
                            }
                        )
                    )
                } else if (course.canCache()) {
                    // 可缓存的文件
                    // 需要先查询本地下载过的任务
                    val downloadTask = getDownloadTask(allRecordTasks, course)

                    // refreshStatus runs only after the bean holds the matched record, which is
                    // null when no local record has this fileId.
                    BatchDownloadBean(
                        downloadTask = downloadTask,
                        downloadCourseBean = course
                    ).apply {
                        // 刷新UI
                        refreshStatus()

                        data.add(this)
                    }
                }
            }


            // Shows or hides the empty view from the same list the adapter receives.
            showEmpty(data)
            mAdapter.setList(data)
        }
        // On failure the list is cleared and the empty view shown, and tapping it calls initData
        // again.
        vm.failureLiveData.observe(viewLifecycleOwner) {
            YXTLog.i(TAG, "failureLiveData $it")
            ToastUtil.showToastDialog(context, R.string.network_failed)
            val data = ArrayList<BatchDownloadBean>()
            showEmpty(data)
            mAdapter.setList(data)
        }
        vm.queryCourseTask(groupId, packageId)
    }

    /**
     * 查询已下载过的任务
     *
     * @param allRecordTasks 本地下载过的所有任务
     * @param resp 待查询的任务
     */
    private fun getDownloadTask(
        allRecordTasks: ArrayList<DownloadTask>,
        resp: CourseTaskBean
    ): DownloadTask? {
        // Linear scan; if several records share a fileId the first wins, and null means the course
        // was never downloaded here.
        allRecordTasks.forEach {
            if (it.fileId == resp.fileId) {
                return it
            }
        }
        return null
    }

    /**
     * The bottom bar is set up last, after the cache listener is registered, so the adapter
     * callbacks can reach it once the view is built.
     */
    fun initView(view: View) {
        initBackBtn(view)
        initMyDownload(view)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.slv_cache_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setOnClickListener(object : BatchDownloadAdapter.OnClickListener {
            // A false result opens the dialog and is returned to the adapter, which decides
            // whether to go on.
            override fun checkStorageAvailable(view: View, item: BatchDownloadBean): Boolean {
                val availableStorage = this@BatchDownloadFragment.mBottomBar.storageAvailable()
                if (!availableStorage) {
                    val dialog = StorageUnavailableDialog(requireContext()).apply {
                        setTitle(R.string.insufficient_available_space)
                        setContent(R.string.download_no_available_storage_dialog_content)
                    }
                    dialog.show()
                }

                return availableStorage
            }

            override fun onRetry(view: View, item: BatchDownloadBean) {
                // Offline, no download is tried: the row is put in the failed state 3 and redrawn.
                if (!NetworkUtil.isNetworkConnected(requireContext())) {
                    ToastUtil.showToastDialog(activity, R.string.network_failed)
                    item.status = 3
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(item))
                    return
                }
                ToastUtil.showShort(context, R.string.download_toast_file_added)

                // Routes like downloadItem, except that a cacheable item with an existing record
                // is resumed from that record instead of being requested again.
                if (item.downloadCourseBean.canDownload()
                    && !FileUtils.isImageFile(item.downloadCourseBean.title)
                ) {
                    downloadFile(item)
                } else if (item.downloadCourseBean.canCache()) {
                    val downloadTask = item.downloadTask
                    // No record yet (never downloaded, or onTaskCreated has not fired) means a
                    // fresh cache request.
                    if (downloadTask == null) {
                        downloadCourse(item)
                    } else {
                        downloadTask.let {
                            // 显示下载中
                            item.status = 1
                            mAdapter.notifyItemChanged(mAdapter.getItemPosition(item))

                            // A record whose status is neither 5 nor 7 is handed back to
                            // getDownloadUrl with its id and fileId, and nothing else here runs.
                            if (it.downloadStatus != 5
                                && it.downloadStatus != 7
                            ) {
                                LocalCacheUtil.getInstance().getDownloadUrl(
                                    it.id, it.fileId, null
                                )
                                return@let
                            }

                            // For example, a record at status 5 whose zip exists and whose
                            // completedSize equals totalSize is marked completed without
                            // downloading again.
                            if (LocalCacheUtil.isZipFileExists(it)
                                && it.completedSize == it.totalSize
                            ) {
                                LocalCacheUtil.getInstance().downloadCompleted(it)
                                return@let
                            }

                            // Otherwise the task is added to the download manager again with the
                            // stored path, name, url, size and ids, and the returned task replaces
                            // the one on the item.
                            item.downloadTask = LocalCacheUtil.getInstance().downloadManager
                                .addDownloadTask(
                                    it.saveDirPath,
                                    it.fileName,
                                    it.url,
                                    it.id,
                                    it.totalSize,
                                    it.extra,
                                    it.fileId
                                )

                            // 恢复下载
                            LocalCacheUtil.getInstance().downloadManager.startTask(it)
                        }
                    }
                }
            }

            // Passes the adapter's selected and total counts straight to the bottom bar.
            override fun onSelectChanged(count: Int, total: Int) {
                this@BatchDownloadFragment.mBottomBar.onSelectCoursesChanged(count, total)
            }

            // One toast for the whole batch, then each item is sent down the path that suits it.
            override fun onBatchDownload(items: List<BatchDownloadBean>) {
                ToastUtil.showShort(context, R.string.download_toast_file_added)
                for (i in items) {
                    downloadItem(i)
                }
            }
        })

        mEmptyLl = view.findViewById(R.id.ll_empty)

        registerLocalCacheListener()
        initBottomBar(view)
    }

    override fun onResume() {
        super.onResume()
        YXTLog.i(TAG, "onResume")
        // Setting the listener again on each resume puts this fragment's adapter and bottom bar
        // back as the targets of LocalCacheUtil events.
        registerLocalCacheListener()
    }

    override fun onDestroy() {
        // Cleared before the fragment goes so the singleton stops calling into this fragment's
        // views.
        LocalCacheUtil.getInstance().setOnBatchDownloadListener(null)
        super.onDestroy()
    }

    private fun registerLocalCacheListener() {
        LocalCacheUtil.getInstance()
            .setOnBatchDownloadListener(object : OnBatchDownloadListener {
                override fun onDownloading(task: DownloadTask?) {
                    YXTLog.i(
                        TAG,
                        "Downloading cache file. id: " + task?.id + ", url: " + task?.url +
                                ",downloadStatus: " + task?.downloadStatus
                    )
                }

                override fun onCompleted(task: DownloadTask?) {
                    YXTLog.i(
                        TAG,
                        "Download cache file completed. id: " + task?.id + ", url: " +
                                task?.url + ",downloadStatus: " + task?.downloadStatus
                    )

                    // The adapter finds the row for this task and updates it; a finished download
                    // has used disk space, so the bar's free-space figure is read again.
                    mAdapter.updateItem(task)

                    // 下载完成，刷新可用空间
                    mBottomBar.refreshAvailableStorageSpace()
                }

                override fun onError(task: DownloadTask?, code: Int) {
                    YXTLog.i(
                        TAG,
                        "Download cache file failed. id: " + task?.id + ", url: " +
                                task?.url + ",downloadStatus: " + task?.downloadStatus +
                                ",code: " + code
                    )

                    // Every code updates the row; only code 7 also switches the bottom bar to its
                    // storage-insufficient state.
                    when (code) {
                        5,
                        6 -> {
                            mAdapter.updateItem(task)
                        }

                        7 -> {
                            mAdapter.updateItem(task)
                            mBottomBar.setStorageInsufficient()
                        }

                        else -> {
                            mAdapter.updateItem(task)
                        }
                    }
                }
            })
    }

    /**
     * Chooses the path: non-image files that allow download are fetched directly, other cacheable
     * items go through the offline cache, and the rest are ignored.
     */
    private fun downloadItem(item: BatchDownloadBean) {
        if (item.downloadCourseBean.canDownload()
            && !FileUtils.isImageFile(item.downloadCourseBean.title)
        ) {
            downloadFile(item)
        } else if (item.downloadCourseBean.canCache()) {
            downloadCourse(item)
        }
    }

    /**
     * 直接下载课程文件
     */
    private fun downloadFile(item: BatchDownloadBean) {
        YXTLog.i(TAG, "start download file: ${item.downloadCourseBean.title}")

        // A new view model per file, so each download's observer changes only its own row: true
        // gives status 2, false gives status 3.
        val vm = DownloadFileViewModel()
        vm.result.observe(viewLifecycleOwner) {
            YXTLog.i(TAG, "file download result: $it")

            if (it) {
                item.status = 2
            } else {
                item.status = 3
            }
            mAdapter.notifyItemChanged(mAdapter.getItemPosition(item))
        }
        // When fileCommon is null, null location values are passed on.
        vm.downloadFile(
            item.downloadCourseBean.title,
            item.downloadCourseBean.fileCommon?.location,
            item.downloadCourseBean.fileCommon?.locationPath
        )
    }

    /**
     * 离线下载课程内容
     */
    private fun downloadCourse(item: BatchDownloadBean) {
        YXTLog.i(TAG, "start download course: ${item.downloadCourseBean.title}")

        // The request carries only the course fileId, the value 4 and the packageId; the rest stay
        // null.
        LocalCacheUtil.getInstance().download(
            LocalCacheRequest(
                null,
                null,
                item.downloadCourseBean.fileId,
                4,
                null,
                null,
                null,
                item.downloadCourseBean.packageId
            ),
            object : LocalCacheUtil.OnStartDownloadListener {
                override fun onStartSuccess() {
                    YXTLog.i(TAG, "start download course success")
                }

                // Start failures show the network toast and mark the row failed with status 3.
                override fun onStartFailed(msg: String?) {
                    YXTLog.i(TAG, "start download course failed")
                    ToastUtil.showToastDialog(activity, R.string.network_failed)
                    item.status = 3
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(item))
                }

                override fun onTaskCreated(task: DownloadTask?) {
                    // Keeping the created task lets a later retry resume from it instead of
                    // starting a new cache request.
                    item.downloadTask = task
                }
            })
    }

    private fun initBackBtn(view: View) {
        view.findViewById<View>(R.id.batch_download_fragment_back).setOnClickListener {
            // Back closes the whole host activity, not just this fragment.
            activity?.finish()
        }
    }

    private fun initMyDownload(view: View) {
        view.findViewById<View>(R.id.batch_download_fragment_my_download).setOnClickListener {
            // Started through launcherActivity so that returning from that screen reloads this
            // list.
            MyDownloadFragment.launchActivityFrom(requireActivity(), launcherActivity, true)
        }
    }

    private fun initBottomBar(view: View) {
        mBottomBar = view.findViewById(R.id.batch_download_bottom_bar)
        mBottomBar.setListener(object : BatchDownloadBottomBar.Listener {
            // The adapter does the selection and returns the result the bar uses to update itself.
            override fun onSelectAll(selectAll: Boolean): BatchDownloadBottomBar.SelectAllResult {
                return mAdapter.onSelectAll(selectAll)
            }

            override fun onBatchDownload() {
                mAdapter.onBatchDownload()
            }

        })
    }

    /**
     * An empty list shows a tappable placeholder that reloads the data; any content hides it.
     */
    fun showEmpty(data: List<BatchDownloadBean>) {
        if (data.size == 0) {
            mEmptyLl.visibility = View.VISIBLE
            mEmptyLl.setOnClickListener { view: View? -> initData() }
        } else {
            mEmptyLl.visibility = View.GONE
        }
    }

    companion object {
        internal val TAG = BatchDownloadFragment::class.simpleName
        const val BATCH_DOWNLOAD_MAX_SIZE = 10
        private const val EXTRA_GROUP_ID = "extra_group_id"
        private const val EXTRA_PACKAGE_ID = "extra_package_id"

        /**
         * Opens the shared container activity, named by the fragment_content extra, with the group
         * and package ids under the same keys initData reads from its arguments.
         */
        fun launchActivityFrom(activity: Activity, groupId: Int, packageId: Int) {
            val intent = Intent(activity, fragmentContainer::class.java).apply {
                putExtra("no_title_bar", true)
                putExtra("fragment_content", "fragment_batch_download")
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_PACKAGE_ID, packageId)
            }
            activity.startActivity(intent)
        }
    }

}
