package cn.briretix.yxt.http.api.interceptor

import cn.briretix.yxt.http.base.HttpConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Key string for the auth token; every reader and writer of it must use this exact spelling.
 */
const val AUTH_TOKEN = "access-token"

/**
 * Takes up a token that the server hands back in the [AUTH_TOKEN] header.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val token = response.header(AUTH_TOKEN)
        if (!token.isNullOrEmpty() && token != HttpConfig.token) {
            HttpConfig.token = token
        }
        return response
    }
}
