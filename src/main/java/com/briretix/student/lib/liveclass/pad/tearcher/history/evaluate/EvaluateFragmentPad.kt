/*
 * Pad variant of the evaluation page built on WebFragmentPad, reading the same record and position
 * arguments as the dialog. When the page reports success through the bridge, it sets the hosting
 * activity's result with those values and shows a success toast.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import cn.briretix.yxt.commonui.toast.ToastUtil

import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.briretix.student.lib.web.WebFragmentPad

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException

class EvaluateFragmentPad: WebFragmentPad() {
    /**
     * Sent back as the evaluateStatus extra; it starts at 0 and nothing in this class reassigns
     * it.
     */
    private var evaluateStatus: Int = 0
    var record: HistoryClassEntity.RsBean? = null
    var position: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            record = arg.getSerializable("record") as HistoryClassEntity.RsBean?
            position = arg.getInt("position", -1)
        }
    }

    /**
     * Same protocol as the dialog: the first array element "1" means success, anything else is
     * ignored.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onEvaluateResult(json: String?) {
        Log.d(TAG, "onEvaluateResult: $json")
        if (json.isNullOrEmpty()) return
        val dataJson = JSONArray(json)
        if (TextUtils.equals(dataJson.optString(0), "1")) {
            val data = Intent().putExtra("record", record as Serializable?)
                .putExtra("position", position)
                .putExtra("evaluateStatus", evaluateStatus)
            // The result goes to the hosting activity rather than a target fragment, so its caller
            // receives it when the activity finishes.
            setResult(data)
            // JavaScript bridge calls arrive off the main thread, so the toast is posted to the UI
            // thread.
            activity?.runOnUiThread {
                ToastUtil.showToastDialog(context, R.string.evaluate_success)
            }
        }
    }

    private fun setResult(data: Intent) {
        activity?.setResult(Activity.RESULT_OK, data)
    }

    companion object {
        const val TAG = "EvaluateFragment"
    }
}
