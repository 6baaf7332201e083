/*
 * Maps file names, upload states and parse states to drawable resources, and styles a status
 * label, so list and grid items can pick icons without repeating suffix checks. Type detection is
 * delegated to FileSuffix and DataCenterHelper.isCompressedFile. English-specific drawables are
 * chosen through LanguageUtil.isEnglish. The two getSdkPdfConvertCoverIcon overloads reduce their
 * input to a suffix name and a page count, then a shared private method applies the gating checks.
 * The class also holds homework state codes, a display-style enum and a process-wide mutable
 * display style.
 */
package cn.briretix.yxt.doccenter.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.system.LanguageUtil;

public class ConstDef {

    private static final String TAG = "ConstDef";

    /**
     * Seven default cover drawables indexed by getDefaultPicId; its modulus is tied to this
     * length, so adding or removing a cover means changing both.
     */
    static final int[] default_xfilegroup_bg = {
            R.drawable.default_course_cover0,
            R.drawable.default_course_cover1,
            R.drawable.default_course_cover2,
            R.drawable.default_course_cover3,
            R.drawable.default_course_cover4,
            R.drawable.default_course_cover5,
            R.drawable.default_course_cover6
    };

    /**
     * 获得默认课件图片
     *
     * @param id 默认课件图片的id
     */
    public static int getDefaultPicId(int id) {
        // id must be non-negative, because Java's % keeps the sign of the dividend: -1 % 7 is -1
        // and would index outside the array. For id 9 the index is 9 % 7 = 2, giving
        // default_course_cover2.
        return default_xfilegroup_bg[id % 7];
    }

    /**
     * Checks run in a fixed order and the first match wins, so a name matched by more than one
     * predicate gets the earlier icon; names matching none fall back to file_type_empty.
     */
    public static int doctypeIconWithFileName(String fileName) {
        if (FileSuffix.isPicture(fileName)) {
            return R.drawable.file_type_image;
        } else if (FileSuffix.isPdf(fileName)) {
            return R.drawable.file_type_pdf;
        } else if (FileSuffix.isPpt2(fileName)){
            return R.drawable.file_type_ppt;
        } else if (FileSuffix.isWord(fileName)){
            return R.drawable.file_type_word;
        } else if (FileSuffix.isExcel(fileName)){
            return R.drawable.file_type_excel;
        } else if (DataCenterHelper.isCompressedFile(fileName)){
            return R.drawable.file_type_zip;
        } else if (FileSuffix.isCsv(fileName)){
            return R.drawable.file_type_csv;
        } else if (FileSuffix.isAudio2(fileName)) {
            return R.drawable.file_type_music;
        } else if (FileSuffix.isVideo2(fileName)){
            return R.drawable.file_type_video;
        } else if (FileSuffix.isText(fileName)) {
            return R.drawable.file_type_txt;
        } else {
            return R.drawable.file_type_empty;
        }
    }

