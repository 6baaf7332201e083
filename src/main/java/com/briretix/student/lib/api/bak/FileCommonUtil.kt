/*
 * Helpers for FileCommon records. One builds a record from a QADetailEntity. The others decide
 * expiry, download and local-cache rights from the file's fields, the user's role and the
 * organisation settings.
 */
package com.briretix.student.lib.api.bak

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType
import com.briretix.student.lib.MainApplication
import cn.briretix.yxt.http.model.QADetailEntity
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

object FileCommonUtil {

    fun toFileCommon(entity: QADetailEntity): FileCommon {
        val fileCommon = FileCommon()
        fileCommon.myid = entity.get_id()
        fileCommon.name = entity.userName
        fileCommon.locationPath = entity.locationPath
        fileCommon.cover = entity.cover
        fileCommon.setDuration(entity.getDuration())
        return fileCommon
    }

    fun isExpire(fileCommon: FileCommon): Boolean{
        val nowTime = System.currentTimeMillis()
        // Rules for validTime: -1 defers to the organisation setting, and 5,000,000,000,000 or
        // more never expires. Any other non-negative value is an epoch-ms deadline, reached when
        // it is at or before now. Other negative values also defer.
        if (fileCommon.validTime != -1L){
            if (fileCommon.validTime >= 5000000000000L){//如果是这个值则不设置有效
                return false
            } else if (fileCommon.validTime >= 0L){
                return fileCommon.validTime <=nowTime
            }
        }
        val orgSettingResp = MainApplication.getApplication().orgSettingResp
        if (orgSettingResp != null){
            if (!orgSettingResp.isForEverEffective){
                // The deadline is createTime plus liveRecordExpireTime days in ms, passed through
                // getZeroClock; 7 days adds 604,800,000. The file is expired when that deadline
                // lies before now. With no settings, or when forever effective, nothing expires.
                val b = TimeFormatUtil.getZeroClock(24 * 3600 * 1000L * orgSettingResp.liveRecordExpireTime + fileCommon.createTime) >= nowTime
                return !b
            }
        }
        return false
    }

    fun canDownload(fileCommon: FileCommon): Boolean{
        // All four checks must hold. disableDownload 0 means allowed, and only DOC files qualify.
        return MainApplication.getApplication().isStudent
                && OrgSettingUtil.getInstance().enableStudentDownload()
                && fileCommon.disableDownload ==0
                && fileCommon.getType() == FileType.DOC
    }

    fun canCache(fileCommon: FileCommon): Boolean{
        // Non-students always get false. Normal students may cache history and video files; other
        // students may also cache mini and AiBook files. In every case the organisation's
        // local-cache switch must be on.
        var isSupportType = MainApplication.getApplication().isStudent
        if (isSupportType){
            var supportType = false
            val student = MainApplication.getApplication().user
            if (student.isNormalStudent){//非中控
                supportType = fileCommon.isHistory || fileCommon.isVideo
            } else {
                supportType = fileCommon.isHistory || fileCommon.isMini || fileCommon.isAiBook || fileCommon.isVideo
            }
            isSupportType =supportType
        }
        return OrgSettingUtil.getInstance().enableLocalCache() && isSupportType
    }


}
