package cn.briretix.yxt.base.liveclass.util

import androidx.lifecycle.MutableLiveData

/**
 * App-wide named LiveData channels, one per key, created on first use; both layers use this one
 * bus.
 */
class MyLiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    companion object {
        private val INSTANCE = MyLiveDataBus()

        @JvmStatic
        fun get(): MyLiveDataBus = INSTANCE
    }
}
