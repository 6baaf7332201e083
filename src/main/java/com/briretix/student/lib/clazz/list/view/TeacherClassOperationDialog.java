/*
 * Shows a bottom-sheet style dialog of actions for one class entity: open details, edit name, edit
 * validity, edit question limits, delete, pin or unpin, and set an alias. The layout and
 * visibility are set up once in init, from the entity, the isTeacher flag and the user's role.
 * Each edit action opens a settings fragment through fragmentContainer with the entity's fields as
 * extras. Pin and alias are passed to an optional Listener. Any tap on an action closes the
 * dialog, and setLocationAndHeight sizes it, places it at the bottom and shows it.
 */
package com.briretix.student.lib.clazz.list.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.clazz.info.AClassDetailActivity;
import com.briretix.student.lib.clazz.settings.TsetGroupActiveFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupInfoFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupQAFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.model.TeacherGroupEntity;

public class TeacherClassOperationDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private LinearLayout ll_detail, ll_modify_name, ll_modify_valid, ll_ask_count, ll_delete_class;
    private RelativeLayout rl_cancel;
    private boolean isTeacher;
    private LinearLayout mTopRoot;
    private ImageView mTopIcon;
    private TextView mTopText;
    private TeacherGroupEntity entity;
    private LinearLayout mSetAliasRoot;
    private Listener mListener;

    /**
     * This constructor and the next two never set entity or isTeacher, so init treats the user as
     * a non-teacher with no entity. Unlike the fourth, they also keep the dialog open on outside
     * touches.
     */
    protected TeacherClassOperationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
    }

    public TeacherClassOperationDialog(Context context, int theme) {
        super(context, theme);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //这一句，用于设置挡板区域
        this.setCanceledOnTouchOutside(false);
    }

    public TeacherClassOperationDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //这一句，用于设置挡板区域
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The entity and flag are assigned before init, because init reads both to pick which actions
     * are visible and how the pin item looks.
     */
    public TeacherClassOperationDialog(Context context, TeacherGroupEntity enity, boolean isTeacher) {
        super(context);
        this.entity = enity;
        this.isTeacher = isTeacher;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //这一句，用于设置挡板区域
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the view once per dialog; nothing here reacts to later changes in the entity.
     */
    private void init(Context context) {
        //请求无标题时该方法一定要在setContentView之前，否则可能会报异常。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        setContentView(R.layout.dialog_class_operation);
        ll_detail = findViewById(R.id.ll_detail);
        ll_modify_name = findViewById(R.id.ll_modify_name);
        ll_modify_valid = findViewById(R.id.ll_modify_valid);
        ll_ask_count = findViewById(R.id.ll_ask_count);
        ll_delete_class = findViewById(R.id.ll_delete_class);
        rl_cancel = findViewById(R.id.rl_cancel);
        mTopRoot = findViewById(R.id.hold_top_root);
        mTopIcon = findViewById(R.id.hold_top_icon);
        mTopText = findViewById(R.id.hold_top);
        mSetAliasRoot = findViewById(R.id.set_alias_root);
        // The pin item gets a quarter of the screen width less 70dp. At 1080px wide and density 3,
        // that is (1080 - 210) / 4 = 217px.
        int itemW = (ScreenUtils.getScreenWidthPixels(mContext) - ViewUnitConversionUtil.dp2px(mContext, 70)) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = itemW;
        lp.gravity = Gravity.CENTER;
        mTopRoot.setLayoutParams(lp);
        ll_detail.setOnClickListener(this);
        ll_modify_name.setOnClickListener(this);
        ll_modify_valid.setOnClickListener(this);
        ll_ask_count.setOnClickListener(this);
        ll_delete_class.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        mTopRoot.setOnClickListener(this);
        mSetAliasRoot.setOnClickListener(this);
        //如果是学生不可修改
        if (!isTeacher) {
            // INVISIBLE rather than GONE keeps the empty slots, so the other items stay in place.
            ll_modify_name.setVisibility(View.INVISIBLE);
            ll_modify_valid.setVisibility(View.INVISIBLE);
            ll_ask_count.setVisibility(View.INVISIBLE);
            ll_delete_class.setVisibility(View.INVISIBLE);
        }

        // An end time of 0 falls back to getActiveEndMs. If that time has passed, a teacher can no
        // longer rename or delete the class, but can still change its validity.
        if (entity != null) {
            long endTime = entity.getEndTime();
            if (endTime == 0) {
                endTime = entity.getActiveEndMs();
            }
            if (isTeacher && endTime < System.currentTimeMillis()) {
                ll_modify_name.setVisibility(View.INVISIBLE);
                ll_delete_class.setVisibility(View.INVISIBLE);
            }
        }

        // Only non-student roles get the alias action, which matches the adapter hiding its alias
        // button for students.
        if (MainApplication.getApplication().isStudent()) {
            mSetAliasRoot.setVisibility(View.GONE);
        } else {
            mSetAliasRoot.setVisibility(View.VISIBLE);
        }

        // The icon and label show the action that would undo the current pin state.
        if (this.entity != null) {
            mTopIcon.setImageDrawable(mContext.getDrawable(this.entity.isTop() ? R.drawable.class_cancel_top : R.drawable.class_hold_top));
            mTopText.setText(mContext.getString(this.entity.isTop() ? R.string.class_cancel_top : R.string.class_hold_top));
        }
    }


    @Override
    public void onClick(View v) {
        // The view id picks the action. Pin and alias are ignored quietly if no Listener is set.
        switch (v.getId()) {
            case R.id.ll_detail:
                goToDetail(entity);
                break;
            case R.id.ll_modify_name:  //修改班级资料
                modifyGroupName(entity);
                break;
            case R.id.ll_modify_valid:  //修改班级有效期
                modifyGroupDate(entity);
                break;
            case R.id.ll_ask_count: //修改提问限制
                modifyGroupAskTimes(entity);
                break;
            case R.id.ll_delete_class: //删除
                deleteGroup(entity);
                break;
            case R.id.rl_cancel: //取消
                break;
            case R.id.hold_top_root:
                if (mListener != null) {
                    mListener.onTop(entity);
                }
                break;
            case R.id.set_alias_root:
                if (mListener != null) {
                    mListener.onSettingAlias(entity);
                }
                break;
            default:
                break;
        }
        // The dialog closes after every tap, including cancel and any unknown id.
        this.dismiss();
    }

    /**
     * Opens the group info fragment with no title bar, prefilled with the id, name and remarks.
     */
    private void modifyGroupName(TeacherGroupEntity entity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupInfoFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_name", entity.getGroupName())
                .putExtra("group_remarks", entity.getGroupRemarks())
                .start();
    }

    /**
     * Zero begin or end times fall back to the active start and end values, so the editor opens
     * with real dates.
     */
    private void modifyGroupDate(TeacherGroupEntity entity) {
        long start = entity.getBeginTime();
        if (start == 0) {
            start = entity.getActiveStartMs();
        }
        long activeEndMs = entity.getEndTime();
        if (activeEndMs == 0) {
            activeEndMs = entity.getActiveEndMs();
        }
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupActiveFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_active_begin", start)
                .putExtra("group_active_end", activeEndMs)
                .start();
    }

    /**
     * Passes the daily question limit, total question limit and homework submission total to the
     * QA settings fragment.
     */
    private void modifyGroupAskTimes(TeacherGroupEntity entity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupQAFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_question_per", entity.getQuestionPerDay())
                .putExtra("group_question_total", entity.getQuestionTotal())
                .putExtra("group_homework_total", entity.getSubmitTotal())
                .start();
    }

    //删除班级
    private void deleteGroup(TeacherGroupEntity entity) {
        // The delete request is sent only when OK is pressed; the cancel lambda does nothing. Both
        // lambdas return null because the callbacks must return a value.
        DialogUtil.INSTANCE.showSimpleDialog(mContext, R.string.tip, R.string.dialog_del_confirm, R.string.commonui_cancel, () -> null, R.string.commonui_ok, () -> {
            DataService.getService().delGroup(MainApplication.getApplication().getToken(), entity.getId());
            return null;
        });
    }


    //转跳详情
    private void goToDetail(TeacherGroupEntity teacherGroupEntity) {
        // Opens the class detail screen on its student list, passing the group's id, name, creator
        // and join setting.
        Intent intent = new Intent(mContext, AClassDetailActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", teacherGroupEntity.getGroupName());
        intent.putExtra("group_id", teacherGroupEntity.getId());
        intent.putExtra("enablejoin", teacherGroupEntity.getEnableJoinNew());
        intent.putExtra("group_name", teacherGroupEntity.getGroupName());
        intent.putExtra("group_createrId", teacherGroupEntity.getCreaterId());
        intent.putExtra("no_title_bar", true);
        // The whole entity travels in the intent, so TeacherGroupEntity has to fit a Serializable
        // or Parcelable putExtra overload.
        intent.putExtra("class_message", teacherGroupEntity);
        mContext.startActivity(intent);
    }

    /**
     * Height is in dp, and 0 keeps the window's current height. Calling this also shows the
     * dialog.
     */
    public void setLocationAndHeight(int height) {
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        if (height != 0) {
            lp.height = ViewUnitConversionUtil.dp2px(mContext, height);
        }
        // Full width minus 15dp on each side. At 1080px and density 3, that is 1080 - 90 = 990px.
        lp.width = ScreenUtils.getScreenWidthPixels(mContext) - ViewUnitConversionUtil.dp2px(mContext, 15 * 2);
        lp.y = ViewUnitConversionUtil.dp2px(mContext, 16);
        win.setAttributes(lp);
        // With BOTTOM gravity, y lifts the dialog 16dp above the bottom edge.
        win.setGravity(Gravity.BOTTOM);
        this.show();

    }

    /**
     * Optional; without it, the pin and alias taps only close the dialog.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Callbacks get the dialog's entity, which is null when the dialog was built without one.
     */
    public interface Listener {
        void onTop(TeacherGroupEntity entity);

        void onSettingAlias(TeacherGroupEntity entity);
    }

}
