/*
 * Helpers for whiteboard command data held as JSON "rcmds" arrays: a maximum, gzip of a string,
 * summed durations, an index lookup and a download flow. In that flow, processInfoPlist reads a
 * local info.plist and dealInfoPlist turns selected records into URLs under the index's base plus
 * "rcmds/". downLoad then fetches them into targetDir/rcmds through the shared
 * DownloadFileManager. On success getLocalFiles fills the static mFileNames and mFilePaths, which
 * filterList strips of .mp3 entries before ModifyMiniBook.succeed. FileProcess's loading dialog
 * spans the download.
 */
package cn.briretix.yxt.base.homework;

import android.app.Activity;
import android.text.TextUtils;

import cn.briretix.yxt.base.download.DownloadFileBean;
import cn.briretix.yxt.base.download.DownloadFileManager;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板功能工具方法
 */
public class FunctionUtil {
    private static final String TAG = FunctionUtil.class.getSimpleName();

    /**
     * 获取最大值
     *
     * @param numbers 数值列表
     */
    public static int getMaxValue(List<Integer> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return 0;
        }
        // Sorts a copy, so the caller's list keeps its order. For example, [3, 9, 1] sorts to [1,
        // 3, 9] and 9 is returned.
        List<Integer> temp = new ArrayList<>(numbers);
        Collections.sort(temp);

