/*
 * Generic response wrapper: a zero code means success, and toString serializes the whole object
 * with Globals.GSON.
 */
package cn.briretix.api.resp

import cn.briretix.Globals

class BaseResp<T>(
    val code: Int,
    val obj: T,
    val msg: String?,
    val err: String?,
) {

    override fun toString(): String {
        return Globals.GSON.toJson(this)
    }

    fun isSuccessful() : Boolean {
        return code == 0
    }
}
