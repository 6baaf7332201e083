/*
 * Pairs a phone number with an SMS code, both mutable and non-null.
 */
package com.briretix.student.lib.api.request

data class CheckPhoneRequest(
    var phone: String,
    var smsCode: String
)
