/*
 * Shared integer codes for submit results and error kinds.
 */
@file:JvmName("DefalutHandleKt")

package cn.briretix.yxt.base

const val SUBMIT_SUCCESS = 256
const val SUBMIT_FAIL = SUBMIT_SUCCESS + 1
const val ERR_NETWORK = 1
const val ERR_API = 2
