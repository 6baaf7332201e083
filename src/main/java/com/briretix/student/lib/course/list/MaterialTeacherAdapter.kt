/*
 * Binds each FileCommon into a MaterialViewHolder using the teacher material layout, rendering it
 * through showData with the adapter's type and hiding the iv_more button while canOpera is false.
 */
package com.briretix.student.lib.course.list

import android.view.View
import android.widget.ImageView

import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briretix.student.lib.R

class MaterialTeacherAdapter(
    data: MutableList<FileCommon>,
    val type: Int?
) : BaseQuickAdapter<FileCommon, MaterialViewHolder>(R.layout.item_teaching_material, data) {

    /**
     * Read only in convert, so a change reaches rows that are already bound only after they are
     * rebound.
     */
    var canOpera = true

    override fun convert(holder: MaterialViewHolder, item: FileCommon) {
        holder.showData(item, type)

        if (!canOpera)
            holder.getViewOrNull<ImageView>(R.id.iv_more)?.visibility = View.GONE
        else
            holder.getViewOrNull<ImageView>(R.id.iv_more)?.visibility = View.VISIBLE
    }
}
