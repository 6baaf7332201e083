/*
 * Asks the server for file information about the given task ids, copies each returned fileId onto
 * the task with the matching id, and saves that task through LocalCacheUtil. Downloading of all
 * passed tasks then starts whether or not the request succeeded. On failure the tasks keep their
 * existing fileIds. The subscription is not stored, so clearing the ViewModel does not cancel it.
 */
package com.briretix.student.lib.download.my.course

import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.green.kinsomy.downloader.DownloadTask
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.UserDownFileListRequest
import com.briretix.student.lib.download.util.LocalCacheUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class UpdateDbFileIdViewModel : ViewModel() {
    /**
     * Mutates the passed task objects in place, and the same list is handed on to
     * startDownloading.
     */
    fun getListInfo(userDownCacheIds: ArrayList<String>, allRecordTasks: ArrayList<DownloadTask>) {
        RetrofitHelper.getService().list(UserDownFileListRequest(userDownCacheIds.toTypedArray()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                YXTLog.i(TAG, "getListInfo success")
                result.forEach { bean ->
                    for (task in allRecordTasks) {
                        // Matches by id, so the order of the response does not matter, and tasks
                        // with no returned bean keep their fileId.
                        if (task.id == bean.userDownCacheId) {
                            task.fileId = bean.fileId
                            LocalCacheUtil.getInstance().updateDownloadTask(task)
                            // Stops at the first task with a matching id.
                            break
                        }
                    }
                }
                // Runs only after every returned fileId has been applied and saved.
                LocalCacheUtil.getInstance().startDownloading(allRecordTasks)
            }, {
                YXTLog.e(TAG, "getListInfo error: ${it.message}")
                // Downloads start even when the request fails, using the unchanged tasks.
                LocalCacheUtil.getInstance().startDownloading(allRecordTasks)
            })
    }

    companion object {
        val TAG = UpdateDbFileIdViewModel::class.simpleName
    }
}
