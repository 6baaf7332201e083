/*
 * Binds a list of FileCommon records to grid cells. Each cell shows a type icon, the name, a
 * formatted size and optional delete and download controls. The two flags rebind every cell when
 * changed, and each bind reads them to set the controls' visibility. Delete removes the record
 * from the adapter's own list in place. Download opens one shared popup, whose callback reports
 * the chosen position and record to onDownloadClick; nothing happens unless the host sets that
 * callback.
 */
package com.briretix.student.lib.msg.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.commonui.popup.DownloadPopupWindow
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.util.file.FileUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.doccenter.ConstDef

class FileGridViewAdapter(data: MutableList<FileCommon>) : BaseQuickAdapter<FileCommon, BaseViewHolder>(R.layout.msg_view_file_gridview_item, data) {

    var onDownloadClick : ((itemPos: Int, item: FileCommon) -> Unit)? = null

    /**
     * A click on a cell's more button writes this value, and the popup's download action reads it
     * later, so the callback gets the most recently clicked position.
     */
    var selectDownloadItemPos : Int? = null
    private var popWindow: DownloadPopupWindow? = null

    //是否允许删除
    var enableRemove: Boolean = false
        set(value) {
            // Any change rebinds every cell, so each visible delete icon picks up the new
            // visibility.
            if (field != value) {
                notifyDataSetChanged()
            }
            field = value
        }

    var enableDownload: Boolean = false
        set(value) {
            // Same rule as enableRemove, applied to the more button of each cell.
            if (field != value) {
                notifyDataSetChanged()
            }
            field = value
        }


    /**
     * These fields hold only the views of the cell being bound. Every convert call overwrites
     * them, so they are valid only inside a bind.
     */
    private lateinit var ivType:ImageView
    private lateinit var tvName:TextView
    private lateinit var tvSize:TextView
    private lateinit var ivDel:ImageView
    private lateinit var ivMore:ImageView

    override fun convert(holder: BaseViewHolder, item: FileCommon ) {
        ivType = holder.getView(R.id.iv_type)

        tvName = holder.getView(R.id.tv_name)
        tvName.text = item.name

        tvSize = holder.getView(R.id.tv_size)
        tvSize.text = FileUtils.getSize(item.size)

        ivDel = holder.getView(R.id.iv_del)
        ivDel.visibility = if (enableRemove) View.VISIBLE else View.GONE
        // The listener captures the record, not the bind position, so it looks up the record's
        // current index when clicked. With duplicate records, remove drops the first equal
        // element.
        ivDel.setOnClickListener {
            val index = getItemPosition(item)
            data.remove(item)
            notifyItemRemoved(index)
        }

        //设置图标
        renderIvType(item)

        ivMore = holder.getView(R.id.iv_more)
        // INVISIBLE keeps the button's layout space. The delete icon uses GONE, which frees its
        // space.
        ivMore.visibility = if (enableDownload) View.VISIBLE else View.INVISIBLE
        ivMore.setOnClickListener{
            selectDownloadItemPos = getItemPosition(item)
            // The popup is created once on first use and then reused. Its listener is replaced on
            // every click, so only the latest cell's callback is active.
            if (popWindow == null) {
                popWindow = DownloadPopupWindow(context)
            }
            popWindow?.listener = object : DownloadPopupWindow.Listener{
                override fun onDownload() {
                    selectDownloadItemPos?.let { _selectDownloadItemPos ->
                        onDownloadClick?.invoke(_selectDownloadItemPos, getItem(_selectDownloadItemPos))
                    }
                }
            }
            popWindow?.showLocation(it)
        }
    }

    /**
     * This must run after convert has assigned ivType for the current cell, because it draws into
     * that field. The check uses item.location, not the name.
     */
    private fun renderIvType(item: FileCommon){
        val ext = item.location
        // The first matching check wins. If none matches, ivType gets file_type_empty.
        when{
            ConstDef.isAudio(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_mp3)
            }
            ConstDef.isVideo(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_mp4)
            }
            ConstDef.isDoc(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_word)
            }
            ConstDef.isPdf(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_pdf)
            }
            ConstDef.isImage(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_png)
            }
            ConstDef.isExcel(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_excel)
            }
            ConstDef.isPpt(context, ext)->{
                ivType.setImageResource(R.drawable.file_suffix_ppt)
            }
            else->{
                ivType.setImageResource(R.drawable.file_type_empty)
            }
        }
    }

}
