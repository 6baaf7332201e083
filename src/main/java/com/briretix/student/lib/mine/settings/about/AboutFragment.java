/*
 * Shows the about screen: the app version, a tagline picked by student or teacher mode, the app
 * name and an update button driven by a Version argument, an ICP record number fetched from a
 * custom-config request, and a hidden web view for the record lookup site. onCreateView sets
 * mContext and calls initView, which binds the views, starts the record request, reads the Version
 * argument and builds the web view. Every click goes through onClick. Back first closes the web
 * overlay and only leaves the screen on a second press. The web view built in initView is
 * destroyed in onDestroyView.
 */
package com.briretix.student.lib.mine.settings.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.CustomConfigRequest;
import com.briretix.student.lib.app.UpdateActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.logger.UploaderAsyncTask;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.mine.util.CheckUpgradeUtil;
import com.briretix.student.lib.mine.util.Version;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = AboutFragment.class.getCanonicalName();
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvTip;
    private TextView tvVersion, tvAppName;
    private TextView tvUpdate, tvUpload, tvRecordNum;
    private FrameLayout flWeb;
    private BackInter backInter;
    private LinearLayout llRecordNum;
    private Version version;
    /**
     * Argument key from which initVersion reads the Parcelable Version; the update intent in
     * onClick writes the literal "version", which has the same value.
     */
    public static String VERSION = "version";
    /**
     * Time in milliseconds of the last accepted upload tap. Starting at 0 lets the first tap
     * through.
     */
    private long clickTime = 0L;

    /**
     * With a BackInter, leaving the screen is handed to it; without one (null or the no-arg
     * constructor) onClick finishes the host activity instead.
     */
    public AboutFragment(BackInter backinter) {
        this.backInter = backinter;
    }

    public AboutFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        // Must be set before initView, which reads resource strings through mContext.
        mContext = getActivity();
        initView(v);
        return v;
    }

    private void initView(View v) {
        rlBack = v.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        tvTitle = v.findViewById(R.id.headerTitle);
        tvTitle.setText(R.string.about_us);
        tvTip = (TextView) v.findViewById(R.id.tvTip);
        tvVersion = v.findViewById(R.id.tvVersion);
        tvUpload = v.findViewById(R.id.tvUpload);
        tvVersion.setText(mContext.getResources().getString(R.string.version_code) + " " + BriretixProp.getApp_ver());
        tvUpload.setOnClickListener(this);
        tvTip.setText(mainApplication.isStudent() ? R.string.study_easy : R.string.teaching_easy);
        tvRecordNum = v.findViewById(R.id.tv_record_num);
        llRecordNum = v.findViewById(R.id.ll_record_num);
        llRecordNum.setOnClickListener(this);
        // Only touches llRecordNum and tvRecordNum in its callback, and both are bound just above.
        getICPRecordNum();
        tvUpdate = v.findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(this);
        tvAppName = v.findViewById(R.id.tv_app_name);
        // Must run after tvAppName and tvUpdate are found, since it writes both.
        initVersion();

        flWeb = v.findViewById(R.id.fl_web);
        // Built once per view and kept inside flWeb, which stays hidden until the record row is
        // tapped.
        webView = new WebViewWrapper();
        webView.init(getActivity());
        flWeb.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void getICPRecordNum() {
        CustomConfigRequest customConfigRequest = new CustomConfigRequest();
        customConfigRequest.setOemName(BriretixProp.getOem());
        // Runs on the io scheduler, delivers on the main thread and is disposed with the fragment
        // lifecycle through AutoDispose. A null or empty appRecord leaves the record row as the
        // layout set it.
        RetrofitHelper.getService().getCustomConfig(customConfigRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (!TextUtils.isEmpty(response.appRecord)) {
                        llRecordNum.post(() -> {
                            llRecordNum.setVisibility(View.VISIBLE);
                            tvRecordNum.setText(mContext.getResources().getString(R.string.icp_record_num) + " " + response.appRecord);
                        });
                    }
                });
    }

    private void initVersion() {
        if (getArguments() != null) {
            version = getArguments().getParcelable(VERSION);
            if (version != null) {
                tvAppName.setText(version.name);
                // Enabled only when updateVersion is non-null and compareVersion returns exactly
                // 1; a result of 0, -1 or anything else disables the button.
                tvUpdate.setEnabled(version.updateVersion != null && CheckUpgradeUtil.compareVersion(version.updateVersion, BriretixProp.getApp_ver()) == 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlBack:
                // With the web overlay open, back hides it and restores the title, so a second
                // press is needed to leave the screen.
                if (flWeb.getVisibility() == View.VISIBLE) {
                    flWeb.setVisibility(View.GONE);
                    tvTitle.setText(R.string.about_us);
                } else {
                    if (backInter != null) {
                        backInter.back();
                    } else {
                        requireActivity().finish();
                    }
                }
                break;
            case R.id.tvUpdate:
                intent = new Intent(mContext, UpdateActivity.class);
                // version is null when no arguments were supplied, and it is put into the extra as
                // is.
                intent.putExtra("version", version);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.anim_to_update_activity, R.anim.anim_to_update_activity);
                break;
            case R.id.tvUpload:
                long current = System.currentTimeMillis();
                // Taps at 5000 ms and 5800 ms: the second is dropped (800 ≤ 1000). clickTime only
                // moves on accepted taps, so a later tap at 6100 ms passes (1100 > 1000).
                if (current - clickTime <= 1000L) {
                    return;
                }
                clickTime = current;
                uploadLog();

                break;
            case R.id.ll_record_num:
                // The web view is reconfigured on every tap before the record site is loaded into
                // the overlay.
                flWeb.setVisibility(View.VISIBLE);
                tvTitle.setText("ICP/IP地址/域名信息备案管理系统");
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl("https://beian.miit.gov.cn/");
                break;
            default:
                break;

        }

    }

    private void uploadLog() {
        // A new task is created for each accepted tap; the one-second throttle in onClick limits
        // how often this runs.
        UploaderAsyncTask asyncTask = new UploaderAsyncTask(getActivity());
        asyncTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view created in initView when the fragment's view goes away.
        webView.destroy();
    }
}
