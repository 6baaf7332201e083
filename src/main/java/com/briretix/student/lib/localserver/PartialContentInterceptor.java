/*
 * Answers HTTP Range requests for files under the app's video folder with 206 partial content;
 * requests without a Range header return false and go on to normal handling. The request path is
 * resolved against that folder and gets a 404 if it lands outside it. The header is parsed into
 * inclusive start and end offsets, and the body streams only those bytes from a RandomAccessFile.
 */
package com.briretix.student.lib.localserver;

import android.text.TextUtils;

import cn.briretix.yxt.base.localserver.RandomFileBody;
import com.briretix.student.lib.MainApplication;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class PartialContentInterceptor implements HandlerInterceptor {

    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handler) throws IOException {
        // 判断是否是请求的Range请求(视频播放拖动而重新请求)
        String rangeStr = request.getHeader("Range");
        if (!TextUtils.isEmpty(rangeStr)) {
            File baseDir = new File(MainApplication.getApplication().getApplicationContext().getFilesDir()+"/video");
            File file = new File(baseDir.getPath()+request.getPath());
            // Canonical paths resolve .. segments, so a request path that climbs out of the video
            // folder gets 404 instead of a file.
            if (!isInsideDir(baseDir, file)) {
                response.setStatus(404);
                return true;
            }
            long contentLength = file.length();
            long start = 0;
            long end = contentLength - 1;

            if (rangeStr != null && rangeStr.contains("bytes=") && rangeStr.contains("-")) {
                rangeStr = rangeStr.substring(rangeStr.lastIndexOf("=") + 1).trim();
                String ranges[] = rangeStr.split("-");
                try {
                    // Example with a 1000-byte file: bytes=-300 splits to ["", "300"], giving
                    // start 700 and end 999; bytes=500- splits to just ["500"], because split
                    // drops trailing empty strings, giving start 500 and end 999.
                    if (ranges.length == 1 || (ranges.length == 2 && ranges[0].isEmpty())) {
                        if (rangeStr.startsWith("-")) {
                            // Range: bytes=-n, 请求最后n个字节的数据
                            start = Math.max(0, contentLength - Long.parseLong(ranges[ranges.length - 1]));
                        } else if (rangeStr.endsWith("-")) {
                            start = Long.parseLong(ranges[0]);
                        }
                    }

                    // bytes=100-199 sets both ends, and end is capped at the last byte; any other
                    // shape, such as several comma-separated ranges, keeps the whole file.
                    if (ranges.length == 2 && !ranges[0].isEmpty()) {
                        start = Long.parseLong(ranges[0]);
                        end = Math.min(Long.parseLong(ranges[1]), contentLength - 1);
                    }
                } catch (NumberFormatException e) {
                    // An unparseable number falls back to the whole file instead of an error.
                    start = 0;
                    end = contentLength - 1;
                }
            }
            // This also catches an empty or missing file, whose length of 0 makes end -1, and a
            // start past the end, for example 2000 on a 1000-byte file.
            if (start > end) {
                response.setStatus(416);
                response.setHeader("Content-Range", "bytes */" + contentLength);
                return true;
            }
            // 数据大小
            long count = end - start + 1;
            String fName = file.getName();
            MediaType mediaType = MediaType.getFileMediaType(file.getName());

            response.setHeader("Accept-Ranges","bytes");
            response.setStatus(206);
            response.setHeader("Content-Range", "bytes " + start + "-"
                    + end + "/" + file.length());

            RandomAccessFile ra = new RandomAccessFile(file, "r");
            RandomFileBody body = new RandomFileBody(start, end, ra, count, mediaType);
            response.setBody(body);
            return true;
        }
        return false;
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }
}
