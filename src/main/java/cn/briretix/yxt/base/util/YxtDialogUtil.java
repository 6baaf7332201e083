/*
 * Shows small notice dialogs. Two of them use SimpleConfirmDialog with the cancel button hidden
 * and an OK button that only dismisses, and they warn about file size or upload count limits. The
 * third uses DialogUtil's two-button dialog, where the confirm button calls
 * SystemUtil.startPipSettings and the other button does nothing.
 */
package cn.briretix.yxt.base.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.middle.SimpleConfirmDialog;
import cn.briretix.yxt.util.system.SystemUtil;

public class YxtDialogUtil {
    /**
     * 提示上传文件超过大小，图片与其他文件的提示内容分开处理
     * @param mimeType 文件类型
     * @param fileMaxSize 文件大小上限
     */
    public static void showOverFileSizeDialog(Context context, String mimeType, long fileMaxSize) {
        String text = "";
        // A null mimeType is treated as empty, so startsWith cannot throw and the file-size branch
        // is taken.
        if (mimeType == null){
            mimeType = "";
        }
        // Only types beginning with image/ get the fixed image message. Anything else formats
        // fileMaxSize into the file message: for example, application/pdf with 10 shows the
        // variable tip filled with 10.
        if (mimeType.startsWith("image/")){
            text = context.getString(R.string.max_image_size_tip);
        }else{
            text = context.getString(R.string.max_file_size_tip_variable, fileMaxSize);
        }
        SimpleConfirmDialog dialog = new SimpleConfirmDialog(context);
        dialog.setTitle(R.string.dialog_default_title);
        dialog.setStringContent(text);
        // With cancel hidden, OK is the only button. onOk dismisses the dialog, and onCancel is
        // empty.
        dialog.setCancelVisible(View.GONE);
        dialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(@NonNull SimpleConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(@NonNull SimpleConfirmDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Same single-button layout as showOverFileSizeDialog, but with a fixed limit_upload_files
     * message set by resource id.
     */
    public static void showMaxUploadDialog(Context context) {
        SimpleConfirmDialog dialog = new SimpleConfirmDialog(context);
        dialog.setTitle(R.string.dialog_default_title);
        dialog.setContent(R.string.limit_upload_files);
        dialog.setCancelVisible(View.GONE);
        dialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(@NonNull SimpleConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(@NonNull SimpleConfirmDialog dialog) {

            }
        });
        dialog.show();
    }

    public static void showOpenPipPermissionDialog(Context ctx) {
        // DialogUtil is used through its INSTANCE, and each action lambda returns null to satisfy
        // its function type. The negative action does nothing, while the positive one opens the
        // settings screen with the same context.
        DialogUtil.INSTANCE.showSimpleDialog(ctx,
                R.string.tips_open_pip,
                R.string.not_open,
                () -> null,
                R.string.open_immediately,
                () -> {
                    SystemUtil.startPipSettings(ctx);
                    return null;
                });
    }
}
