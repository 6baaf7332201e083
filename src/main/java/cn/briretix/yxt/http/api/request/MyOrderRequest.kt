/*
 * Paged order query that carries its own nullable token instead of extending BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class MyOrderRequest(
    val token: String?,
    val pageStart: Int, //页面开始
    val pageSize: Int, //页面数量
    val pickupPointId: Int? = null // 取货点
)
