/*
 * Reads and writes the background-playback flag in a private SharedPreferences file named by
 * SpUtil.loginName. The value read is published through LiveData, once at construction and again
 * on each call to getPlayBackgroundSwitch.
 */
package com.briretix.student.lib.mine.settings.player

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication

class PlayerSettingViewModel : ViewModel() {
    private var sp: SharedPreferences = MainApplication.getApplication().getSharedPreferences(
        SpUtil.loginName, Context.MODE_PRIVATE
    )

    /**
     * 后台播放开关
     */
    val playBackgroundLiveData = MutableLiveData<Boolean>()

    init {
        //初始化
        getPlayBackgroundSwitch()
    }


    /**
     * 获取后台播放开关
     */
    fun getPlayBackgroundSwitch(): Boolean {
        // A missing key reads as false.
        val playBackgroundSwitch = sp.getBoolean(SP_PLAY_BACKGROUND, false)
        // postValue delivers to observers later, on the main thread. switchPlayBackground only
        // writes the preference, so observers see a new state only after this method runs again.
        playBackgroundLiveData.postValue(playBackgroundSwitch)

        return playBackgroundSwitch
    }

    /**
     * 切换后台播放开关
     */
    fun switchPlayBackground(isPlayBackground: Boolean) {
        //保存在本地
        sp.edit().putBoolean(SP_PLAY_BACKGROUND, isPlayBackground).apply()
    }


    companion object {
        const val SP_PLAY_BACKGROUND = "sp_play_background"
    }
}
