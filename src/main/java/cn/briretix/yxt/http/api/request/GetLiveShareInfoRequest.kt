package cn.briretix.yxt.http.api.request

/**
 *  获取直播分享信息
 *
@Json
{ "liveclassId":"cfea5d12-25ac-4e6b-96f1-c02d29ced0d2"}
 *
 */
@JsonKeepAll
data class GetLiveShareInfoRequest (val liveclassId:String)
