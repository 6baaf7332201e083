/*
 * Completes the progress load by copying each student's avatar and name onto the matching entries
 * in the shared list. It then publishes a copy to the view model's progressList. On error it shows
 * the empty state.
 */
package com.briretix.student.lib.course.list

import cn.briretix.yxt.http.api.response.NcUserInfo
import com.briretix.student.lib.api.response.ProgressResponse

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class LoadProgressObserver(private val data: ArrayList<ProgressResponse>, private val viewModel: MaterialViewModel) :
    Observer<List<NcUserInfo>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: List<NcUserInfo>) {
        data.forEach { progressResponse ->
            t?.forEach {
                // Entries with no matching user keep their earlier cover and name.
                if (it.getId() == progressResponse.userId) {
                    progressResponse.cover = it.getAvatarUrl()
                    progressResponse.name = it.getName()

                }
            }

        }
        data.let {
            // A fresh list is published, so later clears of the shared list do not change what
            // observers hold.
            val value2: MutableList<ProgressResponse> = ArrayList()
            value2.addAll(it)
            viewModel.progressList.setValue(value2)

        } ?: run {
            viewModel.showEmpty("空数据")
        }
    }

    override fun onError(e: Throwable) {
        viewModel.showEmpty("空数据")
    }
}
