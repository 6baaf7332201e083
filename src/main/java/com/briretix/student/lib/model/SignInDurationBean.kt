package com.briretix.student.lib.model

/**
 * 签到 时长选择
 */

data class SignInDurationBean(var name: String?,
                              var duration: Long?,
                              var isSelected: Boolean? = false)
