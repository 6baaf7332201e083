/*
 * Subfolder names for local storage; most values start with a slash so they can be appended
 * directly to a parent path, while COMMENT_DIR_NAME holds the same name as COMMENT without the
 * slash.
 */
package cn.briretix.yxt.util.constant

/**
 * 本地文件夹名称（含 / 前缀的子目录名）。
 */
object LocalFolder {

    /** 批注目录名 */
    const val COMMENT_DIR_NAME: String = "comment"
    const val MINIBOOK: String = "/minibook"
    const val CONFIG: String = "/config"
    const val ZIP: String = "/zip"
    const val INSERTED_FILES: String = "/insertedfiles"
    const val COMMENT: String = "/comment"
    const val DRAFT: String = "/draft"
    const val VIDEO: String = "/video"
    /** 下载资料目录 */
    const val DOWNLOAD_FILE: String = "/下载资料"
    /** 备课目录 */
    const val PREPARE_LESSON: String = "/preparelesson"
    /** 评价文件夹 */
    const val RCMDS: String = "/rcmds"
    /** 作业目录 */
    const val HOMEWORK: String = "/homework"
}
