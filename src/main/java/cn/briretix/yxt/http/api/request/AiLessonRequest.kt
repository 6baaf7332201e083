/*
 * Request carrying only the required file id, built on BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class AiLessonRequest(
        /**
         * 必填 文件id
         */
        var fileId: String
): BasicReq()
