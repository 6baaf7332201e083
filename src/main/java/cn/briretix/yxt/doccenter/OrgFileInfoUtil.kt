/*
 * Copies server OrgFileInfo records into the two client file models, CommonFileEntity and
 * FileCommon, one output object per input record, and sorts OrgFileListInfo lists. Each converter
 * builds a new list. A null or empty input gives an empty list rather than null. Optional source
 * fields are copied only when they are present, so the target keeps its own default otherwise.
 */
package cn.briretix.yxt.doccenter

import cn.briretix.yxt.http.api.response.OrgFileInfo
import cn.briretix.yxt.http.api.response.OrgFileListInfo
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.model.CommonFileEntity

import kotlin.jvm.JvmStatic

/**
 * [OrgFileInfo] 与 [CommonFileEntity]、[FileCommon] 的转换及 [OrgFileListInfo] 排序工具。
 */
object OrgFileInfoUtil {
    /**
     * The result is a fresh mutable list in input order. The single id is written to all three id
     * fields of the entity (myId, myid and _id).
     */
    @JvmStatic
    fun toCommonFileEntityList(list: List<OrgFileInfo>?): List<CommonFileEntity> {
        val out: MutableList<CommonFileEntity> = ArrayList()
        if (list == null || list.isEmpty()) {
            return out
        }
        for (info in list) {
            val fe = CommonFileEntity()
            fe.myId = info.id
            fe.myid = info.id
            fe.set_id(info.id)
            fe.name = info.name
            fe.createTime = info.createTime
            // A missing updateTime falls back to createTime, so entities without an update stamp
            // still carry a time for display or sorting.
            fe.setUpdateTime(info.updateTime ?: info.createTime)
            fe.cover = info.cover
            fe.fileCount = info.fileCount
            fe.duration = info.duration
            fe.setType(info.type)
            fe.setSize(info.size)
            fe.setAiStatus(info.aiStatus)
            fe.encryptStatus = info.encryptStatus
            fe.setSubType(info.subType)
            fe.location = info.location
            fe.locationPath = info.locationPath
            fe.setStatus(info.status)
            fe.setGenFrom(info.genFrom)
            fe.setOriginId(info.originId)
            // The nullable fields from here on are set only when non-null. orgId, and
            // pptConvertType further down, are converted with toInt() before being stored.
            info.orgId?.let { fe.setOrgId(it.toInt()) }
            info.userId?.let { fe.setUserId(it.toLong()) } // CommonFileEntity.userId 为 long
            info.uploadToOrg?.let { fe.setUploadToOrg(it) }
            info.pptConvertType?.let { fe.setPptConvertType(it.toInt()) }
            info.createdBy?.let { fe.setCreatedBy(it) }
            info.groupId?.let { fe.setGroupId(it) }
            info.mimeType?.let { fe.setMimeType(it) }
            out.add(fe)
        }
        return out
    }

    /**
     * Null elements are skipped, so the output can be shorter than the input. For example, [a,
     * null, b] yields two FileCommon objects.
     */
    @JvmStatic
    fun toFileCommonList(list: List<OrgFileInfo?>?): List<FileCommon> {
        val out: MutableList<FileCommon> = ArrayList()
        if (list == null || list.isEmpty()) {
            return out
        }
        for (info in list) {
            if (info == null) {
                continue
            }
            // A null name or id becomes an empty string, because the FileCommon constructor takes
            // non-null values.
            val fc = FileCommon(info.name ?: "", 1000, info.id ?: "")
            fc.setCreateAt(info.createTime)
            fc.setCreateTime(info.createTime)
            fc.setCover(info.cover)
            fc.setDuration(info.duration.toInt())
            // The same fileCount value, converted with toInt(), fills both taskNum and fileCount.
            fc.setTaskNum(info.fileCount.toInt())
            fc.setFileCount(info.fileCount.toInt())
            fc.status = info.status
            fc.setAiStatus(info.aiStatus)
            fc.setSubType(info.subType)
            fc.setLocation(info.location)
            fc.setLocationPath(info.locationPath)
            fc.setType(info.type)
            fc.setSize(info.size)
            fc.setEncryptStatus(info.encryptStatus)
            fc.set_id(info.id)
            fc.setGenFrom(info.genFrom)
            // Unlike the entity converter, a null originId is stored as an empty string here.
            fc.setOriginId(info.originId ?: "")
            info.favId?.let { fc.setFavId(it) }
            info.orgId?.let { fc.setOrgId(it.toInt()) }
            info.pptConvertType?.let { fc.setPptConvertType(it.toInt()) }
            info.createdBy?.let { fc.setCreatedBy(it) }
            info.updateTime?.let { fc.setUpdateTime(it.toLong()) }
            out.add(fc)
        }
        return out
    }

    /**
     * Returns a new list ordered by createTime, newest first. For example, times 5, 9, 7 come out
     * as 9, 7, 5. The sort is stable, so equal times keep their input order. A null element makes
     * the non-null assertion throw NullPointerException.
     */
    @JvmStatic
    fun sortOrgFileListInfoByCreateTimeDesc(list: List<OrgFileListInfo?>?): List<OrgFileListInfo?> {
        if (list == null || list.isEmpty()) {
            return emptyList()
        }
        return list.sortedByDescending({ it!!.createTime })
    }
}
