/*
 * Shows and edits the signed-in student's profile: avatar, name, grade, phone, email, school, area
 * and home address. The view is filled from the user object kept by mainApplication, and the grade
 * list comes from the server. Each edit runs the same way: a server update first, then saveInfo
 * copies the accepted values into the local user and persists it. Name, email, phone, school and
 * address open separate screens in fragmentContainer, and onResume re-reads the local user when
 * the student returns. Organisation settings decide which rows can still be tapped.
 */
package com.briretix.student.lib.mine.info;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mine.util.LocationUtils;
import com.briretix.student.lib.mine.util.UpLoadHeadUtils;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.dialog.AreaSelectionDialog;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = UserInfoFragment.class.getName();
    private RelativeLayout rlUserName;
    private RelativeLayout rlUserGrade;
    private RelativeLayout rlUserPhone;
    private RelativeLayout rlUserEmail;
    private RelativeLayout rlUserSchool;
    private RelativeLayout rlUserAddress;
    private RelativeLayout rlUserArea;
    private TextView tvUserArea;
    private TextView tvPositioning;
    private TextView userName;
    private TextView userAccount;
    private TextView userGrade;
    private TextView userPhone;
    private TextView userEmail;
    private TextView userSchool;
    private TextView userAddress;
    /**
     * Grade ids from the server. They share indexes with gradeList, so position i in the wheel
     * picker maps to gradeIdList.get(i). Stays null until the grade request succeeds, which the
     * confirm handler checks for.
     */
    private ArrayList<Integer> gradeIdList;
    private ArrayList<String> gradeList;
    private CircleImage headerImage;
    private WheelPicker wheelPicker;
    /**
     * Grade used to preselect the wheel. initData sets it to the title part of the profile, and
     * saveInfo later sets it to the id string that was sent.
     */
    private String grade;
    private Context mContext;
    private RelativeLayout rlPicker;
    private ViewGroup rlHeader;
    /**
     * Dial prefix built in initData. It defaults to "+86" and becomes "+" plus the stored code
     * when one exists.
     */
    private String mobileCode ="";//手机区号
    /**
     * Prefix and number shown in the phone row. It is only rebuilt when the user has a mobile
     * number, so an empty mobile keeps the earlier value ("" at start).
     */
    private String phoneNumber ="";//手机号码

    /**
     * Gallery or camera picker for the avatar. It needs activity results forwarded to it, which
     * initPicProcess sets up.
     */
    private PictureProcess mPictureProcess;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_info_layout, container, false);
        mContext = getActivity();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        loadHeader();
        getOrgGrade();
        enableEditPersonalInformation();
        initPicProcess();
    }

    /**
     * Sets picker orientation by device type: landscape sensor on pads, portrait otherwise. It
     * registers a listener on the host so the gallery or camera result reaches PictureProcess. The
     * host must be a BaseActivity or the cast throws.
     */
    private void initPicProcess() {
        mPictureProcess = new PictureProcess(getActivity());
        if(mainApplication.isPad()){
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ((BaseActivity)getActivity()).setListener(new BaseActivity.listener() {
            @Override
            public void onActivityResultIn(int requestCode, int resultCode, Intent data) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }


        });
    }

    /**
     * Binds every row and text view and makes this fragment their click handler. The account text
     * gets no listener, so it is display-only.
     */
    private void initView(View v) {

        View btBack = v.findViewById(R.id.bt_back);
        btBack.setOnClickListener(this);

        rlHeader = v.findViewById(R.id.rl_header);
        rlHeader.setOnClickListener(this);

        rlUserName = v.findViewById(R.id.rl_user_name);
        rlUserName.setOnClickListener(this);
        rlUserGrade = v.findViewById(R.id.rl_user_grade);
        rlUserGrade.setOnClickListener(this);
        rlUserPhone = v.findViewById(R.id.rl_user_phone);
        rlUserPhone.setOnClickListener(this);
        rlUserEmail = v.findViewById(R.id.rl_user_email);
        rlUserEmail.setOnClickListener(this);
        rlUserSchool = v.findViewById(R.id.rl_user_school);
        rlUserSchool.setOnClickListener(this);
        rlUserAddress = v.findViewById(R.id.rl_user_address);
        rlUserAddress.setOnClickListener(this);
        rlUserArea = v.findViewById(R.id.rl_user_area);
        rlUserArea.setOnClickListener(this);
        tvPositioning = v.findViewById(R.id.tv_positioning);
        tvPositioning.setOnClickListener(this);

        userName = v.findViewById(R.id.name_tv);
        userAccount = v.findViewById(R.id.account_tv);

        userGrade = v.findViewById(R.id.grade_tv);
        userPhone = v.findViewById(R.id.phone_tv);
        userEmail = v.findViewById(R.id.email_tv);
        userSchool = v.findViewById(R.id.school_tv);
        userAddress = v.findViewById(R.id.address_tv);
        headerImage = v.findViewById(R.id.user_header);
        tvUserArea = v.findViewById(R.id.tv_area);
        wheelPicker = v.findViewById(R.id.wheel_picker);
        // Cancel and confirm buttons of the grade panel (rlPicker), which onClick shows or hides.
        v.findViewById(R.id.cancel).setOnClickListener(this);
        v.findViewById(R.id.sure).setOnClickListener(this);
        rlPicker = v.findViewById(R.id.rl_picker);
        wheelPicker.setIndicator(true);

    }

    /**
     * Copies the stored user into the text views. Any exception, such as a missing user, is only
     * logged, which can leave the rows partly filled.
     */
    private void initData() {
        try {
            LoginResp mUser = mainApplication.getUser_2();
            userName.setText(mUser.getName());
            userAccount.setText(mUser.getLoginName());
            if(!TextUtils.isEmpty(mUser.getProfile())){
                // Profile is stored as "title;id", the same form saveInfo writes. So "Grade 3;12"
                // shows "Grade 3" and uses that title to preselect the wheel.
                String mGrade = mUser.getProfile().split(";")[0];
                grade = mGrade;
                userGrade.setText(mGrade);
            }
            mobileCode = "+86";
            if(!TextUtils.isEmpty(mUser.getmCode())){
                mobileCode = "+"+mUser.getmCode();
            }
            // Example: code "852" and mobile "12345" give "+852 12345". With no code the prefix
            // stays "+86".
            if(!TextUtils.isEmpty(mUser.getMobile())){
                phoneNumber =mobileCode+" "+mUser.getMobile();
            }
            userPhone.setText(phoneNumber);
            userEmail.setText(mUser.getEmail());
            userSchool.setText(mUser.getSchool());
            userAddress.setText(mUser.getCity());
            tvUserArea.setText(mUser.getState());
        } catch (Exception e) {
            YXTLog.e(TAG,e);
        }
    }
    /**
     * Shows the avatar URL through Glide. A round placeholder image drawn from the user's name in
     * the theme's avatar colour is used while loading or if there is no image.
     */
    private void loadHeader(){
        String avatarUrl = mainApplication.getAvatarUrl();
        BitmapDrawable placeholder = new BitmapDrawable(mContext.getResources(),
                ImageUtil.createTextImage(mainApplication.getName(), ThemeManager.ct.circleAvatarBg));
        RequestOptions mOptions = new RequestOptions();
        mOptions.placeholder(placeholder);
        Glide.with(mContext).setDefaultRequestOptions(mOptions).load(ImageUtil.getRealImgUrl(avatarUrl)).into(headerImage);
    }
    /**
     * Fetches the organisation's grades off the main thread and parses them on it. AutoDispose
     * ends the subscription with this fragment's lifecycle. On failure a network error toast is
     * shown and the wheel stays empty.
     */
    private void getOrgGrade() {
        RetrofitHelper.getService().getOrgGrade(new BasicReq()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s-> parseGradeInfo(s.toString()),throwable -> ToastUtil.showNetErrorShort(mContext));
    }
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    /**
     * Treats the response text as a JSON array of objects with "id", "title" and optional "type".
     * Entries whose type is 0 are skipped, and a missing type counts as -1, so it is kept.
     * Example: [{"id":3,"title":"A","type":1},{"id":4,"title":"B","type":0}] gives the lists ["A"]
     * and [3].
     */
    private void parseGradeInfo(String result) {

        // Both lists are recreated before parsing. A JSONException from a missing id or title
        // stops the loop, so the wheel is never given data for that response.
        gradeList = new ArrayList<>();
        gradeIdList = new ArrayList<>();
        try {
            JSONArray gradesInfo = new JSONArray(result);
            for (int i=0;i<gradesInfo.length();i++){
                JSONObject job = (JSONObject) gradesInfo.get(i);
                if(job.optInt("type",-1) == 0){
                    continue;
                }
                gradeList.add(job.getString("title"));
                gradeIdList.add(job.getInt("id"));
            }
            wheelPicker.setData(gradeList);
            // Preselects the current grade by title. If the title is not in the list, indexOf
            // gives -1.
            wheelPicker.setSelectedItemPosition(gradeList.indexOf(grade));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View v) {
        // One intent is built for every click and only used by the rows that open an edit screen.
        // The extras tell fragmentContainer which editor to show and to hide its title bar.
        Intent it = new Intent(getActivity(), fragmentContainer.class);
        switch (v.getId()) {
            case R.id.bt_back:
                getActivity().finish();
                break;
            case R.id.cancel:
                rlPicker.setVisibility(View.GONE);
                break;
            case R.id.rl_header:
                updataHeader();
                break;
            case R.id.rl_user_address:
                // The address editor only opens while the grade panel is closed. The other edit
                // rows close the panel first and then open.
                if(rlPicker.getVisibility() != View.VISIBLE){
                    it.putExtra("fragment_param_info", getString(R.string.modify_address));
                    it.putExtra("fragment_content", "modify_user_info");
                    it.putExtra("no_title_bar", true);
                    startActivity(it);
                }

                break;
            case R.id.rl_user_area:
                // Opens the area dialog preselected with the current area text. A choice is shown
                // at once and sent to the server as type 7, which saveInfo stores as the user's
                // state.
                AreaSelectionDialog insatnce = AreaSelectionDialog.Companion.getInsatnce(mContext, tvUserArea.getText().toString());
                insatnce.initView(new AreaSelectionDialog.OnAreaSelectedListener() {
                    @Override
                    public void onSelected(String province, String city, String district) {
                        String s = LocationUtils.INSTANCE.formatLocationInfo(province, city, district, "");
                        tvUserArea.setText(s);
                        updateInfo(Arrays.asList(s),Arrays.asList(7));

                    }

                });
                insatnce.show();
                ViewUtil.disallowClick(rlUserArea);

                break;
            case R.id.rl_user_email:
                if(rlPicker.getVisibility() == View.VISIBLE){
                    rlPicker.setVisibility(View.GONE);
                }
                it.putExtra("fragment_param_info", getString(R.string.modify_email));
                it.putExtra("fragment_content", "modify_user_info");
                it.putExtra("no_title_bar", true);
                startActivity(it);
                break;
            case R.id.rl_user_grade:
                // Only shows the grade panel. The change is applied when the confirm button is
                // pressed.
                rlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_user_name:
                if(rlPicker.getVisibility() == View.VISIBLE){
                    rlPicker.setVisibility(View.GONE);
                }
                it.putExtra("fragment_param_info", getString(R.string.modify_username));
                it.putExtra("fragment_content", "modify_user_info");
                it.putExtra("no_title_bar", true);
                startActivity(it);
                break;
            case R.id.rl_user_phone:
                if(rlPicker.getVisibility() == View.VISIBLE){
                    rlPicker.setVisibility(View.GONE);
                }
                it.putExtra("fragment_param_info", getString(R.string.modify_phone));
                //手机号码判断是否显示 验证数据页面
                if(TextUtils.isEmpty(userPhone.getText())){
                    it.putExtra("fragment_content", "modify_user_info");
                }else{
                    it.putExtra("fragment_content", "verify_home");
                }
                it.putExtra("no_title_bar", true);
                startActivity(it);
                break;
            case R.id.rl_user_school:
                if(rlPicker.getVisibility() == View.VISIBLE){
                    rlPicker.setVisibility(View.GONE);
                }
                it.putExtra("fragment_param_info", getString(R.string.modify_school));
                it.putExtra("fragment_content", "modify_user_info");
                it.putExtra("no_title_bar", true);
                startActivity(it);
                break;
            case R.id.sure:

                // Maps the wheel position back to a grade id. The check returns early, leaving the
                // panel open, when grades have not loaded or the position is past the list.
                // Example: position 0 with ids [3] sends "3" with type 4.
                int currentItemPosition = wheelPicker.getCurrentItemPosition();
                if( gradeIdList==null || gradeIdList.size() == 0 || gradeIdList.size() <=currentItemPosition){
                    return;
                }
                updateInfo(Arrays.asList(gradeIdList.get(currentItemPosition).toString()),Arrays.asList(4));

                rlPicker.setVisibility(View.GONE);
                break;
            case R.id.tv_positioning:
                // Requests the device location and then reverse-geocodes it in getMyAddress. A
                // failure is only logged and the area is left unchanged.
                LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationResultListener() {

                    @Override
                    public void onLocationResult(LocationUtils.LatLng latLng) {
                        YXTLog.i(TAG, "Latitude:"+latLng.getLatitude() + "--" + "Longitude:"+latLng.getLongitude());

                        getMyAddress(latLng);
                    }

                    @Override
                    public void onLocationFailure(String errorInfo) {
                        YXTLog.e(TAG, "定位失败："+errorInfo);
                    }
                });
                ViewUtil.disallowClick(rlUserArea);
                ViewUtil.disallowClick(tvPositioning);
                break;

        }
    }

    /**
     * Turns coordinates into region names and a place. It writes the formatted area into the area
     * row. The road plus POI address replaces the home address only when organisation settings
     * allow home edits; otherwise the current address text is sent unchanged. Both go in one
     * update as types 7 (area) and 6 (address). A details failure does nothing.
     */
    private void getMyAddress(LocationUtils.LatLng latLng){
        LocationUtils.INSTANCE.getMyAddress(latLng,
                mContext,
                getChildFragmentManager(),
                new LocationUtils.LocationDetailsListener() {
                    @Override
                    public void onLocationDetailsResult(LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poi, String province, String city, String district, String roadName) {
                        String location = LocationUtils.INSTANCE.formatLocationInfo(province, city, district, "");
                        tvUserArea.setText(location);
                        String address = userAddress.getText().toString();;
                        if (OrgSettingUtil.Companion.getInstance().getEnableStudentEditHome()) {
                            address = roadName + poi.getAddress() + poi.getName();
                            userAddress.setText(address);
                        }
                        List<Integer> types = Arrays.asList(7, 6);
                        List<String> params = Arrays.asList(location,address);
                        updateInfo(params,types);
                    }

                    @Override
                    public void onLocationDetailsFailure(String errorInfo) {

                    }
                });
        }

    /**
     * Runs only after the server has accepted an update. It applies each value to the stored user
     * by the type at the same index, then persists once. Type 4 is a grade id, 6 the city/address
     * and 7 the state/area; any other type is skipped but still saved.
     */
    public void saveInfo(List<String> params,List<Integer> types) {
        for(int i=0;i<params.size();i++){
            String value = params.get(i);
            if(types.get(i) == 4){
                // The value is parsed back to an int to find its index in gradeIdList. gradeList
                // holds the matching title, which is displayed and written into the profile as
                // "title;id".
                int indexOf = gradeIdList.indexOf(Integer.parseInt(value));
                grade = value;
                String s = gradeList.get(indexOf);
                userGrade.setText(s);
                mainApplication.getUser_2().setProfile(s+";"+value);
            }else if(types.get(i) == 6){
                mainApplication.getUser_2().setCity(value);
            }else if(types.get(i) == 7){
                mainApplication.getUser_2().setState(value);
            }
        }
        mainApplication.saveUserInfo();
    }

    /**
     * Stores the new avatar URL on the user and persists it. Only for the one OEM value checked,
     * it also sends a "change_head" broadcast with the URL in "newHead".
     */
    public void saveHeaderUrl(String avartUrl){
        mainApplication.getUser_2().setAvatarUrl(avartUrl);
        mainApplication.saveUserInfo();

        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            Intent localIntent = new Intent("change_head");
            localIntent.putExtra("newHead", avartUrl);
            requireActivity().sendBroadcast(localIntent);
        }
    }

    /**
     * Index 0 of the photo menu picks from the gallery and index 1 uses the camera. Both crop the
     * image and allow a single picture. Any other choice only closes the dialog.
     */
    private void updataHeader() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setItems(getResources().getStringArray(R.array.photo_menu), new DialogInterface.OnClickListener() {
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
        dialog.show();

    }

    /**
     * values and types are parallel lists sent in one request. The user object is left unchanged
     * unless the server accepts, and then saveInfo applies the same lists and a success toast is
     * shown.
     */
    private void updateInfo(List<String> values, List<Integer> types) {
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(values,types)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s-> {
                    saveInfo(values,types);
                    ToastUtil.showShort(mContext,R.string.update_succ);

                },throwable -> ToastUtil.showShort(mContext,getString(R.string.update_err)));

    }


    /**
     * Fallback upload when the token step asks for it. The file is sent as the multipart part
     * "file" with media type image/jpg, and the response string is used as the new avatar URL.
     */
    private void upLoadHeader(String path){
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), new File(path));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "file", requestFile);
        RetrofitHelper.getService().upLoadHeader(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s -> {
                    saveHeaderUrl(s);
                    Glide.with(mContext).load(ImageUtil.getRealImgUrl(s)).into(headerImage);
                    ToastUtil.showShort(mContext,R.string.update_succ);
                },throwable -> ToastUtil.showShort(mContext,getString(R.string.update_err)));
    }



    /**
     * Receives the picked image. Only the first path is used: it is copied to a file from
     * createHeadPath, then handed to the token-based uploader. That uploader reports success with
     * a URL, reports failure, or falls back to upLoadHeader.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {

        @Override
        public void onSuccess(List<String> pathList) {
            if(pathList==null||pathList.size()<=0){
                return;
            }
            try {
                String toPath = UpLoadHeadUtils.createHeadPath(mContext);
                UpLoadHeadUtils.copyFileUsingFileStreams(new File(pathList.get(0)),new File(toPath));
                UpLoadHeadUtils.getUploadToken(toPath, new UpLoadHeadUtils.SendInterface() {
                    @Override
                    public void succeed(String url, String publicUrl) {
                        saveHeaderUrl(url);
                        Glide.with(mContext).load(ImageUtil.getRealImgUrl(url)).into(headerImage);
                        ToastUtil.showShort(mContext,R.string.update_succ);
                    }

                    @Override
                    public void fail() {
                        // Toast is posted to the UI thread, so this callback can run on any
                        // thread.
                        requireActivity().runOnUiThread(()-> ToastUtil.showShort(mContext,getString(R.string.update_err)));

                    }

                    @Override
                    public void oldMethod(String path) {
                        upLoadHeader(path);
                    }
                });
            } catch (Exception e) {
                // Copy or token failures are logged, and the user is shown an error message.
                YXTLog.d(TAG,e.toString());
                requireActivity().runOnUiThread(()-> ToastUtil.showShort(mContext,getString(R.string.update_err)));
            }


        }

        @Override
        public void onError(Exception e) {
            if(e instanceof CameraOpenException){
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

    /**
     * Must run after initView. The account is always greyed. Each organisation setting that is off
     * disables its row so its taps no longer reach onClick, and greys its text.
     */
    private void enableEditPersonalInformation () {
        userAccount.setTextColor(getResources().getColor(R.color.color_acacac));
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditName()){
            rlUserName.clearFocus();
            rlUserName.setEnabled(false);
            userName.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditAvatar()){
            rlHeader.clearFocus();
            rlHeader.setEnabled(false);
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditGrade()){
            rlUserGrade.clearFocus();
            rlUserGrade.setEnabled(false);
            userGrade.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditPhone()){
            rlUserPhone.clearFocus();
            rlUserPhone.setEnabled(false);
            userPhone.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditSchool()){
            rlUserSchool.clearFocus();
            rlUserSchool.setEnabled(false);
            userSchool.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditEmail()){
            rlUserEmail.clearFocus();
            rlUserEmail.setEnabled(false);
            userEmail.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditArea()){
            rlUserArea.clearFocus();
            rlUserArea.setEnabled(false);
            // With area editing off, the locate button is also hidden and emptied, so location
            // cannot change the area.
            tvPositioning.setVisibility(View.INVISIBLE);
            tvPositioning.setText("");
            tvUserArea.setTextColor(getResources().getColor(R.color.color_acacac));
        }
        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditHome()){
            rlUserAddress.clearFocus();
            rlUserAddress.setEnabled(false);
            userAddress.setTextColor(getResources().getColor(R.color.color_acacac));
        }
    }
}
