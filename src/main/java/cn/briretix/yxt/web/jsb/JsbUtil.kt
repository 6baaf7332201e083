/*
 * Handles calls from a web page's JavaScript bridge. Each handler parses its `params` string as a
 * JSON array and reads arguments by position. It then either acts on the device (deletes a file,
 * sets volume or brightness, writes a log) or reads a value and returns it to the page. The
 * getters run on the activity's UI thread and answer through `JsUtil.exeWinRecordCallback`,
 * passing element 0 as the uuid. The setters fall back to a fixed default when parsing fails. No
 * state is kept between calls.
 */
package cn.briretix.yxt.web.jsb

import android.app.Activity
import android.text.TextUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.AudioUtil
import cn.briretix.yxt.util.system.BrightnessUtil
import cn.briretix.yxt.web.js.JsUtil
import cn.briretix.yxt.web.wrapper.IWebViewWrapper
import java.io.File
import org.json.JSONArray
import org.json.JSONException

object JsbUtil {

    private val TAG = JsbUtil::class.java.simpleName

    /**
     * 删除文件
     */
    @JvmStatic
    fun deleteFile(params: String) {
        YXTLog.i(TAG, "deleteFile, params: $params")
        // Element 0 is the file path. A malformed array, a missing element or a failed delete is
        // only logged, and nothing is reported back to the page.
        try {
            val array = JSONArray(params)
            val result = File(array[0].toString()).delete()
            YXTLog.i(TAG, "deleteFile, result: $result")
        } catch (e: Exception) {
            YXTLog.i(TAG, "deleteFile, error: $e")
        }
    }

    /**
     * 获取系统音量
     */
    @JvmStatic
    fun getSystemVolume(activity: Activity, mWebView: IWebViewWrapper, params: String) {
        YXTLog.i(TAG, "getSystemVolume params: $params")
        // Both the read and the callback happen inside `runOnUiThread`, so the page may get its
        // answer after this method has already returned.
        activity.runOnUiThread {
            val vpct = AudioUtil.getFloatVolume(activity)
            YXTLog.i(TAG, "getSystemVolume value: $vpct")
            // If `params` is not a JSON array or has no element 0, `uuid` keeps its default and
            // the callback is still sent with the volume.
            var uuid = ""
            try {
                val array = JSONArray(params)
                uuid = array[0].toString()
            } catch (e: Exception) {
                YXTLog.e(TAG, "getSystemVolume error: ${e.message}")
            }
            JsUtil.exeWinRecordCallback(mWebView, uuid, vpct)
        }
    }

    /**
     * 改变系统音量
     */
    @JvmStatic
    fun changeSystemVolume(activity: Activity, params: String) {
        YXTLog.i(TAG, "changeSystemVolume params: $params")
        // This default is used when parsing fails. For example, `["abc"]` or `"x"` sets the volume
        // to 0.6, because `setVolume` is reached in every case. No range check is made here.
        var vpct = 0.6f
        try {
            val array = JSONArray(params)
            vpct = array[0].toString().toFloat()
        } catch (e: Exception) {
            YXTLog.e(TAG, "changeSystemVolume error:${e.message}")
        }
        AudioUtil.setVolume(activity, vpct)
    }

    /**
     * 获取系统亮度
     */
    @JvmStatic
    fun getSystemBrightness(activity: Activity, webView: IWebViewWrapper, params: String) {
        YXTLog.i(TAG, "getSystemBrightness params: $params")
        activity.runOnUiThread {
            val brightness = BrightnessUtil.getFloatBrightness(activity)
            YXTLog.i(TAG, "getSystemBrightness value: $brightness")
            // As in `getSystemVolume`, a parse failure still sends the brightness, with `uuid`
            // left at its default.
            var uuid = ""
            try {
                val array = JSONArray(params)
                uuid = array[0].toString()
            } catch (e: Exception) {
                YXTLog.e(TAG, "getSystemBrightness error: ${e.message}")
            }
            JsUtil.exeWinRecordCallback(webView, uuid, brightness)
        }
    }

    /**
     * 改变系统亮度
     */
    @JvmStatic
    fun changeSystemBrightness(activity: Activity, params: String) {
        YXTLog.i(TAG, "changeSystemBrightness params: $params")
        // Same pattern as `changeSystemVolume`, but the fallback is 0.5. Unlike the getters, this
        // runs on the caller's thread.
        var vpct = 0.5f
        try {
            val array = JSONArray(params)
            vpct = array[0].toString().toFloat()
        } catch (e: Exception) {
            YXTLog.e(TAG, "changeSystemBrightness error:${e.message}")
        }
        BrightnessUtil.setBrightness(activity, vpct)
    }

    /**
     * web端写日志
     */
    @JvmStatic
    fun writeLog(params: String?) {
        // A null or empty `params` returns silently, without the logging the other handlers do.
        if (TextUtils.isEmpty(params)) {
            return
        }
        try {
            val jsonArray = JSONArray(params)
            // 日志等级
            val level = if (jsonArray.length() >= 1) {
                jsonArray[0].toString()
            } else ""
            // 日志内容
            val msg = if (jsonArray.length() >= 2) {
                jsonArray[1].toString()
            } else ""
            // 日志标签
            val tag = if (jsonArray.length() >= 3) {
                jsonArray[2].toString()
            } else {
                TAG
            }
            YXTLog.logFromJavaScript(
                if (!TextUtils.isEmpty(level)) {
                    // A non-integer level such as "warn" throws `NumberFormatException`, which is
                    // caught below, so the whole message is dropped.
                    Integer.parseInt(level)
                } else {
                    0
                },
                "writeLog:${msg}",
                tag
            )
        } catch (e: JSONException) {
            YXTLog.e(TAG, "JSON parsing exception. $e")
        } catch (e: NumberFormatException) {
            YXTLog.e(TAG, "NumberFormatException: $e")
        }
    }

}
