/*
 * Holds the string screen as the recorded-lesson type value.
 */
package cn.briretix.yxt.util.constant

/**
 * 录制课时类型常量。
 */
object RecordClassTypeConstant {
    const val RECORD_SCREEN: String = "screen"
}
