/*
 * Reads "control" payloads shaped as a map whose "message" list holds the type at index 0 and
 * arguments after it.
 */
package cn.briretix.bridge.msg

open class CTMessage(method: String, any: Any?): Message(method, any) {
    override fun parse() {
    }
    override fun parseType() {
        params?.let {
            // A missing "message" list leaves type unset; an empty list throws.
            val list = (it as Map<String, Any?>)["message"] as List<Any?>? ?: return
            type = list[0] as Int?
        }

    }

    /**
     * Unlike parseType, this cast throws when params or "message" is missing.
     */
    val messageList: List<Any> get() = (params as Map<String, Any>)["message"] as List<Any>

    val params_2: List<Any> get() = messageList

}
