package cn.briretix.yxt.http.api.request

/**
 * 绑定设备
 */
data class BindDeviceReq(val deviceToken: String): BasicReq()
