/*
 * Keeps the chosen report type in mType, where 0 means nothing has been chosen, and shows its
 * label in tvType. The llPop option list toggles under llType and closes once a type is picked.
 * submit checks the type and the trimmed text, sends a SubmitReportReq on the io scheduler and
 * handles the reply on the main thread. close uses getParentFragment to decide whether to finish
 * the activity or clear the form.
 */
package com.briretix.student.lib.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.SubmitReportReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.databinding.FragmentReportBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 举报: pick a type (illegal or violation content), describe it and submit. On its own page
 * cancel and a successful submit close the page; inside the pad personal centre they clear the
 * form.
 */
public class ReportFragment extends BaseFragment {

    private static final String TAG = ReportFragment.class.getName();
    /**
     * These values are sent in SubmitReportReq, and 0 stays free to mean that no type is chosen.
     */
    private static final int TYPE_ILLEGAL = 1;
    private static final int TYPE_VIOLATION = 2;

    private FragmentReportBinding binding;
    private int mType = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentReportBinding.inflate(inflater, container, false);
        // The list starts hidden whatever the layout says, and each tap on the type row flips it.
        binding.llPop.setVisibility(View.GONE);
        binding.llType.setOnClickListener(v -> binding.llPop.setVisibility(
                binding.llPop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.tvIllegal.setOnClickListener(v -> selectType(TYPE_ILLEGAL, binding.tvIllegal));
        binding.tvViolation.setOnClickListener(v -> selectType(TYPE_VIOLATION, binding.tvViolation));
        binding.tvCancel.setOnClickListener(v -> close());
        binding.tvSubmit.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    private void selectType(int type, TextView option) {
        mType = type;
        // The label is the tapped option's own text, so the type row always matches the option's
        // wording.
        binding.tvType.setText(option.getText());
        binding.llPop.setVisibility(View.GONE);
    }

    private void submit() {
        // The text is trimmed, so text made only of spaces counts as empty.
        String content = binding.etContent.getText().toString().trim();
        // The type is checked before the text, so when both are missing the user is asked for the
        // type first.
        if (mType == 0) {
            ToastUtil.showShort(getContext(), getString(R.string.report_select_type));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(getContext(), getString(R.string.report_input_content));
            return;
        }
        // The button is disabled while the request runs, so repeated taps cannot send duplicates,
        // and both outcomes enable it again.
        binding.tvSubmit.setEnabled(false);
        RetrofitHelper.getService().submitReport(new SubmitReportReq(mType, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    binding.tvSubmit.setEnabled(true);
                    ToastUtil.showShort(getContext(), getString(R.string.report_submit_success));
                    close();
                }, e -> {
                    YXTLog.e(TAG, "submitReport: " + e.getMessage());
                    binding.tvSubmit.setEnabled(true);
                    // The form is kept on failure, so the same report can be sent again.
                    ToastUtil.showShort(getContext(), getString(R.string.dialog_content_network_err));
                });
    }

    private void close() {
        if (getParentFragment() == null) {
            requireActivity().finish();
            return;
        }
        mType = 0;
        binding.tvType.setText("");
        binding.etContent.setText("");
        binding.llPop.setVisibility(View.GONE);
    }

    @Override
    public String getName() {
        return getString(R.string.report);
    }
}
