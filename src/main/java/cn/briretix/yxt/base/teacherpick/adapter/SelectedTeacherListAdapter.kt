/*
 * Lists the selected teachers with avatar, name and a delete button, in the order given by
 * TeacherPickViewModel.teacherComparator. setTeachers sorts a copy of the set on a background
 * coroutine. On Main, it installs the list and refreshes only when its version is still the
 * latest. Counts, item lookup and binding all read that installed list. Tapping delete passes the
 * row's teacher to onDelete; the shown list changes only through a later setTeachers call.
 */
package cn.briretix.yxt.base.teacherpick.adapter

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

class SelectedTeacherListAdapter : RecyclerView.Adapter<SelectedTeacherListAdapter.VH>() {

    private var selectedTeachers: List<TeacherInfo>? = null

    /**
     * Each setTeachers call increments this, so an older sort that finishes late cannot replace a
     * newer list.
     */
    private var teachersVersion = 0

    var onDelete: ((TeacherInfo) -> Unit)? = null

    fun setTeachers(teachers: Set<TeacherInfo>) {
        val version = ++teachersVersion
        GlobalScope.launch(Dispatchers.Default) {
            // toMutableList makes a new list, so the sort leaves the caller's set untouched.
            val sorted = teachers.toMutableList().apply { sortWith(TeacherPickViewModel.teacherComparator) }
            // selectedTeachers is replaced on Main together with the notification, so counts and
            // binds read the new sorted list.
            withContext(Dispatchers.Main) {
                if (version == teachersVersion) {
                    selectedTeachers = sorted
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_selected_teacher, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        this.getItem(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return selectedTeachers?.size ?: 0
    }

    fun getItem(position: Int): TeacherInfo? {
        return selectedTeachers?.get(position)
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAvatar: TextView = itemView.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = itemView.findViewById(R.id.ivAvatar)
        val tvTeacherName: TextView = itemView.findViewById(R.id.tvTeacherName)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)

        init {
            // The listener is registered once per holder. adapterPosition is read at click time,
            // so the tap maps to the teacher now shown. NO_POSITION, when the holder is being
            // removed or is not yet laid out, is ignored.
            ivDelete.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) getItem(pos)?.let { onDelete?.invoke(it) }
            }
        }

        fun bind(teacher: TeacherInfo) {
            tvTeacherName.text = teacher.name
            // 显示选中的用户头像
            if (null != teacher.avatarUrl) {
                // Only a null avatarUrl falls back to the text avatar; an empty string still goes
                // through the image path.
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                val imgUrl = StringUtil.getRealImgUrl(teacher.avatarUrl, BriretixProp.getOem_server())
                Glide.with(ivAvatar).load(imgUrl).into(ivAvatar)
            } else {
                tvAvatar.visibility = View.VISIBLE
                // Keeps the last three characters: a six-character name "abcdef" becomes "def",
                // while a name of three or fewer characters is shown whole.
                tvAvatar.text = if (teacher.name.length > 3) {
                    teacher.name.substring(teacher.name.length - 3)
                } else {
                    teacher.name
                }
                ivAvatar.visibility = View.GONE
            }
        }
    }
}
