/*
 * A dialog offering report, recall and delete actions for an exam list item, placed at the bottom
 * of the screen. Every constructor runs init, which sets the layout, wires the clicks and shows
 * each action row whose flag is true. Only the three-boolean constructor sets those flags, and it
 * does so before init because init reads them. Any click calls the matching ExamListOperation
 * method if one is set, and then dismisses. setLocationAndHeight positions the window and shows
 * it.
 */
package com.briretix.student.lib.clazz.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;

public class ExamListOperationDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private ExamListOperation operation;
    /**
     * These flags are read once in init; they have no effect after construction.
     */
    private boolean reportVisible;
    private boolean recallVisible;
    private boolean deleteVisible;

    private RelativeLayout rl_cancel;
    private LinearLayout llReport;
    private LinearLayout llRecall;
    private LinearLayout llDelete;

    protected ExamListOperationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
    }

    public ExamListOperationDialog(Context context, int theme) {
        super(context, theme);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
    }

    public ExamListOperationDialog(Context context, boolean reportVisible, boolean recallVisible, boolean deleteVisible) {
        super(context);
        this.reportVisible = reportVisible;
        this.recallVisible = recallVisible;
        this.deleteVisible = deleteVisible;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
    }


    public ExamListOperationDialog(Context context, int onClickListener, int onClickListener1, boolean cancelable) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
    }

    private void init(Context context) {
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set.
        setContentView(R.layout.dialog_exam_list_operation);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(this);
        llReport = (LinearLayout) findViewById(R.id.llReport);
        llRecall = (LinearLayout) findViewById(R.id.llRecall);
        llDelete = (LinearLayout) findViewById(R.id.llDelete);
        llReport.setOnClickListener(this);
        llRecall.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        // Rows whose flag is false keep whatever visibility the layout gives them.
        if (reportVisible) {
            llReport.setVisibility(View.VISIBLE);
        }
        if (recallVisible) {
            llRecall.setVisibility(View.VISIBLE);
        }
        if (deleteVisible) {
            llDelete.setVisibility(View.VISIBLE);
        }
        // When report and delete are both off, the recall row gets a left margin of 0 (dp2px of 0
        // is 0), so it is not offset.
        if (!reportVisible && !deleteVisible) {
            RelativeLayout.LayoutParams llRecallLayoutParams = (RelativeLayout.LayoutParams) llRecall.getLayoutParams();
            llRecallLayoutParams.leftMargin = ViewUnitConversionUtil.dp2px(context, 0);
            llRecall.setLayoutParams(llRecallLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel runs no callback and only reaches the dismiss below.
            case R.id.rl_cancel:
                break;
            case R.id.llReport:
                if (operation != null)
                    operation.report();
                break;
            case R.id.llRecall:
                if (operation != null)
                    operation.recall();
                break;
            case R.id.llDelete:
                if (operation != null)
                    operation.delete();
                break;
        }
        // Every click dismisses, after any callback has run.
        dismiss();
    }

    public void setOperation(ExamListOperation operation) {
        this.operation = operation;
    }

    public interface ExamListOperation {
        void report();

        void recall();

        void delete();
    }

    /**
     * height is in dp, and 0 keeps the current window height; for example, 200 becomes dp2px(200)
     * pixels. The y offset lifts the dialog 12 dp above the bottom edge. The method calls show
     * itself, so it ends the setup.
     */
    public void setLocationAndHeight(int height) {
        //设置Dialog显示位置与底部平齐
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (height != 0) {
            int totalHeight = ViewUnitConversionUtil.dp2px(mContext, height);
            layoutParams.height = totalHeight; //设置高度
        }
        layoutParams.y = ViewUnitConversionUtil.dp2px(mContext, 12); //设置竖直布局
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM); //设置Dialog位置为底部 不设置就是中间
        show();
    }


}
