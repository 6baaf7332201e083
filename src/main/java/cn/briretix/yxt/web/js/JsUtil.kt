/*
 * Builds JavaScript snippets that call page-side functions, mostly window.__record_callback and
 * other window hooks, and hands them to a web view's evaluateJavascript. Each method logs and
 * returns silently when the view is null, then fills in its arguments in one of two ways. One is
 * escaped and quoted through jsString, so the value becomes a JS string literal. The other is raw,
 * so the caller must pass text that is already valid JavaScript, such as JSON, a number or a
 * function reference. The FromBgThread variants post the call to the activity's UI thread with
 * runOnUiThread.
 */
package cn.briretix.yxt.web.js

import android.app.Activity
import android.webkit.ValueCallback
import android.webkit.WebView

import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.wrapper.IWebViewWrapper

import com.google.gson.Gson

import org.json.JSONObject

object JsUtil {
    private val TAG = JsUtil::class.java.simpleName

    // No-op.
    @JvmStatic
    fun exeNativeBack(wrapper: IWebViewWrapper?, callback: ValueCallback<String>? = null) {
    }

    /**
     * The callback is inserted raw, so it is evaluated as an expression: callback fn yields
     * __record_callback(fn); and a null callback yields __record_callback(null);.
     */
    @JvmStatic
    fun exeRecordCallback(webView: IWebViewWrapper?, callback: String?) {
        YXTLog.i(TAG, "exeRecordCallback, webview: $webView, callback: $callback.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:__record_callback($callback);", null)
    }

    /**
     * The callback is escaped and single-quoted here, so it always arrives as a string; callback
     * it's becomes __record_callback('it\'s');.
     */
    @JvmStatic
    fun exeRecordCallback2(webView: IWebViewWrapper?, callback: String?) {
        YXTLog.i(TAG, "exeRecordCallback, webview: $webView, callback: $callback.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:__record_callback('${jsString(callback)}');", null)
    }

    /**
     * Both callback and param go in raw through toString, so param [1,2] is read as an array and a
     * null param as null.
     */
    @JvmStatic
    fun exeRecordCallback(webView: IWebViewWrapper?, callback: String?, param: Any?) {
        YXTLog.i(TAG, "exeRecordCallback, webview: $webView, callback: $callback, param: $param.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:__record_callback($callback,$param);", null)
    }

    @JvmStatic
    fun exeRecordCallback2(webView: IWebViewWrapper?, callback: String?, param: Any?) {
        YXTLog.i(TAG, "exeRecordCallback, webview: $webView, callback: $callback, param: $param.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:__record_callback('${jsString(callback)}',$param);", null)
    }

    /**
     * Calls the hook on window with the callback escaped inside double quotes, so the page always
     * receives the name as a string.
     */
    @JvmStatic
    fun exeWinRecordCallback(webView: IWebViewWrapper?, callback: String?) {
        YXTLog.i(TAG, "exeWinRecordCallback, webview: $webView, callback: $callback.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.__record_callback(\"${jsString(callback)}\");", null)
    }

    /**
     * The name is quoted but param is raw, so JSON text such as {"a":1} reaches the page as an
     * object, not as a string.
     */
    @JvmStatic
    fun exeWinRecordCallback(webView: IWebViewWrapper?, callback: String?, param: Any?) {
        YXTLog.i(TAG, "exeWinRecordCallback, webview: $webView, callback: $callback, param: $param.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.__record_callback(\"${jsString(callback)}\",$param);", null)
    }

    /**
     * Gson serialises params on the calling thread before posting, so the snippet gets JSON:
     * listOf(1, 2) becomes [1,2], a String s becomes "s" with its quotes, and null becomes null.
     */
    @JvmStatic
    fun exeWinRecordCallbackFromBgThread(activity: Activity, webView: IWebViewWrapper?, cb: String, params: Any?) {
        val paramsArr = Gson().toJson(params)
        activity.runOnUiThread {
            exeWinRecordCallback(webView, cb, paramsArr)
        }
    }

    /**
     * JSONObject.toString produces JSON text that the raw param slot reads as an object literal;
     * Kotlin picks this overload over the Any? one for JSONObject arguments.
     */
    @JvmStatic
    fun exeWinRecordCallbackFromBgThread(activity: Activity, webView: IWebViewWrapper?, cb: String?, params: JSONObject) {
        activity.runOnUiThread {
            exeWinRecordCallback(webView, cb, params)
        }
    }

