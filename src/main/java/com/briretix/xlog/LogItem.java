/*
 * Carries one log's level, tag, thread text, stack trace text and message in public mutable
 * fields, so an interceptor can change them in place.
 */
package com.briretix.xlog;

/**
 * One log as interceptors see it.
 */
public class LogItem {
    public int level;
    public String tag;
    public String threadInfo;
    public String stackTraceInfo;
    public String msg;

    public LogItem(int level, String tag, String threadInfo, String stackTraceInfo, String msg) {
        this.level = level;
        this.tag = tag;
        this.threadInfo = threadInfo;
        this.stackTraceInfo = stackTraceInfo;
        this.msg = msg;
    }
}
