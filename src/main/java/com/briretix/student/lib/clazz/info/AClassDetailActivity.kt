/*
 * Hosts an AClassOnlyDetailFragment, which gets the launching intent's extras as its arguments,
 * and keeps the window in sticky immersive full screen. The container comes from
 * activity_group_list and depends on whether the app runs on a pad.
 */
package com.briretix.student.lib.clazz.info

import android.os.Bundle
import android.view.View

import cn.briretix.yxt.commonui.util.FragmentUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity

class AClassDetailActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list)
        // Pad runs use cl_pad_continer and other runs use cl_full, so the fragment sits in the
        // container that matches the device layout.
        val id = if (mainApplication?.isPad!!) R.id.cl_pad_continer else R.id.cl_full
        // On recreation the fragment manager restores the fragment already added, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            val fragment = AClassOnlyDetailFragment().apply {
                arguments = intent.extras
            }
            FragmentUtils.replace(supportFragmentManager, id, fragment)
        }

        hideSystemUI()
    }

    /**
     * Applied again on resume so the flags are set each time the activity comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
    }

    private fun hideSystemUI() {
        val decorView: View = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

}