    /**
     * For String arguments this overload wins over the Any? one, so the string skips Gson and must
     * already be valid JavaScript; ok without quotes would be read as an identifier.
     */
    @JvmStatic
    fun exeWinRecordCallbackFromBgThread(activity: Activity, webView: IWebViewWrapper?, cb: String?, params: String?) {
        activity.runOnUiThread {
            exeWinRecordCallback(webView, cb, params)
        }
    }

    @JvmStatic
    fun exeWinRecordCallback(webView: IWebViewWrapper?, callback: String?, param1: Any?, param2: Any?) {
        YXTLog.i(TAG, "exeWinRecordCallback, webview: $webView, callback: $callback, param1: $param1, param2: $param2.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.__record_callback(\"${jsString(callback)}\",$param1, $param2);", null)
    }

    /**
     * Escapes and double-quotes param as well, so any value, null included, arrives as a string:
     * param 5 gives "5".
     */
    @JvmStatic
    fun exeWinRecordCallback2(webView: IWebViewWrapper?, callback: String?, param: Any?) {
        YXTLog.i(TAG, "exeWinRecordCallback, webview: $webView, callback: $callback, param: $param.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.__record_callback(\"${jsString(callback)}\",\"${jsString(param)}\");", null)
    }

    /**
     * Overload for a plain android.webkit.WebView, where evaluateJavascript is the platform method
     * and the null callback discards the result.
     */
    @JvmStatic
    fun exeWinRecordCallback(webView: WebView?, callback: String?, param: Any?) {
        YXTLog.i(TAG, "exeWinRecordCallback, webview: $webView, callback: $callback, param: $param.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.__record_callback(\"${jsString(callback)}\",$param);", null)
    }

    @JvmStatic
    fun exeAppForeground(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeAppForeground, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.applicationEnterForeground();", null)
    }

    @JvmStatic
    fun exeAppBackground(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeAppForeground, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.applicationEnterBackground();", null)
    }

    @JvmStatic
    fun exeWinOnKeyboardHeightChanged(webView: IWebViewWrapper?, height: Int) {
        YXTLog.i(TAG, "exeWinOnKeyboardHeightChanged, webview: $webView, height: $height.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.keyboardHeightDidChanged($height);", null)
    }

    @JvmStatic
    fun exeWinNativeBack(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinNativeBack, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.nativeBack();", null)
    }

    /**
     * Passes the given callback through to the wrapper, while the overload above passes null.
     */
    @JvmStatic
    fun exeWinNativeBack(webView: IWebViewWrapper?, callback: ValueCallback<String>) {
        YXTLog.i(TAG, "exeWinNativeBack, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.nativeBack();", callback)
    }

    @JvmStatic
    fun exeWinNativeCourseBack(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinNativeCourseBack, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.nativeCourseBack();", null)
    }

    @JvmStatic
    fun exeWinRefreshPage(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinRefreshPage, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.refreshPage()", null)
    }

    /**
     * Does not log through YXTLog. The message is escaped and single-quoted, so quotes or newlines
     * in log cannot end the literal early.
     */
    @JvmStatic
    fun exeConsoleLog(webView: WebView?, log: String) {
        if (webView == null) return
        webView.evaluateJavascript("console.log('${jsString(log)}')", null)
    }

    @JvmStatic
    fun exeWinUpdateZy(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinUpdateZy, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.updateZY();", null)
    }

    @JvmStatic
    fun exeWinOnBeforeUnload(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinOnBeforeUnload, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.onbeforeunload()", null)
    }

    /**
     * teacherId goes in unquoted, so 42 reaches the page as a number, while a non-numeric id would
     * be read as an identifier.
     */
    @JvmStatic
    fun exeWinGoToMarketTeacherById(webView: IWebViewWrapper?, teacherId: String) {
        YXTLog.i(TAG, "exeWinGoToMarketTeacherById, webview: $webView, teacherId: $teacherId.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.goToMarketTeacherById($teacherId);", null)
    }

    @JvmStatic
    fun exeWinGoToMarketProducts(webView: IWebViewWrapper?, params: String) {
        YXTLog.i(TAG, "exeWinGoToMarketProducts, webview: $webView, params: $params.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.goToMarketProducts($params);", null)
    }

