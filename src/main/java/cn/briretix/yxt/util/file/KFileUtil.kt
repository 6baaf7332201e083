package cn.briretix.yxt.util.file

import android.content.Context
import java.io.IOException

object KFileUtil {

    /** The asset's text, null when it cannot be read. */
    @JvmStatic
    fun loadJSONFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
