/*
 * Scans the download directory for regular files, turns each into a DownloadFileBean, sorts them
 * newest first and publishes the list through fileList. updateFileList must run on the main thread
 * because it sets the LiveData value directly.
 */
package com.briretix.student.lib.download.file.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.briretix.student.lib.download.my.file.DownloadFileBean
import com.briretix.student.lib.util.file.FileUtil

import java.io.File

/**
 * 获取文件列表的 ViewModel。
 */
class GetFileListViewModel : ViewModel() {

    private val mFileListLiveData = MediatorLiveData<List<DownloadFileBean>>()

    val fileList: LiveData<List<DownloadFileBean>>
        get() = mFileListLiveData

    /**
     * 更新文件列表。
     */
    fun updateFileList() {
        val list = ArrayList<DownloadFileBean>()

        val folderPath = FileUtil.getDirectory()

        updateFileList(list, folderPath)
        // Sorts by lastModified in descending order, so a file stamped 200 comes before one
        // stamped 100; files with equal stamps keep their relative order.
        list.sortWith(Comparator { file1, file2 ->
            when {
                file1.lastModified > file2.lastModified -> -1
                file1.lastModified < file2.lastModified -> 1
                else -> 0
            }
        })

        mFileListLiveData.value = list
    }

    /**
     * Adds only the directory's direct files; subdirectories are skipped rather than walked, and a
     * missing folder leaves the list empty.
     */
    private fun updateFileList(fileList: MutableList<DownloadFileBean>, folderPath: String) {
        val folder = File(folderPath)
        if (folder.exists() && folder.isDirectory) {
            val files = File(folderPath).listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val fileName = file.name
                        val fileSize = file.length()
                        // Takes the text after the last dot, so "notes.pdf" gives "pdf"; with no
                        // dot lastIndexOf returns -1, so "README" gives the whole name.
                        val fileType = fileName.substring(fileName.lastIndexOf(".") + 1)
                        val filePath = file.absolutePath
                        val lastModified = file.lastModified()

                        fileList.add(
                            DownloadFileBean(
                                fileName,
                                fileSize,
                                fileType,
                                filePath,
                                lastModified,
                                false
                            )
                        )
                    }
                }
            }
        }
    }
}
