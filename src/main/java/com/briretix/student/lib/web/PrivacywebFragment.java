/*
 * Shows a plain WebView whose URL and title come from the fragment arguments. Script is enabled,
 * and the fragment is exposed to the page as "briretix" so the page can call complete() to close
 * the host activity.
 */
package com.briretix.student.lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;

public class PrivacywebFragment extends BaseFragment {
    WebView mXWalkView;

    public static String EXTRA_URL = "url";
    @Override
    public String getName() {
        // Arguments must be set with a "title" before the host asks for the name.
        return  getArguments().getString("title");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_privacy, container, false);
        mXWalkView = (WebView) v.findViewById(R.id.activity_main);
        mXWalkView.getSettings().setJavaScriptEnabled(true);
        mXWalkView.loadUrl(getArguments().getString(EXTRA_URL), null);
        mXWalkView.addJavascriptInterface(PrivacywebFragment.this, "briretix");
        // These three names can be added by the platform itself; removing them leaves "briretix"
        // as the only bridge the page sees.
        mXWalkView.removeJavascriptInterface("searchBoxJavaBridge_");
        mXWalkView.removeJavascriptInterface("accessibility");
        mXWalkView.removeJavascriptInterface("accessibilityTraversal");
        return v;
    }

    @JavascriptInterface
    public void complete(String param) {
        // This finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
