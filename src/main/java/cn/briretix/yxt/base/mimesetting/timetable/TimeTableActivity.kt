/*
 * Shows the timetable layout full screen, hiding the status and navigation bars on every resume.
 * When getKeyBoardHeight is called, a soft-keyboard listener hides the navigation again after the
 * keyboard closes, but only where DeviceUtil.isPad() is true.
 */
package cn.briretix.yxt.base.mimesetting.timetable

import android.os.Bundle
import android.view.View
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.util.system.DeviceUtil
import com.briretix.util.SoftKeyboardUtil

class TimeTableActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_table)
    }

    /**
     * 让 Activity 隐藏导航栏:导航栏默认显示在桌面底部
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the
        // LAYOUT flags lay out content as if the bars were absent, so it does not shift.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }


    fun getKeyBoardHeight() {
        val util = SoftKeyboardUtil()
        // keyboardHeight is ignored; only the closed state triggers hiding.
        util.setListener { keyboardHeight, isOpen ->
            if (!isOpen) {
                padHideNavigation() // 此时恢复隐藏状态
            }
        }
        util.observeSoftKeyboard(this)
    }

    private fun padHideNavigation() {
        if (DeviceUtil.isPad()) {
            val decorView = window.decorView
            ScreenUtils.padHideNavigation(decorView)
        }
    }
}
