/*
 * A confirmation dialog for removing a given Student, with the student's name formatted into the
 * tip. Remove calls the RemoveStudent callback and then dismisses; cancel only dismisses.
 * setLocationAndHeight pins the dialog near the bottom and shows it.
 */
package com.briretix.student.lib.clazz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.model.Student;

public class RemoveStudentDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private TextView tvCancel, tvRemove;
    private TextView tvTip;
    private Student entity;
    private RemoveStudent removeStudent;

    public RemoveStudentDialog(Context context, Student entity, RemoveStudent removeStudent) {
        super(context);
        // The fields are set before init because init reads entity to fill in the tip.
        this.entity = entity;
        this.removeStudent = removeStudent;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
    }

    private void init(Context context) {
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        setContentView(R.layout.dialog_remove_student);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvRemove = (TextView) findViewById(R.id.tvRemove);
        tvTip = (TextView) findViewById(R.id.tvTip);
        // Without a student, the tip keeps its text from the layout.
        if (entity != null && mContext != null) {
            tvTip.setText(String.format(mContext.getString(R.string.remove_student), entity.getName()));
        }
        tvCancel.setOnClickListener(this);
        tvRemove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvRemove:
                // Precondition: removeStudent must be non-null, because it is called here without
                // a check. The callback runs before dismiss.
                removeStudent.remove();
                dismiss();
                break;
        }
    }

    public interface RemoveStudent {
        void remove();
    }


    /**
     * Placement matches the exam list dialog, but the dialog sits 16 dp above the bottom. height
     * is in dp, and 0 keeps the default height.
     */
    public void setLocationAndHeight(int height) {
        //设置Dialog显示位置与底部平齐
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (height != 0) {
            int totalHeight = ViewUnitConversionUtil.dp2px(mContext, height);
            layoutParams.height = totalHeight; //设置高度
        }
        layoutParams.y = ViewUnitConversionUtil.dp2px(mContext, 16); //设置竖直布局
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM); //设置Dialog位置为底部 不设置就是中间
        show();
    }
}
