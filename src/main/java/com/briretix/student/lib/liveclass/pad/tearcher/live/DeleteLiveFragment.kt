/*
 * Shows a confirmation dialog for deleting a live session or removing a class, and the media type
 * passed to newInstance chooses its text. Both buttons call the ALiveClassViewModel owned by the
 * parent fragment and then dismiss. cancel calls cancleDelete and OK calls deleteLive. The dialog
 * has to be shown through a parent fragment's child fragment manager, or the view model lookup
 * throws.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.FragmentDeleteLiveBinding
import com.briretix.student.lib.liveclass.pad.live.ALiveClassViewModel
import com.briretix.student.lib.model.TLiveClassMediaType

class DeleteLiveFragment : DialogFragment() {

    private lateinit var binding: FragmentDeleteLiveBinding

    //需要删除的类型
    var mediaType: Int? = null

    companion object {
        const val MEDIA_TYPE = "media_type"
        /**
         * When type is null, the argument is left out of the bundle.
         */
        fun newInstance(type: Int?): DialogFragment {
            val fragment = DeleteLiveFragment()
            var bundle = Bundle()
            type?.let {
                bundle.putInt(MEDIA_TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created on the first button click; requireParentFragment throws if this dialog has no parent
     * fragment.
     */
    val ALiveModel: ALiveClassViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(
            ALiveClassViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so mediaType is never left null once
        // arguments exist.
        arguments?.getInt(MEDIA_TYPE)?.let {
            mediaType = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeleteLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        binding.tvCancel.setOnClickListener {
            ALiveModel.cancleDelete()
            dismiss()
        }
        binding.tvOk.setOnClickListener {
            ALiveModel.deleteLive()
            dismiss()
        }

    }

    var mContent: TextView? = null


    private fun initView(view: View?) {
        mContent = view?.findViewById(R.id.content)
        // Tests the LIVE bit. A null mediaType makes the left side null, which also counts as not
        // 0 and picks the live text. A 0 from a missing argument picks the remove-class text.
        if (mediaType?.and(TLiveClassMediaType.LIVE.value) != 0) {
            mContent?.setText(R.string.dialog_delete_live)
        } else {
            mContent?.setText(R.string.remove_class)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume to give the dialog window its rounded background.
        getDialog()?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_12dp)
    }

}
