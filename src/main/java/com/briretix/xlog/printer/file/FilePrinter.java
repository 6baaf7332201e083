/*
 * Appends one flattened line per log to a file in folderPath, keeping the writer open between
 * calls. println, synchronized with close, takes the name from the FileNameGenerator, cleans the
 * folder and reopens the writer when the name changes or the writer was dropped, and lets the
 * BackupStrategy move the file to "name.bak" before writing. The Builder sets no default name
 * generator or flattener; println throws a NullPointerException if either is missing.
 */
package com.briretix.xlog.printer.file;

import com.briretix.xlog.flattener.Flattener;
import com.briretix.xlog.internal.Platform;
import com.briretix.xlog.printer.Printer;
import com.briretix.xlog.printer.file.backup.BackupStrategy;
import com.briretix.xlog.printer.file.backup.NeverBackupStrategy;
import com.briretix.xlog.printer.file.clean.CleanStrategy;
import com.briretix.xlog.printer.file.naming.FileNameGenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends flattened logs to files in one folder. Old files are cleaned when a new file is
 * opened.
 */
public class FilePrinter implements Printer {

    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final Flattener flattener;

    /**
     * Name of the file the writer is open on; null until the first open and again after close.
     */
    private String currentName;
    private BufferedWriter writer;

    FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        cleanStrategy = builder.cleanStrategy;
        flattener = builder.flattener;
    }

    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        long time = System.currentTimeMillis();
        String name = currentName;
        // A generator whose names never change is asked once, until close; a changeable one is
        // asked for every log, and a different answer makes the next step switch files.
        if (name == null || fileNameGenerator.isFileNameChangeable()) {
            name = fileNameGenerator.generateFileName(logLevel, time);
        }
        if (name == null || name.isEmpty()) {
            Platform.get().error("File name should not be empty, ignore log: " + msg);
            return;
        }
        try {
            // writer is null after a failed write or a close, so the next log reopens the file
            // rather than writing to a closed stream.
            if (!name.equals(currentName) || writer == null) {
                closeWriter();
                // Cleaning runs just before an open, so only switching or reopening pays for the
                // folder scan; the file about to be opened can be deleted too if the strategy says
                // so.
                cleanLogFilesIfNeeded();
                openWriter(name);
            }
            File file = new File(folderPath, currentName);
            // Checked before every write: the file is renamed to currentName.bak, replacing an
            // older backup, and a new empty file is opened under the same name.
            if (backupStrategy.shouldBackup(file)) {
                closeWriter();
                File backup = new File(folderPath, currentName + ".bak");
                backup.delete();
                file.renameTo(backup);
                openWriter(currentName);
            }
            writer.write(flattener.flatten(time, logLevel, tag, msg).toString());
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            Platform.get().error("Failed to write log to " + folderPath + "/" + name + ": " + e);
            // The failed log is lost; it is not retried.
            closeWriter();
        }
    }

    private void openWriter(String name) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        currentName = name;
        // true opens in append mode, so lines already in an existing file are kept.
        writer = new BufferedWriter(new FileWriter(new File(folder, name), true));
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private void cleanLogFilesIfNeeded() {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are checked, and names ending in ".mark" are always kept.
            if (file.isFile() && !file.getName().endsWith(".mark") && cleanStrategy.shouldClean(file)) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized void close() {
        closeWriter();
        // Clearing the name makes the next println ask the generator again.
        currentName = null;
    }

    public static class Builder {
        final String folderPath;
        FileNameGenerator fileNameGenerator;
        BackupStrategy backupStrategy = new NeverBackupStrategy();
        CleanStrategy cleanStrategy = new CleanStrategy() {
            @Override
            public boolean shouldClean(File file) {
                return false;
            }
        };
        Flattener flattener;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder backupStrategy(BackupStrategy backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public Builder flattener(Flattener flattener) {
            this.flattener = flattener;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
