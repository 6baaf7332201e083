/*
 * Drives the login screen. On creation it fetches the remote server settings and then tries an
 * automatic login, either from a stored phone-login token or from a saved name and password hash,
 * or opens the trial-class dialog when the launch URI carried a code. Password, code and
 * multi-account logins each resolve a per-user domain through getDomain and send a LoginReq. A
 * successful login goes through loginSuccess, which stores the user and may ask for an
 * organization, then runs getOrgSetting, an optional teacher group count and the menu fetch before
 * goToMain opens the main screen. Failures at any step end in loginErr, which picks a message by
 * server error code. The shared orgId field carries a chosen organization from the selection
 * dialog into the retried login and goToMain, and loginError resets it to -1.
 */
package com.briretix.student.lib.login;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;
import cn.briretix.yxt.util.system.FixHUAWEIInputManagerLeak;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.bak.LoginReqUtil;
import com.briretix.student.lib.api.errorcode.TErrorCode;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.CheckAndrodDeviceReq;
import com.briretix.student.lib.api.request.CustomConfigRequest;
import cn.briretix.yxt.http.api.request.LoginReq;
import cn.briretix.yxt.http.api.request.OrgSettingReq;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.response.CustomConfigResponse;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.QueryNameDomainResp;
import com.briretix.student.lib.api.response.WillExpireGroupResp;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.app.ai.CustomMainActivity;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import com.briretix.student.lib.global.Menu;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog;
import com.briretix.student.lib.login.account.SelectAccountDialog;
import com.briretix.student.lib.login.privacy.PrivacyContentActivity;
import com.briretix.student.lib.login.register.RegisterFragment;
import com.briretix.student.lib.login.util.LoginUtil;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectPreferencesManager;
import com.briretix.student.lib.model.LocalAccountBean;
import com.briretix.student.lib.model.event.RegisterEvent;
import com.briretix.student.lib.navigation.VisibleFragmentNavigator;
import com.briretix.student.lib.login.util.NineClockRemindManager;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.util.system.NetworkUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.RoundCornerDialog;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.web.PrivacywebFragment;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;
import com.briretix.util.Version;
import com.snail.antifake.jni.EmulatorDetectUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, focus and account-record listener. A single onClick dispatches by
 * view id, and the account popup's adapter calls back removeItem and clickedItem here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, LoginAccountRecordAdapter.Listener {

  private static final String TAG = "LoginActivity";

  Context context;
  LoadingDialog myDialog;
  EditText et_username, et_pwd;
  Button btLogin;
  private Button mRegisterBtn;
  TextView verfiCode;
  TextView tv_visitor, tv_version;
  JoinExperiencedClassDialog joinExperiencedClassDialog;
  String savePwd;

  private ImageView mLogo, mLogoCustom;
  private RelativeLayout mContentRoot;
  private RelativeLayout mLogoRoot;
  private TextView mForgetPassword;
  private TextView mLoginVerificationCode;
  private View mLoginVerificationCodeLine;
  private boolean mThirdLogin;

  /**
   * Request code checked in onActivityResult; a RESULT_OK result for it finishes this activity.
   */
  private static final int PRIVACY_REQUEST = 17; // 隐私

  private BroadcastReceiver recv;
  ImageView clearNameIv;
  ImageView clearPwIv;
  private ImageView mCheckRememberPassword;

  /**
   * Sent to the main screen as "showDialogTip". It stays -1 unless judegFormalUser picks one of
   * the DIALOG_ constants.
   */
  public int dialogType = -1;
  /**
   * Organization for the next login request; -1 means none chosen. It is set by the org picker or
   * the account dialog, persisted by goToMain only when positive, and reset on every login error.
   */
  private int orgId = -1;

  View main_view;
  View contentView;
  int paddingtop = 0;
  /**
   * Starts as 80, is converted from dp to px in initViews, and is then overwritten by the one-shot
   * layout listener before it is used.
   */
  int offset = 80;

  /**
   * Used only to compute remaining password attempts. For example, 3 recorded errors gives 5 - 3 =
   * 2 in the message.
   */
  private static final int MAX_LOGINERROR_TIMES = 5;
  private boolean mIsStandard;
  /**
   * Read from EXTRA_QRCODE_LOGIN in onCreate. When true, autoLogin only hides the loading dialog
   * and returns.
   */
  private boolean mIsScanLogin = false;//是否扫码登录
  private boolean mIsForceLogout = false; //是否强制退登

  VerificationCodeFragment verificationCodeFragment = null;
  private SelectAccountDialog selectAccountDialog = null;
  ImageView showMoreAccountIV;
  private List<LocalAccountBean> mLoginAccountInfos;
  PopupWindow popupWindow;
  /**
   * Starts empty. getJoinCode sets it to null when the launch URI has no "code" parameter, and
   * autoLogin then does nothing at all.
   */
  private String joinCode = "";
  private TokenErrorView mTokenErrorView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The force-logout extra decides whether the token error banner is shown when the views are
    // set up.
    Intent intent = getIntent();
    if (null != intent) {
      mIsForceLogout = intent.getBooleanExtra("EXTRA_IS_FORCE_LOGOUT", false);
    }
    super.onCreate(savedInstanceState);
    YXTLog.i(TAG, "onCreate");

    // The device-type check is sent even when this instance finishes right below.
    checkAndrodDevice(getResources().getBoolean(R.bool.isTab));
    // When this activity is not the task root it only records a trial-class code and finishes,
    // without registering the receiver or EventBus listener. A plain launcher restart keeps the
    // code already stored.
    if (!isTaskRoot() && getIntent() != null) {
      YXTLog.d(TAG, "onCreate will finish");
      String action = getIntent().getAction();
      if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
        //如果是app重启请不要清除邀请码
      } else {
        getJoinCode();
      }

      finish();
      return;
    }
    initReceiver();
    getJoinCode();
    EyeProtectPreferencesManager.closeAlertTime();
    Intent startIntent = getIntent();
    // Read after getJoinCode so a scan-login launch still records any join code. autoLogin checks
    // this flag first.
    mIsScanLogin = startIntent.getBooleanExtra(EXTRA_QRCODE_LOGIN, false);
    // Until privacy is accepted, the navigation graph shows the privacy dialog and no automatic
    // login is tried. The later "accept_privacy_policy" broadcast runs the config and upgrade step
    // with a null runnable, so it does not start one either.
    if (!mainApplication.acceptPrivacy()) {
      showPrivacySign();
    } else {
      // 获取域名，自动登录。
      remoteGetDomain(this::autoLogin);
    }

    // Lets a RegisterEvent posted after registration log in with its name and password. It is
    // unregistered in onDestroy.
    EventBus.getDefault().register(mEventListener);
    getNotifyPermission();
    // Return values of these network probes are not used here.
    NetworkUtil.isNetworkConnected(LoginActivity.this);
    NetworkUtil.getNetworkType(LoginActivity.this);
    NetworkUtil.syncGetPublicIP();
    NetworkUtil.syncDomainAccessible("https://www.baidu.com");
  }

  /**
   * Notification posting became a runtime permission on Android 13 (TIRAMISU), so it is only
   * requested there. The null callback means the result is ignored.
   */
  private void getNotifyPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      XXPermissions.with(LoginActivity.this)
          .permission(Manifest.permission.POST_NOTIFICATIONS).request(null);
    }
  }

  @Override
  public void initViews() {
    setContentView(R.layout.activity_login);
    init();
    initTokenErrorView();
    contentView = findViewById(android.R.id.content);

    // Converts the starting 80 dp to pixels. The listener below replaces the value before any
    // padding uses it.
    offset = ViewUnitConversionUtil.dp2px(this, offset);
    paddingtop = main_view.getPaddingTop();

    // One-shot layout check. If the main view is taller than the visible window, its top padding
    // shrinks by the amount the login button's bottom extends past the visible height. For
    // example, a 2000 px view, an 1800 px visible frame and a button bottom at 1900 px give f =
    // 100 and offset = 2000 - 1800 - 100 = 100.
    ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = r.bottom - r.top;
        //r.bottom为当前可视区域的距离screen顶边的距离
        int f = main_view.getHeight() - btLogin.getBottom();
        //f : 登录按钮底部到main_view底部的距离
        offset = main_view.getHeight() - screenHeight - f;

        // When the view fits again, the original top padding saved above is restored.
        if (main_view.getHeight() <= screenHeight && main_view.getPaddingTop() != paddingtop) {
          main_view.setPadding(main_view.getPaddingLeft(), paddingtop, main_view.getPaddingRight(), main_view.getPaddingBottom());
        } else if (main_view.getHeight() > screenHeight && offset > 0) {
          main_view.setPadding(main_view.getPaddingLeft(), main_view.getPaddingTop() - offset, main_view.getPaddingRight(), main_view.getPaddingBottom());
        }
        // Removing itself makes the adjustment run once. Later layout changes, such as the
        // keyboard opening, do not shift the view again.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  /**
   * The banner is shown only when the launch intent had the force-logout flag. onNewIntent updates
   * the flag but does not call this again.
   */
  private void initTokenErrorView() {
    mTokenErrorView.setContent(getString(R.string.dialog_content_accessTokenError));
    if (mTokenErrorView != null) {
      mTokenErrorView.setVisibility(mIsForceLogout ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void configThemeUI() {
    // The login button gets a 4 dp rounded background in the theme's primary color; the visitor
    // entry gets matching text color.
    PaintDrawable drawableButton = new PaintDrawable(ThemeManager.ct.primaryColor);
    drawableButton.setCornerRadius(ViewUnitConversionUtil.dp2px(this, 4.0F));
    if (null != btLogin) {
      //登录
      btLogin.setBackground(drawableButton);
    }
    if (null != tv_visitor) {
      //体验课入口
      tv_visitor.setTextColor(ThemeManager.ct.primaryColor);
    }
  }

  /**
   * The navigator is added before setGraph because setGraph immediately navigates to the start
   * destination, and the navigator must already be registered to handle it. The start destination
   * is overridden so the privacy dialog opens first.
   */
  private void showPrivacySign() {
    YXTLog.i(TAG, "showPrivacySign");
    NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    NavController navController = navHostFragment.getNavController();
    navController.getNavigatorProvider().addNavigator(
        new VisibleFragmentNavigator(this, navHostFragment.getChildFragmentManager(), navHostFragment.getId()));

    NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.navlist);
    navGraph.setStartDestination(R.id.dialog_priacy);
    navController.setGraph(navGraph);
  }

  /**
   * A new intent without a data URI clears joinCode, so only a link carrying a code opens the
   * trial-class dialog.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    YXTLog.i(TAG, "onNewIntent");
    if (null != intent) {
      mIsForceLogout = intent.getBooleanExtra("EXTRA_IS_FORCE_LOGOUT", false);
    }
    getJoinCode2(intent);
    if (!TextUtils.isEmpty(joinCode)) {
      joinClass();
    }
  }

  /**
   * Handles app broadcasts. The filter is registered with a custom permission, so only senders
   * holding it can deliver. The receiver is unregistered in onDestroy.
   */
  private void initReceiver() {
    recv = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        YXTLog.i(TAG, "onReceive, action:" + action);
        if ("show_pre_name".equals(action)) {
          refreshPreName();
        } else if ("action refresh remote login".equals(action)) {
          remoteLogin();
        } else if (mLogo != null && "img_url_update".equals(intent.getAction())) {
          YXTLog.i(TAG, SpUtil.INSTANCE.getImgUrlPre() + "/login_logo.png");
        } else if ("get mobile".equals(action)) {
          String mobileInfo = intent.getStringExtra("mobileInfo");
          dealMobileResp(mobileInfo);
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
          YXTLog.i(TAG, "HOME");
        } else if ("accept_privacy_policy".equals(action)) {
          // After privacy is accepted, non-standard OEMs fetch their custom config (which then
          // runs the upgrade step) and standard ones run the upgrade step directly. Both get a
          // null runnable, so no login follows.
          if (!mIsStandard) {
            getCustomConfig(BriretixProp.getOem(), null);
          } else {
            // 同意隐私政策后，检测新版本
            doCheckUpgrade(null);
          }
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction("img_url_update");
    filter.addAction("show_pre_name");
    filter.addAction("get mobile");
    filter.addAction("action refresh remote login");
    filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    filter.addAction("accept_privacy_policy");
    registerReceiver(recv, filter, "com.briretix.P_yxt", null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    YXTLog.i(TAG, "onResume");
    // Fullscreen is set again on every resume.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

  }

  /**
   * Order of choices: a scan login skips everything; a null joinCode does nothing; an empty
   * joinCode tries the stored phone token first and then the saved name and hash; a non-empty
   * joinCode opens the trial-class dialog instead of logging in.
   */
  private void autoLogin() {
    YXTLog.i(TAG, "autoLogin");
    if (mIsScanLogin) {
      if (null != myDialog && myDialog.isShowing()) {
        myDialog.dismiss();
      }
      return;
    }
    if (joinCode != null) {

      if (joinCode.isEmpty()) {
        if (doPhoneLogin()) {
          return;
        }
        if (hasLoginInfo()) {
          // Clears any previously held user before logging in again with the stored credentials.
          mainApplication.setUserInfo(null);
          login(SpUtil.INSTANCE.getLoginName(), SpUtil.INSTANCE.getPwdMd5());
        }
      } else {
        joinClass();
      }

    }
  }

  /**
   * True only when both the saved login name and the saved password hash are non-empty.
   */
  private boolean hasLoginInfo() {
    return !TextUtils.isEmpty(SpUtil.INSTANCE.getLoginName()) && !TextUtils.isEmpty(SpUtil.INSTANCE.getPwdMd5());
  }

  /**
   * Returns true and starts a token login only when the stored phone, request id and token are all
   * non-empty. The stored login_type is passed as the captcha flag, for example 1 after a code
   * login saved by loginPhone.
   */
  private boolean doPhoneLogin() {
    YXTLog.i(TAG, "doPhoneLogin");
    String autoLoginPhone = SpUtil.INSTANCE.getPhoneLoginRequestNum("");
    String autoLoginRequestId = SpUtil.INSTANCE.getPhoneLoginRequestId("");
    String autoLoginToken = SpUtil.INSTANCE.getPhoneLoginRequestToken("");
    int loginType = SpUtil.INSTANCE.getIntBriretix("login_type");

    if (!TextUtils.isEmpty(autoLoginPhone) && !TextUtils.isEmpty(autoLoginRequestId) && !TextUtils.isEmpty(autoLoginToken)) {
      loginPhoneToken(autoLoginPhone, autoLoginToken, autoLoginRequestId, loginType);
      return true;
    }
    return false;
  }

  /**
   * Parses a "get mobile" broadcast payload, read as an object with an "obj" holding "mobile" and
   * "email", plus a top-level "userType". Based on what is present it opens either the email reset
   * screen or a web reset page.
   */
  private void dealMobileResp(String mobileInfo) {
    YXTLog.i(TAG, "dealMobileResp");
    String mobile;
    try {
      JSONObject jsonObject = new JSONObject(mobileInfo);
      JSONObject jsonObject2 = jsonObject.optJSONObject("obj");
      mobile = jsonObject2.optString("mobile");
      String email = jsonObject2.optString("email");
      // In the "u!" environment only the email route is used. The extra is read from the top-level
      // object with getString, so a missing key throws and ends in the catch below, which only
      // logs.
      if (BriretixProp.getServer_env().equals("u!")) {
        if (TextUtils.isEmpty(email)) {
          YXTLog.e(TAG, "dealMobileResp email is empty");
          ToastUtil.showShort(this, R.string.account_error);
        } else {
          Intent intent = new Intent(context, fragmentContainer.class);
          intent.putExtra("fragment_content", "forget");
          intent.putExtra("username", et_username.getText().toString());
          intent.putExtra("user_email", jsonObject.getString("email"));
          intent.putExtra("user_type", jsonObject.optInt("userType", -1));
          startActivity(intent);
        }
      } else {
        // In other environments: with neither value, a toast is shown; with email only, the reset
        // screen opens; with a mobile number, a web reset page opens. Its query string carries the
        // OEM name, the normalized login name, the os and the mobile number.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
          YXTLog.e(TAG, "dealMobileResp account CANNOT FOUND!");
          ToastUtil.showShort(this, R.string.account_error);
        } else {
          if (TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(context, fragmentContainer.class);
            intent.putExtra("fragment_content", "forget");
            intent.putExtra("username", et_username.getText().toString());
            intent.putExtra("user_email", email);
            intent.putExtra("user_type", jsonObject.optInt("userType", -1));
            startActivity(intent);
          } else {
            fragmentContainer.build(this).putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", PrivacywebFragment.class)
                .putExtra("title", getString(R.string.forget_pwd))
                .putExtra(PrivacywebFragment.EXTRA_URL, BriretixProp.getOem_server() + "static/resetpwd/?oemName=" +
                    BriretixProp.getOem() + "&realLoginName=" + getLoginName() + "&os=android" + "&username=" + mobile).start();
          }
        }
      }

    } catch (JSONException e) {
      YXTLog.e(TAG, "dealMobileResp JSON error : " + e.getMessage());
      e.printStackTrace();
    }
  }


  /**
   * The loading dialog is dismissed before the window goes away. recv is null when onCreate
   * finished early, so the check skips unregistering.
   */
  @Override
  protected void onDestroy() {
    YXTLog.i(TAG, "onDestroy");
    if (myDialog != null) {
      myDialog.dismiss();
      myDialog = null;
    }
    if (recv != null) {
      unregisterReceiver(recv);
    }
    FixHUAWEIInputManagerLeak.fixLeak(this);
    EventBus.getDefault().unregister(mEventListener);
    super.onDestroy();
  }

  /**
   * Hides the forgot-password entry once a remote-login value is stored. Nothing here shows it
   * again.
   */
  private void remoteLogin() {
    String remoteLogin = SpUtil.INSTANCE.getRemoteLogin();
    if (!TextUtils.isEmpty(remoteLogin)) {
      if (findViewById(R.id.forget) != null) {
        findViewById(R.id.forget).setVisibility(View.GONE);
      }
    }
  }

  /**
   * A stored flag of 1 shows the prefix field filled with the OEM name and clears the username
   * hint; any other value, including the -1 default, hides it. The button state is recomputed
   * afterwards.
   */
  public void refreshPreName() {
    int isJHPY = SpUtil.INSTANCE.getShowPreName(-1);
    if (isJHPY == 1) {
      et_username.setHint("");
      etPreName.setVisibility(View.VISIBLE);
      etPreName.setText(BriretixProp.getOem());
    } else {
      etPreName.setVisibility(View.GONE);
    }
    resetLoginBtnStatus();
  }

  EditText etPreName;
  ImageView ivSelected;

  /**
   * Binds the views, applies the OEM- and environment-specific visibility, and wires the
   * listeners. It also fills the form from saved accounts and builds the privacy links.
   */
  private void init() {

    context = this;
    et_username = (EditText) findViewById(R.id.et_username);
    tv_version = (TextView) findViewById(R.id.tv_info_version);
    et_pwd = (EditText) findViewById(R.id.et_pwd);
    mLogo = findViewById(R.id.logo);
    mLogoRoot = findViewById(R.id.logo_rl);
    mLogoCustom = findViewById(R.id.logo_custom);
    main_view = findViewById(R.id.main);
    etPreName = findViewById(R.id.pre_name);
    clearNameIv = (ImageView) findViewById(R.id.clear_name_tv);
    clearPwIv = (ImageView) findViewById(R.id.clear_pw_tv);
    showMoreAccountIV = findViewById(R.id.show_more_account);
    mContentRoot = findViewById(R.id.rlContent);
    mRegisterBtn = findViewById(R.id.bt_regist);
    mCheckRememberPassword = findViewById(R.id.check_remember_password);
    mTokenErrorView = findViewById(R.id.token_error_view);
    mLoginVerificationCode = findViewById(R.id.verfiCode);
    mLoginVerificationCodeLine = findViewById(R.id.viewDiv);

    mForgetPassword = findViewById(R.id.forget);

    // Only these three OEM names count as standard. For the others the content is INVISIBLE, which
    // keeps its layout space, until processCustomConfig or showLoginView makes it visible.
    mIsStandard = TextUtils.equals(BriretixProp.getOem(), "briretix")
        || TextUtils.equals(BriretixProp.getOem(), "ai")
        || TextUtils.equals(BriretixProp.getOem(), "hx");
    mContentRoot.setVisibility(mIsStandard ? View.VISIBLE : View.INVISIBLE);
    // "ai" and "hx" show the custom logo view in place of the default logo block.
    if (TextUtils.equals(BriretixProp.getOem(), "ai") || TextUtils.equals(BriretixProp.getOem(), "hx")) {
      mLogoRoot.setVisibility(View.GONE);
      mLogoCustom.setVisibility(View.VISIBLE);
    } else {
      mLogoRoot.setVisibility(View.VISIBLE);
      mLogoCustom.setVisibility(View.GONE);
    }

    if (TextUtils.equals(BriretixProp.getOem(), "jhpy")) {
      mLoginVerificationCode.setVisibility(View.GONE);
    } else {
      mLoginVerificationCode.setVisibility(View.VISIBLE);
    }

    // 第三方登录时隐藏忘记密码按钮
    if (MainApplication.getApplication().mIsThirdLogin) {
      mForgetPassword.setVisibility(View.GONE);
    } else {
      mForgetPassword.setVisibility(View.VISIBLE);
    }

    // 登录页面显示”验证码登录“时，其下面分隔线显示，反之隐藏
    if (mLoginVerificationCode.getVisibility() == View.VISIBLE && mForgetPassword.getVisibility() == View.VISIBLE) {
      mLoginVerificationCodeLine.setVisibility(View.VISIBLE);
    } else {
      mLoginVerificationCodeLine.setVisibility(View.GONE);
    }

    et_username.setOnFocusChangeListener(this);
    et_pwd.setOnFocusChangeListener(this);
    clearNameIv.setOnClickListener(this);
    clearPwIv.setOnClickListener(this);
    showMoreAccountIV.setOnClickListener(this);
    et_pwd.setTypeface(Typeface.DEFAULT);
    et_pwd.setTransformationMethod(new PasswordTransformationMethod());
    btLogin = (Button) findViewById(R.id.bt_login);
    btLogin.setOnClickListener((View v) -> {
      YXTLog.i(TAG, "onClick bt_login");
      // Debounces the button before any work starts.
      ViewUtil.disallowClick(v);
      // Typing an environment code such as "d!" as the username switches the environment and ends
      // the process instead of logging in.
      if (switchDev(et_username.getText().toString())) {
        return;
      }
      if (!isPrivacySelected()) {

        SoftKeyboardUtil.hideInputManager(LoginActivity.this);
        ToastUtil.showCenter(context, R.string.privacy_tip_read);
        return;
      }
      // A value already in MD5 form, such as a remembered password restored from an account
      // record, is sent as is rather than hashed twice. The format check uses the trimmed text,
      // but a new hash is taken over the untrimmed text.
      String pwd = et_pwd.getText().toString().trim();
      if (MD5.isMD5Format(pwd)) {
        login(getLoginName(), pwd);
      } else {
        login(getLoginName(), MD5.getMD5(et_pwd.getText().toString()));
      }
    });

    verfiCode = (TextView) findViewById(R.id.verfiCode);
    verfiCode.setOnClickListener(this);
    findViewById(R.id.forget).setOnClickListener(this);
    mRegisterBtn.setOnClickListener(this);
    mCheckRememberPassword.setOnClickListener(this);

    // mutate() gives this button its own drawable state, so changing the stroke does not alter
    // other views that share the same background resource.
    GradientDrawable bgRegist = (GradientDrawable) mRegisterBtn.getBackground();
    if (bgRegist != null) {
      bgRegist.mutate();
      bgRegist.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1),
          getResources().getColor(R.color.colorPrimary));
    }

    refreshPreName();
    remoteLogin();

    String env = BriretixProp.getServer_env();

    // Picks the button label by environment code. An empty code uses the normal label, and a code
    // not listed keeps the layout's text.
    if (env.equals("p!") || TextUtils.isEmpty(env)) {
      btLogin.setText(R.string.login);
    } else if (env.equals("d!")) {
      btLogin.setText(R.string.login_dev);
    } else if (env.equals("t!")) {
      btLogin.setText(R.string.login_test);
    } else if (env.equals("u!")) {
      btLogin.setText(R.string.login_usa);
    } else if (env.equals("b!")) {
      btLogin.setText(R.string.login_gray);
    } else if (env.equals("y!")) {
      btLogin.setText(R.string.login_yangguan);
    } else if (env.equals("i!")) {
      btLogin.setText(R.string.login_inter);
    } else if (env.equals("f!")) {
      btLogin.setText(R.string.login_ftest);
    }

    // When the save-name option is enabled, its checkbox starts checked if a login name was saved
    // before.
    if (getResources().getBoolean(R.bool.show_save_login)) {
      if (!TextUtils.isEmpty(SpUtil.INSTANCE.getLoginName())) {
        CheckBox savel = (CheckBox) findViewById(R.id.save_loginname);
        savel.setChecked(true);
      }
    }

    // 读取已登录过的账户信息列表，选中第一个记录
    LoginUtil.LoginAccountRecord.syncReadLoginAccountInfo(this, infos -> runOnUiThread(() -> {
      mLoginAccountInfos = infos;
      if (!ObjectUtils.isEmpty(infos)) {
        showMoreAccountIV.setVisibility(View.VISIBLE);

        LocalAccountBean accountBean = mLoginAccountInfos.get(0);
        if (null != accountBean) {
          et_username.setText(accountBean.getName());
          et_username.setSelection(accountBean.getName().length());
          et_pwd.setText(accountBean.getPassword());
          boolean isChecked = (1 == accountBean.getRememberState());
          mCheckRememberPassword.setSelected(isChecked);
        }
      } else {
        // With no records, the arrow is hidden and the form falls back to the single saved login
        // name.
        showMoreAccountIV.setVisibility(View.GONE);
        //获取记住的登录帐号
        if (SpUtil.INSTANCE.getLoginName() != null) {
          et_username.setText(SpUtil.INSTANCE.getLoginName());
          et_username.setSelection(SpUtil.INSTANCE.getLoginName().length());
        } else {
          et_username.setText("");
        }

      }
    }));

    // The watcher only fires on changes, so the clear icon is set here for text that is already
    // present.
    if (!TextUtils.isEmpty(et_username.getText().toString().trim())) {
      clearNameIv.setVisibility(View.VISIBLE);
    }
    et_username.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(et_username.getText().toString())) {
          clearNameIv.setVisibility(View.VISIBLE);
        } else {
          clearNameIv.setVisibility(View.GONE);
        }
        if (null != et_pwd) {
          //帐号变化时清空密码输入框,保证密码输入框中永远是当前输入帐号的密码
          et_pwd.setText("");
        }
        resetLoginBtnStatus();
      }
    });

    et_pwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
          clearPwIv.setVisibility(View.VISIBLE);
        } else {
          clearPwIv.setVisibility(View.GONE);
        }
        resetLoginBtnStatus();
      }
    });
    // Enter on the password field logs in like the button, but skips the privacy-independent
    // environment-code check and the debounce. The name is normalized like getLoginName except
    // that newlines are kept. Returning false lets the key event continue.
    et_pwd.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        if (!isPrivacySelected()) {
          SoftKeyboardUtil.hideInputManager(LoginActivity.this);
          ToastUtil.showCenter(context, R.string.privacy_tip_read);
          return false;
        }
        String owner = et_username.getText().toString().replaceAll("-", "_").replaceAll(" ", "").replaceAll("－", "_").replaceAll("＿", "_");
        String enterPwd = et_pwd.getText().toString().trim();
        login(owner, MD5.isMD5Format(enterPwd) ? enterPwd : MD5.getMD5(et_pwd.getText().toString()));
      }
      return false;
    });

    // Appends the version to the text the layout already holds.
    tv_version.setText(tv_version.getText().toString() + Version.getVersion(this));

    tv_visitor = (TextView) findViewById(R.id.tv_visitor);
    tv_visitor.setOnClickListener((v) -> {
      joinClass();
    });
    // For "yangguan" the trial-class entry is hidden with INVISIBLE, so it keeps its space.
    if (BriretixProp.getOem().equals("yangguan")) {
      tv_visitor.setVisibility(View.INVISIBLE);
    }
    loadImage();

    ivSelected = findViewById(R.id.iv_privacy_select);
    TextView tvPrivacy = findViewById(R.id.tv_privacy_type);
    ivSelected.setOnClickListener(this);
    // The privacy checkbox is restored from preferences, and onClick stores every toggle straight
    // away.
    boolean isSelectPrivacy = SpUtil.INSTANCE.getPrivacyAccept(false);
    ivSelected.setSelected(isSelectPrivacy);
    String content = getResources().getString(R.string.accept_privacy_content);
    SpannableString spannableString = new SpannableString(content);
    String userPrivacy = getString(R.string.user_privacy_name);
    // Each link span is attached only when the localized sentence contains the name, at its first
    // occurrence; otherwise the mismatch is logged.
    if (content.contains(userPrivacy)) {
      spannableString.setSpan(new PrivacyClickableSpan(userPrivacy, LoginActivity.this),
          content.indexOf(userPrivacy), content.indexOf(userPrivacy) + userPrivacy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    } else {
      YXTLog.d(TAG, "content is" + content + "  ,userPrivacy is" + userPrivacy);
    }
    String privacy = getString(R.string.privacy_name);
    if (content.contains(privacy)) {
      spannableString.setSpan(new PrivacyClickableSpan(privacy, LoginActivity.this),
          content.indexOf(privacy), content.indexOf(privacy) + privacy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    } else {
      YXTLog.d(TAG, "content is" + content + "  ,privacy is" + privacy);
    }
    tvPrivacy.setText(spannableString);
    tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

    // Saved credentials enable the button even though refreshPreName, run earlier, disabled it for
    // empty fields.
    if (hasLoginInfo()) {
      btLogin.setAlpha(1f);
      btLogin.setEnabled(true);
    }
  }

  /**
   * Opens the matching privacy document when its text is tapped. The context is held weakly so the
   * span kept by the TextView does not keep the activity alive; a cleared reference makes the tap
   * do nothing.
   */
  static class PrivacyClickableSpan extends ClickableSpan {
    private String text;
    WeakReference<Context> contextRf;

    public PrivacyClickableSpan(String privacy, Context context) {
      this.text = privacy;
      contextRf = new WeakReference<>(context);
    }

    @Override
    public void onClick(View widget) {
      Context context = contextRf.get();
      if (context == null) {
        return;
      }
      // The span's text decides the document: the user agreement name opens page 1 and the privacy
      // name opens page 2.
      if (TextUtils.equals(text, context.getString(R.string.user_privacy_name))) {
        PrivacyContentActivity.Companion.showPrivacy(context, 1);
      } else if (TextUtils.equals(text, context.getString(R.string.privacy_name))) {
        PrivacyContentActivity.Companion.showPrivacy(context, 2);

      }
    }

    @Override
    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
      super.updateDrawState(ds);
      ds.setColor(ThemeManager.ct.primaryColor);
      ds.setUnderlineText(false);
    }
  }

  /**
   * Production or an empty environment loads the logo from the single-page base; the others use
   * the OEM server. The OEM name is inserted into the path, and both logo views get the image
   * whichever one is visible.
   */
  private void loadImage() {
    String env = BriretixProp.getServer_env();

    String oem_server = BriretixProp.getOem_server();
    if (env.equals("p!") || TextUtils.isEmpty(env)) {
      oem_server = BriretixProp.getSinglePagePath();
    }
    String url = String.format(oem_server + "static/oeminfo/%s/yxtapk/login_logo.png", BriretixProp.getOem());
    if (mLogo != null) {
      Glide.with(mContext).load(url).into(mLogo);
      Glide.with(mContext).load(url).into(mLogoCustom);
    }
  }

  /**
   * Takes the "code" query parameter from the launch URI into joinCode and the application-wide
   * field. A URI without the parameter stores null; an intent without data leaves both unchanged.
   */
  private void getJoinCode() {
    Intent intent = getIntent();
    if (intent != null) {
      Uri uri = intent.getData();
      if (uri != null) {
        String code = uri.getQueryParameter("code");
        joinCode = code;
        MainApplication.expericent_code = code;

      }
    }
  }

  /**
   * Same as getJoinCode but for a given intent, and with one difference: an intent without data
   * clears both values to empty.
   */
  private void getJoinCode2(Intent intent) {
    if (intent != null) {
      Uri uri = intent.getData();
      if (uri != null) {
        String code = uri.getQueryParameter("code");
        joinCode = code;
        MainApplication.expericent_code = code;

      } else {
        joinCode = "";
        MainApplication.expericent_code = "";
      }
    }
  }

  /**
   * The button is enabled at full opacity only when both trimmed fields are non-empty; otherwise
   * it is disabled at 0.4 alpha.
   */
  private void resetLoginBtnStatus() {
    if (TextUtils.isEmpty(et_username.getText().toString().trim()) || TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
      btLogin.setAlpha(0.4f);
      btLogin.setEnabled(false);
    } else {
      btLogin.setAlpha(1f);
      btLogin.setEnabled(true);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Registration needs privacy consent. Request code 0 is matched in onActivityResult, which
    // copies a returned mobile number into the username.
    if (id == R.id.bt_regist) {
      YXTLog.i(TAG, "onClick bt_regist");
      if (!isPrivacySelected()) {
        SoftKeyboardUtil.hideInputManager(LoginActivity.this);
        ToastUtil.showCenter(context, R.string.privacy_tip_read);
        return;
      }
      fragmentContainer.build(this).putExtra("no_title_bar", true)
          .putExtra("title", getString(R.string.regist))
          .putExtra("register_url", SingleUrlGetter.registerAccountUrl())
          .putExtra("fragment_content_class", RegisterFragment.class).startForResult(0);

    } else if (id == R.id.forget) {
      YXTLog.i(TAG, "onClick forget");
      Intent intent = new Intent(LoginActivity.this, fragmentContainer.class);
      intent.putExtra("no_title_bar", true);
      intent.putExtra("hide_status_bar", true);
      intent.putExtra("fragment_content", "forget_pwd");
      startActivity(intent);
    } else if (id == R.id.clear_name_tv) {
      et_username.setText("");
    } else if (id == R.id.clear_pw_tv) {
      et_pwd.setText("");
    } else if (id == R.id.check_remember_password) {
      mCheckRememberPassword.setSelected(!mCheckRememberPassword.isSelected());
    } else if (id == R.id.verfiCode) {
      YXTLog.i(TAG, "onClick verfiCode");
      findViewById(R.id.llNormalLogin).setVisibility(View.GONE);
      findViewById(R.id.rlVeritifiCodeLogin).setVisibility(View.VISIBLE);
      if (verificationCodeFragment == null) {
        verificationCodeFragment = new VerificationCodeFragment();
        getSupportFragmentManager().beginTransaction()
            .add(R.id.rlVeritifiCodeLogin, verificationCodeFragment, "verifiTag")
            .commit();
      }
      this.getSupportFragmentManager().beginTransaction().show(verificationCodeFragment).commit();
    } else if (id == R.id.iv_privacy_select) {
      boolean selected = v.isSelected();
      SpUtil.INSTANCE.setPrivacyAccept(!selected);
      v.setSelected(!selected);
    } else if (id == R.id.show_more_account) {
      YXTLog.i(TAG, "onClick show_more_account");
      showMoreAccount();
      showMoreAccountIV.setRotation(180f);
    }
  }

  public boolean isPrivacySelected() {
    return ivSelected.isSelected();
  }

  /**
   * Lists saved accounts in a popup placed at the username line's window position and centered
   * horizontally. With more than 3 accounts its height is fixed to 3 rows of 64 dp (for example, 5
   * accounts show in 192 dp and scroll); with 3 or fewer it wraps.
   */
  private void showMoreAccount() {

    if (ObjectUtils.isEmpty(mLoginAccountInfos)) {
      return;
    }

    View view = LayoutInflater.from(context).inflate(R.layout.login_account_record_layout, null);
    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    LoginAccountRecordAdapter adapter = new LoginAccountRecordAdapter(mLoginAccountInfos, this);
    recyclerView.setAdapter(adapter);

    View parentView = findViewById(R.id.line_usernmae);
    int[] location = new int[2];
    parentView.getLocationInWindow(location);

    popupWindow = new PopupWindow();
    popupWindow.setContentView(view);
    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setFocusable(true);
    // Focusable plus outside-touchable with a background set lets a tap outside close the popup.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        showMoreAccountIV.setRotation(0);
      }
    });

    if (mLoginAccountInfos.size() > 3) {
      popupWindow.setHeight(ViewUnitConversionUtil.dp2px(context, 64.0F) * 3);
    } else {
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
  }

  private void checkIsEmptyName() {
    if (!TextUtils.isEmpty(getLoginName())) {
      DataService.getService().getMobile(getLoginName());
    } else {
      new SimplealertDialog(LoginActivity.this, R.string.dialog_default_title,
          R.string.dialog_content_input_user, R.string.commonui_ok).show();
    }
  }

  public static final int UNKNOWN = 0;
  public static final int PAD_LABEL = 1;
  public static final int PHONE_LABEL = 2;
  public static final int TEMPORARY_USER = 0;
  public static final int FORMAL_USER = 1;
  public static final int ACCOUNT_FULL = 2;

  public static final int DIALOG_ACCOUNT_FULL = 10;
  public static final int DIALOG_TURN_FORMAL = 11;
  public static final int DIALOG_ACCOUNT_FULL_TOP = 12;

  public static final int ORG_INTENT_CODE = 1000;
  public static final String EXTRA_QRCODE_LOGIN = "EXTRA_QRCODE_LOGIN";

  /**
   * Each listed code clears the stored password hash, saves the code as "login_switch_env" and
   * ends the process through System.exit, so its return true is never actually reached. Any other
   * text returns false and login goes on.
   */
  public boolean switchDev(String user) {
    switch (user) {
      case "d!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "d!");
        System.exit(0);
        return true;
      case "t!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "t!");
        System.exit(0);
        return true;
      case "p!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "p!");
        System.exit(0);
        return true;
      case "u!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "u!");
        System.exit(0);
        return true;
      case "b!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "b!");
        System.exit(0);
        return true;
      case "y!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "y!");
        System.exit(0);
        return true;
      case "i!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "i!");
        System.exit(0);
        return true;
      case "f!":
        mainApplication.setPwdMd5("");
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "f!");
        System.exit(0);
        return true;
    }
    return false;
  }

  /**
   * Normalizes the typed name: ASCII hyphens, full-width hyphens and full-width underscores become
   * underscores, and spaces and newlines are removed. For example, "ab-c d" becomes "ab_cd".
   */
  private String getLoginName() {
    return et_username.getText().toString().replaceAll("-", "_").replaceAll(" ", "")
        .replaceAll("－", "_").replaceAll("＿", "_")
        .replaceAll("\n", "");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    YXTLog.i(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
    // Result of the registration screen started with code 0: a non-empty returned mobile number
    // fills the username.
    if (requestCode == 0) {
      if (data == null) {
        return;
      }
      String mobile = data.getStringExtra("mobile");
      if (!TextUtils.isEmpty(mobile)) {
        et_username.setText(mobile);
      }
    } else if (requestCode == ORG_INTENT_CODE) {
      if (data != null) {

        orgId = data.getIntExtra("select_org", -1);
        String pwd = "";
        if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
          pwd = MD5.getMD5(et_pwd.getText().toString().trim());
        } else {
          pwd = SpUtil.INSTANCE.getPwdMd5();
        }

        login(getLoginName(), pwd);
      }

    } else if (requestCode == PRIVACY_REQUEST) {
      if (resultCode == Activity.RESULT_OK) {
        finish();
      }
    }
  }

  /**
   * Dismisses loading and shows a message for a login failure on the UI thread. Text set in
   * content wins over contentID, and unknown codes fall back to the network error text.
   */
  private void loginErr(int code, String servicePhone, LoginResp loiginResp) {
    YXTLog.e(TAG, "loginErr, code: " + code);
    if (myDialog != null && myDialog.isShowing()) {
      myDialog.dismiss();
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        String content = "";
        int contentID = R.string.dialog_content_network_err;
        // Wrong password clears the field. The remaining-attempts text appears only after more
        // than one error, for example 2 errors gives 5 - 2 = 3 left.
        if (TErrorCode.USER_PASSWORD_ERROR.getValue() == code) {
          String contentFormat = mContext.getString(R.string.dialog_content_no_user_freeze);
          contentID = R.string.dialog_content_no_user;
          int errLoginTimes = 0;
          if (null != loiginResp) {
            errLoginTimes = loiginResp.getErrLoginTimes();
            YXTLog.i(TAG, "loginErr, errLoginTimes: " + errLoginTimes);
            if (errLoginTimes > 1) {
              content = String.format(contentFormat, MAX_LOGINERROR_TIMES - errLoginTimes);
            }
          }
          et_pwd.setText("");

        } else if (TErrorCode.TUSERSERVICE_ORG_MISMATCH.getValue() == code) {
          content = mContext.getString(R.string.dialog_content_org_mismatch);
          contentID = R.string.dialog_content_org_mismatch;

        } else if (TErrorCode.LOGIN_ERROR_TIMES_OUT.getValue() == code) {
          content = getString(R.string.dialog_content_no_user_times);
          String fullLoginName = null != loiginResp ? loiginResp.getFullLoginName() : null;
          if (!TextUtils.isEmpty(fullLoginName) && !fullLoginName.startsWith("1_")) {
            content = getString(R.string.tips_account_locked_teacher);
          }

          et_pwd.setText("");
          contentID = R.string.dialog_content_network_err;

        } else if (TErrorCode.TUSERSERVICE_ORG_NOT_ACTIVE.getValue() == code) {
          content = mContext.getString(R.string.dialog_content_org_not_acitve);
          contentID = R.string.dialog_content_org_not_acitve;

        } else if (code == TErrorCode.DEVICE_LIMIT_LOGIN.getValue()) {
          String contentFormat = mContext.getString(R.string.dialog_device_limit_login);
          content = String.format(contentFormat, loiginResp.getLimitNum());
          contentID = R.string.dialog_content_network_err;
        } else if (TErrorCode.TUSERSERVICE_NO_SUCH_USER.getValue() == code) {
          contentID = R.string.dialog_content_network_err;
          content = mContext.getString(R.string.dialog_content_no_user);
          et_pwd.setText("");
        } else {
          YXTLog.e(TAG, "loginErr, other error code, with default toast!");
        }
        // An expired account is checked separately from the chain above and gets its own dialog.
        // The service phone comes from the response, or else from the current user when that
        // user's org matches orgId. OK clears orgId.
        if (TErrorCode.TUSERSERVICE_USER_EXPIRED.getValue() == code) {
          final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(LoginActivity.this, R.style.MyDialogStyle);
          roundCornerDialog.setCanceledOnTouchOutside(true);
          roundCornerDialog.dismissCnacleBt();
          roundCornerDialog.setFirstLine(getString(R.string.account_login_first));
          roundCornerDialog.setSecondLine(getString(R.string.account_login_second));
          if (!TextUtils.isEmpty(servicePhone)) {
            roundCornerDialog.setThirdLine(servicePhone);
          } else if (mainApplication.getUser_2() != null &&
              !TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone()) &&
              mainApplication.getUser_2().getOrg_id() == (orgId)) {
            roundCornerDialog.setThirdLine(mainApplication.getUser_2().getMyServicePhone());
          }
          roundCornerDialog.show();
          roundCornerDialog.setListener(new RoundCornerDialog.DialogClickListener() {
            @Override
            public void clickOk() {
              roundCornerDialog.dismiss();
              myDialog.dismiss();
              orgId = -1;
            }

            @Override
            public void clickCancle() {

            }
          });
        } else {
          if (!TextUtils.isEmpty(content)) {
            ToastUtil.showToastDialog(mContext, content);
          } else {
            ToastUtil.showToastDialog(mContext, mContext.getString(contentID));
          }
        }
      }
    });
  }

  /**
   * Emits one domain response on an io thread. Non-"briretix" OEMs use the host of the OEM server,
   * and "briretix" uses the domain cached for this login name. An empty result clears the real
   * server and asks the server. Any error emits an empty response, so login still goes on.
   */
  public Observable<QueryNameDomainResp> getDomain(String loginName) {
    YXTLog.d(TAG, "getDomain");
    return Observable.create(emitter ->
        Observable.fromCallable(() -> {
              if (!BriretixProp.getOem().equalsIgnoreCase("briretix")) {
                return Uri.parse(BriretixProp.getOem_server()).getHost();
              } else {
                return SpUtil.INSTANCE.getDomain(loginName);
              }
            }
        )
            .flatMap(domain -> {
              if (!TextUtils.isEmpty(domain)) {
                return Observable.just(new QueryNameDomainResp().setDomain(domain));
              } else {
                BriretixProp.setRealoem_server(null);
                return RetrofitHelper.getService().queryNameDomain(new QueryNameDomainReq().setLoginName(loginName));
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(queryNameDomainResp -> {
                  emitter.onNext(queryNameDomainResp);
                  emitter.onComplete();
                },
                err -> {
                  // 以返回空域名做为默认值。确保登录流程不卡在通过保存起来的域名登录的环节
                  emitter.onNext(new QueryNameDomainResp());
                  emitter.onComplete();
                }
            ));

  }

  /**
   * Password login. Wrapping the request in a runnable passed to remoteGetDomain refreshes the
   * server settings before every attempt. AutoDispose ends the subscription with the activity.
   */
  private void login(String loginName, String pwd) {

    YXTLog.d(TAG, "login......");
    showLoading();

    Runnable loginRunnable = () -> {
      YXTLog.d(TAG, "login remoteGetDomain runnable");
      // Example format: "Android," then manufacturer, product, SDK level and release, separated by
      // commas.
      String osInfo = "Android," + Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
      savePwd = pwd;

      int lastOrgId = SpUtil.INSTANCE.getLastLoginOrgid();
      String oemId = SpUtil.INSTANCE.getOrgId();

      YXTLog.i(TAG, "Oem id on login. " + oemId);

      getDomain(loginName)
          .flatMap((QueryNameDomainResp resp) -> {
            YXTLog.d(TAG, "login getDomain  real domain: " + resp.getDomain());
            BriretixProp.setRealoem_server(resp.getDomain());
            LoginReq req = new LoginReq();
            req.setName(loginName);
            req.setVersion(BriretixProp.getApp_ver());
            req.setPasswd(pwd);
            // A stored role of -1 is sent as null, and the OEM id is left out for "ai" and "hx".
            req.setRole(SpUtil.INSTANCE.getRole() == -1 ? null : SpUtil.INSTANCE.getRole());
            if (!(TextUtils.equals(BriretixProp.getOem(), "ai") || TextUtils.equals(BriretixProp.getOem(), "hx"))) {
              req.setOemId(oemId);
            }
            req.setOstype(this.mainApplication.isPad() ? "andriodPad" : "android");
            req.setOsInfo(osInfo);
            req.setOrgId(orgId);

            req.setLastOrgId(lastOrgId);
            req.setDeviceId(LoginReqUtil.INSTANCE
                .getDeviceId());
            req.setDeviceName(LoginReqUtil.INSTANCE.getDeviceName());
            req.setSystemInfo(LoginReqUtil.INSTANCE.getSystemInfo());
            req.setClientVersion(LoginReqUtil.INSTANCE.getClientVersion());
            return RetrofitHelper.getService().doLogin(req);
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe(resp -> runOnUiThread(() -> {
                // On success the hash is kept in the application and the stored phone token is
                // cleared, so the next automatic login uses the password.
                this.mainApplication.setPwdMd5(pwd);
                loginSuccess(resp.getLoginname(), pwd, resp);
                clearPhoneInfo();
              }),
              err -> {
                loginError(err);

                dismissLoading();
              });
    };

    remoteGetDomain(loginRunnable);
  }

  /**
   * Verification-code login with captcha 1. With more than one matched organization the choice
   * goes back to the code fragment. Otherwise it logs in, stores the token with login_type 1 and
   * clears the saved password hash, so later automatic logins use the token.
   */
  public void loginPhone(String phone, String id, String countrycode) {
    YXTLog.d(TAG, "loginPhone " + phone + " " + id);
    showLoading();

    String osInfo = "Android," + Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    int lastOrgId = SpUtil.INSTANCE.getLastLoginOrgid();

    getDomain(phone)
        .flatMap((QueryNameDomainResp resp) -> {
          BriretixProp.setRealoem_server(resp.getDomain());
          LoginReq req = new LoginReq();
          req.setName(phone);
          req.setMobileCode(countrycode);
          req.setVersion(BriretixProp.getApp_ver());
          req.setCaptcha(1);
          req.setRole(SpUtil.INSTANCE.getRole() == -1 ? null : SpUtil.INSTANCE.getRole());
          req.setOstype(this.mainApplication.isPad() ? "andriodPad" : "android");
          req.setOsInfo(osInfo);
          req.setOrgId(orgId);
          req.setLastOrgId(lastOrgId);
          req.setDeviceId(LoginReqUtil.INSTANCE.getDeviceId());
          req.setDeviceName(LoginReqUtil.INSTANCE.getDeviceName());
          req.setSystemInfo(LoginReqUtil.INSTANCE.getSystemInfo());
          req.setClientVersion(LoginReqUtil.INSTANCE.getClientVersion());
          return RetrofitHelper.getService().doLoginPhone(req, id);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(loginResp -> {
          SpUtil.INSTANCE.saveStringApplyBriretix("mobile_area_code", countrycode);
          if (!checkSingleUser(loginResp)) {
            if (null != myDialog) {
              myDialog.dismiss();
            }
            if (verificationCodeFragment != null) {
              verificationCodeFragment.showMutiOrg(phone, loginResp, id);
            }
          } else {
            loginSuccess(loginResp.getLoginname(), "", loginResp);
            savephoneReqest(phone, loginResp.getAutoToken(), id, 1);
            clearPwdInfo();
          }
        }, err -> {
          dismissLoading();
          loginError(err);
          clearPhoneInfo();
        });
  }

  /**
   * Logs in as the account chosen from a phone's multiple accounts. The saved login_type is 0 when
   * captcha is 0 or less and 1 otherwise; for example, showAccountDialog passes 0, and
   * doPhoneLogin later passes that 0 back.
   */
  public void loginPhoneMutli(final String phone, String loginName, long loinInfoId, int loginType, final String id, int captcha) {
    YXTLog.i(TAG, "Select multiple account login. phone:" + phone + ",loginName:" + loginName + ",loginType:" + loginType +
        ",requestId:" + id + ",captcha:" + captcha);
    String osInfo = "Android," + Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    int lastOrgId = SpUtil.INSTANCE.getLastLoginOrgid();
    showLoading();
    getDomain(phone)
        .flatMap((QueryNameDomainResp resp) -> loginPhoneMutliReq(phone, captcha, loinInfoId, loginName, osInfo, loginType, lastOrgId, id, resp))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(loginResp -> {
          if (!checkSingleUser(loginResp)) {
            if (null != myDialog) {
              myDialog.dismiss();
            }
            if (verificationCodeFragment != null) {
              verificationCodeFragment.showMutiOrg(phone, loginResp, id);
            }
          } else {
            loginSuccess(loginResp.getLoginname(), "", loginResp);
            int captchaLogin = captcha <= 0 ? 0 : 1;
            savephoneReqest(phone, loginResp.getAutoToken(), id, captchaLogin);
            clearPwdInfo();
          }
        }, err -> {
          dismissLoading();
          loginError(err);
          clearPhoneInfo();
        });
  }

  /**
   * Builds and sends the request for one chosen account, adding its login id, name and type to the
   * usual device fields.
   */
  Observable<LoginResp> loginPhoneMutliReq(String phone, int captcha, long loinInfoId, String loginName, String osInfo,
      int loginType, int lastOrgId, String id, QueryNameDomainResp resp) {
    BriretixProp.setRealoem_server(resp.getDomain());
    LoginReq req = new LoginReq();
    req.setName(phone);
    req.setVersion(BriretixProp.getApp_ver());
    req.setRole(SpUtil.INSTANCE.getRole() == -1 ? null : SpUtil.INSTANCE.getRole());
    req.setCaptcha(captcha);
    if (!(TextUtils.equals(BriretixProp.getOem(), "ai") || TextUtils.equals(BriretixProp.getOem(), "hx"))) {
      req.setOemId(SpUtil.INSTANCE.getOrgId());
    }
    req.setLoginId(loinInfoId);
    req.setLoginName(loginName);
    req.setOstype(this.mainApplication.isPad() ? "andriodPad" : "android");
    req.setOsInfo(osInfo);
    req.setOrgId(orgId);
    req.setLoginType(loginType);
    req.setLastOrgId(lastOrgId);
    req.setDeviceId(LoginReqUtil.INSTANCE.getDeviceId());
    req.setDeviceName(LoginReqUtil.INSTANCE.getDeviceName());
    req.setSystemInfo(LoginReqUtil.INSTANCE.getSystemInfo());
    req.setClientVersion(LoginReqUtil.INSTANCE.getClientVersion());
    return RetrofitHelper.getService().doLoginPhone(req, id);
  }

  /**
   * Automatic login with the stored token. On success the token is not saved again, and a
   * multi-org result is handed to the code fragment only if it exists.
   */
  public void loginPhoneToken(final String phone, String autoToken, final String id, int captcha) {
    YXTLog.d(TAG, "loginPhoneToken " + phone);
    showLoading();
    String osInfo = "Android," + Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    int lastOrgId = SpUtil.INSTANCE.getLastLoginOrgid();
    getDomain(phone)
        .flatMap((QueryNameDomainResp resp) -> {
          BriretixProp.setRealoem_server(resp.getDomain());
          LoginReq req = new LoginReq();
          req.setName(phone);
          req.setVersion(BriretixProp.getApp_ver());
          req.setRole(SpUtil.INSTANCE.getRole() == -1 ? null : SpUtil.INSTANCE.getRole());
          if (!(TextUtils.equals(BriretixProp.getOem(), "ai") || TextUtils.equals(BriretixProp.getOem(), "hx"))) {
            req.setOemId(SpUtil.INSTANCE.getOrgId());
          }
          req.setOstype(this.mainApplication.isPad() ? "andriodPad" : "android");
          req.setCaptcha(captcha);
          req.setOsInfo(osInfo);
          req.setOrgId(orgId);
          req.setAutoToken(autoToken);
          req.setLastOrgId(lastOrgId);
          req.setDeviceId(LoginReqUtil.INSTANCE.getDeviceId());
          req.setDeviceName(LoginReqUtil.INSTANCE.getDeviceName());
          req.setSystemInfo(LoginReqUtil.INSTANCE.getSystemInfo());
          req.setClientVersion(LoginReqUtil.INSTANCE.getClientVersion());
          return RetrofitHelper.getService().doLoginPhone(req, id);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(loginResp -> {
          if (!checkSingleUser(loginResp)) {
            dismissLoading();
            if (verificationCodeFragment != null) {
              verificationCodeFragment.showMutiOrg(phone, loginResp, id);
            }
          } else {
            loginSuccess(loginResp.getLoginname(), "", loginResp);
            clearPwdInfo();
          }
        }, err -> {
          dismissLoading();
          loginError(err);
          clearPhoneInfo();
        });
  }

  /**
   * Reuses a dialog that is already showing, so nested calls do not stack dialogs.
   */
  private void showLoading() {
    if (!(myDialog != null && myDialog.isShowing())) {
      myDialog = CustomProgressDialog.getMyDialog(this, R.string.loading_login, true);
      myDialog.show();
    }
  }

  /**
   * 清除手机号登陆的数据
   */
  public static void clearLoginData() {
    // Emptying the three phone values and removing login_type makes doPhoneLogin return false next
    // time.
    SpUtil.INSTANCE.setPhoneLoginRequestToken("");
    SpUtil.INSTANCE.setPhoneLoginRequestNum("");
    SpUtil.INSTANCE.setPhoneLoginRequestId("");
    SpUtil.INSTANCE.removeBriretix("login_type");
  }

  /**
   * 清除密码登录的数据
   */
  private void clearPwdInfo() {
    this.mainApplication.setPwdMd5("");
  }

  /**
   * 清除手机登录的数据
   */
  private void clearPhoneInfo() {
    clearLoginData();
  }

  private void dismissLoading() {
    if (null != myDialog && myDialog.isShowing()) {
      myDialog.dismiss();
    }
  }

  private void savephoneReqest(String phone, String autoToken, String requestId, int captcha) {
    SpUtil.INSTANCE.setPhoneLoginRequestNum(phone);
    SpUtil.INSTANCE.setPhoneLoginRequestId(requestId);
    SpUtil.INSTANCE.setPhoneLoginRequestToken(autoToken);
    SpUtil.INSTANCE.saveIntApplyBriretix("login_type", captcha);
  }

  /**
   * One account or none is treated as single; a null list counts too.
   */
  private boolean checkSingleUser(LoginResp loginResp) {
    List<LoginResp.MatchedOrgsBean> data = loginResp.getMatchedOrgs();
    return null == data || data.size() <= 1;
  }

  /**
   * Clears the cached domains so the next getDomain queries again, and resets orgId. The code and
   * service phone are taken from ErrorResp failures only.
   */
  public void loginError(Throwable err) {
    int type = -1;
    orgId = -1;
    SpUtil.INSTANCE.clearDomainCache();
    String service_phone = null;
    LoginResp loginResp = null;
    if (err instanceof ErrorResp) {
      type = ((ErrorResp) err).getCode();
      loginResp = (LoginResp) ((ErrorResp) err).getObj();
      if (loginResp != null) {
        service_phone = loginResp.getService_phone();
      }
      YXTLog.e(TAG, "LoginError:" + type);
    } else {
      YXTLog.e(TAG, "LoginError:" + err.getMessage());
    }

    loginErr(type, service_phone, loginResp);
  }

  /**
   * Records the account and caches the domain under the returned name. Org choice is offered only
   * when needChooseOrg holds and no org was picked yet. Otherwise the user is stored before the
   * token, host and org setting calls that read it.
   */
  public void loginSuccess(final String name, String rawPassword, LoginResp loginResp) {
    YXTLog.i(TAG, "loginSuccess:" + name);

    updateLoginAccountInfo(name, rawPassword);

    String realoem = BriretixProp.getRealoem_server();
    SpUtil.INSTANCE.setDomain(name, realoem);
    if (needChooseOrg(loginResp) && orgId == -1) {
      myDialog.dismiss();
      showAccountDialog(loginResp);
    } else {
      int formalArg = loginResp.getMytype();
      SpUtil.INSTANCE.setRole(formalArg);
      this.mainApplication.setUserInfo(loginResp);
      Globals.INSTANCE.setToken(MainApplication.getApplication().getToken());
      if (loginResp.getLoginName() != null) {
        User user = new User();
        user.setUsername(loginResp.getLoginName());
        user.setId(DeviceUUIDUtils.getDeviceUUID(this, this.mainApplication.isPad()));
        Sentry.setUser(user);
      }
      if (MainApplication.getApplication().getUser_2() != null) {
        Globals.INSTANCE.setHost(BriretixProp.getRealoem_server());
      }
      SpUtil.INSTANCE.saveCataId(loginResp.getMyOrgCode());
      // judegFormalUser must run before saveFormalFlag, which overwrites the saved values it
      // compares against.
      judegFormalUser(loginResp);
      saveFormalFlag(loginResp);
      getOrgSetting(name);
      OrgSettingUtil.Companion.getInstance().setAILearnAssess();
      LocalCacheUtil.startUpdateDbAndDownloading(context);
    }
  }

  /**
   * 保存登录过的LocalAccountBean
   */
  private void updateLoginAccountInfo(String loginName, String rawPassword) {
    // The stored password is the hash passed in, and only when remember is selected; otherwise an
    // empty string is saved. Phone logins pass "", so their records never hold a password.
    if (TextUtils.isEmpty(loginName)) {
      return;
    }
    int isRemember = mCheckRememberPassword.isSelected() ? 1 : 0;
    String encryptPassword = isRemember == 0 ? "" : rawPassword;
    LocalAccountBean localAccountBean = new LocalAccountBean(loginName, encryptPassword, isRemember);
    LoginUtil.LoginAccountRecord.syncSaveLoginAccountInfo(this, localAccountBean);
  }

  /**
   * Shows loading when saved credentials exist, then runs the runnable if one is given.
   */
  private void doCheckUpgrade(Runnable runnable) {
    YXTLog.d(TAG, "  --- doCheckUpgrade");
    if (hasLoginInfo()) {
      showLoading();
    }
    if (null != runnable) {
      runnable.run();
    }
  }

  // 获取域名
  private void remoteGetDomain(Runnable runnable) {
    YXTLog.i(TAG, "remoteGetDomain");

    // Fetches server settings. A non-empty dhost gets a trailing slash and becomes the OEM server,
    // with its host as the real server. rhost always gets a trailing slash. Then it branches to
    // custom config or the upgrade step, which runs the runnable.
    RetrofitHelper.getService().domain()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            resp -> {
              YXTLog.i(TAG, "Get remote domain. " + JSON.toJSONString(resp));
              String dhost = resp.dhost;
              if (!TextUtils.isEmpty(dhost)) {
                if (!dhost.endsWith("/")) {
                  dhost += "/";
                }
                BriretixProp.setOem_server(dhost);
                BriretixProp.setRealoem_server(Uri.parse(dhost).getHost());
              }

              if (!resp.rhost.endsWith("/")) {
                BriretixProp.setSinglePagePath(resp.rhost + "/");
              } else {
                BriretixProp.setSinglePagePath(resp.rhost);
              }
              ImageUtil.DOWNLOAD_PATH = resp.downloadImgHost;
              if (!TextUtils.isEmpty(resp.websiteDomain)) {
                MainApplication.getApplication().setWebsiteDomain(resp.websiteDomain);
              }
              if (!mIsStandard) {
                // 获取定制化的信息
                getCustomConfig(BriretixProp.getOem(), runnable);
              } else {
                // 检测新版本
                doCheckUpgrade(runnable);
              }
            },
            err -> {
              // On failure the runnable never runs: an error message shows and the form is made
              // visible.
              YXTLog.i(TAG, "Get remote error: " + JSON.toJSONString(err));
              int code = err instanceof ErrorResp ? ((ErrorResp) err).getCode() : R.string.dialog_content_network_err;
              loginErr(code, "", null);
              showLoginView();
            });
  }

  /**
   * 是否需要有选择一个机构去登陆，需要满足以下条件
   * ⛋有多个机构
   * ⛋上次登陆的机构id为空，或者与本次登录的机构id不同
   *
   * @param loginResp 登陆的请求接口结果
   * @return true  弹出列表让选择机构
   * false 不用弹出列表让选择机构
   */
  private boolean needChooseOrg(LoginResp loginResp) {

    // For example, with two matched orgs and a saved last org of 0, the result is true. If the
    // saved org equals the returned org_id, it is false.
    int lastLoginOrgid = SpUtil.INSTANCE.getLastLoginOrgid();
    List<LoginResp.MatchedOrgsBean> data = loginResp.getMatchedOrgs();
    if (null != data && data.size() > 1) {

      if (lastLoginOrgid <= 0 || (lastLoginOrgid != loginResp.getOrg_id())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 弹出选择账号列表框
   *
   * @param loginResp
   */
  private void showAccountDialog(LoginResp loginResp) {

    // A dialog already showing just receives the new data.
    if (selectAccountDialog != null && selectAccountDialog.isShowing()) {
      YXTLog.d(TAG, "dialog已经显示");
      selectAccountDialog.setData(loginResp);
      return;
    }
    selectAccountDialog = new SelectAccountDialog(this, loginResp, (item) -> {

      YXTLog.i(TAG, "Org id of selected: " + item.getMyid());
      // When custom config set third-party login, the pick logs in through the multi-account phone
      // path, using the lowercase device UUID as request id and captcha 0. Otherwise orgId is set
      // and the password login is repeated.
      if (mThirdLogin) {
        // 自定义机构的多用户选择
        loginPhoneMutli(item.getLoginName(), item.getLoginName(), item.getLoginId(),
            item.getLoginType(), DeviceUUIDUtils.getDeviceUUID().toLowerCase(), 0);

      } else {
        int id = item.getMyid();
        orgId = id;
        String pwd = "";
        if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
          String inputPwd = et_pwd.getText().toString().trim();
          pwd = MD5.isMD5Format(inputPwd) ? inputPwd : MD5.getMD5(inputPwd);
        } else {
          pwd = SpUtil.INSTANCE.getPwdMd5();
        }
        login(item.getLoginName(), pwd);
      }
    });
    selectAccountDialog.show();
  }

  /**
   * 机构设置
   *
   * @param loginName
   */
  private void getOrgSetting(final String loginName) {
    // The org id is read from the user stored by loginSuccess.
    RetrofitHelper.getService().getOrgSetting(new OrgSettingReq(mainApplication.getUserOrgId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new Observer<OrgSettingResp>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(OrgSettingResp orgSettingResp) {
            LoginActivity.this.mainApplication.setOrgSettingBean(orgSettingResp);
            boolean isDisableRecord = OrgSettingUtil.Companion.getInstance().isDisableRecordScreen();
            boolean isEmulatorFromLib = EmulatorDetectUtil.isEmulatorFromAll(LoginActivity.this);
            YXTLog.i(TAG, "Is disable record screen. " + isDisableRecord);
            YXTLog.i(TAG, "Is emulator by lib. " + isEmulatorFromLib);

            // When the org disables screen recording, an emulator is stopped here with the banner;
            // the menu and main screen are never reached.
            if (isDisableRecord && isEmulatorFromLib) {
              // 机构禁止录屏时，模拟器禁止登录
              if (myDialog != null) {
                myDialog.dismiss();
              }
              mTokenErrorView.setContent(getString(R.string.tip_not_allow_open_application));
              mTokenErrorView.setVisibility(View.VISIBLE);
              return;
            }

            // The login name is saved unless the save-name option is enabled and unchecked, in
            // which case it is cleared.
            if (getResources().getBoolean(R.bool.show_save_login)) {
              CheckBox savel = (CheckBox) findViewById(R.id.save_loginname);
              if (savel.isChecked()) {
                SpUtil.INSTANCE.setLoginName(loginName);
              } else {
                SpUtil.INSTANCE.setLoginName("");
              }
            } else {
              SpUtil.INSTANCE.setLoginName(loginName);
            }
            // Teachers and assistants load their expiring group count first; both paths then fetch
            // the menu.
            if (LoginActivity.this.mainApplication.isTeacherOrAssistant()) {
              getTeacherGroupNum();
            } else {
              pretoMainGetMenu();
            }
          }

          @Override
          public void onError(Throwable e) {
            YXTLog.i(TAG, "getOrgSetting error. " + JSON.toJSONString(e));
            int code = e instanceof ErrorResp ? ((ErrorResp) e).getCode() : R.string.dialog_content_network_err;
            loginErr(code, "", null);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * 获取老师即将过期的组的数量
   */
  public void getTeacherGroupNum() {
    // On success the count is stored and the menu fetch follows. On failure loading ends with a
    // toast and the flow stops.
    RetrofitHelper.getService().getTeacherWillExpireGroupNum(new BasicReq())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe((WillExpireGroupResp willExpireGroupResp) -> {
              int num = willExpireGroupResp.teacherGroupNum;
              mainApplication.setTeacherGroupNum(num);
              pretoMainGetMenu();
            },
            (err) -> {
              YXTLog.d(TAG, "getTeacherGroupNum error " + err);
              dismissLoading();
              ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            })
    ;
  }

  /**
   * EventBus finds the public annotated method on this anonymous object, and ThreadMode.MAIN
   * delivers it on the UI thread.
   */
  private Object mEventListener = new Object() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegisterEvent event) {
      if (event == null) {
        return;
      }
      login(event.getName(), event.getPassword());
    }
  };

  void pretoMainGetMenu() {
    // The menu must be set before goToMain opens the main screen; a failure shows the login error
    // instead.
    RetrofitHelper.getService().getOrgmenu(new BasicReq()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe((resp) -> {
              Menu.setCurrentMenu(resp.menu);
              goToMain();
            },
            (err) -> {
              int code = err instanceof ErrorResp ? ((ErrorResp) err).getCode() : R.string.dialog_content_network_err;
              loginErr(code, "", null);
            });
  }

  /**
   * Without privacy acceptance the privacy dialog shows instead of the main screen. Otherwise it
   * sets the eye-protection timer for students only, resets reminders when the user changed, saves
   * a positive orgId, checks the time zone and opens the main or custom screen with the launch
   * data.
   */
  void goToMain() {
    if (null != myDialog) {
      myDialog.dismiss();
    }
    if (this.mainApplication.acceptPrivacy()) {
      if (this.mainApplication.isTeacherOrAssistant()) {
        EyeProtectPreferencesManager.closeAlertTime();
      } else {
        EyeProtectPreferencesManager.startDate = new Date();
        EyeProtectPreferencesManager.updateAlertTime();
      }
      if (!this.mainApplication.isTeacherOrAssistant()) {
        String loginName = SpUtil.INSTANCE.getLoginName();
        if (loginName != null) {
          compareLoginName(loginName);
          NineClockRemindManager.getServerTime();
        }
      }

      if (orgId > 0) {
        SpUtil.INSTANCE.setLastLoginOrgid(orgId);
      }
      getTimeZone();
      MainApplication.writetoken = null;

      if (mainApplication.isCustomOrg()) {
        Intent intent = new Intent(this, CustomMainActivity.class);
        intent.putExtra("showDialogTip", dialogType);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
      } else {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showDialogTip", dialogType);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
      }
    } else {
      showPrivacySign();

    }
  }

  /**
   * Finds the whole-hour standard offset. Shifting now back by ZONE_OFFSET makes the difference
   * equal that offset; for example, UTC+8 gives 28,800,000 / 3,600,000 = 8, which skips the IP
   * call. Daylight saving is not counted, and the division truncates, so +5:30 gives 5.
   */
  private void getTimeZone() {
    Calendar cal = Calendar.getInstance();
    int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
    cal.add(Calendar.MILLISECOND, -zoneOffset);
    Long timeInMillis = cal.getTimeInMillis();//GMT标准时间
    Long min = (System.currentTimeMillis() - timeInMillis) / (60 * 60 * 1000);
    Log.e("xxxx", "当前时区" + min);
    if (min != 8) {
      DataService.getService().getIp(mainApplication.getToken());
    }

  }

  /**
   * When a different user logs in, the stored name is replaced and the reminder data is cleared.
   */
  private void compareLoginName(String loginName) {
    String oldLoginName = NineClockRemindManager.getLoginName();
    Log.e("时间", oldLoginName + "--" + loginName);
    if (!oldLoginName.equals(loginName)) {
      NineClockRemindManager.saveLoginName(loginName);
      NineClockRemindManager.clearData();
    }
  }

  /**
   * Chooses the tip shown after login from the saved and new formal flags, only when the login
   * name is the same. Branch order matters: old 0 and new 2 gives DIALOG_ACCOUNT_FULL, while old 2
   * and new 2 reaches DIALOG_ACCOUNT_FULL_TOP.
   */
  public void judegFormalUser(LoginResp loginResp) {
    int old_role = SpUtil.INSTANCE.getFormalFlag(-1);
    int new_role = loginResp.getFormalFlag();
    String old_loginName = SpUtil.INSTANCE.getLoginNameFlag("");
    String new_loginName = loginResp.getLoginName();
    if (old_role == TEMPORARY_USER && new_role == FORMAL_USER && old_loginName.equals(new_loginName)) {
      dialogType = DIALOG_TURN_FORMAL;
    } else if (old_role == TEMPORARY_USER && new_role == ACCOUNT_FULL && old_loginName.equals(new_loginName)) {
      dialogType = DIALOG_ACCOUNT_FULL;
    } else if (old_role == ACCOUNT_FULL && new_role == FORMAL_USER && old_loginName.equals(new_loginName)) {
      dialogType = DIALOG_TURN_FORMAL;
    } else if (new_role == ACCOUNT_FULL && old_loginName.equals(new_loginName)) {
      dialogType = DIALOG_ACCOUNT_FULL_TOP;
    }
  }

  /**
   * Saves this login's flag and name, which are the "old" values the next judegFormalUser reads.
   */
  public void saveFormalFlag(LoginResp loginResp) {
    int type = loginResp.getFormalFlag();
    String newLoginName = loginResp.getLoginName();
    SpUtil.INSTANCE.setFormalFlag(type);//改变之后的form值
    SpUtil.INSTANCE.setLoginNameFlag(newLoginName);
  }

  /**
   * et_pwd和et_username 焦点处理
   *
   * @param view
   * @param hasFocus
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    int id = view.getId();

    if (id == R.id.et_pwd) {
      findViewById(R.id.line_pwd).setBackgroundColor(hasFocus ? ContextCompat.getColor(this, R.color.login_line_focus) : ContextCompat.getColor(this, R.color.login_line));
      //若et_pwd有内容则显示删除按钮
      if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
        clearPwIv.setVisibility(View.VISIBLE);
      }
      clearNameIv.setVisibility(View.INVISIBLE);
    }

    if (id == R.id.et_username) {
      findViewById(R.id.line_usernmae).setBackgroundColor(hasFocus ? ContextCompat.getColor(this, R.color.login_line_focus) : ContextCompat.getColor(this, R.color.login_line));

      if (!TextUtils.isEmpty(et_username.getText().toString().trim())) {
        clearNameIv.setVisibility(View.VISIBLE);
      }

      clearPwIv.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void removeItem(LocalAccountBean bean) {
    if (bean == null) {
      return;
    }

    DialogUtil.INSTANCE.showSimpleDialog(mContext, mContext.getString(R.string.tip),
        mContext.getString(R.string.warn_confirm_to_delete_account, bean.getName()),
        mContext.getString(R.string.commonui_cancel), () -> {
          return null;
        },
        mContext.getString(R.string.warn_clear), () -> {
          LoginUtil.LoginAccountRecord.syncDeleteLoginAccountInfo(mContext, bean);
          if (null != popupWindow) {
            RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.recycler_view);
            LoginAccountRecordAdapter adapter = (LoginAccountRecordAdapter) recyclerView.getAdapter();
            adapter.removeItem(bean);
            if (bean.getName().contentEquals(et_username.getText())) {
              et_username.setText("");
            }

            // 当剩余项为0时，关闭弹出的popupwindow;并隐藏”更多帐号“按钮
            if (mLoginAccountInfos.isEmpty()) {
              showMoreAccountIV.setRotation(0f);
              popupWindow.dismiss();
              popupWindow = null;
              showMoreAccountIV.setVisibility(View.INVISIBLE);

              // Visibility was just set to INVISIBLE, so the else branch runs and the width
              // becomes 0, so the arrow takes no space.
              ViewGroup.LayoutParams layoutParams = showMoreAccountIV.getLayoutParams();
              if (showMoreAccountIV.getVisibility() == View.VISIBLE) {
                layoutParams.width = layoutParams.height;
              } else {
                layoutParams.width = 0;
              }
              showMoreAccountIV.setLayoutParams(layoutParams);
            }
          }
          return null;
        });
  }

  @Override
  public void clickedItem(LocalAccountBean bean) {
    if (null != bean) {
      et_username.setText(bean.getName());
      et_username.setSelection(bean.getName().length());
      et_pwd.setText(bean.getPassword());
      boolean isChecked = (1 == bean.getRememberState());
      mCheckRememberPassword.setSelected(isChecked);
    }
    popupWindow.dismiss();
  }

  /**
   * Needs privacy consent. Any open dialog is dismissed and a new one is built with the current
   * joinCode.
   */
  private void joinClass() {
    if (!isPrivacySelected()) {

      ToastUtil.showShort(context, "请阅读并同意用户协议和隐私政策");
      return;
    }
    if (joinExperiencedClassDialog != null && joinExperiencedClassDialog.isShowing()) {
      joinExperiencedClassDialog.dismiss();
    }
    joinExperiencedClassDialog = new JoinExperiencedClassDialog(this);
    joinExperiencedClassDialog.setCode(joinCode);
    joinExperiencedClassDialog.show();
  }

  /**
   * Asks the server about the device model once, until a success sets the flag. The layout
   * resource's pad value is applied first. A reply of 1 stores pad, other non-zero values store
   * phone, and 0 keeps the resource value. A failure leaves the flag false so the check repeats on
   * a later launch.
   */
  private void checkAndrodDevice(boolean isPad) {
    boolean hasCheckDevice = SpUtil.INSTANCE.getHasCheckDevice();
    if (!hasCheckDevice) {
      mainApplication.setIsPad(isPad);
      String deviceModel = Build.MODEL;
      RetrofitHelper.getService().checkAndrodDevice(new CheckAndrodDeviceReq(deviceModel)).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(resp -> {
            SpUtil.INSTANCE.setHasCheckDevice(true);
            if (resp.device != 0) {
              YXTLog.d(TAG, "请求接口后，是否是平板:" + (resp.device == 1));
              SpUtil.INSTANCE.setIsPad(resp.device == 1 ? true : false);
            } else {
              YXTLog.d(TAG, "设备未知，是否是平板:" + mainApplication.isPad());
            }
          }, err -> {
            YXTLog.d(TAG, "请求接口失败");
            SpUtil.INSTANCE.setHasCheckDevice(false);
          }
      );

    }
  }

  /**
   * Returns from code login to the password form. The fragment is removed and nulled so the next
   * tap creates a fresh one, and both fields are emptied.
   */
  public void initData() {
    findViewById(R.id.llNormalLogin).setVisibility(View.VISIBLE);
    findViewById(R.id.rlVeritifiCodeLogin).setVisibility(View.GONE);
    getSupportFragmentManager().beginTransaction().remove(verificationCodeFragment).commit();
    verificationCodeFragment = null;
    et_username.setText("");
    et_pwd.setText("");
  }

  /**
   * 获取定制化的配置信息
   *
   * @param oemName
   */
  private void getCustomConfig(String oemName, Runnable runnable) {
    YXTLog.d(TAG, "getCustomConfig, oemName " + oemName);
    // An empty OEM name returns early, so neither the upgrade step nor the runnable runs.
    if (TextUtils.isEmpty(oemName)) {
      return;
    }

    CustomConfigRequest request = new CustomConfigRequest();
    request.setOemName(oemName);
    RetrofitHelper.getService().getCustomConfig(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new Observer<CustomConfigResponse>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CustomConfigResponse response) {
            processCustomConfig(response);
          }

          @Override
          public void onError(Throwable e) {
            YXTLog.e(TAG, "Get custom config failed. " + e);
            showLoginView();
            // 获取定制化信息失败，但需要检测新版本
            doCheckUpgrade(runnable);
          }

          // onComplete follows a successful response. The upgrade step and the runnable run on
          // both success and failure.
          @Override
          public void onComplete() {
            // 检测新版本
            doCheckUpgrade(runnable);
          }
        });
  }

  /**
   * Stores the third-party login flag read by showAccountDialog, shows the hidden content and
   * shows registration only when the config enables it.
   */
  private void processCustomConfig(CustomConfigResponse response) {
    if (response == null) {
      return;
    }

    mThirdLogin = response.thirdLogin;

    if (mContentRoot != null) {
      mContentRoot.setVisibility(View.VISIBLE);
    }

    if (mRegisterBtn != null) {
      mRegisterBtn.setVisibility(response.isEnableClientRegister() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 获取定制化信息失败时显示登录页面
   */
  private void showLoginView() {
    if (mContentRoot != null) {
      mContentRoot.setVisibility(View.VISIBLE);
    }

    if (mRegisterBtn != null) {
      mRegisterBtn.setVisibility(View.GONE);
    }

  }

  @Override
  public String getName() {
    return "登录";
  }
}
