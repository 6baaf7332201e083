/*
 * A popup "more" menu for the teacher's live class list, drawn as a bubble below its anchor, with
 * rows to build a class, view the schedule and prepare lessons. Each row click goes to the
 * Operation callback and then dismisses the popup. The one exception is building a class without
 * permission, which shows a tip dialog and leaves the popup open. A red dot on the prepare-lesson
 * row is shown until that row is first clicked, with the state kept in per-user preferences.
 */
package com.briretix.student.lib.liveclass.phone.teacher.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation;
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassTipDialog;

public class TeacherLiveclassMorePopupWindow extends PopupWindow implements View.OnClickListener  {

    /**
     * 上下文
     */
    Context context;
    /**
     * 主布局
     */
    View popView;

    /**
     * 开课按钮
     */
    LinearLayout llBuild;

    /**
     * 查看排课按钮
     */
    LinearLayout llSchedule;

    /**
     * 气泡布局
     */
    private BubbleLayout bubbleLayout;
    private View divider;
    private View mDividerPrepareLesson;

    private View mRedPoint;

    private RelativeLayout mPrepareLessonRoot;

    /**
     * 操作回调接口
     */
    public interface Operation {

        /**
         * 创建上课
         */
        void buildClass();

        /**
         * 查看排课
         */
        void schedule();

        void prepareLesson();

    }

    Operation operation;

    /**
     * 是否可以开课
     */
    boolean canBuild;

    /**
     * canBuild must be assigned before init, because init reads it to decide whether the red dot
     * is shown.
     */
    public TeacherLiveclassMorePopupWindow(Context context, boolean canBuild, Operation operation) {
        super(context);
        this.operation = operation;
        this.canBuild = canBuild;
        init(context);
        // Without build permission, the prepare-lesson row and its divider are hidden along with
        // the build row.
        if (!canBuild) {
            llBuild.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            mDividerPrepareLesson.setVisibility(View.GONE);
            mPrepareLessonRoot.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        this.context = context;
        popView = LayoutInflater.from(context).inflate(R.layout.layout_teacher_liveclass_more, null);

        llBuild = popView.findViewById(R.id.llBuild);
        llSchedule = popView.findViewById(R.id.llSchedule);
        bubbleLayout = popView.findViewById(R.id.bubbleLayout);
        divider = popView.findViewById(R.id.divider);
        mDividerPrepareLesson = popView.findViewById(R.id.divider_prepare_lesson);
        mPrepareLessonRoot = popView.findViewById(R.id.prepare_lesson_root);
        mRedPoint = popView.findViewById(R.id.red_point);

        llBuild.setOnClickListener(this);
        llSchedule.setOnClickListener(this);
        mPrepareLessonRoot.setOnClickListener(this);

        // 设置布局
        setContentView(popView);

        // 设置可获取焦点
        setFocusable(true);
        // 设置可以触摸
        setOutsideTouchable(true);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is measured up front so showLocation can use its measured width before it has
        // ever been laid out on screen.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The stored value is -1 when the key has never been written, which means the dot has not
        // been dismissed yet.
        int stateRedPoint = SpUtil.INSTANCE.getUserSpIntByKey("state_prepare_lesson_red_point",-1);

        if (canBuild && stateRedPoint < 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llBuild) {
            // When the permission check returns 0, only a tip dialog appears. The early return
            // skips dismiss, so the menu stays open.
            if (new BuildClassOperation().classPermissions() == 0) {
                new BuildClassTipDialog(context, R.style.customDialog, false, R.string.no_class_function).show();
                return;
            }
            // buildClass and schedule are called without a null check, so operation must be
            // supplied for those rows.
            operation.buildClass();
        } else if (id == R.id.llSchedule) {
            operation.schedule();
        } else if (id == R.id.prepare_lesson_root) {
            if (mRedPoint != null) {
                mRedPoint.setVisibility(View.GONE);
            }
            // Saving 0 makes the check in init false, so the dot stays hidden for this user in
            // later popups.
            SpUtil.INSTANCE.saveUserSpInt("state_prepare_lesson_red_point", 0);
            if (operation != null) {
                operation.prepareLesson();
            }
        }
        dismiss();

    }


    public void showLocation(View anchor){
        if (context == null) {
            return;
        }
        String language = LanguageUtil.getCurrentLanguage(context);
        if (TextUtils.equals(language, "en")) {
            // For English, the arrow is placed after layout, once the real width is known, at
            // popup width minus anchor width plus 9 dp.
            popView.post(() -> {
                int width = popView.getWidth();
                bubbleLayout.setArrowPosition(width - anchor.getWidth() + ViewUnitConversionUtil.dp2px(context, 9));
            });
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The popup's right edge lines up with the anchor's right edge, and it sits 10 dp up into
        // the anchor's bottom. For example, an anchor at x=900 that is 60 px wide, with a popup
        // measured at 300 px, gives x=660.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0] + anchor.getWidth() - popView.getMeasuredWidth(), location[1] + anchor.getHeight() - ViewUnitConversionUtil.dp2px(context, 10));
    }
}
