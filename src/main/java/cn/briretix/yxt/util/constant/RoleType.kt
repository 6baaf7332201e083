package cn.briretix.yxt.util.constant

/**
 * 角色类型常量，用于 UserInfo.type 等。
 *
 */
object RoleType {
    /**
     * 老师
     */
    const val TEACHER: Int = 0

    /**
     * 学生
     */
    const val STUDENT: Int = 1

    /**
     * 管理员
     */
    const val ADMIN: Int = 100

    /**
     * 园区老师
     */
    const val BRANCH: Int = 200

    /**
     * 助教
     */
    const val ASSISTANT: Int = 302
}
