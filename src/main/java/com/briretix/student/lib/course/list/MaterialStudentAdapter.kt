/*
 * Binds each FileCommon into a MaterialViewHolder using the student material layout, letting
 * showData render it with the adapter's type. The row's v_line and divider are hidden only on the
 * item drawn last.
 */
package com.briretix.student.lib.course.list

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briretix.student.lib.R

class MaterialStudentAdapter(
    data: MutableList<FileCommon>,
    val type: Int?
) : BaseQuickAdapter<FileCommon, MaterialViewHolder>(R.layout.item_teaching_student_material, data) {

    var canOpera = true

    override fun convert(holder: MaterialViewHolder, item: FileCommon) {
        holder.showData(item, type)
        getItemPosition(item)
        // Both branches set visibility because recycled holders keep what an earlier row left.
        if (isLast(item)) {
            holder.getViewOrNull<View>(R.id.v_line)?.visibility = View.INVISIBLE
            holder.getViewOrNull<View>(R.id.divider)?.visibility = View.INVISIBLE
        }else {
            holder.getViewOrNull<View>(R.id.v_line)?.visibility = View.VISIBLE
            holder.getViewOrNull<View>(R.id.divider)?.visibility = View.VISIBLE
        }
    }

    private fun isLast(item: FileCommon): Boolean {
        val index = getItemPosition(item)
        val rv: RecyclerView? = recyclerView

        // With reverseLayout, position 0 is drawn at the end: for 5 items the last is index 4
        // normally and index 0 when reversed. With no RecyclerView or a non-linear manager the
        // result is false, so the lines stay visible.
        return when (rv?.layoutManager) {
            is LinearLayoutManager -> {
                val manager = rv.layoutManager!! as LinearLayoutManager
                manager.reverseLayout && index == 0 ||
                    !manager.reverseLayout && index == (itemCount - 1)
            }
            else -> {
                false
            }
        }
    }
}
