package cn.briretix.yxt.http.api.request

/**
 * @Description: 隐藏问答请求体
 */
data class HideQaRequest(
    var qaId: Int
):BasicReq()
