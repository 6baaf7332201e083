/*
 * Shows a teacher's name, phone and email from the application's cached user and lets name and
 * email be edited and saved. initView fills the fields. The edit button first switches to edit
 * mode; a second press validates and sends updateInfo. On success saveNameInfo copies the values
 * into the cached user, persists them and notifies the listener. Phone changes run in a child
 * fragment added to rlPhoneContainer, which reports the new number and removes itself through
 * UpdateMessageSucceed.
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

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.UpdateInfoResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.info.phone.APadModifyPhoneFragment;
import com.briretix.student.lib.mine.info.phone.APadVerifyPhoneNumberFragment;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.util.InputCheck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Handles clicks for both the edit/save button and the bind/change-phone button in one onClick.
 */
public class PadTeacherMyMessageFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llTPhone;
    private EditText etName;
    private EditText etPhone;
    private EditText etEmail;
    private TextView tvBindPhone;
    private TextView tvEdit;
    private RelativeLayout rlName;
    private RelativeLayout rlEmail;

    private APadModifyPhoneFragment modifyPhoneFragment;
    private APadVerifyPhoneNumberFragment verifyPhoneNumberFragment;

    /**
     * Optional listener called after a successful save, always with an empty string argument.
     */
    private UpdateMessageSucceed succeed;

    /**
     * Time of the last accepted edit-button press, used for a 1.5 second debounce.
     */
    private long clickTime = 0;
    /**
     * Dialing prefix with a leading plus sign, defaulting to "+86" when the user has no code.
     */
    private String mobileCode = "";
    /**
     * Bare mobile number without the prefix; updateInfo sends this field, not the text shown in
     * etPhone.
     */
    private String mPhoneNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_pad_teacher_my_message, container, false);
        // Set before any click can arrive, since onClick and the dialogs read mContext.
        mContext= getActivity();

        initView(ret);

        return ret;
    }

    private void initView(View view) {
        llTPhone = (LinearLayout) view.findViewById(R.id.llTPhone);
        etName = (EditText) view.findViewById(R.id.etName);
        etPhone = (EditText) view.findViewById(R.id.etPhone);
        etEmail = (EditText) view.findViewById(R.id.etEmail);
        tvBindPhone = (TextView) view.findViewById(R.id.tvBindPhone);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        rlName = (RelativeLayout) view.findViewById(R.id.rl_name);
        rlEmail = (RelativeLayout) view.findViewById(R.id.rl_email);

        tvEdit.setOnClickListener(this);
        tvBindPhone.setOnClickListener(this);

        // Start read-only; the phone field is disabled in every mode.
        enableEditPersonalInformation(false);

        // setFilter reads etName's existing filters, so it must run after the view lookups.
        setFilter();

        LoginResp user = mainApplication.getUser_2();

        if (user != null) {
            // With code "1" and mobile "5550100" the phone field shows "+1 5550100"; an empty
            // mobile leaves it blank.
            mobileCode = "+86";
            if (!TextUtils.isEmpty(user.getmCode())) {
                mobileCode = "+" + user.getmCode();
            }
            String phone = "";

            mPhoneNumber = user.getMobile();
            if (!TextUtils.isEmpty(mPhoneNumber)) {
                phone = mobileCode + " " + mPhoneNumber;
            }

            etName.setText(user.getName());
            etPhone.setText(phone);
            etEmail.setText(user.getEmail());
        }

        // This label is also state: bindPhone compares it to choose between the bind and
        // change-number flows.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            tvBindPhone.setText(R.string.bind);
        } else {
            tvBindPhone.setText(R.string.updatePhone);
        }

        // The whole phone row is hidden when the organisation setting turns it off.
        if (!OrgSettingUtil.Companion.getInstance().getShowPhoneT()) {
            llTPhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBindPhone) {
            bindPhone();
        } else if (id == R.id.tvEdit) {
            // Presses within 1500 ms of the last accepted one are ignored, e.g. presses at 1000
            // and 2200 ms keep only the first.
            if (System.currentTimeMillis() - clickTime < 1500) {
                return;
            }

            clickTime = System.currentTimeMillis();
            // The button label acts as the mode flag: the "edit" label enters edit mode, any other
            // label saves.
            if (TextUtils.equals(tvEdit.getText().toString(), mContext.getString(R.string.edit_message))) {
                tvEdit.setText(R.string.save_modify);
                enableEditPersonalInformation(true);

                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    // Put the cursor at the end of existing text.
                    etName.setSelection(etName.getText().toString().length());
                }

                if (!TextUtils.isEmpty(etEmail.getText().toString())) {
                    etEmail.setSelection(etEmail.getText().toString().length());
                }
            }else{
                updateInfo();
            }
        }
    }

    private void updateInfo() {
        // An empty name aborts without a message and leaves the screen in edit mode.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }

        // Email is optional; it is only format-checked when non-empty.
        if (!TextUtils.isEmpty(etEmail.getText().toString()) && !InputCheck.isEmail(etEmail.getText().toString())) {
            DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.wrong_email_format);
            return;
        }

        String reqName = "";
        // The constructor's empty name is replaced below; mobile and email stay unset when empty.
        int reqFlag = 273;
        UpdateInfoReq updateInfoReq = new UpdateInfoReq(reqName, reqFlag);

        updateInfoReq.name = etName.getText().toString();
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            updateInfoReq.mobile = mPhoneNumber;
        }

        if (!TextUtils.isEmpty(etEmail.getText().toString())) {
            updateInfoReq.email = etEmail.getText().toString();
        }

        // The request runs on the io scheduler, results come back on the main thread, and the
        // subscription is disposed with the fragment's lifecycle.
        RetrofitHelper.getService()
                .updateInfo(updateInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.<UpdateInfoResp>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(updateInfoResp -> {
                    tvEdit.setText(R.string.edit_message);
                    enableEditPersonalInformation(false);

                    DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.pad_update_succ);
                    // On failure only a dialog is shown, so edit mode stays on for a retry.
                    saveNameInfo();
                }, throwable -> DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.pad_update_failed));
    }

    /**
     * Copies only non-empty values into the cached user, so clearing the email does not clear it
     * in the cache, then persists the user.
     */
    private void saveNameInfo() {
        String name = etName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            mainApplication.getUser_2().setName(name);
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            mainApplication.getUser_2().setMobile(mPhoneNumber);
        }

        String email = etEmail.getText().toString();
        if (!TextUtils.isEmpty(email)) {
            mainApplication.getUser_2().setEmail(email);
        }

        mainApplication.saveUserInfo();
        if (succeed != null) {
            succeed.succeed("");
        }
    }

    public void setSucceed(UpdateMessageSucceed succeed) {
        this.succeed = succeed;
    }


    private void bindPhone() {
        // Bind label opens the modify fragment; any other label opens the verify fragment.
        if (TextUtils.equals(tvBindPhone.getText().toString(), mContext.getString(R.string.bind))) {
            // The field is overwritten on every tap, so callbacks use the final local copy
            // instead.
            final APadModifyPhoneFragment fragment = modifyPhoneFragment = new APadModifyPhoneFragment();

            modifyPhoneFragment.setSucceed(new UpdateMessageSucceed() {
                @Override
                public void succeed(String phone) {
                    etPhone.setText(phone);
                    tvBindPhone.setText(R.string.updatePhone);
                }

                @Override
                public void back() {
                    // Removes the instance this listener was created for.
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            });


            // commitAllowingStateLoss lets this run after state is saved, at the cost of the
            // change possibly being lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.rlPhoneContainer, modifyPhoneFragment).commitAllowingStateLoss();

        } else {
            // In this flow success only updates the shown phone; the button label stays unchanged.
            final APadVerifyPhoneNumberFragment verifyFragment = verifyPhoneNumberFragment = new APadVerifyPhoneNumberFragment();

            verifyPhoneNumberFragment.setSucceed(new UpdateMessageSucceed() {
                @Override
                public void succeed(String phone) {
                    etPhone.setText(phone);
                }

                @Override
                public void back() {
                    getChildFragmentManager().beginTransaction().remove(verifyFragment).commitAllowingStateLoss();
                }
            });

            getChildFragmentManager().beginTransaction().add(R.id.rlPhoneContainer, verifyPhoneNumberFragment).commitAllowingStateLoss();
        }
    }

    //过滤输入的换行
    private void setFilter() {
        // Strips carriage returns and line feeds from inserted text, e.g. pasting "a\nb" gives
        // "ab"; returning null keeps the input unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains("\r") || text.contains("\n") ? text.replace("\r", "").replace("\n", "") : null;
        };
        InputFilter[] filters = {filter};
        etEmail.setFilters(filters);
        // etName must already have at least one filter; only its first is kept, with the newline
        // filter added after it.
        InputFilter[] filtersname = {etName.getFilters()[0],filter};
        etName.setFilters(filtersname);
    }

    private void enableEditPersonalInformation(boolean enable) {
        // The phone is never typed here; it changes only through the child fragments.
        etPhone.setEnabled(false);
        // 昵称 权限控制
        if (enable && OrgSettingUtil.Companion.getInstance().getEnableTeacherEditName()) {
            etName.requestFocus();
            etName.setEnabled(true);
            rlName.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        } else {
            etName.clearFocus();
            etName.setEnabled(false);
            rlName.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        }
        // Email follows the enable flag alone; it requests focus after the name, so it ends up
        // holding focus.
        if (enable) {
            etEmail.requestFocus();
            etEmail.setEnabled(true);
            rlEmail.setBackgroundResource(R.drawable.bg_radius_8dp_white_1dp_black15);
        }else {
            etEmail.clearFocus();
            etEmail.setEnabled(false);
            rlEmail.setBackgroundResource(R.drawable.bg_radius_8dp_black04_1dp_black15);
        }
    }
}
