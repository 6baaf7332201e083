/*
 * Two-value enum telling whether a message was received or sent.
 */
package com.briretix.student.lib.msg

enum class MsgType {
    Received,
    Sent
}
