/*
 * Shows a tip dialog that the user cannot cancel, with text from a string resource id, and closes
 * itself after a short delay. A success flag swaps in the success image and lengthens the delay.
 * onStart posts the timed dismiss on the handler, and onDetachedFromWindow clears any dismiss
 * still pending.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class BuildClassTipDialog extends Dialog {

    private TextView tvContent;
    private boolean isSucceed;
    private ImageView imageView;
    private int tipId;

    public BuildClassTipDialog(Context context, int themeResId, boolean isSucceed, int tipId) {
        super(context, themeResId);
        this.tipId = tipId;
        this.isSucceed = isSucceed;
        // Neither an outside touch nor the back key closes the dialog, so it closes through the
        // timed dismiss unless a caller dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_build_class_tip);
        imageView = findViewById(R.id.image);
        tvContent = findViewById(R.id.tvTip);

        if(isSucceed){
            imageView.setImageResource(R.drawable.test_result_succeed);
        }
        // tipId goes to setText(int), so it must be a string resource id; any other value throws
        // Resources.NotFoundException.
        tvContent.setText(tipId);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private final Handler handler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, isSucceed?3000:2000);

        }
    }
}
