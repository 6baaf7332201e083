/*
 * Dialog fragment that shows one message and a confirm button. Text passed through setContent and
 * setConfirmBtn is only stored in fields and applied in onViewCreated. The "message" argument from
 * newInstance is used when no content was set. Tapping confirm closes the dialog and then runs the
 * confirm callback, if one is set.
 */
package cn.briretix.yxt.commonui.dialog.middle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.briretix.yxt.commonui.R

class TipsDialogFragment : DialogFragment() {
    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    var message: String? = null

    private var onConfirm: (() -> Unit)? = null
    private var mConfirmText: String? = null

    private lateinit var tvConfirm: TextView
    companion object {
        /**
         * Returned as DialogFragment, so callers must cast to reach setContent or setConfirmBtn.
         */
        fun newInstance(message: String?): DialogFragment {
            val fragment = TipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dialog_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.tvTitle)
        tvMessage = view.findViewById(R.id.tvMessage)

        tvConfirm = view.findViewById(R.id.tvOk)
        // Dismisses before invoking the callback.
        tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }

        // Fall back to the message passed through the arguments
        if (TextUtils.isEmpty(message)) {
            message = arguments?.getString("message")
        }
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
        }
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.text = mConfirmText
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the fragment no longer holds the lambda after destruction.
        onConfirm = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rounded white background is reapplied each time the dialog
        // returns.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_16dp_ffffff)
    }

    /**
     * Takes effect only if called before onViewCreated; afterwards it changes the field but not
     * the shown text.
     */
    fun setContent(content: String?) {
        message = content
    }

    fun setConfirmBtn(text: String?) {
        mConfirmText = text
    }
}
