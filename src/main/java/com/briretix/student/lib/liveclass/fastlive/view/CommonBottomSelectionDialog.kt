/*
 * Shows a list of text options in a dialog pinned to the bottom of the window and reports the
 * chosen index, or CANCEL, to a callback. The fragment must be created through newInstance, which
 * puts the options in the arguments and keeps the callback in a field. onViewCreated reads the
 * options back and sets up the list and the cancel button; each choice closes the dialog before
 * the callback runs. onResume sizes and places the window.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutCommonBottomSelectionDialogBinding
import com.briretix.student.lib.liveclass.fastlive.adapter.OptionListAdapter
import java.io.Serializable

/**
 * 通用选择操作的底部弹窗
 */
class CommonBottomSelectionDialog : AppCompatDialogFragment() {
    private lateinit var binding: LayoutCommonBottomSelectionDialogBinding
    /**
     * Held only in memory, so it is null when the system recreates the fragment, and onViewCreated
     * uses that to close it.
     */
    private var onSelect: ((position: Int) -> Unit)? = null
    private lateinit var optionList: List<String>
    private val optionListAdapter by lazy { OptionListAdapter() }

    companion object {
        val TAG: String = CommonBottomSelectionDialog::class.java.simpleName
        /**
         * Value passed to onSelect for the cancel button; list positions start at 0, so it can't
         * be mistaken for one.
         */
        val CANCEL = -1

        fun newInstance(
            optionList: List<String>,
            onSelect: (Int) -> Unit,
        ) = CommonBottomSelectionDialog().apply {
            val args = Bundle().apply {
                // The options are kept in the arguments so onViewCreated can read them back under
                // the "data" key. The callback stays out: a lambda can't be saved with the state.
                putSerializable("data", BundleData(optionList))
            }
            arguments = args
            this.onSelect = onSelect
        }
    }

    data class BundleData(
        val optionList: List<String>,
    ) : Serializable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutCommonBottomSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        val bundleData = arguments?.getSerializable("data") as BundleData
        optionList = bundleData.optionList
        // A dialog the system restores has no callback, and closes.
        if (onSelect == null) {
            dismiss()
            return
        }
        binding.rvOptionList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = optionListAdapter
        }
        optionListAdapter.run {
            setList(optionList)
            // Each option reports its position in optionList. For example, tapping the second
            // option dismisses the dialog and then calls onSelect(1).
            onItemClick = { position ->
                dismiss()
                onSelect?.invoke(position)
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            onSelect?.invoke(CANCEL)
        }
    }

    /**
     * The window settings are applied again on every resume, and each call is skipped when there
     * is no dialog or window.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp_color_neutral_colorbg_container)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM) // dialog对齐底部
        dialog?.window?.setWindowAnimations(R.style.bottomToTop) // 设置窗口弹出动画
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0) // 消除左右边距
    }
}
