/*
 * Holds intent extra keys for homework screens, covering the student id and annotation data.
 */
package cn.briretix.yxt.router.homework

object HomeworkExtra {

    // 学生端添加标签 学生id
    const val STUDENT_ID = "student_id"

    // 学生批注作业
    const val ANNOTATION_KEY = "annotation"
    const val ANSWER_PIZHU_VIDEOPATH = "answer_pizhu_videopath"
    const val ANSWER_PIZHU_LABEL = "answer_pizhu_label"

}
