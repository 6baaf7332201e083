/*
 * Identifies a subscription by method and optional type; the interpreter class only chooses what
 * MessageCenter builds and takes no part in equality or hashing.
 */
package cn.briretix.bridge.msg

open class MessageKey @JvmOverloads constructor(val method: String, val type: Int? = null,
                                                val interpreter: Class<out Message>? = Message::class.java) {

    override fun hashCode(): Int {
        // null and 0 both add 0, so ("x", null) and ("x", 0) share a hash but stay unequal.
        return method.hashCode() + (if (type == 0) 0 else type.hashCode()) * 37
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MessageKey) {
            method == other.method && type == other.type
        } else {
            super.equals(other)
        }
    }


}
