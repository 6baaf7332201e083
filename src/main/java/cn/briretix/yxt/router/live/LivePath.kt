/*
 * Holds ARouter paths for live-class screens. Most sit in the "features" group under
 * /features/live/. The fast-live and live-broadcast Activities use the "/app/" prefix, so ARouter
 * files them under the "app" group instead. Moving a screen between groups means changing both its
 * path here and the route declared on the screen.
 */
package cn.briretix.yxt.router.live

object LivePath {

    // 直播中心
    const val A_LIVE_CLASS_HOME_FRAGMENT = "/features/live/ALiveClassHomeFragment"
    const val LIVE_AND_RECORD_FRAGMENT = "/features/live/LiveAndRecordFragment"
    const val LIVE_AND_RECORD_TEACHER_FRAGMENT = "/features/live/LiveAndRecordTeacherFragment"

    // 学情分析中心（机构端）
    const val CLASS_REPORT_FRAGMENT = "/features/live/ClassReportFragment"

    // 统一评价
    const val EVALUATE_FRAGMENT_PAD = "/features/live/EvaluateFragmentPad"
    /**
     * The pad and non-pad evaluate screens are separate routes, so callers choose between them.
     */
    const val EVALUATE_FRAGMENT = "/features/live/EvaluateFragment"
    const val ADD_POINT_FRAGMENT_PAD = "/features/live/AddPointFragmentPad"

    // 快讯直播主页面
    const val FAST_LIVE_ACTIVITY = "/app/FastLiveActivity"

    // 快讯直播（web）
    const val LIVE_BROADCAST_ACTIVITY = "/app/LiveBroadcastActivity"
}
