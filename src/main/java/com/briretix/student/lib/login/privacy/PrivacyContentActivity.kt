/*
 * Displays either the user agreement or the privacy policy in a WebView, chosen by an int extra
 * that showPrivacy passes in. While the activity is being constructed, it reads two optional URLs
 * from the application's manifest meta-data. In onCreate it binds the views, sets the title and
 * loads the URL computed by webUrl. A meta-data URL for the requested document takes precedence.
 * Otherwise the address is built from the application's website domain, the current language and
 * the OEM value, and some OEM values replace that address outright.
 */
package com.briretix.student.lib.login.privacy

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.LanguageUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.util.BriretixProp

class PrivacyContentActivity : BaseActivity() {
    /**
     * Both URLs are filled by getAppInfo; a null or empty value means webUrl builds the address
     * itself.
     */
    private var mUserPolicyUrl: String? = null
    private var mPrivacyPolicyUrl: String? = null

    // 隐私政策 or 用户协议
    private var mType = 0

    private var mIvBack: ImageView? = null
    private var mTvtitle: TextView? = null
    private var mWebview: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YXTLog.i(TAG, "onCreate")
        setContentView(R.layout.activity_privacy_content)
        initView()
        initData()
    }

    /**
     * Runs during construction, before onCreate, so both meta-data URLs are already read when
     * initData evaluates webUrl. It goes through the application rather than this activity, which
     * has no base context yet at this point.
     */
    init {
        getAppInfo()
    }

    private fun initView() {
        mIvBack = findViewById<ImageView?>(R.id.iv_back)
        mTvtitle = findViewById<TextView?>(R.id.tv_title)
        mWebview = findViewById<WebView?>(R.id.webview)
        // JavaScript is enabled so the loaded pages can run their scripts.
        mWebview!!.settings.javaScriptEnabled = true
        if (mIvBack != null) {
            mIvBack!!.setOnClickListener(View.OnClickListener { view: View? -> this.finish() })
        }
        if (mWebview != null) {
            // The long press is consumed and long-click is disabled, so no selection or context
            // menu appears over the page.
            mWebview!!.setOnLongClickListener(View.OnLongClickListener { view: View? -> true })
        }
        if (mWebview != null) {
            mWebview!!.setLongClickable(false)
        }
    }

    private fun initData() {
        // A missing extra falls back to USER_TYPE.
        mType = intent.getIntExtra(EXTRA_TAG, USER_TYPE)
        if (USER_TYPE == mType) {
            if (mTvtitle != null) {
                mTvtitle!!.text = getString(R.string.user_privacy_name)
            }
        } else {
            if (mTvtitle != null) {
                mTvtitle!!.text = getString(R.string.privacy_name)
            }
        }

        if (mWebview != null) {
            mWebview!!.loadUrl(webUrl)
        }
    }

    private val webUrl: String
        get() {
            var url: String
            val websiteDomain = MainApplication.getApplication().getWebsiteDomain()
            // Resolution order: a meta-data URL returns at once; otherwise a page on the website
            // domain is chosen, then an OEM match overrides it. For example, with OEM "hx" and
            // domain D, the result is D followed by the userAgreement route.
            if (mType == USER_TYPE) {
                if (!TextUtils.isEmpty(mUserPolicyUrl)) {
                    return mUserPolicyUrl.toString()
                }
                url = websiteDomain + "?page_id=4077"
                if (TextUtils.equals("briretix", BriretixProp.getOem())) {
                    url = "https://wwwr.vendor.example/static/privacyPolicy/vendor_user.html"
                } else if (TextUtils.equals("ai", BriretixProp.getOem())) {
                    url = "https://wwwr.vendor.example/static/privacyPolicy/ai_user.html"
                } else if (TextUtils.equals("hx", BriretixProp.getOem())) {
                    url = websiteDomain + "/#/userAgreement?noTitle=0&noheader=1"
                }
            } else {
                if (!TextUtils.isEmpty(mPrivacyPolicyUrl)) {
                    return mPrivacyPolicyUrl.toString()
                }
                val lang: String? = LanguageUtil.getCurrentLanguage(this)
                // Only an exact "en" selects the English page; every other language gets the
                // default page.
                if (TextUtils.equals(lang, "en")) {
                    // 英文版
                    url = websiteDomain + "?page_id=4244"
                } else {
                    url = websiteDomain + "?page_id=4004"
                }
                if (TextUtils.equals("briretix", BriretixProp.getOem())) {
                    url = "https://wwwr.vendor.example/static/privacyPolicy/vendor_privacy_zh.html"
                } else if (TextUtils.equals("ai", BriretixProp.getOem())) {
                    url = "https://wwwr.vendor.example/static/privacyPolicy/ai_privacy_zh.html"
                } else if (TextUtils.equals("hx", BriretixProp.getOem())) {
                    // The lang parameter is "en" for English and "zh" for everything else.
                    url = websiteDomain + "/#/privacy?noTitle=0&noheader=1&lang=" +
                            (if (TextUtils.equals(lang, "en")) "en" else "zh")
                }
            }
            // Only computed URLs reach this log; a meta-data URL returns earlier without being
            // logged.
            YXTLog.d(TAG, "getWebUrl, url:$url")
            return url
        }

    private fun getAppInfo() {
        val appInfo = MainApplication.getApplication().getPackageManager().getApplicationInfo(
            MainApplication.getApplication().getPackageName(), PackageManager.GET_META_DATA
        )
        mPrivacyPolicyUrl = appInfo.metaData.getString(PRIVACY_URL)
        mUserPolicyUrl = appInfo.metaData.getString(AGREEMENT_URL)
        // Any '|' in the meta-data value becomes '/', so "a|b" turns into "a/b".
        mPrivacyPolicyUrl = mPrivacyPolicyUrl?.replace("|", "/")
        mUserPolicyUrl = mUserPolicyUrl?.replace("|", "/")
        YXTLog.i(
            TAG,
            "Privacy URL: " + mPrivacyPolicyUrl + ",  User URL: " + mUserPolicyUrl
        )
    }

    companion object {
        private val TAG: String = "PrivacyContentActivity"

        // 标志启动的是用户协议
        const val USER_TYPE: Int = 1

        // 标志启动的是隐私政策
        const val PRIVACY_TYPE: Int = 2
        const val EXTRA_TAG = "EXTRA_TAG"

        const val PRIVACY_URL = "PRIVACY_URL"
        const val AGREEMENT_URL = "AGREEMENT_URL"

        /**
         * Puts type under EXTRA_TAG, where initData reads it to choose the title and the URL.
         */
        fun showPrivacy(context: Context, type: Int) {
            val intent = Intent(context, PrivacyContentActivity::class.java)
            intent.putExtra(EXTRA_TAG, type)
            context.startActivity(intent)
        }
    }
}
