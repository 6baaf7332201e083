/*
 * Static helpers that create wait dialogs. showProgress builds, shows and returns a non-cancelable
 * horizontal ProgressDialog; the caller must update and dismiss it. The two getMyDialog overloads
 * build a non-cancelable LoadingDialog through its Builder without showing it. They return null
 * when the context is null.
 */
package cn.briretix.yxt.commonui.dialog.progress;

import android.app.ProgressDialog;
import android.content.Context;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.util.logger.YXTLog;

/**
 * Description: 自定义ProgressDialog<br>
 */
public class CustomProgressDialog extends ProgressDialog {
    private static final String TAG = CustomProgressDialog.class.getName();

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog show(Context context, String title, String message) {
        // Uses the framework overload whose flags are indeterminate = true and cancelable = false.
        return show(context, title, message, true, false);
    }

    /**
     * 显示等待框
     *
     * @param context         Context
     * @param title           String
     * @param message         String
     * @return ProgressDialog
     */
    public static ProgressDialog showProgress(Context context, String title, String message) {
        // Creates a plain ProgressDialog, not this subclass.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 设置ProgressDialog 进度条类型
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Progress runs from 0 to 100, so the caller passes a percentage to setProgress.
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();
        return dialog;
    }


    /**
     * Resolves the message from a string resource ID. The caller must call show() on the result
     * and check it for null.
     */
    public static LoadingDialog getMyDialog(Context mContext, int messageID, boolean showProgress) {
        if (mContext == null) {
            YXTLog.d(TAG, "mContext is null");
            return null;
        }
        return new LoadingDialog.Builder(mContext)
                .setMessage(mContext.getString(messageID))
                .setShowProgress(showProgress)
                .setCancelable(false)
                .create();
    }

    public static LoadingDialog getMyDialog(Context mContext, String message, boolean showProgress) {
        if (mContext == null) {
            YXTLog.d(TAG, "mContext is null");
            return null;
        }
        return new LoadingDialog.Builder(mContext)
                .setMessage(message)
                .setShowProgress(showProgress)
                .setCancelable(false)
                .create();
    }
}
