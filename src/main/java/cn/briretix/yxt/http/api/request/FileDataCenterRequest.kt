package cn.briretix.yxt.http.api.request

/**
获取文件详情（获取文件的统计数据）
@Json
{
     id:"作业id（id字段）"
}
*/
@JsonKeepAll
data class FileDataCenterRequest(
    val id : String?
)
