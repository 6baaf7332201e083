/*
 * Handles logging out. loginOut asks the user for confirmation, closes picture-in-picture and
 * then, on the main thread, calls doLogout. doLogout wipes caches, local files, stored credentials
 * and menu state, ends the current screens and routes to the login activity. A guest session only
 * has its guest flag cleared and stays on the current screen.
 */
package cn.briretix.yxt.base.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.util.download.LocalCacheUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.global.Menu;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.login.LoginStatusUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.file.DataCleanUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class BaseLoginUtil {

    private static final String TAG = "BaseLoginUtil";

    public static void doLogout(Activity activity, boolean isFrozen) {
        if (activity == null) {
            YXTLog.e(TAG, "doLogout, activity is null!");
            return;
        }
        // 游客模式：只清除游客标志，不跳转
        if (LoginStatusUtil.isGuest()) {
            LoginStatusUtil.setGuestMode(false);
            YXTLog.d(TAG, "doLogout, guest mode: clear guest mark only, no redirect");
            return;
        }
        // The local cache instance is cleared only when one exists.
        if (!LocalCacheUtil.isEmpty()) {
            LocalCacheUtil.getInstance().clear();
        }
        clearLoginData();
        // Deletes app files except the video, "insertedfiles" and "下载资料" directories, so videos,
        // homework files and downloaded material survive the logout.
        DataCleanUtil.cleanFilesWithWhitelist(activity, Arrays.asList(activity.getFilesDir().getAbsolutePath() + BaseUtil.VIDEO_DIR,
                activity.getFilesDir().getAbsolutePath() + "/insertedfiles", activity.getFilesDir().getAbsolutePath() + "/下载资料"));
        DataService.getService().unBindDevice(LoginRespUtil.getToken());
        FileUtils.deleteFile(FileUtils.getConfigFilePath(activity, ""), false);
        // -1 is stored as the reset value for both the role and the last login organisation id.
        SpUtil.INSTANCE.setRole(-1);
        BaseUtil.setPwdMd5("");
        SpUtil.INSTANCE.setNickName("");
        LoginRespUtil.setUserInfo(null);
        SpUtil.INSTANCE.setLastLoginOrgid(-1);
        Menu.setCurrentMenu(null);
        Menu.setH5Links(null);
        // The broadcast tells the main screen to close, and finish ends the calling activity, so
        // no logged-in screen stays on the back stack.
        activity.sendBroadcast(new Intent("destroy_main"));
        activity.finish();
        SpUtil.INSTANCE.setUserInfo("orgsettingInfo", "");
        OrgSettingUtil.Companion.getInstance().clear();
        // Restores the OEM setting to the one built into the package, discarding any value chosen
        // for the logged-out organisation.
        YxtAppUtil.setOem(YxtAppUtil.getPackageOemName());
        Sentry.setUser(new User());
        YXTLog.d(TAG, "doLogout, start Login Activity");
        // FLAG_ACTIVITY_NEW_TASK is needed because the calling activity has just finished.
        // isFrozen is passed on as EXTRA_IS_FORCE_LOGOUT for the login screen.
        RouterManager.routeToWithFlag("/app/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK, "EXTRA_IS_FORCE_LOGOUT", isFrozen);
    }

    public static void clearLoginData() {
        //清空登录请求token
        SpUtil.INSTANCE.setPhoneLoginRequestToken("");
        //清空phoneNum
        SpUtil.INSTANCE.setPhoneLoginRequestNum("");
        //清空登录请求id
        SpUtil.INSTANCE.setPhoneLoginRequestId("");
        //清除登录方式
        SpUtil.INSTANCE.removeBriretix("login_type");
    }

    public static void loginOut(Activity activity) {
        DialogUtil.INSTANCE.showSimpleDialog(activity, R.string.exit_dialog_title, R.string.exit_dialog_content, R.string.commonui_cancel, () -> null, R.string.commonui_ok, () -> {
            //退出时关闭画中画
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);

            // The 100 ms delay lets the picture-in-picture close event be posted and handled
            // before the logout clears state and finishes the activity.
            new Handler(Looper.getMainLooper()).postDelayed(() -> doLogout(activity, false), 100);
            return null;
        });
    }
}
