/*
 * Sends a rating and text content either as a new evaluation (create request, which also carries
 * the teacher id) or as an edit of an existing one, chosen by hasNeverEvaluate. The network call
 * runs on the IO scheduler and its outcome is delivered on the main thread as true or false in
 * resultLiveData. Every subscription is held in a CompositeDisposable that is disposed when the
 * ViewModel is cleared.
 */
package com.briretix.student.lib.clazz.qa.evaluate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.evaluate.CreateQaEvaluateReq
import com.briretix.student.lib.api.evaluate.EditQaEvaluateReq
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SetQaEvaluateViewModel : ViewModel() {
    companion object {
        private val TAG = SetQaEvaluateViewModel::class.simpleName
    }

    /**
     * Set on the main thread: true when the request succeeds, false on any error; both branches
     * write here, so observers cannot tell create from edit, and a later call overwrites the
     * earlier result.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    private val mDispose = CompositeDisposable()

    /**
     * teacherId is only sent in the create branch; the edit request carries just dirid, rating and
     * content.
     */
    fun setQaEvaluate(hasNeverEvaluate: Boolean, dirid: String, teacherId:Int, rating: Int, content: String) {
        if (hasNeverEvaluate) {
            RetrofitHelper.getService().createQaEvaluate(CreateQaEvaluateReq(dirid, teacherId, rating, content))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        resultLiveData.value = true
                    },{
                        resultLiveData.value = false
                    }).addTo(mDispose)
        }else{
            RetrofitHelper.getService().editQaEvaluate(EditQaEvaluateReq(dirid, rating, content))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        resultLiveData.value = true
                    },{
                        resultLiveData.value = false
                    }).addTo(mDispose)
        }
    }

    /**
     * Private extension so each subscription above can be registered for disposal in one chained
     * call.
     */
    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so no callback writes to resultLiveData
        // after the ViewModel is cleared.
        mDispose.dispose()
    }
}
