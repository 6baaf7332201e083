/*
 * Compound view that shows a grid of image strings through ImageGridViewAdapter and adds deletion
 * and preview. The constructor wires everything, so the flags and listener can be set right after
 * creation. The adapter's delete events are forwarded to itemListener. A tap on a cell opens
 * PicturePreviewDialog at that position when preview is enabled. Data enters through addData, or
 * by editing the list from getData and then calling refreshData.
 */
package com.briretix.student.lib.msg.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.msg.view.imagePreview.PicturePreviewDialog

class ImageGridView : LinearLayout {

    private lateinit var rvImage: RecyclerView
    private lateinit var rootView: View

    /**
     * This value is the grid's span count, so it sets how many cells share a row. A change builds
     * a new layout manager once the list view exists.
     */
    var maxRowCount = 6
        set(value) {
            if (field != value) {
                field = value
                if (this::rvImage.isInitialized) {
                    rvImage.layoutManager = GridLayoutManager(context, value)
                }
            }
        }

    //是否允许删除
    var enableRemove: Boolean = false
        set(value) {
            // Only real changes are forwarded. The adapter must already exist, which the
            // constructor ensures.
            if (field != value) {
                field = value
                imageGridViewAdapter.enableRemove = value
            }
        }
    //是否允许预览
    var enablePreview: Boolean = true

    //是否有下载管理权限
    var enableDownload: Boolean = true

    /**
     * Backing list handed to the adapter at construction.
     */
    private val imgList = mutableListOf<String>()

    private lateinit var imageGridViewAdapter: ImageGridViewAdapter

    var itemListener: OnItemClickListener? = null

    private var picturePreviewDlg: PicturePreviewDialog? = null

    interface OnItemClickListener{
        fun onDelete(imagePath: String)
    }

    /**
     * Precondition: context must be a non-null Activity, because the preview dialog casts it when
     * first shown.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_view_image_gridview, this)

        rvImage = rootView.findViewById(R.id.rv_image)

        // The setter already installs a grid of 3 columns on phones or 6 on pads, and the next
        // line installs it again.
        maxRowCount = if (!MainApplication.getApplication().isPad()) 3 else 6
        rvImage.layoutManager = GridLayoutManager(context, maxRowCount)

        imageGridViewAdapter = ImageGridViewAdapter(imgList)
        // The value is written to the adapter directly, because this class's setter only forwards
        // changes and false is already the default.
        imageGridViewAdapter.enableRemove = enableRemove
        rvImage.adapter = imageGridViewAdapter

        imageGridViewAdapter.mItemListener = object : OnItemClickListener{

            override fun onDelete(imagePath: String) {
                itemListener?.onDelete(imagePath)
            }
        }

        imageGridViewAdapter.setOnItemClickListener { _, _, position ->
            //预览
            if (enablePreview) {
                if (picturePreviewDlg == null) {
                    // The dialog is built on the first tap and reused afterwards. enableDownload
                    // is copied on every tap, so later changes to the flag reach the dialog.
                    picturePreviewDlg = PicturePreviewDialog(context!! as Activity, R.style.MyDialogStyle)
                }
                picturePreviewDlg?.enableDownload = enableDownload
                // A tap while the preview is already open is ignored instead of restarting it.
                if(picturePreviewDlg?.isShowing() == true){
                    return@setOnItemClickListener
                }
                picturePreviewDlg?.show(position, imageGridViewAdapter.data, context?.getString(R.string.app_name) ?: "")
            }
        }
    }

    fun addData(list: MutableList<String>){
        imageGridViewAdapter.addData(list)
    }
    fun getData(): MutableList<String> {
        return imageGridViewAdapter.data
    }

    /**
     * Call this after changing the list from getData directly, since such edits do not notify the
     * grid.
     */
    fun refreshData(){
        imageGridViewAdapter.notifyDataSetChanged()
    }

}
