/*
 * ARouter path constants for base module pages. Some paths are short and others embed a
 * directory-like path. ARouter takes the first segment as the group, so every path here falls in
 * the common group.
 */
package cn.briretix.yxt.router.base

object BasePath {
    const val NAVGATION_ACTIVITY = "/common/base/NavgationActivity"
    const val SHOP_PAGE_ACTIVITY = "/common/base/liveclass/shop/ShopPageActivity"
    const val QR_CODE_ACTIVITY = "/common/base/src/main/java/cn/briretix/yxt/base/activity/QrCodeActivity"
    const val FRAGMENT_CONTAINER_ACTIVITY = "/common/base/FragmentContainerActivity"
    const val SCHEDULE_FRAGMENT2 = "/common/base/ScheduleFragment2"
    const val SELECT_FOLDER_ACTIVITY =
        "/common/base/src/main/java/cn/briretix/yxt/base/liveclass/upload/selectfolder/SelectFolderActivity"
    const val PICK_ACTIVITY = "/common/base/PickActivity"
    const val P403_PLAYER_ACTIVITY = "/common/base/P403PlayerActivity"
}
