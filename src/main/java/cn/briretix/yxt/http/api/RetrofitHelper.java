package cn.briretix.yxt.http.api;

import android.text.TextUtils;

import cn.briretix.yxt.http.service.ClassService;
import cn.briretix.yxt.http.service.FastLiveService;
import cn.briretix.yxt.http.service.HttpService;

import com.briretix.util.BriretixProp;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Description : Retrofit proxy ,create service.
 */
public class RetrofitHelper {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A minimalist retrofit item used to create other retrofit for caches service.<br>
     * Reuse to save the overhead for constructing a new retrofit and increase running speed. <br>
     * Retrofit is specific for a baseUrl, so we create a retrofit only for a baseUrl once time, and the created retrofit will be stored in retrofitCache, <br>
     * so if we need the retrofit for an certain baseUrl again, just fetch it from memery cache, but no need to create a new one.
     */
    private static Retrofit retrofitTemplate;
    /**
     * Keys are exact base-URL strings, so two spellings of one server get separate Retrofit
     * instances.
     */
    private static final Map<String, Retrofit> retrofitCache = new HashMap<>();

    public static YxtService getService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(YxtService.class);
    }

    public static YxtService getService(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            // A null or empty base URL yields null instead of throwing, so callers must check the
            // result.
            return null;
        }
        return getRetrofit(baseUrl).create(YxtService.class);
    }

    public static YxtService getServiceTest() {
        return getRetrofit("http://127.0.0.1/").create(YxtService.class);
    }

    // 根据Url拿到Retrofit实例，重点在有缓存功能
    private static synchronized Retrofit getRetrofit(String baseUrl) {
        // The template must exist before any per-URL instance can be derived from it.
        assertTemplateRetrofit();
        Map<String, Retrofit> rCache = retrofitCache;
        Retrofit retrofit = rCache.get(baseUrl);
        if (null == retrofit) {//缓存
            // newBuilder keeps the template's client, converter and call adapter, so only the base
            // URL differs.
            retrofit = retrofitTemplate.newBuilder().baseUrl(baseUrl).build();
            rCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static void assertTemplateRetrofit() {
        if (null == retrofitTemplate) {
            String realoem_server = BriretixProp.getRealoem_server();
            OkHttpClient httpClient = HttpProxy.getInstance().getHttpClient();
            // Built once, on first use. BriretixProp's server must be a valid URL at that moment, or
            // Retrofit's builder throws.
            retrofitTemplate = new Retrofit.Builder()
                    .baseUrl(realoem_server)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
    }

    public static ClassService getClassService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(ClassService.class);
    }

    public static FastLiveService getFastLiveService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(FastLiveService.class);
    }

    public static HttpService getHttpService() {
        return getRetrofit(BriretixProp.getRealoem_server()).create(HttpService.class);
    }
}
