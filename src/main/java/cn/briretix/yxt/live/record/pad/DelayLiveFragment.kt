/*
 * Dialog fragment that reuses the FragmentDeleteLiveBinding layout: it refills the title, message
 * and OK texts with the share-link tip and hides the cancel button, so OK, which only dismisses,
 * is the single action.
 */
package cn.briretix.yxt.live.record.pad

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.FragmentDeleteLiveBinding

/**
 * One-time tip for teachers on the pad live home: a live class is shared by copying its link to
 * the students.
 */
class DelayLiveFragment : DialogFragment() {

    private lateinit var binding: FragmentDeleteLiveBinding

    companion object {
        fun newInstance(): DelayLiveFragment = DelayLiveFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here, before onViewCreated reads it; the fragment lifecycle always calls the
        // two in that order.
        binding = FragmentDeleteLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's default background, so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvTitle.setText(R.string.tip)
        binding.content.setText(R.string.prompt_share_live_link)
        binding.tvOk.setText(R.string.sure)
        binding.tvCancel.visibility = View.GONE
        binding.tvOk.setOnClickListener { dismiss() }
    }
}
