/*
 * Wraps a single non-null uniqueId string, with no BasicResp base class.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetUniqueIdResp(
    val uniqueId: String
)
