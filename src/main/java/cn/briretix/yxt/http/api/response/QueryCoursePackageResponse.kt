/*
 * Models a course package response extending BasicResp<Any>, in which only lastLearnTime and xFile
 * are mutable, and xFile nests an OldCoursePackageBean that may carry a FileCommon.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.bean.filecommon.FileCommon

data class QueryCoursePackageResponse(
        val id: Int,
        val title: String?,
        val cover: String?,
        val taskNum: Int,
        val progressRate: Int,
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
): BasicResp<Any>() {

        /**
         * The generated equals compares lastReadFileIdChain by array reference, not by contents,
         * so two beans with equal chains can still differ.
         */
        data class OldCoursePackageBean(
                    var id: String?,
                    var xFileId: String?,
                    var lastReadFileCommonId: String?,
                    var lastReadFileIdChain: Array<String>?,
                    var fileCommon: FileCommon?
        )
}
