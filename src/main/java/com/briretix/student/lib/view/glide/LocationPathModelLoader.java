/*
 * Glide model loader for strings of the form "locationPath;<lpId>;<path>" that streams an image
 * over HTTP after resolving the id to a URL prefix. The prefix is fetched from the server's
 * getlocationpath endpoint and kept in a static map shared by all fetchers, so later loads with
 * the same id go straight to the image request. Glide picks this loader through handles(), gets a
 * cache key and fetcher from buildLoadData(), calls loadData() on a worker thread, then cleanup()
 * once the stream has been used or cancel() when the load is abandoned.
 */
package com.briretix.student.lib.view.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.DataService;
import com.briretix.util.Http;
import com.briretix.util.BriretixProp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPathModelLoader implements ModelLoader<String, InputStream> {
    /**
     * Maps lpId to its URL prefix, always ending in "/"; concurrent because fetchers run on
     * several Glide threads, and entries are never removed.
     */
    private static final Map<String, String> preMap = new ConcurrentHashMap<>();

    @NonNull
    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull String model, int width, int height, @NonNull Options options) {
        // The whole model string is the cache key, so a later change to the server prefix does not
        // invalidate images already cached for that id and path.
        return new LoadData<>(new ObjectKey(model), new NetworkFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Only the prefix is checked; models without at least three ';'-separated parts still pass
        // here and then fail inside loadData.
        return model.startsWith("locationPath;");
    }

    private static class NetworkFetcher implements DataFetcher<InputStream> {
        private final String path;
        /**
         * Kept so cancel() can abort the image request and cleanup() can close the stream;
         * mFetchError carries the reason for a failed fetch from fetchStream to deliverStream.
         */
        private Call mFetchStreamCall;
        private InputStream mInputStream;
        private Exception mFetchError;

        NetworkFetcher(String path) {
            this.path = path;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super InputStream> callback) {
            String[] strings = path.split(";");
            String lpId = strings[1];
            if (preMap.containsKey(lpId)) {
                deliverStream(mInputStream = fetchStream("http:" + preMap.get(lpId) + strings[2]), callback);
            } else {
                // The prefix lookup runs synchronously on the calling thread, and its response
                // text is parsed as JSON below.
                String url = Http.getDataFromUrl(
                        BriretixProp.getRealoem_server() +
                                "yxt/servlet/file/getlocationpath?token=" + MainApplication.getApplication().getEncodeToken() +
                                "&lpId=" + lpId);
                try {
                    // Reads prePath from the first element of the "obj" array; a missing key or an
                    // empty array raises JSONException and becomes a load failure.
                    String prePath = new JSONObject(url).getJSONArray("obj").getJSONObject(0).getString("prePath");
                    // Adds the separator so that "//host/files" and "img/a.png" join to
                    // "//host/files/img/a.png".
                    if (!prePath.endsWith("/")) prePath += "/";
                    // Cached only after a successful parse, so a failed lookup is retried on the
                    // next load with that id.
                    preMap.put(lpId, prePath);
                    deliverStream(mInputStream = fetchStream("http:" + prePath + strings[2]), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }
        }

        /**
         * Returns null on a non-2xx status or an I/O error and records the cause in mFetchError;
         * on success the response body stays open until cleanup() closes the stream.
         */
        private InputStream fetchStream(String url) {
            this.mFetchStreamCall = syncGet(url);
            try {
                Response response = this.mFetchStreamCall.execute();
                // The body is never read in this case, so the response is closed here; a 404, for
                // example, becomes IOException "Request failed with code: 404".
                if (!response.isSuccessful()) {
                    response.close();
                    mFetchError = new IOException("Request failed with code: " + response.code());
                    return null;
                }
                return response.body().byteStream();
            } catch (IOException e) {
                mFetchError = e;
                return null;
            }
        }

        /**
         * Calls exactly one of the two callbacks; a null stream always means fetchStream has just
         * set mFetchError.
         */
        private void deliverStream(InputStream stream, DataCallback<? super InputStream> callback) {
            if (stream != null) {
                callback.onDataReady(stream);
            } else {
                callback.onLoadFailed(mFetchError);
            }
        }

        /**
         * Only builds the call on the app's shared HTTP client; fetchStream executes it
         * synchronously on the current thread.
         */
        private Call syncGet(String url) {
            Request request = new Request.Builder().url(url).get().build();
            return DataService.getService().getHttpClient().newCall(request);
        }

        @Override
        public void cleanup() {
            if (null != mInputStream) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    // Ignored.
                } finally {
                    // Cleared after closing so a second cleanup() does nothing.
                    mInputStream = null;
                }
            }
        }

        @Override
        public void cancel() {
            // Read into a local because cancel() can run on another thread while loadData sets the
            // field; during the prefix lookup no call exists yet, so there is nothing to abort.
            Call localCall = this.mFetchStreamCall;
            if (localCall != null)
                localCall.cancel();
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came from the network, which its disk cache strategy
            // takes into account when deciding what to store.
            return DataSource.REMOTE;
        }
    }
}
