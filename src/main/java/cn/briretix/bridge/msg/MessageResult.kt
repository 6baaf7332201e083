/*
 * Default MethodChannel.Result for outgoing messages: success and notImplemented are ignored, and
 * errors are logged under TAG.
 */
package cn.briretix.bridge.msg

import com.briretix.plogger.upime.UpimeLog
import io.flutter.plugin.common.MethodChannel

open class MessageResult: MethodChannel.Result {
    override fun success(result: Any?) {
        // no-op
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        UpimeLog.e(TAG, "error: $errorCode $errorMessage $errorDetails")
    }

    override fun notImplemented() {
        // no-op
    }

}
