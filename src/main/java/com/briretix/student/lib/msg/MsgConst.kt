/*
 * Holds two constant key strings, one for message type and one for the sending user.
 */
package com.briretix.student.lib.msg

object MsgConst {
    const val EXTRA_MSG_TYPE = "message_type"
    const val EXTRA_FROM_USER = "from_user"
}
