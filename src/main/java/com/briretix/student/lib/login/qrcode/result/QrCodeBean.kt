/*
 * Immutable value pairing a type string with an integer id, compared by value.
 */
package com.briretix.student.lib.login.qrcode.result

data class QrCodeBean(
    val type: String,
    val id: Int,
)
