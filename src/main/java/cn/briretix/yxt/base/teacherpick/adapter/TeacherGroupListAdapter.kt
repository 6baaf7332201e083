/*
 * Shows teacher groups as expandable rows with their teachers as child rows, each with a selection
 * control, in a phone or a regular layout chosen by inPhone. Groups come in through setData and
 * the current selection through setSelectedTeachers, which rebuilds an id set that every bind
 * reads. Tapping a control does not change that set: it reports the wanted new state through
 * onTeacherSelect or onTeacherGroupSelected. The caller must then push the new selection back with
 * setSelectedTeachers before the check marks change. A group's check state is derived from how
 * many of its teachers are selected.
 */
package cn.briretix.yxt.base.teacherpick.adapter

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

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.util.TeacherGroupUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.CircleImage
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.briretix.util.BriretixProp

class TeacherGroupListAdapter(var context: Context?, val inPhone:Boolean=false): BaseExpandableListAdapter() {

    private var teacherGroups:List<TeacherGroup>? =null
    private var selectedTeacherGroups:Set<TeacherGroup> = mutableSetOf()
    private var selectedTeachers:Set<TeacherInfo> = mutableSetOf()
    /**
     * Derived from selectedTeachers so that membership is decided by teacher id: two TeacherInfo
     * objects with the same id count as one selected teacher.
     */
    private var selectedTeacherIds:Set<Int> = mutableSetOf()
    override fun getGroupCount(): Int= teacherGroups?.size?:0

    /**
     * A null group or a group with null teachers has zero children.
     */
    override fun getChildrenCount(groupPosition: Int): Int= getGroup(groupPosition)?.teachers?.size?:0

    override fun getGroup(groupPosition: Int): TeacherGroup?= teacherGroups?.get(groupPosition)

    override fun getChild(groupPosition: Int, childPosition: Int): TeacherInfo? = getGroup(groupPosition)?.teachers?.get(childPosition)

    /**
     * Uses the group's hashCode, or the position when the group is null; since hasStableIds
     * returns true, the list expects the same group to keep the same id across refreshes.
     */
    override fun getGroupId(groupPosition: Int): Long=getGroup(groupPosition)?.hashCode()?.toLong()?:groupPosition.toLong()

    /**
     * Only the child position, so a child id is unique only within its group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long=childPosition.toLong()

    override fun hasStableIds(): Boolean=true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        var holder: TeacherGroupViewHolder? = null
        // The layout depends on inPhone at inflation time, and the holder is kept in the view tag
        // so that recycled views reuse it instead of looking up the children again.
        if(convertView == null){
            if(inPhone){
                convertView = LayoutInflater.from(parent?.context).inflate(R.layout.list_item_teacher_group_phone,parent,false)
            }else{
                convertView = LayoutInflater.from(parent?.context).inflate(R.layout.list_item_teacher_group,parent,false)
            }

            holder = TeacherGroupViewHolder(convertView)
            convertView.setTag(holder)
        }else{
            holder = convertView?.tag as TeacherGroupViewHolder?
        }
        holder?.bind(getGroup(groupPosition),isExpanded)
        return convertView
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        var holder: TeacherViewHolder? = null
        if(convertView == null){
            if(inPhone){
                convertView = LayoutInflater.from(parent?.context).inflate(R.layout.list_item_teacher_phone_child,parent,false)
            }else{
                convertView = LayoutInflater.from(parent?.context).inflate(R.layout.list_item_teacher,parent,false)
            }
            holder = TeacherViewHolder(convertView)
            convertView.setTag(holder)
        }else{
            holder = convertView?.tag as TeacherViewHolder?
        }
        holder?.bind(getChild(groupPosition,childPosition))

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean=true

    fun setData(teacherGroupList:List<TeacherGroup>?){
        this.teacherGroups = teacherGroupList
        notifyDataSetChanged()
    }

    /**
     * A null or empty teacher list never counts as selected, so an empty group never shows as
     * checked; with 3 teachers and all 3 ids selected the result is true.
     */
    private fun isGroupFullySelected(group: TeacherGroup): Boolean {
        val teachers = group.teachers ?: return false
        if (teachers.isEmpty()) return false
        return teachers.all { selectedTeacherIds.contains(it.id) }
    }

