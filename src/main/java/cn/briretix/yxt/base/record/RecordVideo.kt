/*
 * Records a video through RecorderVideoActivity and then processes each recorded file on a
 * background queue. A caller starts recording with one of the execute overloads that take a
 * Callback, then passes the host's onActivityResult here. The caller then gets onSuccess with a
 * VideoFile whose destination path is already chosen, and that file is queued to be compressed
 * into destPath or handed to VideoCompress.uncompressVideo. Only one file is processed at a time:
 * mCurVideoFile marks the running job, and when that job ends it starts the next queued file.
 * Progress reaches the Callback on the main thread, where -1 means cancelled or failed and 100
 * means done.
 */
package cn.briretix.yxt.base.record

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import cn.briretix.yxt.base.record.compress.VideoCompress
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.web.bean.VideoFile

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.LinkedList

/**
 *  @ClassName:      RecordVideo.kt
 *  @Description:     视频录制
 */
class RecordVideo(destPath : String? = null) {

    companion object {
        val TAG: String = RecordVideo::class.java.canonicalName

        /**
         * Extra key under which the caller's path is put into the recorder intent by the
         * Activity-based execute overload.
         */
        const val VIDEO_RECORD_PATH = "video_record_path"
        /**
         * Extra key read from the recorder's result intent to get the recorded file's path.
         */
        const val RECORD_EXTEA_PATH = "RECORD_EXTEA_PATH"
        /**
         * Extra key that carries mMaxLength into RecorderVideoActivity.
         */
        const val RECORD_EXTEA_MAX_LENGTH = "RECORD_EXTEA_MAX_LENGTH"
        /**
         * onActivityResult only accepts results with this request code, and both launching
         * overloads start the recorder with it.
         */
        const val RECORD_REQUEST_CODE = 0x111
    }

    var mCallback: Callback? = null
    var mActivity: Activity? = null

    private var needCompress = false
    /**
     * Passed unchanged to the recorder as RECORD_EXTEA_MAX_LENGTH, so maxLength must be called
     * before execute to take effect.
     */
    private var mMaxLength = 5

    //存储目录
    private var mDestPath: String? = null

    //队列里面的等待被压缩的视频
    private var mCompressVideosQueue: LinkedList<VideoFile> = LinkedList()

    /**
     * Set while a file is being processed and cleared in that job's finally block; compress
     * returns early while it is non-null, so jobs never overlap.
     */
    var mCurVideoFile : VideoFile? = null

    init {
        mDestPath = destPath
    }

    fun maxLength(length: Int) : RecordVideo{
        mMaxLength = length
        return this
    }

    fun needCompress() : RecordVideo{
        needCompress = true
        return this
    }

    fun addCallback(callback: Callback):RecordVideo {
        mCallback = callback
        return this
    }

    /**
     * Adds the file unless contains already finds it in the queue, then tries to start processing;
     * if a job is already running, this file is picked up when that job finishes.
     */
    fun execute(activity: Activity, videoFile: VideoFile) {
        synchronized(this) {
            if (!mCompressVideosQueue.contains(videoFile)) {
                mCompressVideosQueue.add(videoFile)
            }
        }
        compress(activity,needCompress)
    }

    fun createVideoFile(path: String): VideoFile {
        // Stays empty when no destination directory is set and mActivity is null.
        var dest = "";
        if (TextUtils.isEmpty(mDestPath)) {
            mActivity?.let {
                dest = FileUtils.getVideoFilePath(it)
            }
        } else {
            // With a directory set, FileUtils builds an mp4 path under it.
            dest = FileUtils.getVideoFilePath(mActivity, mDestPath, "mp4")
        }
        return VideoFile(path, dest,0)
    }

