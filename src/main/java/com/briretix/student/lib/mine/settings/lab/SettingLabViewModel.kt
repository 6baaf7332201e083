/*
 * Holds the lab's new live switch. It reads the value from a SharedPreferences file named after
 * the login, falling back to the organisation default, and publishes it through newLiveLiveData.
 * Writes go straight to preferences and leave the LiveData unchanged.
 */
package com.briretix.student.lib.mine.settings.lab

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.MainApplication

class SettingLabViewModel : ViewModel() {

    companion object {
        const val SP_NewLiveSwitch = "sp_new_live_switch"
    }

    /**
     * Each login name gets its own preferences file, so the switch is stored per user.
     */
    private var sp: SharedPreferences = MainApplication.getApplication().getSharedPreferences(
        SpUtil.loginName, Context.MODE_PRIVATE
    )

    val newLiveLiveData = MutableLiveData<Boolean>()

    init {
        getNewLiveSwitch()
    }

    fun getNewLiveSwitch(): Boolean {
        // When the lab is hidden, this reports false whatever value is stored.
        if (!showSettingLab(MainApplication.getApplication())) {
            newLiveLiveData.value = false
            return false
        }
        val isOpen = MainApplication.getApplication().orgSettingResp.labNewLiveOpen()
        // A stored value always wins, and the organisation flag applies only until the user has
        // toggled the switch.
        val spResult = sp.getBoolean(SP_NewLiveSwitch, isOpen)
        newLiveLiveData.value = spResult
        return spResult
    }

    fun switchNewLive(checked: Boolean) {
        // apply commits the change asynchronously.
        sp.edit().putBoolean(SP_NewLiveSwitch, checked).apply()
    }

}
