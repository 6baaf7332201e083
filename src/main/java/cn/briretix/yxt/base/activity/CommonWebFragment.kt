/*
 * A Fragment that loads one URL into a WebViewWrapper and relays app events into the page.
 * onCreate reads the URL from its arguments and registers with EventBus. onCreateView then builds
 * the wrapper, registers a broadcast receiver and sets up recording and picture helpers.
 * Broadcasts either run JavaScript in the page directly or post a Message to mBaseHandler.
 * onDestroyView undoes the receiver and EventBus registrations, so each view lifetime registers
 * them afresh.
 */
package cn.briretix.yxt.base.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.RecordJavaScriptInterface
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.base.SinglePageFragment
import cn.briretix.yxt.base.constant.YxtBroadcast
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.model.event.CloseWebContainerEvent
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.web.js.JsUtil
import cn.briretix.yxt.web.jsb.JsbTool
import cn.briretix.yxt.web.wrapper.WebViewWrapper

import java.io.File

import kotlin.jvm.JvmStatic

import net.evtatec.image.picturelib.PictureProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 手机版使用的通用的 webFragment
 */
class CommonWebFragment : SinglePageFragment() {

    /**
     * Kept in a field so that onDestroyView can unregister the same receiver instance that
     * initReceiver registered.
     */
    var recv: BroadcastReceiver? = null
    /**
     * Stays empty when the fragment has no arguments or no WEB_VIEW_URL entry, so the wrapper is
     * then created with an empty URL.
     */
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(WEB_VIEW_URL) ?: ""
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_layout_common_web_fragment, container, false)
        val root = view.findViewById<LinearLayout>(R.id.root)

        // webView must be assigned before initReceiver and initWebView run, because both use it.
        webView = WebViewWrapper.create(activity, root, this, url)

        initReceiver()
        // onDestroyView unregisters from EventBus, so when the view is rebuilt while the fragment
        // instance survives, this registers it again; the check avoids a second registration right
        // after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initWebView()
        getKeyBoardHeight()
        return view
    }

    private fun initWebView() {
        webView.setListener(object : WebViewWrapper.Listener() {
            override fun onCompleted() {
                super.onCompleted()
            }
            override fun onPageFinished() {
                super.onPageFinished()
            }
        })
        mRecordJavaScriptInterface = RecordJavaScriptInterface(context, webView)
        mPictureProcess = PictureProcess(this)
        // Tablets get sensor-driven landscape for the picture flow, and every other device is held
        // in portrait.
        if (DeviceUtil.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    fun initReceiver(){
        recv = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                // Branches that post a Message set a numeric what code and, for most of them, the
                // matching string extra as obj; mBaseHandler picks its handling from the what
                // value.
                when(intent.action){
                    "action show news ZY" -> {
                        webView.evaluateJavascript("window.updateZY();",null)
                    }
                    "zy_submit_succ", "zy_submit_fail" -> {
                        val message = Message()
                        message.what = 4
                        message.obj = intent.getStringExtra("finish_editor")
                        mBaseHandler.sendMessage(message)
                    }
                    "publish_answer_succ" -> {
                        val message = Message()
                        message.what = 7
                        message.obj = intent.getStringExtra("answer")
                        mBaseHandler.sendMessage(message)
                    }
                    "pizhu_succ" -> {
                        val data = intent.getStringExtra("data")
                        val message = Message()
                        message.what = 5
                        message.obj = data
                        mBaseHandler.sendMessage(message)
                    }
                    "close_check_homework" -> closeCheck(intent)
                    "assign_newzy_upime" -> {
                        val zyUpime = intent.getStringExtra("zyUpime")
                        parseUpimeData(zyUpime, 10)
                    }
                    "share_picture_success" -> {
                        val message = Message()
                        message.what = 11
                        mBaseHandler.sendMessage(message)
                    }
                    "get_token_success" ->{
                        // Stores the token, sign and state in DataService's shared fields, so
                        // later DataService calls can read them.
                        DataService.writetoken = intent.getStringExtra("token")
                        DataService.sign = intent.getStringExtra("sign")
                        DataService.polyvState = intent.getStringExtra("state")

                        try {
                            // When no upload is waiting, only the credentials are stored and no
                            // upload starts.
                            if (uploadVideoParams == "") return;
                            // uploadVideoParams is a JSON array of the form [path, callbackName];
                            // for ["/sdcard/a.mp4","cb1"], path is "/sdcard/a.mp4" and
                            // uploadVideo_cb is "cb1". Missing entries come back as empty strings
                            // from optString.
                            val params = JSONArray(uploadVideoParams)
                            var path = params.optString(0)  //视频路径
                            uploadVideo_cb = params.optString(1)  //回调方法
                            var video_file = File(path)
                            var video_obj = JSONObject()     //发布参数
                            video_obj.put("title", "")      //发布标题
                            video_obj.put("tag", "")        //发布 tag
                            video_obj.put("desc", "")       //发布描述
                            // Starts the upload with the credentials stored just above. A
                            // malformed array or a failing call is caught and only logged.
                            DataService.getService().sendVideoToPolyv(DataService.writetoken, video_file, DataService.sign)
                        }catch (e:Exception){
                            YXTLog.e("xxxxx",e.toString())
                        }

                    }
                    "send_video_success" -> {
                        val videoUrl = intent.getStringExtra("sendSuccess")
                        YXTLog.e("xxxxxxx",uploadVideo_cb+"---"+videoUrl)
                        // Uses the callback name saved during the token step, so this broadcast
                        // must follow get_token_success. The name is quoted, while videoUrl is
                        // inserted unquoted and reaches the page as a JavaScript expression.
                        webView.evaluateJavascript("javascript:window.__record_callback(\"$uploadVideo_cb\",$videoUrl);", null)
                    }
                }
            }
        }
        val filter = IntentFilter()
        with(filter){
            addAction("action show news ZY")
            addAction("zy_submit_succ")
            addAction("zy_submit_fail")
            addAction("publish_answer_succ")
            addAction("close_check_homework")
            addAction("pizhu_succ")
            addAction("assign_newzy_upime")
            addAction("share_picture_success")
            addAction("get_token_success")
            addAction("send_video_success")
        }
        // Only senders that hold the permission returned by YxtBroadcast.getPermissionToken() can
        // deliver these broadcasts to this receiver.
        mContext.registerReceiver(recv, filter, YxtBroadcast.getPermissionToken(), null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWebContainerEvent(event: CloseWebContainerEvent){
        // Any CloseWebContainerEvent posted while this fragment is registered finishes its host
        // activity, delivered on the main thread.
        activity?.finish()
    }

    /**
     * 关闭订正framgent 的回调
     */
    fun closeCheck(intent: Intent?=null) {
        // When the intent is null or lacks the extra, null is passed as the returned data.
        JsUtil.exeWinPigaiCloseCallback(webView, pigaiCb, intent?.getStringExtra("extra_pigai_sync_return"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The wrapper gets the first chance at each result; a result it consumes skips both the
        // superclass and the branches below.
        if(webView != null && webView.onActivityResult(requestCode, resultCode, data)){
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Request 257 posts the local video info for videoPath with what 257. Every other request
        // code goes to the picture processor.
        when(requestCode){
            257 ->{
                val message = Message()
                message.what = 257
                message.obj = JsbTool.getLocalVideoInfo(videoPath)
                mBaseHandler.sendMessage(message)
            }
            else -> mPictureProcess.onProcessResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Unregisters the receiver for each view teardown, pairing with the registerReceiver call
        // in onCreateView.
        if(recv != null){
            mContext.unregisterReceiver(recv)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object{

        private const val TAG = "CommonWebFragment"
        const val WEB_VIEW_URL = "web_view_url"

        @JvmStatic
        fun createFragmentByUrl(url: String): BaseWebViewFragment {
            val commonWebFragment = CommonWebFragment()
            val bundle = Bundle()
            bundle.putString(WEB_VIEW_URL, url)
            commonWebFragment.arguments = bundle
            return commonWebFragment
        }

        @JvmOverloads
        fun launchActivityFrom(activity:Activity, url:String, webKeyboardAdjustResize:Boolean=false){
            val intent = Intent(activity, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "fragment_common_web")
            intent.putExtra(WEB_VIEW_URL, url)
            intent.putExtra("extra_web_keyboard_adjust_resize", webKeyboardAdjustResize)
            activity.startActivity(intent)
        }
    }


}
