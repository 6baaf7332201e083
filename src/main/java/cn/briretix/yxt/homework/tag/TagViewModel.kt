/*
 * Wraps three annotation-tag requests (fetch, add, delete) in one shared pipeline. Each method
 * builds its request body and calls the Retrofit service. The network work runs on the IO
 * scheduler, and the result is delivered on the Android main thread. Every subscription is bound
 * to the caller's LifecycleOwner through AutoDispose, so onNext and onError stop being called once
 * the matching lifecycle end event arrives.
 */
package cn.briretix.yxt.homework.tag

import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.AddTagReq
import cn.briretix.yxt.http.api.request.BasicReq
import cn.briretix.yxt.http.api.request.DeleteTagReq
import cn.briretix.yxt.http.api.response.AnnotationTagResp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object TagViewModel {
    /**
     * 获取批注标签
     */
    @JvmStatic
    fun getAnnotationTag(owner: LifecycleOwner, onNext: Consumer<List<AnnotationTagResp>>, onError: Consumer<Throwable>) {
        // The fetch takes no parameters beyond an empty BasicReq, and onNext receives the whole
        // tag list.
        RetrofitHelper
            .getService()
            .getAnnotationTag(BasicReq())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(onNext, onError)
    }

    /**
     * 添加批注标签
     */
    @JvmStatic
    fun addAnnotationTag(owner: LifecycleOwner, tag: String, onNext: Consumer<Any>, onError: Consumer<Throwable>) {
        // The tag text is sent as given; no empty or duplicate check is made here.
        val addTagReq = AddTagReq().also {
            it.tag = tag
        }
        RetrofitHelper
            .getService()
            .addAnnotationTag(addTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(onNext, onError)
    }

    /**
     * 删除批注标签
     */
    @JvmStatic
    fun deleteAnnotationTag(owner: LifecycleOwner, id: String, onNext: Consumer<Any>, onError: Consumer<Throwable>) {
        val delTagReq = DeleteTagReq().also {
            it.id = id
        }
        // This uses the same threading and disposal chain as the other two calls, so both
        // callbacks run on the main thread and may touch views directly.
        RetrofitHelper
            .getService()
            .delAnnotationTag(delTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(onNext, onError)
    }
}
