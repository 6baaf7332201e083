/*
 * Decodes an event message whose code is at index 1 of the control list. Depending on the code,
 * index 2 or 3 fills one of the fields. Fields a code does not use keep their defaults, for
 * example imageDstType stays IMAGE_TO_BOARD and maxPicNumber stays 0.
 */
package cn.briretix.bridge.msg

import cn.briretix.server.req.dealtool.ImageToMsgRequest

class ExecEventMessage(method: String, any: Any?) : CTMessage(method, any) {

    companion object {
        const val CLASS_END = 2
        const val CLASS_LEAVE = 3
        const val CLASS_TIME_OVER = 4
        const val MEMBERS = 5
        const val CLOUD_FILE = 6
        const val LOCAL_FILE = 7
        const val CAMERA = 8
        const val ALBUM = 9
        const val BUG_REPORT = 10
        const val CLASS_TEST = 11
        const val SHOT_PIC = 12
        const val RED_PACKET_RAIN = 13
        const val SAVEDRAFT_RECORD = 16
        const val FINISH_RECORD = 17
        const val QUIT_RECORD = 18
        const val SCAN_CODE = 23
        const val BACK_PRESSED_REQUEST = 24   //点击back的请求
        const val CHANGE_LANDSCAPE = 25       //设置横竖屏
        const val SET_LANDSCAPE_END = 26      //设置横竖屏结束
        const val REFRESH_UPIME = 28
        const val SCAN_CODE_RESPONSE = 27
        const val SCREEN_SHOT_TO_ALBUM = 29  //保存照片到相册
        const val UPIME_BOARD_SAVE = 36        //电子白板保存
        const val SCREEN_LOCK = 34            //屏幕锁定
        const val SCREEN_TO_TEST = 35
        const val PREPARE_EXIT = 37
        const val EXIT_LIVE_CONNECT = 33
    }

    var eventCode: Int? = null
    var meetingId: String? = null
    var landscap: Int? = null
    var screenLock: Boolean = false
    var imageDstType: Int? = ImageToMsgRequest.IMAGE_TO_BOARD
    var maxPicNumber: Int? = 0
    var checkAi : Int?= 0
    var screenTestIndex: Int? = 0
    var lessonInfo:  Map<String, Any>? = null
    var classLeaveCode: Int? = 0

    override fun parse() {
        super.parse()
        // A null at index 1 leaves eventCode null, and then none of the branches below match.
        eventCode = (messageList[1] as Int?)
        // These first branches read index 2 with no size check, so a two-element list throws
        // IndexOutOfBoundsException.
        if(eventCode != null && eventCode == SAVEDRAFT_RECORD) {
            lessonInfo = messageList[2] as Map<String, Any>?
        }else if(eventCode != null && eventCode == FINISH_RECORD) {
            lessonInfo = messageList[2] as Map<String, Any>?
        }else if(eventCode != null && eventCode == QUIT_RECORD) {
            lessonInfo = messageList[2] as Map<String, Any>?
        }else if(eventCode != null && eventCode == UPIME_BOARD_SAVE) {
            lessonInfo = messageList[2] as Map<String, Any>?
        }else if(eventCode != null && eventCode == SCREEN_LOCK) {
            // A non-Boolean value here throws ClassCastException, because the cast is not
            // nullable.
            screenLock = messageList[2] as Boolean
        }else if(eventCode != null && eventCode == SCREEN_TO_TEST) {
            screenTestIndex = messageList[2] as Int
        }
        // The codes below treat index 2 as optional; with fewer than three elements, their fields
        // keep their defaults.
        if(messageList.size >= 3) {
            if(eventCode != null && eventCode == CLOUD_FILE) {
                checkAi = messageList[2] as Int
            }else if(eventCode != null && eventCode == SCAN_CODE) {
                meetingId = messageList[2] as String
            }else if(eventCode != null && eventCode == CHANGE_LANDSCAPE) {
                landscap = messageList[2] as Int
            }else if(eventCode != null && eventCode == CLASS_LEAVE) {
                // A null map or a missing "code" key sets classLeaveCode to null, not 0.
                val map = messageList[2] as Map<String, Any?>?
                classLeaveCode = map?.get("code") as Int?
            }
        }

        // For ALBUM, index 2 is the destination type and index 3 the picture limit; for example,
        // [t, 9, 1, 5] gives imageDstType 1 and maxPicNumber 5.
        if(eventCode != null && eventCode == ALBUM) {
            if(messageList.size >= 3)
                imageDstType = messageList[2] as Int
            if(messageList.size >= 4)
                maxPicNumber = messageList[3] as Int
        }

        // CAMERA reads its arguments from the same positions as ALBUM.
        if(eventCode != null && eventCode == CAMERA) {
            if(messageList.size >= 3)
                imageDstType = messageList[2] as Int
            if(messageList.size >= 4)
                maxPicNumber = messageList[3] as Int
        }
    }

}
