/*
 * Base activity that sets the screen orientation and wraps its base context through LanguageUtil
 * with "en". It listens for broadcasts about token errors, outdated interfaces, eye-protection
 * alerts and a nine o'clock reminder. Token broadcasts arrive on recvToken, which is registered
 * from onCreate to onDestroy and turns each action into a message code for handlerToken; that
 * handler logs the user out or shows a toast. privateRecv is registered only between onResume and
 * onPause and shows a dialog or toast directly. Subclasses hook in through initViews and
 * configThemeUI, which run at the end of onCreate, and through setListener to receive activity
 * results.
 */
package cn.briretix.yxt.base.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.memory.MemoryPressureHelper;
import cn.briretix.yxt.base.util.BaseLoginUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.util.login.LoginStatusUtil;
import cn.briretix.yxt.util.activity.ActivityUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.briretix.yxt.util.system.LanguageUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    // cn.briretix.yxt.base.base.BaseActivity
    private static final String TAG = BaseActivity.class.getCanonicalName();
    public static final String ACTION_TOKEN_ERROR_NO_TIP = "token error no tip";
    public static final String RECEIVER_ACTION_EYE_PROTECT_ALERT = "ShowAlertBroadcast";
    public static final String RECEIVER_ACTION_NINE_CLOCK_REMIND = "nineClockRemind";
    /**
     * Message code for handlerToken, alongside TOKEN_ERROR 0, TOKEN_ERROR_NO_TIP 2 and TOKEN_TIP
     * 3. The four values must stay distinct for the switch in dispatchMessage to tell them apart.
     */
    public static final int OLD_INTERFACE = 1;
    /**
     * Created in onCreate but registered only in onResume and unregistered in onPause, so the
     * eye-protection and nine o'clock broadcasts reach only the activity in the foreground.
     */
    private BroadcastReceiver privateRecv;
    public interface Listener { // 这个函数提供给开发者
        void onActivityResultIn(int requestCode, int resultCode, Intent intent); // app开发者重写这个函数
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在竖屏的情况下切换横屏后重新创建activity的时候不需要设置orientation。
        // 以免出现界面闪烁的现象。只有在从下层页面进入的时候才设置。
        boolean fixHorizontal = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && ActivityUtil.isTranslucentOrFloating(this);

        // 8.0修复透明度主题activity不能设定固定方向问题
        if (fixHorizontal) {
            ActivityUtil.fixOrientation(this);
        }

        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Only one of the two orientation paths runs: fixOrientation for translucent or floating
        // activities on Android 8.0, and screenOrientation in every other case.
        if (!fixHorizontal) {
            screenOrientation();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("token error");
        filter.addAction(ACTION_TOKEN_ERROR_NO_TIP);
        filter.addAction("action_token_tip");
        filter.addAction("old_interface");
        filter.addAction(DESTROY_BASE_ACTIVITY);
        // Registered with the permission from YxtBroadcast, so only senders holding it can deliver
        // these actions. It stays registered until onDestroy.
        registerReceiver(recvToken, filter, YxtBroadcast.getPermissionToken(), null);


        privateRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The dialog and toast are shown straight from onReceive, which runs on the main
                // thread because no scheduler Handler is given at registration.
                if (RECEIVER_ACTION_EYE_PROTECT_ALERT.equals(action)) {
                    SimplealertDialog dialog = new SimplealertDialog(BaseActivity.this, R.string.dialog_default_title, R.string.alert_content_eye_protect_exit,
                            R.string.commonui_cancel);
                    dialog.show();
                } else if (RECEIVER_ACTION_NINE_CLOCK_REMIND.equals(action)) {//九点通知
                    YXTLog.i("时间", "接收到广播");
                    ToastUtil.showNineClockTip(BaseActivity.this);

                }
            }
        };

        YXTLog.i(TAG, "prepare initViews");
        // The subclass hooks run last in onCreate, after injection, orientation and receiver
        // setup, so overrides can rely on all of those being done.
        initViews();
        configThemeUI();
    }

    public void initViews() {
        YXTLog.i(TAG, "initViews");
    }

    public void configThemeUI() {
    }
    
    
    
    public static final String DESTROY_BASE_ACTIVITY = "destroy_base_activity";

    public static final int TOKEN_ERROR = 0;
    public static final int TOKEN_ERROR_NO_TIP = 2;
    public static final int TOKEN_TIP = 3;

    /**
     * Maps each action to a handler message code, except DESTROY_BASE_ACTIVITY, which finishes
     * this activity directly. Actions that do not match are ignored.
     */
    private final BroadcastReceiver recvToken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            YXTLog.d(TAG, "BaseWebViewActivity:BroadcastReceiver  " + action);

            if ("token error".equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_ERROR);
            } else if ("old_interface".equals(action)) {
                handlerToken.sendEmptyMessage(OLD_INTERFACE);
            } else if (DESTROY_BASE_ACTIVITY.equals(action)) {
                finish();
            } else if (ACTION_TOKEN_ERROR_NO_TIP.equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_ERROR_NO_TIP);
            } else if ("action_token_tip".equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_TIP);
            }
        }
    };

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to
     * that thread's looper. Its work runs in dispatchMessage after the default dispatch.
     */
    Handler handlerToken = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Both token-error codes take one path and both log out with the same arguments;
                // the "no tip" variant differs only in the logged code.
                case TOKEN_ERROR_NO_TIP:
                case TOKEN_ERROR:
                    YXTLog.d(TAG, "BaseWebViewActivity:Handler TOKEN_ERROR: " + msg.what);

                    // Guests are never logged out here. For other users, the picture-in-picture
                    // close event is posted before the logout call.
                    if (LoginStatusUtil.isGuest()) return;
                    EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);

                    BaseLoginUtil.doLogout(BaseActivity.this, true);

                    break;
                case OLD_INTERFACE:
                    ToastUtil.showLong(BaseActivity.this, R.string.version_old);
                    break;
                case TOKEN_TIP:
                    ToastUtil.showShort(BaseActivity.this, R.string.token_tip);
                    break;

                default:
                    break;
            }
        }

    };
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        MemoryPressureHelper.onActivityTrimMemory(this, level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MemoryPressureHelper.onActivityLowMemory(this);
    }

    @Override
    protected void onDestroy() {
        // recvToken is a final field built at construction, so the check always passes. It matches
        // the registration made in onCreate.
        if (null != recvToken) {
            unregisterReceiver(recvToken);
        }
        super.onDestroy();
    }

