/*
 * Response model pairing a group id and total with a mutable Notice list.
 */
package com.briretix.student.lib.api.msg

data class GetGroupNoticeListResp(val groupId:Int, val total:Int, val list:MutableList<Notice>)
