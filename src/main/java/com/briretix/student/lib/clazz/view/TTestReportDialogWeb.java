/*
 * A dialog that hosts a web page in a WebViewWrapper and exposes itself to the page's JavaScript,
 * so the page can close the dialog, signal a token error and write log lines. Construction sets
 * the layout and starts the wrapper's init with the context cast to Activity. Only when the
 * wrapper calls onCompleted is the web view sized, attached, configured and pointed at the url.
 * changeWidth controls both the fixed container size in setSize and the full-screen window height
 * in onStart.
 */
package com.briretix.student.lib.clazz.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.WebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;

public class TTestReportDialogWeb extends Dialog {
	private static final String TAG =TTestReportDialogWeb.class.getSimpleName();
	Context context;
    WebViewWrapper webView;
    private RelativeLayout viewLayout;
    private String url;
    /**
     * When true, the container becomes 600 dp wide and the window full screen height; when false,
     * both keep their defaults.
     */
    private boolean changeWidth;
    
    public TTestReportDialogWeb(Context activity){
    	super(activity);
        changeWidth = false;
        context = activity;
    	initWebView();
    	this.setCanceledOnTouchOutside(false);
    	this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
    
	public TTestReportDialogWeb(Context activity, String url, boolean changeWidth) {
        super(activity);
        context = activity;
        this.url = url;
        this.changeWidth = changeWidth;
        initWebView();
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void initWebView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_test_reporter);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The container is looked up only here, so setSize must follow this assignment, or
                // its null check skips the resize.
                viewLayout = TTestReportDialogWeb.this.findViewById(R.id.rlParent);
                TTestReportDialogWeb.this.setSize();
                viewLayout.addView(webView.getWebView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // Page debugging is enabled only when the app is built debuggable.
                webView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                // Both names map to this same object, so a page calling either name reaches the
                // same methods. They are registered before loadUrl so the loaded page can see
                // them.
                webView.addJavascriptInterface(TTestReportDialogWeb.this, "upimeNative_");
                webView.addJavascriptInterface(TTestReportDialogWeb.this, "p403");
                webView.loadUrl(url);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        // The context must be an Activity, or this cast throws while the dialog is being built.
        webView.init((Activity) context);
    }

    /**
     * The json argument is not read; any call closes the dialog.
     */
    @JavascriptInterface
    public void navigationBack(String json) {
        dismiss();
    }

    @JavascriptInterface
    public void tokenError(String json) {
        context.sendBroadcast(new Intent("token error no tip"));
    }

    /**
     * Expects a JSON array of level, message and an optional tag. For example, ["2","loaded"] logs
     * at level 2 with the class name as tag, and a missing or empty level becomes 0. Malformed
     * JSON or a non-numeric level is logged as an error instead of being thrown.
     */
    @JavascriptInterface
    public void writeLog(final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(params);
            String levelStr = array.length() >= 1 ? array.get(0).toString() : "";
            String message = array.length() >= 2 ? array.get(1).toString() : "";
            String tag = array.length() >= 3 ? array.get(2).toString() : TAG;

            int level = 0;
            if (!TextUtils.isEmpty(levelStr)) {
                level = Integer.parseInt(levelStr);
            }

            YXTLog.logFromJavaScript(level, TAG + " writeLog:" + message, tag);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parsing exception. " + e);
        } catch (NumberFormatException e) {
            YXTLog.e(TAG, "NumberFormatException: " + e);
        }
    }

    private void setSize() {
        if (viewLayout != null && changeWidth) {
            ViewGroup.LayoutParams params = viewLayout.getLayoutParams();
            // At a density of 2, for example, the container becomes 1200 px wide and 80 px shorter
            // than the screen.
            params.width = ViewUnitConversionUtil.dp2px(context,600);
            params.height = ScreenUtils.getScreenHeightPixels(context) - ViewUnitConversionUtil.dp2px(context,40);
            viewLayout.setLayoutParams(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!changeWidth) {
            return;
        }

        // Only the height changes; the window width stays as the theme sets it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();layoutParams.height = ScreenUtils.getScreenHeightPixels(context);
        getWindow().setAttributes(layoutParams);
    }

}
