package cn.briretix.yxt.http.api.request

/**
 * 判断此设备是否支持截屏
 */
data class CheckScreenshotModelReq(var deviceModel: String)
