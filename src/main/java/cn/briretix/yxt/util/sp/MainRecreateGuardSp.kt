/*
 * Stores, through SpUtil's committing boolean writes, a flag that the main screen is being
 * recreated and whether it should come back to the market tab. mark sets both keys and clear
 * resets both to false. The two getters read the keys with false as the default, so a key that was
 * never written reads as not pending.
 */
package cn.briretix.yxt.util.sp

import kotlin.jvm.JvmStatic

/**
 * 主页面重建标记的存取（是否待恢复、是否返回市场页）
 */
object MainRecreateGuardSp {
    private const val KEY_MAIN_RECREATE_GUARD = "KEY_MAIN_RECREATE_GUARD"
    private const val KEY_MAIN_RECREATE_GUARD_RETURN_MARKET = "KEY_MAIN_RECREATE_GUARD_RETURN_MARKET"

    @JvmStatic
    fun mark(returnToMarketTab: Boolean) {
        SpUtil.saveBooleanCommit(KEY_MAIN_RECREATE_GUARD, true)
        SpUtil.saveBooleanCommit(KEY_MAIN_RECREATE_GUARD_RETURN_MARKET, returnToMarketTab)
    }

    @JvmStatic
    fun clear() {
        SpUtil.saveBooleanCommit(KEY_MAIN_RECREATE_GUARD, false)
        SpUtil.saveBooleanCommit(KEY_MAIN_RECREATE_GUARD_RETURN_MARKET, false)
    }

    @JvmStatic
    fun isPending(): Boolean {
        return SpUtil.getBoolean(KEY_MAIN_RECREATE_GUARD, false)
    }

    @JvmStatic
    fun isReturnToMarket(): Boolean {
        return SpUtil.getBoolean(KEY_MAIN_RECREATE_GUARD_RETURN_MARKET, false)
    }
}
