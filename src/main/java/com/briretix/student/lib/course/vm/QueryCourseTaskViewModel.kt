/*
 * Loads a group's course tasks for a package over HTTP in viewModelScope and turns each task that
 * has records into one entry per record. It then fetches watch progress, marks locked entries and
 * publishes the list to successLiveData. The two stages are chained: queryCourseTask fills the
 * shared mCourseTaskList on the main dispatcher and only then starts queryCourseTaskProgress,
 * which marks items in that same list. An exception in either stage sends its message to
 * failureLiveData instead.
 */
package com.briretix.student.lib.course.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.QueryCourseTaskProgressRequest
import com.briretix.student.lib.api.request.QueryCourseTaskRequest
import com.briretix.student.lib.api.response.QueryCourseTaskResponse
import com.briretix.student.lib.course.model.CourseTaskBean

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 课程任务管理
 */
internal class QueryCourseTaskViewModel : ViewModel() {

    /**
     * Receives the mCourseTaskList instance itself, not a copy, so observers also see later clears
     * and refills of it.
     */
    val successLiveData = MutableLiveData<ArrayList<CourseTaskBean>>()
    val failureLiveData = MutableLiveData<String>()
    /**
     * Shared by both stages and changed only inside Dispatchers.Main blocks.
     */
    private val mCourseTaskList = ArrayList<CourseTaskBean>()

    /**
     * 获取课程任务
     */
    fun queryCourseTask(groupId: Int, packageId: Int) {
        YXTLog.i(TAG, "Start query course task success.")
        viewModelScope.launch {
            try {
                YXTLog.i(TAG, "Open coroutine for query course task.")
                val request = QueryCourseTaskRequest(groupId, packageId)
                val response = RetrofitHelper.getHttpService()
                    .getCourseTask(request)
                // check throws IllegalStateException on a non-2xx response, so the catch reports a
                // message such as "HTTP 500" through failureLiveData.
                check(response.isSuccessful) { "HTTP ${response.code()}" }

                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Query course task success.")
                    // Cleared before refilling so that repeated queries do not pile up entries.
                    mCourseTaskList.clear()
                    // A null or empty body leaves the list empty, yet progress is still queried
                    // and an empty list is published.
                    response.body()?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        mCourseTaskList.addAll(fixLiveRecords(CourseTaskBean(it)))
                    }
                    // Started only after the list is filled, because the progress stage marks
                    // locks on those items.
                    queryCourseTaskProgress(groupId, packageId)
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query course task failed. " + e)
                failureLiveData.value = e.message
            }
        }
    }

    /**
     * 修改直播任务的特别ID
     */
    private fun fixLiveRecords(item: CourseTaskBean): List<CourseTaskBean> {
        val itemList = ArrayList<CourseTaskBean>()
        // A task without records stays a single entry whose privateId is its plain id.
        return if (item.records.isNullOrEmpty()) {
            item.apply {
                privateId = id.toString()
                typeMark = getFileType(MainApplication.getApplication(), type)
            }
            itemList.add(item)
            itemList
        } else {
            val size = item.records?.size ?: 0
            // Titles are numbered only when there are several records: the second of three records
            // titled "Intro" becomes "<watch_back text>-2-Intro", while a lone record gives
            // "<watch_back text>-Intro".
            item.records?.forEachIndexed { index, record ->
                val liveTitle = if (size <= 1) {
                    "${MainApplication.getApplication().resources.getString(R.string.watch_back)}-${record.title}"
                } else {
                    "${MainApplication.getApplication().resources.getString(R.string.watch_back)}-${index + 1}-${record.title}"
                }
                // Each entry keeps the parent's id, org, package, parent, times and type but takes
                // the file id, permission, valid time and file info from its record. Its progress
                // and lock fields start at zero or false, and privateId "${id}_${fileId}" (id 7,
                // file 12 gives "7_12") tells apart entries that share an id.
                val courseTaskItem = CourseTaskBean(
                    item.id,
                    liveTitle,
                    record.fileId,
                    teacherId = 0,
                    item.orgId,
                    item.packageId,
                    item.parentId,
                    record.permission,
                    item.startTime,
                    item.endTime,
                    item.type,
                    record.validTime,
                    record.fileCommon,
                    arrayListOf(record),
                    taskNum = 0,
                    taskDuration = 0,
                    needStudy = false,
                    item.studyCount,
                    privateId = "${item.id}_${record.fileId}",
                    isRecentStudy = false,
                    progress = 0,
                    lastWatchDuration = 0,
                    maxWatchDuration = 0,
                    isShowLock = false,
                    lockState = 0,
                    treeIds = null,
                    typeMark = null,
                    recordType = record.type,
                    recordIndex = index
                ).apply {
                    // The type mark comes from the record's type, not from the parent task's type.
                    typeMark =
                        getFileType(MainApplication.getApplication(), record.type)
                }
                itemList.add(courseTaskItem)
            }
            itemList
        }
    }

    /**
     * 获取课程任务进度
     */
    private fun queryCourseTaskProgress(groupId: Int, packageId: Int) {
        viewModelScope.launch {
            try {
                val request = QueryCourseTaskProgressRequest(groupId, packageId, null)
                val response =
                    RetrofitHelper.getHttpService().getCourseTaskProgress(request)

                withContext(Dispatchers.Main) {
                    // If the body or its toBean result is null, no entry is locked, but the list
                    // is still published below.
                    response.body()?.toBean()?.let { progressBean ->
                        progressBean.watchSort?.forEachIndexed { index, taskId ->
                            // every task after the first in watch order is locked
                            if (index != 0) {
                                // Every item split from one task shares that task's id, so all
                                // matching items are marked.
                                mCourseTaskList.filter {
                                    it.id == taskId
                                }.forEach {
                                    it.isShowLock = true
                                }
                            }
                        }
                    }
                    successLiveData.value = mCourseTaskList
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query course task progress failed. " + e)
                // When this stage fails, successLiveData is not updated, even though
                // mCourseTaskList was already refilled.
                failureLiveData.value = e.message
            }
        }
    }

    /**
     * Disposed in onCleared, so anything registered through addTo ends together with the
     * ViewModel.
     */
    private val mDispose = CompositeDisposable()

    private fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        mDispose.dispose()
    }

    companion object {
        internal val TAG = QueryCourseTaskViewModel::class.simpleName
    }
}
