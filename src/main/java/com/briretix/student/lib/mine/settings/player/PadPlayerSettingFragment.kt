/*
 * Shows the background-playback switch inside a host activity and keeps it in step with a stored
 * preference. The ViewModel is fetched from the host activity, so anything else in that activity
 * asking for the same class gets the same instance. Toggling the switch stores the new state
 * through the ViewModel. The stored state comes back through the ViewModel's LiveData, and its
 * observer sets the switch.
 */
package com.briretix.student.lib.mine.settings.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentSettingPlayerBinding
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.mine.BackInter

/**
 * backInter is optional; when it is null, tapping the back row does nothing.
 */
class PadPlayerSettingFragment(val backInter: BackInter? = null) : BaseFragment() {
    private lateinit var binding: FragmentSettingPlayerBinding

    private lateinit var playerSettingViewModel: PlayerSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerSettingViewModel =
            ViewModelProvider(requireActivity()).get(PlayerSettingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.switchPlayBackground.setOnCheckedChangeListener { _, isChecked ->
            playerSettingViewModel.switchPlayBackground(isChecked)
        }

        binding.rlBack.setOnClickListener {
            backInter?.back()
        }

        // The observer is registered before the reload below, so the value that the reload posts
        // reaches the switch.
        observeLiveData()

        //获取本地存储的
        playerSettingViewModel.getPlayBackgroundSwitch()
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
