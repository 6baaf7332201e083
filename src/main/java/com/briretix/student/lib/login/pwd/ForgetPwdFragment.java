/*
 * Lets the user request a password reset by email. The username and email fields are filled from
 * the fragment arguments, with the saved login name used when no username is given. The reset
 * button is enabled only while both fields hold text. Tapping it checks the email format and
 * passes the username, user type and email to DataService. The outcome arrives as a broadcast,
 * which a receiver registered in onCreateView and unregistered in onDestroyView turns into a
 * success or error dialog.
 */
package com.briretix.student.lib.login.pwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.InputCheck;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener,
        TextWatcher {

    Context mContext;
    /**
     * These argument keys are read in onCreateView, which calls getArguments() without a null
     * check, so the fragment needs an arguments bundle.
     */
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_EMAIL = "user_email";
    public static final String EXTRA_USERTYPE = "user_type";

    String usernameText;
    String emailInfo;
    int userType;
    EditText username;
    private EditText email;
    Button reset;
    BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd, container, false);
        mContext = getActivity();
        email = view.findViewById(R.id.email);
        username = view.findViewById(R.id.username);
        reset = view.findViewById(R.id.reset_pwd);
        reset.setClickable(false);
        email.addTextChangedListener(this);
        username.addTextChangedListener(this);

        // A missing username or email key yields null, and a missing user type yields 0.
        usernameText  =  getArguments().getString(EXTRA_USERNAME);
        emailInfo =  getArguments().getString(EXTRA_EMAIL);
        userType =  getArguments().getInt(EXTRA_USERTYPE);

        // The saved login name is the fallback when the argument username is null or empty.
        if (TextUtils.isEmpty(usernameText))
            usernameText = SpUtil.INSTANCE.getLoginName();
        username.setText(usernameText);

        email.setText(emailInfo);

        view.findViewById(R.id.reset_pwd).setOnClickListener(this);
        // setOnClickListener on the line above makes the button clickable again, so this explicit
        // check has to come after it to restore the state matching the fields. The check reads the
        // fields directly, so the null argument is ignored.
        afterTextChanged(null);
        initBroadCast();
        return view;
    }

    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The success action carries a JSON string in the resetResult extra; the fail
                // action shows the error dialog directly.
                if ("reset_pwd_by_email".equals(action)) {
                    String resetResult = intent.getStringExtra("resetResult");
                    parseResetResp(resetResult);
                } else if ("reset_pwd_by_email_fail".equals(action)) {
                    new SimplealertDialog(getActivity(), R.string.dialog_default_title,
                            R.string.dialog_content_reset_pwd_err,
                            R.string.commonui_ok).show();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reset_pwd_by_email");
        intentFilter.addAction("reset_pwd_by_email_fail");
        // Passing a permission string means only senders holding that permission can deliver to
        // this receiver.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    private void parseResetResp(String resetResult) {
        try {
            JSONObject jsonObject = new JSONObject(resetResult);
            // Success needs code 0 and obj true. Missing keys default to -1 and false, so
            // {"code":0} shows the error dialog. Malformed JSON only prints a stack trace and
            // shows no dialog.
            int code = jsonObject.optInt("code", -1);
            boolean obj = jsonObject.optBoolean("obj", false);

            if (code == 0 && obj) {
                new SimplealertDialog(getActivity(), R.string.dialog_default_title,
                        R.string.dialog_content_reset_pwd_succ,
                        R.string.commonui_ok).show();
            } else {
                new SimplealertDialog(getActivity(), R.string.dialog_default_title,
                        R.string.dialog_content_reset_pwd_err,
                        R.string.commonui_ok).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the email format is checked here; an empty username is covered by the button
        // staying unclickable.
        if (!InputCheck.isEmail(email.getText().toString())) {
            ToastUtil.showLong(getActivity(), R.string.input_email_hint);
            return;
        }
        // No result is returned here; the outcome comes back through the two broadcasts handled by
        // the receiver.
        DataService.getService().resetPwdByEmail(username.getText().toString().trim() ,userType,email.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Raw, untrimmed text is tested, so a field holding only spaces counts as filled.
        if (!TextUtils.isEmpty(email.getText().toString())
                && !TextUtils.isEmpty(username.getText().toString().toString())) {
            reset.setBackgroundResource(R.drawable.bg_radius_8dp_primary);
            reset.setClickable(true);
        } else {
            reset.setBackgroundResource(R.drawable.bt_bg_d);
            reset.setClickable(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public String getName() {
        return "重置密码";
    }
}
