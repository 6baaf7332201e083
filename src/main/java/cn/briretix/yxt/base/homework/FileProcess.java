/*
 * Turns a file the user picked into one or more local images under a target directory and hands
 * their paths to an ImagePath callback, calling finish() before imagePath() whenever both are
 * called. Photos other than GIF are downsampled and re-encoded. Word files are uploaded through
 * DataService to get a PDF, PDFs are copied locally, and both end in PDFToBitmapUtil rendering
 * pages to images. One static loading dialog is shown while this runs and is hidden by the
 * callback that ends it. The class also holds the type and size checks run before a file is
 * accepted, plus a one-level directory copy.
 */
package cn.briretix.yxt.base.homework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.util.PDFToBitmapUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileProcess {
    private static final String TAG = FileProcess.class.getName();
    /**
     * Shared by showDialog and hideDialog and only touched inside runOnUiThread, so at most one
     * loading dialog exists at a time.
     */
    private static LoadingDialog myDialog;

    public interface ImagePath {
        void finish();

        void imagePath(List<String> paths);
    }


    /**
     * 处理选中的文件（图片、doc、pdf），转换成图片
     *
     * @param context   当前context
     * @param path      选中文件路径
     * @param targetDir 转换后文件路径
     */
    public static void processImage(final Activity context, String path, final String targetDir, final ImagePath mImagePath) {
        String name = new File(path).getName();
        // Names that pass none of the three checks, GIFs included, fall through with no callback
        // at all, so finish() is not called for them.
        if (FileSuffix.isImageExcludeGIF(name)) {
            String savePath = FileProcess.getoptions(path, targetDir);
            // getoptions returns an empty string when decoding or saving fails, which ends the
            // work with finish() and no paths.
            if (!TextUtils.isEmpty(savePath)) {
                mImagePath.finish();
                List<String> pathList = new ArrayList<>();
                pathList.add(savePath);
                mImagePath.imagePath(pathList);
            } else {
                mImagePath.finish();
                return;
            }
        } else if (FileSuffix.isDoc(name)) {
            FileProcess.showDialog(context);
            YXTLog.i(TAG, path);
            String filename = new File(path).getName();
            // Only the last extension is stripped, so "a.b.docx" becomes "a.b" and the PDF goes to
            // targetDir under the sanitized "a.b" plus ".pdf".
            int lastNamePoint = filename.lastIndexOf(".");
            String filenameNoLast = filename.substring(0, lastNamePoint);
            final String toFile = targetDir + "/" + FileUtils.sanitizeFileName(filenameNoLast) + ".pdf";
            File targetFile = new File(targetDir);
            File toCompare = new File(toFile);
            // The target directory and an empty output file are created before the upload. Errors
            // from either step are swallowed and the upload still runs.
            if (!targetFile.exists()) {
                try {
                    targetFile.mkdirs();
                } catch (Exception e) {
                }
            }
            if (!toCompare.exists()) {
                try {
                    toCompare.createNewFile();
                } catch (Exception e) {
                }
            }
            DataService.getService().uploadWord(path, toFile, new DataService.GetPDFResult() {
                @Override
                public void fail() {
                    YXTLog.e(TAG, "失败");
                    // On failure the dialog is hidden, mImagePath is finished and the user is told.
                    FileProcess.hideDialog(context);
                    if (context == null) {
                        mImagePath.finish();
                        return;
                    }
                    context.runOnUiThread(() -> {
                        mImagePath.finish();
                        ToastUtil.showShort(context, "Word转PDF失败");
                    });
                }

                @Override
                public void succeed(String json) {
                    YXTLog.i(TAG, "成功" + json);
                    // Without an Activity the success path stops here and mImagePath is never
                    // called, unlike the failure path, which still calls finish().
                    if (context == null) {
                        return;
                    }
                    // Rendering starts on the UI thread, and processPDF later hides the dialog
                    // shown at the start of this branch.
                    context.runOnUiThread(() -> {
                        processPDF(context, toFile, mImagePath);
                    });
                }
            });
        } else if (FileSuffix.isPdf(name)) {
            FileProcess.showDialog(context);
            // The PDF is first copied into targetDir under a lowercased, sanitized name, and
            // rendering reads that copy.
            String finalPath = FileProcess.copy(path, targetDir);
            YXTLog.i(TAG, finalPath);
            FileProcess.processPDF(context, finalPath, mImagePath);
        }
    }

    /**
     * Shared end of the Word and PDF branches. On either result it hides the dialog and calls
     * finish(), then either passes the page image paths or shows a toast and logs the error.
     */
    private static void processPDF(final Activity context, String finalPath, final ImagePath mImagePath) {
        PDFToBitmapUtil.pdfToPic(context, finalPath, new PDFToBitmapUtil.PDFToPicResult() {
            @Override
            public void succeed(List<String> paths) {
                FileProcess.hideDialog(context);
                mImagePath.finish();
                mImagePath.imagePath(paths);
            }

            @Override
            public void fail(String error) {
                FileProcess.hideDialog(context);
                mImagePath.finish();
                ToastUtil.showShort(context, "PDF转图片失败");
                YXTLog.e(TAG, "PDF转图片失败:" + error);
            }
        });
    }

    /**
     * Returns the destination's absolute path even when copyFile2 reports failure. That result is
     * only logged.
     */
    private static String copy(String path, String targetDir) {
        File file = new File(path);
        String filename = file.getName().toLowerCase();
        String result = FileUtils.sanitizeFileName(filename);
        File toCompare = new File(targetDir + "/" + result);
        try {
            FileUtils.createDir(targetDir);
            if (!toCompare.exists()) {
                toCompare.createNewFile();
            }
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
        }
        boolean isCopy = FileUtils.copyFile2(path, targetDir + "/" + result);
        YXTLog.i(TAG, file + "   \n" + toCompare + "\n" + isCopy);
        return toCompare.getAbsolutePath();
    }

    /**
     * Decodes the image at reduced size and re-encodes it into targetDir. Returns the saved path,
     * or an empty string if decoding or saving fails.
     */
    private static String getoptions(String path, String targetDir) {
        File file = new File(path);
        String filename = file.getName().toLowerCase();

        // jpg, jpeg and png names are replaced by image_ plus the current millisecond time, with
        // .png for png and .jpg for both jpg and jpeg. Other image names keep their lowercased
        // original.
        if (filename.endsWith("jpeg") || filename.endsWith("png") || filename.endsWith("jpg")) {
            filename.lastIndexOf(".");
            if (filename.endsWith("png")) {
                filename = "image_" + System.currentTimeMillis() + ".png";
            } else {
                filename = "image_" + System.currentTimeMillis() + ".jpg";
            }

        }
        String result = FileUtils.sanitizeFileName(filename);
        String toFilePath = targetDir + "/" + result;
        File toCompare = new File(toFilePath);
        try {
            FileUtils.createDir(targetDir);
            if (!toCompare.exists()) {
                toCompare.createNewFile();
            }
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. The flag
        // is cleared so that the second decode returns a real bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        YXTLog.i(TAG, w + "  " + h);
        // 横图宽度超过1080、竖图高度超过1920时按比例缩小采样
        int be = 1;
        // A 4000x3000 image gives be = (int)(4000/1080f) = 3, and 1080x2400 gives
        // (int)(2400/1920f) = 1. A square image matches neither branch and keeps be = 1.
        if (w > h && w > 1080f) {
            be = (int) (w / 1080f);
        } else if (w < h && h > 1920f) {
            be = (int) (h / 1920f);
        }
        if (be <= 0) {
            be = 1;
        }
        YXTLog.i(TAG, "  " + be);
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the file could not be decoded. The empty string tells processImage
        // to stop.
        if (bitmap == null) {
            YXTLog.d(TAG, "图片分辨率  " + w + "  " + h + "，缩放 " + be);
            return "";
        }
        return FileProcess.saveBitmapToLocal(bitmap, toFilePath);
    }

    /**
     * Chooses PNG or JPEG from the path's extension. Returns an empty string if opening or writing
     * the stream throws.
     */
    private static String saveBitmapToLocal(Bitmap bitmap, String toFilePath) {
        try {
            File file = new File(toFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File compareFile = new File(toFilePath);
            FileOutputStream out = new FileOutputStream(compareFile);
            if (toFilePath.toLowerCase().endsWith("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }

            out.flush();
            out.close();
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
            toFilePath = "";
        }
        YXTLog.i(TAG, "xxx   " + toFilePath);
        return toFilePath;
    }

    /**
     * Does nothing without an Activity. Otherwise it creates the dialog on first use and reuses it
     * while it exists, so repeated calls show it only once.
     */
    public static void showDialog(final Activity mContext) {
        if (mContext == null) {
            return;
        }
        YXTLog.i(TAG, "show");
        mContext.runOnUiThread(() -> {
            if (myDialog == null) {
                myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
            }
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
        });
    }

    /**
     * Dismissing also clears the reference, so the next showDialog builds a new dialog tied to the
     * Activity it is given.
     */
    public static void hideDialog(final Activity mContext) {
        if (mContext == null) {
            return;
        }
        mContext.runOnUiThread(() -> {
            if (myDialog != null) {
                myDialog.dismiss();
                myDialog = null;
            }
        });
    }

    /**
     * 检查文件是否可以操作
     *
     * @param path 文件路径
     */
    public static boolean canOperationFile(Context mContext, String path) {

        // An empty path or a missing file is rejected with a toast before type and size are
        // checked. The name is lowercased because fileCanOperation compares suffixes
        // case-sensitively.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShort(mContext, "文件路径为空");
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShort(mContext, "文件不存在");
            return false;
        }

        String filename = file.getName().toLowerCase();

        return fileCanOperation(mContext, filename, file.length());
    }

    /**
     * 判断文件是否可以操作
     *
     * @return true，可以操作
     */
    public static boolean fileCanOperation(Context mContext, String fliename, long fliesize) {
        boolean isImage = false;
        boolean isDoc = false;
        // Suffixes are matched without the dot, so any name ending in these letters counts.
        // Callers should pass a lowercased name.
        if (fliename.endsWith("png") || fliename.endsWith("jpg") || fliename.endsWith("jpeg")) {
            isImage = true;
        }
        if (fliename.endsWith("pdf") || fliename.endsWith("doc") || fliename.endsWith("docx")) {
            isDoc = true;
        }
        if (!isImage && !isDoc) {
            ToastUtil.showToastDialog(mContext, R.string.minibook_not_support);
            return false;
        }
        // 图片不超过20M
        if (isImage && fliesize >= 20 * 1024 * 1024L) {
            ToastUtil.showToastDialog(mContext,R.string.max_image_size_tip);
            return false;
        }
        // 文档不超过200M
        if (isDoc && fliesize >= 200 * 1024 * 1024L) {
            ToastUtil.showToastDialog(mContext,R.string.max_file_size_tip);
            return false;
        }
        return true;
    }

    /**
     * 复制文件夹
     *
     * @param sourcePath 源文件夹路径
     * @param destPath   目标文件夹路径
     */
    public static void copyDirectory(String sourcePath, String destPath) {
        // Copies only the direct entries of sourcePath under sanitized names. An existing file of
        // the same name in destPath is deleted first so the copy replaces it.
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            return;
        }

        File destFolder = new File(destPath);

        // 创建目标文件夹（如果目标文件夹不存在）
        if (!destFolder.exists()) {
            boolean created = destFolder.mkdirs();
            if (!created) {
                YXTLog.i(TAG, "Failed to create the destination folder.");
                return;
            }
        }

        // 获取源文件夹中的内容
        File sourceFolder = new File(sourcePath);
        // listFiles returns null when sourcePath is not a readable directory, and then nothing is
        // copied.
        File[] files = sourceFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                fileName = FileUtils.sanitizeFileName(fileName);
                File destFile = new File(destFolder, fileName);

                if (destFile.exists()) {
                    destFile.delete();
                }
                FileUtils.copyFile2(file.getAbsolutePath(), destFile.getAbsolutePath());
            }
        }
    }
}
