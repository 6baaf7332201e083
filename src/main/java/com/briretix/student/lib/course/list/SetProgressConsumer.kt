/*
 * Ignores the emitted value and posts SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP on the default
 * EventBus.
 */
package com.briretix.student.lib.course.list

import com.briretix.student.lib.model.event.SyncEvent

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus

internal object SetProgressConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        EventBus.getDefault().post(SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP)
    }
}
