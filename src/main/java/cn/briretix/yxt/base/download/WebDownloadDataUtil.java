/*
 * Downloads files described by JSON from a web page into the user's download storage, or into the
 * photo album for images. download() parses a list of name/url objects and starts one background
 * download per file; for a non-image name that is already stored, it first offers to download
 * again under a new name, skip, or cancel. The length field counts unfinished files: each success
 * or skipped duplicate lowers it through synchronized finishOne(), and only the call that reaches
 * zero closes the progress dialog and shows the final toast. downloadPDF() instead decodes a
 * single Base64 payload on a worker thread. Both paths write to a staging path and then call
 * MyDownloadFileStorage.finalizeDownload. The dialog field is shared by all these paths.
 */
package cn.briretix.yxt.base.download;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.VerticalActionItem;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import com.google.gson.Gson;
import com.briretix.util.Http;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebDownloadDataUtil {
    private static final String TAG = "WebDownloadDataUtil";
    /**
     * The one progress dialog for the current batch; "continue" on a duplicate replaces it, and
     * the toast helpers set it to null.
     */
    private LoadingDialog dialog;
    // 当前文件位置
    private volatile int index = -1;
    // 未完成的文件个数
    private volatile int length = -1;

    /**
     * Gson target; with default field naming it fills from JSON keys "name" and "url".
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

    //下载文件
    public void download(String data, Activity activity) {
        // Null when the data does not parse or the first inner array is empty; nothing is shown
        // then.
        List<Message> list = getList(data);
        if (list == null) {
            return;
        }
        // Checked before the progress dialog appears, so a logged-out user gets only a failure
        // toast.
        if (LoginRespUtil.getUser() == null) {
            ToastUtil.showShort(activity, activity.getString(R.string.download_resource_failure));
            return;
        }
        dialog = CustomProgressDialog.getMyDialog(activity, R.string.update_wait, false);
        dialog.show();
        // Set to the full count before any download starts, so a thread that finishes while the
        // loop is still running cannot bring it to zero early.
        length = list.size();
        // One set for the whole batch, passed to every generateAvailableFileName call from the
        // loop and from the duplicate dialogs.
        Set<String> duplicateFileNames = new HashSet<>();
        for (Message message : list) {
            // Message does not override equals, so indexOf matches by identity and returns this
            // entry's position.
            index = list.indexOf(message);
            String fileName = message.getName().replace("/", "@");
            String downloadUrl = message.getUrl();
            // Images skip the duplicate check; success() later moves them to the album.
            if (FileUtils.isImageFile(fileName)) {
                downloadProcess(FileUtils.getFileName(fileName), downloadUrl, activity);
            } else if (LoginRespUtil.getUser() != null) {
                // A stored non-image file waits for the user's choice in a dialog instead of
                // downloading right away.
                if (MyDownloadFileStorage.isFileDownloaded(activity, fileName)) {
                    showDuplicateDownloadDialog(activity, fileName, downloadUrl, duplicateFileNames);
                } else {
                    downloadProcess(
                            MyDownloadFileStorage.generateAvailableFileName(activity, fileName, duplicateFileNames),
                            downloadUrl,
                            activity
                    );
                }
            }
        }
    }

    /**
     * The progress dialog is closed while the question is shown; "continue" opens a new one.
     */
    private void showDuplicateDownloadDialog(Activity activity, String fileName, String downloadUrl,
            Set<String> duplicateFileNames) {
        if (dialog != null) {
            dialog.dismiss();
        }
        List<VerticalActionItem> actions = new ArrayList<>();
        actions.add(
                new VerticalActionItem(
                        activity.getString(R.string.download_batch_duplicate_continue),
                        true,
                        () -> {
                            // The target name is worked out when "continue" is tapped, using the
                            // batch's shared set.
                            String targetFileName = MyDownloadFileStorage.generateAvailableFileName(
                                    activity,
                                    fileName,
                                    duplicateFileNames
                            );
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The new dialog goes into the shared field, so the last success()
                            // callback closes this one.
                            dialog = CustomProgressDialog.getMyDialog(activity, R.string.update_wait, false);
                            if (dialog != null) {
                                dialog.show();
                            }
                            downloadProcess(targetFileName, downloadUrl, activity);
                            return Unit.INSTANCE;
                        }
                )
        );
        // "Skip" and "cancel" both leave this file out of the download.
        actions.add(
                new VerticalActionItem(
                        activity.getString(R.string.download_batch_duplicate_skip),
                        false,
                        () -> {
                            // Counts the file as finished so the rest of the batch can still reach
                            // zero; the returned flag is not used here.
                            finishOne();
                            return Unit.INSTANCE;
                        }
                )
        );
        actions.add(
                new VerticalActionItem(
                        activity.getString(cn.briretix.yxt.commonui.R.string.commonui_cancel),
                        false,
                        () -> {
                            finishOne();
                            return Unit.INSTANCE;
                        }
                )
        );
        // The count in the message is always 1, since each duplicate file gets its own dialog.
        DialogUtil.showVerticalActionsDialog(
                activity,
                activity.getString(R.string.download_batch_duplicate_message, 1),
                actions
        );
    }

    /**
     * Synchronized because download threads and UI-thread skip actions both decrement it. The
     * pre-decrement makes exactly one caller see true: with length 3, successive calls return
     * false, false, true.
     */
    private synchronized boolean finishOne() {
        return --length == 0;
    }

    private void dismissDialogAndShowToast(Activity activity, String message) {
        Runnable runnable = () -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            ToastUtil.showShort(activity, message);
        };
        // Runs the dialog and toast work directly on the main thread; from any other thread it is
        // posted to the activity's UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Same threading as the overload above, but shows the "already downloaded" toast dialog.
     */
    private void dismissDialogAndShowToast(Activity activity) {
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

    //下载PDF
    public void downloadPDF(String data, Activity activity) {
        // The dialog is shown before the worker thread starts; every exit of the worker closes it
        // through dismissDialogAndShowToast.
        dialog = CustomProgressDialog.getMyDialog(activity, R.string.update_wait, false);
        dialog.show();
        new Thread(() -> {
            try {
                // Expects an array whose first element is [name, base64Content]; later elements
                // are ignored.
                JSONArray allJSONArray = new JSONArray(data);
                if (allJSONArray.length() == 0) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }
                JSONArray jsonArray = allJSONArray.getJSONArray(0);
                // Fewer than two entries means there is no content to decode.
                if (jsonArray.length() <= 1) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }
                String name = jsonArray.getString(0);
                String content = jsonArray.getString(1);
                StringBuilder sHandleFileName = new StringBuilder();
                // An empty name leaves the built file name empty.
                if (!TextUtils.isEmpty(name)) {
                    // The name becomes base + "_" + timestamp + extension, so "report.pdf" gives
                    // "report_yyyyMMdd_HHmmss.pdf" with the current time filled in. A name without
                    // a dot gets an empty extension, and only the base has its slashes replaced.
                    int pdfIndex = name.lastIndexOf(".");
                    if (pdfIndex < 0) {
                        pdfIndex = name.length();
                    }
                    String hName = name.substring(0, pdfIndex).replace("/", "@");
                    sHandleFileName.append(hName);
                    sHandleFileName.append("_");
                    sHandleFileName.append(TimeFormatUtil.INSTANCE.dateToStrLong(
                            System.currentTimeMillis(), "yyyyMMdd_HHmmss"));
                    sHandleFileName.append(name.substring(pdfIndex, name.length()));
                }
                YXTLog.i(TAG, "Downloading file name on downloadPDF. " + sHandleFileName);
                if (LoginRespUtil.getUser() == null) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }
                // The timestamp is part of the name, so this matches only a file saved under the
                // same name in the same second.
                if (MyDownloadFileStorage.isFileDownloaded(activity, sHandleFileName.toString())) {
                    dismissDialogAndShowToast(activity);
                    return;
                }
                // Malformed Base64 throws and is caught below as a failure.
                byte[] pdf = Base64.decode(content, Base64.DEFAULT);
                if (pdf.length == 0) {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                    return;
                }
                boolean isFileWrote = FileUtils.writeFile(
                        MyDownloadFileStorage.getStagingDownloadPath(activity, sHandleFileName.toString()),
                        pdf
                );
                // Finalizing is attempted only when the write succeeded.
                boolean isDownloadSuccessful = isFileWrote && MyDownloadFileStorage.finalizeDownload(
                        activity,
                        sHandleFileName.toString()
                );
                if (isDownloadSuccessful) {
                    dismissDialogAndShowToast(
                            activity,
                            activity.getResources().getString(R.string.downloadTip)
                    );
                } else {
                    dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
                }
            } catch (Exception e) {
                // Any JSON, decode or write exception ends with the failure toast, which also
                // closes the dialog.
                e.printStackTrace();
                dismissDialogAndShowToast(activity, activity.getString(R.string.download_resource_failure));
            }
        }).start();
    }

    /**
     * Returns null when parsing throws or the first inner array is empty. Each object is converted
     * to Message by Gson through its JSON text.
     */
    private List<Message> getList(String data) {
        List<Message> list = null;
        try {
            JSONArray allJSONArray = new JSONArray(data);
            // An empty outer array throws here and ends up as null.
            JSONArray jsonArray = allJSONArray.getJSONArray(0);
            int objLength = jsonArray.length();
            if (objLength > 0) {
                list = new ArrayList<>();
                for (int index = 0; index < objLength; index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    Message message = new Gson().fromJson(jsonObject.toString(), Message.class);
                    list.add(message);
                }
            }
        } catch (Exception e) {
            // The error is only logged; the caller sees null and stops.
            YXTLog.e("xxxx", "下载文件报错: " + e);
        }
        return list;
    }

    //具体下载处理
    public void downloadProcess(String fileNameW, String href, Activity activity) {
        // Nothing is downloaded when no user is logged in.
        if (LoginRespUtil.getUser() == null) {
            return;
        }
        // Every file is first written to a staging path; non-images are finalized in success().
        String filePath = MyDownloadFileStorage.getStagingDownloadPath(activity, fileNameW);
        final File file = new File(filePath);
        //下载逻辑
        new Thread(() -> Http.downloadWithProgress(href, filePath, new Http.DownloadProgress() {
            @Override
            public void progress(int progress) {
            }

            @Override
            public void success() {
                // 由于是多选, 下载完成后的toast需在循环结束后展示
                boolean isLast = finishOne();
                // An image is copied to the album and its staging file deleted, so it is never
                // finalized into storage.
                if (FileUtils.isImageFile(file)) {
                    FileUtils.saveImageToAlbum(activity, file);
                    file.delete();
                    if (isLast) {
                        activity.runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtil.showLong(activity, activity.getString(R.string.save_to_album));
                        });
                    }
                } else {
                    // Every non-image is finalized, but only the last file's result decides which
                    // toast is shown.
                    boolean finalized = MyDownloadFileStorage.finalizeDownload(activity, fileNameW);
                    if (isLast) {
                        if (finalized) {
                            activity.runOnUiThread(() -> {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtil.showLong(activity, activity.getString(R.string.downloadTip));
                            });
                        } else {
                            activity.runOnUiThread(() -> {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtil.showNetErrorShort(activity);
                            });
                        }
                    }
                }
            }

            @Override
            public void error() {
                // An error closes the shared dialog at once and shows a network-error toast.
                activity.runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtil.showNetErrorShort(activity);
                });
            }
        })).start();
    }
}
