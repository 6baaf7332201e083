/*
 * Carries one Long my_id and extends BasicReq with no constructor arguments.
 */
package com.briretix.student.lib.api.request

data class DeleteMessageReq(
        val my_id: Long
) : BasicReq()
