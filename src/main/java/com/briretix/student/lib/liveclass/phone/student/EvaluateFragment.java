/*
 * Hosts a web page in a WebViewWrapper and bridges it with native code. Arguments read in
 * onCreateView supply the page URL, plus the record, position and evaluation info that are sent
 * back in the success event. The wrapper's onCompleted callback attaches and loads the page, after
 * which the page calls the JavascriptInterface methods to close the activity, report a token error
 * or report a result. While resumed and visible, this fragment sits in the static
 * fragmentContainer.myListener, so back presses reach onBackPressed, which asks the page whether
 * it handled them.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.model.EvaluateBean;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import com.briretix.student.lib.model.event.EvaluateEvent;
import com.briretix.student.lib.view.WebViewWrapper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class EvaluateFragment extends BaseFragment implements fragmentContainer.BackListener{
    private static final String TAG = "EvaluateFragment";

    public static final String EVALUATE_RECORD = "evaluate_record";
    public static final String EVALUATE_POSITION = "evaluate_position";
    public static final String EVALUATE_INFO = "evaluate_info";

    /**
     * Only this value, as the first array element, counts as success; any other result still
     * closes the page but posts no event.
     */
    private static final String EVALUATE_SUCCESS = "1";

    private String mUrl;

    private HistoryClassEntity.RsBean mRecord;
    /**
     * Stays -1 when no position argument is given, and is forwarded unchanged in the event.
     */
    private int mPosition = -1;
    private EvaluateBean mEvaluateBean;

    //web端是否处理了返回
    private boolean mBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);

        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString("url");
            mRecord = (HistoryClassEntity.RsBean) args.getSerializable(EVALUATE_RECORD);
            mPosition = args.getInt(EVALUATE_POSITION, -1);
            mEvaluateBean = (EvaluateBean) args.getSerializable(EVALUATE_INFO);
        }

        initWebView(view);
        return view;
    }

    /**
     * The web view is added to the layout only inside onCompleted, once the wrapper's init has
     * finished, so it is not on screen when onCreateView returns.
     */
    private void initWebView(final View view) {
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout root = (RelativeLayout) view.findViewById(R.id.root);
                // -1 for width and height is MATCH_PARENT, so the page fills the root layout.
                root.addView(webView.getWebView(), -1, -1);

                //设置支持调试webview
                webView.setWebContentsDebuggingEnabled(true);
                //设置支持JavaScript
                webView.setJavaScriptEnabled(true);
                //设置webview属性
                webView.setProperty();
                webView.loadUrl(mUrl);
                // The same object is exposed under two JavaScript names, so the page can call the
                // annotated methods through either one.
                webView.addJavascriptInterface(EvaluateFragment.this,"upimeNative_");
                webView.addJavascriptInterface(EvaluateFragment.this,"p403");
                YXTLog.i(TAG, "Evaluate url: " + mUrl);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });

        webView.init(getActivity());
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String phone) {
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String errorInfo) {
        // Only a fixed broadcast action is sent; errorInfo is not passed along.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    /**
     * 评价结果, "1" 表示评价成功
     * @param result 返回的json字符串
     */
    @JavascriptInterface
    public void onEvaluateResult(String result) {
        YXTLog.i(TAG, "Evaluate result: " + result);
        // A null or empty result returns before finish, so the page stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // Expects a JSON array. For example, ["1"] posts the event and closes, ["0"] just
            // closes, and "{}" throws, is logged, and then closes.
            JSONArray jsonArray = new JSONArray(result);
            String code = jsonArray.optString(0);
            if (TextUtils.equals(code, EVALUATE_SUCCESS)) {
                EventBus.getDefault().post(new EvaluateEvent(mRecord,
                        mEvaluateBean,
                        mPosition,
                        true));
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse string exception: " + e);
        }

        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Releases the wrapper built in initWebView before the base class tears down the view.
        webView.destroy();

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        //执行web端的返回方法
        if (webView != null) {
            // The reply arrives after this method returns; any reply but "true" closes the page.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if ("true".equals(value)) {
                        // "true" means the page handled back itself, so the activity stays open.
                        mBack = true;
                    } else {
                        mBack = false;
                        // The reply arrives asynchronously, and the fragment may be detached by
                        // then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
        // Always consumes the back press at once; closing is decided later in the callback.
        return true;
    }

    @Override
    public void onResume() {
        // Tells the page the app is in the foreground before this fragment starts receiving back
        // presses.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);

        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregistered first, so back presses are not routed to a paused fragment.
        fragmentContainer.myListener = null;
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding unregisters the fragment and showing registers it again, matching onPause and
        // onResume.
        fragmentContainer.myListener = hidden ? null : this;
    }
}
