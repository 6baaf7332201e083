/*
 * Builds the student settings screen. Each row opens another screen, either through
 * fragmentContainer with title and fragment_content extras or through its own activity. A
 * notification switch turns push messaging on or off, and the stored preference changes only after
 * the push SDK confirms. While the view is built, the fragment starts an upgrade check that
 * toggles a new-version marker and a request that decides which deactivate flow a tap opens.
 * onCreateView registers an upload-log receiver and an EventBus listener that logs out after an
 * unregister-success event, and onDestroyView removes both and dismisses the notice dialog.
 */
package com.briretix.student.lib.mine.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.briretix.yxt.util.system.NotificationUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.response.CancelAccountAuthResponse;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.login.privacy.PrivacyContentActivity;
import com.briretix.student.lib.mine.settings.about.AboutFragment;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectPreferencesManager;
import com.briretix.student.lib.mine.settings.lab.LabWhiteListKt;
import com.briretix.student.lib.mine.settings.lab.PhoneLabActivity;
import com.briretix.student.lib.mine.settings.player.PhonePlayerSettingActivity;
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

public class SSettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    BroadcastReceiver receiver;
    /**
     * Set to the hosting activity in onCreateView and used for toasts, cache cleaning and
     * registering the receiver.
     */
    Context mContext;
    /**
     * Holds the latest upgrade-check result. It stays null until a success callback arrives and is
     * passed as-is to the About screen.
     */
    private Version version;
    private RelativeLayout mPrivacyRoot;
    private RelativeLayout mUserProtocolRoot;
    private CheckBox mNoticeCheck;
    /**
     * Created on first need and reused, so repeated refusals show one dialog rather than stacking
     * new ones.
     */
    private SimplealertDialog mNoticeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_stu_layout, container,
                false);
        // mContext must be set before initBroadCast, which registers the receiver on it.
        mContext = getActivity();
        initView(view);
        initData();
        initBroadCast();
        getCancelAccountAuth();
        // Paired with the unregister call in onDestroyView; registering twice without it would
        // make EventBus throw.
        EventBus.getDefault().register(mEventListener);
        return view;
    }

    TextView tv_eye_protect_status;
    /**
     * False until the auth request answers; it picks which flow a tap on the deactivate row opens.
     */
    private boolean mHasCancelAccountAuth;

    public void initView(View view) {
        mNoticeCheck = view.findViewById(R.id.notice_check);
        mPrivacyRoot = view.findViewById(R.id.privacy_root);
        mUserProtocolRoot = view.findViewById(R.id.user_protocol_root);
        mModifyPasswordRoot = view.findViewById(R.id.modify_rl);

        // Defaults to on when no preference has been saved yet.
        mNoticeCheck.setChecked(SpUtil.INSTANCE.getBoolenBriretix("notice_switch", true));
        boolean isThirdLogin = MainApplication.getApplication().mIsThirdLogin;
        // Users who logged in through a third party cannot change their password, so the row is
        // hidden.
        mModifyPasswordRoot.setVisibility(isThirdLogin ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.modify_rl).setOnClickListener(this);
        view.findViewById(R.id.clear_rl).setOnClickListener(this);
        view.findViewById(R.id.loginout_rl).setOnClickListener(this);
        view.findViewById(R.id.verison_rl).setOnClickListener(this);
        view.findViewById(R.id.eye_protect_rl).setOnClickListener(this);
        view.findViewById(R.id.player_setting_rl).setOnClickListener(this);
        View labView = view.findViewById(R.id.rl_lab);
        labView.setOnClickListener(this);
        labView.setVisibility(LabWhiteListKt.showSettingLab(requireActivity()) ? View.VISIBLE : View.GONE);
        mNoticeCheck.setOnCheckedChangeListener(this);
        mPrivacyRoot.setOnClickListener(this);
        mUserProtocolRoot.setOnClickListener(this);
        RelativeLayout devices_rl = (RelativeLayout) view.findViewById(R.id.devices_rl);
        devices_rl.setOnClickListener(this);
        // The devices row is made visible only here, when the org setting allows it; otherwise it
        // keeps the visibility from the layout.
        if (mainApplication.getOrgSettingResp() != null && mainApplication.getOrgSettingResp().enableStudentDeviceManage()) {
            devices_rl.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.deactivate_rl).setOnClickListener(this);

        TextView versionTextView = (TextView) view.findViewById(R.id.version_tv);
        versionTextView.setText(BriretixProp.getApp_ver());

        tv_eye_protect_status = (TextView) view.findViewById(R.id.tv_eye_protect_status);
        llNewVersion = (LinearLayout) view.findViewById(R.id.ll_new_version);

        // Runs last because its callback writes llNewVersion, which is assigned just above.
        doCheckUpgrade();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so the label reflects changes made on the eye-protect screen.
        String mIsOpen = getString(EyeProtectPreferencesManager.getOpen() ? R.string.general_open : R.string.general_close);
        this.tv_eye_protect_status.setText(mIsOpen);

    }

    private void initData() {
        // Handles only message 1000, which the SyncEvent listener posts after an unregister
        // success, by logging out without the extra flag.
        mBaseHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    MainApplication.getApplication().doLogout(getActivity(), false);
                }
            }
        };
    }

    private void doCheckUpgrade() {
        CheckUpgradeUtil.checkUpgrade(requireActivity(), this, new CheckUpgradeUtil.CheckUpgradeCallback() {
            @Override
            public void onSuccessAndNeedUpgrade(Version update) {
                isNeedShowUpdate(update);
            }

            @Override
            public void onSuccess(Version update) {
                isNeedShowUpdate(update);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    private void isNeedShowUpdate(Version update) {
        version = update;
        // The marker shows only when compareVersion returns 1 for (offered version, installed
        // version). A null updateVersion or any other result hides it.
        if (update.updateVersion != null
                && CheckUpgradeUtil.compareVersion(update.updateVersion, BriretixProp.getApp_ver()) == 1) {
            llNewVersion.setVisibility(View.VISIBLE);
        } else {
            llNewVersion.setVisibility(View.GONE);
        }
    }

    private LinearLayout llNewVersion;
    private RelativeLayout mModifyPasswordRoot;

    @Override
    public void onClick(View v) {
        // Created for every click; rows that open their own activity or do no navigation leave it
        // unused. fragment_content tells fragmentContainer which screen to show.
        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        switch (v.getId()) {
            case R.id.clear_rl:
                DataCleanUtil.cleanExternalCache(mContext);
                ToastUtil.showShort(mContext, R.string.clean_cache_over);
                break;

            case R.id.modify_rl:
                intent.putExtra("title", getString(R.string.modify_pwd));
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "modify_pwd_student");
                startActivity(intent);
                break;
            case R.id.verison_rl:
                intent.putExtra("title", getString(R.string.about_us));
                intent.putExtra("no_title_bar", true);

                intent.putExtra("fragment_content", "about");
                intent.putExtra(AboutFragment.VERSION, version);
                startActivity(intent);
                break;
            case R.id.loginout_rl:
                mainApplication.loginOut(getActivity());
                break;
            case R.id.eye_protect_rl:
                intent.putExtra("title", getString(R.string.eye_protect));
                intent.putExtra("fragment_content",
                        "eye_protect");
                startActivity(intent);
                break;
            case R.id.user_protocol_root:
                PrivacyContentActivity.Companion.showPrivacy(getContext(), 1);
                break;
            case R.id.privacy_root:
                PrivacyContentActivity.Companion.showPrivacy(getContext(), 2);
                break;
            case R.id.player_setting_rl:
                startActivity(new Intent(getActivity(), PhonePlayerSettingActivity.class));
                break;
            case R.id.rl_lab:
                startActivity(new Intent(getActivity(), PhoneLabActivity.class));
                break;
            case R.id.deactivate_rl:
                // With permission, the web unregister page opens; without it, only an explanatory
                // dialog appears.
                if (mHasCancelAccountAuth) {
                    intent.putExtra("title", getString(R.string.deactivate));
                    intent.putExtra("fragment_content", "unregister_account");
                    intent.putExtra("unregister_url", SingleUrlGetter.unregisterPhoneAccountUrl());
                    startActivity(intent);
                } else {
                    deactivateAccount();
                }
                break;
            case R.id.devices_rl:
                intent.putExtra("title", getString(R.string.device_manage));
                intent.putExtra("fragment_content", "devices_manage");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setNoticeCheck(buttonView, isChecked);
    }

    private void deactivateAccount() {
        // Unlike the notice dialog, this one is not kept, so it is not dismissed in onDestroyView.
        SimplealertDialog dialog = new SimplealertDialog(getActivity(), R.string.deactivate, R.string.deactivate_tips, R.string.commonui_iknown, true, R.style.MyDialogStyle);
        dialog.showIcon(true, R.drawable.ic__alert__yellow);
        dialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.show();
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("upload log succ".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_success);
                } else if ("upload log error".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_fail);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("upload log succ");
        filter.addAction("upload log error");
        // Only senders holding this permission can deliver the upload-log results.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        // Dismissed and cleared so the dialog does not outlive the view and a later view builds a
        // fresh one.
        if (mNoticeDialog != null) {
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    private void setNoticeCheck(final CompoundButton buttonView, final boolean isChecked) {
        // When system notifications are off, the switch is reverted and the user is told to enable
        // them. Reverting from inside the listener does not call it again, because CompoundButton
        // skips notification while it is already notifying.
        if (!NotificationUtil.isNotifyEnabled(getContext())) {
            showNoticeDialog();
            buttonView.setChecked(!isChecked);
            return;
        }
        PushAgent pushAgent = PushAgent.getInstance(MainApplication.getApplication().getApplicationContext());
        // Without a push agent, the box goes back to its previous state and nothing is saved.
        if (pushAgent == null) {
            buttonView.setChecked(!isChecked);
            return;
        }
        // The callback saves the new state on success or reverts the box on failure.
        if (isChecked) {
            pushAgent.enable(new NoticeSettingCallback(buttonView, isChecked));
        } else {
            pushAgent.disable(new NoticeSettingCallback(buttonView, isChecked));
        }
    }

    private void showNoticeDialog() {
        if (mNoticeDialog == null) {
            // The format inserts the app name into the system-switch message.
            String message = String.format(getString(R.string.message_system_switch), AppUtil.getAppName(getContext()));
            mNoticeDialog = new SimplealertDialog(getActivity(), R.string.message_notify, message, R.string
                    .commonui_iknown, true, R.style.MyDialogStyle);
        }
        mNoticeDialog.showIcon(true, R.drawable.ic__alert__yellow);
        mNoticeDialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Calling show only when the dialog is not already showing keeps repeated taps from
        // re-showing it.
        if (!mNoticeDialog.isShowing()) {
            mNoticeDialog.show();
        }
    }

    /**
     * Carries the requested state so the async push result can either save it or undo the box
     * change.
     */
    private class NoticeSettingCallback implements UPushSettingCallback {

        private CompoundButton buttonView;
        private boolean isCheck;

        public NoticeSettingCallback(CompoundButton buttonView, boolean isChecked) {
            this.buttonView = buttonView;
            this.isCheck = isChecked;
        }

        @Override
        public void onSuccess() {
            // Saving only after success keeps the preference read in initView in line with the
            // real push state.
            SpUtil.INSTANCE.saveBoolenApplyBriretix("notice_switch", isCheck);
        }

        @Override
        public void onFailure(String s, String s1) {
            if (buttonView != null) {
                // This callback runs outside the checkbox's own notification, so the listener is
                // detached to stop the revert from starting another push change.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isCheck);
                buttonView.setOnCheckedChangeListener(SSettingFragment.this);
            }
        }
    }

    /**
     * Registered with EventBus in onCreateView and unregistered in onDestroyView.
     */
    private Object mEventListener = new Object() {
        /**
         * event默认带注解在主线程执行
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // 全部反注册成功
            if (SyncEvent.UNREGISTER_SUCCESS == event) {
                // Closing picture-in-picture is announced first; logout follows 100 ms later
                // through message 1000 on mBaseHandler.
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                // 需要关闭画中画并退出登陆
                if (mBaseHandler != null) {
                    mBaseHandler.sendEmptyMessageDelayed(1000, 100);
                }
            }
        }
    };

    /**
     * 获得用户是否拥有注销账户权限
     */
    private void getCancelAccountAuth() {
        // The request runs on an IO thread, and the result is handled on the main thread.
        // AutoDispose ends the subscription with the fragment's lifecycle. Errors and null
        // responses leave mHasCancelAccountAuth false.
        RetrofitHelper.getService().getCancelAccountAuth(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<CancelAccountAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CancelAccountAuthResponse r) {
                        if (r == null) {
                            return;
                        }
                        mHasCancelAccountAuth = r.hasAuth;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
