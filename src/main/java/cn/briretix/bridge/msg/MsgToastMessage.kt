/*
 * Sets isEnabled when index 1 of params_2 equals 1.
 */
package cn.briretix.bridge.msg

internal class MsgToastMessage(method: String, params: Any?) : CTMessage(method, params) {

    var isEnabled: Boolean = false

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun parse() {
        super.parse()
        // Unlike MiniLessonMessage, params and type are not checked first.
        isEnabled = (params_2[1] as Int) == 1
    }
}
