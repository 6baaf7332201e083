/*
 * Response with a group id, a total count and its Notice list.
 */
package cn.briretix.yxt.http.api.msg

data class GetGroupNoticeListResp(
        val groupId: Int,
        val total: Int,
        val list: List<Notice>
)
