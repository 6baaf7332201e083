/*
 * Wraps one IWebView, a WebViewImpl built on the given activity, and passes most calls straight
 * through to it. The static create method is the usual entry point: setListener calls the
 * listener's onCompleted at once, so the view is attached to the parent, configured, given the
 * JavaScript bridge and loaded before create returns. loadUrl installs the chrome and view clients
 * before every load. toLandscape and toPortrait switch the wrapped view's visibility together with
 * the activity's requested orientation.
 */
package cn.briretix.yxt.web.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.impl.IWebView;
import cn.briretix.yxt.web.impl.WebViewImpl;

/**
 * The WebView wrapper to show web, its functions include show web, go back,
 * call JavaScript.
 * 
 */
public class WebViewWrapper implements IWebViewWrapper {
	private static final String TAG = WebViewWrapper.class.getName();

	/**
	 * Activity the view is built from; its orientation and application flags are also read here.
	 */
	private final Activity mActivity;
	protected final IWebView mIWebView;
	
	public WebViewWrapper(Activity activity) {
		this(activity, false, false);
	}

	public WebViewWrapper(Activity activity, boolean autoFill) {
		this(activity, autoFill, false);
	}

	/**
	 * Every constructor ends up here and builds a new WebViewImpl for the activity.
	 */
	public WebViewWrapper(Activity activity, boolean autoFill, boolean allowUniversalAccessFromFileURLs) {
		mActivity = activity;
		mIWebView = new WebViewImpl(mActivity);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#getView()
	 */
	@Override
	public View getView() {
		// The logged value is always true, because getSystemCore returns a constant.
		YXTLog.i(TAG, "getView: " + getSystemCore());
		return mIWebView.getView(mActivity);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#getWebView()
	 */
	@Override
	public IWebView getWebView() {
		return mIWebView;
	}

	public View getMyCustomView() {
		return mIWebView.getCustomView();
	}

	/**
	 * Creates the webView.
	 * 
	 * @param activity
	 *            the activity
	 * @param parent
	 *            the parent
	 * @param jsInterface
	 *            the JavaScript interface object
	 * @param url
	 *            the url
	 * @return the web view wrapper
	 */
	public static WebViewWrapper create(Activity activity, final ViewGroup parent, final Object jsInterface, final String url) {
		final WebViewWrapper webView = new WebViewWrapper(activity);
		// onCompleted runs synchronously inside setListener, so these steps run during create,
		// before the wrapper is returned.
		webView.setListener(new Listener() {
			@Override
			public void onCompleted() {
				YXTLog.d(TAG, "create WebViewWrapper, onCompleted, url:" + url);
				// The view is added to the parent, filling it in both dimensions, before any
				// settings or URL are applied.
				parent.addView(webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				webView.setProperty();
				webView.setJavaScriptEnabled(true);
				// Passes whether the app is debuggable; setWebContentsDebuggingEnabled checks the
				// same flag again against the activity.
				webView.setWebContentsDebuggingEnabled((parent.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
				// The same object is exposed to page scripts under two global names, so pages can
				// call it through either one.
				webView.addJavascriptInterface(jsInterface, "upimeNative_");
				webView.addJavascriptInterface(jsInterface, "p403");
				webView.loadUrl(url);
			}
		});
		return webView;
	}

	public void setListener(Listener listener) {
		mIWebView.setListener(listener);
		// A null listener is still passed to the IWebView, but no callback is fired.
		if (listener != null) {
			listener.onCompleted();
		}
	}

	public void setProperty() {
		mIWebView.setProperty();
	}

	public void setFontSize(int size) {
		mIWebView.setFontSize(size);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#destroy()
	 */
	@Override
	public void destroy() {
		// Any pending file chooser is released before the view is destroyed.
		mIWebView.releasePendingFileChooser();
		mIWebView.onDestroy();
	}

	public void setWebContentsDebuggingEnabled(boolean enable) {
		// Debugging is turned on only when it is requested and the application is debuggable.
		// WebView.setWebContentsDebuggingEnabled is static, so it applies to every WebView in the
		// process.
		WebView.setWebContentsDebuggingEnabled(enable && (mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}

	public void setDomStorageEnabled(boolean enable) {
		mIWebView.setDomStorageEnabled(enable);
	}

	public void setJavaScriptEnabled(boolean enable) {
		mIWebView.setJavaScriptEnabled(enable);
	}

	public String getUrl() {
		// Returns null unless the IWebView's view is an Android WebView. The cast relies on
		// mIWebView being a WebViewImpl, which every constructor here creates.
		View getView = ((WebViewImpl) mIWebView).getView(mActivity);
		WebView webView = null;
		if (getView instanceof WebView) {
			webView = (WebView) getView;
		}
		return webView != null ? webView.getUrl() : null;
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#loadUrl(java.lang.String)
	 */
	@Override
	public void loadUrl(String url) {
		// The clients are installed again on each load; LocalPlayerWebviewWrapper overrides this
		// method to install its alternative client pair instead.
		mIWebView.setWebChromeClient();
		mIWebView.setWebViewClient();
		mIWebView.loadUrl(url);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#addJavascriptInterface(
	 * java .lang.Object, java.lang.String)
	 */
	@Override
	public void addJavascriptInterface(Object object, String name) {
		mIWebView.addJavascriptInterface(object, name);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#evaluateJavascript(java.
	 * lang .String, android.webkit.ValueCallback)
	 */
	@Override
	public void evaluateJavascript(String script, ValueCallback<String> callback) {
		mIWebView.evaluateJavascript(script, callback);
	}

	public void goBack() {
		mIWebView.goBack();
	}

	public void setAllowUniversalAccessFromFileURLs(boolean enable) {
		mIWebView.setAllowUniversalAccessFromFileURLs(enable);
	}

	public void saveImageToGallery(Activity activity, boolean isLocalImage) {
		mIWebView.saveImageToGallery(activity, isLocalImage);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#toPortrait()
	 */
	@Override
	public void toPortrait() {
		// The page view is shown again first; portrait orientation is requested only when the
		// IWebView reports a custom view.
		getView().setVisibility(View.VISIBLE);
		if (getMyCustomView() == null) {
			return;
		}
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mIWebView.toPortrait();
	}

	/*
	 * (non-Javadoc)
	 * @see cn.briretix.yxt.web.wrapper.IWebViewWrapper#toLandscape()
	 */
	@Override
	public void toLandscape() {
		// Hides the page view and lets the sensor choose either landscape direction.
		getView().setVisibility(View.GONE);
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	/**
	 * Base class with empty callbacks, so callers override only the events they need.
	 */
	public static class Listener {
		public void onCompleted() {
		}

		public void onPageStart() {
		}

		public void onPageFinished() {
		}
	}

	/**
	 * Returns a constant true; in this class it is used only in getView's log line.
	 */
	public boolean getSystemCore() {
		return true;
	}

	/**
	 * Lets the owning activity forward its result to the IWebView; the return value is whatever
	 * the IWebView returns.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
		return mIWebView.onActivityResult(requestCode, resultCode, intent);
	}

	public void releasePendingFileChooser() {
		mIWebView.releasePendingFileChooser();
	}

	/**
	 * Resume and pause are triggered explicitly by the caller; nothing in this class calls them
	 * from a lifecycle hook.
	 */
	public void forceOnResume() {
		mIWebView.onResume();
	}

	public void forceOnPause() {
		mIWebView.onPause();
	}
}
