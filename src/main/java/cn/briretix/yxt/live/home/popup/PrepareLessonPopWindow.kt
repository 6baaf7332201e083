/*
 * Builds a tip bubble for prepared lessons, choosing a pad or phone layout and tinting its arrow
 * to match. The close button and any other dismissal go through the overridden dismiss, which
 * writes 0 under the "state_prepare_lesson_tip" user preference before the window closes. Views
 * are bound in initView before initListener uses them.
 */
package cn.briretix.yxt.live.home.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.VectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil

import com.lihang.ShadowLayout

/**
 * 备课课堂气泡
 */
class PrepareLessonPopWindow(context: Context) : PopupWindow(context) {

    private lateinit var mShadow: ShadowLayout
    private lateinit var mArrow: ImageView
    private lateinit var mClose: ImageView

    private val mContext = context

    init {
        val layout =
                if (DeviceUtil.isPad()) R.layout.layout_prepare_lesson_pad else R.layout.layout_prepare_lesson_phone
        // Inflated without a parent, so the layout's root params are not applied by the inflater.
        val contentView = LayoutInflater.from(context).inflate(layout, null)
        initView(contentView)
        initListener()
        setContentView(contentView)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = android.R.style.Animation_Dialog
        // A transparent background drawable lets the rounded shadow layout show through and lets
        // the outside-touch setting close the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    private fun initView(contentView: View) {
        mShadow = contentView.findViewById(R.id.shadow)
        mArrow = contentView.findViewById(R.id.arrow)
        mClose = contentView.findViewById(R.id.close)

        // The cast throws if the arrow image is not a VectorDrawable.
        val drawable = mArrow.drawable as VectorDrawable
        // Mutating first keeps the tint on this instance instead of changing other views sharing
        // the same drawable state.
        drawable.mutate()
        if (DeviceUtil.isPad()) {
            drawable.setTint(mContext.resources.getColor(R.color.color_407ffd, null))
        } else {
            drawable.setTint(mContext.resources.getColor(R.color.color_6cb1ff, null))
        }

    }

    private fun initListener() {
        mClose.setOnClickListener { dismiss() }
    }


    /**
     * Every close path, button or outside touch, records the tip state before the window goes
     * away.
     */
    override fun dismiss() {
        SpUtil.saveUserSpInt("state_prepare_lesson_tip", 0)
        super.dismiss()

    }
}
