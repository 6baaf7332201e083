/*
 * Loads history class records page by page for the paging library, keyed by a zero-based page
 * number and moving only forward. Each load runs in a coroutine and posts progress to three shared
 * LiveData values: loadState, totalCount and isRefreshing. An empty page ends paging because it
 * gives no next key. For students, a second request marks which records are favourites before the
 * page is delivered.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import cn.briretix.yxt.http.bean.clazz.FavReq
import cn.briretix.yxt.http.bean.clazz.RecordReq

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.liveclass.pad.Complete
import com.briretix.student.lib.liveclass.pad.End
import com.briretix.student.lib.liveclass.pad.Error
import com.briretix.student.lib.liveclass.pad.LoadState
import com.briretix.student.lib.liveclass.pad.Loading
import com.briretix.student.lib.liveclass.pad.tearcher.api.LocationPathHelper
import cn.briretix.yxt.http.model.HistoryClassEntity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryInfoDataSource(
    val recordReq: RecordReq?,
    private val loadState: MutableLiveData<LoadState>,
    private val totalCount: MutableLiveData<Int>,
    private val isRefreshing: MutableLiveData<Boolean>
) : PageKeyedDataSource<Int, HistoryClassEntity.RsBean>() {
    /**
     * Left empty, so pages are never prepended and paging only grows forward from page 0.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, HistoryClassEntity.RsBean>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, HistoryClassEntity.RsBean>) {
        load(0, null, callback)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, HistoryClassEntity.RsBean>) {
        load(params.key, callback, null)
    }

    private fun load(pageNo: Int, callback: LoadCallback<Int, HistoryClassEntity.RsBean>?,
                     initCallback: LoadInitialCallback<Int, HistoryClassEntity.RsBean>?) {
        // With no request, neither callback is called and no state is posted, so this load never
        // completes.
        if (recordReq == null) {
            return
        }

        // Runs on GlobalScope, which is not tied to this source's lifetime, and all state goes out
        // through postValue because this code is off the main thread.
        GlobalScope.launch {
            try {
                loadState.postValue(Loading())
                // This is true only for the first page, so the refresh indicator shows on an
                // initial load and not when a page is appended.
                isRefreshing.postValue(pageNo == 0)

                // This changes the shared request object in place; for example, loadAfter with key
                // 2 sends pageNum 2.
                recordReq.pageNum = pageNo
                val result = RetrofitHelper.getClassService().getRecord(recordReq)
                // A null result posts an error and sets the count to 0 on the first page, and no
                // callback is invoked.
                if (result == null) {
                    loadState.postValue(Error(-1, null))
                    if (pageNo == 0) {
                        totalCount.postValue(0)
                    }
                    return@launch
                }
                result.let {
                    // This compares against the current value, which may not yet include a
                    // postValue that is still pending.
                    if (totalCount.value == null || totalCount.value != it.total) {
                        totalCount.postValue(it.total)
                    }

                    val nextKey: Int?
                    if (it.list.isEmpty()) {
                        nextKey = null
                        loadState.postValue(End())
                    } else {
                        // For example, page 0 with items gives key 1, so the next loadAfter
                        // requests page 1.
                        nextKey = pageNo + 1
                        loadState.postValue(Complete())
                    }

                    // Failures in this block are only logged, so the page is still delivered, just
                    // without favourite flags.
                    try {
                        // Resolve the location path of the first file
                        if (it.list.isNotEmpty() && it.list[0].fileCommon != null) {
                            LocationPathHelper.getLocationPath(it.list[0].fileCommon.locationPath)
                        }

                        if (MainApplication.getApplication().isStudent) {
                            val fileIds = it.list.map { item -> item.fileId }
                            if (fileIds.isNotEmpty()) {
                                val fileReq = FavReq(fileIds)
                                // For each returned favourite, every record with a matching fileId
                                // gets that favourite's id and is flagged as collected.
                                RetrofitHelper.getClassService().filesFav(fileReq)?.forEach { fav ->
                                    it.list.forEach {
                                        if (TextUtils.equals(fav.fileId, it.fileId) ) {
                                            it.collectionId = fav._id
                                            it.isCollection = true
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Log.w(TAG, "get exception: ", e)
                    }
                    // Only one callback is non-null: initCallback on the first load, and callback
                    // on later pages.
                    initCallback?.onResult(it.list, null, nextKey)
                    callback?.onResult(it.list, nextKey)
                }
            } catch (e: Exception) {
                // An exception from the record request skips both callbacks.
                loadState.postValue(Error(-1, e))
                if (pageNo == 0) {
                    totalCount.postValue(0)
                }
            } finally {
                // This runs after success, failure or the early return, so the refresh flag is
                // always cleared.
                isRefreshing.postValue(false)
            }
        }
    }

    companion object {
        const val TAG = "HistoryInfoDataSource"
    }
}
