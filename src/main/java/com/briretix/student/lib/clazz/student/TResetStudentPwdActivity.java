/*
 * Activity for setting a new password for the student passed in the launch intent. On creation it
 * fills the field with a generated password: six random digits when the OEM value is "ai",
 * otherwise an 8-character one from PasswordUtil. The user can regenerate the password, cancel or
 * submit. Submitting checks the length and rules for that OEM and sends the student id with an MD5
 * hash on the io scheduler. On success it copies the login name and password to the clipboard,
 * shows a dialog and finishes.
 */
package com.briretix.student.lib.clazz.student;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.string.PasswordUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.ResetStuPwdRequest;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.base.BaseActivity;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.view.state.StateLayout;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.security.SecureRandom;

public class TResetStudentPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the Student extra, which onCreate reads back with getSerializableExtra.
     */
    public static final String EXTRA_STUDENT = "EXTRA_STUDENT";

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_atuo_create)
    TextView mTvAutoCreate;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    /**
     * Not annotated for binding; it is assigned in initView and switches between the loading and
     * content states around the request.
     */
    StateLayout mSlError;

    private ClipboardManager mClipboard;
    /**
     * Stays -1 when the intent carries no student, and that value is then sent in the reset
     * request.
     */
    private int mStudentId = -1;
    private Student mStudent;

    public static void show(Context context, Student student) {
        Intent intent = new Intent(context, TResetStudentPwdActivity.class);
        intent.putExtra(EXTRA_STUDENT, student);
        context.startActivity(intent);
    }

    /**
     * Looks up the views directly and sets this activity as the click listener for all three
     * buttons; the password hint depends on the OEM value.
     */
    private void initView() {
        mEtPwd = findViewById(R.id.et_pwd);
        mSlError = findViewById(R.id.sl_error);

        if(TextUtils.equals(BriretixProp.getOem(), "ai")){
            mEtPwd.setHint(R.string.login_reset_pwd_hint);
        }else{
            mEtPwd.setHint(R.string.tip_cryptographic_rule);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_atuo_create).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reset_student_pwd);
        initView();
        mStudent = (Student) getIntent().getSerializableExtra(EXTRA_STUDENT);
        if (mStudent != null) {
            mStudentId = mStudent.getId();
        }
        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Pre-fills the field so the user can submit without typing.
        createAPwd();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_atuo_create, R.id.tv_cancel, R.id.tv_reset})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_atuo_create) {
            createAPwd();
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_reset) {
            resetPwd();
        }
    }

    private void createAPwd() {
        String pwd;
        if(TextUtils.equals("ai", BriretixProp.getOem())){
            pwd = genRandomNum();
        }else{
            pwd = PasswordUtil.INSTANCE.getRandomPassword(8);
        }
        // An empty result leaves the field as it was; otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(pwd)) {
            mEtPwd.setText(pwd);
            mEtPwd.setSelection(pwd.length());
        }
    }

    public String genRandomNum() {
        int maxNum = 10;
        int i;
        int count = 0;
        char[] str = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        StringBuilder pwd = new StringBuilder("");
        SecureRandom r = new SecureRandom();
        // nextInt(10) always returns 0 to 9, so every pass appends one digit and the loop runs
        // exactly six times; for example, draws 4,0,9,9,1,2 give "409912".
        while (count < 6) {
            i = Math.abs(r.nextInt(maxNum));
            if (i >= 0 && i < str.length) {
                pwd.append(str[i]);
                count++;
            }
        }
        return pwd.toString();
    }


    private void resetPwd() {
        // Trimmed, so leading and trailing spaces are excluded from both validation and the hash.
        final String pwd = mEtPwd.getText().toString().trim();
        if (!checkPwd(pwd)) return;
        mSlError.showLoading();

        // Only the MD5 of the password goes to the server; the plain text stays in pwd for the
        // clipboard message.
        String md5Value = MD5.getMD5(pwd);
        ResetStuPwdRequest request = new ResetStuPwdRequest(mStudentId, md5Value);
        RetrofitHelper.getService().resetStuPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        mSlError.showContent();
                        // Copies the formatted login-name-and-password text; getCopyInfo returns
                        // an empty string if there is no student.
                        ClipData clip = ClipData.newPlainText("resetInfo", getCopyInfo(pwd));
                        mClipboard.setPrimaryClip(clip);
                        ToastUtil.showToastDialog(TResetStudentPwdActivity.this, R.string.reset_pwd_success);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSlError.showContent();
                        // An ErrorResp means the server rejected the reset; any other throwable is
                        // reported as a network error.
                        if (e instanceof ErrorResp) {
                            ToastUtil.showToastDialog(TResetStudentPwdActivity.this, R.string.rest_pwd_fail);
                        } else {
                            ToastUtil.showToastDialog(TResetStudentPwdActivity.this, R.string.dialog_content_network_err);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private String getCopyInfo(String pwd) {
        if (mStudent == null || TextUtils.isEmpty(pwd)) return "";
        return String.format(getString(R.string.reset_pwd_copy_info_format), mStudent.getLoginName(), pwd);
    }

    private boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(this, R.string.input_pwd);
            return false;
        }
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            // With OEM "ai", "12345" fails because it is shorter than 6 and "123456" passes. For
            // any other OEM the length must be 8 to 20 and PasswordUtil must also accept the
            // password.
            if (pwd.length() < 6 || pwd.length() > 20) {
                ToastUtil.showShort(TResetStudentPwdActivity.this, R.string.input_six_pwd);
                return false;
            }
        } else {
            if(pwd.length() <8 || pwd.length() >20 || !PasswordUtil.INSTANCE.isValidPassword(pwd)){
                ToastUtil.showShort(TResetStudentPwdActivity.this, R.string.tip_cryptographic_rule);
                return false;
            }
        }
        return true;
    }

}
