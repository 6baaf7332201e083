/*
 * Shows the selected teachers as a row of avatars. setTeachers copies the given set and sorts it
 * with the view model's teacher comparator on a background coroutine, then swaps the result in on
 * the main thread. A generation counter discards results that a newer call has superseded. Until
 * the first result arrives, the list is null and the count is zero.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.view.CircleImage
import com.bumptech.glide.Glide
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.liveclass.teacherpick.TeacherPickViewModel
import com.briretix.student.lib.util.picture.ImageUtil
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedTeacherAdapter : RecyclerView.Adapter<SelectedTeacherAdapter.VH>() {
    var onDelete: ((TeacherInfo) -> Unit)? = null
    private var selectedTeachers: List<TeacherInfo>? = null
    private var generation = 0
    fun setTeachers(teachers: Set<TeacherInfo>) {
        // Copying and sorting run off the main thread; the list swap and notify run on Main.
        val gen = ++generation
        GlobalScope.launch(Dispatchers.Default) {
            val sorted = teachers.toMutableList()
            Collections.sort(sorted, TeacherPickViewModel.teacherComparator)
            withContext(Dispatchers.Main) {
                // Only the latest call's result is applied. For example, two quick calls leave
                // generation at 2, so the first call's list is dropped even if its sort finishes
                // last.
                if (gen == generation) {
                    selectedTeachers = sorted
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_selected_teacher_phone, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount() = selectedTeachers?.size ?: 0

    /**
     * Returns null before any list is set, and throws for a position past the end of the list.
     */
    fun getItem(position: Int) = selectedTeachers?.get(position)

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAvatar = itemView.findViewById<TextView>(R.id.tvAvatar)
        val ivAvatar = itemView.findViewById<CircleImage>(R.id.ivAvatar)
        private val ivService = itemView.findViewById<ImageView>(R.id.iv_service)
        fun bind(teacher: TeacherInfo) {
            // A non-empty avatar URL loads the image; otherwise the name text takes its place.
            if (!TextUtils.isEmpty(teacher.avatarUrl)) {
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                val realImg = ImageUtil.getRealImgUrl(teacher.avatarUrl)
                Glide.with(ivAvatar)
                    .load(realImg)
                    .into(ivAvatar)
            } else {
                tvAvatar.visibility = View.VISIBLE
                // Keeps at most the last three characters. For example, a five-character name
                // shows characters 3 to 5, while a name of three characters or fewer shows whole.
                tvAvatar.text =
                    if (teacher.name.length > 3) teacher.name.substring(teacher.name.length - 3) else teacher.name
                ivAvatar.visibility = View.GONE
            }
            // The service badge appears only when serviceFlag is exactly 1.
            ivService.visibility = if (teacher.serviceFlag == 1) View.VISIBLE else View.GONE
        }
    }
}
