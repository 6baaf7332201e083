/*
 * Shows a web page in a dialog, loaded from the "url" argument, and reports the page's evaluation
 * result back to the target fragment. onCreate reads the record and position arguments, and
 * onViewCreated finds the container and then creates the web wrapper once, passing this fragment
 * in. Page script calls the annotated methods: a token error sends a broadcast, navigationBack
 * closes the dialog, and a result of "1" sends record, position and isEvaluated=true to the
 * target's onActivityResult. onResume sizes the dialog window, and onDestroy detaches the
 * wrapper's listener and destroys it.
 */
package cn.briretix.yxt.live.record.menu.evaluate.pad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialogFragment

import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.jsb.JsbUtil
import cn.briretix.yxt.web.wrapper.WebViewWrapper

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException

class EvaluateDialogFragment: AppCompatDialogFragment() {

    /**
     * Assigned in initWebView, so it stays null until the view has been created.
     */
    var url: String? = null

    var record: HistoryClassEntity.RsBean? = null
    /**
     * Holds -1 when there is no "position" argument and is passed back unchanged in the result.
     */
    var position: Int = -1

    /**
     * Assigned in onViewCreated; initWebView reads it, so it must run after that assignment.
     */
    private lateinit var container: FrameLayout
    var webView : WebViewWrapper? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            record = it.getSerializable("record") as HistoryClassEntity.RsBean?
            position = it.getInt("position", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_evaluate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        initWebView()
    }

    private fun initWebView() {
        // The wrapper is created at most once per fragment instance, and later calls return early.
        if (webView != null) {
            return
        }

        // This is null when the fragment has no arguments, and "" when the key is missing.
        url = arguments?.getString("url", "")
        YXTLog.i(TAG, "initWebView: $url ")
        webView = WebViewWrapper.create(activity, container, this, url)
    }

    companion object {
        const val TAG = "EvaluateDialogFragment"
    }

    @JavascriptInterface
    fun tokenError(params: String?) {
        YXTLog.e(TAG, "tokenError: $params")
        // When the fragment is detached, context is null and no broadcast is sent.
        val context = context ?: return
        context.sendBroadcast(Intent("token error no tip"))
    }

    @JavascriptInterface
    fun navigationBack(params: String?) {
        YXTLog.i(TAG, "navigationBack: $params")
        dismiss()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun onEvaluateResult(result: String?) {
        YXTLog.i(TAG, "onEvaluateResult: $result")

        // The result is parsed as a JSON array whose first element is the status: ["1"] notifies
        // the target, while ["0"] or [] gives no call, and text that is not an array makes
        // JSONArray throw JSONException.
        if (!result.isNullOrEmpty()) {
            val jsonArray = JSONArray(result)
            val resultStr = jsonArray.optString(0)
            if (TextUtils.equals(resultStr, "1")) {
                // 评论成功，通知目标界面
                val data = Intent()
                    .putExtra("record", record as Serializable?)
                    .putExtra("position", position)
                    .putExtra("isEvaluated", true)

                // When no target fragment is set, the result is dropped.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
        }
    }

    @JavascriptInterface
    fun writeLog(params: String?) {
        JsbUtil.writeLog(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        YXTLog.i(TAG, "onDestroy: ")

        // The listener is cleared before the wrapper is destroyed, and both calls are skipped when
        // webView is null.
        webView?.setListener(null)
        webView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        YXTLog.i(TAG, "onDestroyView: ")
    }

    override fun onResume() {
        super.onResume()
        YXTLog.i(TAG, "onResume: ")
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        // The 420 by 482 dp size is converted to pixels and set each time the fragment resumes.
        dialog?.window?.setLayout(ViewUtil.dp2px(context, 420f), ViewUtil.dp2px(context, 482f))
    }
}
