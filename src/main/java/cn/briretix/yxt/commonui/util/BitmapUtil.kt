package cn.briretix.yxt.commonui.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Base64
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import net.evtatec.image.picturelib.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.view.View
import cn.briretix.yxt.util.logger.YXTLog

object BitmapUtil {
    private val TAG = "BitmapUtil"

    /**
     * Decodes the Base64 image and also writes it as a JPEG to path; null for empty data.
     */
    @JvmStatic
    fun getBitmapByBase64(base64Data: String?, path: String): Bitmap? {
        if (base64Data.isNullOrEmpty()) return null
        val bitmap = base64ToBitmap(base64Data)
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return bitmap
    }

    /**
     * A share thumbnail: the bitmap on a white background, or the default picture scaled to 150x150
     * when there is no bitmap.
     */
    @JvmStatic
    fun getBitmap(context: Context, bitmap: Bitmap?, defaultResId: Int): Bitmap {
        if (bitmap == null) {
            val cover = BitmapFactory.decodeResource(context.resources, defaultResId)
            return Bitmap.createScaledBitmap(cover, 150, 150, true)
        }
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    /**
     * True when at least 95% of a grid of sampled pixels are nearly black (each channel below 16).
     */
    @JvmStatic
    fun isNearlyBlackScreen(bitmap: Bitmap?): Boolean {
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return false
        val stepX = maxOf(1, bitmap.width / 32)
        val stepY = maxOf(1, bitmap.height / 32)
        var total = 0
        var black = 0
        for (y in 0 until bitmap.height step stepY) {
            for (x in 0 until bitmap.width step stepX) {
                val pixel = bitmap.getPixel(x, y)
                total++
                if (Color.red(pixel) < 16 && Color.green(pixel) < 16 && Color.blue(pixel) < 16) black++
            }
        }
        return black * 100 >= total * 95
    }

    /**
     * The student's default avatar: 60x60, the last two characters of a Chinese name (else the first
     * two, upper-cased) in white on color.
     */
    fun createStudentDefaultImage(studentName: String?, color: Int): Bitmap =
        createNameImage(studentName, color, 60, 18f, true)

    /**
     * A size x size square of color with the name's short form in white, centred: the last two characters
     * of a Chinese name, else the first two upper-cased.
     */
    private fun createNameImage(name: String?, color: Int, size: Int, textSize: Float, antiAlias: Boolean): Bitmap {
        var text = name ?: ""
        val count = text.codePointCount(0, text.length)
        text = if (text.matches(Regex(".*[\\u4e00-\\u9fa5].*"))) {
            text.substring(text.offsetByCodePoints(0, maxOf(0, count - 2)))
        } else {
            text.substring(0, text.offsetByCodePoints(0, minOf(2, count))).uppercase()
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        val paint = Paint().apply { setColor(Color.WHITE); this.textSize = textSize; isAntiAlias = antiAlias }
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        canvas.drawText(text, ((size - rect.width()) / 2).toFloat(), ((size - rect.height()) / 2 - rect.top).toFloat(), paint)
        return bitmap
    }

    /**
     * Downloads the image at url and saves it to the gallery; blocking, so callers run it off the
     * main thread. A failure shows a toast.
     */
    fun url2bitmap(url: String, activity: Activity) {
        try {
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            val fileName = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Date()) + ".jpg"
            if (bitmap != null) {
                Utils.saveToGallery(activity, bitmap, fileName)
            } else {
                activity.runOnUiThread { ToastUtil.showShort(activity, R.string.save_error) }
            }
        } catch (e: Exception) {
            activity.runOnUiThread { ToastUtil.showShort(activity, R.string.save_error) }
        }
    }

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
    fun createTextImage(name: String?, color: Int): Bitmap = createNameImage(name, color, 200, 60f, false)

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
