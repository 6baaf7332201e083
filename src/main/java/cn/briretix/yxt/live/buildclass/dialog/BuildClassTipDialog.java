/*
 * Shows a short result tip with a message and, on success, a success image, then closes itself
 * after a delay. Back presses and outside touches cannot cancel it. The dismiss posted in onStart
 * therefore closes it unless the caller dismisses it first. Pending callbacks are cleared when the
 * dialog leaves the window.
 */
package cn.briretix.yxt.live.buildclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.live.R;

public class BuildClassTipDialog extends Dialog {


    private ImageView   imageView;
    private TextView    tvContent;

    private  boolean  isSucceed;
    private  int      tipId;
    private final Handler handler = new Handler();

    public BuildClassTipDialog(Context context, int theme, boolean isSucceed, int tipId) {
        super(context, theme);
        this.tipId = tipId;
        this.isSucceed = isSucceed;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_build_class_tip);
        imageView = (ImageView)  findViewById(R.id.image);
        tvContent  = findViewById(R.id.tvTip);
        if(isSucceed){
            imageView.setImageResource(R.drawable.test_result_succeed);
        }
        // tipId is passed to setText as a string resource id, so it must name an existing string
        // resource.
        tvContent.setText(tipId);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler!=null) {
            // Drops the pending dismiss so it cannot run after the dialog has left the window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(handler!=null) {
            // Posted on each start: 3000 ms on success, 2000 ms otherwise.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuildClassTipDialog.this.dismiss();
                }
            },isSucceed ? 3 * 1000 : 2 * 1000 );
        }
    }

}
