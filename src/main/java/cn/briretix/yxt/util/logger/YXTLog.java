/*
 * Static logging facade that, once init has run, sends each message through a PLogger writing
 * files under a log directory, and optionally to the Android console as well. Levels 0 to 3 stand
 * for d, i, w and e. A logged message at or above the configured level leaves an empty
 * "<level>.mark" file in that directory, and the highest level found is cached in
 * sCurrMarkedLevel. checkExistError can then tell whether messages of a given severity or worse
 * exist without reading the logs. Before init or after dispose, every logging call falls back to
 * android.util.Log with a "Log: " prefix and marks nothing.
 */
package cn.briretix.yxt.util.logger;

import android.text.TextUtils;
import android.util.Log;

import com.briretix.plogger.PFlattener;
import com.briretix.plogger.PLogger;
import com.briretix.xlog.LogConfiguration;
import com.briretix.xlog.internal.Platform;
import com.briretix.xlog.printer.AndroidPrinter;
import com.briretix.xlog.printer.Printer;
import com.briretix.xlog.printer.PrinterSet;
import com.briretix.xlog.printer.file.FilePrinter;
import com.briretix.xlog.printer.file.backup.NeverBackupStrategy;
import com.briretix.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import java.io.File;

public class YXTLog {

    final public static String TAG = YXTLog.class.getName();


    /**
     * Whether this class has been initialized.
     */
    static boolean sIsInitialized = false;

    /**
     * The global log configuration.
     */
    static LogConfiguration sLogConfiguration;

    /**
     * The global log printer.
     */
    static Printer sPrinter;

    /**
     * Directory given to init for both log files and mark files. dispose does not clear it, so
     * getLogPath still returns it afterwards.
     */
    static String sLogPath;

    /**
     * -1 means no mark is known; otherwise it holds the highest level whose mark file is known to
     * exist in sLogPath. init resets it and dispose leaves it.
     */
    static int sCurrMarkedLevel = -1;

    /**
     * controls the levels of logs that need to be uploaded when uploading logs,
     * default is error level
     */
    static int sUploadLogLevel = 3;

    public static String getLogPath() {
        return sLogPath;
    }


    /**
     * Overwrites the cache without touching mark files. Passing -1 makes later checks and marks
     * consult the disk again.
     */
    public static void resetMarkedLevel(int markedLevel){
        sCurrMarkedLevel = markedLevel;
    }

    public static int getUploadLogLevel() {
        return sUploadLogLevel;
    }

    /**
     * Only stored and returned here; nothing in this class reads it when logging or marking.
     */
    public static void setUploadLogLevel(int uploadLogLevel) {
        sUploadLogLevel = uploadLogLevel;
    }

    private YXTLog() {
    }

    /**
     * Init for the YXTLog.
     *
     * @param logConfiguration the global log configuration
     * @param logPath          the log path
     * @param expire           the expire time of the local log
     */
    public static void init(LogConfiguration logConfiguration, String logPath, long expire, Boolean androidLog) {

        if (sIsInitialized) {
            Platform.get().warn("YXTLog is already initialized, do not initialize again");
            return;
        }

        // The flag is set before the configuration is checked. If this throws for a null
        // configuration, later init calls only warn until dispose runs.
        sIsInitialized = true;
        if (logConfiguration == null) {
            throw new IllegalArgumentException("Please specify a LogConfiguration");
        }
        sLogConfiguration = logConfiguration;
        // Cleared so the mark files under the new path are looked up afresh.
        sCurrMarkedLevel = -1;

        //Create the printer of the disk.
        sLogPath = logPath;
        Printer filePrinter = new FilePrinter.Builder(sLogPath)
                .fileNameGenerator(new YXTLogFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(expire))
                .flattener(new PFlattener())
                .build();

        // With androidLog true, each message goes to both the file printer and logcat; otherwise
        // it goes only to files. A null androidLog throws NullPointerException on unboxing.
        if (androidLog) {
            //Try to create the printer of the android console.
            Printer androidPrinter = new AndroidPrinter(true);
            sPrinter = new PrinterSet(filePrinter, androidPrinter);
        }else {
            sPrinter = new PrinterSet(filePrinter);
        }

        //Create the logger.
        sLogger = new PLogger(sLogConfiguration, sPrinter);
    }