// 统计模块
    public String getName() {
        return this.getClass().getCanonicalName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemoryPressureHelper.checkAndLogIfMemoryStressed(this, "activityOnResume:" + this.getClass().getSimpleName());
        YXTLog.i(TAG, "ActivityOnResume：This is " + this.getClass().getSimpleName());
        if (getName() != null) {
            MobclickAgent.onPageStart(getName()); // 手动统计页面
            MobclickAgent.onResume(this);
        }

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_EYE_PROTECT_ALERT);
        filter.addAction(RECEIVER_ACTION_NINE_CLOCK_REMIND);
        // Registered on every resume and unregistered on every pause, which keeps the two calls
        // paired across repeated pause and resume cycles.
        registerReceiver(privateRecv, filter, YxtBroadcast.getPermissionToken(), null);
    }

    @Override
    protected void onPause() {
        // 注销广播
        if (null != privateRecv) {
            unregisterReceiver(privateRecv);
        }
        if (getName() != null) {
            MobclickAgent.onPageEnd(getName());// 手动统计页面
            MobclickAgent.onPause(this);
        }
        super.onPause();
    }

    /**
     * Single listener slot that setListener replaces. It receives every activity result after the
     * superclass has handled that result.
     */
    private Listener mListener; // 定义接口，赋值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mListener != null) { // Activity content
            mListener.onActivityResultIn(requestCode, resultCode, data); // 回执到app开发者
        }
    }

    @Override
    public void finish() {
        // The soft keyboard is closed before the window goes away, for every finish path,
        // including the DESTROY_BASE_ACTIVITY broadcast.
        SoftKeyboardUtil.closeSoftKeyboard(this);
        super.finish();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.initAppLanguage(newBase, "en"));
    }

    // 屏幕横竖屏
    protected void screenOrientation() {
        if (DeviceUtil.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


}
