/*
 * Applies organisation settings after login and keeps a local cache of accounts that have logged
 * in. setOrgSettingBean stores the settings in the OrgSettingUtil singleton and turns them into
 * watermark and logging parameters for the Upime style object. It also persists the settings as
 * JSON. LoginAccountRecord keeps the accounts as a newest-first JSON list in a file in the app
 * cache dir. Save and delete run on new threads and lock the class, so their read-modify-write
 * steps do not interleave, and reads come either synchronously or on a background thread through
 * CallBack.
 */
package cn.briretix.yxt.login.util;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.upime.UpimeParameter;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.model.login.LocalAccountBean;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginUtil {

    private static final String TAG=LoginUtil.class.getSimpleName();

    public static void setOrgSettingBean(OrgSettingResp orgSettingResp) {
        // Stays empty when the stored settings are null, so the orgsettingInfo entry is
        // overwritten with an empty string.
        String orgSettingData = "";
        Gson gson = new Gson();
        // Stored first, so the null check and every read below go through the singleton's value.
        OrgSettingUtil.Companion.getInstance().setOrgSettingResp(orgSettingResp);
        if(OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null){
            YXTLog.i(TAG,"Whether to prevent recording screen. " + OrgSettingUtil.Companion.getInstance().getOrgSettingResp().isDisableRecordScreen());
            orgSettingData = gson.toJson(OrgSettingUtil.Companion.getInstance().getOrgSettingResp());
            UpimeParameter parameter = new UpimeParameter();
            parameter.appId = UpimeParamsUtil.Companion.getInstance().getAppId();
            if (orgSettingResp.isSupportedWatherMark()) {
                // The watermark text is the user's name and login name joined by a space.
                parameter.waterMark = LoginRespUtil.getUser().getName() + " " + LoginRespUtil.getUser().getLoginName();
            } else {
                parameter.waterMark = null;
            }
            parameter.logDir = YXTLog.getLogPath();
            parameter.logLevel = YXTLog.getLogLevel();
            OrgSettingResp.InnerWaterMarkStyle waterMarkStyle = OrgSettingUtil.Companion.getInstance().getOrgSettingResp().innerWaterMarkStyle;
            if (waterMarkStyle != null) {
                YXTLog.i(TAG,"Watermark config. " + waterMarkStyle.toString());
                // Any type above zero turns on a dynamic watermark. Depth is divided by 100 to
                // give the opacity; for example, depth 40 gives 0.4.
                parameter.waterMarkDynamic = waterMarkStyle.type > 0;
                parameter.waterMarkSize = waterMarkStyle.size;
                parameter.waterMarkOpacity = waterMarkStyle.depth / 100.0;
            }
            // Without a style object, the parameters are built but not handed anywhere.
            if (UpimeParamsUtil.Companion.getInstance().getStyleUpime() != null) {
                UpimeParamsUtil.Companion.getInstance().getStyleUpime().setUpimeParameter(parameter);
            }
        }
        // Written on every call, including when the stored settings are null.
        SpUtil.INSTANCE.setUserInfo("orgsettingInfo", orgSettingData);
    }

    public static class LoginAccountRecord {

        /**
         * File name under context.getCacheDir() that holds the account list as a JSON array.
         */
        private static final String ACCOUNT_FILE_NAME = "loginAccountInfo";

        //最多缓存10个账号
        private static final int MAX_CACHE_ACCOUNT_NUM = 10;

        /**
         * 异步保存登录账号信息
         */
        public static void syncSaveLoginAccountInfo(Context context, LocalAccountBean account) {
            // A null context or a null account returns at once, and nothing is written.
            if (context == null || account == null) {
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                  // Save and delete lock the same class object, so one thread's read, edit and
                  // write of the file finishes before another's starts. Without the lock, two
                  // saves could both read the old list, and the later write would drop the other's
                  // account.
                  synchronized (LoginAccountRecord.class) {

                    List<LocalAccountBean> accountBeanList = readLoginAccountInfo(context);
                    if (!ObjectUtils.isEmpty(accountBeanList)) {
                        Iterator<LocalAccountBean> iterator = accountBeanList.iterator();
                        while (iterator.hasNext()) {
                            LocalAccountBean iteratorBean = iterator.next();
                            if (iteratorBean == null) {
                                continue;
                            }
                            // Accounts are matched by name only, so an existing entry with the
                            // same name is replaced even if its other fields differ. Null entries
                            // are skipped and kept.
                            if (TextUtils.equals(account.getName(), iteratorBean.getName())) {
                                iterator.remove();
                            }
                        }
                    }
                    // Example: if the cache holds [B, A, C] and A is saved, A is removed first and
                    // the result is [A, B, C].
                    List<LocalAccountBean> saveDataList = new ArrayList<>();
                    //将当前帐号放在列表的第一位
                    saveDataList.add(account);
                    if (!ObjectUtils.isEmpty(accountBeanList)) {
                        saveDataList.addAll(accountBeanList);
                    }
                    //最多缓存10个账号
                    if (saveDataList.size() > MAX_CACHE_ACCOUNT_NUM) {
                        // With ten accounts cached and one new distinct account, the list has 11
                        // entries. Keeping indexes 0 to 9 drops the last entry, which is the
                        // oldest.
                        saveDataList = saveDataList.subList(0, MAX_CACHE_ACCOUNT_NUM);
                    }

                    String cacheFilePath = context.getCacheDir().getAbsolutePath()
                            + File.separator + ACCOUNT_FILE_NAME;
                    String saveData = new Gson().toJson(saveDataList);
                    FileUtils.writeFile(cacheFilePath, saveData, false);
                    YXTLog.i(TAG, "Save account information. " + saveData);
                  }
                }
            }).start();
        }

        /**
         * 同步读取本地缓存的登录账号信息
         */
        public static List<LocalAccountBean> readLoginAccountInfo(Context context) {
            // Returns null for a null context, for null or empty text from readFile, or for JSON
            // that fails to parse. Callers must handle null as well as an empty list.
            if (context == null) {
                return null;
            }

            String cacheFilePath = context.getCacheDir().getAbsolutePath()
                    + File.separator + ACCOUNT_FILE_NAME;
            String localStr = FileUtils.readFile(cacheFilePath);
            if (TextUtils.isEmpty(localStr)) {
                return null;
            }
            YXTLog.i(TAG, "Read account information. " + localStr);
            return parseData(localStr);
        }

        /**
         * 异步读取本地缓存的登录账号信息
         */
        public static void syncReadLoginAccountInfo(Context context, CallBack<LocalAccountBean> callBack) {
            // With a null context, the method returns without ever calling callBack.
            if (context == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reads the file directly rather than through readLoginAccountInfo and takes
                    // no lock. The callback then runs on this new background thread, not on the
                    // caller's thread.
                    String cacheFilePath = context.getCacheDir().getAbsolutePath()
                            + File.separator + ACCOUNT_FILE_NAME;
                    String localStr = FileUtils.readFile(cacheFilePath);
                    if (TextUtils.isEmpty(localStr)) {
                        // callBack may be null, in which case the result is simply dropped.
                        if (callBack != null) {
                            callBack.onResult(null);
                        }
                        return;
                    }
                    YXTLog.i(TAG, "Read account information. " + localStr);
                    if (callBack != null) {
                        callBack.onResult(parseData(localStr));
                    }
                }
            }).start();
        }

        /**
         * 异步删除本地缓存的登录账号信息
         */
        public static void syncDeleteLoginAccountInfo(Context context,
                                                      LocalAccountBean localAccountBean) {
            // A null context or a null account returns at once, and the file is left untouched.
            if (context == null || localAccountBean == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                  synchronized (LoginAccountRecord.class) {
                    // Uses the same lock and the same name match as the save path. Every entry
                    // with the matching name is removed.
                    List<LocalAccountBean> accountBeanList = readLoginAccountInfo(context);
                    if (!ObjectUtils.isEmpty(accountBeanList)) {
                        Iterator<LocalAccountBean> iterator = accountBeanList.iterator();
                        while (iterator.hasNext()) {
                            LocalAccountBean iteratorBean = iterator.next();
                            if (iteratorBean == null) {
                                continue;
                            }

                            if (TextUtils.equals(localAccountBean.getName(), iteratorBean.getName())) {
                                iterator.remove();
                            }
                        }
                    }
                    String cacheFilePath = context.getCacheDir().getAbsolutePath()
                            + File.separator + ACCOUNT_FILE_NAME;
                    // When nothing was cached, the list is null and Gson writes the text null.
                    // parseData later turns that text back into null.
                    String saveData = new Gson().toJson(accountBeanList);
                    FileUtils.writeFile(cacheFilePath, saveData, false);
                    YXTLog.i(TAG, "Delete account information. " + saveData);
                  }
                }
            }).start();
        }

        /**
         * Any Gson failure is logged and null is returned instead of throwing, so a corrupt cache
         * file reads as no accounts.
         */
        private static List<LocalAccountBean> parseData(String str) {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            List<LocalAccountBean> bean = null;
            try {
                bean = new Gson().fromJson(str, new TypeToken<List<LocalAccountBean>>() {
                }.getType());
                YXTLog.i(TAG, "Parse account information. " + bean);
            } catch (Exception e) {
                YXTLog.e(TAG, "Parse account information exception. " + e);
            }
            return bean;
        }
    }

    /**
     * Receives the whole cached list, or null when nothing is cached or the cache could not be
     * parsed.
     */
    public interface CallBack<T> {
        void onResult(List<T> list);
    }
}
