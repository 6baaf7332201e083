/*
 * Records a single video clip with the Camera2 API into a file, then hands that file's path back
 * to the hosting activity. In onResume a background thread is started, the fragment waits for the
 * TextureView surface, asks for camera and microphone permission, and opens the camera; onOpened
 * then starts a preview-only capture session. Pressing the record button rebuilds the session so
 * that it feeds both the preview surface and a prepared MediaRecorder surface, and a
 * once-per-second main-thread timer counts up to the length limit. Stopping sets the result and
 * finishes the activity. An orientation listener rotates the controls while not recording, and the
 * last accepted rotation picks the recorder's orientation hint.
 */
package cn.briretix.yxt.base.record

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
import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.record.Camera2Util
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.IOException

/**
 * Requested together in openCamera; unless every one is granted, the hosting activity is finished.
 */
val VIDEO_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
)
const val ROTATE_DURATION = 500L
const val MAX_PREVIEW_HEIGHT = 1000

/**
 * Receives clicks for both the record button and the camera-switch icon through
 * View.OnClickListener, dispatched in onClick by view id.
 */
class Camera2RecorderFragment : Fragment(), View.OnClickListener {
    val TAG: String = Camera2RecorderFragment::class.java.canonicalName

    private lateinit var mTextureView: TextureView

    lateinit var mBtnVideo: Button
    lateinit var mIvSwitchCamera: ImageView

    /**
     * Length limit in minutes; startTimer compares it with elapsed seconds, so 5 allows 300
     * seconds. When arguments exist, onCreate overwrites it with Bundle.getInt, which yields 0 for
     * a missing key.
     */
    private var mMaxLength = 5

    /**
     * Becomes true only after MediaRecorder.start succeeds on the UI thread; onClick uses it to
     * choose between start and stop, and setOrientation ignores rotations while it is true.
     */
    var mIsRecordingVideo: Boolean = false
    /**
     * Current capture session, replaced whenever startPreview or startRecordingVideo configures a
     * new one; closePreviewSession closes and clears it.
     */
    var mPreviewSession: CameraCaptureSession? = null
    /**
     * Holds whichever request was built last (preview template or record template); updatePreview
     * turns it into the repeating request of the current session.
     */
    var mPreviewBuilder: CaptureRequest.Builder? = null
    /**
     * Created in startCamera, released and recreated by setupMediaRecorder before each recording,
     * reset after stopping and released in closeCamera.
     */
    var mMediaRecorder: MediaRecorder? = null
    /**
     * Its handler receives capture-session callbacks and repeating-request results; it exists from
     * onResume until stopBackgroundThread in onPause.
     */
    private var mBackgroundThread: HandlerThread? = null
    private var mBackgroundHandler: Handler? = null

    /**
     * Set to 1280x720 in startCamera; setupMediaRecorder dereferences it, so startCamera must have
     * run before recording.
     */
    private var mVideoSize: Size? = null
    /**
     * Preview buffer size picked in startCamera; startPreview and startRecordingVideo return early
     * while it is null.
     */
    private var mPreviewSize: Size? = null

    /**
     * Output file, taken from the arguments or, when null or empty at recorder setup, from
     * FileUtils.getVideoFilePath; returned to the activity as "RECORD_EXTEA_PATH".
     */
    private var mNextVideoAbasolutePath: String? = null
    var mCameraDevice: CameraDevice? = null

    /**
     * Index into CameraManager.cameraIdList, flipped between 0 and 1 by switchCamera.
     */
    private var mCameraIndex = 0
    /**
     * Elapsed seconds of the current recording, advanced by each timer tick and reset to 0 by
     * stopTimer.
     */
    private var mDuration = 0
    private lateinit var mTvTime: TextView
    private lateinit var mLlRecordTime: LinearLayout
    /**
     * Kept so that stopTimer can remove the tick that is still pending on mMainHandler.
     */
    private var timerRunnable: Runnable? = null

    private lateinit var mOrientationListener: OrientationEventListener

    /**
     * Angle the controls were last animated to; it is the start angle of the next animation.
     */
    var mCurDegrees = 0
    /**
     * Last Surface.ROTATION_* value accepted by setOrientation; setupMediaRecorder uses it as the
     * key into the orientation tables.
     */
    private var mScreenOrientation = 0


