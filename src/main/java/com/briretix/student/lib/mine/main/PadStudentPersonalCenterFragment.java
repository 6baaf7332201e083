/*
 * Student personal-center screen for tablets: a column of menu rows where each tap swaps a child
 * page into rl_container, beside a header with the student's name, login name, avatar and score.
 * Startup runs in onCreateView in a fixed order (build views, prepare picture picking, register
 * the broadcast receiver), and the message page is shown by default unless the arguments ask for
 * another page. Avatar changes come either from a preset path chosen in a popup or from a cropped
 * gallery image; both then save the path, redraw the avatar and broadcast "change_head". The
 * receiver fills in the score from user-info broadcasts and opens order pages on QR-code
 * broadcasts; it is unregistered in onDestroyView.
 */
package com.briretix.student.lib.mine.main;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.http.bean.user.UserInfoStuEntity;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.app.SSActivity;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.download.my.MyDownloadFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.liveclass.pad.tearcher.live.TimeTableFragement;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.mine.MyWrongQuestionFragment;
import com.briretix.student.lib.mine.ReportFragment;
import com.briretix.student.lib.mine.collection.PadMyCollectionFragment;
import com.briretix.student.lib.mine.coupon.PadStudentMyCouponFragment;
import com.briretix.student.lib.mine.focus.PadMyFocusFragment;
import com.briretix.student.lib.mine.info.PadStudentMyMessageFragment;
import com.briretix.student.lib.mine.info.UpdateMessageSucceed;
import com.briretix.student.lib.mine.order.SMyOrderFragment;
import com.briretix.student.lib.mine.score.SScoreRecordFragment;
import com.briretix.student.lib.mine.settings.APadSettingFragment;
import com.briretix.student.lib.mine.teachershare.PadTeacherShareFragment;
import com.briretix.student.lib.mine.util.UpLoadHeadUtils;
import com.briretix.student.lib.mine.weekpaper.WeekPaperFragment;
import com.briretix.student.lib.model.event.BackEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.web.CommonWebFragment;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PadStudentPersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag; it uses the full class name, not the simple name.
     */
    private static final String TAG = PadStudentPersonalCenterFragment.class.getName();
    /**
     * Argument key read in initView; a non-empty value is passed to toPage to open a page other
     * than the default.
     */
    public static final String EXTRA_PAGE = "extra_page";
    /**
     * The only value of EXTRA_PAGE that toPage handles; it opens the order page.
     */
    public static final String EXTRA_PAGE_ORDER = "page_order";
    private CircleImage ivHead;
    private TextView tvStudentName;
    private TextView tvStudentLoginName;
    private TextView tvLogout;

    private RelativeLayout rlWeeklyReporter;
    private RelativeLayout rlGrowSpace;
    private RelativeLayout rlSuanshu;
    private RelativeLayout rlSchedule;
    private RelativeLayout rlSetting;
    private RelativeLayout rlReport;
    private RelativeLayout rlInfo;
    private RelativeLayout rlStar;
    private RelativeLayout rlMyOrder;
    private RelativeLayout rlMyCoupon;
    private RelativeLayout rl_container;
    private RelativeLayout rlMyCollection;
    private RelativeLayout rlTeacherShare;
    private RelativeLayout mMyDownloadRl;

    /**
     * Created in initPicProcess and set up again on each gallery pick from the avatar popup; its
     * results arrive through the host activity's result listener.
     */
    PictureProcess mPictureProcess;

    /**
     * Created in initBroadCast and unregistered in onDestroyView; the null check there covers a
     * view torn down before registration.
     */
    private BroadcastReceiver receiver;
    private RelativeLayout rlMyFocus;
    private RelativeLayout mMyWrongQuestionRl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set before initView, because initView already calls toMyMessage and
        // updateHead, which use it (Glide.with in updateHead needs it).
        View v = inflater.inflate(R.layout.layout_pad_personalcenter_student, container, false);
        mContext = getActivity();
        initView(v);
        initPicProcess();
        initBroadCast();
        return v;
    }

    private void initView(View view) {
        rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
        // The width is read in a posted runnable because it is still 0 before the first layout
        // pass; once measured it is stored in the application-wide myWidth.
        rl_container.post(() -> {
            mainApplication.myWidth = rl_container.getWidth();
        });
        ivHead = view.findViewById(R.id.ivHead);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentLoginName = view.findViewById(R.id.tvStudentLoginName);
        tvLogout = view.findViewById(R.id.tvLogout);
        rlWeeklyReporter = view.findViewById(R.id.rlWeeklyReporter);
        rlGrowSpace = view.findViewById(R.id.rlGrowSpace);
        rlSchedule = view.findViewById(R.id.rlSchedule);
        rlSetting = view.findViewById(R.id.rlSetting);
        rlReport = view.findViewById(R.id.rlReport);
        rlInfo = view.findViewById(R.id.rlInfo);
        rlMyOrder = view.findViewById(R.id.rlMyOrder);
        mMyDownloadRl = view.findViewById(R.id.rlMyDownload);
        rlMyCoupon = view.findViewById(R.id.rlMyCoupon);
        rlMyCollection = view.findViewById(R.id.rlMyCollection);
        rlMyFocus = view.findViewById(R.id.rlMyFocus);
        rlTeacherShare = view.findViewById(R.id.rlTeacherShare);
        mMyWrongQuestionRl = view.findViewById(R.id.rlMyWrongQuestion);
        rlSuanshu = view.findViewById(R.id.rlSuanshu);
        rlStar = view.findViewById(R.id.rlStar);
        starCount = (TextView) view.findViewById(R.id.starCount);
        mQrCodeParent = view.findViewById(R.id.qr_code_parent);

        rlStar.setOnClickListener(this);

        // Header text comes from the cached application user; onResume and the message page's
        // callback refresh the name later.
        tvStudentName.setText(mainApplication.getName());
        tvStudentLoginName.setText(mainApplication.getUserLoginName());
        // Avatar paths are stored in raw form and turned into a loadable URL by getRealImgUrl
        // before display, the same as after an upload.
        updateHead(ImageUtil.getRealImgUrl(mainApplication.getAvatarUrl()));
        ivHead.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        rlWeeklyReporter.setOnClickListener(this);
        rlSchedule.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlReport.setOnClickListener(this);
        rlMyOrder.setOnClickListener(this);
        mMyDownloadRl.setOnClickListener(this);
        rlMyCoupon.setOnClickListener(this);
        rlMyCollection.setOnClickListener(this);
        rlMyFocus.setOnClickListener(this);
        rlTeacherShare.setOnClickListener(this);
        mMyWrongQuestionRl.setOnClickListener(this);
        rlSuanshu.setOnClickListener(this);
        mQrCodeParent.setOnClickListener(this);
        rlGrowSpace.setOnClickListener(this);


        // The message row starts selected and its page is shown, so the onClick guard ignores a
        // first tap on it instead of rebuilding the page.
        rlInfo.setSelected(true);
        toMyMessage();

        if (!OrgSettingUtil.Companion.getInstance().isShowSS()) {
            rlSuanshu.setVisibility(View.GONE);
        }
        // The order, coupon and focus rows are hidden together, either when the organisation has
        // the mall switched off or when the build's OEM value is "yangguan".
        if (!OrgSettingUtil.Companion.getInstance().isEnableMall() || BriretixProp.getOem().equals("yangguan")) {
            rlMyOrder.setVisibility(View.GONE);
            rlMyCoupon.setVisibility(View.GONE);
            rlMyFocus.setVisibility(View.GONE);
        }
        if (!OrgSettingUtil.Companion.getInstance().enableTestCenter()) {
            mMyWrongQuestionRl.setVisibility(View.GONE);
        }
        // The report row keeps its layout visibility until the server answer arrives; the
        // grow-space row is set at once from the local org setting.
        isShowReport();
        isShowAiLearnAssess();

        // This runs after the default message page is committed, so a requested page replaces it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String extraFlag = bundle.getString(EXTRA_PAGE);
            if (!TextUtils.isEmpty(extraFlag)) {
                toPage(extraFlag);
            }
        }
    }

    /**
     * The page is opened by simulating a tap on its row, so it goes through the same onClick
     * selection logic as a user tap; unknown values do nothing.
     */
    private void toPage(String extraFlag) {
        switch (extraFlag) {
            case EXTRA_PAGE_ORDER:
                rlMyOrder.performClick();
                break;
        }
    }

    private void isShowReport() {
        // The request runs on the io scheduler and its result comes back on the main thread;
        // AutoDispose ties the subscription to this fragment's lifecycle, so the callback does not
        // run after that scope ends.
        RetrofitHelper.getService().isShowReport(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    rlReport.setVisibility(resp.isShowMenu ? View.VISIBLE : View.GONE);
                });
    }

    private void isShowAiLearnAssess() {
        // Visibility is set in both branches, so the result does not depend on the layout's
        // default.
        if (OrgSettingUtil.Companion.getInstance().getAILearnAssess()) {
            rlGrowSpace.setVisibility(View.VISIBLE);
        } else {
            rlGrowSpace.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks DataService for the student's info again; the receiver's
        // "get_user_info" branch turns a response of that action into the score shown in
        // starCount.
        DataService.getService().getUserInfo(MainApplication.getApplication().getToken(), mainApplication.getBriretixUserId(), "student");
        String name = mainApplication.getName();
        // An empty name keeps whatever text is already shown and is only logged.
        if (!TextUtils.isEmpty(name)) {
            tvStudentName.setText(name);
        } else {
            YXTLog.d(TAG, "name is null");
        }
    }

    @Override
    public void onClick(View v) {

        // Menu rows follow one pattern: if the row is not already selected, all rows are cleared,
        // the tapped one is marked and its page replaces the container. Re-tapping the current row
        // therefore keeps the existing child page instead of creating a new one.
        switch (v.getId()) {
            case R.id.rlInfo:
                if (!rlInfo.isSelected()) {
                    unSelectedAll();
                    rlInfo.setSelected(true);
                    toMyMessage();
                }
                break;
            case R.id.rlSchedule: // 课程表
                if (!rlSchedule.isSelected()) {
                    unSelectedAll();
                    rlSchedule.setSelected(true);
                    toSchedule();
                }
                break;
            case R.id.rlWeeklyReporter: //微报
                if (!rlWeeklyReporter.isSelected()) {
                    unSelectedAll();
                    rlWeeklyReporter.setSelected(true);
                    toWeekPaper();
                }
                break;

            case R.id.rlSetting: //设置
                if (!rlSetting.isSelected()) {
                    unSelectedAll();
                    rlSetting.setSelected(true);
                    toSetting();
                }
                break;

            case R.id.ivHead: //头像

                // When the organisation does not allow students to edit the avatar, the tap is
                // ignored and no popup is shown.
                if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditAvatar()) {
                    //后台已关闭学生修改头像权限
                    return;
                }

                // The popup offers two routes: headPath hands over a ready-made image path that is
                // uploaded directly, while selectAblum starts the gallery flow whose result ends
                // in mPicturePickListener.
                new PadSelectHeadPopupwindow(mContext, new PadSelectHeadPopupwindow.Operation() {
                    @Override
                    public void headPath(String headPath) {
                        UpdateNormalHeadIconUtil.updateHead(headPath, new UpdateNormalHeadIconUtil.UpdateResult() {

                            @Override
                            public void succeed() {
                                // On success the raw path is saved, the avatar is reloaded from
                                // the resolved URL, and the resolved URL is broadcast under
                                // "change_head" so other receivers can update their avatars.
                                String realUrl = ImageUtil.getRealImgUrl(headPath);
                                saveHeaderUrl(headPath);
                                updateHead(realUrl);
                                Intent intent = new Intent("change_head");
                                intent.putExtra("newHead", realUrl);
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
                    public void selectAblum() {
                        // The picker is set up again on every pick: gallery source, crop on, at
                        // most one picture. The listener only ever uses the first path.
                        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                        mPictureProcess.setClip(true);
                        mPictureProcess.setMaxPictureCount(1);
                        mPictureProcess.execute(mPicturePickListener);
                    }
                }).showLocation(ivHead);
                break;


            case R.id.tvLogout:
                // Logout is handed to the application object together with the current activity.
                mainApplication.loginOut(getActivity());
                break;

            case R.id.rlGrowSpace:
                if (!rlGrowSpace.isSelected()) {
                    unSelectedAll();
                    rlGrowSpace.setSelected(true);
                    toGrowSpace();
                }
                break;
            case R.id.rlReport: //报告
                if (!rlReport.isSelected()) {
                    unSelectedAll();
                    rlReport.setSelected(true);
                    toReport();
                }
                break;
            case R.id.rlMyOrder://我的订单：
                if (!rlMyOrder.isSelected()) {
                    unSelectedAll();
                    rlMyOrder.setSelected(true);
                    toMyOrder();
                }
                break;
            case R.id.rlMyDownload://我的下载：
                if (!mMyDownloadRl.isSelected()) {
                    unSelectedAll();
                    mMyDownloadRl.setSelected(true);
                    toMyDownload();
                }
                break;
            case R.id.rlMyCoupon://我的优惠券
                if (!rlMyCoupon.isSelected()) {
                    unSelectedAll();
                    rlMyCoupon.setSelected(true);
                    toMyCoupon();
                }
                break;
            case R.id.rlMyCollection://我的收藏
                if (!rlMyCollection.isSelected()) {
                    unSelectedAll();
                    rlMyCollection.setSelected(true);
                    toMyCollection();
                }
                break;
            case R.id.rlMyFocus://我的关注
                if (!rlMyFocus.isSelected()) {
                    unSelectedAll();
                    rlMyFocus.setSelected(true);
                    toMyFocus();
                }
                break;
            case R.id.rlTeacherShare://老师分享
                if (!rlTeacherShare.isSelected()) {
                    unSelectedAll();
                    rlTeacherShare.setSelected(true);
                    toTeacherShare();
                }
                break;
            // Arithmetic opens a separate activity, so this row is never left selected; all rows
            // are cleared first. Taps closer than 1500 ms to the last launch are dropped, e.g.
            // launches at 10000 ms then a tap at 11000 ms gives diff 1000 and returns. clickTime
            // starts at 0, so the first tap always launches.
            case R.id.rlSuanshu://算术
                unSelectedAll();
                long totalTime = System.currentTimeMillis();
                long diff = totalTime - clickTime;
                if (diff < 1500) return;//快速点击，则不做处理
                clickTime = totalTime;
                toSuanshu();
                break;
            case R.id.rlMyWrongQuestion:
                if (!mMyWrongQuestionRl.isSelected()) {
                    unSelectedAll();
                    mMyWrongQuestionRl.setSelected(true);
                    toMyWrongQuestion();
                }
                break;
            case R.id.rlStar://积分
                // The score page is added over the screen rather than swapped into the menu
                // container, so menu selection is left as it is.
                toScore();
                break;
            case R.id.qr_code_parent:
                // Opens the QR scanner with scan type "sign"; the scan result comes back as
                // broadcasts handled by the receiver in initBroadCast.
                Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                intent.putExtra("scan_type", "sign");
                startActivity(intent);
                ViewUtil.disallowClick(v);
                break;
        }

    }

    /**
     * Time in milliseconds of the last arithmetic launch, used only by the 1500 ms tap guard in
     * onClick.
     */
    long clickTime = 0;

    /**
     * Clears every row that onClick can select; a new row that takes part in selection must be
     * added here too, or it would stay highlighted next to the next selected row.
     */
    private void unSelectedAll() {
        rlWeeklyReporter.setSelected(false);
        rlSchedule.setSelected(false);
        rlSetting.setSelected(false);
        rlInfo.setSelected(false);
        rlMyOrder.setSelected(false);
        rlMyCoupon.setSelected(false);
        rlMyCollection.setSelected(false);
        mMyDownloadRl.setSelected(false);
        rlMyFocus.setSelected(false);
        rlTeacherShare.setSelected(false);
        mMyWrongQuestionRl.setSelected(false);
        rlSuanshu.setSelected(false);
        rlReport.setSelected(false);
        rlGrowSpace.setSelected(false);
    }

    /**
     * 微课作业
     */
    private void toWeekPaper() {
        // Each page method builds a new fragment and replaces whatever is in rl_container.
        // commitAllowingStateLoss lets the transaction go ahead even after the activity has saved
        // its state, at the cost of that change possibly being lost on restore.
        WeekPaperFragment weeklyReporterFragment = new WeekPaperFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, weeklyReporterFragment)
                .commitAllowingStateLoss();
    }


    /**
     * 课程表
     */
    private void toSchedule() {
        TimeTableFragement fragement = new TimeTableFragement();
        Bundle b = new Bundle();
        // The timetable page receives a boolean "hide" argument set to true.
        b.putBoolean("hide", true);
        fragement.setArguments(b);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, fragement)
                .commitAllowingStateLoss();
    }

    private void toMyMessage() {
        PadStudentMyMessageFragment myMessageFragment = new PadStudentMyMessageFragment();
        // The callback lets the message page push changes back: succeed re-reads the name from the
        // application object into the header, and back removes this page from the container
        // without changing which row is selected.
        myMessageFragment.setSucceed(new UpdateMessageSucceed() {

            @Override
            public void succeed(String flag) {
                tvStudentName.setText(mainApplication.getName());
            }


            @Override
            public void back() {
                getChildFragmentManager().beginTransaction()
                        .remove(myMessageFragment)
                        .commitAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, myMessageFragment)
                .commitAllowingStateLoss();
    }


    /**
     * 设置
     */
    private void toSetting() {
        APadSettingFragment fragment = new APadSettingFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, fragment)
                .commitAllowingStateLoss();
    }


    /**
     * 我的报告
     */
    private void toReport() {
        ReportFragment reportFragment = new ReportFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, reportFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 我的订单
     */
    private void toMyOrder() {
        SMyOrderFragment reportFragment = new SMyOrderFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, reportFragment)
                .commitAllowingStateLoss();
    }


    /**
     * Order page opened from a QR-code broadcast; orderType is passed to
     * SMyOrderFragment.newInstance and is -1 when the broadcast carried no type.
     */
    private void toMyOrderPickup(int orderType) {
        SMyOrderFragment reportFragment = SMyOrderFragment.newInstance(orderType);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, reportFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 我的下载
     */
    private void toMyDownload() {
        MyDownloadFragment reportFragment = new MyDownloadFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, reportFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 我的优惠券
     */
    private void toMyCoupon() {
        PadStudentMyCouponFragment couponFragment = new PadStudentMyCouponFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, couponFragment)
                .commitAllowingStateLoss();
    }


    /**
     * 我的收藏
     */
    private void toMyCollection() {
        PadMyCollectionFragment myCollectionFragment = new PadMyCollectionFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, myCollectionFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 我的关注
     */
    private void toMyFocus() {
        PadMyFocusFragment myFocusFragment = new PadMyFocusFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, myFocusFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 老师分享
     */
    private void toTeacherShare() {
        PadTeacherShareFragment teacherShareFragment = new PadTeacherShareFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, teacherShareFragment)
                .commitAllowingStateLoss();
    }

    private void toMyWrongQuestion() {
        MyWrongQuestionFragment myWrongQuestionFragment = new MyWrongQuestionFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, myWrongQuestionFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 成长空间
     */
    private void toGrowSpace() {
        new CommonWebFragment();
        // The grow-space page is a web page; its URL comes from SingleUrlGetter with false as the
        // argument.
        BaseFragment commonWebFragment = CommonWebFragment.createFragmentByUrl(SingleUrlGetter.getGrowSpace(false));
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_container, commonWebFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 算术
     */
    private void toSuanshu() {
        // Arithmetic is a separate activity, not a child page, so the current child page stays in
        // rl_container underneath.
        Intent intent = new Intent(getActivity(), SSActivity.class);
        startActivity(intent);
    }

    /**
     * 积分记录
     **/
    private SScoreRecordFragment scoreCreditFragment;
    /**
     * Score label filled by showScore; values above 9999 are capped.
     */
    private TextView starCount;
    /**
     * Container of the QR-code entry; a tap opens the scanner in sign mode.
     */
    private RelativeLayout mQrCodeParent;

    private void toScore() {
        // Opening posts BackEvent(false) and the close callback posts BackEvent(true), so EventBus
        // subscribers learn when this overlay is shown and removed. The overlay is added to
        // rl_student_container, leaving the current menu page in place underneath.
        scoreCreditFragment = new SScoreRecordFragment(() -> {
            getChildFragmentManager().beginTransaction().remove(scoreCreditFragment).commitAllowingStateLoss();
            EventBus.getDefault().post(new BackEvent(true));
        });
        getChildFragmentManager().beginTransaction()
                .add(R.id.rl_student_container, scoreCreditFragment)
                .commitAllowingStateLoss();
        EventBus.getDefault().post(new BackEvent(false));
    }


    private void updateHead(String url) {
        // The placeholder is a text image drawn from the student's name on the theme's avatar
        // background colour; Glide shows it while the image at url loads.
        Bitmap bitmap = ImageUtil.createTextImage(mainApplication.getName(), ThemeManager.ct.circleAvatarBg);
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        RequestOptions options = new RequestOptions();
        options.placeholder(bd);
        Glide.with(mContext).setDefaultRequestOptions(options).load(url).into(ivHead);
    }

    @Override
    public String getName() {
        // Fixed label this fragment returns from getName.
        return "学生-我的";
    }

    /**
     * 相册选照片
     */
    private void initPicProcess() {
        // 选择图片
        mPictureProcess = new PictureProcess(getActivity());
        // The picker is fixed to sensor landscape orientation.
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        ((BaseActivity) getActivity()).setListener(new BaseActivity.listener() {

            @Override
            public void onActivityResultIn(int requestCode, int resultCode, Intent data) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        });

    }

    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> list) {

            // A null or empty list is ignored; otherwise only the first picked file is used.
            if (list != null && list.size() > 0) {

                try {

                    // The picked file is first copied to a new avatar path, and that copy is what
                    // gets uploaded. Any exception from creating the path, copying or starting the
                    // upload is logged and reported with the upload-error toast.
                    final String headPath2 = UpLoadHeadUtils.createHeadPath(mContext);
                    File source = new File(list.get(0));
                    File to = new File(headPath2);
                    UpLoadHeadUtils.copyFileUsingFileStreams(source, to);

                    UpLoadHeadUtils.getUploadToken(headPath2, new UpLoadHeadUtils.SendInterface() {
                        @Override
                        public void succeed(String path, String oldPath) {
                            // Same success steps as the popup's preset-path route: save the raw
                            // path, redraw the avatar, broadcast "change_head" with the resolved
                            // URL, then toast.
                            String realUrl = ImageUtil.getRealImgUrl(path);
                            saveHeaderUrl(path);
                            updateHead(realUrl);
                            Intent intent = new Intent("change_head");
                            intent.putExtra("newHead", realUrl);
                            mContext.sendBroadcast(intent);
                            ToastUtil.showShort(mContext, R.string.update_succ);
                        }

                        @Override
                        public void oldMethod(String oldPath) {
                        }

                        @Override
                        public void fail() {
                            // The background-thread toast variant is used for failures here, while
                            // success uses the plain toast.
                            ToastUtil.showShortFromBackgroundThread(getActivity(), R.string.update_err);
                        }
                    });
                } catch (Exception e) {
                    YXTLog.d(TAG, e.toString());
                    ToastUtil.showShortFromBackgroundThread(getActivity(), R.string.update_err);
                }

            }

        }

        @Override
        public void onError(Exception e) {

            // Only camera-open failures produce a message; other picker errors are ignored. The
            // dialog is posted to the UI thread, and nothing happens if the fragment has no
            // activity.
            if (e instanceof CameraOpenException) {
                if (getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastDialog(getActivity(), R.string.err_open_camera);
                    }
                });
            }
        }
    };

    private void initBroadCast() {


        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Four actions are handled: user info (score), user-info failure (toast), QR order
                // navigation (select the order row and open the order page for the given type),
                // and a student-only QR result (alert dialog).
                if ("get_user_info".equals(action)) {
                    String response = intent.getStringExtra("get_user_info");
                    responseData(response);

                } else if ("get_user_info_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "获取用户信息失败");

                } else if ("qrcode_to_my_order".equals(action)) {
                    // Defaults to -1 when the broadcast carries no order type; the row is marked
                    // directly here without the onClick guard, so the order page is rebuilt even
                    // when the row is already selected.
                    int orderType = intent.getIntExtra("qrcode_to_my_order", -1);
                    unSelectedAll();
                    rlMyOrder.setSelected(true);
                    toMyOrderPickup(orderType);
                } else if ("QRCODE_STUDENT_ONLY".equals(action)) {
                    SimplealertDialog simplealertDialog = new SimplealertDialog(mContext, R.string.pickup_stu_only, R.string.commonui_ok, true, true, R.style.MyDialogStyle);
                    simplealertDialog.show();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("get_user_info");
        filter.addAction("get_user_info_fail");
        filter.addAction("qrcode_to_my_order");
        filter.addAction("QRCODE_STUDENT_ONLY");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions.
        // Registration here is paired with unregistering in onDestroyView.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);

    }

    private void responseData(String response) {
        UserInfoStuEntity userInfoStuEntity;
        try {
            JSONObject responseObject = new JSONObject(response);
            // A missing "code" reads as -1 and takes the network-error branch; only 0 counts as
            // success.
            int code = responseObject.optInt("code", -1);
            if (code == 0) {//获取积分成功；
                // getJSONObject throws when "obj" is missing or not an object; that JSONException
                // is caught below and only printed, so the score keeps its old text.
                JSONObject obj = responseObject.getJSONObject("obj");
                Gson gson = new Gson();
                userInfoStuEntity = gson.fromJson(obj.toString(), UserInfoStuEntity.class);
                // Only the score is taken from the parsed entity; the rest of the user info is not
                // used here.
                long score = userInfoStuEntity.getScore();
                showScore(score);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void showScore(long score) {
        // Caps the display at four digits: 9999 shows "9999", 10000 or more shows "9999+".
        if (score > 9999) {
            starCount.setText("9999+");
        } else {
            starCount.setText(String.valueOf(score));
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Unregisters from the same mContext used to register in initBroadCast.
            mContext.unregisterReceiver(receiver);
        }
        // Sets the host activity's status bar to white before the view is torn down;
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        super.onDestroyView();
    }

    private void saveHeaderUrl(String url) {
        // Stores the raw path, not the resolved URL, on the application's user object and then
        // persists the user info; display code resolves it with ImageUtil.getRealImgUrl.
        mainApplication.getUser_2().setAvatarUrl(url);
        mainApplication.saveUserInfo();
    }
}
