/*
 * Response that carries two required lists, tests and votes, and gives each entry its own time
 * value.
 */
package com.briretix.student.lib.api.response

data class AiLessonResponse<T>(var tests: List<TestInfo>,
                               var votes: List<VoteInfo>) : BasicResp<T>() {

    /**
     * Test entry: answers stay null until assigned, and optionCount and time start at 0.
     */
    class TestInfo {
        var answers: List<Int>? = null
        var optionCount: Int = 0
        var time: Int = 0
    }

    /**
     * Vote entry: options stay null until assigned, and title starts empty.
     */
    class VoteInfo {
        var options: List<String>? = null
        var time: Int = 0
        var title: String? = ""
    }
}
