/*
 * Phone screen that puts an AClassDetailContainerFragment into cl_container and passes it the
 * launching intent's extras.
 */
package com.briretix.student.lib.clazz.info

import android.os.Bundle

import cn.briretix.yxt.commonui.util.FragmentUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity

class AClassPhoneDetailContainerActivity : BaseActivity() {
    companion object {
        /**
         * Bundle key under which AClassMasterFragmentPad stores the serialized TeacherGroupEntity
         * for the detail fragment.
         */
        const val CLASS_MESSAGE = "class_message"
        private const val TAG = "AClassPhoneDetailContainerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_detail)
        // A restored instance already has its fragment, so only a fresh start adds one.
        if (savedInstanceState == null) {
            val fragment = AClassDetailContainerFragment().apply {
                arguments = intent.extras
            }
            FragmentUtils.replace(supportFragmentManager, R.id.cl_container, fragment)
        }
    }
}