    /**
     * Dispose the logging system of the YXTLog.
     */
    public static void dispose() {
        // Clears the logger, printer, configuration and flag so that init may run again. sLogPath
        // and sCurrMarkedLevel stay, but with no configuration setLoggerMark stops marking.
        if (sLogger != null) {
            sLogger.close();
        }
        sLogger = null;
        sPrinter = null;
        sLogConfiguration = null;
        sIsInitialized = false;
    }


    /**
     * Only reports through the platform logger. Callers carry on and rely on their own null
     * checks.
     */
    static void assertInitialization() {
        if (!sIsInitialized) {
            Platform.get().error("Do you forget to initialize YXTLog?");
        }
    }

    public static boolean isInitialized() {
        return sIsInitialized;
    }

    public static void setLogLevel(int level) {
        assertInitialization();
        // Changes the configuration object given to init in place. Before init it only reports and
        // returns.
        if (sLogConfiguration == null) {
            return;
        }
        sLogConfiguration.logLevel = level;
    }

    public static int getLogLevel() {
        // Before init, or after dispose, the level reads as 0.
        if (sLogConfiguration == null) {
            return 0;
        }
        return sLogConfiguration.logLevel;
    }

    /**
     * 检查对应的等级日志是否存在
     *
     * @param level
     * @return
     */
    public static boolean checkExistError(final int level, String upLoadLogDir) {
        // True when a mark file for level or any higher level exists. The cached level is shared
        // with setLoggerMark, which marks under sLogPath, so a cache hit ignores upLoadLogDir. A
        // file hit in sLogPath caches the level found. For example, level 1 finding 3.mark caches 3.
        if (TextUtils.isEmpty(upLoadLogDir)) {
            return false;
        }

        if (sCurrMarkedLevel != -1) {
            if (sCurrMarkedLevel >= level) {
                return true;
            }
        }

        // Checked from the most severe level down, skipping levels below the one asked for. For
        // level 2, only 3.mark and 2.mark are looked for.
        int[] checkedLevels = {3, 2, 1, 0};
        for (int closestLevel : checkedLevels) {
            if (closestLevel < level) {
                continue;
            }
            String mark = String.format("%d.mark", closestLevel);
            File markFile = new File(upLoadLogDir, mark);
            if (markFile.exists()) {
                if (TextUtils.equals(upLoadLogDir, sLogPath)) {
                    sCurrMarkedLevel = closestLevel;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the mark file for level unless there is no log path or configuration, level is below
     * the configured logLevel, or a mark at level or higher is already cached. For example, with
     * nothing cached, an e call creates 3.mark and caches 3. A later i call then returns at the
     * cache check without touching the disk.
     */
    private static void setLoggerMark(int level) {
        if (sLogPath == null || TextUtils.isEmpty(sLogPath)) {
            return;
        }
        if (sLogConfiguration == null) {
            return;
        }
        if (level < sLogConfiguration.logLevel) {
            return;
        }

        if (sCurrMarkedLevel >= level) {
            return;
        }

        String mark = String.format("%d.mark", level);
        File markFile = new File(sLogPath, mark);
        // A mark left from an earlier run is adopted without being recreated.
        if (markFile.exists()) {
            sCurrMarkedLevel = level;
            return;
        }
        try {
            markFile.createNewFile();
            sCurrMarkedLevel = level;
        } catch (Exception e) {
            // On failure the cache stays unchanged, so the next call at this level tries again.
            e.printStackTrace();
        }
    }

    /**
     * The global logger.
     */
    private static PLogger sLogger;

    /**
     * Pattern shared by every d, i, w and e overload: forward to the logger, then mark the level
     * (0 here). Without a logger, write to logcat instead.
     */
    public static void d(String tag, Object object) {
        assertInitialization();
        if (sLogger == null){
            Log.d(tag, "Log: " + object);
            return;
        }
        sLogger.d(tag, object);
        setLoggerMark(0);
    }

    public static void d(String tag, String log) {
        assertInitialization();
        if (sLogger == null){
            Log.d(tag, "Log: " + log);
            return;
        }
        sLogger.d(tag, log);
        setLoggerMark(0);
    }

    public static void i(String tag, Object object) {
        assertInitialization();
        if (sLogger == null){
            Log.i(tag, "Log: " + object);
            return;
        }
        sLogger.i(tag, object);
        setLoggerMark(1);
    }

    public static void i(String tag, String log) {
        assertInitialization();
        if (sLogger == null){
            Log.i(tag, "Log: " + log);
            return;
        }
        sLogger.i(tag, log);
        setLoggerMark(1);
    }


    public static void w(String tag, Object object) {
        assertInitialization();
        if (sLogger == null){
            Log.w(tag, "Log: " + object);
            return;
        }
        sLogger.w(tag, object);
        setLoggerMark(2);
    }

    public static void w(String tag, String log) {
        assertInitialization();
        if (sLogger == null){
            Log.w(tag, "Log: " + log);
            return;
        }
        sLogger.w(tag, log);
        setLoggerMark(2);
    }

    public static void e(String tag, Object object) {
        assertInitialization();
        if (sLogger == null){
            Log.e(tag, "Log: " + object);
            return;
        }
        sLogger.e(tag, object);
        setLoggerMark(3);
    }

    public static void e(String tag, String log) {
        assertInitialization();
        if (sLogger == null){
            Log.e(tag, "Log: " + log);
            return;
        }
        sLogger.e(tag, log);
        setLoggerMark(3);
    }

    /**
     * The stack trace is appended with no separator and logged through e, so it also marks level
     * 3.
     */
    public static void e(String tag, String log, Throwable tr) {
        e(tag, log + Log.getStackTraceString(tr));
    }

    private static final int MAX_LENGTH = 900;

    //大段日志拆分打印
    public static void printLongLog(int level, String TAG, String text) {
        // Splits text into pieces of at most MAX_LENGTH characters, each logged as its own message
        // at the given level, so 2000 characters become pieces of 900, 900 and 200. Empty text or
        // a level outside 0 to 3 logs nothing, and null text throws NullPointerException.
        switch (level) {
            case 0:
                for (int i = 0; i < text.length(); i += MAX_LENGTH) {
                    d(TAG, text.substring(i, Math.min(i + MAX_LENGTH, text.length())));
                }
                break;
            case 1:
                for (int i = 0; i < text.length(); i += MAX_LENGTH) {
                    i(TAG, text.substring(i, Math.min(i + MAX_LENGTH, text.length())));
                }
                break;
            case 2:
                for (int i = 0; i < text.length(); i += MAX_LENGTH) {
                    w(TAG, text.substring(i, Math.min(i + MAX_LENGTH, text.length())));
                }
                break;
            case 3:
                for (int i = 0; i < text.length(); i += MAX_LENGTH) {
                    e(TAG, text.substring(i, Math.min(i + MAX_LENGTH, text.length())));
                }
                break;
        }
    }
    
    /**
     * detail is used as the tag and message as the text; levels outside 0 to 3 are dropped.
     */
    public static void logFromJavaScript(int level, String message, String detail){
        switch (level) {
            case 0:
                YXTLog.d(detail, message);
                break;
            case 1:
                YXTLog.i(detail, message);
                break;
            case 2:
                YXTLog.w(detail, message);
                break;
            case 3:
                YXTLog.e(detail, message);
                break;
            default:
                break;
        }
    }
}
