/*
 * Holds a mutable groupId and an integer enableJoin value, extending BasicReq.
 */
package com.briretix.student.lib.api.request

data class EnableJoinRequest (
    var groupId: Int,
    var enableJoin: Int
) : BasicReq()
