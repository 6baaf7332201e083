/*
 * Builds a dialog in code, with no layout file: a vertical column holding a bold centered title, a
 * centered message and a row with cancel and OK buttons. Callers set the texts with setContent,
 * and they can relabel OK, replace its action or hide cancel before showing the dialog. Until
 * setClickOKButton swaps the OK action, both buttons only dismiss.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message, and OK / cancel buttons.
 */
public class GroupOperationDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btnOk;
    private final Button btnCancel;

    public GroupOperationDialog(Context context) {
        super(context);
        // Converts 16 dp to pixels and drops the fraction, so density 2.75 gives 44 px; this is
        // used for the outer padding and above and below the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextSize(17);
        tvTitle.setGravity(Gravity.CENTER);
        tvContent = new TextView(context);
        tvContent.setPadding(0, pad, 0, pad);
        tvContent.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        btnOk = new Button(context);
        btnOk.setText(android.R.string.ok);
        // The default OK action only closes the dialog. A listener set later through
        // setClickOKButton replaces it, so that listener must call dismiss itself if the dialog
        // should close.
        btnOk.setOnClickListener(v -> dismiss());
        // Each button gets width 0 and weight 1, which splits the row into equal halves.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(buttons);
        setContentView(root);
    }

    public void setContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setOkContent(int resId) {
        btnOk.setText(resId);
    }

    public void setClickOKButton(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }

    /**
     * GONE takes cancel out of the layout, so OK's weight gives it the whole row.
     */
    public void hideCancel() {
        btnCancel.setVisibility(View.GONE);
    }
}
