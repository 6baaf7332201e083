/*
 * Builds a dialog for the class break that back and outside taps cannot close. The continue button
 * is hidden for listeners. For others, a tap asks upimefActivity to continue the class, or just
 * closes the dialog when the context is some other activity.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;

/**
 * Shown while the class has a break. Teachers can go on with the class from here; listeners can
 * only wait.
 */
public class ClassRestDialog extends Dialog {

    public ClassRestDialog(Context context, int themeResId, boolean needEnable, boolean isListener) {
        super(context, themeResId);
        // The dialog has to be closed from code, never by the user backing out.
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText(R.string.board_class_resting);
        tip.setGravity(Gravity.CENTER);
        root.addView(tip);
        Button btnContinue = new Button(context);
        btnContinue.setText(R.string.board_continue_class);
        // Listeners get only the break text, with no way to end the break.
        btnContinue.setVisibility(isListener ? View.GONE : View.VISIBLE);
        btnContinue.setOnClickListener(v -> {
            // When the context is upimefActivity, closing the dialog is left to the activity's
            // continueClass.
            if (context instanceof upimefActivity) {
                ((upimefActivity) context).continueClass(true);
            } else {
                dismiss();
            }
        });
        root.addView(btnContinue);
        setContentView(root);
    }
}
