/*
 * Request body that sends several fileIds together with one shared xfgId, dirId and sourceWay.
 */
package cn.briretix.yxt.http.api.request

@JsonKeepAll
data class FavRequest(
    val xfgId : String?,
    val dirId: String?,
    val fileIds : List<String>,
    val sourceWay : Int
    ) : BasicReq()
