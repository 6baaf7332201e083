/*
 * Sets up process-wide services when the Android app starts and holds the session state that many
 * screens share. initSystem runs first. It initialises the preference stores and HTTP config.
 * Then, only in the main process, it reads manifest metadata (third-party login flag, OEM, server
 * environment) into BriretixProp, picks a theme, and calls init() if the user has already accepted
 * the privacy terms. initAfterAcceptPrivacy repeats the consent-gated steps once consent is given.
 * The logged-in user and org settings are kept in fields mirrored as JSON in SpUtil; getUser_2 and
 * getOrgSettingResp restore them lazily, and most user accessors go through getUser_2. The class
 * also counts started activities to track foreground state, answers the Upime SDK through an
 * IResourceProvider, and runs logout through a delayed Handler message.
 */
package com.briretix.student.lib;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.briretix.Globals;
import cn.briretix.bridge.EnvFactory;
import cn.briretix.upime.IResourceCallback;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.IUrlCallback;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeParameter;
import cn.briretix.upime.WebviewObject;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.UriUtil;
import cn.briretix.yxt.util.app.OrgType;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.file.DataCleanUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.BrightnessUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.kinsomy.downloader.DownloaderLog;
import com.green.kinsomy.downloader.ILogListener;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetSignReq;
import cn.briretix.yxt.http.api.response.GetSignResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.student.lib.api.response.SdkClientConfig;
import com.briretix.student.lib.app.UpdateActivity;
import com.briretix.student.lib.app.ai.model.CustomConfigBean;
import com.briretix.student.lib.app.util.AppListener;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.base.BaseApplication;
import cn.briretix.yxt.base.permission.XXPermissionInterceptor;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.doccenter.ResourceCenterActivity;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.homework.ZyjWrongListActivity;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.logger.UploadLogger;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.mine.util.Version;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.model.EnvConstant;
import cn.briretix.yxt.http.model.TUserType;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;
import com.briretix.xlog.LogConfiguration;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as an ActivityLifecycleCallbacks in initSystem, in every process, so appCount
 * and isRunInBackground track started activities.
 */
