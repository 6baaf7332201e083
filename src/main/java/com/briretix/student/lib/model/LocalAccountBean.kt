package com.briretix.student.lib.model

/**
 * @Description:    本地登陆账号信息存储
 */
data class LocalAccountBean(var name: String? = null,
                            var password: String? = null,
                            var rememberState: Int? = null)
