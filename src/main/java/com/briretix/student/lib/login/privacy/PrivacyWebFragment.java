/*
 * Shows a web page in a fragment and lets that page close the hosting activity. The URL and title
 * come from the fragment arguments, and the page calls complete through the bridge exposed as
 * "briretix".
 */
package com.briretix.student.lib.login.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.briretix.yxt.base.base.BaseWebViewFragment;

import com.briretix.student.lib.R;

public class PrivacyWebFragment extends BaseWebViewFragment {
    public static String EXTRA_URL = "url";
    WebView mXWalkView;

    @Override
    public String getName() {
        // The name is read from the "title" argument supplied when the fragment is created.
        return getArguments().getString("title");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        mXWalkView = view.findViewById(R.id.activity_main);
        // JavaScript must be on, or the page cannot call complete through the "briretix" bridge.
        mXWalkView.getSettings().setJavaScriptEnabled(true);
        // The URL comes from the EXTRA_URL argument set by whoever creates the fragment.
        mXWalkView.loadUrl(getArguments().getString(EXTRA_URL), null);

        mXWalkView.addJavascriptInterface(this, "briretix");
        // Removes these named interfaces, leaving "briretix" as the bridge added here.
        mXWalkView.removeJavascriptInterface("searchBoxJavaBridge_");
        mXWalkView.removeJavascriptInterface("accessibility");
        mXWalkView.removeJavascriptInterface("accessibilityTraversal");
        return view;
    }

    /**
     * 完成，关闭activity
     */
    @JavascriptInterface
    public void complete(String phone) {
        // The phone argument is ignored, and calling this only finishes the host activity. Methods
        // marked @JavascriptInterface are invoked on a WebView background thread, not the UI
        // thread.
        getActivity().finish();
    }
}
