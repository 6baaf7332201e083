package com.briretix.xlog.printer.file.naming;

/**
 * Names the log file a log goes to.
 */
public interface FileNameGenerator {
    /** Whether the name can change between logs (then it is asked again for each log). */
    boolean isFileNameChangeable();

    String generateFileName(int logLevel, long timestamp);
}
