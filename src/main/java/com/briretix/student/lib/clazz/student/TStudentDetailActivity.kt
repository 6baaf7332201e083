/*
 * Hosts TStudentInfoFragment full screen and passes the intent extras to it as its arguments.
 * Tapping cl_full finishes the activity with a slide animation, and the system bars are hidden
 * both in onCreate and in onResume.
 */
package com.briretix.student.lib.clazz.student

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.briretix.yxt.commonui.util.FragmentUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity

class TStudentDetailActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_group_list)

        val fragment = TStudentInfoFragment()
        fragment.arguments = intent.extras

        // The fragment is placed only on first creation; after recreation the fragment already
        // restored in the container is kept.
        if (savedInstanceState == null) {
            FragmentUtils.replace(supportFragmentManager, R.id.cl_pad_continer, fragment)
        }

        findViewById<ConstraintLayout>(R.id.cl_full).setOnClickListener {
            finish()
            // The slide animation has to be set right after finish() to replace the default exit
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        // 需要强制转全屏
        hideSystemUI()
    }

    /**
     * The bars are hidden again on every resume, not only once in onCreate.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
    }

    private fun hideSystemUI() {
        val decorView: View = window.decorView
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again
        // without further code.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
