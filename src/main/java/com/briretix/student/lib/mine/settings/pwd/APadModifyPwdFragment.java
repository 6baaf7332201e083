/*
 * Lets the user change the account password using three fields: the original, the new one and a
 * confirmation. Each field's watcher strips CJK characters and spaces, then setCanClick enables
 * Save only when all three hold text. Save first sends the MD5 of the original password through
 * DataService.checkPWD. On success, checkUserPassword validates the inputs and updateInfo posts
 * the new password's MD5 via Retrofit; a wrong original shows an error dialog instead. A
 * successful update clears the fields, shows a success dialog and calls saveInfo to store the new
 * digest and reset the last-login organization. The back button forwards to the optional
 * BackInter.
 */
package com.briretix.student.lib.mine.settings.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.api.response.UpdateInfoResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.view.dialog.ModifyPasswordDialog;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class APadModifyPwdFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = APadModifyPwdFragment.class.getName();
    private EditText etOriginPwd;
    private EditText etNewPwd;
    private EditText etAgainPwd;

    /**
     * UI
     */

    private RelativeLayout rlBack;
    private TextView tvSave;
    /**
     * Set only by the one-argument constructor; when it is null, the back button does nothing.
     */
    private BackInter backInter;

    private TextView mPasswordTip;

    /**
     * 构造方法
     */
    public APadModifyPwdFragment() {

    }

    /**
     * Fragment 创建时调用
     *
     * @param inflater 布局装载器
     * @param container 父容器
     * @param savedInstanceState 保存的数据
     *
     * @return 根view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_pad_modify_pwd,container,false);
        // mContext must be set here because the dialogs in updateInfo and getStringContent resolve
        // strings through it.
        mContext = getActivity();
        initView(view);

        return view;
    }

    private void initView(View view) {
        etOriginPwd =view.findViewById(R.id.etOriginPwd);
        etNewPwd =view.findViewById(R.id.etNewPwd);
        etAgainPwd =view.findViewById(R.id.etAgainPwd);
        rlBack =view.findViewById(R.id.rlBack);
        TextView headerTitle =view.findViewById(R.id.headerTitle);
        headerTitle.setText(R.string.modify_pwd);
        mPasswordTip = view.findViewById(R.id.tip_password);
        tvSave =view.findViewById(R.id.tvSave);
        rlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        addListener(etOriginPwd);
        addListener(etNewPwd);
        addListener(etAgainPwd);

        // Save starts disabled; setCanClick enables it once all three fields contain text.
        tvSave.setEnabled(false);
        // Assigned to the inherited modifyPasswordListener field and used by the error dialogs.
        // Confirming dismisses the dialog and re-enables Save, which was disabled when the request
        // started.
        modifyPasswordListener=new ModifyPasswordDialog.DialogListener() {
            @Override
            public void sure(String data) {
                modifyPasswordDialog.dismiss();
                tvSave.setEnabled(true);
            }

            @Override
            public void cancel() {

            }
        };

        String tipText = "";
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            mPasswordTip.setText(R.string.pwd_suggestion);
        } else {
            tipText = getString(R.string.prefix_tip_cryptographic_rule)
                    + getString(R.string.tip_cryptographic_rule);
            mPasswordTip.setText(tipText);
        }
    }


    @Override
    public void onClick(View v) {
        ViewUtil.disallowClick(v);
        int id = v.getId();
        if (id == R.id.rlBack) {
            if (backInter != null) {
                backInter.back();
            }
        } else if (id == R.id.tvSave) {
            // Save stays disabled for the whole round trip so a second tap cannot send a second
            // request. It comes back through a text edit, an error dialog's confirm, or the
            // update's error path.
            tvSave.setEnabled(false);
            String originPwd = etOriginPwd.getText().toString();

            String newPwd =etNewPwd.getText().toString();
            String confirmPwd =etAgainPwd.getText().toString();
            // The original password is sent only as its MD5 digest. Both callbacks switch to the
            // UI thread with runOnUiThread before touching views.
            DataService.getService().checkPWD(
                    MD5.getMD5(originPwd),
                    new DataService.CheckPWDResult() {
                        @Override
                        public void succeed() {
                            // The fragment may be detached while the check runs; without this
                            // guard, requireActivity would throw.
                            if (getActivity() == null) {
                                return;
                            }
                            requireActivity().runOnUiThread(() -> {
                                // Local rules in checkUserPassword run only after the server
                                // accepts the original password. If they reject the input, Save
                                // stays disabled until a field is edited or a dialog re-enables
                                // it.
                                if (!checkUserPassword(originPwd, newPwd, confirmPwd)) {
                                    return;
                                }
                                // Only the MD5 of the new password goes to the server, tagged with
                                // the MODIFY_PASSWORD type.
                                updateInfo(MD5.getMD5(newPwd), UpdateInfoReq.MODIFY_PASSWORD);
                            });
                        }

                        @Override
                        public void failed() {
                            if (getActivity() == null) {
                                return;
                            }
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setModifyPasswordDialog(getString(R.string.originpwd_wrong));
                                }
                            });
                        }
                    }
            );
        }
    }

    /**
     * 构造方法
     * @param backInter 回调函数
     */
    public APadModifyPwdFragment(BackInter backInter) {
        this.backInter = backInter;
    }


    private void addListener(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                String replace = content.trim().replace(" ", "");
                if (s.length()>0){
                    // Scans the live Editable and deletes CJK unified ideographs (U+4E00–U+9FFF)
                    // and ASCII spaces, so typing "a b" leaves "ab". Each delete fires
                    // afterTextChanged again, so the text settles once no such character remains.
                    for (int i = 0; i < s.length(); i++) {
                        char a = s.charAt(i);
                        if (a >= 0x4E00 && a <= 0x9FFF) { //中文编码范围
                            s.delete(i, i + 1);
                        }else if ( a  == 0x0020){ //半角空格
                            s.delete(i, i+1);
                        }
                    }
                }
                // Runs after the cleanup so emptiness is judged on the filtered text.
                setCanClick();
            }
        });
    }


    private void updateInfo(String newPwd, int type) {
        // The request runs on the io scheduler and results arrive on the main thread. AutoDispose
        // disposes the subscription at the matching lifecycle event of this fragment.
        RetrofitHelper.getService()
                .updateInfo(new UpdateInfoReq(newPwd, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<UpdateInfoResp>() {
                    @Override
                    public void accept(UpdateInfoResp updateInfoResp) {
                        // Clearing the fields fires the watchers, which disable and grey out Save
                        // again.
                        etOriginPwd.setText("");
                        etNewPwd.setText("");
                        etAgainPwd.setText("");
                        modifyPasswordDialog = new ModifyPasswordDialog(mContext, getStringContent(R.string.tip), getStringContent(R.string.pwd_updte_succeed), "", getStringContent(R.string.commonui_ok));
                        modifyPasswordDialog.show();
                        modifyPasswordDialog.setListener(new ModifyPasswordDialog.DialogListener() {
                            @Override
                            public void sure(String data) {
                                modifyPasswordDialog.dismiss();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        // newPwd is already the MD5 digest here, so saveInfo stores the digest
                        // rather than the plain text.
                        saveInfo(newPwd);
                    }
                }, e -> {
                    // Re-enabled on any request error so the user can retry without editing.
                    tvSave.setEnabled(true);
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setModifyPasswordDialog(getString(R.string.pwd_update_failed));
                        }
                    });
                });
    }

    private String getStringContent(int id){
        return  mContext.getResources().getString(id);
    }
    /**
     * 保存新密码的MD5，并重置上次登录的机构
     * @param newPwd 新密码的MD5
     */
    public void saveInfo(String newPwd) {
        mainApplication.setPwdMd5(newPwd);
        SpUtil.INSTANCE.setLastLoginOrgid(-1);
    }

    /**
     * Called after every edit by each field's watcher; an alpha of 0.4 greys Save out while any
     * field is empty.
     */
    private void setCanClick() {
        if (TextUtils.isEmpty(etOriginPwd.getText().toString())||
                TextUtils.isEmpty(etNewPwd.getText().toString())||
                TextUtils.isEmpty(etAgainPwd.getText().toString())){
            tvSave.setEnabled(false);
            tvSave.setAlpha(0.4f);
        }else {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1.0f);
        }
    }
}
