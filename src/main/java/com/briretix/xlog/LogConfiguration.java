/*
 * Holds the settings a Logger reads, copied once from a Builder whose fields start with defaults:
 * no level filter, tag "X-LOG", no stack trace, and a thread formatter giving "Thread: " plus the
 * thread name.
 */
package com.briretix.xlog;

import com.briretix.xlog.formatter.thread.ThreadFormatter;
import com.briretix.xlog.interceptor.Interceptor;

import java.util.List;

/**
 * What a logger prints: the lowest level, the default tag, thread and stack trace info, and the
 * interceptors.
 */
public class LogConfiguration {

    /**
     * Not final, so the lowest printed level can be changed on a configuration already in use.
     */
    public int logLevel;
    public final String tag;
    public final boolean withThread;
    public final ThreadFormatter threadFormatter;
    public final boolean withStackTrace;
    public final int stackTraceDepth;
    public final List<Interceptor> interceptors;

    LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
        withThread = builder.withThread;
        threadFormatter = builder.threadFormatter;
        withStackTrace = builder.withStackTrace;
        stackTraceDepth = builder.stackTraceDepth;
        interceptors = builder.interceptors;
    }

    public static class Builder {
        /**
         * Integer.MIN_VALUE lets every level through, since Logger drops only levels below this
         * value.
         */
        private int logLevel = Integer.MIN_VALUE;
        private String tag = "X-LOG";
        private boolean withThread;
        private ThreadFormatter threadFormatter = new ThreadFormatter() {
            @Override
            public String format(Thread thread) {
                return "Thread: " + thread.getName();
            }
        };
        private boolean withStackTrace;
        /**
         * Stays 0 unless enableStackTrace is called.
         */
        private int stackTraceDepth;
        private List<Interceptor> interceptors;

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Adds the caller's file, line and method, looking depth frames deep. */
        public Builder enableStackTrace(int depth) {
            this.withStackTrace = true;
            this.stackTraceDepth = depth;
            return this;
        }

        public LogConfiguration build() {
            // Each build copies the builder's current values, so one builder can make several
            // configurations.
            return new LogConfiguration(this);
        }
    }
}
