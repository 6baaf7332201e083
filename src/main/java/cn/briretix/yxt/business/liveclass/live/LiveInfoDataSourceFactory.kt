/*
 * Builds a fresh LiveInfoDataSource each time paging asks, sharing the same three LiveData objects
 * with every source, and exposes the newest one both as a field and through sourceLiveData.
 */
package cn.briretix.yxt.business.liveclass.live

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import cn.briretix.yxt.http.api.YxtError
import cn.briretix.yxt.http.model.LiveInfoEntity

class LiveInfoDataSourceFactory(private val isLoading: MutableLiveData<Boolean>,
                                private val totalCount:MutableLiveData<Int>,
                                private val error: MutableLiveData<YxtError>
)
    : DataSource.Factory<Int, LiveInfoEntity>(){

    var latestSource: LiveInfoDataSource? = null

    val sourceLiveData = MutableLiveData<LiveInfoDataSource>()

    override fun create(): DataSource<Int, LiveInfoEntity> {
        val source = LiveInfoDataSource(isLoading, totalCount, error)
        // Posted, not set, so observers see the new source asynchronously.
        sourceLiveData.postValue(source)
        latestSource = source
        return source
    }


}
