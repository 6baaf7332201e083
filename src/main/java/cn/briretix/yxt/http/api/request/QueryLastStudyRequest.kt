/*
 * Holds one mutable packageId; as a data class, equality compares that value.
 */
package cn.briretix.yxt.http.api.request

data class QueryLastStudyRequest(
    var packageId: Int
)
