/*
 * Creates a new HistoryInfoDataSource on each create call, passing it the current recordReq and
 * the same three LiveData objects every source shares. Each new source is posted to sourceLiveData
 * and also kept in latestSource. Reassigning recordReq only affects sources created after the
 * change.
 */
package cn.briretix.yxt.live.record.vm

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import cn.briretix.yxt.http.bean.clazz.RecordReq
import cn.briretix.yxt.http.model.HistoryClassEntity

class HistoryInfoDataSourceFactory(
    var recordReq: RecordReq?,
    private val loadState: MutableLiveData<LoadState>,
    private val totalCount: MutableLiveData<Int>,
    private val isRefreshing: MutableLiveData<Boolean>
) : DataSource.Factory<Int, HistoryClassEntity.RsBean>() {

    val sourceLiveData = MutableLiveData<HistoryInfoDataSource>()

    var latestSource: HistoryInfoDataSource? = null

    override fun create(): DataSource<Int, HistoryClassEntity.RsBean> {
        val source =
            HistoryInfoDataSource(recordReq, loadState, totalCount, isRefreshing)
        // sourceLiveData updates later on the main thread, while latestSource is set at once.
        sourceLiveData.postValue(source)
        latestSource = source
        return source
    }
}
