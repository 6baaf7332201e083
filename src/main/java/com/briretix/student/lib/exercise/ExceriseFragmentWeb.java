/*
 * Hosts a web-based exercise page inside a WebView wrapper and bridges that page to native
 * features. onCreateView inflates the layout, sets up picture processing and the handler,
 * registers a permission-protected broadcast receiver and starts the wrapper. The wrapper's
 * completion callback attaches the WebView, loads the URL and exposes this fragment to script.
 * Broadcasts from other screens become either numbered handler messages or direct script calls
 * such as window.__record_callback. Lifecycle callbacks point the static listener fields of
 * StudyCenterActivity and MainActivity at this fragment only while it is visible, and tell the
 * page when the app enters the foreground or background.
 */
package com.briretix.student.lib.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.ZIP;

import java.io.File;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description webview的习题页面
 */
public class ExceriseFragmentWeb extends SinglePageFragment implements StudyCenterActivity.MyListener, MainActivity.MyListener {
    private static final String TAG = ExceriseFragmentWeb.class.getName();
    private String mTitle;
    private boolean mShowBack;
    BroadcastReceiver recv;
    String url;
    RelativeLayout view;
  /**
   * Static, so it is shared by every instance. It is set true when the page asks to pick a
   * resource and cleared when the chosen resource is delivered back.
   */
  public  static boolean quote;
   /**
    * Script callback id captured in quoteResource. It is returned as the first argument of
    * window.__record_callback, and JSONObject.quote turns it into a JavaScript string literal.
    */
   public String quote_cb="";
    public ExceriseFragmentWeb(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host window's screen on while the exercise page is in use.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (RelativeLayout) inflater.inflate(R.layout.zy_new_layout, container, false);
        mRoot = (RelativeLayout) view.findViewById(R.id.root);
        mContext = getActivity();
        mPictureProcess = new PictureProcess(this);
        // Pads capture pictures in sensor-driven landscape, and phones in portrait.
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mBaseHandler = new WeakHandler(this);

        // Arguments are optional. Without them mShowBack stays false and mTitle stays null, and
        // both still feed SingleUrlGetter.testCenter.
        Bundle ar = this.getArguments();
        if (ar != null) {
            mShowBack = ar.getBoolean("state_back_button");
            mTitle = ar.getString("page_title");
        }

        getKeyBoardHeight();
        // mContext is assigned above, and it must be set before this call because the receiver is
        // registered on it.
        initReceiver();
        initWebWrapper();
        return view;
    }

