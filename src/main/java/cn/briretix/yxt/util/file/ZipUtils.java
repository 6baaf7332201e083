/*
 * Compresses a text file into a GZIP file and expands a GZIP file back into a plain file. gzip
 * reads the source through readFile and asks isGzipFile whether the target already opens as GZIP.
 * If it does not, gzip compresses the text in memory and hands the bytes to writeFile.
 * decompressGzip streams the source through a GZIPInputStream into the target, then deletes the
 * source on success or the target on failure. No state is shared, and each method opens and closes
 * its own streams.
 */
package cn.briretix.yxt.util.file;

import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {

    private static final String TAG = "ZipUtils";

    /**
     * The two GZIP header bytes 0x1F and 0x8B, packed into one int.
     */
    public static final int GZIP = 0x1F8B;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private ZipUtils() {
    }

    /**
     * 压缩
     *
     * @param srcFile    源文件
     * @param targetFile 目标文件
     * @return true if operate success
     */
    public static boolean gzip(String srcFile, String targetFile) {

        if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(targetFile)) {
            return false;
        }

        String content = ZipUtils.readFile(srcFile);

        YXTLog.printLongLog(1, TAG,"Content on gzip. " + content);

        // A missing, unreadable or zero-length source ends here with false, before the target is
        // touched. A file holding one empty line still passes, because readFile turns it into
        // "\n".
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        GZIPOutputStream zipOs = null;
        ByteArrayOutputStream os = null;
        boolean writeStatus = false;
        try {
            // If the target already opens as GZIP, the method returns true without reading or
            // writing anything further, so an existing compressed target is left unchanged.
            boolean isGzipFile = isGzipFile(targetFile);
            YXTLog.i(TAG, "Is gzip of file on gzip. " + isGzipFile);
            if (isGzipFile) {
                return true;
            }
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            os = new ByteArrayOutputStream();
            zipOs = new GZIPOutputStream(os);
            zipOs.write(bytes);
            // Closing the GZIP stream finishes the deflate data and appends the GZIP trailer, so
            // it must happen before toByteArray or the copied bytes would be incomplete.
            zipOs.close();

            byte[] data = os.toByteArray();
            // The compressed array always contains at least the GZIP header, so writeFile's
            // empty-content check does not reject it.
            writeStatus = ZipUtils.writeFile(targetFile, data);
            os.close();

            YXTLog.i(TAG, "Write file status on gzip. " + writeStatus);

            return writeStatus;
        } catch (IOException e) {
            YXTLog.e(TAG, "Read file exception on gzip. " + e);
        } finally {
            try {
                if (zipOs != null) {
                    zipOs.close();
                }

                if (os != null) {
                    os.close();
                }

            } catch (IOException ex) {
                YXTLog.e(TAG, "Zip file exception on gzip. " + ex);
            }
        }
        return false;
    }


    /**
     * 解压缩 目标文件一定为 gzip 文件
     *
     * @param srcFile    srcFile
     * @param targetFile targetFile
     */
    public static void decompressGzip(String srcFile, String targetFile) {

        if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(targetFile)) {
            return;
        }

        YXTLog.i(TAG, "Decompress gzip file. srcFile:" + srcFile + ",targetFile:" + targetFile);

        GZIPInputStream gzipIs = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            byte[] buf = new byte[1024];
            int len;
            // The GZIPInputStream constructor reads the header, so a source that is not GZIP
            // throws here and falls into the catch.
            fis = new FileInputStream(srcFile);
            gzipIs = new GZIPInputStream(fis);
            fos = new FileOutputStream(targetFile);
            // read returns -1 at end of stream, which ends the copy.
            while ((len = gzipIs.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            // The source is removed only after every byte has been copied without an exception.
            FileUtils.deleteFile(srcFile,false);
        } catch (IOException ex) {
            YXTLog.e(TAG, "Decompress gzip file exception. " + ex);
            // On any failure the partly written target is deleted and the source is kept.
            FileUtils.deleteFile(targetFile);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                // Closing the GZIP wrapper also closes the file stream beneath it, so the file
                // stream is closed directly only when the wrapper was never built.
                if (gzipIs != null) {
                    gzipIs.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                YXTLog.e(TAG, "Release stream exception. " + ex);
            }
        }

    }

    /**
     * Returns null for an empty path, a missing file or a read error, and an empty string for an empty file.
     * Every line, including the last, gets a trailing '\n', and original line endings become '\n'.
     */
    public static String readFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        FileReader fr = null;
        BufferedReader bf = null;
        try {
            fr = new FileReader(file);
            bf = new BufferedReader(fr);
            String line = bf.readLine();
            while (line != null) {
                buffer.append(line).append('\n');
                line = bf.readLine();
            }

        } catch (FileNotFoundException ex) {
            YXTLog.e(TAG, "File not found exception. " + ex);
        } catch (IOException ex) {
            YXTLog.e(TAG, "Read file exception. " + ex);
            return null;
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
                if (null != bf) {
                    bf.close();
                }
            } catch (IOException ex) {
                YXTLog.e(TAG, "Close read file exception. " + ex);
            }
        }

        return buffer.toString();
    }

    /**
     * 把二进制流写入指定文件
     *
     * @param fileName
     * @param content
     */
    public static boolean writeFile(String fileName, byte[] content) {

        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // Null or zero-length content is rejected, so this method never creates an empty file.
        if (content == null || content.length <= 0) {
            return false;
        }

        // Concatenating the array logs its type and hash code, not its bytes.
        YXTLog.i(TAG, "Write file. fileName:" + fileName + " , content:" + content);

        FileOutputStream out = null;
        try {
            // Opening without append mode truncates any existing file at that path before writing.
            out = new FileOutputStream(fileName);
            out.write(content);
            out.close();

            return true;
        } catch (FileNotFoundException ex) {
            YXTLog.e(TAG, "File not found exception on writeFile. " + ex);
        } catch (IOException ex) {
            YXTLog.e(TAG, "Write file exception on writeFile. " + ex);
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException ex) {
                YXTLog.e(TAG, "Write file exception on writeFile. " + ex);
            }
        }
        return false;
    }

    /**
     * The answer depends on whether GZIPInputStream accepts the file's header. A missing or
     * unreadable file also throws an IOException and therefore yields false.
     */
    public static boolean isGzipFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        GZIPInputStream is = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            is = new GZIPInputStream(fis);
            // Closing the wrapper closes the underlying file stream as well.
            is.close();
            return true;
        } catch (IOException e) {
            YXTLog.i(TAG, "File is gzip exception. " + e);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

}