    /**
     * True only when some but not all teachers are selected: with 3 teachers, 1 or 2 selected
     * gives true, while 0 or 3 gives false.
     */
    private fun isGroupPartiallySelected(group: TeacherGroup): Boolean {
        val teachers = group.teachers ?: return false
        if (teachers.isEmpty()) return false
        val selectedCount = teachers.count { selectedTeacherIds.contains(it.id) }
        return selectedCount > 0 && selectedCount < teachers.size
    }

    private fun isTeacherSelected(teacher: TeacherInfo): Boolean {
        return selectedTeacherIds.contains(teacher.id)
    }

    /**
     * A null argument is ignored and keeps the previous selection; otherwise the id set is rebuilt
     * and all rows are bound again.
     */
    fun setSelectedTeachers(teachers: Set<TeacherInfo>?){
        if(teachers!=null){
            selectedTeachers = teachers
            selectedTeacherIds = teachers.mapTo(LinkedHashSet()) { it.id }
            notifyDataSetChanged()
        }
    }
    /**
     * As with teachers, null is ignored.
     */
    fun setSelectedTeacherGroups(selectedTeacherGroups:Set<TeacherGroup>?){
        if(selectedTeacherGroups != null){
            this.selectedTeacherGroups = selectedTeacherGroups
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the teacher and the state the user asked for, the opposite of its current
     * selection.
     */
    var onTeacherSelect:((teacher: TeacherInfo,select: Boolean)->Unit)?=null

    var onTeacherGroupSelected:((group:TeacherGroup,select:Boolean)->Unit)? = null

    inner class TeacherGroupViewHolder(val view: View){
        val ivExpand: ImageView = view.findViewById(R.id.ivExpand)
        val tvGroupName: TextView = view.findViewById(R.id.tvGroupName)
        val cbSelect: CheckBox? = view.findViewById(R.id.cbSelect)
        val ivSelect: ImageView? = view.findViewById(R.id.ivSelectPhone)
        /**
         * Replaces the checkbox's default look with a selector that has a half-selected variant
         * and enlarges it by 1.5 in both directions.
         */
        init {
            cbSelect?.setBackgroundResource(0)
            cbSelect?.setButtonDrawable(AppCompatResources.getDrawable(cbSelect.context,cn.briretix.yxt.commonui.R.drawable.commonui_radiobutton_style2_selector_with_half))
            cbSelect?.setPadding(0, 0, 0, 0)
            cbSelect?.scaleX = 1.5f
            cbSelect?.scaleY = 1.5f
        }

        /**
         * The arrow is set before the null check, so even a null group gets the correct expand
         * icon.
         */
        fun bind(group: TeacherGroup?,isExpanded:Boolean){
            if(!isExpanded){
                ivExpand.setImageResource(if (inPhone) R.drawable.arrow_down_666666 else R.drawable.ic_you)
            }else{
                ivExpand.setImageResource(if (inPhone) R.drawable.arrow_up_666666 else R.drawable.ic_xia)
            }
            if(group==null) return
            // When the adapter's context is null, the name is not set and a recycled view keeps
            // its old text.
            context?.let {
                tvGroupName.text = TeacherGroupUtil.getSpannableName(it,group,it.getColor(R.color.textColor))
            }

            val isAllSelect = isGroupFullySelected(group)
            val isHalfSelect = isGroupPartiallySelected(group)
            // isChecked shows the full state and isActivated the partial state.
            cbSelect?.run {
                isChecked = isAllSelect
                isActivated = isHalfSelect
                // The listener captures isAllSelect from bind time: a fully selected group asks
                // for deselection, while a partial or empty selection asks to select the group;
                // rebinding after a data change refreshes the captured value.
                setOnClickListener {
                    onTeacherGroupSelected?.invoke(group,!isAllSelect)
                }
            }

            ivSelect?.run {
                // Full and none use the same image resource and differ only in isSelected; the
                // partial state uses the half-selected image.
                if (isAllSelect){
                    isSelected = true
                    setImageResource(R.drawable.build_teacherclass_state_selected)
                }else{
                    if (isHalfSelect){
                        isSelected = false
                        setImageResource(cn.briretix.yxt.commonui.R.drawable.commonui_radiobutton_style2_half_selected)
                    }else{
                        isSelected = false
                        setImageResource(R.drawable.build_teacherclass_state_selected)
                    }
                }
                setOnClickListener {
                    onTeacherGroupSelected?.invoke(group,!isAllSelect)
                }
            }
            // The service icon appears only in the phone layout; otherwise the drawables are
            // cleared so a recycled view does not keep an old icon.
            if (inPhone && group.isServiceGroup){
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(view.context, R.drawable.ic_service), null)
            }else{
                tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null)

            }
        }
    }

