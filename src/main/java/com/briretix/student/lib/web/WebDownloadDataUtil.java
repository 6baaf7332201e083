/*
 * Downloads files described by a web page and stores them in the directory given by
 * FileUtil.getDirectory, behind one shared loading dialog. download parses JSON into Message
 * entries and, for each one, either starts a background HTTP download or, for a non-image already
 * on disk, counts it as finished and shows a toast. The counter length, decreased under a lock by
 * finishOne, lets the download that finishes last close the dialog and show the result, and images
 * are also copied to the album. downloadPDF instead decodes one Base64 file on a worker thread and
 * writes it, sending every UI update to the main thread. Both entry points write the same dialog
 * field, so a second call replaces the dialog that the first call showed.
 */
package com.briretix.student.lib.web;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.util.Http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下载网页传入的文件数据
 */
public class WebDownloadDataUtil {

    private static final String TAG = WebDownloadDataUtil.class.getSimpleName();


    /**
     * Gson target for one entry of the web page's JSON; name and url are filled from the JSON keys
     * of the same names.
     */
    public static class Message {

        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * index and length start at -1 and are set by download(); length then counts the files not yet
     * finished, and the download that brings it to zero closes the dialog and shows the final toast.
     */
    private int index = -1;

    private int length = -1;

    /**
     * Shared by both entry points and by every download callback; the dismissDialogAndShowToast
     * helpers set it to null after dismissing it, while the callbacks in downloadProcess only
     * dismiss it.
     */
    private LoadingDialog dialog;

    public void download(String result, Activity activity) {
        List<Message> list = getList(result);
        if (list != null) {
            dialog = CustomProgressDialog.getMyDialog(activity, R.string.update_wait, false);
            dialog.show();

            // The count is set before any download thread starts, so every success callback
            // decrements from the full total.
            length = list.size();
            for (Message message : list) {
                index = list.indexOf(message);
                //这里包含 以下逻辑  1 图片上传到相册   2 文件检查是否存在，已有的话不再下载
                String name = message.getName();
                name = name.replace("/", "@");
                String url = message.getUrl();

                // Image files skip the on-disk check and are always downloaded, under the name
                // that FileUtils.getFileName derives from the entry name.
                if(FileUtils.isImageFile(name)){
                    String fileName = FileUtils.getFileName(name);
                    downloadProcess(fileName, url, activity);
                }else{
                    // 校验文件是否已经存在
                    if (FileUtil.isFileDownloaded(name)) {
                        // The skipped file still counts as finished, so with 3 entries of which
                        // one exists, length drops from 3 to 2 and the two real downloads take it
                        // to 0.
                        finishOne();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToastDialog(activity, R.string.the_file_has_been_downloaded, 2);
                    } else {
                        downloadProcess(name, url, activity);
                    }
                }

            }
        }

    }


    /**
     * Synchronized because success callbacks arrive from separate download threads. The
     * pre-decrement returns true only for the call that reaches exactly zero, so the closing UI
     * runs once per batch.
     */
    private synchronized boolean finishOne() {
        return --length == 0;
    }

