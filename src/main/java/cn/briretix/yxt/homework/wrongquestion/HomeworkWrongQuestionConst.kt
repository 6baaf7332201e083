package cn.briretix.yxt.homework.wrongquestion

/**
 * 作业端「改错」相关常量。
 */
object HomeworkWrongQuestionConst {

    /** 教师作业 Plist 文件名。 */
    const val TEACHER_HOMEWORK_INFO_PLIST = "info.plist"

    /** 改错确认页的 requestCode。 */
    const val REQUEST_CONFIRM_PAGE = 9510

    /** Phone 端改错抽屉高度的缓存 key */
    const val PHONE_BOTTOM_SHEET_HEIGHT_PREF_KEY = "homework_wrong_question_phone_sheet_height_px"

    /** 单题 Plist JSON 中 `cmds` 内每条命令：下标 1 为命令类型。 */
    const val PLIST_CMD_TYPE_INDEX = 1

    /** 题型：选择题。 */
    const val ANSWER_SHEET_TYPE_CHOICE = 1

    /** 题型：填空题。 */
    const val ANSWER_SHEET_TYPE_COMPLETION = 2

    /** 题型：判断题。 */
    const val ANSWER_SHEET_TYPE_JUDGE = 3

    /** 题型：多选题。 */
    const val ANSWER_SHEET_TYPE_MULT_CHOICE = 5

    /** 题型：自由作答题。 */
    const val ANSWER_SHEET_TYPE_FREE_RESPONSE = 6

    /** 题型：说明类。 */
    const val ANSWER_SHEET_TYPE_INSTRUCTION = 10
}
