package cn.briretix.yxt.http.api.request

/**
 * 空请求体
 * @Json
 * {}
 */
@JsonKeepAll
class CommonEmptyReq
