package cn.briretix.yxt.http.api.response

/**
 * 请求布置作业权限响应
 *
 *
 */
data class AddLockByQAIdResp(
        var locked: Boolean = false,
        val teacherId: Int = 0,
        val teacherName: String = ""
)
