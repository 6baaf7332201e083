package com.briretix.xlog.interceptor;

import com.briretix.xlog.LogItem;

/**
 * Changes a log before it is printed; null drops it.
 */
public interface Interceptor {
    LogItem intercept(LogItem log);
}
