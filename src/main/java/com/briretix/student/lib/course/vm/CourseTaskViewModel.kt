/*
 * Backs the course task screen by querying course packages, the task list, task progress, the last
 * studied task and per-student statistics in coroutines, and publishing the results through
 * LiveData. convertTaskToNode turns task beans into ExtendedNode rows and fills mTaskNodeMap,
 * keyed by task id or by task id plus record fileId. convertTaskToTree and the progress, lock and
 * recent-study updates all find their nodes in that map, so it must be filled before they run, and
 * clear empties it. playTask picks the web player, a live class, a textbook page or the homework
 * page by task type. While auto refresh runs, a main-looper Handler re-queries progress every 30
 * seconds.
 */
package com.briretix.student.lib.course.vm

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.QueryCoursePackageRequest
import com.briretix.student.lib.api.request.QueryCourseStatisticRequest
import com.briretix.student.lib.api.request.QueryCourseTaskProgressRequest
import com.briretix.student.lib.api.request.QueryCourseTaskRequest
import com.briretix.student.lib.api.request.QueryLastStudyRequest
import com.briretix.student.lib.api.response.LocalCacheInfo
import com.briretix.student.lib.api.response.ProgressResponse
import cn.briretix.yxt.http.api.response.UnReadQaNumResp
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.course.CheckClassUtil
import com.briretix.student.lib.course.model.ClassDetailBean
import com.briretix.student.lib.course.model.CoursePackageBean
import cn.briretix.yxt.http.model.course.CourseStatisticBean
import com.briretix.student.lib.course.model.CourseTaskBean
import com.briretix.student.lib.course.model.CourseTaskProgressBean
import com.briretix.student.lib.course.model.LastStudyBean
import com.briretix.student.lib.course.model.PlayerCloseBean
import com.briretix.student.lib.course.model.PlayerOptionBean
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherTipsDialog
import com.briretix.student.lib.localserver.LocalWebServer
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.navigation.NavgationActivity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import com.briretix.student.lib.web.SingleUrlGetter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 课程任务--VM层，对任务，统计，回看查询等数据的预加工及创建调用
 */
class CourseTaskViewModel : BaseViewModel() {
    internal val TAG = CourseTaskViewModel::class.simpleName

    companion object {
        /**
         * View types of tree rows: task rows, and the divider rows with null data that
         * convertTaskToTree inserts.
         */
        const val TYPE_COURSE_ITEM = 0
        const val TYPE_COURSE_ITEM_DIVIDE = 1

        const val STATUS_COLLECTED = 1
        const val STATUS_COLLECT_CANCEL = 0

        /**
         * Method names placed in the option entries that getPlayerOptions sends to the web player.
         */
        const val WEB_METHOD_COLLECT = "playerCollect"
        const val WEB_METHOD_DOWNLOAD = "playerDownload"

        /**
         * Numbering modes held in mNumType and read by sortTaskByType: no numbers, one running
         * count across the package, or a fresh count inside each directory; getCustomLearn also
         * falls back to SERIAL_NUMBER_NO.
         */
        const val SERIAL_NUMBER_NO = 0
        const val SERIAL_NUMBER_COURSE = 1
        const val SERIAL_NUMBER_DIRECTORY = 2

        /**
         * divideType values of divider rows: the first divider in the list, the dividers between
         * top-level groups, and the final divider.
         */
        const val TYPE_DIVIDE_TOP = 0
        const val TYPE_DIVIDE_CENTER = 1
        const val TYPE_DIVIDE_BOTTOM = 2

        /**
         * Message code of the periodic refresh; startAutoRefresh checks it so that only one timer
         * is ever queued.
         */
        private const val WHAT_REFRESH_PAGE = 0

        /**
         * 30,000 ms between two progress refreshes.
         */
        const val DELAY_DURATION_REFRESH = 30 * 1000L
    }

    /**
     * Group and package ids are sent with every query, and TimerHandler only refreshes when both
     * are above 0.
     */
    var mGroupId = 0
    var mPackageId = 0
    /**
     * Running counter for SERIAL_NUMBER_COURSE numbering. sortTaskByType never resets it, so a
     * caller must zero it before renumbering a fresh list, or the numbers carry on from the
     * previous run.
     */
    var mTaskIndex = 0
    var mNumType = 0
    var treeNode: List<ExtendedNode<CourseTaskBean?>>? = null
    /**
     * Watch position reported when the player closes. convertProgressToTree lays it over the
     * server values for the matching key and then sets it to null; clear and most playTask paths
     * also reset it.
     */
    var mPlayerCloseBean: PlayerCloseBean? = null
    /**
     * Set to null at the end of convertProgressToTree once the progress has been applied.
     */
    var mCourseTaskProgress: CourseTaskProgressBean? = null

    val mPackageList = MutableLiveData<List<CoursePackageBean>>()

    /**
     * Tree rows shown by the list. Nodes are changed in place, so updateRecentStudyToTree reposts
     * the same list to make observers redraw.
     */
    val mCourseTaskList = MutableLiveData<MutableList<ExtendedNode<CourseTaskBean?>>>()

    /**
     * Published by setRecentStudy and updateRecentStudyToTree.
     */
    var mRecentStudyNode = MutableLiveData<ExtendedNode<CourseTaskBean?>>()

    val mNeedStartServer = MutableLiveData<Boolean>()
    /**
     * Statistics page currently loaded: when it is above 0, convertCourseStatistic appends to the
     * shown list; on 0 or when unset, it replaces the list.
     */
    val mCurPageNum = MutableLiveData<Int>()
    val mCourseStatistic = MutableLiveData<List<ProgressResponse>?>()
    val mUnreadData = MutableLiveData<List<UnReadQaNumResp>?>()
    //自定义学习次序进入任务列表
    var mCustomLearn = MutableLiveData<Int>()
    var mShowAllMastered = MutableLiveData<Boolean>()
    /**
     * 本地map缓存，用于更新 任务进度 使用
     * key值：
     *   1.无回看记录的任务及目录：任务id；
     *   2.按回看记录拆分的子任务：任务id_回看记录fileId。
     */
    internal val mTaskNodeMap = LinkedHashMap<String, ExtendedNode<CourseTaskBean?>>()

    var mPageSize = 20
    var mTotal = 0
    var mPageNum = 0
    /**
     * Full progress, in percent.
     */
    private val maxProgress = 100
    var mIsSettingRecentStudy = false
    /**
     * When true, convertLockToTree marks the tasks as locked and playCommonTask sends only the
     * tapped task to the player.
     */
    var mEnableLocked = false
    /**
     * Task ids in study order; updateLockToTree walks them in this order to decide which
     * unfinished task is open.
     */
    internal val mWatchSort = arrayListOf<Int>()

