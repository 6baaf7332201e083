/*
 * Supplies a header section of an indexable list, built from MenuEntity rows. The base
 * IndexableHeaderAdapter is given the index label, title and data, and it calls back here to
 * inflate each row from the teacher-menu layout and fill in the title text and image resource.
 * Every content row reports the same view type.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.R
import me.yokeyword.indexablerv.IndexableHeaderAdapter

class MenuHeaderAdapter(index: String?, indexTitle: String?, datas: List<MenuEntity>) :
    IndexableHeaderAdapter<MenuEntity>(
        index,
        indexTitle, datas
    ) {
    companion object {
        private const val TYPE = 1
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // A null parent fails here at the non-null assertion.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.list_item_teacher_menu_phone, parent, false)
        return VH(view)
    }


    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: MenuEntity?) {
        // If the holder or entity is null, the row keeps whatever it showed before.
        if (holder != null && entity != null) {
            val vh = holder as VH
            vh.tv.text = entity.menuTitle
            vh.img.setImageResource(entity.resID)
        }
    }

    override fun getItemViewType(): Int {
        return TYPE
    }


    private inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_title)
        val img = itemView.findViewById<ImageView>(R.id.cover_image)
    }
}
