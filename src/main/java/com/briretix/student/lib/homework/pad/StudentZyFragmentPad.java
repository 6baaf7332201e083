/*
 * A fragment that hosts the student homework web page in a WebView and links it to native code. It
 * exposes itself to the page under two JavaScript names and turns app broadcasts into handler
 * messages or JavaScript calls. init() builds the URL from the arguments; once the wrapper
 * completes, the WebView is attached to the fragment's view, configured and loaded. A video upload
 * takes two broadcasts: get_token_success starts the upload from the stored params and keeps the
 * callback id, and send_video_success reports back through that id. While the fragment is resumed
 * and not hidden it is registered as MainActivity.myListener and the page is told about foreground
 * and background changes.
 */
package com.briretix.student.lib.homework.pad;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebFragmentPad;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentZyFragmentPad extends WebFragmentPad implements MainActivity.MyListener{
    private static final String TAG = StudentZyFragmentPad.class.getName();
    BroadcastReceiver recv;
    /**
     * Set asynchronously by the back-press callback to record whether the page handled the last
     * back press.
     */
    boolean nativeBackHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // These defaults are used when the fragment has no arguments.
        String page_title = "";
        boolean state_back = false;
        if(getArguments() != null) {
            state_back = getArguments().getBoolean("state_back_button");
            page_title = getArguments().getString("page_title");
        }
        final String url = SingleUrlGetter.studentZyFragment(state_back, page_title);
        webView = new WebViewWrapper();
        // onCompleted adds the WebView into view; this works because init() runs only after
        // onCreateView has assigned view.
        webView.setListener(new WebViewWrapper.Listener(){

            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup)view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                // The same object is registered under both names, so its @JavascriptInterface
                // methods can be reached through either one.
                webView.addJavascriptInterface(StudentZyFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(StudentZyFragmentPad.this, "p403");
                webView.loadUrl(url);

                YXTLog.i(TAG, "studentzyfrag:url:"+url);
            }
        });
        webView.init(getActivity());
        // The record interface is bound to the wrapper's WebView, so it needs webView.init to have
        // run first.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mBaseHandler = new WeakHandler( this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs only when no view exists yet; later calls reuse the same view and WebView.
        // The receiver is registered whenever it is not currently registered.
        if(view==null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        if(recv == null) {
            initReceiver();
        }
        // The root is looked up on every call, even when the cached view is reused.
        mRoot = (RelativeLayout) view.findViewById(R.id.activity_main);
        getKeyBoardHeight();
        return view;
    }

    /**
     * Called from page script; the tip text is ignored and a fixed broadcast is sent instead.
     */
    @Override
    @JavascriptInterface
    public void tokenError(String tip_str) {
        Intent intent = new Intent("token error no tip");
        getActivity().sendBroadcast(intent);
    }

    public void initReceiver(){
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("zy_submit_succ".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(msg);
                } else if ("zy_submit_fail".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(msg);
                } else if ("publish_answer_succ".equals(action)) {
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = intent.getStringExtra("answer");
                    mBaseHandler.sendMessage(msg);
                } else if ("pizhu_succ".equals(action)) {
                    String data = intent.getStringExtra("data");
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = data;
                    mBaseHandler.sendMessage(msg);
                } else if ("close_check_homework".equals(action)) {
                } else if ("assign_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    parseUpimeData(zyUpime, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    mBaseHandler.sendMessage(msg);
                } else if ("checked_collection".equals(action)) {
                } else if ("picture_choose_list".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4112;
                    msg.obj = intent.getStringExtra("picture_choose_list");
                    mBaseHandler.sendMessage(msg);
                }
                else if ("get_token_success".equals(action)) { //获取到保利威视token,然后上传视频
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign = intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        JSONArray param = new JSONArray(uploadVideoParams);
                        String path = param.optString(0);
                        uploadVideo_cb = param.optString(1);
                        File video = new File(path);
                        JSONObject config = new JSONObject();
                        config.put("title", "");
                        config.put("tag", "");
                        config.put("desc", "");
                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, config.toString(), video, MainApplication.sign);
                    } catch (Exception e) {
                        Log.e("xxxxx", e.toString());
                    }
                }
                else if ("send_video_success".equals(action)) { // 视频上传成功
                    String isSuccess = intent.getStringExtra("sendSuccess"); //上传成功标志位
                    Log.e("xxxxxxx", uploadVideo_cb + "---" + isSuccess);
                    // The callback id is quoted but isSuccess is inserted as raw script text, so
                    // an extra of "true" becomes a boolean literal.
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + uploadVideo_cb + "\"," + isSuccess + ");", null);
                }
            }
        };
        // Each action added here has a branch in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("zy_submit_succ");
        filter.addAction("zy_submit_fail");
        filter.addAction("publish_answer_succ");
        filter.addAction("close_check_homework");
        filter.addAction("pizhu_succ");
        filter.addAction("assign_newzy_upime");
        filter.addAction("share_picture_success");
        filter.addAction("checked_collection");
        filter.addAction("picture_choose_list");
        filter.addAction("send_video_success");
        filter.addAction("get_token_success");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions.
        mContext.registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 4112 reports the duration of videoPath with the same message code as
        // picture_choose_list; other requests go to the picture processor.
        if (requestCode == 4112) {
            Message msg = new Message();
            msg.what = 4112;
            msg.obj=getLocalVideoDuration(videoPath);
            mBaseHandler.sendMessage(msg);
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected String getLocalVideoDuration(String path) {
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Map map = new HashMap();
            map.put("path",path);
            map.put("type","video");
            map.put("duration", duration / 1000);
            JSONObject jsonObject = new JSONObject(map);
            JSONArray imgJsonArray = new JSONArray();
            imgJsonArray.put(jsonObject);
            return imgJsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        // Registering as myListener lets MainActivity route its callbacks to this fragment while
        // it is in front.
        this.webView.evaluateJavascript("window.applicationEnterForeground();", null);
        MainActivity.myListener=this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cleared on pause; onHiddenChanged covers show and hide, which do not pause the fragment.
        MainActivity.myListener=null;
        super.onPause();
        this.webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MainActivity.myListener = hidden ? null : this;
    }

    /**
     * Returns true at once whenever a WebView exists, before the page has answered. If the page's
     * result is the string "true" it handled the press; any other result sends the whole task to
     * the background.
     */
    @Override
    public boolean onBackPressed() {
        if(this.webView != null){
            this.webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if(value.equals("true")) {
                        nativeBackHandled = true;
                        return;
                    }
                    nativeBackHandled = false;
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().moveTaskToBack(true);
                            }
                        });
                    }
                    else {
                        YXTLog.d(TAG, "getActivity() is null");
                    }
                }
            });

            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The reference is cleared so that the next onCreateView registers a fresh receiver for
        // the reused view.
        if(recv != null) {
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }
}
