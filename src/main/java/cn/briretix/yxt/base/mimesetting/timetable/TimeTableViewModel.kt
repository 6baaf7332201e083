/*
 * Loads one month of scheduled live classes at a time, caches them under a "year-month" key, and
 * publishes the classes for one selected day plus every day that has a class. loadTimeTable either
 * reuses timeTableCache or fetches the month on IO, turning each LiveClassEntity into an ObjBean,
 * recording its day in dateList and loading live details into liveInfoCache. dealTimeTable then
 * filters the cached month down to the chosen day, marks which entries can be removed, and posts
 * the list and the empty or content state. The dateList monitor guards both caches as well as
 * dateList itself.
 */
package cn.briretix.yxt.base.mimesetting.timetable

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.LiveInfoReq
import cn.briretix.yxt.http.api.request.RemoveLiveRequest
import cn.briretix.yxt.http.api.request.ScheducedReq
import cn.briretix.yxt.http.model.LiveClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.util.TimeUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeTableViewModel : BaseViewModel() {

    /**
     * Filled in onNext once a month's fetch succeeds, and trimmed by removeTable; a key that is
     * present means loadTimeTable never fetches that month again.
     */
    private val timeTableCache = mutableMapOf<String, MutableList<ScheduleEntity.ObjBean>>()

    /**
     * Written in the map step, before onNext stores the month's tables, so dealTimeTable finds the
     * details when it runs; an empty list is stored when no details came back.
     */
    private val liveInfoCache = mutableMapOf<String, MutableList<LiveInfoEntity>>()

    private val disposables = CompositeDisposable()

    /**
     * Holds the day of the latest loadTimeTable call, so a slower response for an earlier day
     * fills the cache but does not overwrite what is shown.
     */
    @Volatile
    private var selectedDay = ""

    private val tableListLiveData = MutableLiveData<MutableList<ScheduleEntity.ObjBean>>()

    fun listenerTableList(): LiveData<MutableList<ScheduleEntity.ObjBean>> {
        return tableListLiveData
    }

    /**
     * Distinct day strings in TimeUtil.formatStringYMD form, collected from every loaded month.
     */
    private val dateList = mutableListOf<String>()

    private val dateListLiveData = MutableLiveData<MutableList<String>>()

    fun listenerDatelist(): LiveData<MutableList<String>> {
        return dateListLiveData
    }

    /**
     * The key uses the month as given, so month 3 gives a key ending in "-3"; removeTable and
     * deleteLive callers must build keys the same way through getKey.
     */
    fun loadTimeTable(context: Context, curDay: String, year: Int, month: Int) {

        val key = getKey(year, month)
        selectedDay = curDay

        // Cache hit: the day is filtered on a background dispatcher and no request is sent. Two
        // calls for the same uncached month made before either finishes both fetch.
        if (synchronized(dateList) { timeTableCache.contains(key) }) {
            viewModelScope.launch(Dispatchers.Default) {
                dealTimeTable(context, curDay, year, month)
            }
            return
        }

        viewModelScope.launch (Dispatchers.IO){

            val scheducedReq = buildRequest(year, month)

            RetrofitHelper.getService().getTimeSchduce(scheducedReq)
                .map {

                    val tables = mutableListOf<ScheduleEntity.ObjBean>()

                    it.list?.forEach { item ->

                        val topic = item.topic

                        val beginTime = item.beginTime

                        val endTime = item.endTime

                        val taskId = item.taskId

                        val objBean = ScheduleEntity.ObjBean()
                        objBean.topic = topic
                        objBean.startTime = beginTime
                        objBean.endTime = endTime
                        objBean.meetingId = taskId
                        tables.add(objBean)

                        // The day is added to dateList here, while mapping, but the list is only
                        // posted from onNext.
                        addIntoDateList(objBean)
                    }

                    val idList = arrayListOf<Int>()

                    val liveClassInfoMap = mutableMapOf<Int, LiveClassEntity>()
                    // If taskIds repeat, idList keeps every copy and the map keeps the last entity
                    // for that id.
                    it.list?.forEach { info ->
                        idList.add(info.taskId)
                        info.taskId.let {
                            liveClassInfoMap[it] = info
                        }
                    }
                    var liveInfoEntityList = mutableListOf<LiveInfoEntity>()
                    if (idList.size != 0) {
                        // A null result leaves liveInfoEntityList empty, so every entry of the
                        // month later gets isCanRemove false.
                        val entityList = queryLiveInfo(idList)
                        if (entityList != null) {
                            liveInfoEntityList.addAll(entityList)
                            for (liveInfoEntity in entityList) {
                                val liveClassEntity = liveClassInfoMap[liveInfoEntity.id]
                                if (liveClassEntity != null) {
                                    // Copies taskGen from the schedule item onto the live detail
                                    // that has the same id.
                                    liveInfoEntity.taskGen = liveClassEntity.taskGen
                                }
                            }

                        }

                    }
                    synchronized(dateList) { liveInfoCache[key] = liveInfoEntityList }
                    tables
                }
                .subscribe(object : Observer<MutableList<ScheduleEntity.ObjBean>> {
                    override fun onNext(t: MutableList<ScheduleEntity.ObjBean>) {

                        synchronized(dateList) { timeTableCache[key] = t }

                        // A response for a day the user has already left still fills the cache but
                        // does not repost the table.
                        if (curDay == selectedDay) dealTimeTable(context, curDay, year, month)

                        // dateList builds up across every month loaded so far, and a copy of it
                        // is posted each time.
                        dateListLiveData.postValue(synchronized(dateList) { dateList.toMutableList() })
                    }

                    override fun onError(e: Throwable) {
                        // After a failure the month has no cache entry, so dealTimeTable shows the
                        // empty tip for the day.
                        if (curDay == selectedDay) dealTimeTable(context, curDay, year, month)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })

        }

    }

    private fun queryLiveInfo(ids: ArrayList<Int>): MutableList<LiveInfoEntity>? {

        // Stays null if the request fails or emits nothing before subscribe returns; errors are
        // swallowed.
        var data: MutableList<LiveInfoEntity>? = null

        // The result is only returned if the request emits before subscribe returns
        RetrofitHelper.getService().getLiveInfo(LiveInfoReq(ids))
            .subscribe(object : Observer<MutableList<LiveInfoEntity>> {
                override fun onNext(t: MutableList<LiveInfoEntity>) {
                    data = t
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}
            })
        return data
    }

    /**
     * Rebuilds dateList from every cached month, so days whose last entry was removed drop out,
     * then posts a copy.
     */
    fun dealTimePointDateList() {
        synchronized(dateList) {
            dateList.clear()
            timeTableCache.forEach {
                it.value.forEach { info ->
                    addIntoDateList(info)
                }
            }
            dateListLiveData.postValue(dateList.toMutableList())
        }

    }

    /**
     * Uses the same day format that dealTimeTable compares with curDay, so both sides match; a day
     * already in the list is skipped.
     */
    private fun addIntoDateList(liveClassEntity: ScheduleEntity.ObjBean) {
        val format = TimeUtil.format(
            liveClassEntity.startTime,
            TimeUtil.formatStringYMD
        )
        synchronized(dateList) {
            if (!dateList.contains(format)) {
                dateList.add(format)
            }
        }
    }

    /**
     * The month list is copied under the lock so that filtering runs without holding it. The copy
     * holds the same ObjBean objects, so setting isCanRemove changes the cached entries too.
     */
    private fun dealTimeTable(context: Context, curDay: String, year: Int, month: Int) {
        val key = getKey(year, month)
        val tables = synchronized(dateList) { timeTableCache[key]?.toMutableList() }
        if (tables == null) {
            viewModelScope.launch(Dispatchers.Main) {
                dealEmptyData(context, curDay)
            }
            return
        }
        val curTables: MutableList<ScheduleEntity.ObjBean> = mutableListOf<ScheduleEntity.ObjBean>()
        for (i in tables.indices) {
            val formatDay = TimeUtil.format(
                tables[i].startTime,
                TimeUtil.formatStringYMD
            )
            if (curDay == formatDay) {
                val info = tables[i]
                // If several details share this id, the last one in the cached list is used.
                val liveInfo = queryLiveEntityInfo(key, info.meetingId)
                info.isCanRemove = if (liveInfo != null) LiveInfoEntityUtil.canRemove(liveInfo) else false
                curTables.add(info)
            }
        }
        // Posted even when empty, so the list is cleared before the empty tip appears.
        tableListLiveData.postValue(curTables)
        viewModelScope.launch(Dispatchers.Main) {
            if (curTables.size == 0) {
                dealEmptyData(context, curDay)
            } else {
                showContent()
            }

        }
    }

    /**
     * Removes by equality from the cached month only; tableListLiveData is not reposted here, but
     * dateList is rebuilt.
     */
    fun removeTable(key: String, table: ScheduleEntity.ObjBean) {
        synchronized(dateList) { timeTableCache[key]?.remove(table) }
        dealTimePointDateList()
    }

    private fun queryLiveEntityInfo(key: String, id: Int): LiveInfoEntity? {
        return synchronized(dateList) {
            liveInfoCache[key]?.lastOrNull {
                it.id == id
            }
        }
    }

    /**
     * Uses no_class_tip when curDay is today in the same YMD format, otherwise day_class_tip.
     */
    private fun dealEmptyData(context: Context, curDay: String) {
        val curYmd = TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD)
        val tip =
            context.resources.getString(if (curYmd == curDay) R.string.no_class_tip else R.string.day_class_tip)
        showEmpty(tip)
    }

    /**
     * The range runs from the first day at 00:00:00 to the last day at 23:59:00; for a 30-day
     * month the end string ends in "-30 23:59:00".
     */
    private fun buildRequest(thisYear: Int, thisMonth: Int): ScheducedReq {
        val dayOfMonth = TimeUtil.getDayOfMonth(thisYear, thisMonth)
        val startDay = "$thisYear-$thisMonth-1"
        val endDay = "$thisYear-$thisMonth-$dayOfMonth"
        val start = TimeUtil.dateToStamp("$startDay 00:00:00")
        val end = TimeUtil.dateToStamp("$endDay 23:59:00")
        val request = ScheducedReq(start, end)
        request.taskType.add(2)
        return request
    }

    /**
     * Clears the month fetches added in onSubscribe; subscriptions made by deleteLive and
     * queryLiveInfo are not added here.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun getKey(year: Int, month: Int): String {
        return "$year-$month"
    }

    /**
     * Returns null when the month is not cached or has no detail with this id.
     */
    fun queryLiveInfo(year: Int, month: Int, meetingId: Int): LiveInfoEntity? {
        return queryLiveEntityInfo(getKey(year, month), meetingId)
    }


    /**
     * The returned LiveData only ever receives true, on a successful response; when the cached
     * detail is missing or cannot be removed, it is returned without a value. The caches are not
     * changed here; removeTable does that.
     */
    fun deleteLive(year: Int, month: Int, meetingId: Int): LiveData<Boolean> {

        val canDelLiveData = MutableLiveData<Boolean>()

        val liveInfo = queryLiveEntityInfo(getKey(year, month), meetingId)
        if (null == liveInfo || !LiveInfoEntityUtil.canRemove(liveInfo)) {
            return canDelLiveData
        }

        RetrofitHelper.getService().removeLiveClass(RemoveLiveRequest(meetingId))
            .map { it }
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onNext(t: Any) {
                    canDelLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }
            })

        return canDelLiveData
    }

}
