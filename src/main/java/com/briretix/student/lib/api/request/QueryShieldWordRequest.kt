/*
 * Request wrapping a single read-only orgId Int, with no BasicReq base.
 */
package com.briretix.student.lib.api.request

data class QueryShieldWordRequest(val orgId: Int)
