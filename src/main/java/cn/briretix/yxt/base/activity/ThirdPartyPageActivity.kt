/*
 * Shows an external web page full screen in a WebViewWrapper, set up from intent extras: the URL,
 * a callback string, a flag that hides the more button and an optional orientation. onCreate
 * applies the orientation and window flags before super.onCreate, reads the extras and sets up the
 * views, then creates the web view only on a fresh start. onNewIntent reuses the instance and
 * loads a new URL when one arrives. Pressing back posts the callback string in a ThirdLinkEvent on
 * the default EventBus, and the page's JavaScript can close the screen or report a token error.
 */
package cn.briretix.yxt.base.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseWebViewActivity
import cn.briretix.yxt.base.liveclass.shop.ShopPageOrientationHelper
import cn.briretix.yxt.base.model.event.ThirdLinkEvent
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.web.js.JsUtil
import cn.briretix.yxt.web.wrapper.WebViewWrapper

import org.greenrobot.eventbus.EventBus

class ThirdPartyPageActivity : BaseWebViewActivity() {


    private var mMore: LinearLayout? = null
    private var mUrl: String? = null
    /**
     * Callback string from the launching intent. It is sent unchanged, and may be null, inside the
     * ThirdLinkEvent posted on back.
     */
    private var mCallB: String? = null
    private var hideMore: Boolean = false
    private lateinit var mTitle: TextView
    private var mBackText: TextView? = null

    private var mBack: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        applyPageOrientation(intent)
        // A window feature has to be requested before setContentView, so this call must stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_party_page)
        // The extras are read before initView because initView uses hideMore to decide whether to
        // hide the more button.
        readIntentExtras(intent)

        initView()
        // When the activity is recreated from saved state, this method does not assign mWebView.
        if (savedInstanceState == null) {
            initWebView()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        applyPageOrientation(intent)
        val url = intent.getStringExtra(THIRD_PARTY_PAGE_URL) ?: ""
        // A missing or empty URL, or the URL already stored, changes nothing. Otherwise only the
        // fields are updated and the URL is loaded; initView is not run again.
        if (url.isNotEmpty() && url != mUrl) {
            readIntentExtras(intent)
            mWebView?.loadUrl(url)
        }
    }

    private fun applyPageOrientation(intent: Intent) {
        var orientation =
            intent.getIntExtra(THIRD_PARTY_PAGE_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        // Example: with no extra on a pad this becomes SENSOR_LANDSCAPE, and on a phone it becomes
        // PORTRAIT. An explicit value such as LANDSCAPE is used as is. Passing UNSPECIFIED on
        // purpose gives the same result as passing nothing.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            orientation = if (DeviceUtil.isPad()) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        requestedOrientation = orientation
    }

    private fun readIntentExtras(intent: Intent) {
        mUrl = intent.getStringExtra(THIRD_PARTY_PAGE_URL)
        mCallB = intent.getStringExtra(THIRD_PARTY_PAGE_CALLBACK)
        hideMore = intent.getBooleanExtra(THIRD_PARTY_PAGE_HIDE_MORE, false)
    }

    // Orientation is applied from the intent in applyPageOrientation instead.
    override fun screenOrientation() {
    }

    fun initView() {
        // mTitle is lateinit, so this assignment must happen before anything reads it.
        mTitle = findViewById<TextView>(R.id.tv_title)
        mTitle.visibility = View.GONE
        mBack = findViewById<LinearLayout>(R.id.ll_back)
        mBack?.setOnClickListener { onBackPressed() }
        if (DeviceUtil.isPad()) {
            mBackText = findViewById<TextView>(R.id.back_text)
            mBackText?.visibility = View.GONE
            mTitle.visibility = View.GONE
        }
        if (hideMore){
            mMore = findViewById<LinearLayout>(R.id.title_btn_layout)
            mMore?.visibility = View.GONE
        }
    }

    fun initWebView() {
        val container = findViewById<RelativeLayout>(R.id.third_party_page)
        mWebView = WebViewWrapper.create(this, container, this, mUrl)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed, so the event is posted while the activity is
        // already finishing.
        EventBus.getDefault().post(ThirdLinkEvent(mCallB))
        YXTLog.i(TAG, "Click back event.")
    }

    override fun onPause() {
        JsUtil.exeAppForeground(mWebView)
        super.onPause()
    }

    override fun onResume() {
        JsUtil.exeAppBackground(mWebView)
        super.onResume()
    }

    /**
     * Called from page JavaScript. The params argument is ignored, and unlike onBackPressed this
     * closes the screen without posting a ThirdLinkEvent.
     */
    @JavascriptInterface
    fun navigationBack(params: String?) {
        finish()
    }

    @JavascriptInterface
    fun tokenError(params: String?) {
        // Sends an app-wide broadcast whose action is this literal string; the params argument is
        // ignored.
        val intent = Intent("token error no tip")
        this.sendBroadcast(intent)
    }

    companion object {
        const val THIRD_PARTY_PAGE_URL = "third_party_page_url"
        const val THIRD_PARTY_PAGE_CALLBACK = "third_party_page_callback"
        const val THIRD_PARTY_PAGE_HIDE_MORE = "third_party_page_hide_more"
        const val THIRD_PARTY_PAGE_ORIENTATION = "third_party_page_orientation"
        private const val TAG = "ThirdPartyPageActivity"

        /**
         * Phones always get portrait. On a pad the value comes from ShopPageOrientationHelper,
         * based on the activity that starts this screen.
         */
        @JvmStatic
        fun resolveLaunchOrientation(source: Activity): Int {
            if (!DeviceUtil.isPad()) {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            return ShopPageOrientationHelper.resolveFromSource(source)
        }
    }
}
