/*
 * Compresses a list of images on an AsyncTask and returns the saved copies as one string of
 * quoted, comma-separated paths. compressImage starts a CompressTask. Its doInBackground gives
 * each image a random .jpg name under savePath, copies paths ending in gif unchanged and passes
 * the others to compressPic. compressPic writes a smaller JPEG and adds its size to the static
 * list_size. onPostExecute closes the optional loading dialog and gives the string to the
 * callback.
 */
package cn.briretix.yxt.commonui.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompressImageUtil {

    private static final String TAG = "CompressImageUtil";

    /**
     * 定义回调事件
     */
    public interface CompressCallBack {
        void success(String picPaths);
    }

    /**
     * Inner, not static, so each task belongs to the CompressImageUtil instance whose
     * compressImage created it.
     */
    class CompressTask extends AsyncTask<Void, Integer, Integer> {

        Context mContext;
        List<String> picPath;
        CompressCallBack callBack;
        String savePath;
        boolean isShowDiakog;
        StringBuilder builder;
        LoadingDialog myDialog;

        public CompressTask(Context context, String savePath, List<String> picPath, boolean isShowDiakog, CompressCallBack callBack) {
            this.mContext = context;
            this.picPath = picPath;
            this.callBack = callBack;
            this.savePath = savePath;
            this.isShowDiakog = isShowDiakog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 执行前显示提示
            if (isShowDiakog) {
                myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
                myDialog.show();
            }

        }

        /*
         * 在后台线程中压缩图片，并把保存后的路径拼接到builder中
         */
        @Override
        protected Integer doInBackground(Void... voids) {

            // Rebuilt on each run in the background; onPostExecute reads it only after this method
            // returns.
            builder = new StringBuilder();
            //清空记录的照片大小
            list_size.clear();
            for (int i = 0; i < picPath.size(); i++) {
                String imgPath = picPath.get(i);
                // The target always gets a .jpg name, even for a copied gif.
                String savaImgPath = savePath
                        + "/"
                        + StringUtil.getRandomId() + ".jpg";
                try {
                    if (!TextUtils.isEmpty(imgPath)) {
                        if (imgPath.endsWith("gif")) {
                            FileUtils.createFile(imgPath);
                            FileUtils.createFile(savaImgPath);
                            FileUtils.copyFileUsingFileChannels(new File(imgPath), new File(savaImgPath));
                        } else {
                            compressPic(mContext, imgPath, savaImgPath);
                        }
                    } else {
                        // An empty path ends the loop. For a, b, empty, c the result is "A","B",
                        // the trailing comma is trimmed, and c is never read.
                        if (builder.length() > 0) {
                            builder.setLength(builder.length() - 1);
                        }
                        break;
                    }
                } catch (Exception e) {
                    YXTLog.e(TAG, "压缩图片出错--图片源路径：" + picPath.get(i) + "\n" + e.toString());
                    // A failed image is not listed; when it was the last, the comma before it goes.
                    if (i == picPath.size() - 1 && builder.length() > 0) {
                        builder.setLength(builder.length() - 1);
                    }
                    continue;
                }

                // Only a target that was copied or compressed without error is listed.
                if (i == picPath.size() - 1) {
                    // The last index gets no comma and earlier ones end with one, so three good
                    // paths give "A","B","C".
                    builder.append("\"" + savaImgPath + "\"");
                } else {
                    builder.append("\"" + savaImgPath + "\"" + ",");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // myDialog is created only under the same flag, so it is dismissed only then.
            if (isShowDiakog) {
                myDialog.dismiss();
            }
            // Runs on the main thread; the string is empty when no image was saved.
            callBack.success(builder.toString());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }


    /**
     * Shared by every task: each doInBackground clears it, and compressPic appends one size in
     * bytes per written file, in path order.
     */
    public static List<Long> list_size = new ArrayList<Long>();

    public void compressImage(Context mContext, String savePath, List<String> picPaths, boolean isShowDialog, CompressCallBack callBack) {
        new CompressTask(mContext, savePath, picPaths, isShowDialog, callBack).execute();
    }

    /**
     * Shrinks to at most 720x1080 and encodes as JPEG at quality 60. The bitmap is written again
     * at quality 60. A read or write error is thrown to the caller.
     */
    public void compressPic(Context mContext, String srcPath, String savePath) throws IOException {
        File file = null;
        try {
            //创建原图文件
            File srcFile = new File(srcPath);

            // The Compressor result is a Bitmap, so the file on disk is written by the compress
            // call below, not by the library.
            Bitmap md = new Compressor(mContext)
                    .setQuality(60)
                    .setMaxWidth(720)
                    .setMaxHeight(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToBitmap(srcFile);
            //创建新图文件
            File saveFile = new File(savePath);
            FileOutputStream stream = new FileOutputStream(saveFile);
            try {
                md.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                // file is set only after compress returns, so the finally block records a size
                // only when the write got that far.
                file = saveFile;
                stream.flush();
            } finally {
                // Closed even when compress throws.
                stream.close();
            }
        } catch (FileNotFoundException e) {
            YXTLog.e(TAG, "Compress image exception of FileNotFoundException: " + e);
            // Rethrown so that doInBackground's catch skips this image.
            throw e;
        } catch (IOException e) {
            YXTLog.e(TAG, "Compress image exception of IOException: " + e);
            throw e;
        } finally {
            YXTLog.i(TAG, "Compress image finally.");
            // 记录压缩后文件的大小
            if (file != null && file.exists()) {
                list_size.add(file.length());
            }
        }
    }
}