    public void initReceiver() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    // Success and failure share message 4. The action itself is not passed on,
                    // only the finish_editor extra.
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
                } else if ("assign_newzy_upime".equals(action)) {
                    String upi = intent.getStringExtra("zyUpime");
                    // This action is handed to parseUpimeData with code 8 rather than posted as a
                    // message.
                    parseUpimeData(upi, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    mBaseHandler.sendMessage(msg);
                } else if ("checked_collection".equals(action)) {//选中资源回调给web
                    // The picked CommonFileEntity is serialized with Gson and passed unquoted as a
                    // JSON object, giving a call like window.__record_callback("cb1",{...}).
                    quote = false;
                    CommonFileEntity file = (CommonFileEntity) intent.getSerializableExtra("collection");
                    String cb = new Gson().toJson(file);
                    webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(quote_cb) + "," + cb + ");", null);
                } else if("get_token_success".equals(action)){
                    // The token, sign and state are stored in application-wide static fields so
                    // the upload below can read them.
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign=intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        // An empty parameter string means no upload is pending, so only the token
                        // is stored.
                        if(uploadVideoParams.equals("")){
                            return;
                        }
                        // Expects a JSON array such as ["/sdcard/a.mp4","cb2"]. The callback id is
                        // kept in uploadVideo_cb so the later send_video_success broadcast can
                        // answer the same script callback.
                        JSONArray jsonArray = new JSONArray(uploadVideoParams);
                        String path = jsonArray.optString(0);//视频地址
                        uploadVideo_cb=jsonArray.optString(1);//回调cb
                        File file = new File(path);
                        // The video is sent with empty title, tag and description metadata.
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("title", "");
                        jsonObject1.put("tag", "");
                        jsonObject1.put("desc", "");
                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, jsonObject1.toString(), file,MainApplication.sign);
                    } catch (Exception e) {
                        Log.e("xxxxx",e.toString());
                    }

                }else if ("send_video_success".equals(action)) {//视频上传成功后回调编辑器
                    String  sendSuccess = intent.getStringExtra("sendSuccess");
                    Log.e("xxxxxxx",uploadVideo_cb+"---"+sendSuccess);
                    // sendSuccess is inserted without quoting, so it must already be valid script
                    // text such as JSON.
                    webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(uploadVideo_cb) + "," + sendSuccess + ");", null);
                }
            }
        };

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
        filter.addAction("get_token_success");
        filter.addAction("send_video_success");
        // Only senders holding the com.briretix.P_yxt permission reach this receiver. With a null
        // handler, onReceive runs on the main thread, where touching the WebView is allowed.
        mContext.registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    public void initWebWrapper() {
        // The URL is built once, from the back-button flag and the title.
        url = SingleUrlGetter.testCenter(mShowBack, mTitle);
        YXTLog.d(TAG, url);

        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener(){
            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            // The WebView is attached and loaded only once the wrapper reports it is ready. The
            // -1, -1 arguments are MATCH_PARENT for width and height.
            @Override
            public void onCompleted() {
                View contentView = webView.getWebView();
                view.addView(contentView,-1, -1);
                webView.setWebContentsDebuggingEnabled(true);

                webView.setProperty();
                webView.loadUrl(url);

                YXTLog.i(TAG, "excerise:url:" + url);
                webView.setJavaScriptEnabled(true);
                // The same object is exposed under two script names, so the annotated methods
                // below can be reached through either one.
                webView.addJavascriptInterface(ExceriseFragmentWeb.this, "p403");
                webView.addJavascriptInterface(ExceriseFragmentWeb.this, "upimeNative_");
                ImageUtil.getInsatnce().saveWebviewImageToGallery(getActivity(),contentView, webView.isSystemCore,false);
            }
        });
        webView.init(getActivity());
        // The recording bridge is built on the wrapper's WebView right after init.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
    }
    @JavascriptInterface
    public void quoteResource(String params) {
        try {
            JSONArray mJSONArray = new JSONArray(params);
            quote_cb=mJSONArray.get(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        quote = true;
        startActivity(new Intent(mContext, QuoteCollectionAcvity.class));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 257 posts the duration of videoPath as message 257. All other codes go to the
        // picture processor.
        if (requestCode == 257) {
            Message msg = new Message();
            msg.what = 257;
            msg.obj = getLocalVideoDuration(videoPath);
            mBaseHandler.sendMessage(msg);
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }
    @Override
    public boolean onBackPressed() {
        // The page's nativeBack() decides what Back does. evaluateJavascript reports the result
        // JSON-encoded, so a script false arrives as the string "false", and only that hands Back
        // to the activity.
        if (webView != null) {
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // js返回false,让原生处理
                    if ("false".equals(value)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).myBackPressed();
                        }
                    }
                }
            });
        }
        // Back is always reported as consumed, because the real decision arrives later through the
        // callback.
        return true;
    }

    /**
     * 通知webView进入前台.
     */
    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // Registering here, and clearing in onPause, keeps the activities from calling a fragment
        // that is not in the foreground.
        StudyCenterActivity.myListener = this;
        MainActivity.myListener = this;
        super.onResume();
    }


    @Override
    public void onPause() {
        // The listeners are cleared before super.onPause, so no activity callback reaches this
        // fragment while it is pausing.
        StudyCenterActivity.myListener = null;
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);

        //中断录音fragment
        needPause = true;
        //停止正在录制的语音
        if (mp3Recorder != null && !mp3Recorder.isPausing()) {
            mp3Recorder.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing mirror pause and resume for listener registration.
        StudyCenterActivity.myListener = hidden ? null : this;
        MainActivity.myListener = hidden ? null : this;
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            // The receiver registered in onCreateView is released here, so each view creation
            // pairs with exactly one unregister.
            mContext.unregisterReceiver(recv);
        }
        // The blank page is loaded before destroy so the exercise content stops before the WebView
        // is released.
        webView.loadUrl("about:blank");
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void ZipFile(String foleder, String zipFileName, String homeWorkId) {
        // The folder is zipped first, and the existence check afterwards catches a zip that was
        // never written. A missing file or a failed submit shows the send_error toast.
        ZIP.ZipFolder(foleder, zipFileName);

        File file = new File(zipFileName);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                DataService.getService().submitHomeWork(mainApplication.getToken(), zipFileName, homeWorkId);
            } catch (Exception e) {
                YXTLog.d(TAG, "ZipFile运行报错" + e.toString());
                YXTLog.e(TAG, e);
                e.printStackTrace();
                ToastUtil.showShort(mContext, R.string.send_error);
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    @JavascriptInterface
    public void savecode(String rec) {
        // Script bridge calls run off the main thread, so the text is forwarded as message 13 for
        // the handler to process.
        mBaseHandler.sendMessage(mBaseHandler.obtainMessage(13, rec));
    }

    @Override
    public String getName() {
        // Display name of this page.
        return "练习";
    }
}
