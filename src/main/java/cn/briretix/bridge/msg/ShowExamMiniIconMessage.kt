/*
 * Fixed message on the "control" method, carrying a one-item message list and a sendType.
 */
package cn.briretix.bridge.msg

internal class ShowExamMiniIconMessage : Message(
    "control",
    mapOf("message" to listOf(3004),"sendType" to 2)
) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

}
