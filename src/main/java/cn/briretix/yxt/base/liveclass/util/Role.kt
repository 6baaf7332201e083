/*
 * Maps role names and numeric role codes, both passed as strings, to Role values; any string not
 * matched falls back to Listener, in both lookups.
 */
package cn.briretix.yxt.base.liveclass.util

enum class Role(val role: String) {
    Speaker("speaker"),
    Assistant("webassistant"),
    Monitor("monitor"),
    Admin("admin"),
    Visitor("webvisitor"),
    Listener("weblistener");

    companion object {
        fun getRole(role: String) = when (role) {
            Speaker.role -> Speaker
            Assistant.role -> Assistant
            Admin.role -> Admin
            Monitor.role -> Monitor
            Visitor.role -> Visitor
            else -> Listener
        }

        /**
         * Only the codes 0, 1, 100 and 302 are known here.
         */
        fun getRoleFromCode(role: String) = when (role) {
            "0" -> Speaker
            "1" -> Visitor
            "100" -> Admin
            "302" -> Assistant
            else -> Listener
        }


    }
}
