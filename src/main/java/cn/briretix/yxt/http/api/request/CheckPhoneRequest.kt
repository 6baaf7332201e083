/*
 * Request pairing a phone number with its SMS code, both mutable.
 */
package cn.briretix.yxt.http.api.request

data class CheckPhoneRequest(
    var phone: String,
    var smsCode: String
)
