/*
 * Subscribes to a stream without reacting to it: every callback is empty, so results and errors
 * are discarded.
 */
package com.briretix.student.lib.course.list

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class SetProgressObserver : Observer<Any> {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
    }
}
