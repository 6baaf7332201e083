package com.briretix.student.lib.msg.main

import cn.briretix.yxt.http.bean.MsgEntity
import com.briretix.student.lib.msg.MsgType

/**
 * Lets the pad message list and detail switch each other inside the page that hosts them.
 */
interface OnJumpListener {
    fun toMsgListFragment(type: MsgType)

    fun toMsgDetailFragment(type: MsgType, msgEntity: MsgEntity)
}
