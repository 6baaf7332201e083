/*
 * Shows a confirm dialog from a fixed layout with a title, an icon, up to three text lines and OK
 * and cancel buttons, and sends taps on both buttons to one ClickListener. The constructor
 * inflates the layout and binds the views, setContent fills the lines from string resource ids,
 * and setListener must be called before either button is tapped, because the click handlers call
 * the listener without a null check.
 */
package com.briretix.student.lib.view.dialog;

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
        this(context, 0);
    }

    public ConfirmDialogRound(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.confirm_dialog_round);
        titleTv = (TextView) findViewById(R.id.title_text);
        imgvTipIcon = (ImageView) findViewById(R.id.imgvTipIcon);
        firstTv = (TextView) findViewById(R.id.first_line);
        secondTv = (TextView) findViewById(R.id.second_line);
        thirdTv = (TextView) findViewById(R.id.third_line);

        okTv = (TextView) findViewById(R.id.ok_tv);
        // Neither button closes the dialog itself, so the listener decides whether to dismiss it.
        okTv.setOnClickListener(view -> mListener.sure());
        TextView cancleTv = (TextView) findViewById(R.id.cancle_tv);
        cancleTv.setOnClickListener(view -> mListener.cancle());
    }

    /**
     * A zero id hides that line instead of setting text; firstId has no such case and must be a
     * real string resource. A line hidden here is never made visible again by a later call.
     */
    public void setContent(int firstId, int secondId, int thirdId) {
        firstTv.setText(firstId);
        if (secondId == 0) {
            secondTv.setVisibility(View.GONE);
        } else {
            secondTv.setText(secondId);
        }
        if (thirdId == 0) {
            thirdTv.setVisibility(View.GONE);
        } else {
            thirdTv.setText(thirdId);
        }
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public interface ClickListener {
        void sure();
        void cancle();
    }
}
