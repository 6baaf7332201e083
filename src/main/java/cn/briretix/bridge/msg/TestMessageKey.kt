/*
 * Key for METHOD_TEST; a null type matches every type, and CTMessage is the default interpreter.
 */
package cn.briretix.bridge.msg

class TestMessageKey @JvmOverloads constructor(type: Int? = null, interpreter: Class<out CTMessage>? = CTMessage::class.java)
    : MessageKey(METHOD_TEST, type, interpreter)
