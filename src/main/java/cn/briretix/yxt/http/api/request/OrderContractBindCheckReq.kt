/*
 * Request holding a single orderSn string; it does not extend BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class OrderContractBindCheckReq(
    val orderSn: String
)