    private var mTimerHandler: TimerHandler? = null
    private var mLocalWebServer: LocalWebServer? = null
    /**
     * Set by the server start callbacks. playCommonTask points cached files at the local server
     * only while this is true.
     */
    private var mIsServerStarted: Boolean = false
    /**
     * Local cache records. Null means they have not been fetched yet, which judgeIsNeedStartServer
     * takes as the cue to load them.
     */
    var mAllCacheInfoData: List<LocalCacheInfo>? = null
    /**
     * Latest package search key; queryCoursePackage compares the key of each reply with it.
     */
    private var mPackageSearchKey: String? = null

    init {
        initViewModel()
    }

    /**
     * 初始化定时刷新和本地服务器
     */
    private fun initViewModel() {
        // Bound to the main looper, so handleMessage always runs on the main thread, whichever
        // thread started the timer.
        mTimerHandler = TimerHandler(Looper.getMainLooper())
        mLocalWebServer = LocalWebServer()
    }

    /**
     * 班级课程包列表查询
     */
    fun queryCoursePackage(searchKey: String) {
        // Stored before the request, so that the check after the reply sees the newest search.
        mPackageSearchKey = searchKey
        viewModelScope.launch {
            try {
                val queryCoursePackageRequest = QueryCoursePackageRequest(mGroupId, searchKey)
                val response = RetrofitHelper.getHttpService()
                    .getCoursePackage(queryCoursePackageRequest)
                // The reply to an older key is dropped, so a slower earlier query does not replace
                // the list of the key typed since.
                if (searchKey != mPackageSearchKey) return@launch
                withContext(Dispatchers.Main) {
                    showCoursePackages(response, this@CourseTaskViewModel)
                }
            } catch (e: Exception) {
                // Any failure, whether network or parsing, shows the role-specific empty tip
                // instead of the list.
                showEmpty(getPackageEmptyTip())
                YXTLog.e(TAG, "Query course package failed. $e")
            }
        }
    }

    /**
     * 课程任务列表查询
     */
    fun queryCourseTask() {
        YXTLog.i(TAG, "Start query course task success.")
        viewModelScope.launch {
            try {
                YXTLog.i(TAG, "Open coroutine for query course task.")
                val queryCoursePackageRequest =
                    QueryCourseTaskRequest(mGroupId, mPackageId)
                // The reply is handed to showCourseTasks on the main thread; a failure shows the
                // same empty tip as the package query.
                val response = RetrofitHelper.getHttpService().getCourseTask(queryCoursePackageRequest)
                withContext(Dispatchers.Main) {
                    showCourseTasks(response, this@CourseTaskViewModel)
                }
            } catch (e: Exception) {
                showEmpty(getPackageEmptyTip())
                YXTLog.e(TAG, "Query course task failed. $e")
            }
        }
    }

    /**
     * 课程任务播放进度查询
     */
    fun queryCourseTaskProgress(ids: ArrayList<Int>?) {
        viewModelScope.launch {
            try {
                // The timer and updateCourseTaskProgress pass null for a top-level refresh, and
                // otherwise a list holding one parent id.
                val queryCourseTaskProgressRequest = QueryCourseTaskProgressRequest(mGroupId, mPackageId, ids)
                val response = RetrofitHelper.getHttpService()
                    .getCourseTaskProgress(queryCourseTaskProgressRequest)
                withContext(Dispatchers.Main) {
                    // ids are passed along so that the handler knows which subset the reply
                    // covers.
                    showCourseTaskProgress(response, ids, this@CourseTaskViewModel)
                }
            } catch (e: Exception) {
                // Failures are only logged, so the list keeps its last progress values.
                YXTLog.e(TAG, "Query course task progress failed. $e")
            }
        }
    }

