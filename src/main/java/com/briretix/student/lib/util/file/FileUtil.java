/*
 * Manages downloaded and locally picked files for the student app, under a per-user download
 * folder and the app's private files directory. downLoadFile skips files already present by name,
 * fetches others through OSSHelper, then copyFile moves the result into getDirectory's per-user
 * folder, where images are pushed to the gallery and removed. parseLocalFile copies a picked
 * content Uri into the private "message" folder under a random name and wraps it in a FileCommon.
 * The size helpers cap images at 20 MB and other files at a caller-given or 200 MB limit.
 */
package com.briretix.student.lib.util.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.student.lib.AppConfig;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.evtatec.image.picturelib.utils.Utils;

public class FileUtil {

    public static final String BARRE = "_";

    private static final String TAG = FileUtil.class.getSimpleName();

    private FileUtil() {
    }

    /**
     * Returns the lazily built shared instance; every other member is static, so the instance
     * holds no state.
     */
    public static FileUtil getInstance() {
        return FileInstance.fileUtil;
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the JVM builds the
     * instance once and thread-safely.
     */
    private static class FileInstance {
        private static FileUtil fileUtil = new FileUtil();
    }

    /**
     * File cannot be larger than 200M.
     * @param context
     * @param paths
     */
    public static boolean judgeFileSize(Context context, List<String> paths) {
        // A null or empty list counts as within the limit.
        if (paths == null || paths.size() == 0) {
            return false;
        }
        for (int i = 0; i < paths.size(); i++) {
            // The limit is 200 * 1024 * 1024 = 209,715,200 bytes; the first oversized path shows
            // the toast and stops the scan.
            if (new File(paths.get(i)).length() > 200 * 1024 * 1024) {
                ToastUtil.showShort(context, R.string.max_file_size_tip);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是可下载的文件
     *
     * @param fileCommon
     * @return
     */
    public static boolean isCanDownload(FileCommon fileCommon) {
        // Only DOC entries are downloadable; video entries, which parseLocalFile tags POLYV, are
        // not.
        return fileCommon.getType() == FileType.DOC;
    }

    /**
     * 下载资源
     *
     * @param context
     * @param filePath
     * @param action
     * @param fileName
     */
    public static void downLoadFile(final Context context, String filePath, String action, String fileName) {
        if (null == context || TextUtils.isEmpty(filePath)) {
            return;
        }
        final String replacedFileName = filePath.replace("/", "@");
        if (!isFileDownloaded(replacedFileName)) {
            final LoadingDialog dialog = CustomProgressDialog.getMyDialog(context, R.string.update_wait, false);
            if (dialog != null) {
                dialog.show();
            }

            // The dialog is dismissed in both callbacks, so it never outlives the request.
            OSSHelper.downloadFile(context, filePath, action, fileName, new OSSHelper.OSSCallback() {
                @Override
                public void onSuccess(String downlodLocalPath) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    YXTLog.e("教材下载",downlodLocalPath);
                    FileUtil.copyFile(downlodLocalPath, replacedFileName, context);
                }

                @Override
                public void onError() {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    Log.e("教材下载", "fail");
                    FunctionUtil.showMiniBookDialog(context, false, R.string.updata_error, () -> {});
                }
            });
        } else {
            ToastUtil.showToastDialog(context, R.string.the_file_has_been_downloaded, 2);
        }
    }

    /**
     * 拷贝文件
     *
     * @param paramFileName
     * @param fileName
     */
    private static void copyFile(String paramFileName, String fileName, Context context) {
        // The target is created empty before copying, then the temporary download is deleted, so
        // only the per-user copy remains.
        String filePath = getFilePath(fileName);
        File toFile = createEmptyFile(filePath);
        FileProcess.copyFile(paramFileName, filePath);
        FileUtils.deleteFile(new File(paramFileName));
        // Image targets are handed to saveImageToAlbum, which deletes them afterwards, so
        // downloaded images end up only in the gallery.
        if (FileUtils.isImageFile(toFile)) {
            saveImageToAlbum(context, toFile);
            ToastUtil.showLong(context, context.getResources().getString(R.string.save_to_album));
        } else {
            ToastUtil.showLong(context, context.getResources().getString(R.string.downloadTip));
        }
    }

    /**
     * Does the same move as copyFile, but without toasts and with the application context, so it
     * can run without an Activity.
     */
    public static void copyFileWithoutToast(String paramFileName, String fileName) {
        String filePath = getFilePath(fileName);
        File toFile = createEmptyFile(filePath);
        FileProcess.copyFile(paramFileName, filePath);
        FileUtils.deleteFile(new File(paramFileName));
        if (FileUtils.isImageFile(toFile)) {
            FileUtil.saveImageToAlbum(MainApplication.getApplication(), toFile);
        }
    }

    /**
     * 创建一个空文件以供写入
     *
     * @param path
     * @return
     */
    public static File createEmptyFile(String path) {
        File toFile = new File(path);
        if (!toFile.exists()) {
            try {
                // Creation failures are swallowed; the File is returned whether or not it exists.
                toFile.createNewFile();
            } catch (Exception e) {

            }
        }

        return toFile;
    }

    /**
     * 获取文件保存路径
     *
     * @param fileName
     * @return
     */
    public static String getFilePath(String fileName) {
        String directory = getDirectory();
        // Any slash left in the name is replaced again, so the result always sits directly in the
        // per-user folder.
        return directory + "/" + fileName.replaceAll("/", "@");
    }

    /**
     * 进行文件的处理，即找到下载文件夹
     */
    public static String getDirectory() {
        // mkdir makes only one level, so the base folder is created before the per-user subfolder
        // beneath it.
        String path = AppConfig.FILE_DOWNLOAD_DIR;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Each signed-in user gets a subfolder named by their id, which keeps different accounts'
        // downloads apart.
        String tmpPath = AppConfig.FILE_DOWNLOAD_DIR + "/" + MainApplication.getApplication().getUser_2().getId();
        File photoDir = new File(tmpPath);
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return tmpPath;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToAlbum(Context context, File file) {
        // GIFs are saved as files so their animation survives; other images are decoded to a
        // Bitmap first.
        if (file.getAbsolutePath().toLowerCase().endsWith("gif")) {
            Utils.saveGifToGallery(context, file, file.getName());
        } else {
            Bitmap bitmap = FileUtils.fileToBitmap(file);
            Utils.saveToGallery(context, bitmap, file.getName());
        }
        // The source file is deleted after saving, whichever branch ran.
        file.delete();
    }

    /**
     * 检测是否同名文件曾经下载过
     *
     * @param fileName
     * @return
     */
    public static boolean isFileDownloaded(String fileName) {
        // Image names always report "not downloaded", because saved images are removed from the
        // folder and must be fetched again.
        if (FileUtils.isImageFile(fileName)) {
            return false;
        }

        String directory = FileUtil.getDirectory();
        File file = new File(directory);
        // listFiles returns null when the folder cannot be read, which is treated as no match.
        File[] files = file.listFiles();
        if (null != files) {
            for (File file1 : files) {
                // Only regular files with an exactly equal name count; subfolders are ignored.
                if (file1.isFile() && TextUtils.equals(file1.getName(), fileName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 符合文件的大小
     * @param fileSize
     * @param mimeType
     * @return
     */
    public static boolean isOverFileSize(long fileSize, String mimeType, long max) {
        // An unknown MIME type is never reported as oversized, whatever the size.
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }

        //如果是图片类型文件,最大不能超过20M
        if(mimeType.startsWith("image/")){
            // Images use a fixed 20 * 1024 * 1024 = 20,971,520-byte cap and ignore max, so a 25 MB
            // image is over the limit while a 25 MB PDF with a 200 MB max is not.
            return fileSize > 20 * 1024 * 1024L;
        }
        return fileSize > max;
    }

    /**
     * 符合文件的大小
     * @param context
     * @param intent
     * @return
     */
    public static boolean isOverFileSize(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        String mimeType = intent.resolveType(context);
        Uri uri = intent.getData();

        long fileSize = 0;
        // With no data Uri the size stays 0, which never exceeds either limit.
        if (uri != null) {
            fileSize = CommUtil.getFileSize(context, uri);
        }
        //其他文件最大不能超过200M
        if (isOverFileSize(fileSize,mimeType, 200 * 1024 * 1024L)) {
            return true;
        }

        return false;
    }

    /**
     * 解析本地文件
     * @param context
     * @param intent
     * @return
     */
    public static List<FileCommon> parseLocalFile(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        String mimeType = intent.resolveType(context);
        long fileSize = CommUtil.getFileSize(context, uri);
        // 参数 dat , 是选取文件时返回的 data
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // A null cursor means the provider could not be queried, so nothing is returned.
        if (cursor == null) {
            return null;
        }
        // 从 uri 查询第一条记录
        int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        // 获取文件名
        String name = cursor.getString(nameIndex);
        cursor.close();
        // Without a display name no FileCommon can be built, so the method returns null.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String filePath = MainApplication.getApplication().getFilesDir() + "/message";
        // Only the last extension is kept: "report.final.pdf" gives a random id plus ".pdf", and a
        // name with no dot gives the bare id.
        int dotIndex = name.lastIndexOf(".");
        String randomName = CmdsUtils.getRandomId() + (dotIndex >= 0 ? name.substring(dotIndex) : "");
        FileUtils.writeFile(context, uri,filePath,randomName);

        FileCommon fileCommon = new FileCommon();
        fileCommon.setUri(uri);
        fileCommon.setName(name);
        fileCommon.setSize(fileSize);
        fileCommon.setCreateTime(System.currentTimeMillis());
        fileCommon.setMimeType(mimeType);
        fileCommon.setUploadState(1);
        // The location points at the private copy, while the Uri and the original display name are
        // kept alongside it.
        fileCommon.setLocation(filePath + File.separator + randomName);
        //判断是不是视频
        if (mimeType != null && mimeType.startsWith("video/")) {
            fileCommon.setType(FileType.POLYV);
        } else {
            fileCommon.setType(FileType.DOC);
        }

        // The result is always a single-element list, or null on any earlier failure.
        List<FileCommon> fileCommons = new ArrayList<>();
        fileCommons.add(fileCommon);

        return fileCommons;
    }

    public static String getLocalInsertedPath(Context context, String type) {
        if (context == null) {
            return "";
        }

        // The type is appended as-is, so callers pass a leading slash, for example "/video" yields
        // filesDir + "/insertedfiles/video".
        String path = context.getFilesDir().getAbsolutePath() + "/insertedfiles" + type;
           YXTLog.i(TAG, "Path of local inserted files. " + path);
        return path;
    }

    public static String getVideoFilePath(Context context) {
        // The file name joins the current milliseconds and the device UUID, then ".mp4".
        String filename = System.currentTimeMillis() + DeviceUUIDUtils.getUUID() + ".mp4";
        String path = getLocalInsertedPath(context, "/video");
        // Without a context the bare file name is returned, not a full path.
        if (TextUtils.isEmpty(path)) {
            return filename;
        }

        // The folder is prefixed only when FileUtils.createFile reports success for it; otherwise
        // the bare name is returned.
        if (FileUtils.createFile(path)) {
            filename = path + File.separator + filename;
        }

        YXTLog.i(TAG, "Get video file path. " + filename);
        return filename;
    }

    public static String getConfigFilePath(Context context, String filename) {
        if (context == null) {
            return "";
        }

        // As with getLocalInsertedPath, the filename should start with a slash to land inside the
        // "config" folder.
        String path = context.getFilesDir().getAbsolutePath() + "/config" + filename;
           YXTLog.i(TAG, "Path of config file. " + path);
        return path;
    }

    /**
     * 磁盘空间是否充足
     * @param size
     * @return
     */
    public static boolean isEnoughOfDiskSpace(long size) {
        String path = MainApplication.getApplication().getApplicationContext().getFilesDir().getAbsolutePath();
        StatFs statfs = new StatFs(path);
        long blockSize = statfs.getBlockSizeLong();
        long blocks = statfs.getAvailableBlocksLong();
        // Free space is block size times available blocks; for example 4096 × 1000 = 4,096,000
        // bytes is not enough for a request of 5,000,000 bytes.
        boolean isEnough = blockSize * blocks >= size ? true : false;
           YXTLog.i(TAG, "Get free space. size: " + (blockSize * blocks)
                + ",isEnough: " + isEnough + ",total size: " + statfs.getTotalBytes());

        return isEnough;
    }

}
