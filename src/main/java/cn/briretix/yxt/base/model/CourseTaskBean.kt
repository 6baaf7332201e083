/*
 * Holds one course task as a serializable model, built either from a QueryCourseTaskResponse or
 * directly with named arguments, together with its list of recorded playbacks. Record selection
 * runs through shared state: updateSelectedRecordByFileId sets selectedRecordIndex,
 * getSelectedRecord clamps that index into the list, and applySelectedRecord copies the chosen
 * record's file, permission, type, watch limit and progress into this instance. getRecordPlayBean
 * builds a separate bean for one record and leaves this one unchanged. The download, cache and
 * share checks combine the task type with the login role and organization switches; canDownload
 * and canCache log only when they return false. The expiry checks compare endTime and the valid
 * times with the current clock.
 */
package cn.briretix.yxt.base.model

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.util.FileCommonUtil
import cn.briretix.yxt.http.api.response.QueryCourseTaskResponse
import cn.briretix.yxt.http.model.course.CourseTaskProgressBean
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog

import java.io.Serializable

/**
 * Every field is mutable and has a default, so callers can set only the fields they need. Several
 * defaults are -1 (parentId, validTime, progress, recordIndex, availWatchTimes). permission is an
 * array of PERMISSION_* codes that is tested with contains, not with bit masks.
 */
