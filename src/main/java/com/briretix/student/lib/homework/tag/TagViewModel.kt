/*
 * Fetches, adds and deletes annotation tags through the Retrofit service. Each call runs on the io
 * scheduler, delivers its result on the Android main thread, and is bound to the given
 * LifecycleOwner through AutoDispose, so the subscription is disposed at the lifecycle event
 * matching the one it started in. The object holds no state, so the calls can be made in any
 * order.
 */
package com.briretix.student.lib.homework.tag

import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.AddTagReq
import com.briretix.student.lib.api.request.BasicReq
import cn.briretix.yxt.http.api.request.DeleteTagReq
import cn.briretix.yxt.http.api.response.AnnotationTagResp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

object TagViewModel {
    @JvmStatic
    fun getAnnotationTag(
        owner: LifecycleOwner,
        onNext: Consumer<List<AnnotationTagResp>>,
        onError: Consumer<Throwable>
    ) {
        // The request is a fresh BasicReq with nothing set here, and onNext receives the tag list
        // the service returns.
        RetrofitHelper.getService()
            .getAnnotationTag(BasicReq())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        owner
                    )
                )
            )
            .subscribe(
                onNext,
                onError
            )
    }

    @JvmStatic
    fun addAnnotationTag(
        owner: LifecycleOwner,
        tag: String,
        onNext: Consumer<Any>,
        onError: Consumer<Throwable>
    ) {
        // Only the tag text is set, and it is passed on unchecked, so an empty string is sent as
        // it is.
        val req = AddTagReq()
        req.tag = tag
        RetrofitHelper.getService()
            .addAnnotationTag(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        owner
                    )
                )
            )
            .subscribe(
                onNext,
                onError
            )
    }

    @JvmStatic
    fun deleteAnnotationTag(
        owner: LifecycleOwner,
        id: String,
        onNext: Consumer<Any>,
        onError: Consumer<Throwable>
    ) {
        // The tag is identified by its id string, and onNext receives whatever the delete call
        // emits, typed as Any.
        val req = DeleteTagReq()
        req.id = id
        RetrofitHelper.getService()
            .delAnnotationTag(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        owner
                    )
                )
            )
            .subscribe(
                onNext,
                onError
            )
    }

}
