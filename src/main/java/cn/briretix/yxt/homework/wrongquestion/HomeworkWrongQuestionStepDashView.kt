/*
 * Draws one grey vertical dashed line through the horizontal centre of the view, across its full
 * height, to link steps. The stroke is 1 dp wide with 3 dp dashes and 3 dp gaps, all converted to
 * pixels once when the paint is built.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import cn.briretix.yxt.commonui.util.view.ViewUtil

/**
 * 步骤之间的竖向虚线连接视图。
 */
class HomeworkWrongQuestionStepDashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D8D8D8")
        style = Paint.Style.STROKE
        strokeWidth = ViewUtil.dp2px(context, 1f).toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(
                ViewUtil.dp2px(context, 3f).toFloat(),
                ViewUtil.dp2px(context, 3f).toFloat()
            ),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        // With no height, there is nothing to draw.
        if (height <= 0) {
            return
        }
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), dashPaint)
    }
}
