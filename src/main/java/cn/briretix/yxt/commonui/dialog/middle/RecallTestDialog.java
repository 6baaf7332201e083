/*
 * Shows a two-button message dialog built from the dialog_recall_test layout, with a title and a
 * body text. Both constructors run init() first, because init() inflates the layout and finds the
 * views that the constructors then fill. The OK and cancel taps are passed to an OnClickListener
 * supplied through setListener. getNotificationDialog wires that listener so OK opens this app's
 * system notification settings and cancel just closes the dialog.
 */
package cn.briretix.yxt.commonui.dialog.middle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;

public class RecallTestDialog extends Dialog {


    private TextView tvContent;
    private TextView tvTitle;
    private TextView ok;
    private TextView cancel;
    /**
     * Read only when a button is tapped, so it can be set after construction; while it is null,
     * taps do nothing and do not close the dialog.
     */
    private OnClickListener listener;

    /**
     * The ints are string resource IDs; the button labels keep whatever text the layout gives
     * them.
     */
    public RecallTestDialog(Context context, int title, int content) {
        super(context);
        init();
        tvTitle.setText(title);
        tvContent.setText(content);
        // Makes the window background transparent, so the dialog's look comes only from the
        // inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RecallTestDialog(Context context, String title, String content, String cancelBtn, String okBtn) {
        super(context);
        init();
        tvTitle.setText(title);
        tvContent.setText(content);
        cancel.setText(cancelBtn);
        ok.setText(okBtn);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recall_test);
        tvContent = findViewById(R.id.tvContent);
        tvTitle = findViewById(R.id.tvTitle);

        ok = findViewById(R.id.tvSure);
        cancel = findViewById(R.id.tvCancel);
        // The lambdas read the listener field at click time rather than capturing it here, which
        // is what lets setListener be called later.
        ok.setOnClickListener(view -> {if (listener != null) listener.onOk();});
        cancel.setOnClickListener(view -> {if (listener != null) listener.onCancel();});
    }

    /**
     * Hides or shows the vStick view together with the cancel button; GONE also removes their
     * space from the layout.
     */
    public void setCancel(Boolean isShow) {
        findViewById(R.id.vStick).setVisibility(isShow ? View.VISIBLE : View.GONE);
        cancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOkText(String text) {
        ok.setText(text);
    }


    public interface OnClickListener {
        void onOk();
        void onCancel();
    }

    public static RecallTestDialog getNotificationDialog(Context context) {
        RecallTestDialog dialog = new RecallTestDialog(context, "通知权限未开启", "如果不开启权限会收不到推送通知哦~", "取消","去开启");
        dialog.setListener(new OnClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to
                // open.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // A touch outside does not close the dialog, so the buttons are the intended way out; the
        // back key still cancels, because the dialog is left cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
