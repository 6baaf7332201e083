/*
 * Field names for JSON objects, kept as compile-time constants that Kotlin copies into each use
 * site, so changing a value changes the field read or written everywhere after a rebuild. JSON
 * keys are case-sensitive, and the constant names often differ from their strings, so trace a
 * field by its string value rather than by the constant name.
 */
package cn.briretix.yxt.util.constant

/**
 * JSON 字段名常量类
 */
object JsonKey {
    // 标准json key
    /*** json 默认key*/
    const val CODE: String = "code"
    const val DATA: String = "data"
    const val PARAMS: String = "params"
    const val CMDS: String = "cmds"
    /**
     * The only all-uppercase value here; it matches a field spelled exactly JSONRPC and no
     * lower-case variant.
     */
    const val JSONRPC: String = "JSONRPC"

    // 业务相关
    const val TYPE: String = "type"
    const val TITLE: String = "title"
    const val COVER: String = "cover"
    const val LOCATION: String = "location"
    /**
     * The wire name is mCode, not mobileCode, so searching payloads for the constant name finds
     * nothing.
     */
    const val MOBILE_CODE: String = "mCode"
    const val URL: String = "url"
    const val PWD: String = "pwd"
    const val PG_DURATION: String = "pgDuration"
    const val FOLDER_PATH: String = "folderPath"
    const val FILE_URL: String = "fileUrl"
    const val FILE_ID: String = "fileId"
    const val MEETING_TYPE: String = "meetingType"
    const val OSS_PATHS: String = "ossPaths"
    const val PAY_QR_CODE: String = "qrCodePay"
    const val INFOPLIST_URL: String = "infoPlistUrl"
    const val CATA_ID: String = "cataid"
    /**
     * Snake case, unlike the camelCase keys around it.
     */
    const val SOURCE_FILESIZE: String = "source_filesize"
    const val NAME: String = "name"
    const val VID: String = "vid"
    const val PATH: String = "path"
    const val PATHS: String = "paths"
    const val TAG: String = "tag"
    const val DESC: String = "desc"
    const val DURATION: String = "duration"
    const val INFO_PLIST: String = "infoPlist"
    const val ZY_INFOPLIST_URL: String = "zyInfoPlistUrl"
    const val CALL_B: String = "callB"
    const val COMMENT: String = "comment"
    const val COMMENT_DZ: String = "comment_dz"
    const val STATE: String = "state"
    const val IS_ANNOTATE_NEXT: String = "isAnnotateNext"
    const val ANSWER_SHEET_STUDENT_SCORE: String = "studentAnswerSheetScore"
    const val ANSWER_SHEET_TOTAL_SCORE: String = "answerSheetScore"
    const val CB: String = "cb"
    const val BIT_STATUS: String = "bitStatus"
    /**
     * Singular cmd, a separate field from CMDS above, which is cmds.
     */
    const val ANNOTATION_CMD: String = "cmd"
    const val ZY_DETAIL_ID: String = "zyDetailId"
    const val CURRENT_IMAGE: String = "currentImage"
    const val TOPIC: String = "topic"
    const val SCORE: String = "score"
    const val SCORE_DZ: String = "score_dz"
    const val GRADE: String = "grade"
    const val UPLOAD_TOKEN: String = "upload_token"
    /**
     * Two distinct fields: upload_token above and uploadToken here differ only in naming style,
     * and a payload using one is not found through the other.
     */
    const val UPLOAD_TOKEN_CORRECTION: String = "uploadToken"
    /**
     * All lower case, writetoken, with no separator.
     */
    const val WRITE_TOKEN: String = "writetoken"
    const val GRADE_DZ: String = "grade_dz"
    const val COURSEWARE_INFO: String = "cwStatistics"
    const val ZUO_YES_ID: String = "zuoyesId"
    const val TTS_TEXT: String = "text"
    const val TTS_ON_END: String = "onEnd"
    /**
     * Starts with a capital F, Filedata.
     */
    const val FILE_DATA: String = "Filedata"
    const val SELECT_IMG_INDEX: String = "selectImgIndex"
    const val STUDENT_NAME: String = "studentName"
    const val CMD_STATISTICS: String = "cmdStatistics"
    const val CORRECT_NUM: String = "correctNum"
    const val ERR_NUM: String = "errNum"
    const val DIR_ID: String = "dirId"
    const val GEN_FROM: String = "genFrom"
    const val CREATE_TIME: String = "createTime"
    const val PI_GAI_START_TIME: String = "pigaiStartTime"
    const val RECORD_TYPE: String = "recordType"
    /**
     * Same text as LocalFolder.RCMDS without the leading slash, but the two constants are
     * independent.
     */
    const val RCMDS: String = "rcmds"
    const val VOICE_DURATION: String = "voiceDuration"
    const val NO_EVALUATION: String = "noEvaluation"
    const val VIDEOS: String = "videos"
    const val SIGN: String = "sign"
    const val APPROVE_DETAIL: String = "approveDetail"
    const val EVAL_DIMENSIONS: String = "evalDimensions"
    const val EVAL_REV_DIMENSIONS: String = "evalRevDimensions"
    const val DRAFT_INFO: String = "draftInfo"
    const val GRADE_SCORE: String = "gradeScore"
    const val GRADE_REV_SCORE: String = "gradeRevScore"
    const val REVISE: String = "revise"
    const val WORK_REVISE_TIME: String = "reviseTime"
    const val REF_FILES: String = "refFiles"
    const val SHOW_MARK_WRONG_QUESTION: String = "showMarkWrongQuestion"

}
