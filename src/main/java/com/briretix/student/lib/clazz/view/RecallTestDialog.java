/*
 * Shows a two-button confirmation dialog from one layout and passes ok and cancel taps to a
 * listener the caller sets. The title, body and button texts come from resource ids, from strings,
 * or from the layout's defaults. Every constructor runs init first, which inflates the layout and
 * finds the views, then fills in the texts and clears the window background. Tapping a button does
 * not close the dialog by itself; the listener must call dismiss, as the notification factory
 * below does.
 */
package com.briretix.student.lib.clazz.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briretix.student.lib.R;

public class RecallTestDialog extends Dialog implements View.OnClickListener {

    TextView cancel, ok;
    TextView tvTitle, tvContent;
    View view;
    Context context;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    OnClickListener listener;

    public RecallTestDialog(@NonNull Context context) {
        super(context);
        init(context);
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RecallTestDialog(@NonNull Context context, int titleRes, int contentRes) {
        super(context);
        init(context);
        tvTitle.setText(titleRes);
        tvContent.setText(contentRes);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RecallTestDialog(@NonNull Context context, String title, String content, String cancel, String ok) {
        super(context);
        init(context);
        tvTitle.setText(title);
        tvContent.setText(content);
        // The this prefix is required because the cancel and ok parameters shadow the button
        // fields of the same names.
        this.cancel.setText(cancel);
        this.ok.setText(ok);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context context) {
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.dialog_recall_test);
        tvContent = findViewById(R.id.tvContent);
        tvTitle = findViewById(R.id.tvTitle);
        ok = findViewById(R.id.tvSure);
        cancel = findViewById(R.id.tvCancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public interface OnClickListener {
        void onOk();

        void onCancel();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCancel) {
            listener.onCancel();
        } else if (id == R.id.tvSure) {
            listener.onOk();
        }
    }

    /**
     * isShow is unboxed, so it must not be null; hiding the cancel button also hides the vStick
     * view beside it.
     */
    public void setCancel(Boolean isShow) {
        view = findViewById(R.id.vStick);
         view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOkText(String okText){
        ok.setText(okText);
    }

    public static RecallTestDialog getNotificationDialog(Context context){
        RecallTestDialog dialog = new RecallTestDialog(context,"通知权限未开启",
                "如果不开启权限会收不到推送通知哦~","取消","去开启");
        dialog.setListener(new OnClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog no longer close it, so the user leaves through the buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
