/*
 * Passes each emitted item through unchanged, as an RxJava mapping step.
 */
package com.briretix.student.lib.course.list

import io.reactivex.rxjava3.functions.Function

internal object CancelCollectIdentity : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it
    }

}
