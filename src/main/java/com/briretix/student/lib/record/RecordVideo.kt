/*
 * Launches the recorder activity for a caller and compresses the recorded files one at a time.
 * execute with an activity or fragment starts the recorder with mMaxLength under request code 273.
 * onActivtyResult turns the returned path into a VideoFile, reports onSuccess and queues it.
 * compress claims one queued file under the object's lock, runs VideoCompress on an io thread and
 * sends each progress value to onCompress on the main thread before claiming the next. Cancelling
 * sets a file's cancle flag, which the progress listener and the queue poll both check.
 */
package com.briretix.student.lib.record

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.homework.CheckHomeWorkActivity
import cn.briretix.yxt.base.record.compress.VideoCompress
import com.briretix.student.lib.util.file.FileUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList

class RecordVideo(destPath: String? = null) {
    private val TAG = RecordVideo::class.java.canonicalName
    private var mDestPath: String? = destPath
    /**
     * Recording limit in minutes, passed to RecorderVideoActivity.toRecorderVideoActivity.
     */
    var mMaxLength: Int = 5
    var mActivity: Activity? = null
    var mCallback: Callback? = null
    /**
     * The file being compressed right now. Non-null means a compression chain is running, so
     * compress must not start another.
     */
    var mCurVideoFile: VideoFile? = null
    /**
     * Files waiting in arrival order; every change to it and every scan of it happens inside
     * synchronized(this).
     */
    var mCompressVideosQueue = LinkedList<VideoFile>()
    var needCompress = false

    fun maxLength(length: Int): RecordVideo {
        mMaxLength = length
        return this
    }

    fun needCompress(): RecordVideo {
        needCompress = true
        return this
    }

    companion object {
        const val VIDEO_RECORD_PATH = "video_record_path"
    }

    interface Callback {
        fun onSuccess(videoFile: VideoFile)
        fun onCompress(videoFile: VideoFile)
        fun onCompressMultiSucess(paths: List<VideoFile>)
    }

    fun addCallback(callback: Callback): RecordVideo {
        mCallback = callback;
        return this;
    }

    /**
     * 拍摄视频
     */
    fun execute(activity: Activity, videoPath: String, callback: Callback) {
        // The output path goes into the intent under VIDEO_RECORD_PATH, the key
        // Camera2RecorderFragment reads from its arguments. 273 is the request code
        // onActivtyResult checks.
        mActivity = activity;
        mCallback = callback;
        activity?.apply {
            RecorderVideoActivity.toRecorderVideoActivity(this, mMaxLength) {
                if (it != null) {
                    it.putExtra(
                        VIDEO_RECORD_PATH, videoPath
                    )
                    activity.startActivityForResult(
                        it,
                        273
                    )
                }
            }
        }
    }

    /**
     * Same launch, but the result goes to the fragment's onActivityResult and no VIDEO_RECORD_PATH
     * extra is added.
     */
    fun execute(fragment: Fragment, callback: Callback) {
        mActivity = fragment.activity;
        mCallback = callback;
        mActivity?.apply {
            RecorderVideoActivity.toRecorderVideoActivity(this, mMaxLength) {
                if (it != null) {
                    fragment.startActivityForResult(
                        it,
                        273
                    )
                }
            }
        }
    }

    fun onActivtyResult(requestCode: Int, data: Intent?) {
        // The result is used only for request code 273 with a non-null intent and a registered
        // callback. onSuccess is reported before compression is queued.
        if (requestCode == 273 && data != null && mCallback != null) {
            val path = data.getStringExtra("RECORD_EXTEA_PATH")
            if (path != null) {
                val videoFile = createVideoFile(path)
                mCallback?.onSuccess(videoFile)
                // The named argument selects the compression overload of execute. mActivity must
                // already have been set by an earlier execute call.
                execute(activity = mActivity!!, videoFile)
            }
        }
    }

    /**
     * 视频压缩
     */
    fun execute(activity: Activity, videoFile: VideoFile) {
        // A file already in the queue, by contains, is not added twice. compress then either
        // starts it or leaves it for the chain already running.
        synchronized(this) {
            if (!mCompressVideosQueue.contains(videoFile)) {
                mCompressVideosQueue.add(videoFile)
            }
        }
        compress(activity)
    }

    fun createVideoFile(path: String): VideoFile {
        // With no mDestPath, the destination comes from FileUtil.getVideoFilePath for mActivity,
        // or is empty when no activity is set. Otherwise it comes from FileUtils.getVideoFilePath
        // with mDestPath and mp4.
        var videoFilePath = if (TextUtils.isEmpty(mDestPath)) {
            if (mActivity != null) {
                FileUtil.getVideoFilePath(mActivity!!)
            } else {
                ""
            }
        } else {
            FileUtils.getVideoFilePath(mActivity, mDestPath, "mp4")
        }
        return VideoFile(path, videoFilePath, 0)
    }

