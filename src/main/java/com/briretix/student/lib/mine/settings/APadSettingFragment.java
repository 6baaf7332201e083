/*
 * Tablet settings screen that shows a list of rows and opens each option as a child page inside
 * rlSetContainer. Which rows are visible depends on third-party login, on whether the user is a
 * teacher or assistant, on the organisation settings and on a lab check. Every sub-page is built
 * with a close callback that removes it again, and replace means only one sub-page sits in the
 * container at a time. On creation two results are loaded asynchronously: the upgrade check fills
 * version, which the About page receives, and the cancel-account request sets
 * mHasCancelAccountAuth, which decides what the deactivate row opens. The notification switch
 * saves "notice_switch" only after the push SDK confirms the change, and puts the box back
 * otherwise. An UNREGISTER_SUCCESS event leads to a logout through handler message 1000.
 */
package com.briretix.student.lib.mine.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.DataCleanUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.NotificationUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.response.CancelAccountAuthResponse;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.login.register.UnregisterFragment;
import com.briretix.student.lib.mine.settings.about.AboutFragment;
import com.briretix.student.lib.mine.settings.device.ADeviceManageFragment;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectPreferencesManager;
import com.briretix.student.lib.mine.settings.eyeprotect.PadEyeProtectFragment;
import com.briretix.student.lib.mine.settings.lab.LabWhiteListKt;
import com.briretix.student.lib.mine.settings.lab.PadLabFragment;
import com.briretix.student.lib.mine.settings.player.PadPlayerSettingFragment;
import com.briretix.student.lib.mine.settings.privacy.APadPrivacyFragment;
import com.briretix.student.lib.mine.settings.privacy.PadUserProtocolFragment;
import com.briretix.student.lib.mine.settings.pwd.APadModifyPwdFragment;
import com.briretix.student.lib.mine.settings.work.PadTeacherWorkSetFragment;
import com.briretix.student.lib.mine.util.CheckUpgradeUtil;
import com.briretix.student.lib.mine.util.Version;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pad设置的Fragment
 * 功能点:
 * 1.修改密码
 * 2.保护视力
 * 3.设备管理
 * 4.清理缓存
 * 5.工作安排(老师端)
 * 6.关于我们
 * 7.隐私政策、用户协议
 * 8.实验室
 * 9.播放设置
 * 10.消息通知开关
 * 11.注销账号
 */
