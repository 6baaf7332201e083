/*
 * Shows the profile header of a "mine" screen (avatar, name, login name, scan button and a message
 * entry with an unread dot) and hosts a nested fragment, chosen by user role, in fl_content.
 * Tapping the avatar offers a gallery or camera pick through PictureProcess. The picked file goes
 * to mPicturePickListener and on to UpLoadHeadUtils, or to upLoadHeader when the oldMethod
 * callback fires, and a returned URL is saved by saveHeaderUrl and shown with Glide. Activity
 * results reach PictureProcess through a listener set on the host BaseActivity in onCreateView and
 * cleared in onDestroy. A broadcast receiver is registered with the view and unregistered with it.
 */
package com.briretix.student.lib.mine.main;

import android.content.pm.ActivityInfo;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.mine.info.others.ModifyUserInfoActivity;
import com.briretix.student.lib.mine.util.UpLoadHeadUtils;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * User data is read from and written back through mainApplication. The host activity is cast to
 * BaseActivity in several places, so it must be one.
 */
public class TMineFragmentHT extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TMineFragmentHT.class.getName();
    private static final int UPLOADIMG = 2;
    PictureProcess           mPictureProcess;
    ImageView user_img;
    TextView  user_name, user_id;
    Context                         mContext;
    ImageButton                     ib_edit;
    public static String ACTION_SHOW_NEWS_MSG = "action_show_news_msg";
    ImageView imageMsg;
    ImageView remind;
    /**
     * Fragment-manager tag of the nested fragment; onCreateView looks it up first so that a
     * recreated view reuses an existing nested fragment instead of building a new one.
     */
    String tag           = "userFragmentHT";
    private ImageView ivBack;
    View  view;
    /**
     * Shared by both the gallery and the camera branches of onClick; each pick started there
     * reports back here.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(final List<String> pictures) {
            YXTLog.d(TAG, pictures);

            // A null or empty result list is ignored silently, with no upload and no message.
            if(pictures!=null&&pictures.size()>0) {
                try {
                    // Only the first picked picture is used, which matches the max count of 1 set
                    // before picking. It is copied to the head path before uploading. Any failure
                    // here is logged and reported to the user.
                    String path = UpLoadHeadUtils.createHeadPath(mContext);
                    UpLoadHeadUtils.copyFileUsingFileStreams(new File(pictures.get(0)), new File(path));

                    // getUploadToken answers through one of three callbacks: succeed with the new
                    // header URL, fail, or oldMethod with a path, in which case the copied file is
                    // sent by upLoadHeader instead.
                    UpLoadHeadUtils.getUploadToken(path, new UpLoadHeadUtils.SendInterface() {

                        @Override
                        public void succeed(String header,String userId) {
                            // Persists the URL on the user first, then loads it through
                            // getRealImgUrl, the same conversion used for the initial avatar in
                            // onCreateView.
                            saveHeaderUrl(header);
                            Glide.with(mContext).load(ImageUtil.getRealImgUrl(header)).into(user_img);
                            ToastUtil.showShort(mContext, R.string.update_succ);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(mContext, getString(R.string.update_err));
                        }

                        @Override
                        public void oldMethod(String path) {
                            upLoadHeader(path);
                        }
                    });
                } catch (Exception e) {
                    YXTLog.d(TAG, e.toString());
                    ToastUtil.showShort(mContext, getString(R.string.update_err));
                }
            }
        }


        // Only a CameraOpenException is shown to the user, as a dialog posted with runOnUiThread;
        // it is skipped when the fragment has no activity. Other errors are only logged.
        @Override
        public void onError(Exception e) {
            YXTLog.d(TAG, e);
            if (e instanceof CameraOpenException) {
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastDialog(getActivity(), R.string.err_open_camera);
                    }
                });

            }
        }
    };

    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the activity-result listener installed in onCreateView, so the host stops forwarding
     * results to this fragment's PictureProcess. The cast needs getActivity to be non-null at this
     * point.
     */
    @Override
    public void onDestroy() {
        ((BaseActivity)getActivity()).setListener(null);
        super.onDestroy();
    }


    /**
     * Re-reads the name on every resume, so a name changed on another screen is shown on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        user_name.setText(mainApplication.getName());
    }

    @Override
    public String getName() {
        return "我的";
    }
    public Fragment f;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_ht, container, false);
        // mContext is the host activity; later Glide loads, toasts and the receiver registration
        // and unregistration all go through it.
        mContext = getActivity();
        user_img = view.findViewById(R.id.user_header);
        ib_edit = view.findViewById(R.id.ib_edit);
        user_name = view.findViewById(R.id.user_name);
        user_id = view.findViewById(R.id.user_id);
        remind = view.findViewById(R.id.image_remind);
        OrgSettingUtil util = OrgSettingUtil.Companion.getInstance();
        boolean enableMsg = util.enableMessageCenter();
        if (!enableMsg) {
            // hide the message entry when the message center is disabled
            view.findViewById(R.id.msg_teacher).setVisibility(View.GONE);
            view.findViewById(R.id.image_remind).setVisibility(View.GONE);
        }
        // Placeholder bitmap drawn from the user's name on the theme avatar background; Glide
        // shows it while the avatar URL loads.
        BitmapDrawable drawableLeft = new BitmapDrawable(getResources(), ImageUtil.createTextImage( mainApplication.getName() , ThemeManager.ct.circleAvatarBg ));
        String headPath = ImageUtil.getRealImgUrl( mainApplication.getAvatarUrl( ) );
        Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().placeholder(drawableLeft))
                .load(headPath).into(user_img);

        user_id.setText(mainApplication.getUserLoginName());
        user_img.setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        imageMsg =  view.findViewById(R.id.msg_teacher);
        imageMsg.setOnClickListener(this);
        // The unread dot starts from the persisted teacher_msg flag. The teacher_msg broadcast
        // turns it on, and tapping the message entry clears both the dot and the flag.
        boolean hasMsg = SpUtil.INSTANCE.getShowNews("teacher_msg");
        remind.setVisibility(hasMsg ? View.VISIBLE : View.GONE);
        user_name.setOnClickListener(this);
        ib_edit.setOnClickListener(this);
        // Must run after user_name, ib_edit and user_img are bound, since it disables them.
        enableEditPersonalInformation();
        // A new PictureProcess is made for each created view, bound to the activity and fixed to
        // portrait.
        mPictureProcess = new PictureProcess(getActivity());
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((BaseActivity)getActivity()).setListener(new BaseActivity.listener() {
            @Override
            public void onActivityResultIn(int requestCode, int resultCode, Intent data) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        });
        initBroadCast();

        f = getFragmentManager().findFragmentByTag(tag);
        if (f == null) {
            // Teachers and assistants get TMineFragmentOps; every other user gets
            // SMineFragmentOps.
            f = mainApplication.isTeacherOrAssistant() ? new TMineFragmentOps() : new SMineFragmentOps();
        }
        // replace rather than add, so fl_content never holds two nested fragments, even when f was
        // found by tag.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, f, tag).commit();

        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        Bundle bundle = getArguments();
        // With state_back_button set, the back arrow is shown and finishes the activity, and the
        // message icon gets a 10 dp left margin converted to px. The cast needs the icon's parent
        // to be a RelativeLayout.
        if (bundle != null && bundle.getBoolean("state_back_button", false)) {
            ivBack = view.findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            ivBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageMsg.getLayoutParams();
            params.leftMargin = ViewUnitConversionUtil.dp2px(mContext, 10f);
            imageMsg.setLayoutParams(params);
        }
        return view;
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // teacher_msg only shows the dot and does not persist it; the persisted flag is
                // read again only when the view is created.
                String action = intent.getAction();
                if ("teacher_msg".equals(action)) {
                    remind.setVisibility(View.VISIBLE);
                }else if("QRCODE_STUDENT_ONLY".equals(action)){
                    SimplealertDialog simplealertDialog = new SimplealertDialog(mContext, R.string.pickup_stu_only, R.string.commonui_ok,true, true,R.style.MyDialogStyle);
                    simplealertDialog.show();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("teacher_msg");
        filter.addAction("QRCODE_STUDENT_ONLY");
        // The receiver is registered with the "com.briretix.P_yxt" permission, so only senders
        // holding that permission reach it. It is registered once per created view and
        // unregistered in onDestroyView, so the two must stay paired.
        mContext.registerReceiver(receiver, filter,"com.briretix.P_yxt",null);
    }

    /**
     * Updates the avatar on the user object and saves the user info. Only when getOem returns "ai"
     * is the URL also broadcast as change_head, in the newHead extra.
     */
    public void saveHeaderUrl(String headerUrl) {
        mainApplication.getUser_2().setAvatarUrl(headerUrl);
        mainApplication.saveUserInfo();
        if (TextUtils.equals(BriretixProp.getOem(),"ai")) {
            Intent intent = new Intent("change_head");
            intent.putExtra("newHead",headerUrl);
            requireActivity().sendBroadcast(intent);
        }
    }

    /**
     * Only type 0 (name) is handled; any other type leaves the user unchanged.
     */
    public void saveNameInfo(int type, String data) {
        if (type == 0) {
            mainApplication.getUser_2().setName(data);
            mainApplication.saveUserInfo();
        }
    }

    /**
     * Time in ms of the last accepted scan tap; used by the iv_scan debounce.
     */
    long clickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_header:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Menu index 0 picks from the gallery and index 1 from the camera, both clipped
                // and limited to one picture. Any other index only dismisses the dialog.
                builder.setItems(getResources().getStringArray(R.array.photo_menu), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                            mPictureProcess.setClip(true);
                            mPictureProcess.setMaxPictureCount(1);
                            mPictureProcess.execute(mPicturePickListener);
                        } else if (which == 1) {
                            mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                            mPictureProcess.setClip(true);
                            mPictureProcess.setMaxPictureCount(1);
                            mPictureProcess.execute(mPicturePickListener);
                        }

                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            // Falls through to the user_name case, so the edit button and the name both open
            // ModifyUserInfoActivity.
            case R.id.ib_edit:

            case R.id.user_name:
                Intent intent = new Intent(getActivity(), ModifyUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                long currTime = System.currentTimeMillis();
                // Taps within 1500 ms of the last accepted tap are dropped without moving
                // clickTime. With an accepted tap at 10000, a tap at 11000 is ignored, and a tap
                // at 11600 opens the scanner and becomes the new reference.
                if (currTime - clickTime < 1500) {
                    return;
                }
                clickTime = currTime;
                startQrcodeActivity();
                break;
            case R.id.msg_teacher:
                // Hides the dot and clears the persisted flag before opening the message list, so
                // the dot stays off when the view is rebuilt.
                if(remind.getVisibility() == View.VISIBLE){
                    remind.setVisibility(View.INVISIBLE);
                }
                mainApplication.setShowNews("teacher_msg", false);
                // fragmentContainer is told which content to show through the fragment_content
                // extra and runs without a title bar.
                Intent intent2 = new Intent(getActivity(), fragmentContainer.class);
                intent2.putExtra("fragment_content","teacher_msg");
                intent2.putExtra("no_title_bar",true);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
        }
    }

    private void startQrcodeActivity(){
        Intent intent = new Intent(getActivity(), QrCodeActivity.class);
        startActivity(intent);
    }
    /**
     * The status bar is white while this fragment is hidden and uses the themed color while it is
     * shown; isHiden records the latest state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiden = hidden;
        requireActivity().getWindow().setStatusBarColor(hidden ? Color.WHITE : getResources().getColor(R.color.statusBarColor));
    }
    boolean isHiden = false;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unregisters the receiver registered in initBroadCast, then resets the status bar to white.
     */
    @Override
    public void onDestroyView() {
        if(receiver!=null)
        mContext.unregisterReceiver(receiver);
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        super.onDestroyView();
    }


    /**
     * Upload path used when getUploadToken calls oldMethod. The file is sent as a multipart part
     * named "file" with type image/jpg.
     */
    private void upLoadHeader(String path) {
        okhttp3.MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, new File(path));

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", "file", requestBody);

        // The request runs on the io scheduler and its result is handled on the main thread.
        // AutoDispose bound to this fragment's lifecycle stops the callbacks after the matching
        // end event. Success follows the same save, load and toast steps as the succeed callback.
        RetrofitHelper.getService().upLoadHeader(filePart)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(str -> {
                    saveHeaderUrl(str);
                    Glide.with(mContext).load(ImageUtil.getRealImgUrl(str)).into(user_img);
                    ToastUtil.showShort(mContext,R.string.update_succ);
                }, throwable -> {
                    ToastUtil.showShort(mContext,getString(R.string.update_err));
                });
    }

    /**
     * Organisation settings can block editing. Without name editing, the name is disabled and the
     * edit button removed. Without avatar editing, the avatar is disabled, so the photo menu
     * cannot be opened.
     */
    private void enableEditPersonalInformation() {

        if (!OrgSettingUtil.Companion.getInstance().getEnableTeacherEditName()) {
            user_name.clearFocus();
            user_name.setEnabled(false);
            ib_edit.setVisibility(View.GONE);
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableTeacherEditAvatar()) {
            user_img.clearFocus();
            user_img.setEnabled(false);
        }

    }
}
