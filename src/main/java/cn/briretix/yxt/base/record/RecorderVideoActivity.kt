/*
 * Hosts the camera recording screen for RecordVideo. The companion function asks for
 * VIDEO_PERMISSIONS and hands the caller either a launch Intent carrying the maximum length or
 * null, so callers start this activity only when every permission is granted. On first creation,
 * onCreate puts a Camera2RecorderFragment built from the intent extras into cl_container; after a
 * restore it reuses the existing fragment instead. Back presses are ignored while that fragment is
 * recording.
 */
package cn.briretix.yxt.base.record

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.record.RecordVideo.Companion.RECORD_EXTEA_MAX_LENGTH

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class RecorderVideoActivity : BaseActivity() {

    private lateinit var mFragment: Camera2RecorderFragment

    companion object{
        fun toRecorderVideoActivity(activity: Activity, maxLenght: Int,onIntentClb : (Intent?) -> Unit){
            XXPermissions.with(activity)
                .permission(VIDEO_PERMISSIONS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // A partial grant counts as a refusal, so the callback gets null.
                        if(all){
                            val intent = Intent(activity,RecorderVideoActivity::class.java)
                            intent.putExtra(RECORD_EXTEA_MAX_LENGTH, maxLenght)
                            onIntentClb(intent)
                        }else{
                            onIntentClb(null)
                        }

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        onIntentClb(null)
                    }

                })

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorder_video)
        if (null == savedInstanceState) {
            // The extras!! call needs the intent to have extras, which toRecorderVideoActivity
            // always supplies through the max length extra.
            mFragment = Camera2RecorderFragment.newInstance(intent.extras!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.cl_container, mFragment)
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.cl_container) as? Camera2RecorderFragment)?.let { mFragment = it }
        }

    }

    override fun screenOrientation() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // After a restore the fragment is taken from the fragment manager
        if(::mFragment.isInitialized && mFragment.mIsRecordingVideo){
            // The isInitialized check covers a restore where no recorder fragment was found in the
            // container.
            return
        }
        super.onBackPressed()
    }

}
