/*
 * Classifies file names by their extension. Each predicate passes a fixed suffix list to contains,
 * which lowercases the name and tests it with endsWith; isGif, isPdf and isCsv test a single
 * suffix inline in the same way. Several categories come in a narrow and a wide variant, such as
 * isAudio and isAudio2 or isVideo and isVideo2, so callers can choose the list that suits a
 * feature. getFileType maps a name to a category string by trying the narrow predicates in a set
 * order. replacePictureSuffixWithJPG takes the last path segment and renames jpeg or png endings
 * to .jpg.
 */
package cn.briretix.yxt.util.file;

import android.text.TextUtils;

/**
 * Some file suffix constants
 *
 */
public class FileSuffix {

    public static final String PNG = ".png";
    public static final String JPG = ".jpg";
    public static final String JEPG = ".jpeg";

    /**
     * Every suffix here is lowercase and keeps its leading dot. contains lowercases only the file
     * name, so an uppercase entry would never match.
     */
    private static final String[] FILE_SUFFIX_PIC = { ".jpg", ".png", ".gif", ".jpeg",
            ".tiff", ".bmp", ".svg", ".webp", ".ico" };
    private static final String[] FILE_SUFFIX_IMAGE = { ".jpg", ".jpeg", ".png", ".gif" };
    private static final String[] FILE_SUFFIX_IMAGE_EX_GIF = { ".jpg", ".jpeg", ".png" };
    private static final String[] FILE_SUFFIX_AUDIO = { ".aac", ".flac", ".m4a", ".mp3", ".wav" };
    private static final String[] FILE_SUFFIX_AUDIO2 = { ".mp3", ".wav", ".wma", ".ogg", ".ape",
            ".flac", ".aac", ".m4a", ".m4r", ".m4b", ".m4p", ".amr", ".mid",
            ".midi", ".xmf", ".rtttl", ".rtx", ".ota", ".imy", ".opus", ".oga" };

    private static final String[] FILE_SUFFIX_AUDIO_OF_LIVE_CLASS = { ".mp3", ".wav" };

    private static final String[] FILE_SUFFIX_VIDEO = { ".mp4", ".mov", ".3gp", ".flv", ".wmv", ".mkv" };
    private static final String[] FILE_SUFFIX_VIDEO2 = { ".mp4", ".avi", ".mov", ".wmv", ".rmvb",
            ".rm", ".3gp", ".flv", ".mkv", ".mpg", ".mpeg", ".vob", ".f4v", ".m4v", ".asf", ".dat",
            ".ts", ".tp", ".trp", ".mts", ".m2ts", ".3g2", ".3gp2", ".3gpp", ".amv", ".dpg",
            ".dvd", ".ifo", ".m2p", ".m2v", ".m4b", ".mpe", ".mpv2", ".mqv", ".nsv", ".ogm",
            ".ogv", ".pmp", ".qt", ".ram", ".swf", ".tp", ".webm", ".yuv" };

    private static final String[] FILE_SUFFIX_PPT = { ".ppt", ".pptx" };
    /** .pptm 这种類型的文件，个人认为像是“带宏”的ppt */
    private static final String[] FILE_SUFFIX_PPT2 = { ".ppt", ".pptx", ".pptm" };
    private static final String[] FILE_SUFFIX_DOC = { ".doc", ".docx" };
    private static final String[] FILE_SUFFIX_WORD = { ".doc", ".docx", ".docm" };
    private static final String[] FILE_SUFFIX_EXCEL = { ".xls", ".xlsx", ".xlsm" };
    private static final String[] FILE_SUFFIX_EXCEL2 = { ".xls", ".xlsx" };
    private static final String[] FILE_SUFFIX_TEXT = { ".txt", ".sh", ".html", ".js" };

    /**
     * This is the widest image list, including svg, webp and ico; isImage accepts only jpg, jpeg,
     * png and gif.
     */
    public static boolean isPicture(String fileName) {
        return contains(FILE_SUFFIX_PIC, fileName);
    }

