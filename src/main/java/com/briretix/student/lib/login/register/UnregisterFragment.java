/*
 * Hosts a web deactivation page in a WebView, under a native header whose layout depends on
 * whether the application reports a pad. The page calls the @JavascriptInterface methods to close
 * the screen, report a token error, start a slider check or report that deactivation finished. The
 * WebViewWrapper is set up asynchronously, and the URL read from the arguments is only loaded in
 * its onCompleted callback. startGraphCaptch saves the page's callback name, and onActivityResult
 * later returns the slider result through it. While resumed and shown, the fragment is the static
 * back listener and keeps the page told about foreground and background changes.
 */
package com.briretix.student.lib.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnregisterFragment extends BaseFragment implements fragmentContainer.BackListener {

    private static final String TAG = "UnregisterFragment";

    public static final String UNREGISTER_URL = "unregister_url";

    /**
     * Receives header back-row clicks; null when the no-argument constructor was used, so those
     * clicks do nothing.
     */
    private BackInter mBackInter;

    /**
     * Last answer from the page's nativeBack call; onBackPressed returns it only when there is no
     * web view.
     */
    private boolean mBack;

    private String mUrl;

    /**
     * Page-side callback name saved by startGraphCaptch and cleared once the slider result has
     * been delivered.
     */
    private String mSliderCb;
    private SliderValidata mSlider;

    private RelativeLayout mBackRoot;

    private TextView mTitle;

    public UnregisterFragment() {
    }

    /**
     * Supplies the handler for the header back row. A fragment built with the empty constructor
     * has none.
     */
    public UnregisterFragment(BackInter backInter) {
        mBackInter = backInter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        YXTLog.i(TAG, "onCreateView");
        int layout;

        // The pad and phone layouts are both expected to hold the root container; the header views
        // may be missing, which initViews checks for.
        if (MainApplication.getApplication().isPad()) {
            layout = R.layout.fragment_unregister_pad;
        } else {
            layout = R.layout.fragment_unregister_phone;
        }

        View view = inflater.inflate(layout, container, false);

        Bundle argu = getArguments();
        if (argu != null) {
            // mUrl stays null when no arguments were given.
            mUrl = argu.getString(UNREGISTER_URL);
        }

        mSlider = new SliderValidata();

        // Header views are wired before the web view, whose later onCompleted callback looks up
        // the root in the same view.
        initViews(view);
        initWebView(view);
        return view;
    }

    @Override
    public void initViews(View view) {
        mBackRoot = (RelativeLayout) view.findViewById(R.id.rlBack);
        mTitle = (TextView) view.findViewById(R.id.headerTitle);

        // Both header views may be absent from the inflated layout, so each is checked for null
        // before use.
        if (mBackRoot != null) {
            mBackRoot.setOnClickListener(v -> {
                if (mBackInter != null) {
                    mBackInter.back();
                }
            });
        }

        if (mTitle != null) {
            mTitle.setText(getString(R.string.deactivate));
        }
    }

    private void initWebView(View view) {
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                ((RelativeLayout) view.findViewById(R.id.root)).addView(webView.getWebView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(mUrl);

                // The same fragment is exposed under two names, so page script can call its bridge
                // methods through either one.
                webView.addJavascriptInterface(UnregisterFragment.this, "upimeNative_");
                webView.addJavascriptInterface(UnregisterFragment.this, "p403");

                YXTLog.i(TAG, "Unregister url: " + mUrl);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
    }

    @JavascriptInterface
    @Override
    public void navigationBack(String param) {
        YXTLog.i(TAG, "navigationBack" + param);
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String data) {
        YXTLog.i(TAG, "tokenError" + data);
        // Sends a broadcast whose action string is the quoted text; receivers registered for that
        // action handle the token failure.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @JavascriptInterface
    public void unregisterCompleted(String unregisterResult) {
        YXTLog.i(TAG, "unregisterCompleted" + unregisterResult);

        // 发送反激活成功事件
        EventBus.getDefault().post(SyncEvent.UNREGISTER_SUCCESS);

        // On a pad the activity stays open after success; on a phone it closes.
        if (!MainApplication.getApplication().isPad()) {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public void startGraphCaptch(String data) {
        YXTLog.i(TAG, "startGraphCaptch: " + data);

        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0) {
                // The first array element names the page function to receive the slider result. An
                // empty array or bad JSON leaves the previous value.
                mSliderCb = jsonArray.getString(0);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parsing exception. " + e);
        }

        // Bridge calls come in off the main thread, so the slider is started on the UI thread. It
        // starts even if parsing failed.
        getActivity().runOnUiThread(() -> mSlider.startSliderFragment(UnregisterFragment.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        YXTLog.i(TAG, "onActivityResult: " + requestCode + "," + resultCode);

        if (Activity.RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }

            String result = mSlider.getSlideData(requestCode, data);
            // A result with no saved callback name, or an empty result, is dropped without calling
            // the page.
            if (TextUtils.isEmpty(result) || TextUtils.isEmpty(mSliderCb)) {
                return;
            }

            // WebView返回滑动验证码结果
            String formatStr = "javascript:window.__record_callback(%s,%s);";
            // The name becomes a quoted JS string and the result is inserted raw. For example,
            // name cb1 and result {"x":1} give window.__record_callback("cb1",{"x":1}).
            String formatJs = String.format(formatStr, JSONObject.quote(mSliderCb), result);
            webView.evaluateJavascript(formatJs, null);
            // Clearing the name ensures each startGraphCaptch call gets at most one result
            // delivered to the page.
            mSliderCb = "";
        }
    }

    @Override
    public void onDestroyView() {
        // The wrapper is released here; the lifecycle calls below evaluate script on it and run
        // only while the view exists.
        webView.destroy();
        YXTLog.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    /**
     * Callback when system back event be triggered.
     *
     * @return Whether this listener want the consumer block the system back event.
     */
    @Override
    public boolean onBackPressed() {
        YXTLog.i(TAG, "onBackPressed");
        if (webView != null) {
            // The page's JSON-encoded answer "true" means it handled back itself, and any other
            // answer finishes the activity.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if ("true".equals(s)) {
                        mBack = true;
                    } else {
                        mBack = false;
                        getActivity().finish();
                    }
                }
            });
            // The system back is always blocked while the web view exists, because the page's
            // answer only arrives later.
            return true;
        }
        return mBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        YXTLog.i(TAG, "onResume");
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // This fragment becomes the single static back listener until onPause or hiding clears it.
        fragmentContainer.myListener = this;
    }

    @Override
    public void onPause() {
        YXTLog.i(TAG, "onPause");
        fragmentContainer.myListener = null;
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        YXTLog.i(TAG, "onHiddenChanged:" + hidden);
        // Hiding removes this fragment as the back listener and showing restores it, so a hidden
        // page never consumes back presses.
        fragmentContainer.myListener = hidden ? null : this;
    }
}
