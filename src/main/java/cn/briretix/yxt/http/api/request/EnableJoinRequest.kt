package cn.briretix.yxt.http.api.request

/**
@Json
{
    "groupId": 0,
    "enableJoin": 0
}
*/
@JsonKeepAll
data class EnableJoinRequest(
        var groupId: Int,
        var enableJoin: Int)
    : BasicReq()
