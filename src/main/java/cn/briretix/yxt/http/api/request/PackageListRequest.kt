/*
 * Carries a list of nullable group ids and an optional xx string defaulting to empty.
 */
package cn.briretix.yxt.http.api.request

data class PackageListRequest(var groupIds: MutableList<Int?>, var xx: String? = "") : BasicReq(){
    /**
     * Declared in the class body, so the generated equals, hashCode, toString and copy ignore it.
     */
    var id: Int? = null
}
