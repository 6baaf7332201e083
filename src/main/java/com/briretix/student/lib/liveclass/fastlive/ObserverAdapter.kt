/*
 * Wraps a plain function as a LiveData Observer that forwards each changed value to it, so lambdas
 * can be registered as observers.
 */
package com.briretix.student.lib.liveclass.fastlive

import androidx.lifecycle.Observer

/**
 * 将函数适配为 Observer
 */

private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        this.function(value)
    }

    // 以被包装的函数判断相等
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
