/*
 * Shows a chosen set of teachers as a list sorted by TeacherPickViewModel.teacherComparator, each
 * row with an avatar or short name text and a delete icon. setTeachers sorts a copy on a
 * background coroutine, then swaps the list and refreshes on the main thread, dropping results
 * from outdated calls. Delete taps go only to the onDelete callback, so the list changes only when
 * setTeachers is called again.
 */
package com.briretix.student.lib.liveclass.teacherpick

import android.annotation.SuppressLint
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
import com.briretix.student.lib.util.picture.ImageUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedTeacherListAdapter: RecyclerView.Adapter<SelectedTeacherListAdapter.VH>() {

    private var selectedTeachers: List<TeacherInfo>? = null
    /**
     * When null, tapping delete does nothing.
     */
    var onDelete: ((TeacherInfo)->Unit)? = null
    /**
     * Each setTeachers call increments this counter. For example, if calls 1 and 2 overlap and
     * call 1 finishes sorting last, its check sees 1 != 2 and its list is discarded.
     */
    private var teachersVersion = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setTeachers(teachers: Set<TeacherInfo>){
        // Sort off the main thread, then refresh the list on the main thread
        val version = ++teachersVersion
        GlobalScope.launch(Dispatchers.Default) {
            // A set has no order, so it is copied into a new list that can be sorted.
            val sorted = teachers.toMutableList()
            sorted.sortWith(TeacherPickViewModel.teacherComparator)
            // The field is replaced on Main together with the notification, and only by the
            // latest call, so the adapter never reads a half-sorted or stale list.
            withContext(Dispatchers.Main){
                if (version == teachersVersion) {
                    selectedTeachers = sorted
                    notifyDataSetChanged()
                }
            }
        }
    }



    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvAvatar: TextView = itemView.findViewById(R.id.tvAvatar)

        val ivAvatar: CircleImage = itemView.findViewById(R.id.ivAvatar)
        val tvTeacherName: TextView = itemView.findViewById(R.id.tvTeacherName)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)

        init {
            ivDelete.setOnClickListener {
                // While a row is being removed or laid out, this is NO_POSITION, so the tap is
                // ignored.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = getItem(pos) ?: return@setOnClickListener
                onDelete?.invoke(data)
            }
        }

        fun bind(teacher: TeacherInfo) {
            tvTeacherName.text = teacher.name
            // Both branches set both views' visibility, because a recycled holder may still show
            // the previous teacher's state.
            if (teacher.avatarUrl != null) {
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE

                val realImgUrl = ImageUtil.getRealImgUrl(teacher.avatarUrl)
                Glide.with(ivAvatar).load(realImgUrl).into(ivAvatar)
            } else {
                tvAvatar.visibility = View.VISIBLE
                // Without an avatar, show the last three characters of the name
                tvAvatar.text = if (teacher.name.length > 3) teacher.name.substring(teacher.name.length - 3) else teacher.name
                ivAvatar.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_selected_teacher, parent, false)
        return VH(rootView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val entity = getItem(position) ?: return
        holder.bind(entity)
    }

    override fun getItemCount(): Int {
        // The list stays empty until the first sorted result reaches the main thread.
        return selectedTeachers?.size ?: 0
    }

    fun getItem(position: Int): TeacherInfo? {
        return selectedTeachers?.get(position)
    }

}
