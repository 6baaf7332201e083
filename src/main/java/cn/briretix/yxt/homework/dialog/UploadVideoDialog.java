/*
 * Shows a progress dialog with no title during an upload. An image spins using the rotate
 * animation resource, and a tip line shows upload counts. The animation starts during
 * construction, and the caller updates the tip through setUploading.
 */
package cn.briretix.yxt.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.homework.R;

public class UploadVideoDialog extends Dialog {

    /**
     * Used to load the animation resource.
     */
    private Context context;
    private TextView tip;

    public UploadVideoDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_uploadvideo);
        tip = (TextView) findViewById(R.id.tv_tips);
        ImageView animationImageView = findViewById(R.id.image_upload);
        startRotateAnimation(animationImageView, R.anim.rotate);
    }

    private void startRotateAnimation(View view, int resId) {
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        // A linear interpolator keeps the rotation speed constant through each turn.
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * Fills the uploadTip string with uploaded and size in that order; for example 3 and 10 fill
     * its first and second placeholders.
     */
    public void setUploading(int uploaded, int size) {
        tip.setText(getContext().getString(R.string.uploadTip, uploaded, size));
    }
}
