/*
 * Maps file names and paths to drawable resource ids and type labels, and holds shared display
 * constants. It has two separate ways to classify a file. doctypeIconWithFileName matches
 * hard-coded suffix lists in a fixed order. The is* predicates instead compare the lowercased last
 * dot-suffix against string-array resources, and getUploadDrawable and getFileType chain those
 * predicates, each in its own order. Every method is static, recyclerViewShowStyleType is the only
 * shared state, and the predicates need a non-null Context to reach resources.
 */
package com.briretix.student.lib.doccenter;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.R;

import java.util.Arrays;
import java.util.List;

public class ConstDef {
    private static final String TAG = "ConstDef";

    public enum RecyclerViewShowStyleType{GRID, LIST}

    /**
     * Process-wide mutable layout choice that starts as GRID. It is a plain static field with no
     * synchronization, so any assignment changes the style for every later reader.
     */
    public static RecyclerViewShowStyleType recyclerViewShowStyleType = RecyclerViewShowStyleType.GRID;

    /**
     * Seven cover drawables indexed by getDefaultPicId. Its modulus is the literal 7, so adding or
     * removing an entry here also needs that number changed.
     */
    static final int[] default_xfilegroup_bg = {
            R.drawable.default_course_cover0,
            R.drawable.default_course_cover1,
            R.drawable.default_course_cover2,
            R.drawable.default_course_cover3,
            R.drawable.default_course_cover4,
            R.drawable.default_course_cover5,
            R.drawable.default_course_cover6,
    };

    /**
     * Cycles through the covers by position: pos 9 gives 9 % 7 = 2, which is
     * default_course_cover2. In Java a negative pos gives a negative remainder, which would throw
     * ArrayIndexOutOfBoundsException, so pos must be zero or more.
     */
    public static int getDefaultPicId(int pos) {
        return default_xfilegroup_bg[pos % 7];
    }

    /**
     * Tests suffixes in a fixed order (image, pdf, ppt, word, excel, compressed, csv, music,
     * video, text) and falls back to the empty icon; the first group that matches wins. filename
     * must not be null, because toLowerCase is called on it unchecked. Matching uses the
     * lowercased name with the dot included, so "Photo.JPG" matches ".jpg", while a bare "jpg"
     * matches nothing.
     */
    public static int doctypeIconWithFileName(String filename) {
        String originalName = filename;
        filename = filename.toLowerCase();
        String[] image_app = {".jpg", ".png", ".gif", ".jpeg", ".tiff", ".bmp", ".svg", ".webp", ".ico"};

        // Each loop bound is a literal equal to its array's length (9 here), so a suffix appended
        // to an array is skipped unless the bound is raised too.
        for (int index = 0; index < 9; index++) {
            if (filename.endsWith(image_app[index]))
                return R.drawable.file_type_image;
        }

        if (filename.endsWith(".pdf"))
            return R.drawable.file_type_pdf;

        String[] ppt_app = {".ppt", ".pptx", ".pptm"};

        for (int index = 0; index < 3; index++) {
            if (filename.endsWith(ppt_app[index]))
                return R.drawable.file_type_ppt;
        }

        String[] doc_app = {".doc", ".docx", ".docm"};

        for (int index = 0; index < 3; index++) {
            if (filename.endsWith(doc_app[index]))
                return R.drawable.file_type_word;
        }

        String[] excel_app = {".xls", ".xlsx", ".xlsm"};

        for (int index = 0; index < 3; index++) {
            if (filename.endsWith(excel_app[index]))
                return R.drawable.file_type_excel;
        }

        // Unlike the other checks, this one takes the name in its original case and relies on the
        // extension returned by FileUtils.getFileExtension.
        if (DataCenterHelper.isCompressedFile(originalName))
            return R.drawable.file_type_zip;

        if (filename.endsWith(".csv"))
            return R.drawable.file_type_csv;

        // ".m4b" is also in video_app, but this group is checked first, so
        // "book.m4b" gets the music icon.
        String[] music_app = {".mp3", ".wav", ".wma", ".ogg", ".ape", ".flac", ".aac", ".m4a", ".m4r", ".m4b", ".m4p", ".amr", ".mid", ".midi", ".xmf", ".rtttl", ".rtx", ".ota", ".imy", ".opus", ".oga"};

        for (int index = 0; index < 21; index++) {
            if (filename.endsWith(music_app[index]))
                return R.drawable.file_type_music;
        }

        String[] video_app = {".mp4", ".avi", ".mov", ".wmv", ".rmvb", ".rm", ".3gp", ".flv", ".mkv", ".mpg", ".mpeg", ".vob", ".f4v", ".m4v", ".asf", ".dat", ".ts", ".tp", ".trp", ".mts", ".m2ts", ".3g2", ".3gp2", ".3gpp", ".amv", ".dpg", ".dvd", ".ifo", ".m2p", ".m2v", ".m4b", ".mpe", ".mpv2", ".mqv", ".nsv", ".ogm", ".ogv", ".pmp", ".qt", ".ram", ".swf", ".tp", ".webm", ".yuv"};

        for (int index = 0; index < 44; index++) {
            if (filename.endsWith(video_app[index]))
                return R.drawable.file_type_video;
        }

        // Script and markup files such as .sh, .html and .js share the plain-text icon.
        String[] txt_app = {".txt", ".sh", ".html", ".js"};

        for (int index = 0; index < 4; index++) {
            if (filename.endsWith(txt_app[index]))
                return R.drawable.file_type_txt;
        }

        // Reached for a name with no dot or with an unlisted suffix, for example "notes.md".
        return R.drawable.file_type_empty;
    }

