/*
 * Holds process-wide HTTP state: a mutable token, URL-encoded on demand, and an application
 * Context that init must set before getAppContext is called, otherwise it throws.
 */
package cn.briretix.yxt.http.base

import android.content.Context
import java.net.URLEncoder

object HttpConfig {

    var token:String? = null

    /**
     * The token URL-encoded for a query string; "" without a token.
     */
    @JvmStatic
    fun getEncodeToken(): String {
        val t = token
        return if (t.isNullOrEmpty()) "" else URLEncoder.encode(t, "utf-8")
    }

    @JvmStatic
    fun init(appContext: Context){
        this.appContext = appContext
    }

    fun getAppContext(): Context{
        return appContext!!
    }

    private var appContext: Context? = null

}
