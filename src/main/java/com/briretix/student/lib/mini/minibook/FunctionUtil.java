/*
 * Helpers for mini books: reading a book's info.plist (JSON text with an "rcmds" array of command
 * arrays) for resource URLs and indexes, downloading those resources, summing command durations,
 * gzipping text and launching the player. processInfoPlist drives the download path:
 * getAllFilePath reads and parses the plist, downLoad submits every URL to DownloadFileManager,
 * and the success listener refills the static name and path lists before reporting through
 * ModifyMiniBook. Those two static lists are shared by every download and rewritten on each
 * success.
 */
package com.briretix.student.lib.mini.minibook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.common.download.DownloadFileBean;
import com.briretix.student.lib.common.download.DownloadFileManager;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.p403.WebWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionUtil {

    private static final String TAG = "FunctionUtil";

    /**
     * Names and absolute paths from the last successful download, kept in matching order and
     * handed directly to ModifyMiniBook.succeed.
     */
    private static List<String> mFileNames = new ArrayList<>();
    private static List<String> mFilePaths = new ArrayList<>();

    /**
     * Returns 0 for a null or empty list; sorts a copy so the caller's order is kept. For [4, 9,
     * 2] the copy becomes [2, 4, 9] and 9 is returned.
     */
    public static int getMaxValue(List<Integer> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        List<Integer> tempList = new ArrayList<>();
        tempList.addAll(list);
        Collections.sort(tempList);
        return tempList.get(list.size() - 1);
    }

    //获取gzip
    public static byte[] getGZIP(Object jsonObj) {
        // Compresses toString() in the platform default charset; returns null on IOException. The
        // gzip stream is closed before toByteArray so its trailer is in out.
        byte[] output = null;
        GZIPOutputStream gzipout = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            gzipout = new GZIPOutputStream(out);
            gzipout.write(jsonObj.toString().getBytes());
            gzipout.close();
            output = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    //获取总共时间
    public static int getDuration(String cmds) {
        // Entries with five or fewer elements are skipped; 203 and 204 take item 5 of element 4,
        // 208 to 210 take item 2. A JSONException returns the total so far.
        int totalTime = 0;
        try {
            JSONArray keyframe = new JSONArray(cmds);
            for (int j = 0; j < keyframe.length(); j++) {
                JSONArray object = (JSONArray) keyframe.get(j);
                if (object.length() > 5) {
                    int cmd = (int) object.get(1);
                    if (cmd == 203 || cmd == 204) {
                        String str = ((JSONArray) object.get(4)).get(5) + "";
                        int secondVal = change(str);
                        totalTime += secondVal;
                    } else if (cmd == 208 || cmd == 209 || cmd == 210) {
                        String str = ((JSONArray) object.get(4)).get(2) + "";
                        int secondVal = change(str);
                        totalTime += secondVal;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return totalTime;
    }

    /**
     * Whole integers, optionally negative, parse directly; anything else parses as a double
     * truncated toward zero, so "12.7" gives 12. Non-numeric text throws NumberFormatException.
     */
    public static int change(String str) {
        if (str.matches("^\\d+$|-\\d+$")) {
            return Integer.parseInt(str);
        } else {
            return (int) Double.parseDouble(str);
        }
    }

    public static void showMiniBookDialog(Context context, boolean finishActivity, int content, OperationResultTipDialog.DismissProcess dismissProcess) {
        if (context == null) {
            return;
        }
        OperationResultTipDialog dialog = new OperationResultTipDialog(context, R.style.customDialog, finishActivity, content, dismissProcess);
        dialog.show();
    }

    public static void processInfoPlist(Activity context, String pbPath, String tempZipUrl, String zipFileFolder, ModifyMiniBook modifyMiniBook) {
        if (context == null) {
            return;
        }
        String rcmdsUrl = tempZipUrl.split("info.plist?")[0] + "rcmds/";
        List<String> urls = getAllFilePath(rcmdsUrl, zipFileFolder);
        // With nothing to fetch the callback gets two nulls and no dialog appears; otherwise the
        // dialog shown here is hidden by either listener branch in downLoad.
        if (ObjectUtils.isEmpty(urls)) {
            modifyMiniBook.succeed(null, null);
        } else {
            FileProcess.showDialog(context);
            DownloadFileManager.Companion.getInstance().clear();
            downLoad(context, pbPath, urls, modifyMiniBook, 0);
        }
    }

    private static List<String> getAllFilePath(String rcmdsUrl, String zipFileFolder) {
        List<String> urls = new ArrayList<>();
        String infoPlistStr = readInfoPlist(zipFileFolder);
        if (!TextUtils.isEmpty(infoPlistStr)) {
            List<String> infoPlistUrls = dealInfoPlist(rcmdsUrl, infoPlistStr);
            urls.addAll(infoPlistUrls);
        }
        return urls;
    }

    //读取info.plist
    public static String readInfoPlist(String zipFileFolder) {
        // The buffer is sized to the file length, 0 for a missing file, so a missing file yields
        // an empty string; one read call fills it and the bytes are decoded as UTF-8.
        File sdCardFile = new File(zipFileFolder);
        byte[] buff = new byte[Long.valueOf(sdCardFile.length()).intValue()];
        try {
            FileInputStream in = new FileInputStream(sdCardFile);
            in.read(buff); //读取数据
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String result = "";
        try {
            result = new String(buff, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //处理info.plist
    private static List<String> dealInfoPlist(String preUrl, String data) {
        // In each entry index 1 is the command and element 4 an array whose first item is a file
        // name. 201 always adds a URL; 203 only when item 4 is not "oss". A parse error returns
        // the URLs collected so far.
        List<String> urls = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(data);
            JSONArray ja = jo.getJSONArray("rcmds");
            for (int i = 0; i < ja.length(); i++) {
                JSONArray array = new JSONArray(ja.get(i).toString());
                if ((int) array.get(1) == 201) {
                    JSONArray extra = new JSONArray(array.get(4).toString());
                    urls.add(preUrl + extra.get(0).toString());
                } else if ((int) array.get(1) == 203) {
                    JSONArray extra = new JSONArray(array.get(4).toString());
                    if (!TextUtils.equals(extra.getString(4), "oss")) {
                        urls.add(preUrl + extra.get(0).toString());
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("错误", "dealInfoPlist " + e.toString());
        }
        return urls;
    }

    private static void downLoad(Activity context, String pbPath, List<String> urls, ModifyMiniBook modifyMiniBook, int currentIndex) {
        // currentIndex only guards entry; every URL is submitted in one batch.
        if (urls == null || currentIndex >= urls.size()) {
            return;
        }
        String downloadDirectory = pbPath + "/" + "rcmds";
        FileUtils.createFile(downloadDirectory);
        List<DownloadFileBean> downloadItemList = new ArrayList<>();
        for (String url : urls) {
            DownloadFileBean downloadFileBean = new DownloadFileBean();
            // Names ending in "jpeg" or "png" are saved as .jpg, so ".../pic.png" is stored as
            // pbPath/rcmds/pic.jpg.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (fileName.endsWith("jpeg") || fileName.endsWith("png")) {
                int i = fileName.lastIndexOf(".");
                fileName = fileName.substring(0, i) + ".jpg";
            }
            downloadFileBean.setName(fileName);
            downloadFileBean.setUrl(url);
            String absolutePath = downloadDirectory + File.separator + fileName;
            downloadFileBean.setAbsolutePath(absolutePath);
            downloadItemList.add(downloadFileBean);
        }
        DownloadFileManager.Companion.getInstance().downloadFile(downloadItemList, new DownloadFileManager.DownloadListener() {
            @Override
            public void onProgress(Integer progress) {

            }

            @Override
            public void onSuccess() {
                // filterList removes .mp3 entries from the static lists in place and passes those
                // same lists on.
                getLocalFiles(downloadItemList);
                FileProcess.hideDialog(context);
                modifyMiniBook.succeed(filterList(mFilePaths), filterList(mFileNames));
            }

            @Override
            public void onFailed(int errorCode, DownloadFileBean downloadFileBean) {
                FileProcess.hideDialog(context);
                modifyMiniBook.fail();
            }
        });
    }

    private static void getLocalFiles(List<DownloadFileBean> downloadItemList) {
        // A null or empty batch keeps the previous lists; null items are skipped so both lists
        // stay aligned.
        if (ObjectUtils.isEmpty(downloadItemList)) {
            return;
        }
        mFileNames.clear();
        mFilePaths.clear();
        for (DownloadFileBean item : downloadItemList) {
            if (item == null) {
                continue;
            }
            mFileNames.add(item.getName());
            mFilePaths.add(item.getAbsolutePath());
        }
    }

    //获取索引值
    public static int getIndex(int resource, String zipFileFolder) {
        // Returns the 1-based position of the first 201 entry whose key at index 2 equals
        // resource, else -1. For rcmds [[0,202,9,...],[0,201,10,...]] and resource 10, i = 1 gives
        // 2.
        String infoPlistStr = readInfoPlist(zipFileFolder);
        if (!TextUtils.isEmpty(infoPlistStr)) {
            try {
                JSONObject jo = new JSONObject(infoPlistStr);
                JSONArray ja = jo.getJSONArray("rcmds");
                for (int i = 0; i < ja.length(); i++) {
                    JSONArray array = new JSONArray(ja.get(i).toString());
                    if (array.getInt(1) == 201 && array.getInt(2) == resource) {
                        return i + 1;
                    }
                }
            } catch (JSONException e) {
                Log.e("错误", "getIndex " + e.toString());
            }
        }
        return -1;
    }

    private static List<String> filterList(List<String> list) {
        // Drops paths ending in .mp3, ignoring case, and returns the same modified list.
        List<String> mp3List = new ArrayList<>();
        for (String path : list) {
            if (path.toLowerCase().endsWith(".mp3")) {
                mp3List.add(path);
            }
        }
        list.removeAll(mp3List);
        return list;
    }

    public static int getVideoDuration(String videoPath) {
        // Milliseconds are truncated to seconds, so 65900 gives 65; any failure returns 0, and the
        // retriever is released either way.
        int secondVideo = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int timeInMillisecond = Integer.parseInt(duration);
            secondVideo = timeInMillisecond / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return secondVideo;
    }

    public static void sort(List<AnswerView> answerViewList) {
        // Pads only: ascending by s0² + s1², so (3, 4) with 25 precedes (6, 0) with 36; elsewhere
        // the order is kept.
        if (MainApplication.getApplication().isPad()) {
            Collections.sort(answerViewList, new Comparator<AnswerView>() {
                @Override
                public int compare(AnswerView o1, AnswerView o2) {
                    double d1 = Math.pow(o1.getS0(), 2) + Math.pow(o1.getS1(), 2);
                    double d2 = Math.pow(o2.getS0(), 2) + Math.pow(o2.getS1(), 2);
                    return Double.compare(d1, d2);
                }
            });
        }
    }

    public static void playUpime(String p403url, String localzipPath, Context context) {
        // The p403url extra holds JSON array text: the remote URL, then the local zip path.
        Intent playerIntent = new Intent();
        JSONArray p403Item = new JSONArray();
        p403Item.put(p403url);
        p403Item.put(localzipPath);
        playerIntent.putExtra("p403url", p403Item.toString());
        playerIntent.putExtra("stu_normal_play", true);
        WebWrapper.startP403Player(context, playerIntent);
    }

    public static void playLocalVideo(String localPath, Context context) {
        Intent playerIntent = new Intent();
        playerIntent.putExtra("p403url", localPath);
        playerIntent.putExtra("stu_normal_play", true);
        playerIntent.putExtra("localPath", true);
        WebWrapper.startP403Player(context, playerIntent);
    }

    /**
     * succeed gets local absolute paths then file names, both without .mp3, or two nulls when
     * nothing was downloaded.
     */
    public interface ModifyMiniBook {
        void succeed(List<String> urls, List<String> names);

        void fail();
    }
}
