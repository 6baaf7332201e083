/*
 * Names log files by the calendar day of each entry's timestamp in the default time zone, so
 * entries roll into a new file each day; the log level plays no part.
 */
package cn.briretix.yxt.util.logger;

import com.briretix.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One app log file per day: "yxt-yyyy-MM-dd.log".
 */
public class YXTLogFileNameGenerator implements FileNameGenerator {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe.
     */
    @Override
    public synchronized String generateFileName(int logLevel, long timestamp) {
        return "yxt-" + format.format(new Date(timestamp)) + ".log";
    }
}
