/*
 * Keeps every log file in place; FilePrinter.Builder uses it by default.
 */
package com.briretix.xlog.printer.file.backup;

import java.io.File;

public class NeverBackupStrategy implements BackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
