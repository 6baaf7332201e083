/*
 * Loads a teacher's class timetable one month at a time, caches it under a "year-month" key, and
 * publishes the classes of one selected day and the dates that have classes through LiveData.
 * loadTimeTable either reuses a cached month or fetches it on an IO coroutine. Each fetched class
 * becomes a ScheduleEntity.ObjBean, its date is recorded, and live-info records are fetched for
 * the same task ids. dealTimeTable then filters the cached month by day and marks each entry
 * removable from its live-info record. Both caches and dateList are guarded by one lock, the
 * dateList monitor.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import cn.briretix.yxt.http.api.request.LiveInfoReq
import com.briretix.student.lib.api.request.RemoveLiveRequest
import com.briretix.student.lib.api.request.ScheducedReq
import cn.briretix.yxt.http.api.response.TimeTable
import com.briretix.student.lib.base.BaseViewModel
import cn.briretix.yxt.http.model.LiveClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity
import com.briretix.util.TimeUtil

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeTableViewModel : BaseViewModel(){

    /**
     * Month key from getKey to that month's classes; month 7 of a year gives "<year>-7" with no
     * zero padding. Read and written only while holding the dateList lock.
     */
    internal val timeTableCache = mutableMapOf<String,MutableList<ScheduleEntity.ObjBean>>()
    /**
     * Live-info records under the same month key, used to decide whether a class can be removed or
     * deleted.
     */
    internal val liveInfoCache = mutableMapOf<String,MutableList<LiveInfoEntity>>()
    private val tableListLiveData = MutableLiveData<List<ScheduleEntity.ObjBean>>()
    /**
     * Distinct start dates in TimeUtil.formatStringYMD form, kept in insertion order; it also
     * serves as the lock object for both caches.
     */
    internal val dateList = mutableListOf<String>()
    internal val dateListLiveData = MutableLiveData<List<String>>()
    private val disposables = CompositeDisposable()
    /**
     * Written on the caller's thread and read inside the network callbacks, so a late response can
     * tell whether its day is still the one asked for.
     */
    @Volatile
    private var selectedDay = ""

    fun listenerTableList():LiveData<List<ScheduleEntity.ObjBean>>{
        return tableListLiveData
    }

    fun listenerDatelist():LiveData<List<String>>{
        return dateListLiveData
    }


    /**
     * curDay must use TimeUtil.formatStringYMD, because it is compared with formatted start times.
     */
    fun loadTimeTable(curDay:String,year:Int,month:Int){
        val key = getKey(year,month)
        selectedDay = curDay
        // Cache hit: the day is filtered again off the main thread, with no request.
        if(synchronized(dateList) { timeTableCache.containsKey(key) }){
            viewModelScope.launch (Dispatchers.Default){
                dealTimeTable(curDay,year,month)
            }
            return
        }
        viewModelScope.launch (Dispatchers.IO){
            val body = buildRequest(year,month)
            val call = RetrofitHelper.getService().getTimeSchduce(body)
            call.map(object : Function<TimeTable, List<ScheduleEntity.ObjBean>>{
                override fun apply(t: TimeTable): List<ScheduleEntity.ObjBean> {
                    val tableList = mutableListOf<ScheduleEntity.ObjBean>()
                    t.list?.forEach {
                        val topic = it.topic
                        val start = it.beginTime
                        val end = it.endTime
                        val meetingId = it.taskId
                        val objBean = ScheduleEntity.ObjBean()
                        objBean.topic = topic
                        objBean.startTime = start
                        objBean.endTime = end
                        objBean.meetingId = meetingId
                        tableList.add(objBean)
                        // The date list grows while mapping, before the month is stored in
                        // timeTableCache.
                        addIntoDateList(objBean)
                    }
                    val ids = arrayListOf<Int>()
                    val tempCache = hashMapOf<Int,LiveClassEntity>()
                    // Maps task id to its class so live-info records can be matched back; for a
                    // repeated id the later class wins.
                    t.list?.forEach {
                        ids.add(it.taskId)
                        tempCache[it.taskId] = it
                    }
                    val data = mutableListOf<LiveInfoEntity>()
                    // An empty month skips the live-info request and stores an empty list.
                    if(ids.size != 0) {
                        val liveInfoList = queryLiveInfo(ids)
                        liveInfoList?.let {
                            data.addAll(it)
                            it.forEach {
                                // Copies taskGen from the schedule class onto the live-info record
                                // with the same id.
                                tempCache[it.id]?.let { classEntity ->
                                    it.taskGen = classEntity.taskGen
                                }
                            }
                        }
                    }
                    // Live info is stored before onNext puts the month into timeTableCache, so
                    // dealTimeTable never sees a cached month without its live info.
                    synchronized(dateList) { liveInfoCache[key] = data }
                    return tableList
                }
            }).subscribe(object : Observer<List<ScheduleEntity.ObjBean>>{
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<ScheduleEntity.ObjBean>) {
                    synchronized(dateList) { timeTableCache[key] = t as MutableList<ScheduleEntity.ObjBean> }
                    // If the user picked another day meanwhile, that newer call handles the
                    // display.
                    if (curDay == selectedDay) dealTimeTable(curDay,year,month)
                    dateListLiveData.postValue(synchronized(dateList) { dateList.toList() })
                }

                override fun onError(e: Throwable) {
                    // On failure the month is not cached, so dealTimeTable shows the empty tip.
                    if (curDay == selectedDay) dealTimeTable(curDay,year,month)
                }

                override fun onComplete() {

                }

            })
        }
    }

    /**
     * 副线程跑
     */
    internal fun queryLiveInfo(ids:ArrayList<Int>):List<LiveInfoEntity>?{
        // Stays null if the request fails or emits nothing, and the caller then stores an empty
        // live-info list.
        var liveInfoList:List<LiveInfoEntity>?=null
        RetrofitHelper.getService().getLiveInfo(LiveInfoReq(ids))
                .subscribe(object : Observer<List<LiveInfoEntity>>{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<LiveInfoEntity>) {
                        liveInfoList = t
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        return liveInfoList
    }

    /**
     * Rebuilds the dates from every cached month, so a date whose last class was removed
     * disappears.
     */
    fun dealTimePointDateList(){
        synchronized(dateList) {
            dateList.clear()
            timeTableCache.entries.forEach {
                it.value.forEach {
                    addIntoDateList(it)
                }
            }
            dateListLiveData.postValue(dateList.toList())
        }
    }

    internal fun addIntoDateList(liveClassEntity: ScheduleEntity.ObjBean?){
        liveClassEntity?.let {
            val format = TimeUtil.format(it.startTime, TimeUtil.formatStringYMD)
            synchronized(dateList) {
                if(!dateList.contains(format)){
                    dateList.add(format)
                }
            }
        }
    }

    /**
     * Posts the classes starting on curDay and switches between content and empty views on the
     * main thread.
     */
    internal fun dealTimeTable(curDay: String, year: Int, month: Int){
        val key = getKey(year,month)
        // Works on a copy taken under the lock. A month not in the cache shows the empty tip and
        // returns without posting a list.
        val timeTables = synchronized(dateList) { timeTableCache[key]?.toList() }?:run {
            //这份月数据没有课程数据
            viewModelScope.launch (Dispatchers.Main){
                dealEmptyData(curDay)
            }
            return
        }
        val tableList = mutableListOf<ScheduleEntity.ObjBean>()
        for (index in timeTables.indices){
            val aimData = TimeUtil.format(timeTables[index].startTime, TimeUtil.formatStringYMD)
            if(curDay == aimData){
                val live = timeTables[index]
                val liveInfo = queryLiveEntityInfo(key, live.meetingId)
                // An entry with no matching live-info record is not removable.
                live.isCanRemove = liveInfo?.let {
                    LiveInfoEntityUtil.canRemove(it)
                }?:false
                tableList.add(live)
            }
        }

        // postValue lets this run from the Default or IO thread that calls it.
        tableListLiveData.postValue(tableList)
        viewModelScope.launch (Dispatchers.Main) {
            // The month has classes, but none on this day.
            if(tableList.size == 0){
                //这份月数据有课程数据但是不是当前天，显示空
                dealEmptyData(curDay)
            }else{
                showContent()
            }
        }
    }

    /**
     * Removes the entry by equality from its month and refreshes the dates; the day's list is not
     * reposted here.
     */
    fun removeTable(key:String,table:ScheduleEntity.ObjBean){
        synchronized(dateList) { timeTableCache[key]?.remove(table) }
        dealTimePointDateList()
    }

    /**
     * If several records share the id, the last one in the list is returned.
     */
    private fun queryLiveEntityInfo(key:String,id:Int):LiveInfoEntity?{
        var liveClassEntity:LiveInfoEntity? = null
        synchronized(dateList) {
            liveInfoCache[key]?.forEach{
                if(id == it.id)liveClassEntity = it
            }
        }
        return liveClassEntity
    }

    internal fun dealEmptyData(curDay:String){
        val aimData = TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD)
        // Today gets one tip and any other day gets another.
        val sResId = if(aimData == curDay)R.string.no_class_tip else R.string.day_class_tip
        val tip = MainApplication.getApplication().applicationContext.resources.getString(sResId)
        showEmpty(tip)
    }

    /**
     * Covers the whole month: for a 28-day month M of year Y, the range is "Y-M-1 00:00:00" to
     * "Y-M-28 23:59:00".
     */
    private fun buildRequest(year: Int,month: Int):ScheducedReq{
        val dayOfMonth = TimeUtil.getDayOfMonth(year, month)
        val startDate = "$year-$month-1"
        val endDate = "$year-$month-$dayOfMonth"
        val startStamp = TimeUtil.dateToStamp("$startDate 00:00:00")
        val endStamp = TimeUtil.dateToStamp("$endDate 23:59:00")
        val request = ScheducedReq(startStamp, endStamp)
        request.taskType.add(2)
        return request
    }

    /**
     * Only the subscriptions from loadTimeTable were added, so only those are disposed here.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun getKey(year: Int,month: Int) = "$year-$month"

    fun queryLiveInfo(year: Int,month: Int,meetingId:Int):LiveInfoEntity?{
        return queryLiveEntityInfo(getKey(year, month),meetingId)
    }

    /**
     * The LiveData receives true only when the server emits a result. If the class has no cached
     * live info, cannot be removed, or the request fails, it never receives a value.
     */
    fun deleteLive(year: Int,month: Int,meetingId: Int): LiveData<Boolean> {
        val liveInfo = queryLiveEntityInfo(getKey(year, month),meetingId)
        val livedata = MutableLiveData<Boolean>()
        if(liveInfo == null || !LiveInfoEntityUtil.canRemove(liveInfo)){
            return livedata
        }
        RetrofitHelper.getService().removeLiveClass(RemoveLiveRequest(meetingId))
            .map(Function {
                return@Function it
            })
            .subscribeOn(Schedulers.io())
            .subscribe(object :Observer<Any>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    livedata.postValue(true)
                }

                override fun onError(e: Throwable) {
                }
            })
        return livedata
    }

}
