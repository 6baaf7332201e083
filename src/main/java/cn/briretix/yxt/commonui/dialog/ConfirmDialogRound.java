/*
 * Shows a rounded confirmation dialog with a title, an optional tip icon, up to three lines of
 * text, and OK and cancel buttons. The constructor loads the layout and wires both buttons to a
 * ClickListener. That listener must be supplied through setListener before either button is
 * tapped, since the clicks call it without a check. setContent then fills the text lines from
 * string resource IDs.
 */
package cn.briretix.yxt.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;

public class ConfirmDialogRound extends Dialog {
    public TextView titleTv;
    public ImageView imgvTipIcon;
    TextView firstTv;
    TextView secondTv;
    TextView thirdTv;
    public TextView okTv;

    ClickListener mListener;

    public ConfirmDialogRound(Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public ConfirmDialogRound(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.confirm_dialog_round);
        titleTv = findViewById(R.id.title_text);
        imgvTipIcon = findViewById(R.id.imgvTipIcon);
        firstTv = findViewById(R.id.first_line);
        secondTv = findViewById(R.id.second_line);
        thirdTv = findViewById(R.id.third_line);
        okTv = findViewById(R.id.ok_tv);
        // Neither click handler dismisses the dialog, so closing it is left to the listener.
        okTv.setOnClickListener(view -> mListener.sure());
        TextView cancleTv = findViewById(R.id.cancle_tv);
        cancleTv.setOnClickListener(view -> mListener.cancle());
    }

    /**
     * A zero ID hides its line. For example, setContent(a, 0, b) sets lines one and three and
     * makes line two GONE. firstText is always set.
     */
    public void setContent(int firstText, int secondText, int thirdText) {
        firstTv.setText(firstText);
        if (secondText == 0) {
            secondTv.setVisibility(View.GONE);
        } else {
            secondTv.setText(secondText);
        }
        if (thirdText == 0) {
            thirdTv.setVisibility(View.GONE);
        } else {
            thirdTv.setText(thirdText);
        }
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void sure();

        void cancle();
    }
}
