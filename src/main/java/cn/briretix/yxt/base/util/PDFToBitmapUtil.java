/*
 * Renders every page of a local PDF with Pdfium into PNG files placed next to the PDF. It reports
 * either the list of image paths or an error message through a PDFToPicResult callback, called
 * synchronously on the caller's thread. Each page is sized from its point dimensions at the screen
 * density and capped at 2048 pixels per side. The page is then drawn into an RGB_565 bitmap,
 * written to disk and recycled before the next page starts.
 */
package cn.briretix.yxt.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import cn.briretix.yxt.util.file.FileUtils;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFToBitmapUtil {

    private static final String TAG = "PDFToBitmapUtil";

    /**
     * Pages are opened, rendered and saved one at a time, so only one page bitmap is alive at
     * once. Any exception stops the loop, and only the failure is reported, even though images
     * already written stay on disk.
     */
    public static void pdfToPic(Context context, String pdfPath, PDFToPicResult pdfToPicResult) {
        File pdfFile = new File(pdfPath);

        // 检查文件是否存在
        if (!pdfFile.exists()) {
            // A missing file fails here, before Pdfium opens anything or a descriptor is created.
            pdfToPicResult.fail("PDF file not found");
            return;
        }

        List<String> picPaths = new ArrayList<>();
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        ParcelFileDescriptor fileDescriptor = null;
        PdfDocument pdfDocument = null;

        try {
            // 打开PDF文件
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfDocument = pdfiumCore.newDocument(fileDescriptor);
            int pageCount = pdfiumCore.getPageCount(pdfDocument);

            // 获取设备的dpi信息
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int dpi = displayMetrics.densityDpi; // 获取设备的dpi

            // 对每一页进行处理
            for (int i = 0; i < pageCount; i++) {
                pdfiumCore.openPage(pdfDocument, i);

                // 获取页面的原始宽度和高度
                int pageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, i);
                int pageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, i);

                // 计算适应dpi的缩放因子
                int scaledWidth = (int) (pageWidth * dpi / 72.0f); // 72是PDF的默认dpi
                int scaledHeight = (int) (pageHeight * dpi / 72.0f);

                // 设置最大宽度和高度
                int maxWidth = 2048;
                int maxHeight = 2048;
                if (scaledWidth > maxWidth || scaledHeight > maxHeight) {
                    // Taking the smaller ratio keeps the aspect ratio. For 4080x5280 the ratios
                    // are 0.502 and 0.388, so the page scales to about 1582x2048.
                    float scaleFactor = Math.min((float) maxWidth / scaledWidth, (float) maxHeight / scaledHeight);
                    scaledWidth = (int) (scaledWidth * scaleFactor);
                    scaledHeight = (int) (scaledHeight * scaleFactor);
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565; // 使用较小的 RGB_565 格式
                options.inSampleSize = 1;

                // 创建一个高质量的 Bitmap
                Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);

                // 设置 Bitmap 的密度（dpi）
                bitmap.setDensity(dpi);

                // 渲染页面到 Bitmap
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, scaledWidth, scaledHeight, true);

                // 生成图片路径
                String picPath = generateImagePath(pdfPath, i);
                saveBitmap(picPath, bitmap);
                picPaths.add(picPath);
                bitmap.recycle();
            }
            pdfiumCore.closeDocument(pdfDocument);
            // Nulling the reference after the close here stops the finally block from closing the
            // document a second time.
            pdfDocument = null;
            pdfToPicResult.succeed(picPaths); // 成功获取图片路径列表
        } catch (Exception e) {
            // Failures from opening, rendering or saving all land here, and the cleanup in finally
            // still runs.
            pdfToPicResult.fail("Conversion failed: " + e.getMessage());
        } finally {
            if (pdfDocument != null) {
                pdfiumCore.closeDocument(pdfDocument);
            }
            // 确保文件描述符被关闭
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    // This runs after succeed or fail has already been called, so a caller can
                    // receive a second callback.
                    pdfToPicResult.fail("File close failed: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Receives the result of pdfToPic: one image path per page, in page order, or a message
     * describing the failure.
     */
    public interface PDFToPicResult {
        void succeed(List<String> paths);

        void fail(String msg);
    }

    // 保存 Bitmap 到指定路径，增加自动关闭机制
    private static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        // try-with-resources closes the stream even if compress throws. An IOException propagates
        // to the catch in pdfToPic.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the file extension. generateImagePath always returns a .png name,
            // so pages are written as lossless PNG.
            if (path.toLowerCase().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // PNG无损，质量100
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out); // JPEG有损，质量稍降
            }
            out.flush();
        }
    }

    // 生成图片路径
    private static String generateImagePath(String pdfPath, int pageIndex) {
        File pdfFile = new File(pdfPath);
        String parentPath = pdfFile.getParent();
        String fileName = FileUtils.getFileNameWithoutExtension(pdfFile.getName());
        // Keeps only ASCII letters, digits and CJK ideographs in the range U+4E00 to U+9FA5. For
        // example, "My Report-1" becomes "MyReport1", and page 0 is saved as MyReport1_HQ_0.png in
        // the PDF's folder.
        fileName = fileName.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
        return parentPath + File.separator + fileName + "_HQ_" + pageIndex + ".png";
    }
}
