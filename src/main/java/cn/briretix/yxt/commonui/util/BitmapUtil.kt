package cn.briretix.yxt.commonui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtil {
    private val TAG = "BitmapUtil"

    /**
     * Decodes the Base64 text to raw bytes, then decodes those bytes as an encoded image.
     */
    fun base64ToBitmap(base64Data: String?): Bitmap {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return  BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
