/*
 * Shows a homework web page whose address comes from a network request. onCreate registers a
 * receiver for the address result and then starts the request. onCreateView builds a WebView
 * wrapper whose completion callback sets ready, attaches the WebView and loads the address if it
 * has already arrived. Whichever of the two events comes second calls loadUrl, because each checks
 * the other through the shared testAddr and ready fields. A failed request only shows a
 * network-error toast.
 */
package cn.briretix.yxt.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.service.TestAddr;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

public class ZyFragmentG10 extends BaseWebViewFragment {

    private WebViewWrapper webViewWrapper;
    private BroadcastReceiver mReceiver;
    private TestAddr testAddr;
    /**
     * Set to true by the wrapper's completion callback and never reset in this class.
     */
    private boolean ready = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("get test addr".equals(action)) {
                    // Stays null when the extra is missing, in which case nothing is loaded.
                    testAddr = IntentCompat.getSerializableExtra(intent, "data", TestAddr.class);
                    if (ready && testAddr != null) {
                        webViewWrapper.loadUrl(testAddr.getObj());
                    }
                } else if ("get test addr fail".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.dialog_content_network_err);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get test addr");
        intentFilter.addAction("get test addr fail");
        // The request starts only after registration, so its result broadcast cannot arrive before
        // the receiver exists.
        getActivity().registerReceiver(mReceiver, intentFilter, YxtBroadcast.getPermissionToken(), null);
        DataService.getService().getTestAddr(LoginRespUtil.getToken(), SpUtil.INSTANCE.getExternalUserId());
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            // Unregistered in onDestroy rather than onDestroyView, pairing with onCreate, so the
            // address can still arrive while no view exists.
            requireActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    private LinearLayout view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_zy, container, false);
        webViewWrapper = new WebViewWrapper(getActivity());
        webViewWrapper.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onCompleted() {
                ready = true;
                // The two -1 values are ViewGroup.LayoutParams.MATCH_PARENT for width and height,
                // so the WebView fills the LinearLayout.
                view.addView(webViewWrapper.getView(), -1, -1);
                webViewWrapper.setProperty();
                webViewWrapper.setWebContentsDebuggingEnabled(true);
                webViewWrapper.setJavaScriptEnabled(true);
                // Covers the case where the address arrived before the WebView was ready;
                // otherwise the receiver loads it later.
                if (testAddr != null) {
                    webViewWrapper.loadUrl(testAddr.getObj());
                }
            }
        });
        return view;
    }

    @Override
    public String getName() {
        return "作业";
    }
}
