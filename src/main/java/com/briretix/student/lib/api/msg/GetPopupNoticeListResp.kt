/*
 * Response model with a total count and a mutable list of Notice.
 */
package com.briretix.student.lib.api.msg

data class GetPopupNoticeListResp(val total: Int, val list: MutableList<Notice>)