    /**
     * Picks an upload-tile drawable from a state code and the path's type. States 1 and 2 share
     * the normal drawables and state 3 picks the _failed ones. Any other state, a null context or
     * an empty path leaves file_type_empty, and each branch takes the _en variant when
     * LanguageUtil.isEnglish is true.
     */
    public static int getUploadDrawable(Context context, int state, String path){
        int iconId = R.drawable.file_type_empty;
        if(null == context || TextUtils.isEmpty(path)){
            return iconId;
        }

        switch (state){
            case 1:
            case 2: {
                // Types are tried as doc, excel, ppt, pdf, image, audio, video, and the first
                // match decides; a path matching none keeps file_type_empty even for a known
                // state. Each predicate reads its resource array again, so one call can load up to
                // seven arrays.
                if(isDoc(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_word_en : R.drawable.upload_word;
                } else if(isExcel(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_excel_en : R.drawable.upload_excel;
                } else if(isPpt(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_ppt_en : R.drawable.upload_ppt;
                } else if(isPdf(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_pdf_en : R.drawable.upload_pdf;
                } else if(isImage(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_image_en : R.drawable.upload_image;
                } else if(isAudio(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_audio_en : R.drawable.upload_audio;
                } else if(isVideo(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_video_en : R.drawable.upload_video;
                }
            } break;
            case 3: {
                if(isDoc(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_word_failed_en : R.drawable.upload_word_failed;
                } else if(isExcel(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_excel_failed_en : R.drawable.upload_excel_failed;
                } else if(isPpt(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_ppt_failed_en : R.drawable.upload_ppt_failed;
                } else if(isPdf(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_pdf_failed_en : R.drawable.upload_pdf_failed;
                } else if(isImage(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_image_failed_en : R.drawable.upload_image_failed;
                } else if(isAudio(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_audio_failed_en : R.drawable.upload_audio_failed;
                } else if(isVideo(context, path)){
                    iconId = LanguageUtil.isEnglish(context) ? R.drawable.upload_video_failed_en : R.drawable.upload_video_failed;
                }
            } break;
            default:{

            }
        }
        return iconId;
    }

    /**
     * Every is* predicate takes the text from the last dot onward, lowercases it and looks it up
     * in a string-array resource. The dot is kept, so array entries must be lowercase with a
     * leading dot. For example, "a/Slides.PPTX" gives ".pptx" and "readme" returns false, while
     * "dir.v2/file" gives ".v2/file", which no plain suffix entry can equal.
     */
    public static boolean isPpt(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        // Arrays.asList wraps the array, and contains compares with equals, so the lookup is exact
        // and case-sensitive against the already lowercased extension.
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_ppt);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isVideo(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_video);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isAudio(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_audio);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    /**
     * 是否为直播课支持的音频文件
     */
    public static boolean isAudioOfLiveclass(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        // Reads its own array rather than file_suffix_audio, so an extension accepted by isAudio
        // can still be refused here; DataCenterHelper's live-class rule uses this one.
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_audio_of_liveclass);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isImage(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_image);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isDoc(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_word);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isExcel(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_excel);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    public static boolean isPdf(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int j = filePath.lastIndexOf(".");
        if (j < 0) {
            return false;
        }
        String ext = filePath.substring(j);
        ext = ext.toLowerCase();
        String[] suffixArray = context.getResources().getStringArray(R.array.file_suffix_pdf);
        List<String> suffixList = Arrays.asList(suffixArray);
        return suffixList.contains(ext);
    }

    /**
     * Tries audio, video, excel, pdf, ppt, word, image in that order, unlike getUploadDrawable's
     * order, so an extension listed in two arrays could be classified differently by the two
     * methods. A null context, an empty name or no match yields "" rather than null.
     */
    public static String getFileType(Context context, String filename) {
        String type = "";
        if(null == context || TextUtils.isEmpty(filename)){
            return type;
        }
        if(isAudio(context, filename)){
            type = "audio";
        }else if(isVideo(context, filename)){
            type = "video";
        }else if(isExcel(context, filename)){
            type = "excel";
        }else if(isPdf(context, filename)){
            type = "pdf";
        }else if(isPpt(context, filename)){
            type = "ppt";
        }else if(isDoc(context, filename)){
            type = "word";
        }else if(isImage(context, filename)){
            type = "image";
        }
        return type;
    }

    /**
     * DataCenterHelper.isSupportFile compares getSubType against the literal 2, which is the same
     * value as MINIBOOK.
     */
    public interface FileSubType {
        int MINI = 1;
        int MINIBOOK = 2;
    }

    /**
     * Levels are zero-based, and BASE is an alias for LEVEL_ONE, so both equal 0.
     */
    public interface FileLevel {
        int LEVEL_ONE = 0;
        int LEVEL_TWO = 1;
        int LEVEL_THREE = 2;
        int LEVEL_FOUR = 3;

        int BASE = LEVEL_ONE;
    }

    /**
     * The codes are sparse (-1, 4, then 9 to 12), so looping or indexing by value would hit gaps;
     * compare against the named constants instead.
     */
    public interface FileHomeworkState {
        int WITHDRAWN = -1;     // 已撤回
        int NO_START = 4;       // 未开始
        int NO_CONSULT = 9;     // 待编辑
        int CONSULTED = 10;     // 待提交
        int SUBMITTED = 11;     // 待批阅
        int CORRECTED = 12;     // 待评价
    }

}
