package cn.briretix.yxt.web.wrapper;

import android.app.Activity;

/**
 * The WebView wrapper to show local player HTML5.
 * 
 */
public class LocalPlayerWebviewWrapper extends WebViewWrapper {

	/**
	 * Instantiates a new local player webview wrapper.
	 * 
	 * @param activity
	 *            the activity
	 */
	public LocalPlayerWebviewWrapper(Activity activity) {
		super(activity, false, true);
	}

	/**
	 * Load url.
	 * 
	 * @param url
	 *            the url
	 */
	@Override
	public void loadUrl(String url) {
		// Uses the alternate chrome and view clients in place of the ones the base loadUrl
		// installs, set before the load starts.
		mIWebView.setWebChromeClient2();
		mIWebView.setWebViewClient2();
		mIWebView.loadUrl(url);
	}
}