    /**
     * Returns file_type_empty for a null context or an empty name, for any status other than 1, 2
     * or 3, and for any type not matched in the chosen case. Statuses 1 and 2 share the normal
     * upload drawables while 3 uses the _failed set, and each match picks the _en variant when
     * LanguageUtil reports English.
     */
    public static int getUploadDrawable(Context context, int status, String fileName) {
        int resId = R.drawable.file_type_empty;
        if (context == null || TextUtils.isEmpty(fileName)) {
            return resId;
        }
        switch (status) {
            case 1:
            case 2:
                if (FileSuffix.isDoc(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_word_en : R.drawable.upload_word;
                } else if (FileSuffix.isExcel(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_excel_en : R.drawable.upload_excel;
                } else if (FileSuffix.isPpt(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_ppt_en : R.drawable.upload_ppt;
                } else if (FileSuffix.isPdf(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_pdf_en : R.drawable.upload_pdf;
                } else if (FileSuffix.isImage(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_image_en : R.drawable.upload_image;
                } else if (FileSuffix.isAudio(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_audio_en : R.drawable.upload_audio;
                } else if (FileSuffix.isVideo(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_video_en : R.drawable.upload_video;
                }
                break;
            case 3:
                if (FileSuffix.isDoc(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_word_failed_en : R.drawable.upload_word_failed;
                } else if (FileSuffix.isExcel(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_excel_failed_en : R.drawable.upload_excel_failed;
                } else if (FileSuffix.isPpt(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_ppt_failed_en : R.drawable.upload_ppt_failed;
                } else if (FileSuffix.isPdf(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_pdf_failed_en : R.drawable.upload_pdf_failed;
                } else if (FileSuffix.isImage(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_image_failed_en : R.drawable.upload_image_failed;
                } else if (FileSuffix.isAudio(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_audio_failed_en : R.drawable.upload_audio_failed;
                } else if (FileSuffix.isVideo(fileName)) {
                    resId = LanguageUtil.isEnglish(context) ? R.drawable.upload_video_failed_en : R.drawable.upload_video_failed;
                }
                break;
        }
        return resId;
    }

    /**
     * pdf / word 未解析时的占位封面图，其他类型返回空文件图标
     */
    public static int getPdfConvertUnparsedDrawable(Context context, String fileName) {
        // An empty name returns before the language lookup, so context is not consulted in that
        // case.
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.file_type_empty;
        }
        boolean isEn = LanguageUtil.isEnglish(context);
        if (FileSuffix.isPdf(fileName)) {
            return isEn ? R.drawable.pdf_unparsed_en : R.drawable.pdf_unparsed;
        }
        if (FileSuffix.isDoc(fileName)) {
            return isEn ? R.drawable.word_unparsed_en : R.drawable.word_unparsed;
        }
        return R.drawable.file_type_empty;
    }

    /**
     * 设置「待解析」角标的文字与样式
     */
    public static void applyUnparsedStatusLabel(Context context, TextView label) {
        if (context == null || label == null) {
            return;
        }
        // Every visual attribute is set explicitly, so calling this on a reused view overwrites
        // whatever style it had before.
        label.setVisibility(View.VISIBLE);
        label.setText(R.string.doc_pdf_unparsed);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        label.setTextColor(context.getColor(R.color.color_pdf_unparsed_label_text));
        label.setBackgroundResource(R.drawable.bg_pdf_unparsed_status_label);
        label.setGravity(Gravity.CENTER);
        int ph = context.getResources().getDimensionPixelSize(cn.briretix.yxt.commonui.R.dimen.dp_6);
        label.setPadding(ph, 0, ph, 0);
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        // Height is only enforced when the label already has layout params; otherwise its sizing
        // is left as is. requestLayout is needed because changing the params object in place does
        // not by itself trigger a new measure pass.
        if (lp != null) {
            lp.height = context.getResources().getDimensionPixelSize(cn.briretix.yxt.commonui.R.dimen.dp_18);
            label.requestLayout();
        }
    }

    /**
     * 未解析的 pdf / word 返回占位封面图，否则返回 0
     */
    public static int getSdkPdfConvertCoverIcon(Context context, String caller, CommonFileEntity item) {
        // 0 means no placeholder cover, so callers can keep their normal icon; a null item also
        // yields 0.
        if (item == null) {
            return 0;
        }
        final String name = FileCommonUtil.getNameForSuffix(item);
        return getSdkPdfConvertCoverIconInternal(context, caller, name, item.pdfConvertPages);
    }

    public static int getSdkPdfConvertCoverIcon(Context context, String caller, FileCommon fileCommon) {
        if (fileCommon == null) {
            return 0;
        }
        final String name = FileCommonUtil.getNameForSuffix(fileCommon);
        return getSdkPdfConvertCoverIconInternal(context, caller, name, fileCommon.pdfConvertPages);
    }

    /**
     * Three gates run in order, each returning 0 on failure: the caller must be allowed to show
     * the mark, the file must count as unparsed given its name and pdfConvertPages, and the name
     * must be non-empty and not a PPT or video. Only then is the PDF or Word placeholder chosen,
     * and that lookup itself returns file_type_empty for any other type.
     */
    private static int getSdkPdfConvertCoverIconInternal(Context context, String caller, String fileName, int pdfConvertPages) {
        if (!PdfConvertUnparsedUtil.shouldShowPdfConvertMark(caller)) {
            return 0;
        }
        if (!PdfConvertUnparsedUtil.isUnparsedPdfOrWord(fileName, pdfConvertPages)) {
            return 0;
        }
        // 文件名为空、PPT、视频不使用占位图
        if (TextUtils.isEmpty(fileName) || FileSuffix.isPpt(fileName) || FileSuffix.isVideo(fileName)) {
            return 0;
        }
        return getPdfConvertUnparsedDrawable(context, fileName);
    }

    /**
     * Homework state codes as plain int constants; the values are not contiguous, so they cannot
     * be treated as array indices or a range.
     */
    public interface FileHomeworkState {

        int WITHDRAWN = -1;
        int NO_START = 4;
        int NO_CONSULT = 9;
        int CONSULTED = 10;
        int SUBMITTED = 11;
        int CORRECTED = 12;
    }

    public enum RecyclerViewShowStyleType {
        GRID,
        LIST
    }

    /**
     * Public, static and mutable, so one assignment changes the style that every reader in the
     * process sees until it is reassigned; it starts as GRID.
     */
    public static RecyclerViewShowStyleType recyclerViewShowStyleType = RecyclerViewShowStyleType.GRID;
}
