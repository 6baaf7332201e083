/*
 * Carries the code and message passed to showNetError, unchanged.
 */
package com.briretix.student.lib.base

data class NetWorkErrorHandle(val code : Int, val errInfo : String) : DefalutHandle()
