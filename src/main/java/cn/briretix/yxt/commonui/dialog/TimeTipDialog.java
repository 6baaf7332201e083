/*
 * Shows a tip dialog built from a layout with one text line and an OK button. Tapping OK dismisses
 * the dialog and then calls the ClickInterface registered with setClickInterface. The text comes
 * from a string resource through setContent.
 */
package cn.briretix.yxt.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;

public class TimeTipDialog extends Dialog {
    TextView firstTv;
    public RelativeLayout ok_bt;
    public ClickInterface clickInterface;

    public interface ClickInterface {
        void click();
    }

    public TimeTipDialog(Context context) {
        // Theme id 0 makes Dialog use the default dialog theme of the context.
        this(context, 0);
    }

    public TimeTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.timetip_dialog);
        firstTv = findViewById(R.id.first_line);
        ok_bt = findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(v -> {
            dismiss();
            // The callback is invoked with no null check, so setClickInterface must be called
            // before the button can be tapped.
            clickInterface.click();
        });
    }

    public void setContent(int resId) {
        // Takes a string resource id, not raw text.
        firstTv.setText(resId);
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

}
