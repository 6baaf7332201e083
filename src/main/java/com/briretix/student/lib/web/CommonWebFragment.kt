/*
 * Shows a web page inside a fragment and links app-wide broadcasts and activity results back into
 * that page. onCreate reads the URL from the arguments. onCreateView inflates the layout,
 * registers the broadcast receiver and then builds the web view. When the wrapper reports
 * onCompleted, the WebView is attached, the URL is loaded and this fragment is exposed to
 * JavaScript. Broadcasts either run JavaScript on the page or post numbered Messages to
 * mBaseHandler. webView, mBaseHandler, mContext and the other m-prefixed fields are inherited from
 * SinglePageFragment. onDestroyView unregisters the receiver.
 */
package com.briretix.student.lib.web

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.p403.RecordJavaScriptInterface
import com.briretix.student.lib.view.WebViewWrapper

import java.io.File

import net.evtatec.image.picturelib.PictureProcess

import org.json.JSONArray
import org.json.JSONObject

/**
 * 显示普通网页的界面
 */
class CommonWebFragment: SinglePageFragment() {
    /**
     * Stays empty if the fragment was created without a WEB_VIEW_URL argument. In that case an
     * empty string is passed to loadUrl.
     */
    private var url: String = ""
    /**
     * Kept so that onDestroyView can unregister the same instance that was registered. It is null
     * until initReceiver runs.
     */
    var recv: BroadcastReceiver? = null