    @JvmStatic
    fun exeWinUpdateZipStatus(webView: IWebViewWrapper?, updateInfo: String) {
        YXTLog.i(TAG, "exeWinUpdateZipStatus, webview: $webView, updateInfo: $updateInfo.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.updateZipStatus('${jsString(updateInfo)}');", null)
    }

    /**
     * path is escaped into a string literal, while progress uses Float.toString, so 0.5f gives
     * 0.5.
     */
    @JvmStatic
    fun exeWinUpdateZipProgress(webView: IWebViewWrapper?, path: String, progress: Float) {
        YXTLog.i(TAG, "exeWinUpdateZipStatus, webview: $webView, path: $path, progress: $progress.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.updateZipProgress('${jsString(path)}',$progress);", null)
    }

    @JvmStatic
    fun exeWinShowContent(webView: IWebViewWrapper?, content: String) {
        YXTLog.i(TAG, "exeWinShowContent, webview: $webView, content: $content.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.showContent('${jsString(content)}');", null)
    }

    /**
     * jsonArray is turned into text with toString and then escaped, so the page receives the JSON
     * as a string it must parse itself; null gives 'null'.
     */
    @JvmStatic
    fun exeWinRefreshDraftList(webView: IWebViewWrapper?, jsonArray: Any?) {
        YXTLog.i(TAG, "exeWinRefreshDraftList, webview: $webView, jsonArray: $jsonArray.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("javascript:window.refreshDraftList('${jsString(jsonArray)}');", null)
    }

    @JvmStatic
    fun exeWinLivePageWillExit(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinLivePageWillExit, webview: $webView.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.livePageWillExit();", null)
    }

    @JvmStatic
    fun exeWinShowSourceTitle(webView: IWebViewWrapper?) {
        YXTLog.i(TAG, "exeWinShowSourceTitle, webview: $webView.")
        if (webView == null) {
            return
        }
        // document.title is evaluated inside the page, so the page-side upimeNative_ object gets
        // the page's current title.
        webView.evaluateJavascript("javascript:window.upimeNative_.showSourceTitle(document.title);", null)
    }

    @JvmStatic
    fun exeWinAnalysisOcr(webView: IWebViewWrapper?, content: String) {
        YXTLog.i(TAG, "exeWinAnalysisOcr, webview: $webView, content: $content.")
        if (webView == null) {
            return
        }
        webView.evaluateJavascript("window.analysisOCR($content);", null)
    }

    /**
     * Sends a close result to the page callback. A null or empty pigaiCb sends nothing. When
     * syncReturnJson is null, empty or does not parse as a JSON object, the string literal back is
     * sent instead. A payload that parses is passed raw with every \/ turned into /, so
     * {"u":"a\/b"} is sent as {"u":"a/b"}.
     */
    @JvmStatic
    fun exeWinPigaiCloseCallback(webView: IWebViewWrapper?, pigaiCb: String?, syncReturnJson: String?) {
        if (pigaiCb.isNullOrEmpty()) {
            return
        }

        if (syncReturnJson.isNullOrEmpty()) {
            // The value carries its double quotes, so the raw slot yields the JS string back
            // rather than an identifier.
            JsUtil.exeWinRecordCallback(webView, pigaiCb, "\"back\"")
        } else {
            try {
                // Throws if the payload is not a JSON object
                JSONObject(syncReturnJson)
                JsUtil.exeWinRecordCallback(webView, pigaiCb, syncReturnJson.replace("\\/", "/"))
            } catch (e: Exception) {
                YXTLog.e(TAG, "exeWinPigaiCloseCallback: $e")
                JsUtil.exeWinRecordCallback(webView, pigaiCb, "\"back\"")
            }
        }
    }

    /**
     * The log runs on the calling thread. The null check happens on the UI thread through the safe
     * call, and params is escaped into a single-quoted string.
     */
    @JvmStatic
    fun exeWinUpdateUploadStatusFromBgThread(activity: Activity, webView: IWebViewWrapper?, params: Any?) {
        YXTLog.i(TAG, "exeWinUpdateUploadStatusFromBgThread, webview: $webView, params: $params.")
        activity.runOnUiThread {
            webView?.evaluateJavascript("window.updateUploadStatus('${jsString(params)}');", null)
        }
    }

    private fun jsString(value: Any?): String {
        val s = value.toString()
        val sb = StringBuilder(s.length + 16)
        for (c in s) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
