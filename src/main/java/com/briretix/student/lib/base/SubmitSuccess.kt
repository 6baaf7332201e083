/*
 * Carries the submitSucess message, or a default text when given null.
 */
package com.briretix.student.lib.base

data class SubmitSuccess(
    val content: String
) : DefalutHandle()
