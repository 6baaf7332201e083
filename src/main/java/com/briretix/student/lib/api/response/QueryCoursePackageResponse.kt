/*
 * Carries one course package record from an API response on top of BasicResp; only lastLearnTime
 * and xFile are mutable after construction.
 */
package com.briretix.student.lib.api.response

import cn.briretix.yxt.http.bean.filecommon.FileCommon

data class QueryCoursePackageResponse(
    val id: Int,
    val title: String?,
    val cover: String?,
    val taskNum: Int,
    val progressRate : Int,
    val createTime: Long,
    val desc: String?,
    val originId: String?,
    val isUnlock: Int,
    val studyPlanNum: Int,
    val firstLearnTime: Long,
    var lastLearnTime: Long,
    val expireTime: Long,
    val updateTime: Long,
    var xFile: OldCoursePackageBean?,
    val numType: Int
) : BasicResp<Any>() {
    /**
     * Nullable details for xFile; because lastReadFileIdChain is an array, the generated equals
     * and hashCode compare it by reference, not element by element.
     */
    data class OldCoursePackageBean(
        var id: String?,
        var xFileId: String?,
        var lastReadFileCommonId: String?,
        var lastReadFileIdChain: Array<String?>?,
        var fileCommon: FileCommon?,
    )
}
