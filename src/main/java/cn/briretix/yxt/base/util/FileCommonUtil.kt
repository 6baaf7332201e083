/*
 * Converts, names and classifies course files held as FileCommon. It serializes lists to a JSON
 * array string, maps Q&A entries, decides download and cache permission, judges expiry from
 * validTime and derives a file name or extension that carries a suffix. Permission and expiry
 * checks combine the user's role from LoginRespUtil with organisation settings from
 * OrgSettingUtil, read fresh on each call. A validTime of -1 means the file has no limit of its
 * own; toTaskValidTime produces it from null, and isExpire then falls back to the organisation's
 * default lifetime.
 */
package cn.briretix.yxt.base.util

import android.text.TextUtils
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType
import cn.briretix.yxt.http.model.CommonFileEntity
import cn.briretix.yxt.http.model.QADetailEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.file.FileSuffix
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.time.TimeFormatUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

object FileCommonUtil {
    private val TAG = FileCommonUtil::class.java.simpleName
    /**
     * Returns null for a list that ObjectUtils reports empty, rather than "[]". Items that are
     * null or whose conversion throws JSONException are skipped, so three items with one null give
     * a two-element array.
     */
    @JvmStatic
    fun listToString(fileCommons: List<FileCommon>?): String? {
        if (ObjectUtils.isEmpty(fileCommons)) {
            return null
        }
        val arr = JSONArray()
        for (item in fileCommons!!) {
            val json: JSONObject? = toJSONObject(item)
            if (json != null) {
                arr.put(json)
            }
        }
        YXTLog.i(TAG, "listToString. result: $arr")
        return arr.toString()
    }

    /**
     * Two keys differ from field names: dirId comes from parentDirId and uploadStatus from
     * uploadState. fileType is derived from the name's suffix rather than from the stored type.
     */
    private fun toJSONObject(item: FileCommon?): JSONObject? {
        try {
            if (item != null) {
                val result = JSONObject()
                result.put("myid", item.myid)
                result.put("name", item.name)
                result.put("location", item.location)
                result.put("size", item.size)
                result.put("dirId", item.parentDirId)
                result.put("uploadStatus", item.uploadState)
                result.put("createTime", item.createTime)
                result.put("fileType", FileSuffix.getFileType(item.name))

                return result
            }
        } catch (e: JSONException) {
            YXTLog.i(TAG, "toJSONObject exception. $e")
        }
        return null
    }

    /**
     * 格式转换
     */
    fun toFileCommon(entity: QADetailEntity): FileCommon {
        val fileCommon = FileCommon()
        fileCommon.myid = entity._id
        fileCommon.name = entity.userName
        fileCommon.locationPath = entity.locationPath
        fileCommon.cover = entity.cover
        fileCommon.duration = entity.duration
        return fileCommon
    }

    object FileSubType {
        /**
         * 微课
         */
        const val MINI = 1

        /**
         * 微绘本
         */
        const val MINIBOOK = 2
    }

    /**
     * 学生才支持下载
     */
    fun canDownload(fileCommon: FileCommon): Boolean {
        // All four conditions must hold: the user is a student, the organisation allows student
        // downloads, disableDownload is exactly 0 and the type is DOC.
        return LoginRespUtil.isStudent() &&
                OrgSettingUtil.getInstance().enableStudentDownload() &&
                fileCommon.disableDownload == 0 &&
                FileType.DOC == fileCommon.type
    }

    /**
     * 学生音视频课件、课程可以缓存
     */
    fun canCache(fileCommon: FileCommon): Boolean {
        var canCache = false
        if (LoginRespUtil.isStudent()) {
            val user = LoginRespUtil.getUser()
            val isSupport = if (user!!.isNormalStudent) {
                //普通学生支持普通课程/课件
                !fileCommon.isHistory && !fileCommon.isVideo
            } else {
                //微课程学生支持微课程/音视频课件
                !fileCommon.isHistory && (fileCommon.isMini || fileCommon.isAiBook || fileCommon.isVideo)
            }
            // The organisation cache setting is checked last, and non-students get false without
            // it being read.
            canCache = (OrgSettingUtil.getInstance().enableLocalCache()
                    && isSupport)
        }
        return canCache
    }

    /**
     * 转换任务的有效时间
     */
    @JvmStatic
    fun toTaskValidTime(validTime: Long?): Long {
        // A null validTime becomes -1, which both expiry checks treat as having no time of its
        // own.
        return validTime?:-1
    }

