package cn.briretix.yxt.http.api.request

/**
 * 判断问答是否锁定
 */
data class CheckLockByQAIdsReq(
        val qaIds: ArrayList<Long>
)
