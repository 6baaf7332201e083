/*
 * Quiz command details; every field is nullable and defaults to zero.
 */
package com.briretix.student.lib.model

data class ClassQuizCmdBean(var id: Int? = 0, var startTime: Long? = 0,
                            var answerCount: Int? = 0, var sequence: Int? = 0, var type: Int? = 0)
