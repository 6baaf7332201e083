/*
 * Local cache request with nullable fields; only expireTime and packageId lack defaults, so
 * callers must always pass them, even as null.
 */
package cn.briretix.yxt.http.api.request

data class LocalCacheRequest(
    val xfgId: String? = "",
    val dirId: String? = "",
    val fileId: String? = "", // 可空
    val sourceWay: Int? = 0, // 可空，默认0
    val meetingId: String? = "",// 可空
    var originLCFileCommonId:String? = "",
    var expireTime:Long?,
    val packageId:Int? //包Id
) : BasicReq()
