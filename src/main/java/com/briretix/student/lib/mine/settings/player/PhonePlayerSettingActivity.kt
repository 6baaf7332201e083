/*
 * Phone version of the player settings screen: a full activity that reuses the same layout binding
 * as the pad fragment. It holds its own PlayerSettingViewModel, scoped to this activity, and wires
 * the switch to it the same way the fragment does. Its back row closes the activity.
 */
package com.briretix.student.lib.mine.settings.player

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.FragmentSettingPlayerBinding
import com.briretix.student.lib.liveclass.fastlive.observe

class PhonePlayerSettingActivity : BaseActivity() {

    private lateinit var binding: FragmentSettingPlayerBinding

    private lateinit var playerSettingViewModel: PlayerSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FragmentSettingPlayerBinding.inflate(layoutInflater)

        playerSettingViewModel = ViewModelProvider(this).get(PlayerSettingViewModel::class.java)

        setContentView(binding.root)

        // The binding and the ViewModel are assigned above this call, so any override that the
        // base class runs during it, such as initViews, finds them initialized.
        super.onCreate(savedInstanceState)

        observeLiveData()

        //获取本地存储的
        playerSettingViewModel.getPlayBackgroundSwitch()
    }

    override fun initViews() {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        binding.tvBack.visibility = View.INVISIBLE

        binding.switchPlayBackground.setOnCheckedChangeListener { _, isChecked ->
            playerSettingViewModel.switchPlayBackground(isChecked)
        }

        binding.rlBack.setOnClickListener {
            finish()
        }
    }

    private fun observeLiveData() {
        observe(this, playerSettingViewModel.playBackgroundLiveData) {
            handlePlayBackgroundSwitch(it)
        }
    }


    private fun handlePlayBackgroundSwitch(switchStatus: Boolean) {
        binding.switchPlayBackground.isChecked = switchStatus
    }
}
