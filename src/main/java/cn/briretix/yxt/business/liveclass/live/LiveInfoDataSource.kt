/*
 * Loads pages of live-class entries for the paging library by joining a paged timetable call with
 * a detail lookup for the listed task ids. Each page request goes through load, which runs on a
 * coroutine and merges timetable fields into the details. Progress, the reported total and
 * failures go into the three LiveData objects passed in by the owner, while page data goes back
 * through the paging callbacks.
 */
package cn.briretix.yxt.business.liveclass.live

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.YxtError
import com.briretix.student.lib.api.request.LiveClassReq
import cn.briretix.yxt.http.api.request.LiveInfoReq
import cn.briretix.yxt.http.api.response.TimeTable
import cn.briretix.yxt.http.model.LiveClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveInfoDataSource(private val isLoading: MutableLiveData<Boolean>,
                         private val totalCount:MutableLiveData<Int>,
                         private val error: MutableLiveData<YxtError>)
    :PageKeyedDataSource<Int, LiveInfoEntity>() {

    private val TAG = LiveInfoDataSource::class.java.canonicalName //日志

    /**
     * The first page uses key 0 and hands back next key 1; an empty page passes null as the next
     * key, so paging stops there.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LiveInfoEntity>) {
        this.load(0,
                onEmpty = { callback.onResult(emptyList(), null, null) },
                onSuccess = { callback.onResult(it, null, 1) },
                onError = { error.postValue(it) })
    }

    /**
     * Loads the page named by the key and offers key + 1 next, e.g. key 1 loads page 1 and yields
     * 2; an empty page gives null and ends appending.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LiveInfoEntity>) {
       val pageStart = params.key
        load(pageStart,
                onEmpty = { callback.onResult(emptyList(), null) },
                onSuccess = { callback.onResult(it, pageStart + 1) },
                onError = { error.postValue(it) })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LiveInfoEntity>) {
        //没有向前刷新，不用执行
    }

    /**
     * 加载数据
     *
     * 1. 根据加载条件，从 任务列表表（TimeTable）中，获取指定页数的列表，
     * 2。从获取到的列表中提取taskId，并插入申请详情的参数 liveIds 中
     * 3. 调用接口，获取任务详情
     * 4. 遍历详情列表，封装成 LiveInfoEntity
     * 5. 调用成功则回调onResult，异常则回调onError
     * 6. 数据加载完成，isLoading变量设置成false
     * @param onEmpty 如果数据为空回调接口
     * @param onSuccess 数据加载成功回调接口
     */
    private fun load(pageStart: Int, onEmpty: (() -> Unit)? = null, onSuccess: ((List<LiveInfoEntity>) -> Unit)? = null, onError: ((YxtError) -> Unit)? = null){
        // Work runs on GlobalScope, so it is not tied to any lifecycle, and callbacks are invoked
        // from that coroutine.
        GlobalScope.launch {
            try {
                isLoading.postValue(true)
                //获取任务列表
                val queryTimeTable = queryTimeTable(pageStart)
                // A null timetable, which queryTimeTable returns when its call fails, is reported
                // as total 0 and then falls into the empty branch.
                totalCount.postValue(queryTimeTable?.total ?: 0)
                val liveIds = arrayListOf<Int>()                          //网络申请任务详情列表的id
                val timeTables = mutableMapOf<Int, LiveClassEntity>()    //网络获取到的任务详情

                // The map lets each detail find its timetable row by taskId; with duplicate
                // taskIds the later row wins.
                queryTimeTable?.list?.forEach {
                    liveIds.add(it.taskId)
                    timeTables[it.taskId] = it
                }
                if(liveIds.isEmpty()){
                    onEmpty?.invoke()
                }else{
                    val liveInfos = queryLiveInfo(liveIds)      //获取直播回放详情
                    val entitys = mutableMapOf<Int, LiveInfoEntity>()
                    // Each detail is matched by its id to a timetable row and copies taskGen,
                    // taskType, roleType and omo from it; details with no row keep their own
                    // values.
                    liveInfos?.forEach { liveInfoEntity ->
                        val timeTable =  timeTables[liveInfoEntity.id]
                        timeTable?.let {
                            liveInfoEntity.taskGen = timeTable.taskGen
                            liveInfoEntity.taskType = timeTable.taskType
                            liveInfoEntity.roleType = timeTable.roleType
                            liveInfoEntity.omo  = timeTable.omo
                        }
                        entitys[liveInfoEntity.id] = liveInfoEntity
                    }
                    //整理任务详情列表
                    val entities = mutableListOf<LiveInfoEntity>()
                    // Output follows timetable order, not detail order: rows [5, 3] with details
                    // [3, 5] give [5, 3]; rows with no detail are dropped.
                    queryTimeTable?.list?.forEach {
                        val entity = entitys[it.taskId]
                        entity?.let {
                            entities.add(it)
                        }
                    }
                    onSuccess?.invoke(entities)
                }
            }catch (e: Exception){
                YXTLog.e(TAG, e.toString())
                // Any exception, including one rethrown by queryLiveInfo, becomes a bare YxtError;
                // the message is only logged.
                onError?.invoke(YxtError())
            }finally {
                // Clears the loading flag on success, empty and error alike.
                isLoading.postValue(false)
            }
        }
    }

    /**
     * 获取直播任务列表详情
     * 调用网络接口获取
     * @param ids id列表
     * @return 直播回放实体列表
     */
    private fun queryLiveInfo(ids: ArrayList<Int>): List<LiveInfoEntity>? {
        var entities : List<LiveInfoEntity>? = null
        var failure : Throwable? = null
        // The observer stores the list or the error in locals that are read as soon as subscribe
        // returns.
        RetrofitHelper.getService().getLiveInfo(LiveInfoReq(ids)).subscribe(object : Observer<List<LiveInfoEntity>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: List<LiveInfoEntity>) {
                entities = t
            }

            override fun onError(e: Throwable) {
                failure = e
            }
        })
        // A failed detail call is rethrown so load reports it through onError.
        failure?.let { throw it }
        return entities
    }

    /**
     * 根据页数，获取任务列表
     *
     * 1. 获取指定页数的任务列表
     * 2. 如果网络获取失败，返回null
     * @param pageStart 页数
     * @return 任务列表数据
     */
    fun queryTimeTable(pageStart: Int): TimeTable?{
        var timeTable : TimeTable? = null
        // Requests the page with the current time in milliseconds; unlike queryLiveInfo, failures
        // are swallowed and yield null.
        RetrofitHelper.getService().getTimeTable(LiveClassReq(System.currentTimeMillis(), pageStart)).subscribe(object : Observer<TimeTable>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: TimeTable) {
                timeTable = t
            }

            override fun onError(e: Throwable) {
            }
        })
        return timeTable
    }
}
