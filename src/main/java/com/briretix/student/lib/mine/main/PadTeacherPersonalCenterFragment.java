/*
 * Builds the pad teacher's personal center: a column of menu rows whose selected state marks which
 * child fragment fills rl_container, plus the avatar, name and logout controls. onCreateView sets
 * mContext before initView, which loads the avatar, opens the teaching-group page and asks the
 * server whether to show the report row. The picture processor and a broadcast receiver are set up
 * afterwards, and onDestroyView unregisters the receiver. Tapping the avatar opens
 * PadSelectHeadPopupwindow: a default avatar goes through UpdateNormalHeadIconUtil, while an album
 * pick is copied and uploaded. Both success paths store the path, reload the avatar and broadcast
 * change_head.
 */
package com.briretix.student.lib.mine.main;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.download.my.MyDownloadFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.liveclass.pad.tearcher.live.TimeTableFragement;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.mine.ReportFragment;
import com.briretix.student.lib.mine.info.PadTeacherMyMessageFragment;
import com.briretix.student.lib.mine.info.UpdateMessageSucceed;
import com.briretix.student.lib.mine.jiaoyan.TeachingGroupFragment;
import com.briretix.student.lib.mine.settings.APadSettingFragment;
import com.briretix.student.lib.mine.util.UpLoadHeadUtils;
import com.briretix.student.lib.mine.weekpaper.WeekPaperFragment;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

/**
 * 教师个人中心
 */
