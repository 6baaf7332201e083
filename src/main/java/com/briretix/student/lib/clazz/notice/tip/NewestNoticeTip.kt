/*
 * Shows the title of the newest notice with an optional "new" marker, choosing a pad or phone
 * layout when it is constructed. After inflation the views are looked up once, and either
 * refreshNotice overload then fills them.
 */
package com.briretix.student.lib.clazz.notice.tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.msg.Notice

class NewestNoticeTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        // The pad check picks the layout, and only the phone variant gets the rounded background
        // and a 2dp elevation.
        val resId = if (MainApplication.getApplication().isPad)
            R.layout.class_notice_widget_newest_notice_tip_pad else R.layout.class_notice_widget_newest_notice_tip_phone
        LayoutInflater.from(context)
            .inflate(resId, this)
        if (!MainApplication.getApplication().isPad) {
            setBackgroundResource(R.drawable.bg_radius_8dp_ffffff)
            elevation = ViewUnitConversionUtil.dp2px(context, 2f).toFloat()
        }
        mNewTag = findViewById(R.id.class_notice_widget_newest_notice_tip_tag)
        mNoticeContent = findViewById(R.id.class_notice_widget_newest_notice_tip_content)
    }

    /**
     * These have no initializer, so the values set by init(context), which runs earlier during
     * construction, are not overwritten.
     */
    private lateinit var mNewTag: View
    private lateinit var mNoticeContent: TextView

    /**
     * Unlike the Notice overload, this leaves the tip's own visibility unchanged.
     */
    fun refreshNotice(title: String, isNew: Boolean) {
        mNoticeContent.text = title
        mNewTag.visibility = if (isNew) View.VISIBLE else View.GONE
    }

    /**
     * A null notice hides the whole tip. Otherwise the tip is shown, and the marker appears only
     * when status equals STATUS_UNREAD.
     */
    fun refreshNotice(notice: Notice?) {

        if (notice != null) {
            visibility = View.VISIBLE
            mNoticeContent.text = notice.title
            mNewTag.visibility = if (notice.status == Notice.STATUS_UNREAD) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }

}
