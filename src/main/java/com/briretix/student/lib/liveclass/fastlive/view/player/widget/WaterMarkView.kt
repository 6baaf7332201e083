/*
 * Paints the content string as repeated, tilted text rows across the view, each row shifted
 * further right, and can make the pattern drift. setDynamic starts or stops a MainScope coroutine
 * that nudges offsetX and invalidates; onDraw reads offsetX, content and the paint.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerScreenMode
import com.briretix.student.lib.liveclass.fastlive.view.player.interfaces.ViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.sin

class WaterMarkView
constructor(context: Context?) : View(context), ViewAction, CoroutineScope by MainScope() {
    private val textPaint = Paint()
    var content = ""
    var textSize = 24f
        set(value) {
            // The stored value is already in pixels, so reading textSize and setting it back
            // converts twice. The initial 24f reaches the paint unconverted.
            val v = ViewUnitConversionUtil.dp2px(context, value) * 0.9f
            textPaint.textSize = v
            field = v
        }

    private var alphaValue = 80
    private var offsetX = 0f
    private var dynamic = false
    private var timerJob: Job? = null

    init {
        textPaint.color = Color.DKGRAY
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.isAntiAlias = true
        textPaint.alpha = alphaValue
    }

    fun getAlphaValue(): Int {
        return alphaValue
    }

    // This overload changes only the text paint, not the view's own alpha, and does not
    // invalidate.
    fun setAlpha(value: Int) {
        textPaint.alpha = value
        alphaValue = value
    }

    // 每3秒将水印向右平移一点
    private suspend fun startTimer() {
        withContext(Dispatchers.Main) {
            while (isActive) {
                delay(3000)
                offsetX += 2.0f
                // Keeps offsetX within the width: with width 300, an offset of 300 becomes 0.
                // Before layout, width is 0 and the offset keeps growing.
                if (width > 0) offsetX %= width
                invalidate()
            }
        }
    }

    fun getDynamic() = dynamic

    fun setDynamic(value: Boolean) {
        dynamic = value
        // Cancelling any earlier job first keeps two timers from stacking.
        timerJob?.cancel()
        if (dynamic) timerJob = launch { startTimer() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the whole scope, so later setDynamic(true) calls launch nothing, even after
        // reattaching.
        cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rad = Math.PI / 9 // 倾斜角度20度
        // With text 100px wide, interval is about 68.4 and colInterval about 187.9 (sin 20° ≈
        // 0.342, cos 20° ≈ 0.940).
        val interval = textPaint.measureText(content) * sin(rad).toFloat() * 2 // 每行之间的垂直间隔
        val colInterval =
            textPaint.measureText(content) * cos(rad).toFloat() * 2 // 第二行相比较与第一行的水平偏移长度
        // 文字为空时间隔为0，无需绘制
        if (interval <= 0f) return

        // 计算偏移量，以每行的y坐标为键存入该行起始x坐标
        var nextStartOffsetX = offsetX
        val nextStartOffsetXMap: MutableMap<Float, Float> =
            mutableMapOf()
        var offsetY = interval / 2
        // Rows start half an interval down. A row's start subtracts width only once from the
        // running total, which itself keeps growing.
        while (offsetY < height) {
            if (nextStartOffsetX > width) {
                nextStartOffsetXMap[offsetY] = nextStartOffsetX - width
            } else {
                nextStartOffsetXMap[offsetY] = nextStartOffsetX
            }
            nextStartOffsetX += colInterval // 变换下一个的偏移值
            offsetY += interval
        }
        nextStartOffsetXMap.forEach { (key, value) ->
            canvas.save()
            canvas.translate(value, key)
            // Turns the text by the same 20° used for the spacing, so it rises to the right.
            canvas.rotate(-20f)
            canvas.drawText(content, 0f, 0f, textPaint)
            canvas.restore()
        }
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide(type: ViewAction.HideType?) {
        visibility = GONE
    }

    override fun reset() {
    }

    override fun setScreenModeStatus(status: PlayerScreenMode?) {
    }
}
