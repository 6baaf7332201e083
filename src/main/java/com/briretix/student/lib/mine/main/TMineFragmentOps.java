/*
 * Drives the teacher-side "mine" settings screen. It shows the user's phone, email, school and app
 * version, and each row opens a screen by putting a "fragment_content" key into an intent for
 * fragmentContainer or another activity. onCreate builds the handler, registers the broadcast
 * receiver and event listener, and asks the server whether account cancellation is allowed.
 * onCreateView wires the rows and starts two async checks, report-menu visibility and app upgrade.
 * onResume refills the profile text each time the screen returns. The notification check box turns
 * push on or off and rolls the box back when that cannot be done. An unregister-success event
 * leads to a delayed logout through the handler.
 */
package com.briretix.student.lib.mine.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.system.NotificationUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.response.CancelAccountAuthResponse;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.download.my.MyDownloadFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.login.privacy.PrivacyContentActivity;
import com.briretix.student.lib.mine.settings.about.AboutFragment;
import com.briretix.student.lib.mine.settings.lab.LabWhiteListKt;
import com.briretix.student.lib.mine.settings.lab.PhoneLabActivity;
import com.briretix.student.lib.mine.util.CheckUpgradeUtil;
import com.briretix.student.lib.mine.util.Version;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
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

public class TMineFragmentOps extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Root view inflated in onCreateView; the isShowReport callback finds the report row through
	 * it, which works because that request is only started after inflation.
	 */
	View view;
	TextView phone,email, tvVersion,school;
	/**
	 * Last result of the upgrade check, stored by isNeedShowUpdate and handed to the about screen;
	 * it stays null until a check succeeds, so the about screen can receive null.
	 */
	private  Version version;
	private SimplealertDialog mNoticeDialog;
	private CheckBox mNoticeCheck;
	private LinearLayout mPrivacyRoot;
	private LinearLayout mUserProtocolRoot;
	private LinearLayout mModifyPasswordRoot;
	private LinearLayout llNewVersion;
	/**
	 * Filled by getCancelAccountAuth; it stays false until a non-null response arrives, so tapping
	 * the deactivate row earlier shows the info dialog rather than the web page.
	 */
	private boolean mHasCancelAccountAuth;
	private String mobileCode = "";//手机号前面的区号标识

	/**
	 * Red dot on the ll_zyj row, shown from a stored flag in onCreateView or by the broadcast, and
	 * hidden when the row is tapped.
	 */
	View mVZyjNew;


    public TMineFragmentOps() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before the event listener is registered, because the listener posts to
		// mBaseHandler, which initData creates.
		initData();
		initBroadCast();
		getCancelAccountAuth();
		EventBus.getDefault().register(mEventListener);
	}

	private void initData() {

		// Built with no Looper argument, so it binds to the looper of the thread running onCreate,
		// the main thread. Message 1000 is only sent by the event listener, 100 ms after an
		// unregister-success event.
		mBaseHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
					case 1000:
						//退出登录，不弹框
						MainApplication.getApplication().doLogout(getActivity(), false);
						break;
				}
			};
		};

	}

    @Override
    public void onDestroy() {
		if (recv != null) {
			// Pairs with the registration in initBroadCast, which runs in onCreate, so the
			// receiver lives from onCreate to onDestroy.
			getContext().unregisterReceiver(recv);
		}
        if (mNoticeDialog != null) {
            // Dismissed and dropped so the reusable notice dialog does not outlive the fragment.
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }
        // EventBus matches by instance, so this must be the same object that was registered in
        // onCreate.
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroy();
    }

    @Override
	public void onResume() {
    	super.onResume();
    	// Runs on every resume so edits made in the modify screens show up when the user returns.
    	LoginResp user = mainApplication.getUser_2();
    	if(user != null){
			// Worked example: mCode "852" with mobile "12345678" gives "+852 12345678"; an empty
			// mCode gives "+86 12345678"; an empty mobile leaves the text empty, and onClick later
			// reads that to choose "modify_phone".
			mobileCode = "+86";
			if(!TextUtils.isEmpty(user.getmCode())){
				mobileCode = "+" + user.getmCode();
			}
			String mobile = "";
			if(!TextUtils.isEmpty(user.getMobile())){
				mobile = mobileCode + " " + user.getMobile();
			}
			phone.setText(mobile);
			email.setText(user.getEmail());
			school.setText(user.getSchool());
    	}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_user_t, container, false);
		mNoticeCheck = view.findViewById(R.id.notice_check);
		mPrivacyRoot = view.findViewById(R.id.privacy_root);
		mUserProtocolRoot = view.findViewById(R.id.user_protocol_root);

		// Restores the stored state, default true, before the listener is attached below, so this
		// setChecked does not start a push enable or disable.
		mNoticeCheck.setChecked(SpUtil.INSTANCE.getBoolenBriretix("notice_switch", true));
		view.findViewById(R.id.ll_modify_pwd).setOnClickListener(this);
		view.findViewById(R.id.ll_email).setOnClickListener(this);
		view.findViewById(R.id.ll_user_about).setOnClickListener(this);
		view.findViewById(R.id.ll_my_week).setOnClickListener(this);
		view.findViewById(R.id.ll_class).setOnClickListener(this);
		view.findViewById(R.id.llWorkSet).setOnClickListener(this);
		view.findViewById(R.id.tv_logout).setOnClickListener(this);
		view.findViewById(R.id.ll_zyj).setOnClickListener(this);
		mNoticeCheck.setOnCheckedChangeListener(this);
		mPrivacyRoot.setOnClickListener(this);
		mUserProtocolRoot.setOnClickListener(this);
		LinearLayout ll_devices = (LinearLayout) view.findViewById(R.id.ll_devices);
        View devicesLine =  view.findViewById(R.id.dividere_devices);
        ll_devices.setOnClickListener(this);
        // The devices row and its divider turn visible only when org settings exist and allow
        // teacher device management; otherwise they keep their layout visibility.
        if(mainApplication.getOrgSettingResp() != null && mainApplication.getOrgSettingResp().enableTeacherDeviceManage()){
            ll_devices.setVisibility(View.VISIBLE);
            devicesLine.setVisibility(View.VISIBLE);
        }
		view.findViewById(R.id.ll_deactivate).setOnClickListener(this);
		LinearLayout phoneTabLayout = view.findViewById(R.id.ll_phone);
		// With the org setting off, the phone row is hidden and gets no click listener.
		if(OrgSettingUtil.Companion.getInstance().getShowPhoneT()){
		    phoneTabLayout.setOnClickListener(this);
        } else {
		    phoneTabLayout.setVisibility(View.GONE);
        }
		view.findViewById(R.id.ll_my_download).setOnClickListener(this);
		view.findViewById(R.id.ll_school).setOnClickListener(this);
		tvVersion = view.findViewById(R.id.tv_version);
		phone = view.findViewById(R.id.tv_phone);
		email = view.findViewById(R.id.tv_email);
		school = view.findViewById(R.id.tv_school);
		mVZyjNew = view.findViewById(R.id.v_zyj_new);
		// Same view as ll_modify_pwd above; a third-party login hides the whole password row.
		mModifyPasswordRoot = view.findViewById(R.id.ll_modify_pwd);
		if (MainApplication.getApplication().mIsThirdLogin) {
			mModifyPasswordRoot.setVisibility(View.GONE);
		} else {
			mModifyPasswordRoot.setVisibility(View.VISIBLE);
		}
		tvVersion.setText(BriretixProp.getApp_ver());
		if (SpUtil.INSTANCE.getShowNews("action show news zyj")) {
			mVZyjNew.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(SpUtil.INSTANCE.getRemoteLogin())) {   //远程登录 不能修改密码
			view.findViewById(R.id.pwd_arrow).setVisibility(View.GONE);
			view.findViewById(R.id.pwd_no_modify).setVisibility(View.VISIBLE);
			// Removing the listener overrides the one set earlier, so the row stays visible but
			// opens nothing.
			view.findViewById(R.id.ll_modify_pwd).setOnClickListener(null);
		}
		if (!OrgSettingUtil.Companion.getInstance().getShowZYJ() || BriretixProp.getOem().equals("yangguan")) {   //该 OEM 不展示
			view.findViewById(R.id.llShowZYJ).setVisibility(View.GONE);
		}
		view.findViewById(R.id.my_report_ll).setOnClickListener(this);
		// Async; the report row keeps its layout visibility until the server answers.
		isShowReport();
        View viewLab = view.findViewById(R.id.my_lab_ll);
        // The lab row's visibility comes from LabWhiteListKt and is fixed for this view's
        // lifetime.
        boolean onlyOrgShowLab = LabWhiteListKt.showSettingLab(getActivity());
        viewLab.setVisibility(onlyOrgShowLab ? View.VISIBLE : View.GONE);
        viewLab.setOnClickListener(this);

		llNewVersion = view.findViewById(R.id.ll_new_version);
		// Must come after llNewVersion is assigned, since the upgrade callback writes to that
		// view.
		doCheckUpgrade();

		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	BroadcastReceiver recv;

	private void initBroadCast(){

		// Reacts to the one action in its filter by showing the dot; mVZyjNew must already exist,
		// so the broadcast is only handled after onCreateView.
		recv = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if ("action show news zyj".equals(intent.getAction())){
					mVZyjNew.setVisibility(View.VISIBLE);
				}

			}
		};
		IntentFilter intent_filter= new IntentFilter();
		intent_filter.addAction("action show news zyj");

		// Only senders holding the "com.briretix.P_yxt" permission can reach this receiver.
		getActivity().registerReceiver(recv,intent_filter,"com.briretix.P_yxt",null);

	}

	/**
	 * Both success callbacks go through isNeedShowUpdate. A failure does nothing, so version stays
	 * null and the new-version row keeps its layout visibility.
	 */
	private void doCheckUpgrade() {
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
			public void onFail(Throwable throwable) {

			}
		});
	}

	private void isNeedShowUpdate(Version version) {
		this.version = version;
		//用updateVersion做版本比较
		if (version.updateVersion != null &&
				CheckUpgradeUtil.compareVersion(version.updateVersion, BriretixProp.getApp_ver()) == 1) {
			// Shown only when compareVersion returns 1 for updateVersion against the installed
			// version; any other result, or a null updateVersion, hides the row.
			llNewVersion.setVisibility(View.VISIBLE);
		} else {
			llNewVersion.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// One intent is built for every click; fragmentContainer picks the screen from
		// "fragment_content", and the cases that start something else or show a dialog just drop
		// it.
		Intent intent = new Intent(getActivity(), fragmentContainer.class);
		switch (v.getId()) {
			case R.id.llWorkSet:
				intent.putExtra("fragment_content", "work_set");
				intent.putExtra("no_title_bar", true);
				startActivity(intent);
				break;
	    	case R.id.tv_logout:
	    		showLogoutDialog();
	    		break;
	    	case R.id.ll_email:
	    		intent.putExtra("fragment_content", "modify_email");
	    		intent.putExtra("title", getString(R.string.user_complete));
	    		startActivity(intent);
	    		break;
			case R.id.ll_modify_pwd:
				intent.putExtra("fragment_content", "modify_pwd");
				intent.putExtra("title", getString(R.string.modify_pwd));
				intent.putExtra("no_title_bar", true);
				startActivity(intent);
				break;
			case R.id.ll_phone:
				// Reads the text set in onResume: a shown number goes to "verify_home" first, and
				// an empty one goes straight to "modify_phone".
				if(!TextUtils.isEmpty(phone.getText())){
					intent.putExtra("fragment_content", "verify_home");
				}else{
					intent.putExtra("fragment_content", "modify_phone");
				}
				intent.putExtra("no_title_bar", true);
				startActivity(intent);
				break;
			case R.id.ll_school:
				intent.putExtra("fragment_content", "modify_school");
				intent.putExtra("title", getString(R.string.school_info));
				startActivity(intent);
				break;
			case R.id.ll_user_about:
				intent.putExtra("title", getString(R.string.about_us));
				intent.putExtra("no_title_bar", true);
				intent.putExtra("fragment_content", "about");
				// version may still be null here if the upgrade check has not succeeded.
				intent.putExtra(AboutFragment.VERSION, version);
				startActivity(intent);
				break;
			case R.id.ll_class:
				intent.putExtra("fragment_content", "my_class");
				intent.putExtra("title", getString(R.string.nb_student_new));
				startActivity(intent);
				break;
			case R.id.ll_my_week:
				intent.putExtra("no_title_bar", true);
				intent.putExtra("fragment_content", "my_week_paper");
				startActivity(intent);
				break;
			case R.id.ll_deactivate:
				if (mHasCancelAccountAuth) {
					intent.putExtra("title", getString(R.string.regist));
					intent.putExtra("fragment_content", "reg");
					intent.putExtra("register_url", SingleUrlGetter.unregisterPhoneAccountUrl());
					startActivity(intent);
				} else {
					deactivateAccount();
				}
				break;
			case R.id.ll_zyj:
				// Only the view is hidden; the stored flag that onCreateView reads is not changed
				// here.
				mVZyjNew.setVisibility(View.GONE);
				gotoZyj();
				break;
			case R.id.ll_devices:
				gotoDevices();
				break;
			case R.id.ll_my_download:
				MyDownloadFragment.Companion.launchActivityFrom(requireActivity(), true);
				break;
			case R.id.my_lab_ll:
				Intent labIntent = new Intent(getActivity(), PhoneLabActivity.class);
				this.startActivity(labIntent);
				break;
			case R.id.my_report_ll:
				intent.putExtra("no_title_bar", false);
				intent.putExtra("fragment_content", "fragment_report");
				intent.putExtra("title", getString(R.string.report));
				startActivity(intent);
				break;
			case R.id.privacy_root:
				PrivacyContentActivity.Companion.showPrivacy(getContext(), 2);
				break;
			case R.id.user_protocol_root:
				PrivacyContentActivity.Companion.showPrivacy(getContext(), 1);
				break;
		}
	}

	private void gotoZyj() {
		// Opens StudyCenterActivity rather than fragmentContainer, using the same extra keys with
		// "CLASS_ZYJ" and "supportZyj".
		Intent intent = new Intent(getContext(), StudyCenterActivity.class);
		intent.putExtra("fragment_content", "CLASS_ZYJ");
		intent.putExtra("no_title_bar", false);
		intent.putExtra("supportZyj",true);
		getContext().startActivity(intent);
	}
	private void gotoDevices(){
        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        intent.putExtra("fragment_content", "devices_manage");
        intent.putExtra("title", getString(R.string.device_manage));
        startActivity(intent);
    }

	private void deactivateAccount() {
		// Only informs the user; no action is attached to the button here.
		SimplealertDialog dialog = new SimplealertDialog(getActivity(),
				R.string.deactivate, R.string.deactivate_tips, R.string.commonui_iknown, true, R.style.MyDialogStyle);
		dialog.showIcon(true, R.drawable.ic__alert__yellow);
		dialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
		dialog.show();
	}

	private void showLogoutDialog() {
		// No dialog is built here; logout is handed straight to the application object.
		mainApplication.loginOut(getActivity());
	}

	/**
	 * 解绑设备
	 */
	private void unBindDevice(){
        // On success it clears the saved password hash, resets the last org id to -1, clears login
        // data, closes picture-in-picture, then opens login and finishes the host activity. Errors
        // are ignored, and AutoDispose drops the result once the fragment's lifecycle ends.
        RetrofitHelper.getService().unBindDevice(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(basicResponse -> {
					mainApplication.setPwdMd5("");
					SpUtil.INSTANCE.setLastLoginOrgid(-1);
					LoginActivity.clearLoginData();
					EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
					startActivity(new Intent(getActivity(), LoginActivity.class));
					getActivity().finish();
                }, throwable -> {

                });
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		setNoticeCheck(buttonView, isChecked);
		
	}
	
	private void setNoticeCheck(CompoundButton buttonView, boolean isChecked) {
		
		// With system notifications off for the app, the push state is left alone: the dialog
		// explains why and the box is flipped back.
		if(!NotificationUtil.isNotifyEnabled(getContext())){
			showNoticeDialog();
			buttonView.setChecked(!isChecked);
			return;
		}
		
		// Enable and disable report back asynchronously through NoticeSettingCallback;
		// "notice_switch" is saved only on success, so the stored value follows the last confirmed
		// state.
		PushAgent pushAgent = PushAgent.getInstance(MainApplication.getApplication().getApplicationContext());
		
		if(pushAgent == null){
			buttonView.setChecked(!isChecked);
			return;
		}
		
		if(isChecked){
			pushAgent.enable(new NoticeSettingCallback(buttonView, isChecked));
		}else{
			pushAgent.disable(new NoticeSettingCallback(buttonView, isChecked));
		}
		
	}
	
	private void showNoticeDialog() {
		// The dialog is created once and reused; the message is filled with the app name, and show
		// is skipped while it is already up, so repeated taps do not stack dialogs.
		if (mNoticeDialog == null) {
			String message = String.format(getString(R.string.message_system_switch),AppUtil.getAppName(getContext()));
			mNoticeDialog = new SimplealertDialog(getActivity(),
				R.string.message_notify, message, R.string.commonui_iknown, true, R.style.MyDialogStyle);
		}
		mNoticeDialog.showIcon(true, R.drawable.ic__alert__yellow);
		mNoticeDialog.ok.setTextColor(getResources().getColor(R.color.colorPrimary));
		if (!mNoticeDialog.isShowing()) {
			mNoticeDialog.show();
		}
	}
	
	/**
	 * Carries the box and the state the user asked for, so the result handlers know what to save
	 * or undo.
	 */
	private class NoticeSettingCallback implements UPushSettingCallback{
		
		private CompoundButton buttonView;
		private boolean isCheck;
		
		public NoticeSettingCallback(CompoundButton buttonView, boolean isCheck) {
			this.buttonView = buttonView;
			this.isCheck = isCheck;
		}
		
		@Override
		public void onSuccess() {
			SpUtil.INSTANCE.saveBoolenApplyBriretix("notice_switch", isCheck);
		}

		@Override
		public void onFailure(String code, String restulMsg) {
			if(buttonView != null){
				// post runs the rollback on the view's UI thread, whichever thread the push
				// library reports the failure on.
				buttonView.post(() -> {
					// The listener is detached around the rollback so the reverting setChecked
					// does not re-enter setNoticeCheck and send another push request.
					buttonView.setOnCheckedChangeListener(null);
					buttonView.setChecked(!isCheck);
					buttonView.setOnCheckedChangeListener(TMineFragmentOps.this);
				});
			}
		}
		
	}


	private void isShowReport() {
		RetrofitHelper.getService().isShowReport(new BasicReq())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
				.subscribe(resp -> {
					// The row is shown or hidden purely by the server's isShowMenu flag.
					view.findViewById(R.id.my_report_ll)
							.setVisibility(resp.isShowMenu ?
									View.VISIBLE : View.GONE);
				});
	}


	private void getCancelAccountAuth() {
		RetrofitHelper.getService().getCancelAccountAuth(new BasicReq())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
				.subscribe(new Observer<CancelAccountAuthResponse>() {
					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onNext(CancelAccountAuthResponse cancelAccountAuthResponse) {
						// A null response leaves mHasCancelAccountAuth as it was, false by
						// default; errors are ignored the same way.
						if (cancelAccountAuthResponse == null) {
							return;
						}
						mHasCancelAccountAuth = cancelAccountAuthResponse.hasAuth;
					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	private Object mEventListener = new Object(){
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(SyncEvent event) {
			if(event == null) {
				return ;
			}
			if(SyncEvent.UNREGISTER_SUCCESS == event){
				EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
				if (mBaseHandler!=null) {
					mBaseHandler.sendEmptyMessageDelayed(1000,100);
				}
			}
		}
	};
}
