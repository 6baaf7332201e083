/*
 * Wraps a Kotlin function as a LiveData Observer and calls that function with each new value.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Two wrappers are equal when they delegate to the same function, so a fresh wrapper around an
	 * already registered function matches it.
	 */
	override fun equals(other: Any?) = (other is Observer<*>)
			&& (other is FunctionAdapter)
			&& (getFunctionDelegate() == other.getFunctionDelegate())

	override fun hashCode() = getFunctionDelegate().hashCode()

	override fun onChanged(value: T) = function(value)
}
