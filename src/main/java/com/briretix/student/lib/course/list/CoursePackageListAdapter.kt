/*
 * Fills item_course_package rows for course packages in BaseQuickAdapter's convert. Each row shows
 * the title, an optional progress bar, the same cover URL as a blurred background and a plain
 * preview, a task count tip, a "new" or "update" corner label, a validity line for students, and a
 * more button. The caller sets mIsQuitCourse and canOperate, and convert reads them on every bind,
 * so a change shows only on rows bound after it.
 */
package com.briretix.student.lib.course.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.base.util.CourseUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.course.model.CoursePackageBean
import com.briretix.util.BriretixProp

import jp.shts.android.library.TriangleLabelView
import jp.wasabeef.glide.transformations.BlurTransformation

class CoursePackageListAdapter(data: MutableList<CoursePackageBean>) :
    BaseQuickAdapter<CoursePackageBean, BaseViewHolder>(
        R.layout.item_course_package,
        data
    ) {
    var mGroupId = 0
    /**
     * When true, convert hides the corner label view on every row.
     */
    var mIsQuitCourse = false

    lateinit var mTipDrawable: List<Int>

    /**
     * When false, the more button is hidden whatever the user's role.
     */
    var canOperate = true

    init {
        mTipDrawable = mutableListOf(
                R.drawable.ic__tag,
                R.drawable.ic__tag_1,
                R.drawable.ic__tag_2,
                R.drawable.ic__tag_3,
                R.drawable.ic__tag_4,
                R.drawable.ic__tag_5,
                R.drawable.ic__tag_6,
                R.drawable.ic__tag_7
        )
    }

    override fun convert(holder: BaseViewHolder, material: CoursePackageBean) {
        // getViewOrNull returns null when the layout has no such view, and the null checks then
        // skip that field.
        val title = holder.getViewOrNull<TextView>(R.id.tv_title)
        if (title != null) {
            title.text = material.title
        }
        val needShowProgress = CourseUtil.needShowCourseCoverProgress()
        val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progressBar)
        val progressTv = holder.getViewOrNull<TextView>(R.id.tv_progress)
        // Both branches set visibility because rows are reused, and a reused row would otherwise
        // keep the previous item's state.
        if (needShowProgress) {
            progressBar?.visibility = View.VISIBLE
            progressBar?.progress = material.progressRate
            progressTv?.visibility = View.VISIBLE
            progressTv?.text = getProgress(material.progressRate)
            // Only exactly 100 marks the text as selected, so 99 stays unselected.
            progressTv?.isSelected = material.progressRate == 100
        } else {
            progressBar?.visibility = View.GONE
            progressTv?.visibility = View.GONE
        }
        val coverUrl: String = StringUtil.getRealImgUrl(material.cover, BriretixProp.getOem_server())
        Glide.with(holder.itemView.context)
                .load(coverUrl)
                .transform(BlurTransformation(8, 1))
                .into(holder.getView<ImageView>(R.id.cover_bg))

        Glide.with(holder.itemView.context)
                .load(coverUrl)
                .placeholder(R.drawable.placeholder_material)
                .into(holder.getView<ImageView>(R.id.iv_preview))

        val tvCountDuration = holder.getViewOrNull<TextView>(R.id.tv_count_duration)
        // The text is set even when the tip is hidden.
        tvCountDuration?.visibility = if (CourseUtil.needShowCourseTaskNumTip(material.taskNum)) View.VISIBLE else View.GONE
        tvCountDuration?.text = CourseUtil.getCourseTaskNumTip(context, material.taskNum)

        val label = holder.getView<TriangleLabelView>(R.id.tl_label)
        // Reset to visible first, because a reused row may have been made invisible. INVISIBLE
        // below keeps the label's space in the layout.
        holder.getView<RelativeLayout>(R.id.rl_label).visibility = View.VISIBLE
        // "New" is checked before "update". The two can't both hold, because they need opposite
        // lastLearnTime conditions.
        if (showNewLabel(material)) {
            label.setPrimaryText(context.getString(R.string.material_new))
        } else if (showUpdateLabel(material)) {
            label.setPrimaryText(context.getString(R.string.general_update))
        } else {
            holder.getView<RelativeLayout>(R.id.rl_label).visibility = View.INVISIBLE
        }
        if (mIsQuitCourse) {
            label.visibility = View.GONE
        }

        // The day count decides the validity line. For example, 3 shows the days-left text with 3,
        // 0 shows the expires-today text, and a negative value hides the line. It is computed for
        // every role but used only for students.
        val diff = LiveClassTimeUtils.expireDay(material.expireTime)
        if (LoginRespUtil.isStudent()) {
            val tvValidity = holder.getView<TextView>(R.id.tv_validity)
            if (diff > 0) {
                tvValidity.text = context.getString(R.string.material_duration_left, diff)
                tvValidity.visibility = View.VISIBLE
            } else {
                if (diff == 0) {
                    tvValidity.text = context.getString(R.string.expire_material_today)
                    tvValidity.visibility = View.VISIBLE
                } else {
                    tvValidity.visibility = View.INVISIBLE
                }
            }
        }


        // The tag icon is hidden on every row, whatever the item.
        holder.getView<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
        holder.getView<ImageView>(R.id.iv_more).visibility = View.VISIBLE
        // && binds tighter than ||, so the button hides when the user is neither
        // teacher-or-assistant nor assistant, or when canOperate is false. For example, a teacher
        // with canOperate true sees it, and a student never does.
        if (!LoginRespUtil.isTeacherOrAssistant() && !LoginRespUtil.isAssistant() || !canOperate) {
            holder.getView<ImageView>(R.id.iv_more).visibility = View.GONE
        }
    }

    fun showNewLabel(material: CoursePackageBean): Boolean {
        // Only for users who are neither teacher-or-assistant nor assistant, and whose
        // lastLearnTime is zero or negative, meaning never opened.
        return !LoginRespUtil.isTeacherOrAssistant() && !LoginRespUtil.isAssistant() && material.lastLearnTime <= 0
    }

    fun showUpdateLabel(material: CoursePackageBean): Boolean {
        // True when the package was learned and updated later. For example, lastLearnTime 100 with
        // updateTime 150 gives true, and equal times give false.
        return !LoginRespUtil.isTeacherOrAssistant() && !LoginRespUtil.isAssistant() &&
                material.lastLearnTime > 0 && material.updateTime > material.lastLearnTime
    }

    fun getProgress(progress: Int): String {
        // No clamping, so 42 gives "42%" and an out-of-range value is shown as is.
        return "$progress%"
    }

    fun needUpdate(material: CoursePackageBean): Boolean {
        // True exactly when convert would show a "new" or "update" label for the item.
        return showNewLabel(material) || showUpdateLabel(material)
    }

    fun setGroupId(groupId: Int) {
        mGroupId = groupId
    }

    /**
     * Does the same as assigning mIsQuitCourse directly. It affects only rows bound afterwards.
     */
    fun setIsQuitCourse(isQuitCourse: Boolean) {
        mIsQuitCourse = isQuitCourse
    }
}
