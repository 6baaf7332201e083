/*
 * Shows a tip with one line of text and an OK button that closes the dialog and then notifies a
 * ClickInterface.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.briretix.yxt.commonui.R;

public class TimeTipDialog extends Dialog {
    public TimeTipDialog(@NonNull Context context) {
        // Theme 0 gives the context's default dialog theme.
        this(context, 0);
    }

    public TimeTipDialog(Context context, int themeResId) {
        super(context, themeResId);

        initView();

    }

    public RelativeLayout ok_bt;
    TextView firstTv;

    private void initView() {
        setContentView(R.layout.timetip_dialog);
        firstTv = findViewById(R.id.first_line);
        ok_bt = findViewById(R.id.ok_bt);
        // Dismisses first, then calls clickInterface, which must be set through setClickInterface
        // before the button is tapped.
        ok_bt.setOnClickListener(v -> {
            dismiss();
            clickInterface.click();
        });
    }

    /**
     * setText with an int looks the argument up as a string resource id.
     */
    public void setContent(int time) {
        firstTv.setText(time);
    }

    public interface ClickInterface {
        void click();
    }

    public ClickInterface clickInterface;

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }
}
