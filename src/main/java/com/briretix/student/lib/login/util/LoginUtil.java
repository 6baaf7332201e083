/*
 * Keeps a most-recent-first list of up to ten LocalAccountBean records as a JSON array in a file
 * in the app's cache directory. Save and delete each start a new background thread and hold the
 * LoginAccountRecord class lock while they read the file, edit the list and rewrite it, so two
 * such updates do not interleave. Reads happen either on the caller's thread or on a new thread
 * that hands the parsed list to a CallBack; neither read path takes the lock. Every path builds
 * the same file path from the cache directory and a fixed name.
 */
package com.briretix.student.lib.login.util;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.briretix.student.lib.model.LocalAccountBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginUtil {

    private static final String TAG = "LoginUtil";


    /**
     * 保存/读取登录账号信息
     */
    public static class LoginAccountRecord {

        // 最大缓存账号个数
        private static final int MAX_CACHE_ACCOUNT_NUM = 10;

        // 缓存文件名
        private static final String ACCOUNT_FILE_NAME = "loginAccountInfo";

        /**
         * 异步保存登录账号信息
         */
        public static void syncSaveLoginAccountInfo(final Context context, final LocalAccountBean accountBean) {
            // A null context or bean returns at once without starting a thread, so nothing is
            // written.
            if (context == null || accountBean == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                  // The class lock makes this read-edit-write atomic against the same sequence in
                  // syncDeleteLoginAccountInfo; without it two threads could read the same file
                  // and the later write would drop the other's change.
                  synchronized (LoginAccountRecord.class) {
                    // Null here means a missing, empty or unparsable file; in that case the new
                    // list ends up holding only accountBean.
                    List<LocalAccountBean> listLocalAccount = readLoginAccountInfo(context);
                    if (!ObjectUtils.isEmpty(listLocalAccount)) {
                        Iterator<LocalAccountBean> iterator = listLocalAccount.iterator();
                        while (iterator.hasNext()) {
                            LocalAccountBean account = iterator.next();
                            // Matching is by name only, through TextUtils.equals, so two null
                            // names also match. Null entries are skipped and stay in the list, and
                            // every entry with the same name is removed, not just the first.
                            if (account == null || !TextUtils.equals(accountBean.getName(), account.getName())) {
                                continue;
                            }
                            // remove the bean, which has the same accountBean
                            iterator.remove();
                        }
                    }
                    // add the newest saved accountBean to the first place
                    List<LocalAccountBean> newList = new ArrayList<>();
                    // Example: stored [A, B, C] and saving B gives [B, A, C], so the latest saved
                    // account is always at index 0.
                    newList.add(accountBean);
                    if (!ObjectUtils.isEmpty(listLocalAccount)) {
                        newList.addAll(listLocalAccount);
                    }
                    // Saving a new name over ten stored entries gives eleven; subList keeps
                    // indexes 0 to 9 and drops the oldest entry at the end.
                    if (newList.size() > MAX_CACHE_ACCOUNT_NUM) {
                        newList = newList.subList(0, MAX_CACHE_ACCOUNT_NUM);
                    }
                    String filePath = context.getCacheDir().getAbsolutePath() + File.separator + ACCOUNT_FILE_NAME;
                    String accountJSON = JSON.toJSONString(newList);
                    FileUtils.writeFile(filePath, accountJSON, false);
                    YXTLog.i(TAG, "Save account information. " + accountJSON);
                  }
                }
            }).start();
        }

        /**
         * 同步读取登录账号信息
         */
        public static List<LocalAccountBean> readLoginAccountInfo(final Context context) {
            // Runs on the caller's thread and does file I/O. It returns null rather than an empty
            // list for a null context, a missing or empty file, or bad JSON, so callers must
            // null-check the result.
            if (context == null) {
                return null;
            }
            String filePath = context.getCacheDir().getAbsolutePath() + File.separator + ACCOUNT_FILE_NAME;
            String json = FileUtils.readFile(filePath);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            YXTLog.i(TAG, "Read account information. " + json);
            return parseData(json);
        }
        /**
         * 异步读取登录账号信息
         */
        public static void syncReadLoginAccountInfo(final Context context, final CallBack<LocalAccountBean> callBack) {
            // onResult runs on the new background thread, not the main thread, so a callback that
            // touches views must switch threads itself. A null context returns before any callback
            // is made.
            if (context == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String filePath = context.getCacheDir().getAbsolutePath() + File.separator + ACCOUNT_FILE_NAME;
                    String json = FileUtils.readFile(filePath);
                    // An absent or empty file still calls back, with null, rather than skipping
                    // the callback.
                    if (TextUtils.isEmpty(json)) {
                        if (callBack != null) {
                            callBack.onResult(null);
                        }
                        return;
                    }
                    YXTLog.i(TAG, "Read account information. " + json);
                    if (callBack != null) {
                        // parseData can still hand null to the callback when the content is not a
                        // valid array.
                        callBack.onResult(parseData(json));
                    }
                }
            }).start();
        }

        /**
         * 异步删除登录账号信息
         */
        public static void syncDeleteLoginAccountInfo(final Context context, final LocalAccountBean accountBean) {
            if (context == null || accountBean == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                  synchronized (LoginAccountRecord.class) {
                    // Unlike the save path, nothing is added and no size cap is applied; the
                    // remaining entries keep their stored order.
                    List<LocalAccountBean> listLocalAccount = readLoginAccountInfo(context);
                    if (!ObjectUtils.isEmpty(listLocalAccount)) {
                        Iterator<LocalAccountBean> iterator = listLocalAccount.iterator();
                        while (iterator.hasNext()) {
                            LocalAccountBean account = iterator.next();
                            if (account == null || !TextUtils.equals(accountBean.getName(), account.getName())) {
                                continue;
                            }
                            // remove the bean, which has the same accountBean
                            iterator.remove();
                        }
                    }
                    String filePath = context.getCacheDir().getAbsolutePath() + File.separator + ACCOUNT_FILE_NAME;
                    String accountJSON = JSON.toJSONString(listLocalAccount);
                    FileUtils.writeFile(filePath, accountJSON, false);
                    YXTLog.i(TAG, "Delete account information. " + accountJSON);
                  }
                }
            }).start();
        }

        /**
         * 解析数据
         */
        private static List<LocalAccountBean> parseData(String json) {
            // Empty input returns null. A JSONException from fastjson is logged and also yields
            // null, so callers cannot tell bad content from no content.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            List<LocalAccountBean> list = null;
            try {
                list = JSON.parseArray(json, LocalAccountBean.class);
                YXTLog.i(TAG, "Parse account information. " + list);
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse account information exception. " + e);
            }
            return list;
        }

    }

    /**
     * 回调
     */
    public interface CallBack<T> {

        /**
         * Receives the parsed list, or null when there was nothing to read or parsing failed.
         */
        void onResult(List<T> list);

    }
}
