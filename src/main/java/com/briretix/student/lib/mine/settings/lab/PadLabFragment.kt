/*
 * Fragment form of the settings lab screen, with a single switch for the new live mode. It shares
 * a SettingLabViewModel scoped to the host activity, writes switch changes into it, and mirrors
 * its newLiveLiveData onto the switch. The back row delegates to an optional BackInter. Once the
 * view exists it attaches listeners, subscribes, and then asks the view model to reload the stored
 * value.
 */
package com.briretix.student.lib.mine.settings.lab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentSettingLabBinding
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.mine.BackInter

class PadLabFragment(val backInter: BackInter? = null) : BaseFragment() {

    private lateinit var settingLabViewModel: SettingLabViewModel
    private lateinit var binding: FragmentSettingLabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity gives every fragment in that activity the same
        // instance.
        settingLabViewModel = ViewModelProvider(requireActivity())[SettingLabViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingLabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before the reload, so when the LiveData sets isChecked to a
        // different state, the same value is written back to preferences.
        binding.switchNewLive.setOnCheckedChangeListener { _, b ->
            settingLabViewModel.switchNewLive(b)
        }
        binding.rlBack.setOnClickListener {
            // With no BackInter, tapping back does nothing.
            backInter?.back()
        }
        observeLiveData()
        // The observer is already registered, so the value set here reaches the switch straight
        // away.
        settingLabViewModel.getNewLiveSwitch()
    }

    private fun observeLiveData() {
        observe(this, settingLabViewModel.newLiveLiveData) {
            handleNewLiveSwitch(it)
        }
    }

    private fun handleNewLiveSwitch(isOpen: Boolean) {
        binding.switchNewLive.isChecked = isOpen
    }

}
