/*
 * Shows a full-screen web page whose URL comes from the starting intent. The page is loaded only
 * once the WebViewWrapper reports onCompleted, and the activity is then exposed to page scripts as
 * upimeNative_. Going back posts the stored callback value on EventBus, and pause and resume call
 * global functions in the page.
 */
package com.briretix.student.lib.web

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.webkit.JavascriptInterface
import android.widget.TextView
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.model.event.ThirdLinkEvent
import com.briretix.student.lib.view.WebViewWrapper
import org.greenrobot.eventbus.EventBus

class ThirdPartyPageActivity : BaseActivity() {

    companion object {
        /**
         * Callers put the page URL and the callback value in the intent under these extra keys.
         */
        const val THIRD_PARTY_PAGE_URL = "third_party_page_url"
        const val THIRD_PARTY_PAGE_CALLBACK = "third_party_page_callback"
    }

    private val TAG: String = ThirdPartyPageActivity::class.java.canonicalName

    private var mTitle: TextView? = null

    private var mBack: LinearLayout? = null

    private var mUrl: String? = null

    /**
     * Returned unchanged inside a ThirdLinkEvent on back; it is null if the intent has no such
     * extra.
     */
    private var mCallB: String? = null

    private var mBackText:TextView?=null
    private var mTvTitle:TextView? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before super.onCreate and setContentView add any
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_party_page)
        val intent = intent
        mUrl = intent.getStringExtra(THIRD_PARTY_PAGE_URL)
        mCallB = intent.getStringExtra(THIRD_PARTY_PAGE_CALLBACK)
        initView()
        initWebView()
    }

    fun initView() {
        mTitle = findViewById(R.id.tv_title)
        mTitle?.setVisibility(View.GONE)
        mBack = findViewById(R.id.ll_back)
        if (mBack != null) {
            mBack?.setOnClickListener { v -> onBackPressed() }
        }

        // On tablets the back label is hidden too; tv_title is the same view as mTitle, which is
        // already hidden.
        if (MainApplication.getApplication().isPad()) {
            mBackText = findViewById(R.id.back_text)
            mTvTitle = findViewById(R.id.tv_title)
            mBackText?.setVisibility(View.GONE)
            mTvTitle?.setVisibility(View.GONE)
        }
    }

    /**
     * 打通native方法
     */
    fun initWebView() {
        mWebView = WebViewWrapper()
        mWebView.setListener(object : WebViewWrapper.Listener() {

            override fun onCompleted() {
                super.onCompleted()
                // The web view is attached only after the wrapper finishes initialising, and -1
                // sizes make it fill the container.
                findViewById<RelativeLayout>(R.id.third_party_page).addView(mWebView.getWebView(), -1, -1)
                mWebView.setWebContentsDebuggingEnabled(true)
                mWebView.setJavaScriptEnabled(true)
                mWebView.setProperty()
                YXTLog.i(TAG, "third party page:url: $mUrl")
                mWebView.loadUrl(mUrl)
                // Page scripts can call only the @JavascriptInterface methods below,
                // navigationBack and tokenError.
                mWebView.addJavascriptInterface(this@ThirdPartyPageActivity, "upimeNative_")
            }

            override fun onPageFinished() {
                super.onPageFinished()
            }
        })
        mWebView.init(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This is posted after super.onBackPressed, while the activity is finishing;
        // navigationBack finishes without posting it.
        EventBus.getDefault().post(ThirdLinkEvent(mCallB))
        YXTLog.i(TAG, "Click back event.")
    }

    @JavascriptInterface
    fun navigationBack(params: String) {
        finish()
    }

    @JavascriptInterface
    fun tokenError(params: String) {
        // This sends an implicit broadcast whose action is this literal text, so receivers must
        // match it exactly.
        sendBroadcast(Intent("token error no tip"))
    }

    override fun onPause() {
        // 应用程序进入后台
        mWebView.evaluateJavascript("window.applicationEnterBackground();", null)
        super.onPause()
    }


    override fun onResume() {
        // 应用程序进入前台
        mWebView.evaluateJavascript("window.applicationEnterForeground();", null)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