public class MainApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = MainApplication.class.getName();
    /**
     * Values for mResType, set through setFileShowType; the field starts at 0, so image display is
     * the default until something sets another value.
     */
    public static final int FILE_SHOW_TYPE_IMAGE = 0;
    public static final int FILE_SHOW_TYPE_WINDOW = 1;
    /**
     * Appended to path_pre by getPathQA, so it must start with a slash and end with one to form a
     * directory path.
     */
    static final String PATH_QA = "/briretix/qatmp/";
    /**
     * Handler message code; loginOut sends it with a 100 ms delay and handleMessage turns it into
     * doLogout(mCurActivity, false).
     */
    public static final int WHAT_LOGOUT = 1000;
    public static final String ACT_IMG_URL_UPDATE = "img_url_update";
    /**
     * doLogout passes its forceLogout flag to LoginActivity under this key.
     */
    public static final String EXTRA_IS_FORCE_LOGOUT = "EXTRA_IS_FORCE_LOGOUT";// 强制退出，提示内容
    public static final String ACTION_REFRESH_REMOTE_LOGIN = "action refresh remote login";// 手机一键远程接入广播
    public static final String ACTION_REFRESH_REGISTERABLE = "action refresh registerAble";// 手机是否可一键远程接入广播
    public static final String SHOW_PRE_NAME = "show_pre_name";
    /**
     * 直播课堂皮肤ID
     */
    public static final String LESSON_SKIN_ID = "lesson.skin.id";
    /**
     * SharedPreferences key for the org settings JSON: setOrgSettingBean writes it (an empty
     * string when cleared) and restoreOrgSettingInfo reads it.
     */
    public static final String SAVE_ORGSETTING_INFO = "orgsettingInfo";
    /**
     * Key for the user JSON; saveUserInfo stores an empty string here when no user is logged in.
     */
    private static final String SAVE_USER_INFO = "userInfo";
    /**
     * Manifest meta-data key read by initConfig; only the exact text "true" turns third-party
     * login on.
     */
    private static final String THIRD_LOGIN = "THIRD_LOGIN";
    /**
     * App-info key whose value init stores as the org id in SpUtil.
     */
    public static final String OEM_ID = "OEM_ID";
    public static final String UPLOAD_TO_POLYV = "POLYV";
    /**
     * Set at the top of initSystem; getApplication returns null until then.
     */
    private static MainApplication mainApplication;
    /**
     * Written by the X5 pre-init callback; stays false until that callback reports success.
     */
    public boolean isInitX5Succ = false;
    public static String polyvState;
    public static String writetoken;
    public static String sign;
    public static String expericent_code = "";
    private static Gson gson = new Gson();
    /**
     * Created in init(), so it stays null in non-main processes and until privacy is accepted; the
     * parameter setters skip it while null.
     */
    private StyleUpime styleUpime;
    /**
     * Set only by initPath, which runs only in the main process.
     */
    private String path_pre;
    /**
     * Cached teaching-group count; 0 means "not loaded yet", and getTeachingGroupNum then reads it
     * from preferences.
     */
    private int teacherGroupNum = 0;
    private int mResType = 0;
    /**
     * upime接口的AppId
     */
    private String appId = "yxt";
    public boolean mIsThirdLogin;
    public int myWidth = 0;
    /**
     * Refreshed from SpUtil on every acceptPrivacy call, so the stored preference, not this field,
     * is the source of truth.
     */
    private boolean mIsAcceptePrivacy = false;
    /**
     * Null when logged out or not yet restored; getUser_2 reloads it from preferences on demand.
     */
    public LoginResp user;
    private OrgSettingResp orgSettingResp;
    private UpimeBoard upimeController;
    public static boolean isClassValid = true;
    /**
     * Incremented on each activity start and decremented on each stop; 0 means no activity is
     * visible.
     */
    private int appCount;
    private boolean isRunInBackground;
    public String scanMode = "";
    private String oemName = "";
    private boolean isTeachingNotice = false;
    private String mWebsiteDomain;// 网校域名
    /**
     * Activity captured by loginOut so that the delayed logout message can finish it later.
     */
    private Activity mCurActivity;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the Application, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Message 0 must carry a Version in obj; NEW_TASK is needed because this
                    // starts an activity from the application context.
                    startActivity(new Intent(getApplicationContext(), UpdateActivity.class)
                            .putExtra("version", ((Version) msg.obj))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                }
                case 9: {
                    ToastUtil.showLong(mainApplication, R.string.version_old);
                    break;
                }
                case WHAT_LOGOUT: {
                    // mCurActivity is only set by loginOut; if it is still null, doLogout returns
                    // without doing anything.
                    doLogout(mCurActivity, false);
                    break;
                }
            }
        }
    };
    /**
     * Passed to StyleUpime.create in init(), which is how the Upime SDK calls back into the app
     * for resource, sign and URL requests.
     */
    private IResourceProvider resProvider = new IResourceProvider() {
        @Override
        public boolean supportResourceCenter() {
            // Returns true for every non-student, including when no user is loaded, because
            // isStudent is false in that case.
            return !isStudent();
        }

        @Override
        public void showResourceCenter(boolean isShowAi) {
            YXTLog.i(TAG, "Is show ai on showResourceCenter. " + isShowAi);
            Intent intent = new Intent();
            // Pads open the resource center in the live-class scene; phones open the quote
            // collection screen and flag InsertMiniLessonUtil.isNewMini instead.
            if (isPad()) {
                intent.setClass(mainApplication, ResourceCenterActivity.class);
                intent.putExtra("data_center_scene", "live_class");
            } else {
                intent.setClass(mainApplication, QuoteCollectionAcvity.class);
                InsertMiniLessonUtil.isNewMini = true;
            }
            // Required because the activity is launched from the application context, not from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data_center_upload_file", true);
            intent.putExtra("data_center_show_ai", isShowAi);
            mainApplication.startActivity(intent);
        }

        @Override
        public void dismissResourceCenter() {

        }

        @Override
        public boolean signQuery(Map<String, Object> queryMap, SignCallback signCallback) {
            // Returns false only for a null map; otherwise true at once, and the signed query
            // arrives later through signCallback.
            return getSign(queryMap, signCallback);
        }

        @Override
        public void getWebviewUrl(int type, IUrlCallback callback) {
            // Only the teaching-material type is answered; for any other type the callback is
            // never called.
            if (WebviewObject.TYPE_TEACH_MATERIAL == type) {
                if (null != callback) {
                    callback.onGetUrl(SingleUrlGetter.getTeachingMaterialUrl(
                            EnterClassManager.Companion.getInstance().getMIsInviteCode(), 1));
                }
            }
        }

        @Override
        public void getExtFileName(Object nextInput, IResourceCallback callback) {
            // nop
        }

        @Override
        public void getPreParseFileName(Object info, String suffix, IResourceCallback callback) {
            // nop
        }
    };
    /**
     * Filled by loadConfigs from the CustomConfig.json asset; stays null when the asset cannot be
     * read.
     */
    private List<CustomConfigBean> configs = null;

    public StyleUpime getStyleUpime() {
        return styleUpime;
    }


    /**
     * Expects FILE_SHOW_TYPE_IMAGE or FILE_SHOW_TYPE_WINDOW; the value is stored without checking.
     */
    public void setFileShowType(int type) {
        this.mResType = type;
    }

    public int getFileShowTYpe() {
        return mResType;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before any other code runs, so classes outside the primary
        // dex can be loaded during onCreate.
        MultiDex.install(base);
    }

    /**
     * Start-up sequence. The preference stores are initialised first because later steps
     * (acceptPrivacy, isPad, the login environment) read them.
     */
    @Override
    protected void initSystem() {
        //初始Mainapplication实例
        mainApplication = this;
        // 初始化缓存（顺序在最前）
        SpUtil.INSTANCE.init(this);
        cn.briretix.yxt.util.sp.SpUtil.INSTANCE.init(this);
        YxtAppUtil.initAppContext(this);
        // 网络配置初始化
        HttpConfig.init(this);
        //初始化亮度
        BrightnessUtil.init(this);

        AppUtil._logPackageInfos();

        //只在main进程中执行
        String processName = AppUtil.getProcessName(this, android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            initConfig();
            // setOem() must precede initxx() and initTheme(), which both read BriretixProp.getOem().
            setOem();
            // Must run before init(), because other code builds paths on path_pre.
            initPath();
            initxx();
            initTheme();
            // AppListener is registered only in the main process, while this class registers
            // itself below in every process.
            registerActivityLifecycleCallbacks(new AppListener());
            // Without consent, init() is deferred until initAfterAcceptPrivacy runs it.
            if (acceptPrivacy()) {
                init();
            }
        }
        // Each of these three checks consent itself, and initX5Webview also checks for the main
        // process.
        initUmAgent();
        initX5Webview();
        initSentry();
        registerActivityLifecycleCallbacks(this);

        // The star display is turned off only for the OEM "yangguan"; image head URLs are resolved
        // through ImageUtil.getRealImgUrl.
        Globals.INSTANCE.setEnvFactory(new EnvFactory() {
            @Override
            public boolean isShowStar() {
                return !TextUtils.equals(BriretixProp.getOem(), "yangguan");
            }

            @Override
            public String acquireImageHead(String imgUrl) {
                return ImageUtil.getRealImgUrl(imgUrl);
            }
        });
        XXPermissions.setInterceptor(new XXPermissionInterceptor());

        // Runs in every process, so getConfigs and isCustomOrg have data even outside the main
        // process.
        loadConfigs();
    }

    /**
     * Does nothing without consent; reports with a 0.1 sample rate (10% of events) and identifies
     * the user only by device UUID.
     */
    private void initSentry() {
        if (!acceptPrivacy()) return;
        // 崩溃监控sentry
        SentryAndroid.init(this, options -> {
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/4");
            // The environment comes from the server environment that initxx stored in
            // BriretixProp.
            options.setEnvironment(getSentryEnvironment());
            // 采样率，标记采样率：0.1 表示 10%，1.0 表示 100% 的事务
            options.setSampleRate(0.1);
            // 性能监控采样率。将此设置为 0.0 到 1.0 之间的值
            options.setProfilesSampleRate(0.1);
        });
        // 上报用户
        String deviceUUID = DeviceUUIDUtils.getDeviceUUID(MainApplication.this, isPad());
        User user = new User();
        user.setId(deviceUUID);
        Sentry.setUser(user);
    }

    /**
     * Called once the user accepts the privacy terms. setPrivacy(true) must already have been
     * saved, because initUmAgent and initX5Webview read the stored flag and return early without
     * it. Sentry is initialised here without the consent check that initSentry does.
     */
    public void initAfterAcceptPrivacy() {
        YXTLog.d(TAG, "initAfterAcceptPrivacy");
        mainApplication.initUmAgent();
        mainApplication.initX5Webview();
        // 崩溃监控sentry
        SentryAndroid.init(this, options -> {
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/4");
            options.setEnvironment(getSentryEnvironment());
            // 采样率，标记采样率：0.1 表示 10%，1.0 表示 100% 的事务
            options.setSampleRate(0.1);
            // 性能监控采样率。将此设置为 0.0 到 1.0 之间的值
            options.setProfilesSampleRate(0.1);
        });
        // Runs the same init() that initSystem skips without consent; unlike initSystem, this call
        // does not check for the main process.
        init();

    }

    private String getSentryEnvironment() {
        String env;
        // Only the exact server environment "p!" maps to "production"; every other value,
        // including an empty one, reports as "dev".
        if ("p!".equals(BriretixProp.getServer_env())) {
            env = "production";
        } else {
            env = "dev";
        }
        YXTLog.i(TAG, "SentryEnvironment:" + env);
        return env;
    }

    public void initUmAgent() {
        // Pre-initialisation always runs; full initialisation waits for consent.
        UmengHelper.preInit(this);

        if (!acceptPrivacy()) {
            Log.i("Applike", "协议未签署，无法初始化友盟");
            return;
        }

        UmengHelper.init(this);
    }

    public void initX5Webview() {
        if (!acceptPrivacy()) {
            YXTLog.d(TAG, "协议未签署，无法初始化X5浏览器");
            return;
        }
        //主进程中执行
        String processName = AppUtil.getProcessName(this, android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            // getApplication() here is the static instance set in initSystem; the method returns
            // if that has not happened yet.
            if (getApplication() == null) {
                return;
            }

            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    android.util.Log.d("zh", "isInitX5Succ_" + arg0);
                    isInitX5Succ = arg0;
                }

                @Override
                public void onCoreInitFinished() {
                    android.util.Log.d("zh", "initFinish");
                }
            };
            // x5内核初始化接口
            QbSdk.initX5Environment(getApplication(), cb);
            YXTLog.d(TAG, "初始化X5浏览器");
        }
    }

    /**
     * If the meta-data bundle or the key is missing, the exception is caught and logged, and
     * mIsThirdLogin keeps its default of false.
     */
    private void initConfig() {
        // 读取是否第三方登录
        try {
            ApplicationInfo mInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mIsThirdLogin = TextUtils.equals("true", mInfo.metaData.get(THIRD_LOGIN).toString());
            YXTLog.i(TAG, "Is third login: " + mIsThirdLogin);
        } catch (Exception e) {
            YXTLog.i(TAG, "Get application information exception: " + e);
        }
    }

    /**
     * A missing "OEM" entry throws inside the try, leaving oemName empty and BriretixProp's OEM
     * unset.
     */
    private void setOem() {
        try {
            ApplicationInfo mInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            oemName = mInfo.metaData.get("OEM").toString();
            // The generic "custom_oem" build is treated as the "briretix" OEM.
            if (TextUtils.equals(oemName, "custom_oem")) {
                oemName = "briretix";
            }
            YXTLog.d(TAG, "机构名称  " + oemName);
            BriretixProp.setOem(oemName);
        } catch (Exception e) {
            e.toString();
        }
    }

    public String getOem() {
        return oemName;
    }

    /**
     * A non-empty "login_switch_env" preference overrides the manifest SERVER_ENV; only an empty
     * preference falls back to the manifest, which itself defaults to "".
     */
    private void initxx() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String env = SpUtil.INSTANCE.getLoginEnv("login_switch_env");
            if (env.equals("")) {
                env = applicationInfo.metaData.getString("SERVER_ENV", "");
            }
            BriretixProp.setServer_env(env);
            BriretixProp.setLaunchClass(LoginActivity.class);
            EnvUtil.setLaunchClass(LoginActivity.class);
            // Reads the OEM stored by setOem, which is why setOem must run first.
            EnvConstant.setEnvServers(BriretixProp.getOem(), env);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initTheme() {
        // Selects the theme from the OEM already stored in BriretixProp.
        ThemeManager.switchToTheme(BriretixProp.getOem());
    }

    private void initPath() {
        path_pre = getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Null before initSystem has run.
     */
    public static MainApplication getApplication() {
        return mainApplication;
    }

    public String getPathQA() {
        // Appends the fixed QA directory to the app's external files dir, e.g.
        // "<externalFilesDir>/briretix/qatmp/".
        return this.path_pre + PATH_QA;
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Recreating a channel with an existing id does not add a duplicate channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public IResourceProvider getResourceProvider() {
        return this.resProvider;
    }


    public void setCurrentUpimeBoard(UpimeBoard board) {
        this.upimeController = board;
    }

    /**
     * Returns null until setCurrentUpimeBoard has been called, and logs that case.
     */
    public UpimeBoard getCurrentUpimeBoard() {
        if (upimeController == null) {
            YXTLog.d(TAG, "upimeController is null");
        }
        return upimeController;
    }

    private void initLog() {
        // Integer.MIN_VALUE lets every level through. Files are written under the external "logs"
        // directory, and the retention is 7*24*60*60*1000 = 604,800,000 ms, which is seven days.
        YXTLog.init(
                new LogConfiguration.Builder()
                        .logLevel(Integer.MIN_VALUE)
                        .tag("YXT")
                        .enableStackTrace(2)
                        .build(),
                getExternalFilesDir("logs").getPath(),
                7 * 24 * 60 * 60 * 1000L,
                false
        );
        // 日志服务器地址
        UploadLogger.changeLogServer();
        YXTLog.i(TAG, "YXT START\n\n");
    }

    private void initDownloadLog() {
        // Forwards each downloader log level to the YXTLog level of the same name, so download
        // logs end up in the same files.
        DownloaderLog.init(new ILogListener() {
            @Override
            public void debug(String tag, String msg) {
                YXTLog.d(tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                YXTLog.i(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                YXTLog.e(tag, msg);
            }

            @Override
            public void warning(String tag, String msg) {
                YXTLog.w(tag, msg);
            }
        });
    }

    /**
     * Logging is set up before the DataService instances and the later log calls. styleUpime
     * exists only after this method has run.
     */
    private void init() {
        String uuid = DeviceUUIDUtils.getDeviceUUID(MainApplication.this, isPad());
        // The UUID is copied to the SD card only when one could be obtained.
        if (uuid != null) {
            DeviceUUIDUtils.checkAndSaveToSDCard(this);
        }
        initLog();
        initDownloadLog();
        BriretixProp.setApp_ver("5.57.331");
        // 初始化DataService
        DataService.getService().init(this);
        cn.briretix.yxt.http.api.DataService.getService().init(this);
        YXTLog.i(TAG, "uuid:" + uuid);
        YXTLog.i(TAG, AppUtil._logDeviceAndAppInfo());

        //配置通知
        createNotificationChannel("msg", "消息", NotificationManager.IMPORTANCE_HIGH);

        // Errors that RxJava cannot deliver are logged as warnings instead of going to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler((e) -> Log.w("RxJavaErrorHandler", e));

        // Until this runs, setUpimeParameter and the org-setting setters cannot pass parameters to
        // the SDK.
        styleUpime = StyleUpime.create(this, appId, resProvider);
        SpUtil.INSTANCE.setOrgId(AppUtil.getAppInfo(OEM_ID));

        FileDownloadLog.NEED_LOG = false;
        FileDownloader.setup(this);
    }

    /**
     * 设置用户信息，保存
     */
    public void setUserInfo(LoginResp loginResp) {
        // A null login clears every copy of the session: the field, the module-layer user, the
        // HTTP token, and the saved JSON, which becomes "".
        if (loginResp == null) {
            user = null;
            LoginRespUtil.setUserInfo(null);
            HttpConfig.INSTANCE.setToken(null);
            saveUserInfo();
            return;
        }
        this.user = loginResp;
        // the module layer's copy of the user (LoginRespUtil), saved first: the app's own copy is saved under the same key
        LoginRespUtil.setUserInfo(gson.fromJson(gson.toJson(loginResp), cn.briretix.yxt.http.api.response.LoginResp.class));
        HttpConfig.INSTANCE.setToken(loginResp.getAccess_token());
        // Switches to the preferences of this login name, so per-user data stays separate.
        SpUtil.INSTANCE.initUserSp(this, loginResp.getLoginName());
        saveUserInfo();
    }

    /**
     * Lazily restores the user from preferences on first access; if nothing valid is stored, it
     * returns null and logs.
     */
    public LoginResp getUser_2() {
        if (user == null) {
            restoreUserInfo();
        }
        if (user == null) {
            YXTLog.d(TAG, "getUser is null");
        }
        return user;
    }

    private void restoreUserInfo() {
        String result = SpUtil.INSTANCE.getUserInfo(SAVE_USER_INFO);
        // restoreUserInfo: a saved empty string gets past this check; Gson parses "" to null, so
        // the token is cleared rather than set.
        if (result == null) {
            return;
        }
        user = gson.fromJson(result, LoginResp.class);
        if (user == null) {
            HttpConfig.INSTANCE.setToken(null);
        } else {
            HttpConfig.INSTANCE.setToken(user.getAccess_token());
            SpUtil.INSTANCE.initUserSp(this, user.getLoginName());
        }
    }

    public void saveUserInfo() {
        String result = "";
        if (user != null) {
            result = gson.toJson(user);
        }
        // Always writes, so a logged-out state overwrites any previous user JSON with "".
        SpUtil.INSTANCE.setUserInfo(SAVE_USER_INFO, result);
    }

    public String getToken() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getAccess_token();
    }

    /**
     * Never returns null: a missing token becomes "". Otherwise the token is URL-encoded, e.g.
     * "a+b/c" becomes "a%2Bb%2Fc".
     */
    public String getEncodeToken() {
        String encodeToken = getToken();
        if (TextUtils.isEmpty(encodeToken)) {
            YXTLog.d(TAG, "getEncodeToken()失败");
            encodeToken = "";
        } else {
            try {
                encodeToken = URLEncoder.encode(getToken(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Only the length is logged, not the token.
        YXTLog.d(TAG, "encodeToken length " + encodeToken.length());
        return encodeToken;
    }

    public void setShowNews(String key, boolean isNews) {
        SpUtil.INSTANCE.setSpShowNews(key, isNews);
        // The broadcast action is the key itself and is sent only when the flag turns on.
        if (isNews) {
            sendBroadcast(new Intent(key));
        }
    }

    /**
     * doLogout calls this with an empty string to drop the saved password hash.
     */
    public void setPwdMd5(String md5) {
        SpUtil.INSTANCE.savePwdMd5(md5);
        DataService.getService().clear();
    }


    public boolean acceptPrivacy() {
        // Read again on every call, so a change saved by setPrivacy is seen at once.
        mIsAcceptePrivacy = SpUtil.INSTANCE.getIsAcceptePrivacy();
        return mIsAcceptePrivacy;
    }

    public void setPrivacy(boolean b) {
        mIsAcceptePrivacy = b;
        SpUtil.INSTANCE.setIsAcceptePrivacy(b);
    }

    /**
     * -1 means no user is available.
     */
    public int getBriretixUserId() {
        if (getUser_2() == null) {
            return -1;
        }
        return user.getMyid();
    }

    public void setName(String name) {
        if (getUser_2() == null) {
            return;
        }
        user.setName(name);
    }

    public String getName() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getName();
    }

    public String getAvatarUrl() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getAvatarUrl();
    }

    public String getUserLoginName() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getLoginName();
    }

    public String getEmail() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getEmail();
    }

    /**
     * 0 means no user is available.
     */
    public int getUserOrgId() {
        if (getUser_2() == null) {
            return 0;
        }
        return user.getOrg_id();
    }

    public String getSchool() {
        if (getUser_2() == null) {
            return null;
        }
        return user.getSchool();
    }

    public boolean canBuildClass() {
        if (getUser_2() == null) {
            return false;
        }
        // Needs the teacher type, a user type other than assistant, and bit 0 of powers. For
        // example, powers 5 (binary 101) allows a teacher to build classes.
        return user != null && isTeacherOrAssistant() &&
                user.getUserType() != TUserType.ASSISTANT.getValue() && (user.getPowers() & 1) != 0;
    }

    public boolean video1to1() {
        if (getUser_2() == null) {
            return false;
        }
        // Bit 3 (value 8). Powers 72 (64 + 8) passes both this check and video1to6.
        return (user.getPowers() & 8) != 0;
    }

    public boolean video1to6() {
        if (getUser_2() == null) {
            return false;
        }
        // Bit 6 (value 0x40, or 64).
        return (user.getPowers() & 0x40) != 0;
    }

    public boolean isTeacher() {
        if (getUser_2() == null) {
            return false;
        }
        return !isAssistant() && isTeacherOrAssistant();
    }

    public boolean isTeacherOrAssistant() {
        if (getUser_2() == null) {
            return false;
        }
        // Uses getMytype, while isAssistant and isStudent read getUserType, so assistants whose
        // mytype is teacher also pass this check.
        return TUserType.TEACHER.getValue() == user.getMytype();
    }

    public int getUserType() {
        // 0 for teacher or assistant, 1 for anyone else, including when no user is loaded.
        return isTeacherOrAssistant() ? 0 : 1;
    }

    public boolean isAssistant() {
        // The second getUser_2 call returns the cached user restored by the first.
        return null != getUser_2() && getUser_2().getUserType() == TUserType.ASSISTANT.getValue();
    }

    public boolean isStudent() {
        return null != getUser_2() && getUser_2().getUserType() == TUserType.STUDENT.getValue();
    }

    /**
     * Does nothing for a null config. Without the SDK created by init(), the parameters are built
     * but not applied.
     */
    public void setUpimeParameter(String watermark, SdkClientConfig sdkClientConfig) {
        if (sdkClientConfig == null) {
            return;
        }
        UpimeParameter parameter = new UpimeParameter();
        parameter.logDir = YXTLog.getLogPath();
        parameter.logLevel = YXTLog.getLogLevel();
        parameter.appId = appId;
        parameter.waterMark = watermark;
        // 设置内置水印的样式
        if (sdkClientConfig.innerWaterMarkStyle != null) {
            // type above 0 makes the watermark dynamic; depth is treated as a percentage, so depth
            // 30 gives an opacity of 0.3.
            parameter.waterMarkDynamic = sdkClientConfig.innerWaterMarkStyle.type > 0;
            parameter.waterMarkSize = sdkClientConfig.innerWaterMarkStyle.size / 1;
            parameter.waterMarkOpacity = sdkClientConfig.innerWaterMarkStyle.depth / 100.0;
        }
        if (null != styleUpime) {
            styleUpime.setUpimeParameter(parameter);
        }
    }

    public void setOrgSettingBean(OrgSettingResp orgSettingBean) {
        this.orgSettingResp = orgSettingBean;
        String result = "";
        // A null setting skips the Upime update and saves "", which restoreOrgSettingInfo treats
        // as "nothing saved".
        if (orgSettingBean != null) {
            YXTLog.i(TAG, "Whether to prevent recording screen. " + this.orgSettingResp.isDisableRecordScreen());
            result = gson.toJson(orgSettingResp);
            UpimeParameter parameter = new UpimeParameter();
            parameter.appId = appId;
            if (orgSettingBean.isSupportedWatherMark()) {
                // 添加水印
                parameter.waterMark = user.getName() + " " + user.getLoginName();
            } else {
                parameter.waterMark = null;
            }
            parameter.logDir = YXTLog.getLogPath();
            parameter.logLevel = YXTLog.getLogLevel();
            // 设置内置水印的样式
            if (orgSettingBean.innerWaterMarkStyle != null) {
                YXTLog.i(TAG, "Watermark config. " + orgSettingBean.innerWaterMarkStyle.toString());
                parameter.waterMarkDynamic = orgSettingBean.innerWaterMarkStyle.type > 0;
                parameter.waterMarkSize = orgSettingBean.innerWaterMarkStyle.size / 1;
                parameter.waterMarkOpacity = orgSettingBean.innerWaterMarkStyle.depth / 100.0;
            }

            if (null != styleUpime) {
                styleUpime.setUpimeParameter(parameter);
            }
        }

        // 保存机构配置信息
        SpUtil.INSTANCE.setUserInfo(SAVE_ORGSETTING_INFO, result);
    }

    /**
     * 网校设置水印
     */
    public void setNcOrgSettingBean(OrgSettingResp orgSettingBean) {
        // Does nothing unless org settings have already been set or restored. The watermark on/off
        // flag comes from the argument, while the style comes from the stored orgSettingResp;
        // nothing is saved to preferences.
        if (orgSettingResp != null) {
            YXTLog.i(TAG, "Whether to prevent recording screen. " + orgSettingResp.isDisableRecordScreen());
            UpimeParameter parameter = new UpimeParameter();
            parameter.appId = appId;
            if (orgSettingBean.isSupportedWatherMark()) {
                // 添加水印
                parameter.waterMark = user.getName() + " " + user.getLoginName();
            } else {
                parameter.waterMark = null;
            }
            parameter.logDir = YXTLog.getLogPath();
            parameter.logLevel = YXTLog.getLogLevel();
            // 设置内置水印的样式
            if (orgSettingResp.innerWaterMarkStyle != null) {
                YXTLog.i(TAG, "Watermark config. " + orgSettingResp.innerWaterMarkStyle.toString());
                parameter.waterMarkDynamic = orgSettingResp.innerWaterMarkStyle.type > 0;
                parameter.waterMarkSize = orgSettingResp.innerWaterMarkStyle.size / 1;
                // Same percentage rule as above, computed in float: depth 50 gives 0.5.
                parameter.waterMarkOpacity = orgSettingResp.innerWaterMarkStyle.depth / 100.f;
            }

            if (null != styleUpime) {
                styleUpime.setUpimeParameter(parameter);
            }
        }
    }

    private void restoreOrgSettingInfo() {
        String result = SpUtil.INSTANCE.getUserInfo(SAVE_ORGSETTING_INFO);
        // A missing or empty entry leaves orgSettingResp null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        orgSettingResp = gson.fromJson(result, OrgSettingResp.class);
    }

    public OrgSettingResp getOrgSettingResp() {
        if (orgSettingResp == null) {
            restoreOrgSettingInfo();
        }
        return orgSettingResp;
    }

    public boolean isDisableTeacherCreateClass() {
        // Reads only the field, without restoring from preferences, so it returns false until the
        // settings are set or restored.
        return orgSettingResp != null && orgSettingResp.isDisableTeacherCreateClass();
    }

    public void setTeacherGroupNum(int groupNum) {
        this.teacherGroupNum = groupNum;
        String loginName = SpUtil.INSTANCE.getLoginName();
        // Without a saved login name, the count is kept in memory only.
        if (!TextUtils.isEmpty(loginName)) {
            SpUtil.INSTANCE.setTeacherGroupNum(loginName, groupNum);
        }
    }

    public int getTeachingGroupNum() {
        // A stored count of 0 cannot be told apart from "not loaded", so it is read from
        // preferences again on each call.
        if (teacherGroupNum == 0) {
            String loginName = SpUtil.INSTANCE.getLoginName();
            if (!TextUtils.isEmpty(loginName)) {
                teacherGroupNum = SpUtil.INSTANCE.getTeachingGroupNum(loginName);
            }
        }
        return teacherGroupNum;
    }

    public boolean isPad() {
        return SpUtil.INSTANCE.getIsPad();
    }

    public void setIsPad(boolean is) {
        // True when forced, or when the screen size class is at least SCREENLAYOUT_SIZE_LARGE (3).
        // For example, a NORMAL (2) phone layout gives false unless is is true.
        boolean TmpIsPad = is || (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        YXTLog.d(TAG, "平板：" + TmpIsPad + "layout:"
                + (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK));
        SpUtil.INSTANCE.setIsPad(TmpIsPad);
    }

    /**
     * 退出登录
     */
    public void loginOut(Activity activity) {
        // Kept for the handler, which runs the logout after the dialog is confirmed.
        mCurActivity = activity;
        DialogUtil.INSTANCE.showSimpleDialog(activity, R.string.exit_dialog_title, R.string.exit_dialog_content,
                R.string.commonui_cancel, () -> null, R.string.commonui_ok, () -> {
                    // Picture-in-picture is closed before the delayed logout starts.
                    EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                    // 确认后延时登出
                    if (handler != null) {
                        // The 100 ms delay lets the dialog close before the WHAT_LOGOUT message
                        // runs doLogout.
                        handler.sendEmptyMessageDelayed(WHAT_LOGOUT, 100);
                    }
                    return null;
                });
    }

    /**
     * Steps run in order: clear caches and files, unbind the device, clear the credentials and
     * user, finish the activity, clear both org-setting stores, then open the login screen.
     */
    public void doLogout(Activity activity, boolean forceLogout) {
        if (activity == null) {
            return;
        }
        if (!LocalCacheUtil.isEmpty()) {
            LocalCacheUtil.getInstance().clear();
        }
        LoginActivity.clearLoginData();
        ZyjWrongListActivity.clearData();
        // 清除缓存数据，保留白名单中的目录
        List<String> whiteList = Arrays.asList(getApplication().getFilesDir().getAbsolutePath() + "/insertedfiles", getApplication().getFilesDir().getAbsolutePath() + "/video", getApplication().getFilesDir().getAbsolutePath() + "/下载资料");
        DataCleanUtil.cleanFilesWithWhitelist(activity, whiteList);
        // Must run before setUserInfo(null), since getToken still needs the logged-in user here.
        DataService.getService().unBindDevice(mainApplication.getToken());
        FileUtils.deleteFile(FileUtil.getConfigFilePath(this, ""), false);
        SpUtil.INSTANCE.setRole(-1);// 清除记忆的身份信息
        mainApplication.setPwdMd5(""); // 清除登录密码
        SpUtil.INSTANCE.setNickName("");
        mainApplication.setUserInfo(null);

        SpUtil.INSTANCE.setLastLoginOrgid(-1);
        // Broadcasts "destroy_main" so any receiver for that action can close before the login
        // screen opens.
        activity.sendBroadcast(new Intent("destroy_main"));
        activity.finish();
        OrgSettingUtil.Companion.getInstance().clear();
        cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil.Companion.getInstance().clear();
        YXTLog.d(TAG, "doLogout, start Login Activity");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because the login screen is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_FORCE_LOGOUT, forceLogout);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Starts and stops are paired across all activities. For example, A starts (1), B starts
        // (2), A stops (1) and the app is still foreground; B stops (0) and it is background.
        appCount++;
        if (isRunInBackground) {
            isRunInBackground = false;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        appCount--;
        if (appCount == 0) {
            isRunInBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * 有邀请权限
     */
    public boolean hasInvitePermission() {
        // Reads the user field directly without restoring it, so it returns false until getUser_2
        // or setUserInfo has loaded a user.
        if (null == this.user) {
            return false;
        }
        // Bit 1 (value 2) of powers.
        return (this.user.getPowers() & 2) == 2;
    }

    /**
     * 是否允许退出班级
     */
    public boolean enableExitedClass() {
        // True if any of the course, Q&A or exam settings allows quitting a class.
        return OrgSettingUtil.Companion.getInstance().enableCourseQuitClass() ||
                OrgSettingUtil.Companion.getInstance().enableQaQuitClass() ||
                OrgSettingUtil.Companion.getInstance().enableExamQuitClass();
    }

    /**
     * 是否隐藏学生登录名
     */
    public boolean enableHideStudentLoginName() {
        if (getUser_2() == null) {
            return false;
        }
        // Bit 14 (value 0x4000, or 16384) of powers.
        return (user.getPowers() & 0x4000) != 0;
    }

    public String getWebsiteDomain() {
        return mWebsiteDomain;
    }

    /**
     * 设置网校域名
     */
    public void setWebsiteDomain(String websiteDomain) {
        mWebsiteDomain = websiteDomain;
    }

    private boolean getSign(Map<String, Object> queryMap, SignCallback signCallback) {
        if (queryMap == null) {
            return false;
        }

        // Adds the fixed signing fields to the caller's own map, so the caller sees them
        // afterwards.
        queryMap.put("appId", "briretix");
        queryMap.put("validTime", 120);
        // Epoch seconds truncated from milliseconds and cast to int, e.g. 12,345,678 ms becomes
        // 12,345.
        queryMap.put("validBegin", (int) (System.currentTimeMillis() / 1000L));

        GetSignReq getSignReq = new GetSignReq();
        getSignReq.signParams = queryMap;

        // The request runs on the IO scheduler and its callbacks run on the main thread. The
        // method returns true right away, before any result.
        RetrofitHelper.getService().getSign(getSignReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetSignResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GetSignResp getSignResp) {
                        // A null response leaves signCallback uncalled.
                        if (getSignResp == null) {
                            return;
                        }
                        // The signature goes into the same map, so UriUtil.mapToUrl serialises it
                        // together with all the other query fields.
                        queryMap.put("signature", getSignResp.sign);
                        String query = UriUtil.mapToUrl(queryMap);
                        YXTLog.i(TAG, "Get sign success. " + query);

                        if (null != signCallback) {
                            signCallback.onSignCompleted(query);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        YXTLog.e(TAG, "Get sign error. " + e);
                        if (null != signCallback) {
                            // On failure the callback still runs, with null instead of a query.
                            signCallback.onSignCompleted(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return true;
    }

    public void setClassSort(int sort) {
        // Sort order is stored in a preferences file named after the login name and written
        // synchronously with commit; without a login name nothing is stored.
        if (SpUtil.INSTANCE.getLoginName() != null) {
            mainApplication.getSharedPreferences(SpUtil.INSTANCE.getLoginName(), Context.MODE_PRIVATE)
                    .edit().putInt("class_sort", sort).commit();
        }
    }

    public int getClassSort() {
        if (SpUtil.INSTANCE.getLoginName() != null) {
            // Returns 0 without a login name or a saved value.
            return mainApplication.getSharedPreferences(SpUtil.INSTANCE.getLoginName(), Context.MODE_PRIVATE)
                    .getInt("class_sort", 0);
        }
        return 0;
    }

    public boolean isTeachingNotice() {
        return isTeachingNotice;
    }

    public void setTeachingNotice(boolean teachingNotice) {
        isTeachingNotice = teachingNotice;
    }

    private void loadConfigs() {
        String s = FileUtils.readAssetsFile(getApplicationContext(), "CustomConfig.json");
        // configs stays null when the asset cannot be read, which isCustomOrg and
        // ensureCustomConfigFromAiTemplateIfNeeded both handle.
        if (s != null) {
            configs = new Gson().fromJson(s, new TypeToken<List<CustomConfigBean>>() {
            }.getType());
            YXTLog.i(TAG, "loadConfig:" + configs.toString());
        }

    }

    /**
     * On the AI platform an OEM without its own entry in CustomConfig.json gets a copy of the "ai"
     * template entry, so isCustomOrg() and getConfigs() treat it as a custom org.
     */
    public void ensureCustomConfigFromAiTemplateIfNeeded() {
        // Because an OEM that already has an entry returns here, repeated calls add at most one
        // copy.
        if (!YxtAppUtil.isAiPlatform() || configs == null || isCustomOrg()) {
            return;
        }
        for (CustomConfigBean bean : configs) {
            if (TextUtils.equals(bean.getOrg(), OrgType.AI)) {
                configs.add(new CustomConfigBean(BriretixProp.getOem(), bean.getPlace(), bean.getLiveConfig(),
                        bean.getPhoneConfig(), bean.getPadConfig()));
                // Returning right after the add ends the iteration over the list that was just
                // modified.
                return;
            }
        }
    }

    public List<CustomConfigBean> getConfigs() {
        return configs;
    }

    public boolean isCustomOrg() {
        // True only when an entry's org equals the OEM stored in BriretixProp; a null or empty
        // list gives false.
        if (configs != null && configs.size() != 0) {
            for (CustomConfigBean bean : configs) {
                if (TextUtils.equals(bean.getOrg(), BriretixProp.getOem())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getIsWindow() {
        int isWindow = 0;
        // 1 when the org setting enables small-window display, otherwise 0.
        if (OrgSettingUtil.Companion.getInstance().enableSmallWindowDisplay()) {
            isWindow = 1;
        } else {
            isWindow = 0;
        }
        YXTLog.i(TAG, "Get window status. " + isWindow);
        return isWindow;
    }

    @Override
    public Context getApplicationContext() {
        // Returns the Application itself, so calls here such as the Intent in the handler and the
        // asset read in loadConfigs receive this instance.
        return this;
    }

    public String getPermissionToken() {
        return "com.briretix.P_yxt";
    }
}
