package com.briretix.student.lib.model

/**
 * Description: 课堂小测
 */

data class ClassQuizBean(var cmd: ClassQuizCmdBean? = null,
                         var timer: Long = 0, var choices: List<ClassQuizChoiceBean>? = null,
                         var submitText: String? = null)
