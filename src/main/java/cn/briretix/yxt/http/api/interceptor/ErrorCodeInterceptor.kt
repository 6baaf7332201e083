/*
 * Passes every response back unchanged, but for any status other than 200 it logs the code with
 * the x-trace-id header and hands the code to a new ErrorHandler.
 */
package cn.briretix.yxt.http.api.interceptor

import cn.briretix.yxt.http.base.ErrorHandler
import cn.briretix.yxt.util.logger.YXTLog
import okhttp3.Interceptor
import okhttp3.Response

class ErrorCodeInterceptor : Interceptor {
    companion object {
        val TAG = "ErrorCodeInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // Only exactly 200 skips this, so 201 or 204 are still handled.
        if (response.code == 200) {
            return response
        }

        val traceId = response.header("x-trace-id")
        YXTLog.d(TAG, "[NET_LOG] ErrorCodeInterceptor response code:${response.code} traceId:${traceId}")
        ErrorHandler().dealError(response.code)

        return response
    }

}
