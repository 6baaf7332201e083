/*
 * Shared tag, method names and numeric command types used by the message classes; the JvmName
 * exposes them to Java as static members of MessageCenterKt.
 */
@file:JvmName("MessageCenterKt")

package cn.briretix.bridge.msg

/**
 * Log tag that MessageResult uses when reporting errors.
 */
const val TAG = "MessageCenter"

const val METHOD_CONTROL = "control"

const val METHOD_GET_FILENAME = "getFileName"
const val METHOD_GET_EXT_FILENAME = "getExtFileName"

const val METHOD_TEST = "test"

const val METHOD_DEALTOOL = "dealtool"

const val METHOD_GET_WEBVIEW_URL = "getWebviewUrl"

/**
 * Head (每个头像的) related cmd
 */
const val CMD_HEAD_STAR = 1
const val CMD_HEAD_NET_CAMERA = 2
const val CMD_HEAD_POWER = 3
const val CMD_HEAD_FIXED = 4
/**
 * 3 and 4 are also CMD_HEAD_POWER and CMD_HEAD_FIXED, so these constants cannot be told apart by
 * type value alone.
 */
const val CMD_ENABLE = 3
const val CMD_DISABLE = 4
const val CMD_IS_MARK = 5
const val CMD_HEAD_COLOR = 6
const val CMD_HEAD_VISIBILITY = 37

/**
 * 连接状态变化
 */
const val CMD_CONNECT_STATE = 1002

const val CMD_BK_PAPER_NOTICE = 2000
/**
 * MiniLessonMessage reads a draft flag and duration when this type arrives.
 */
const val CMD_READY_NOTICE = 2001

/**
 * MiniLessonMessage reads only the duration for this type.
 */
const val CMD_RECORDER_CHANGED = 2003

/**
 * 关闭视频播放
 */
const val CMD_CLOSE_PLAYER = 2002

/**
 * 更新忙录数目提示
 */
const val CMD_MEDIA_COUNT = 2004

/**
 * 忙录上传进度
 */
const val CMD_UPLOAD_PROGRESS = 2005
const val CMD_NEW_HEAD = 2010
const val CMD_UPDATE_HEAD_STATE = 2011
const val CMD_REMOVE_HEAD = 2012
const val HEADER_LOC_MSG = 2013


const val CMD_TOOLBAR_POWER = 2007

const val CMD_OWN_INFO = 2014
const val CMD_REPORT_CLASS_INFO = 2015



const val CMD_EXEC_EVENT = 3000

const val CMD_MESSAGE_TOAST = 3001

const val CMD_ONLINE_TOAST = 3002
