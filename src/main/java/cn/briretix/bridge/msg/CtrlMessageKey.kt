/*
 * Builds a "control" key that decodes to CTMessage unless told otherwise.
 */
package cn.briretix.bridge.msg

class CtrlMessageKey @JvmOverloads constructor(type: Int? = null, interpreter: Class<out CTMessage> = CTMessage::class.java):
    MessageKey("control", type, interpreter)
