/*
 * Holds the tag list for TagActivity's RecyclerView and tracks one selected row. The selection is
 * kept both in currentSelectPosition and in SpUtil under "current_select_tag_index".
 * setCurrentSelectPosition writes both, while onBindViewHolder reads only the stored value to
 * decide which row to highlight. Tapping a row selects it and notifies an optional item listener.
 * The delete icon can appear only on the selected row and reports that tag's id through
 * OnDeleteTagListener.
 */
package com.briretix.student.lib.homework.tag

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import cn.briretix.yxt.http.api.response.AnnotationTagResp

class TagAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataList: MutableList<AnnotationTagResp> = mutableListOf()
    private var currentSelectPosition = 0
    /**
     * Last tag text seen as selected; clearing the list does not reset it, so currentSelectTag can
     * still return it.
     */
    private var curSelectTag: String? = null

    private var onDeleteTagListener: OnDeleteTagListener? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * This getter changes state: an index past the end is reset to 0. With no items it returns the
     * previous curSelectTag, which stays null until a row is bound as selected or the getter has
     * read a tag.
     */
    val currentSelectTag: String?
        get() {
            if (currentSelectPosition >= dataList.size) {
                currentSelectPosition = 0
            }
            if (dataList.size > 0) {
                curSelectTag = dataList[currentSelectPosition].tag
            }
            return curSelectTag
        }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them.
     */
    fun setData(data: List<AnnotationTagResp>?) {
        if (data == null) {
            return
        }
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setCurrentSelectPosition(position: Int) {
        currentSelectPosition = position
        // This keeps an index saved for a longer list pointing at a real row, and the corrected
        // value is the one stored.
        if (position >= dataList.size) {
            currentSelectPosition = 0
        }
        SpUtil.saveIntApplyBriretix("current_select_tag_index", currentSelectPosition)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as MyViewHolder
        myViewHolder.tvTag.text = dataList[position].tag
        val teacherId = dataList[position].teacherId
        // The highlight follows the stored index rather than currentSelectPosition, so changes
        // should go through setCurrentSelectPosition to keep the two equal.
        if (SpUtil.getIntBriretix("current_select_tag_index") == position) {
            myViewHolder.rlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFF2F2F2))
            curSelectTag = dataList[position].tag
            // Delete is hidden when isPad() is true or the tag has no teacherId, so it shows only
            // on a selected tag that has a teacherId.
            if (MainApplication.getApplication().isPad() || TextUtils.isEmpty(teacherId)) {
                myViewHolder.ivDelete.visibility = View.GONE
            } else {
                myViewHolder.ivDelete.visibility = View.VISIBLE
            }

        } else {
            myViewHolder.ivDelete.visibility = View.GONE
            myViewHolder.rlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFFFF))
        }



        myViewHolder.rlRoot.setOnClickListener {
            setCurrentSelectPosition(position)
            curSelectTag = dataList[position].tag
            if (onItemClickListener != null) {
                // canDelete is true exactly when the tag has a teacherId, the same rule as the
                // delete icon apart from the isPad() check.
                onItemClickListener!!.itemClick(curSelectTag, position, !TextUtils.isEmpty(teacherId))
            }
            notifyDataSetChanged()
        }

        myViewHolder.ivDelete.setOnClickListener {
            if (onDeleteTagListener != null) {
                // Only the id is reported; the listener performs the removal and the reload.
                onDeleteTagListener!!.deleteTagId(dataList[position].id)
            }
        }
    }

    fun setOnDeleteTagListener(onDeleteTagListener: OnDeleteTagListener?) {
        this.onDeleteTagListener = onDeleteTagListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnDeleteTagListener {
        fun deleteTagId(id: String)
    }

    interface OnItemClickListener {
        fun itemClick(tag: String?, position: Int, canDelete: Boolean)
    }

    private class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        var rlRoot: RelativeLayout = itemView.findViewById(R.id.rl_root)
        var ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }
}
