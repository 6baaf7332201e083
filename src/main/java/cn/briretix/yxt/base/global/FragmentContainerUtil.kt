/*
 * Opens FragmentContainerActivity on the batch download screen, passing the group and package ids
 * under the key constants declared here.
 */
package cn.briretix.yxt.base.global

import android.app.Activity
import android.content.Intent
import kotlin.jvm.JvmStatic

object FragmentContainerUtil {
    // package id
    const val EXTRA_PACKAGE_ID = "extra_package_id"

    // group id
    const val EXTRA_GROUP_ID = "extra_group_id"

    /**
     * 启动批量下载界面
     * @param groupId 资源组名id
     * @param packageId 资源包id
     */
    @JvmStatic
    fun launchBatchDownloadActivity(activity: Activity, groupId: Int, packageId: Int) {
        val intent = Intent(activity, FragmentContainerActivity::class.java)
        // Besides the two ids, the intent carries a no_title_bar flag set to true and names the
        // batch download fragment under the fragment_content key.
        intent.putExtra("no_title_bar", true)
        intent.putExtra("fragment_content", "fragment_batch_download")
        intent.putExtra(EXTRA_GROUP_ID, groupId)
        intent.putExtra(EXTRA_PACKAGE_ID, packageId)
        activity.startActivity(intent)
    }
}
