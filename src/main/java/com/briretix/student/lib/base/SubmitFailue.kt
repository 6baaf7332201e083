/*
 * Carries the submitFail message, or a default text when given null.
 */
package com.briretix.student.lib.base

data class SubmitFailue(val content : String) : DefalutHandle()
