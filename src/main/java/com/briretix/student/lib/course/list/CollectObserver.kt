/*
 * Pushes each CollectionResponse from an RxJava stream into the given LiveData with setValue,
 * which requires the main thread, so the stream must be observed there. Errors are dropped,
 * leaving the LiveData's last value in place.
 */
package com.briretix.student.lib.course.list

import androidx.lifecycle.MutableLiveData

import com.briretix.student.lib.api.response.CollectionResponse

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CollectObserver(private val collectLiveData: MutableLiveData<CollectionResponse>) :
    Observer<CollectionResponse> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CollectionResponse) {
        collectLiveData.setValue(t)

    }

    override fun onError(e: Throwable) {
    }
}
