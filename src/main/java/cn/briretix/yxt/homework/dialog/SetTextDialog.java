/*
 * Shows a dialog for editing a piece of text. The field starts with the given text unless that
 * text is empty or equals the click_enter_text string. The soft keyboard follows the field's
 * focus: focus is requested shortly after the dialog starts, which opens the keyboard, and losing
 * focus or dismissing closes it. Confirm passes the trimmed text to the listener without
 * dismissing.
 */
package cn.briretix.yxt.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

public class SetTextDialog extends Dialog {

    private OnClickListener listener;
    private EditText mEditContent;
    /**
     * Kept so the focus listener and dismiss can close the keyboard.
     */
    private Context context;

    public SetTextDialog(Context context, String text) {
        super(context);
        init(context, text);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnClickListener {
        void onOk(String text);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void init(Context context, String text) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_settext);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismiss());

        TextView submit = (TextView) findViewById(R.id.tv_sure);
        submit.setOnClickListener(v -> {
            if (listener != null) {
                String content = mEditContent.getText().toString().trim();
                listener.onOk(content);
            }
        });
        mEditContent = (EditText) findViewById(R.id.enter_text);
        // text must be non-null. If it equals the click_enter_text resource string, the field
        // starts empty, so that string is never loaded as content to edit.
        if (!text.isEmpty() && !text.equals(getContext().getResources().getString(R.string.click_enter_text))) {
            mEditContent.setText(text);
            // Puts the cursor at the end of the prefilled text.
            mEditContent.setSelection(text.length());
        } else {
            mEditContent.setText("");
        }
        // Focus drives the keyboard: gaining focus opens it and losing focus closes it.
        mEditContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                SoftKeyboardUtil.openSoftKeyboard(mEditContent);
            } else {
                SoftKeyboardUtil.closeSoftKeyboard(context, mEditContent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mEditContent != null) {
            // Focus is requested 100 ms after start rather than at once; the resulting focus
            // change opens the keyboard through the listener set in init.
            mEditContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditContent.requestFocus();
                }
            }, 100);
        }
    }

    @Override
    public void dismiss() {
        // Closes the keyboard before the dialog window is removed, on every dismiss path including
        // the cancel button.
        SoftKeyboardUtil.closeSoftKeyboard(context, mEditContent);
        super.dismiss();
    }
}
