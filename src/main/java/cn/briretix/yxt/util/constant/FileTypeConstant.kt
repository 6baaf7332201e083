/*
 * Holds lowercase string constants for file extensions such as doc, png and mp4, plus broader
 * category names such as word, image, audio and video, and the dir and folder markers.
 */
package cn.briretix.yxt.util.constant

//文件类型常用字符串
object FileTypeConstant {

    /**
     * The leading underscore is needed because a Kotlin identifier cannot start with a digit, so
     * 7z cannot be the name itself.
     */
    const val _7Z = "7z"

    const val ZIP = "zip"

    const val RAR = "rar"

    const val WORD = "word"

    const val DOC = "doc"

    const val DOCX = "docx"

    const val PPT = "ppt"

    const val PPTM = "pptm"

    const val PPTX = "pptx"

    const val EXCEL = "excel"

    const val XLS = "xls"

    const val XLSX = "xlsx"

    const val CSV = "csv"

    const val TXT = "txt"

    const val IMAGE = "image"

    const val JPEG = "jpeg"

    const val PNG = "png"

    const val GIF = "gif"

    const val JPG = "jpg"

    const val AUDIO = "audio"

    const val MP3 = "mp3"

    const val WAV = "wav"

    const val VIDEO = "video"

    const val MP4 = "mp4"

    const val AVI = "avi"

    const val DIR = "dir"

    const val PDF = "pdf"

    const val APK = "apk"

    const val PB = "pb"

    const val JAR = "jar"

    // 文件夹类型常量
    const val FOLDER = "folder"
}
