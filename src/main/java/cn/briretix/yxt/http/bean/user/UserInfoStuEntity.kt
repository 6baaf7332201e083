/*
 * Holds a student's score as a Long that starts at 0, and is Serializable.
 */
package cn.briretix.yxt.http.bean.user

import java.io.Serializable

/**
 * 学生的个人信息（积分）
 */
class UserInfoStuEntity : Serializable {
    var score: Long = 0
}
