package cn.briretix.yxt.http.api.request

/**
 * 锁定问答
 * [qaId] 问答ID
 */
data class AddLockByQAIdReq(val qaId: Int)
