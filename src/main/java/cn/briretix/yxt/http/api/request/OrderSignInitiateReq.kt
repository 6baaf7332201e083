package cn.briretix.yxt.http.api.request

/**
 * 发起签约请求
 */
data class OrderSignInitiateReq(
    val orderSn: String,
)
