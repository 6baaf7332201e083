package cn.briretix.yxt.homework.minibook;

import android.content.Context;

/**
 * The mini book result tip of the app layer, under the homework module's name.
 */
public class OperationResultTipDialog extends com.briretix.student.lib.mini.minibook.OperationResultTipDialog {

    public OperationResultTipDialog(Context context, int themeResId, boolean isSucceed, int tipId, DismissProcess dismissProcess) {
        super(context, themeResId, isSucceed, tipId, dismissProcess);
    }
}