class CourseTaskBean(
    var id: Int = 0,
    var title: String? = "",
    var fileId: String? = "",
    var teacherId: Int = 0,
    var orgId: Int = 0,
    var packageId: Int = 0,
    var parentId: Int = -1,
    var permission: Array<Int>? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var type: Int = 0,
    var validTime: Long = -1,
    var fileCommon: QueryCourseTaskResponse.CourseResourceBean? = null,
    var records: List<QueryCourseTaskResponse.RecordBean>? = null,
    var taskNum: Int = 0,
    var taskDuration: Int = 0,
    var needStudy: Boolean = true,
    var studyCount: Int = 0,
    var isViewForbidden: Boolean = false,    //是否禁止非学生查看
    var encryptStatus: Int = 0, //加密状态
    var privateId: String = "",

    //分类页面需要的字段
    var isRecentStudy: Boolean = false,
    var progress: Int = -1,
    var lastWatchDuration: Int = 0,
    //已经看过视频的最大位置，总页数
    var maxWatchDuration: Int = 0,
    var isShowLock: Boolean = false,   //是否加锁
    var lockState: Int = 0,
    var treeIds: List<String>? = null,   //录播id路径
    var typeMark: String? = "",          //班级或课程

    var recordType: Int = 0,           //多次观看回放类型
    var recordIndex: Int = -1,          //多次回放标识；

    //多次回放可以播放的次数，-1不需要考虑次数，大于0还可以播放的次数，等于0时不可播放回放
    var availWatchTimes: Int = -1,

    var selectedRecordIndex: Int = 0,    //当前选择的录播下标
    var liveClassFileId: String? = "", //记录当前的fileId（多录播使用来获取对应的fileId）

    var recordProgressMap: Map<String, CourseTaskProgressBean.RecordProgressBean>? = null,
    var recordWatchLimitMap: Map<String, Int>? = null
) : Serializable {

    /**
     * TYPE_AI has the same value as TYPE_LIVECLASS, so a when branch cannot tell the two apart.
     */
    companion object {
        const val TYPE_DIR = 1                  //目录
        const val TYPE_LIVECLASS = 2            //直播教室
        const val TYPE_AI = TYPE_LIVECLASS
        const val TYPE_LIVE = 3                 //直播
        const val TYPE_MICRO_LESSON = 4         //微课
        const val TYPE_MICRO_LESSON_BOOK = 5    //图文
        const val TYPE_HOMEWORK = 6             //作业
        const val TYPE_HISTORY_CLASS = 7        //直播教室回放
        const val TYPE_VIDEO = 8                //视频
        const val TYPE_AUDIO = 9                //音频
        const val TYPE_DOCUMENT = 10                //文档

        const val WATCH_COMPLETED = 0           //看完了
        const val WATCH_UNCOMPLETED = 1         //未看完
        const val WATCH_REJECTED = 2            //不可播放

        /**
         * These values are powers of two, but this class only checks whether PERMISSION_DOWNLOAD
         * is present in the permission array.
         */
        const val PERMISSION_DOWNLOAD = 4       //下载权限
        const val PERMISSION_FAST_FORWARD = 1   //快进权限
        const val PERMISSION_SPEED = 2          //倍速
        const val PERMISSION_TEMP_WATCH = 8     //不需要模拟学生就可以临时播放
    }

    /**
     * The simple class name serves as the log tag in the can* checks.
     */
    private val TAG = CourseTaskBean::class.simpleName

    /**
     * Most fields are copied one to one. validTime is converted by FileCommonUtil.toTaskValidTime,
     * and encryptStatus is read from the nested fileCommon, falling back to 0 when that is null.
     * The category-page and record fields keep their defaults.
     */
    constructor(resp: QueryCourseTaskResponse) : this(
        id = resp.id,
        title = resp.title,
        fileId = resp.fileId,
        teacherId = resp.teacherId,
        orgId = resp.orgId,
        packageId = resp.packageId,
        parentId = resp.parentId,
        permission = resp.permission,
        startTime = resp.startTime,
        endTime = resp.endTime,
        type = resp.type,
        validTime = FileCommonUtil.toTaskValidTime(resp.validTime),
        fileCommon = resp.fileCommon,
        records = resp.records,
        taskNum = resp.taskNum,
        taskDuration = resp.taskDuration,
        needStudy = resp.needStudy,
        studyCount = resp.studyCount,
        isViewForbidden = resp.isViewForbidden,
        encryptStatus = resp.fileCommon?.encryptStatus ?: 0
    )

    /**
     * This method reads the type argument, not the field. The aiStatus check runs first and
     * overrides every type. A null context gives null, and a type that matches no branch returns
     * the empty string the result starts with.
     */
    fun getFileType(context: Context?, type: Int): String? {
        // aiStatus 为 2 时按 AI 微课显示
        if (fileCommon != null && 2 == fileCommon!!.aiStatus) {
            return context?.getString(R.string.ai_wk)
        }

        var resId: String? = ""
        when (type) {
            TYPE_VIDEO -> //视频
                resId = context?.getString(R.string.video)

            TYPE_AUDIO -> //音频
                resId = context?.getString(R.string.audio)

            TYPE_DIR -> //目录
                resId = context?.getString(R.string.catalog)

            TYPE_LIVECLASS -> //直播教室
                resId = context?.getString(R.string.live_classroom)

            TYPE_LIVE -> //直播
                resId = context?.getString(R.string.file_live)

            TYPE_MICRO_LESSON -> //微课
                resId = context?.getString(R.string.file_wk)

            TYPE_MICRO_LESSON_BOOK -> //微课书
                resId = context?.getString(R.string.file_wk_minibook)

            TYPE_HOMEWORK -> //作业
                resId = context?.getString(R.string.nb_zy_teacher)

            TYPE_HISTORY_CLASS -> //直播教室回放
                resId = context?.getString(R.string.history_module_name)

            TYPE_DOCUMENT -> {
                resId = context?.getString(R.string.file_class_file)
            }
        }

        return resId
    }

    /**
     * Only TYPE_HISTORY_CLASS also matches on recordType. For example, a task with type 2 and
     * recordType 7 counts as a history class here but is not treated as live classroom by
     * recordType.
     */
    fun isTaskType(taskType: Int) : Boolean {
        return if (TYPE_HISTORY_CLASS == taskType) {
            //判断是直播教室回放的类型
            type == taskType || recordType == taskType
        } else {
            type == taskType
        }
    }

    fun isPlayback(): Boolean {
        // The literal 7 is the same value as TYPE_HISTORY_CLASS.
        return 7 == recordType
    }

    /**
     * 录制类直播课是否已停课
     */
    fun hasEndedPlayback(): Boolean {
        // The endTime > 0 check keeps an unset end time of 0 from counting as already ended.
        return (type == TYPE_LIVECLASS || type == TYPE_LIVE)
            && !records.isNullOrEmpty()
            && endTime > 0
            && endTime < System.currentTimeMillis()
    }

    /**
     * 已停课且存在多个录播
     */
    fun hasMultiplePlayback(): Boolean = hasEndedPlayback() && (records?.size ?: 0) > 1

    fun getSelectedRecord(): QueryCourseTaskResponse.RecordBean? {
        val recordList = records ?: return null
        if (recordList.isEmpty()) return null
        // coerceIn keeps the stored index in range without changing it. For example, index 5 with
        // 3 records reads record 2, and index -1 reads record 0.
        val index = selectedRecordIndex.coerceIn(0, recordList.size - 1)
        return recordList[index]
    }

    /**
     * This changes this instance in place. availWatchTimes, lastWatchDuration and maxWatchDuration
     * change only when the maps have an entry for the record's fileId; otherwise they keep their
     * previous values. The progress field is not touched here.
     */
    fun applySelectedRecord() {
        val record = getSelectedRecord() ?: return
        fileId = record.fileId
        fileCommon = record.fileCommon
        permission = record.permission
        recordType = record.type
        recordIndex = selectedRecordIndex
        recordWatchLimitMap?.get(record.fileId)?.let { availWatchTimes = it }
        recordProgressMap?.get(record.fileId)?.let { progress ->
            lastWatchDuration = progress.lp
            maxWatchDuration = progress.p
        }
    }

    /**
     * 获取单个录播对应的播放页标题。
     */
    fun getRecordPlayerTitle(context: Context, recordIndex: Int): String {
        val courseTitle = title?.trim() ?: ""
        // When there is one or no ended playback, the title is returned trimmed, with a null title
        // becoming the empty string.
        if (!hasMultiplePlayback()) return courseTitle
        // The index is zero-based, so record 0 is shown as number 1 in the title.
        return context.getString(R.string.course_playback_player_title, courseTitle, recordIndex + 1)
    }

    fun getRecordPlayBean(context: Context, recordIndex: Int): CourseTaskBean {
        // When records is null or the index is out of range, this same instance is returned, not a
        // copy.
        val record = records?.getOrNull(recordIndex) ?: return this
        // privateId joins the task id and the record's fileId, so id 12 with fileId "a" gives
        // "12_a". lastWatchDuration and maxWatchDuration start at 0 and availWatchTimes at -1
        // unless the maps below supply values.
        val pageBean = CourseTaskBean(
            id = id,
            title = getRecordPlayerTitle(context, recordIndex),
            fileId = record.fileId,
            teacherId = teacherId,
            orgId = orgId,
            packageId = packageId,
            parentId = parentId,
            permission = record.permission,
            startTime = startTime,
            endTime = endTime,
            type = type,
            validTime = validTime,
            fileCommon = record.fileCommon,
            records = records,
            taskNum = taskNum,
            taskDuration = taskDuration,
            needStudy = needStudy,
            studyCount = studyCount,
            isViewForbidden = isViewForbidden,
            encryptStatus = encryptStatus,
            privateId = "${id}_${record.fileId}",
            isRecentStudy = isRecentStudy,
            progress = progress,
            isShowLock = isShowLock,
            lockState = lockState,
            treeIds = treeIds,
            typeMark = typeMark,
            recordType = record.type,
            recordIndex = recordIndex,
            selectedRecordIndex = recordIndex,
            liveClassFileId = liveClassFileId,
            recordProgressMap = recordProgressMap,
            recordWatchLimitMap = recordWatchLimitMap
        )
        // Unlike applySelectedRecord, this also replaces progress with the record's own pr value.
        recordProgressMap?.get(record.fileId)?.let { progress ->
            pageBean.lastWatchDuration = progress.lp
            pageBean.maxWatchDuration = progress.p
            pageBean.progress = progress.pr
        }
        recordWatchLimitMap?.get(record.fileId)?.let { pageBean.availWatchTimes = it }
        return pageBean
    }

    /**
     * 获取全部录播的总时长。
     */
    fun getTotalPlaybackDuration(): Int {
        // Records with no fileCommon add 0, and a null list gives 0.
        return records?.sumOf { it.fileCommon?.duration ?: 0 } ?: 0
    }

    /**
     * 获取各录播可观看次数的最大值，存在-1时返回-1
     */
    fun getMaxPlaybackWatchTimes(): Int {
        val limits = recordWatchLimitMap?.values
        // When there is no per-record map, the task-level availWatchTimes is returned unchanged.
        if(limits.isNullOrEmpty()) return availWatchTimes
        // The maximum starts at 0, so other negative limits are ignored. For example, {2, 5} gives
        // 5, and {2, -1} returns -1 as soon as -1 is reached.
        var max = 0
        for (limit in limits) {
            if (limit == -1) return -1
            if (limit > max) max = limit
        }
        return max
    }

    fun updateSelectedRecordByFileId(recordFileId: String?) {
        // If several records share the fileId, the last match wins. If none match,
        // selectedRecordIndex is left unchanged.
        if (recordFileId.isNullOrEmpty() || records.isNullOrEmpty()) return
        records?.forEachIndexed { index, record ->
            if (recordFileId == record.fileId) {
                selectedRecordIndex = index
            }
        }
    }

    val isLocked: Boolean
        get() = isShowLock

    fun isStarted(): Boolean {
        // With the default startTime of 0, this is always true.
        return System.currentTimeMillis() >= startTime
    }

    /**
     * Both roles need a document or audio type, the download code in permission and encryptStatus
     * 0; they differ only in which organization switch is read. A null permission array gives
     * false.
     */
    fun canDownload(): Boolean {
        // 判断是否为 文档 或者 音频
        val isDocOrAudio = isTaskType(TYPE_DOCUMENT) || isTaskType(TYPE_AUDIO)

        // 判断下载权限: 学生权限与其它
        val canDownloadResult = if (LoginRespUtil.isStudent()) {
            OrgSettingUtil.getInstance().enableStudentDownload() && isDocOrAudio &&
                    permission?.contains(PERMISSION_DOWNLOAD) == true &&  0 == this.encryptStatus
        } else {
            OrgSettingUtil.getInstance().enableTeacherDownload() && isDocOrAudio &&
                    permission?.contains(PERMISSION_DOWNLOAD) == true &&  0 == this.encryptStatus
        }

        if(!canDownloadResult){ //为false才打印
            YXTLog.i(TAG, "Can download. title: $title, isStudent: ${LoginRespUtil.isStudent()}, canDownload: $canDownloadResult")
        }

        return canDownloadResult
    }

    /**
     * Only students may cache. Normal students cannot cache history-class or video tasks. Other
     * students, including those whose user is null, also cannot cache micro lessons. The
     * organization must allow local caching, and the file must be unencrypted.
     */
    fun canCache(): Boolean {
        // 只允许学生端本地缓存 且机构设置允许学生端本地缓存
        val canCacheResult = LoginRespUtil.isStudent() && (if (LoginRespUtil.getUser()?.isNormalStudent() == true) {
            !isTaskType(TYPE_HISTORY_CLASS) && !isTaskType(TYPE_VIDEO)
        } else {
            (!isTaskType(TYPE_HISTORY_CLASS) && !isTaskType(TYPE_VIDEO)) && !isTaskType(TYPE_MICRO_LESSON)
        }) && OrgSettingUtil.getInstance().enableLocalCache() &&  0 == this.encryptStatus

        if(!canCacheResult) { //为false才打印
            YXTLog.i(TAG, "Can cache. title: $title, isStudent: ${LoginRespUtil.isStudent()}, canCache: $canCacheResult")
        }

        return canCacheResult
    }

    /**
     * This requires a non-student role, the organization share switch and one of four types.
     * Unlike the other checks, it logs on every call.
     */
    fun canShare(): Boolean {
        // 播放 视频，直播教室回放，微课，图文 并且有 分享机构是否允许老师或者助教转发课程到班级圈 并且角色不是学生
        val canShareResult = !LoginRespUtil.isStudent() && OrgSettingUtil.getInstance().enableTeacherOrAssistantShareCourse() &&
                (isTaskType(TYPE_HISTORY_CLASS) || isTaskType(TYPE_VIDEO) || isTaskType(TYPE_MICRO_LESSON) || isTaskType(TYPE_MICRO_LESSON_BOOK)
                )

        YXTLog.i(TAG, "Can share. isStudent: ${LoginRespUtil.isStudent()},canShare: $canShareResult")

        return canShareResult
    }

    fun isTaskExpired(): Boolean {
        return FileCommonUtil.isValidTimeExpired(validTime)
    }

    fun isRecordExpired(): Boolean {
        // The selected record's validTime is used first, then the first record's, then -1 when
        // there are no records.
        val validTime = getSelectedRecord()?.validTime
            ?: records?.firstOrNull()?.validTime
            ?: -1L
        return FileCommonUtil.isValidTimeExpired(validTime)
    }

    fun isExpiredForDownload(): Boolean {
        // For live and live-classroom tasks without a recording, passing endTime means expired. A
        // history-class recording is expired when either the task or the record validity has run
        // out. Homework never expires here. Other types expire only for students after a nonzero
        // endTime.
        return when (type) {
            TYPE_LIVECLASS, TYPE_LIVE -> {
                //非回放且已结束
                if (recordType <= 0 && endTime > 0 && endTime < System.currentTimeMillis()) return true
                //回放任务或录播过期
                TYPE_HISTORY_CLASS == recordType && (isTaskExpired() || isRecordExpired())
            }
            TYPE_HOMEWORK -> false //作业
            else -> {
                //学生，非作业
                LoginRespUtil.isStudent() && type != TYPE_HOMEWORK && endTime > 0 && endTime < System.currentTimeMillis()
            }
        }
    }

    /**
     * Unlike getFileType, this switches on the type field. Live and live-classroom tasks with
     * recordType above 0 use the video icon. Directories and unknown types get null.
     */
    fun getDrawableFromType(context: Context): Drawable? {
        val result: Drawable?
        when (type) {
            TYPE_VIDEO //视频
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_video)

            TYPE_AUDIO //音频
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_audio)

            TYPE_DIR //目录
                -> result = null

            TYPE_AI, TYPE_LIVECLASS -> result = if (recordType > 0) {
                AppCompatResources.getDrawable(context, R.drawable.course_type_video)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.course_type_class)
            }

            TYPE_LIVE //直播
                -> result = if (recordType > 0) {
                AppCompatResources.getDrawable(context, R.drawable.course_type_video)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.course_type_class)
            }

            TYPE_MICRO_LESSON //微课
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_video)

            TYPE_MICRO_LESSON_BOOK //微课书
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_document)

            TYPE_HOMEWORK //作业
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_homework)

            TYPE_HISTORY_CLASS //直播教室回放
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_video)

            TYPE_DOCUMENT //文档
                -> result = AppCompatResources.getDrawable(context, R.drawable.course_type_document)
            else -> result = null
        }
        return result
    }
}
