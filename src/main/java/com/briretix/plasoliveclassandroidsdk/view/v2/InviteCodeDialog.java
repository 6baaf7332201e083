/*
 * Builds a centered column in code: a title, the invite code in 24 sp text and a copy button. The
 * copy button puts the code on the clipboard as plain text, shows a short toast and closes the
 * dialog.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Shows the class's invite code with a button to copy it.
 */
public class InviteCodeDialog extends Dialog {

    public InviteCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The code is read once here and a null becomes an empty string. The label and the copy
        // action both keep this value even if Globals changes later.
        String code = Globals.INSTANCE.getInviteCode() != null ? Globals.INSTANCE.getInviteCode() : "";
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(R.string.board_invite_code);
        TextView tvCode = new TextView(context);
        tvCode.setTextSize(24);
        tvCode.setText(code);
        Button copy = new Button(context);
        copy.setText(R.string.board_copy);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", code));
            Toast.makeText(context, R.string.board_copied, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        root.addView(title);
        root.addView(tvCode);
        root.addView(copy);
        setContentView(root);
    }
}