    /**
     * mSensorOrientation holds one of these two values, set by switchCamera rather than read from
     * the camera characteristics, and it chooses which table below supplies the hint.
     */
    private val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    private val SENSOR_ORIENTATION_INVERSE_DEGREES = 270
    /**
     * Orientation hint in degrees per display rotation when mSensorOrientation is 90, e.g.
     * ROTATION_0 gives 90 and ROTATION_270 gives 180.
     */
    private val DEFAULT_ORIENTATIONS =
        SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
    /**
     * Same lookup when mSensorOrientation is 270, e.g. ROTATION_0 gives 270 and ROTATION_180 gives
     * 90.
     */
    private val INVERSE_ORIENTATIONS =
        SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 180)
        }
    /**
     * Starts at 90, matching camera index 0 until switchCamera changes both.
     */
    var mSensorOrientation = SENSOR_ORIENTATION_DEFAULT_DEGREES

    /**
     * openCamera is given this callback with a null handler, so Camera2 delivers it on the looper
     * of the calling thread; onOpened stores the device before startPreview, which needs it.
     */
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
         * onCreate reads "RECORD_EXTEA_MAX_LENGTH" (minutes) and "video_record_path" from this
         * bundle.
         */
        fun newInstance(bundle: Bundle): Camera2RecorderFragment {
            val fragment = Camera2RecorderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment; the timer ticks
     * posted here update views.
     */
    private var mMainHandler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            mMaxLength = bundle.getInt("RECORD_EXTEA_MAX_LENGTH")
            mNextVideoAbasolutePath = bundle.getString("video_record_path")
        }

        YXTLog.i(TAG, "Path of video recording $mNextVideoAbasolutePath.")

        // Created in onCreate, enabled in onResume and disabled in onPause. Only narrow windows
        // around 0, 90, 180 and 270 degrees are acted on, so angles between them (e.g. 45) keep
        // the current rotation.
        mOrientationListener =
            object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
                override fun onOrientationChanged(orientation: Int) {
                    YXTLog.d(TAG, "onOrientationChanged: $orientation")
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return
                    }
                    // Covers 351–359 and 0–9 degrees, the upright position.
                    if (orientation > 350 || orientation < 10) {
                        YXTLog.d(TAG, "下")
                        setOrientation(Surface.ROTATION_0)
                        return
                    }
                    // The mapping is crossed: a device angle near 90 gives ROTATION_270, and near
                    // 270 gives ROTATION_90.
                    if (orientation in 81..99) {
                        YXTLog.d(TAG, "左")
                        setOrientation(Surface.ROTATION_270)
                        return
                    }
                    // The upside-down window is only logged, so this listener never passes
                    // ROTATION_180.
                    if (orientation in 171..189) {
                        YXTLog.d(TAG, "上")
                        return
                    }
                    if (orientation in 261..279) {
                        YXTLog.d(TAG, "右")
                        setOrientation(Surface.ROTATION_90)
                        return
                    }
                }
            }
    }

    /**
     * Equal values are also skipped, so repeated readings inside one window do not restart the
     * animations.
     */
    fun setOrientation(orientaion: Int) {
        // 录像过程中不更新方向；0竖屏 1右横屏 2反向竖屏 3左横屏

        if (!mIsRecordingVideo && orientaion != mScreenOrientation) {
            mScreenOrientation = orientaion
            rotateView(mScreenOrientation)
        }
    }

    /**
     * Maps ROTATION_90 to 90, ROTATION_180 to 270, ROTATION_270 to -90 and anything else to 0,
     * then animates from mCurDegrees; going from ROTATION_270 to ROTATION_90 animates -90 to 90, a
     * half turn.
     */
    private fun rotateView(screenOrientation: Int) {
        val toDegree = when (screenOrientation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> -90
            else -> 0
        }
        rotateCenter(mBtnVideo, mCurDegrees, toDegree)
        rotateCenter(mIvSwitchCamera, mCurDegrees, toDegree)
        rotateCenter(mLlRecordTime, mCurDegrees, toDegree)
        mCurDegrees = toDegree
    }

    /**
     * Animates the view's "rotation" property over 500 ms; rotation pivots on the view centre by
     * default.
     */
    private fun rotateCenter(view: View, fromDegress: Int, toDegress: Int) {
        val objectAnimator =
            ObjectAnimator.ofFloat(view, "rotation", fromDegress.toFloat(), toDegress.toFloat())
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_camera2_recorder, container, false)
    }

    /**
     * These lateinit views must be bound before onResume, since startAndPreview reads mTextureView
     * at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTextureView = view.findViewById(R.id.tv_surface)
        mIvSwitchCamera = view.findViewById(R.id.iv_switch_camera)
        mBtnVideo = view.findViewById(R.id.btn_video_recoder)
        mTvTime = view.findViewById(R.id.tv_time)
        mLlRecordTime = view.findViewById(R.id.ll_record_time)

        mBtnVideo.setOnClickListener(this)
        mIvSwitchCamera.setOnClickListener(this)
    }

    /**
     * The background thread is started first because startPreview hands mBackgroundHandler to
     * createCaptureSession.
     */
    override fun onResume() {
        super.onResume()
        startBackgroundThread()

        startAndPreview()

        mOrientationListener.enable()
    }

    /**
     * Opens the camera immediately at the texture's size if its surface exists; otherwise opens it
     * once the surface arrives. Returning true from onSurfaceTextureDestroyed lets the TextureView
     * release the SurfaceTexture.
     */
    private fun startAndPreview() {
        if (mTextureView.isAvailable) {
            openCamera(mTextureView.width, mTextureView.height)
        } else {
            mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    i: Int,
                    i1: Int
                ) {
                    openCamera(i, i1)
                }

                override fun onSurfaceTextureSizeChanged(
                    surfaceTexture: SurfaceTexture,
                    i: Int,
                    i1: Int
                ) {
                }

                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                }

            }
        }
    }

    /**
     * Order matters: an active recording is stopped (which sets the result and finishes the
     * activity) before the camera and recorder are closed, and the thread is stopped last.
     */
    override fun onPause() {
        if (mIsRecordingVideo) {
            stopRecordingVideo()
        }
        closeCamera()

        stopBackgroundThread()

        mOrientationListener.disable()
        super.onPause()
    }

    /**
     * quitSafely lets already queued messages run, and join waits for the thread to end; the
     * references are cleared only when join is not interrupted.
     */
    private fun stopBackgroundThread() {
        mBackgroundThread!!.quitSafely()
        try {
            mBackgroundThread!!.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the session before the device; the recorder is released and cleared, and startCamera
     * creates a new one on the next open.
     */
    private fun closeCamera() {
        try {
            closePreviewSession()
            mCameraDevice?.let {
                mCameraDevice!!.close()
                mCameraDevice = null
            }
            mMediaRecorder?.let {
                mMediaRecorder!!.release()
                mMediaRecorder = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        }
    }

    /**
     * Asks for VIDEO_PERMISSIONS through XXPermissions; only a full grant continues to startCamera
     * with the given surface size, while a partial grant or a denial finishes the activity.
     */
    private fun openCamera(width: Int, height: Int) {
        XXPermissions.with(this)
            .permission(VIDEO_PERMISSIONS)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        startCamera(width, height)
                    } else {
                        activity?.finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    activity?.finish()
                }
            })
    }

    /**
     * Returns when detached or when the activity is finishing. Chooses the camera by mCameraIndex
     * and throws RuntimeException when the stream configuration map is missing.
     */
    public fun startCamera(width: Int, height: Int) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val manager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId: String = manager.cameraIdList[mCameraIndex]

        val characteristics = manager.getCameraCharacteristics(cameraId)

        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: throw RuntimeException("Cannot get available preview/video sizes")

        // Recording size is fixed, while the preview size comes from the SurfaceTexture output
        // sizes via Camera2Util with the view size and 1000; when checkSizeIsExcept rejects the
        // pair, getNearestSize replaces the choice.
        mVideoSize = Size(1280, 720)

        mPreviewSize = Camera2Util.getMinPreSize(
            map.getOutputSizes(SurfaceTexture::class.java),
            width,
            height,
            1000
        )
        if (!Camera2Util.checkSizeIsExcept(mPreviewSize, mVideoSize)) {
            mPreviewSize = Camera2Util.getNearestSize(
                map.getOutputSizes(SurfaceTexture::class.java),
                width,
                height
            )
        }


        YXTLog.d(
            TAG,
            "VideoSize:$mVideoSize,PreviewSize:$mPreviewSize,mSensorOrientation:$mSensorOrientation"
        )

        // openCamera exceptions are only logged, leaving mCameraDevice null so that preview and
        // recording return early.
        mMediaRecorder = MediaRecorder()
        try {
            manager.openCamera(cameraId, mStateCallback, null)
        } catch (e: Exception) {
            YXTLog.d(TAG, "openCamera $e")
        }
    }

    /**
     * Needs an open device, an available texture and a preview size. Any old session is closed
     * before a session targeting only the texture surface is created; its callbacks arrive on
     * mBackgroundHandler, and onConfigured starts the repeating request.
     */
    private fun startPreview() {
        if (null == mCameraDevice) return
        if (!mTextureView.isAvailable || null == mPreviewSize) return
        closePreviewSession()
        val surfaceTexture = mTextureView.surfaceTexture
        surfaceTexture!!.setDefaultBufferSize(mPreviewSize!!.width, mPreviewSize!!.height)
        mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        val surface = Surface(surfaceTexture)
        mPreviewBuilder?.addTarget(surface)
        mCameraDevice!!.createCaptureSession(
            listOf(surface),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    mPreviewSession = session
                    updatePreview()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    activity?.runOnUiThread {
                        ToastUtil.showShort(
                            context,
                            "Failed"
                        )
                    }
                }
            }, mBackgroundHandler
        )
    }

    /**
     * Serves both preview and record sessions, since mPreviewBuilder holds whichever template was
     * built last; exceptions, including a null session, are logged.
     */
    private fun updatePreview() {
        if (null == mCameraDevice) return
        try {
            setUpCaptureRequestBuilder(mPreviewBuilder!!)
            mPreviewSession!!.setRepeatingRequest(
                mPreviewBuilder!!.build(),
                null,
                mBackgroundHandler
            )
        } catch (e: Exception) {
            YXTLog.e(TAG, e)
        }
    }

    /**
     * CONTROL_MODE_AUTO lets the device's automatic exposure, focus and white-balance routines run
     * under their own modes.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    /**
     * Each call creates a new thread, so it is paired with stopBackgroundThread in onPause.
     */
    fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("recorderThread")
        mBackgroundThread!!.start()
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    /**
     * Steps run in order: close the preview session, prepare the recorder, build a TEMPLATE_RECORD
     * request targeting both the preview and recorder surfaces, then create a session over both.
     * Any exception during setup shows a toast and falls back to startPreview.
     */
    private fun startRecordingVideo() {
        if (null == mCameraDevice) return
        if (!mTextureView.isAvailable || null == mPreviewSize) return
        try {
            closePreviewSession()
            setupMediaRecorder()
            val texture = mTextureView.surfaceTexture
            if (texture != null) {
                texture.setDefaultBufferSize(mPreviewSize!!.width, mPreviewSize!!.height)
            }
            mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            val surfaces: MutableList<Surface> = ArrayList()
            val previewSurface = Surface(texture)
            surfaces.add(previewSurface)
            mPreviewBuilder!!.addTarget(previewSurface)
            // MediaRecorder.getSurface is only usable after prepare, which setupMediaRecorder
            // performs just before this.
            val recorderSurface = mMediaRecorder!!.surface
            surfaces.add(recorderSurface)
            mPreviewBuilder!!.addTarget(recorderSurface)
            mCameraDevice!!.createCaptureSession(
                surfaces,
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        mPreviewSession = session
                        updatePreview()
                        // The recorder starts only after the session is configured and repeating,
                        // and the state and view changes are posted to the UI thread.
                        activity?.runOnUiThread {
                            try {
                                mMediaRecorder?.let {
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

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        if (activity != null) {
                            ToastUtil.showShort(context, "Failed")
                        }
                    }
                }, mBackgroundHandler
            )
        } catch (e: Exception) {
            e.printStackTrace()
            if (activity != null) {
                ToastUtil.showShort(context, "Failed")
            }
            startPreview()
        }
    }

    /**
     * Each call schedules one tick a second later, and the tick increments mDuration and calls
     * back here. With mMaxLength 5, the call that sees mDuration 300 stops the recording; once the
     * flag is false the chain ends.
     */
    private fun startTimer() {
        if (!mIsRecordingVideo) {
            return
        }
        if (mDuration >= mMaxLength * 60) {
            stopRecordingVideo()
            return
        }
        mLlRecordTime.visibility = View.VISIBLE
        timerRunnable = Runnable {
            mDuration += 1
            mTvTime.text = durationFormat(mDuration)
            startTimer()
        }
        mMainHandler.postDelayed(timerRunnable!!, 1000)
    }

    /**
     * Removing the pending tick keeps a stopped recording from counting on.
     */
    private fun stopTimer() {
        mLlRecordTime.visibility = View.GONE
        mDuration = 0
        if (timerRunnable != null) {
            mMainHandler.removeCallbacks(timerRunnable!!)
        }
    }

    /**
     * Formats seconds as zero-padded minutes and seconds: 75 gives "01:15", 600 gives "10:00", and
     * 6000 gives "100:00".
     */
    private fun durationFormat(duration: Int): String {
        val min = duration / 60
        val sec = duration % 60
        val minu = StringBuilder()
        if (min < 10) {
            minu.append("0")
        }
        minu.append(min)
        minu.append(":")
        if (sec < 10) {
            minu.append("0")
        }
        minu.append(sec)
        return minu.toString()
    }

    /**
     * MediaRecorder needs this order: sources, then output format, then output file, encoders and
     * size, with prepare last. It records at 1,200,000 bit/s and 10 fps with H.264 and AAC. The
     * hint comes from the table for mSensorOrientation keyed by mScreenOrientation, e.g. 90 with
     * ROTATION_270 gives 180, and 270 with ROTATION_90 gives 0.
     */
    @Throws(IOException::class)
    private fun setupMediaRecorder() {
        if (activity == null) {
            return
        }

        mMediaRecorder?.release()
        mMediaRecorder = MediaRecorder()
        mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)


        mMediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

        if (mNextVideoAbasolutePath.isNullOrEmpty()) {
            mNextVideoAbasolutePath = activity?.let { FileUtils.getVideoFilePath(it) }
        }

        mMediaRecorder!!.setOutputFile(mNextVideoAbasolutePath)
        mMediaRecorder!!.setVideoEncodingBitRate(10000 * 120)
        mMediaRecorder!!.setVideoFrameRate(10)
        mMediaRecorder!!.setVideoSize(mVideoSize!!.width, mVideoSize!!.height)
        mMediaRecorder!!.setVideoEncoder(MediaRecorder.VideoEncoder.H264)

        mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        val rotation: Int = mScreenOrientation
        YXTLog.d(TAG, "rotation:$rotation,mSensorOrientation:$mSensorOrientation")
        when (mSensorOrientation) {
            SENSOR_ORIENTATION_DEFAULT_DEGREES -> mMediaRecorder!!
                .setOrientationHint(DEFAULT_ORIENTATIONS[rotation])

            SENSOR_ORIENTATION_INVERSE_DEGREES -> mMediaRecorder!!
                .setOrientationHint(INVERSE_ORIENTATIONS[rotation])
        }
        mMediaRecorder!!.prepare()
    }

    /**
     * UI state is reset first. MediaRecorder.stop throws when nothing usable was recorded, so that
     * is logged and reset still runs. The path is returned with RESULT_OK and the activity
     * finished before preview restarts.
     */
    private fun stopRecordingVideo() {
        mIsRecordingVideo = false
        mBtnVideo.isSelected = false
        mIvSwitchCamera.visibility = View.VISIBLE
        stopTimer()
        try {
            mMediaRecorder!!.stop()
        } catch (e: Exception) {
            YXTLog.e(TAG, e)
        }
        mMediaRecorder!!.reset()

        activity?.let {
            val intent = Intent()
            intent.putExtra("RECORD_EXTEA_PATH", mNextVideoAbasolutePath)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
        startPreview()
    }

    /**
     * Safe to call repeatedly; it does nothing once the session is cleared.
     */
    private fun closePreviewSession() {
        if (mPreviewSession == null) return
        mPreviewSession!!.close()
        mPreviewSession = null
    }

    /**
     * The record button toggles on mIsRecordingVideo, so one button both starts and stops.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_video_recoder -> if (!mIsRecordingVideo) {
                startRecordingVideo()
            } else {
                stopRecordingVideo()
            }
            R.id.iv_switch_camera -> switchCamera()
            else -> YXTLog.e(TAG, "Error View click!!")
        }
    }

    /**
     * Needs at least two camera ids. It flips index 0↔1 together with its sensor-orientation
     * value, closes the camera and reopens it; mSensorOrientation is assigned after the reopen
     * call and is read later by setupMediaRecorder.
     */
    private fun switchCamera() {
        if (activity == null) {
            return
        }
        val manager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (manager.cameraIdList.size <= 1) {
            return
        }
        val sensorOrientation = when (mCameraIndex) {
            0 -> {
                mCameraIndex = 1
                SENSOR_ORIENTATION_INVERSE_DEGREES
            }
            else -> {
                mCameraIndex = 0
                SENSOR_ORIENTATION_DEFAULT_DEGREES
            }
        }

        closeCamera()
        startAndPreview()
        mSensorOrientation = sensorOrientation
    }
}
