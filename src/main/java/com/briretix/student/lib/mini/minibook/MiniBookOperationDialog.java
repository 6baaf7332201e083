/*
 * Modal dialog that uses one layout in three modes, chosen by the label string given at
 * construction: exit confirmation, rename with a prefilled text field, or delete confirmation.
 * Each constructor stores its mode-specific value, then calls init, which inflates the layout,
 * wires both buttons to onClick and shows or hides the tip text and name row for that mode.
 * onClick dismisses the dialog and reports the chosen action to the listener registered through
 * setOnClickListener.
 */
package com.briretix.student.lib.mini.minibook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;

public class MiniBookOperationDialog extends Dialog implements View.OnClickListener{

    /**
     * Every callback here is invoked only after dismiss() has already been called.
     */
    public interface ClickInterface{
        void exit();
        void modifyName(String name);
        void onCancel();
        void delete(int position);
    }

    ClickInterface listener;
    int imagePathPosition;

    /**
     * Any value other than the three label constants leaves the layout's default visibility and
     * makes the sure button do nothing.
     */
    String label; //exit, edit or delete
    String miniBookName = "";

    public MiniBookOperationDialog(Context context, int themeResId, String label) {
        super(context, themeResId);
        this.label = label;
        init();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back-key and outside-touch cancelling are off, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * imagePathPosition is read only in delete mode, where it is handed back unchanged to
     * delete().
     */
    public MiniBookOperationDialog(Context context, int themeResId, String label, int imagePathPosition) {
        super(context, themeResId);
        this.label = label;
        this.imagePathPosition = imagePathPosition;
        init();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public MiniBookOperationDialog(Context context, int themeResId, String label, String miniBookName) {
        super(context, themeResId);
        this.label = label;
        // Must be assigned before init(), because edit mode copies it into the text field during
        // init.
        this.miniBookName = miniBookName;
        init();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final static String EXIT_LABEL = "exit_label";
    public final static String EDIT_LABEL = "edit_label";
    public final static String DELETE_LABEL = "delete_label";

    public void setOnClickListener(ClickInterface listener){
        this.listener = listener;
    }



    /**
     * Runs from the constructors, so label and the constructor's extra field must already be set
     * when it is called.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_minibook_operation);
        exitTip = (TextView) findViewById(R.id.tvEditCancel);
        llName = (LinearLayout) findViewById(R.id.llName);
        cancel = (TextView) findViewById(R.id.tvCancel);
        ok = (TextView) findViewById(R.id.tvSure);
        name = (EditText)findViewById(R.id.editName);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

        if (TextUtils.equals(label,EXIT_LABEL)){
            exitTip.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        } else if (TextUtils.equals(label,EDIT_LABEL)){
            exitTip.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            name.setText(miniBookName);
            Editable etext = name.getText();
            // Puts the cursor after the prefilled text, e.g. for "abc" the caret lands at index 3.
            Selection.setSelection(etext, etext.length());
        } else if (TextUtils.equals(label,DELETE_LABEL)){
            exitTip.setVisibility(View.VISIBLE);
            // Delete mode reuses the exit tip view and only swaps its string.
            exitTip.setText(R.string.minibook_delete);
            llName.setVisibility(View.GONE);
        }
    }
    TextView exitTip;
    LinearLayout llName;
    TextView cancel;
    TextView ok;
    EditText name;

    @Override
    public void onClick(View v) {
        // With no listener set, even the cancel button returns early, so this non-cancelable
        // dialog stays open.
        if (listener == null){
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
            listener.onCancel();
        } else if (id == R.id.tvSure) {
            if (TextUtils.equals(label,EXIT_LABEL)){
                dismiss();
                listener.exit();
            } else if (TextUtils.equals(label,EDIT_LABEL)){
                String modifyString = name.getText().toString();
                // An empty name shows a short toast and keeps the dialog open; a name of only
                // spaces is not empty and passes.
                if (TextUtils.isEmpty(modifyString)){
                    ToastUtil.showShort(getContext(),"名字不可以为空哦");
                } else {
                    dismiss();
                    listener.modifyName(modifyString);
                }
            } else if (TextUtils.equals(label,DELETE_LABEL)){
                dismiss();
                listener.delete(imagePathPosition);
            }
        }

    }
}
