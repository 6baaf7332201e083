/*
 * Request pairing one student id with one class id.
 */
package cn.briretix.yxt.http.api.request

data class GroupInfoByStudentReq(
    var studentId: Int, //学生id
    var groupId: Int    //班级id
) : BasicReq()
