/*
 * Hosts an evaluation web page. onCreateView reads the URL, record, position and evaluation info
 * from the arguments and loads the URL in a WebViewWrapper, passing this fragment in so the page
 * can call its @JavascriptInterface methods. When the page reports a result, a success posts an
 * EvaluateEvent and the host activity closes. The back key reaches this fragment through the
 * static FragmentContainerActivity.myListener, which is set while the fragment is resumed and
 * visible and cleared on pause or when hidden.
 */
package cn.briretix.yxt.live.record.menu.evaluate.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import com.briretix.student.lib.model.EvaluateBean;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class EvaluateFragment extends BaseWebViewFragment implements FragmentContainerActivity.BackListener {

    private static final String TAG = EvaluateFragment.class.getSimpleName();
    public static final String EVALUATE_RECORD = "evaluate_record";
    public static final String EVALUATE_POSITION = "evaluate_position";
    public static final String EVALUATE_INFO = "evaluate_info";

    private static final String EVALUATE_SUCCESS = "1";

    private String mUrl;
    private HistoryClassEntity.RsBean mRecord;
    private int mPosition = -1;
    private EvaluateBean mEvaluateBean;
    private boolean mBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);

        Bundle bundle = getArguments();
        if (null != bundle) {
            mUrl = bundle.getString("url");
            mRecord = (HistoryClassEntity.RsBean) bundle.getSerializable(EVALUATE_RECORD);
            // Without arguments or without this key the position stays -1.
            mPosition = bundle.getInt(EVALUATE_POSITION, -1);
            mEvaluateBean = (EvaluateBean) bundle.getSerializable(EVALUATE_INFO);
        }

        initWebView(view);

        return view;
    }

    private void initWebView(View view) {
        RelativeLayout rl = view.findViewById(R.id.root);
        webView = WebViewWrapper.create(getActivity(), rl, this, mUrl);
    }

    @JavascriptInterface
    @Override
    public void navigationBack(String url) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    @Override
    public void tokenError(String str) {
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @JavascriptInterface
    public void onEvaluateResult(String result) {
        YXTLog.i(TAG, "Evaluate result: " + result);

        // An empty result returns without closing the page.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(result);
            // The first element is read as a string, so both ["1"] and [1] give "1" and count as
            // success, while [0] or an empty array do not.
            String jsonResult = array.optString(0);

            if (TextUtils.equals(jsonResult, EVALUATE_SUCCESS)) {
                EventBus.getDefault().post(new EvaluateEvent(mRecord, mEvaluateBean, mPosition, true));
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse string exception: " + e);
        }

        // Reached after any non-empty result, including one that fails to parse, so the page
        // closes whether or not an event was posted.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        JsUtil.exeWinNativeBack(webView, result -> {
            if ("true".equals(result)) {
                mBack = true;
            } else {
                mBack = false;
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // The answer arrives after this call returns, so back is consumed here and the callback
        // closes the page unless it answers "true".
        return true;
    }

    @Override
    public void onResume() {
        // The page is told the app is in the foreground before the fragment registers itself for
        // back presses.
        JsUtil.exeAppForeground(webView);
        FragmentContainerActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cleared on pause so back presses stop reaching this fragment while it is not in front.
        FragmentContainerActivity.myListener = null;
        JsUtil.exeAppBackground(webView);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A hidden fragment stops receiving back presses and gets them again when it is shown.
        FragmentContainerActivity.myListener = hidden ? null : this;
    }
}
