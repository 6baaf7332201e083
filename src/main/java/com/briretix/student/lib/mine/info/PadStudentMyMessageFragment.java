/*
 * Shows and edits the signed-in student's profile: name, phone, email, school, grade, area and
 * home address. initView fills the fields from the stored user and locks them. The edit label
 * switches between view mode and edit mode, and edit mode unlocks only the fields that the
 * organisation settings allow. The grade list loads from the server at creation and maps grade
 * titles to ids. Saving checks the input, sends an update request, then writes the same values
 * into the stored user and calls the listener set through setSucceed. Phone changes run in child
 * fragments placed in rlPhoneContainer, and this fragment reads the number they store.
 */
package com.briretix.student.lib.mine.info;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.info.phone.APadModifyPhoneFragment;
import com.briretix.student.lib.mine.info.phone.APadVerifyPhoneNumberFragment;
import com.briretix.student.lib.mine.util.LocationUtils;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.dialog.AreaSelectionDialog;
import com.briretix.util.InputCheck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the grade row, area row, locate button, edit label and
 * bind-phone label registered in initView. onClick dispatches on the view id.
 */
public class PadStudentMyMessageFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "PadStudentMyMessageFragment";

    private TextView tvBindPhone;

    /**
     * Text fields that setFilter strips line breaks from. initView fills the list before it calls
     * setFilter.
     */
    private List<EditText> list = new ArrayList<>();
    private EditText etSchool;
    private EditText etHome;
    private EditText etName;
    private RelativeLayout rlName;
    private RelativeLayout rlGrade;
    private RelativeLayout rlSchool;
    private RelativeLayout rlHome;
    private RelativeLayout rlEmail;
    private TextView tvEdit;
    private RelativeLayout rlArea;
    private TextView tvArea;
    private TextView tvPositioning;
    /**
     * Grade title taken from the first segment of the stored profile and handed to the grade
     * dialog as its current choice. Picking a new grade does not update it.
     */
    private String grade = "";
    private TextView tvGrade;
    private EditText etPhone;
    private EditText etEmail;
    /**
     * Grade titles and their server ids, filled in parallel by parseGradeInfo so that index i in
     * one list matches index i in the other. Both stay null until the grade request succeeds.
     */
    ArrayList<String> gradeList;
    ArrayList<Integer> gradeIdList;
    private UpdateMessageSucceed succeed;
    /**
     * Time of the last accepted tap on the edit label, used to ignore repeat taps. Because it
     * starts at 0, the first tap always passes.
     */
    private long clickTime = 0;
    private APadModifyPhoneFragment modifyPhoneFragment;
    private APadVerifyPhoneNumberFragment verifyPhoneNumberFragment;

    /**
     * Country calling code shown before the number and passed to both phone fragments. initView
     * replaces it with the stored user's code when that code is not empty.
     */
    private String mobileCode = "86";
    /**
     * Bare number without the calling code. It is sent with updates and written back to the user
     * only when it is not empty.
     */
    private String mPhoneNumber = "";
    /**
     * True when at least one profile field may be edited under the organisation settings. When
     * false the edit label is hidden, so edit mode can never be entered.
     */
    private boolean mEnableStudentEdit;

    private LinearLayout llSPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_student_my_message,container,false);
        // mContext is set here, before getOrgGrade runs, because its error toast and the click
        // handlers need a context.
        mContext = getActivity();
        initView(view);
        getOrgGrade();
        return view;
    }

    private void initView(View view) {
        llSPhone = (LinearLayout) view.findViewById(R.id.llSPhone);
        rlName = (RelativeLayout) view.findViewById(R.id.rlName);
        rlGrade = view.findViewById(R.id.rlGrade);
        rlGrade.setOnClickListener(this);
        rlSchool = view.findViewById(R.id.rlSchool);
        rlEmail = view.findViewById(R.id.rlEmail);
        rlArea = view.findViewById(R.id.rlArea);
        rlArea.setOnClickListener(this);
        rlHome = view.findViewById(R.id.rlHome);

        tvGrade = view.findViewById(R.id.tvGrade);

        etSchool = view.findViewById(R.id.etSchool);
        etHome = view.findViewById(R.id.etHome);
        etName = view.findViewById(R.id.etName);
        etPhone = view.findViewById(R.id.etPhone);
        etEmail = view.findViewById(R.id.etEmail);
        tvBindPhone = view.findViewById(R.id.tvBindPhone);
        tvEdit = view.findViewById(R.id.tvEdit);
        tvEdit.setOnClickListener(this);
        tvBindPhone.setOnClickListener(this);
        tvArea = view.findViewById(R.id.tvArea);
        tvPositioning = view.findViewById(R.id.tvPositioning);
        tvPositioning.setOnClickListener(this);

        list.add(etEmail);
        list.add(etHome);
        list.add(etSchool);
        list.add(etName);

        // Every field starts locked, and tapping the edit label is the only way to unlock them.
        enableEditPersonalInformation(false);
        LoginResp user = mainApplication.getUser_2();
        String phone = "";
        if(user != null){
            if(!TextUtils.isEmpty(user.getmCode()))
                mobileCode = user.getmCode();
            mPhoneNumber = user.getMobile();
            if (!TextUtils.isEmpty(mPhoneNumber)){
                // For example, code "86" and number "5551234" display as "+86 5551234". With no
                // number the phone field stays empty, which selects the bind label below.
                phone = "+" + mobileCode +" " + mPhoneNumber;
            }
            etName.setText(user.getName());
            etPhone.setText(phone);
            etEmail.setText(user.getEmail());
            etSchool.setText(user.getSchool());
            etHome.setText(user.getCity());
            if(!TextUtils.isEmpty(user.getProfile())){
                // The profile is stored as "title;id", as saveNameInfo writes it, so a profile of
                // "Grade 7;12" shows "Grade 7".
                String[] strings = user.getProfile().split(";");
                grade = strings[0];
                tvGrade.setText(grade);
            }
            tvArea.setText(user.getState());
        }

        // The label text also serves as state: bindPhone compares it with the bind string to
        // choose between adding a phone and changing one.
        if(TextUtils.isEmpty(etPhone.getText().toString())) {
            tvBindPhone.setText(R.string.bind);
        }else {
            tvBindPhone.setText(R.string.updatePhone);
        }

        if (!OrgSettingUtil.Companion.getInstance().getShowPhone()) {
            llSPhone.setVisibility(View.GONE);
        }

        if (!OrgSettingUtil.Companion.getInstance().getEnableStudentEditPhone()) {
            tvBindPhone.setVisibility(View.GONE);
        }
        mEnableStudentEdit = OrgSettingUtil.Companion.getInstance().getEnableStudentEditName() ||
                OrgSettingUtil.Companion.getInstance().getEnableStudentEditGrade() ||
                OrgSettingUtil.Companion.getInstance().getEnableStudentEditSchool() ||
                OrgSettingUtil.Companion.getInstance().getEnableStudentEditEmail() ||
                OrgSettingUtil.Companion.getInstance().getEnableStudentEditArea() ||
                OrgSettingUtil.Companion.getInstance().getEnableStudentEditHome();
        if (!mEnableStudentEdit) {
            tvEdit.setVisibility(View.GONE);
        }

        setFilter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlArea:
                // A label equal to edit_message means view mode, so taps on area, grade and locate
                // are ignored until edit mode is entered.
                if (TextUtils.equals(tvEdit.getText().toString(),mContext.getString(R.string.edit_message))){
                    return;
                }
                AreaSelectionDialog dialog = AreaSelectionDialog.Companion.getInsatnce(mContext,tvArea.getText().toString());
                dialog.initView(new AreaSelectionDialog.OnAreaSelectedListener() {
                    @Override
                    public void onSelected(String province, String city, String region) {
                        tvArea.setText(LocationUtils.INSTANCE.formatLocationInfo(province,city,region,""));
                    }
                });
                dialog.show();
                ViewUtil.disallowClick(rlArea);
                break;
            case R.id.rlGrade:
                if (TextUtils.equals(tvEdit.getText().toString(),mContext.getString(R.string.edit_message))){
                    return;
                }
                PadSelectGradeDialog gradeDialog = new PadSelectGradeDialog(mContext, gradeList, gradeIdList, grade,
                        selected -> tvGrade.setText(selected));
                gradeDialog.show();
                break;
            case R.id.tvBindPhone:
                bindPhone();
                break;
            case R.id.tvEdit:
                // Example: a tap is accepted at 1000 ms and the next comes at 2200 ms. Since 1200
                // < 1500 it is dropped and clickTime stays 1000, so a tap at 2600 ms passes.
                if (System.currentTimeMillis() - clickTime < 1500) {
                    // 如果两次点击间隔小于1.5秒，则不执行后续逻辑
                    return;
                }
                clickTime = System.currentTimeMillis();
                // The first accepted tap enters edit mode and relabels to save_modify, and the
                // next one saves. The label returns to edit_message only after a successful save,
                // so a failed save stays in edit mode.
                if (TextUtils.equals(tvEdit.getText().toString(),mContext.getString(R.string.edit_message))){
                    tvEdit.setText(R.string.save_modify);
                    enableEditPersonalInformation(true);
                    // Moves each cursor to the end of the existing text so that typing appends to
                    // it.
                    setSelection(etName);
                    setSelection(etEmail);
                    setSelection(etSchool);
                    setSelection(etHome);
                }else {
                    updateInfo();
                }
                break;
            case R.id.tvPositioning:
                if (TextUtils.equals(tvEdit.getText().toString(),mContext.getString(R.string.edit_message))){
                    return;
                }
                // The location is found in two steps: a coordinate here, then getMyAddress turns
                // it into an area and a street address. A failure is only logged.
                LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationResultListener() {
                    @Override
                    public void onLocationFailure(String result) {
                        YXTLog.e(TAG,"定位失败：" + result);
                    }

                    @Override
                    public void onLocationResult(LocationUtils.LatLng latLng) {
                        YXTLog.i(TAG,"Latitude:" + latLng.getLatitude() +
                                "--Longitude:" + latLng.getLongitude());
                        getMyAddress(latLng);
                    }
                });
                ViewUtil.disallowClick(rlArea);
                ViewUtil.disallowClick(tvPositioning);
                break;
        }
    }

    private void getMyAddress(LocationUtils.LatLng latLng){
        LocationUtils.INSTANCE.getMyAddress(latLng, mContext,
                getChildFragmentManager(), new LocationUtils.LocationDetailsListener() {
                    @Override
                    public void onLocationDetailsResult(LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poi, String province, String city, String adcode, String street) {
                        // 获取行政区域信息
                        String address = LocationUtils.INSTANCE.formatLocationInfo(province,city,adcode,"");

                        // The area is always overwritten. The home field is filled only when the
                        // organisation lets students edit it, and its text joins street, POI
                        // address and POI name with no separator.
                        tvArea.setText(address);
                        if (OrgSettingUtil.Companion.getInstance().getEnableStudentEditHome()) {
                            String address1 = street + poi.getAddress() + poi.getName();
                            etHome.setText(address1);
                            setSelection(etHome);
                        }
                    }

                    @Override
                    public void onLocationDetailsFailure(String message) {

                    }
                });
    }

    private void updateInfo() {
        // Checks run in the order name, email, home length, and stop at the first failure with a
        // dialog. An empty email passes; only a non-empty one must be valid.
        if (TextUtils.isEmpty(etName.getText().toString())){
            DialogUtil.INSTANCE.showConfirmDialog(mContext,R.string.tip,R.string.input_real_name_null);
            return;
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString()) && !InputCheck.isEmail(etEmail.getText().toString())){
            DialogUtil.INSTANCE.showConfirmDialog(mContext,R.string.tip,R.string.wrong_email_format);
            return;
        }

        // The limit is strict greater-than, so a home address of exactly 100 characters is
        // accepted.
        if (etHome.getText().length() > 100) {
            DialogUtil.INSTANCE.showConfirmDialog(mContext,R.string.tip,R.string.enter_full_address_not_more_than_100);
            return;
        }
        UpdateInfoReq updateInfoReq = new UpdateInfoReq("",273);
        updateInfoReq.name = etName.getText().toString();
        // mPhoneNumber is read from the stored user in initView and again after the child phone
        // fragments have saved a new number there.
        if (!TextUtils.isEmpty(mPhoneNumber)){
            updateInfoReq.mobile = mPhoneNumber;
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString())){
            updateInfoReq.email = etEmail.getText().toString();
        }
        // School, home and area are sent even when empty, unlike email and mobile, which are left
        // out when blank.
        updateInfoReq.school = etSchool.getText().toString();
        updateInfoReq.city = etHome.getText().toString();
        updateInfoReq.state = tvArea.getText().toString();
        // indexOf returns -1 for a title not in the list, and the grade is sent only when the
        // index passes the bounds check. Without a loaded list or a match, the request carries no
        // grade.
        if(gradeList != null && !TextUtils.isEmpty(tvGrade.getText().toString())) {
            int index = gradeList.indexOf(tvGrade.getText().toString());
            if (!ObjectUtils.isOutOfBounds(gradeIdList,index)) {
                updateInfoReq.grade = gradeIdList.get(index).toString();
            }
        }

        // The request runs on the io scheduler and delivers on the main thread. AutoDispose ties
        // the subscription to this fragment's lifecycle, so results stop arriving once that scope
        // ends.
        RetrofitHelper.getService()
                .updateInfo(updateInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PadStudentMyMessageFragment.this)))
                .subscribe(resp -> {
                        // On success the form is locked and relabelled, and only then is the local
                        // user copy updated.
                        tvEdit.setText(R.string.edit_message);
                        enableEditPersonalInformation(false);
                        DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.pad_update_succ);
                        saveNameInfo();
                }, e -> {
                    // On failure the fields stay unlocked with the typed values, so the user can
                    // correct them and save again.
                    DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.pad_update_failed);
                });
    }

    private void saveNameInfo() {
        String name = etName.getText().toString();
        // Name, phone and email keep their old stored values when empty, matching the request that
        // left them out. School, home and area below are always overwritten.
        if (!TextUtils.isEmpty(name)){
            mainApplication.getUser_2().setName(name);
        }
        if (!TextUtils.isEmpty(mPhoneNumber)){
            mainApplication.getUser_2().setMobile(mPhoneNumber);
        }
        String email = etEmail.getText().toString();
        if (!TextUtils.isEmpty(email)){
            mainApplication.getUser_2().setEmail(email);
        }
        String school = etSchool.getText().toString();
        mainApplication.getUser_2().setSchool(school);
        String home = etHome.getText().toString();
        mainApplication.getUser_2().setCity(home);
        String gradeTxt = tvGrade.getText().toString();
        if (gradeList != null && !TextUtils.isEmpty(gradeTxt)){
            int index = gradeList.indexOf(gradeTxt);
            // If the title has no matching id, the profile becomes "title;" with an empty id part.
            String grade = ObjectUtils.isOutOfBounds(gradeIdList,index) ? "" : gradeIdList.get(index).toString();
            mainApplication.getUser_2().setProfile(gradeTxt + ";" + grade);
        }
        String area = tvArea.getText().toString();
        mainApplication.getUser_2().setState(area);
        // Persists once, after all the setters, then calls the listener with an empty string.
        mainApplication.saveUserInfo();
        if (succeed != null){
            succeed.succeed("");
        }
    }

    public void setSucceed(UpdateMessageSucceed succeed){
        this.succeed = succeed;
    }

    private void bindPhone(){
        // The bind label means no phone is stored yet, so the modify fragment adds one. Otherwise
        // the verify fragment handles changing the existing number.
        if(TextUtils.equals(tvBindPhone.getText().toString(),mContext.getString(R.string.bind))) {
            // The local final copy lets back() remove the exact fragment added here, even if a
            // later tap replaces the field.
            final APadModifyPhoneFragment fragment = modifyPhoneFragment = new APadModifyPhoneFragment();
            modifyPhoneFragment.setMobileCode(mobileCode);
            modifyPhoneFragment.setSucceed(new UpdateMessageSucceed() {
                @Override
                public void succeed(String mobile) {
                    etPhone.setText(mobile);
                    // The argument is shown as given, but mPhoneNumber is re-read from the stored
                    // user, where the child fragment has put the new number.
                    mPhoneNumber = mainApplication.getUser_2().getMobile();
                    // Once a number is bound the label changes, so the next tap opens the verify
                    // flow instead.
                    tvBindPhone.setText(R.string.updatePhone);
                }

                @Override
                public void back() {
                    PadStudentMyMessageFragment.this.getChildFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
            });
            // commitAllowingStateLoss lets the transaction run even after the fragment's state has
            // been saved, at the cost of the change possibly not surviving a restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.rlPhoneContainer, modifyPhoneFragment)
                    .commitAllowingStateLoss();
        }else {
            final APadVerifyPhoneNumberFragment verifyFragment = verifyPhoneNumberFragment = new APadVerifyPhoneNumberFragment();
            verifyPhoneNumberFragment.setMobileCode(mobileCode);
            verifyPhoneNumberFragment.setSucceed(new UpdateMessageSucceed() {
                @Override
                public void succeed(String mobile) {
                    etPhone.setText(mobile);
                    mPhoneNumber = mainApplication.getUser_2().getMobile();
                }

                @Override
                public void back() {
                    PadStudentMyMessageFragment.this.getChildFragmentManager()
                            .beginTransaction()
                            .remove(verifyFragment)
                            .commitAllowingStateLoss();
                }
            });
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.rlPhoneContainer, verifyPhoneNumberFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setSelection(EditText editText){
        // Only non-empty fields get their cursor moved to the end.
        if (!TextUtils.isEmpty(editText.getText().toString())){
            editText.setSelection(editText.getText().toString().length());
        }
    }

    private void getOrgGrade() {

       // Called once from onCreateView. Until it succeeds, gradeList is null, which makes
       // updateInfo and saveNameInfo skip the grade and leaves the grade dialog without lists.
       RetrofitHelper.getService().getOrgGrade(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PadStudentMyMessageFragment.this)))
                .subscribe(response -> {
                            // The response object is turned into a string and parsed as a JSON
                            // array of grade objects.
                            parseGradeInfo(response.toString());
                }, e -> {
                    ToastUtil.showNetErrorShort(mContext);

                });
    }

    private void parseGradeInfo(String response) {
        gradeList = new ArrayList<>();
        gradeIdList = new ArrayList<>();

        try {
            JSONArray gradeArray = new JSONArray(response);
            for (int i = 0; i < gradeArray.length(); i++) {
                JSONObject gradeObject = (JSONObject) gradeArray.get(i);
                // An element without "type" counts as -1 and is kept; only elements with type 0
                // are dropped. Each kept element must have "title" and "id".
                if (gradeObject.optInt("type",-1) != 0){
                    gradeList.add(gradeObject.getString("title"));
                    gradeIdList.add(gradeObject.getInt("id"));
                }
            }
        } catch (JSONException e) {
            // A parsing error only prints a stack trace, and entries added before it remain in the
            // lists.
            e.printStackTrace();
        }

    }

    /**
     * 控制个人信息是否可以编辑
     */
    private void enableEditPersonalInformation(boolean enable) {
        // The phone field is never typed into directly; it changes only through the child phone
        // fragments.
        etPhone.setEnabled(false);
        // Each field unlocks only when enable is true and its own organisation flag allows it.
        // Locked fields drop focus and get the darker background, and unlocked ones get the white
        // background.
        if (!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditName()) {
            etName.clearFocus();
            etName.setEnabled(false);
            rlName.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        } else {
            etName.setEnabled(true);
            etName.requestFocus();
            rlName.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
        if (!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditGrade()) {
            rlGrade.clearFocus();
            rlGrade.setEnabled(false);
            rlGrade.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        } else {
            rlGrade.setEnabled(true);
            rlGrade.requestFocus();
            rlGrade.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
        if (!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditSchool()) {
            etSchool.clearFocus();
            etSchool.setEnabled(false);
            rlSchool.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        } else {
            etSchool.setEnabled(true);
            etSchool.requestFocus();
            rlSchool.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
        if (!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditEmail()) {
            etEmail.clearFocus();
            etEmail.setEnabled(false);
            rlEmail.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        } else {
            etEmail.setEnabled(true);
            etEmail.requestFocus();
            rlEmail.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
        if(!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditArea()) {
            rlArea.clearFocus();
            rlArea.setEnabled(false);
            rlArea.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
            // The locate button is visible only while the area can be edited, since its result
            // overwrites the area.
            tvPositioning.setVisibility(View.GONE);
        } else {
            rlArea.setEnabled(true);
            rlArea.requestFocus();
            tvPositioning.setVisibility(View.VISIBLE);
            rlArea.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
        if (!enable || !OrgSettingUtil.Companion.getInstance().getEnableStudentEditHome()) {
            etHome.clearFocus();
            etHome.setEnabled(false);
            rlHome.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        } else {
            etHome.setEnabled(true);
            etHome.requestFocus();
            rlHome.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }
    }

    private void setFilter() {
        // 去掉输入中的换行符
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Returning null keeps the inserted text unchanged, following the InputFilter
            // contract, so only text that contains a line break is replaced.
            return text.contains("\r") || text.contains("\n") ? text.replace("\r", "").replace("\n", "") : null;
        };
        // The filter returns the inserted text with line breaks removed, so pasting "a\nb" inserts
        // "ab".
        for (EditText editText : list) {
            // The name field keeps its first existing filter ahead of the line-break filter. The
            // other fields have their filters replaced by the line-break filter alone.
            if (editText.getId() == etName.getId()) {
                editText.setFilters(new InputFilter[]{etName.getFilters()[0], filter});
            } else {
                editText.setFilters(new InputFilter[]{filter});
            }
        }
    }

}
