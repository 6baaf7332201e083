package cn.briretix.yxt.commonui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.View
import cn.briretix.yxt.util.logger.YXTLog
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    private val TAG = "BitmapUtil"

    /**
     * Decodes the Base64 text to raw bytes, then decodes those bytes as an encoded image.
     */
    fun base64ToBitmap(base64Data: String?): Bitmap {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return  BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Draws the laid-out view on white and writes it to filePath as JPEG; a failed write is only
     * logged.
     */
    fun viewSaveToImage(view: View, filePath: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        try {
            File(filePath).parentFile?.mkdirs()
            FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
        } catch (e: Exception) {
            YXTLog.e(TAG, "View to picture exception on viewSaveToImage. $e")
        } finally {
            bitmap.recycle()
        }
    }
}