    public static boolean isImage(String fileName) {
        return contains(FILE_SUFFIX_IMAGE, fileName);
    }

    public static boolean isImageExcludeGIF(String fileName) {
        return contains(FILE_SUFFIX_IMAGE_EX_GIF, fileName);
    }

    public static boolean isGif(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".gif");
    }

    public static boolean isAudio(String fileName) {
        return contains(FILE_SUFFIX_AUDIO, fileName);
    }

    public static boolean isAudio2(String fileName) {
        return contains(FILE_SUFFIX_AUDIO2, fileName);
    }

    public static boolean isAudioOfLiveClass(String fileName) {
        return contains(FILE_SUFFIX_AUDIO_OF_LIVE_CLASS, fileName);
    }

    public static boolean isVideo(String fileName) {
        return contains(FILE_SUFFIX_VIDEO, fileName);
    }

    public static boolean isVideo2(String fileName) {
        return contains(FILE_SUFFIX_VIDEO2, fileName);
    }

    public static boolean isPpt(String fileName) {
        return contains(FILE_SUFFIX_PPT, fileName);
    }

    public static boolean isPpt2(String fileName) {
        return contains(FILE_SUFFIX_PPT2, fileName);
    }

    public static boolean isDoc(String fileName) {
        return contains(FILE_SUFFIX_DOC, fileName);
    }

    public static boolean isWord(String fileName) {
        return contains(FILE_SUFFIX_WORD, fileName);
    }

    public static boolean isExcel(String fileName) {
        return contains(FILE_SUFFIX_EXCEL, fileName);
    }

    public static boolean isExcel2(String fileName) {
        return contains(FILE_SUFFIX_EXCEL2, fileName);
    }

    public static boolean isText(String fileName) {
        return contains(FILE_SUFFIX_TEXT, fileName);
    }

    public static boolean isPdf(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".pdf");
    }

    public static boolean isCsv(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".csv");
    }

    /**
     * A null name or list gives false. Matching ignores case, so "Clip.MP4" matches ".mp4".
     * Because the dot is part of each suffix, a bare "mp4" with no dot does not match.
     */
    private static boolean contains(String[] suffixs, String fileName) {
        if (fileName == null || suffixs == null) {
            return false;
        }
        fileName = fileName.toLowerCase();
        for (String suffix : suffixs) {
            // Only the end of the name is tested, so "photo.png.txt" is not treated as a picture.
            if (fileName.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first matching category wins, and the order is audio, video, excel, pdf, ppt, word,
     * image. Null or empty names and unmatched names both give "". For example, "Report.DOCX"
     * gives "word", "a.xlsm" gives "excel" and "a.gif" gives "image". "a.docm" gives "" because
     * isDoc is used here rather than isWord.
     */
    public static String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (isAudio(fileName)) {
            return "audio";
        } else if (isVideo(fileName)) {
            return "video";
        } else if (isExcel(fileName)) {
            return "excel";
        } else if (isPdf(fileName)) {
            return "pdf";
        } else if (isPpt(fileName)) {
            return "ppt";
        } else if (isDoc(fileName)) {
            return "word";
        } else if (isImage(fileName)) {
            return "image";
        }
        return "";
    }

    /**
     * 替换图片后缀名为.jpg
     */
    public static String replacePictureSuffixWithJPG(String path) {
        // When there is no slash, lastIndexOf returns -1, so the +1 makes the start 0 and the
        // whole string is kept. The result is only the file name; the directory part is dropped.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // This test is case-sensitive and does not require a dot. For example,
        // "/sdcard/a/photo.png" becomes "photo.jpg", while "photo.PNG" is returned unchanged.
        if (fileName.endsWith("jpeg") || fileName.endsWith("png")) {
            fileName = fileName.substring(0, fileName.lastIndexOf(".")) + JPG;
        }
        return fileName;
    }
}
