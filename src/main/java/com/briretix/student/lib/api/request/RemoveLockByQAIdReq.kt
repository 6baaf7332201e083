/*
 * Request carrying one read-only qaId Int, with no BasicReq base.
 */
package com.briretix.student.lib.api.request

data class RemoveLockByQAIdReq(val qaId: Int)
