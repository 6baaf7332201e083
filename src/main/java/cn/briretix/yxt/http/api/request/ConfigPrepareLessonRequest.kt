package cn.briretix.yxt.http.api.request

/**
@Json
{
    "orgId":4306
}
*/
@JsonKeepAll
data class ConfigPrepareLessonRequest(
    val orgId: Int
)
