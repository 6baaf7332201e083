/*
 * Bubble-shaped popup menu under the header's more button, with build class, schedule and prepare
 * lesson rows whose taps go to the caller's Operation callbacks. The constructor inflates the menu
 * through init, then hides the build and prepare-lesson rows and their dividers when the user
 * cannot build classes. A red dot on prepare lesson stays visible until that row is first tapped,
 * which is tracked by a per-user stored int. Every row tap dismisses the popup, except a build tap
 * rejected for lack of permission.
 */
package cn.briretix.yxt.live.home.phone.teacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.liveclass.util.BuildClassOperation;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.buildclass.dialog.BuildClassTipDialog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.daasuu.bl.BubbleLayout;

public class TeacherLiveclassMorePopupWindow extends PopupWindow implements View.OnClickListener {

    public interface Operation {
        void buildClass();
        void schedule();
        void prepareLesson();
    }

    Operation operation;

    Context context;
    View popView;
    LinearLayout llBuild;
    LinearLayout llSchedule;
    private View mRedPoint;
    private View mDividerPrepareLesson;
    private RelativeLayout mPrepareLessonRoot;
    private BubbleLayout bubbleLayout;
    private View divider;
    boolean canBuild;

    public TeacherLiveclassMorePopupWindow(Context context, boolean canBuildClass, Operation operation) {
        super(context);
        this.operation = operation;
        // Assigned before init, because init reads canBuild to decide on the red dot.
        this.canBuild = canBuildClass;
        init(context);
        if (!canBuildClass) {
            llBuild.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            mDividerPrepareLesson.setVisibility(View.GONE);
            mPrepareLessonRoot.setVisibility(View.GONE);
        }
    }

    private void init(Context c) {
        context = c;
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
        setContentView(popView);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // measure(0,0) is UNSPECIFIED in both directions and gives the wrap-content width that
        // showLocation needs before layout.
        popView.measure(0,0);
        // -1 means the key was never saved; a prepare-lesson tap stores 0, which turns the dot off
        // for this user from then on.
        int flag = SpUtil.INSTANCE.getUserSpIntByKey("state_prepare_lesson_red_point", -1);
        if (canBuild && flag < 0) {
            // 本人可以授课
            // 且从未点开备课菜单项
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llBuild) {
            // A classPermissions() result of 0 shows the no-function dialog and returns early,
            // leaving the popup open.
            if (new BuildClassOperation().classPermissions() == 0) {
                new BuildClassTipDialog(context,R.style.customDialog,false,R.string.no_class_function).show();
                return;
            }
            operation.buildClass();
        } else if (v.getId() == R.id.llSchedule) {
            operation.schedule();
        } else if (v.getId() == R.id.prepare_lesson_root) {
            if (mRedPoint != null) {
                mRedPoint.setVisibility(View.GONE);
            }
            SpUtil.INSTANCE.saveUserSpInt("state_prepare_lesson_red_point", 0);
            if (operation != null) {
                operation.prepareLesson();
            }
        }
        dismiss();
    }

    public void showLocation(final View view) {
        if (context == null) {
            return;
        }

        String lang = LanguageUtil.getCurrentLanguage(context);
        // For English only, after layout, moves the arrow to popup width minus anchor width plus
        // 9dp; for example, a 300px popup over a 100px button at density 3 gives 300-100+27=227px.
        if (TextUtils.equals(lang, "en")) {
            popView.post(() -> {
                int popViewWidth = popView.getWidth();
                bubbleLayout.setArrowPosition(popViewWidth - view.getWidth() + ViewUtil.dp2px(context, 9f));
            });
        }

        int pos[] = new int[2];
        view.getLocationInWindow(pos);
        // Aligns the popup's right edge with the anchor's right edge, 10dp above the anchor's
        // bottom; for example, an anchor at x=900 with width 100 and a 300px popup gives x=700.
        showAtLocation(view, Gravity.START|Gravity.TOP, pos[0] + view.getWidth() - popView.getMeasuredWidth(), pos[1] + view.getHeight() - ViewUtil.dp2px(context, 10f));
    }
}
