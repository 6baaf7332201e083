/*
 * Turns a picked file into local image paths and hands them to the caller's ImagePath callback.
 * processImage dispatches on the file extension. Images are downscaled and re-encoded into the
 * target folder. Word files go to DataService for conversion to a PDF at a prepared path, and PDFs
 * are copied into the folder; both document routes end in processPDF, which renders the pages
 * through PDFToBitmapUtil. A single static LoadingDialog is shared by showDialog and hideDialog
 * across calls, and canOperationFile/fileCanOperation check extension and size before any
 * processing.
 */
package com.briretix.student.lib.mini.minibook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileProcess {
    private static final String TAG = FileProcess.class.getCanonicalName();
    /**
     * Shared across every call: showDialog may take it from a CheckHomeWorkActivity or create it,
     * and hideDialog dismisses and clears it, so overlapping conversions share one dialog.
     */
    private static LoadingDialog myDialog;

    //图片最大尺寸 20M
    public static final int IMAGE_MAX_SIZE = 1024 * 1024 * 20;
    //文档最大尺寸 200M
    public static final int DOC_MAX_FILE_SIZE = 1024 * 1024 * 200;

    /**
     * imagePath is the output folder. The image check matches "jpg"/"jpeg" without a dot but "png"
     * only with one, and a name that matches none of the three kinds calls neither finish nor
     * imagePath.
     */
    public static void processImage(Activity context, String path, String imagePath, ImagePath finish) {
        File file = new File(path);
        String name = file.getName().toLowerCase();
        boolean isImage = name.endsWith("jpg") || name.endsWith("jpeg") || name.endsWith(".png");
        boolean isDoc = name.endsWith(".doc") || name.endsWith(".docx");
        boolean isPdf = name.endsWith(".pdf");

        if (isImage) {
            // An empty result means decoding or saving failed; finish is still called so the
            // caller can stop waiting, but imagePath is not.
            String newPath = getoptions(path, imagePath);
            if (!TextUtils.isEmpty(newPath)) {
                finish.finish();
                List<String> imagePaths = new ArrayList<>();
                imagePaths.add(newPath);
                finish.imagePath(imagePaths);
            } else {
                finish.finish();
            }
        } else if (isDoc) {
            showDialog(context);
            Log.e("文件路径", path);
            String fileName = new File(path).getName();
            // Only the text after the last dot is replaced, so "notes.v2.docx" in folder out
            // becomes out/notes.v2.pdf.
            String tt = imagePath + "/" + fileName.substring(0, fileName.lastIndexOf(".")) + ".pdf";
            File dic = new File(imagePath);
            File word = new File(tt);
            // The folder and an empty target file are created up front; errors are swallowed, so
            // the upload goes ahead either way.
            if (!dic.exists()) {
                try {
                    dic.mkdirs();
                } catch (Exception e) {
                }
            }
            if (!word.exists()) {
                try {
                    word.createNewFile();
                } catch (Exception e) {
                }
            }
            DataService.getService().uploadWord(path, tt, new DataService.GetPDFResult() {
                @Override
                public void fail() {
                    Log.e("文件下载", "失败");
                    hideDialog(context);
                    // With no Activity there is no UI thread to post to, so finish is called
                    // directly on the callback's thread.
                    if (context == null) {
                        finish.finish();
                        return;
                    }
                    context.runOnUiThread(() -> {
                        finish.finish();
                        ToastUtil.showShort(context, "Word转PDF失败");
                    });
                }

                @Override
                public void succeed(String path) {
                    Log.e("文件下载", "成功" + path);
                    if(context == null) return;
                    context.runOnUiThread(() -> {
                        // The PDF is read from tt, the path computed above, not from the path the
                        // callback reports.
                        processPDF(context, tt, finish);
                    });
                }
            });
        } else if (isPdf) {
            showDialog(context);
            // The PDF is copied into the output folder first, so the page images are written
            // beside the copy rather than beside the source.
            String resultPath = copy(path, imagePath);
            Log.e("文件路径", resultPath);
            processPDF(context, resultPath, finish);
        }
    }

    /**
     * Both outcomes hide the dialog and call finish; only a successful render passes the image
     * paths on.
     */
    private static void processPDF(Activity context, String path, ImagePath finish) {
        PDFToBitmapUtil.pdfToPic(context, path, new PDFToBitmapUtil.PDFToPicResult() {
            @Override
            public void succeed(List<String> path) {
                hideDialog(context);
                finish.finish();
                finish.imagePath(path);
            }

            @Override
            public void fail(String msg) {
                hideDialog(context);
                finish.finish();
                ToastUtil.showShort(context, "PDF转图片失败");
                YXTLog.e(TAG, "PDF转图片失败" + ":" + msg);
            }
        });
    }

    /**
     * Copies oldPath into the newPath folder under its lower-cased file name and returns that
     * target's absolute path even when copyFile reports a failure.
     */
    private static String copy(String oldPath, String newPath) {
        File file = new File(oldPath);
        String name = file.getName().toLowerCase();
        File file1 = new File(newPath + "/" + name);
        try {
            initDierctory(newPath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
        } catch (Exception e) {
            Log.e("拷贝", e.toString());
        }
        boolean is = copyFile(oldPath, newPath + "/" + name);
        Log.e("拷贝", file + "   \n" + file1 + "\n" + is);
        return file1.getAbsolutePath();
    }

    /**
     * 文件复制
     *
     * @param sourceFilePath 源文件路径
     * @param destFilePath   目标文件路径
     * @return 是否复制成功
     */
    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        try {
            File sourceFile = new File(sourceFilePath);
            //原文件不存在
            if (!sourceFile.exists()) {
                return false;
            }
            //不是文件
            if (!sourceFile.isFile()) {
                return false;
            }
            //文件不能读
            if (!sourceFile.canRead()) {
                return false;
            }
            // Copies 1 KB at a time. FileOutputStream creates or truncates the destination, and
            // try-with-resources closes both streams even when a read or write throws.
            try (FileInputStream fis = new FileInputStream(sourceFilePath);
                 FileOutputStream fos = new FileOutputStream(destFilePath)) {
                byte[] buf = new byte[1024];
                int c = 0;
                while (-1 != (c = fis.read(buf))) {
                    fos.write(buf, 0, c);
                }
                fos.flush();
            }
        } catch (Exception e) {
            Log.e("文件拷贝失败", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Creates the folder and any missing parents; an existing folder is left as is and errors are
     * ignored.
     */
    public static void initDierctory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 转化为bitmap
     *
     * @param oldFilePath 原图片路径
     * @param newFilePath 存放转化后图片的目录
     * @return 保存后的图片路径，失败时为空
     */
    private static String getoptions(String oldFilePath, String newFilePath) {
        File file = new File(oldFilePath);
        String name = file.getName().toLowerCase();

        int i = name.lastIndexOf(".");
        boolean isPng = name.endsWith("png");
        int photoWidthSize = 1080;
        int photoHeightSize = 1920;
        // Image outputs are renamed to image_<millis> with .png or .jpg, so repeated picks of the
        // same file get distinct names and a .jpeg source is saved as .jpg.
        if (name.endsWith("jpeg") || name.endsWith("png") || name.endsWith("jpg")) {
            name = isPng ? "image_" + System.currentTimeMillis() + ".png" : "image_" + System.currentTimeMillis() + ".jpg";
            name = name.replaceAll("\\+", "");
        }

        String newPath = newFilePath + "/" + name;
        File file1 = new File(newPath);
        try {
            initDierctory(newFilePath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
        } catch (Exception e) {
            Log.e("生成文件", e.toString());
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldFilePath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        Log.e("原始分辨率", w + "  " + h);
        int size = 1;
        // Example: a 4032x3024 landscape photo gives 4032/1080 = 3.73, truncated to 3; a 1080x1920
        // portrait stays at 1, and a square image takes neither branch. The decoder may round
        // inSampleSize down to a power of two, so 3 can act as 2.
        if (w > h && w > photoWidthSize) {//如果宽度大的话根据宽度固定大小缩放
            size = (int) (w / (float) photoWidthSize);
        } else if (w < h && h > photoHeightSize) {//如果高度高的话根据高度固定大小缩放
            size = (int) (h / (float) photoHeightSize);
        }
        if (size <= 0) {
            size = 1;
        }
        Log.e("原始分辨率", "  " + size);
        opts.inSampleSize = size;
        Bitmap bitmap = BitmapFactory.decodeFile(oldFilePath, opts);
        // A null bitmap, for example from an unreadable or non-image file, leaves the empty file
        // created above and returns "".
        if (bitmap != null) {
            return saveBitmapToLocal(bitmap, newPath);
        }
        YXTLog.d(TAG, "图片分辨率  " + w + "  " + h + "，缩放 " + size);
        return "";
    }

    /**
     * Returns filePath on success and "" if writing throws. The format follows the path's ending,
     * and quality 80 only affects JPEG because PNG is lossless.
     */
    private static String saveBitmapToLocal(Bitmap bitmap, String filePath) {
        try {
            File filesDir = new File(filePath);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            File mFile = new File(filePath);
            FileOutputStream fOut = new FileOutputStream(mFile);

            if (filePath.toLowerCase().endsWith("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            }
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e("保存图片到本地", e.toString());
            filePath = "";
        }
        Log.e("保存图片到本地", "xxx   " + filePath);
        return filePath;
    }

    /**
     * Makes sure the folder path and the file filePath exist, swallowing any error.
     */
    public static void createFile(String path, String filePath) {
        try {
            File filesDir = new File(path);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread. A CheckHomeWorkActivity's own dialog is reused; otherwise the
     * existing shared dialog or a new one is used, and a dialog that is already showing is not
     * shown again.
     */
    public static void showDialog(Activity activity) {
        if (activity == null) return;
        Log.e("弹窗", "show");
        activity.runOnUiThread(() -> {
            if (activity instanceof CheckHomeWorkActivity) {
                myDialog = ((CheckHomeWorkActivity) activity).myDialog;
            }
            if (myDialog == null)
                myDialog = CustomProgressDialog.getMyDialog(activity, R.string.loading, true);

            if (!myDialog.isShowing())
                myDialog.show();
        });
    }

    public static void hideDialog(Activity activity) {
        if (activity == null) return;
        Log.e("弹窗", "hide");
        // Clearing the static reference makes the next showDialog pick or build a dialog afresh.
        activity.runOnUiThread(() -> {
            if (myDialog != null) {
                myDialog.dismiss();
                myDialog = null;
            }
        });
    }

    /**
     * 文件是否可以操作
     *
     * @param context  上下文
     * @param filePath 文件地址
     * @return 是否可以操作
     */
    public static boolean canOperationFile(Context context, String filePath) {
        // An empty path or a missing file shows a toast and returns false; otherwise the decision
        // goes to fileCanOperation with the lower-cased name and the length in bytes.
        if(TextUtils.isEmpty(filePath)){
            ToastUtil.showShort(context, "文件路径为空");
            return  false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showShort(context, "文件不存在");
            return false;
        }
        String name = file.getName().toLowerCase();
        long fileSize = file.length();
        return fileCanOperation(context, name, fileSize);
    }

    /**
     * Limits reject at the boundary: an image of exactly 20,971,520 bytes fails and one byte less
     * passes; documents must be under 209,715,200 bytes.
     */
    public static boolean fileCanOperation(Context context, String name, long fileLength){
        boolean isImage = name.endsWith("png") || name.endsWith("jpg") || name.endsWith("jpeg");
        boolean isDoc = name.endsWith("pdf") || name.endsWith("doc") || name.endsWith("docx");
        if (!isImage && !isDoc) {
            ToastUtil.showToastDialog(context, R.string.minibook_not_support);
            return false;
        }
        if(isImage && fileLength >= IMAGE_MAX_SIZE){
            ToastUtil.showToastDialog(context, R.string.max_image_size_tip);
            return false;
        }
        if(isDoc && fileLength >= DOC_MAX_FILE_SIZE){
            ToastUtil.showToastDialog(context, R.string.max_file_size_tip);
            return false;
        }
        return true;
    }

    /**
     * 拷贝文件夹到指定目录
     * @param sourcePath 源文件夹路径
     * @param destPath 目标文件夹路径
     */
    public static void copyDirectory(String sourcePath, String destPath) {
        // 检查源和目标路径是否有效
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            return;
        }

        // 创建目标文件夹（如果不存在）
        File destDir = new File(destPath);
        // Stops only when the folder is missing and cannot be created.
        if (!destDir.exists() && !destDir.mkdirs()) {
            YXTLog.i(TAG, "Failed to create the destination folder.");
            return;
        }

        File sourceDir = new File(sourcePath);
        // listFiles gives null when sourcePath is not a readable directory, and then nothing is
        // copied; subfolders are not recursed into, and copyFile returns false for them because
        // they are not files.
        File[] files = sourceDir.listFiles();

        if (files != null) {
            for (File sourceFile : files) {
                // 构建目标文件。如果目标文件已存在，则删除
                File destFile = new File(destPath, sourceFile.getName());
                // An existing destination is deleted first, and copyFile's result is ignored, so
                // one failed file does not stop the loop.
                if (destFile.exists()) {
                    destFile.delete();
                }

                // 拷贝文件
                copyFile(sourceFile.getAbsolutePath(), destFile.getAbsolutePath());
            }
        }
    }
}
