package com.briretix.xlog.printer.file.clean;

import java.io.File;

/**
 * Whether an old log file should be deleted.
 */
public interface CleanStrategy {
    boolean shouldClean(File file);
}
