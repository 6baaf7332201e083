/*
 * Package list request body; id is set after construction and is excluded from equals and copy.
 */
package com.briretix.student.lib.api.request

data class PackageListRequest(
    var groupIds: List<Int>,
    var xx: String? = ""
) : BasicReq(){
    var id: Int? = null
}
