/*
 * Renders every page of a PDF into PNG files beside it with PdfiumCore and reports the list of
 * paths, or a reason, through PDFToPicResult. pdfToPic runs synchronously on the caller's thread.
 * It opens the file read-only, sizes each page from its point dimensions and the screen density,
 * caps the longer side at 2048 pixels, renders into an RGB_565 bitmap and saves it. The document
 * and file descriptor are released in finally whether conversion succeeds or fails.
 */
package com.briretix.student.lib.mini.minibook;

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
     * 将PDF文件转换为高清图片
     *
     * @param context 上下文
     * @param path    PDF文件路径
     */
    public static void pdfToPic(Context context, String path, PDFToPicResult result) {
        // A missing file fails at once, before any native resources are opened.
        File pdfFile = new File(path);
        if (!pdfFile.exists()) {
            result.fail("PDF file not found");
            return;
        }

        List<String> imagePaths = new ArrayList<>();
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        ParcelFileDescriptor fd = null;
        PdfDocument doc = null;

        try {
            fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            doc = pdfiumCore.newDocument(fd);
            int pageCount = pdfiumCore.getPageCount(doc);

            // 获取屏幕密度
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int dpi = metrics.densityDpi;

            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                pdfiumCore.openPage(doc, pageIndex);

                // 获取PDF页面原始尺寸（单位：点，1点=1/72英寸）
                int pageWidthPt = pdfiumCore.getPageWidthPoint(doc, pageIndex);
                int pageHeightPt = pdfiumCore.getPageHeightPoint(doc, pageIndex);

                // 计算目标分辨率（基于设备DPI）
                int targetWidth = (int) (pageWidthPt * dpi / 72f);
                int targetHeight = (int) (pageHeightPt * dpi / 72f);

                // Example: an A4 page of 595x842 points at 440 dpi gives 3636x5145 pixels, so
                // scaleFactor = min(2048/3636, 2048/5145) = 0.398, giving about 1447x2048 with the
                // aspect ratio kept.
                int maxSize = 2048; // 最大边长限制
                if (targetWidth > maxSize || targetHeight > maxSize) {
                    float scaleFactor = Math.min(maxSize / (float) targetWidth, maxSize / (float) targetHeight);
                    targetWidth = (int) (targetWidth * scaleFactor);
                    targetHeight = (int) (targetHeight * scaleFactor);
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565; // 使用16位RGB
                options.inSampleSize = 1;         // 不进行采样

                // 创建目标Bitmap
                Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
                bitmap.setDensity(dpi);

                // 渲染页面
                pdfiumCore.renderPageBitmap(doc, bitmap, pageIndex, 0, 0, targetWidth, targetHeight, true);

                // 保存图片（注意：高质量图片较大，考虑使用外部存储）
                String imagePath = generateImagePath(path, pageIndex);
                // Each page is saved and recycled before the next one is rendered, so only one
                // page bitmap is held at a time; if saving throws, the pages already written stay
                // on disk.
                PDFToBitmapUtil.saveBitmap(imagePath, bitmap);
                imagePaths.add(imagePath);
                bitmap.recycle();
            }

            // Closing here and nulling doc keeps finally from closing it a second time.
            pdfiumCore.closeDocument(doc);
            doc = null;
            result.succeed(imagePaths);

        } catch (Exception e) {
            // Any failure, including a page that fails to render or save, reports fail with no
            // partial list.
            result.fail("Conversion failed: " + e.getMessage());
        } finally {
            if (doc != null) {
                pdfiumCore.closeDocument(doc);
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    result.fail("File close failed: " + e.getMessage());
                }
            }
        }
    }

    // 保存高质量位图
    private static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        // Overwrites any existing file. The format follows the extension, and generateImagePath
        // always ends in .png, so pdfToPic never reaches the JPEG branch.
        File imageFile = new File(path);
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // 根据文件扩展名选择合适的质量
            if (path.toLowerCase().endsWith(".png")) {
                // PNG是无损的，但会产生较大的文件
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // JPEG是有损的，但文件较小
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out); // 使用95%质量
            }
            out.flush();
        }
    }

    // 生成图片路径
    private static String generateImagePath(String pdfPath, int pageIndex) {
        // The base name from FileUtils is filtered down to ASCII letters, digits and CJK
        // ideographs, then the page index is appended; a base name "My Doc(1)" gives
        // MyDoc1_HQ_0.png for page 0 in the PDF's folder.
        File pdfFile = new File(pdfPath);
        String parentDir = pdfFile.getParent();
        String fileName = pdfFile.getName();

        // 处理文件名，只保留特定字符
        String baseName = FileUtils.getFileNameWithoutExtension(fileName).replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
        String imageFileName = baseName + "_HQ_" + pageIndex + ".png"; // 使用PNG格式保持质量

        // 使用系统路径分隔符
        return parentDir + File.separator + imageFileName;
    }

    /**
     * succeed receives the page images in page order; fail gets a short reason text.
     */
    public interface PDFToPicResult {
        void succeed(List<String> path);

        void fail(String reason);
    }
}
