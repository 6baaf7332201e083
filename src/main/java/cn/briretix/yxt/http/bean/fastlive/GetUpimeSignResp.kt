/*
 * Holds one non-null sign string, with no BasicResp base class.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetUpimeSignResp(
    val sign: String
)
