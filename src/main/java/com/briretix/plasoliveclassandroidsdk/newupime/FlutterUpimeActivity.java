/*
 * Runs one live-class session in a fragment built by flutterModule, with the host layout chosen at
 * init by device type and the mobile-teaching role. init picks a layout handler and subscribes to
 * MessageCenter. It then waits until the container is laid out before it initialises DataManager
 * and AVManager, registers them as command handlers and adds the fragment. Class events from
 * MessageCenter end the session through exitNormalClass, each with its own exit reason code. Home,
 * recents and gesture broadcasts, or a shown status bar, schedule a delayed LOGOUT check for
 * visitors and listeners, which onResume cancels. A listener in multi-window mode with the screen
 * lock set is exited after five seconds, and onDestroy unregisters everything init set up.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MsgToastMessage;
import cn.briretix.bridge.msg.OnlineToastMessage;
import cn.briretix.data.User;
import cn.briretix.sdknative.SdkNative;
import cn.briretix.server.req.control.BackPressedRequest;
import cn.briretix.server.req.control.ExecStateRequest;
import cn.briretix.server.req.control.ScancodeFinishResponse;
import cn.briretix.server.req.control.ScreenOrientation;
import cn.briretix.server.req.dealtool.RecordPrepareLessonRequest;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.IBoardCallback;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.ScanCodeFinishCallBack;
import cn.briretix.upime.UpimeBoardData;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.control.UploadLogManager;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.ILayoutHandler;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PadLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PhoneLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PhoneTeachingLayout;
import com.briretix.plasoliveclassandroidsdk.redpacket.RedPacketUtil;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.SettingHelper;
import com.briretix.plogger.upime.UpimeLog;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterUpimeActivity extends BaseUpimeActivity {

    /**
     * Keys of the launching Intent's extras. initExtra copies the query, host, token, user name
     * and invite code into Globals, and folds the features int and the two boolean flags into one
     * feature bit mask.
     */
    public static final String EXTRA_INVITE_CODE = "inviteCode";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_FEATURES = "features";
    public static final String EXTRA_SUPPORT_CAST = "extra_support_cast";
    public static final String EXTRA_ENABLE_CLASS_ICON_TAG = "extra_enable_class_icon_tag";

    /**
     * These views are bound by ButterKnife.bind in init, so they stay null until setContentView
     * and bind have both run.
     */
    @BindView(R2.id.flutter_container)
    protected ConstraintLayout flContainer;
    @BindView(R2.id.fl_pdf_container)
    protected FrameLayout flPdfContainer;

    @BindView(R2.id.viewMain)
    public ConstraintLayout viewMain;
    @BindView(R2.id.cl_camera)
    ConstraintLayout mClCamera;
    /**
     * Container handed to the layout handler; its post() defers the session setup until it has
     * been measured.
     */
    @BindView(R2.id.fl_continer_c)
    ConstraintLayout mFlContinerC;

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Created lazily by getPref; holds the log-upload bookkeeping in the "logs" preferences file.
     */
    public SharedPreferences pref = null;
    /**
     * True unless init sets it false for mobile teaching or onConfigurationChanged sees portrait;
     * onBackPressed reads it to choose between sending a request and showing the exit dialog.
     */
    private boolean landscap = true;
    /**
     * Compared with ExecEventMessage.getLandscap(): 1 selects sensor landscape, and any other
     * value selects portrait.
     */
    private final int LANDSCAP = 1;

    /**
     * Orientation report built on CHANGE_LANDSCAPE and sent only once the configuration change
     * arrives, then cleared so it goes out a single time.
     */
    private ScreenOrientation screenOrientation;
    BroadcastReceiver receiver;
    private ILayoutHandler mLayoutHandler;
    /**
     * Together with isListener, this flag and mScreenLock form the multi-window exit condition;
     * onDestroy resets both.
     */
    private boolean mMultiWindowMode = false;
    private boolean mScreenLock = false;

    /**
     * Built with no Looper argument, so it runs messages on the thread that constructs the
     * activity. It carries the LOGOUT and SYSTEM_BAR_CHANGES messages and the delayed multi-window
     * exit.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Delayed exit check. It only leaves the class if the app is still in the
                // background or behind the keyguard at this moment. Otherwise the message is
                // dropped and nothing is rescheduled here.
                case LOGOUT:
                    boolean isAppOnBackground = isAppOnBackground();
                    UpimeLog.d(TAG, "exit class : " + isAppOnBackground);
                    if (isAppOnBackground) {
                        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
                        File file = FlutterModule.Companion.getMODULE().getSDKLogDir();
                        if (config != null && config.getEnableUploadLog() && file != null) {
                            UploadLogManager
                                    .Companion
                                    .getInstance()
                                    .start(getApplicationContext(), file.getAbsolutePath());
                        }
                        // Exit with reason 2: uploads logs if enabled, releases the AV engine,
                        // finishes, and then tells the host listener.
                        AVManager.getInstance().release();
                        FlutterUpimeActivity.this.finish();
                        if (Globals.INSTANCE.getLiveClassListener() != null) {
                            Globals.INSTANCE
                                    .getLiveClassListener()
                                    .onExited(2, Globals.INSTANCE.getMeetingId());
                        }
                    }
                    break;
                // Fires while the status bar is shown. exitClass queues LOGOUT, and this case then
                // requeues itself with the same delay, so the background check repeats every 1 s
                // for visitors or 30 s for listeners. The loop continues until initListener or
                // onResume removes it; for other roles neither message is queued and the loop
                // stops.
                case SYSTEM_BAR_CHANGES:
                    exitClass();
                    Message message = new Message();
                    message.what = SYSTEM_BAR_CHANGES;
                    if (Globals.INSTANCE.isVisitor()) {
                        handler.sendMessageDelayed(message, VISITOR_LEAVE_CLASS_DELAY);
                    } else if (Globals.INSTANCE.isListener()) {
                        handler.sendMessageDelayed(message, LEAVE_CLASS_DELAY);
                    }
                    break;
            }
        }
    };

    /**
     * Delay before LOGOUT runs: 30 000 ms for listeners and 1 000 ms for visitors.
     */
    private static final long LEAVE_CLASS_DELAY = 30 * 1000;
    private static final int LOGOUT = 16;
    private static final int SYSTEM_BAR_CHANGES = 17;
    private static final long VISITOR_LEAVE_CLASS_DELAY = 1000;

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS puts its cause under "reason"; the home key, recents and
     * fullscreen gesture values are the ones treated as leaving the app.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    final String SYSTEM_DIALOG_RECENT_APP = "recentapps";
    final String SYSTEM_DIALOG_FS_GESTURE = "fs_gesture";

    String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the session view. Nothing that needs the container's size runs until after layout,
     * and the broadcast receiver and system-UI listener are installed last.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void init(Bundle savedInstanceState) {
        //对于集成到手机老师端，默认竖屏
        if(isMobileTeaching()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.init(savedInstanceState);

        setContentView(R.layout.activity_upime_1609);
        ButterKnife.bind(this);
        // Pad takes priority: a pad in mobile-teaching mode still gets PadLayout and keeps
        // landscap true.
        if (Globals.INSTANCE.isPad()) {
            mLayoutHandler = new PadLayout(mFlContinerC);
        } else if (isMobileTeaching()) {
            mLayoutHandler = new PhoneTeachingLayout(mFlContinerC);
            // Portrait teaching mode, so back presses are forwarded as BackPressedRequest instead
            // of opening the exit dialog.
            landscap = false;

            // In audio mode both scan outcomes are ignored. A successful scan mutes the local
            // video before the code is sent, while a failed scan sends the code without muting.
            Globals.INSTANCE.setScanCodeFinish(new ScanCodeFinishCallBack() {
                @Override
                public void onScanSuccess(@NotNull String scanType, @NotNull String code) {
                    if (!Globals.INSTANCE.isAudio()) {
                        muteLocalVideoStream();
                        new ScancodeFinishResponse(code).send();
                    }
                }

                @Override
                public void onScanFailed(@NotNull String scanType, @NotNull String code) {
                    if (!Globals.INSTANCE.isAudio()) {
                        new ScancodeFinishResponse(code).send();
                    }
                }
            });
        } else {
            mLayoutHandler = new PhoneLayout(mFlContinerC);
        }

        initObserver();

        // A log label left true by uploadProblemLog's throttled branch is reset when a new session
        // starts.
        if (getLogLabel()) {
            setLogLabel(false);
        }

        // Run after layout so the container has its final size
        mFlContinerC.post(() -> {
            // Order matters here. The layout is set first, the managers are initialised before
            // being added as command handlers, and the fragment is started only after both
            // handlers are registered; dealWhiteLocation runs once the fragment has been added.
            calcularFlutterLayout();
            DataManager.getInstance().init(mContext);
            AVManager.getInstance().init(mContext);
            DataManager.getInstance().addBugReportListener(reason -> {
                UpimeLog.d(TAG, "uploadProblemLog reason: " + reason);
                uploadProblemLog();
            });
            flutterModule.addCommandHandler(DataManager.getInstance());
            flutterModule.addCommandHandler(AVManager.getInstance());
            setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);
            mLayoutHandler.dealWhiteLocation(false);
        });

        initBroadcast();
        initListener();
    }

    /**
     * Returns ClassConfig.mobileTeaching, and false when the config is not a ClassConfig. For an
     * assistant or web assistant with restrictAssistantPerm equal to 1, it clears the flag on the
     * shared config object, so this and every later call return false.
     */
    @Override
    public boolean isMobileTeaching() {
        ClassConfig mConfig = null;
        if (Globals.INSTANCE.getUpimeConfig() instanceof ClassConfig) {
            mConfig = (ClassConfig) (Globals.INSTANCE.getUpimeConfig());
        }
        boolean isOneOnOneClass = Globals.INSTANCE.isAssistant() || Globals.INSTANCE.isWebAssistant();
        if(isOneOnOneClass){
            int restrictPerm = Globals.INSTANCE.getLiveClassConfig().getD_restrictAssistantPerm();
            if(restrictPerm == 1 && mConfig != null){
                mConfig.mobileTeaching = false;
            }
        }
        return mConfig != null && mConfig.mobileTeaching;
    }

    /**
     * True only when all three hold: the user is a listener, the window is in multi-window mode,
     * and the screen lock is on.
     */
    public boolean calculateExitStateInMultiWin() {
        UpimeLog.i(TAG, "isListener: " + Globals.INSTANCE.isListener() + " , mMultiWindowMode: " + mMultiWindowMode + " , mScreenLock: " + mScreenLock);
        return Globals.INSTANCE.isListener() && mMultiWindowMode && mScreenLock;
    }

    /**
     * Looks for the process whose name equals the package name. It counts as background when its
     * importance is neither FOREGROUND nor VISIBLE, or when the keyguard restricts input; for
     * example, IMPORTANCE_SERVICE yields true. A null process list or no matching process yields
     * false, so LOGOUT then does not exit.
     */
    private boolean isAppOnBackground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (int i = 0; i < appProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
            if (TextUtils.equals(appProcess.processName, packageName)) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                UpimeLog.i(TAG, "isBackground: " + isBackground + " , isLockedState: " + isLockedState);
                if (isBackground || isLockedState) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * On API 31 and above it asks for BLUETOOTH_CONNECT and READ_PHONE_STATE in addition to the
     * base permissions; below that no extra permission is requested.
     */
    @Override
    public String[] getExtraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
        return new String[0];
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and calls exitClass when the reason is home, recents
     * or the fullscreen gesture; other reasons and a missing reason are ignored. onDestroy
     * unregisters the receiver.
     */
    public void initBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                UpimeLog.i(TAG, "onReceive action: " + action);
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    UpimeLog.i(TAG, "onReceive reason: " + reason);
                    if ((reason != null) && (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY) ||
                            reason.equals(SYSTEM_DIALOG_RECENT_APP) ||
                            reason.equals(SYSTEM_DIALOG_FS_GESTURE))) {
                        exitClass();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        // From API 34 a runtime-registered receiver must declare whether it is exported, so that
        // branch passes RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    /**
     * Every visibility change first cancels a pending SYSTEM_BAR_CHANGES. A new one is posted
     * immediately only when SYSTEM_UI_FLAG_FULLSCREEN is clear, so hiding the bar again stops the
     * repeat loop. A LOGOUT already queued is not removed here.
     */
    private void initListener() {
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(visibility -> {
                    if (handler == null) {
                        return;
                    }
                    if (handler.hasMessages(SYSTEM_BAR_CHANGES)) {
                        handler.removeMessages(SYSTEM_BAR_CHANGES);
                    }
                    //SYSTEM_UI_FLAG_FULLSCREEN not set means that the status bar is shown.
                    boolean isSystemBarShown = ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) ;

                    if (isSystemBarShown) {
                        Message message = new Message();
                        message.what = SYSTEM_BAR_CHANGES;
                        handler.sendMessage(message);
                    }
                    UpimeLog.i(TAG, "System bar visibility: " + isSystemBarShown);
                });
    }

    /**
     * Removes any queued LOGOUT before queuing a new one, so at most one is pending and each call
     * restarts its delay. Visitor is checked before listener, so a user who is both waits 1 s;
     * other roles get nothing queued.
     */
    private void exitClass() {
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(LOGOUT)) {
            handler.removeMessages(LOGOUT);
        }
        Message message = new Message();
        message.what = LOGOUT;
        if (Globals.INSTANCE.isVisitor()) {
            handler.sendMessageDelayed(message, VISITOR_LEAVE_CLASS_DELAY);
        } else if (Globals.INSTANCE.isListener()) {
            handler.sendMessageDelayed(message, LEAVE_CLASS_DELAY);
        }
    }

    /**
     * Runs at most once, because the fragment field short-circuits repeat calls. startUpime
     * receives its parameters before buildUI creates the fragment. commitAllowingStateLoss lets
     * the deferred call succeed even after state was saved, and the transaction is skipped once
     * the fragment manager is destroyed.
     */
    @Override
    protected void setupBaseUimpeUI(int toolBarId, int containerId) {
        if (upimeFragment != null) {
            return;
        }
        flutterModule.startUpime(getUpimeParams());
        upimeFragment = flutterModule.buildUI();
        if (!getSupportFragmentManager().isDestroyed()) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerId, upimeFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }

    /**
     * Builds the start parameters for the session fragment. "name" and "userName" carry the same
     * value, and access_token or murl are left out when empty or null. "env" holds only the host
     * component of Globals' host string, without scheme or path.
     */
    @Override
    protected Map<String, Object> getUpimeParams() {
        UpimeLog.d(TAG, "getUpimeParams");
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", Globals.INSTANCE.getMeetingId());
        params.put("query", Globals.INSTANCE.getQuery());

        String userName = Globals.INSTANCE.getUserName();
        params.put("name", userName);
        params.put("userName", userName);

        String access_token = Globals.INSTANCE.getToken();
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }else{
            UpimeLog.w(TAG, "access_token empty");
        }

        if (Globals.INSTANCE.getMurl() != null) {
            params.put("murl", Globals.INSTANCE.getMurl());
        }else{
            UpimeLog.w(TAG, "No valid murl!!");
        }

        params.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());

        // skinId -1 selects the default theme; any other id is passed through to the theme helper.
        if(skinId == -1){
            SkinHelper.setDefaultTheme(params);
        }else{
            SkinHelper.setDefaultTheme(params, skinId);
        }

        SkinHelper.setSkinId(FlutterUpimeActivity.this, skinId);

        if (Globals.INSTANCE.dimension() != null) {
            params.put("dimension",Globals.INSTANCE.dimension());
        }

        params.put("screenWidth", screenWidthInDp);
        params.put("screenHeight", screenHeightInDp);

        // The entries written after this config call (cloud disk type, users, groupCount,
        // hideOtherClient) overwrite any same keys the config added.
        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
        if (config != null) {
            config.addConfigToMap(params);
        }

        // Web mode is read from ClassConfig.liveConnect and decides how user types are mapped in
        // getStringMap.
        boolean isWebMode = false;
        if(Globals.INSTANCE.getUpimeConfig() instanceof ClassConfig){
             isWebMode = ((ClassConfig)(Globals.INSTANCE.getUpimeConfig())).liveConnect;
        }
        params.put("supportCloudDiskType", Globals.INSTANCE.supportCloudDiskType());

        List<User> userList = Globals.INSTANCE.getUsers();
        if (userList != null) {
            List<Map<String, String>> users = new ArrayList<>();
            for (User user : userList) {
                Map<String, String> map = getStringMap(user, isWebMode);
                users.add(map);
                UpimeLog.i(TAG, "add user: " + map);
            }
            params.put("users", users);
        }
        // groupCount is 1 for a one-class session and 2 otherwise.
        params.put("groupCount", Globals.INSTANCE.isOneClass() ? 1 : 2);
        params.put("hideOtherClient", Globals.INSTANCE.getHideOtherClient());

        UpimeLog.i(TAG, "UpimeParams: " + params);
        return params;
    }

    /**
     * Converts a user into string pairs. In web mode, a listener who is not a visitor becomes
     * "weblistener"; otherwise an assistant becomes "webassistant", and everyone else keeps their
     * role. The booleans are written as the strings "true" and "false" because the map holds only
     * strings.
     */
    private static Map<String, String> getStringMap(User user, boolean isWebMode) {
        Map<String, String> map = new HashMap<>();
        map.put("id", user.getLoginName());
        if (isWebMode) {
            if (user.isListener() && !user.isVisitor()) {
                map.put("userType", "weblistener");
            } else if (user.isAssistant()) {
                map.put("userType", "webassistant");
            } else {
                map.put("userType", user.getRole());
            }
        } else {
            map.put("userType", user.getRole());
        }
        map.put("userAvatar", user.avatar);
        map.put("name", user.getName());
        map.put("hidden", user.hidden ? "true" : "false");
        map.put("permanentlyMuted", !user.permanentlyMuted ? "false" : "true");
        return map;
    }

    /**
     * Copies the Intent extras into Globals. The host is only overwritten when present, while the
     * token, user name and invite code are stored even when null.
     */
    @Override
    protected void initExtra() {
        query = getIntent().getStringExtra(EXTRA_QUERY);

        Globals.INSTANCE.setQuery(query);
        String host = getIntent().getStringExtra(EXTRA_HOST);
        if (host != null) {
            Globals.INSTANCE.setHost(host);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(EXTRA_TOKEN));
        Globals.INSTANCE.setUserName(getIntent().getStringExtra(EXTRA_USER_NAME));
        Globals.INSTANCE.setInviteCode(getIntent().getStringExtra(EXTRA_INVITE_CODE));

        // Feature bits start from EXTRA_FEATURES (default 0). Casting support ORs in 0x10 and the
        // class icon tag ORs in 2; for example, 1 with both flags becomes 0x13.
        int features = getIntent().getIntExtra(EXTRA_FEATURES, 0);
        if(getIntent().getBooleanExtra(EXTRA_SUPPORT_CAST, false)){
            features |= 0x10;
        }
        if(getIntent().getBooleanExtra(EXTRA_ENABLE_CLASS_ICON_TAG, false)){
            features |= 2;
        }
        Globals.INSTANCE.setLiveClassFeatures(features);
    }

    private void calcularFlutterLayout() {
        mLayoutHandler.layoutMain();
    }

    /**
     * Refreshes the multi-window flag and may start the five-second exit. It then cancels the
     * pending LOGOUT and SYSTEM_BAR_CHANGES, because being in the foreground again aborts the
     * background exit. The posted multi-window exit runnable is not removed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UpimeLog.d(TAG, "onResume: " + handler.hasMessages(LOGOUT));
        mMultiWindowMode = isInMultiWindowMode();

        if (calculateExitStateInMultiWin()) {
            exitClassWidthMultiWindow();
        }

        if (handler.hasMessages(LOGOUT)) {
            handler.removeMessages(LOGOUT);
        }
        if (handler.hasMessages(SYSTEM_BAR_CHANGES)) {
            handler.removeMessages(SYSTEM_BAR_CHANGES);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpimeLog.d(TAG, "onPause.");
    }

    /**
     * In portrait mobile teaching the back press is only forwarded to the other side. Otherwise,
     * no dialog opens while the red packet dialog is showing. Confirming releases AV, uploads logs
     * if enabled, reports exit reason 2 and lets the default back handling finish the activity.
     * Cancelling or dismissing just re-hides the system UI.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        UpimeLog.d(TAG, "onBackPressed.");

        if(isMobileTeaching() && !landscap){
            new BackPressedRequest().send();
        }else {
            if (!RedPacketUtil.getInstance().isDialogShowing()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
                View view = View.inflate(this, R.layout.dialog_liveclass_out_layout, null);
                Button btnConfirmLiveclass = (Button) view.findViewById(R.id.button_confirm_liveclass);
                Button btnCancleLiveclass = (Button) view.findViewById(R.id.button_cancle_liveclass);
                builder.setView(view);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                // Touches outside do not close the dialog, but setCancelable(true) still lets the
                // back key close it.
                dialog.setCanceledOnTouchOutside(false);
                btnConfirmLiveclass.setOnClickListener(v -> {
                    dialog.dismiss();
                    hideSystemUI();
                    UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
                    File file = FlutterModule.Companion.getMODULE().getSDKLogDir();
                    AVManager.getInstance().release();
                    if (config != null && config.getEnableUploadLog() && file != null) {
                        UploadLogManager
                                .Companion
                                .getInstance()
                                .start(getApplicationContext(), file.getAbsolutePath());
                    }

                    if (Globals.INSTANCE.getLiveClassListener() != null) {
                        Globals.INSTANCE
                                .getLiveClassListener()
                                .onExited(2, Globals.INSTANCE.getMeetingId());
                    }

                    super.onBackPressed();
                });

                btnCancleLiveclass.setOnClickListener(v -> {
                    dialog.dismiss();
                    hideSystemUI();
                });

                dialog.show();
            }
        }

    }

    /**
     * Sends the orientation report that CHANGE_LANDSCAPE stored, once. When the new orientation is
     * landscape, the activity is then locked to sensor landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        UpimeLog.i(TAG, "onConfigurationChanged mMultiWindow: " + mMultiWindowMode + " , newConfig: " + newConfig.orientation);
        if (screenOrientation != null) {
            screenOrientation.send();
            screenOrientation = null;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscap = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            landscap = false;
        }
    }

    /**
     * Shows a toast and, 5000 ms later, exits with reason 2. The runnable is only removed by
     * onDestroy, so a return to full-screen within those five seconds does not stop it.
     */
    private void exitClassWidthMultiWindow() {
        //添加退出延时弹窗
        Toast.makeText(mContext, getString(R.string.exit_class_after_delay), Toast.LENGTH_LONG).show();
        UpimeLog.i(TAG, "exitClassWidthMultiWindow");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitNormalClass(2);
            }
        }, 5000);
    }

    /**
     * Uploads logs if enabled, finishes the activity and notifies the host listener with the given
     * reason. The callers pass 1 for class time over, 2 for leave or multi-window, 3 for class
     * end, 4 for exit live connect, and 5 for a leave with code 1.
     */
    private void exitNormalClass(int reason) {
        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
        File file = FlutterModule.Companion.getMODULE().getSDKLogDir();
        if (config != null && config.getEnableUploadLog() && file != null) {
            UploadLogManager
                    .Companion
                    .getInstance()
                    .start(getApplicationContext(), file.getAbsolutePath());
        }
        FlutterUpimeActivity.this.finish();

        if (Globals.INSTANCE.getLiveClassListener() != null) {
            Globals.INSTANCE
                    .getLiveClassListener()
                    .onExited(reason, Globals.INSTANCE.getMeetingId());
        }
    }

    /**
     * Acts only on a real change, since onResume may already have stored the current mode.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        UpimeLog.i(TAG, "onMultiWindowModeChanged isInMultiWindowMode: " + isInMultiWindowMode + ", mMultiWindow: " + mMultiWindowMode);
        if (mMultiWindowMode != isInMultiWindowMode) {
            mMultiWindowMode = isInMultiWindowMode;
            if (calculateExitStateInMultiWin()) {
                exitClassWidthMultiWindow();
            }
        }
    }

    /**
     * Subscribes this activity to the event, message-toast and online-toast commands and routes
     * each ExecEventMessage by its event code. The toast settings are stored per login name and
     * skipped when there is no current user.
     */
    private void initObserver() {
        MessageCenter.INSTANCE.subscribe(this, (message, param) -> {

            if (message instanceof ExecEventMessage) {
                ExecEventMessage msg = (ExecEventMessage) message;
                int eventCode = msg.getEventCode();
                int execImageType = msg.getImageDstType();
                int imageCount = msg.getMaxPicNumber();
                Map<String, Object> lessonInfo = msg.getLessonInfo();

                switch (eventCode) {
                    case ExecEventMessage.LOCAL_FILE:
                        insertLocalFile();
                        break;
                    case ExecEventMessage.CLASS_LEAVE:
                        if (msg.getClassLeaveCode() == 1) {
                            exitNormalClass(5);
                        } else {
                            exitNormalClass(2);
                        }
                        break;
                    case ExecEventMessage.SHOT_PIC:
                        insertScreenShot();
                        break;
                    case ExecEventMessage.EXIT_LIVE_CONNECT:
                        exitNormalClass(4);
                        break;
                    case ExecEventMessage.CLASS_TIME_OVER:
                        exitNormalClass(1);
                        break;
                    case ExecEventMessage.CLASS_END:
                        exitNormalClass(3);
                        break;
                    case ExecEventMessage.SCAN_CODE:
                        if (Globals.INSTANCE.getScanCode() != null) {
                            // Pauses the preview, then blocks the calling thread for 450 ms with
                            // the TRTC engine or 200 ms otherwise before starting the scanner.
                            pausePreviewOnMobileTeach();
                            // Give the camera time to be released before scanning
                            UpimeLog.d(TAG, "isTrtcEngine: " + AVManager.getInstance().isTrtcEngine());
                            if(AVManager.getInstance().isTrtcEngine()){
                                timeWait(450);
                            }else{
                                timeWait(200);
                            }
                            Globals.INSTANCE.getScanCode().startScanCode("mobile_teaching", msg.getMeetingId());
                        }
                        break;
                    case ExecEventMessage.CHANGE_LANDSCAPE:
                        // Remembered so that onConfigurationChanged can report the orientation
                        // once the rotation has actually happened.
                        screenOrientation = new ScreenOrientation(msg.getLandscap());
                        if (msg.getLandscap() == LANDSCAP) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        hideSystemUI();
                        break;
                    case ExecEventMessage.SCREEN_SHOT_TO_ALBUM:
                        isScreenToAlbum = true;
                        insertScreenShot();
                        break;
                    case ExecEventMessage.CAMERA:
                        insertImageFromCamera(execImageType);
                        break;
                    case ExecEventMessage.ALBUM:
                        insertImageFromGallery(execImageType, imageCount);
                        break;
                    case ExecEventMessage.CLOUD_FILE:
                        if (Globals.INSTANCE.getResourceProvider() != null) {
                            Globals.INSTANCE
                                    .getResourceProvider()
                                    .showResourceCenter(msg.getCheckAi() == 1);
                        }
                        break;
                    case ExecEventMessage.BUG_REPORT:
                        uploadProblemLog();
                        Toast.makeText(FlutterUpimeActivity.this, R.string.android_problem_upload_success, Toast.LENGTH_SHORT).show();
                        break;
                    case ExecEventMessage.REFRESH_UPIME:
                        refreshUpime();
                        break;
                    case ExecEventMessage.SCREEN_LOCK:
                        // Updating the lock can complete the multi-window exit condition on its
                        // own, so it is re-checked right away.
                        mScreenLock = msg.getScreenLock();
                        //需要在掉锁并且分屏后退出（没有退出倒计时）
                        if (calculateExitStateInMultiWin()) {
                            exitClassWidthMultiWindow();
                        }
                        break;
                    case ExecEventMessage.UPIME_BOARD_SAVE:
                        onUpimeBoardSave(lessonInfo);
                        break;
                    case ExecEventMessage.SCREEN_TO_TEST: // command screen test
                        isScreenToTest = true;
                        screenTestIndex = msg.getScreenTestIndex();
                        insertScreenShot();
                        break;
                }
            } else if (message instanceof MsgToastMessage) {
                User user = DataManager.getInstance().getMe();
                if (user != null) {
                    SettingHelper.getInstance(this)
                            .setToastMessageEnable(user.getLoginName(), ((MsgToastMessage) message).isEnabled());
                }
            } else if (message instanceof OnlineToastMessage) {
                User user = DataManager.getInstance().getMe();
                if (user != null) {
                    SettingHelper.getInstance(this)
                            .setOnlineTipsEnable(user.getLoginName(), ((OnlineToastMessage) message).isEnabled());
                }
            }

            return false;
        }, new MessageKey[]{new CtrlMessageKey(MessageCenterKt.CMD_CONNECT_STATE, CTMessage.class),
                new CtrlMessageKey(MessageCenterKt.CMD_EXEC_EVENT, ExecEventMessage.class),
                new CtrlMessageKey(MessageCenterKt.CMD_MESSAGE_TOAST, MsgToastMessage.class),
                new CtrlMessageKey(MessageCenterKt.CMD_ONLINE_TOAST, OnlineToastMessage.class)}
        );
    }

    /**
     * Parses the board data and posts the host listener call on the handler. The listener's
     * success or failure is sent back as a RecordPrepareLessonRequest on the UI thread, with the
     * reason attached on failure. A null lessonInfo is only logged and nothing is sent.
     */
    private void onUpimeBoardSave(Map<String, Object> lessonInfo) {
        if (lessonInfo != null) {
            UpimeBoardData data = UpimeBoardData.parse(lessonInfo);
            UpimeLog.i(TAG, "onUpimeBoardSave : " + data);
            ILiveClassListener listener = Globals.INSTANCE.getLiveClassListener();
            if (listener != null) {
                UpimeLog.i(TAG, "Notify upime board saved event");
                handler.post(() -> listener.onUpimeBoardSaved(FlutterUpimeActivity.this, data, new IBoardCallback() {
                    @Override
                    public void onSaveSuccess() {
                        UpimeLog.i(TAG, "FlutterUpimeActivity onUpimeBoardSave successfully.");
                        runOnUiThread(() -> {
                            RecordPrepareLessonRequest request = new RecordPrepareLessonRequest("savePrepareResult", RecordPrepareLessonRequest.CODE_SUCCESS);
                            request.send();
                        });
                    }

                    @Override
                    public void onSaveFailed(String reason) {
                        UpimeLog.i(TAG, "FlutterUpimeActivity onUpimeBoardSave failed : " + reason);
                        runOnUiThread(() -> {
                            RecordPrepareLessonRequest request = new RecordPrepareLessonRequest("savePrepareResult", RecordPrepareLessonRequest.CODE_EXCEPTION);
                            request.reason = reason;
                            request.send();
                        });
                    }
                }));
            }
        } else {
            UpimeLog.e(TAG, "onPrepareSave is null.");
        }
    }

    /**
     * Closes the red packet dialog, resets the meeting config and drops the host listener, then
     * unhooks the command handlers and the receiver. removeCallbacksAndMessages(null) clears the
     * pending LOGOUT, SYSTEM_BAR_CHANGES and multi-window exit so none of them runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        UpimeLog.i(TAG, "FlutterUpimeActivity onDestroy mMultiWindow: " + mMultiWindowMode);
        RedPacketUtil.getInstance().closeDialog();
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setLiveClassListener(null);
        SdkNative.getInstance().removeWebviewCallback();
        flutterModule.removeCommandHandler(DataManager.getInstance());
        flutterModule.removeCommandHandler(AVManager.getInstance());
        ImageUtil.getInsatnce().onRecycleBitmap();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mMultiWindowMode = false;
        mScreenLock = false;
        super.onDestroy();
    }


    /**
     * Throttled to one timestamp per 300 000 ms (five minutes). With no record (0) or at least
     * five minutes since the last one, it stores the current time. Otherwise it sets the log label
     * and stores the meeting id; for example, a call 120 000 ms after the last send takes that
     * second branch.
     */
    public void uploadProblemLog() {
        UpimeLog.d(TAG, "uploadProblemLog");
        if (getSendLogTime() == 0 || System.currentTimeMillis() - getSendLogTime() >= 300000) {
            setSendLogTime(System.currentTimeMillis());
        } else {
            setLogLabel(true);
            setMeetingId(Globals.INSTANCE.getMeetingId());
        }
    }

    /**
     * These accessors share the "logs" preferences file under the keys "sendLogTime", "logs" and
     * "meetingId"; apply() writes asynchronously.
     */
    public void setSendLogTime(long sendLogTime) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putLong("sendLogTime", sendLogTime);
        editor.apply();
    }

    public Long getSendLogTime() {
        return getPref().getLong("sendLogTime", 0);
    }


    public SharedPreferences getPref() {
        if (pref == null) {
            pref = getSharedPreferences("logs", Context.MODE_PRIVATE);
        }
        return pref;
    }

    public void setLogLabel(boolean uploadLog) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean("logs", uploadLog);
        editor.apply();
    }

    public boolean getLogLabel() {
        return getPref().getBoolean("logs", false);
    }

    public void setMeetingId(String mid) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString("meetingId", mid);
        editor.apply();
    }

    /**
     * Does nothing in audio mode. In mobile teaching it pauses the preview first, then on phones
     * (not large screens) blocks 450 ms for TRTC or 200 ms otherwise so the camera can be
     * released.
     */
    @Override
    protected void onPrepareCamera() {
        if (!Globals.INSTANCE.isAudio()) {
            if (isMobileTeaching()) {
                AVManager.getInstance().pausePreviewInMobileTeach();
            }

            boolean isPad = isTablet();
            UpimeLog.d(TAG, "onPrepareCamera: " + isPad + " isTrtcEngine: " + AVManager.getInstance().isTrtcEngine());
            if (!isPad) {
                if(AVManager.getInstance().isTrtcEngine()){
                    timeWait(450);
                }else{
                    timeWait(200);
                }
            }
            UpimeLog.d(TAG, "onPrepareCamera end: " + isPad);
        }
    }

    /**
     * Starts a thread that sleeps and joins it, so the caller itself blocks for about ms
     * milliseconds. An interrupt is only printed and can end the wait early.
     */
    private void timeWait(int ms) {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Large or extra-large screen size classes count as tablets. This is separate from
     * Globals.isPad, which picks the layout.
     */
    private boolean isTablet() {
        return (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void pausePreviewOnMobileTeach() {
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().pausePreviewInMobileTeach();
        }
    }

    protected void muteLocalVideoStream() {
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().muteLocalVideoStream();
        }
    }

    /**
     * Reports state 21 to the other side once the camera flow finishes.
     */
    @Override
    protected void onFinishCamera() {
        ExecStateRequest request = new ExecStateRequest(21);
        request.send();
    }

    /**
     * Acts only when info is a String. Anything starting with "http", which includes https, gets
     * an unsupported-type toast, and everything else is previewed; non-String info is ignored.
     */
    @Override
    public void resolveWordAndExcel(@NonNull UpimeObject upimeObject) {
        if (!(upimeObject.info instanceof String)) return;
        boolean isExternalFileUrl = ((String) upimeObject.info).startsWith("http");
        if (isExternalFileUrl) {
            Toast.makeText(this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
        } else {
            pdfPreview(upimeObject);
        }
    }

    @Override
    protected void pdfPreview(@NonNull UpimeObject upimeObject) {
        previewPdfInFlutter(upimeObject);
    }
}