    companion object{
        private const val TAG = "CommonWebFragment"
        const val WEB_VIEW_URL = "web_view_url"
        /**
         * The URL goes into the arguments bundle rather than a field, so the fragment can read it
         * back in onCreate, including after it is recreated.
         */
        @JvmStatic fun createFragmentByUrl(url: String): BaseFragment {
            val fragment = CommonWebFragment()
            val bundle = Bundle()
            bundle.putString(WEB_VIEW_URL, url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens fragmentContainer with no title bar and passes the URL under the same WEB_VIEW_URL
         * key that the fragment reads from its arguments.
         */
        fun launchActivityFrom(activity: Activity, url: String) {
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content",
                    "fragment_common_web")
            intent.putExtra(WEB_VIEW_URL, url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(WEB_VIEW_URL) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout must contain the R.id.root LinearLayout, because the WebView is added to it
        // later in onCompleted.
        val view: View = inflater.inflate(R.layout.fragment_student_info, container, false)
        // A receiver is registered on every onCreateView and unregistered in onDestroyView, so
        // each view lifecycle has one matching pair.
        initReceiver()
        initWebView(view)
        return view
    }

    private fun initWebView(view: View) {
        webView = WebViewWrapper()
        // The listener is set before init so that the wrapper's completion callback reaches it.
        // All setup that needs the real WebView is done in onCompleted.
        webView.setListener(object: WebViewWrapper.Listener() {
            override fun onCompleted() {
                super.onCompleted()
                YXTLog.i(TAG, "onCompleted webview url: $url")
                // The two -1 values are MATCH_PARENT for width and height, so the page fills the
                // root layout.
                view.findViewById<LinearLayout>(R.id.root).addView(webView.getWebView(), -1, -1)
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true)
                webView.setProperty()
                webView.loadUrl(url)
                // The same fragment object is exposed under two names, so page scripts can reach
                // its interface methods through either one.
                webView.addJavascriptInterface(this@CommonWebFragment,
                        "upimeNative_")
                webView.addJavascriptInterface(this@CommonWebFragment, "p403")
            }

            override fun onPageFinished() {
                super.onPageFinished()
            }
        })

        webView.init(activity as Activity?)

        mRecordJavaScriptInterface = RecordJavaScriptInterface(context,
                webView.getWebView(), 1)
        mPictureProcess = PictureProcess(this)
        // Pictures are processed in landscape on tablets and in portrait on phones.
        if (mainApplication.isPad) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    fun initReceiver() {
        recv = object: BroadcastReceiver() {
            // Runs on the main thread, because registerReceiver is given a null scheduler, so
            // calling webView from here is on the UI thread.
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("action show news ZY" == action) {
                    webView.evaluateJavascript("window.updateZY();", null)
                } else if ("zy_submit_succ" == action || "zy_submit_fail" == action) {
                    // Submit success and submit failure both post what=4 with the same extra, so
                    // the handler cannot tell them apart by the code alone.
                    val msg = Message()
                    msg.what = 4
                    msg.obj = intent.getStringExtra("finish_editor")
                    mBaseHandler.sendMessage(msg)
                } else if ("publish_answer_succ" == action) {
                    val msg = Message()
                    msg.what = 7
                    msg.obj = intent.getStringExtra("answer")
                    mBaseHandler.sendMessage(msg)
                } else if ("pizhu_succ" == action) {
                    val data = intent.getStringExtra("data")
                    val msg = Message()
                    msg.what = 5
                    msg.obj = data
                    mBaseHandler.sendMessage(msg)
                } else if ("close_check_homework" == action) {
                    closeCheck()
                } else if ("assign_newzy_upime" == action) {
                    val zyUpime = intent.getStringExtra("zyUpime")
                    parseUpimeData(zyUpime, 10)
                } else if ("share_picture_success" == action) {
                    val msg = Message()
                    msg.what = 11
                    mBaseHandler.sendMessage(msg)
                } else if ("get_token_success" == action) {
                    // Saves the upload credentials in MainApplication statics. If
                    // uploadVideoParams is set, it expects a JSON array of [filePath, callbackId].
                    // For example, ["/a.mp4","cb1"] uploads /a.mp4 and keeps "cb1" for the later
                    // send_video_success broadcast.
                    MainApplication.writetoken = intent.getStringExtra("token")
                    MainApplication.sign = intent.getStringExtra("sign")
                    MainApplication.polyvState = intent.getStringExtra("state")
                    try {
                        if ("" != uploadVideoParams) {
                            val araay: JSONArray = JSONArray(uploadVideoParams)
                            val filePath: String = araay.optString(0)
                            uploadVideo_cb = araay.optString(1)
                            val file = File(filePath)

                            val jsondata: JSONObject = JSONObject()
                            // The video is sent with empty title, tag and description metadata.
                            jsondata.put("title", "")
                            jsondata.put("tag", "")
                            jsondata.put("desc", "")
                            DataService.getService().sendVideoToPolyv(mainApplication.token,
                                    MainApplication.writetoken, jsondata.toString(), file, MainApplication.sign)
                        }
                    } catch (e: Exception) {
                        // Malformed uploadVideoParams JSON is only logged, and no upload is
                        // attempted.
                        Log.e("xxxxx", e.toString())
                    }
                } else if ("send_video_success" == action) {
                    val sendSuccess = intent.getStringExtra("sendSuccess")
                    Log.e("xxxxxxx", "$uploadVideo_cb---$sendSuccess")
                    // sendSuccess is inserted without quotes, so it becomes a JavaScript literal.
                    // With "cb1" and "true" the script is window.__record_callback("cb1",true).
                    webView.evaluateJavascript("javascript:window.__record_callback(\""
                            + uploadVideo_cb + "\"," + sendSuccess + ");", null)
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
        // With a permission token, only broadcasters holding that permission can deliver these
        // actions to this receiver.
        mContext.registerReceiver(recv, filter,
                MainApplication.getApplication().getPermissionToken(), null)
    }

    fun closeCheck() {
        // Tells the page that homework checking was closed by calling its stored pigaiCb callback
        // with "back".
        webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",\"back\");", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 如果是录制视频的结果
        if (requestCode == 257) {
            val msg = Message()
            msg.what = 257
            msg.obj = getLocalVideoDuration(videoPath)
            mBaseHandler.sendMessage(msg)
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data)
        }
    }


    override fun onDestroyView() {
        if (recv != null) {
            // The null check covers the case where the view was destroyed before initReceiver ran.
            mContext.unregisterReceiver(recv)
        }
        super.onDestroyView()
    }
}
