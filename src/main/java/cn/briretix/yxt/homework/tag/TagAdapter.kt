/*
 * Adapter for the tag list that tracks one selected row. The index lives both in
 * currentSelectPosition and in TagSpUtil, and binding reads the stored one to choose the
 * highlighted row. Tapping a row stores its index, reports it to the optional item-click listener
 * and redraws. The delete icon shows only on the selected row, and only when the device is not a
 * pad and the tag has a teacherId; it forwards the tag id to OnDeleteTagListener.
 */
package cn.briretix.yxt.homework.tag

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
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.api.response.AnnotationTagResp
import cn.briretix.yxt.util.system.DeviceUtil

class TagAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Last selected tag name. It is also written while binding the highlighted row and keeps its
     * value when the list is empty.
     */
    private var curSelectTag: String? = null
    val dataList: MutableList<AnnotationTagResp> = ArrayList()
    private var currentSelectPosition = 0//当前选中的position
    private var onDeleteTagListener: OnDeleteTagListener? = null

    fun getCurrentSelectTag(): String? {
        // An out-of-range position falls back to 0, e.g. position 4 with 2 tags reads the first
        // tag. With an empty list the previous curSelectTag is returned.
        if (currentSelectPosition >= dataList.size) {
            currentSelectPosition = 0
        }
        if (dataList.isNotEmpty()) {
            curSelectTag = dataList[currentSelectPosition].tag
        }
        return curSelectTag
    }


    fun setData(data: List<AnnotationTagResp>?) {
        // A null list leaves the current rows in place instead of clearing them.
        if (data == null) return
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
        // Any position past the end becomes 0, as does every position when the list is empty. The
        // result is saved before the redraw because binding reads the saved value.
        if (position >= dataList.size) {
            currentSelectPosition = 0
        }
        TagSpUtil.setCurrentSelectedIndex(currentSelectPosition)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.homework_adapter_select_tag_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MyViewHolder
        val data = dataList[position]
        //设置值
        myHolder.tvTag.text = data.tag
        val teacherId = dataList[position].teacherId
        // The highlight follows the persisted index, not currentSelectPosition.
        if (TagSpUtil.getCurrentSelectedIndex() == position) {
            myHolder.rlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFF2F2F2))
            curSelectTag = dataList[position].tag
            //判断是否是平板
            if (!DeviceUtil.isPad() && !TextUtils.isEmpty(teacherId)) {
                // Tags with an empty teacherId never get the delete icon, and neither do pads.
                myHolder.ivDelete.visibility = View.VISIBLE
            } else {
                myHolder.ivDelete.visibility = View.GONE
            }
        } else {
            myHolder.ivDelete.visibility = View.GONE
            myHolder.rlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFFFF))
        }
        myHolder.rlRoot.setOnClickListener {
            // This saves the index and redraws; the notifyDataSetChanged below repeats that
            // redraw.
            setCurrentSelectPosition(position)
            curSelectTag = dataList[position].tag
            if (onItemClickListener != null) {
                // canDelete is true when the tag has a teacherId, matching the delete-icon rule
                // without the pad check.
                onItemClickListener!!.itemClick(curSelectTag, position, !TextUtils.isEmpty(teacherId))
            }
            notifyDataSetChanged()
        }
        myHolder.ivDelete.setOnClickListener {
            // Reports the tag id, not its position, so TagActivity can ask the server to delete
            // that tag.
            onDeleteTagListener?.deleteTagId(dataList[position].id)
        }

    }

    private class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        var rlRoot: RelativeLayout = itemView.findViewById(R.id.rl_root)
        var ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    fun setOnDeleteTagListener(onDeleteTagListener: OnDeleteTagListener?) {
        this.onDeleteTagListener = onDeleteTagListener
    }

    interface OnDeleteTagListener {
        fun deleteTagId(id: String)
    }

    interface OnItemClickListener {
        fun itemClick(tag: String?, position: Int, canDelete: Boolean)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

}
