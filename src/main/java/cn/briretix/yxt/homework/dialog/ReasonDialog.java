/*
 * Shows a dialog with no title where the user types a reason. The confirm button passes the
 * trimmed text to the registered listener, and the cancel button dismisses. Confirm does not close
 * the dialog itself; that is left to the listener.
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

public class ReasonDialog extends Dialog {

    private OnClickListener listener;

    private EditText mEditContent;

    public ReasonDialog(Context context) {
        super(context);
        init();
        // Clearing the window background after the content is set lets the layout's own shape show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnClickListener {
        void onOk(String reason);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_reason);
        TextView submit = (TextView) findViewById(R.id.tv_sure);

        // The lambda reads mEditContent only when clicked, so assigning the field later in init is
        // fine. Without a listener, the click does nothing.
        submit.setOnClickListener(v -> {
            if (listener != null) {
                String reason = mEditContent.getText().toString().trim();
                listener.onOk(reason);
            }
        });
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismiss());
        mEditContent = (EditText) findViewById(R.id.enter_text);
    }
}