    /**
     * 任务有效时间是否过期
     */
    @JvmStatic
    fun isValidTimeExpired(validTime: Long): Boolean {
        // Only a non-negative time below 5000000000000 can expire, and it counts as expired once
        // it is at or before the current epoch milliseconds. The values -1, other negatives and
        // larger values all give false.
        if(validTime == -1L){
            return false
        }
        return if(validTime >= 5000000000000) {
            false
        } else if(validTime < 0){
            false
        } else {
            val localDate = Date()
            val time = localDate.time
            validTime <= time
        }
    }
    
    /**
     * 云课堂课件过期逻辑
     */
    fun isExpire(fileCommon: FileCommon): Boolean {
        val time = Date().time
        // This empty branch sends -1 past the per-file checks to the organisation default below,
        // and any other negative value goes the same way.
        if(fileCommon.validTime == -1L) {

        } else if(fileCommon.validTime >= 5000000000000) { // 不限制
            return false
        } else if(fileCommon.validTime >= 0) { //指定有效时间
            return if (fileCommon.validTime > time) false else true
        }

        //默认设置过期时间逻辑
        OrgSettingUtil.getInstance().getOrgSettingResp()?.let {
            if(!it.isForEverEffective) {
                // The lifetime in days becomes Long before it is multiplied, so the millisecond
                // product is Long. A value of 7 adds 604800000 ms to createTime, and the sum
                // passes through getZeroClock before it is compared to now.
                return if(TimeFormatUtil.getZeroClock(it.liveRecordExpireTime.toLong() * 24 * 3600 * 1000 + fileCommon.createTime) < time) true else false
            }
        }
        // Reached when the setting response is null or the organisation marks records as forever
        // effective.
        return false
    }


    /**
     * 根据课件的 subType 字段，是否是微绘本
     */
    @JvmStatic
    fun isMiniBook(fileCommon: FileCommon): Boolean{
        return (FileSubType.MINIBOOK == fileCommon.subType)
    }

    /**
     * 后缀化的文件名称
     */
    @JvmStatic
    fun getNameForSuffix(fileCommon: FileCommon?): String {
        // Prefers location when it has an extension, then name. If neither has one, it logs an
        // error and returns name, then location, then an empty string, so the result may lack a
        // suffix.
        if (fileCommon == null) {
            return ""
        }
        val location = fileCommon.location
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(FileUtils.getFileExtension(location))) {
            return location!!
        }

        val name = fileCommon.name ?: ""
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(FileUtils.getFileExtension(name))) {
            return name
        }

        YXTLog.e(
            TAG,
            "File have no extension. myid=" + fileCommon.myid + ", name=" + name + ", location=" + location
        )

        return when {
            !TextUtils.isEmpty(name) -> name
            !location.isNullOrEmpty() -> location
            else -> ""
        }
    }

    /**
     * Same lookup order as the FileCommon overload, applied to CommonFileEntity and its myId
     * field.
     */
    @JvmStatic
    fun getNameForSuffix(fileEntity: CommonFileEntity?): String {
        if (fileEntity == null) {
            return ""
        }
        val location = fileEntity.location
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(FileUtils.getFileExtension(location))) {
            return location!!
        }

        val name = fileEntity.name ?: ""
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(FileUtils.getFileExtension(name))) {
            return name
        }

        YXTLog.e(
            TAG,
            "File have no extension. myid=" + fileEntity.myId + ", name=" + name + ", location=" + location
        )

        return when {
            !TextUtils.isEmpty(name) -> name
            !location.isNullOrEmpty() -> location
            else -> ""
        }
    }

    @JvmStatic
    fun getExtension(fileCommon: FileCommon?): String {
        if (fileCommon == null) {
            return ""
        }

        // The location's extension wins over the name's. With no suffix on location and "PDF" or
        // ".PDF" from the name, the result is "pdf".
        val locationExtension = FileUtils.getFileExtension(fileCommon.location)
        val extension = if (TextUtils.isEmpty(locationExtension)) {
            FileUtils.getFileExtension(fileCommon.name)
        } else {
            locationExtension
        }
        return normalizeExtension(extension)
    }

    @JvmStatic
    private fun normalizeExtension(extension: String?): String {
        if (TextUtils.isEmpty(extension)) {
            return ""
        }
        // Trims first, then lowercases and drops one leading dot, so " .PDF" becomes "pdf".
        val normalized = extension!!.trim().lowercase()
        return if (normalized.startsWith(".")) normalized.substring(1) else normalized
    }

}
