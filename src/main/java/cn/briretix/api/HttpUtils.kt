/*
 * Builds one shared OkHttpClient with a 60-second read timeout and creates Retrofit service
 * proxies on top of it. Each service call builds a fresh Retrofit against Globals.host as it is at
 * that moment, so a changed host only affects services created afterwards. Bodies are parsed with
 * Gson, and service methods can return RxJava 3 types.
 */
package cn.briretix.api

import android.util.Log
import cn.briretix.Globals
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpUtils {
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor { s -> Log.i("BriretixLCSDK", s) }
        .apply {
            // Level NONE keeps the interceptor installed but silent. Raising it sends OkHttp
            // traffic to logcat under the tag "BriretixLCSDK".
            level = HttpLoggingInterceptor.Level.NONE
        }

    /**
     * Application interceptors run in the order added, so the logger sees each request before the
     * access-token header is attached.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(BriretixHeaderInterceptor())
        .readTimeout(60000, TimeUnit.MILLISECONDS)
        .build()

    fun networkService(): LiveClassService {
        return retrofit().create(LiveClassService::class.java)
    }

    fun fileService(): FileService {
        return retrofit().create(FileService::class.java)
    }

    private fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(Globals.host)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
