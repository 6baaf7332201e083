/*
 * Shows a title-less dialog for editing a piece of text, prefilled with the given content unless
 * that content is empty or equals the click_enter_text string. The soft keyboard follows the text
 * field's focus: it opens when the field gains focus and closes when focus is lost. onStart
 * requests focus shortly after the dialog starts, which brings up the keyboard. dismiss closes the
 * keyboard before the window goes away. Cancel dismisses the dialog, while confirm calls the
 * registered callback without dismissing.
 */
package com.briretix.student.lib.homework.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.student.lib.R;

public class SetTextDialog extends Dialog implements View.OnClickListener {

    public interface OnClickListener{
        void onOk();
    }
    OnClickListener listener;
    Context context;
    public EditText edit_content;
    TextView cancel;
    TextView sure;
    @SuppressLint("ClickableViewAccessibility")
    public SetTextDialog(Context context, String content) {
        super(context);
        init(context, content);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context, String content) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_settext);
        cancel = (TextView) this.findViewById(R.id.tv_cancel);
        sure = (TextView) this.findViewById(R.id.tv_sure);
        edit_content = (EditText) this.findViewById(R.id.enter_text);
        // Empty content or the click_enter_text string leaves the field blank. Any other text is
        // shown with the cursor after its last character, so "abc" puts the selection at 3.
        if(content.equals("") ||content.equals(getContext().getResources().getString(R.string.click_enter_text)))
        {
            edit_content.setText("");
        }
        else
        {
            edit_content.setText(content);
            edit_content.setSelection(content.length());
        }

        cancel.setOnClickListener(this);
        if(content.equals("") ||content.equals(getContext().getResources().getString(R.string.click_enter_text)))
        {
            edit_content.setText("");
        }
        else
        {
            edit_content.setText(content);
            edit_content.setSelection(content.length());
        }

        sure.setOnClickListener(this);
        edit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SoftKeyboardUtil.openSoftKeyboard(edit_content);
                } else {
                    // Uses the context stored by init, which is set before this listener can ever
                    // fire.
                    SoftKeyboardUtil.closeSoftKeyboard(context, edit_content);
                }
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (edit_content != null) {
            // Focus is requested 100 ms after start rather than at once. Gaining focus then
            // triggers the listener set in init, which opens the keyboard.
            edit_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edit_content.requestFocus();
                }
            }, 100);
        }
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss so the keyboard is closed while the dialog is still showing.
        // Cancel clicks reach this through onClick as well.
        SoftKeyboardUtil.closeSoftKeyboard(context, edit_content);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (listener != null) {
                listener.onOk();
            }
        }
    }
}
