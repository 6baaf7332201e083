/*
 * Fetches version information from the server, stores the settings it carries, tells the app to
 * refresh through broadcasts, and reports whether an upgrade is needed. checkUpgrade runs the
 * request on an io thread and handles the reply on the main thread. The request is tied to the
 * lifecycle of the given owner. It writes the values into SpUtil before each matching broadcast,
 * then builds a Version and hands it to exactly one callback method. compareVersion is a separate
 * helper that compares dotted numeric version strings.
 */
package com.briretix.student.lib.mine.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CheckUpgradeUtil {

    /**
     * Each check calls exactly one of these: onSuccess when updateType is 0,
     * onSuccessAndNeedUpgrade for any other value, and onFail when the request errors.
     */
    public interface CheckUpgradeCallback {
        void onSuccess(Version version);

        void onSuccessAndNeedUpgrade(Version version);

        void onFail(Throwable error);
    }

    /**
     * 执行检查升级
     */
    public static void checkUpgrade(final Activity activity, LifecycleOwner owner, final CheckUpgradeCallback callback) {
        // AutoDispose disposes the subscription with the owner's lifecycle, so once it is disposed
        // neither lambda below runs.
        RetrofitHelper.getService()
                .versionInfo(BriretixProp.getOem(), BriretixProp.getApp_ver(), OrgSettingUtil.Companion.getInstance().getOrgShorName(), "yxtapk")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(yxtApkResp -> {
                    // Each value is stored before its broadcast is sent, so a receiver that reads
                    // SpUtil when the broadcast arrives sees the new value.
                    SpUtil.INSTANCE.setRemoteLogin(yxtApkResp.getRemoteLogin());
                    SpUtil.INSTANCE.setRegisterAble(yxtApkResp.isRegisterAble());
                    MainApplication.getApplication().sendBroadcast(new Intent("action refresh remote login"));

                    MainApplication.getApplication().sendBroadcast(new Intent("action refresh registerAble"));

                    SpUtil.INSTANCE.setImgUrlPre(yxtApkResp.getImagePath());
                    MainApplication.getApplication().sendBroadcast(new Intent("img_url_update"));
                    MainApplication.getApplication().sendBroadcast(new Intent("show_pre_name"));

                    SpUtil.INSTANCE.setOrgId(yxtApkResp.getOemId());
                    SpUtil.INSTANCE.saveStringApplyBriretix("client_name", yxtApkResp.getName());
                    SpUtil.INSTANCE.saveStringApplyBriretix("client_download_url", yxtApkResp.getWeb());

                    // 仅 com.briretix.yxt 包使用新的安装包地址
                    String downloadUrl = yxtApkResp.getApkPhone();
                    String yxtApkHome = yxtApkResp.getNewApkHome();
                    String packageName = activity.getPackageName();
                    // The new package address replaces apkPhone only when it is non-empty and the
                    // running package is exactly "com.briretix.yxt".
                    if (!TextUtils.isEmpty(yxtApkHome) && TextUtils.equals(packageName, "com.briretix.yxt")) {
                        downloadUrl = yxtApkHome;
                    }
                    Version version = new Version(yxtApkResp.name,
                            yxtApkResp.getUpdateContent(),
                            downloadUrl,
                            yxtApkResp.updateType,
                            yxtApkResp.hash,
                            yxtApkResp.updateVersion);
                    // Any non-zero updateType counts as needing an upgrade, negative values
                    // included.
                    if (yxtApkResp.updateType != 0) {
                        // A null callback is allowed; the stored settings and broadcasts still
                        // take effect.
                        if (callback != null) {
                            callback.onSuccessAndNeedUpgrade(version);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(version);
                        }
                    }
                }, (Throwable e) -> {

                    // On failure nothing is written to SpUtil and no broadcast is sent.
                    YXTLog.e("CheckUpgradeUtil","Get version fail:" + e.getMessage());
                    if (callback != null) {
                        callback.onFail(e);
                    }
                });
    }

    /**
     * 对比版本号 1.0  1.4是 <0  4.1  3.5是>0
     */
    public static int compareVersion(String version1, String version2) {
        // The dot is escaped because split takes a regex. A null argument throws, and a segment
        // that is not a number makes parseInt throw NumberFormatException.
        String[] array1 = version1.split("\\.");
        String[] array2 = version2.split("\\.");

        int maxLen = Math.max(array1.length, array2.length);

        for (int i = 0; i < maxLen; i++) {
            // A missing segment counts as 0, so "1" and "1.0" compare equal. Segments compare as
            // numbers, so "1.10" against "1.9" compares 10 with 9 and gives a positive result.
            Integer v1 = i < array1.length ? Integer.parseInt(array1[i]) : 0;
            Integer v2 = i < array2.length ? Integer.parseInt(array2[i]) : 0;

            int compare = v1.compareTo(v2);
            if (compare != 0) {
                return compare;
            }
        }
        // Reached only when every padded segment matched.
        return 0;
    }

}
