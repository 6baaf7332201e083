/*
 * Shows a dismissible tip about lesson preparation status. It inflates a pad or phone layout based
 * on the application's isPad() check and tints the arrow in the matching color. The close button
 * and any code calling dismiss() go through the overridden dismiss, which stores 0 under
 * "state_prepare_lesson_tip" in user preferences before the window closes.
 */
package com.briretix.student.lib.liveclass.universal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.VectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import cn.briretix.yxt.util.SpUtil

import com.lihang.ShadowLayout
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

/**
 * 备课状态提示
 */
class PrepareLessonPopWindow(private val mContext: Context) : PopupWindow(mContext) {
    private lateinit var mShadow : ShadowLayout

    private lateinit var mArrow : ImageView

    private lateinit var mClose : ImageView

    init {
        val resId = if (MainApplication.getApplication().isPad()) {
             R.layout.layout_prepare_lesson_pad
        } else {
            R.layout.layout_prepare_lesson_phone
        }
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // window's height is therefore set explicitly below.
        val popView = LayoutInflater.from(mContext).inflate(resId, null)
        initView(popView)
        initListener()
        contentView = popView
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = android.R.style.Animation_Dialog
        // A background drawable must be present for outside touches to dismiss the window on older
        // platform versions. Making it transparent leaves only the layout's own shadow visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))// 背景透明
        isOutsideTouchable = true
    }

    private fun initView(popView: View) {
        mShadow = popView.findViewById(R.id.shadow)
        mArrow = popView.findViewById(R.id.arrow)
        mClose = popView.findViewById(R.id.close)

        // The cast throws ClassCastException if the arrow's drawable is not a VectorDrawable.
        // mutate() gives this view its own state, so the tint does not recolor other users of the
        // same drawable.
        val drawable = mArrow.drawable as VectorDrawable
        drawable.mutate()
        if (MainApplication.getApplication().isPad()) {
            drawable.setTint(mContext.resources.getColor(R.color.color_407ffd, null))
        } else {
            drawable.setTint(mContext.resources.getColor(R.color.color_6cb1ff, null))
        }
    }

    private fun initListener() {
        mClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Saving before super.dismiss() means the preference is written even if the dismiss itself
     * fails.
     */
    override fun dismiss() {
        SpUtil.saveUserSpInt("state_prepare_lesson_tip", 0)
        super.dismiss()
    }
}
