package cn.briretix.bridge

/**
 * Supplies the meeting query the board asks for with "getMeetingQuery".
 */
interface InfoCallback {
    val meetingQuery: String?
}