    /**
     * needCompress chooses between compressVideoLowSync into destPath and
     * VideoCompress.uncompressVideo; the finally block passes the same flag on to the next job.
     */
    fun compress(activity: Activity, needCompress: Boolean) {
        var file: VideoFile? = null
        synchronized(this){
            // Another job is running, and its finally block calls compress again, so the queued
            // file is not lost.
            if(mCurVideoFile != null){
                return;
            }
            // Cancelled files are taken off the queue and skipped; the first file that is not
            // cancelled is started.
            file = mCompressVideosQueue.poll()
            while (file != null && file!!.cancle) {
                file = mCompressVideosQueue.poll()
            }
            if(file != null){
                mCurVideoFile = file
            }else{
                return;
            }
        }
        // Copied to a val so the lambdas below capture a non-null file.
        val compressFile = file!!
        Observable.create(ObservableOnSubscribe<VideoFile> { emitter ->
            try {
                YXTLog.d(TAG, "compress start ${compressFile.srcPath}")
                val result = if (!needCompress) {


                    VideoCompress.uncompressVideo(object : VideoCompress.CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess() {
                        }

                        override fun onFail() {
                        }

                        override fun onProgress(percent: Float) {
                            YXTLog.d(TAG, "compress onProgress:${percent},${compressFile.cancle}")
                            // Cancellation set by closeAllCompress or cancleCompress is only seen
                            // here, on a progress report; the task is cancelled by its destPath
                            // and the Callback sees -1.
                            if(compressFile.cancle){
                                VideoCompress.cancleTask(compressFile.destPath)
                                compressFile.progress = -1
                                emitter.onNext(compressFile)
                            }else{
                                compressFile.progress = percent.toInt()
                                emitter.onNext(compressFile)
                            }

                        }
                    })
                } else {
                    // Its Boolean return decides below whether 100 or -1 is reported.
                    VideoCompress.compressVideoLowSync(
                        compressFile.srcPath,
                        compressFile.destPath,
                        object : VideoCompress.CompressListener {
                            override fun onStart() {
                            }

                            override fun onSuccess() {
                                YXTLog.i(TAG, "compress listener onSuccess $compressFile")
                            }

                            override fun onFail() {
                                YXTLog.e(TAG, "compress listener onFail $compressFile")
                            }

                            override fun onProgress(percent: Float) {
                                YXTLog.d(TAG, "compress onProgress:${percent},${compressFile.cancle}")
                                if(compressFile.cancle){
                                    VideoCompress.cancleTask(compressFile.destPath)
                                    compressFile.progress = -1
                                    emitter.onNext(compressFile)
                                }else{
                                    compressFile.progress = percent.toInt()
                                    emitter.onNext(compressFile)
                                }
                            }
                        }
                    )
                }
                if (needCompress) {
                    val destFile = File(compressFile.destPath)
                    // Logs -1 for a missing output file, so it can be told apart from an empty one
                    // (0).
                    val destBytes = if (destFile.exists()) destFile.length() else -1L
                    YXTLog.i(TAG, "compressVideoLowSync finished result=$result destBytes=$destBytes $compressFile")
                    if (result != true) {
                        YXTLog.e(TAG, "compressVideoLowSync returned false, src=${compressFile.srcPath} dest=${compressFile.destPath}")
                    }
                } else {
                    YXTLog.d(TAG, "转化result:$result")
                }

                // One final value is always emitted before completing: a true result sends
                // progress 100, and false sends -1.
                if (result) {
                    compressFile.progress = 100
                    emitter.onNext(compressFile)
                    emitter.onComplete()
                } else {
                    compressFile.progress = -1
                    emitter.onNext(compressFile)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // RxJava's create passes this exception to onError, which reports progress -1.
                throw e
            }finally {
                // Runs on the io thread after success or failure. The running marker is cleared
                // first so the recursive compress call is not turned away, and that call starts
                // the next queued file.
                mCurVideoFile = null
                compress(activity,needCompress)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VideoFile> {
                override fun onSubscribe(d: Disposable) {

                }

                // Runs on the main thread for every emitted update, including intermediate
                // percentages.
                override fun onNext(t: VideoFile) {
                    YXTLog.d(TAG, "compress onNext:${t.progress}")
                    mCallback?.onCompress(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    YXTLog.e(TAG, "compress onError")
                    // Marks the file as failed so the Callback sees the same -1 as for an ordinary
                    // failure.
                    compressFile.progress = -1
                    mCallback?.onCompress(compressFile)
                }

                override fun onComplete() {
                    YXTLog.d(TAG, "compress onComplete")
                }

            });
    }

    /**
     * Stores the activity and callback for onActivityResult. The recorder starts only if the
     * permission step yields an intent; a null intent means not all permissions were granted, and
     * nothing starts.
     */
    fun execute(activity: Activity, videoPath: String, callback: Callback) {
        mActivity = activity
        mCallback = callback
        mActivity?.let {
            RecorderVideoActivity.toRecorderVideoActivity(it,mMaxLength){ intent ->
                if(intent != null){
                    intent.putExtra(VIDEO_RECORD_PATH, videoPath)
                    activity.startActivityForResult(intent,RECORD_REQUEST_CODE)
                }
            }
        }
    }
    /**
     * Works like the Activity overload, but the result goes to the fragment and no
     * VIDEO_RECORD_PATH extra is added. If fragment.activity is null, nothing is launched.
     */
    fun execute(fragment: Fragment, callback: Callback) {
        mActivity = fragment.activity
        mCallback = callback
        mActivity?.let {
            RecorderVideoActivity.toRecorderVideoActivity(it,mMaxLength){ intent ->
                intent?.let {
                    fragment.startActivityForResult(intent,RECORD_REQUEST_CODE)
                }

            }
        }
    }

    /**
     * Ignores other request codes, missing data, no callback or a missing path. Otherwise
     * onSuccess gets the new VideoFile before it is queued, so the caller has the file before any
     * progress arrives.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == RECORD_REQUEST_CODE && data != null && mCallback != null) {
            val videoPath = data.getStringExtra(RECORD_EXTEA_PATH)
            if (videoPath == null) {
                return
            }

            var videoFile = createVideoFile(videoPath)

            mCallback?.onSuccess(videoFile)

            // mActivity is set by the launching execute overload and must not be null here.
            execute(mActivity!!,videoFile)
        }
    }

    /**
     * onCompress receives every progress update, ending with 100 on success or -1 on cancellation
     * or failure.
     */
    interface Callback{
        fun onSuccess(videoFile: VideoFile)
        fun onCompressMultiSuccess(videos: MutableList<VideoFile>)
        fun onCompress(videoFile: VideoFile)
    }

    /**
     * 是否还存在压缩的任务
     */
    fun hasCompressTask(): Boolean {
        // True while a job runs or files wait, including cancelled files that compress has not yet
        // skipped.
        return mCurVideoFile != null || mCompressVideosQueue.size != 0;
    }

    /**
     * 终止所有的视频压缩
     */
    fun closeAllCompress(){
        // The running job notices this flag at its next progress report.
        mCurVideoFile?.cancle = true
        synchronized(this) {
            mCompressVideosQueue.forEach {
                it.cancle = true
            }
            // Queued files are dropped, so they get no further onCompress calls.
            mCompressVideosQueue.clear()
        }
    }

    /**
     * 终止其中一条视频压缩操作
     */
    fun cancleCompress(path: String) {
        // Matches by destPath, the same key that cancleTask is given.
        if (mCurVideoFile != null && TextUtils.equals(path,mCurVideoFile!!.destPath)) {
            mCurVideoFile!!.cancle = true;
        }
        synchronized(this) {
            mCompressVideosQueue.forEach {
                if (TextUtils.equals(path, it.destPath)) {
                    // The file stays in the queue, and compress drains and skips it when its turn
                    // comes.
                    it.cancle = true;
                }
            }
        }
    }

    fun setDestPath(path: String){
        // Only affects files created later by createVideoFile.
        this.mDestPath = path
    }


}
