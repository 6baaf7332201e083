package cn.briretix.yxt.http.api.response

/**
 * All counts are required Int values; renaming the capitalised fields changes their JSON keys.
 */
data class GetUpdateNumsResp(
        val NewZY: Int,//最新作业
        val NewInBox: Int,//最新收件箱
        val NewQa: Int,//最新提问
        val NewExam: Int,//最新考试
        val NewTextNum: Int//最新掌通
)
