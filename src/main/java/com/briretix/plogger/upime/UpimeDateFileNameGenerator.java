/*
 * Names each log file after the calendar day of the record's timestamp, so records from different
 * days go to different files. Returning true from isFileNameChangeable marks the name as able to
 * change.
 */
package com.briretix.plogger.upime;

import com.briretix.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One board log file per day: "upime-yyyy-MM-dd.log".
 */
public class UpimeDateFileNameGenerator implements FileNameGenerator {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public synchronized String generateFileName(int logLevel, long timestamp) {
        return "upime-" + format.format(new Date(timestamp)) + ".log";
    }
}
