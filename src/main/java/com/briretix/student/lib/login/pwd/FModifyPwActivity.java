/*
 * Lets the user set a new password. Two entry fields feed a submit handler that validates them,
 * hashes the first entry with MD5 and sends the hash to the server through the Retrofit service.
 * On success the hash is handed to the application object, the stored last-login org id is set to
 * -1, a local broadcast announces the update and the screen closes one second later. A text
 * watcher on both fields removes spaces and CJK ideographs as they are typed. The tip text shown
 * depends on the OEM property.
 */
package com.briretix.student.lib.login.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FModifyPwActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPw;
    private EditText mEtPwA;
    private Button mSubmit;
    private TextView mPasswordTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this
        // order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_f_modify_pw);
        initView();
    }

    private void initView() {
        mEtPw = findViewById(R.id.et_pw);
        mEtPwA = findViewById(R.id.et_pw_a);
        mPasswordTip = findViewById(R.id.tip_password);

        mSubmit = findViewById(R.id.btn_submit);
        mSubmit.setOnClickListener(this);
        // With OEM "ai" a single suggestion string is shown; for any other value the tip is the
        // prefix string followed by the rule string.
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            mPasswordTip.setText(R.string.pwd_suggestion);
        } else {
            String pwdTip = getString(R.string.prefix_tip_cryptographic_rule)
                    + getString(R.string.tip_cryptographic_rule);
            mPasswordTip.setText(pwdTip);
        }
        addListener(mEtPw);
        addListener(mEtPwA);
    }

    @Override
    public void onClick(View v) {

        ViewUtil.disallowClick(v);

        // The request is made only when checkUserPassword accepts the trimmed text of both fields.
        if (checkUserPassword(getText(mEtPw), getText(mEtPwA))) {
            updateInfo();
        }
    }

    private void updateInfo() {

        // The first field is read again here, so the value hashed is its trimmed text at this
        // moment. Empty text or an empty hash ends the call with no request and no toast.
        String password = getText(mEtPw);

        if (TextUtils.isEmpty(password)) {
            return;
        }

        // Only the MD5 digest is sent, and the same digest is later passed to saveInfo, so the
        // stored value matches what the server received.
        final String md5 = MD5.getMD5(password);

        if (TextUtils.isEmpty(md5)) {
            return;
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which the toast and view calls below need. AutoDispose ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(md5, UpdateInfoReq.MODIFY_PASSWORD))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(updateInfoResp -> {
                    ToastUtil.showToastDialog(FModifyPwActivity.this, R.string.pwd_updte_succeed);
                    saveInfo(UpdateInfoReq.MODIFY_PASSWORD, md5);
                    Intent intent = new Intent("com.briretix.fupdateBroadcast");
                    LocalBroadcastManager.getInstance(FModifyPwActivity.this)
                            .sendBroadcast(intent);
                    // Posting on the submit button with a 1000 ms delay keeps the screen open long
                    // enough for the success toast before finish.
                    mSubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }, throwable -> {
                    // On any error only the failure toast is shown; nothing is saved and the
                    // screen stays open for another try.
                    ToastUtil.showToastDialog(FModifyPwActivity.this, R.string.pwd_update_failed);
                });
    }

    /**
     * Returns "" for a null view, otherwise the trimmed text, so "  abc1 " becomes "abc1".
     */
    public String getText(TextView textView) {
        if (textView == null) {
            return "";
        } else {
            return textView.getText().toString().trim();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Acts only for the MODIFY_PASSWORD type; any other type leaves everything unchanged.
     */
    public void saveInfo(int type, String md5) {
        if (type == UpdateInfoReq.MODIFY_PASSWORD) {
            mainApplication.setPwdMd5(md5);
            SpUtil spUtil = SpUtil.INSTANCE;
            spUtil.setLastLoginOrgid(-1);
        }
    }

    private void addListener(EditText mObservedInput) {
        if (mObservedInput == null) {
            return;
        }
        mObservedInput.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                str = str.replace(" ", "");

                // strip CJK characters and spaces from the input
                if (s.length() > 0) {
                    // The Editable is changed in place, and each delete fires this watcher again
                    // on the shorter text. The range U+4E00 to U+9FFF is the CJK Unified
                    // Ideographs block.
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= '\u4E00' && c <= '\u9FFF') {
                            s.delete(i, i + 1);
                        } else if (c == ' ') {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }

        });
    }
}
