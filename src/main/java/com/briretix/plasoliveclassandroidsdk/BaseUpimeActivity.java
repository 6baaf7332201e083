/*
 * Hosts the Upime board for a live class: it asks for camera and microphone access, then optional
 * extra permissions, before init starts the Flutter module and subscribes to theme and media-count
 * messages. It implements UpimeBoard, so insertObject takes an object picked elsewhere, dispatches
 * on its type and sends request objects that carry images, slides, PDFs, audio or video to the
 * board, downloading http sources first and converting Word or Excel to PDF through a signed
 * server request. Images arrive from the gallery, the camera, cropping or a MediaProjection screen
 * capture, which runs through ScreenShotService and a one-shot broadcast receiver. Media counts
 * and theme changes update fields that insertObject and the skin helper read later. Subclasses
 * supply the board parameters and the PDF preview container and decide when to call
 * setupBaseUimpeUI.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.GlobalsKt;
import cn.briretix.api.HttpUtils;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.TimeoutRequestResult;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.InsertExcelMessage;
import cn.briretix.bridge.msg.InsertPdfMessage;
import cn.briretix.bridge.msg.InsertWordMessage;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.ThemeMessage;
import cn.briretix.server.req.dealtool.ConvertToPdfRequest;
import cn.briretix.server.req.dealtool.ImageToMsgRequest;
import cn.briretix.server.req.dealtool.InsertAVRequest;
import cn.briretix.server.req.dealtool.InsertImageRequest;
import cn.briretix.server.req.dealtool.InsertImagesRequest;
import cn.briretix.server.req.dealtool.InsertPPTRequest;
import cn.briretix.server.req.dealtool.InsertPbFileRequest;
import cn.briretix.server.req.dealtool.PreviewPdfRequest;
import cn.briretix.server.req.dealtool.ScreenTestRequest;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.plasoliveclassandroidsdk.fragment.PdfPreview;
import com.briretix.plasoliveclassandroidsdk.fragment.ToolBar;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.skin.SkinInflaterFactory;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.listener.OnShotListener;
import net.evtatec.image.picturelib.permission.XXPermissionInterceptor;

/**
 * Subclasses fill in the board parameters and preview container and override the no-op hooks
 * (initExtra, onPrepareCamera, onFinishCamera, isMobileTeaching, shouldUseLocalFileLogic,
 * getExtraPermission) to change behaviour without touching the flows here.
 */
public abstract class BaseUpimeActivity extends BriretixFFActivity implements UpimeBoard {
    /**
     * Request code used by insertLocalFile. onActivityResult routes it to onFinishLocalFile only
     * when shouldUseLocalFileLogic returns true or the request code is 1106, so with the defaults
     * this result is only forwarded to Flutter.
     */
    private static final int REQ_OPEN_LOCAL_FILE = 0x0A;
    /**
     * Both context fields are set to this at the start of onCreate, before any permission callback
     * can run, so the callbacks and receivers below can use them.
     */
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Created in init, so it stays null until every required permission has been granted. All
     * gallery, camera, crop and screen capture paths use it, and onDestroy null-checks it for the
     * case where init never ran.
     */
    private PictureProcess mPictureProcess;
    /**
     * A single shared listener whose mMsgDstType is overwritten by each gallery or camera call
     * just before execute, so the latest call decides where the picked images are sent.
     */
    private PictureMsgListener mPictureMsgListener = new PictureMsgListener();
    /**
     * Built on first use by showLoading and reused afterwards; each download or conversion path
     * hides it on both success and failure.
     */
    private Dialog loadingDialog;
    /**
     * Computed from the real display metrics, so the system bar area is included. For example,
     * 2560 by 1600 pixels at density 2.0 gives 1280 by 800 dp.
     */
    protected double screenWidthInDp;
    protected double screenHeightInDp;
    protected boolean mIsPad;
    protected ToolBar toolBar;
    /**
     * SharedPreferences file and keys that record the user's "no reminder" choice for each
     * optional permission. Once both flags are true, a fully granted launch skips the extra
     * permission request and initializes at once.
     */
    private final String KEY_NO_REMINDER_PHONE = "key_no_reminder_phone";
    private final String KEY_NO_REMINDER_BLUETOOTH = "key_no_reminder_bluetooth";
    private final String BRIRETIX_REMINDER = "briretix_reminder";

    /**
     * Filled in by handleMediaCountChanged. insertObject sums the audio, video and screen share
     * counts against the maximum from CommUtil; smallBoardCount is stored and logged but not part
     * of that sum.
     */
    protected int videoCount = 0;
    protected int audioCount = 0;
    protected int screenShareCount = 0;
    protected int smallBoardCount = 0;

    public static final String EXTRA_SKIN_ID = "extra_skin_id";
    protected int skinId = -1; // 皮肤id，-1代表没有

    /**
     * Flags for the screen capture flow. isScreenToAlbum makes the capture skip the board insert,
     * isScreenToTest routes the image to insertImageToTest, and screenTestIndex goes into each
     * ScreenTestRequest. The receiver resets both flags after every capture, and each test send
     * resets the index to 0.
     */
    protected boolean isScreenToAlbum = false;
    protected boolean isScreenToTest = false;
    protected int screenTestIndex = 0;

