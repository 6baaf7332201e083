/*
 * Shows the privacy page in a WebView. onCreateView loads the path /app/privacy.html appended to
 * the OEM server address from BriretixProp. getName returns the fragment's display name, "隐私".
 */
package com.briretix.student.lib.mine.settings.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.util.BriretixProp;

public class privacyFragment extends BaseFragment {

    private WebView mXWalkView;
    private static final String TAG = privacyFragment.class.getName()+"";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        mXWalkView = view.findViewById(R.id.activity_main);
        // No separator is inserted, so a server value ending in '/' yields '//' in the path, and
        // an empty value leaves only the relative path.
        String privacy_url = BriretixProp.getOem_server() + "/app/privacy.html";
        YXTLog.d(TAG, "privacy url:" + privacy_url);
        mXWalkView.loadUrl(privacy_url, null);
        return view;
    }

    @Override
    public String getName(){
        return "隐私";
    }
}
