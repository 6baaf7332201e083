package cn.briretix.yxt.http.api.request

/**
 * @param location "经度,纬度"
 */
@JsonKeepAll
data class GetMyAddressReq(val location: String) : BasicReq()
