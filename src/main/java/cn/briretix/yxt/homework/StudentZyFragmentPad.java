/*
 * Hosts the student homework web page in a WebView and bridges app events into it. init builds the
 * page URL from the "state_back_button" and "page_title" arguments, then creates the WebView
 * wrapper, the recording JavaScript bridge, a landscape picture processor and the message handler.
 * onCreateView runs init once and registers a broadcast receiver. The receiver turns homework
 * broadcasts into numbered handler messages or direct JavaScript calls, and onActivityResult
 * returns video and picture results the same way. Back presses go to the page's
 * window.nativeBack(), and the receiver is unregistered in onDestroyView.
 */
package cn.briretix.yxt.homework;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.base.BackManager;
import cn.briretix.yxt.base.base.WebFragmentPad;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbTool;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import java.io.File;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentZyFragmentPad extends WebFragmentPad implements BackManager.BackListener {
    private static final String TAG = "cn.briretix.yxt.homework.StudentZyFragmentPad";

    /**
     * Non-null only while registered: onDestroyView unregisters it and sets it to null, so the
     * next onCreateView registers a fresh one.
     */
    BroadcastReceiver recv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        boolean needBack = false;
        String title = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, needBack stays false and title stays empty; a bundle without
            // "page_title" makes getString return null instead.
            needBack = bundle.getBoolean("state_back_button");
            title = bundle.getString("page_title");
        }

        String url = SingleUrlGetter.studentZyFragment(mContext, needBack, title);
        // view must already be inflated here, because the wrapper attaches to it as a ViewGroup;
        // onCreateView assigns view before calling init.
        webView = WebViewWrapper.create(getActivity(), (ViewGroup) view, this, url);
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView);

        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // This handler receives the numbered messages (4, 5, 7, 11, 4112) sent by the receiver and
        // by onActivityResult.
        mBaseHandler = new WeakHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so init runs only on the first
        // inflation and the same WebView is reused afterwards. The receiver is registered whenever
        // it is not currently registered.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        if (recv == null) {
            initReceiver();
        }
        // Looked up on every call, including when the cached view is reused, before the keyboard
        // height measurement starts.
        mRoot = (RelativeLayout) view.findViewById(R.id.activity_main);
        getKeyBoardHeight();
        return view;
    }

    /**
     * 监听token过期，不弹出token过期弹窗，只发送不提示的广播
     */
    @Override
    @JavascriptInterface
    public void tokenError(String message) {
        // Called from page JavaScript, so it may run off the main thread; it does nothing but send
        // the broadcast.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    //注册作业相关的广播
    public void initReceiver() {
        // Each action becomes either a handler message, whose what code selects the handling, or a
        // direct JsUtil call into the page.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    // 刷新作业专区
                    JsUtil.exeWinUpdateZy(webView);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    // Success and failure share message 4; only the "finish_editor" extra travels
                    // with it, not the action.
                    msg.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(msg);
                } else if ("publish_answer_succ".equals(action)) {
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = intent.getStringExtra("answer");
                    mBaseHandler.sendMessage(msg);
                } else if ("pizhu_succ".equals(action)) {
                    String jsonStr = intent.getStringExtra("data");
                    // check_next_state defaults to 0 when absent and is added to the JSON as
                    // isAnnotateNext; for example, data {"id":1} with state 1 becomes
                    // {"id":1,"isAnnotateNext":1} in message 5.
                    int isLast = intent.getIntExtra("check_next_state", 0);
                    try {

                        JSONObject json = new JSONObject(jsonStr);
                        json.put("isAnnotateNext", isLast);
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = json.toString();
                        mBaseHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        // If "data" does not parse as a JSON object, message 5 is not sent and
                        // only a log line is written.
                        YXTLog.e(TAG, "Send check information message wrong : " + e);
                    }
                } else if ("close_check_homework".equals(action)) {
                    // Passes the callback name held in pigaiCb, together with the sync extra, to
                    // the page's close callback.
                    JsUtil.exeWinPigaiCloseCallback(
                            webView, pigaiCb, intent.getStringExtra("extra_pigai_sync_return"));
                } else if ("assign_newzy_upime".equals(action)) {
                    String date = intent.getStringExtra("zyUpime");
                    // Hands the "zyUpime" extra to parseUpimeData with code 8.
                    parseUpimeData(date, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    mBaseHandler.sendMessage(msg);
                } else if ("checked_collection".equals(action)) {
                    // 不做处理
                } else if ("picture_choose_list".equals(action)) {
                    Message msg = new Message();
                    // Uses the same code 4112 as the video result in onActivityResult, so the
                    // handler receives both a chosen picture list and local video info under one
                    // message code.
                    msg.what = 4112;
                    String strData = intent.getStringExtra("picture_choose_list");
                    msg.obj = strData;
                    mBaseHandler.sendMessage(msg);
                } else if ("get_token_success".equals(action)) {
                    // The token, sign and state are stored in DataService statics, and the token
                    // and sign are then used at once for the pending video upload.
                    DataService.writetoken = intent.getStringExtra("token");
                    DataService.sign = intent.getStringExtra("sign");
                    DataService.polyvState = intent.getStringExtra("state");
                    try {
                        // uploadVideoParams is read as a JSON array of path and callback name; for
                        // example, ["/x/a.mp4","onUp"] uploads /x/a.mp4 and keeps "onUp" for the
                        // later "send_video_success" reply.
                        JSONArray array = new JSONArray(uploadVideoParams);
                        String path = array.optString(0);
                        uploadVideo_cb = array.optString(1);
                        File file = new File(path);
                        DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
                    } catch (Exception e) {
                        YXTLog.e("xxxxx", e.toString());
                    }
                } else if ("send_video_success".equals(action)) {
                    String sendSuccess = intent.getStringExtra("sendSuccess");
                    // Reports the upload result to the callback name saved when
                    // "get_token_success" was handled.
                    JsUtil.exeWinRecordCallback(webView, uploadVideo_cb, sendSuccess);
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
        filter.addAction("picture_choose_list");
        filter.addAction("send_video_success");
        filter.addAction("get_token_success");
        // Only broadcasts from senders holding the permission from
        // YxtBroadcast.getPermissionToken() are delivered; the null scheduler makes onReceive run
        // on the main thread.
        mContext.registerReceiver(recv, filter, YxtBroadcast.getPermissionToken(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4112 marks a local video pick, and its info, read from videoPath, is sent
        // as message 4112; every other result goes to the picture processor.
        if (requestCode == 4112) {
            Message msg = new Message();
            msg.what = 4112;
            msg.obj = JsbTool.getLocalVideoInfo(videoPath);
            mBaseHandler.sendMessage(msg);
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            // Points the global loading dialog at this activity each time the fragment resumes.
            AppraiseGlobalLoading.setHostActivity(getActivity());
        }
        JsUtil.exeAppForeground(webView);
        // This fragment receives back presses only while resumed and visible; onPause and
        // onHiddenChanged clear the listener.
        BackManager.setBackListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        BackManager.setBackListener(null);
        super.onPause();
        // The page is told it is in the background after the superclass pause has run.
        JsUtil.exeAppBackground(webView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops receiving back presses, and showing it again reinstalls this one
        // as listener.
        BackManager.setBackListener(hidden ? null : this);
    }

    @Override
    public boolean onBackPressed() {
        // While a WebView exists the press is always consumed, and the page's answer arrives later
        // in the callback.
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String retObj) {
                    // evaluateJavascript delivers the result as a JSON string, so a page returning
                    // boolean true gives "true"; any other value, including "null", moves the task
                    // to the background.
                    if (!retObj.equals("true")) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // moveTaskToBack(true) sends the whole task to the background
                                    // without finishing the activity.
                                    getActivity().moveTaskToBack(true);
                                }
                            });

                        } else {
                            YXTLog.d(TAG, "getActivity() is null");
                        }
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onDestroyView() {
        if (recv != null) {
            // Pairs with registration in onCreateView; setting recv to null lets a recreated view
            // register again.
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }
}
