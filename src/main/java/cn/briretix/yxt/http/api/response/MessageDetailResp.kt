/*
 * Holds a message's content, creation time and optional image and file attachment lists.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.bean.filecommon.FileCommon

data class MessageDetailResp(
        val content: String?,
        val createTime: Long,
        val images: List<FileCommon>?,
        val files: List<FileCommon>?
)
