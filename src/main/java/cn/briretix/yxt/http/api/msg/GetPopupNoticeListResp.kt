/*
 * Response carrying a total count and a list of Notice objects.
 */
package cn.briretix.yxt.http.api.msg

data class GetPopupNoticeListResp(
        val total: Int,
        val list: List<Notice>
)
