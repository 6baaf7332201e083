package com.briretix.xlog.printer.file.backup;

import java.io.File;

/**
 * Whether a log file should be moved aside (to "name.bak") before the next write.
 */
public interface BackupStrategy {
    boolean shouldBackup(File file);
}
