/*
 * Two blocking HTTP GET helpers built on HttpURLConnection. download streams the body to a file
 * and reports progress, error and success through an optional listener. getDataFromUrl reads a
 * whole body into memory as text. Both close their stream and disconnect in finally, and turn an
 * IOException into a return value.
 */
package com.briretix.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP helpers; call them off the main thread.
 */
public class Http {

    public interface DownloadProgress {
        void progress(int progress);

        void error();

        void success();
    }

    /** Downloads url to path; false on any failure. */
    public static boolean download(String url, String path) {
        return downloadWithProgress(url, path, null);
    }

    public static boolean downloadWithProgress(String url, String path, DownloadProgress listener) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            // Any status outside 200–299 becomes an IOException, so the error path runs.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length, and progress is then never reported.
            long total = conn.getContentLength();
            File file = new File(path);
            if (file.getParentFile() != null) {
                // Creates any missing folders; the result is ignored, and a failure shows up when
                // the file is opened.
                file.getParentFile().mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (listener != null && total > 0) {
                    // Whole-percent steps, reported only when the value changes: e.g. 5000 of
                    // 20000 bytes gives 25. Long math keeps done * 100 from overflowing.
                    int p = (int) (done * 100 / total);
                    if (p != last) {
                        last = p;
                        listener.progress(p);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            IOStream.closeStream(out);
            // Removes the partial file so a failed download leaves nothing at path.
            new File(path).delete();
            if (listener != null) {
                listener.error();
            }
            return false;
        } finally {
            IOStream.closeStream(in);
            IOStream.closeStream(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // success runs only after finally has closed the file.
        if (listener != null) {
            listener.success();
        }
        return true;
    }

    /** The body of a GET to url as UTF-8 text, "" on failure. */
    public static String getDataFromUrl(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            // There is no status check here: for error codes getInputStream throws, which ends in
            // the "" return.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            IOStream.closeStream(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
