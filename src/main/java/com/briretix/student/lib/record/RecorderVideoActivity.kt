/*
 * Hosts a camera recording fragment on a portrait screen, and entry to it waits on a runtime
 * permission request. Callers use toRecorderVideoActivity, which returns a ready Intent or null.
 * The launched activity passes all its extras to the fragment and ignores back presses while the
 * fragment is recording.
 */
package com.briretix.student.lib.record

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity

class RecorderVideoActivity : BaseActivity() {
    lateinit var mFragment: Camera2RecorderFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorder_video)
        // On first creation the fragment is built from the launch extras. After recreation the
        // fragment manager has already restored it, so it is looked up rather than added a second
        // time.
        if (savedInstanceState == null) {
            // This throws when the activity is started without extras, so launch it with the
            // Intent from toRecorderVideoActivity.
            val params = intent.extras!!
            mFragment = Camera2RecorderFragment.newInstance(params)
            supportFragmentManager.beginTransaction().replace(R.id.cl_container, mFragment).commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.cl_container) as? Camera2RecorderFragment)?.let { mFragment = it }
        }
    }

    override fun onBackPressed() {
        // Back presses are swallowed while the fragment reports an active recording.
        if (mFragment.mIsRecordingVideo) {
            return
        }
        super.onBackPressed()
    }

    override fun screenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * Nothing is started here. The caller gets the Intent through onIntentClb, or null when
         * the request is denied or only partly granted.
         */
        fun toRecorderVideoActivity(activity: Activity, maxLength: Int, onIntentClb: ((Intent?) -> Unit)) {
            XXPermissions.with(activity).permission(VIDEO_PERMISSIONS).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        val intent = Intent(activity, RecorderVideoActivity::class.java)
                        intent.putExtra("RECORD_EXTEA_MAX_LENGTH", maxLength)
                        onIntentClb(intent)
                    } else {
                        onIntentClb(null)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    onIntentClb(null)
                }
            })
        }
    }
}
