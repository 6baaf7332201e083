/*
 * Provides a static logging facade that writes through a PLogger to dated files and, optionally,
 * to logcat. Each d/i/w/e call also records a marker file named "<level>.mark" (levels 0 to 3) in
 * the log directory. checkExistError can later query these markers to tell whether anything at or
 * above a level was ever logged. init must be called first; until then, and after dispose, logging
 * calls only report an error and return. sCurrMaxLevel caches the highest marker known, so
 * repeated calls skip file checks.
 */
package com.briretix.plogger.upime;

import android.text.TextUtils;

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

public class UpimeLog {

    /**
     * Set before the configuration is validated.
     */
    static boolean sIsInitialized = false;
    static LogConfiguration sLogConfiguration;
    private static PLogger sLogger;
    static Printer sPrinter;

    private UpimeLog() {

    }

    /**
     * -1 means no marker level is known yet. Otherwise it holds the highest marker level seen or
     * written in sLogPath.
     */
    static int sCurrMaxLevel = -1;

    /**
     * 设置最大的日志等级
     */
    public static void setCurrMaxLevel(int level) {
        // Overrides the cache directly; setting -1 makes the next checks look at the marker files
        // again.
        sCurrMaxLevel = level;
    }

    static String sLogPath;

    /**
     * A second call only warns and keeps the earlier printer and path. cleanTime goes to the clean
     * strategy, which judges old files by last-modified time.
     */
    public static void init(LogConfiguration fcConfig, String logPath, long cleanTime, Boolean whetherPrintLocalLog) {
        if (sIsInitialized) {
            Platform.get().warn("UpimeLog is already initialized, do not initialize again");
        } else {
            sIsInitialized = true;
            if (fcConfig == null) {
                throw new IllegalArgumentException("Please specify a LogConfiguration");
            } else {
                sLogConfiguration = fcConfig;
                // The cache is reset because markers belong to the directory being set here.
                sCurrMaxLevel = -1;
                sLogPath = logPath;
                FilePrinter mFilePrinter = new FilePrinter.Builder(sLogPath)
                        .fileNameGenerator(new UpimeDateFileNameGenerator())
                        .backupStrategy(new NeverBackupStrategy())
                        .cleanStrategy(new FileLastModifiedCleanStrategy(cleanTime))
                        .flattener(new PFlattener()).build();
                if (whetherPrintLocalLog) {
                    AndroidPrinter logcatPrinter = new AndroidPrinter(true);

                    // PrinterSet sends each line to both the file and logcat.
                    sPrinter = new PrinterSet(mFilePrinter, logcatPrinter);
                } else {
                    // 去掉内部打印Printer
                    sPrinter = new PrinterSet(mFilePrinter);
                }

                sLogger = new PLogger(sLogConfiguration, sPrinter);
            }
        }
    }

    /**
     * 关闭日志并清空所有内容
     */
    public static void dispose() {
        if (sLogger != null) {
            sLogger.close();
        }
        sLogger = null;
        sPrinter = null;
        sLogConfiguration = null;
        sIsInitialized = false;
    }

    /**
     * 检查初始化情况
     */
    static void assertInitialization() {
        if (!sIsInitialized) {
            Platform.get().error("Do you forget to initialize UpimeLog?");
        }
    }

    /**
     * 日志是否已初始化
     */
    public static boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * 设置本地日志输出等级
     */
    public static void setLogLevel(int logLevel) {
        assertInitialization();
        if (sLogConfiguration == null) {
            return;
        }
        sLogConfiguration.logLevel = logLevel;
    }

    /**
     * Returns true when a marker at the given level or higher exists. The cache answers first,
     * without touching the disk. For example, with level 2 and the files 1.mark and 3.mark, the
     * loop finds 3.mark and returns true. With only 1.mark, levels 3 and 2 miss and 1 and 0 are
     * skipped, so it returns false. Levels above 3 can never match a file.
     */
    public static boolean checkExistError(int level, String checkDirPath) {
        if (TextUtils.isEmpty(checkDirPath)) return false;
        if (sCurrMaxLevel != -1 && sCurrMaxLevel >= level) return true;
        //固定高于定级的四个层级
        int[] levelList = {3, 2, 1, 0};
        for (int mlevel : levelList) {
            //如果确实是高层级的错误
            if (mlevel >= level) {
                String markName = String.format("%d.mark", mlevel);
                File mFile = new File(checkDirPath, markName);
                if (mFile.exists()) {
                    // Only a hit in this logger's own directory updates the cache, so other
                    // directories can be inspected without affecting it.
                    if (TextUtils.equals(checkDirPath, sLogPath)) {
                        sCurrMaxLevel = mlevel;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the marker for a level that was just logged. It compares the level numbers 0 to 3
     * directly against the configured logLevel.
     */
    private static void setLoggerMark(int level) {
        if (TextUtils.isEmpty(sLogPath)) {
            return;
        }
        if (sLogConfiguration == null) return;
        if (level < sLogConfiguration.logLevel) return;
        //大于等于最大错误等级时 不进行操作
        if (sCurrMaxLevel >= level) return;
        String markName = String.format("%d.mark", level);
        File mFile = new File(sLogPath, markName);
        if (mFile.exists()) {
            /*
             *  本方法执行时sCurrMaxLevel可能为-1
             *  此时会出现比更低等级的标记已经存在但是无法设置sCurrMaxLevel的问题
             *  但是不会发生sCurrMaxLevel大于真实存在的最高等级标记的情况
             */
            sCurrMaxLevel = level;
            return;
        }
        try {
            // If creation fails, the cache stays unchanged, so a later call at this level tries
            // again.
            mFile.createNewFile();
            sCurrMaxLevel = level;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each level method logs first and then marks: d=0, i=1, w=2, e=3. The null check covers calls
     * before init and after dispose.
     */
    public static void d(String tag, Object msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.d(tag, msg);
        setLoggerMark(0);
    }

    public static void d(String tag, String msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.d(tag, msg);
        setLoggerMark(0);
    }

    public static void i(String tag, Object msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.i(tag, msg);
        setLoggerMark(1);
    }

    public static void i(String tag, String msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.i(tag, msg);
        setLoggerMark(1);
    }

    public static void w(String tag, Object msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.w(tag, msg);
        setLoggerMark(2);
    }

    public static void w(String tag, String msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.w(tag, msg);
        setLoggerMark(2);
    }

    /**
     * Errors use the highest marker, 3, which checkExistError tests first.
     */
    public static void e(String tag, Object msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.e(tag, msg);
        setLoggerMark(3);
    }

    public static void e(String tag, String msg) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.e(tag, msg);
        setLoggerMark(3);
    }
}
