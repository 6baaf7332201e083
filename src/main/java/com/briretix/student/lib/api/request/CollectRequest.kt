/*
 * Identifies an item by three string ids that default to empty, plus sourceWay and packageId,
 * which must be given.
 */
package com.briretix.student.lib.api.request

data class CollectRequest(val xfgId: String? = "",
                          val dirId: String? = "",
                          val fileId:String? = "",
                          val sourceWay: Int?,// 来源的方式
                          val packageId: Int? // 来源方式的id
) : BasicReq() {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var originLCFileCommonId: String? = null // LC原始文件id
}
