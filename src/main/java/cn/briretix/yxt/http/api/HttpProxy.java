/*
 * Builds the single OkHttpClient shared by the app's HTTP layer. It is created on the first call
 * to getInstance, which needs HttpConfig's app context to be set already because the cookie jar is
 * built from it. The client gets timeouts, a connection pool, a persistent cookie jar, TLS checked
 * against the platform trust store and a chain of application interceptors. Interceptors run in
 * the order they are added. A request therefore passes error-code handling, then auth, then timing
 * and logging, then common headers and last the logging interceptor before it goes to the network,
 * and responses come back in reverse order.
 */
package cn.briretix.yxt.http.api;

import android.text.TextUtils;

import cn.briretix.yxt.http.api.cookie.CookieJarImpl;
import cn.briretix.yxt.http.api.interceptor.AuthInterceptor;
import cn.briretix.yxt.http.api.interceptor.ErrorCodeInterceptor;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.briretix.util.BriretixProp;
import com.briretix.util.SSL;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Description : okhttp proxy, do some init job,use timeout,cookie,cache.
 */
public class HttpProxy {

    private static final String TAG = HttpProxy.class.getSimpleName();

    private final OkHttpClient httpClient;



    private HttpProxy() {
        // Keeps at most 5 idle connections, each evicted after 30 seconds unused.
        ConnectionPool pool = new ConnectionPool(5, 30, TimeUnit.SECONDS);

        // Platform default trust manager, validates server certificates
        final X509TrustManager trustManager = systemTrustManager();

        // Logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Drops any log line carrying a PDF header, so binary document bodies are not
                // dumped into the log.
                if (message.contains("%PDF-1.7")) {
                    return;
                }
                YXTLog.d(TAG,message);
            }
        });

        YXTLog.i(TAG,"http module is DEBUG?false");
        // At level NONE the interceptor passes calls through without invoking the logger above.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // connect, read & write timeouts
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                //cookie
                .cookieJar(CookieJarImpl.newInstance(HttpConfig.INSTANCE.getAppContext()))
                .connectionPool(pool)
                // ssl
                .sslSocketFactory(new SSL(trustManager),trustManager)
                .addInterceptor(new ErrorCodeInterceptor())
                // token auth interceptor
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new TestInterceptor())
                // head interceptor
                .addInterceptor(new HeadInterceptor())
                .addInterceptor(loggingInterceptor)
                ;

        httpClient = builder.build();
        // At most 15 asynchronous calls run at once, and further enqueued calls wait in the
        // dispatcher until one finishes.
        httpClient.dispatcher().setMaxRequests(15);
    }

    /**
     * Gets the trust manager the platform uses by default and hands it to both SSL and OkHttp, so
     * both verify against the same certificates. Any failure becomes an IllegalStateException,
     * which makes building the client fail.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default CA store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Singlton Instance
     */
    private static HttpProxy instance;

    /**
     * Synchronized so that two threads making the first call at the same time still create only
     * one client and one connection pool.
     */
    public static synchronized HttpProxy getInstance() {
        if (null == instance) {
            instance = new HttpProxy();
        }
        return instance;
    }

    
    /**
     * Writes one timing line per call and, for JSON responses, logs the reqId field and the full
     * body when code is non-zero, without consuming the body the converter reads later.
     */
    private static class TestInterceptor implements Interceptor {
        // Upper bound on bytes peeked when logging a JSON response
        private static final long JSON_LOG_PEEK_MAX_BYTES = 1L * 1024 * 1024; // 1MB
        
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // try the request
            long t1 = System.currentTimeMillis();
            // Everything after this interceptor is timed, including HeadInterceptor, the logging
            // interceptor and the network exchange.
            Response response = chain.proceed(request);
            long t2 = System.currentTimeMillis();

            String timeFormat = "yyyy-MM-dd HH:mm:ss";
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe
            // and intercept runs on many OkHttp threads.
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            Date resultDate = new Date(t1);
            
            String traceId = response.header("x-trace-id");
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("[NET_LOG] ").append(sdf.format(resultDate)).append("  ").
                    append(response.request().url()).append("  ").append((t2 - t1)).append("ms");
            if (!TextUtils.isEmpty(traceId)) {
                logBuilder.append("  traceId: ").append(traceId);
            }
            YXTLog.i(TAG, logBuilder.toString());

            if (response.body() != null) {
                MediaType contentType = response.body().contentType();
                // For example, "application/json; charset=utf-8" and "application/problem+json"
                // both match, while "text/json" does not.
                boolean isJson = contentType != null 
                        && contentType.type().equals("application")
                        && contentType.subtype().contains("json");
                
                if (isJson) {
                    // Use peekBody to read JSON without consuming the original response stream.
                    // peekBody returns a clone that we can read, while the original remains
                    // available for downstream Converter to parse.
                    // Limit bytes to prevent OOM from large JSON responses.
                    try (ResponseBody peek = response.peekBody(JSON_LOG_PEEK_MAX_BYTES)) {
                        // A body larger than 1 MB arrives here cut off, so parsing fails and only
                        // the debug line below is logged.
                        String jsonString = peek.string();
                        try {
                            JSONObject json = new JSONObject(jsonString);
                            String reqId = json.optString("reqId", null);
                            if (!TextUtils.isEmpty(reqId)) {
                                YXTLog.i(TAG, "reqId: " + reqId);
                            }
                            // optInt also reads a numeric string such as "5". Only non-zero codes
                            // log the body, which matches the converter's rule that 0 means
                            // success.
                            if (json.has("code") && json.optInt("code", 0) != 0) {
                                YXTLog.i(TAG, "Response Body: " + jsonString);
                            }
                        } catch (Exception e) {
                            YXTLog.d(TAG, "Not a valid JSON response");
                        }
                    } catch (Exception e) {
                        YXTLog.e(TAG, "Failed to peek response body: " + e.getMessage());
                    }
                }
            }
            
            return response;
        }
    }

    /**
     * Adds common request headers (platform, and token/version/device when logged in).
     */
    private static class HeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The platform header goes on every request. The token, version and device headers go
            // only on requests made while a login token exists.
            builder.addHeader("platform", YxtAppUtil.platform());
            String token = LoginRespUtil.getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("access-token", token);
                builder.addHeader("version", BriretixProp.getApp_ver());
                // The empty-string concatenation turns the device code into a String whatever its
                // type.
                builder.addHeader("device",""+ DeviceUtil.getDeviceCode());
            }
            return chain.proceed(builder.build());
        }
    }
}
