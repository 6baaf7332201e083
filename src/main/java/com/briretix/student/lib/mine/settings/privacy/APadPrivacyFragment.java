/*
 * Shows the privacy policy in a WebView under a header with a back row. On creation the fragment
 * first reads the PRIVACY_URL manifest meta-data into mPrivacyPolicyUrl, and only then builds the
 * view. A non-empty meta-data value is loaded as is; otherwise the URL is built from the website
 * domain, the current language and the OEM property. A tap on the back row is handed to the
 * BackInter given to the constructor, and with the no-argument constructor the tap does nothing.
 */
package com.briretix.student.lib.mine.settings.privacy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.util.BriretixProp;

/**
 * 隐私协议
 */
public class APadPrivacyFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rlBack;
    private WebView webView;

    private static final String TAG = APadPrivacyFragment.class.getCanonicalName();

    /**
     * Receives back taps; it is null when the fragment was created through the no-argument
     * constructor.
     */
    private BackInter backInter;

    /**
     * Set by getAppInfo before initView reads it; an empty or null value sends initView to the
     * domain, language and OEM choice.
     */
    private String mPrivacyPolicyUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("zh", "onCreateView: before LiveClassFragment");
        View v = inflater.inflate(R.layout.pad_personalcenter_privacy, container, false);
        // mContext must be set before initView, which uses it to look up the current language.
        mContext = getActivity();
        // getAppInfo has to run before initView because initView branches on the mPrivacyPolicyUrl
        // it fills in.
        getAppInfo();
        initView(v);
        return v;
    }

    private void initView(View v) {
        rlBack = v.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView headerTitle = v.findViewById(R.id.headerTitle);
        headerTitle.setText(R.string.priacy_title); // 隐私协议
        webView = v.findViewById(R.id.webview);

        String domain = MainApplication.getApplication().getWebsiteDomain();

        String privacyUrl;
        // Example: with no PRIVACY_URL meta-data, language "en" and OEM "hx", the result is the
        // domain followed by the hash route ending in lang=en; with any other language the route
        // ends in lang=zh.
        if (TextUtils.isEmpty(mPrivacyPolicyUrl)) {
            String currentLanguage = LanguageUtil.getCurrentLanguage(mContext);
            if (TextUtils.equals(currentLanguage, "en")) {
                privacyUrl = domain + "?page_id=4244";// 英文版跳转地址
            } else {
                privacyUrl = domain + "?page_id=4004";// 中文版跳转
            }
            // The OEM checks run after the language choice and overwrite it. "briretix" and "ai" get
            // a fixed page whatever the language; any other OEM value keeps the language-based
            // page.
            if (TextUtils.equals("briretix", BriretixProp.getOem())) {
                privacyUrl = "https://wwwr.example/static/privacyPolicy/app_privacy_zh.html";
            }else if(TextUtils.equals("ai", BriretixProp.getOem())){
                privacyUrl = "https://wwwr.example/static/privacyPolicy/ai_privacy_zh.html";
            }else if (TextUtils.equals("hx", BriretixProp.getOem())){
                privacyUrl = domain + "#/privacy?noTitle=0&noheader=1&lang=" + (TextUtils.equals(currentLanguage, "en") ? "en" : "zh");
            }
        } else {
            privacyUrl = mPrivacyPolicyUrl;
        }
        YXTLog.d(TAG, "Privacy url："+privacyUrl);
        webView.loadUrl(privacyUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        //拦截长按事件,长按无效
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rlBack) {
            if (backInter != null) {
                backInter.back();
            }
        }
    }

    /**
     * Hosts that handle back use this constructor; the framework recreates fragments through the
     * no-argument one below, which leaves backInter null.
     */
    public APadPrivacyFragment(BackInter backInter) {
        this.backInter = backInter;
    }

    public APadPrivacyFragment() {
    }

    private void getAppInfo() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = MainApplication.getApplication().getPackageManager()
                    .getApplicationInfo(MainApplication.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            YXTLog.e(TAG, "Get appliction infomation failed. " + e);
        }

        // Reads the application's manifest meta-data, then turns every '|' in the value into '/',
        // so a stored "a|b|c" becomes "a/b/c".
        mPrivacyPolicyUrl = appInfo.metaData.getString("PRIVACY_URL");
        if (!TextUtils.isEmpty(mPrivacyPolicyUrl)) {
            mPrivacyPolicyUrl = mPrivacyPolicyUrl.replace("|","/");
        }
        YXTLog.i(TAG, "Privacy URL: " + mPrivacyPolicyUrl);
    }
}
