/*
 * Groups intent extra keys by the screen that reads them, with one nested object per Activity.
 */
package cn.briretix.yxt.router.live

object LiveExtra {

    // 快讯直播
    object FastLiveActivity {
        const val FAST_LIVE_INFO = "fast_live_info"
    }

    // 直播页面（web）
    object LiveBroadcastActivity {
        const val WEB_FAST_LIVE_INFO = "web_fast_live_info"
    }

    // 商城页面
    object ShopPageActivity {
        /**
         * Written by LiveClassRouterManager.openShopPage.
         */
        const val EXTRA_URL = "shop_page_url"
        const val EXTRA_REQUESTED_ORIENTATION = "shop_page_requested_orientation"
    }
}
