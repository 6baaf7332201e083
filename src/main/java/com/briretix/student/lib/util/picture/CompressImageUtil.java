/*
 * Copies or compresses a list of image files into a target directory on a background task and
 * reports the saved paths as one quoted, comma-separated string. compressImage starts a
 * CompressTask, which may show a loading dialog first, then for each source either copies a GIF
 * unchanged or calls compressPic to write a downscaled JPEG under a random name. The static
 * list_size is cleared at the start of each task and filled by compressPic with output sizes. The
 * callback runs once the loop ends, after any dialog is dismissed.
 */
package com.briretix.student.lib.util.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompressImageUtil {
    private static final String TAG = CompressImageUtil.class.getSimpleName();

    /**
     * Each call starts a new task; callBack.success still receives the joined string when every
     * file fails, in which case it is empty.
     */
    public void compressImage(Context context, String savePath, List<String> picPath, boolean isShowDiakog, CompressCallBack callBack) {
        new CompressTask(context, savePath, picPath, isShowDiakog, callBack).execute();
    }

    class CompressTask extends AsyncTask<Void, Integer, Integer> {
        Context mContext;
        List<String> picPath;
        StringBuilder builder;
        CompressCallBack callBack;
        String savePath;
        LoadingDialog myDialog;
        boolean isShowDiakog;

        public CompressTask(Context mContext, String savePath, List<String> picPath, boolean isShowDiakog, CompressCallBack callBack) {
            this.mContext = mContext;
            this.picPath = picPath;
            this.callBack = callBack;
            this.savePath = savePath;
            this.isShowDiakog = isShowDiakog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isShowDiakog) {
                myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
                myDialog.show();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            builder = new StringBuilder();
            // list_size is static, so clearing it here drops the sizes recorded by any earlier
            // task.
            list_size.clear();
            for (int i = 0; i < picPath.size(); i++) {

                String sourcePath = picPath.get(i);
                String savePath1 = savePath;
                //生成文件名以及对应的路径
                String name = CmdsUtils.getRandomId();
                savePath1 = savePath1 + "/" + name + ".jpg";
                try {
                    // An empty or null source path ends the whole loop: later paths are skipped,
                    // the trailing comma left by the previous entry is removed, and the paths
                    // gathered so far still reach the callback.
                    if (TextUtils.isEmpty(sourcePath)) {
                        if (builder.length() > 0) {
                            builder.setLength(builder.length() - 1);
                        }
                        return null;
                    }
                    // Names ending in lowercase gif are copied byte for byte to a .jpg-named
                    // target rather than compressed, so they add no entry to list_size.
                    if (sourcePath.endsWith("gif")) {
                        FileUtils.createFile(sourcePath);
                        FileUtils.createFile(savePath1);
                        FileUtils.copyFileUsingFileChannels(new File(sourcePath), new File(savePath1));
                    } else {
                        compressPic(mContext, sourcePath, savePath1);
                    }
                } catch (Exception e) {
                    YXTLog.e(TAG, "\u538b\u7f29\u56fe\u7247\u51fa\u9519--\u56fe\u7247\u6e90\u8def\u5f84\uff1a" + picPath.get(i) + "\n" + e.toString());
                    // A failed file is not listed; when it was the last, the comma before it goes.
                    if (i == picPath.size() - 1 && builder.length() > 0) {
                        builder.setLength(builder.length() - 1);
                    }
                    continue;
                }
                // Only files copied or compressed without error are listed. For two files the
                // result reads "dir/a.jpg","dir/b.jpg": each path is in double quotes, with commas
                // only between them.
                if (i == picPath.size() - 1) {
                    builder.append("\"" + savePath1 + "\"");
                } else {
                    builder.append("\"" + savePath1 + "\"" + ",");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The dialog is only created when isShowDiakog is true, so the same flag guards its
            // dismissal.
            if (isShowDiakog) {
                myDialog.dismiss();
            }
            callBack.success(builder.toString());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }


    /**
     * Decodes the source through Compressor, limited to 720 by 1080, then writes that bitmap again
     * as JPEG at quality 60 to savePath. IO errors are logged and rethrown, so CompressTask skips
     * the file. The finally block records the output's length whenever the file exists, even when
     * writing failed after the file was opened.
     */
    public void compressPic(Context mContext, String sourcePath, String savePath) throws IOException {

        FileOutputStream out = null;
        File compressedImageFile = null;

        try {
            File oldFile = new File(sourcePath);
            Bitmap bitmap = new Compressor(mContext)
                    .setQuality(60)
                    .setMaxWidth(720)
                    .setMaxHeight(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToBitmap(oldFile);

            compressedImageFile = new File(savePath);
            out = new FileOutputStream(compressedImageFile);

            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
            } finally {
                // The inner finally closes the stream even if compress or flush throws, before the
                // outer catch logs and rethrows.
                out.close();
            }

        } catch (FileNotFoundException e) {
            YXTLog.e(TAG, "Compress image exception of FileNotFoundException: " + e);
            throw e;
        } catch (IOException e) {
            YXTLog.e(TAG, "Compress image exception of IOException: " + e);
            throw e;
        } finally {
            YXTLog.e(TAG, "Compress image finally.");
            if (compressedImageFile != null && compressedImageFile.exists()) {
                list_size.add(compressedImageFile.length());
            }
        }
    }

    /**
     * Called from onPostExecute with the whole quoted, comma-separated list of saved paths, not a
     * single path.
     */
    public interface CompressCallBack {
        void success(String savePath);
    }


    /**
     * Byte sizes of files written by compressPic, in write order, so they line up with compressed
     * files rather than with picPath indices; shared by all instances and reset by each
     * CompressTask.
     */
    public static List<Long> list_size = new ArrayList<>();
    
}
