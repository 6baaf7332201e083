/*
 * Reads status and level from params_2 and exposes bit 1 of status as a toolbar-enabled flag.
 */
package cn.briretix.bridge.msg

internal class ToolBarPowerMessage(method: String, params: Any?) : CTMessage(method, params) {

    /**
     * The default 0b10 makes isToolbarEnable true before anything is parsed.
     */
    var status: Int = 0b10
    var level: Int = 1


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun parse() {
        super.parse()
        val p = params_2
        status = p[1] as Int
        level = p[2] as Int
    }

    fun isToolbarEnable(): Boolean {
        // status 3 (0b11) gives true and status 1 gives false; infix and binds tighter than ==.
        return status and 0b10 == 0b10
    }

}
