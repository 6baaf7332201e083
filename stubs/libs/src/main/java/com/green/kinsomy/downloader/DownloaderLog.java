// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): routes the downloader's log lines to the app's listener.
package com.green.kinsomy.downloader;

public class DownloaderLog {

    private static ILogListener sListener;

    public static void init(ILogListener listener) {
        sListener = listener;
    }

    static void i(String tag, String msg) {
        if (sListener != null) {
            sListener.info(tag, msg);
        }
    }

    static void e(String tag, String msg) {
        if (sListener != null) {
            sListener.error(tag, msg);
        }
    }
}
