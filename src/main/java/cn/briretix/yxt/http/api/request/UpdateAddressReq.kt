/*
 * Requires orderSn, while receiver, mobile, districts and address are nullable; extends BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class UpdateAddressReq(
    val orderSn: String,
    val receiver: String?,
    val mobile: String?,
    val districts: String?,
    val address: String?
) : BasicReq()
