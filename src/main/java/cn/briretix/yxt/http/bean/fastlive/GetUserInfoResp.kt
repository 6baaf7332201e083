/*
 * User record in which avatarUrl is the only nullable field; every other property is declared
 * non-null.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetUserInfoResp(
    val active: Int,
    val avatarUrl: String?,
    val id: Int,
    val loginMobile: String,
    val loginName: String,
    val mobile: String,
    val name: String,
    val score: Int,
    val serviceFlag: Int
)
