/*
 * Records video from a Camera2 device into a MediaRecorder file while showing a live preview on a
 * TextureView, then returns the file path to its host activity. onResume starts a background
 * HandlerThread, waits for the texture, requests camera and microphone permission and opens the
 * camera at mCameraIndex, and mStateCallback then starts a preview-only session. The record button
 * rebuilds the session with preview and recorder surfaces and starts the recorder and a one-second
 * timer. Stopping, or reaching mMaxLength minutes, sets RESULT_OK with the path and finishes the
 * activity. An orientation listener rotates the controls and fixes mScreenOrientation, which
 * becomes the recording's orientation hint.
 */
package com.briretix.student.lib.record

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.SensorManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.briretix.student.lib.R
import com.briretix.student.lib.util.file.FileUtil
import java.io.IOException

const val MAX_PREVIEW_HIEGHT = 1000
const val RORATE_DURATION = 500L
/**
 * Both are requested together in openCamera; anything short of all granted finishes the activity.
 */
val VIDEO_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO

)

class Camera2RecorderFragment : Fragment(), View.OnClickListener {
    internal val TAG = Camera2RecorderFragment::class.java.canonicalName //录视频类的标签
    lateinit  var mTextureView: TextureView
    lateinit  var mBtnVideo: Button
    lateinit  var mIvSwitchCamera: ImageView
    // Index into CameraManager.cameraIdList; switchCamera toggles it between 0 and 1.
    var mCameraIndex = 0
    // True from the recorder start until stopRecordingVideo; while set, orientation changes are
    // ignored and the switch-camera button stays hidden.
    var mIsRecordingVideo = false
    // Handler on mBackgroundThread, used for capture-session callbacks and repeating requests; it
    // is null between onPause and the next onResume.
    private var mBackgroundHandler: Handler? = null
    private var mBackgroundThread: HandlerThread? = null
    // Current session, either preview-only or preview plus recorder; closePreviewSession closes
    // and clears it before a new one is built.
    var mPreviewSession: CameraCaptureSession? = null
    var mCameraDevice: CameraDevice? = null
    // Created in startCarmera, replaced by a freshly prepared instance in setupMediaRecorder,
    // reset after each recording and released in closeCamera.
    var mMediaRecorder: MediaRecorder? = null //用来录制视频
    // Builder of the current session's request; updatePreview turns it into the repeating request.
    var mPreviewBuilder: CaptureRequest.Builder? = null
    var mVideoSize: Size? = null //录制视频的分辨率
    var mPreviewSize: Size? = null //预览视频的分辨率
    var mNextVideoAbasolutePath: String? = null //当前录制的视频路径
    var mScreenOrientation = 0//0，1，2，3，四个方向
    // Angle last applied to the on-screen controls, used as the start angle of the next rotation
    // animation.
    var mCurDegrees = 0

    // Seconds recorded so far; each timer tick adds one and stopTimer resets it to 0.
    var mDuration = 0
    lateinit var mLlRecordTime: LinearLayout
    lateinit var mTvTime: TextView
    lateinit var mOrientationListener: OrientationEventListener
    // Handler() binds to the looper of the thread that constructs the fragment, so timer ticks and
    // their view updates run there.
    var mMainHandler = Handler()
    var timerRunnable:Runnable? = null

    // startTimer compares mDuration against mMaxLength * 60, so 5 gives a limit of 300 seconds.
    var mMaxLength =  5    //默认5分钟

    val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    val SENSOR_ORIENTATION_INVERSE_DEGREES = 270

