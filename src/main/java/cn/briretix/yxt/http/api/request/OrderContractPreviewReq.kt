/*
 * Same shape as the bind check request: one orderSn string, no BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class OrderContractPreviewReq(
    val orderSn: String
)
