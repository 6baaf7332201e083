package cn.briretix.yxt.http.base

import android.content.Context

object HttpConfig {

    var token:String? = null

    @JvmStatic
    fun init(appContext: Context){
        this.appContext = appContext
    }

    /**
     * This throws NullPointerException if init has not been called first.
     */
    fun getAppContext(): Context{
        return appContext!!
    }

    private var appContext: Context? = null

}