    /**
     * 查询最近学习
     */
    internal fun queryRecentStudy() {
        viewModelScope.launch {
            try {
                val request = QueryLastStudyRequest(mPackageId)
                val response = RetrofitHelper.getHttpService()
                    .getLastStudy(request)
                withContext(Dispatchers.Main) {
                    updateRecentStudy(response)
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query course task progress failed. $e")
            }
        }
    }
    /**
     * 设置任务学习进度
     */
    fun setProgress(fileId: String?, isLive: Boolean) {
        // A null fileId is sent as an empty string.
        viewModelScope.launch { runSetProgress(fileId.orEmpty(), isLive) }
    }
    /**
     * 查询直播班课信息
     */
    private fun queryClassDetail(activity: FragmentActivity?, liveclassId: Int,node: ExtendedNode<CourseTaskBean?>) {
        // playTask calls this with the task fileId parsed as the live-class id.
        viewModelScope.launch { queryClassDetailAndEnter(liveclassId,this@CourseTaskViewModel,node,activity) }
    }
    /**
     * 课程任务（视频）播放统计
     */
    fun queryCourseStatistic(taskId: Int = 0, recordFileId: String = "", pageNum: Int, pageSize: Int) {
        // By default taskId is 0 and recordFileId is empty; the paging values are passed through
        // unchanged.
        viewModelScope.launch {
            try {
                val request = QueryCourseStatisticRequest(mGroupId, mPackageId, taskId, recordFileId, pageNum, pageSize)
                val response = RetrofitHelper.getHttpService().queryCourseStatistic(request)
                withContext(Dispatchers.Main) {
                    showCourseStatistic(response, this@CourseTaskViewModel)
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query course statistic failed. $e")
            }
        }
    }

    /**
     * 将任务数据转换成节点并缓存到本地map，有回看记录的任务按记录拆分
     * @param t 原始数据
     */
    fun convertTaskToNode(t: List<CourseTaskBean>): List<ExtendedNode<CourseTaskBean?>> {
        val nodeList = ArrayList<ExtendedNode<CourseTaskBean?>>()
        // Each node keeps i, the index of its source task, so all the record nodes split from one
        // task share the same position value.
        t.forEachIndexed { i, bean ->
            if (bean.records.isNullOrEmpty()) {
                // privateId is the map key: the plain task id when the task has no records.
                bean.privateId = bean.id.toString()
                bean.typeMark = bean.getFileType(MainApplication.getApplication(), bean.type)
                //依赖传递数据构建预置结构节点
                val node = ExtendedNode(bean, i)
                nodeList.add(node)
                mTaskNodeMap[bean.privateId] = node
            } else {
                // Example: task 12 with records a and b yields two nodes keyed 12_a and 12_b,
                // titled with the watch-back string plus -1- and -2-. A single record gets no
                // number.
                val recordSize = bean.records?.size ?: 0
                bean.records?.forEachIndexed { index, record ->
                    val title = StringBuffer(
                        if (recordSize <= 1) MainApplication.getApplication().resources.getString(R.string.watch_back) + "-" else MainApplication.getApplication().resources.getString(
                            R.string.watch_back
                        ) + "-" + (index + 1) + "-"
                    )
                    // The copy keeps the task's id, timing and structure fields. It takes
                    // permission, validity, file info and type from the record, and holds only
                    // that record in records, so later code sees one record per node.
                    val newBean = CourseTaskBean(
                        bean.id,
                        title.append(record.title).toString(),
                        record.fileId,
                        orgId = bean.orgId,
                        packageId = bean.packageId,
                        parentId = bean.parentId,
                        permission = record.permission,
                        startTime = bean.startTime,
                        endTime = bean.endTime,
                        type = bean.type,
                        validTime = record.validTime,
                        fileCommon = record.fileCommon,
                        records = arrayListOf(record),
                    needStudy = bean.needStudy,
                    studyCount = bean.studyCount,
                    privateId = bean.id.toString() + "_" + record.fileId,
                    recordType = record.type,
                    recordIndex = index
                    )
                    // The type mark follows the record's type, not the task's.
                    newBean.typeMark = newBean.getFileType(MainApplication.getApplication(), record.type)
                    val newNode = ExtendedNode(newBean, i)
                    nodeList.add(newNode)
                    // A repeated key replaces the earlier map entry, while both nodes stay in the
                    // returned list.
                    mTaskNodeMap[newBean.privateId] = newNode
                }
            }
        }
        return nodeList
    }

    /**
     * 将程序数据转换成Tree，供树形结构使用
     * @param t 原始数据
     */
    fun convertTaskToTree(t: List<ExtendedNode<CourseTaskBean?>>): List<ExtendedNode<CourseTaskBean?>> {
        val nodeList = ArrayList<ExtendedNode<CourseTaskBean?>>()
        var node: ExtendedNode<CourseTaskBean?>? = null
        // curParentPos holds the recordIndex of the current top-level node. A divider is added
        // only when it is 0 or below, so record nodes with index 1 and up follow the first record
        // without a divider in between.
        var curParentPos = -1
        var topCount = 0
        t.forEachIndexed { i, item ->
            if (item.data!!.parentId <= 0) {
                mTaskNodeMap[item.data!!.privateId]?.let { node = it }
                node?.data?.let { curParentPos = it.recordIndex }
                //数据不是树形结构，构建组合树有些操作需单独判断
                if (curParentPos <= 0) {
                    // The divider carries null data and the index i. The first divider gets
                    // TYPE_DIVIDE_TOP and every later one TYPE_DIVIDE_CENTER.
                    val divideNode = ExtendedNode<CourseTaskBean?>(null, i)
                    node = divideNode
                    divideNode.viewType = TYPE_COURSE_ITEM_DIVIDE
                    if (topCount <= 0) {
                        divideNode.divideType = TYPE_DIVIDE_TOP
                    } else {
                        divideNode.divideType = TYPE_DIVIDE_CENTER
                    }
                    divideNode.isExtended = true
                    divideNode.layerLevel = 0
                    nodeList.add(divideNode)
                }
                // node is read from the map again because the divider branch has just replaced it
                // with the divider row.
                mTaskNodeMap[item.data!!.privateId]?.let { node = it }
                val treeIds = queryTreeIds(item.data!!.privateId)
                node?.data?.treeIds = treeIds
                // Directory nodes start collapsed and every other node starts expanded.
                node?.isExtended = !item.data!!.isTaskType(CourseTaskBean.TYPE_DIR) //进度列表默认需要展开
                if (curParentPos <= 0) {
                    node?.divideType = TYPE_DIVIDE_CENTER
                }
                node?.run {
                    layerLevel = 0
                    nodeList.add(this)
                }
                topCount++
            } else {
                // Child rows are not added to nodeList; they are attached to the sons of the node
                // whose key is their parentId. A child whose parent is missing from the map is
                // left out of the tree.
                val parentNode = mTaskNodeMap[item.data!!.parentId.toString()]
                val treeIds = queryTreeIds(item.data!!.privateId)
                item.data!!.treeIds = treeIds
                node = mTaskNodeMap[item.data!!.privateId]
                node?.isExtended = !item.data!!.isTaskType(CourseTaskBean.TYPE_DIR) //进度列表默认需要展开

                treeIds?.run {
                    // layerLevel equals the depth: a path of three ids (root, directory, task)
                    // gives level 2.
                    node?.layerLevel = this.size - 1
                }

                parentNode?.run {
                    sons?.add(node)
                }
            }
        }
        //末尾添加底部分割线
        ExtendedNode<CourseTaskBean?>(null, t.size).let {
            it.viewType = TYPE_COURSE_ITEM_DIVIDE
            it.isExtended = true
            it.divideType = TYPE_DIVIDE_BOTTOM
            nodeList.add(it)
        }
        return nodeList
    }

    /**
     * 按序号类型给任务标题添加序号：
     * 1、按课程序号区分，所有层级的任务统一计数
     * 2、按目录序号区分，每一级目录内单独计数
     */
    fun sortTaskByType(node: List<ExtendedNode<CourseTaskBean?>>?) {
        // Only divider rows are skipped. A node with sons is not numbered itself, but its sons
        // are; a directory with no sons gets no number.
        when(mNumType){
            SERIAL_NUMBER_COURSE -> {
                node?.forEach {
                    //过滤divideNode
                    if (TYPE_COURSE_ITEM_DIVIDE == it.viewType) {
                        return@forEach
                    }
                    if (it.hasSons()) {
                        sortTaskByType(it.sons)
                    } else {
                        if (!it.data!!.isTaskType(CourseTaskBean.TYPE_DIR)) {
                            // Example in course mode: task A, then directory D with tasks B and C,
                            // then task E gives 1. A, 2. B, 3. C, 4. E.
                            mTaskIndex++
                            it.data!!.title = "$mTaskIndex. ${it.data!!.title}"
                        }
                    }
                }
            }
            SERIAL_NUMBER_DIRECTORY -> {
                // catalogIndex is local to each call, so each recursion into a directory's sons
                // starts again at 1. The same example gives 1. A, 1. B, 2. C, 2. E.
                var catalogIndex = 0
                node?.forEach {
                    //过滤divideNode
                    if (TYPE_COURSE_ITEM_DIVIDE == it.viewType) {
                        return@forEach
                    }
                    if(it.hasSons()){
                        sortTaskByType(it.sons)
                    }else{
                        if (!it.data!!.isTaskType(CourseTaskBean.TYPE_DIR)) {
                            catalogIndex++
                            it.data!!.title = "$catalogIndex. ${it.data!!.title}"
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询指定id的所有父节点id，用于一级打开数据显示：
     */
    private fun queryTreeIds(childId: String): List<String>? {
        // Walks up from childId by parentId through mTaskNodeMap, collecting each privateId. It
        // stops when a lookup misses or a node's packageId is 0 or below. Example: task 30 under
        // directory 20 under parent 0 collects 30 and 20, misses on "0", and returns [20, 30].
        if (TextUtils.isEmpty(childId)) return null
        if (mTaskNodeMap.isNullOrEmpty()) return null
        val treeIds = arrayListOf<String>()
        var curId = childId
        var node: ExtendedNode<CourseTaskBean?>?
        do {
            //1.获取该节点下数据
            node = mTaskNodeMap[curId]
            //2.将该节点加入树形列表，并获取父类id用于下次循环
            node?.let {
                node.data?.let {
                    treeIds.add(it.privateId)
                    curId = node.data!!.parentId.toString()
                }
            }
        } while (node != null && node.data!!.packageId > 0)
        //颠倒顺序，根节点在前，方便后续遍历树形结构
        return treeIds.reversed()
    }

    /**
     * 将进度数据更新到任务节点上，并刷新回看的可观看次数
     */
    fun convertProgressToTree(isFirstTime: Boolean, bean: CourseTaskProgressBean?) {
        // Nothing happens when the map is empty or bean is null, and in that case
        // mCourseTaskProgress is not cleared either.
        if (mTaskNodeMap.isNotEmpty() && bean != null) {
            /**
             * 1.构建进度使用的数据记录
             */
            val progressMap = HashMap<String, CourseTaskProgressBean.ProgressBean>()

            /**
             * 有子记录的任务，按 任务id_子记录id 作为key
             */
            bean.taskProgress?.forEach { progress ->
                val progressRp = progress.rp
                // A task with no rp entries is keyed by its task id. Each rp entry becomes its own
                // ProgressBean keyed id_rpId, so it matches a record node only when the rp id
                // equals the record fileId in the node key.
                if (progressRp.isNullOrEmpty()) {
                    progressMap[progress.id.toString()] = progress
                } else {
                    progress.rp?.forEach {
                        CourseTaskProgressBean.ProgressBean(progress.id, it.lp, it.p, it.pr)
                            .run { progressMap[progress.id.toString() + "_" + it.id] = this }
                    }
                }
            }
            /**
             * 2.遍历本地map，通过key值，寻找是否存在进度
             */
            for (entry in mTaskNodeMap.entries) {
                val key = entry.key
                val value = entry.value
                val bean = progressMap[key]
                // Keys with no server progress are reset to 0 only on the first pass. Later
                // refreshes, which may cover only one parent's ids, leave them as they were.
                if (null == bean) {
                    if (isFirstTime) {
                        value.data!!.progress = 0
                    }
                } else {
                    //映射服务端返回的进度
                    value.data!!.lastWatchDuration = bean.lp
                    value.data!!.maxWatchDuration = bean.p
                    value.data!!.progress = bean.pr
                }
                //播放器关闭时回传的观看进度
                if (mPlayerCloseBean != null && TextUtils.equals(mPlayerCloseBean?.id, key)) {
                    var videoDuration = value.data!!.fileCommon?.duration ?: 0
                    // Files with a duration of 0 or below count as fully watched.
                    if(videoDuration <= 0) {
                        //没有时长的文件，进度直接记为100%
                        updateDirectoryProgress(value.data!!, maxProgress)//目录进度更新
                        value.data!!.progress = maxProgress
                        mPlayerCloseBean = null
                        continue
                    }
                    // Without progress params, mPlayerCloseBean is left in place and checked again
                    // at the next matching key or call.
                    if(mPlayerCloseBean?.progressParams == null)  continue

                    var lastProgress = 0
                    var progress = 0
                    mPlayerCloseBean?.let {
                        it.progressParams?.let { params ->
                            lastProgress = params.lastProgress
                            progress = params.progress
                            if(params.progress > videoDuration){//播放进度不超过视频时长
                                progress = videoDuration
                            }
                        }
                    }
                    //播放上报最后进度，最大观看进度
                    value.data!!.lastWatchDuration = lastProgress
                    value.data!!.maxWatchDuration = progress
                    //进度百分比向上取整
                    val newProgress = ceil(progress * 100.0 / videoDuration).toInt()
                    // The parents are updated before this task's progress is set, because
                    // updateDirectoryProgress reads the task's old progress to take it out of the
                    // parents' averages.
                    updateDirectoryProgress(value.data!!, newProgress)//目录进度更新
                    value.data!!.progress = newProgress

                    YXTLog.i(TAG, "Progress of server. ${JSON.toJSONString(bean)}")
                    YXTLog.i(TAG, "Watch time of web player. ${JSON.toJSONString(mPlayerCloseBean)}")
                    YXTLog.i(TAG, "Progress of web player. ${JSON.toJSONString(value.data)}")

                    mPlayerCloseBean = null
                }
            }
            /**
             * 3.回看可观看次数--刷新
             */
            //构建可观看次数使用的数据记录
            val watchLimitMap = hashMapOf<String, CourseTaskProgressBean.TaskWatchLimit>()
            // Watch limits are keyed the same way as the nodes: task id, or task id_record fileId.
            bean.taskWatchLimit?.forEach {
                if (it.records.isNullOrEmpty()) {
                    watchLimitMap[it.id.toString()] = it
                } else {
                    it.records?.forEach { record ->
                        CourseTaskProgressBean.TaskWatchLimit(it.id, record.fileId, record.availWatchTimes)
                            .run { watchLimitMap[it.id.toString() + "_" + record.fileId] = this }
                    }
                }
            }
            //遍历本地map，通过key值，寻找是否存在可观看次数
            for (entry in mTaskNodeMap.entries) {
                val key = entry.key
                val value = entry.value
                val bean = watchLimitMap[key]
                if (null != bean) {
                    // Only keys present in the reply are overwritten; all others keep their
                    // current count.
                    value.data!!.availWatchTimes = bean.availWatchTimes
                }
            }
            //任务进度遍历完后，清除进度数据
            this.mCourseTaskProgress = null
        }
    }

    /**
     * 播放器关闭后刷新任务进度：顶层任务查询全部进度，子任务只查询其父目录的进度
     */
    fun updateCourseTaskProgress(){
        // When a close report with progress is waiting, a top-level task (parentId 0 or below)
        // refreshes the whole package and a nested task refreshes only its parent's id. An id not
        // found in the map also takes the else branch and sends an empty id list.
        if(mPlayerCloseBean != null && mPlayerCloseBean!!.progressParams != null){
            val closeBean = mPlayerCloseBean?.id?.let { getCourseTaskById(it) }
            when (closeBean?.parentId?.let { it -> it <= 0 }) {
                true -> {
                    queryCourseTaskProgress(null)
                }
                else -> {
                    queryCourseTaskProgress(ArrayList<Int>().apply {
                        closeBean?.parentId?.let { id -> this.add(id) }
                    })
                }
            }
        }else{
            queryCourseTaskProgress(null)
        }
    }

    /**
     * 自定义锁定状态解析，第一个任务可学，其余锁定
     */
    fun convertLockToTree(watchSort: ArrayList<Int>?) {
        // The first id in watchSort gets lockState 1 and every later id gets 2. Ids missing from
        // the map are skipped, and only plain task-id keys can match.
        if (mEnableLocked && !watchSort.isNullOrEmpty()) {
            watchSort.let {
                watchSort.forEachIndexed { i, id ->
                    val node = mTaskNodeMap[id.toString()]
                    node?.data?.isShowLock = true
                    if (i <= 0) {
                        node?.data?.lockState = 1
                    } else {
                        node?.data?.lockState = 2
                    }
                }
            }
        }
    }

    /**
     * 自定义锁定增量更新
     */
    internal fun updateLockToTree() {
        // Tasks at 100 percent or more get lockState 0. Of the rest, the first in mWatchSort order
        // gets 1 and later ones get 2; for example, progress [100, 40, 0, 100] gives states 0, 1,
        // 2, 0.
        if (mWatchSort.isNullOrEmpty()) return
        var progress = 0
        var count = 0
        mWatchSort.forEach {
            val node = mTaskNodeMap[it.toString()]
            node?.data?.run { progress = this.progress }
            if (progress >= maxProgress) {
                node?.data?.run { lockState = 0 }
            } else {
                if (count <= 0) {
                    node?.data?.run { lockState = 1 }
                } else {
                    node?.data?.run { lockState = 2 }
                }
                count++
            }
        }
    }

    /**
     * 更新最近学习任务：
     * 1.将最近学习Bean转唯一id（形式与进度map一致）
     * 2.查找该Bean在数据中
     * 3.设置最近学习，并将数据绑定到Livedata，对应项自动刷新
     * 4.手动展开上级文件夹
     */
    fun updateRecentStudyToTree(bean: LastStudyBean?) {
        // The key mirrors the map keys: taskId, or taskId_recordFileId when a record fileId is
        // present.
        val id = if (TextUtils.isEmpty(bean?.recordFileId)) bean?.taskId.toString() else bean?.taskId.toString() + "_" + bean?.recordFileId
        val lastStudyNode = mTaskNodeMap[id]
        val treeIds = lastStudyNode?.data?.treeIds
        // Nothing changes when the task is missing from the map or has no tree path.
        if (treeIds.isNullOrEmpty()) return
        // Every node on the path from the root to the task, the task included, is flagged and
        // expanded so that the task is visible.
        treeIds.forEach {
            mTaskNodeMap[it]?.data?.isRecentStudy = true
            mTaskNodeMap[it]?.isExtended = true
        }
        mCourseTaskList.postValue(mCourseTaskList.value)
        if(lastStudyNode != null){
            mRecentStudyNode.postValue(lastStudyNode)
        }
    }

    /**
     * 通过树形结构传递，更新上级目录进度，上一级进度是其所有下属进度的平均值
     */
    private fun updateDirectoryProgress(data: CourseTaskBean, progress: Int) {
        // Each parent's progress is treated as the mean over taskNum children: the child's old
        // value is subtracted from the sum, the new one added, and the sum divided again and
        // rounded up. Example: a parent at 50 with taskNum 4, whose child goes from 20 to 60,
        // gives ceil((200 - 20 + 60) / 4) = 60. The parent's old and new values then serve as the
        // child values for the next level up.
        var currentTaskProgress: Int = data.progress ?: 0
        var newTaskProgress: Int = progress
        var parentId: String? = data.parentId.toString()
        YXTLog.i(TAG, "Update directory progress. current task progress: $progress")
        var node: ExtendedNode<CourseTaskBean?>?
        do {
            node = parentId?.let { mTaskNodeMap[it] }
            node?.data?.let {
                    //总子任务进度-已记录的子任务进度+新子任务进度，再除以当前级别的任务数量
                    val parentProgress = it.progress
                    val taskNum: Int = it.taskNum
                    it.progress = ceil((parentProgress * taskNum - currentTaskProgress + newTaskProgress) * 1f / taskNum).toInt()
                    currentTaskProgress = parentProgress
                    newTaskProgress = it.progress
                parentId = it.parentId.toString()
                YXTLog.i(TAG, "Update directory progress. fileId: ${it.fileId}, name: ${it.title}, progress: ${it.progress}")
            }
        } while (node != null && node.data!!.packageId > 0)
    }

    /**
     * Clears the flag on every mapped node, marks this node, publishes it, and saves it on the
     * server through LastStudyViewModel.
     */
    fun setRecentStudy(node: ExtendedNode<CourseTaskBean?>){
        //1.清除原有的最近学习
        mTaskNodeMap.values.forEach {
            it.data!!.isRecentStudy = false
        }
        //2.设置新增的最近学习
        node.data!!.isRecentStudy = true
        mIsSettingRecentStudy = true
        // Setting .value has to happen on the main thread.
        mRecentStudyNode.value = node

        // Plain tasks send an empty fileId; record nodes send their record's fileId.
        val fileId = if (node.data!!.records.isNullOrEmpty()) {
            ""
        } else {
            node.data!!.fileId.orEmpty()
        }
        LastStudyViewModel().setNewCourseRecentStudy(mPackageId, node.data!!.id, fileId)
    }



    /**
     * 收藏
     */
    fun addCollect(privateId: String?, fileId: String?, packageId: Int?): MutableLiveData<Boolean> {
        // Returns a new LiveData at once, and the coroutine passes it to runAddCollect along with
        // the ids.
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch { runAddCollect(fileId, packageId, this@CourseTaskViewModel ,privateId,liveData) }
        return liveData
    }

    //取消收藏
    fun uncollect(privateId: String?, favId: String?): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // Null ids become empty strings before the suspend overload is called.
        viewModelScope.launch { uncollect(favId.orEmpty(), privateId.orEmpty(), liveData) }
        return liveData
    }

    /**
     * 获取指定班级的未读消息数
     */
    fun getUnreadNumber(groupIds: List<Int>) {
        viewModelScope.launch { runGetUnreadNumber(groupIds, this@CourseTaskViewModel) }
    }

    /**
     * 任务播放操作；根据任务类型进行不同播放操作；
     */
    fun playTask(activity: FragmentActivity?, node : ExtendedNode<CourseTaskBean?>){
        val data = node.data!!
        // Types 2 and 3 are either playback records, which open in the player, or live classes
        // whose fileId must parse as an integer class id. Type 5 opens the textbook preview, type
        // 6 opens the homework page, and all other types go to the player.
        when (data.type) {
            2, 3 -> {
                if(data.recordType > 0){
                    //回看记录，走播放器流程
                    playCommonTask(activity,data)
                    // Progress and recent study are recorded only for students.
                    if(MainApplication.getApplication().isStudent){
                        setProgress(data.fileId,false)
                        setRecentStudy(node)
                    }
                    return
                }

                // A live task with an empty fileId does nothing.
                if(TextUtils.isEmpty(data.fileId)) return

                data.fileId?.run {
                    queryClassDetail(activity, this.toInt(),node)
                }
            }
            5 -> {
                playMicroLessonBook(activity,data)
                if(MainApplication.getApplication().isStudent){
                    setProgress(data.fileId,false)
                    setRecentStudy(node)
                }
            }
            6 -> {//作业-原生页面
                val intent = Intent(activity, NavgationActivity::class.java)
                intent.putExtra("NAV_ID", R.id.fragment_homework)
                intent.putExtra("url_homework", SingleUrlGetter.getHomeworkDetail(mGroupId, null, data.fileId))
                activity?.startActivity(intent)

                // Homework sets recent study only and sends no progress.
                if(MainApplication.getApplication().isStudent){
                    setRecentStudy(node)
                }
            }
            else -> {
                playCommonTask(activity,data)
                if(MainApplication.getApplication().isStudent){
                    setProgress(data.fileId,false)
                    setRecentStudy(node)
                }
            }
        }
        // The playback-record branch returns before this line, so there mPlayerCloseBean keeps its
        // value.
        mPlayerCloseBean = null
    }

    /**
     * 教材预览
     */
    private fun playMicroLessonBook(context: Context?,bean: CourseTaskBean){
        // The title is trimmed and URL-encoded as UTF-8 before it goes into the preview URL. If
        // encoding throws, the raw title is used.
        var title = bean?.title
        try {
            title = URLEncoder.encode(title?.trim(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val textBookUrl: String = SingleUrlGetter.minibookPreview(bean.fileId, title)

        val intent = Intent(context, NavgationActivity::class.java)
        intent.putExtra("NAV_ID", R.id.fragment_web)
        intent.putExtra("url", textBookUrl)
        context?.startActivity(intent)
    }

    /**
     * 播放任务，利用到播放器：
     */
    private fun playCommonTask(context: Context?,curBean: CourseTaskBean) {
        // Builds the playlist from the siblings of the tapped task (same parentId) returned by
        // queryTaskByLevel. It encodes the list as JSON, then URL-encodes it, posts it and starts
        // the player at the tapped task's index.
        val intent = Intent()
        var openIndex = 0
        val result = JSONArray()
        val playerList = arrayListOf<JSONObject>()
        //addTaskListToPlayer
        val taskList: MutableList<CourseTaskBean>? = queryTaskByLevel(curBean.parentId)
        val isStu: Boolean = MainApplication.getApplication().isStudent

        var item : JSONObject? = null
        taskList?.forEach { task ->
            //学生跳过未开始的任务
            if (task.startTime > System.currentTimeMillis() && isStu) {
                return@forEach
            }
            //普通学生排除类型4、5、6的任务
            val isInvite = task.isTaskType(4) || task.isTaskType(5) || task.isTaskType(6)
            if (MainApplication.getApplication().user.isNormalStudent() && isInvite) {
                return@forEach
            }

            //锁定模式下只放入当前任务
            val obj = if (mEnableLocked) {
                if(curBean.fileId == task.fileId) JSONObject() else null
            } else {
                JSONObject()
            }
            obj?.let {
                val cacheInfo = getCacheInfo(task.fileId)
                // A cached file is served from the local web server (type 7) only when the server
                // has started and aiStatus is not 2; every other case uses type 1.
                if (cacheInfo != null && mIsServerStarted) {
                    if (task.fileCommon?.aiStatus != 2) {
                        it.put("type", 7)
                        it.put("rootDir", LocalWebServer.getServerPath())
                        it.put("cacheFileDir", LocalWebServer.getServerPath() + cacheInfo.filePath)
                    } else {
                        it.put("type", 1)
                    }
                } else {
                    it.put("type", 1)
                }
                it.put("id", (task.privateId))
                it.put("title", task.title)
                it.put("fileId", task.fileId)
                it.put("fileType", task.fileCommon?.type)
                it.put("lastProgress", task.lastWatchDuration) //网页端独立的一个字段：播放位置记录
                it.put("progress", task.maxWatchDuration)
                it.put("packageId", task.packageId)
                // Player options, watch saving and permission flags are added only for students.
                if (isStu) {
                    it.put("opts", getPlayerOptions(task))
                    it.put("saveWatch", getSaveWatch(task))
                    it.put("playerOptions", getPlayerOption(task))
                }
                result.put(it)
                playerList.add(it)
                // Matching is by fileId, so if several siblings share that fileId, the last one
                // wins.
                if (curBean.fileId == task.fileId) item = it
            }
        }
        // openIndex stays 0 when the tapped task was filtered out.
        item?.let { openIndex = playerList.indexOf(it) }
        var data = ""
        try {
            data = URLEncoder.encode(result.toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        //post video array to player
        EventBus.getDefault().postSticky(PlayerListEvent(data))
        intent.putExtra("p403index", openIndex)
        intent.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(context, intent)
    }

    /**
     * 播放直播班课
     */
    fun enterLiveClass(activity: FragmentActivity?, liveinfo: ClassDetailBean?, node: ExtendedNode<CourseTaskBean?>) {
        // CheckClassUtil decides whether entry is allowed. A null liveinfo or instance leaves
        // result null, which shows the error dialog with a null message.
        var result: CheckClassUtil.CheckClassResult? = null
        liveinfo?.run {
            result = CheckClassUtil.getInstance()?.checkCanEnterByType(this)
        }
        val roleType = liveinfo?.timeTable?.roleType ?:0
        val taskId = liveinfo?.timeTable?.taskId?:0
        val taskGen = liveinfo?.timeTable?.taskGen?:0
        if (null != result && result!!.canEnter) { //可进教室的，打开教室进行操作
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
            // Without enterWeb, the native classroom opens with the assistant flag taken from
            // roleType; otherwise the fast live page opens with the task id.
            if (!result!!.enterWeb) {
                val params = EnterClassManager.ClassParams(
                    MainApplication.getApplication().userOrgId,
                    taskId,
                    liveinfo?.topic,
                    taskGen,
                    CheckClassUtil.getInstance()?.isAssistant(roleType) == true)
                EnterClassManager.getInstance().enterClass(activity, params)
            } else {
                activity?.let {
                    FastLiveActivity.toFastLiveActivity(it,MainApplication.getApplication().oem,taskId.toString(),MainApplication.getApplication().userOrgId.toString())
                }
            }

            if (MainApplication.getApplication().isStudent) {
                setProgress(node.data?.fileId, false)
                setRecentStudy(node)
            }
        }else{
            showErrorDialog(activity,result?.errorMsg)
        }
    }

    /**
     * 查询同一父级下可在播放器中播放的任务（已过期且不可回看的除外）
     */
    private fun queryTaskByLevel(parentId: Int): MutableList<CourseTaskBean>? {
        // Keeps only types 4, 7, 8, 9 and 10 under parentId, and drops a task whose endTime has
        // passed unless isPlayback is true. An endTime of 0 or below never expires, and map
        // insertion order becomes the playlist order.
        val tempTasks = mutableListOf<CourseTaskBean>()
        if (mTaskNodeMap.isEmpty()) return null

        for ((key, value) in mTaskNodeMap) {
            if (parentId == value.data?.parentId) {
                val isPlayerTask = value.data!!.isTaskType(4) || value.data!!.isTaskType(7)
                        || value.data!!.isTaskType(8) || value.data!!.isTaskType(9)
                        || value.data!!.isTaskType(10)
                val isAvailable = !(value.data!!.endTime > 0L
                        && value.data!!.endTime <= System.currentTimeMillis()
                        && !value.data!!.isPlayback())
                if (isPlayerTask && isAvailable) {
                    tempTasks.add(value.data!!)
                }
            }
        }
        return tempTasks
    }

    /**
     * 定时器循环刷新：
     */
    fun startAutoRefresh() {
        // Returns early when a refresh message is already queued, so repeated calls keep a single
        // 30 s cycle.
        val message = mTimerHandler?.hasMessages(WHAT_REFRESH_PAGE)
        if (message == true) return
        mTimerHandler?.sendEmptyMessageDelayed(
            WHAT_REFRESH_PAGE,
            DELAY_DURATION_REFRESH
        )
    }

    fun stopAutoRefresh() {
        // Removes every pending message, which ends the cycle, since each handled message
        // schedules the next one.
        mTimerHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 本地服务器服务启动
     */
    fun startServer() {
        // Starts only when the server is not running; the callbacks record the outcome in
        // mIsServerStarted.
        if(mLocalWebServer?.isRunning != true){
            mLocalWebServer?.startServer(MainApplication.getApplication(),object :LocalWebServer.onServerStartListener{
                override fun onStart() {
                    serverStartupSuccessed()
                }

                override fun onFailed() {
                    serverStartupFailed()
                }
            })
        }
    }

    fun stopServer(){
        mLocalWebServer?.stopServer()
    }

    fun serverStartupSuccessed() {
        mIsServerStarted = true
    }

    fun serverStartupFailed() {
        // A failed start also publishes false to mNeedStartServer.
        mNeedStartServer.value = false
        mIsServerStarted = false
    }

    /**
     * 获取指定文件的本地缓存记录
     */
    fun getCacheInfo(fileId: String?) : LocalCacheInfo?{
        // Returns the first record with an equal fileId, or null when no records are loaded or
        // none match.
        return mAllCacheInfoData?.firstOrNull { it.fileId == fileId }
    }

    fun getPackageEmptyTip(): String {
        // Teachers and assistants get one empty-list tip and students another.
        return if (MainApplication.getApplication().isTeacherOrAssistant || MainApplication.getApplication().isAssistant) {
            MainApplication.getApplication().applicationContext.getString(R.string.tips_no_tlm)
        } else {
            MainApplication.getApplication().applicationContext.getString(R.string.tips_stu_no_tlm)
        }
    }

    /**
     * 课程包标签：
     * 1.老师/助教不显示标签
     * 2.学生，没有学习时间，显示new标签
     * 3.学生，有更新时间，显示update标签
     */
    fun needRefresh(bean: CoursePackageBean): Boolean {
        // True when either the new or the update label would show.
        return showNewLabel(bean) || showUpdateLabel(bean)
    }

    fun showNewLabel(bean: CoursePackageBean): Boolean {
        // Students only: a lastLearnTime below 0 shows the new label.
        return !MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant && bean.lastLearnTime < 0
    }

    private fun showUpdateLabel(bean: CoursePackageBean): Boolean {
        // Students only: the update label needs lastLearnTime above 0 and later than
        // firstLearnTime.
        return !MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant && bean.lastLearnTime > 0 && bean.lastLearnTime - bean.firstLearnTime > 0
    }

    fun judgeIsNeedStartServer(list: List<ExtendedNode<CourseTaskBean?>>?, id: Int) {
        // Does nothing once mNeedStartServer is true. With no cache records, false is posted
        // first.
        if (mNeedStartServer.value == true) return

        if (mAllCacheInfoData.isNullOrEmpty()) {
            mNeedStartServer.postValue(false)
        }

        //缓存记录还未获取时，先获取缓存记录再判断
        if (mAllCacheInfoData == null || viewModelScope.launch { checkNeedStartServer(list, this@CourseTaskViewModel) } == null) {
            getAllCacheInfo(list, id)
        }

    }

    /**
     * Loads every cache record, stores it and runs judgeIsNeedStartServer again with the same
     * arguments. A null list is ignored, so mAllCacheInfoData stays null.
     */
    private fun getAllCacheInfo(nodeList: List<ExtendedNode<CourseTaskBean?>>?, id: Int) {
        LocalCacheUtil.getInstance().getAllCacheInfo(object : LocalCacheUtil.OnGetCacheInfoListener {
            override fun onGetCacheInfo(list: List<LocalCacheInfo>?) {
                list?.let {
                    mAllCacheInfoData = list
                    judgeIsNeedStartServer(nodeList, id)
                }
            }
        })
    }
    fun showErrorDialog(activity: FragmentActivity?, errorMsg: String?){
        // On a pad, the message also serves as the fragment tag, and a missing activity makes the
        // call return silently; phones use TeacherTipsDialog, which closes on an outside touch.
        if (MainApplication.getApplication().isPad) {
            val fm = activity?.supportFragmentManager ?: return
            TipsDialogFragment.newInstance(errorMsg).show(fm!!, errorMsg)
        } else {
            val dialog = TeacherTipsDialog(activity, R.style.customDialog, errorMsg)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * 课程统计数据转换：
     * 页码大于0时，在已有数据上追加
     */
    fun convertCourseStatistic(detailBean: CourseStatisticBean?){
        // Page 0 replaces the list; later pages start from the current list. A student already
        // present has watchProgress updated in place instead of getting a second row.
        val showList = arrayListOf<ProgressResponse>()
        val curPage = mCurPageNum.value ?: 0
        //加载更多的情况：
        if(curPage > 0 ){
            mCourseStatistic.value?.let { showList.addAll(it) }
        }
        //网络数据更新
        detailBean?.list?.forEach { student ->
            student?.let {
                val studentId = it.studentId
                val progress = it.progressRate
                var sameStudent = false
                for (item in showList) {
                    if (studentId == item.userId) {
                        sameStudent = true
                        item.watchProgress = progress
                        break
                    }
                }
                if (!sameStudent) {
                    // A new row is built from the student id, the class id and the progress rate,
                    // then given the student's name and avatar.
                    val response = ProgressResponse(studentId, mGroupId, 0, progress)
                    response.name = it.studentName
                    response.cover = it.avatarUrl
                    showList.add(response)
                }
            }
        }
        // Setting .value has to happen on the main thread.
        mCourseStatistic.value = showList
    }

    /**
     * 播放器中的操作
     */
    private fun getPlayerOptions(bean: CourseTaskBean): JSONArray? {
        // The collect entry is always present, with state 1 when favId is not empty. The download
        // entry is added only when canDownload or canCache holds. Each bean is serialized with
        // fastjson and parsed back into org.json.
        val beanList: MutableList<PlayerOptionBean> = ArrayList()
        val isCollected = !TextUtils.isEmpty(bean.fileCommon?.favId)
        beanList.add(
            PlayerOptionBean(
                WEB_METHOD_COLLECT,
                PlayerOptionBean.OptionBean(WEB_METHOD_COLLECT, bean.privateId, 0, if (isCollected) 1 else 0)
            )
        )
        if (bean.canDownload() || bean.canCache()) {
            beanList.add(
                PlayerOptionBean(
                    WEB_METHOD_DOWNLOAD,
                    PlayerOptionBean.OptionBean(WEB_METHOD_DOWNLOAD, bean.privateId, 0, 0)
                )
            )
        }
        val array = JSONArray()
        for (bean2 in beanList) {
            array.put(JSONObject(JSON.toJSONString(bean2)))
        }
        YXTLog.i(TAG, "Get player options. result: $array")
        return array
    }

    private fun getSaveWatch(bean: CourseTaskBean): JSONObject? {
        val obj = JSONObject()
        obj.put("fileId", bean.fileId)
        obj.put("packageId", bean.packageId)
        // Sends the fileId and packageId with a fixed sourceWay of 4.
        obj.put("sourceWay", 4)
        YXTLog.i(TAG, "Get save watch. result: $obj")
        return obj
    }

    private fun getPlayerOption(bean: CourseTaskBean): JSONObject? {
        val jsPlayerOptions = JSONObject()
        // Permission codes 1 and 2 turn on fast forward and speed change; a null permission list
        // sends 0 for both.
        jsPlayerOptions.put("fastForward", if (bean.permission?.contains(1) == true) 1 else 0)
        jsPlayerOptions.put("timesSpeed", if (bean.permission?.contains(2) == true) 1 else 0)
        YXTLog.i(TAG, "Get player option. result: $jsPlayerOptions")
        return jsPlayerOptions
    }

    /**
     * 本地map缓存查询
     */
    fun getCourseTaskById(id: String): CourseTaskBean? {
        // Takes a map key, so a record node needs the id_fileId form.
        return mTaskNodeMap?.get(id)?.data
    }

    fun clear() {
        // Empties the published list in place without posting, then drops all cached nodes, the
        // study order and any close report.
        mCourseTaskList.value?.clear()
        mTaskNodeMap.clear()
        mWatchSort.clear()
        mPlayerCloseBean = null
    }
    fun getCustomLearn(packageId: Int):Int {
        // Returns mCustomLearn's current value without waiting for the launched query, or
        // SERIAL_NUMBER_NO when it is unset.
        viewModelScope.launch {
            runGetCustomLearn(packageId,this@CourseTaskViewModel)
        }
        return mCustomLearn.value ?: SERIAL_NUMBER_NO
    }

    /**
     * 递归删除不需要学习的任务
     */
    fun deleteNoNeedStudy(data:MutableList<ExtendedNode<CourseTaskBean?>> ):MutableList<ExtendedNode<CourseTaskBean?>>{
        val it = data.iterator()

        // Removes leaf nodes whose needStudy is false. A node with sons stays and gets a filtered
        // copy of its sons, even when every son is removed. Divider rows have null data and are
        // kept.
        while(it.hasNext()){
            val node  = it.next()
            node.data?.run {
                if(node.sons?.isNotEmpty() == true){
                    node.sons = ArrayList(deleteNoNeedStudy(node.sons!!))
                }else{
                    if(!node.data!!.needStudy){
                        it.remove()
                    }
                }
            }
        }
        return data
    }

    /**
     * 1.过滤数据源中所有的不参与学习的数据
     * 2.如果过滤后节点列表中相邻的2个都是divider，删掉后一个
     * 3.最后一个节点修改成bottom分割样式
     * 4.如果只剩一个divider，清空列表
     */
    fun convertNoNeedStudyTree(data:MutableList<ExtendedNode<CourseTaskBean?>>): List<ExtendedNode<CourseTaskBean?>>{
        val result = deleteNoNeedStudy(data)
        var last:ExtendedNode<CourseTaskBean?>? = null
        var lastDivide = false
        var curDivide: Boolean
        val iterator = result.iterator()
        // Example: rows [divider, divider, task, divider] become [divider, task, divider].
        while(iterator.hasNext()){
            val temp = iterator.next()
            curDivide = temp.data == null

            if(curDivide){
                if(last?.data == null && lastDivide){
                    iterator.remove()
                }else{
                    lastDivide = true
                }
            }else{
                lastDivide = false
            }
            last = temp
        }

        // A list left with only one divider is emptied.
        if(result.size == 1 && result?.get(0)?.data == null){
            result.clear()
        }
        if(result.isNotEmpty()){
            // The last row gets the bottom style, whether it is a divider or a task row.
            result[result.size -1].divideType = TYPE_DIVIDE_BOTTOM

        }
        YXTLog.i(TAG, "convert no need study tree success.")
        return result
    }

    /**
     * 判断条件：
     * 1.非老师/助教
     * 2.sp中sp_hide_mastered开启
     * 3.自定义学习次序
     * @return  false隐藏|true显示
     */
    fun isShowMasteredStudy(): Boolean {
        //老师不用处理
        if(MainApplication.getApplication().isTeacherOrAssistant) return false
        if(!SpUtil.getBoolenBriretix("sp_hide_mastered",true)) return false
        // A custom learning order of exactly 1 is required.
        if((mCustomLearn?.value ?: 0) != 1)return false
        return true
    }

    /**
     * 任务列表为空或没有学习任务，且满足isShowMasteredStudy时，显示全部掌握状态
     */
    fun isShowAllMastered():Boolean{
        if(MainApplication.getApplication().isTeacherOrAssistant)return false
        // Shows the all-mastered state when the list is empty or holds no study task and
        // isShowMasteredStudy holds. The result is written to mShowAllMastered on the main thread
        // and returned.
        val temp = if(mCourseTaskList.value?.isNotEmpty() == true) checkIsHaveStudyTask(mCourseTaskList.value!!) else false
        mShowAllMastered.value = (mCourseTaskList.value.isNullOrEmpty() || !temp)  && isShowMasteredStudy()
        return mShowAllMastered.value == true
    }

    fun checkIsHaveStudyTask(courseTaskList: MutableList<ExtendedNode<CourseTaskBean?>>): Boolean {
        for (node in courseTaskList) {
            // A node counts when it has data whose type is not 1. Divider rows with null data do
            // not count, but their sons are still searched.
            if (node.data?.isTaskType(1) == false) {
                return true
            }
            if (!node.sons.isNullOrEmpty() && checkIsHaveStudyTask(node.sons)) return true
        }
        return false
    }

    private inner class TimerHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            // Each message queries whole-package progress when both ids are set, then schedules
            // the next message, so the cycle continues until stopAutoRefresh removes it.
            if (mGroupId > 0 && mPackageId> 0) {
                queryCourseTaskProgress(null)
            }
            mTimerHandler?.sendEmptyMessageDelayed(WHAT_REFRESH_PAGE,DELAY_DURATION_REFRESH)

            YXTLog.i(TAG,"Refresh the page periodically.")

        }
    }
}