    private static final int REQUEST_PERMISSION = 1000;
    public static final int REQUEST_MEDIA_PROJECTION = 10001;
    /**
     * Set in getScreenShotPermission and handed to the static field of ScreenShotService before
     * that service is started with the projection result.
     */
    public MediaProjectionManager mProjectionManager;
    /**
     * Registered once per capture attempt in registerShotBroadcast and unregistered by the
     * receiver itself after the first success or failure action it gets.
     */
    private BroadcastReceiver mScreenReceiver;

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name and not the base
     * class name.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The skin inflater factory must be installed before super.onCreate, because a
        // LayoutInflater accepts only one factory and the superclass may install its own or
        // inflate views first.
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);

        mActivity = this;
        mContext = this;
        UpimeLog.i(TAG, "isVideoClass: " + Globals.INSTANCE.isVideo());
        // FLAG_SECURE keeps the window out of screenshots and recordings when the config forbids
        // either. Both checks return false while no UpimeConfig exists, so the window stays
        // capturable then.
        if (isForbiddenRecordScreen() || isForbiddenShotScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidthInDp = displayMetrics.widthPixels / displayMetrics.density;
        screenHeightInDp = displayMetrics.heightPixels / displayMetrics.density;
        // With no required permissions, initialization runs straight away. Otherwise init only
        // runs later from a permission callback, and fields such as mPictureProcess and mIsPad
        // stay at their defaults until then.
        if (getPermissions() == null || getPermissions().length == 0) {
            initExtra();
            init(savedInstanceState);
            return;
        }
        // The interceptor is set on XXPermissions as a whole, so it also applies to the extra
        // permission request made later in checkExtraPermission.
        XXPermissions.setInterceptor(new XXPermissionInterceptor());
        XXPermissions.with(this)
                .permission(getPermissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        UpimeLog.i(TAG, "onCreate onGranted: " + all);
                        // all is true only when every requested permission was granted. The extra
                        // request is skipped only when both "no reminder" flags were stored by an
                        // earlier launch. A partial grant shows the blocking tip dialog.
                        if (all) {
                            SharedPreferences sp = getSharedPreferences(BRIRETIX_REMINDER, Context.MODE_PRIVATE);
                            boolean phone = sp.getBoolean(KEY_NO_REMINDER_PHONE, false);
                            boolean bluetooth = sp.getBoolean(KEY_NO_REMINDER_BLUETOOTH, false);
                            UpimeLog.i(TAG, "onCreate phone: " + phone + " , bluetooth: " + bluetooth);
                            if (phone && bluetooth) {
                                initExtra();
                                init(savedInstanceState);
                            } else {
                                checkExtraPermission(savedInstanceState);
                            }
                        } else {
                            // This dialog cannot be cancelled and only offers the settings screen,
                            // which finishes the activity, so the class cannot start without
                            // camera and microphone.
                            showPermissionTipDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        UpimeLog.i(TAG, "onDenied: " + never);
                        showPermissionTipDialog();
                    }
                });
    }

    /**
     * Subclasses override this to change the required set. Returning null or an empty array skips
     * the request and initializes synchronously in onCreate. Each call builds a new array.
     */
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }

    /**
     * Second permission stage, reached only after every required permission was granted. An empty
     * or null extra list goes straight to initialization.
     */
    private void checkExtraPermission(Bundle savedInstanceState) {
        String[] extraPermissions = getExtraPermission();
        if (extraPermissions == null || extraPermissions.length <= 0) {
            initExtra();
            init(savedInstanceState);
            return;
        }
        XXPermissions.with(this)
                .permission(extraPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        UpimeLog.i(TAG, "checkExtraPermission onGranted: " + permissions + " , allGranted: " + all);
                        // A partial grant does not initialize here; only a full grant does.
                        if (all) {
                            initExtra();
                            init(savedInstanceState);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        UpimeLog.i(TAG, "checkExtraPermission onDenied: " + permissions);
                        SharedPreferences sp = getSharedPreferences(BRIRETIX_REMINDER, Context.MODE_PRIVATE);
                        boolean phone = sp.getBoolean(KEY_NO_REMINDER_PHONE, false);
                        boolean bluetooth = sp.getBoolean(KEY_NO_REMINDER_BLUETOOTH, false);
                        UpimeLog.i(TAG, "checkExtraPermission phone: " + phone + " , bluetooth: " + bluetooth);
                        // Scan the denied list for the two optional permissions that the "no
                        // reminder" flags know about.
                        boolean hasBluetooth = false;
                        boolean hasPhone = false;
                        for (int i = 0; i < permissions.size(); i++) {
                            if (Manifest.permission.BLUETOOTH_CONNECT.equals(permissions.get(i))) {
                                hasBluetooth = true;
                            }
                            if (Manifest.permission.READ_PHONE_STATE.equals(permissions.get(i))) {
                                hasPhone = true;
                            }
                        }
                        // Denial is tolerated only when every known permission that was denied has
                        // its flag stored. For example, only BLUETOOTH_CONNECT denied with the
                        // bluetooth flag true makes hasBlueSkip true and the class starts. Both
                        // denied with only the phone flag true leaves all three false and shows
                        // the dialog. A denied list holding neither permission also leaves all
                        // three false.
                        boolean hasBothSkip = hasBluetooth && bluetooth && hasPhone && phone;
                        boolean hasBlueSkip = !hasPhone && hasBluetooth && bluetooth;
                        boolean hasPhoneSkip = !hasBluetooth && hasPhone && phone;
                        UpimeLog.i(TAG, "bothSkip: " + hasBothSkip + " , blueSkip: " + hasBlueSkip + " , phoneSkip: " + hasPhoneSkip);
                        if (hasBothSkip || hasBlueSkip || hasPhoneSkip) {
                            initExtra();
                            init(savedInstanceState);
                        } else {
                            if (permissions == null) {
                                initExtra();
                                init(savedInstanceState);
                            } else {
                                showExtraPermissionTipDialog(savedInstanceState, permissions);
                            }
                        }
                    }
                });
    }

    public boolean isForbiddenRecordScreen() {
        if (Globals.INSTANCE.getUpimeConfig() == null) {
            return false;
        }
        UpimeLog.i(TAG, "forbiddenRecordScreen:  " + Globals.INSTANCE.getUpimeConfig().getForbiddenRecordScreen());
        return Globals.INSTANCE.getUpimeConfig().getForbiddenRecordScreen();
    }

    public boolean isForbiddenShotScreen() {
        if (Globals.INSTANCE.getUpimeConfig() == null) {
            return false;
        }
        UpimeLog.i(TAG, "forbiddenScreenShot:  " + Globals.INSTANCE.getUpimeConfig().getForbiddenScreenShot());
        return Globals.INSTANCE.getUpimeConfig().getForbiddenScreenShot();
    }

    /**
     * One dialog instance serves both tip dialogs and is built only once. A later call to either
     * method shows the existing dialog with whatever content it was built with.
     */
    private AlertDialog permissionTipDialog;

    /**
     * The text depends on the denied list. More than one entry shows both the bluetooth and phone
     * texts; a single entry picks the text for that permission. For example, [READ_PHONE_STATE]
     * shows only the phone text. Another single permission leaves the title and content empty.
     */
    private void showExtraPermissionTipDialog(Bundle savedInstanceState, List<String> permissions) {
        if (permissionTipDialog == null) {
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_no_permission_in_upime, null);
            TextView tvTitle = root.findViewById(R.id.tvTitle);
            TextView tvContent = root.findViewById(R.id.tvContent);
            String title = "";
            String content = "";
            if (permissions.size() > 1) {
                title = getString(R.string.phone_per_title);
                content = getString(R.string.bluetooth_per_content) + "\n" + getString(R.string.phone_per_content);
            } else {
                String permission = permissions.get(0);
                if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                    title = getString(R.string.phone_per_title);
                    content = getString(R.string.bluetooth_per_content);
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    title = getString(R.string.phone_per_title);
                    content = getString(R.string.phone_per_content);
                }
            }
            tvTitle.setText(title);
            tvContent.setText(content);
            // Opens this app's details page in system settings and finishes, so the class starts
            // again from onCreate and the permission checks when the user comes back.
            root.findViewById(R.id.tvGotoSetting).setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            });
            root.findViewById(R.id.tvNoReminder).setVisibility(View.VISIBLE);
            // "No reminder" stores a flag for each denied permission so that the next launch's
            // onDenied in checkExtraPermission finds a skip case, then continues into
            // initialization without the permission.
            root.findViewById(R.id.tvNoReminder).setOnClickListener(v -> {
                if (permissionTipDialog != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            permissionTipDialog.dismiss();
                        }
                    });
                }
                SharedPreferences sp = getSharedPreferences(BRIRETIX_REMINDER, Context.MODE_PRIVATE);
                // With more than one denied entry, both flags are set together, matching the
                // combined text shown above.
                if (permissions.size() > 1) {
                    sp.edit().putBoolean(KEY_NO_REMINDER_PHONE, true).apply();
                    sp.edit().putBoolean(KEY_NO_REMINDER_BLUETOOTH, true).apply();
                } else {
                    String permission = permissions.get(0);
                    if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                        sp.edit().putBoolean(KEY_NO_REMINDER_BLUETOOTH, true).apply();
                    } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        sp.edit().putBoolean(KEY_NO_REMINDER_PHONE, true).apply();
                    }
                }
                initExtra();
                init(savedInstanceState);
            });
            // Not cancelable, so the back key cannot close the dialog without one of its buttons
            // being used.
            permissionTipDialog = new AlertDialog.Builder(this, R.style.Dialog_FullScreen)
                    .setCancelable(false)
                    .setView(root)
                    .create();
        }
        // The isShowing check avoids calling show again on a dialog already on screen when another
        // denial arrives.
        if (!permissionTipDialog.isShowing()) {
            permissionTipDialog.show();
        }
    }

    /**
     * Used when required permissions are missing. Unlike the extra permission dialog, it never
     * makes the "no reminder" button visible, so settings is the only way forward.
     */
    private void showPermissionTipDialog() {
        if (permissionTipDialog == null) {
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_no_permission_in_upime, null);
            root.findViewById(R.id.tvGotoSetting).setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            });
            permissionTipDialog = new AlertDialog.Builder(this, R.style.Dialog_FullScreen)
                    .setCancelable(false)
                    .setView(root)
                    .create();
        }
        if (!permissionTipDialog.isShowing()) {
            permissionTipDialog.show();
        }
    }

    /**
     * Runs once the permission flow allows it. It records the device class and skin, starts the
     * Flutter module, creates the picture processor used by every image path, keeps the system
     * bars hidden and subscribes to board messages. setupBaseUimpeUI depends on the Flutter
     * module, so subclasses call it after this.
     */
    protected void init(Bundle savedInstanceState) {
        mIsPad = CommUtil.isPad(this);
        skinId = getIntent().getIntExtra(EXTRA_SKIN_ID, -1);
        flutterModule.init(this, false);
        mPictureProcess = new PictureProcess(BaseUpimeActivity.this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // A zero SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar has come back, for example
            // after a swipe, so the immersive flags are applied again.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUI();
            }
        });

        // 2000: 主题变化，2004: 媒体数量变化
        MessageCenter.INSTANCE.subscribe(this,
                cmdObserver,
                new CtrlMessageKey(MessageCenterKt.CMD_BK_PAPER_NOTICE, ThemeMessage.class),
                new CtrlMessageKey(MessageCenterKt.CMD_MEDIA_COUNT)
        );
    }

    /**
     * Hook that runs just before init on every path that initializes, including the "no reminder"
     * path and the permission-free path.
     */
    protected void initExtra() {

    }

    /**
     * Dispatches on the message type. The casts rely on the keys registered in init, where the
     * theme key is bound to ThemeMessage. Other types are ignored.
     */
    private MessageObserver cmdObserver = new MessageObserver() {
        @Override
        public boolean onMessage(Message message, MethodChannel.Result result) {
            if (message.getType() == MessageCenterKt.CMD_BK_PAPER_NOTICE) {
                handleThemeChanged((ThemeMessage) message);
            } else if (message.getType() == MessageCenterKt.CMD_MEDIA_COUNT) {
                handleMediaCountChanged((CTMessage) message);
            }
            return false;
        }
    };


    /**
     * Reads the counts by position from params_2: index 1 audio, 2 video, 3 screen share and, when
     * present, 4 small board; index 0 is not read. For example, [x, 1, 2, 0, 1] gives audio 1,
     * video 2, screen 0 and small board 1. The list needs at least four entries.
     */
    private void handleMediaCountChanged(CTMessage message) {
        audioCount = (int) message.getParams_2().get(1);
        videoCount = (int) message.getParams_2().get(2);
        screenShareCount = (int) message.getParams_2().get(3);
        if (message.getParams_2().size() > 4) {
            smallBoardCount = (int) message.getParams_2().get(4);
        }

        UpimeLog.i(TAG, String.format("Media count changed. audio:%d, video:%d, screen:%d, Max:%d", audioCount, videoCount, screenShareCount, CommUtil.getMaxMediaCount(this)));
    }

    private void handleThemeChanged(ThemeMessage msg) {
        // A missing border image, or the literal text "null", is replaced by an empty string
        // before the skin is matched, and the original message is logged as an error.
        if (msg.getBorderImage() == null || "null".equals(msg.getBorderImage())) {
            msg.setBorderImage("");
            UpimeLog.e(TAG, "server sends themmessage: " + msg.toString());
        }
        // When no skin matches, the current skin stays as it is and only an error is logged.
        SkinBean skinBean = msg.getMatchedSkin();
        if (skinBean != null) {
            SkinHelper.setSkin(this, skinBean);
            UpimeLog.d(TAG, "Theme changed");
        } else {
            UpimeLog.e(TAG, "No matched theme");
        }
    }

    /**
     * The exit dialog; showExitDialog keeps at most one on screen.
     */
    private GroupOperationDialog dialog;

    /**
     * Dismisses any exit dialog already showing and builds a new one with only an OK button. The
     * dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
     */
    protected void showExitDialog(String content) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new GroupOperationDialog(this);
        dialog.setContent(getString(R.string.general_prompt), content);
        dialog.setCancelable(false);
        dialog.setOkContent(R.string.exit);
        dialog.setClickOKButton(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.hideCancel();
        dialog.show();
    }


    // 隐藏系统栏
    public void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setBackgroundColor(Color.BLACK);
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Keep the app content behind the bars even if user swipes them up
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Subclasses return true to have insertObject map Word type 4 to 8 and Excel type 5 to 9.
     * Those types are only handled in window open-file mode.
     */
    public boolean isMobileTeaching() {
        return false;
    }

    public boolean isPad() {
        return mIsPad;
    }

    /**
     * Runs only while both the toolbar and the board fragment are null, so repeated calls do
     * nothing. The board is started with the subclass parameters before the fragments are built.
     * The isDestroyed checks and commitAllowingStateLoss keep the transactions from throwing on a
     * destroyed manager or after the state has been saved.
     */
    protected void setupBaseUimpeUI(int toolBarContainerId, int upimeId) {
        if (toolBar == null && upimeFragment == null) {
            flutterModule.startUpime(getUpimeParams());

            toolBar = ToolBar.getToolBar();
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(toolBarContainerId, toolBar).commitAllowingStateLoss();
            }
            upimeFragment = flutterModule.buildUI();
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(upimeId, upimeFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * May be called from any thread; the overlay update is posted to the UI thread and skipped if
     * the inherited board fragment is not built yet.
     */
    public void refreshUpime() {
        UpimeLog.i(TAG, "refreshUpime: " + upimeFragment);
        runOnUiThread(() -> {
            if (upimeFragment != null) {
                upimeFragment.updateSystemUiOverlays();
            }
        });
    }

    protected abstract Map<String, Object> getUpimeParams();

    /**
     * Keeps the screen on while the activity is in the foreground; onStop clears the flag. It also
     * registers this activity, through a weak reference, as the current board that
     * onFinishLocalFile and other callers look up in Globals.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Captured in a local because inside the anonymous Runnable, this refers to the Runnable
        // and not the activity.
        final BaseUpimeActivity upimeBoard = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpimeLog.i(TAG, "fullScreen onUiThread.");
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Globals.INSTANCE.setCurrentUpimeBoard(new WeakReference<>(upimeBoard));
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The global board reference and the message subscription are cleared before super.onDestroy.
     * Any exception is caught and printed so teardown does not crash the process, although the
     * picture processor shutdown is skipped if an earlier step throws.
     */
    @Override
    protected void onDestroy() {
        try {
            Globals.INSTANCE.setCurrentUpimeBoard(null);
            MessageCenter.INSTANCE.unsubscribe(cmdObserver);
            super.onDestroy();
            if (mPictureProcess != null) {
                mPictureProcess.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every result is first forwarded to the Flutter engine, when one exists, so its plugins see
     * it. The local handling below runs only when shouldUseLocalFileLogic returns true or the
     * request code is 1106.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlutterEngine flutterEngine = FlutterModule.Companion.getMODULE().getFlutterEngine();
        UpimeLog.i(TAG, "BaseUpimeActivity onActivityResult requestCode: " + requestCode
                + " , resultCode： " + resultCode + " , flutterEngine: " + flutterEngine);
        if (null != flutterEngine)
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);

        if (shouldUseLocalFileLogic() || requestCode == 1106) {
            if (requestCode == REQUEST_MEDIA_PROJECTION) {
                if (resultCode == Activity.RESULT_OK) {
                    // The projection manager is handed over through a static field before the
                    // service starts, because the service reads it from there.
                    ScreenShotService.mProjectionManager = mProjectionManager;
                    Intent intent = new Intent(this, ScreenShotService.class);
                    intent.putExtra("resultCode", resultCode);
                    intent.putExtra("data", data);
                    // The receiver is registered before the service starts, so the service's
                    // success or failure broadcast cannot arrive before anything is listening.
                    registerShotBroadcast();
                    // Started as a foreground service, which recent Android versions require for a
                    // process that holds a MediaProjection.
                    mContext.startForegroundService(intent);
                } else {
                    // A cancelled or refused capture clears the album flag. A pending test capture
                    // is reported as failed, because insertImageToTest(null) sends an empty
                    // ScreenTestRequest.
                    isScreenToAlbum = false;
                    if (isScreenToTest) {
                        isScreenToTest = false;
                        insertImageToTest(null);
                    }
                    UpimeLog.d(TAG, "onActivityResult media project cancel.");
                }
                return;
            } else if (requestCode == REQ_OPEN_LOCAL_FILE) {
                onFinishLocalFile(data);
                return;
            } else if (requestCode == 1105 || requestCode == 1106) {
                // Codes 1105 and 1106 call the onFinishCamera hook, then fall through to the
                // picture processor like any other request code.
                onFinishCamera();
            }
            // Only OK and CANCELED results reach the picture processor; other result codes are
            // dropped.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        }
    }

    protected void onFinishCamera() {

    }

    /**
     * A null Intent, as from a cancelled picker, does nothing. If the path or MIME type cannot be
     * resolved, the method returns without a message. Files over the length threshold get a toast.
     * Otherwise an UpimeObject is built from the file name, path and mapped type and passed to the
     * current board.
     */
    protected void onFinishLocalFile(Intent data) {
        if (null != data) {
            UpimeLog.d(TAG, "onActivityResult data:" + data);
            Uri filePath = data.getData();
            String path = CommUtil.getPath(mContext, filePath);
            String mimeType = data.resolveType(mContext);
            UpimeLog.d(TAG, "onActivityResult filePath: " + path + ", mimeType: " + mimeType);
            if (null == mimeType || null == path) {
                return;
            }

            if (CommUtil.isLongFileLength(path)) {
                Toast.makeText(mContext, R.string.exceed_file_length_threshold, Toast.LENGTH_SHORT).show();
                return;
            }

            UpimeObject upimeObject = new UpimeObject();
            upimeObject.title = CommUtil.getFileNameByPath(path);
            upimeObject.info = path;
            upimeObject.type = UpimeObject.getSupportedType(mimeType);
            if (upimeObject.type == 4
                    || upimeObject.type == 5) {
                // word / excel 需要先转换成 pdf
                upimeObject.shouldConvertToPdf = true;
            } else if (upimeObject.type == 1) {
                // With pptType 17 a PPT (type 1) becomes type 10 and goes to insertNewPPT; with 21
                // it becomes type 11 and goes to insertISpringPPT. Any other value, or no config,
                // leaves type 1.
                if (Globals.INSTANCE.getUpimeConfig() != null) {
                    UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
                    if (config.getPptType() == 17) {
                        upimeObject.type = 10;
                    } else if (config.getPptType() == 21) {
                        upimeObject.type = 11;
                    }
                }
            }
            // A type of -1 from getSupportedType means the MIME type is not supported. A supported
            // file is inserted through the board registered in Globals, which is this activity
            // while it is resumed, and not by calling insertObject on this directly.
            if (upimeObject.type != -1) {
                UpimeBoard upimeBoard = null;
                if (Globals.INSTANCE.getCurrentUpimeBoard() != null) {
                    upimeBoard = Globals.INSTANCE.getCurrentUpimeBoard().get();
                }
                if (upimeBoard != null) {
                    upimeBoard.insertObject(upimeObject);
                } else
                    UpimeLog.e(TAG, "onActivityResult insert fail, No UpimeBoard found");
            } else {
                UpimeLog.e(TAG, "onActivityResult unsupported file type: " + mimeType);
                Toast.makeText(mContext, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The picker accepts every type through setType but narrows the choice to the supported list
     * through EXTRA_MIME_TYPES. The result returns under REQ_OPEN_LOCAL_FILE.
     */
    protected void insertLocalFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimetypes = UpimeObject.getSupportedTypeArray();
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, REQ_OPEN_LOCAL_FILE);
    }

    /**
     * Gate for the local result handling in onActivityResult; the default false leaves those
     * results to the Flutter engine unless the request code is 1106.
     */
    public boolean shouldUseLocalFileLogic() {
        return false;
    }

    /**
     * Hook called at the start of insertImageFromCamera, before the camera is configured.
     */
    protected void onPrepareCamera() {

    }

    /**
     * Returns false only for a null info or when the media limit is reached; every other object
     * returns true at once, while the real insert runs later on the UI thread and can still fail
     * through a toast or a log line. The resource center is closed first.
     */
    @Override
    public boolean insertObject(UpimeObject upimeObject) {
        UpimeLog.d(TAG, "insertObject..." + upimeObject);
        if (upimeObject.info == null) {
            UpimeLog.e(TAG, "insertObject. Invalid object info.");
            return false;
        }
        if (Globals.INSTANCE.getResourceProvider() != null) {
            // 关闭资源中心
            Globals.INSTANCE.getResourceProvider().dismissResourceCenter();
        }

        if (upimeObject.type == 6 || upimeObject.type == 7) {
            //判断视频数量和音频数量
            int max = CommUtil.getMaxMediaCount(this);
            if ((audioCount + videoCount + screenShareCount) >= max) {
                UpimeLog.w(TAG, "Exceeding the max media count:" + max);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, R.string.exceed_max_media_count, Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
        }

        // A separate object holds the mapped type, so the caller's object keeps its own type. The
        // branches still read info, title and page totals from the caller's object.
        UpimeObject object = new UpimeObject();
        object.type = upimeObject.type;
        if (isMobileTeaching()) {
            if (upimeObject.type == 4) {
                object.type = 8;
            }
            if (upimeObject.type == 5) {
                object.type = 9;
            }
        }

        // The open-file mode is read once, before posting, and the queued work uses that value.
        int openFileMode = Globals.INSTANCE.getOpenFileMode();
        runOnUiThread(() -> {
            // Types without a case, including -1, are ignored silently.
            switch (object.type) {
                case 2: // 图片
                    String imagePath = upimeObject.info.toString();
                    if (TextUtils.isEmpty(imagePath)) {
                        UpimeLog.w(TAG, "Insert image error: info is null");
                        return;
                    }
                    // Remote images are downloaded first and saved under the last segment of the
                    // URL; both outcomes hide the loading dialog.
                    if (imagePath.startsWith("http")) {
                        showLoading();
                        downloadFile(imagePath, Uri.parse(imagePath).getLastPathSegment(), new DownloadFileCallback() {
                            @Override
                            public void onSuccess(String localImageFilePath) {
                                hideLoading();
                                dealImageAndInsert(localImageFilePath);
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        dealImageAndInsert(imagePath);
                    }
                    break;
                case 1: // PPT
                    insertPPT(upimeObject.info, upimeObject.title);
                    break;
                case 10:
                    insertNewPPT(upimeObject.info, upimeObject.title);
                    break;
                case 11:
                    insertISpringPPT(upimeObject.info, upimeObject.title);
                    break;
                case 6: // 音频
                case 7: // 视频
                    insertAV(upimeObject.info, upimeObject.type == 7, upimeObject.title, upimeObject.mAiTeachingList);
                    break;
                case 3: // PDF
                    // In window mode the PDF goes to the board as it is. Otherwise a String path
                    // is previewed as page images, after downloading if it is remote; non-String
                    // info is ignored in that mode.
                    if (openFileMode == UpimeConfig.OPEN_FILE_MODE_WINDOW) {
                        new InsertPdfMessage(upimeObject.info, upimeObject.title, upimeObject.totalsPages).send();
                    } else {
                        if (upimeObject.info instanceof String) {
                            String path = (String) upimeObject.info;
                            if (path.startsWith("http")) {
                                showLoading();
                                downloadFile(path, Uri.parse(path).getLastPathSegment(), new DownloadFileCallback() {
                                    @Override
                                    public void onSuccess(String info) {
                                        hideLoading();
                                        // The download replaces info on the caller's object with
                                        // the local file path before the preview.
                                        upimeObject.info = info;
                                        pdfPreview(upimeObject);
                                    }

                                    @Override
                                    public void onError() {
                                        hideLoading();
                                        Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                pdfPreview(upimeObject);
                            }
                        }
                    }
                    break;
                case 4: // word
                case 5: // excel
                    // In window mode Word and Excel are also sent as InsertPdfMessage; otherwise
                    // they go through resolveWordAndExcel, which may convert them first.
                    if (openFileMode == UpimeConfig.OPEN_FILE_MODE_WINDOW) {
                        new InsertPdfMessage(upimeObject.info, upimeObject.title, upimeObject.totalsPages).send();
                    } else {
                        resolveWordAndExcel(upimeObject);
                    }
                    break;
                // Types 8 and 9 come only from the isMobileTeaching mapping. Outside window mode
                // they show a toast that carries the original type number, 4 or 5.
                case 8:
                    if (openFileMode == UpimeConfig.OPEN_FILE_MODE_WINDOW) {
                        new InsertWordMessage(upimeObject.info, upimeObject.title, upimeObject.totalsPages).send();
                    } else {
                        Toast.makeText(this, getString(R.string.file_type_error, upimeObject.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    if (openFileMode == UpimeConfig.OPEN_FILE_MODE_WINDOW) {
                        new InsertExcelMessage(upimeObject.info, upimeObject.title, upimeObject.totalsPages).send();
                    } else {
                        Toast.makeText(this, getString(R.string.file_type_error, upimeObject.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 12:
                    insertPrepareLessonPb(upimeObject.info);
                    break;
            }
        });
        return true;
    }


    /**
     * Remote paths are refused. A local file without the conversion flag is previewed directly. A
     * flagged file is converted on the server: a sign query with op set to 1 returns a signature,
     * ConvertToPdfRequest returns a URL for the PDF, that URL is downloaded and the local copy is
     * previewed. Every failure branch hides the loading dialog and shows a toast.
     */
    protected void resolveWordAndExcel(UpimeObject upimeObject) {
        if (upimeObject.info instanceof String) {
            String path = (String) upimeObject.info;
            if (path.startsWith("http")) {
                Toast.makeText(this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
            } else {
                if (!upimeObject.shouldConvertToPdf) {
                    pdfPreview(upimeObject);
                    return;
                }
                IResourceProvider resourceProvider = Globals.INSTANCE.getResourceProvider();
                // This check returns before showLoading, so no loading dialog is left open when
                // the provider is missing.
                if (resourceProvider == null) {
                    UpimeLog.e(TAG, "resourceProvider not found");
                    return;
                }
                Map data = new HashMap();
                data.put("op", 1);
                showLoading();
                resourceProvider.signQuery(data, result -> {
                    UpimeLog.d(TAG, "signQuery " + result);
                    if (!TextUtils.isEmpty(result)) {
                        // The timeout value 600 * 1000 equals 600000; onTimeout covers the case
                        // where no reply arrives within it.
                        new ConvertToPdfRequest(result, path).send(new TimeoutRequestResult(600 * 1000) {
                            @Override
                            public void success(Object response) {
                                super.success(response);
                                UpimeLog.d(TAG, "convertToPdf success: " + response);
                                if (response instanceof String) {
                                    Uri parse = Uri.parse(path);
                                    // The downloaded PDF is saved under the last path segment of
                                    // the original document, so the converted file keeps that
                                    // name.
                                    downloadFile(response.toString(), parse.getLastPathSegment(), new DownloadFileCallback() {
                                        @Override
                                        public void onSuccess(String info) {
                                            hideLoading();
                                            upimeObject.info = info;
                                            pdfPreview(upimeObject);
                                        }

                                        @Override
                                        public void onError() {
                                            hideLoading();
                                            Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    hideLoading();
                                    Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTimeout() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(String code, String message, Object details) {
                                super.error(code, message, details);
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        hideLoading();
                        Toast.makeText(this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Dismisses the dialog only when it exists and is showing, so calling it with no dialog open
     * does nothing.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be cancelled and has a transparent window background, so only the spinner
     * shows and the user must wait for the caller to hide it.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setCancelable(false).setView(new ProgressBar(this)).create();
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    /**
     * URL-encodes the path, requests the PDF and writes the body on an io thread. The content
     * subtype becomes the file extension unless the name already ends with it; for example, "doc"
     * with application/pdf is saved as "doc.pdf". Callbacks run on the UI thread, and AutoDispose
     * drops the stream at the matching lifecycle end.
     */
    private void getPdf(String path, String localImageFilePath, DownloadFileCallback callback) {
        UpimeLog.d(TAG, "getPdf: " + path);
        try {
            path = URLEncoder.encode(path, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.INSTANCE.fileService().getPdf(path).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    UpimeLog.d(TAG, "getPdf: " + body.contentType());
                    String contentType = body.contentType().subtype();
                    String fileName = localImageFilePath;
                    if (!fileName.endsWith(contentType)) {
                        fileName = fileName + "." + contentType;
                    }
                    String finalLocalImageFilePath = CommUtil.getDownloadFilePath(this, fileName);
                    GlobalsKt.saveToFile(body.byteStream(), finalLocalImageFilePath);
                    runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onSuccess(finalLocalImageFilePath);
                        }
                    });
                }, throwable -> {
                    UpimeLog.d(TAG, "getPdf error: " + throwable);
                    runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onError();
                        }
                    });
                });
    }

    /**
     * Fetches the file and streams it to the download directory under the given name on an io
     * thread, then reports the local path, or an error, on the UI thread. AutoDispose ends the
     * stream with the activity lifecycle, so neither callback runs after that.
     */
    private void downloadFile(String path, String localImageFilePath, DownloadFileCallback callback) {
        System.out.println("downloadFile: " + path);
        HttpUtils.INSTANCE.fileService().downloadWithObservable(path).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    UpimeLog.d(TAG, "downloadFile: " + body.contentType());
                    String finalLocalImageFilePath = CommUtil.getDownloadFilePath(this, localImageFilePath);
                    UpimeLog.d(TAG, "downloadFile: localImageFilePath: " + finalLocalImageFilePath);
                    GlobalsKt.saveToFile(body.byteStream(), finalLocalImageFilePath);
                    runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onSuccess(finalLocalImageFilePath);
                        }
                    });
                }, throwable -> {
                    UpimeLog.d(TAG, "throwable " + throwable);
                    runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onError();
                        }
                    });

                });
    }

    /**
     * Called through UpimeBoard; it finishes the activity and returns true for any reason.
     */
    @Override
    public boolean exit(String reason) {
        UpimeLog.d(TAG, "exit with reason " + reason);
        finish();
        return true;
    }

    /**
     * The three PPT inserts differ only in the kind constant and the number sent: 1 here, 17 for
     * insertNewPPT and 21 for insertISpringPPT. The last two match the pptType values that
     * onFinishLocalFile maps to types 10 and 11.
     */
    protected boolean insertPPT(Object path, String title) {
        UpimeLog.d(TAG, "Insert PPT: " + path + ", " + title);
        new InsertPPTRequest(path, title, InsertPPTRequest.MICRO_SOFT_PPT, 1).send();
        return true;
    }

    protected boolean insertNewPPT(Object path, String title) {
        UpimeLog.d(TAG, "Insert New PPT: " + path + ", " + title);
        new InsertPPTRequest(path, title, InsertPPTRequest.NEW_DX_PPT, 17).send();
        return true;
    }

    protected boolean insertISpringPPT(Object path, String title) {
        UpimeLog.d(TAG, "Insert ISpring PPT: " + path + ", " + title);
        new InsertPPTRequest(path, title, InsertPPTRequest.I_SPRING_PPT, 21).send();
        return true;
    }

    protected boolean insertPrepareLessonPb(Object path) {
        UpimeLog.d(TAG, "insertPrepareLessonPb: " + path);
        new InsertPbFileRequest(path).send();
        return true;
    }

    /**
     * Hook for local PDF display. The default shows the native page preview, and subclasses can
     * route to previewPdfInFlutter.
     */
    protected void pdfPreview(UpimeObject upimeObject) {
        previewPdf(upimeObject);
    }

    /**
     * Sends the file to the Flutter side for preview and not to the native fragment. The cast
     * requires info to be a String.
     */
    protected void previewPdfInFlutter(UpimeObject upimeObject) {
        UpimeLog.d(TAG, "Insert PDF : " + upimeObject);

        PreviewPdfRequest request = new PreviewPdfRequest();
        request.path = (String) upimeObject.info;
        request.title = upimeObject.title;
        request.type = upimeObject.type;
        request.send();
    }

    /**
     * The AI teaching list is attached only when present; each entry, or its null slot, is logged
     * by index.
     */
    protected boolean insertAV(Object avInfo, boolean isVideo, String title, List aiTeachingInfoList) {
        UpimeLog.d(TAG, "Insert AV: " + avInfo + ", " + title);
        InsertAVRequest request = new InsertAVRequest();
        request.avInfo = avInfo;
        request.isVideo = isVideo;
        request.title = title;
        if (aiTeachingInfoList != null) {
            request.aiTeachingInfoList = aiTeachingInfoList;
            for (int i = 0; i < aiTeachingInfoList.size(); i++) {
                if (aiTeachingInfoList.get(i) != null) {
                    UpimeLog.i(TAG, "insertAV: " + aiTeachingInfoList.get(i).toString());
                } else {
                    UpimeLog.i(TAG, "insertAV " + i + " is null.");
                }
            }
        }
        request.send();
        return true;
    }

    /**
     * The extension check ignores case, so "A.GIF" also skips cropping and is inserted as it is.
     * Other images go through the cropper, whose result mPicturePickListener sends to the board.
     */
    protected void dealImageAndInsert(String localImageFilePath) {
        UpimeLog.d(TAG, "dealImageAndInsert: " + localImageFilePath);
        if (localImageFilePath.toLowerCase().endsWith(".gif")) {
            insertImage(localImageFilePath);
        } else {
            mPictureProcess.cropImageFile(new File(localImageFilePath), mPicturePickListener);
        }
    }

    /**
     * An empty path reports a failed test capture at once. Otherwise the image is cropped, a
     * ".temp" result is renamed to ".jpg" (for example crop1.temp becomes crop1.jpg) and sent with
     * its size and the pending index, which then returns to 0.
     */
    protected void insertImageToTest(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            insertImageToTestFailed();
            return;
        }
        mPictureProcess.cropImageFile(new File(filePath), new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> result) {
                String path = result.get(0);
                if (!TextUtils.isEmpty(path) && path.endsWith(".temp")) {
                    String destPath = path.replace(".temp", ".jpg");
                    File source = new File(path);
                    File dest = new File(destPath);
                    source.renameTo(dest);
                    path = destPath;
                }
                int[] size = ImageUtil.getBitmapSize(path);
                ScreenTestRequest request = new ScreenTestRequest();
                request.path = path;
                request.width = size[0];
                request.height = size[1];
                request.screenTestIndex = screenTestIndex;
                request.send();
                screenTestIndex = 0;
            }

            @Override
            public void onError(Exception e) {
                UpimeLog.e(TAG, e);
                insertImageToTestFailed();
            }
        });
    }

    /**
     * A failure is reported as a ScreenTestRequest with an empty path and the pending index, so
     * the receiving side still gets a reply; the index then returns to 0.
     */
    protected void insertImageToTestFailed() {
        ScreenTestRequest request = new ScreenTestRequest();
        request.path = "";
        request.screenTestIndex = screenTestIndex;
        request.send();
        screenTestIndex = 0;
    }

    /**
     * Subclasses return the view whose id hosts the PdfPreview fragment; previewPdf shows it and
     * hidePdfPreview hides it.
     */
    protected abstract View getPreviewContainer();

    protected void previewPdf(UpimeObject upimeObject) {
        // A fragment already in the container means a preview is open, so the new request is
        // refused and only logged.
        Fragment pdfPreview = getSupportFragmentManager().findFragmentById(getPreviewContainer().getId());
        if (pdfPreview != null) {
            UpimeLog.e(TAG, "Failed to preview PDF. Please finish activity immediately after calling insertObject()");
            return;
        }
        pdfPreview = PdfPreview.newInstance((String) upimeObject.info);
        View previewContainerView = getPreviewContainer();
        previewContainerView.setVisibility(View.VISIBLE);
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(previewContainerView.getId(), pdfPreview, "pdfPreview").commitAllowingStateLoss();
        }
        ((PdfPreview) pdfPreview).setCallback(new PdfPreview.Callback() {
            @Override
            public void onPageSelected(List<PdfPreview.PdfItem> list) {
                int count = list.size();
                // One selected page is inserted as a single image, several as an image list, and
                // zero only logs a warning while the preview stays open.
                if (count > 1) {
                    insertPDFs(list);
                } else if (count == 1) {
                    insertOnePagePDF(list.get(0));
                } else {
                    UpimeLog.w(TAG, "No PDF page is selected!!");
                }
            }

            @Override
            public void onClose() {
                hidePdfPreview();
            }
        });
    }

    /**
     * Hides the container and removes the fragment, so the next previewPdf finds the container
     * empty and can open again.
     */
    protected void hidePdfPreview() {
        View previewContainerView = getPreviewContainer();
        previewContainerView.setVisibility(View.GONE);
        Fragment pdfPreview = getSupportFragmentManager().findFragmentById(previewContainerView.getId());
        if (pdfPreview != null) {
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().remove(pdfPreview).commitAllowingStateLoss();
            }
        }
    }

    protected void insertOnePagePDF(PdfPreview.PdfItem item) {
        InsertImageRequest request = new InsertImageRequest();
        request.path = item.path;
        request.width = item.width;
        request.height = item.height;
        request.send();
        hidePdfPreview();
    }

    /**
     * Each of width and height takes the first nonzero value in page order. For example, pages of
     * 800x600 and 1024x768 give 800x600 for the whole list.
     */
    protected void insertPDFs(List<PdfPreview.PdfItem> list) {
        InsertImagesRequest request = new InsertImagesRequest();
        List<String> paths = new ArrayList<>();
        for (PdfPreview.PdfItem item : list) {
            paths.add(item.path);
            if (request.width == 0) {
                request.width = item.width;
            }
            if (request.height == 0) {
                request.height = item.height;
            }
        }
        request.listPath = paths;
        request.send();
        hidePdfPreview();
    }

    /**
     * An empty path is ignored. The size comes from reading the image file, so the path must point
     * to a readable image.
     */
    protected void insertImage(String localImageFilePath) {
        if (TextUtils.isEmpty(localImageFilePath)) return;
        InsertImageRequest request = new InsertImageRequest();
        request.path = localImageFilePath;
        int[] size = ImageUtil.getBitmapSize(localImageFilePath);
        request.width = size[0];
        request.height = size[1];
        request.send();
    }

    /**
     * A single pick (board destination or maxCount of 1 or less) is cropped. A multi-pick keeps
     * only jpg, jpeg, png and gif files and skips cropping. For example, a chat destination with
     * maxCount 9 allows up to nine uncropped images. Board picks go to mPicturePickListener,
     * others to the shared message listener.
     */
    protected void insertImageFromGallery(int mMsgDstType, int maxCount) {
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        if (mMsgDstType <= ImageToMsgRequest.IMAGE_TO_BOARD || maxCount <= 1) {
            // 单选时进行裁剪
            mPictureProcess.setClip(true);
            mPictureProcess.setMaxPictureCount(1);
        } else {
            mPictureProcess.addFilterImageType(".jpg");
            mPictureProcess.addFilterImageType(".jpeg");
            mPictureProcess.addFilterImageType(".png");
            mPictureProcess.addFilterImageType(".gif");
            mPictureProcess.setClip(false);
            mPictureProcess.setMaxPictureCount(maxCount);
        }
        // Picker orientation follows the device class found in init: landscape on a pad, portrait
        // otherwise.
        if (mIsPad) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mMsgDstType == ImageToMsgRequest.IMAGE_TO_BOARD) {
            mPictureProcess.execute(mPicturePickListener);
        } else {
            mPictureMsgListener.mMsgDstType = mMsgDstType;
            mPictureProcess.execute(mPictureMsgListener);
        }
    }

    /**
     * Camera capture always takes one cropped picture. onPrepareCamera runs first, and the
     * destination decides between the board insert and the message listener.
     */
    protected void insertImageFromCamera(int mMsgDstType) {
        onPrepareCamera();
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        if (mMsgDstType == ImageToMsgRequest.IMAGE_TO_BOARD) {
            mPictureProcess.execute(mPicturePickListener);
        } else {
            mPictureMsgListener.mMsgDstType = mMsgDstType;
            mPictureProcess.execute(mPictureMsgListener);
        }
    }

    /**
     * Only starts the permission request. The capture continues in onActivityResult and the
     * broadcast receiver, so isScreenToAlbum and isScreenToTest must be set before calling.
     */
    protected void insertScreenShot() {
        getScreenShotPermission();
    }

    /**
     * Writes a JPEG at quality 100 to the path, replacing any existing file. An IOException is
     * printed and logged, and the caller still uses the path.
     */
    protected void saveBitmap(android.graphics.Bitmap bitmap, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {

            e.printStackTrace();
            UpimeLog.e(TAG, "saveBitmap exception: " + e.toString());
        }
    }

    /**
     * Sends picked images as a message to the destination in mMsgDstType, which defaults to chat.
     * An empty result sends nothing.
     */
    private class PictureMsgListener implements OnPicturePickListener {
        public int mMsgDstType = ImageToMsgRequest.IMAGE_TO_CHAT;

        @Override
        public void onSuccess(List<String> result) {
            if (result.size() == 0) return;

            ImageToMsgRequest imageToMsg = new ImageToMsgRequest();
            imageToMsg.mImageDstType = mMsgDstType;
            // A single result can be a cropped ".temp" file and is renamed to ".jpg". Multi-pick
            // results are not cropped and are used as they are, skipping empty paths.
            if (result.size() == 1) {
                String path = result.get(0);
                if (!TextUtils.isEmpty(path) && path.endsWith(".temp")) {
                    String destPath = path.replace(".temp", ".jpg");
                    File source = new File(path);
                    File dest = new File(destPath);
                    source.renameTo(dest);
                    path = destPath;
                }
                int[] size = ImageUtil.getBitmapSize(path);
                imageToMsg.addImage(path, size[0], size[1]);
            } else {
                for (int i = 0; i < result.size(); i++) {
                    String path = result.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        int[] size = ImageUtil.getBitmapSize(path);
                        imageToMsg.addImage(path, size[0], size[1]);
                    }
                }
            }
            imageToMsg.send();
            // The type filters added for multi-select are cleared after both success and error, so
            // a later single pick is not limited to them.
            if (mPictureProcess != null) {
                mPictureProcess.clearFliterImageType();
            }
        }

        @Override
        public void onError(Exception e) {
            UpimeLog.e(TAG, e);
            if (mPictureProcess != null) {
                mPictureProcess.clearFliterImageType();
            }
        }
    }

    /**
     * Inserts the first picked or cropped image onto the board, renaming a ".temp" crop result to
     * ".jpg" first, and detaches itself from the processor before doing so.
     */
    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> result) {
            mPictureProcess.clearPictureListener();
            String path = result.get(0);
            if (!TextUtils.isEmpty(path) && path.endsWith(".temp")) {
                String destPath = path.replace(".temp", ".jpg");
                File source = new File(path);
                File dest = new File(destPath);
                source.renameTo(dest);
                path = destPath;
            }
            int[] size = ImageUtil.getBitmapSize(path);
            UpimeLog.d(TAG, "onSuccess: " + path);
            InsertImageRequest request = new InsertImageRequest();
            request.path = path;
            request.width = size[0];
            request.height = size[1];
            request.send();
        }

        @Override
        public void onError(Exception e) {
            UpimeLog.e(TAG, e);
        }
    };

    private void getScreenShotPermission() {
        // A window with FLAG_SECURE shows up blank in screen captures, so the flag is lifted here;
        // the receiver adds it back after the capture.
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (isForbiddenRecordScreen() || isForbiddenShotScreen()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (mProjectionManager != null) {
            // The platform shows its capture consent screen; the answer returns to
            // onActivityResult under REQUEST_MEDIA_PROJECTION.
            startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }

    private void registerShotBroadcast() {
        // Handles one capture. On success it shoots the main view through the projection; on
        // failure it toasts and reports a failed test capture. Either way it restores FLAG_SECURE,
        // unregisters itself, stops the service and clears both flags.
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                UpimeLog.i(TAG, "onReceive action: " + action);
                MediaProjection mediaProjection = ScreenShotService.mMediaProjection;
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    //屏幕录制成功
                    mPictureProcess.screenShot(BaseUpimeActivity.this.findViewById(R.id.main), mediaProjection, isScreenToAlbum, new OnShotListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            UpimeLog.i(TAG, "screenShot onSuccess.");
                            // An album capture is saved by the picture processor itself, so
                            // nothing is inserted here.
                            if (!isScreenToAlbum) {
                                String saveImagePath = "";
                                if (bitmap != null) {
                                    // The file name is fixed, so each capture overwrites the
                                    // previous one in the external cache directory. The bitmap is
                                    // recycled once written.
                                    saveImagePath = mContext.getExternalCacheDir().getPath() + "/screen_shot.jpg";
                                    saveBitmap(bitmap, saveImagePath);
                                    bitmap.recycle();
                                }
                                if (!(TextUtils.isEmpty(saveImagePath))) {
                                    if (isScreenToTest) {
                                        insertImageToTest(saveImagePath);
                                    } else {
                                        dealImageAndInsert(saveImagePath);
                                    }
                                } else {
                                    UpimeLog.e(TAG, "savePath is null.");
                                    if (isScreenToTest) {
                                        insertImageToTestFailed();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String e) {
                            UpimeLog.i(TAG, "screenShot onFailed. " + e);

                            Toast.makeText(mContext, R.string.tip_screen_shot_failed, Toast.LENGTH_SHORT).show();

                            if (isScreenToTest) {
                                insertImageToTestFailed();
                            }
                        }
                    });
                    UpimeLog.i(TAG, "screen shot to album.");
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    //屏幕录制失败
                    Toast.makeText(mContext, R.string.tip_screen_shot_failed, Toast.LENGTH_SHORT).show();
                    if (isScreenToTest) {
                        insertImageToTestFailed();
                    }
                }
                if (isForbiddenRecordScreen() || isForbiddenShotScreen()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                unResigterShotBroadcast();
                isScreenToAlbum = false;
                isScreenToTest = false;
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        // From Android 14, a context-registered receiver must state whether it is exported, or
        // registration throws.
        // Only the app's own ScreenShotService sends these actions: the receiver is not exported,
        // and below Android 14 it takes them only from senders holding com.briretix.P_yxt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    /**
     * Removes the capture receiver and stops ScreenShotService, which ends the projection session
     * started for this capture.
     */
    private void unResigterShotBroadcast() {
        unregisterReceiver(mScreenReceiver);
        mContext.stopService(new Intent(this, ScreenShotService.class));
    }

    /**
     * The default empty array skips the second permission stage. Subclasses that return
     * BLUETOOTH_CONNECT or READ_PHONE_STATE get the "no reminder" handling built into
     * checkExtraPermission.
     */
    public String[] getExtraPermission() {
        return new String[0];
    }

    /**
     * Both methods are called on the UI thread by downloadFile and getPdf, so implementations can
     * touch views directly.
     */
    interface DownloadFileCallback {
        void onSuccess(String info);

        void onError();
    }
}
