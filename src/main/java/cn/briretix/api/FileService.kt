package cn.briretix.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileService {
    /**
     * A document converted to PDF; the caller passes the file URL already encoded.
     */
    @GET("/ppt/getPdf")
    fun getPdf(@Query(value = "furl", encoded = true) url: String): Observable<ResponseBody>

    @Streaming
    @GET
    fun downloadWithObservable(@Url url: String): Observable<ResponseBody>
}
