/*
 * Saves a picture to the device gallery, taking either an http(s) URL or a string that
 * BitmapUtil.base64ToBitmap decodes. For a URL, a file name ending in .gif sends it to
 * Http.downloadWithProgress on an IO coroutine and then to Utils.saveGifToGallery. Any other URL
 * is loaded as a bitmap through Glide and passed to Utils.saveToGallery. Each URL path has two
 * forms: one reports the outcome through a nullable DownloadCallback, the other shows a success or
 * failure toast dialog. The GIF choice rests only on the file name, not on the URL or the
 * downloaded bytes.
 */
package com.briretix.student.lib.download.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import cn.briretix.yxt.commonui.util.BitmapUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.briretix.student.lib.R
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.util.Http

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.evtatec.image.picturelib.utils.Utils

object DownloadPictureUtil {

    private const val HTTP = "http://"
    private const val HTTPS = "https://"
    private val TAG = DownloadPictureUtil::class.simpleName

    /**
     * Receives true once the picture was handed to a gallery saver, and false when the download or
     * load failed.
     */
    interface DownloadCallback {
        fun onResult(result: Boolean)
    }

    /**
     * For a URL this returns before the work finishes, and the callback fires later on the main
     * thread. For any other string the callback fires synchronously, before this method returns.
     */
    fun savePicture(
        activity: Activity,
        image: String,
        fileName: String,
        callback: DownloadCallback?
    ) {
        YXTLog.i(TAG, "savePicture")
        if (isHttpUrl(image)) {
            YXTLog.i(TAG, "savePicture, url: $image, $fileName")
            // 网络图片直接保存
            downloadPicture(activity, image, fileName, callback)
        } else {
            YXTLog.i(TAG, "savePicture, base64: $fileName")
            // 本地图片转化成bitmap保存
            val bitmap = BitmapUtil.base64ToBitmap(image)
            Utils.saveToGallery(activity, bitmap, fileName)
            callback?.onResult(true)
        }
    }

    /**
     * 判断是否是网络图片url
     */
    private fun isHttpUrl(str: String?): Boolean {
        return str != null && (str.startsWith(HTTP) || str.startsWith(HTTPS))
    }

    /**
     * 下载网络图片并保存、toast提示
     */
    fun downloadPictureWithToast(
        activity: Activity,
        url: String,
        fileName: String
    ) {
        if (isGif(fileName)) {
            downloadGifWithToast(activity, url, fileName)
        } else {
            downloadImageWithToast(activity, url, fileName)
        }
    }

    /**
     * 下载网络图片并保存
     */
    private fun downloadPicture(
        activity: Activity,
        url: String,
        fileName: String,
        downLoadCallback: DownloadCallback?
    ) {
        if (isGif(fileName)) {
            downloadGif(activity, url, fileName, downLoadCallback)
        } else {
            downloadImage(activity, url, fileName, downLoadCallback)
        }
    }

    /**
     * 下载GIF图片并保存、toast提示
     */
    private fun downloadGifWithToast(activity: Activity, url: String, fileName: String) {
        // A new scope is built on each call, and neither it nor its job is kept, so nothing here
        // ties the download to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            //下载
//            1.创建一个下载路径
            val filePath = FileUtil.getFilePath(fileName)
//            2.创建一个空白文件
            val file = FileUtil.createEmptyFile(filePath)
            //  Http.downloadWithProgress 可监听文件下载进度
            Http.downloadWithProgress(url, filePath, object : Http.DownloadProgress {
                override fun success() { //成功
                    Utils.saveGifToGallery(
                        activity, file, fileName
                    )
                    //保存成功，还在子线程中，转换到主线程中
                    activity.runOnUiThread {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ToastUtil.showToastDialog(activity, R.string.save_to_album)
                        }
                    }
                }

                override fun error() {
                    activity.runOnUiThread {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            ToastUtil.showToastDialog(activity, R.string.group_invite_save_fail)
                        }
                    }
                }

                // Progress is ignored; only the final success or error matters.
                override fun progress(progress: Int) {

                }
            })
        }
    }

    /**
     * 下载gif图片并保存
     */
    private fun downloadGif(
        activity: Activity,
        url: String,
        fileName: String,
        downLoadCallback: DownloadCallback?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            //下载
//            1.创建一个下载路径
            val filePath = FileUtil.getFilePath(fileName)
//            2.创建一个空白文件
            val file = FileUtil.createEmptyFile(filePath)
            //  Http.downloadWithProgress 可监听文件下载进度
            Http.downloadWithProgress(url, filePath, object : Http.DownloadProgress {
                override fun success() { //成功
                    Utils.saveGifToGallery(
                        activity, file, fileName
                    )
                    // The result is posted to the main thread, matching the Glide path. No
                    // finishing check is made here, so the callback still runs after the activity
                    // closes.
                    activity.runOnUiThread {
                        downLoadCallback?.onResult(true)
                    }
                }

                override fun error() {
                    activity.runOnUiThread {
                        downLoadCallback?.onResult(false)
                    }
                }

                override fun progress(progress: Int) {

                }
            })
        }
    }

    /**
     * 下载普通图片，并保存到相册，完成后toast提示
     */
    private fun downloadImageWithToast(context: Context, url: String, fileName: String) {
        // Glide delivers results to a CustomTarget on the main thread, so the toast is shown here
        // without runOnUiThread.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    YXTLog.i(TAG, "downloadImg, url: $url, fileName: $fileName")
                    Utils.saveToGallery(context, resource, fileName)
                    ToastUtil.showToastDialog(context, R.string.save_to_album)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtil.showToastDialog(context, R.string.group_invite_save_fail)
                }

                // The bitmap is not kept after saving, so there is nothing to drop when Glide
                // clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 下载普通图片，并保存
     */
    private fun downloadImage(
        context: Context,
        url: String,
        fileName: String,
        downLoadCallback: DownloadCallback?
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    YXTLog.i(TAG, "downloadImg, url: $url, fileName: $fileName")
                    Utils.saveToGallery(context, resource, fileName)
                    downLoadCallback?.onResult(true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    downLoadCallback?.onResult(false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 是否为gif图片
     */
    private fun isGif(fileName : String): Boolean {
        // Lowercasing makes the check case-insensitive: "Photo.GIF" becomes "photo.gif" and takes
        // the GIF path, while "a.gif.png" does not.
        return fileName.lowercase(Locale.getDefault()).endsWith(".gif")
    }
}
