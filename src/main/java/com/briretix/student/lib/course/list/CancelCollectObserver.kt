/*
 * Forwards each stream result into the supplied LiveData with setValue, so the stream must be
 * observed on the main thread; completion, subscription and errors are ignored.
 */
package com.briretix.student.lib.course.list

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CancelCollectObserver(private val collectLiveData: MutableLiveData<Any>) :
    Observer<Any> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Any) {
        collectLiveData.setValue(t)

    }

    override fun onError(e: Throwable) {
    }
}
