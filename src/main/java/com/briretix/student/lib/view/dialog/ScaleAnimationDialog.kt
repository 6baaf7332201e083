/*
 * Shows an icon in a fixed-size, transparent dialog; the icon grows from 20% to full size over two
 * seconds, and then the dialog closes itself. The constructor reads the size from a dimension
 * resource, applies it to the window, and builds the animation around the centre of that size.
 * show starts the animation on the icon and opens the dialog, and the animation's end listener
 * calls dismiss.
 */
package com.briretix.student.lib.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import com.briretix.student.lib.R

class ScaleAnimationDialog(context: Context) : Dialog(context) {
    /**
     * Width and height in pixels, both from R.dimen.dp_300; they set both the window size and the
     * animation pivot.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mIcon: ImageView? = null
    private var mScale = 0.2f
    private  var mScaleAnimation: ScaleAnimation? = null

    init {
        // initData must run first, since the window size in initView and the pivot in
        // setScaleAnimation both read mWidth and mHeight.
        initData()
        initView()
        setScaleAnimation()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_scale_animation, null)
        setContentView(view)
        mIcon = findViewById(R.id.icon)
        // 这里修改宽高
        val window = window
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }
        if (params != null) {
            params.width = mWidth
        }
        //这里是设置高度
        if (params != null) {
            params.height = mHeight
        }
        //设置显示位置
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //宽高等属性设置要在window.setAttributes(lp);之前
        window?.setAttributes(params)
        window?.setWindowAnimations(android.R.style.Animation_Dialog)
    }

    private fun initData() {
        mWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_300)
        mHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_300)

    }

    fun setIcon(resId: Int) {
        mIcon?.setBackgroundResource(resId)
    }

    private fun setScaleAnimation() {
        // The pivot is given in pixels from the icon's top-left corner. If the dimension resolves
        // to 600 px, the icon scales about (300, 300).
        val px = (mWidth / 2)
        val py = (mHeight / 2)
        mScaleAnimation = ScaleAnimation(mScale, 1.0f, mScale, 1.0f, px.toFloat(), py.toFloat())
        mScaleAnimation?.apply {
            duration = ANIMATION_DURATION
        }
        // Keeps the icon at full size once the two seconds end, instead of snapping back before
        // dismiss runs.
        mScaleAnimation?.fillAfter = true //动画执行完后是否停留在执行完的状态
        mScaleAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The dialog closes itself when the scale-up finishes, so callers need not dismiss
                // it.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    override fun show() {
        if (mIcon != null && mScaleAnimation != null) {
            mIcon?.startAnimation(mScaleAnimation)
        }
        super.show()
    }

    companion object {
        const val ANIMATION_DURATION = 2000L
    }
}
