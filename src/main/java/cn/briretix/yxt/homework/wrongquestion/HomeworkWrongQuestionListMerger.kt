/*
 * Joins parsed homework questions with a student's wrong-question records by question id,
 * producing display items in the same order as the questions. Questions without an id are dropped.
 * countMarkedWrongs then counts the flagged items in that merged list.
 */
package cn.briretix.yxt.homework.wrongquestion

import cn.briretix.yxt.http.api.response.homeworkparse.ParseQuestionItem
import cn.briretix.yxt.http.api.response.homeworkparse.StudentWrongQuestionItem

object HomeworkWrongQuestionListMerger {

    fun merge(
        questions: List<ParseQuestionItem>?,
        wrongs: List<StudentWrongQuestionItem>?
    ): List<HomeworkWrongQuestionDisplayItem> {
        // Null or empty questions give an empty list, even if there are wrong records.
        if (questions.isNullOrEmpty()) {
            return emptyList()
        }
        // Wrong-question records keyed by question id; records without an id are skipped
        val wrongMap = wrongs
            ?.filter { !it.id.isNullOrBlank() }
            ?.associateBy { it.id }
            .orEmpty()
        return questions.mapNotNull { question ->
            val questionId = question.id
            if (questionId.isNullOrBlank()) {
                return@mapNotNull null
            }
            // If several records share an id, associateBy keeps the last one, so that record
            // decides the flag.
            val matchedWrong = wrongMap[questionId]
            // The item is wrong only when a matched record's flag is exactly true. No match, or a
            // null flag, gives false.
            HomeworkWrongQuestionDisplayItem(
                id = questionId,
                questionNumber = question.questionNumber.orEmpty(),
                type = question.type,
                isWrong = matchedWrong?.isWrong == true
            )
        }
    }

    fun countMarkedWrongs(items: List<HomeworkWrongQuestionDisplayItem>): Int {
        return items.count { it.isWrong }
    }
}
