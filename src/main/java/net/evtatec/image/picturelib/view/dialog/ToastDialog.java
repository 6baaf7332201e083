/*
 * A frameless dialog showing a text and an icon chosen by InfoType, closed automatically SHOW_MS
 * after show.
 */
package net.evtatec.image.picturelib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import net.evtatec.image.picturelib.databinding.PicDialogToastBinding;

/**
 * A short message with an icon that closes itself after two seconds.
 */
public class ToastDialog extends Dialog {

    private static final long SHOW_MS = 2000;

    public enum InfoType {
        Warning, Close
    }

    private final PicDialogToastBinding binding;

    public ToastDialog(Context context, InfoType type, String info) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PicDialogToastBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvInfo.setText(info);
        // Warning gets the system alert icon, and Close, the only other type, gets the close icon.
        binding.ivIcon.setImageResource(type == InfoType.Warning
                ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_menu_close_clear_cancel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        // The dismiss is skipped if the dialog was already closed before the two seconds passed.
        binding.getRoot().postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_MS);
    }
}