public class PadTeacherPersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = PadTeacherPersonalCenterFragment.class.getName();
    private CircleImage ivHead;
    private TextView tvTeacherName;
    private TextView tvTeacherLoginName;
    private TextView tvLogout;

    private RelativeLayout rlTeachinggroup;
    private RelativeLayout rlWeeklyReporter;
    private RelativeLayout rlSetting;
    private RelativeLayout rlSchedule;
    private RelativeLayout rlQrCode;
    private RelativeLayout rlInfo;
    private RelativeLayout mMyDownloadRl;

    private RelativeLayout rlReport;

    /**
     * Gallery picker and cropper. Its results arrive through the host-activity listener set in
     * initPicProcess.
     */
    PictureProcess mPictureProcess;

    /**
     * Kept so onDestroyView can unregister the receiver that initBroadCast registered on mContext.
     */
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pad_personalcenter_teacher, container, false);
        // mContext must be set before initView, because updateHead and later click handlers use
        // it.
        mContext = getActivity();
        initView(view);
        initPicProcess();
        initBroadCast();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The guard skips unregistering when no receiver was created.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        ivHead = view.findViewById(R.id.ivHead);
        tvTeacherName = view.findViewById(R.id.tvTeacherName);
        tvTeacherLoginName = view.findViewById(R.id.tvTeacherLoginName);
        tvLogout = view.findViewById(R.id.tvLogout);
        rlTeachinggroup = view.findViewById(R.id.rlTeachingGroup);
        rlWeeklyReporter = view.findViewById(R.id.rlWeeklyReporter);
        rlSchedule = view.findViewById(R.id.rlSchedule);
        rlSetting = view.findViewById(R.id.rlSetting);
        rlQrCode = view.findViewById(R.id.rlQrCode);
        rlInfo = view.findViewById(R.id.rlInfo);
        mMyDownloadRl = view.findViewById(R.id.rlMyDownload);

        // The login name is set once here. The display name is set in onResume instead, so it is
        // refreshed on each return.
        tvTeacherLoginName.setText(mainApplication.getUserLoginName());
        updateHead(ImageUtil.getRealImgUrl(mainApplication.getAvatarUrl()));

        ivHead.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        rlTeachinggroup.setOnClickListener(this);
        rlWeeklyReporter.setOnClickListener(this);
        rlSchedule.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        mMyDownloadRl.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlQrCode.setOnClickListener(this);

        // The teaching-group row starts selected and its fragment is loaded at once, so the
        // container has a page on first show.
        rlTeachinggroup.setSelected(true);
        toTeacherGroup();

        // rlReport must be looked up before isShowReport and before any row click runs
        // unSelectedAll, since both of those touch it.
        rlReport = view.findViewById(R.id.rlReport);
        rlReport.setOnClickListener(this);

        isShowReport();
    }

    private void isShowReport() {
        // The request runs on the IO scheduler and its result is applied on the main thread.
        // AutoDispose ties the subscription to this fragment's lifecycle.
        RetrofitHelper.getService().isShowReport(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    // The report row is shown only when the server sets isShowMenu. Otherwise it
                    // is GONE and takes no space.
                    rlReport.setVisibility(resp.isShowMenu ? View.VISIBLE : View.GONE);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a name changed on another page is shown when the user
        // returns.
        tvTeacherName.setText(mainApplication.getName());
    }

    /**
     * Clears all eight menu rows. Callers then select one, which keeps at most one row
     * highlighted.
     */
    private void unSelectedAll() {
        rlTeachinggroup.setSelected(false);
        rlWeeklyReporter.setSelected(false);
        rlSchedule.setSelected(false);
        rlSetting.setSelected(false);
        rlQrCode.setSelected(false);
        rlInfo.setSelected(false);
        mMyDownloadRl.setSelected(false);
        rlReport.setSelected(false);
    }

    private void updateHead(String imgUrl) {
        // The placeholder is a generated image of the user's name on the theme's avatar
        // background, shown while the URL loads.
        BitmapDrawable placeBg = new BitmapDrawable(getResources(),
                ImageUtil.createTextImage(mainApplication.getName(), ThemeManager.ct.circleAvatarBg));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeBg);
        // The options are installed as the request manager's defaults before the load is issued.
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(imgUrl).into(ivHead);
    }

    private void initPicProcess() {
        // Locks the picker to sensor landscape orientation.
        mPictureProcess = new PictureProcess(getActivity());
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ((BaseActivity) getActivity()).setListener(new BaseActivity.listener() {
            @Override
            public void onActivityResultIn(int requestCode, int resultCode, Intent data) {
                mPictureProcess.onProcessResult(requestCode,
                        resultCode,
                        data);
            }
        });
    }

    private void saveHeaderUrl(String headerUrl) {
        // Stores the relative path, not the resolved URL, on the user object and persists it.
        mainApplication.getUser_2().setAvatarUrl(headerUrl);
        mainApplication.saveUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogout:
                mainApplication.loginOut(getActivity());
                break;
            case R.id.rlTeachingGroup:
                // A row that is already selected does nothing, so repeated taps do not rebuild its
                // fragment. Otherwise every row is cleared, this row is marked and its page is
                // swapped in; the other rows below follow the same pattern.
                if (!rlTeachinggroup.isSelected()) {
                    unSelectedAll();
                    rlTeachinggroup.setSelected(true);
                    toTeacherGroup();
                }
                break;
            case R.id.rlWeeklyReporter:
                if (!rlWeeklyReporter.isSelected()) {
                    unSelectedAll();
                    rlWeeklyReporter.setSelected(true);
                    toWeekPaper();
                }
                break;
            case R.id.rlSchedule:
                if (!rlSchedule.isSelected()) {
                    unSelectedAll();
                    rlSchedule.setSelected(true);
                    toSchedule();
                }
                break;
            case R.id.rlSetting:
                if (!rlSetting.isSelected()) {
                    unSelectedAll();
                    rlSetting.setSelected(true);
                    toSetting();
                }
                break;
            case R.id.rlInfo:
                if (!rlInfo.isSelected()) {
                    unSelectedAll();
                    rlInfo.setSelected(true);
                    toMyMessage();
                }
                break;
            case R.id.rlMyDownload:
                if (!mMyDownloadRl.isSelected()) {
                    unSelectedAll();
                    mMyDownloadRl.setSelected(true);
                    toMyDownload();
                }
                break;
            case R.id.rlQrCode:
                // The QR code row opens an activity rather than a child page. Every row is cleared
                // here, even on a tap that the debounce below drops.
                unSelectedAll();

                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 1500 ms of the last accepted one are ignored. If a tap is accepted
                // at 10000 ms, one at 11000 returns, while one at 11600 opens the scanner.
                // clickTime starts at 0, so the first tap always passes.
                if (currentTimeMillis - clickTime < 1500) {
                    return;
                }

                clickTime = currentTimeMillis;
                startQrcodeActivity();
                break;
            case R.id.ivHead:

                // When the org setting disallows avatar edits, tapping the head does nothing.
                if (OrgSettingUtil.Companion.getInstance().getEnableTeacherEditAvatar() == false) {
                    //不能编辑头像
                    return;
                }

                PadSelectHeadPopupwindow popupwindow = new PadSelectHeadPopupwindow(mContext, new PadSelectHeadPopupwindow.Operation() {
                    @Override
                    public void headPath(final String path) {
                        UpdateNormalHeadIconUtil.updateHead(path, new UpdateNormalHeadIconUtil.UpdateResult() {
                            @Override
                            public void succeed() {

                                UpdateNormalHeadIconUtil.updateHead(path, new UpdateNormalHeadIconUtil.UpdateResult() {
                                    @Override
                                    public void succeed() {
                                        // Only in this inner success callback is the path saved,
                                        // the avatar reloaded with the resolved URL and
                                        // change_head broadcast with that URL in the newHead
                                        // extra.
                                        String reaUrl = ImageUtil.getRealImgUrl(path);
                                        saveHeaderUrl(path);
                                        updateHead(reaUrl);
                                        Intent intent = new Intent("change_head");
                                        intent.putExtra("newHead", reaUrl);
                                        mContext.sendBroadcast(intent);
                                        ToastUtil.showShort(mContext, R.string.update_succ);

                                    }

                                    @Override
                                    public void failed() {
                                        ToastUtil.showShort(mContext, getString(R.string.update_err));
                                    }
                                });

                            }

                            @Override
                            public void failed() {
                                ToastUtil.showShort(mContext, getString(R.string.update_err));
                            }
                        });
                    }

                    @Override
                    public void selectAblum() {
                        // Album pick uses the gallery source, cropping and a single picture. The
                        // result comes back through mPicturePickListener.
                        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                        mPictureProcess.setClip(true);
                        mPictureProcess.setMaxPictureCount(1);
                        mPictureProcess.execute(mPicturePickListener);
                    }
                });

                // The popup is placed beside the avatar view.
                popupwindow.showLocation(ivHead);
                break;
            case R.id.rlReport:
                if (!rlReport.isSelected()) {
                    unSelectedAll();
                    rlReport.setSelected(true);
                    toReport();
                }
                break;
        }
    }

    /**
     * Time in ms of the last accepted QR code tap, or 0 before the first one.
     */
    long clickTime = 0;

    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any QRCODE_STUDENT_ONLY broadcast shows a dialog with the pickup_stu_only
                // message.
                if ("QRCODE_STUDENT_ONLY".equals(intent.getAction())) {
                    new SimplealertDialog(mContext, R.string.pickup_stu_only, R.string.commonui_ok, true, true, R.style.MyDialogStyle).show();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("QRCODE_STUDENT_ONLY");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver QRCODE_STUDENT_ONLY to
        // this receiver.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    private void toReport() {
        ReportFragment paperFragment = new ReportFragment();
        // commitAllowingStateLoss lets the swap go ahead after state was saved, instead of
        // throwing IllegalStateException. The change may then be lost on restore. The other page
        // switches below commit the same way.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, paperFragment).commitAllowingStateLoss();
    }

    private void startQrcodeActivity() {
        startActivity(new Intent(getActivity(), QrCodeActivity.class));
    }

    private void toTeacherGroup() {
        TeachingGroupFragment paperFragment = new TeachingGroupFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, paperFragment).commitAllowingStateLoss();
    }

    private void toWeekPaper() {
        WeekPaperFragment paperFragment = new WeekPaperFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, paperFragment).commitAllowingStateLoss();
    }

    private void toSchedule() {
        TimeTableFragement scheduleFragment = new TimeTableFragement();
        Bundle bundle = new Bundle();
        // The schedule page receives hide=true in its arguments.
        bundle.putBoolean("hide", true);
        scheduleFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, scheduleFragment).commitAllowingStateLoss();
    }

    private void toMyMessage() {
        PadTeacherMyMessageFragment paperFragment = new PadTeacherMyMessageFragment();
        // succeed refreshes the name label from mainApplication rather than from its name
        // argument. back removes this page from the container.
        paperFragment.setSucceed(new UpdateMessageSucceed() {
            @Override
            public void succeed(String name) {
                tvTeacherName.setText(mainApplication.getName());
            }

            @Override
            public void back() {
                getChildFragmentManager().beginTransaction().remove(paperFragment).commitAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, paperFragment).commitAllowingStateLoss();
    }

    private void toMyDownload() {
        MyDownloadFragment paperFragment = new MyDownloadFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, paperFragment).commitAllowingStateLoss();
    }

    private void toSetting() {
        APadSettingFragment settingFragment = new APadSettingFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, settingFragment).commitAllowingStateLoss();
    }

    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> list) {
            // A null or empty result does nothing. Only the first path is used, since at most one
            // picture is requested.
            if (list != null && list.size() > 0) {
                try {
                    // The picked file is copied to a fresh head path, and that copy is what gets
                    // uploaded.
                    String headPath = UpLoadHeadUtils.createHeadPath(mContext);
                    File oldFile = new File(list.get(0));
                    File newFile = new File(headPath);
                    UpLoadHeadUtils.copyFileUsingFileStreams(oldFile, newFile);
                    UpLoadHeadUtils.getUploadToken(headPath, new UpLoadHeadUtils.SendInterface() {
                        @Override
                        public void oldMethod(String realUrl) {

                        }

                        @Override
                        public void succeed(final String relaUrl, String s) {
                            final String reaUrl = ImageUtil.getRealImgUrl(relaUrl);

                            // Saves the relative URL returned by the upload, but displays and
                            // broadcasts its resolved form, as the default-avatar path does.
                            saveHeaderUrl(relaUrl);
                            updateHead(reaUrl);

                            Intent intent = new Intent("change_head");
                            intent.putExtra("newHead", reaUrl);
                            mContext.sendBroadcast(intent);

                            ToastUtil.showShort(mContext, R.string.update_succ);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(mContext, getString(R.string.update_err));
                        }
                    });
                } catch (Exception e) {
                    // A failure while copying or starting the upload is logged and the user gets
                    // a toast.
                    YXTLog.d(TAG, e.toString());
                    ToastUtil.showShort(mContext, R.string.update_err);
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // Only camera-open failures are reported; other errors produce no feedback. The null
            // check stops here once the fragment has left its activity.
            if (e instanceof CameraOpenException) {
                if (getActivity() == null) return;

                // The dialog is posted to the UI thread, so it is shown there whichever thread
                // calls onError.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastDialog(getActivity(), R.string.err_open_camera);
                    }
                });

            }
        }
    };

    @Override
    public String getName() {
        return "老师-我的";
    }
}
