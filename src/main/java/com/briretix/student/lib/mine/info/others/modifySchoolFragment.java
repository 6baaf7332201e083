/*
 * Edits the user's school name: the input is pre-filled from the cached user, and a save tap with
 * non-blank text sends an update request off the main thread. A toast reports the outcome. Only on
 * success is the new name written into the cached user and persisted, so a failed request leaves
 * local data unchanged.
 */
package com.briretix.student.lib.mine.info.others;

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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 修改个人信息-修改学校名称
 */

public class modifySchoolFragment extends BaseFragment implements View.OnClickListener {
    View view;
    Context mContext;
    EditText school;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_modify_school, container, false);
        mContext = getActivity();
        school = view.findViewById(R.id.tv_school);
        school.setText(mainApplication.getSchool());
        view.findViewById(R.id.save).setOnClickListener(this);
        return view;
    }

    /**
     * Writes only when the field code is 2. The success callback passes back the same code that
     * updateInfo sent, UpdateInfoReq.MODIFY_SCHOOL, so the cache changes only if that constant
     * equals 2.
     */
    public void saveInfo(int i, String str) {
        // 2 表示学校字段
        if (i == 2) {
            mainApplication.getUser_2().setSchool(str);
            mainApplication.saveUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            String str = school.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and shows
            // the toast instead of sending.
            if (str.length() != 0) {
                updateInfo(str, UpdateInfoReq.MODIFY_SCHOOL);

            } else {
                ToastUtil.showShort(mContext, getString(R.string.input_school_null));
            }
        }
    }

    private void updateInfo(String str, int i) {
        // Runs the request on the IO scheduler and delivers results on the main thread.
        // AutoDispose disposes the subscription when the fragment's lifecycle ends, so neither
        // callback runs on a destroyed view.
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(str, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((data) -> {
                    ToastUtil.showShort(mContext, getString(R.string.update_succ));
                    saveInfo(i, str);
                }, throwable -> {
                    ToastUtil.showShort(mContext, getString(R.string.update_err));
                });
    }

    @Override
    public String getName() {
        return "修改学校";
    }
}
