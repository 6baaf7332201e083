/*
 * Shows a titled alert with a text body and a single OK button, in either a square or a round
 * layout. Every constructor runs init, which inflates the layout, binds the title, content and ok
 * views and wires the button, and then fills in their text. The round and isInvisibleContent flags
 * must be set before init, because init reads them to choose the layout. A tap on OK first passes
 * through onTouch, which recolours the square variant's button while it is pressed. It then
 * reaches onClick, which either hands control to the registered OnClickListener or dismisses the
 * dialog.
 */
package com.briretix.student.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.R;

public class SimplealertDialog extends Dialog implements View.OnClickListener,View.OnTouchListener {
    TextView title;
    TextView content;
    Context context;
    OnClickListener listener;
    /**
     * Selects the round layout, but only constructors that assign it before init affect which
     * layout is inflated.
     */
    boolean round;
    public TextView ok;
    RelativeLayout rlContent;
    /**
     * Removes the rlContent block, and only when the round layout is in use; the square layout
     * ignores it.
     */
    boolean isInvisibleContent;


    protected SimplealertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public SimplealertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public SimplealertDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SimplealertDialog(@NonNull Context context,String  title,String  content,String  ok) {
        super(context);
        init(context);
        this.title.setText(title);
        this.content.setText(content);
        this.ok.setText(ok);
    }
    public SimplealertDialog(@NonNull Context context,int title,String  content,int  ok) {
        super(context);
        init(context);
        this.title.setText(title);
        this.content.setText(content);
        this.ok.setText(ok);
    }
    public SimplealertDialog(@NonNull Context context,int title,int content,int  ok) {
        this(context,title,content,ok,false,0);
    }
    /**
     * Sets round before init so the inflated layout matches; the three-int constructor passes
     * theme 0, which gives the context's default dialog theme.
     */
    public SimplealertDialog(Context context, int title, int content, int ok, boolean round, int themeResId) {
        super(context,themeResId);
        this.round = round;
        init(context);
        this.title.setText(title);
        this.content.setText(content);
        this.ok.setText(ok);
    }
    /**
     * Leaves the content text unset; with round and isInvisibleContent both true, the content
     * block is gone from the layout anyway.
     */
    public SimplealertDialog(Context context, int title, int ok, boolean round, boolean isInvisibleContent, int themeResId) {
        super(context,themeResId);
        this.round = round;
        this.isInvisibleContent = isInvisibleContent;
        init(context);
        this.title.setText(title);
        this.ok.setText(ok);
    }

    public SimplealertDialog(@NonNull Context context,int title, String  content,int ok, boolean round, int themeResId) {
        super(context, themeResId);
        this.round = round;
        init(context);
        this.title.setText(title);
        this.content.setText(content);
        this.ok.setText(ok);
    }


    /**
     * Once set, OK no longer dismisses the dialog by itself, so an implementation that wants it
     * closed must call dismiss.
     */
    public interface OnClickListener{
        void onOk();
    }
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    private void init(Context context){
        // Must come before setContentView, since window features cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        if(round){
            setContentView(R.layout.dialog_alert_round);
            if (isInvisibleContent) {
                // Looked up only on this path, so rlContent stays null in every other case.
                rlContent = findViewById(R.id.rlContent);
                rlContent.setVisibility(View.GONE);
            }
        }else{
            setContentView(R.layout.dialog_alert);
        }
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        ok.setOnTouchListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ok){
            if(listener != null){
                listener.onOk();
            }else{
                dismiss();
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == R.id.ok){
            if(!round){
                // Any action other than ACTION_UP, such as the first ACTION_DOWN or a move, shows
                // the pressed colours; ACTION_UP restores the white background and fixed text
                // colour. The round layout keeps its own styling.
                if(event.getAction() != MotionEvent.ACTION_UP){
                    ok.setBackgroundResource(R.color.pdefault);
                    ok.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else{
                    ok.setBackgroundResource(R.color.white);
                    ok.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the button still gets the click that
        // runs onClick.
        return false;
    }

    public void showIcon(boolean show, int id) {
        ImageView imageView = findViewById(R.id.imgvTipIcon);
        // A layout without imgvTipIcon makes this a silent no-op.
        if (imageView == null) {
            return;
        }
        if (!show) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // id is a drawable resource id, resolved through the dialog's context.
            imageView.setImageDrawable(getContext().getDrawable(id));
        }
    }

}
