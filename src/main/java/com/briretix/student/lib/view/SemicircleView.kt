/*
 * Draws a half-ellipse inside the view whose round side faces the edge named by the type attribute
 * (LEFT, RIGHT, TOP, Bottom) and whose flat side lies on the opposite edge. Two paints work in
 * layers. mBgPaint fills a path covering the corners outside a curve on the rounded side, then
 * mPaint fills a 180-degree arc over it. Both colors and the type are read once from
 * SemicircleView styled attributes, with colors defaulting to transparent and the type to LEFT.
 */
package com.briretix.student.lib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.briretix.student.lib.R

class SemicircleView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Fills the half-ellipse arc; its color comes from attribute index 1.
     */
    private val mPaint: Paint = Paint()
    /**
     * Fills the corner path; its color comes from attribute index 0.
     */
    private val mBgPaint: Paint = Paint()

    private var mType: Int? = 0
    companion object {
        const val LEFT = 0
        const val RIGHT = 1
        const val TOP = 2
        const val Bottom = 3
    }

    init {
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mBgPaint.isAntiAlias = true
        mBgPaint.style = Paint.Style.FILL

        val typeArr = context?.obtainStyledAttributes(attrs, R.styleable.SemicircleView)
        if (typeArr != null) {
            mPaint.color = typeArr.getColor(1,resources.getColor(R.color.transparent, null))
        }
        if (typeArr != null) {
            mBgPaint.color = typeArr.getColor(0,resources.getColor(R.color.transparent, null))
        }
        // With a null context mType becomes null, so no branch below matches, the path stays empty
        // and offset keeps 90.
        mType = typeArr?.getInt(2,0)
        typeArr?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        // Start angle of the arc, in degrees clockwise from the 3 o'clock position; each branch
        // picks it so the 180-degree sweep is the half of the oval that lies inside the view.
        var offset = 90F
        when (mType) {

            LEFT -> {
                path.moveTo(0F, 0F)
                path.lineTo(width.toFloat(), 0F)
                // With width 100 and height 200 the curve runs from (100,0) to (100,200) with
                // control (-100,100); at its midpoint x is 0.25·100 + 0.5·(-100) + 0.25·100 = 0,
                // so it touches the left edge at mid-height.
                path.quadTo(-width.toFloat(), height.toFloat() / 2, width.toFloat(), height.toFloat())
                path.lineTo(0F, height.toFloat())
                path.close()
                offset = 90F
            }
            RIGHT -> {
                path.moveTo(0F, 0F)
                path.quadTo(width.toFloat() * 2, height.toFloat() / 2, 0F, height.toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(width.toFloat(), 0F)
                path.close()
                offset = -90F
            }
            TOP -> {
                path.moveTo(0F, 0F)
                path.lineTo(0F, height.toFloat())
                path.quadTo(width.toFloat() / 2, -height.toFloat(), width.toFloat(), height.toFloat())
                path.lineTo(width.toFloat(), 0F)
                path.close()
                offset = 180F
            }
            Bottom -> {
                path.moveTo(0F, 0F)
                path.quadTo(width.toFloat() / 2, height.toFloat() * 2, width.toFloat(), 0F)
                path.lineTo(width.toFloat(),height.toFloat())
                path.lineTo(0F, height.toFloat())
                path.close()
                offset = 0F
            }
        }
        // The path is drawn first so the arc paints over it.
        canvas.drawPath(path, mBgPaint)
        // The arc's oval is twice the view's size along the axis of mType, placed so that the
        // half swept from offset fills the view.
        canvas.drawArc(if (mType == RIGHT) -width.toFloat() else 0F,
            if (mType == Bottom) -height.toFloat() else 0F,
            if (mType == TOP || mType == Bottom) width.toFloat() else width.toFloat() * 2,
            if (mType == TOP) height.toFloat() * 2 else height.toFloat(), offset,180F,true,mPaint)
    }
}
