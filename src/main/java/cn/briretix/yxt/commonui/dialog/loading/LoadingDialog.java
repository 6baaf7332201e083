package cn.briretix.yxt.commonui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.databinding.CommonuiLayoutDialogLoadingBinding;

/**
 * Modal loading dialog: a spinner and an optional hint text.
 */
public class LoadingDialog extends Dialog {

    private final CommonuiLayoutDialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.dialogNoBg);
    }

    /** With another dialog theme; callers may replace the content view. */
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        binding = CommonuiLayoutDialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    /** A non-cancelable loading dialog with the hint tips (none when empty). */
    public static LoadingDialog loading(Context context, String tips, boolean showProgress) {
        return new Builder(context).setMessage(tips).setShowProgress(showProgress).setCancelable(false).create();
    }

    /** Shows text as the hint. */
    public void showLoadingHint(String text) {
        binding.tipTextView.setText(text);
        binding.tipTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean showProgress = true;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.showLoadingHint(message);
            dialog.binding.progressBar1.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
