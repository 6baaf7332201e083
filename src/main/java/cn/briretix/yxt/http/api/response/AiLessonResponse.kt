/*
 * Extends BasicResp with two lists, one of test entries and one of vote entries.
 */
package cn.briretix.yxt.http.api.response

/**
 * 对话搜题信息
 */
data class AiLessonResponse<T>(
    var tests: List<TestInfo>,
    var votes: List<VoteInfo>
) : BasicResp<T>() {
    class TestInfo {
        /**
         * Answers are untyped and stay null until assigned, while the numeric fields default to
         * zero.
         */
        var answers: List<Any>? = null
        var optionCount: Int = 0
        var time: Int = 0
        var type: Int = 0
    }

    class VoteInfo {
        var options: List<String>? = null
        var time: Int = 0
        var title: String = ""
    }
}
