/*
 * Feeds an ExpandableListView with teacher groups as parents and each group's teachers as
 * children, and marks which groups and teachers are selected. The caller passes in the group list
 * through setData and the selected sets through setSelectedTeachers and setSelectedTeacherGroups.
 * Each of these calls replaces the stored value and rebinds every row. A row is inflated only when
 * there is no view to recycle, and a view holder kept in the view's tag fills it on every bind. A
 * tap never edits the sets here: it reports the flipped state through a callback, and the drawn
 * state changes only once the caller pushes new sets back.
 */
package com.briretix.student.lib.liveclass.teacherpick

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.view.CircleImage

import com.bumptech.glide.Glide
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.TeacherGroupUtil
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.util.picture.ImageUtil

/**
 * inPhone picks the phone layouts and arrow icons. There, selection is shown through an
 * ImageView's selected state rather than through a CheckBox.
 */
class TeacherGroupListAdapter(var context: Context?, val inPhone: Boolean = false) :
    BaseExpandableListAdapter() {

    /**
     * Null until setData is called. While it is null, every count is 0 and getGroup returns null.
     */
    private var teacherGroups: List<TeacherGroup>? = null
    /**
     * Membership is tested with contains, so it depends on TeacherGroup equality.
     * setSelectedTeacherGroups swaps the whole set rather than editing it.
     */
    private var selectedTeacherGroups: Set<TeacherGroup> = linkedSetOf()
    private var selectedTeachers: Set<TeacherInfo> = linkedSetOf()

    /**
     * Called with the group and the state it should switch to, which is the opposite of its
     * current membership in selectedTeacherGroups.
     */
    var onTeacherGroupSelected: ((TeacherGroup, Boolean) -> Unit)? = null
    var onTeacherSelect: ((TeacherInfo, Boolean) -> Unit)? = null

    override fun getGroupCount(): Int {
        return teacherGroups?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return getGroup(groupPosition)?.teachers?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): TeacherGroup? {
        return teacherGroups?.get(groupPosition)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): TeacherInfo? {
        return getGroup(groupPosition)?.teachers?.get(childPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Uses the group's hashCode and falls back to the position only when the group is null.
        return getGroup(groupPosition)?.hashCode()?.toLong() ?: groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Group ids come from the group's hashCode, so an equal group keeps its id when the order
     * changes. Child ids are the plain positions within a group.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A fresh view gets a new holder stored in its tag. A recycled view reuses the holder from
        // its tag, cast to this row's holder type.
        val (view, viewHolder) = if (convertView == null) {
            val view = if (inPhone)
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.list_item_teacher_group_phone, parent, false)
            else LayoutInflater.from(parent?.context)
                .inflate(R.layout.list_item_teacher_group, parent, false)
            val viewHolder = TeacherGroupViewHolder(view)
            view.tag = viewHolder
            view to viewHolder
        } else {
            convertView to convertView.tag as TeacherGroupViewHolder?
        }
        // getGroup may return null, and in that case bind updates only the expand arrow.
        viewHolder?.bind(getGroup(groupPosition), isExpanded)
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val (view, viewHolder) = if (convertView == null) {
            val view = if (inPhone)
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.list_item_teacher_phone_child, parent, false)
            else
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.list_item_teacher, parent, false)
            val viewHolder = TeacherViewHolder(view)
            view.tag = viewHolder
            view to viewHolder
        } else {
            convertView to convertView.tag as TeacherViewHolder?
        }
        // bind returns at once for a null child, so the row keeps whatever it showed before.
        viewHolder?.bind(getChild(groupPosition, childPosition))
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    /**
     * Null is accepted and empties the list. The list is kept by reference, not copied.
     */
    fun setData(teacherGroupList: List<TeacherGroup>?) {
        teacherGroups = teacherGroupList
        notifyDataSetChanged()
    }

    inner class TeacherGroupViewHolder(val view: View) {
        val ivExpand: ImageView = view.findViewById(R.id.ivExpand)
        val tvGroupName: TextView = view.findViewById(R.id.tvGroupName)
        val cbSelect: CheckBox? = view.findViewById(R.id.cbSelect)

        val ivSelect: ImageView? = view.findViewById(R.id.ivSelectPhone)

        fun bind(teacherGroup: TeacherGroup?, isExpanded: Boolean) {
            // The arrow is set before the null check, so even a row with no group shows the
            // current expand state.
            if (!isExpanded) {
                ivExpand.setImageResource(if (inPhone) R.drawable.arrow_down_666666 else R.drawable.ic_you)
            } else {
                ivExpand.setImageResource(if (inPhone) R.drawable.arrow_up_666666 else R.drawable.ic_xia)
            }
            if (teacherGroup == null) {
                return
            }
            // The group name is left as it was when the adapter holds no context.
            context?.let {
                tvGroupName.text = TeacherGroupUtil.getSpannableName(
                    it, teacherGroup, it.getColor(
                        R.color.textColor
                    )
                )
            }
            cbSelect?.let { box ->
                val selected = isGroupSelected(teacherGroup)
                box.isChecked = selected
                // The listener checks the set again at click time instead of using the value
                // captured at bind, because the set may have been replaced since then.
                box.setOnClickListener {
                    val selected = isGroupSelected(teacherGroup)
                    onTeacherGroupSelected?.invoke(teacherGroup, !selected)
                }
            }

            // Phone layout: the ImageView's selected state takes the place of the checkbox, and a
            // click reports the same flipped state.
            ivSelect?.let {
                it.isSelected = isGroupSelected(teacherGroup)
                it.setOnClickListener {
                    val selected = isGroupSelected(teacherGroup)
                    onTeacherGroupSelected?.invoke(teacherGroup, !selected)
                }
            }
            // The service icon appears only in phone mode. The other branch clears the end
            // drawable, because a recycled view may still carry the icon from an earlier group.
            if (inPhone && teacherGroup.isServiceGroup) {
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(view.context, R.drawable.ic_service),
                    null
                )
            } else {
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }

    }

    private fun isGroupSelected(teacherGroup: TeacherGroup) =
        selectedTeacherGroups.contains(teacherGroup)


    inner class TeacherViewHolder(val view: View) {
        val tvAvatar: TextView = view.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = view.findViewById(R.id.ivAvatar)
        val tvTeacherName: TextView = view.findViewById(R.id.tvTeacherName)
        val ivSelect: CheckBox? = view.findViewById(R.id.ivSelect)

        val ivSelectPhone: ImageView? = view.findViewById(R.id.ivSelectPhone)

        val ivService: ImageView? = view.findViewById(R.id.iv_service)
        val labelAssistant: TextView = view.findViewById(R.id.label_assistant)

        fun bind(teacher: TeacherInfo?) {
            if (teacher == null) {
                return
            }
            tvTeacherName.text = teacher.name
            // When there is a URL, the picture is loaded by Glide from the address that
            // ImageUtil.getRealImgUrl returns. Otherwise a text avatar is shown in its place.
            if (teacher.avatarUrl != null) {
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                ImageUtil.getRealImgUrl(teacher.avatarUrl).let {
                    Glide.with(ivAvatar).load(it).into(ivAvatar)
                }
            } else {
                tvAvatar.visibility = View.VISIBLE
                // Keeps the last three characters. For example, a five-character name shows its
                // characters 3 to 5, and a name of three characters or fewer appears whole.
                tvAvatar.text =
                    if (teacher.name.length > 3) teacher.name.substring(teacher.name.length - 3) else teacher.name
                ivAvatar.visibility = View.GONE
            }
            ivSelect?.let {
                val selected = isTeacherSelected(teacher)
                it.isChecked = selected
                it.setOnClickListener {
                    val selected = isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, !selected)
                }
            }
            ivSelectPhone?.let {
                it.isSelected = isTeacherSelected(teacher)
                it.setOnClickListener {
                    val selected = isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, !selected)
                }
            }
            // Tapping anywhere on the row also toggles the teacher, with the same flipped state
            // that the selectors report.
            view.setOnClickListener {
                val selected = isTeacherSelected(teacher)
                onTeacherSelect?.invoke(teacher, !selected)
            }

            ivService?.apply {
                // Only a serviceFlag of exactly 1 shows the service icon.
                visibility = if (teacher.serviceFlag == 1) View.VISIBLE else View.GONE
            }

            val borderColor = labelAssistant.context.resources.getColor(R.color.color_ffe6b1,null)
            val textColor = labelAssistant.context.resources.getColor(R.color.color_fffbe6,null)
            // The cast throws if the label's background is not a GradientDrawable. mutate gives
            // this label its own drawable state, so the fill and the 0.5 dp stroke do not change
            // other views built from the same resource.
            labelAssistant.background.let { angel ->
                angel as GradientDrawable
                angel.mutate()
                angel.setColor(textColor)
                angel.setStroke(ViewUnitConversionUtil.dp2px(
                    labelAssistant.context,
                    0.5f
                ), borderColor)
            }

            // The assistant label shows only for a role id beginning with "302_".
            val isExistRoleId = teacher.roleId.isNotEmpty() && teacher.roleId.startsWith("302_")

            // The name's maximum width is the screen width minus a fixed margin: dp_172 when the
            // label takes room, dp_140 otherwise. For example, on a 1080 px screen where dp_172 is
            // 516 px, the name may use 564 px.
            if (isExistRoleId) {
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(MainApplication.getApplication().applicationContext)-MainApplication.getApplication().applicationContext.resources.getDimensionPixelOffset(R.dimen.dp_172)
            } else {
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(MainApplication.getApplication().applicationContext)-MainApplication.getApplication().applicationContext.resources.getDimensionPixelOffset(R.dimen.dp_140)
            }

            labelAssistant.visibility = if (isExistRoleId) View.VISIBLE else View.GONE

        }


    }


    private fun isTeacherSelected(teacher: TeacherInfo) = selectedTeachers.contains(teacher)

    /**
     * A null set is ignored and the earlier selection stays. A non-null set is stored by reference
     * and every row rebinds.
     */
    fun setSelectedTeachers(teachers: Set<TeacherInfo>?) {
        if (teachers == null) {
            return
        }
        selectedTeachers = teachers
        notifyDataSetChanged()
    }

    /**
     * Works the same way as setSelectedTeachers, but for the group selection read by the group
     * rows.
     */
    fun setSelectedTeacherGroups(teachers: Set<TeacherGroup>?) {
        if (teachers == null) {
            return
        }
        selectedTeacherGroups = teachers
        notifyDataSetChanged()
    }

}
