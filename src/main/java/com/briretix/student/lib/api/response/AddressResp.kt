/*
 * Java-serializable address record keyed by a non-null orderSn; receiver, mobile, districts and
 * address may each be null.
 */
package com.briretix.student.lib.api.response

import java.io.Serializable

data class AddressResp(val orderSn: String,
                       val receiver: String?,
                       val mobile: String?,
                       val districts: String?,
                       val address: String?) : Serializable
