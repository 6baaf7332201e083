/*
 * Extension helpers that let a LifecycleOwner observe a LiveData with a plain lambda and later
 * detach it.
 */
package cn.briretix.yxt.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * 观察数据, 回调讲LiveData的类型直接返回
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this) {
        action.invoke(it)
    }
}




/**
 * 移除观察者
 */
fun <T> LifecycleOwner.removeObserver(liveData: LiveData<T>) {
    // Removes all of this owner's observers on the LiveData.
    liveData.removeObservers(this)
}
