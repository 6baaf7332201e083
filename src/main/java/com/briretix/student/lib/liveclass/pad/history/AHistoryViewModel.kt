/*
 * Backs a screen of recorded classes that is filtered by a date range. A period type from 0 to 8
 * goes into selectType. An observer registered forever turns that type into start and end
 * timestamps, and most types then call refresh(true). refresh builds a RecordReq, stores it in the
 * paged data-source factory, and invalidates the latest source so recordPagedList reloads in pages
 * of 50. Custom dates come through setStartTime and setEndTime, which snap to day bounds, reject a
 * start that is not before the end, and clamp the span before refreshing. Coroutine calls handle
 * favorites, evaluations, refetching a single record and live info. An Rx call loads class groups,
 * which processGroups filters and splits into active and expired sections. Cached file info
 * decides isNeedStartServer.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.clazz.AddFavReq
import cn.briretix.yxt.http.bean.clazz.EvaluateListReq
import cn.briretix.yxt.http.bean.clazz.RecordReq
import cn.briretix.yxt.http.bean.clazz.RemoveFavReq
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.ClassListRequest
import com.briretix.student.lib.api.request.LiveClassInfoReq
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.LocalCacheInfo
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.liveclass.pad.LoadState
import com.briretix.student.lib.liveclass.pad.tearcher.api.LocationPathHelper
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import com.briretix.student.lib.model.HistoryClassBean
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TeacherGroupEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AHistoryViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "HistoryViewModel"

        /**
         * Selection types handled by selectObserver. selectType stores only values 0..8, so these
         * nine constants are the only values it ever holds.
         */
        const val TODAY = 0
        const val WEEK = 1
        const val MONTH = 2
        const val THREE_MONTH = 3
        const val HALF_YEAR = 4
        const val YEAR = 5
        const val CUSTOM = 6
        const val SEARCH_CLASS = 7
        const val SEARCH_KEYWORD=8
        /**
         * This value is both the paged list's page size and the divisor refreshRecord uses to turn
         * an adapter position into a page number, so changing it affects both.
         */
        const val PAGE_SIZE = 50
        /**
         * Millisecond spans. In ONE_MONTH the L comes before the multiplication by 30, so the
         * product 2,592,000,000 is computed as a Long and does not overflow Int, whose maximum is
         * 2,147,483,647.
         */
        private const val ONE_DAY = 1000 * 60 * 60 * 24L
        private const val ONE_MONTH = 1000 * 60 * 60 * 24L * 30
        const val ONE_WEEK = 1000 * 60 * 60 * 24 * 7L
    }

    /**
     * 当前获取的时间段
     */
    private val selectType: MutableLiveData<Int> = MutableLiveData()
    fun getSelectType(): LiveData<Int> = selectType
    fun selectType(type: Int) {
        // A type outside 0..8 is ignored: the value does not change and nothing is refreshed.
        if (type in 0..8) {
            // setValue calls selectObserver synchronously through observeForever, so this must run
            // on the main thread.
            selectType.value = type
        }
    }

    /**
     * refresh copies this into the request only when it is greater than 0.
     */
    var groupId= MutableLiveData<Int>()
    var classKeyword=MutableLiveData<String>()
    var searchKeyword= MutableLiveData<String>()

    // 获取本地缓存数据
    var allCacheInfoData: List<LocalCacheInfo>?=null

    /**
     * Loads cache info asynchronously. Only a non-null list is stored, and then
     * judgeIsNeedStartServer runs again, this time taking its non-null branch. A null list leaves
     * both allCacheInfoData and isNeedStartServer unchanged.
     */
    fun getAllCacheInfo(rsList: List<HistoryClassEntity.RsBean>, ) {
        LocalCacheUtil.getInstance().getAllCacheInfo(object : LocalCacheUtil.OnGetCacheInfoListener {
            override fun onGetCacheInfo(list: MutableList<LocalCacheInfo>?) {
                if (list != null) {
                    allCacheInfoData = list
                    judgeIsNeedStartServer(rsList)
                }
            }
        })
    }

    // 判断是否需要启动本地服务器
    fun judgeIsNeedStartServer(rsList: List<HistoryClassEntity.RsBean>) {
        // 查看缓存文件是否需要启动服务
        val isNeedStartServer = this.isNeedStartServer
        // Once the flag is true, no recheck happens until serverStartupFailed sets it back to
        // false.
        if (isNeedStartServer.value==true){
            return
        }
        // When cache info has not been loaded yet, the else branch loads it, and that load calls
        // back into this method. The back-and-forth ends because the callback recurses only after
        // storing a non-null list.
        allCacheInfoData?.let { list ->
            viewModelScope.launch {
                // An empty cache can match nothing, so the loop below also ends with false, and
                // false is posted twice.
                if (list.size == 0) {
                    isNeedStartServer.postValue(false)
                }
                var isStart = false
                // Stops at the first record with a cached entry. For example, with three records
                // where only the second has a cached fileId, the loop ends after two checks and
                // true is posted.
                for (bean in rsList) {
                    if (getCacheInfo(bean.fileId) != null) {
                        YXTLog.i(TAG, "start server")
                        isStart = true
                        break
                    }
                }
                // postValue delivers later on the main thread; if two values are posted before
                // delivery, observers see only the last one.
                isNeedStartServer.postValue(isStart)
            }
        } ?: run {
            getAllCacheInfo(rsList)
        }
    }

    //服务启动失败时，不再需要启动服务
    fun serverStartupFailed(){
        // Uses setValue, so it must be called on the main thread; a later judgeIsNeedStartServer
        // call can check again.
        isNeedStartServer.value=false
    }

    //是否需要启动本地服务
    val isNeedStartServer=MutableLiveData<Boolean>()

    //通过id在众多缓存数据中，找到指定的数据
    fun getCacheInfo(fileId: String): LocalCacheInfo? {
        // A linear scan that returns the first match. It returns null when the cache has not been
        // loaded or no entry has this fileId.
        return allCacheInfoData?.firstOrNull { it.fileId == fileId }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so the observer must be removed here or it
        // would keep referencing this ViewModel after it is cleared.
        selectType.removeObserver(selectObserver)
        // Disposes the class-list subscriptions added in getGroups' onSubscribe.
        groupsDisposables.clear()
        LocationPathHelper.clear()
    }
    private var startTime = MutableLiveData<Long>()
    private var endTime = MutableLiveData<Long>()

    /**
     * Preset periods set the start from LiveClassTimeUtils and the end to today's end, then
     * rebuild the request. The search types keep the current range and only rebuild the request,
     * picking up the latest groupId and searchKeyword.
     */
    private val selectObserver = Observer<Int> {
        when (it) {
            TODAY -> {
                startTime.value = LiveClassTimeUtils.getStartTime(TODAY)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            WEEK -> {
                startTime.value = LiveClassTimeUtils.getStartTime(WEEK)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            MONTH -> {
                startTime.value = LiveClassTimeUtils.getStartTime(MONTH)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            THREE_MONTH -> {
                startTime.value = LiveClassTimeUtils.getStartTime(THREE_MONTH)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            HALF_YEAR -> {
                startTime.value = LiveClassTimeUtils.getStartTime(HALF_YEAR)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            YEAR -> {
                startTime.value = LiveClassTimeUtils.getStartTime(YEAR)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
            CUSTOM -> {
                // With both times cleared, refresh(true) and checkAndRefresh do nothing until the
                // user has picked both custom dates.
                startTime.value = null
                endTime.value = null
            }
            SEARCH_CLASS->{
                refresh(true)
            }

            SEARCH_KEYWORD->{
                refresh(true)
            }

            else -> {
                startTime.value = LiveClassTimeUtils.getStartTime(THREE_MONTH)
                endTime.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this block must stay below
     * selectObserver's declaration.
     */
    init {
        selectType.observeForever(selectObserver)
    }

    fun getStartTime(): LiveData<Long> = startTime

    /**
     * A raw setter: no snapping to day bounds, no validation and no refresh.
     */
    fun setStartTime(startTime: Long) {
        this.startTime.value = startTime
    }

    /**
     * The start is snapped to 00:00:00.000. A start that is not before the current end calls
     * onSetFail and changes nothing. Picking the same day again as the stored start causes no
     * refresh.
     */
    fun setStartTime(startTime: Long, onSetFail: (() -> Unit)?) {
        val start = getStart(startTime)
        if (!isTimeValid(start, endTime.value)) {
            onSetFail?.invoke()
            return
        }
        if (this.startTime.value == null || start != this.startTime.value) {
            this.startTime.value = start
            if (this.startTime.value != null && this.endTime.value != null) {
                // Once a start is set, the end is reset to the value getMaxIntervalTime returns:
                // either the existing end or TimeFormatUtil's one-year interval from the start.
                this.endTime.value = getMaxIntervalTime(true, this.startTime.value!!, this.endTime.value!!)
            }
            checkAndRefresh()
        }
    }

    fun setEndTime(endTime: Long) {
        this.endTime.value = endTime
    }

    /**
     * The end is snapped to 23:59:59.999 and validated the same way as the start; on success the
     * start is the side that may be adjusted.
     */
    fun setEndTime(endTime: Long, onSetFail: (() -> Unit)?) {
        val end = getEnd(endTime)
        if (!isTimeValid(startTime.value, end)) {
            onSetFail?.invoke()
            return
        }
        if (this.endTime.value == null || end != this.endTime.value) {
            this.endTime.value = end
            if (startTime.value != null && this.endTime.value != null) {
                // getMaxIntervalTime(false) returns the start unchanged unless isOverYear reports
                // true.
                this.startTime.value = getMaxIntervalTime(false, this.startTime.value!!, this.endTime.value!!)
            }
            checkAndRefresh()
        }
    }

    fun getEndTime(): LiveData<Long> = endTime

    private fun checkAndRefresh() {
        // Both times must be set and the start must be strictly earlier than the end; otherwise
        // nothing reloads.
        if (startTime.value != null && endTime.value != null
            && startTime.value!! < endTime.value!!
        ) {
            refresh(true)
        }
    }

    /**
     * A null on either side counts as valid, which lets the first date picked under CUSTOM be
     * accepted.
     */
    private fun isTimeValid(start: Long?, end: Long?): Boolean {
        return if (start != null && end != null) {
            start < end
        } else true
    }

    /**
     * 获取总数
     */
    private val total = MutableLiveData<Int>()
    fun getTotal(): LiveData<Int> = total

    /**
     * 获取录播数据
     */
    private var recordList = MutableLiveData<List<HistoryClassEntity.RsBean>>()
    fun getRecordList(): LiveData<List<HistoryClassEntity.RsBean>> = recordList

    /**
     * 获取加载状态
     */
    private val loadState = MutableLiveData<LoadState>()
    fun getLoadState(): LiveData<LoadState> = loadState

    /**
     * 是否正在刷新
     */
    private var isRefreshing = MutableLiveData<Boolean>()
    fun getRefreshing(): LiveData<Boolean> = isRefreshing

    /**
     * The factory receives the same loadState, total and isRefreshing objects that the getters
     * above expose.
     */
    private val dataSourceFactory =
        HistoryInfoDataSourceFactory(
            null,
            loadState,
            total,
            isRefreshing
        )
    /**
     * 录播数据 PagedList
     */
    val recordPagedList: LiveData<PagedList<HistoryClassEntity.RsBean>> =
        dataSourceFactory.toLiveData(PAGE_SIZE)

    /**
     * With dataChanged false, only the current source is invalidated, so it reloads with the
     * existing recordReq. With true, a new request starting at page 0 is built first, and the
     * method returns without invalidating if either time is null.
     */
    fun refresh(dataChanged: Boolean = false) {
        if (dataChanged) {
            val startTime = this.startTime.value ?: return
            val endTime = this.endTime.value ?: return
            val recordReq = RecordReq(
                pageNum = 0,
                dateFrom = startTime,
                dateTo = endTime,
                userId = MainApplication.getApplication().user?.id ?: 0,
                userType = MainApplication.getApplication().userType
            )
            val groupId = this.groupId.value
            if(groupId!=null&&groupId>0)
                recordReq.groupId = groupId
            // Copied even when null, so clearing the keyword removes the text filter on the next
            // refresh(true).
            recordReq.xx = searchKeyword.value
            dataSourceFactory.recordReq = recordReq
        }
        // latestSource is null until a source exists, and in that case nothing is invalidated.
        dataSourceFactory.latestSource?.invalidate()
    }

    /**
     * Uses the device's default time zone. For example, 10:15 on a given day becomes 23:59:59.999
     * on that same day.
     */
    private fun getEnd(endTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(endTime)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.getTimeInMillis()
    }

    /**
     * The matching lower bound: 10:15 on a given day becomes 00:00:00.000 on that day.
     */
    private fun getStart(startTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(startTime)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * When isStartTime is true, the method returns the new end; otherwise it returns the new
     * start, which stays the given start unless isOverYear reports true.
     */
    private fun getMaxIntervalTime(isStartTime: Boolean, startTime: Long, endTime: Long): Long {
        var maxIntervalTime = startTime
        if (isStartTime) {
            maxIntervalTime = if (TimeFormatUtil.isOverYear(startTime, endTime, true)) {
                TimeFormatUtil.getIntervalTime(startTime, 1, Calendar.YEAR)
            } else endTime
        } else {
            if (TimeFormatUtil.isOverYear(startTime, endTime, false)) {
                maxIntervalTime = TimeFormatUtil.getIntervalTime(endTime, 1, -Calendar.YEAR)
            }
        }
        YXTLog.i(TAG, "Get max interval time. isStartTime = $isStartTime，time = $maxIntervalTime")
        return maxIntervalTime
    }

    /**
     * A null record is ignored without calling onFinish; otherwise isCollection decides whether to
     * add or remove the favorite.
     */
    fun toggleFavorite(record: HistoryClassEntity.RsBean?, onFinish: (() -> Unit)?) {
        record ?: return
        if (record.isCollection) {
            removeFavorite(record, onFinish)
        } else {
            addFavorite(record, onFinish)
        }
    }

    /**
     * The record is changed in place and onFinish runs only after the server call succeeds. On an
     * exception the record stays unchanged, onFinish is not called, and the error is only logged.
     */
    private fun addFavorite(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val resp = RetrofitHelper.getClassService().addFav(
                    AddFavReq(
                        fileId = record.fileId,
                        meetingId = record.liveclass.toString()
                    )
                )
                withContext(Dispatchers.Main) {
                    record.isCollection = true
                    record.collectionId = resp._id
                    onFinish?.invoke()
                }
            } catch (e: Exception) {
                Log.w(TAG, "addFavorite: ", e)
            }
        }
    }

    private fun removeFavorite(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            try {
                // Removes by the collectionId that addFavorite stored from the server's response.
                RetrofitHelper.getClassService().removeFav(RemoveFavReq(favId = record.collectionId))
                withContext(Dispatchers.Main) {
                    record.isCollection = false
                    record.collectionId = null
                    onFinish?.invoke()
                }
            } catch (e: Exception) {
                Log.w(TAG, "removeFavorite: ", e)
            }
        }
    }

    /**
     * evaluateCode ends up 0 on success, the server's code when ErrorResp is thrown, and -1 for
     * any other exception. The finally block stores it and calls onFinish on Main in every case.
     */
    fun getEvaluate(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            var code = -1
            try {
                record.evaluateInfo =
                    RetrofitHelper.getClassService().getEvaluateList(EvaluateListReq(liveClassId = record.liveclass, recordId = record._id))
                code = 0
            } catch (e: ErrorResp) {
                Log.w(TAG, "getEvaluate: occurs error(${e.code}) from server. ")
                code = e.code
            } catch (e: Exception) {
                Log.w(TAG, "getEvaluate: ", e)
            } finally {
                record.evaluateCode = code
                withContext(Dispatchers.Main) {
                    onFinish?.invoke()
                }
            }
        }
    }

    /**
     * Refetches only the page the position falls on. For example, position 120 divided by 50 gives
     * page 2, the same numbering refresh starts at 0. It runs only if a request was built before,
     * and calls onFinish only when a record with the same _id is found.
     */
    fun refreshRecord(position: Int, localRecord: HistoryClassEntity.RsBean, onFinish: ((HistoryClassEntity.RsBean) -> Unit)? = null) {
        // 计算当前 record 所在的页码
        val page = position / PAGE_SIZE
        viewModelScope.launch {
            val requestData = dataSourceFactory.recordReq ?: return@launch
            val req = RecordReq(dateFrom = requestData.dateFrom,
                dateTo = requestData.dateTo,
                pageNum = page,
                userId = MainApplication.getApplication().user.id,
                userType = MainApplication.getApplication().userType
            )
            // The group filter is reused only when the stored groupId is positive, the same rule
            // refresh applies.
            if (requestData.groupId > 0) req.groupId = requestData.groupId
            req.xx = requestData.xx
            try {
                val group = RetrofitHelper.getClassService().getRecord(req)
                if (group != null) {
                    if (group.list.isNotEmpty()) {
                        for (record in group.list) {
                            if (TextUtils.equals(localRecord._id, record._id)) {
                                Log.i(TAG, "refreshRecord: found from remote for record: ${localRecord._id}, ${localRecord.shortDesc}")
                                withContext(Dispatchers.Main) {
                                    onFinish?.invoke(record)
                                }
                                return@launch
                            }
                        }
                    }
                }
                Log.w(TAG, "refreshRecord: not found from remote for record: ${localRecord._id}, ${localRecord.shortDesc}")
            } catch (e: Exception) {
                Log.e(TAG, "refreshRecord: ", e)
            }
        }
    }

    // 查询历史回看列表
    val mHistoryClassData: MutableLiveData<HistoryClassEntity> = MutableLiveData()

    /**
     * Runs a one-off query that does not touch the paged list. The result goes to
     * mHistoryClassData, while a null response or any exception shows the empty-history message
     * instead.
     */
    fun queryHistoryClass(
        context: Context,
        groupId: Int,
        startTime: Long,
        endTime: Long,
        searchKey:String?,
        pageNum: Int,
    ) {
        // A groupId of 0 or below is sent as -1.
        val historyGroupId = if (groupId > 0) {
            groupId
        } else {
            -1
        }
        viewModelScope.launch {
            try{
                val recordReq = RecordReq(
                    pageNum = pageNum,
                    dateFrom = startTime,
                    dateTo = endTime,
                    userId = MainApplication.getApplication().user.id,
                    userType = MainApplication.getApplication().userType,
                    groupId = historyGroupId,
                    xx = searchKey
                )
                val data = RetrofitHelper.getClassService().getRecord(recordReq)
                withContext(Dispatchers.Main){
                    if (data == null) {
                        showEmpty(context.getString(R.string.empty_liveclass_history))
                    } else {
                        mHistoryClassData.value = data
                    }
                }
            }catch (e:Exception){
                val handlerException = context.getString(R.string.empty_liveclass_history)
                showEmpty(handlerException)
                YXTLog.i(TAG, "Query history class exception. info: $e")
            }
        }
    }

    /**
     * onFinish is called only when the request succeeds; failures are only logged.
     */
    fun getLiveInfo(record: HistoryClassEntity.RsBean, onFinish: ((List<LiveInfoEntity>) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val data = RetrofitHelper.getClassService().getLiveInfo(LiveClassInfoReq(record.liveclass))
                onFinish?.invoke(data)
            } catch (e: Exception) {
                Log.e(TAG, "getLiveInfo: ", e)
            }
        }
    }
    var sourceClassList = MutableLiveData<List<TeacherGroupEntity>>()
    var mHistoryClassList = MutableLiveData<List<HistoryClassBean>>()
    private val groupsDisposables = CompositeDisposable()

    /**
     * 查询班级列表
     */
    fun getGroups(context: Context?, isDivide: Boolean?) {
        // Needs both range ends. Without them it returns before any request and leaves isLoading
        // unchanged.
        if (startTime.value == null || endTime.value == null) {
            return
        }

        // 查询列表
        val classListRequest = ClassListRequest()
        classListRequest.dateFrom = startTime.value!!
        classListRequest.dateTo = endTime.value!!
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // LiveData writes below can use setValue.
        RetrofitHelper.getService().getClassList(classListRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<List<TeacherGroupEntity>> {
                override fun onSubscribe(d: Disposable) {
                    groupsDisposables.add(d)
                }

                // Stores the raw groups and rebuilds the display list with no keyword, so every
                // group is included.
                override fun onNext(t: List<TeacherGroupEntity>) {
                    isLoading.value = false
                    sourceClassList.value = t;
                    processGroups(context, isDivide,null);
                }

                override fun onError(e: Throwable) {
                    isLoading.value = false
                    if (e is ErrorResp) {
                        showNetError(e.code, "网络异常")
                    } else {
                        showError(e)
                    }
                }

                override fun onComplete() {
                    isLoading.value = false
                }
            })
    }
    var isLoading=MutableLiveData<Boolean>();

    /**
     * Builds the display list from sourceClassList, optionally filtered by keyword and grouped
     * into active and expired sections. A null or empty source sets the result to null.
     */
    fun processGroups(
        context: Context?,
        isDivide: Boolean?,
        keyword: String?,
    ) {
        if (sourceClassList.value == null || sourceClassList.value!!.isEmpty()) {
            mHistoryClassList.value = null
            return
        }
        val list: MutableList<HistoryClassBean> = ArrayList<HistoryClassBean>()
        val notOverdue: MutableList<HistoryClassBean> = ArrayList<HistoryClassBean>()
        val overDue: MutableList<HistoryClassBean> = ArrayList<HistoryClassBean>()
        // match starts true and changes only when a keyword is given, so a null keyword lets every
        // non-null group through.
        var match = true
        for (groupEntity in sourceClassList.value!!) {
            if (groupEntity == null) {
                continue
            }
            if (keyword != null) {
                // The match ignores case using Locale.ROOT and succeeds if the keyword appears in
                // either the name or the alias.
                match = groupEntity.groupName?.lowercase(Locale.ROOT)
                    ?.contains(keyword.lowercase(Locale.ROOT)) == true || groupEntity.groupAlias
                    ?.lowercase(Locale.ROOT)?.contains(keyword.lowercase(Locale.ROOT)) == true
            }
            if (!match) continue

            val bean = HistoryClassBean()
            bean.setId(groupEntity.id)
            bean.setOrgId(groupEntity.orgId)
            bean.setGroupName(groupEntity.groupName)
            bean.setGroupAlias(groupEntity.groupAlias)
            // A group counts as active only while activeEndMs is later than the current time;
            // equal or earlier means expired.
            if (groupEntity.activeEndMs > System.currentTimeMillis()) {
                bean.setExpired(false)
                notOverdue.add(bean)
            } else {
                bean.setExpired(true)
                overDue.add(bean)
            }
        }
        // With isDivide true, each non-empty section gets a header row. For example, two active
        // groups and one expired group give five rows: header, group, group, header, group. The
        // second header shows a divider only when the active section exists.
        if (!notOverdue.isEmpty()) {
            if (isDivide!!) {
                val header = HistoryClassBean()
                header.setExpired(false)
                header.setGroupName(context?.getString(R.string.not_overdue))
                list.add(header)
            }
            // Inserting at list.size appends, so the active groups come after their header and
            // before the expired section.
            list.addAll(list.size, notOverdue)
        }
        if (!overDue.isEmpty()) {
            if (isDivide!!) {
                val header = HistoryClassBean()
                header.setExpired(true)
                header.setGroupName(context?.getString(R.string.overdue))
                if (!notOverdue.isEmpty()) {
                    header.setShowDivider(true)
                }
                list.add(header)
            }
            list.addAll(list.size, overDue)
        }
        mHistoryClassList.value = list
    }

    /**
     * Takes effect on the next refresh(true), which copies this value into the request.
     */
    fun setSearchKeyword(keyword:String){
        searchKeyword.value=keyword
    }

    fun setClassKeyword(keyword: String){
        classKeyword.value=keyword
    }
}
