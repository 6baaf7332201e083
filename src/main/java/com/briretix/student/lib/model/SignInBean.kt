package com.briretix.student.lib.model

/**
 * 签到 bean
 */

data class SignInBean(var cmd: SignInCmdBean? = null,
                      var timer: Int = 0,
                      var state:Int = 0)
