/*
 * Binds each CoursePackageBean into an item_teaching_material row. The row shows the title, a
 * progress bar with a percent label, a blurred cover background with a sharp preview, a task-count
 * tip, a corner label, a validity text and a more button. The corner label is chosen by
 * showNewLabel first, then showUpdateLabel. Both return false unless the application reports the
 * user as neither isTeacherOrAssistant nor isAssistant. The validity text is derived from
 * expireDay, and canOperate, set from outside, can hide the more button.
 */
package com.briretix.student.lib.course.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.course.model.CoursePackageBean
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.util.picture.ImageUtil

import jp.shts.android.library.TriangleLabelView
import jp.wasabeef.glide.transformations.BlurTransformation

class TeachingListAdapter(data: MutableList<CoursePackageBean>) :
        BaseQuickAdapter<CoursePackageBean, BaseViewHolder>(R.layout.item_teaching_material, data) {

    var mGroupId: Int = 0
    var mTipDrawable = mutableListOf<Int>()
    /**
     * When false, convert hides iv_more whatever the user's role.
     */
    var canOperate: Boolean = true

    /**
     * Fills the list in order, so index 0 is ic__tag and index n is ic__tag_n for n from 1 to 7.
     */
    init {
        mTipDrawable.add(R.drawable.ic__tag)
        mTipDrawable.add(R.drawable.ic__tag_1)
        mTipDrawable.add(R.drawable.ic__tag_2)
        mTipDrawable.add(R.drawable.ic__tag_3)
        mTipDrawable.add(R.drawable.ic__tag_4)
        mTipDrawable.add(R.drawable.ic__tag_5)
        mTipDrawable.add(R.drawable.ic__tag_6)
        mTipDrawable.add(R.drawable.ic__tag_7)
    }

    override fun convert(holder: BaseViewHolder, material: CoursePackageBean) {
        holder.getViewOrNull<TextView>(R.id.tv_title)?.text = material.title
        holder.getViewOrNull<ProgressBar>(R.id.progressBar)?.progress = material.progressRate
        holder.getViewOrNull<TextView>(R.id.tv_progress)?.text = getProgress(material.progressRate)
        // Selected only at exactly 100, so selected-state styling applies only to fully completed
        // packages.
        holder.getViewOrNull<TextView>(R.id.tv_progress)?.isSelected = (material.progressRate == 100)

        //设置图片
        val realImgUrl = ImageUtil.getRealImgUrl(material.cover)
        // The same URL is loaded twice: blurred with radius 8 and sampling 1 into cover_bg, and
        // unmodified with a placeholder into iv_preview.
        Glide.with(holder.itemView.context)
                .load(realImgUrl)
                .transform(BlurTransformation(8, 1))
                .into(holder.getView<ImageView>(R.id.cover_bg))
        Glide.with(holder.itemView.context)
                .load(realImgUrl)
                .placeholder(R.drawable.placeholder_material)
                .into(holder.getView<ImageView>(R.id.iv_preview))

        // Visibility and text both come from taskNum through CourseUtil, and the text is set even
        // when the view is hidden.
        holder.getViewOrNull<TextView>(R.id.tv_count_duration)?.visibility = if (CourseUtil.needShowCourseTaskNumTip(material.taskNum)) View.VISIBLE else View.GONE
        holder.getViewOrNull<TextView>(R.id.tv_count_duration)?.text = CourseUtil.getCourseTaskNumTip(context, material.taskNum)

        // 未学过显示“新”标签，学过之后有更新则显示“更新”标签
        val triangleLabel: TriangleLabelView = holder.getView(R.id.tl_label)
        // Rows are recycled, so the label container is reset to visible on every bind, and the
        // final branch hides it again when no label applies.
        holder.getView<RelativeLayout>(R.id.rl_label).visibility = View.VISIBLE
        // "New" wins over "update", because a never-learned package (lastLearnTime at or below
        // zero) cannot pass showUpdateLabel.
        if (showNewLabel(material)) {
            triangleLabel.setPrimaryText(context.getString(R.string.material_new))
        } else if (showUpdateLabel(material)) {
            triangleLabel.setPrimaryText(context.getString(R.string.general_update))
        } else {
            holder.getView<RelativeLayout>(R.id.rl_label).visibility = View.INVISIBLE
        }
        // 课程有效期
        val expireTimeValue = expireDay(material.expireTime) - 1
        // expireDay returns -1 outside the 30-day window, giving -2 here and a hidden view. For
        // example, 3.2 days left gives 4, so 3 days left is shown. An interval of exactly zero
        // gives 0, so -1, and the view is hidden.
        if (expireTimeValue >= 0) {
            holder.getView<TextView>(R.id.tv_validity).text = context.getString(R.string.material_duration_left, expireTimeValue)
            // Only a value of 0 reaches this branch (for example 0.5 days left gives 1 minus 1).
            // It replaces the day-count text with the expires-today text.
            if (expireTimeValue <= 0) {
                holder.getView<TextView>(R.id.tv_validity).text = context.getString(R.string.expire_material_today)
            }
            holder.getView<TextView>(R.id.tv_validity).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_validity).visibility = View.INVISIBLE
        }
        holder.getView<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
        holder.getView<ImageView>(R.id.iv_more).visibility = View.VISIBLE

        // && binds tighter than ||, so the button hides when the user is neither role, or whenever
        // canOperate is false.
        if (!MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant || !canOperate) {
            holder.getView<ImageView>(R.id.iv_more).visibility = View.GONE
        }
    }

    fun showNewLabel(material: CoursePackageBean): Boolean {
        return !MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant && material.lastLearnTime <= 0
    }

    fun showUpdateLabel(material: CoursePackageBean): Boolean {
        // The update label needs a prior learn time and an updateTime later than it.
        return !MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant && material.lastLearnTime > 0 && material.updateTime > material.lastLearnTime
    }

    fun getProgress(progress: Int): String {
        return "$progress%"
    }

    fun needUpdate(material: CoursePackageBean): Boolean {
        // True exactly when convert would show either corner label.
        return showNewLabel(material) || showUpdateLabel(material)
    }

    fun setGroupId(groupId: Int) {
        mGroupId = groupId
    }

    /**
     * 计算到期时间
     */
    fun expireDay(expireTime: Long): Int {
        // A negative expiry time returns -1, which convert treats as no validity to display.
        if (expireTime < 0) {
            return -1
        }
        val interval = expireTime - System.currentTimeMillis()
        // 86,400,000 fits in Int, and the 30L factor makes the month value a Long.
        val oneDayMillisecond = 1000 * 60 * 60 * 24//一天的毫秒数
        val monthMilliseconds = 30L * oneDayMillisecond // ”到期前一个月“即：一个月毫秒数
        // Only intervals from 0 to 30 days inclusive count, and partial days round up, so 1.5 days
        // gives 2.
        return if (interval in 0..monthMilliseconds) {
            Math.ceil((interval * 1.0f / oneDayMillisecond).toDouble())
                    .toInt()
        } else {
            -1
        }
    }

}
