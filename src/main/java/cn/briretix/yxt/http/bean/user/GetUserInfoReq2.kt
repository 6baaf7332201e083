/*
 * Request body naming a user by role code and id, with org defaulting to 0.
 */
package cn.briretix.yxt.http.bean.user

import com.briretix.student.lib.api.request.BasicReq

data class GetUserInfoReq2(
    /*"4:教师;5:学生;6:家长;7:访客;9:运营;10:平台;12:老师管理员;15:短信接口;"*/
    val role: String,
    val userId: Int,
    val org: Int = 0
) : BasicReq()
