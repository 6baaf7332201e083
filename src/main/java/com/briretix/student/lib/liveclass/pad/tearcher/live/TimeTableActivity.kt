/*
 * Hosts the timetable layout full screen. Each resume hides the status and navigation bars in
 * sticky immersive mode. getKeyBoardHeight registers a soft-keyboard observer that hides the
 * navigation bar again, on pads only, after the keyboard closes.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.live

import android.os.Bundle
import android.view.View

import cn.briretix.yxt.commonui.util.screen.ScreenUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.util.SoftKeyboardUtil

class TimeTableActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_table)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in onCreate, so the bars are hidden again whenever
        // the activity returns to the foreground.
        hideSystemUI()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun hideSystemUI() {
        // The layout flags let content extend behind the bars, and IMMERSIVE_STICKY makes a swipe
        // show them only briefly.
        val option: Int =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = option
    }

    fun getKeyBoardHeight() {
        val softKeyboardUtil = SoftKeyboardUtil()
        softKeyboardUtil.setListener { softKeyboardHeight, isShowKeyBoard ->
            // Re-hide the navigation bar once the soft keyboard is closed
            if (!isShowKeyBoard) {
                this@TimeTableActivity.padHideNavigation()
            }
        }
        softKeyboardUtil.observeSoftKeyboard(this@TimeTableActivity)
    }

    private fun padHideNavigation() {
        // On devices where mainApplication does not report a pad, the navigation bar is left as it
        // is.
        if (mainApplication.isPad()) {
            ScreenUtils.padHideNavigation(window.decorView)
        }

    }
}
