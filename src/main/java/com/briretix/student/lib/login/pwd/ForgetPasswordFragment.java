/*
 * Runs the forgot-password flow as a web page inside a WebViewWrapper and bridges that page to
 * native code. Once the wrapper reports it is ready, its web view is added to the layout,
 * JavaScript is enabled, the URL from SingleUrlGetter is loaded and this fragment is exposed to
 * the page under two bridge names. The page can start a slider captcha, whose result returns
 * through onActivityResult to a JavaScript callback named by the page. It can also close the
 * activity or send a token-error broadcast. Back presses, foreground and background changes and
 * the fragmentContainer listener slot are relayed between native code and the page.
 */
package com.briretix.student.lib.login.pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.student.lib.web.SingleUrlGetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends BaseFragment implements fragmentContainer.BackListener {

    Context mContext;
    WebViewWrapper webView;
    SliderValidata mSlider;
    private static final String TAG = "ForgetPasswordFragment";
    /**
     * Name of the page's callback, taken from startGraphCaptch. It is cleared to "" after one use
     * so a later slider result cannot call it again.
     */
    private String sliderCb;

    /**
     * Holds the page's last answer to window.nativeBack(). It is returned from onBackPressed only
     * when webView is null.
     */
    boolean backHandled=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlider = new SliderValidata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_reporter_paper, container, false);
        mContext = getActivity();
        initWebView(view);
		return view;
    }

    /**
     * The view is attached and the URL loaded only inside onCompleted, after webView.init has run,
     * so bridge calls can happen only after the wrapper reports completion.
     */
    public void initWebView(View view) {
        String url = SingleUrlGetter.forgetPassword();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout v = view.findViewById(R.id.reporter);
                // Width and height of -1 equal MATCH_PARENT, so the web view fills the container.
                v.addView(webView.getWebView(), -1, -1);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                //设置所有属性
                webView.setProperty();
                webView.loadUrl(url);
                // The same object is registered under two names, so the page can use either one.
                // Only methods marked @JavascriptInterface can be reached from script.
                webView.addJavascriptInterface(ForgetPasswordFragment.this, "upimeNative_");
                webView.addJavascriptInterface(ForgetPasswordFragment.this, "p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
    }

    @JavascriptInterface
    public void startGraphCaptch(String data) {
        YXTLog.d(TAG, "startGraphCaptch===>" + data);
        try {
            // The data is expected to be a JSON array whose first element is the callback name, so
            // ["cb1"] sets sliderCb to "cb1". On a parse error sliderCb keeps its old value and
            // the slider still starts.
            JSONArray json = new JSONArray(data);
            sliderCb = json.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bridge methods run on a WebView background thread, so the slider is started on the UI
        // thread.
        getActivity().runOnUiThread(() -> mSlider.startSliderFragment(ForgetPasswordFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String dataStr = mSlider.getSlideData(requestCode, data);
            // Script runs only when both the slide data and the callback name are non-empty.
            if (!TextUtils.isEmpty(dataStr) && !TextUtils.isEmpty(sliderCb)) {
                // Only the callback name is quoted; dataStr is inserted raw and must be a valid
                // script expression. For example, "cb1" with {"x":1} gives
                // window.__record_callback("cb1",{"x":1}).
                String jsStr = "javascript:window.__record_callback(" + JSONObject.quote(sliderCb) + "," + dataStr + ");";
                //让h5回调
                webView.evaluateJavascript(jsStr, null);
                sliderCb = "";
            }
        }
    }
    @JavascriptInterface
    @Override
    public void navigationBack(String data) {
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String data) {
        // A context-wide broadcast, not a local one.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // While the web view exists this returns true at once. The page's answer arrives later:
        // "true" means the page handled back, and any other value finishes the activity.
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The value is the JSON-encoded result of the script, so a script boolean true
                    // arrives as the string "true".
                    if (value.equals("true")) {
                        // H5消费事件
                        backHandled = true;
                        Log.e("xx", "true");
                    } else {
                        // H5未消费事件
                        backHandled = false;
                        getActivity().finish();
                        Log.e("xx", "false");
                    }
                }
            });
            return true;
        }
        return backHandled;
    }

    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // The static listener slot points to this fragment only while it is resumed and shown.
        // onPause and hiding clear it, and onResume and showing set it again.
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        fragmentContainer.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            fragmentContainer.myListener = null;
        }else {
            fragmentContainer.myListener = this;
        }
    }

}
