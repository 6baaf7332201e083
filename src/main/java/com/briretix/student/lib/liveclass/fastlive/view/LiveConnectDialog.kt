/*
 * Shows a dialog that asks the user to accept or refuse a live-class audio or video connection.
 * When isApply is set, it asks the user to apply for one or cancel instead. The choice goes back
 * through the onAgree callback, together with whether the camera switch is on and whether the back
 * lens is chosen. newInstance stores the type, callback, countdown and apply flag as BundleData in
 * the arguments, and onViewCreated reads them back, wires the buttons and starts the optional
 * countdown. For video, turning the switch on goes through the camera permission request to
 * startCamera, which binds a CameraX preview to this fragment's lifecycle; turning it off unbinds
 * it. The lens and switch state are kept in SpUtil, so the next dialog starts with them.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutLiveConnectDialogBinding
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil

class LiveConnectDialog : AppCompatDialogFragment() {
    lateinit var binding: LayoutLiveConnectDialogBinding
    /**
     * These lateinit fields are set only in onViewCreated from the arguments, so reading type or
     * onAgree before that throws.
     */
    private lateinit var type: LiveConnectType
    private lateinit var onAgree: (Boolean, Boolean, Boolean) -> Unit
    private var leftTime: Long? = null
    private var isApply: Boolean = false

    private var countDownTimer: CountDownTimer? = null
    /**
     * Read once, when the fragment is created: a stored 0, or no stored value, picks the front
     * lens, and any other value picks the back lens; switchCamera writes 0 or 1.
     */
    private var cameraSelector: CameraSelector = if (
        SpUtil.getIntBriretix(CAMERA_SELECTOR_TYPE, 0) == 0) {
        CameraSelector.DEFAULT_FRONT_CAMERA
    } else {
        CameraSelector.DEFAULT_BACK_CAMERA}
    /**
     * Defaults to true when nothing is stored, so a first video dialog starts with the switch on
     * and asks for the camera.
     */
    private var isCameraOpen = SpUtil.getBoolenBriretix(IS_CAMERA_OPEN, true)

    companion object{
        val TAG = "LiveConnectDialog"
        val CAMERA_SELECTOR_TYPE = "CameraSelectorType"
        val IS_CAMERA_OPEN = "isCameraOpen"

        // Wraps ready-made data under the "data" key that onViewCreated reads.
        fun newInstance(data: BundleData): LiveConnectDialog {
            val dialog = LiveConnectDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * @param leftTime 毫秒转秒，显示在拒绝倒计时上
         */
        fun newInstance(type: LiveConnectType,
                        leftTime: Long? = null,
                        onAgree: (Boolean, Boolean, Boolean) -> Unit,
                        isApply: Boolean = false
        ): LiveConnectDialog {
            // leftTime is in milliseconds and feeds the CountDownTimer; null means no countdown,
            // so the dialog stays open until a button is pressed.
            val dialog = LiveConnectDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", BundleData(type, onAgree, leftTime, isApply))
            dialog.arguments = bundle
            return dialog
        }
    }

    // 声明相机提供者
    private var cameraProvider: ProcessCameraProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = LayoutLiveConnectDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the arguments lack "data", so the dialog must be built through one of
        // the newInstance methods.
        val data = arguments?.getParcelable<BundleData>("data") as BundleData
        type = data.type
        onAgree = data.onAgree
        leftTime = data.leftTime
        isApply = data.isApply

        // Audio hides the camera switch and preview areas; for both types, isApply swaps in the
        // apply wording, and otherwise the layout's own texts stay.
        when(type){
            LiveConnectType.Audio -> {
                binding.rlCameraSwitchArea.visibility = View.GONE
                binding.rlPreviewArea.visibility = View.GONE
                if (isApply){
                    binding.tvTitle.text = getString(R.string.apply_for_connecting)
                    binding.tvRefuse.text = getString(R.string.commonui_cancel)
                    binding.tvAgree.text = getString(R.string.apply)
                }
            }
            LiveConnectType.Video -> {
                binding.rlCameraSwitchArea.visibility = View.VISIBLE
                binding.rlPreviewArea.visibility = View.VISIBLE
                if (isApply){
                    binding.tvTitle.text = getString(R.string.apply_for_connecting)
                    binding.tvRefuse.text = getString(R.string.commonui_cancel)
                    binding.tvAgree.text = getString(R.string.apply)
                }
            }
        }

        // The dialog is dismissed before the callback runs, and the camera flags are read from the
        // switch and the selector at click time.
        binding.tvAgree.setOnClickListener {
            dismiss()
            onAgree(true, isCameraTurnedOn(), isBackCamera())
        }

        // Refusing reports the same camera flags, with false as the first argument.
        binding.tvRefuse.setOnClickListener {
            dismiss()
            onAgree(false, isCameraTurnedOn(), isBackCamera())
        }

        binding.scOpenCamera.setOnCheckedChangeListener{ _, isChecked ->
            if (type == LiveConnectType.Audio)
                return@setOnCheckedChangeListener
            if (isChecked){
                checkPermission()
            } else{
                closeCamera()
            }
            // Saved whatever the permission outcome, so a denied request still leaves the switch
            // stored as on.
            SpUtil.saveBoolenApplyBriretix(IS_CAMERA_OPEN, isChecked)
        }

        binding.ivSwitchCamera.setOnClickListener {
            switchCamera()
        }

        if (leftTime != null){
            // Ticks every 1000 ms, and the refuse text shows whole seconds by integer division:
            // 9500 ms left shows 9. onFinish dismisses without calling onAgree, so a timeout
            // reports no choice.
            countDownTimer = object : CountDownTimer(leftTime!!, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvRefuse.text = getString(R.string.refuse_with_timer, (millisUntilFinished / 1000).toString())
                }

                override fun onFinish() {
                    dismiss()
                }
            }
            countDownTimer!!.start()
        }

        // Set after the listener is attached, so if this changes the switch state, the listener
        // runs as if the user had toggled it.
        binding.scOpenCamera.isChecked = isCameraOpen

        // Only video starts the camera on open, and only when the stored switch state is on.
        if (type == LiveConnectType.Video) {
            if (isCameraOpen)
                checkPermission()
        }

        val outline = Outline()
        outline.setRoundRect(
            Rect (0, 0, binding.pvCameraPreview.width, binding.pvCameraPreview.height),
            8f * resources.displayMetrics.density
        )

        val outlineProvider = binding.pvCameraPreview.outlineProvider
        outlineProvider.getOutline(binding.pvCameraPreview, outline)
        binding.pvCameraPreview.outlineProvider = outlineProvider
        // Clipping to the outline, together with the compatible mode set in startCamera, keeps the
        // preview's corners rounded.
        binding.pvCameraPreview.clipToOutline = true

        initDialog()
    }

    /**
     * Pads and landscape phones get a fixed 343dp width. Portrait phones get the screen width
     * minus 32dp, which is centred, leaving 16dp each side. Height always wraps content.
     */
    fun initDialog(){
        if (MainApplication.getApplication().isPad){
            dialog?.window?.setLayout( ViewUnitConversionUtil.dp2px(context, 343F),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }else{
            if (FastLiveUtil.isLandscrape(context)){
                dialog?.window?.setLayout( ViewUnitConversionUtil.dp2px(context, 343F),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }else{
                dialog?.window?.setLayout(
                    ScreenUtils.getScreenWidthPixels(requireContext()) - ViewUnitConversionUtil.dp2px(requireContext(), 32f),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_12dp_bg_container)
        dialog?.window?.setGravity(Gravity.CENTER)
        // Zero decor padding lets the content fill exactly the width set above.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Audio reports false whatever the switch shows, since the switch is hidden for it.
     */
    fun isCameraTurnedOn(): Boolean {
        if (type == LiveConnectType.Audio)
            return false
        return binding.scOpenCamera.isChecked
    }

    fun isBackCamera(): Boolean {
        if (type == LiveConnectType.Audio)
            return false
        return cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Only the all-granted case starts the camera; a denial changes nothing and leaves the switch
     * on.
     */
    fun checkPermission(){
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // 权限被授予，启动相机
                        startCamera()
                    }
                }
            })
    }

    /**
     * The views switch to the open area at once, while the binding waits until the provider future
     * completes on the main thread.
     */
    fun startCamera() {
        // 显示预览
        binding.rlCloseCameraArea.visibility = View.GONE
        binding.rlOpenCameraArea.visibility = View.VISIBLE
        // 兼容模式，保证圆角有效
        binding.pvCameraPreview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()


            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.pvCameraPreview.surfaceProvider)

            try {
                // Unbinding first leaves only this preview bound, so a call after switchCamera
                // replaces the old lens rather than adding a second one. Binding to this fragment
                // stops the camera when its lifecycle ends, and a failure such as an absent lens
                // is only logged.
                cameraProvider?.unbindAll()
                cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
            } catch (exc: Exception) {
                YXTLog.e(TAG, "Use case binding failed:$exc")
            }

        },  ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * cameraProvider stays null until startCamera's listener has run, and in that case only the
     * views change.
     */
    fun closeCamera() {
        cameraProvider?.unbindAll()
        binding.rlOpenCameraArea.visibility = View.GONE
        binding.rlCloseCameraArea.visibility = View.VISIBLE
    }

    /**
     * The new choice is saved at once, then, if the camera switch is on, the camera is bound
     * again through the permission check.
     */
    fun switchCamera(){
        if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            SpUtil.saveIntApplyBriretix(CAMERA_SELECTOR_TYPE, 0)
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            SpUtil.saveIntApplyBriretix(CAMERA_SELECTOR_TYPE, 1)
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        }
        if (binding.scOpenCamera.isChecked)
            checkPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps onTick from writing to the binding or calling dismiss after the view is
        // gone.
        countDownTimer?.cancel()
    }

    /**
     * Carries what newInstance hands to onViewCreated through the arguments Bundle, including the
     * onAgree lambda.
     */
    data class BundleData(val type: LiveConnectType,
                     val onAgree: (Boolean, Boolean, Boolean) -> Unit,
                     val leftTime: Long? = null,
                     val isApply: Boolean = false): Parcelable{
        constructor(parcel: Parcel) : this(
            TODO("type"),
            TODO("type")
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(leftTime)
            parcel.writeByte(if (isApply) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BundleData> {
            override fun createFromParcel(parcel: Parcel): BundleData {
                return BundleData(parcel)
            }

            override fun newArray(size: Int): Array<BundleData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Video shows the camera switch and preview; Audio hides them and always reports the camera as
     * off and not the back lens.
     */
    enum class LiveConnectType{
        Video,
        Audio,
    }
}
