/*
 * Response telling whether something is locked and which teacher id and name go with it; the
 * defaults allow building it with no arguments.
 */
package com.briretix.student.lib.api.response

data class AddLockByQAIdResp(
        var locked: Boolean=false,
        val teacherId: Int=0,
        val teacherName: String = "") {
}
