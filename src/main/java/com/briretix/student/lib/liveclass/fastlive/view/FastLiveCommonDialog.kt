package com.briretix.student.lib.liveclass.fastlive.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutCommonDialogFastLiveBinding
import java.io.Serializable

/**
 *  <b>公用的带取消和确定按钮的弹窗</b>
 *
 */
class FastLiveCommonDialog : AppCompatDialogFragment() {
    private lateinit var binding: LayoutCommonDialogFastLiveBinding
    private lateinit var title: String
    private lateinit var desc: String
    private var confirmText: String? = null
    private var cancalText: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var leftTime: Long? = null
    private var onConfrim: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutCommonDialogFastLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must hold a BundleData under "data", which newInstance puts there; without it
        // this cast throws.
        val data = arguments?.getSerializable("data") as BundleData
        title = data.title
        desc = data.desc
        confirmText = data.confirmText
        cancalText = data.cancalText
        leftTime = data.leftTime
        // The callback is not saved with the state: a dialog the system restores has none, and
        // closes.
        if (onConfrim == null) {
            dismiss()
            return
        }
        binding.run {
            tvTitle.text = title
            tvDesc.text = desc
            if (confirmText != null) {
                tvConfirm.text = confirmText
            }
            if (cancalText != null) {
                tvCancel.text = cancalText
            }
            leftTime?.let {
                val left = it
                // The base label is resolved once, so each tick rebuilds the text from it instead
                // of adding to the previous tick's text.
                val cancelText = cancalText ?: getString(R.string.commonui_cancel)
                // leftTime is in milliseconds. With 5000, the first tick fires at once with just
                // under 5000 left, so the label reads "（4）". When the timer ends, the dialog
                // closes without calling onConfrim, also when the app is in the background. The
                // timer stops with the dialog's view (confirm, cancel, leaving the screen).
                countDownTimer = object : CountDownTimer(left, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvCancel.text = "$cancelText（${millisUntilFinished / 1000}）"
                    }

                    override fun onFinish() {
                        dismissAllowingStateLoss()
                    }
                }.start()
            }
        }
        binding.tvConfirm.setOnClickListener {
            // Confirm reports true and cancel reports false. A timeout reports nothing.
            dismiss()
            onConfrim?.invoke(true)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            onConfrim?.invoke(false)
        }
    }

    /**
     * Serializable so the whole set of arguments can go into the Bundle through putSerializable.
     * The callback stays out: a lambda can't be saved with the state.
     */
    data class BundleData(
        val title: String,
        val desc: String,
        val confirmText: String? = null,
        val cancalText: String? = null,
        val leftTime: Long? = null
    ) : Serializable

    companion object {
        fun newInstance(
            title: String,
            desc: String,
            confirmText: String? = null,
            cancalText: String? = null,
            leftTime: Long? = null,
            onConfrim: (Boolean) -> Unit
        ) = FastLiveCommonDialog().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "data",
                    BundleData(title, desc, confirmText, cancalText, leftTime)
                )
            }
            this.onConfrim = onConfrim
        }

        val TAG: String = FastLiveCommonDialog::class.java.simpleName
    }

    /**
     * Window styling waits until the dialog window exists. Zero decor padding lets the rounded
     * background wrap the content exactly.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8_colorbg_container)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
