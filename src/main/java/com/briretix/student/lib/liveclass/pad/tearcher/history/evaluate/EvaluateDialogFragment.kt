/*
 * Shows a web page in a fixed-size dialog where the user evaluates one history class record, and
 * reports a successful evaluation back to the target fragment. onCreate reads the record and its
 * list position from the arguments. onViewCreated finds the container and builds a single
 * WebViewWrapper, which adds its web view, applies settings, registers this fragment as the
 * JavaScript bridge and loads the url only once the wrapper reports completion. The page then
 * drives the dialog through the bridge methods, and onDestroy detaches the listener before
 * destroying the wrapper.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialogFragment

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.briretix.student.lib.view.WebViewWrapper

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException

class EvaluateDialogFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onViewCreated before initWebView runs, so the completion callback always finds
     * it set.
     */
    private lateinit var container: FrameLayout
    var url: String? = null
    var webView: WebViewWrapper? = null
    var record: HistoryClassEntity.RsBean? = null
    /**
     * Stays -1 when the argument is missing; it is echoed back unchanged in the result intent so
     * the caller can locate the row.
     */
    var position: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            record = arg.getSerializable("record") as HistoryClassEntity.RsBean?
            position = arg.getInt("position", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_evaluate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        initWebView()
    }

    private fun initWebView() {
        // The wrapper belongs to the fragment instance, so if the view is created again no second
        // wrapper is built.
        if (webView != null) return
        // An absent key gives an empty string, but missing arguments give null.
        url = arguments?.getString("url", "")
        Log.d(TAG, "initWebView: $url ")
        webView = WebViewWrapper().also { wrapper ->
            wrapper.setListener(object : WebViewWrapper.Listener() {
                override fun onCompleted() {
                    super.onCompleted()
                    // Settings and both bridge names are applied before loadUrl so the page can
                    // reach the bridge as soon as it starts loading.
                    container.addView(wrapper.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    wrapper.setProperty()
                    wrapper.setWebContentsDebuggingEnabled(true)
                    wrapper.setJavaScriptEnabled(true)
                    // The same fragment is exposed under two names, so the page may call its
                    // methods through either one.
                    wrapper.addJavascriptInterface(this@EvaluateDialogFragment, "upimeNative_")
                    wrapper.addJavascriptInterface(this@EvaluateDialogFragment, "p403")
                    wrapper.loadUrl(url)
                }

                override fun onPageFinished() {
                    super.onPageFinished()
                }
            })
            wrapper.init(activity)
        }
    }

    /**
     * token失效时发送广播通知
     */
    @JavascriptInterface
    fun tokenError(json: String?) {
        Log.d(TAG, "tokenError: $json")
        context?.sendBroadcast(Intent("token error no tip"))
    }

    /**
     * The argument is only logged; any call closes the dialog.
     */
    @JavascriptInterface
    fun navigationBack(json: String?) {
        Log.d(TAG, "navigationBack: $json")
        dismiss()
    }

    /**
     * Expects a JSON array whose first element is "1" on success: ["1"] reports the result, while
     * ["0"] or [] does nothing because optString(0) yields "0" or "". Null or empty input returns
     * early, and malformed JSON throws JSONException to the caller.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onEvaluateResult(json: String?) {
        Log.d(TAG, "onEvaluateResult: $json")
        if (json.isNullOrEmpty()) return
        val dataJson = JSONArray(json)
        if (TextUtils.equals(dataJson.optString(0), "1")) {
            val intent = Intent()
                .putExtra("record", record as Serializable?)
                .putExtra("position", position)
                .putExtra("isEvaluated", true)
            // Delivered by calling the target fragment's onActivityResult directly with the stored
            // request code; nothing happens when no target is set.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    /**
     * Reads an array [type, msg, module] with defaults for missing items. For example,
     * ["2","done"] logs at level 2 with message "EvaluateDialogFragment writeLog:done" under
     * module TAG. A non-numeric type is caught and logged, not thrown.
     */
    @JavascriptInterface
    fun writeLog(level: String?) {
        if (TextUtils.isEmpty(level)) return
        try {
            val dataJson = JSONArray(level)
            val type = if (dataJson.length() >= 1) dataJson.get(0).toString() else ""
            val msg: String = if (dataJson.length() >= 2) dataJson.get(1).toString() else ""
            val module: String =
                if (dataJson.length() >= 3) dataJson.get(2).toString() else TAG
            val innerType = if (!TextUtils.isEmpty(type)) type.toInt() else 0
            YXTLog.logFromJavaScript(innerType, "$TAG writeLog:$msg", module)
        } catch (e: JSONException) {
            YXTLog.e(TAG, "JSON parsing exception. $e")
        } catch (e: NumberFormatException) {
            YXTLog.e(TAG, "NumberFormatException: $e")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        // The listener is cleared first so a late completion callback cannot add the web view to
        // this destroyed fragment's container.
        webView?.setListener(null);
        webView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // Set in onResume, when the dialog window exists, fixing it at 420 by 482 dp converted to
        // pixels.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        dialog?.window?.setLayout(
            ViewUnitConversionUtil.dp2px(context, 420f),
            ViewUnitConversionUtil.dp2px(context, 482f)
        )
    }

    companion object {
        const val TAG = "EvaluateDialogFragment"
    }
}
