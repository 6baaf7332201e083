package cn.briretix.yxt.http.api.response.homeworkentry

/**
 * 文件信息响应。
 */
data class GetFileInfoResp(
    val location: String? = null,
    val locationPath: String? = null
)
