/*
 * Modal dialog built from a data-bound layout in the constructor; taps outside it do not close it.
 * The confirm button hands its own label to the listener and leaves closing to the listener. The
 * ignore button always closes the dialog first and then reports cancel.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.databinding.LayoutModifypasswordDialogBinding;

/**
 * Password notice with a title, a message, an optional ignore button and a confirm button. The
 * listener gets the pressed confirm button's text.
 */
public class ModifyPasswordDialog extends Dialog {

    public interface DialogListener {
        void sure(String content);

        void cancel();
    }

    private DialogListener listener;

    /** An empty ignore text hides the ignore button. */
    public ModifyPasswordDialog(Context context, String title, String content, String ignore, String sure) {
        super(context, R.style.MyDialogStyle);
        final LayoutModifypasswordDialogBinding binding = LayoutModifypasswordDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvSure.setText(sure);
        // The separator is hidden too, so the confirm button stands alone.
        if (TextUtils.isEmpty(ignore)) {
            binding.tvIgnore.setVisibility(View.GONE);
            binding.viewSep.setVisibility(View.GONE);
        } else {
            binding.tvIgnore.setText(ignore);
        }
        binding.tvSure.setOnClickListener(v -> {
            if (listener != null) {
                // With a listener set the dialog stays open, so the listener has to dismiss it.
                listener.sure(binding.tvSure.getText().toString());
            } else {
                dismiss();
            }
        });
        // The ignore button closes the dialog whether or not a listener is set.
        binding.tvIgnore.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
