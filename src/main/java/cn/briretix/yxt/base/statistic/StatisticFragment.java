/*
 * Shows a web page in a WebViewWrapper, taking the address from the fragment arguments under
 * STATISTIC_URL, and connects the page to the host activity's back handling and lifecycle. The
 * fragment registers itself as FragmentContainerActivity.myListener while it is resumed and not
 * hidden, so back presses reach the page during that time. The page is told when the app moves to
 * the foreground or background.
 */
package cn.briretix.yxt.base.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

public class StatisticFragment extends BaseWebViewFragment implements FragmentContainerActivity.BackListener {

    private static final String TAG = "StatisticFragment";

    public static final String STATISTIC_URL = "statistic_url";

    private String mUrl;


    private boolean mBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic,container,false);

        // There is no null check, so the fragment must be created with arguments.
        mUrl = getArguments().getString(STATISTIC_URL);

        initWebView(view);

        return view;
    }

    private void initWebView(View view) {
        RelativeLayout root = view.findViewById(R.id.root);

        webView = WebViewWrapper.create(getActivity(),root,this,mUrl);
    }

    /**
     * Called from the page's JavaScript to close the whole host activity.
     */
    @JavascriptInterface
    @Override
    public void navigationBack(String json) {
        getActivity().finish();
    }

    @JavascriptInterface
    @Override
    public void tokenError(String json) {
        // Broadcasts the fixed action "token error no tip" for receivers elsewhere in the app to
        // handle.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Asks the page whether it handled back. "true" records that it did; "false" finishes the
        // activity; any other result leaves mBack unchanged. If the callback runs after this
        // method returns, the value returned is the one left by the previous back press.
        JsUtil.exeWinNativeBack(webView, result -> {
            if ("true".equals(result)) {
                mBack = true;
            } else if ("false".equals(result)) {
                mBack = false;
                getActivity().finish();
            }
        });
        return mBack;
    }

    @Override
    public void onResume() {
        JsUtil.exeAppForeground(webView);
        // Registering on resume and clearing on pause keeps back presses from reaching a fragment
        // that is not in the foreground.
        FragmentContainerActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        FragmentContainerActivity.myListener = null;
        JsUtil.exeAppBackground(webView);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the registration in step with visibility when the fragment is hidden or shown
        // without pausing.
        FragmentContainerActivity.myListener = hidden ? null : this;
    }
}
