/*
 * Callback pair that SdkNative invokes when a WebView becomes ready or closes.
 */
package cn.briretix.sdknative;

import android.webkit.WebView;

/**
 * 通知web视频插件状态接口
 */

public interface IWebviewCallback {
    void onWebviewReady(WebView webview);
    void onWebviewClose(WebView webview);
}
