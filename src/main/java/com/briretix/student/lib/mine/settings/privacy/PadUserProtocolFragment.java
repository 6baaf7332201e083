/*
 * Shows the user agreement in a WebView under a header with a back button. onCreateView inflates
 * the layout, wires the views, then calls initData to pick the page. initData first calls
 * getAppInfo, which reads the AGREEMENT_URL manifest meta-data into mUserPolicyUrl. Only when that
 * value is empty does it fall back to a URL chosen by the OEM value: either a fixed page or one
 * built by SingleUrlGetter on the application's website domain. The back button forwards to the
 * BackInter given to the constructor, if there is one.
 */
package com.briretix.student.lib.mine.settings.privacy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

/**
 * 用户协议的webview
 */
public class PadUserProtocolFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout mBack;
    private TextView mTitle;
    private WebView mWebView;

    private BackInter mBackListener;
    private static final String TAG = PadUserProtocolFragment.class.getSimpleName();
    /**
     * Agreement URL taken from manifest meta-data by getAppInfo; when it is non-empty it overrides
     * every OEM-based choice in initData.
     */
    private String mUserPolicyUrl;
    /**
     * With this constructor mBackListener stays null, so tapping back does nothing.
     */
    public PadUserProtocolFragment() {
    }
    public PadUserProtocolFragment(BackInter backInter) {
        mBackListener = backInter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pad_user_protocol, container, false);
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        mBack = inflate.findViewById(R.id.rlBack);
        mTitle = inflate.findViewById(R.id.headerTitle);
        mWebView = inflate.findViewById(R.id.web_view);
        mTitle.setText(R.string.user_privacy_name);
        mBack.setOnClickListener(this);
    }

    private void initData() {
        // Must run before the emptiness check below, because it is what fills mUserPolicyUrl.
        getAppInfo();
        String url;
        if (TextUtils.isEmpty(mUserPolicyUrl)) {
            if (TextUtils.equals(BriretixProp.getOem(), "briretix")) {
                url = "https://www.company.example/static/privacyPolicy/main_user.html";
            } else if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                url = "https://www.company.example/static/privacyPolicy/ai_user.html";
            } else if (TextUtils.equals(BriretixProp.getOem(), "hx")) {
                // This OEM gets an agreement route built on the application's website domain, with
                // the query parameters exactly as written.
                url = SingleUrlGetter.Builder().getWebPageUrl(
                        MainApplication.getApplication().getWebsiteDomain(),
                        "#/userAgreement?noTitle=0&noheader=1").toString();
            } else {
                // Any OEM not matched above gets the page_id page on the website domain.
                SingleUrlGetter singleUrlGetter = SingleUrlGetter.Builder();
                url = singleUrlGetter.getWebPageUrl(MainApplication.getApplication().getWebsiteDomain()
                        , "page_id=4077").toString();
            }
        } else {
            url = mUserPolicyUrl;
        }
        YXTLog.i(TAG, "User agreement url: " + url);
        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        //回退
        if (v.getId() == R.id.rlBack){
            if (mBackListener != null){
                mBackListener.back();
            }
        }
    }
    private void getAppInfo() {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = MainApplication.getApplication().getPackageManager()
                    .getApplicationInfo(MainApplication.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            YXTLog.e(TAG, "Get appliction infomation failed. " + e);
        }
        mUserPolicyUrl = applicationInfo.metaData.getString("AGREEMENT_URL");
        if (!TextUtils.isEmpty(mUserPolicyUrl)) {
            mUserPolicyUrl = mUserPolicyUrl.replace("|", "/");
        }
        YXTLog.i(TAG, "User URL: " + mUserPolicyUrl);
    }
}
