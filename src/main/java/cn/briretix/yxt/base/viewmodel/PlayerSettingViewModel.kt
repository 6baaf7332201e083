/*
 * Exposes two player settings as LiveData: the persisted background-play switch and whether the
 * new screenshot mode is in effect. Construction seeds both from preferences and from the cached
 * screenshot blacklist flag. refreshScreenshotMode re-evaluates the mode through the blacklist
 * callbacks, and setScreenshotNewMode persists a choice and publishes it.
 */
package cn.briretix.yxt.base.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.briretix.yxt.base.util.ScreenUtil
import cn.briretix.yxt.util.sp.SpUtil

class PlayerSettingViewModel : ViewModel() {
    val playBackgroundLiveData = MutableLiveData<Boolean>()
    val screenshotNewModeLiveData = MutableLiveData<Boolean>()

    init {
        getPlayBackgroundSwitch()
        updateScreenshotNewModeLiveData(ScreenUtil.isCachedInScreenshotBlacklist())
    }

    /**
     * Reads the persisted switch and posts it asynchronously. It also returns the value for
     * callers that need it right away.
     */
    fun getPlayBackgroundSwitch(): Boolean {
        val enabled = SpUtil.getPlayBackgroundSwitch()
        playBackgroundLiveData.postValue(enabled)
        return enabled
    }

    fun refreshScreenshotMode(activity: Activity) {
        ScreenUtil.runWhenScreenshotBlacklistReady(
            activity,
            { updateScreenshotNewModeLiveData(it) },
            {
                updateScreenshotNewModeLiveData(ScreenUtil.isCachedInScreenshotBlacklist())
            },
        )
    }

    fun setScreenshotNewMode(enabled: Boolean) {
        // 0 selects the new screenshot mode, 1 the old one
        SpUtil.setScreenshotMethod(if (enabled) 0 else 1)
        screenshotNewModeLiveData.postValue(enabled)
    }

    private fun updateScreenshotNewModeLiveData(inBlacklist: Boolean) {
        // New mode is reported as true exactly when the media-projection shot is not used for this
        // blacklist state.
        screenshotNewModeLiveData.postValue(!ScreenUtil.shouldUseMediaProjectionShot(inBlacklist))
    }
}
