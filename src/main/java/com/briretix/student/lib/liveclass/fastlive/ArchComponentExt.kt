/*
 * Kotlin extension helpers for a live class: wrappers that tie LiveData observers to a lifecycle
 * owner, builders that append synthetic time and recall entries to a chat message list, and linear
 * lookups by message id, local id or user id. The message lookups scan from the tail, so the last
 * match wins. Every lookup returns -1 or false when nothing matches.
 */
package com.briretix.student.lib.liveclass.fastlive

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.fastlive.LiveClassUser

import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import com.briretix.student.lib.websocket.cmd.model.M1Model
import com.briretix.student.lib.websocket.cmd.model.M3Model

/**
 * LiveData drops observers added this way on its own once the owner is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this, Observer { data -> action(data) })
}

fun <T> LifecycleOwner.removeObserver(liveData: LiveData<T>, context: LifecycleOwner) {
    liveData.removeObservers(context)
}
/**
 * This is needed because the extension observe above compiles to the same JVM signature (owner,
 * liveData, action), so the two would clash without it.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(owner, Observer { data -> action(data) })
}

fun <T> removeObserver(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.removeObservers(owner)
}

fun MutableList<InteractionMessageBean>.addTimeMessage(model: M1Model) {
    // Builds a divider entry that copies only realTime from the incoming message and shows it as
    // hour-minute text.
    add(InteractionMessageBean(M1Model(realTime = model.realTime, messageType = 3, messageContent = TimeFormatUtil.getHourMinuteFormatDate(model.realTime))))
}

fun MutableList<InteractionMessageBean>.addRecallMessage(model: M3Model) {
    // Copies type, messageId and userId by position, replaces the content with fixed recall text,
    // and maps the numeric role through Role.getRole.
    add(InteractionMessageBean(M1Model(model.type, model.messageId, model.userId, 2, "撤回了一条消息"), role = Role.getRole(model.role)))
}

fun List<InteractionMessageBean>.getPosition(bean: InteractionMessageBean): Int {
    // withIndex keeps the original indices, so a backward scan still returns the real position;
    // for ids [5, 7, 5], asking for 5 gives 2.
    for ((index, interactionMessageBean) in withIndex().reversed()) {
        if (interactionMessageBean.model.messageId == bean.model.messageId) {
            return index
        }
    }
    return -1
}

fun List<InteractionMessageBean>.getPosition(messageId: Int): Int {
    for ((index, interactionMessageBean) in withIndex().reversed()) {
        if (interactionMessageBean.model.messageId == messageId) {
            return index
        }
    }
    return -1
}

fun List<InteractionMessageBean>.getLocalMessagePosition(bean: InteractionMessageBean): Int {
    // A bean with no local id returns -1 without scanning.
    bean.localMessageId?.let{ localMessageIdIdentify->
        for ((index, interactionMessageBean) in withIndex().reversed()) {
            if (interactionMessageBean.localMessageId==localMessageIdIdentify) {
                return index
            }
        }
    }
    return -1
}

fun List<InteractionMessageBean>.getLocalMessagePosition(localMessageId: Int?): Int {
    localMessageId?.let{ id->
        for ((index, interactionMessageBean) in withIndex().reversed()) {
            // Entries without a local id are skipped, so they never match.
            interactionMessageBean.localMessageId?.let{
                if (it==id) {
                    return index
                }
            }
        }
    }
    return -1
}


fun List<LiveClassUser>.containsUser(userId: String?): Boolean {
    // A null userId gives false, and a match is made on loginname.
    userId?.let{key->
        for (liveClassUser in this) {
            if (liveClassUser.loginname==key) {
                return true
            }
        }
    }
    return false
}

fun List<C3004Model.LiveUser>.containsUser(user: C3004Model.LiveUser): Boolean {
    for (liveUser in this) {
        if (liveUser.userId == user.userId) {
            return true
        }
    }
    return false
}

fun List<MemberBean>.getPosition(userId: String): Int {
    // Scans forward, so the first matching member wins, unlike the message lookups.
    for (x in 0 until size) {
        if (get(x).userId == userId) {
            return x
        }
    }
    return -1
}
