/*
 * Decides whether a FileCommon may be picked for a given action string, using ConstDef's
 * resource-backed predicates for some types and lowercase extension literals for others.
 * isSupportFile is the entry point: it checks its arguments and rejects folders and compressed
 * files for every action. It then dispatches to the rules for assign_homework, live_class or
 * mini_book, or to a default that only refuses pb files.
 */
package com.briretix.student.lib.doccenter;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileUtils;

public class DataCenterHelper {

    /**
     * Returns false on a null context, an empty action or a null file, so the helpers below, which
     * do no checks of their own, get non-null arguments when reached through here.
     */
    public static boolean isSupportFile(Context context, String action, FileCommon fileCommon) {
        if (null == context || TextUtils.isEmpty(action) || null == fileCommon) {
            return false;
        }
        // 文件夹
        if (fileCommon.getType() == FileType.DIR) {
            return false;
        }
        // 不支持压缩文件
        if (isCompressedFile(fileCommon.getName())) {
            return false;
        }

        if (TextUtils.equals("assign_homework", action)) {
            // 不支持excel文档
            if (ConstDef.isExcel(context, fileCommon.getName())) {
                return false;
            }
            // 不支持pb文件
            if (FileType.UPIME == fileCommon.getType() || FileType.RICH_UPIME == fileCommon.getType()) {
                // Only subtype 2 (the value of ConstDef.FileSubType.MINIBOOK) is refused for these
                // two types; every other type is refused only when isPb reports it.
                return 2 != fileCommon.getSubType();
            } else return !FileType.INSTANCE.isPb(fileCommon.getType());
        } else if (TextUtils.equals("live_class", action)) {
            // 直播课特殊处理
            return isLiveClassSupportFile(context, fileCommon);
        } else if (TextUtils.equals("mini_book", action)) {
            // xts绘本课特殊处理
            return isMiniBookSupportFile(context, fileCommon);
        } else {
            // Any other action string, including a misspelled one, gets this lenient rule.
            return !FileType.INSTANCE.isPb(fileCommon.getType());
        }
    }

    /**
     * 是否压缩文件
     * @param fileName
     */
    public static boolean isCompressedFile(String fileName) {
        // Compares against dot-less lowercase literals, unlike ConstDef's dotted suffixes.
        // ConstDef.doctypeIconWithFileName also calls this to choose the zip icon.
        return TextUtils.equals("zip", FileUtils.getFileExtension(fileName))
                || TextUtils.equals("rar", FileUtils.getFileExtension(fileName))
                || TextUtils.equals("7z", FileUtils.getFileExtension(fileName));
    }

    /**
     * 直播课支持的文件格式:
     * ppt、图片、音频、视频、word、excel、评语宝
     * @param fileCommon
     */
    public static boolean isLiveClassSupportFile(Context context, FileCommon fileCommon){
        // 绘本课不支持
        if (fileCommon.isMiniBook()) {
            return false;
        }
        // AI小课堂支持
        if (fileCommon.isVideoAiBook()) {
            return true;
        }

        // The order of checks matters: a mini book is refused even when its name looks like a ppt,
        // and an AI video book is accepted whatever its name. The literals below are
        // case-sensitive.
        String extension = FileUtils.getFileExtension(fileCommon.getName());
        // 支持ppt
        if (ConstDef.isPpt(context, fileCommon.getName())) {
            return true;
        }
        // 支持音频
        if (ConstDef.isAudioOfLiveclass(context, fileCommon.getName())) {
            return true;
        }
        // 支持视频
        if (ConstDef.isVideo(context, fileCommon.getName())) {
            return true;
        }
        // 支持pdf、图片、word、excel
        if (TextUtils.equals("pdf", extension) ||
                TextUtils.equals("jpg", extension) ||
                TextUtils.equals("png", extension) ||
                TextUtils.equals("jpeg", extension) ||
                TextUtils.equals("gif", extension) ||
                TextUtils.equals("doc", extension) ||
                TextUtils.equals("docx", extension) ||
                TextUtils.equals("xls", extension) ||
                TextUtils.equals("xlsx", extension)) {
            return true;
        }
        // 支持评语宝
        if (FileType.INSTANCE.isPb(fileCommon.getType())) {
            return true;
        }

        return false;
    }

    /**
     * xts绘本课 支持的文件格式：图片，pdf，doc，docx
     * 不支持的文件格式，评语宝、绘本
     * 文件大小限制 图片20M，pdf、doc、docx限制200M
     * @param fileCommon
     */
    public static boolean isMiniBookSupportFile(Context context, FileCommon fileCommon) {
        if (fileCommon.isMiniBook()) {
            return false;
        }
        String extension = FileUtils.getFileExtension(fileCommon.getName());
        // 支持图片
        if (
                TextUtils.equals("jpg", extension) ||
                TextUtils.equals("png", extension) ||
                TextUtils.equals("jpeg", extension)) {
            // The limits are strict: 20 * 1024 * 1024 = 20,971,520 bytes, so an image of exactly
            // that size is refused, and the document limit below is 209,715,200 bytes. Other
            // extensions, such as gif, fall through to false.
            return fileCommon.getSize() < 20 * 1024 * 1024;
        }
        // 支持文档文件
        else if (TextUtils.equals("pdf", extension) ||
                TextUtils.equals("doc", extension) ||
                TextUtils.equals("docx", extension)) {
            return fileCommon.getSize() < 200 * 1024 * 1024;
        }

        return false;
    }
}
