/*
 * Opens the homework screen, or builds its fragment, through the router. A pad layout is used when
 * the device is a pad and the role is student, and the general layout in every other case. Both
 * paths pass the back-button flag under state_back_button.
 */
package cn.briretix.yxt.homework

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.util.system.DeviceUtil

object HomeworkSDKUtil {

    /**
     * 进入作业 SDK
     */

    fun startHomework(mContext: Context, role: String, backButton: Boolean) {
        // The role must equal "student" exactly. Any other role on a pad gets the general
        // fragment.
        if (DeviceUtil.isPad() && role == "student") {
            val homeworkIntent = Intent(mContext, FragmentContainerActivity::class.java)
            homeworkIntent.putExtra("no_title_bar", true)
            homeworkIntent.putExtra("fragment_content", "student_zy_fragment_pad")
            homeworkIntent.putExtra("state_back_button", backButton)
            mContext.startActivity(homeworkIntent)
        } else {
            val homeworkIntent = Intent(mContext, FragmentContainerActivity::class.java)
            homeworkIntent.putExtra("no_title_bar", true)
            homeworkIntent.putExtra("fragment_content", "zy_fragment_new")
            homeworkIntent.putExtra("state_back_button", backButton)
            mContext.startActivity(homeworkIntent)
        }
    }


    fun getHomeworkFragment(intent: Intent? = null, role: String, backButton: Boolean): Fragment? {
        // When no intent is given, an empty one carries only the flag. When an intent is given,
        // all its extras become the fragment's arguments along with the flag.
        val tabIntent = intent ?: Intent()
        var fragment: Fragment
        if (DeviceUtil.isPad() && role == "student") {
            if (!TextUtils.isEmpty("/homework/StudentZyFragmentPad")) {
                fragment = RouterManager.getFragment("/homework/StudentZyFragmentPad")

                tabIntent.putExtra("state_back_button", backButton)
                fragment.arguments = tabIntent.extras
                return fragment
            }
        } else {
            if (!TextUtils.isEmpty("/homework/ZyFragmentNew")) {
                fragment = RouterManager.getFragment("/homework/ZyFragmentNew")
                tabIntent.putExtra("state_back_button", backButton)
                fragment.arguments = tabIntent.extras
                return fragment
            }
        }
        return null
    }
}
