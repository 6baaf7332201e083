/*
 * Shows a student's details in a web view. It reads studentId and groupId from its arguments and
 * builds the page URL through SingleUrlGetter.studentInfo. When WebViewWrapper reports
 * onCompleted, it adds the web view to root, configures it, loads the URL and exposes this
 * fragment to page script under two names. A RecordJavaScriptInterface is created for the same web
 * view once init has been called. TStudentDetailActivity supplies the arguments from its intent
 * extras.
 */
package com.briretix.student.lib.clazz.student

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.homework.ZyFragmentNew
import com.briretix.student.lib.p403.RecordJavaScriptInterface
import com.briretix.student.lib.view.WebViewWrapper
import com.briretix.student.lib.web.SingleUrlGetter

class TStudentInfoFragment : ZyFragmentNew() {

    private val TAG = "TStudentInfoFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_student_info, container, false)
        initWebView(view)
        return view
    }

    private fun initWebView(view: View) {
        webView = WebViewWrapper()
        // -1 is used only when arguments is null; when a bundle exists but lacks the key, getInt
        // returns 0.
        val studentId = arguments?.getInt(STUDENT_ID) ?: -1
        val groupId = arguments?.getInt(GROUP_ID) ?: -1
        YXTLog.i(TAG, "StudentInfo studentId: $studentId, groupId: $groupId")
        val url = SingleUrlGetter.studentInfo(groupId, studentId)
        // The listener is set before init(activity) is called below. All attachment, configuration
        // and loading wait for its onCompleted callback.
        webView.setListener(object : WebViewWrapper.Listener() {
            override fun onCompleted() {
                super.onCompleted()
                view.findViewById<LinearLayout>(R.id.root)
                    .addView(webView.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Remote content debugging is turned on only when the app's FLAG_DEBUGGABLE bit is
                // set.
                webView.setWebContentsDebuggingEnabled((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                webView.setJavaScriptEnabled(true)
                webView.setProperty()
                YXTLog.i(TAG, "StudentInfo url: $url")
                webView.loadUrl(url)
                // The same fragment instance is registered under both "upimeNative_" and "p403".
                webView.addJavascriptInterface(this@TStudentInfoFragment, "upimeNative_")
                webView.addJavascriptInterface(this@TStudentInfoFragment, "p403")
            }

            override fun onPageFinished() {
                super.onPageFinished()

            }
        })
        webView.init(activity)
        // Created after init, using the wrapper's webView.
        mRecordJavaScriptInterface = RecordJavaScriptInterface(context, webView.webView, 1)

    }

    companion object {

        const val STUDENT_ID = "studentId"

        const val GROUP_ID = "groupId"
    }

    /**
     * Returns this screen's fixed name.
     */
    override fun getName(): String {
        return "学生详情"
    }

}
