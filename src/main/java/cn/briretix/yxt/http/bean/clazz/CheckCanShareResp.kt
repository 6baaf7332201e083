/*
 * Serializable result of a sharing check: canShare, plus an optional reason and error code that
 * are both null by default.
 */
package cn.briretix.yxt.http.bean.clazz

import java.io.Serializable

class CheckCanShareResp(
    val canShare: Boolean,
    val reason: String? = null,
    val errorCode: Int? = null
): Serializable {
    override fun toString(): String {
        return "CheckCanShareResp(canShare=$canShare, reason=$reason, errorCode=$errorCode)"
    }
}
