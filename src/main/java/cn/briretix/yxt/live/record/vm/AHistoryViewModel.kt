/*
 * Drives a screen of past class records: a selected range type or a custom pair of day-aligned
 * dates sets the start and end times, and those times, the group id and the search keyword are
 * built into the request that the paging factory loads pages with. selectType only stores a value;
 * selectObserver, registered in init and removed in onCleared, turns each stored value into times
 * and calls refresh, which swaps in the new request and invalidates the current page source. The
 * same start and end times gate getGroups, whose result processGroups turns into a list of
 * unexpired and expired groups. Separate calls read the local cache to decide if a cache server
 * must start, toggle favorites, load evaluations and live info, and reload a single record by its
 * page.
 */
package cn.briretix.yxt.live.record.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.base.util.download.LocalCacheUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.ClassListRequest
import com.briretix.student.lib.api.request.LiveClassInfoReq
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.api.response.LocalCacheInfo
import cn.briretix.yxt.http.bean.clazz.AddFavReq
import cn.briretix.yxt.http.bean.clazz.EvaluateListReq
import cn.briretix.yxt.http.bean.clazz.RecordReq
import cn.briretix.yxt.http.bean.clazz.RemoveFavReq
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.record.model.HistoryClassBean
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.time.TimeFormatUtil
import cn.briretix.yxt.web.url.LocationPathHelper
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

/**
 * The LiveData fields are plain public vars or read-only views over private mutable ones; every
 * write below uses setValue on the calling thread, except the cache check and the favorite and
 * evaluation callbacks.
 */
class AHistoryViewModel : BaseViewModel() {
    /** 当前选择的类型 */
    private val selectTypeData = MutableLiveData<Int>()
    val selectType: LiveData<Int>
        get() = selectTypeData
    /**
     * Read by refresh; only values above 0 are put into the request.
     */
    var groupId = MutableLiveData<Int>()
    var classKeyword = MutableLiveData<String>()
    /**
     * Copied into the request's xx field each time refresh rebuilds it.
     */
    var searchKeyword = MutableLiveData<String>()
    /**
     * Set to false by each getGroups callback.
     */
    var isLoading = MutableLiveData<Boolean>()
    /**
     * Filled only by queryHistoryClass, apart from the paged list.
     */
    val mHistoryClassData = MutableLiveData<HistoryClassEntity>()

