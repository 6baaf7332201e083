/*
 * Request body for collecting one file, extending BasicReq; xfgId, dirId and fileId default to
 * empty strings, while sourceWay and packageId must be supplied.
 */
package cn.briretix.yxt.http.api.request

/**
 * 收藏文件请求
 *
 * @Json
 * {
 *     "xfgId": "",
 *     "dirId": "",
 *     "fileId": "",
 *     "sourceWay": 5,
 *     "packageId": 12
 * }
 */
@JsonKeepAll
data class CollectRequest(
    val xfgId: String? = "",
    val dirId: String? = "",
    val fileId: String? = "",
    val sourceWay: Int?,
    val packageId: Int?
) :
    BasicReq() {
    /**
     * Declared in the class body rather than the constructor, so the data class's equals,
     * hashCode, copy and toString ignore it; it is set after construction.
     */
    var originLCFileCommonId : String? = null
}
