package cn.briretix.yxt.base.share.classshare

import androidx.lifecycle.Observer

internal class ClassShareObserver(private val function: (Any?) -> (Unit)): Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean = other is ClassShareObserver && function == other.function

    /**
     * Hashes the wrapped function so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