    /**
     * Each preset sets the start from LiveClassTimeUtils and the end to today's end, then rebuilds
     * the request; because refresh reads startTime and endTime, the two values must be set before
     * refresh(true) is called.
     */
    private val selectObserver = Observer<Int> { type ->
        when (type) {
            TODAY -> {
                // 日期区间将更改
                startTimeData.value = LiveClassTimeUtils.getStartTime(TODAY)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            WEEK -> {
                startTimeData.value = LiveClassTimeUtils.getStartTime(WEEK)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            MONTH -> {
                startTimeData.value = LiveClassTimeUtils.getStartTime(MONTH)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            THREE_MONTH -> {
                startTimeData.value = LiveClassTimeUtils.getStartTime(THREE_MONTH)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            HALF_YEAR -> {
                startTimeData.value = LiveClassTimeUtils.getStartTime(HALF_YEAR)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            YEAR -> {
                startTimeData.value = LiveClassTimeUtils.getStartTime(YEAR)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }

            // Clearing both times means the paged list keeps its last request until setStartTime
            // and setEndTime together give a valid pair.
            CUSTOM -> {
                startTimeData.value = null
                endTimeData.value = null
            }

            // Search types keep the current times and only rebuild the request with the current
            // group and keyword.
            SEARCH_CLASS, SEARCH_KEYWORD -> refresh(true)

            else -> {
                // 默认更改为3个月的时间
                startTimeData.value = LiveClassTimeUtils.getStartTime(THREE_MONTH)
                endTimeData.value = TimeFormatUtil.getTodayEndTime()
                refresh(true)
            }
        }
    }

    fun selectType(selectedDuration: Int) {
        // Values outside 0..8 are dropped. Storing the same value again still reaches the
        // observer, so selecting a preset twice reloads it.
        if (selectedDuration in setOf(
                TODAY, WEEK, MONTH, THREE_MONTH, HALF_YEAR, YEAR, CUSTOM, SEARCH_CLASS, SEARCH_KEYWORD
            )
        ) {
            this.selectTypeData.value = selectedDuration
        }
    }

    /** 当前选择的开始时间 */
    private val startTimeData = MutableLiveData<Long?>()
    val startTime: LiveData<Long?>
        get() = startTimeData

    /** 当前选择的结束时间 */
    private val endTimeData = MutableLiveData<Long?>()
    val endTime: LiveData<Long?>
        get() = endTimeData

    /**
     * 更新开始时间
     */
    fun setStartTime(time: Long) {
        // Stores the value as given, with no day alignment, checks or refresh.
        this.startTimeData.value = time
    }

    /**
     * 先检查时间是否有效再更新<br></br>
     */
    fun setStartTime(time: Long, onSetFail: (() -> Unit)?) {
        // The time is moved to 00:00:00.000 of its day before it is checked.
        val start = getStart(time)
        // A start equal to or after the end is rejected through onSetFail; a missing end always
        // passes.
        if (!isTimeValid(start, endTime.value)) {
            onSetFail?.invoke()
            return
        }
        // An unchanged start does nothing, so no second reload happens.
        if (startTimeData.value == null || start != startTimeData.value) {
            //时间有效 直接更新
            this.startTimeData.value = start
            // With both times present the end may be pulled in to keep the range within one year;
            // with no end this step and the refresh are skipped.
            startTime.value?.let { startTime ->
                endTimeData.value?.let { endTime ->
                    //时间区间变化了 自定义区间最大1年
                    this.endTimeData.value = getMaxIntervalTime(true, startTime, endTime)
                }
            }
            checkAndRefresh()
        }

    }

    /**
     * 更新结束时间
     */
    fun setEndTime(time: Long) {
        // Stores the value as given, with no day alignment, checks or refresh.
        this.endTimeData.value = time
    }

    /**
     * 先检查时间是否有效再更新<br></br>
     */
    fun setEndTime(time: Long, onSetFail: (() -> Unit)?) {
        // The time is moved to 23:59:59.999 of its day, so picking the start's day is valid:
        // 00:00:00.000 is before it.
        val end = getEnd(time)
        if (!isTimeValid(startTime.value, end)) {
            onSetFail?.invoke()
            return
        }
        if (endTimeData.value == null || end != endTimeData.value) {
            this.endTimeData.value = end
            // Here the start, not the end, is moved when the range is over one year.
            startTime.value?.let { startTime ->
                endTimeData.value?.let { endTime ->
                    this.startTimeData.value = getMaxIntervalTime(false, startTime, endTime)
                }
            }
            checkAndRefresh()
        }
    }

    /**
     * 检查后判断是否需要刷新列表
     */
    private fun checkAndRefresh() {
        // Both ends must be set and ordered; after CUSTOM clears them, setting only one of them
        // does not reload.
        if (startTime.value != null && endTime.value != null && startTime.value!! < endTime.value!!) {
            refresh(true)
        }
    }

    /**
     * Null on either side counts as valid, so a single time can be stored while the other is still
     * missing; equal values are invalid.
     */
    private fun isTimeValid(start: Long?, end: Long?): Boolean {
        if ((start == null || end == null || start < end)) {
            return true
        }
        return false
    }

    /**
     * Null until LocalCacheUtil answers with a non-null list; getCacheInfo finds nothing while it
     * is null.
     */
    var allCacheInfoData: List<LocalCacheInfo>? = null

    /**
     * The listener only acts on a non-null list: it stores it and calls judgeIsNeedStartServer
     * again, which now takes the lookup branch. A null list leaves the state unchanged.
     */
    fun getAllCacheInfo(rsList: List<HistoryClassEntity.RsBean>) {
        // 获取全部缓存信息后判断是否需要启动服务
        LocalCacheUtil.getInstance()
            .getAllCacheInfo(object : LocalCacheUtil.OnGetCacheInfoListener {
                override fun onGetCacheInfo(list: List<LocalCacheInfo>?) {
                    list?.let {
                        allCacheInfoData = list
                        judgeIsNeedStartServer(rsList)
                    }
                }
            })
    }

    /** 当前列表中的任何视频中是否有缓存，以便在进入查看观看页面前启动服务。 */
    fun judgeIsNeedStartServer(rsList: List<HistoryClassEntity.RsBean>) {
        // Once a cached file has been found, later checks are skipped until serverStartupFailed
        // resets the flag.
        if (isNeedStartServer.value == true) return
        // Copied to a local so the coroutine works on one fixed list.
        val cacheInfoData = allCacheInfoData
        if (cacheInfoData == null) {
            // 获取所有缓存信息后再次执行此过程
            getAllCacheInfo(rsList)
        } else {
            viewModelScope.launch {
                // An empty cache posts false here; the loop below finds no match and posts false
                // again.
                if (cacheInfoData.size == 0) {
                    isNeedStartServer.postValue(false)
                }
                var isNeedStartServer = false
                // The first record whose fileId has a cache entry ends the search.
                for (rsBean in rsList!!) {
                    if (getCacheInfo(rsBean.fileId) != null) {
                        YXTLog.i(TAG, "start server")
                        isNeedStartServer = true
                        break
                    }
                }
                // postValue is used, so observers see the result later, not at once.
                this@AHistoryViewModel.isNeedStartServer.postValue(isNeedStartServer)
            }
        }
    }

    /** 缓存服务启动失败 */
    fun serverStartupFailed() {
        // Resets the flag so the next judgeIsNeedStartServer call scans the list again.
        isNeedStartServer.value = false
    }

    /**
     * Linear search by fileId; returns the first match, or null when nothing matches or the cache
     * list is not loaded.
     */
    fun getCacheInfo(fileId: String): LocalCacheInfo? {
        var cacheInfo: LocalCacheInfo? = null

        allCacheInfoData?.let {
            for (localCacheInfo in allCacheInfoData!!) {
                if (localCacheInfo.fileId == fileId) {
                    cacheInfo = localCacheInfo
                    break
                }
            }
        }
        return cacheInfo
    }

    private val totalData = MutableLiveData<Int>()
    val total: LiveData<Int>
        get() = totalData
    private val recordListData = MutableLiveData<List<HistoryClassEntity.RsBean>?>()
    val recordList: LiveData<List<HistoryClassEntity.RsBean>?>
        get() = recordListData
    private val loadStateData = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState>
        get() = loadStateData
    private val isRefreshingData = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean>
        get() = isRefreshingData

    /**
     * The factory is given loadStateData, totalData and isRefreshingData, so those fields are
     * written by the page loading, not by this class; its request is set by refresh.
     */
    private val dataSourceFactory = HistoryInfoDataSourceFactory(
        null,
        loadStateData,
        totalData,
        isRefreshingData
    )
    /**
     * Pages are requested PAGE_SIZE (50) items at a time; refreshRecord uses the same size to turn
     * a position into a page.
     */
    val recordPagedList: LiveData<PagedList<HistoryClassEntity.RsBean>> =
        dataSourceFactory.toLiveData(PAGE_SIZE)
    /**
     * True when at least one record in the checked list has a local cache entry.
     */
    val isNeedStartServer = MutableLiveData<Boolean>()

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared removes the observer.
        selectTypeData.observeForever(selectObserver)
    }

    override fun onCleared() {
        super.onCleared()
        selectTypeData.removeObserver(selectObserver)
        // Cancels any getGroups request still running, so its callbacks no longer touch this
        // model.
        groupsDisposables.clear()
        LocationPathHelper.clear()
    }

    /**
     * With dataChanged false the current request is kept and the data is only reloaded.
     */
    fun refresh(dataChanged: Boolean = false) {
        if (dataChanged) {
            val start = startTime.value
            val end = endTime.value
            // When a time is missing the method returns before the invalidate, so nothing reloads.
            if (start == null || end == null) return
            // The request starts at page 0 with the current range and the logged-in user's id, or
            // 0 when no user is stored.
            val req = RecordReq(
                0, 0, start, end,
                LoginRespUtil.getUser()?.id ?: 0, LoginRespUtil.getUserType()
            )
            groupId.value?.let { groupId ->
                if (groupId > 0) {
                    req.groupId = groupId
                }
            }
            req.xx = searchKeyword.value
            dataSourceFactory.recordReq = req

        }
        // Invalidating makes the paged list create a new source from the factory; if no source
        // exists yet, nothing happens.
        dataSourceFactory.latestSource?.invalidate()
    }

    /**
     * Uses the default time zone: 14:30:12.345 on a day becomes 23:59:59.999 of that same day.
     */
    private fun getEnd(timeInMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal.timeInMillis
    }

    /**
     * 14:30:12.345 on a day becomes 00:00:00.000 of that same day, in the default time zone.
     */
    private fun getStart(timeInMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    /** 当时间超过1年时，限制最大时间 */
    private fun getMaxIntervalTime(
        isStartTime: Boolean,
        startTime: Long,
        endTime: Long
    ): Long {
        // Returns the end time to store when isStartTime is true, or the start time to store when
        // it is false.
        var time: Long = startTime
        if (isStartTime) {
            //判断时间区间是否大于1年
            if (TimeFormatUtil.isOverYear(startTime, endTime, true)) {
                // Over one year: the end becomes a time that getIntervalTime derives from the
                // start.
                time = TimeFormatUtil.getIntervalTime(startTime, 1, 1)
            } else {
                // Within one year the end is returned unchanged.
                time = endTime
            }
        } else {
            //判断时间区间是否大于1年
            if (TimeFormatUtil.isOverYear(startTime, endTime, false)) {
                // Over one year: the start becomes a time derived from the end; otherwise the
                // start is returned unchanged.
                time = TimeFormatUtil.getIntervalTime(endTime, 1, -1)
            }
        }

        YXTLog.i(TAG, "Get max interval time. isStartTime = $isStartTime，time = $time")
        return time
    }

    /**
     * Add or remove from favorite.
     *
     * @param record source data
     * @param onFinish callback. triggered after record refresh.
     * */
    fun toggleFavorite(record: HistoryClassEntity.RsBean?, onFinish: (() -> Unit)?) {
        if (record == null) return
        // The current isCollection flag picks the call; a null record is ignored.
        if (record.isCollection) removeFavorite(record, onFinish)
        else addFavorite(record, onFinish)
    }

    /**
     * Add to favorite.
     *
     * @param record source data
     * @param onFinish callback. triggered after record refresh.
     * */
    private fun addFavorite(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        // On failure the error is only logged: the record keeps its old state and onFinish is not
        // called.
        viewModelScope.launch {
            try {
                val add = AddFavReq(record.fileId, record.liveclass.toString())
                val resp = RetrofitHelper.getClassService().addFav(add)
                // Must refresh UI on the main thread.
                withContext(Dispatchers.Main) {
                    // The record is changed in place and keeps the collection id from the
                    // response, which removeFavorite later sends.
                    record.isCollection = true
                    record.collectionId = resp._id
                    onFinish?.invoke()
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "addFavorite: ", e)
            }
        }
    }

    /**
     * Remove from favorite.
     *
     * @param record source data
     * @param onFinish callback. triggered after record refresh.
     * */
    private fun removeFavorite(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        // As with adding, a failure leaves the record unchanged and skips onFinish.
        viewModelScope.launch {
            try {
                RetrofitHelper.getClassService()
                    .removeFav(RemoveFavReq(record.collectionId))
                // Must refresh UI on the main thread.
                withContext(Dispatchers.Main) {
                    record.isCollection = false
                    record.collectionId = null
                    onFinish?.invoke()
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "removeFavorite: $e")
            }
        }
    }

    /**
     * Query course evaluation.<br/><br/>
     *
     * 结果写在record的evaluateInfo和evaluateCode中。
     * */
    fun getEvaluate(record: HistoryClassEntity.RsBean, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            // Result code: 0 on success, the server's code for an ErrorResp, and -1 for any other
            // exception.
            var code = -1
            try {
                val evaluate = RetrofitHelper.getClassService()
                    .getEvaluateList(EvaluateListReq(record.liveclass, record._id))
                // evaluateInfo is only replaced on success; after a failure it keeps its earlier
                // value.
                record.evaluateInfo = evaluate
                code = 0
            } catch (e: ErrorResp) {
                YXTLog.e(TAG, "getEvaluate: occurs error(${e.code}) from server. ")
                code = e.code
            } catch (e: Exception) {
                YXTLog.e(TAG, "getEvaluate: $e")
            } finally {
                // Runs on every outcome, so onFinish is always called once and the caller reads
                // evaluateCode to tell success from failure.
                record.evaluateCode = code
                withContext(Dispatchers.Main) {
                    onFinish?.invoke()
                }
            }
        }
    }

    /**
     * Execute refresh for spec history course.
     *
     * @param position pos in data source.
     * @param localRecord source data
     * @param onFinish callback which will trigger after entity refresh.
     * */
    fun refreshRecord(
        position: Int,
        localRecord: HistoryClassEntity.RsBean,
        onFinish: ((HistoryClassEntity.RsBean) -> Unit)? = null
    ) {
        // Prepare extra params.
        val pageIndex = position / PAGE_SIZE
        // Integer division gives the page that holds the item: position 123 with pages of 50 is
        // page 2, items 100 to 149.
        viewModelScope.launch {
            // Without a request from an earlier refresh there is no range to query, so nothing is
            // done and onFinish is not called.
            val source = dataSourceFactory.recordReq ?: return@launch
            // Copies the range, group and keyword of the current request, so the page fetched
            // matches the list on screen.
            val recordReq = RecordReq(
                0, pageIndex, source.dateFrom, source.dateTo,
                LoginRespUtil.getUser()?.id ?: 0, LoginRespUtil.getUserType(),
            )
            if (source.groupId > 0) {
                recordReq.groupId = source.groupId
            }
            recordReq.xx = source.xx
            try {
                // The record is matched by _id inside the fetched page; if it has moved to another
                // page it is not found and only a log line is written.
                val target = RetrofitHelper.getClassService()
                    .getRecord(recordReq)
                    ?.let { entity -> entity.list.firstOrNull { TextUtils.equals(localRecord._id, it._id) } }
                if (target != null) {
                    YXTLog.i(
                        TAG, "refreshRecord: " +
                                "found from remote for record: ${localRecord._id}, ${localRecord.shortDesc}"
                    )
                    withContext(Dispatchers.Main) {
                        onFinish?.invoke(target)
                    }
                } else {
                    YXTLog.i(
                        TAG, "refreshRecord: " +
                                "not found from remote for record: ${localRecord._id}, ${localRecord.shortDesc}"
                    )
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "refreshRecord: $e")
            }
        }
    }

    /**
     * 查询历史课程
     * @param context 上下文
     * @param groupId 历史分组id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param searchKey 搜索关键字
     * @param pageNum   页码
     */
    fun queryHistoryClass(
        context: Context, groupId: Int, startTime: Long, endTime: Long,
        searchKey: String?, pageNum: Int
    ) {
        // Any group id of 0 or below is sent as -1.
        val curGroupId = if (groupId > 0) {
            groupId
        } else {
            -1
        }
        // The result goes to mHistoryClassData, not to the paged list; a null response or an
        // exception shows the empty-history message.
        viewModelScope.launch {
            try {
                val req = RecordReq(
                    0, pageNum, startTime, endTime, LoginRespUtil.getUser()?.id ?: 0,
                    LoginRespUtil.getUserType(), curGroupId, searchKey
                )

                val response = RetrofitHelper.getClassService().getRecord(req)
                withContext(Dispatchers.Main) {
                    if (response != null) {
                        mHistoryClassData.value = response
                    } else {
                        showEmpty(context.getString(R.string.empty_liveclass_history))
                    }
                }
            } catch (e: Exception) {
                showEmpty(context.getString(R.string.empty_liveclass_history))
                YXTLog.i(TAG, "Query history class exception. info: $e")
            }
        }
    }

    /**
     * Query live info of a record.
     *
     * @param record history class info
     * @param onFinish callback, with the live info list as the parameter.
     * */
    fun getLiveInfo(
        record: HistoryClassEntity.RsBean,
        onFinish: ((List<LiveInfoEntity>) -> Unit)? = null
    ) {
        // onFinish gets the list only on success; errors are only logged.
        viewModelScope.launch {
            try {
                val list = RetrofitHelper.getClassService()
                    .getLiveInfo(LiveClassInfoReq(record.liveclass))
                onFinish?.invoke(list)
            } catch (e: Exception) {
                YXTLog.e(TAG, "getLiveInfo: $e")
            }
        }
    }

    /**
     * Holds the subscriptions made by getGroups so onCleared can cancel them.
     */
    private val groupsDisposables = CompositeDisposable()

    /**
     * 获取课程分组标签
     */
    fun getGroups(context: Context?, isDivide: Boolean?) {
        // Groups are queried for the current range only; with either time missing nothing is sent.
        if (startTime.value == null || endTime.value == null) return
        val request = ClassListRequest()
        request.dateFrom = startTime.value!!
        request.dateTo = endTime.value!!
        // The request runs on the IO scheduler and the callbacks run on the main thread, where the
        // LiveData values are set directly.
        RetrofitHelper.getService().getClassList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<List<TeacherGroupEntity>> {
                override fun onSubscribe(d: Disposable) {
                    groupsDisposables.add(d)
                }
                // The new list replaces sourceClassList and is processed at once, with no keyword
                // filter.
                override fun onNext(value: List<TeacherGroupEntity>) {
                    isLoading.value = false
                    sourceClassList.value = value
                    processGroups(context, isDivide, null)
                }

                override fun onError(e: Throwable) {
                    isLoading.value = false
                    // Server errors are shown by their code with a fixed network message; other
                    // errors go to showError.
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

    var sourceClassList: MutableLiveData<List<TeacherGroupEntity>?> = MutableLiveData()
    /**
     * Groups shown on screen, with optional header items; null when there is no source data.
     */
    var mHistoryClassList: MutableLiveData<List<HistoryClassBean>?> = MutableLiveData()

    /**
     * 处理课程分组标签数据
     * @param context 上下文
     * @param isDivide 是否分割已过期和未过期
     * @param keyword 搜索的是关键字（班级名称）
     */
    fun processGroups(context: Context?, isDivide: Boolean?, keyword: String?) {
        // A null or empty source clears the shown list.
        if (sourceClassList.value.isNullOrEmpty()) {
            mHistoryClassList.value = null
            return
        }
        // Groups are put in two lists, unexpired then expired, and joined with optional header
        // items.
        val result: MutableList<HistoryClassBean> = ArrayList()
        val unExpiredClass: MutableList<HistoryClassBean> = ArrayList()
        val expiredClass: MutableList<HistoryClassBean> = ArrayList()
        var isSearched = true
        sourceClassList.value!!.forEach {
            // Null entries are skipped.
            if (it == null) return@forEach
            // 如果有搜索关键字且搜索的是班级
            if (keyword != null) {
                // Case-insensitive match of the keyword in groupName or groupAlias; with no
                // keyword every group passes.
                isSearched =
                    (it.groupName != null && it.groupName.lowercase(Locale.ROOT)
                        .contains(keyword.lowercase(Locale.ROOT)) ||
                            it.groupAlias != null && it.groupAlias.lowercase(Locale.ROOT)
                        .contains(keyword.lowercase(Locale.ROOT)))
            }
            if (!isSearched) return@forEach
            val historyClassBean = HistoryClassBean()
            historyClassBean.id = it.id
            historyClassBean.orgId = it.orgId
            historyClassBean.groupName = it.groupName
            historyClassBean.groupAlias = it.groupAlias
            // 课程未过期
            if (it.activeEndMs > System.currentTimeMillis()) {
                // A group is unexpired when its activeEndMs is later than the current time.
                historyClassBean.isExpired = false
                unExpiredClass.add(historyClassBean)
                return@forEach
            }
            // 课程已过期
            historyClassBean.isExpired = true
            expiredClass.add(historyClassBean)
        }
        // With isDivide true and both kinds present the result is: not-overdue header, unexpired
        // groups, overdue header with a divider, expired groups.
        if (unExpiredClass.isNotEmpty()) {
            // 是否分割已过期和未过期
            if (isDivide!!) {
                // A header is a HistoryClassBean with only isExpired and the title in groupName
                // set.
                val title = HistoryClassBean()
                title.isExpired = false
                title.groupName = context?.getString(R.string.not_overdue)
                result.add(title)
            }
            result.addAll(result.size, unExpiredClass)
        }
        if (expiredClass.isNotEmpty()) {
            // 是否分割已过期和未过期
            if (isDivide!!) {
                val title = HistoryClassBean()
                title.isExpired = true
                title.groupName = context?.getString(R.string.overdue)
                // The divider is only shown when unexpired groups are above this header.
                if (unExpiredClass.isNotEmpty()) {
                    title.isShowDivider = true
                }
                result.add(title)
            }
            result.addAll(result.size, expiredClass)
        }
        // Replaces the shown list as a whole; when nothing matches the keyword it is set to an
        // empty list, not null.
        mHistoryClassList.value = result
    }

    /**
     * Only stores the keyword; refresh must run before it is used in a request.
     */
    fun setSearchKeyword(keyword: String) {
        this.searchKeyword.value = keyword
    }

    fun setClassKeyword(keyword: String) {
        this.classKeyword.value = keyword
    }

    /**
     * The select types 0 to 8 are the only values selectType accepts.
     */
    companion object {
        private const val TAG = "HistoryViewModel"

        /** 50 per page */
        const val PAGE_SIZE = 50

        /** Select types */
        const val TODAY: Int = 0
        const val WEEK: Int = 1
        const val MONTH: Int = 2
        const val THREE_MONTH: Int = 3
        const val HALF_YEAR: Int = 4
        const val YEAR: Int = 5
        const val CUSTOM: Int = 6
        const val SEARCH_CLASS: Int = 7
        const val SEARCH_KEYWORD: Int = 8

        /** Date difference(in ms) */
        private const val ONE_DAY: Long = 1000L * 60 * 60 * 24
        /**
         * 30 days: 30 × 86,400,000 = 2,592,000,000 ms.
         */
        private const val ONE_MONTH = ONE_DAY * 30
        /**
         * 7 × 86,400,000 = 604,800,000 ms.
         */
        const val ONE_WEEK: Long = 7 * ONE_DAY
    }

}
