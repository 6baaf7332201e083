/*
 * Lets the user edit the stored e-mail address and save it to the server. onCreateView fills the
 * field from the application's e-mail and wires the save button. onClick validates the input and
 * passes the trimmed text to updateInfo. updateInfo sends the request, and only when it succeeds
 * does saveInfo write the value into the in-memory user and persist it.
 */
package com.briretix.student.lib.mine.info.email;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.util.InputCheck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class modifyEmailFragment extends BaseFragment implements
        View.OnClickListener {

    View view;
    EditText email;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_modify_email, container,
                false);
        // Kept so the toast callbacks in updateInfo have a context.
        mContext = getActivity();
        email = view.findViewById(R.id.email);
        email.setText(mainApplication.getEmail());
        view.findViewById(R.id.save).setOnClickListener(this);
        return view;
    }

    // Update type 1 is the e-mail field
    private void saveInfo(int updateType, String value) {
        // Other update types leave the local user data untouched.
        if (updateType == UpdateInfoReq.MODIFY_EMAIL) {
            mainApplication.getUser_2().setEmail(value);
            // Runs after the in-memory update, so the persisted data includes the new e-mail.
            mainApplication.saveUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            // Invalid input only shows an error dialog, and no request is sent.
            if (!InputCheck.isEmail(email.getText().toString()))
                ToastUtil.showToastDialog(getActivity(),
                        R.string.input_email_err);
            else {
                updateInfo(email.getText().toString().trim(),
                        UpdateInfoReq.MODIFY_EMAIL);
            }
        }
    }

    private void updateInfo(String value, int updateType) {
        // The request runs on the IO scheduler and the callbacks run on the main thread.
        // AutoDispose ends the subscription with the fragment's lifecycle.
        RetrofitHelper.getService()
                .updateInfo(new UpdateInfoReq(value, updateType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    ToastUtil.showShort(mContext,
                            getString(R.string.update_succ));
                    // On failure only an error toast appears, and the stored e-mail keeps its old
                    // value.
                    saveInfo(updateType, value);
                }, throwable -> ToastUtil.showShort(mContext,
                        getString(R.string.update_err)));
    }

    @Override
    public String getName() {
        return "修改邮箱";
    }
}
