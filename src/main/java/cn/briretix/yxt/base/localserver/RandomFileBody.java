/*
 * Streams an inclusive byte range of an already open RandomAccessFile as a fixed-length,
 * non-chunked body. The body owns raf and closes it after its single write, so it reports itself
 * as not repeatable and can be sent only once.
 */
package cn.briretix.yxt.base.localserver;

import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Response body that sends bytes startPos..endPos of a file and closes the file afterwards.
 */
public class RandomFileBody implements ResponseBody {
    private final long startPos;
    private final long endPos;
    private final RandomAccessFile raf;
    /**
     * Sent as the content length, so it must equal endPos - startPos + 1 for the header to match
     * the bytes written.
     */
    private final long length;
    private final MediaType mediaType;

    public RandomFileBody(long startPos, long endPos, RandomAccessFile raf, long length, MediaType mediaType) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.raf = raf;
        this.length = length;
        this.mediaType = mediaType;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        try {
            raf.seek(startPos);
            byte[] buffer = new byte[8192];
            // endPos is inclusive: the range 0..99 sends 100 bytes.
            long remaining = endPos - startPos + 1;
            while (remaining > 0) {
                // Each read is capped at the buffer size or the bytes still owed, so nothing past
                // endPos is written, and the cast only ever sees values up to 8192.
                int read = raf.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                // End of file before endPos stops the loop early, so fewer than length bytes can
                // go out.
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
                remaining -= read;
            }
            output.flush();
        } finally {
            // The file is closed even when seeking, reading or writing throws.
            raf.close();
        }
    }
}
