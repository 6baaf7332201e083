/*
 * Carries one read-only orgId; as a data class, equality compares that value.
 */
package cn.briretix.yxt.http.api.request

data class QueryShieldWordRequest(
    val orgId:Int
)
