/*
 * A title-less dialog that tells the user a class has not started yet. It shows the teacher name
 * if one is given, and otherwise a message built from the group name. It cannot be closed by an
 * outside touch and dismisses itself one second after each start.
 */
package com.briretix.student.lib.clazz.student.invite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class ClassNotStartDialog extends Dialog {
    /**
     * Created on the constructing thread, so it needs that thread's Looper; the delayed dismiss
     * runs there.
     */
    private final Handler handler = new Handler();
    TextView content;
    Context context;

    public ClassNotStartDialog(Context context, String groupName, String teacherName) {
        super(context);
        this.context = context;
        init(context);

        // A non-empty teacherName is shown as the whole message text, and groupName is then not
        // used.
        if (!TextUtils.isEmpty(teacherName)) {
            content.setText(teacherName);
        } else {
            content.setText(String.format(context.getString(R.string.dialog_content_class_not_start), groupName));
        }
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.dialog_class_not_start);
        content = findViewById(R.id.content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            //1秒后自动消失
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each onStart posts its own dismiss, so showing the dialog again schedules
                    // another one-second timeout.
                    ClassNotStartDialog.this.dismiss();
                }
            }, 1000);

        }
    }
}
