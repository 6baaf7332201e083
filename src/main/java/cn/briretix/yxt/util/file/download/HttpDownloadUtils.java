/*
 * Helpers that fetch data over HTTP with HttpURLConnection: an image decoded on a new thread and
 * handed to a callback, a response body copied to a local file in 1024-byte chunks with optional
 * percentage callbacks, and a response body read as one string. None of the methods throw.
 * Failures are logged through YXTLog and then surface as a null bitmap, a null string or an
 * error() callback, depending on the method, while download reports nothing. Only downloadBitmap
 * leaves the caller's thread; the other methods block until the transfer ends.
 */
package cn.briretix.yxt.util.file.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.briretix.yxt.util.logger.YXTLog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloadUtils {
    private static final String TAG = HttpDownloadUtils.class.getSimpleName();

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Fetches and decodes the image at url on a new thread; the callback runs on that thread and gets
     * null when the download or the decoding fails.
     */
    public static void downloadBitmap(String url, BitmapCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // No timeouts are set here, so the worker thread waits as long as the connection's
                // defaults allow.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                YXTLog.e(TAG, "Download bitmap failed. url: " + url + ", " + e);
            }
            callback.onBitmap(bitmap);
        }).start();
    }


    /**
     * Copies the response body of url into the file at path on the caller's thread, truncating any
     * existing file. progress may be null. Otherwise it gets a percentage after each chunk, then
     * 100 and success() on completion, or error() when anything throws.
     */
    public static void downloadWithProgress(String url, String path, DownloadProgress progress) {
        YXTLog.i(TAG, "Download file with progress. url: " + url + ",path: " + path);
        InputStream is = null;
        OutputStream os = null;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            is = conn.getInputStream();
            os = new FileOutputStream(path);
            byte[] bytes = new byte[1024];
            int len = 0;
            long current = 0;
            //避免除0
            long total = conn.getContentLength() + 1;
            // total is the reported length plus one, so an unknown length (-1) gives 0 and no
            // percentages are sent. For a 2047-byte body, total is 2048, and after the first
            // 1024-byte chunk the callback gets 1024*100/2048 = 50. At the end it gets
            // 2047*100/2048 = 99, so only the explicit call below reports 100.
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
                current += len;
                if (progress != null && total != 0) {
                    progress.progress((int) (current * 100 / total));
                }
            }

            os.flush();
            os.close();
            if (is != null) {
                is.close();
            }
            // An exception thrown from a callback is caught below like a transfer failure, so
            // error() can follow earlier progress calls or even success().
            if (progress != null) {
                progress.progress(100);
            }
            if (progress != null) {
                progress.success();
            }
        } catch (Exception e) {
            YXTLog.i(TAG, "Download file with progress exception. " + e);
            if (progress != null) {
                progress.error();
            }
        } finally {
            // Releases the streams when an exception skipped the closes above; a failure while
            // closing is only logged.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                YXTLog.i(TAG, "Close file stream  exception. " + e);
            }
        }
    }


    /**
     * Performs the same chunked copy as downloadWithProgress, with no callbacks. Failures are only
     * logged, so the caller is not told of them and a partial file may remain at path.
     */
    public static void download(String url, String path) {
        YXTLog.i(TAG, "Download file. url: " + url + ",path: " + path);
        InputStream is = null;
        OutputStream os = null;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            is = conn.getInputStream();
            os = new FileOutputStream(path);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
            os.flush();
            os.close();
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            YXTLog.i(TAG, "Download file exception. " + e);
        } finally {
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                YXTLog.i(TAG, "Close file stream  exception. " + e);
            }
        }
    }


    /**
     * time is in milliseconds and serves as both the connect and the read timeout. readLine drops
     * line terminators and the lines are joined with no separator, so a body "a\nb" comes back as
     * "ab", decoded with the platform default charset. Any exception gives null, including the
     * IOException that getInputStream raises for an error status.
     */
    public static String getDataFromUrl(String urlstr, int time) {
        YXTLog.i(TAG, "Get data from url. url: " + urlstr + ",timeout: " + time);
        String data = null;
        try {
            URL url = new URL(urlstr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(time);
            connection.setReadTimeout(time);
            connection.setDoInput(true);
            connection.connect();

            InputStream in = connection.getInputStream();
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                } finally {
                    in.close();
                }

                data = sb.toString();
            }

        } catch (Exception e) {
            YXTLog.i(TAG, "Get data from url exception." + e);
        }
        return data;
    }


    /**
     * Performs the same read as the two-argument overload, but with a fixed 2000 ms connect
     * timeout and 5000 ms read timeout.
     */
    public static String getDataFromUrl(String urlstr) {
        YXTLog.i(TAG, "Get data from url. url: " + urlstr);
        String data = null;
        try {
            URL url = new URL(urlstr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            connection.setDoInput(true);
            connection.connect();

            InputStream in = connection.getInputStream();
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                } finally {
                    in.close();
                }

                data = sb.toString();
            }

        } catch (Exception e) {
            YXTLog.i(TAG, "Get data from url exception." + e);
        }
        return data;
    }

    /**
     * Callbacks run on the thread that called downloadWithProgress, between chunk reads, so slow
     * work in them slows the download.
     */
    public interface DownloadProgress {
        void progress(int percent);

        void success();

        void error();
    }
}
