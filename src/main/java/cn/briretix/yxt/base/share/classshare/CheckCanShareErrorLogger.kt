/*
 * Function object that logs a failed share check's code under the ClassShare tag.
 */
package cn.briretix.yxt.base.share.classshare

import cn.briretix.yxt.util.logger.YXTLog

internal object CheckCanShareErrorLogger: (Int) -> Unit {
    override fun invoke(code: Int) {
        YXTLog.e("ClassShare", "checkCanShare failed, code: $code")
    }
}
