/*
 * Holds one read-only sfId string, which may be null.
 */
package com.briretix.student.lib.api.request

data class CloseShareRequest(
    val sfId: String?
)
