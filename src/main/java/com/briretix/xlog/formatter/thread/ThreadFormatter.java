/*
 * Turns a thread into the text shown as a log's thread info.
 */
package com.briretix.xlog.formatter.thread;

public interface ThreadFormatter {
    String format(Thread thread);
}
