/*
 * Request body naming one order by orderSn, plus the inherited login token.
 */
package cn.briretix.yxt.http.api.request

@JsonKeepAll
class OrderDetailRequest : BasicReq() {
    var orderSn: String? = null
}
