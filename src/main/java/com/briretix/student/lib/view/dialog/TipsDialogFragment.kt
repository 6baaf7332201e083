/*
 * Shows a single-button tip dialog whose message comes from setContent or, failing that, from the
 * argument bundle built by newInstance. The view is bound in onViewCreated, where the message and
 * the optional button text are read once. The setters must therefore be called before the
 * fragment's view is created to take effect. The confirm button dismisses the dialog and then runs
 * onConfirm.
 */
package com.briretix.student.lib.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.briretix.student.lib.R

class TipsDialogFragment : DialogFragment() {

    var onConfirm: (() -> Unit)? = null

    var message: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_tips, container, false)
    }

    lateinit var tvTitle: TextView

    lateinit var tvMessage: TextView

    lateinit var tvConfirm: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvMessage = view.findViewById(R.id.tvMessage)
        tvConfirm = view.findViewById(R.id.tvOk)
        tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        // A message set through setContent wins. The bundle value is used only when the field is
        // null or empty, as happens after newInstance or after the fragment is recreated.
        if (TextUtils.isEmpty(message)) {
            message = arguments?.getString("message")
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
        }

        // Without a non-empty mConfirmText, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.text = mConfirmText
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the fragment keeps no reference to the caller's lambda after it is
        // destroyed.
        onConfirm = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_radius_16dp_ffffff)
        }
    }

    fun setContent(content: String?) {
        message = content
    }

    var mConfirmText: String? = null

    fun setConfirmBtn(text: String?) {
        mConfirmText = text
    }

    companion object {
        fun newInstance(message: String?): DialogFragment {
            val fragment = TipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
