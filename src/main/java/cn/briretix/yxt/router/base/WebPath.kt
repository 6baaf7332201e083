/*
 * ARouter paths for web fragments, all grouped under their first segment, web.
 */
package cn.briretix.yxt.router.base

object WebPath {
    const val COMMON_WEB_FRAGMENT = "/web/CommonWebFragment"
    const val WEB_FRAGMENT_PAD = "/web/WebFragmentPad"
    const val STATISTIC_FRAGMENT = "/web/StatisticFragment"
}
