/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode follow the wrapped function, so
 * two wrappers around the same function instance compare equal.
 */
package com.briretix.student.lib.liveclass.pad.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangedObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {


    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter matches when its delegate equals this
        // one's; everything else, including null, is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
