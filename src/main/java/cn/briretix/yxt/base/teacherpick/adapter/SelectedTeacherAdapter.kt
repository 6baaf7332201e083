/*
 * Shows a set of selected teachers as avatar items in a RecyclerView, ordered by
 * TeacherPickViewModel.teacherComparator. setTeachers copies and sorts the set on a background
 * coroutine. Back on Main, it publishes the sorted list and refreshes, but only if no newer call
 * has started since. getItemCount, getItem and onBindViewHolder all read that published list,
 * which stays null until the first sort is published. Each row shows either the loaded avatar
 * image or the tail of the teacher's name, plus a badge driven by serviceFlag.
 */
package cn.briretix.yxt.base.teacherpick.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.teacherpick.vm.TeacherPickViewModel
import cn.briretix.yxt.commonui.view.CircleImage
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.util.string.StringUtil
import com.bumptech.glide.Glide
import com.briretix.util.BriretixProp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedTeacherAdapter : RecyclerView.Adapter<SelectedTeacherAdapter.VH>() {

    private var selectedTeachers: List<TeacherInfo>? = null

    var onDelete: ((TeacherInfo) -> Unit)? = null

    /**
     * Each setTeachers call increments this, so a sort that finishes after a newer call sees a
     * different value and drops its result. Example: two calls take gen 1 then 2; if the first
     * sort ends last, 1 != 2 and the newer list stays.
     */
    private var generation = 0

    fun setTeachers(teachers: Set<TeacherInfo>) {
        // Sorting runs off the main thread. The list swap and notification hop back to Main,
        // where RecyclerView requires them.
        val gen = ++generation
        GlobalScope.launch(Dispatchers.Default) {
            // toMutableList builds a new list, so sorting never reorders the caller's set.
            val sorted = teachers.toMutableList()
                .apply { sortWith(TeacherPickViewModel.teacherComparator) }
            withContext(Dispatchers.Main) {
                if (gen == generation) {
                    selectedTeachers = sorted
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_selected_teacher_phone, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        this.getItem(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return selectedTeachers?.size ?: 0
    }

    fun getItem(position: Int): TeacherInfo? {
        // Returns null only before the first list is published; a position outside the list still
        // makes get throw.
        return selectedTeachers?.get(position)
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAvatar: TextView = itemView.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = itemView.findViewById(R.id.ivAvatar)
        private val ivService: ImageView = itemView.findViewById(R.id.iv_service)

        fun bind(teacher: TeacherInfo) {
            // 显示选中的用户头像
            if (!TextUtils.isEmpty(teacher.avatarUrl)) {
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                val imgUrl =
                    StringUtil.getRealImgUrl(teacher.avatarUrl, BriretixProp.getOem_server())
                Glide.with(ivAvatar).load(imgUrl).into(ivAvatar)
            } else {
                tvAvatar.visibility = View.VISIBLE
                // Names longer than three characters keep only their last three: "abcdef" (length
                // 6) gives substring(3) = "def".
                tvAvatar.text =
                    if (teacher.name.length > 3) teacher.name.substring(teacher.name.length - 3) else teacher.name
                ivAvatar.visibility = View.GONE
            }
            // Both states are set explicitly because a recycled holder keeps the previous row's
            // visibility.
            ivService.visibility = if (teacher.serviceFlag == 1) View.VISIBLE else View.GONE
        }
    }
}
