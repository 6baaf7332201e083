package cn.briretix.yxt.http.api.response

import java.io.Serializable

/**
 * 地址信息
 */
data class AddressResp(
        val orderSn: String, val receiver: String?, val mobile: String?,
        val districts: String?, val address: String?) :  Serializable
