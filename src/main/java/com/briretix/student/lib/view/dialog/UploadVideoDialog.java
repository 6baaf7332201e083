/*
 * Shows an upload indicator: a rotating image with a tip text, on a transparent window. The
 * rotation starts inside the constructor, so the image spins as soon as the dialog is created.
 */
package com.briretix.student.lib.view.dialog;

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

import androidx.annotation.NonNull;

import com.briretix.student.lib.R;

public class UploadVideoDialog extends Dialog {
    Context context;
    ImageView image_upload;
    TextView tip;

    public UploadVideoDialog(@NonNull Context context) {
        super(context);
        init(context);
        // Set after init so the default dialog frame background does not show behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }



    private void init(Context context){
        // Must come before setContentView, or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_uploadvideo);
        tip = findViewById(R.id.tv_tips);
        image_upload = findViewById(R.id.image_upload);
        startRotateAnimation(image_upload,R.anim.rotate);
    }

    public void startRotateAnimation(View v,int Id) {
        Animation RotateAnimation = AnimationUtils.loadAnimation(context, Id);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed, replacing any interpolator set
        // in the animation resource.
        RotateAnimation.setInterpolator(lin);
        if (RotateAnimation != null) {
            v.startAnimation(RotateAnimation);
        }
    }

    public void setTip(String tips){
        tip.setText(tips);
    }
}
