/*
 * Groups three non-null string lists named assistant, listener and speaker.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetUsersResp(
    val assistant: List<String>,
    val listener: List<String>,
    val speaker: List<String>
)
