/*
 * Being a fun interface, it can be passed as a lambda that receives the tapped link and its
 * button.
 */
package com.briretix.student.lib.app.util

import cn.briretix.yxt.commonui.button.NavButton
import cn.briretix.yxt.http.api.response.MenuResp

/** 点击回调：通知宿主渲染对应 H5 外链内容。 */
fun interface OnH5LinkClickListener {
    fun onClick(link: MenuResp.H5LinkItem, button: NavButton)
}