    /**
     * Closes the dialog and shows toastMsg, running at once on the main thread or posting through
     * runOnUiThread from a worker, because the dialog and toast must be touched on the main
     * thread.
     */
    private void dismissDialogAndShowToast(Activity activity, String toastMsg) {
        //在非主线程中，没法更新UI
        Runnable runnable = () -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            ToastUtil.showShort(activity, toastMsg);
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Same thread handling as the overload above, but shows the fixed "already downloaded" toast
     * dialog; downloadPDF uses it when the target name is already on disk.
     */
    private void dismissDialogAndShowToast(Activity activity) {
        //在非主线程中，没法更新UI
        Runnable runnable = () -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            ToastUtil.showToastDialog(activity, R.string.the_file_has_been_downloaded, 2);
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Expects result shaped like [["report.pdf","<base64>"]]. The dialog is shown on the calling
     * thread before the worker starts, and every exit path of the worker closes it again.
     */
    public void downloadPDF(String result, Activity activity) {
        dialog = CustomProgressDialog.getMyDialog(activity, R.string.update_wait, false);
        dialog.show();

        //在独立线程中解码Base64数据并写入文件
        new Thread(() -> {
            try {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }

                JSONArray jsonArr = jsonArray.getJSONArray(0);
                // An inner array needs both the file name and the data, so fewer than two items
                // counts as a failure.
                if (jsonArr.length() <= 1) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }

                String filename = jsonArr.getString(0);
                String base64 = jsonArr.getString(1);

                StringBuilder sb = new StringBuilder();

                if (!TextUtils.isEmpty(filename)) {
                    int index = filename.lastIndexOf(".");
                    if (index < 0) {
                        index = filename.length();
                    }
                    // Adds a timestamp before the extension: "report.pdf" becomes
                    // "report_<yyyyMMdd_HHmmss>.pdf", a name without a dot such as "report"
                    // becomes "report_<yyyyMMdd_HHmmss>", and slashes in the base name become '@'.
                    sb.append(filename.substring(0, index).replace("/", "@")).append("_")
                            .append(TimeFormatUtil.INSTANCE.dateToStrLong(System.currentTimeMillis(), "yyyyMMdd_HHmmss"))
                            .append(filename.substring(index, filename.length()));

                }
                String name = sb.toString();

                YXTLog.i(TAG,"Downloading file name on downloadPDF. " + name);

                if (FileUtil.isFileDownloaded(name)) {
                    dismissDialogAndShowToast(activity);
                    return;
                }

                // Invalid Base64 makes decode throw IllegalArgumentException, which the catch
                // below turns into the failure toast.
                byte[] data = Base64.decode(base64, Base64.DEFAULT);

                // Decoded data that is empty ends the call here, so no empty file is written.
                if (data.length == 0) {
                    //下载失败不进行文件创建
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }

                // The boolean returned by writeFile chooses between the success tip and the
                // failure toast.
                if (FileUtils.writeFile(FileUtil.getDirectory() + "/" + name, data)) {
                    dismissDialogAndShowToast(activity, activity.getResources().getString(R.string.downloadTip));
                } else {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                }

            } catch (Exception e) {
                e.printStackTrace();
                // JSON errors, decode errors and write exceptions all end here, and this call
                // still closes the dialog.
                dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
            }

        }).start();
    }

    /**
     * Returns null when parsing fails or the inner array is empty. If a later element is not an
     * object, the exception comes after the list was created, so the entries parsed before it are
     * still returned.
     */
    private List<Message> getList(String result) {
        List<Message> list = null;
        try {
            JSONArray jsonArray = new JSONArray(result);
            JSONArray jsonArr = jsonArray.getJSONArray(0);
            int size = jsonArr.length();
            JSONObject obj;
            if (size > 0) {
                list = new ArrayList<>();
                for (int s = 0; s < size; s++) {

                    obj = jsonArr.getJSONObject(s);
                    list.add(new Gson().fromJson(obj.toString(), Message.class));
                }
            }

        } catch (Exception e) {
            YXTLog.e("xxxx", "下载文件报错: " + e);
        }
        return list;
    }

    /**
     * @param name     文件名
     * @param url      文件下载路径
     * @param activity
     */
    public void downloadProcess(String name, String url, Activity activity) {
        // The target is the download directory plus "/" plus the name it was given, which download
        // has already stripped of slashes.
        String directoryPath = FileUtil.getDirectory();
        String filePath = directoryPath + "/" + name;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                new File(directoryPath).createNewFile();
            } catch (Exception e) {
                e.toString();
            }
        }

        // The transfer runs on its own thread. The callbacks post their dialog and toast work with
        // runOnUiThread, so it reaches the main thread on whichever thread Http calls them.
        new Thread(() -> Http.downloadWithProgress(url, filePath, new Http.DownloadProgress() {
            @Override
            public void error() {
                activity.runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Any failed transfer closes the shared dialog at once and shows the network
                    // error toast.
                    ToastUtil.showNetErrorShort(activity);
                });
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void success() {
                // Only the last file to finish closes the dialog and shows a toast; otherwise a
                // finished download stays silent.
                if (FileUtils.isImageFile(file)) {
                    // Every downloaded image is copied to the album before it is counted, even
                    // when it is not the last file to finish.
                    FileUtil.saveImageToAlbum(activity, file);
                }
                if (finishOne()) {
                    // The toast depends only on the last file to finish: in a batch of one PDF and
                    // one image, if the image finishes last the user sees the "saved to album"
                    // message.
                    if (FileUtils.isImageFile(file)) {
                        activity.runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtil.showLong(activity, activity.getString(R.string.save_to_album));
                        });

                    } else {
                        activity.runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtil.showLong(activity, activity.getString(R.string.downloadTip));
                        });
                    }
                }
            }
        })).start();
    }


}
