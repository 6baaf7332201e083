/*
 * Response holding one Notice, which is nullable and may be absent.
 */
package cn.briretix.yxt.http.api.msg

data class GetGroupNoticeOneResp(
        val notice: Notice?
)
