package cn.briretix.yxt.http.api.request

/**
@Json
{
    "groupId": 4217,
    "xFileId": "e8b56f45-cf91-4529-8faa-53d1db981a85",
    "files": 修改文档集合 -- 非必填
        [
            {
                "fileId": "177fb473-7b81-4bf2-9fd4-21c408cdbd15",
                "dirId": "d58aeadb-34cf-4ddb-aed4-8c64dc3dcb70"
            },
            {
                "fileId": "f894aa1a-e49c-4093-91c1-bc4d2c97fb6c",
                "dirId": "d58aeadb-34cf-4ddb-aed4-8c64dc3dcb70"
            }
        ]
}
*/
@JsonKeepAll
data class GetCourseTaskProgressRequest(var groupId : Int?, var xFileId : String?, var files : MutableList<TaskIdBean>?) : BasicReq() {

    /**
     * One file and directory pair in the optional files list. Both fields may be null, and the
     * outer files list may itself be null because it is optional.
     */
    @Json
    @JsonKeepAll
    data class TaskIdBean(var fileId : String?,
                          var dirId: String?)
}
