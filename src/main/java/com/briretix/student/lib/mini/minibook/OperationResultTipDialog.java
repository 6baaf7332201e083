/*
 * Short-lived result dialog that shows a tip string, plus a success icon when the operation
 * succeeded, and closes itself one second after it starts. onStart posts a delayed dismiss on the
 * handler; when the window detaches, pending posts are removed and the DismissProcess callback
 * runs, so the caller's follow-up step happens however the dialog closes.
 */
package com.briretix.student.lib.mini.minibook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class OperationResultTipDialog extends Dialog {
    private int tipId;
    private boolean isSucceed;
    private OperationResultTipDialog.DismissProcess dismissProcess;
    private ImageView imageView;
    private TextView tvContent;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog.
     */
    private final Handler handler = new Handler();

    public OperationResultTipDialog(Context context, int themeResId, boolean isSucceed, int tipId, DismissProcess dismissProcess) {
        super(context, themeResId);
        this.tipId = tipId;
        this.isSucceed = isSucceed;
        this.dismissProcess = dismissProcess;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_operation_result_tip);
        imageView = findViewById(R.id.image);
        tvContent = findViewById(R.id.tvTip);
        // On failure, the image defined in the layout stays.
        if (isSucceed){
            imageView.setImageResource(R.drawable.test_result_succeed);
        }
        // tipId is a string resource id, so setText(int) looks up the text.
        tvContent.setText(tipId);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null){
            // Clears any pending auto-dismiss so it cannot fire after the dialog has already
            // closed another way.
            handler.removeCallbacksAndMessages(null);
            if (dismissProcess != null){
                dismissProcess.process();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null){
            // close the tip automatically after one second
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // dismiss() detaches the window, and onDetachedFromWindow runs dismissProcess.
                    dismiss();
                }
            }, 1000);
        }
    }

    /**
     * Supplied by the caller and run from onDetachedFromWindow once the tip is gone.
     */
    public interface DismissProcess{
        void process();
    }
}
