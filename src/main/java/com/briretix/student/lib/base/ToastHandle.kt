/*
 * Carries the toastHandle text unchanged for observers to display.
 */
package com.briretix.student.lib.base

data class ToastHandle(val content : String) : DefalutHandle()
