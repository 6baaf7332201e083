/*
 * Builds PluginService clients whose host comes from a format template, with env substituted as
 * the host's first label. A template Retrofit with a Gson converter is built once and kept, and
 * each call derives a copy with its own base URL.
 */
package cn.briretix.plugin.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    private static final String BASE_URL = "https://%s.app-service.example";

    /**
     * Built once, with the env of the first call; later calls only override its base URL.
     */
    private static Retrofit retrofit;

    public static PluginService getService(String env) {
        assertTemplateRetrofit(env);
        final Retrofit t = retrofit.newBuilder().baseUrl(baseUrl(env)).build();
        return t.create(PluginService.class);
    }

    private static void assertTemplateRetrofit(String env) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl(env))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
    }

    private static String baseUrl(String env) {
        return String.format(BASE_URL, env);
    }
}
