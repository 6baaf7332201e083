/*
 * Opens the user's own file area in a way that depends on the device. On a pad it starts
 * FragmentContainerActivity with a web fragment whose URL comes from SingleUrlGetter. On other
 * devices it starts NavgationActivity on the collection destination with extras describing the
 * user's own folder, and it waits for a result.
 */
package cn.briretix.yxt.doccenter

import android.app.Activity
import android.content.Context
import android.content.Intent

import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.navigation.NavgationActivity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.web.url.SingleUrlGetter

object DocCenterSDKUtil {

    /**
     * The pad branch returns right after starting its activity, so the phone extras below are
     * never built for pads.
     */
    fun startMyFile(mContext: Context, backButton: Boolean) {
        if (DeviceUtil.isPad()) {
            val intent = Intent(mContext, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("fragment_content", "web_fragment_pad")

            intent.putExtra("title", "资料中心")
            intent.putExtra("url", SingleUrlGetter.getZiliao(mContext, true, "filecenter"))
            intent.putExtra("state_back_button", backButton)
            mContext.startActivity(intent)
            return
        }
        val intent = Intent(mContext, NavgationActivity::class.java)
        intent.putExtra("NAV_ID", R.id.fragment_collection)
        intent.putExtra("fragment_content", "my file")
        intent.putExtra("no_title_bar", true)
        val user = LoginRespUtil.getUser()
        // The non-null assertion throws NullPointerException when LoginRespUtil has no user, so
        // this path needs a logged-in session.
        intent.putExtra("folderId", user!!.myFile)
        intent.putExtra("folderName", mContext.getString(R.string.my_file))
        intent.putExtra("type", "0")
        intent.putExtra("multi_select", false)
        intent.putExtra("data_center_upload_file", true)
        intent.putExtra("data_center_upload_file_to", false)
        // The launch that follows casts mContext to Activity, so a non-Activity context throws
        // ClassCastException there. The result comes back to that activity under request code 273.
        intent.putExtra("data_center_show_ai", true)
        (mContext as Activity).startActivityForResult(intent, 273)
    }
}
