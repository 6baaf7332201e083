package com.briretix.student.lib.liveclass.fastlive.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
	override val functionDelegate: Function<*>
		get() = function

	/**
	 * Two wrappers around the same function are equal, so removeObserver can find an observer by
	 * its function.
	 */
	override fun equals(other: Any?) = (other is Observer<*>)
			&& (other is FunctionAdapter)
			&& (functionDelegate == other.functionDelegate)

	override fun hashCode() = functionDelegate.hashCode()

	override fun onChanged(value: T) = function(value)
}
