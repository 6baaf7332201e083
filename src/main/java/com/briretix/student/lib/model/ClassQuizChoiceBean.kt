/*
 * One named quiz choice with a nullable selected flag.
 */
package com.briretix.student.lib.model

data class ClassQuizChoiceBean(var name: String?, var isSelected: Boolean?)
