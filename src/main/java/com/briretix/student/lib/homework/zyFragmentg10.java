/*
 * Hosts a WebView that loads a test address which arrives by broadcast. onCreate registers a
 * receiver for the success and failure actions and asks DataService for the address; onCreateView
 * starts the WebViewWrapper, and its onCompleted attaches the WebView and sets ready. The address
 * and the WebView can come in either order, so each side checks the other: the receiver loads only
 * when ready is true, and onCompleted loads only when testAddr is already set. The receiver is
 * unregistered in onDestroy.
 */
package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.service.TestAddr;
import com.briretix.student.lib.view.WebViewWrapper;

public class zyFragmentg10 extends BaseFragment {
    LinearLayout view;
    WebViewWrapper webViewWrapper;
    Context context;
    /**
     * Registered on the host activity rather than on the fragment, so onDestroy unregisters it
     * through getActivity.
     */
    BroadcastReceiver recv;
    /**
     * Holds the last address received, so onCompleted can load it if the broadcast arrived first.
     */
    TestAddr testAddr;
    /**
     * Set only in onCompleted once the WebView is attached, so the receiver never loads into a
     * WebView that is not ready.
     */
    boolean ready = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getAction();
                if ("get test addr".equals(str)) {   //获取测试地址成功
                    testAddr = (TestAddr) intent.getSerializableExtra("data");
                    if (ready) {
                        webViewWrapper.loadUrl(testAddr.getObj());
                    }
                }else if("get test addr fail".equals(str)){   // 获取测试地址失败
                    ToastUtil.showShort(mContext, R.string.dialog_content_network_err);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get test addr");
        intentFilter.addAction("get test addr fail");
        // Only broadcasts from senders holding the com.briretix.P_yxt permission are delivered.
        getActivity().registerReceiver(recv, intentFilter, "com.briretix.P_yxt", null);
        // Requested after the receiver is registered, so a reply broadcast is not missed.
        DataService.getService().getTestAddr(mainApplication.getToken(),SpUtil.INSTANCE.getExternalUserId());
    }

    @Override
    public void onDestroy() {
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
            // Clearing the field keeps a second call from unregistering again, which would throw
            // IllegalArgumentException.
            recv = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "作业";
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_zy, container, false);
        webViewWrapper = new WebViewWrapper();
        webViewWrapper.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            @Override
            public void onCompleted() {
                ready = true;
                // The WebView joins the layout only here, after init has completed, not in
                // onCreateView.
                view.addView(webViewWrapper.getWebView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                webViewWrapper.setProperty();
                webViewWrapper.setWebContentsDebuggingEnabled(true);
                webViewWrapper.setJavaScriptEnabled(true);
                if (testAddr != null) {
                    webViewWrapper.loadUrl(testAddr.getObj());
                }
            }
        });
        webViewWrapper.init(getActivity());
        return view;
    }
}
