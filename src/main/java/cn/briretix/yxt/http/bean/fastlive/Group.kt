/*
 * Immutable record of a group's ids and name, listed in LiveInfo.groups.
 */
package cn.briretix.yxt.http.bean.fastlive

data class Group(
    val _id: String,
    val groupId: Int,
    val groupName: String
)