    /**
     * Check-and-claim runs under the lock, so only one file compresses at a time. Cancelled entries
     * are dropped and skipped; an empty queue ends the chain.
     */
    private fun compress(activity: Activity) {
        var compressFile: VideoFile
        synchronized(this) {
            if (mCurVideoFile != null) {
                return
            }
            var temp = mCompressVideosQueue.poll()
            while (temp != null && temp.cancle) {
                temp = mCompressVideosQueue.poll()
            }
            if (temp != null) {
                mCurVideoFile = temp
                compressFile = temp
            } else {
                return
            }
        }
        // Runs on an io thread. The VideoCompress call blocks, progress arrives through the
        // listener meanwhile, and its Boolean result decides between progress 100 and -1.
        Observable.create(object : ObservableOnSubscribe<VideoFile> {
            override fun subscribe(emitter: ObservableEmitter<VideoFile>) {
                var result = false;
                try {
                    YXTLog.d(TAG, "compress start " + compressFile.srcPath);
                    // For a CheckHomeWorkActivity, uncompressVideo is called with no source or
                    // destination path. Every other activity uses compressVideoLowSync from
                    // srcPath to destPath.
                    result = if (activity is CheckHomeWorkActivity) {
                        VideoCompress.uncompressVideo(object :
                            VideoCompress.CompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess() {

                            }

                            override fun onFail() {

                            }

                            override fun onProgress(percent: Float) {
                                YXTLog.d(
                                    TAG,
                                    "compress onProgress:" + percent + "," + compressFile.cancle
                                );
                                // A cancelled file asks VideoCompress to cancel the task by its
                                // destPath and reports progress -1. Otherwise the float percent is
                                // truncated, so 37.8 reports 37.
                                if (compressFile.cancle) {
                                    VideoCompress.cancleTask(compressFile.destPath);
                                    compressFile.progress = -1;
                                    emitter.onNext(compressFile);
                                } else {
                                    compressFile.progress = percent.toInt();
                                    emitter.onNext(compressFile);
                                }
                            }

                        })
                    } else {
                        VideoCompress.compressVideoLowSync(compressFile.srcPath, compressFile.destPath, object :
                            VideoCompress.CompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess() {

                            }

                            override fun onFail() {

                            }

                            override fun onProgress(percent: Float) {
                                YXTLog.d(
                                    TAG,
                                    "compress onProgress:" + percent + "," + compressFile.cancle
                                );
                                if (compressFile.cancle) {
                                    VideoCompress.cancleTask(compressFile.destPath);
                                    compressFile.progress = -1;
                                    emitter.onNext(compressFile);
                                } else {
                                    compressFile.progress = percent.toInt();
                                    emitter.onNext(compressFile);
                                }
                            }

                        })
                    }

                    YXTLog.d(TAG, "转化result:" + result);
                    // The final progress is 100 on success and -1 on failure, and onComplete
                    // follows either way.
                    if (result) {
                        compressFile.progress = 100;
                        emitter.onNext(compressFile);
                        emitter.onComplete();
                    } else {
                        compressFile.progress = -1;
                        emitter.onNext(compressFile);
                        emitter.onComplete();
                    }
                } catch (e: java.lang.Exception) {
                    // Rethrowing inside Observable.create routes the error to onError below, which
                    // reports progress -1.
                    throw e
                } finally {
                    // Runs after success, failure or exception: it releases the claim and starts
                    // the next queued file from this io thread, so the queue drains one file at a
                    // time.
                    mCurVideoFile = null;
                    compress(activity)
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Observer<VideoFile> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
                YXTLog.d(TAG, "compress onComplete");

            }

            // Every progress value, including -1 and 100, reaches the callback on the main thread.
            override fun onNext(t: VideoFile) {
                YXTLog.d(TAG, "compress onNext:" + t.progress);
                mCallback?.onCompress(t);
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                YXTLog.d(TAG, "compress onError");
                compressFile.progress = -1;
                mCallback?.onCompress(compressFile);
            }

        })
    }


    fun hasCompressTask(): Boolean {
        // Cancelled files still in the queue count until compress polls them out.
        return mCurVideoFile != null || mCompressVideosQueue.size != 0
    }

    /**
     * 取消所有任务压缩任务
     */
    fun closeAllCompress() {
        // The running file stops only when its next progress callback sees the flag; queued files
        // are flagged and then removed.
        mCurVideoFile?.let { curVideoFile ->
            curVideoFile.cancle = true;
        }
        synchronized(this) {
            mCompressVideosQueue.forEach {
                it.cancle = true;
            }
            mCompressVideosQueue.clear();
        }
    }

    fun cancleCompress(path: String) {
        // Files are matched by destPath. A cancelled queued file stays in the queue and is skipped
        // when compress reaches it.
        mCurVideoFile?.let { curVideoFile ->
            if (TextUtils.equals(path, curVideoFile.destPath))
                curVideoFile.cancle = true;
        }
        synchronized(this) {
            mCompressVideosQueue.forEach {
                if (TextUtils.equals(path, it.destPath))
                    it.cancle = true;
            }
        }
    }

    /**
     * Affects only VideoFile objects that createVideoFile builds afterwards.
     */
    fun setDestPath(path: String) {
        mDestPath = path;
    }
}
