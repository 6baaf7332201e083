/*
 * Decides whether a file may be picked in a given scene. isSupportFile first rejects null input,
 * directories and archives. It then dispatches on the scene string to one of three per-scene
 * rules, and any other scene accepts everything except PB-type files. The per-scene rules combine
 * FileCommon flags, FileSuffix checks and raw extension comparisons, and the mini-book rule also
 * applies size limits.
 */
package cn.briretix.yxt.doccenter.base;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;

/**
 * 文件中心帮助类
 */
public class DataCenterHelper {
    /**
     * 判断是否是可以处理的文件
     * 类型为 0 的文件和压缩文件不支持，其余按来源判断
     *
     * @param scene             来源
     * @param fileCommon        文件逻辑封装
     */
    public static boolean isSupportFile(Context context, String scene, FileCommon fileCommon) {
        if (context == null || TextUtils.isEmpty(scene) || fileCommon == null) {
            return false;
        }
        if (fileCommon.getType() == FileType.DIR) {
            return false;
        }
        if (DataCenterHelper.isCompressedFile(fileCommon.getName())) {
            return false;
        }
        // Scene matching uses exact string equality, so an unrecognised or differently cased scene
        // falls to the default branch.
        if (TextUtils.equals("assign_homework", scene)) {
            return isAssignHomeworkSupportFile(fileCommon);
        } else if (TextUtils.equals("live_class", scene)) {
            return isLiveClassSupportFile(context, fileCommon);
        } else if (TextUtils.equals("mini_book", scene)) {
            return isMiniBookSupportFile(fileCommon);
        } else {
            return !FileType.INSTANCE.isPb(fileCommon.getType());
        }
    }

    private static String getFileExtension(FileCommon fileCommon) {
        return FileCommonUtil.getExtension(fileCommon);
    }

    /**
     * 压缩文件
     */
    public static boolean isCompressedFile(String fileName) {
        // Compares the extension from FileUtils.getFileExtension exactly against zip, rar and 7z;
        // ConstDef.doctypeIconWithFileName also relies on this check to choose the archive icon.
        return TextUtils.equals("zip", FileUtils.getFileExtension(fileName)) || TextUtils.equals("rar", FileUtils.getFileExtension(fileName)) || TextUtils.equals("7z", FileUtils.getFileExtension(fileName));
    }

    /**
     * 布置作业支持文件类型：
     * 支持类型：除了(PB)合作备课文件都支持
     * 不支持类型：Excel
     */
    public static boolean isAssignHomeworkSupportFile(FileCommon fileCommon) {
        //Excel不支持
        String fileName = FileCommonUtil.getNameForSuffix(fileCommon);

        // Excel is rejected before the PB check, so an Excel file is refused whatever its type.
        if (FileSuffix.isExcel(fileName)) {
            return false;
        }
        //合作备课文件不支持
        return !FileType.INSTANCE.isPb(fileCommon.getType());
    }

    /**
     * 讲台支持文件类型：
     * 支持类型：音频、视频、PPT、PDF、图片、WORD、Excel、合作备课文件
     * 不支持类型：加密文件、迷你书
     */
    public static boolean isLiveClassSupportFile(Context context, FileCommon fileCommon) {
        //加密的不支持
        if (fileCommon.isEncrypt()) {
            return false;
        }
        //迷你书
        if (fileCommon.isMiniBook()) {
            return false;
        }
        //视频智能讲解支持点击
        if (fileCommon.isVideoAiBook()) {
            // The encryption and mini-book rejections come first, so an encrypted or mini-book
            // file is refused even when it is also a video AI book.
            return true;
        }
        final String fileName = FileCommonUtil.getNameForSuffix(fileCommon);
        // PPT, audio and video are tested with FileSuffix predicates on the suffix name, while
        // PDF, images, Word and Excel compare the extension string exactly; the PB type is only
        // reached when no suffix matched.
        final String suffix = getFileExtension(fileCommon);
        //PPT、音频、视频支持点击
        if (FileSuffix.isPpt(fileName)) {
            return true;
        } else if (FileSuffix.isAudioOfLiveClass(fileName)) {
            return true;
        } else if (FileSuffix.isVideo(fileName)) {
            return true;
        }
        //pdf
        else if (TextUtils.equals("pdf", suffix)) {
            return true;
        }
        //图片
        else if (TextUtils.equals("jpg", suffix)
                || TextUtils.equals("png", suffix)
                || TextUtils.equals("jpeg", suffix)
                || TextUtils.equals("gif", suffix)
        ) {
            return true;
        }
        //word
        else if (TextUtils.equals("doc", suffix)
                || TextUtils.equals("docx", suffix)
        ) {
            return true;
        }
        //excel
        else if (TextUtils.equals("xls", suffix)
                || TextUtils.equals("xlsx", suffix)
        ) {
            return true;
        } else if (FileType.INSTANCE.isPb(fileCommon.getType())) {
            return true;
        }
        return false;
    }

    /**
     * 迷你书支持文件类型：
     * 非迷你书的视频智能讲解、小于 20MB 的图片（jpg、png、jpeg）、
     * 小于 200MB 的 PDF 和 WORD
     */
    public static boolean isMiniBookSupportFile(FileCommon fileCommon) {
        //迷你书不支持
        if (fileCommon.isMiniBook()) {
            return false;
        }
        //视频智能讲解支持点击
        if (fileCommon.isVideoAiBook()) {
            return true;
        }
        String suffix = getFileExtension(fileCommon);
        if (TextUtils.equals("jpg", suffix)
                || TextUtils.equals("png", suffix)
                || TextUtils.equals("jpeg", suffix)) {
            // Strictly below 20 × 1024 × 1024, so a size of exactly 20971520 is refused and
            // 20971519 is accepted.
            return fileCommon.getSize() < 20971520L;
        } else if (TextUtils.equals("pdf", suffix)
                || TextUtils.equals("doc", suffix)
                || TextUtils.equals("docx", suffix)) {
            // The same strict rule applies at 200 × 1024 × 1024 for PDF and Word, and any other
            // extension returns false.
            return fileCommon.getSize() < 209715200L;
        }
        return false;
    }
}
