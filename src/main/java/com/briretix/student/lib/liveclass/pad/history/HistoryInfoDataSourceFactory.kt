/*
 * Creates a new HistoryInfoDataSource each time the paging library asks, passing the current
 * request and the shared LiveData so every source reports to the same observers. The newest source
 * is kept in latestSource and posted to sourceLiveData.
 */
package com.briretix.student.lib.liveclass.pad.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import cn.briretix.yxt.http.bean.clazz.RecordReq

import com.briretix.student.lib.liveclass.pad.LoadState
import cn.briretix.yxt.http.model.HistoryClassEntity

class HistoryInfoDataSourceFactory(
    var recordReq: RecordReq?,
    private val loadState: MutableLiveData<LoadState>,
    private val totalCount: MutableLiveData<Int>,
    private val isRefreshing: MutableLiveData<Boolean>) : DataSource.Factory<Int, HistoryClassEntity.RsBean>() {

    var latestSource: HistoryInfoDataSource? = null
    val sourceLiveData = MutableLiveData<HistoryInfoDataSource>()

    override fun create(): DataSource<Int, HistoryClassEntity.RsBean> {
        val source = HistoryInfoDataSource(recordReq, loadState, totalCount, isRefreshing)
        sourceLiveData.postValue(source)
        latestSource = source
        return source
    }
}
