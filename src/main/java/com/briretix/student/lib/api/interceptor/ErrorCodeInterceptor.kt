/*
 * OkHttp interceptor that forwards each request unchanged, reports any non-200 status to the log
 * and a new ErrorHandler, then returns the response untouched.
 */
package com.briretix.student.lib.api.interceptor

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.errorcode.ErrorHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截错误错误码，解释为内容处理方法
 */
class ErrorCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Only an exact 200 counts as success, so a 201 or 204 also reaches the error handler.
        if (response.code != 200) {
            YXTLog.d(TAG, "ErrorCodeInterceptor response code:${response.code}")
            ErrorHandler().dealError(response.code)
        }
        return response
    }

    companion object {
        val TAG: String = ErrorCodeInterceptor::class.java.simpleName
    }
}
