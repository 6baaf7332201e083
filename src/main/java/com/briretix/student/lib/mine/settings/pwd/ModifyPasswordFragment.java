/*
 * Lets the user change their login password. Save is enabled only while all three fields hold
 * text, and each edit strips some characters from the field as it is typed. Tapping save first
 * checks the MD5 of the original password with DataService. Only if that check succeeds does it
 * validate the new and confirm entries with checkUserPassword, then send the new password's MD5
 * through the Retrofit service. On success the new hash is stored and a dialog closes the host
 * activity; a wrong original password or a failed update shows a dialog and lets the user try
 * again.
 */
package com.briretix.student.lib.mine.settings.pwd;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.dialog.ModifyPasswordDialog;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ModifyPasswordFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = ModifyPasswordFragment.class.getName();
    Context mContext;
    EditText et_origin;
    EditText et_new;
    EditText et_confirm;
    TextView tv_save;
    ImageView back;
    View view;
    /**
     * Holds the password rule text, which depends on the OEM value read in onCreateView.
     */
    private TextView mPasswordTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_modify_pwd, container, false);
        mContext = getActivity();
        et_origin = view.findViewById(R.id.et_originpwd);
        addListener(et_origin);
        et_new = view.findViewById(R.id.et_newpwd);
        addListener(et_new);
        et_confirm = view.findViewById(R.id.et_confirmpwd);
        addListener(et_confirm);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        back = (ImageView) view.findViewById(R.id.iv_back);
        mPasswordTip = view.findViewById(R.id.tip_password);
        // Save starts disabled; setCanClick turns it on once every field has text.
        tv_save.setEnabled(false);
        // The "ai" OEM shows a single suggestion string; any other OEM shows the prefix string
        // followed by the rule string.
        if (TextUtils.equals(BriretixProp.getOem(),"ai")){
            mPasswordTip.setText(R.string.pwd_suggestion);
        }else{
            String tip = getString(R.string.prefix_tip_cryptographic_rule) + getString(R.string.tip_cryptographic_rule);
            mPasswordTip.setText(tip);
        }

        back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Listener for the shared password dialog. Sure dismisses the dialog when one exists and
        // re-enables save, so a corrected password can be submitted; cancel does nothing.
        modifyPasswordListener = new ModifyPasswordDialog.DialogListener() {
            @Override
            public void sure(String auth) {
                if (modifyPasswordDialog != null) {
                    modifyPasswordDialog.dismiss();
                }
                tv_save.setEnabled(true);
            }

            @Override
            public void cancel() {
            }
        };
        return  view;
    }

    /**
     * Acts only for MODIFY_PASSWORD and ignores other types: it keeps the new MD5 on the
     * application and sets the last login org id to -1.
     */
    public void saveInfo(final int type, final String newValue) {
        if (type == UpdateInfoReq.MODIFY_PASSWORD) {
            mainApplication.setPwdMd5(newValue);
            SpUtil.INSTANCE.setLastLoginOrgid(-1);
        }
    }

    @Override
    public void onClick(View v) {
        ViewUtil.disallowClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().finish();
            } else {
                YXTLog.d(TAG, "getActivity() is null");
            }
        } else if (id == R.id.tv_save) {
            // Disabled first so a second tap cannot start another check while one is pending. Save
            // comes back through the dialog's sure, an update error, or a later edit that runs
            // setCanClick.
            tv_save.setEnabled(false);
            // The three texts are read once here, and the callbacks below use these copies even if
            // the fields change while the check runs.
            final String originPwd = et_origin.getText().toString();
            final String newPwd = et_new.getText().toString();
            final String confirmPwd = et_confirm.getText().toString();
            // Only the MD5 of the original password is sent. The new entries are validated
            // locally, and only after the original is accepted.
            DataService.getService().checkPWD(MD5.getMD5(originPwd), new DataService.CheckPWDResult() {

                @Override
                public void succeed() {
                    // The result can arrive after the fragment has left its activity, so it logs
                    // and stops instead of touching views.
                    if (getActivity() == null) {
                        YXTLog.d(TAG, "getActivity() is null");
                        return;
                    }
                    // Moved onto the UI thread because validation and updateInfo lead to dialogs
                    // and view changes.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            boolean validate = checkUserPassword(originPwd, newPwd, confirmPwd);
                            // When validation fails, no request is made and save stays disabled
                            // until an edit runs setCanClick again.
                            if (validate) {
                                updateInfo(MD5.getMD5(newPwd), UpdateInfoReq.MODIFY_PASSWORD);
                            }
                        }
                    });
                }

                @Override
                public void failed() {
                    if (getActivity() == null) {
                        YXTLog.d(TAG, "getActivity() is null");
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A rejected original password shows this message in the shared
                            // dialog.
                            setModifyPasswordDialog(getString(R.string.originpwd_wrong));
                        }
                    });
                }
            });
        }
    }

    public ModifyPasswordFragment() {
    }

    /**
     * Depends on mContext, which onCreateView sets, so it cannot be used before the view is
     * created.
     */
    private String getStringContent(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * Each of the three fields gets this watcher. After every edit it removes characters in the
     * range noted below, and spaces (code 32), from the Editable itself. It then recomputes the
     * save state.
     */
    private void addListener(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                content = content.replace(" ","");
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        int chr = s.charAt(i);
                        if (chr >= 19968 && chr <= 40959) {//CJK统一汉字编码范围
                            s.delete(i, i + 1);
                        } else if (chr == 32) {
                            s.delete(i, i + 1);
                        }
                    }
                }
                // Runs after the removal, so the emptiness check sees the cleaned text.
                setCanClick();
            }

        });
    }

    /**
     * newValue is already an MD5 hash. The request runs on the io scheduler and is observed on the
     * main thread. AutoDispose ties it to this fragment's lifecycle, so neither callback runs once
     * the fragment is torn down.
     */
    private void updateInfo(final String newValue, final int type) {
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(newValue, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(updateInfoResp -> {
                    // Success dialog with a single OK button; its sure closes the host activity.
                    modifyPasswordDialog = new ModifyPasswordDialog(mContext,getStringContent(R.string.tip), getStringContent(R.string.pwd_updte_succeed), "", getStringContent(R.string.commonui_ok));
                    modifyPasswordDialog.show();
                    modifyPasswordDialog.setListener(new ModifyPasswordDialog.DialogListener() {
                        @Override
                        public void sure(String text) {
                            requireActivity().finish();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    // The new hash is saved only on this success path, after the dialog is shown.
                    saveInfo(type, newValue);
                }, e -> {
                    // An update error re-enables save so the same entries can be resubmitted, and
                    // shows the failure message.
                    tv_save.setEnabled(true);
                    setModifyPasswordDialog(getString(R.string.pwd_update_failed));
                });
    }

    /**
     * For example, with origin "a", new "b" and an empty confirm, save is disabled and dimmed to
     * 0.4 alpha. Typing one character into confirm enables it at full alpha.
     */
    private void setCanClick() {
        if (TextUtils.isEmpty(et_origin.getText().toString()) || TextUtils.isEmpty(et_new.getText().toString())
                || TextUtils.isEmpty(et_confirm.getText().toString())) {
            tv_save.setEnabled(false);
            tv_save.setAlpha(0.4f);
        } else {
            tv_save.setEnabled(true);
            tv_save.setAlpha(1f);
        }
    }
    @Override
    public String getName() {
        // Returns a fixed Chinese display name for this screen.
        return "修改密码";
    }
}
