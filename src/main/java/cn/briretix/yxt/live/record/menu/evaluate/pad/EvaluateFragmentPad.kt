/*
 * Evaluation page for the pad layout, built on WebFragmentPad. onCreate reads record and position
 * from the arguments. When page script reports a status of "1", it sets an OK result on the
 * hosting activity carrying record, position and evaluateStatus, then shows a success toast.
 */
package cn.briretix.yxt.live.record.menu.evaluate.pad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface

import cn.briretix.yxt.base.base.WebFragmentPad
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException

class EvaluateFragmentPad: WebFragmentPad() {

    companion object {
        const val TAG = "EvaluateFragment"
    }

        var record: HistoryClassEntity.RsBean? = null
    var position: Int = -1
    /**
     * Nothing in this class changes it, so the result always carries 0.
     */
    private var evaluateStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            record = it.getSerializable("record") as HistoryClassEntity.RsBean?
            position = it.getInt("position", -1)
        }
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    fun onEvaluateResult(result: String?) {
        YXTLog.i(TAG, "onEvaluateResult: $result")

        // A first element of "1" counts as success, as in ["1"]; other values or [] do nothing,
        // and malformed text throws JSONException.
        if (!result.isNullOrEmpty()) {
            val jsonArray = JSONArray(result)
            val resultStr = jsonArray.optString(0)
            if (TextUtils.equals(resultStr, "1")) {
                // 评论成功，回传结果并提示
                val data = Intent()
                    .putExtra("record", record as Serializable?)
                    .putExtra("position", position)
                    .putExtra("evaluateStatus", evaluateStatus)
                setResult(data)
                // The toast is posted through runOnUiThread and skipped when the fragment is
                // detached.
                if (activity != null) {
                    activity!!.runOnUiThread { ToastUtil.showToastDialog(context, R.string.evaluate_success) }
                }
            }
        }
    }

    // 回传结果给上层界面
    private fun setResult(data: Intent?) {
        // Sets the result on the hosting activity, and does nothing when the fragment is detached.
        activity?.setResult(Activity.RESULT_OK, data)
    }
}
