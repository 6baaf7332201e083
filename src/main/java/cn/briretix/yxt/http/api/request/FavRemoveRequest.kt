package cn.briretix.yxt.http.api.request

/**
 * 删除收藏
 * @Json
 * {
 *      "favId": " "  收藏Id
 * }
 */

@JsonKeepAll
data class FavRemoveRequest(
    val favId : String? = ""
) : BasicReq()
