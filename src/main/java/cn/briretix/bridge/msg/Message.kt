/*
 * Carries a method name and params to the Flutter side through FlutterModule.MODULE; with
 * simulateReceive it is first dispatched locally through MessageCenter. rebuild and the open
 * parseType and parse hooks let MessageCenter turn one cached instance into typed, parsed copies.
 */
package cn.briretix.bridge.msg

import cn.briretix.bridge.FlutterModule

open class Message(method: String, params: Any?) : Cloneable {
    var type: Int? = null

    var method: String = method
    var params: Any? = params

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun send(simulateReceive: Boolean = false) {
        if (simulateReceive) {
            MessageCenter.simulateReceiveMessage(this)
        }
        send()
    }

    fun send() {
        send(MessageResult())
    }

    fun send(result: MessageResult) {
        FlutterModule.MODULE.send(this, result)
    }

    override fun toString(): String {
        return javaClass.simpleName + " " + method + " " + params
    }

    @Throws(CloneNotSupportedException::class)
    fun rebuild(method: String, params: Any?): Message {
        // Object.clone makes a shallow copy, so subclass fields come over from the source instance
        // unchanged.
        val clone = clone() as Message
        clone.method = method
        clone.params = params
        return clone
    }

    open fun parseType() {

    }

    open fun parse() {
        println("Message parse")
    }
}
