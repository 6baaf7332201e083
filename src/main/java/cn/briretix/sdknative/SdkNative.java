/*
 * Process-wide registry that fans WebView ready and close events out to registered
 * IWebviewCallback listeners. The listener list is static, so every caller shares it. Listeners
 * are added without duplicates and removed singly or all at once, and each event reaches them in
 * registration order.
 */
package cn.briretix.sdknative;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知web视频插件状态
 */

public class SdkNative {

    private static List<IWebviewCallback> mCallBackList = new ArrayList<>();



    /**
     * Holder class: the singleton is created when getInstance first touches this class, relying on
     * the JVM's lazy, synchronized class initialisation.
     */
    private static class SdkNactiveFactory{
        public static SdkNative sdkNative = new SdkNative();
    }

    public static SdkNative getInstance(){
        return SdkNactiveFactory.sdkNative;
    }

    public void addWebviewCallback(IWebviewCallback callback){
        // contains uses equals, so registering the same callback twice leaves one entry.
        if (!mCallBackList.contains(callback)){
            mCallBackList.add(callback);
        }
    }

    /**
     * The no-argument overload drops every listener, not just one.
     */
    public void removeWebviewCallback(){
        mCallBackList.clear();
    }

    public void removeWebviewCallback(IWebviewCallback callback){
        mCallBackList.remove(callback);
    }

    public void onWebviewReady(WebView webView) {
        for (int i = 0;i<mCallBackList.size();i++){
            // Null entries are skipped during dispatch rather than invoked.
            if (mCallBackList.get(i)!=null){
                mCallBackList.get(i).onWebviewReady(webView);
            }
        }
    }

    public void onWebviewClose(WebView webView) {
        for (int i = 0;i<mCallBackList.size();i++){
            if (mCallBackList.get(i)!=null){
                mCallBackList.get(i).onWebviewClose(webView);
            }
        }

    }
}
