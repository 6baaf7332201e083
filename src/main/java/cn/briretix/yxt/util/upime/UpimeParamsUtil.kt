/*
 * Holds one lazily created instance that stores a Upime style and a board controller for the rest
 * of the app. The style can only be set through initStyleUpime, and its getter logs an error when
 * it is read before that call. The controller can be set from anywhere, and its getter only logs
 * at debug level when it is unset.
 */
package cn.briretix.yxt.util.upime

import cn.briretix.upime.StyleUpime
import cn.briretix.upime.UpimeBoard
import cn.briretix.yxt.util.logger.YXTLog

/**
 * Shared holder for the Upime style and board controller.
 */
class UpimeParamsUtil {
    companion object {
        private const val TAG: String = "UpimeParamsUtil"
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance")
        val instance: UpimeParamsUtil by lazy { UpimeParamsUtil() }
    }

    val appId: String = "yxt"
    var styleUpime: StyleUpime? = null
        get() {
            if (field == null) {
                YXTLog.e(TAG, "StyleUpime is null!!!")
            }
            return field
        }
        private set

    var upimeController: UpimeBoard? = null
        get() {
            if (field == null) {
                YXTLog.d(TAG, "upimeController is null")
            }
            return field
        }
        set

    fun initStyleUpime(styleUpime: StyleUpime) {
        this.styleUpime = styleUpime
        YXTLog.i(TAG, "StyleUpime init success.")
    }
}
