/*
 * Locates comment images and moves them between homework roots. commentDir gives `{root}/comment`,
 * and syncCommentDir copies that folder to another root. resolveCommentImagePath and remapPathRoot
 * rebuild plist references or old paths under a given root. Roots go through normalizeHomeworkRoot
 * first, so `/a/b/` and `/a/b` compare equal and joined paths get no double slash.
 */
package cn.briretix.yxt.homework.util

import cn.briretix.yxt.base.homework.FileProcess
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * 作业批语目录：`{homeworkRoot}/comment/`（与 plist 内相对路径 `comment/xxx` 一致）。
 * [syncCommentDir] 将旧批语文件复制到新目录。
 */
object HomeworkCommentDirSync {

    private const val TAG = "HomeworkCommentDirSync"

    @JvmStatic
    fun commentDir(homeworkRoot: String?): String {
        // Blank input yields an empty string, which listCommentImagePaths turns into a File that
        // is not a directory.
        if (homeworkRoot.isNullOrBlank()) return ""
        return homeworkRoot.trimEnd(File.separatorChar) + "/comment"
    }

    /**
     * @return 是否执行了复制（源存在且与目标根不同）
     */
    @JvmStatic
    fun syncCommentDir(fromHomeworkRoot: String?, toHomeworkRoot: String?): Boolean {
        if (fromHomeworkRoot.isNullOrBlank() || toHomeworkRoot.isNullOrBlank()) return false
        val from = normalizeHomeworkRoot(fromHomeworkRoot)
        val to = normalizeHomeworkRoot(toHomeworkRoot)
        if (from == to) return false
        val fromComment = File(commentDir(from))
        if (!fromComment.isDirectory) {
            YXTLog.i(TAG, "syncCommentDir skip, source missing: $fromComment")
            return false
        }
        val toComment = commentDir(to)
        FileUtils.createFile(toComment)
        FileProcess.copyDirectory(fromComment.absolutePath, toComment)
        YXTLog.i(TAG, "syncCommentDir $fromComment -> $toComment")
        return true
    }

    /**
     * 将 plist 中的批注图片引用解析为磁盘绝对路径。
     */
    @JvmStatic
    fun resolveCommentImagePath(reference: String?, homeworkRoot: String?): String {
        if (reference.isNullOrBlank()) return ""
        // Absolute references pass through untouched, and without a root, relative ones are
        // returned unchanged too.
        if (reference.startsWith("/")) return reference
        if (homeworkRoot.isNullOrBlank()) return reference
        val base = normalizeHomeworkRoot(homeworkRoot)
        // Examples with root `/r/`: `comment/a.png` gives `/r/comment/a.png`, `img/a.png` gives
        // `/r/img/a.png`, and a bare `a.png` also lands in `/r/comment/a.png`.
        return when {
            reference.startsWith("comment/") ->
                base + "/comment" + reference.substring("comment".length)
            reference.contains("/") ->
                base + "/" + reference.trimStart('/')
            else -> commentDir(base) + File.separator + reference
        }
    }

    /**
     * 将路径中的旧作业根 remap 为新根；若不在旧根下，则落到新根的 comment 目录。
     */
    @JvmStatic
    fun remapPathRoot(path: String?, fromHomeworkRoot: String?, toHomeworkRoot: String?): String {
        if (path.isNullOrBlank()) return ""
        if (fromHomeworkRoot.isNullOrBlank() || toHomeworkRoot.isNullOrBlank()) return path
        // Backslashes become forward slashes in both roots and in the path, so backslash-separated
        // paths still pass the prefix test below.
        val from = normalizeHomeworkRoot(fromHomeworkRoot).replace('\\', '/')
        val to = normalizeHomeworkRoot(toHomeworkRoot).replace('\\', '/')
        if (from == to) return path
        val norm = path.replace('\\', '/')
        // For example, `/old/hw/comment/a.png` moved from `/old/hw/` to `/new/hw` becomes
        // `/new/hw/comment/a.png`. A path outside the old root, such as `/tmp/x.png`, falls
        // through and becomes `/new/hw/comment/x.png`.
        if (norm.startsWith(from)) {
            return to + norm.substring(from.length)
        }
        val fileName = File(path).name
        if (fileName.isEmpty()) return path
        return commentDir(to) + File.separator + fileName
    }

    /**
     * 扫描指定作业根目录下的 comment 文件夹，返回所有图片文件的绝对路径列表。
     */
    @JvmStatic
    fun listCommentImagePaths(homeworkRoot: String?): List<String> {
        val commentDir = File(commentDir(homeworkRoot))
        if (!commentDir.isDirectory) return emptyList()
        // listFiles returns null on an I/O error, and that maps to an empty list. Results are
        // sorted by absolute path so their order is stable.
        return commentDir.listFiles { file ->
            file.isFile && FileUtils.isImageFile(file.name)
        }?.map { it.absolutePath }?.sorted() ?: emptyList()
    }

    private fun normalizeHomeworkRoot(root: String): String {
        return root.trimEnd(File.separatorChar).trimEnd('/')
    }
}
