/*
 * Carries a throwable's message from showError, or a default when empty.
 */
package com.briretix.student.lib.base

data class ErrorHandle(val errInfo : String) : DefalutHandle()
