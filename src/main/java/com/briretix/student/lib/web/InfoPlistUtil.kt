/*
 * Writes the given command text to a file named info.plist inside the directory given by path,
 * creating that directory first when it is missing. An empty path writes nothing, and write
 * failures are printed rather than thrown.
 */
package com.briretix.student.lib.web

import android.text.TextUtils
import cn.briretix.yxt.util.file.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 描述:info.plist工具类
 */
object InfoPlistUtil {

    /**
     * 生成info.plist 文件
     */
    @JvmStatic
    fun writeCmds2(cmds: String, path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        val infoFile = File(path + File.separator + "info.plist")

        val dirFile = infoFile.parentFile
        if (dirFile != null && !dirFile.exists()) {
            FileUtils.createFile(dirFile.absolutePath)
        }
        try {
            // This replaces any existing info.plist, writes the text as UTF-8, and use closes the
            // stream even if write throws.
            FileOutputStream(infoFile).use { it.write(cmds.toByteArray()) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
