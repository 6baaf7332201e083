/*
 * Loads pages of recorded class history from the class service for the Paging library, keyed by
 * page number starting at 0. Both loadInitial and loadAfter go through load, which runs the
 * request on GlobalScope. It writes pageNum into the shared RecordReq and posts the load state,
 * total count and refresh flag to LiveData supplied by the factory. For students, a second request
 * marks each page's items as favourites by matching fileId before the page is handed to the
 * callback. An empty list ends paging with a null next key, and loadBefore does nothing, so paging
 * only moves forward.
 */
package cn.briretix.yxt.live.record.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.bean.clazz.FavReq
import cn.briretix.yxt.http.bean.clazz.RecordReq
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.url.LocationPathHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryInfoDataSource(
    val recordReq: RecordReq?,
    private val loadState: MutableLiveData<LoadState>,
    private val totalCount: MutableLiveData<Int>,
    private val isRefreshing: MutableLiveData<Boolean>
) : PageKeyedDataSource<Int, HistoryClassEntity.RsBean>() {


    companion object {
        const val TAG = "HistoryInfoDataSource"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, HistoryClassEntity.RsBean>
    ) {
        // The initial load always starts at page 0, whatever size or placeholder settings params
        // carries.
        load(0, initCallback = callback)
    }

    /**
     * Left empty, so no callback runs and no page is ever loaded before page 0.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HistoryClassEntity.RsBean>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HistoryClassEntity.RsBean>
    ) {
        load(params.key, callback = callback)
    }

    private fun load(
        pageNum: Int,
        callback: LoadCallback<Int, HistoryClassEntity.RsBean>? = null,
        initCallback: LoadInitialCallback<Int, HistoryClassEntity.RsBean>? = null
    ) {
        // Without a request, load returns at once, posting no state and calling neither callback.
        val req = recordReq ?: return
        GlobalScope.launch {
            try {
                try {
                    loadState.postValue(Loading())
                    isRefreshing.postValue(pageNum == 0)
                    // This changes the request object the data source holds, so every page load
                    // sends its own page number through the same instance.
                    req.pageNum = pageNum
                    val resp: HistoryClassEntity? = RetrofitHelper.getClassService().getRecord(req)

                    if (resp == null) {
                        loadState.postValue(Error(-1, null))
                        if (pageNum == 0) {
                            totalCount.postValue(0)
                        }
                    } else {
                        // LiveData applies postValue later on the main thread, so this read may
                        // not yet see an earlier post. The total is posted only when it differs: a
                        // stored 20 and a response total of 20 post nothing.
                        val preCount = totalCount.value
                        if (preCount == null || preCount != resp.total) {
                            totalCount.postValue(resp.total)
                        }

                        // Page 2 with 10 items gives next key 3. An empty page posts End and gives
                        // null, so Paging asks for no further pages.
                        val nextPage = if (resp.list.isEmpty()) {
                            loadState.postValue(End())
                            null
                        } else {
                            loadState.postValue(Complete())
                            pageNum + 1
                        }
                        // Failures in the location or favourite lookups are only logged, so the
                        // page is still delivered, just without favourite flags.
                        try {
                            val rsBean = resp.list.firstOrNull()
                            val videoType = rsBean?.fileCommon
                            if (rsBean != null && videoType != null) {
                                val locationPath = videoType.locationPath
                                LocationPathHelper.getLocationPath(locationPath)
                            }
                            if (LoginRespUtil.isStudent()) {
                                val fileIds = resp.list.map {
                                    it.fileId
                                }.toList()
                                if (!fileIds.isNullOrEmpty()) {
                                    val favReq = FavReq(fileIds)
                                    val respFav = RetrofitHelper.getClassService().filesFav(favReq)
                                    if (respFav != null) {
                                        for (fav in respFav) {
                                            for (item in resp.list) {
                                                // TextUtils.equals also counts two null ids as
                                                // equal. The loop checks every item against every
                                                // favourite returned.
                                                if (TextUtils.equals(fav.fileId, item.fileId)) {
                                                    item.collectionId = fav._id
                                                    item.isCollection = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            YXTLog.e(TAG, "get exception: ", e)
                        }

                        // Only one of the two callbacks is non-null, depending on whether load
                        // came from loadInitial or loadAfter.
                        initCallback?.onResult(resp.list, null, nextPage)
                        callback?.onResult(resp.list, nextPage)
                    }
                } catch (e: Exception) {
                    // Any exception from getRecord onward posts Error with that exception and
                    // calls no callback. On page 0 it also resets the total to 0.
                    loadState.postValue(Error(-1, e))
                    if (pageNum == 0) {
                        totalCount.postValue(0)
                    }
                }
            } finally {
                // Runs on success and failure alike, clearing the flag that was set true for page
                // 0.
                isRefreshing.postValue(false)
            }
        }
    }
}
