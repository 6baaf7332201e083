/*
 * A LinearLayout that inflates a RecyclerView and shows file entries through FileGridViewAdapter,
 * in two columns on a pad and one otherwise. It keeps the remove and download flags itself and
 * pushes each change into the adapter. Download clicks from the adapter are forwarded to the
 * public onDownloadClick callback. Data is appended with addData and read back from the adapter.
 */
package com.briretix.student.lib.msg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class FileGridView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private lateinit var rootView: View
    private lateinit var rvFile: RecyclerView
    private val fileList = mutableListOf<FileCommon>()
    private lateinit var fileGridViewAdapter: FileGridViewAdapter

    private var enableRemove = false
    private var enableDownload = false

    var onDownloadClick: ((position: Int, item: FileCommon) -> Unit)? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_view_file_gridview, this)
        rvFile = rootView.findViewById(R.id.rv_file)

        // Two columns on tablets, one on phones
        val spanCount = if (MainApplication.getApplication().isPad()) 2 else 1
        rvFile.layoutManager = GridLayoutManager(context, spanCount)
        fileGridViewAdapter = FileGridViewAdapter(fileList)
        // Both flags are still false here, so the adapter starts with remove and download turned
        // off.
        fileGridViewAdapter.enableRemove = enableRemove
        fileGridViewAdapter.enableDownload = enableDownload
        rvFile.adapter = fileGridViewAdapter
        // The lambda reads onDownloadClick when the click happens, so a listener set after
        // construction still gets clicks, and a null listener means the click is ignored.
        fileGridViewAdapter.onDownloadClick = { position, item ->
            onDownloadClick?.invoke(position, item)
        }
    }

    fun setEnableRemove(enable: Boolean) {
        // The adapter is updated only when the value actually changes, so repeated calls with the
        // same value do nothing.
        if (enableRemove != enable) {
            enableRemove = enable
            fileGridViewAdapter.enableRemove = enableRemove
        }
    }

    fun getEnableRemove(): Boolean {
        return enableRemove
    }

    fun setEnableDownload(enable: Boolean) {
        if (enableDownload != enable) {
            enableDownload = enable
            fileGridViewAdapter.enableDownload = enableDownload
        }
    }

    fun getEnableDownload(): Boolean {
        return enableDownload
    }

    fun addData(list: List<FileCommon>) {
        fileGridViewAdapter.addData(list)
    }

    fun getData(): List<FileCommon> {
        // This returns the adapter's data rather than fileList, so it reflects whatever addData
        // has appended.
        return fileGridViewAdapter.data
    }
}
