/*
 * Request carrying one read-only liveclassId Int, with no BasicReq base.
 */
package com.briretix.student.lib.api.request

data class UserClassInfoRequest(val liveclassId: Int)