    inner class TeacherViewHolder(val view: View){
        val tvAvatar: TextView = view.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = view.findViewById(R.id.ivAvatar)
        val tvTeacherName: TextView = view.findViewById(R.id.tvTeacherName)
        val ivSelect: CheckBox? = view.findViewById(R.id.ivSelect)
        val ivSelectPhone: ImageView? = view.findViewById(R.id.ivSelectPhone)
        val ivService: ImageView? = view.findViewById(R.id.iv_service)
        val labelAssistant: TextView = view.findViewById(R.id.label_assistant)

        fun bind(teacher: TeacherInfo?){
            // A null teacher returns early and leaves the view's previous contents.
            if(teacher==null) return
            tvTeacherName.text = teacher.name
            if(teacher.avatarUrl!=null){
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE

                val realImgUrl = StringUtil.getRealImgUrl(teacher.avatarUrl, BriretixProp.getOem_server())
                Glide.with(ivAvatar).load(realImgUrl).into(ivAvatar)
            }else{
                tvAvatar.visibility = View.VISIBLE

                // Without an avatar URL, the text avatar shows the last three characters of the
                // name: a five-character name shows its last three, and a name of three or fewer
                // is shown whole.
                tvAvatar.text = if (teacher.name.length>3) teacher.name.substring(teacher.name.length-3) else teacher.name
                ivAvatar.visibility = View.GONE
            }
            ivSelect?.run {
                isChecked = isTeacherSelected(teacher)
                isActivated = false
                // Unlike the group row, the selection is read again at click time rather than
                // taken from bind time.
                setOnClickListener {
                    val select = isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, !select)

                }
            }
            ivSelectPhone?.run {
                isSelected = isTeacherSelected(teacher)
                setOnClickListener {
                    val select = isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, !select)
                }
            }
            // Tapping anywhere on the row toggles the same way as the check controls.
            view.setOnClickListener {
                val select = isTeacherSelected(teacher)
                onTeacherSelect?.invoke(teacher,!select)
            }
            // Only a serviceFlag of exactly 1 shows the service icon.
            ivService?.visibility =  if (teacher.serviceFlag == 1) View.VISIBLE else View.GONE
            val widthColor = labelAssistant.context.resources.getColor(R.color.color_ffe6b1,null)
            val backgroundColor = labelAssistant.context.resources.getColor(R.color.color_fffbe6,null)
            // The label's background must be a GradientDrawable or this cast throws; mutate keeps
            // the colour and stroke changes from reaching other views that share the same drawable
            // state.
            val drawable = labelAssistant.background as GradientDrawable
            drawable.mutate()
            drawable.setColor(backgroundColor)
            drawable.setStroke(ViewUtil.dp2px(labelAssistant.context, 0.5f), widthColor)
            // role ids starting with "302_" get the assistant label and a narrower name
            var hasRole = teacher.roleId.isNotEmpty()
            // An empty roleId never shows the label.
            var visitorFlag = hasRole && teacher.roleId.startsWith("302_")
            if (visitorFlag){
                // The name width is the screen width minus a larger inset (dp_172) when the label
                // is shown and a smaller one (dp_140) otherwise. For example, on a 1080px screen
                // where the inset resolves to 500px, the name may be 580px wide. When the context
                // is null, nothing is subtracted.
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(context) - (context?.let {
                    context?.resources?.getDimensionPixelOffset(R.dimen.dp_172)
                }?:0)
            }else{
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(context) - (context?.let {
                    context?.resources?.getDimensionPixelOffset(R.dimen.dp_140)
                }?:0)
            }
            labelAssistant.visibility = if(visitorFlag) View.VISIBLE else View.GONE

        }
    }
}