        return temp.get(numbers.size() - 1);
    }

    /**
     * 将string字符串进行gz压缩
     *
     * @param keyData 原始字符串
     */
    public static byte[] getGZIP(Object keyData) {
        byte[] rebyte = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            // Uses the platform default charset. close() must come before toByteArray() so the
            // gzip trailer is in the output. On an IOException, null is returned.
            gzip.write(keyData.toString().getBytes());
            gzip.close();
            rebyte = out.toByteArray();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rebyte;

    }

    /**
     * Sums durations over records with more than five elements. Codes 203 and 204 take element 5
     * of the detail array at index 4, and codes 208 to 210 take its element 2. A JSONException
     * stops the sum and returns what was added so far.
     */
    public static int getDuration(String cmds) {
        int maxDuration = 0;
        try {
            JSONArray jsonArrayTatal = new JSONArray(cmds);
            for (int i = 0; i < jsonArrayTatal.length(); i++) {
                JSONArray jaTemp = (JSONArray) jsonArrayTatal.get(i);
                if (jaTemp.length() > 5) {
                    int key = (int) jaTemp.get(1);
                    switch (key) {
                        case 203:
                        case 204:
                            JSONArray jaAudioinfo = (JSONArray) jaTemp.get(4);
                            maxDuration += change("" + jaAudioinfo.get(5));
                            break;
                        case 208:
                        case 209:
                        case 210:
                            JSONArray jaMediainfo = (JSONArray) jaTemp.get(4);
                            maxDuration += change("" + jaMediainfo.get(2));
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maxDuration;
    }

    /**
     * matches() needs the whole string, so "12" and "-7" parse as int, while "3.9" goes through
     * Double and truncates to 3. Text that is neither throws a NumberFormatException, which
     * getDuration does not catch.
     */
    public static int change(String temp) {
        if (temp.matches("^\\d+$|-\\d+$")) {
            return Integer.parseInt(temp);
        } else {
            return (int) Double.parseDouble(temp);
        }
    }

    public static void processInfoPlist(final Activity context, final String targetDir, String index, String path, final ModifyMiniBook modifyMiniBook) {
        if (context == null) return;
        // split takes a regex, so '.' matches any character and '?' makes the final 't' optional.
        // The part before the first match plus "rcmds/" is the URL prefix, so
        // ".../lesson/info.plist" gives ".../lesson/rcmds/".
        String pre = index.split("info.plist?")[0] + "rcmds/";
        List<String> finalList = getAllFilePath(pre, path);
        // With nothing to download, succeed(null, null) is called at once and no dialog is shown.
        if (ObjectUtils.isEmpty(finalList)) {
            modifyMiniBook.succeed(null, null);
        } else {
            FileProcess.showDialog(context);
            DownloadFileManager.getInstance().clear();
            downLoad(context,targetDir,finalList, modifyMiniBook, 0);
        }
    }

    private static List<String> getAllFilePath(String pref, String path) {
        List<String> allFileName = new ArrayList<>();
        String content = FileUtils.readFile2(path);
        if (!TextUtils.isEmpty(content)) {
            List<String> infoPlistList = dealInfoPlist(pref, content);
            allFileName.addAll(infoPlistList);
        }
        return allFileName;
    }

    /**
     * Code 201 records add element 0 of their detail array. Code 203 records add element 0 unless
     * element 4 equals "oss". A JSONException ends the scan and returns the URLs found so far.
     */
    private static List<String> dealInfoPlist(String pref, String content) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray content_item = jsonObject.getJSONArray("rcmds");
            for (int i = 0; i < content_item.length(); i++) {
                JSONArray record_item = new JSONArray(content_item.get(i).toString());
                //插入图片
                if ((Integer) record_item.get(1) == 201) {
                    JSONArray imageInfo = new JSONArray(record_item.get(4).toString());
                    list.add(pref + imageInfo.get(0).toString());
                } else if ((Integer) record_item.get(1) == 203) {
                    JSONArray audioInfo = new JSONArray(record_item.get(4).toString());
                    String source = audioInfo.getString(4);
                    if (!TextUtils.equals(source, "oss"))
                        list.add(pref + audioInfo.get(0).toString());
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e.toString());
        }
        return list;

    }

    /**
     * Every entry of list is queued in one batch. index only guards against a null or exhausted
     * list.
     */
    private static void downLoad(final Activity context,String targetDir,final List<String> list, final ModifyMiniBook modifyMiniBook, int index) {
        if (list == null || index >= list.size()) {
            return;
        }
        final String fileDir = targetDir + "/rcmds";
        FileUtils.createFile(fileDir);
        final List<DownloadFileBean> fileBeans = new ArrayList<>();
        for (String fileUrl : list) {
            String fileName = FileSuffix.replacePictureSuffixWithJPG(fileUrl);
            String absolutePath = fileDir + File.separator + fileName;
            // Names that resolve outside targetDir/rcmds, such as through "../", are left out of
            // the batch rather than written elsewhere.
            if (!isInsideDir(new File(fileDir), new File(absolutePath))) {
                YXTLog.e(TAG, "downLoad skip file outside rcmds: " + fileName);
                continue;
            }
            DownloadFileBean itemFileBean = new DownloadFileBean();
            itemFileBean.setName(fileName);
            itemFileBean.setUrl(fileUrl);
            itemFileBean.setAbsolutePath(absolutePath);
            fileBeans.add(itemFileBean);
        }
        DownloadFileManager.getInstance().downloadFile(fileBeans, new DownloadFileManager.DownloadListener() {
            @Override
            public void onSuccess() {
                // The shared lists are refilled from the queued beans, and their .mp3 entries are
                // removed in place before they are handed on.
                getLocalFiles(fileBeans);
                FileProcess.hideDialog(context);
                modifyMiniBook.succeed(filterList(mFilePaths),filterList(mFileNames));
            }

            @Override
            public void onFailed(int i, DownloadFileBean downloadFileBean) {
                FileProcess.hideDialog(context);
                modifyMiniBook.fail();
            }

            @Override
            public void onProgress(Integer integer) {

            }
        });
    }

    /**
     * Compares canonical paths and requires a separator after the base. So /x/rcmds2/a is not
     * inside /x/rcmds, and the directory is not inside itself.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            YXTLog.e(TAG, "isInsideDir " + e);
            return false;
        }
    }

    /**
     * Static and shared by every download. Each success overwrites them, and these same list
     * objects are passed to succeed.
     */
    private static final List<String> mFileNames = new ArrayList<>();
    private static final List<String> mFilePaths = new ArrayList<>();

    /**
     * 获取下载好文件的路径和文件名称列表
     *
     * @param fileBeans 文件bean列表
     */
    private static void getLocalFiles(List<DownloadFileBean> fileBeans) {
        // A null or empty list leaves the previous names and paths in place.
        if (ObjectUtils.isEmpty(fileBeans)) {
            return;
        }
        mFileNames.clear();
        mFilePaths.clear();
        for (DownloadFileBean itemBean : fileBeans) {
            if (itemBean == null) continue;
            mFileNames.add(itemBean.getName());
            mFilePaths.add(itemBean.getAbsolutePath());
        }
    }

    public interface ModifyMiniBook {
        void succeed(List<String> filePaths, List<String> replaceFileNames);

        void fail();
    }

    /**
     * Returns -1 when the file is empty or its JSON cannot be read. Otherwise it returns what
     * ZyJsonUtil.getCmd201Index gives for the rcmds array and board width, with -1 as the last
     * argument.
     */
    public static int getIndex(int boardWidth, String path) {
        String content = FileUtils.readFile2(path);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONArray jsonArrayTotal = jsonObject.getJSONArray("rcmds");
                return ZyJsonUtil.getCmd201Index(jsonArrayTotal, boardWidth, -1);
            } catch (JSONException e) {
                YXTLog.e(TAG, "getIndex " + e);
            }
        }
        return -1;
    }

    /**
     * 过滤掉MP3文件
     *
     * @param list 源文件列表
     */
    private static List<String> filterList(List<String> list) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. The argument itself is changed and
        // returned.
        List<String> delete = new ArrayList<>();
        for (String item : list) {
            if (item.toLowerCase().endsWith(".mp3")) {
                delete.add(item);
            }
        }
        list.removeAll(delete);
        return list;
    }
}
