/*
 * Holds ARouter paths for homework pages, both fragments and Activities, all in the "homework"
 * group.
 */
package cn.briretix.yxt.router.homework

object HomeworkPath {

    // 学生端页面(pad)
    const val STUDENT_ZY_FRAGMENT_PAD = "/homework/StudentZyFragmentPad"

    // 批注
    const val ZY_FRAGMENT_NEW = "/homework/ZyFragmentNew"

    // 通用批改作业 学生作业详情批注页面Activity
    const val CHECK_HOMEWORK_ACTIVITY = "/homework/CheckHomeWorkActivity"

    // 添加标签页面 特有
    const val ADD_TAG_ACTIVITY = "/homework/AddTagActivity"
}
