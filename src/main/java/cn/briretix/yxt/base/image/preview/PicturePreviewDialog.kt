/*
 * Shows a full-screen dialog with no title that pages through image URLs, with a page counter, a
 * close button, a download button and a long-press save menu. show stores the URL list and the
 * file-name prefix, shows the dialog, then starts the embedded PreviewPictureView, whose
 * page-change callback keeps the counter current. The download button and the long-press menu both
 * read picData at the viewer's current page index, so they rely on show having given the same list
 * to both.
 */
package cn.briretix.yxt.base.image.preview

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.download.DownloadPictureUtil
import cn.briretix.yxt.commonui.dialog.bottom.YxtBottomDialog
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.time.TimeFormatUtil

/**
 * 图片预览的Dialog
 * 支持手势滑动切换 和 伸缩缩放 手势 和 长按
 */
class PicturePreviewDialog(val activity: Activity, themeResId: Int) :
    Dialog(activity, themeResId) {
    lateinit var previewPictureView: PreviewPictureView<String>

    private val tvCount by lazy { findViewById<TextView>(R.id.tv_count) }
    private val ivDownload by lazy { findViewById<ImageView>(R.id.iv_download) }
    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    var enableDownload = false
        set(value) {
            // Assigning the same value again leaves the icon's visibility untouched.
            if (field != value) {
                field = value
                ivDownload.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
        }

    var picData: List<String> = ArrayList()
        private set
    private var mFilePrefix: String = ""

    /**
     * requestFeature runs before setContentView, because Android rejects window features once
     * content is set. The lazy views are first looked up in initOtherViews, after the content
     * exists.
     */
    init {
        val window: Window? = this.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val view: View = LayoutInflater.from(context).inflate(R.layout.base_dialog_picture_preview, null)
        setContentView(view)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)

        initPicturePreview()
        initOtherViews()
    }

    private fun initPicturePreview() {
        previewPictureView = findViewById(R.id.picture_preview)
        previewPictureView.setOnLongClickListener {
            YXTLog.i(TAG, "setOnLongClickListener")
            val dialog = YxtBottomDialog(context)
            dialog.addItem(R.string.save_picture , object: YxtBottomDialog.Listener{
                override fun onClick(view: View) {
                    val fileName = getFileName(picData[previewPictureView.getCurrentPageIndex()])
                    DownloadPictureUtil.downloadPictureWithToast(activity as Activity, picData[previewPictureView.getCurrentPageIndex()], fileName)
                }
            })
            dialog.show()
            // Returning true marks the long press as handled.
            true
        }
    }

    fun getFileName(url: String): String {
        val fileExtension = FileUtils.getFileExtension(url)
        val formatTime = TimeFormatUtil.getFormatTime("HHmmss")
        // For prefix "photo", a formatted time of "143005" and extension "jpg", this yields
        // "photo-143005.jpg".
        return mFilePrefix + "-" + formatTime + "." + fileExtension
    }

    private fun initOtherViews() {
        ivClose.setOnClickListener {
            dismiss()
        }

        ivDownload.setOnClickListener {
            val fileName = getFileName(picData[previewPictureView.getCurrentPageIndex()])
            DownloadPictureUtil.downloadPictureWithToast(activity, picData[previewPictureView.getCurrentPageIndex()], fileName)
        }
    }

    fun show(index: Int, data: List<String>, filePrefix: String) {
        picData = data
        mFilePrefix = filePrefix
        // Posted to the view's message queue, so it runs after this call returns. For index 0 of 5
        // images, the ratio string receives 1 and 5.
        tvCount.post {
            tvCount.text = context.getString(R.string.commonui_ratio, index + 1, data.size)
        }
        super.show()
        // Each later page selection rewrites the counter with the 1-based position.
        previewPictureView.start(index, data) {
            tvCount.text =
                context.getString(R.string.commonui_ratio, it + 1, data.size)
        }
    }

    companion object {
        private val TAG = PicturePreviewDialog::class.java.simpleName
    }
}
