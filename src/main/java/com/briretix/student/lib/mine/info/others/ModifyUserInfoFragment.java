/*
 * Edits one profile field (name, phone, email, school or address), chosen by matching the
 * "fragment_param_info" argument against localized strings. onCreateView reads the argument,
 * sort() turns it into one mode flag, and initView prefills and configures the widgets for that
 * mode. Changing the phone has extra steps. The number is checked with DataService.checkMobile,
 * then SliderValidata runs a slider check whose success starts a 60-second countdown, and save
 * calls bindPhone with the typed SMS code. Other fields go through updateInfo, whose success
 * writes the value into the cached LoginResp via saveInfo and closes the activity. hasFinished,
 * mobileCode and mIsDomesticPhone are shared state between the timer, the text watchers and the
 * area-code picker result.
 */
package com.briretix.student.lib.mine.info.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.string.PhoneUtil;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.api.response.BasicResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.login.areacode.AreaCodeActivity;
import com.briretix.student.lib.model.AreaCodeBean;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.util.InputCheck;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 编辑信息
 */
public class ModifyUserInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final String MODIFY_PHONE_SUCC = "modify_phone_succ";

    private static final int GET_CODE_SUCCEED = 0;
    /**
     * Server result codes compared against the code field of the responses in the checkMobile
     * callback and dealBindResponse, where several of them map to specific tip dialogs.
     */
    public final static int WRONG_USER_CODE = 110000;  //用户名为空或不存在
    public final static int WRONG_IMG_CODE = 111000;  //图形验证码错误
    public final static int WRONG_SMS_CODE = 111001;  //短信验证错误
    public final static int DISMATCH = 110001; //修改绑定手机没有通过
    public final static int MOBILE_ALREADY_EXISTS = 110002;//手机号已存在
    public final static int MOBILE_LOGINNAME_MIS_MATCH = 111003;//需要验证的手机与登录账户验证手机不一致
    public final static int GET_CODE_OVER_LIMITED = 111002;//请求验证过于频繁

    ImageView codeImage;
    TextView title;
    EditText modifyEt;
    TextView saveTv;
    EditText securityEt;
    TextView securityTv;
    ImageView ivClearPhone;
    EditText securityImageEt;
    RelativeLayout rlGetImageCode;
    LinearLayout rlGetCode;
    Context mContext;
    String fragmentInfo;
    /**
     * True while no countdown runs. onTick sets it false, while onFinish and onDestroyView set it
     * back. setEnabled returns early while it is false, so typing cannot re-enable the code button
     * during a countdown.
     */
    private boolean hasFinished = true;
    /**
     * Set by sort(). Each flag is tied to a different string resource, so normally only one is
     * true. If none matches, initView only shows the title, and pressing save reaches the final
     * break without doing anything.
     */
    private boolean isModifyName, isModifyPhone, isModifyEmail, isModifySchoool, isModifyAddress;
    private LinearLayout mAreaCodeRoot;
    private TextView mAreaCodeText;
    private View mDivideLine;
    private SliderValidata mSliderValidata;
    /**
     * Dialling code without the plus sign. It starts as "86", which mIsDomesticPhone treats as
     * domestic. It is replaced by the user's stored mCode in initView or by the area-code picker
     * result. bindPhone sends it, and saveInfo stores it with the mobile.
     */
    private String mobileCode = "86";
    /**
     * When true, it enables the 11-digit truncation, the exact-length check in onClick,
     * InputCheck.isPhone in updataPhone and PhoneUtil.isMobileNum in setEnabled. For other area
     * codes, only a non-empty number is required.
     */
    private boolean mIsDomesticPhone;

    private AreaCodeBean.AreaCodeInfo mAreaCode;

    /**
     * Reached after checkMobile returned 0 and the slider started by onClick passes. This listener
     * only locks the code button, dims the label and starts the countdown.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            rlGetCode.setClickable(false);
            securityTv.setEnabled(false);
            securityTv.setAlpha(0.4f);
            timer.start();
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Runs 60000 ms in 1000 ms steps. The label shows whole seconds from integer division, so for
     * example l = 42700 displays "42s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Written on every tick, the first of which arrives as soon as start() is called, so
            // the flag is false for the whole run.
            hasFinished = false;
            securityTv.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and the clickable, enabled and full-opacity state that the slider
            // success path or setEnabled had removed.
            hasFinished = true;
            securityTv.setText(R.string.get_security_code);
            rlGetCode.setClickable(true);
            securityTv.setEnabled(true);
            securityTv.setAlpha(1f);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, not per view, so it is already available when
        // onActivityResult forwards results to it.
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops later ticks from writing to views being torn down. hasFinished is reset
        // so setEnabled works again if the view is recreated.
        timer.cancel();
        hasFinished = true;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.modify_userinfo_layout, container, false);
        mContext = getActivity();
        // getArguments() must be non-null here. The "" default makes sort() match no mode.
        fragmentInfo = getArguments().getString("fragment_param_info", "");
        // Must run before initView, which branches entirely on the flags sort() sets.
        sort();
        initView(view);

        return view;
    }

    /**
     * Compares the argument with each mode string using independent ifs, not else-ifs. Only equal
     * strings set a flag, so the argument must be exactly the localized label.
     */
    private void sort() {
        if (fragmentInfo.equals(getString(R.string.modify_username))) {
            isModifyName = true;
        }
        if (fragmentInfo.equals(getString(R.string.modify_phone))) {
            isModifyPhone = true;
        }
        if (fragmentInfo.equals(getString(R.string.modify_email))) {
            isModifyEmail = true;
        }
        if (fragmentInfo.equals(getString(R.string.modify_school))) {
            isModifySchoool = true;
        }
        if (fragmentInfo.equals(getString(R.string.modify_address))) {
            isModifyAddress = true;
        }
    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.title_name);
        modifyEt = (EditText) view.findViewById(R.id.info_et);
        saveTv = (TextView) view.findViewById(R.id.save);
        saveTv.setOnClickListener(this);

        ivClearPhone = view.findViewById(R.id.ivClearPhone);
        ivClearPhone.setOnClickListener(this);

        view.findViewById(R.id.back_image).setOnClickListener(this);
        rlGetCode = (LinearLayout) view.findViewById(R.id.rl_get_security_code);
        securityEt = (EditText) view.findViewById(R.id.security_code_et);
        securityTv = (TextView) view.findViewById(R.id.security_code_tv);
        rlGetImageCode = (RelativeLayout) view.findViewById(R.id.rl_security_image_code);
        codeImage = (ImageView) view.findViewById(R.id.security_image_iv);
        securityImageEt = (EditText) view.findViewById(R.id.security_image_code_et);
        mAreaCodeRoot = view.findViewById(R.id.area_code_root);
        mAreaCodeText = view.findViewById(R.id.area_code_text);
        mDivideLine = view.findViewById(R.id.divide_line);

        rlGetCode.setOnClickListener(this);
        codeImage.setOnClickListener(this);
        mAreaCodeRoot.setOnClickListener(this);
        // The title defaults to the argument text. Phone mode overwrites it below with modify or
        // bind wording.
        if (!TextUtils.isEmpty(fragmentInfo)) {
            title.setText(fragmentInfo);
        }
        // Cached profile used to prefill the edit field in the name, email, school and address
        // modes.
        LoginResp user = mainApplication.getUser_2();
        if (isModifyName) {//修改名字
            modifyEt.setHint(R.string.input_name_hint_info);
            modifyEt.setText(user.getName());

        }
        if (isModifyPhone) {//修改手机号
            // The watchers are installed only in phone mode, so the save-colour and code-button
            // logic runs only on this screen variant.
            addTextWatcher();
            saveTv.setText(R.string.save);
            saveTv.setTextColor(mContext.getResources().getColor(R.color.deep_grey));

            mAreaCodeRoot.setVisibility(View.VISIBLE);
            mDivideLine.setVisibility(View.VISIBLE);

            rlGetCode.setVisibility(View.VISIBLE);
            modifyEt.setHint(R.string.input_phone_hint_info);
            modifyEt.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Math.random() is appended as a query value, for example "...randomCode?0.7312", so
            // each image request uses a distinct URL.
            getBitmap(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random());
            LoginResp userInfo = mainApplication.getUser_2();
            if (userInfo != null) {
                // An existing mobile gives the "modify" title, otherwise the "bind" title.
                // dealBindResponse later compares this title to choose its success message.
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    title.setText(getString(R.string.modify_phone));
                } else {
                    title.setText(getString(R.string.bind_phone));
                }
                if (!TextUtils.isEmpty(userInfo.getmCode())) {
                    mobileCode = userInfo.getmCode();
                }
            }

            // Adding "+" to both sides is the same as comparing mobileCode with "86". Any other
            // code, such as "852", makes the number non-domestic.
            mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+86");
            mAreaCodeText.setText("+" + mobileCode);
        }
        if (isModifyEmail) {//修改邮箱
            modifyEt.setHint(R.string.input_email_hint_info);
            modifyEt.setText(user.getEmail());
        }
        if (isModifySchoool) {//修改自己的学校
            modifyEt.setHint(R.string.input_school_hint_info);
            modifyEt.setText(user.getSchool());

        }

        if (isModifyAddress) {//修改地址
            modifyEt.setHint(R.string.input_address_hint_info);
            modifyEt.setText(user.getCity());

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // Validates the number locally, asks the server whether it is free, and on code 0
            // hands over to the slider. The countdown itself starts from mSliderRsult.
            case R.id.rl_get_security_code://获取验证码
                ViewUtil.disallowClick(v);
                String phone = modifyEt.getText().toString().trim();
                // An empty number is always rejected. A domestic number must be exactly 11
                // characters, so a 10-digit entry is refused. Other area codes accept any
                // non-empty text.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(mContext, com.briretix.student.lib.R.string.please_input_right_phone);
                    return;
                }
                if (mIsDomesticPhone) {
                    if (phone.length() != 11) {
                        ToastUtil.showShort(mContext, com.briretix.student.lib.R.string.please_input_right_phone);
                        return;
                    }
                }
                // The role is sent as 1 for students and 0 for teachers or assistants.
                boolean isStudent = !mainApplication.isTeacherOrAssistant();
                DataService.getService().checkMobile(phone, isStudent ? 1 : 0, new DataService.CheckUserWithImgCode(){

                    @Override
                    public void success(int code) {
                        // Returns without UI work once the fragment is detached. Otherwise code 0
                        // opens the slider, MOBILE_ALREADY_EXISTS shows the already-bound tip, and
                        // any other code shows the generic SMS failure tip. Tips are posted
                        // through runOnUiThread.
                        if (getActivity() == null) {
                            return;
                        }
                        if (code == MOBILE_ALREADY_EXISTS) {
                            getActivity().runOnUiThread(()->{showTip(com.briretix.student.lib.R.string.phone_is_bond, false);});
                        } else if (code == 0){//手机号可用，进行滑块验证
                            mSliderValidata.startSliderFragment(ModifyUserInfoFragment.this);
                        }else {
                            getActivity().runOnUiThread(()->{showTip(com.briretix.student.lib.R.string.get_sms_fail, false);});
                        }

                    }

                    @Override
                    public void fail() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(()->{showTip(com.briretix.student.lib.R.string.get_sms_fail, false);});

                    }
                });

                break;
            case R.id.save://保存
                ViewUtil.disallowClick(v);
                // Modes are checked in the order phone, email, school, name, address. Each handled
                // mode returns, so only the first true flag acts.
                if (isModifyPhone) {//修改手机号
                    updataPhone();
                    return;

                }
                if (isModifyEmail) {//修改邮箱
                    updataEmail();
                    return;
                }
                if (isModifySchoool) {//修改学校
                    // School text is sent untrimmed, and an empty value is also sent.
                    updateInfo(modifyEt.getText().toString(), UpdateInfoReq.MODIFY_SCHOOL);
                    return;
                }
                if (isModifyName) {//修改姓名
                    // Names are trimmed before the emptiness check and the request. An all-blank
                    // entry only shows a toast.
                    if (!TextUtils.isEmpty(modifyEt.getText().toString().trim())) {
                        updateInfo(modifyEt.getText().toString().trim(), UpdateInfoReq.MODIFY_NAME);
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.input_real_name_null));
                    }
                    return;
                }
                if (isModifyAddress) {
                    // Counts the untrimmed text. A 101-character address is refused with a toast,
                    // while a 100-character one is sent.
                    if (modifyEt.getText().length() > 100) {
                        ToastUtil.showShort(mContext, getString(R.string.enter_full_address_not_more_than_100));
                    } else {
                        updateInfo(modifyEt.getText().toString(), UpdateInfoReq.MODIFY_CITY);
                        return;
                    }

                }
                break;
            case R.id.ivClearPhone://清除手机内容
                // Setting empty text triggers the modifyEt watcher, which hides this clear icon
                // again.
                modifyEt.setText("");
                break;
            case R.id.security_image_iv:
                // Tapping the image requests a new image code with a fresh random query.
                getBitmap(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random());

                break;
            case R.id.area_code_root://选择地区区号
                // Request code 0 is how onActivityResult tells the picker result apart from the
                // slider's results.
                startActivityForResult(new Intent(mContext, AreaCodeActivity.class), 0);
                break;
        }
    }

    /**
     * Trimmed number handed to SliderValidata with each forwarded activity result.
     */
    public String getPhoneNum() {
        return modifyEt.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with data updates the area code. Request 0 with null data falls to
        // the else branch and is forwarded to the slider too.
        if (requestCode == 0 && data != null) {
            mAreaCode = (AreaCodeBean.AreaCodeInfo) data.getSerializableExtra("intent_area_code");
            if (mAreaCode == null) {
                return;
            }
            mobileCode = mAreaCode.getValue();
            mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+86");
            // Shows the picker's label, not "+" plus the value that initView displays.
            mAreaCodeText.setText(mAreaCode.getLabel());

            mobileCode = mAreaCode.getValue();
            // Re-evaluates the code button for the new area. For example, "12345" becomes
            // clickable after switching away from 86, unless a countdown is running.
            setEnabled(mIsDomesticPhone);
        } else {
            if (data != null) {
                // Adds the current dialling code to the result so the slider handler can read it
                // under "intent_mobile_code".
                data.putExtra("intent_mobile_code", mobileCode);
            }
            mSliderValidata.onActivityResult(requestCode, resultCode, data, getPhoneNum(), 5);
        }
    }

    /**
     * 获取验证码
     */
    private void getRandomCode(String token, String iamgeCode, String randomKey) {
        DataService.getService().getRandomCode(getToken(), token, iamgeCode, randomKey, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                dealSmsCode(-1);
            }

            @Override
            public void onResponse(Call call, Response response){
                try {

                    if (response.code() == 200) {
                        String string = response.body().string();
                        Log.i("OkhttpT", "onResponse: " + string);
                        BasicResp basicResp = new Gson().fromJson(string, BasicResp.class);
                        int code = basicResp.getCode();
                        dealSmsCode(code);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dealSmsCode(int code) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(()->{

            switch (code) {
                case 0://验证码发送成功
                    rlGetCode.setClickable(false);
                    securityTv.setEnabled(false);
                    securityTv.setAlpha(0.4f);
                    timer.start();

                    break;
                case GET_CODE_OVER_LIMITED://请求过于频繁
                    showTip(com.briretix.student.lib.R.string.security_code_limited, false);
                    break;
                default:
                    showTip(com.briretix.student.lib.R.string.security_code_error, false);
                    break;

            }
        });
    }

    /**
     * Any exception from the application lookup is printed and yields the empty string, so
     * requests then go out with an empty token.
     */
    private String getToken() {
        String token = "";
        try {
            token = MainApplication.getApplication().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 绑定或修改手机号
     *
     * @param mobile
     * @param code
     */
    private void bindPhone(final String mobile, String code) {
        // Sends the token, the number, the typed SMS code and mobileCode. Only HTTP 200 with a
        // readable body reaches dealBindResponse. Any other status or exception falls through to
        // onFailure(call, null), which shows the phone-change failure tip.
        DataService.getService().bindPhone(getToken(), mobile, code, mobileCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(()->{
                    showTip(com.briretix.student.lib.R.string.modify_phone_fail, false);
                });
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        Log.i("OkhttpT", "onResponse: " + string);
                        BasicResp basicResp = new Gson().fromJson(string, BasicResp.class);
                        dealBindResponse(basicResp, mobile);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both the early return and the fall-through path, so the response is
                    // closed before onFailure is called.
                    response.close();
                }
                onFailure(call, null);
            }
        });
    }

    private String getStringContent(int resid) {
        return mContext.getResources().getString(resid);
    }

    /**
     * A null response is ignored silently. Code 0 stores the number via saveInfo with the literal
     * flag 3; saveInfo persists the profile and finishes the activity. The success message is then
     * chosen by the title set in initView. DISMATCH and MOBILE_LOGINNAME_MIS_MATCH both show the
     * wrong-phone tip, and unknown codes show the generic failure tip.
     */
    private void dealBindResponse(BasicResp resp, String mobile) {
        if (resp == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final int code = resp.getCode();
        getActivity().runOnUiThread(()->{
            switch (code) {
                case 0:
                    saveInfo(3, mobile);
                    String titleName = title.getText().toString();
                    if (TextUtils.equals(titleName, getString(R.string.modify_phone))) {
                        ToastUtil.showToastDialog(mContext, R.string.modify_phone_succ);
                    }else {
                        ToastUtil.showToastDialog(mContext, R.string.bind_phone_succ);
                    }

                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    break;

                case WRONG_USER_CODE://用户名不存在
                    showTip(com.briretix.student.lib.R.string.wrong_loginname, false);

                    break;
                case WRONG_SMS_CODE://短信验证码错误
                    showTip(com.briretix.student.lib.R.string.wrong_sms_code, false);

                    break;
                case DISMATCH:
                    showTip(com.briretix.student.lib.R.string.wrong_phone, false);
                    break;

                case MOBILE_ALREADY_EXISTS:
                    showTip(com.briretix.student.lib.R.string.modify_phone_fail_repeat, false);
                    break;
                case MOBILE_LOGINNAME_MIS_MATCH:
                    showTip(com.briretix.student.lib.R.string.wrong_phone, false);
                    break;

                default:
                    showTip(com.briretix.student.lib.R.string.modify_phone_fail, false);
                    break;
            }
        });


    }

    /**
     * 获取图形验证码
     *
     * @param src
     */
    public void getBitmap(final String src) {
        // The callback result is cast to Bitmap and posted to the UI thread. onFail does nothing,
        // so the previous image stays visible.
        DataService.getService().getImageCode(src, new DataService.CallBack(){

            @Override
            public void onSuccess(Object o) {
                if (getActivity() == null) {
                    return;
                }
                Bitmap bitmap = (Bitmap) o;
                getActivity().runOnUiThread(()->{
                    codeImage.setImageBitmap(bitmap);
                });
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 修改手机号
     */
    private void updataPhone() {
        // Without a stored email, the number must be non-empty and, if domestic, pass
        // InputCheck.isPhone. With an email, only domestic numbers are checked before bindPhone.
        // The SMS code is passed as typed, but save is only enabled once updateSaveColor sees both
        // fields non-empty.
        String email = mainApplication.getUser_2().getEmail();//判断是否有邮箱
        if (TextUtils.isEmpty(email)) {
            if (TextUtils.isEmpty(modifyEt.getText().toString().trim())) {
                ToastUtil.showShort(mContext, getString(R.string.input_phone_null));
                return;

            } else {
                if (mIsDomesticPhone) {
                    if (!InputCheck.isPhone(modifyEt.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, mContext.getString(R.string.input_phone_hint_info));
                        return;
                    }
                }
                bindPhone(modifyEt.getText().toString().trim(), securityEt.getText().toString().trim());
            }
        } else {
            if (mIsDomesticPhone) {
                if (!InputCheck.isPhone(modifyEt.getText().toString().trim())) {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.input_phone_hint_info));
                    return;
                }
                bindPhone(modifyEt.getText().toString().trim(), securityEt.getText().toString().trim());

            } else {
                bindPhone(modifyEt.getText().toString().trim(), securityEt.getText().toString().trim());
            }
        }
    }

    /*
    修改邮箱
     */
    private void updataEmail() {

        // Without a stored mobile, an email is required and must pass InputCheck.isEmail. With a
        // mobile, an empty value is also sent, clearing the email, and only a non-empty invalid
        // value is refused with a toast.
        String mobile = mainApplication.getUser_2().getMobile();//判断手机是否存在
        if (TextUtils.isEmpty(mobile)) {
            if (TextUtils.isEmpty(modifyEt.getText().toString().trim())) {
                ToastUtil.showShort(mContext, getString(R.string.input_email_null));
                return;

            } else {
                if (InputCheck.isEmail(modifyEt.getText().toString().trim())) {
                    updateInfo(modifyEt.getText().toString().trim(), UpdateInfoReq.MODIFY_EMAIL);

                } else {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.input_email_hint_info));
                    return;
                }

            }
        } else {
            if ((TextUtils.isEmpty(modifyEt.getText().toString().trim())) || InputCheck.isEmail(modifyEt.getText().toString().trim())) {
                updateInfo(modifyEt.getText().toString().trim(), UpdateInfoReq.MODIFY_EMAIL);
            } else {
                if (!InputCheck.isEmail(modifyEt.getText().toString().trim())) {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.input_email_hint_info));
                }
            }
        }
    }

    /*
    保存修改后的用户信息
     */
    public void saveInfo(int flag, String attribute) {
        // Mutates the cached LoginResp in place according to flag, then persists it with
        // saveUserInfo. The mobile branch also stores the current mobileCode. A flag matching none
        // of the constants still persists and finishes the activity.
        LoginResp user = mainApplication.getUser_2();
        if (flag == UpdateInfoReq.MODIFY_EMAIL) {
            user.setEmail(attribute);
        } else if (flag == UpdateInfoReq.MODIFY_MOBILE) {
            user.setMobile(attribute);
            user.setmCode(mobileCode);
        } else if (flag == UpdateInfoReq.MODIFY_NAME) {
            user.setName(attribute);
        } else if (flag == UpdateInfoReq.MODIFY_SCHOOL) {
            user.setSchool(attribute);
        } else if (flag == UpdateInfoReq.MODIFY_CITY) {
            user.setCity(attribute);
        }

        mainApplication.saveUserInfo();
        if(getActivity()!=null){
            getActivity().finish();
        }

    }

    /*
    修改个人信息
     */
    @SuppressLint("CheckResult")
    private void updateInfo(final String userInfo, final int mode) {
        // Sends the request on the io scheduler and observes on the main thread. AutoDispose ties
        // the subscription to this fragment's lifecycle. Any emitted response counts as success
        // without its contents being read: it toasts, then saveInfo stores the value and finishes.
        // Any error only toasts.
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(userInfo, mode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(updateInfoResp -> {
                    ToastUtil.showShort(mContext, getString(R.string.update_succ));
                    saveInfo(mode, userInfo);
                }, e -> ToastUtil.showShort(mContext, getString(R.string.update_err)));
    }

    private void addTextWatcher() {
        // One shared watcher serves both code fields: any edit recolours save and re-checks the
        // code button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveColor();
                setEnabled(mIsDomesticPhone);
            }
        };
        securityEt.addTextChangedListener(textWatcher);
        securityImageEt.addTextChangedListener(textWatcher);
        modifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as empty text.
                String content = "";
                if (s != null) {
                    content = s.toString();
                }
                if (isModifyPhone && mIsDomesticPhone) {
                    // Truncates domestic input to 11 characters. For example, pasting
                    // "138123456789" becomes "13812345678". The setText call re-enters this method
                    // with 11 characters, which does not truncate again, so there is no loop. The
                    // cursor is then moved to the end.
                    if (content.length() > 11) {
                        content = content.substring(0, 11);

                        modifyEt.setText(content);
                        modifyEt.setSelection(content.length());
                    }
                }


                updateSaveColor();
                setEnabled(mIsDomesticPhone);

                // The clear icon is shown only when the field has text, and is made visible only
                // if it is not already.
                if (content.length() == 0) {
                    ivClearPhone.setVisibility(View.GONE);
                } else {
                    if (ivClearPhone.getVisibility() != View.VISIBLE) {
                        ivClearPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Save becomes usable only when the number and the SMS code are both non-empty after trimming.
     * The image-code field does not affect it.
     */
    private void updateSaveColor() {
        String phone = modifyEt.getText().toString().trim();
        String code = securityEt.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            saveTv.setTextColor(ThemeManager.ct.primaryColor);
            saveTv.setEnabled(true);
        } else {
            saveTv.setTextColor(Color.parseColor("#CCCCCC"));
            saveTv.setEnabled(false);
        }
    }

    /**
     * Does nothing during a countdown. Domestic numbers enable the code button only when
     * PhoneUtil.isMobileNum accepts them. Other areas enable it for any non-empty text. Text,
     * alpha and container clickability are always changed together.
     */
    private void setEnabled(boolean isDomesticArea) {
        if (!hasFinished) {
            return;
        }
        if (isDomesticArea) {
            String content = modifyEt.getText().toString().trim();
            if (!TextUtils.isEmpty(content) && PhoneUtil.isMobileNum(content)) {
                securityTv.setEnabled(true);
                securityTv.setAlpha(1f);
                rlGetCode.setClickable(true);
            }else {
                securityTv.setEnabled(false);
                securityTv.setAlpha(0.4f);
                rlGetCode.setClickable(false);
            }
        } else {
            if (TextUtils.isEmpty(modifyEt.getText().toString().trim())) {
                securityTv.setEnabled(false);
                securityTv.setAlpha(0.4f);
                rlGetCode.setClickable(false);
            } else {
                securityTv.setEnabled(true);
                securityTv.setAlpha(1f);
                rlGetCode.setClickable(true);
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. The dialog can be dismissed by touching outside
     * it. Only isOpenDetail = true finishes the activity on dismiss, and every call in this class
     * passes false.
     */
    private void showTip(int strResId, boolean isOpenDetail) {
        if (getActivity() == null) {
            return;
        }
        PhoneTipDialog dialog = new PhoneTipDialog(getActivity(), getString(strResId), isOpenDetail);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (isOpenDetail) {
            dialog.setOnDismissListener((dialogInterface)->{
                getActivity().finish();
            } );
        }
    }
}
