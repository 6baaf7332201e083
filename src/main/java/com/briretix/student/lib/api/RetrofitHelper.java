/*
 * Hands out Retrofit service proxies and keeps one Retrofit per base URL. Each one is cloned
 * lazily from a single template that carries the shared HTTP client, a Gson converter whose bodies
 * go through GsonResponseBodyConverter, and an RxJava 3 call adapter, so every service shares that
 * setup.
 */
package com.briretix.student.lib.api;

import android.text.TextUtils;

import cn.briretix.yxt.http.api.GsonConverterFactory;
import cn.briretix.yxt.http.service.ClassService;
import cn.briretix.yxt.http.service.FastLiveService;
import cn.briretix.yxt.http.service.HttpService;

import com.briretix.util.BriretixProp;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RetrofitHelper {

    /**
     * Entries are never removed; a changed server URL adds a new entry instead of replacing one.
     */
    private static final Map<String, Retrofit> mRetrofitCache = new HashMap<>();
    private static Retrofit mRetrofitTemplate;

    public static YxtService getService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(YxtService.class);
    }

    public static YxtService getService(String baseUrl) {
        // Returns null for a null or empty base URL instead of building a client.
        return TextUtils.isEmpty(baseUrl) ? null : getRetrofit(baseUrl).create(YxtService.class);

    }

    public static YxtService getServiceTest() {
        Retrofit retrofit = getRetrofit("http://127.0.0.1/");
        return retrofit.create(YxtService.class);
    }

    /**
     * Synchronized so the template and each cache entry are built once even with concurrent
     * callers; Retrofit requires baseUrl to end with a slash and throws otherwise.
     */
    private static synchronized Retrofit getRetrofit(String baseUrl) {
        assertTemplateRetrofit();
        Retrofit retrofit = mRetrofitCache.get(baseUrl);
        if(retrofit == null) {
            // newBuilder copies the template's client, converter and adapter and swaps only the
            // base URL.
            retrofit = mRetrofitTemplate.newBuilder().baseUrl(baseUrl).build();
            mRetrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static void assertTemplateRetrofit() {
        if(mRetrofitTemplate == null) {
            String baseUrl = BriretixProp.getRealoem_server();
            mRetrofitTemplate = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(DataService.getService().getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonResponseBodyConverter::new))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
    }

    /**
     * 直播请求
     */
    public static ClassService getClassService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(ClassService.class);
    }

    public static FastLiveService getFastLiveService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(FastLiveService.class);
    }

    /**
     * 新HTTP请求
     */
    public static HttpService getHttpService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(HttpService.class);
    }
}
