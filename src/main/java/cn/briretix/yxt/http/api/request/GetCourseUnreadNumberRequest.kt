package cn.briretix.yxt.http.api.request

/**
获取未读条数
@Json
{
    "groupIds":[3963,3966]
}
 */
@JsonKeepAll
data class GetCourseUnreadNumberRequest(
    val groupIds:List<Int>
)
