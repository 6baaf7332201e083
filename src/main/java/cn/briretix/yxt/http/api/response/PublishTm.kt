package cn.briretix.yxt.http.api.response

/**
 * 已发布的教学资料包
 */
data class PublishTm(
    val myId: String?,
    val name: String?,
    var publisher: String?,
    val publishUserId: Int,
    var publishIcon: String?,
    val sectionsLength: Int,
    val updateTime: Long
)
