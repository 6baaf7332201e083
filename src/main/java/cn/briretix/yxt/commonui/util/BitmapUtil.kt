package cn.briretix.yxt.commonui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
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

    /**
     * A 200x200 avatar of the given background colour with the name's short form in white: the last two
     * characters of a Chinese name, else the first two upper-cased.
     */
    fun createTextImage(name: String?, color: Int): Bitmap {
        var text = name ?: ""
        val size = text.codePointCount(0, text.length)
        text = if (text.matches(Regex(".*[\\u4e00-\\u9fa5].*"))) {
            text.substring(text.offsetByCodePoints(0, maxOf(0, size - 2)))
        } else {
            text.substring(0, text.offsetByCodePoints(0, minOf(2, size))).uppercase()
        }
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        val paint = Paint().apply { setColor(Color.WHITE); textSize = 60f }
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        canvas.drawText(text, ((200 - rect.width()) / 2).toFloat(), ((200 - rect.height()) / 2 - rect.top).toFloat(), paint)
        return bitmap
    }
}
