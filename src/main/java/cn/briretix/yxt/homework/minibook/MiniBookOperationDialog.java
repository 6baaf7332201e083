/*
 * A dialog with a name field and two buttons, built from a view binding in the constructor. Cancel
 * only closes it. OK reads the field: if it is empty, it shows a toast and stays open. Otherwise
 * it closes and then passes the name to the listener set with setOnClickListener.
 */
package cn.briretix.yxt.homework.minibook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.databinding.LayoutMinibookOperationBinding;

/**
 * Asks for the mini book name before the mini book is sent; OK with a non-empty name hands the
 * name to the listener.
 */
public class MiniBookOperationDialog extends Dialog {

    public interface ClickInterface {
        void onSure(String miniBookName);
    }

    private final LayoutMinibookOperationBinding binding;
    private ClickInterface listener;

    public MiniBookOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        binding = LayoutMinibookOperationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The transparent window background lets the layout's own background show instead of the
        // theme's.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {
            String name = binding.editName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                // The dialog stays open so a name can still be typed.
                ToastUtil.showShort(getContext(), "名字不可以为空哦");
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onSure(name);
            }
        });
    }

    /**
     * Sets the field's text and moves the caret after it, so typing carries on from the given
     * name.
     */
    public void setMiniBookName(String miniBookName) {
        binding.editName.setText(miniBookName);
        Editable text = binding.editName.getText();
        Selection.setSelection(text, text.length());
    }

    public void setOnClickListener(ClickInterface listener) {
        this.listener = listener;
    }
}
