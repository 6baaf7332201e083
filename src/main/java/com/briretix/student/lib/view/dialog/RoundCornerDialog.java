package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.briretix.yxt.commonui.databinding.RoundCornerDialogLayoutBinding;

/**
 * Rounded notice dialog with up to three text lines, an OK and a cancel button. Without a
 * listener both buttons just close it.
 */
public class RoundCornerDialog extends Dialog {
    private final RoundCornerDialogLayoutBinding binding;
    private DialogClickListener mListener;

    public RoundCornerDialog(Context context, int theme) {
        super(context, theme);
        binding = RoundCornerDialogLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.okBt.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickOk();
            } else {
                dismiss();
            }
        });
        binding.cancleBt.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickCancle();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Hides the cancel button, leaving OK alone.
     */
    public void dismissCnacleBt() {
        binding.cancleBt.setVisibility(View.GONE);
    }

    public void setFirstLine(CharSequence text) {
        binding.firstLine.setText(text);
    }

    public void setSecondLine(CharSequence text) {
        binding.secondLine.setText(text);
    }

    public void setThirdLine(CharSequence text) {
        binding.thirdLine.setText(text);
    }

    public void setListener(DialogClickListener listener) {
        mListener = listener;
    }

    public interface DialogClickListener {
        void clickOk();

        void clickCancle();
    }
}
