/*
 * Answers HTTP Range requests for files under files/video with 206 partial responses and leaves
 * requests without a Range header to normal handling. The path is resolved under that directory
 * and declined if its canonical form escapes it. The Range value is then parsed into inclusive
 * start and end offsets, and the body streams that slice from a RandomAccessFile.
 */
package cn.briretix.yxt.base.localserver;

import android.text.TextUtils;

import cn.briretix.yxt.util.app.YxtAppUtil;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 断点续传
 */
public class PartialContentInterceptor implements HandlerInterceptor {

    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response,
                               RequestHandler handler) throws IOException {
        String range = request.getHeader("Range");
        if (!TextUtils.isEmpty(range)) {
            File baseDir = new File(YxtAppUtil.getContext().getFilesDir(), "video");
            String path = YxtAppUtil.getContext().getFilesDir()+"/video"+request.getPath();
            File file = new File(path);
            // Returning false declines interception, so an out-of-directory path falls through
            // instead of being read here.
            if (!isInsideDir(baseDir, file)) {
                return false;
            }
            long fileLength = file.length();
            long startPos = 0;
            long endPos = fileLength - 1;

            if (range != null && range.contains("bytes=") && range.contains("-")) {
                range = range.substring(range.lastIndexOf("=") + 1).trim();

                String[] ranges = range.split("-");
                try {
                    // Split drops trailing empties, so "500-" yields one piece and reads from 500
                    // to the end. "-300" has an empty first piece and means the last 300 bytes, so
                    // a 1000-byte file gives 700 to 999.
                    if (ranges.length == 1 || (ranges.length == 2 && ranges[0].isEmpty())) {
                        if (range.startsWith("-")) {
                            startPos = Math.max(0, fileLength - Long.parseLong(ranges[ranges.length - 1]));
                        } else if (range.endsWith("-")) {
                            startPos = Long.parseLong(ranges[0]);
                        }
                    } else if (ranges.length == 2) {
                        long start = Long.parseLong(ranges[0]);
                        endPos = Math.min(Long.parseLong(ranges[1]), fileLength - 1);
                        startPos = start;
                    }
                } catch (NumberFormatException e) {
                    endPos = fileLength - 1;
                }
            }

            // An empty file gives endPos -1 against startPos 0 and is answered 416, as is any
            // start past the end.
            if (startPos > endPos) {
                response.setStatus(416);
                response.setHeader("Content-Range", "bytes */" + fileLength);
                return true;
            }
            long length = endPos - startPos + 1;
            file.getName();
            MediaType mediaType = MediaType.getFileMediaType(file.getName());

            response.setHeader("Accept-Ranges", "bytes");
            response.setStatus(206);
            response.setHeader("Content-Range", "bytes " + startPos + "-" + endPos + "/" + file.length());

            RandomAccessFile raf = new RandomAccessFile(file, "r");
            RandomFileBody body = new RandomFileBody(startPos, endPos, raf, length,mediaType);
            response.setBody(body);
            return true;
        }

        return false;
    }

    /**
     * Appending the separator means the base directory itself, and siblings sharing its name
     * prefix, do not count as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }
}
