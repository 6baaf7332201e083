/*
 * Opens the shop page by a literal ARouter path. The URL always goes in as an extra. The
 * orientation is added only when the caller passes something other than the -1 default.
 * FLAG_ACTIVITY_NEW_TASK is added when the Context is not an Activity, and the passed Context then
 * drives navigation.
 */
package cn.briretix.yxt.router.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object LiveClassRouterManager {

    /**
     * 打开商城页面
     *
     * @param context Context
     * @param url Url
     * @param requestedOrientation Orientation 默认-1代表不设置
     */
    @JvmStatic
    @JvmOverloads
    fun openShopPage(context: Context, url: String, requestedOrientation: Int = -1) {
        val postcard = ARouter.getInstance().build("/common/base/liveclass/shop/ShopPageActivity")
            .withString(LiveExtra.ShopPageActivity.EXTRA_URL, url)
        // -1 means leave the orientation unset. For example, passing 0 puts the extra in, so the
        // page can apply it.
        if (requestedOrientation != -1) {
            postcard.withInt(LiveExtra.ShopPageActivity.EXTRA_REQUESTED_ORIENTATION, requestedOrientation)
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an Activity from an application or
        // service context. Without it, startActivity throws.
        if(context !is Activity){
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        postcard.navigation(context)
    }

}
