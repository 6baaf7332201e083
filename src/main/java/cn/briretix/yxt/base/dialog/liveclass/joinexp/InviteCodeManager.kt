/*
 * Keeps one process-wide invite code, empty until set, in a volatile field readable across
 * threads.
 */
package cn.briretix.yxt.base.dialog.liveclass.joinexp

import kotlin.jvm.JvmStatic

object InviteCodeManager {
    @Volatile
    private var inviteCode: String = ""
    @JvmStatic
    fun getInviteCode(): String = inviteCode
    @JvmStatic
    fun setInviteCode(code: String) {
        inviteCode = code
    }

}