public class APadSettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag used when the cancel-account auth request fails.
     */
    private static final String TAG = APadSettingFragment.class.getSimpleName();
    private RelativeLayout rlWorkSet;
    private RelativeLayout rlPwd;
    private RelativeLayout rlEyes;
    private TextView tvEyeState;
    private RelativeLayout rlClear;
    private RelativeLayout rlDevices;
    private RelativeLayout rlPrivacy;
    private RelativeLayout rlAbout;
    private RelativeLayout rlPlayerSetting;
    private CheckBox mNoticeCheck;
    private RelativeLayout rlLab;
    private RelativeLayout rlDeactivate;
    private RelativeLayout mProtocolRoot;

    //工作安排(老师端PAD)
    PadTeacherWorkSetFragment workSetFragment;
    //关于我们(PAD)
    AboutFragment aboutFragment;
    //设置-播放设置
    PadPlayerSettingFragment padPlayerSettingFragment;
    //修改密码
    APadModifyPwdFragment modifyPwdFragment;
    //保护视力
    PadEyeProtectFragment eyeProtectFragment;
    //设备管理(PAD)
    ADeviceManageFragment deviceFragement;
    //隐私协议
    APadPrivacyFragment privacyFragment;
    /**
     * Created lazily by showNoticeDialog and reused on later taps; onDestroyView dismisses it and
     * sets it to null.
     */
    private SimplealertDialog mNoticeDialog;
    private LinearLayout llNewVersion;
    private TextView tvVersion;
    private UnregisterFragment mUnregisterFragment;
    /**
     * Stays false until the auth response arrives, so a tap on the deactivate row before then, or
     * after a failed request, shows the information dialog instead of the unregister page.
     */
    private boolean mHasCancelAccountAuth;
    /**
     * Null until an upgrade check succeeds; toAbout passes it to the About page as it is, which
     * may be null.
     */
    private Version version;
    private PadUserProtocolFragment mUserProtocolFragment;
    //实验室
    PadLabFragment padLabFragment;

    /**
     * Registered with EventBus in onCreateView and unregistered in onDestroyView, so events reach
     * it only while the view exists.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // SyncEvent values are compared by identity; every other event is ignored.
            if (SyncEvent.UNREGISTER_SUCCESS == event) {
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                if (mBaseHandler != null) {
                    // Posts message 1000 to the handler built in initData, 100 ms after the
                    // picture-in-picture close event has been posted; a null handler means no
                    // logout is scheduled.
                    mBaseHandler.sendEmptyMessageDelayed(1000, 100);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("zh", "onCreateView: before LiveClassFragment");
        View rootView = inflater.inflate(R.layout.fragment_pad_teacher_setting, container, false);
        mContext = getActivity();
        // Order matters: initView binds every view and starts the upgrade check; initData creates
        // mBaseHandler before the event listener that uses it is registered on the last step.
        initView(rootView);
        initData();
        getCancelAccountAuth();
        EventBus.getDefault().register(mEventListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the notice dialog does not stay attached after the view is destroyed.
        if (mNoticeDialog != null) {
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    private void initView(View rootView) {
        rlEyes = (RelativeLayout) rootView.findViewById(R.id.rlEyes);
        tvEyeState = (TextView) rootView.findViewById(R.id.tvEyeState);
        rlWorkSet = (RelativeLayout) rootView.findViewById(R.id.rlWorkSet);
        rlPwd = (RelativeLayout) rootView.findViewById(R.id.rlPwd);
        rlClear = (RelativeLayout) rootView.findViewById(R.id.rlClear);
        rlDevices = (RelativeLayout) rootView.findViewById(R.id.rlDevices);
        rlPrivacy = (RelativeLayout) rootView.findViewById(R.id.rlPrivacy);
        rlLab = (RelativeLayout) rootView.findViewById(R.id.rlLab);
        // The lab row is shown only when showSettingLab approves the host activity; it still gets
        // a click listener below, but a GONE view receives no taps.
        rlLab.setVisibility(LabWhiteListKt.showSettingLab(requireActivity()) ? View.VISIBLE : View.GONE);
        rlAbout = (RelativeLayout) rootView.findViewById(R.id.rlAbout);
        rlDeactivate = rootView.findViewById(R.id.rlDeactivate);
        mNoticeCheck = rootView.findViewById(R.id.notice_check);
        mProtocolRoot = rootView.findViewById(R.id.user_protocol_root);
        // Initial state comes from the saved "notice_switch", defaulting to true when nothing is
        // saved; it is set before the listener is attached at the end of this method, so it does
        // not trigger setNoticeCheck.
        mNoticeCheck.setChecked(SpUtil.INSTANCE.getBoolenBriretix("notice_switch", true));
        rlPlayerSetting = rootView.findViewById(R.id.rlPlayerSetting);
        llNewVersion = rootView.findViewById(R.id.ll_new_version);
        tvVersion = rootView.findViewById(R.id.tv_version);

        // Users signed in through a third-party login get no password row.
        if (MainApplication.getApplication().mIsThirdLogin) {
            rlPwd.setVisibility(View.GONE);
        } else {
            rlPwd.setVisibility(View.VISIBLE);
        }
        tvVersion.setText(BriretixProp.getApp_ver());
        rlWorkSet.setOnClickListener(this);
        rlPwd.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlDevices.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlEyes.setOnClickListener(this);
        rlDeactivate.setOnClickListener(this);
        mNoticeCheck.setOnCheckedChangeListener(this);
        mProtocolRoot.setOnClickListener(this);
        rlLab.setOnClickListener(this);
        rlPlayerSetting.setOnClickListener(this);
        //老师端没有保护视力， 学生端没有工作安排
        if (mainApplication.isTeacherOrAssistant()) {
            rlEyes.setVisibility(View.GONE);
            //设备管理在老师端是否可用
            if (mainApplication.getOrgSettingResp() != null && mainApplication.getOrgSettingResp().enableTeacherDeviceManage()) {
                rlDevices.setVisibility(View.VISIBLE);
            }
        } else {
            rlWorkSet.setVisibility(View.GONE);
            rlPlayerSetting.setVisibility(View.VISIBLE);
            showEyeState();

            //设备管理在学生端是否可用
            if (mainApplication.getOrgSettingResp() != null && mainApplication.getOrgSettingResp().enableStudentDeviceManage()) {
                rlDevices.setVisibility(View.VISIBLE);
            }
        }
        // Runs last because its callbacks write to llNewVersion, which must already be bound.
        doCheckUpgrade();
    }

    private void initData() {
        // Only message 1000 is handled; it logs out through doLogout with false. Other messages
        // are ignored.
        mBaseHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    MainApplication.getApplication().doLogout(getActivity(), false);
                }
            }
        };
    }

    /**
     * 检测版本更新
     */
    private void doCheckUpgrade() {
        // Both success callbacks share isNeedShowUpdate. A failure changes nothing, so the badge
        // keeps its layout visibility and version stays null.
        CheckUpgradeUtil.checkUpgrade(requireActivity(), this, new CheckUpgradeUtil.CheckUpgradeCallback() {
            @Override
            public void onSuccessAndNeedUpgrade(Version version) {
                isNeedShowUpdate(version);
            }

            @Override
            public void onSuccess(Version version) {
                isNeedShowUpdate(version);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    private void isNeedShowUpdate(Version version) {
        // Stored even when no update is needed, so the About page always gets the latest check
        // result.
        APadSettingFragment.this.version = version;
        if (version.updateVersion != null) {
            // Only a result of exactly 1 shows the new-version badge; any other comparison result
            // hides it, as does a missing updateVersion.
            int compare = CheckUpgradeUtil.compareVersion(version.updateVersion, BriretixProp.getApp_ver());
            if (compare == 1) {
                llNewVersion.setVisibility(View.VISIBLE);
            } else {
                llNewVersion.setVisibility(View.GONE);
            }
        } else {
            llNewVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; every case except cache clearing and deactivation without auth
        // opens a child page in rlSetContainer.
        switch (v.getId()) {
            case R.id.rlPwd:
                toModifyPwd();
                break;
            case R.id.rlClear:
                //清空缓存
                DataCleanUtil.cleanExternalCache(mContext);
                // The toast appears right after cleanExternalCache returns on the main thread.
                ToastUtil.showShort(mContext, R.string.clean_cache_over);
                break;
            case R.id.rlAbout:
                //关于
                toAbout();
                break;
            case R.id.rlWorkSet:
                //工作安排
                toWorkSet();
                break;
            case R.id.rlEyes:
                //保护视力
                toProtectEyes();
                break;
            case R.id.rlDeactivate:
                //注销
                if (mHasCancelAccountAuth) {
                    String unregisterUrl = SingleUrlGetter.unregisterPhoneAccountUrl();
                    unregisterAccount(unregisterUrl);
                } else {
                    deactivateAccount();
                }
                break;
            case R.id.rlDevices:
                //设备管理
                toDevices();
                break;
            case R.id.rlPrivacy:
                //隐私政策
                toPrivacy();
                break;
            case R.id.user_protocol_root:
                //用户协议
                toProtocol();
                break;
            case R.id.rlLab:
                //实验室
                toLab();
                break;
            case R.id.rlPlayerSetting:
                //设置-播放设置
                toPlayerSetting();
                break;
            default:
                break;
        }
    }

    /**
     * 设置-播放设置
     */
    private void toPlayerSetting() {
        // Each tap builds a new instance and stores it in the field. The lambda reads the field
        // when it runs, so it removes the latest instance. commitAllowingStateLoss lets the
        // transaction go through even after state has been saved, although it may then be lost on
        // restore.
        padPlayerSettingFragment = new PadPlayerSettingFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(padPlayerSettingFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, padPlayerSettingFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All switch changes, from the user or from a revert, go through setNoticeCheck.
        setNoticeCheck(buttonView, isChecked);
    }

    /**
     * 隐私设置
     */
    private void toPrivacy() {
        privacyFragment = new APadPrivacyFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(privacyFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, privacyFragment).commitAllowingStateLoss();
    }

    private void toProtocol() {
        mUserProtocolFragment = new PadUserProtocolFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(mUserProtocolFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, mUserProtocolFragment).commitAllowingStateLoss();
    }

    private void toAbout() {
        aboutFragment = new AboutFragment(() -> {
            //关闭关于我们Fragment
            getChildFragmentManager().beginTransaction().remove(aboutFragment).commitAllowingStateLoss();
        });
        Bundle bundle = new Bundle();
        // Version may be null here if the upgrade check has not succeeded yet.
        bundle.putParcelable(AboutFragment.VERSION, version);
        aboutFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, aboutFragment).commitAllowingStateLoss();
    }

    /**
     * 工作安排(老师端PAD)
     */
    private void toWorkSet() {
        workSetFragment = new PadTeacherWorkSetFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(workSetFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, workSetFragment).commitAllowingStateLoss();
    }

    /**
     * 修改密码
     */
    private void toModifyPwd() {
        modifyPwdFragment = new APadModifyPwdFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(modifyPwdFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, modifyPwdFragment).commitAllowingStateLoss();
    }

    /**
     * 保护视力
     */
    private void toProtectEyes() {
        eyeProtectFragment = new PadEyeProtectFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(eyeProtectFragment).commitAllowingStateLoss();
            // The label is refreshed on close because the eye-protection page may have changed the
            // saved preference.
            showEyeState();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, eyeProtectFragment).commitAllowingStateLoss();
    }

    /**
     * Only called on the student branch and after the eye page closes; the label shows open or
     * closed based on EyeProtectPreferencesManager.getOpen.
     */
    private void showEyeState() {
        boolean isEyeOpen = EyeProtectPreferencesManager.getOpen();
        String stateStr = isEyeOpen ? getString(R.string.general_open) : getString(R.string.general_close);
        tvEyeState.setText(stateStr);
    }

    /**
     * 设备管理(PAD版本)
     */
    private void toDevices() {
        deviceFragement = ADeviceManageFragment.newInstance(() -> {
            getChildFragmentManager().beginTransaction().remove(deviceFragement).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, deviceFragement).commitAllowingStateLoss();
    }

    private void toLab() {
        padLabFragment = new PadLabFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(padLabFragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, padLabFragment).commitAllowingStateLoss();
    }

    private void deactivateAccount() {
        // A local dialog, not kept in a field, so onDestroyView does not dismiss it.
        SimplealertDialog mDeactivateDialog = new SimplealertDialog(getActivity(), R.string.deactivate, R.string.deactivate_tips,
                R.string.commonui_iknown, true, R.style.MyDialogStyle);
        mDeactivateDialog.showIcon(true, R.drawable.ic__alert__yellow);
        mDeactivateDialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
        mDeactivateDialog.show();
    }

    private void unregisterAccount(String unregisterUrl) {
        mUnregisterFragment = new UnregisterFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(mUnregisterFragment).commitAllowingStateLoss();
        });
        Bundle bundle = new Bundle();
        // The page receives its target URL under the key "unregister_url".
        bundle.putString("unregister_url", unregisterUrl);
        mUnregisterFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.rlSetContainer, mUnregisterFragment).commitAllowingStateLoss();
    }

    private void setNoticeCheck(CompoundButton buttonView, boolean isChecked) {
        // When system notifications are off for the app, the toggle is refused. The dialog
        // explains why, and the box flips back. CompoundButton does not re-notify during its own
        // listener call, so this revert does not re-enter the method.
        if (!NotificationUtil.isNotifyEnabled(getContext())) {
            showNoticeDialog();
            buttonView.setChecked(!isChecked);
            return;
        }
        PushAgent pushAgent = PushAgent.getInstance(MainApplication.getApplication().getApplicationContext());
        // Without a push agent the change cannot be applied, so the box is reverted.
        if (pushAgent == null) {
            buttonView.setChecked(!isChecked);
            return;
        }
        // Enable and disable complete asynchronously; the preference is written only in the
        // callback on success, so the saved value follows the push state rather than the box.
        if (isChecked) {
            pushAgent.enable(new NoticeSettingCallback(buttonView, isChecked));
        } else {
            pushAgent.disable(new NoticeSettingCallback(buttonView, isChecked));
        }
    }

    /**
     * Keeps the button and the requested state so the outcome can be saved or undone after the SDK
     * answers.
     */
    private class NoticeSettingCallback implements UPushSettingCallback {
        private CompoundButton buttonView;
        private boolean isCheck;

        public NoticeSettingCallback(CompoundButton buttonView, boolean isCheck) {
            this.buttonView = buttonView;
            this.isCheck = isCheck;
        }

        @Override
        public void onSuccess() {
            // Saves the requested state, for example false after a successful disable, so the next
            // initView restores the box unchecked.
            SpUtil.INSTANCE.saveBoolenApplyBriretix("notice_switch", isCheck);
        }

        @Override
        public void onFailure(String s, String s1) {
            // This runs outside the listener call, so the listener is detached while reverting;
            // otherwise the revert would start the opposite enable or disable. It is re-attached
            // right after.
            if (buttonView != null) {
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isCheck);
                buttonView.setOnCheckedChangeListener(APadSettingFragment.this);
            }
        }
    }

    private void showNoticeDialog() {
        if (mNoticeDialog == null) {
            // The message template is filled with the app name.
            String message = String.format(getString(R.string.message_system_switch), AppUtil.getAppName(getContext()));
            mNoticeDialog = new SimplealertDialog(getActivity(), R.string.message_notify,
                    message, R.string.commonui_iknown,
                    true, R.style.MyDialogStyle);

        }
        // Icon and button colour are applied on every call, including when the dialog is reused.
        // show is skipped when it is already visible.
        mNoticeDialog.showIcon(true, R.drawable.ic__alert__yellow);
        mNoticeDialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
        if (!mNoticeDialog.isShowing()) {
            mNoticeDialog.show();
        }
    }

    private void getCancelAccountAuth() {
        // The request runs on the IO scheduler and is observed on the main thread. AutoDispose
        // ties the subscription to this fragment's lifecycle, so callbacks stop once the matching
        // end event occurs.
        RetrofitHelper.getService().getCancelAccountAuth(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<CancelAccountAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CancelAccountAuthResponse response) {
                        // A null response leaves the flag at its current value, false by default.
                        if (response == null) {
                            return;
                        }

                        mHasCancelAccountAuth = response.hasAuth;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the flag keeps its value, so the deactivate row
                        // shows the dialog.
                        YXTLog.e(TAG, "Get Cancel Account Auth exception. " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
