// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): receives the downloader's log lines.
package com.green.kinsomy.downloader;

public interface ILogListener {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warning(String tag, String msg);

    void error(String tag, String msg);
}
