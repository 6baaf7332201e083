/*
 * String tags for file kinds, all lowercase literals. They mix single extensions such as pdf or
 * mp4 with broader labels such as folder, dir, image, video, audio, word and excel. Several kinds
 * have more than one tag, for example jpg and jpeg, or ppt, pptm and pptx.
 */
package cn.briretix.yxt.util.file

object FileTypeConst {
    const val FOLDER = "folder"
    const val DIR = "dir"
    const val ZIP = "zip"
    const val RAR = "rar"
    /**
     * The leading underscore is needed because a Kotlin name cannot begin with a digit.
     */
    const val _7Z = "7z"
    const val PNG = "png"
    const val JPG = "jpg"
    const val JPEG = "jpeg"
    const val GIF = "gif"
    const val APK = "apk"
    const val JAR = "jar"
    const val DOC = "doc"
    const val WORD = "word"
    const val DOCX = "docx"
    const val AVI = "avi"
    const val MP4 = "mp4"
    const val TXT = "txt"
    const val PDF = "pdf"
    const val MP3 = "mp3"
    const val AUDIO = "audio"
    const val FLAC = "flac"
    const val AAC = "aac"
    const val WAV = "wav"
    const val PPT = "ppt"
    const val PPTM = "pptm"
    const val PPTX = "pptx"
    const val VIDEO = "video"
    const val IMAGE = "image"
    const val XLS = "xls"
    const val EXCEL = "excel"
    const val XLSX = "xlsx"
    const val CSV = "csv"
    const val PB = "pb"
    const val GZIP = "gzip"
}
