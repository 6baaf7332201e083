/*
 * Wraps a plain function as a lifecycle Observer and passes each changed value to it.
 */
package com.briretix.student.lib.app.ai

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(private val function: (o: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }

}
