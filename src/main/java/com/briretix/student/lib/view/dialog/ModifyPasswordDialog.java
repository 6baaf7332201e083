package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.databinding.LayoutModifypasswordDialogBinding;

/**
 * Notice with a title, a message, an optional ignore button and a confirm button. Confirm hands
 * its own text to the listener, which decides whether to close; ignore closes and then calls
 * cancel(). An empty ignore text hides that button.
 */
public class ModifyPasswordDialog extends Dialog {
    private final LayoutModifypasswordDialogBinding binding;
    private DialogListener mListener;

    public ModifyPasswordDialog(Context context, String title, String content, String ignore, String sure) {
        super(context, R.style.MyDialogStyle);
        binding = LayoutModifypasswordDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvSure.setText(sure);
        if (TextUtils.isEmpty(ignore)) {
            binding.tvIgnore.setVisibility(View.GONE);
            binding.viewSep.setVisibility(View.GONE);
        } else {
            binding.tvIgnore.setText(ignore);
        }
        binding.tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.sure(binding.tvSure.getText().toString());
            } else {
                dismiss();
            }
        });
        binding.tvIgnore.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.cancel();
            }
        });
    }

    public void setListener(DialogListener listener) {
        mListener = listener;
    }

    public interface DialogListener {
        void sure(String content);

        void cancel();
    }
}
