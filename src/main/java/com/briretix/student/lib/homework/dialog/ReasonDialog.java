/*
 * Shows a title-less dialog built from the layout_reason layout, with a text field and cancel and
 * confirm views, over a transparent window background. The dialog handles clicks on both views
 * itself. Cancel dismisses it. Confirm only calls the registered callback, which can read the
 * public edit_content field.
 */
package com.briretix.student.lib.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class ReasonDialog extends Dialog implements View.OnClickListener {

    public interface OnClickListener{
        void onOk();
    }
    OnClickListener listener;
    Context context;
    public EditText edit_content;
    TextView cancel;
    TextView sure;

    public ReasonDialog(Context context) {
        super(context);
        init(context);
        // Replaces the default dialog background so that only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;

    }

    private void init(Context context) {
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_reason);
        cancel = (TextView) this.findViewById(R.id.tv_cancel);
        sure = (TextView) this.findViewById(R.id.tv_sure);
        edit_content = (EditText) this.findViewById(R.id.enter_text);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    /**
     * Confirm does not dismiss the dialog, and if no listener is set, tapping it does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (listener != null) {
                listener.onOk();
            }
        }
    }
}
