/*
 * Shows the downloaded files in a swipeable list and lets the user open, share, delete one file,
 * or delete a selected batch. onCreateView inflates the layout, initView wires the adapter's item
 * callbacks, and initData observes the file list and starts loading it. Adapter callbacks route to
 * openFile, shareFile, deleteFile or deleteFileList, and each delete result updates the adapter,
 * the empty view and the optional Listener. Methods that touch the list view only work after
 * onCreateView has run.
 */
package com.briretix.student.lib.download.my.file

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.download.file.viewmodel.BatchDeleteFileViewModel
import com.briretix.student.lib.download.file.viewmodel.DeleteFileViewModel
import com.briretix.student.lib.download.file.viewmodel.GetFileListViewModel
import com.briretix.student.lib.download.my.MyDownloadSubFragment
import java.io.File

class DownloadFileListFragment : MyDownloadSubFragment() {

    companion object {

        private var TAG = "DownloadFileListFragment"
    }

    override fun getName(): String = getString(R.string.my_download)

    interface Listener {

        fun onListLoaded(size: Int)

        fun onSelectChanged(count: Int, total: Int)
    }

    /**
     * Assigned in initView, so calling setStatus before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecycleView: SlideRecyclerView

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter.
     */
    private val mListAdapter: DownloadFileListAdapter by lazy { DownloadFileListAdapter() }

    private var mListener: Listener? = null

    private lateinit var mEmptyView: View

    /**
     * While selecting, swipe menus are turned off, and leaving selection mode turns them back on.
     */
    override fun setStatus(selecting: Boolean) {
        YXTLog.d(TAG, "setStatus: selecting? $selecting")
        mListAdapter.setSelecting(selecting)
        mRecycleView.setSlideEnabled(!selecting)
    }

    override fun onSelectAll(checked: Boolean): Int {
        return mListAdapter.onSelectAll(checked)
    }

    override fun getListSize(): Int {
        return mListAdapter.itemCount
    }

    /**
     * The files to remove reach deleteFileList through the adapter's onBatchDelete callback set up
     * in initView.
     */
    override fun onBatchDelete() {
        mListAdapter.onBatchDelete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.download_fragment_file_list, container, false)
        // initView must run first because the list observer in initData touches mEmptyView.
        initView(view)
        initData()
        return view
    }

    private fun initData() {
        // The ViewModel is scoped to this fragment, while the observer is bound to the view
        // lifecycle, so it is removed when the view is destroyed.
        val viewModel = ViewModelProvider(this).get(GetFileListViewModel::class.java)
        viewModel.fileList.observe(viewLifecycleOwner) {
            mListAdapter.update(it)
            showEmpty(it.isEmpty())
            // Reports the adapter's count after the update; nothing is reported while no listener
            // is set.
            mListener?.onListLoaded(mListAdapter.itemCount)
        }
        // Starts the load, and the results arrive through the observer above.
        viewModel.updateFileList()
    }

    private fun showEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            mEmptyView.visibility = View.VISIBLE
        } else {
            mEmptyView.visibility = View.GONE
        }
    }

    private fun initView(view: View) {
        mRecycleView = view.findViewById(R.id.srv_file_list)
        mRecycleView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mListAdapter.setOnItemClickListener(object : DownloadFileListAdapter.OnItemClickListener {
            override fun onOpen(item: DownloadFileBean) {
                // Closes any open swipe menu before acting on the row.
                mRecycleView.closeMenu()
                openFile(item)
            }

            override fun onShare(item: DownloadFileBean) {
                mRecycleView.closeMenu()
                shareFile(item)
            }

            override fun onDelete(item: DownloadFileBean) {
                mRecycleView.closeMenu()
                deleteFile(item)
            }

            // Unlike the single-item actions, there is no swipe menu to close here.
            override fun onBatchDelete(fileList: List<DownloadFileBean>) {
                deleteFileList(fileList)
            }

            override fun onSelectChanged(count: Int, total: Int) {
                mListener?.onSelectChanged(count, total)
            }
        })
        mRecycleView.adapter = mListAdapter

        mEmptyView = view.findViewById(R.id.ll_empty)
    }

    /**
     * Events raised before a listener is set are dropped.
     */
    fun setListener(listener: Listener) {
        mListener = listener
    }

    private fun openFile(item: DownloadFileBean) {
        val openIntent = Intent(Intent.ACTION_VIEW)
        val file = File(item.path)
        // For package com.example.app this gives com.example.app.fileprovider, which must match a
        // declared FileProvider, or getUriForFile throws IllegalArgumentException.
        val authority = "${requireActivity().applicationInfo.packageName}.fileprovider"
        val contentUri = FileProvider.getUriForFile(requireContext(), authority, file)
        val type = FileUtils.getMimeType(file)
        openIntent.setDataAndType(contentUri, type)
        // Lets the receiving app read the content URI.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checks for a handler first, so a missing viewer shows a toast instead of throwing
        // ActivityNotFoundException.
        if (openIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(openIntent)
        } else {
            ToastUtil.showToastDialog(context, R.string.file_can_not_preview)
        }
    }

    private fun shareFile(item: DownloadFileBean) {
        val file = File(item.path)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "*/*"
        val authority = "${requireActivity().applicationInfo.packageName}.fileprovider"
        val contentUri = FileProvider.getUriForFile(requireContext(), authority, file)
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
    }

    private fun deleteFile(item: DownloadFileBean) {
        // Created directly for each deletion, so it is not retained across configuration changes.
        val viewModel = DeleteFileViewModel()
        viewModel.fileDeleted.observe(viewLifecycleOwner) { isDeleted ->
            if (isDeleted) {
                ToastUtil.showToastDialog(
                    context,
                    R.string.the_file_has_been_deleted,
                    1
                )
                // The row is removed only after a successful delete, then the empty view and the
                // listener are refreshed.
                mListAdapter.deleteItem(item)
                showEmpty(mListAdapter.itemCount == 0)
                mListener?.onListLoaded(mListAdapter.itemCount)
            } else {
                ToastUtil.showToastDialog(context, R.string.delete_failed, 2)
            }
        }
        viewModel.deleteFile(item)
    }

    private fun deleteFileList(fileList: List<DownloadFileBean>) {
        val viewModel = BatchDeleteFileViewModel()
        // Each map entry pairs a file with whether its deletion succeeded.
        viewModel.fileDeleted.observe(viewLifecycleOwner) { deleteMap ->
            var successCount = 0
            var failCount = 0
            deleteMap.forEach{
                if (it.value) {
                    // Successful items are dropped from the adapter one by one, so the list
                    // shrinks even when some deletions fail.
                    successCount++
                    mListAdapter.deleteItem(it.key)
                } else {
                    failCount++
                }
            }
            showEmpty(mListAdapter.itemCount == 0)
            mListener?.onListLoaded(mListAdapter.itemCount)
            // If all deletions succeed, including an empty map, a success toast is shown. If none
            // succeed, a failure toast is shown. Otherwise the counts are shown; for example, 3
            // deleted and 2 failed gives successCount 3 and failCount 2.
            if (failCount == 0) {
                ToastUtil.showToastDialog(context, R.string.the_file_has_been_deleted, 1)
            } else if (successCount == 0) {
                ToastUtil.showToastDialog(context, R.string.delete_failed, 2)
            } else {
                ToastUtil.showToastDialog(context, "成功删除 $successCount 个，失败 $failCount 个", 2)
            }
        }
        viewModel.deleteFiles(fileList)
    }

}
