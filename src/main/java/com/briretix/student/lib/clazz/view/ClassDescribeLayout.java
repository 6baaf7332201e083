/*
 * A LinearLayout that inflates the class detail item into itself and fills it from a
 * TeacherGroupEntity. Both constructors inflate and then call initView, so the view fields are
 * bound before showDetail runs. showDetail sets the title and alias, an expiry badge, the creator
 * label, the student count, the date range, the daily question quota and the invite switch. What
 * is visible depends on whether the user is a student, teacher or assistant and whether the device
 * is a pad. Start and end times fall back to the active window when the explicit value is 0.
 */
package com.briretix.student.lib.clazz.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

public class ClassDescribeLayout extends LinearLayout {
    private Context context;
    private TextView class_name,mClassAlias, class_label, tv_describe, class_stu_num, expire_date, askPerDay, class_expire_tv;
    private RelativeLayout rl_describe;
    private LinearLayout ll_stu_count, llAskPerDay, llPadExpireDate;
    private Switch mSInvite;
    private LinearLayout mLlInvite;
    private ImageView mIvMore;

    public ClassDescribeLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_class_detail, this);
        initView();
    }

    public ClassDescribeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_class_detail, this);
        initView();
    }

    private void initView(){
        class_name = findViewById(R.id.class_name);
        mClassAlias = findViewById(R.id.class_alias);
        class_expire_tv = findViewById(R.id.class_expire_tv);
        class_label = findViewById(R.id.class_label);
        rl_describe = findViewById(R.id.rl_describe);
        tv_describe = findViewById(R.id.tv_describe);
        class_stu_num = findViewById(R.id.class_stu_num);
        expire_date = findViewById(R.id.expire_date);
        llAskPerDay = findViewById(R.id.llAskPerDay);
        askPerDay = findViewById(R.id.askPerDay);
        // The switch, the invite row and the more icon are null-checked wherever they are used, so
        // their ids are treated as optional in the layout.
        mSInvite = findViewById(R.id.switch_fingerline);
        mLlInvite = findViewById(R.id.ll_Invite);
        mIvMore = findViewById(R.id.iv_more);
        ll_stu_count = findViewById(R.id.ll_stu_count);
        // llPadExpireDate is only bound on pads and stays null on phones; setLocation returns
        // early for null.
        if (MainApplication.getApplication().isPad()) {
            llPadExpireDate = findViewById(R.id.llPadExpireDate);
        }

    }

    /**
     * A null listener is ignored, so this cannot clear a listener set earlier.
     */
    public void setOnSwitchListener(CompoundButton.OnCheckedChangeListener listener){
        if (listener != null && mSInvite != null) {
            mSInvite.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * This only ever shows the invite row; nothing in this class hides it again.
     */
    public void canInvit(){
        if(mLlInvite !=null)mLlInvite.setVisibility(View.VISIBLE);
    }

    public void showDetail(TeacherGroupEntity teacherGroupEntity) {
        // With an alias, the alias becomes the title and the real name appears beneath it. Without
        // one, the real name is the title and the alias view is hidden and cleared.
        if (TextUtils.isEmpty(teacherGroupEntity.getGroupAlias())) {
            mClassAlias.setVisibility(View.GONE);
            class_name.setText(teacherGroupEntity.getGroupName());
            mClassAlias.setText(null);
        } else {
            mClassAlias.setVisibility(View.VISIBLE);
            class_name.setText(teacherGroupEntity.getGroupAlias());
            mClassAlias.setText(teacherGroupEntity.getGroupName());
        }
        isShowExpireTip(teacherGroupEntity, class_expire_tv);
        // Empty remarks leave the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(teacherGroupEntity.getGroupRemarks())) {
            tv_describe.setText(teacherGroupEntity.getGroupRemarks());
        }

        // The label shows only for a teacher or assistant viewing a class created by someone else.
        // In that case the more icon is hidden; otherwise the icon is left as it was.
        if (teacherGroupEntity.getCreaterId() != MainApplication.getApplication().getBriretixUserId() && MainApplication.getApplication().isTeacherOrAssistant()) {
            class_label.setVisibility(View.VISIBLE);
            if (mIvMore != null) {
                mIvMore.setVisibility(View.GONE);
            }
        } else {
            class_label.setVisibility(View.GONE);
        }

        class_stu_num.setText(context.getString(R.string.group_student_num, teacherGroupEntity.getSCount()));
        //设置布局
        if (MainApplication.getApplication().isStudent()) {
            // Students do not see the student count. The row that follows loses its left margin:
            // the pad expire row on pads, the ask row otherwise.
            ll_stu_count.setVisibility(View.GONE);
            if (MainApplication.getApplication().isPad()) {
                setLocation(llPadExpireDate);
            } else {
                setLocation(llAskPerDay);
            }
        }
        expire_date.setText(TimeUtil.format(getBeginTime(teacherGroupEntity), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(getEndTime(teacherGroupEntity), TimeUtil.formatStringYMD));
        // A non-teacher sees asked and allowed counts; for example, 3 asked of 10 allowed shows
        // 3/10.
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            llAskPerDay.setVisibility(View.VISIBLE);
            askPerDay.setText(teacherGroupEntity.getQuestionAskedToday() + "/" + teacherGroupEntity.getQuestionPerDay());
        }
        if (mSInvite != null) {
            // Only 1 allows joining; any other value turns the switch off. If a listener was set
            // earlier, setChecked fires it when the state changes.
            if (teacherGroupEntity.getIsCanJoin() == 1) {
                mSInvite.setChecked(true);
            } else {
                mSInvite.setChecked(false);
            }
        }
    }

    public void showAskPerDay(TeacherGroupEntity entity) {
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            llAskPerDay.setVisibility(View.VISIBLE);
            askPerDay.setText(entity.getQuestionAskedToday() + "/" + entity.getQuestionPerDay());
        }
    }

    private void isShowExpireTip(TeacherGroupEntity teacherGroupEntity, TextView tipView) {
        // Users who are neither teacher nor assistant never see the badge.
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
            return;
        }
        long currentTime = System.currentTimeMillis();
        long clazzEndTime = getEndTime(teacherGroupEntity);
        // Integer division truncates toward zero. For example, 30.9 days left gives 30, inside the
        // 30-day window, and 0.5 days gives 0, which shows the today text.
        int day = (int) ((clazzEndTime - currentTime) / 1000 / 60 / 60 / 24);
        // The checks run in order: not started, expired, within 30 days, and otherwise hidden.
        if (getBeginTime(teacherGroupEntity) > currentTime) {//还没开始
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(context.getString(R.string.not_start));
            tipView.setTextColor(ThemeManager.ct.primaryColor);
            tipView.setBackgroundResource(R.drawable.bg_radius_4dp_primary);
        } else if (clazzEndTime < currentTime) {//已过期
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(context.getString(R.string.overdue));
            tipView.setTextColor(Color.parseColor("#999999"));
            tipView.setBackgroundResource(R.drawable.bg_radius_2dp_999999);
        } else if (day <= 30) {//快过期
            tipView.setVisibility(View.VISIBLE);
            if (day >= 1) {
                tipView.setText(context.getString(R.string.expire_class_time, day));
            } else {
                tipView.setText(context.getString(R.string.expire_class_today));
            }
        } else {//没有,30天之外
            tipView.setVisibility(View.GONE);
        }
    }

    private long getBeginTime(TeacherGroupEntity bean) {
        long beginTime = bean.getBeginTime();
        if (beginTime == 0) {
            beginTime = bean.getActiveStartMs();
        }
        return beginTime;
    }

    private long getEndTime(TeacherGroupEntity bean) {
        long endTime = bean.getEndTime();
        if (endTime == 0) {
            endTime = bean.getActiveEndMs();
        }
        return endTime;
    }

    /**
     * 将左边距置为0
     */
    private void setLocation(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        // The cast relies on the row's parent being a LinearLayout. Calling setLayoutParams again
        // is what applies the changed margin.
        LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
        layoutParams.leftMargin = 0;
        linearLayout.setLayoutParams(layoutParams);
    }
}
