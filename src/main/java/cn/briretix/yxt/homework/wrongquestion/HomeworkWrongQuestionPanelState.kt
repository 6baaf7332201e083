/*
 * Lists the three display states a HomeworkWrongQuestionPanel switches between.
 */
package cn.briretix.yxt.homework.wrongquestion

enum class HomeworkWrongQuestionPanelState {

    CLOSED,

    GUIDE,

    LIST
}
