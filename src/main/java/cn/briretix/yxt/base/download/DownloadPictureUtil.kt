/*
 * Saves a picture to the device gallery from either an http(s) URL or base64 text, and reports the
 * outcome through a DownloadCallback or a toast dialog. A file name ending in .gif is downloaded
 * as raw bytes by Http into a staging path from MyDownloadFileStorage, copied to the gallery, and
 * then finalized. Any other name goes through Glide, which decodes it to a Bitmap before it is
 * saved. The GIF paths run in an IO coroutine and stop without any callback or toast when
 * LoginRespUtil.getUser() returns null.
 */
package cn.briretix.yxt.base.download

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.BitmapUtil
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briretix.util.Http

import java.io.File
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
     * Base64 input is decoded and saved on the caller's thread, and the callback then gets true at
     * once. URL input completes later, from an asynchronous callback.
     */
    fun savePicture(activity: Activity, image: String, fileName: String, callback: DownloadCallback?) {
        YXTLog.i(TAG, "savePicture")
        if (isHttpUrl(image)) {
            YXTLog.i(TAG, "savePicture, url: $image, $fileName")
            downloadPicture(activity, image, fileName, callback)
        } else {
            // Anything that is not an http(s) URL is treated as base64 image data
            YXTLog.i(TAG, "savePicture, base64: $fileName")
            val bitmap = BitmapUtil.base64ToBitmap(image)
            Utils.saveToGallery(activity, bitmap, fileName)
            callback?.onResult(true)
        }
    }

    /**
     * The GIF choice depends on fileName, not on the URL, so "a.png" with a name of "Pic.GIF"
     * takes the GIF path.
     */
    fun downloadPictureWithToast(activity: Activity, url: String, fileName: String) {
        if (isGif(fileName)) {
            downloadGifWithToast(activity, url, fileName)
        } else {
            downloadImageWithToast(activity, url, fileName)
        }
    }

    private fun downloadPicture(activity: Activity, imgUrl: String, fileName: String, callback: DownloadCallback?) {
        if (isGif(fileName)) {
            downloadGif(activity, imgUrl, fileName, callback)
        } else {
            downloadImage(activity, imgUrl, fileName, callback)
        }
    }

    /**
     * The staged file must be complete before saveGifToGallery reads it, and finalizeDownload runs
     * only after that copy.
     */
    private fun downloadGifWithToast(activity: Activity, imgUrl: String, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            LoginRespUtil.getUser() ?: return@launch
            val context = activity.applicationContext
            // The !! throws inside the coroutine if applicationContext is null, so neither success
            // nor error is reported.
            val stagingPath = MyDownloadFileStorage.getStagingDownloadPath(context!!, fileName)
            val pendingFile = File(stagingPath)
            Http.downloadWithProgress(
                imgUrl,
                stagingPath,
                object : Http.DownloadProgress {
                    // Progress is ignored because only the final outcome is reported.
                    override fun progress(percentage: Int) {}

                    override fun success() {
                        Utils.saveGifToGallery(activity, pendingFile, fileName)
                        MyDownloadFileStorage.finalizeDownload(context, fileName)
                        // Http callbacks may arrive off the main thread, so the toast is posted to
                        // the UI thread. It is skipped if the activity has closed in the meantime.
                        activity.runOnUiThread {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                ToastUtil.showToastDialog(activity, cn.briretix.yxt.base.R.string.save_to_album)
                            }
                        }
                    }

                    override fun error() {
                        activity.runOnUiThread {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                ToastUtil.showToastDialog(activity, cn.briretix.yxt.base.R.string.group_invite_save_fail)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Works like downloadGifWithToast, but passes true or false to the callback on the UI thread
     * instead of showing a toast.
     */
    private fun downloadGif(activity: Activity, imgUrl: String, fileName: String, callback: DownloadCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            LoginRespUtil.getUser() ?: return@launch
            val context = activity.applicationContext
            val stagingPath = MyDownloadFileStorage.getStagingDownloadPath(context!!, fileName)
            val pendingFile = File(stagingPath)
            Http.downloadWithProgress(
                imgUrl,
                stagingPath,
                object : Http.DownloadProgress {
                    override fun progress(percentage: Int) {}

                    override fun success() {
                        Utils.saveGifToGallery(activity, pendingFile, fileName)
                        MyDownloadFileStorage.finalizeDownload(context, fileName)
                        activity.runOnUiThread {
                            callback?.onResult(true)
                        }
                    }

                    override fun error() {
                        activity.runOnUiThread {
                            callback?.onResult(false)
                        }
                    }
                }
            )
        }
    }

    private fun downloadImage(context: Context, url: String, fileName: String, callback: DownloadCallback?) {
        // Glide decodes the URL into a full Bitmap asynchronously and delivers the result to this
        // target on the main thread.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    YXTLog.i(TAG, "downloadImg, url: $url, fileName: $fileName")
                    Utils.saveToGallery(context, resource, fileName)
                    // The callback reports true once saveToGallery returns, without checking what
                    // the save produced.
                    callback?.onResult(true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback?.onResult(false)
                }

                // The bitmap is not kept after saving, so there is nothing to release when Glide
                // clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * The outcome is shown as a toast dialog on the passed context, and there is no check that an
     * activity is still alive.
     */
    private fun downloadImageWithToast(context: Context, url: String, fileName: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    YXTLog.i(TAG, "downloadImg, url: $url, fileName: $fileName")
                    Utils.saveToGallery(context, resource, fileName)
                    ToastUtil.showToastDialog(context, cn.briretix.yxt.base.R.string.save_to_album)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtil.showToastDialog(context, cn.briretix.yxt.base.R.string.group_invite_save_fail)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Locale.ROOT keeps lowercasing independent of the device locale, so ".GIF" and ".gif" both
     * match.
     */
    private fun isGif(fileName: String) = fileName.lowercase(Locale.ROOT).endsWith(".gif")

    /**
     * A null string yields false. The prefix test is case-sensitive.
     */
    private fun isHttpUrl(url: String?) = url?.let {
        it.startsWith(HTTP) || it.startsWith(HTTPS)
    } ?: false

    /**
     * onResult gets true after a save completes and false when the download or load fails.
     */
    interface DownloadCallback {
        fun onResult(result: Boolean)
    }
}
