/*
 * Builds the more menu with rotate, quote, audio comment, micro-lesson and micro-video entries,
 * each reporting its tapped view and a TYPE_ code to the Listener. The video entry's layout is
 * hidden when the org setting for homework video is off. show places the menu beside the anchor on
 * a pad and near the window bottom on a phone, where the anchor flag picks the vertical gap.
 */
package cn.briretix.yxt.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.button.NavButton
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.system.DeviceUtil

class MorePopupWindow(val context: Context) : PopupWindow(context) {

    companion object {
        const val TYPE_ROTATE = 1   //旋转
        const val TYPE_QUOTE = 2    // 引用
        const val TYPE_MIC_AUDIO = 3 // 点评-录音
        const val TYPE_MIC_CLASS = 4//微课
        const val TYPE_MID_VIDEO = 5// 微视频
    }

    interface Listener {
        fun onClick(view: View, type: Int)
    }

    private var mListener: Listener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_zypigai_more, null)
        setContentView(contentView)

        contentView.findViewById<View>(R.id.rotate_bt).setOnClickListener {
            mListener?.onClick(it, TYPE_ROTATE)
        }
        contentView.findViewById<View>(R.id.quote_bt).setOnClickListener {
            mListener?.onClick(it, TYPE_QUOTE)
        }

        contentView.findViewById<View>(R.id.pigai_mic_icon)

        contentView.findViewById<NavButton>(R.id.pigai_mic).setOnClickListener {
            mListener?.onClick(it, TYPE_MIC_AUDIO)
        }
        contentView.findViewById<View>(R.id.luke_mic).setOnClickListener {
            mListener?.onClick(it, TYPE_MIC_CLASS)
        }

        //视频作业相关功能
        if (!OrgSettingUtil.getInstance().getEnableZyVideo()) {
            contentView.findViewById<View>(R.id.video_layout).visibility = View.GONE
        }
        contentView.findViewById<View>(R.id.video_mic).setOnClickListener {
            mListener?.onClick(it, TYPE_MID_VIDEO)
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, so a tap outside closes the menu; entry taps do not
        // dismiss it, which leaves closing to the listener.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwindow_zypigai_more_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    fun show(view: View, anchor: Boolean) {
        var location = IntArray(2)
        //获取在当前窗体内的绝对坐标
        view.getLocationInWindow(location)
        if (DeviceUtil.isPad()) {
            // On a pad it drops down 64dp to the right with a y offset of minus the anchor height,
            // which aligns its top with the anchor's top.
            showAsDropDown(view, ViewUtil.dp2px(context, 64f), -view.height)
        } else {
            // On a phone, y is measured up from the window bottom: the anchor height plus 55dp
            // when anchor is true and plus 1dp otherwise, so a 100px anchor at density 2 gives
            // 210px or 102px.
            if (anchor) {
                showAtLocation(view, Gravity.START or Gravity.BOTTOM, location[0], view.height + ViewUtil.dp2px(context, 55f))
            } else {
                showAtLocation(view, Gravity.START or Gravity.BOTTOM, location[0], view.height + ViewUtil.dp2px(context, 1f))
            }
        }

    }


}
