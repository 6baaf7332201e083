/*
 * Integer codes, 0 through 5, for the source of a course task.
 */
package cn.briretix.yxt.util.constant.course

object CourseTaskSourceConstant {
    const val BASE = 0
    const val CREATE_TEACHER = 1
    const val CREATE_BOSS = 2
    const val ISSUE_PRODUCT = 3
    const val OWNER = 4
    const val TEACHING = 5
}
