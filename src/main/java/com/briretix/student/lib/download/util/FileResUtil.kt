/*
 * Maps a file suffix, ignoring case, to the drawable resource id of a file-type icon.
 */
package com.briretix.student.lib.download.util

import com.briretix.student.lib.R

import java.util.Locale

/**
 * 根据后缀获取文件资源
 */
object FileResUtil {
    fun getFileType(suffix: String): Int {
        // The suffix is matched without a dot, so "PDF" matches but ".pdf" falls to the unknown
        // icon; txt shares the word icon.
        return when (suffix.lowercase(Locale.getDefault())) {
            "pdf" -> R.drawable.file_suffix_pdf
            "doc", "docx", "txt" -> R.drawable.file_suffix_word
            "ppt", "pptx" -> R.drawable.file_suffix_ppt
            "xls", "xlsx", "csv" -> R.drawable.file_suffix_excel
            "mp3", "wav" -> R.drawable.file_suffix_mp3
            "mp4", "avi" -> R.drawable.file_suffix_mp4
            "jpg", "jpeg", "png", "gif" -> R.drawable.file_suffix_png
            "zip", "rar", "7z", "apk", "jar" -> R.drawable.file_suffix_zip
            "folder", "dir" -> R.drawable.file_suffix_dir
            else -> R.drawable.file_suffix_unknow
        }
    }
}
