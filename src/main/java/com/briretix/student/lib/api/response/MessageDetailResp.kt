/*
 * Holds message text, a Long creation time, and nullable FileCommon image and file lists.
 */
package com.briretix.student.lib.api.response

import cn.briretix.yxt.http.bean.filecommon.FileCommon

data class MessageDetailResp(
	val content: String?,
	val createTime: Long,
	val images: List<FileCommon>?,
	val files: List<FileCommon>?
)
