/*
 * User record where every field except userId and userType may be null, and only avatarUrl can be
 * reassigned.
 */
package cn.briretix.yxt.http.bean.fastlive

data class LiveClassUser(
    var avatarUrl: String?,
    val groupId: Int?,
    val loginname: String?,
    val name: String?,
    val userId: Int,
    val userType: Int
)
