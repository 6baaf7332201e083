/*
 * Describes one course task item and answers display, permission and expiry questions about it. It
 * is filled either from the primary constructor's defaults or from a QueryCourseTaskResponse
 * through the secondary constructor. Type checks go through isTaskType, which lets a playback
 * recordType stand in for the history-class type. canDownload, canCache and canShare combine that
 * check with the student or teacher role from MainApplication and with organisation switches from
 * OrgSettingUtil. Time checks compare startTime, endTime and validTime with
 * System.currentTimeMillis(), so their answers change as time passes.
 */
package com.briretix.student.lib.course.model

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.QueryCourseTaskResponse
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

import java.io.Serializable

/**
 * permission is read as a list of values looked up with contains, not as a bitmask. validTime -1
 * and endTime 0 both mean no limit in the expiry checks.
 */
class CourseTaskBean (var id: Int = 0,
                      var title: String? = "",
                      var fileId: String? = "",
                      var teacherId: Int = 0,
                      var orgId: Int = 0,
                      var packageId: Int = 0,
                      var parentId: Int = -1,
                      var permission: Array<Int?>? = null,
                      var startTime: Long = 0,
                      var endTime: Long = 0,
                      var type: Int = 0,
                      var validTime: Long = -1,
                      var fileCommon: QueryCourseTaskResponse.CourseResourceBean? = null,
                      var records: List<QueryCourseTaskResponse.RecordBean>? = null,
                      var taskNum: Int = 0,
                      var taskDuration: Int = 0,
                      var needStudy: Boolean = true,//第一次打开作业或作业附件时是否需要学习
                      var studyCount: Int = 0,//应用子项学习次数-作业或作业附件学习次数
                      var privateId: String = "",
                      var isRecentStudy: Boolean = false, //是否最近学习的课程
                      var progress: Int = -1, //课程进度百分比, -1 表示课程无进度 ; 0 - 100 代表对应百分比
                      var lastWatchDuration: Int = 0, //最后播放时间
                      var maxWatchDuration: Int = 0, //PC播放到的最大时间
                      var isShowLock: Boolean = false, //是否显示锁
                      var lockState: Int = 0,
                      var treeIds: List<String>? = null,
                      var typeMark: String? = "",
                      var recordType: Int = 0,// 不为 0 时表示下载的是 回放的课
                      var recordIndex: Int = -1, //  课程回放的第几节课
                      var availWatchTimes: Int = -1  // 课程的剩余播放次数
) : Serializable{

    private val TAG = CourseTaskBean::class.simpleName

    // Type codes are compared with both type and recordType. The WATCH_ codes are not read
    // anywhere in this class.
    companion object{

        const val TYPE_DIR = 1 //目录

        const val TYPE_LIVECLASS = 2//直播课堂

        const val TYPE_LIVE = 3//直播

        const val TYPE_MICRO_LESSON = 4//微课

        const val TYPE_MICRO_LESSON_BOOK = 5//微课小册

        const val TYPE_HOMEWORK = 6//作业

        const val TYPE_HISTORY_CLASS = 7//历史课程

        const val TYPE_VIDEO = 8//视频

        const val TYPE_AUDIO = 9//音频

        const val TYPE_DOCUMENT = 10//文档

        const val TYPE_AI = 2 // AI 课堂题型

        /**
         * The permission values are powers of two, but canDownload only checks that
         * PERMISSION_DOWNLOAD appears as one element of the permission array.
         */
        const val PERMISSION_FAST_FORWARD = 1

        const val PERMISSION_SPEED = 2

        const val PERMISSION_DOWNLOAD = 4

        const val PERMISSION_TEMP_WATCH = 8

        const val WATCH_COMPLETED = 0  //可以看完一次

        const val WATCH_UNCOMPLETED = 1 //不能看完一次，但可以

        const val WATCH_REJECTED = 2  //不能看
    }


    // Arguments are positional, so they must stay in the primary constructor's parameter order.
    // Only the first eighteen fields are copied; privateId and every later field keep their
    // defaults.
    constructor(resp: QueryCourseTaskResponse) : this(resp.id,
            resp.title,
            resp.fileId,
            resp.teacherId,
            resp.orgId,
            resp.packageId,
            resp.parentId,
            resp.permission,
            resp.startTime,
            resp.endTime,
            resp.type,
            resp.validTime,
            resp.fileCommon,
            resp.records,
            resp.taskNum,
            resp.taskDuration,
            resp.needStudy,
            resp.studyCount)


    /**
     * 获取文件类型
     */
    fun getFileType(context: Context?, type: Int): String? {
        // An AI item, meaning fileCommon.aiStatus equals 2, gets the AI label whatever type is
        // passed in.
        if (fileCommon != null && 2 == fileCommon?.aiStatus) {
            return context?.getString(R.string.ai_wk)
        }
        // The label is chosen from the type argument, not from this.type. A null context gives
        // null, and an unknown code gives an empty string.
        return when (type) {
            TYPE_DIR -> context?.getString(R.string.catalog)
            TYPE_LIVECLASS -> context?.getString(R.string.live_classroom)
            TYPE_LIVE -> context?.getString(R.string.file_live)
            TYPE_MICRO_LESSON -> context?.getString(R.string.file_wk)
            TYPE_MICRO_LESSON_BOOK -> context?.getString(R.string.file_wk_minibook)
            TYPE_HOMEWORK -> context?.getString(R.string.nb_zy_teacher)
            TYPE_HISTORY_CLASS -> context?.getString(R.string.history_module_name)
            TYPE_VIDEO -> context?.getString(R.string.video)
            TYPE_AUDIO -> context?.getString(R.string.audio)
            TYPE_DOCUMENT -> context?.getString(R.string.file_class_file)
            else -> ""
        }
    }

    /**
     * return true if specified type is current type
     */
    fun isTaskType(taskType: Int): Boolean {
        // For the history-class code, a live item with recordType 7 also matches. For example,
        // type 3 with recordType 7 answers true for both isTaskType(3) and isTaskType(7).
        if (TYPE_HISTORY_CLASS == taskType) {
            return type == taskType || recordType == taskType
        }
        return type == taskType
    }

    /**
     * return true 直播回看课程
     */
    fun isPlayback(): Boolean {
        // Only recordType equal to the history-class code counts here. getDrawableFromType, by
        // contrast, treats any recordType above 0 as video.
        return TYPE_HISTORY_CLASS == recordType
    }

    /**
     * return true if need to show lock
     */
    fun isLocked(): Boolean {
        return isShowLock
    }

    /**
     * return true if course is started
     */
    fun isStarted(): Boolean {
        // With the default startTime of 0, the item always counts as started.
        return System.currentTimeMillis() >= startTime
    }

    /**
     * return true if course is downloadable
     */
    fun canDownload(): Boolean {
        val isStudent = MainApplication.getApplication().isStudent()
        // Both branches need a document type and PERMISSION_DOWNLOAD in permission. Only the
        // organisation switch differs by role. A null permission array yields false.
        val canDownload = if (isStudent) {
            OrgSettingUtil.getInstance().enableStudentDownload() && isTaskType(TYPE_DOCUMENT) &&
                    (permission?.contains(PERMISSION_DOWNLOAD) == true)
        } else {
            OrgSettingUtil.getInstance().enableTeacherDownload() && isTaskType(TYPE_DOCUMENT) &&
                    (permission?.contains(PERMISSION_DOWNLOAD) == true)
        }
        YXTLog.i(TAG, "Can download. isStudent: ${MainApplication.getApplication().isStudent()}," +
                "canDownload: $canDownload")
        return canDownload
    }

    /**
     * return true if cour can be cached to local
     */
    fun canCache(): Boolean {
        val isStudent = MainApplication.getApplication().isStudent()
        val canCache = if (isStudent) {
            // Normal students may cache history-class and video items. Other students may also
            // cache micro lessons. Non-students never may, whatever the organisation setting.
            val hasCacheType = if (MainApplication.getApplication().user.isNormalStudent) {
                isTaskType(TYPE_HISTORY_CLASS) || isTaskType(TYPE_VIDEO)
            } else {
                isTaskType(TYPE_HISTORY_CLASS) || isTaskType(TYPE_VIDEO) || isTaskType(TYPE_MICRO_LESSON)
            }
            OrgSettingUtil.getInstance().enableLocalCache() && hasCacheType
        } else {
            false
        }
        YXTLog.i(TAG, "Can cache. isStudent: ${MainApplication.getApplication().isStudent()}," +
                "canCache: $canCache")
        return canCache
    }

    /**
     * return true if course can be shared
     */
    fun canShare(): Boolean {
        val isStudent = MainApplication.getApplication().isStudent()
        // Only non-students can share, and only for history-class, video, micro lesson and micro
        // lesson book items, gated by the organisation switch.
        val canShare = if (!isStudent) {
            val hasShareType = isTaskType(TYPE_HISTORY_CLASS) || isTaskType(TYPE_VIDEO) ||
                    isTaskType(TYPE_MICRO_LESSON) || isTaskType(TYPE_MICRO_LESSON_BOOK)
            OrgSettingUtil.getInstance().enableTeacherOrAssistantShareCourse() &&
                    hasShareType
        } else {
            false
        }
        YXTLog.i(TAG, "Can share. isStudent: ${MainApplication.getApplication().isStudent()}," +
                "canShare: $canShare")
        return canShare
    }

    /**
     * return true if course is expired
     */
    fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        // -1, negative values and values at or above 5000000000000 all count as not expired.
        // Otherwise the item is expired once the clock reaches validTime; for example, validTime
        // 1000 is expired now.
        return validTime != -1L && validTime < 5000000000000 &&
                validTime >= 0 && validTime <= currentTime
    }

    /**
     * return true if course is expired for download
     */
    fun isExpiredForDownload(): Boolean {
        // For live items, recordType 0 or below means expired once a positive endTime has passed.
        // A history playback defers to isExpired, and any other positive recordType returns false.
        // Other types expire by endTime only for students, and homework never does.
        if (this@CourseTaskBean.type == TYPE_LIVECLASS ||
                this@CourseTaskBean.type == TYPE_LIVE) {
            if (recordType <= 0) {
                return endTime > 0L && endTime < System.currentTimeMillis()
            }
            if (TYPE_HISTORY_CLASS == recordType) {
                return isExpired()
            }
        } else if (MainApplication.getApplication().isStudent() &&
                type != TYPE_HOMEWORK &&
                endTime > 0L && endTime < System.currentTimeMillis()) {
            return true
        }
        return false
    }

    // The icon is chosen from this.type. Directory items and unknown codes fall through the when
    // and return null.
    fun getDrawableFromType(context: Context): Drawable? {
        when (type) {
            CourseTaskBean.TYPE_LIVE, CourseTaskBean.TYPE_LIVECLASS -> {
                // 直播课程的图标是根据回放与 直播来的
                if (recordType > 0) {
                    return AppCompatResources.getDrawable(context, R.drawable.course_type_video)
                } else {
                    return AppCompatResources.getDrawable(context, R.drawable.course_type_class)
                }
            }
            CourseTaskBean.TYPE_DOCUMENT -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_document)
            }
            CourseTaskBean.TYPE_VIDEO -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_video)
            }
            CourseTaskBean.TYPE_AUDIO -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_audio)
            }
            CourseTaskBean.TYPE_MICRO_LESSON -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_video)
            }
            CourseTaskBean.TYPE_MICRO_LESSON_BOOK -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_document)
            }
            CourseTaskBean.TYPE_HOMEWORK -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_homework)
            }
            CourseTaskBean.TYPE_HISTORY_CLASS -> {
                return AppCompatResources.getDrawable(context, R.drawable.course_type_video)
            }
        }
        return null
    }
}
