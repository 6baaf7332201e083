/*
 * Dialog whose first line is always shown and whose second and third lines start hidden. Each line
 * setter shows its line only when given non-empty text. OK defers to the listener, while cancel
 * always closes the dialog and then notifies it.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.briretix.yxt.commonui.databinding.RoundCornerDialogLayoutBinding;

/**
 * Rounded notice dialog with up to three lines of text, an OK and a cancel button.
 */
public class RoundCornerDialog extends Dialog {

    public interface DialogClickListener {
        void clickOk();

        void clickCancle();
    }

    private final RoundCornerDialogLayoutBinding binding;
    private DialogClickListener listener;

    public RoundCornerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        binding = RoundCornerDialogLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Hidden until set, so a one-line notice has no blank rows.
        binding.secondLine.setVisibility(View.GONE);
        binding.thirdLine.setVisibility(View.GONE);
        // without a listener OK just closes the dialog
        binding.okBt.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickOk();
            } else {
                dismiss();
            }
        });
        binding.cancleBt.setOnClickListener(v -> {
            // Dismissed before the callback, so the listener sees a closed dialog and need not
            // close it.
            dismiss();
            if (listener != null) {
                listener.clickCancle();
            }
        });
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /** Hides the cancel button. */
    public void dismissCnacleBt() {
        binding.cancleBt.setVisibility(View.GONE);
    }

    public void setFirstLine(CharSequence text) {
        setLine(binding.firstLine, text);
    }

    public void setSecondLine(CharSequence text) {
        setLine(binding.secondLine, text);
    }

    public void setThirdLine(CharSequence text) {
        setLine(binding.thirdLine, text);
    }

    /**
     * Empty or null text hides the line with GONE, so it takes no space rather than leaving a gap.
     */
    private static void setLine(android.widget.TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
