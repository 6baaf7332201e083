/*
 * Carries a head height at index 1; the second constructor builds its control payload with type
 * 37.
 */
package cn.briretix.bridge.msg

class HeadVisibilityMessage(method: String, any: Any?): CTMessage(method, any) {
    var headHeight: Double = 0.0

    constructor(height: Double): this("control", mapOf("message" to listOf(37, height))) {
        headHeight = height
    }

    override fun parse() {
        super.parse()
        val list = messageList
        if (list[1] != null) {
            // Going through Number accepts both Int and Double values; a null keeps 0.0.
            headHeight = (list[1] as Number).toDouble()
        }

    }
}
