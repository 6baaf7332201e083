/*
 * Extends the xlog Logger so each line gets a "file:line|method" prefix taken from the caller's
 * stack frame. printlnInternal resolves the tag, optional thread text and caller location, then
 * passes the item through the configured interceptors. The surviving message is prefixed and
 * handed to the printer. close lets owners such as UpimeLog release the printer's resources.
 */
package com.briretix.plogger;

import android.text.TextUtils;

import com.briretix.xlog.LogConfiguration;
import com.briretix.xlog.LogItem;
import com.briretix.xlog.Logger;
import com.briretix.xlog.interceptor.Interceptor;
import com.briretix.xlog.internal.Platform;
import com.briretix.xlog.internal.util.StackTraceUtil;
import com.briretix.xlog.printer.Printer;

public class PLogger extends Logger {
    public PLogger(LogConfiguration logConfiguration, Printer printer) {
        super(logConfiguration, printer);
    }

    public PLogger(Builder builder) {
        super(builder);
    }

    /**
     * Delegates to the printer, such as a file printer, so its resources are released when logging
     * is disposed.
     */
    public void close() {
        if (this.printer != null) this.printer.close();
    }

    @Override
    protected void printlnInternal(int logLevel, String tag, String msg) {
        String space;
        String threadInfo;
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag falls back to the configured default tag.
            space = this.logConfiguration.tag;
        } else {
            space = tag;
        }
        if (this.logConfiguration.withThread) {
            String threadInfo2 = this.logConfiguration.threadFormatter.format(Thread.currentThread());
            threadInfo = threadInfo2;
        } else {
            threadInfo = null;
        }
        // "-" is used for file, line and method when no stack trace is available
        String stringFormat = "-";
        String lineNumber = stringFormat;

        String stackTraceInfo = "-";
        if (this.logConfiguration.withStackTrace) {
            // The cropped trace is produced by StackTraceUtil. The last element of the result is
            // used as the reported location.
            StackTraceElement[] stackTrace = StackTraceUtil.getCroppedRealStackTrack(new Throwable().getStackTrace(), null, 2);
            if (stackTrace != null) {
                if (stackTrace.length > 0) {
                    StackTraceElement selectTrace = stackTrace[stackTrace.length - 1];
                    String fileName = selectTrace.getFileName();
                    String lineNumber2 = String.valueOf(selectTrace.getLineNumber());
                    String methodName = selectTrace.getMethodName();
                    stringFormat = fileName;
                    lineNumber = lineNumber2;
                    stackTraceInfo = methodName;
                }
            }
        }

        String content = msg;
        // Interceptors run in order, each seeing the previous one's output. Returning null drops
        // the log silently. Returning an item without a tag or message reports an error and also
        // drops it.
        if (this.logConfiguration.interceptors != null) {
            LogItem log = new LogItem(logLevel, space, threadInfo, null, content);
            for (Interceptor fixIntercept : this.logConfiguration.interceptors) {
                LogItem newLog = fixIntercept.intercept(log);
                if (newLog != null) {
                    if (!(newLog.tag == null || newLog.msg == null)) {
                        log = newLog;
                        logLevel = newLog.level;
                        space = newLog.tag;
                        threadInfo = newLog.threadInfo;
                        content = newLog.msg;
                    } else {
                        Platform.get().error("Interceptor " + fixIntercept + " should not remove the tag or message of a log, if you don't want to print this log, just return a null when intercept.");
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        content = stringFormat + ":" + lineNumber + "|" + stackTraceInfo + " " + content;
        this.printer.println(logLevel, space, content);
    }
}
