package com.briretix.xlog.printer;

/**
 * Where log lines go.
 */
public interface Printer {
    void println(int logLevel, String tag, String msg);

    void close();
}
