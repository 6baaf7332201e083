/*
 * Shows a dialog fragment with a single checkbox. On save, it sends one of two command models
 * through the activity-scoped MemberViewModel's command handler. The checkbox starts from the flag
 * passed to newInstance, and onResume fixes the window at 296 dp wide with a rounded background.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutLiveConnectSettingDialogBinding
import com.briretix.student.lib.liveclass.fastlive.viewmodel.MemberViewModel
import com.briretix.student.lib.websocket.cmd.model.C24OrC25Model

class LiveConnectSettingDialog : AppCompatDialogFragment() {

    companion object {

        val TAG: String = LiveConnectSettingDialog::class.java.simpleName

        /**
         * Stores the flag in the fragment arguments so it survives recreation; the key must match
         * the one read in onViewCreated.
         */
        fun newInstance(isAllowLiveConnect: Boolean): LiveConnectSettingDialog {
            return LiveConnectSettingDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isAllowLiveConnect", isAllowLiveConnect)
                }
            }
        }
    }

    private lateinit var memberViewModel: MemberViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog uses the same MemberViewModel instance, and the
        // same cCmdHandler, as the activity.
        memberViewModel = ViewModelProvider(requireActivity())[MemberViewModel::class.java]
    }

    private lateinit var binding: LayoutLiveConnectSettingDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutLiveConnectSettingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the row toggles the checkbox.
        binding.llLiveConnect.setOnClickListener {
            binding.cbLiveConnect.isChecked = !binding.cbLiveConnect.isChecked
        }
        // Defaults to checked only when there are no arguments; arguments without the key give
        // false.
        binding.cbLiveConnect.isChecked = arguments?.getBoolean("isAllowLiveConnect") ?: true
        binding.tvSave.setOnClickListener {
            // Checked sends C24OrC25Model(24, 2048) and unchecked sends C24OrC25Model(25, 2048).
            // No command is sent when cCmdHandler is null.
            if (binding.cbLiveConnect.isChecked) {
                memberViewModel.cCmdHandler?.sendCmd(
                    C24OrC25Model.modelToCmd(
                        C24OrC25Model(24, 2048)
                    )
                )
            } else {
                memberViewModel.cCmdHandler?.sendCmd(
                    C24OrC25Model.modelToCmd(
                        C24OrC25Model(25, 2048)
                    )
                )
            }
            ToastUtil.showToastDialog(requireActivity(), R.string.group_invite_save_succ)
            dialog?.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Styled here rather than at creation because the dialog window exists by onResume. Zero
        // decor padding lets the rounded background fill the window, and the width is 296 dp
        // converted to pixels.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8_colorbg_container)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            ViewUnitConversionUtil.dp2px(context, 296f), ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
