/*
 * Activity form of the lab screen for phones. It reuses the same binding and SettingLabViewModel,
 * with the view model scoped to this activity, and closes itself on back.
 */
package com.briretix.student.lib.mine.settings.lab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.FragmentSettingLabBinding
import com.briretix.student.lib.liveclass.fastlive.observe

class PhoneLabActivity : BaseActivity() {

    private lateinit var settingLabViewModel: SettingLabViewModel
    private lateinit var binding: FragmentSettingLabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both lateinit fields and the content view are set before super.onCreate, so any later
        // use of them finds them initialised.
        binding = FragmentSettingLabBinding.inflate(layoutInflater)
        settingLabViewModel = ViewModelProvider(this)[SettingLabViewModel::class.java]
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        observeLiveData()
        settingLabViewModel.getNewLiveSwitch()
    }

    override fun initViews() {
        // The back label is hidden, but tapping the back row still finishes the activity.
        binding.tvBack.visibility = View.INVISIBLE
        // Toggling the switch only writes to preferences and does not update the LiveData.
        binding.switchNewLive.setOnCheckedChangeListener { _, b ->
            settingLabViewModel.switchNewLive(b)
        }
        binding.rlBack.setOnClickListener {
            finish()
        }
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
