/*
 * Writes a command string to an info.plist file inside the given directory. It creates the
 * directory through FileUtils when it is absent and replaces any existing file.
 */
package cn.briretix.yxt.base.util

import android.text.TextUtils
import cn.briretix.yxt.util.file.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object InfoPlistUtil {
    @JvmStatic
    fun writeCmds2(cmds: String, path: String) {
        if (TextUtils.isEmpty(path)) return
        val file = File(path + File.separator + "info.plist")
        val dir = file.parentFile
        if (dir != null && !dir.exists()) FileUtils.createFile(dir.absolutePath)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Kotlin's toByteArray encodes as UTF-8. I/O failures are printed and not rethrown, so
            // callers cannot tell whether the write succeeded.
            fos.write(cmds.toByteArray())
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try { fos?.close() } catch (e: IOException) { e.printStackTrace() }
        }
    }
}
