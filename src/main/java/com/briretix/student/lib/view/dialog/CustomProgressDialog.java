/*
 * Static helpers build three kinds of progress dialog: a spinning ProgressDialog through the
 * platform show method, a horizontal bar from 0 to 100 that cannot be cancelled, and a
 * LoadingDialog from its builder with a message and an optional progress bar.
 */
package com.briretix.student.lib.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.util.logger.YXTLog;

public class CustomProgressDialog extends ProgressDialog {
    private static final String TAG = CustomProgressDialog.class.getName();

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Passes indeterminate true and cancelable false, so the dialog spins and the back key does
     * not close it.
     */
    public static ProgressDialog show(Context context, String title,
                                      String message) {
        return show(context, title, message, true, false);
    }



    /**
     * The caller owns the returned dialog and must move it with setProgress and dismiss it, since
     * neither touch nor back closes it; for example setProgress(50) fills half of the 100-step
     * bar.
     */
    public static ProgressDialog showProgress(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();

        return dialog;
    }

    /**
     * Returns null without building anything when the context is null, so callers must check the
     * result; msgRes is turned into text through that same context.
     */
    public static LoadingDialog getMyDialog(Context mContext, int msgRes, boolean showProgressBar) {
        if(mContext==null){
            YXTLog.d(TAG,"mContext is null");
            return null;
        }
        return new LoadingDialog.Builder(mContext)
                .setMessage(mContext.getString(msgRes))
                .setShowProgress(showProgressBar)
                .setCancelable(false)
                .create();
    }

    public static LoadingDialog getMyDialog(Context context, String message, boolean showProgressBar) {
        if(context ==null){
            YXTLog.d(TAG,"mContext is null");
            return null;
        }
        return new LoadingDialog.Builder(context)
                .setMessage(message)
                .setShowProgress(showProgressBar)
                .setCancelable(false)
                .create();
    }
}
