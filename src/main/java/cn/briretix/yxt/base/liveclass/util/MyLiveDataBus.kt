package cn.briretix.yxt.base.liveclass.util

import androidx.lifecycle.MutableLiveData

/**
 * App-wide named LiveData channels, one per key. The channels are the app layer's, so a post from
 * a module screen reaches app-layer observers of the same name and the other way round.
 */
class MyLiveDataBus private constructor() {
    private val bus = com.briretix.student.lib.liveclass.pad.MyLiveDataBus.get()

    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = bus.with(key, type)

    fun with(key: String): MutableLiveData<Any> = bus.with(key)

    companion object {
        private val INSTANCE = MyLiveDataBus()

        @JvmStatic
        fun get(): MyLiveDataBus = INSTANCE
    }
}
