package com.briretix.xlog.internal.util;

/**
 * Cuts the logger's own frames off a stack trace.
 */
public class StackTraceUtil {

    private static final String[] LOGGER_PACKAGES = {"com.briretix.xlog.", "com.briretix.plogger."};

    /**
     * The frames after the last logger frame (or after the last frame of stackTraceOrigin when
     * given), at most maxDepth of them (all when maxDepth is 0 or less).
     */
    public static StackTraceElement[] getCroppedRealStackTrack(StackTraceElement[] stackTrace,
                                                               String stackTraceOrigin, int maxDepth) {
        if (stackTrace == null) {
            return null;
        }
        int start = 0;
        for (int i = stackTrace.length - 1; i >= 0; i--) {
            String className = stackTrace[i].getClassName();
            if (isLoggerFrame(className)
                    || (stackTraceOrigin != null && className.startsWith(stackTraceOrigin))) {
                start = i + 1;
                break;
            }
        }
        int length = stackTrace.length - start;
        if (maxDepth > 0) {
            length = Math.min(length, maxDepth);
        }
        StackTraceElement[] real = new StackTraceElement[length];
        System.arraycopy(stackTrace, start, real, 0, length);
        return real;
    }

    private static boolean isLoggerFrame(String className) {
        for (String p : LOGGER_PACKAGES) {
            if (className.startsWith(p)) {
                return true;
            }
        }
        return false;
    }
}
