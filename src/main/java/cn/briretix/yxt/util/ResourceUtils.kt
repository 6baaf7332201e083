/*
 * Fetches strings, string arrays and colours through the application context held by YxtAppUtil,
 * so every call fails until YxtAppUtil.initAppContext has run.
 */
package cn.briretix.yxt.util

import cn.briretix.yxt.util.app.YxtAppUtil

object ResourceUtils {

    fun getStringArray(resId: Int): Array<String> {
        return YxtAppUtil.getContext().resources.getStringArray(resId)
    }

    fun getString(resId: Int): String {
        return YxtAppUtil.getContext().getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return YxtAppUtil.getContext().getString(resId, *formatArgs)
    }

    fun getColor(resId: Int): Int {
        return YxtAppUtil.getContext().getColor(resId)
    }
}
