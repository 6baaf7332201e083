package cn.briretix.yxt.http.model.login

/**
 * 本地账号信息
 */
data class LocalAccountBean(
    var name:String? = null,
    var password:String? = null,
    var rememberState:Int? = null
)
