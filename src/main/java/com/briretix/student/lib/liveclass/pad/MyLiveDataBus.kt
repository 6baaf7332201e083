package com.briretix.student.lib.liveclass.pad

import androidx.lifecycle.MutableLiveData

/**
 * App-wide named LiveData channels: a value set on a key reaches every observer of that key.
 */
class MyLiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    companion object {
        private val INSTANCE = MyLiveDataBus()

        @JvmStatic
        fun get(): MyLiveDataBus = INSTANCE
    }
}
