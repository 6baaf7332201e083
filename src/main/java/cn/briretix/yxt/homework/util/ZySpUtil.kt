/*
 * Stores and reads one boolean flag through SpUtil under a single key, so both methods share that
 * value.
 */
package cn.briretix.yxt.homework.util

import cn.briretix.yxt.util.sp.SpUtil

import kotlin.jvm.JvmStatic

object ZySpUtil {

    private const val KEY_SEND_AND_SKIP = "SendAndSkip_key"

    @JvmStatic
    fun saveIsSkipInfo(state: Boolean) {
        SpUtil.saveBoolenApplyBriretix(KEY_SEND_AND_SKIP, state)
    }

    @JvmStatic
    fun getIsSkipInfo(): Boolean {
        return SpUtil.getBoolenBriretix(KEY_SEND_AND_SKIP)
    }
}