    // Orientation hint in degrees for each Surface rotation when the sensor sits at 90 degrees;
    // e.g. ROTATION_0 gives 90 and ROTATION_270 gives 180.
    val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    // Same lookup for a sensor at 270 degrees: ROTATION_0 gives 270 and ROTATION_180 gives 90.
    val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 180)
    }

    /**
     * 相机传感器的方向，每款手机初始相机摄像头的方向都不一样，
     * 有的是0~90，有的是90~180都有，所以在系统选择屏幕开屏幕方向的时候，需要这个参数
     */
    var mSensorOrientation = 90

    // Only onOpened acts, storing the device and starting the preview; disconnect and error are
    // ignored. Because openCamera passes a null handler, these callbacks run on the looper of the
    // thread that called openCamera.
    var mStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            mCameraDevice = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {}
        override fun onError(camera: CameraDevice, error: Int) {}
    }

    companion object {
        /**
         * The arguments carry RECORD_EXTEA_MAX_LENGTH and video_record_path, which onCreate reads
         * back.
         */
        fun newInstance(bundle: Bundle): Camera2RecorderFragment {
            val fragment = Camera2RecorderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            // getInt returns 0 when the key is absent, which replaces the 5-minute default.
            // video_record_path is the same key as RecordVideo.VIDEO_RECORD_PATH.
            mMaxLength = arguments!!.getInt("RECORD_EXTEA_MAX_LENGTH")
            mNextVideoAbasolutePath = arguments!!.getString("video_record_path")
        }
        YXTLog.i(TAG, "Path of video recording " + mNextVideoAbasolutePath + ".")
        //屏幕方向监听
        mOrientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                YXTLog.d(TAG, "onOrientationChanged: $orientation")
                // The listener reports ORIENTATION_UNKNOWN while the device lies flat, so no
                // orientation is chosen then.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
                //这里可以自己调解一下方向区域，保证旋转的时候舒适，是一个需要调试的地方
                when {
                    // Only narrow bands around 0, 90, 180 and 270 degrees count, so angles between
                    // them keep the last orientation. For example, 90 maps to ROTATION_270 and 270
                    // maps to ROTATION_90. The band around 180 only logs, so upside-down is never
                    // selected.
                    orientation > 350 || orientation < 10 -> {
                        YXTLog.d(TAG, "下")
                        setOrientation(Surface.ROTATION_0)
                    }
                    orientation in 81..99 -> {
                        YXTLog.d(TAG, "左")
                        setOrientation(Surface.ROTATION_270)
                    }
                    orientation in 171..189 -> {
                        YXTLog.d(TAG, "上")
                    }
                    orientation in 261..279 -> {
                        YXTLog.d(TAG, "右")
                        setOrientation(Surface.ROTATION_90)
                    }
                }
            }
        }
    }

    // Ignored during recording so the orientation hint and the controls stay as they were at the
    // start. Also ignored when unchanged, so the animation does not replay.
    internal fun setOrientation(orientationt: Int) {
        if (mIsRecordingVideo) {
            return
        }

        if (orientationt == mScreenOrientation) {
            return
        }

        mScreenOrientation = orientationt
        rotateView(orientationt)
    }

    // Maps ROTATION_0 to 0, ROTATION_90 to 90 and ROTATION_270 to -90 degrees; ROTATION_180 would
    // give 270, though the listener above never passes it.
    private fun rotateView(orientation: Int) {
        var degree = 0
        when (orientation) {
            Surface.ROTATION_90 -> degree = 90
            Surface.ROTATION_180 -> degree = 270
            Surface.ROTATION_270 -> degree = -90
        }

        // All three controls rotate from the same mCurDegrees so they turn together, and the new
        // angle is stored only after all three start.
        rotateCenter(mBtnVideo, mCurDegrees, degree)
        rotateCenter(mIvSwitchCamera, mCurDegrees, degree)
        rotateCenter(mLlRecordTime, mCurDegrees, degree)
        mCurDegrees = degree
    }

    fun rotateCenter(view: View, fromDegress: Int, toDegress: Int) {
        // Animates the view's rotation property over 500 ms from the old angle to the new one;
        // e.g. 0 to -90 turns it counter-clockwise.
        val animator = ObjectAnimator.ofFloat(view, "rotation", fromDegress.toFloat(), toDegress.toFloat())
        animator.duration = 500
        animator.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,//自定义布局
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera2_recorder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTextureView = view.findViewById<View>(R.id.tv_surface) as TextureView
        mIvSwitchCamera = view.findViewById<View>(R.id.iv_switch_camera) as ImageView
        mBtnVideo = view.findViewById<View>(R.id.btn_video_recoder) as Button
        mTvTime  = view.findViewById<View>(R.id.tv_time) as TextView
        mLlRecordTime  = view.findViewById<View>(R.id.ll_record_time) as LinearLayout

        // Both clicks go to onClick, which tells them apart by view id.
        mBtnVideo.setOnClickListener(this)
        mIvSwitchCamera.setOnClickListener(this)
    }

    // The thread must start before the camera, because the session callbacks in startPreview are
    // posted to mBackgroundHandler.
    override fun onResume() {
        super.onResume()
        startBackgroundThread()
        startAndPreview()
        mOrientationListener.enable()
    }

    private fun startAndPreview() {
        // If the surface already exists the camera opens now; otherwise the listener opens it once
        // the texture becomes available, using the size it reports.
        if (mTextureView.isAvailable) {
            openCamera(mTextureView.width, mTextureView.height)
        } else {
            mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    openCamera(width, height)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    override fun onPause() {
        // Recording stops first so the file is finished and the result is set before the camera
        // and recorder are released. The background thread stops last because sessions post to it.
        if (mIsRecordingVideo) {
            stopRecordingVideo()
        }
        closeCamera()
        stopBackgroundThread()
        mOrientationListener.disable()
        super.onPause()
    }

    private fun stopBackgroundThread() {
        // quitSafely lets messages already queued run, and join waits for the thread to end before
        // both references are dropped.
        mBackgroundThread!!.quitSafely()
        try {
            mBackgroundThread!!.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun closeCamera() {
        try {
            // Closes the session, then the device, then the recorder; startCarmera creates a new
            // recorder on the next open.
            closePreviewSession()
            if (null != mCameraDevice) {
                mCameraDevice!!.close()
                mCameraDevice = null
            }
            if (null != mMediaRecorder) {
                mMediaRecorder!!.release()
                mMediaRecorder = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        }
    }


    /**
     * 申请相机和录音权限，授权后开启相机预览
     *
     * @param width  TextureView的宽
     * @param height TextureView的高
     */
    private fun openCamera(width: Int, height: Int) {
        XXPermissions.with(this).permission(VIDEO_PERMISSIONS).request(object : OnPermissionCallback {

            // allGranted is false when only part of VIDEO_PERMISSIONS was granted, and the
            // activity closes then just as it does on denial.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    startCarmera(width, height)
                } else {
                    activity?.finish()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                activity?.finish()
            }
        })
    }

    fun startCarmera(width: Int, height: Int) {
        // A permission result can arrive after the activity has started finishing, and nothing is
        // opened in that case.
        if (null == activity || activity!!.isFinishing) {
            return
        }
        val manager = activity!!.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = manager.cameraIdList[mCameraIndex] //0后置, 1前置

        val characteristics = manager.getCameraCharacteristics(cameraId)
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?:
                throw RuntimeException("Cannot get available preview/video sizes")
        // The recording size is fixed here whatever the stream map offers; only the preview size
        // is chosen from the camera's SurfaceTexture output sizes.
        mVideoSize = Size(1280, 720)//规格720p

        // The first candidate comes from Camera2Util.getMinPreSize with the view size and 1000. If
        // checkSizeIsExcept rejects it against mVideoSize, getNearestSize picks another from the
        // same list.
        mPreviewSize = Camera2Util.getMinPreSize(map.getOutputSizes(SurfaceTexture::class.java), width, height, 1000)
        if(!Camera2Util.checkSizeIsExcept(mPreviewSize, mVideoSize)) {          //如果mPreviewSize的尺寸和录制规格比例不一致
            mPreviewSize = Camera2Util.getNearestSize(map.getOutputSizes(SurfaceTexture::class.java), width, height)
        }

        YXTLog.d(TAG, "VideoSize:" + this.mVideoSize + ",PreviewSize:" + this.mPreviewSize + ",mSensorOrientation:" + mSensorOrientation)

        // A recorder exists before the camera opens; setupMediaRecorder later releases it and
        // makes a new one.
        mMediaRecorder = MediaRecorder()
        try {
            // With a null handler, mStateCallback is delivered on this thread's looper. Failures
            // such as a SecurityException are only logged.
            manager.openCamera(cameraId, mStateCallback, null)
        } catch (e: Exception) {
            YXTLog.d(TAG, "openCamera " + e)
        }
    }

    private fun startPreview() {
        // Without an open device, a live texture and a chosen preview size, no session is built.
        if (null == mCameraDevice || !mTextureView.isAvailable || null == mPreviewSize) {
            return
        }
        closePreviewSession()
        val texture = mTextureView.surfaceTexture
        // The buffer size is set to mPreviewSize so the Surface made from this texture receives
        // frames of that size.
        texture!!.setDefaultBufferSize(mPreviewSize!!.width, mPreviewSize!!.height)
        mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        //获取Surface显示预览数据
        val previewSurface = Surface(texture)
        mPreviewBuilder?.addTarget(previewSurface)
        // The session holds only the preview surface. Its callbacks run on mBackgroundHandler, so
        // the failure toast is posted to the UI thread.
        mCameraDevice!!.createCaptureSession(listOf(previewSurface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                mPreviewSession = session
                updatePreview()
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                activity?.let {
                    it.runOnUiThread { ToastUtil.showShort(context, "Failed") }
                }
            }
        }, mBackgroundHandler)
    }

    private fun updatePreview() {
        if (null == mCameraDevice) {
            return
        }
        try {
            setUpCaptureRequestBuilder(mPreviewBuilder!!)
            // A repeating request keeps frames flowing to every target of mPreviewBuilder until
            // the session closes or a new request replaces it. No capture callback is given, so
            // nothing is reported per frame.
            mPreviewSession!!.setRepeatingRequest(mPreviewBuilder!!.build(), null, mBackgroundHandler)
        }catch (e: Exception) {
            YXTLog.e(TAG, e)
        }
    }

    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        // CONTROL_MODE_AUTO leaves capture parameters under the template's automatic 3A routines
        // rather than manual control.
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    /**
     * Starts a background thread and its Handler.
     */
    fun startBackgroundThread() {
        // A new thread is created on every onResume, and stopBackgroundThread ends it in onPause,
        // so the two calls must stay paired.
        mBackgroundThread = HandlerThread("recorderThread")
        mBackgroundThread!!.start()
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    fun startRecordingVideo() {
        if (null == mCameraDevice || !mTextureView.isAvailable || null == mPreviewSize) {
            return
        }
        try {
            // The preview session is closed so the new session, which also feeds the recorder, can
            // replace it.
            closePreviewSession()
            // MediaRecorder.getSurface only works after prepare, so setupMediaRecorder must run
            // before the recorder surface is taken below.
            setupMediaRecorder()
            val texture = mTextureView.surfaceTexture
            texture?.setDefaultBufferSize(mPreviewSize!!.width, mPreviewSize!!.height)
            //第一步就是这个对象，设置模式为 CameraDevice.TEMPLATE_RECORD，这个字段是用来判断是拍照还是录像
            mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            val previewSurface = Surface(texture)
            // The request targets both surfaces, so each frame goes to the screen and to the
            // encoder.
            mPreviewBuilder!!.addTarget(previewSurface)
            val recorderSurface = mMediaRecorder!!.surface
            mPreviewBuilder!!.addTarget(recorderSurface)

            mCameraDevice!!.createCaptureSession(mutableListOf(previewSurface, recorderSurface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    mPreviewSession = session
                    updatePreview()
                    // onConfigured runs on the background thread, so the recorder start, the flag
                    // and the UI changes are posted to the UI thread. The timer starts only after
                    // mIsRecordingVideo is true, since startTimer returns otherwise.
                    activity?.let {
                        it.runOnUiThread {
                            try {
                                // Start recording
                                if (null != mMediaRecorder) {
                                    mMediaRecorder!!.start()
                                }
                                mBtnVideo.isSelected = true
                                mIsRecordingVideo = true
                                mIvSwitchCamera.visibility = View.GONE
                                startTimer()
                            } catch (e: Exception) {
                                YXTLog.e(TAG, e)
                            }
                        }
                    }
                }


                override fun onConfigureFailed(session: CameraCaptureSession) {
                    activity?.let {
                        ToastUtil.showShort(context, "Failed")
                    }
                }
            }, mBackgroundHandler)
        } catch (e: Exception) {
            // Any failure while building the recording session falls back to a plain preview.
            e.printStackTrace()
            activity?.let {
                ToastUtil.showShort(context, "Failed")
            }
            startPreview()
        }

    }

    // The timer chains itself: each tick adds a second, shows it and calls startTimer again. With
    // mMaxLength 5, the check at mDuration 300 stops the recording instead of posting another
    // tick.
    private fun startTimer() {
        if (!mIsRecordingVideo) return
        if ( mDuration >= mMaxLength * 60) {
            stopRecordingVideo()
            return
        }
        mLlRecordTime.visibility = View.VISIBLE
        val runnable = Runnable {
            mDuration++
            val durationFormat = mDuration.durationFormat()
            mTvTime.text = durationFormat
            startTimer()
        }
        timerRunnable = runnable

        // timerRunnable always holds the tick that is currently pending, so stopTimer can remove
        // it.
        mMainHandler.postDelayed(runnable, 1_000)
    }

    // Hides the time display, resets the count for the next recording and cancels the pending
    // tick.
    fun stopTimer() {
        mLlRecordTime.visibility = View.GONE
        mDuration = 0
        timerRunnable?.let { mMainHandler.removeCallbacks(it) }
    }

    // Formats seconds as zero-padded mm:ss; e.g. 125 gives 02:05. Minutes are not capped, so 6000
    // gives 100:00.
    private fun Int.durationFormat(): String {
        val minute = (this/60)
        val second = (this%60)
        val sb = StringBuilder()
        if(minute < 10) sb.append("0")
        sb.append(minute).append(":")
        if(second < 10) sb.append("0")
        sb.append(second)
        return sb.toString()
    }

    @Throws(IOException::class)
    private fun setupMediaRecorder() {
        activity?.let {
            // The previous recorder is released and a fresh one is configured for each recording.
            mMediaRecorder?.release()
            mMediaRecorder = MediaRecorder()
            mMediaRecorder!!.let {
                val audioSource = MediaRecorder.AudioSource.MIC
                val videoSourc = MediaRecorder.VideoSource.SURFACE
                val format = MediaRecorder.OutputFormat.MPEG_4
                // MediaRecorder requires the sources before the output format, and the format
                // before the file, bit rate, frame rate, size and encoders; prepare comes last.
                it.setAudioSource(audioSource)
                it.setVideoSource(videoSourc)
                it.setOutputFormat(format)
                // When no path came through the arguments, a path from FileUtil.getVideoFilePath
                // is stored. That field is what stopRecordingVideo returns.
                if (mNextVideoAbasolutePath.isNullOrEmpty()) {
                    mNextVideoAbasolutePath = activity?.let { activity -> FileUtil.getVideoFilePath(activity) }
                }
                it.setOutputFile(mNextVideoAbasolutePath)
                // Encodes at 1200000 bits per second and 10 frames per second at the fixed
                // mVideoSize.
                it.setVideoEncodingBitRate(1200000)
                it.setVideoFrameRate(10)
                val sizeWidth = mVideoSize!!.width
                val sizeHeight = mVideoSize!!.height
                it.setVideoSize(sizeWidth, sizeHeight)
                it.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // mScreenOrientation holds a Surface.ROTATION_* value; e.g. sensor 90 with
                // ROTATION_270 gives a hint of 180. A sensor value other than 90 or 270 sets no
                // hint.
                val rotation = mScreenOrientation
                YXTLog.d(TAG, "rotation:" + rotation + ",mSensorOrientation:" + mSensorOrientation)
                if (mSensorOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES) {
                    it.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))
                } else if (mSensorOrientation == SENSOR_ORIENTATION_INVERSE_DEGREES) {
                    it.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation))
                }
                it.prepare()
            }
        }

    }

    // Clears the recording state and timer, stops and resets the recorder, and returns
    // mNextVideoAbasolutePath under RECORD_EXTEA_PATH, the key RecordVideo.onActivtyResult reads.
    // It then finishes the activity.
    private fun stopRecordingVideo() {
        // UI
        mIsRecordingVideo = false
        mBtnVideo.isSelected = false
        mIvSwitchCamera.visibility = View.VISIBLE
        stopTimer()
        //Stop recording
        try {
            // stop throws when the recorder has received no valid data, for instance right after
            // start; the error is logged and reset still runs.
            mMediaRecorder!!.stop()
        }catch (e: Exception) {
            YXTLog.e(TAG, e)
        }
        mMediaRecorder!!.reset()
        activity?.let {
            val intent = Intent()
            intent.putExtra("RECORD_EXTEA_PATH", mNextVideoAbasolutePath)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
        // Restarts the preview on the still-open device; startPreview returns early if the device
        // or texture is gone.
        startPreview() // Start camera preview
    }

    private fun closePreviewSession() {
        if (mPreviewSession == null) return
        mPreviewSession!!.close()
        mPreviewSession = null
    }


    override fun onClick(v: View?) {

        // The record button starts or stops recording depending on mIsRecordingVideo.
        when (v!!.id) {
            R.id.btn_video_recoder -> if (!mIsRecordingVideo) {
                startRecordingVideo() //没在录像
            } else {
                stopRecordingVideo() //正在录像
            }
            R.id.iv_switch_camera -> switchCamera()
            else -> YXTLog.e(TAG, "Error View click!!")

        }
    }

    // At least two camera ids are needed; with one or none, nothing changes.
    private fun switchCamera() {
        var sensorOrientation = SENSOR_ORIENTATION_DEFAULT_DEGREES
        activity?.let {
            val manager = it.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIds = manager.cameraIdList
            if (cameraIds.size <= 1) {
                return
            } else {
                if (mCameraIndex == 0) { //切换前后置摄像头
                    sensorOrientation = SENSOR_ORIENTATION_INVERSE_DEGREES
                    mCameraIndex = 1
                } else {
                    sensorOrientation = SENSOR_ORIENTATION_DEFAULT_DEGREES
                    mCameraIndex = 0
                }
            }
            // Closing releases the device, session and recorder before the other camera opens, and
            // openCamera requests permission again.
            closeCamera()
            startAndPreview()
            // mSensorOrientation is set from the chosen index rather than read from the camera:
            // index 1 gives 270 and index 0 gives 90. setupMediaRecorder reads it when the next
            // recording is set up.
            mSensorOrientation = sensorOrientation
        }


    }

}
