/*
 * Loads the recorded download tasks from the local DB on an IO thread, sends their ids to the
 * server for file information, and pairs each returned bean with a local task by position into
 * DownloadBean items published on cacheListLiveData. getData builds the whole list, and updateItem
 * refreshes one position in place. Both methods report failures through errorMsg. Every
 * subscription goes into one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.briretix.student.lib.download.my.course

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.http.bean.DownloadCourseBean
import cn.briretix.yxt.util.logger.YXTLog

import com.green.kinsomy.downloader.db.DbHelper
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.UserDownFileListRequest
import com.briretix.student.lib.download.util.LocalCacheUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DownloadCourseListViewModel : ViewModel() {
    /**
     * Holds the list in DB task order, and updateItem changes elements of this same list by index.
     */
    val cacheListLiveData = MutableLiveData<List<DownloadBean>>()
    val errorMsg = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes pending requests so their callbacks no longer set LiveData values once the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun getData(context: Context) {
        disposables.add(Observable
            .just(context)
            //从DB中获取任务列表
            .map {
                // Runs on an IO thread because of the subscribeOn below, so the DB read stays off
                // the main thread.
                DbHelper.getInstance(context, LocalCacheUtil.getInstance().TABLE_ID).allRecordTasks
            }
            //获取所有本地任务的id
            .map { localRecordTaskList ->
                Array<String>(localRecordTaskList.size) { index ->
                    localRecordTaskList[index].id
                }
            }
            //用本地任务的id去请求file相关信息
            .flatMap {
                // The server's single list response becomes the only emission passed on to
                // subscribe.
                getListInfo(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ downloadCourseBeans ->
                YXTLog.i(TAG, downloadCourseBeans.toString())
                //按顺序将本地DownTask与从服务拿到的DownloadCourse列表生成为DownloadBean列表
                val localRecordTasks = DbHelper.getInstance(
                    context,
                    LocalCacheUtil.getInstance().TABLE_ID
                ).allRecordTasks
                // Pairing is positional, so the n-th bean must belong to the n-th task of this
                // second DB read; for example, ids [a, b] must return beans [A, B] to give (a, A)
                // and (b, B).
                var count = 0
                val result = downloadCourseBeans.map { downloadCourse ->
                    val downTask = localRecordTasks[count++]
                    YXTLog.i(
                        TAG,
                        "Get cache infos. id: ${downTask?.id}, fileId: ${downTask?.fileId}, " +
                                "url: ${downTask?.url},downloadStatus: ${downTask?.downloadStatus}"
                    )
                    //将下载任务中缺失的fileId补充完整
                    if (downTask?.fileId.isNullOrEmpty()) {
                        // Changes only the in-memory task object, and no DB write happens here.
                        downTask?.fileId = downloadCourse.fileId
                    }
                    DownloadBean(downTask, downloadCourse)

                } as MutableList<DownloadBean>
                // Safe to set directly because observeOn already moved this callback to the main
                // thread.
                cacheListLiveData.value = result
            }, {
                YXTLog.e(TAG, it.message)
                // The message can be null, and observers get that null as the value.
                errorMsg.value = it.message
            }))
    }

    /**
     * Index is a position in both the DB task list and cacheListLiveData, so the two must share
     * order and size.
     */
    fun updateItem(context: Context, index: Int) {
        disposables.add(Observable.just(index)
            //从DB中获取任务列表，取出该位置任务的id
            .map {
                val allRecordTasks = DbHelper.getInstance(context, LocalCacheUtil.getInstance().TABLE_ID).allRecordTasks
                // Sends a one-element array, so the first bean of the response belongs to this
                // task.
                arrayOf<String>(allRecordTasks[index].id)
            }
            //用该任务的id去请求file相关信息
            .flatMap {
                getListInfo(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it.toString())
                cacheListLiveData.value?.get(index)?.downloadCourseBean = it[0]
                // Setting the same list again makes LiveData notify observers of the in-place
                // change.
                cacheListLiveData.value = cacheListLiveData.value
            }, {
                YXTLog.e(TAG, it.message)
                errorMsg.value = it.message
            }))
    }

    /**
     * Both loading paths use this call, sending the task ids and getting back the server's file
     * beans.
     */
    private fun getListInfo(userDownCacheIds: Array<String>): Observable<MutableList<DownloadCourseBean>> {
        return RetrofitHelper.getService().list(UserDownFileListRequest(userDownCacheIds))
    }

    companion object {
        /**
         * Class name used as the log tag.
         */
        val TAG = DownloadCourseListViewModel::class.simpleName
    }
}
