/*
 * A full-screen dialog that previews a list of image URLs in a swipeable pager, shows a counter of
 * the form position over total, and lets the user save the current image. show() stores the URLs
 * and a file-name prefix, sets the first counter text, shows the dialog and then starts the pager.
 * The pager's page-change callback keeps the counter up to date. Saving works from the download
 * button, which is visible only when enableDownload is true, or from a long-press bottom sheet.
 * Both paths read the URL at the pager's current index and name the file from the prefix plus the
 * time.
 */
package com.briretix.student.lib.msg.view.imagePreview

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.commonui.dialog.bottom.YxtBottomDialog
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.download.util.DownloadPictureUtil

@Suppress("DEPRECATION")
class PicturePreviewDialog(val activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    /**
     * The setter touches the view only when the value changes, so until it is first set to true
     * the button keeps the visibility given by the layout.
     */
    var enableDownload = false
        set(value) {
            if (field != value) {
                field = value
                ivDownload.visibility = if (field) View.VISIBLE else View.INVISIBLE
            }
        }
    /**
     * These lazy lookups resolve on first access, which comes after setContentView in init.
     */
    private val tvCount :TextView by lazy {  findViewById(R.id.tv_count)}
    private val ivDownload : ImageView by lazy {  findViewById(R.id.iv_download)}
    internal lateinit var previewPictureView  : PreviewPictureView<String>
    private val ivClose : ImageView by lazy {  findViewById(R.id.iv_close) }

    /**
     * Replaced by show(); both save handlers index it with currentPageIndex, so it must be the
     * same list the pager was started with.
     */
    var picData :MutableList<String> = ArrayList()
    private var mFilePrefix : String = ""
    init {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val v = LayoutInflater.from(context).inflate(R.layout.msg_dialog_picture_preview, null)
        setContentView(v)

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        initPicturePreview()
        initOtherViews()

    }
    private fun initPicturePreview(){
        previewPictureView = findViewById(R.id.picture_preview)
        // PreviewPictureView stores this listener and calls it from each page's image long press;
        // returning true consumes the press.
        previewPictureView.setOnLongClickListener {
            YXTLog.i(TAG,"setOnLongClickListener")
            val dialog = YxtBottomDialog(context)
            dialog.addItem(R.string.save_picture, object : YxtBottomDialog.Listener {
                override fun onClick(view: View) {
                    val fileName = getFileName(picData[previewPictureView.currentPageIndex])
                    DownloadPictureUtil.downloadPictureWithToast(activity, picData[previewPictureView.currentPageIndex], fileName)
                }
            })
            dialog.show()
            true
        }
    }
    /**
     * With prefix "photo", a time of 14:25:30 and the extension "jpg", this returns
     * "photo-142530.jpg".
     */
    internal fun getFileName(url: String?): String{
        val suffix = FileUtils.getFileExtension(url)
        val curFormat = "HHmmss"
        val time = TimeFormatUtil.getFormatTime(curFormat)
        return "$mFilePrefix-$time.$suffix"
    }
    private fun initOtherViews() {
        ivClose.setOnClickListener {
            this.dismiss()
        }
        ivDownload.setOnClickListener {
            val fileName = getFileName(picData[previewPictureView.currentPageIndex])
            DownloadPictureUtil.downloadPictureWithToast(activity, picData[previewPictureView.currentPageIndex], fileName)
        }
    }
    /**
     * index is zero-based; for index 2 of 5 URLs the counter is given 3 and 5.
     */
    fun show(index: Int, data: MutableList<String>, filePrefix : String) {
        picData = data
        mFilePrefix = filePrefix
        // The post defers the text update to the counter view's message queue instead of setting
        // it straight away.
        tvCount.post{
            tvCount.text = context.getString(R.string.ratio, index + 1, data.size)
        }
        super.show()
        // The pager is started only after the dialog is shown; the callback receives a zero-based
        // position, hence the +1.
        previewPictureView.start(index, data) {
            tvCount.text = context.getString(R.string.ratio, it + 1, data.size)
        }

    }
    companion object {
        private val TAG = PicturePreviewDialog::class.simpleName
    }

}
