/*
 * Shows the mini-book result tip dialog in the custom dialog style.
 */
package cn.briretix.yxt.homework.util;

import android.content.Context;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.minibook.OperationResultTipDialog;

public class HomeworkDialogUtil {


    public static void showMiniBookDialog(Context context, boolean isSensitiveDeformBook, int status, OperationResultTipDialog.DismissProcess process) {
        // A null context shows nothing.
        if (context == null)
            return;
        OperationResultTipDialog miniBookTipDialog = new OperationResultTipDialog(context, R.style.customDialog, isSensitiveDeformBook, status, process);
        miniBookTipDialog.show();
    }


}
