/*
 * Shows an exam page in a WebViewWrapper, loading the path passed in the fragment arguments under
 * "extra_exam_path". Lifecycle changes are passed to the page as JavaScript calls. A broadcast
 * receiver either calls into the page or posts numbered Messages to mBaseHandler. Video uploads
 * take two broadcasts: "get_token_success" stores the token fields on MainApplication and starts
 * the upload from uploadVideoParams, then "send_video_success" reports the result to the page
 * under the saved uploadVideo_cb. The fragment is StudyCenterActivity.myListener only while it is
 * resumed and not hidden. onCreateView must set mContext and mBaseHandler before initReceiver,
 * because the receiver registers through mContext and posts to mBaseHandler.
 */
package com.briretix.student.lib.clazz.exam

import android.content.pm.ActivityInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.RelativeLayout

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.p403.RecordJavaScriptInterface
import com.briretix.student.lib.studycenter.StudyCenterActivity
import com.briretix.student.lib.view.WebViewWrapper
import com.briretix.student.lib.web.SinglePageFragment

import java.io.File

import net.evtatec.image.picturelib.PictureProcess

import org.json.JSONArray
import org.json.JSONObject

class ExamFragment : SinglePageFragment(), StudyCenterActivity.MyListener {

    var view: RelativeLayout? = null
    /**
     * Registered in initReceiver and unregistered in onDestroyView.
     */
    var recv: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.less_fragment_new_layout, container, false)
        mRoot = view.findViewById(R.id.less_layout_new)
        mContext = getActivity()
        mPictureProcess = PictureProcess(this)
        // Pads take sensor-driven landscape for picture processing; other devices are fixed to
        // portrait.
        if (mainApplication.isPad) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        mBaseHandler = WeakHandler(this)
        getKeyBoardHeight()
        initReceiver()
        initWebView(view)
        return view
    }

    fun initWebView(view: View) {
        // Null when the fragment has no arguments; the default gives "" when only the key is
        // missing.
        var url=arguments?.getString("extra_exam_path","")
        webView = WebViewWrapper()

        // The listener is attached before init so it is in place when the WebView is set up.
        webView.setListener(ExamWebViewListener(view,this,url))

        webView.init(activity)
        // Created after init because it needs the WebView that getWebView returns.
        mRecordJavaScriptInterface = RecordJavaScriptInterface(context, webView.getWebView(), 1)
    }

    override fun onResume() {
        // Tells the page first, then lets the base class resume.
        webView.evaluateJavascript("window.applicationEnterForeground();", null)
        // A hidden fragment does not become the static listener, so only the visible one receives
        // activity callbacks.
        if (!isHidden) StudyCenterActivity.myListener = this
        super.onResume()
    }

    override fun onPause() {
        // Cleared on pause so the static field does not keep a paused fragment as the listener.
        StudyCenterActivity.myListener = null
        super.onPause()
        webView.evaluateJavascript("window.applicationEnterBackground();", null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the listener in step with visibility when fragments are shown or hidden without
        // pausing.
        StudyCenterActivity.myListener = if(hidden) null else this
    }

    /**
     * Hands back handling to the page. The press counts as consumed as soon as the script is sent,
     * and the page's returned value later decides, asynchronously, whether the whole task moves to
     * the background.
     */
    override fun onBackPressed(): Boolean {

        if (null != webView) {
            webView.evaluateJavascript("window.nativeBack();", object :  ValueCallback<String> {
                override fun onReceiveValue(value: String?) {

                    if ("flase" == value){
                        // Moving the task is posted to the UI thread rather than done inside the
                        // script callback.
                        activity?.runOnUiThread(Runnable {
                            activity?.moveTaskToBack(true)
                        })
                    }
                }
            })
            return true
        }
        return if (inmain) false else true

    }

    fun initReceiver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("action show news ZY" == action) {
                    webView.evaluateJavascript("window.updateZY();", null)
                } else if ("zy_submit_succ" == action || "zy_submit_fail" == action) {
                    // The extra string rides as obj; mBaseHandler decides by what.
                    val message = Message()
                    message.what = 4
                    message.obj = intent.getStringExtra("finish_editor")
                    mBaseHandler.sendMessage(message)
                } else if ("publish_answer_succ" == action) {
                    val message = Message()
                    message.what = 7
                    message.obj = intent.getStringExtra("answer")
                    mBaseHandler.sendMessage(message)
                } else if ("pizhu_succ" == action) {
                    val str = intent.getStringExtra("data")
                    val message = Message()
                    message.what = 5
                    message.obj = str
                    mBaseHandler.sendMessage(message)
                } else if ("close_check_homework" == action) {
                    closeCheck()
                } else if ("assign_newzy_upime" == action) {
                    val upime = intent.getStringExtra("zyUpime")
                    parseUpimeData(upime, 10)
                } else if ("share_picture_success" == action) {
                    val message = Message()
                    message.what = 11
                    mBaseHandler.sendMessage(message)
                } else if ("get_token_success" == action) {
                    // Stored on MainApplication statics so the upload call below and other code
                    // can read them.
                    MainApplication.writetoken = intent.getStringExtra("token")
                    MainApplication.sign = intent.getStringExtra("sign")
                    MainApplication.polyvState = intent.getStringExtra("state")
                    try {
                        // With no pending upload request nothing is sent; this return leaves
                        // onReceive only.
                        if ("" == uploadVideoParams) return
                        // uploadVideoParams holds a JSON array of path then callback id, e.g.
                        // ["/sdcard/a.mp4","cb1"] gives file /sdcard/a.mp4 and uploadVideo_cb
                        // "cb1".
                        val param = JSONArray(uploadVideoParams)
                        val videoPath = param.optString(0)
                        uploadVideo_cb = param.optString(1)
                        val vide = File(videoPath)
                        val videoInfo = JSONObject()
                        videoInfo.put("title", "")
                        videoInfo.put("tag", "")
                        videoInfo.put("desc", "")
                        DataService.getService().sendVideoToPolyv(mainApplication.token, MainApplication.writetoken, videoInfo.toString(), vide, MainApplication.sign)
                    } catch (e: Exception) {
                        Log.e("xxxxx", e.toString())
                    }

                } else if ("send_video_success" == action) {
                    val sendSuccess = intent.getStringExtra("sendSuccess")

                    Log.e("xxxxxxx", "$uploadVideo_cb---$sendSuccess" )
                    // sendSuccess is spliced in unquoted, so it becomes a JavaScript literal:
                    // "true" yields __record_callback("cb1",true).
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + uploadVideo_cb + "\"," + sendSuccess + ");", null)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("action show news ZY")
        filter.addAction("zy_submit_succ")
        filter.addAction("zy_submit_fail")
        filter.addAction("publish_answer_succ")
        filter.addAction("close_check_homework")
        filter.addAction("pizhu_succ")
        filter.addAction("assign_newzy_upime")
        filter.addAction("share_picture_success")
        filter.addAction("checked_collection")
        filter.addAction("get_token_success")
        filter.addAction("send_video_success")
        // Passing the application's permission limits delivery to broadcasters that hold it.
        mContext.registerReceiver(recv, filter, MainApplication.getApplication().permissionToken, null)
    }

    fun closeCheck() {
        // Tells the page's stored pigaiCb callback that checking was closed, with the string
        // "back".
        webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",\"back\");", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so PictureProcess can finish the capture or pick it started.
        mPictureProcess.onProcessResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView.
        if (recv != null) {
            mContext.unregisterReceiver(recv)
        }
        StudyCenterActivity.myListener = null
        super.onDestroyView()
    }

    /**
     * Runs on a WebView thread when called from the page, so the teardown is posted to the UI
     * thread: the WebView is destroyed before the activity finishes.
     */
    @JavascriptInterface
    override fun navigationBack(params: String?) {
        activity?.runOnUiThread {
            if (webView != null) {
                webView.destroy()
            }
            activity?.finish()
        }
    }

}
