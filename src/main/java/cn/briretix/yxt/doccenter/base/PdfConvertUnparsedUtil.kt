/*
 * Decides whether a PDF or Word file still lacks page-by-page parsing, and whether the unparsed
 * mark should be shown at all. The file-based overloads take a suffix name from FileCommonUtil and
 * pass it to the name-and-count check. The decision is made by the file suffix together with
 * pdfConvertPages.
 */
package cn.briretix.yxt.doccenter.base

import android.text.TextUtils

import cn.briretix.upime.StyleUpime
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager
import cn.briretix.yxt.base.util.FileCommonUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.model.CommonFileEntity
import cn.briretix.yxt.util.file.FileSuffix

import kotlin.jvm.JvmStatic

/**
 * 判断 PDF / Word 是否已按页解析的统一工具。
 */
object PdfConvertUnparsedUtil {
    /**
     * A null or empty name returns false before the suffix checks run.
     */
    @JvmStatic
    fun isPdfOrWordFileName(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) {
            return false
        }
        return FileSuffix.isPdf(fileName) || FileSuffix.isDoc(fileName)
    }

    /**
     * Both conditions are needed. For example, "a.pdf" with 0 pages is unparsed, "a.pdf" with 3
     * pages is not, and "a.png" with 0 pages is not.
     */
    @JvmStatic
    fun isUnparsedPdfOrWord(fileName: String?, pdfConvertPages: Int): Boolean {
        return isPdfOrWordFileName(fileName) && isUnparsed(pdfConvertPages)
    }

    /**
     * A null file, or an empty suffix name, counts as not unparsed.
     */
    @JvmStatic
    fun isUnparsedPdfOrWord(file: FileCommon?): Boolean {
        if (file == null) {
            return false
        }
        val fileName = FileCommonUtil.getNameForSuffix(file)
        if (fileName.isEmpty()) {
            return false
        }
        return isUnparsedPdfOrWord(fileName, file.pdfConvertPages)
    }

    @JvmStatic
    fun isUnparsedPdfOrWord(file: CommonFileEntity?): Boolean {
        if (file == null) {
            return false
        }
        val fileName = FileCommonUtil.getNameForSuffix(file)
        if (fileName.isEmpty()) {
            return false
        }
        return isUnparsedPdfOrWord(fileName, file.pdfConvertPages)
    }

    /**
     * Both conditions are needed: the class must be in window mode and the StyleUpime scroll-page
     * flag must be enabled.
     */
    @JvmStatic
    fun isScrollPageModeEnabled(): Boolean {
        return EnterClassManager.getInstance().isWindowMode && StyleUpime.isEnablePdfScrollPage()
    }

    /**
     * The scene must equal "live_class" exactly. TextUtils.equals returns false for a null scene.
     */
    @JvmStatic
    fun shouldShowPdfConvertMark(scene: String?): Boolean {
        return TextUtils.equals("live_class", scene) && isScrollPageModeEnabled()
    }

    /**
     * Zero or a negative count means not parsed, and any positive page count means parsed.
     */
    @JvmStatic
    fun isUnparsed(pdfConvertPages: Int): Boolean {
        return pdfConvertPages <= 0
    }
}
