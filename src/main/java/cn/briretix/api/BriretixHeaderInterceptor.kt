/*
 * Adds an "access-token" header with Globals.token to each OkHttp request while a token is set,
 * reading it per request; otherwise requests pass through unchanged.
 */
package cn.briretix.api

import cn.briretix.Globals
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class BriretixHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = Globals.token
        return if (token != null) {
            val request = chain.request().newBuilder()
                .addHeader("access-token", token)
                .build()
            chain.proceed(request)
        } else chain.proceed(chain.request())
    }
}
