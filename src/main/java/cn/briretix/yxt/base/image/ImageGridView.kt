/*
 * A LinearLayout that inflates a RecyclerView grid of image paths and drives an
 * ImageGridViewAdapter that shares imgList. When preview is enabled, tapping a cell opens a lazily
 * created PicturePreviewDialog, and the adapter's delete callback is forwarded to itemListener.
 * The enableRemove and maxRowCount setters push their changes to the adapter and to the layout
 * manager.
 */
package cn.briretix.yxt.base.image

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.image.preview.PicturePreviewDialog
import cn.briretix.yxt.util.system.DeviceUtil

/**
 * Des: 图片列表控件
 */
class ImageGridView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var itemListener: OnItemClickListener? = null
    private val rootView: View
    private var rvImage: RecyclerView? = null
    private val imageGridViewAdapter: ImageGridViewAdapter
    private val imgList = ArrayList<String>()

    // 支持预览
    var enablePreview =  true

    // 支持下载
    var enableDownload =  true

    // 支持删除
    var enableRemove: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                imageGridViewAdapter.enableRemove = field
            }
        }

    private var picturePreviewDlg: PicturePreviewDialog? = null

    // 每行可显示的数量
    var maxRowCount = if (DeviceUtil.isPad()) 6 else 3
        set(value) {
            if (field != value) {
                field = value
                rvImage?.layoutManager = GridLayoutManager(context, field)
            }
        }

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.base_view_image_gridview, this)
        rvImage = rootView.findViewById<RecyclerView>(R.id.rv_image)
        rvImage?.layoutManager = GridLayoutManager(context, maxRowCount)
        imageGridViewAdapter = ImageGridViewAdapter(imgList)
        // Property initializers set the backing field without calling the setter, so the adapter's
        // flag is copied here by hand.
        imageGridViewAdapter.enableRemove = enableRemove
        rvImage?.adapter = imageGridViewAdapter
        imageGridViewAdapter.mItemListener = OnItemClickListener {
            itemListener?.onDelete(it)
        }
        imageGridViewAdapter.setOnItemClickListener { _, _, position ->
             if (enablePreview) {
                 if (picturePreviewDlg == null) {
                     // The cast requires the view to be inflated with an Activity context; the
                     // dialog is created once and reused for later taps.
                     picturePreviewDlg = PicturePreviewDialog(context!! as Activity, R.style.MyDialogStyle)
                 }
                 picturePreviewDlg?.enableDownload = enableDownload
                 // A tap while the dialog is showing is ignored, but enableDownload has already
                 // been refreshed.
                 if (picturePreviewDlg?.isShowing == true) return@setOnItemClickListener
                 picturePreviewDlg?.show(position, imageGridViewAdapter.data, context?.getString(R.string.app_name) ?: "")
             }
        }
    }

    fun addData(list: List<String>) {
        imageGridViewAdapter.addData(list)
    }

    fun getData(): List<String> {
        return imageGridViewAdapter.data
    }

    fun refreshData() {
        imageGridViewAdapter.notifyDataSetChanged()
    }

    fun interface OnItemClickListener {
        fun onDelete(imagePath: String?)
    }
}
