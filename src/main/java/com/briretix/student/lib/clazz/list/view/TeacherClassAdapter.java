/*
 * Shows one card per class (group) entity in a RecyclerView list. Each card has the display name,
 * student count, validity dates, a status badge, task counts and controls for pinning and setting
 * an alias. The role checks on MainApplication and the organisation switches from OrgSettingUtil
 * decide which parts are shown. Every clickable view in a row stores its adapter position and
 * itself as tags, so the adapter's single onClick can pass position, view id and view to the
 * registered ClickListener. Call setSearch before a rebind to strip the pin and more controls from
 * each row.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.util.ClassUtil;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click handler for the clickable views in every row, so no per-row
 * listener objects are created.
 */
public class TeacherClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The adapter owns this list: setData copies the caller's items into it instead of keeping the
     * caller's list.
     */
    List<TeacherGroupEntity> dataList = new ArrayList<>();
    Context mContext;
    ClickListener mListener;
    /**
     * When true, bound rows hide the pin area, the corner mark and the more button, for a
     * search-result list.
     */
    private boolean mIsSearch;

    /**
     * Clears and refills the list, then redraws everything, so stored position tags always match
     * the new contents.
     */
    public void setData(List<TeacherGroupEntity> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; a caller who changes it must also call a notify
     * method.
     */
    public List<TeacherGroupEntity> getData() {
        return dataList;
    }


    public TeacherClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.class_message_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        TeacherGroupEntity entity = dataList.get(position);
        // With no alias, the real group name is the main title and the alias line is hidden. With
        // an alias, the alias becomes the title and the real name moves to the second line.
        if (TextUtils.isEmpty(entity.getGroupAlias())) {
            viewHolder.mClassAlias.setVisibility(View.GONE);
            viewHolder.className.setText(entity.getGroupName());
            // The text is cleared as well as hidden, so a recycled holder does not keep a previous
            // row's group name.
            viewHolder.mClassAlias.setText(null);
        } else {
            viewHolder.mClassAlias.setVisibility(View.VISIBLE);
            viewHolder.className.setText(entity.getGroupAlias());
            viewHolder.mClassAlias.setText(entity.getGroupName());
        }
        viewHolder.stuNum.setText(mContext.getString(R.string.group_student_num, entity.getSCount()));
        // The count text is always filled in, but students never see it.
        if (MainApplication.getApplication().isStudent()) {
            viewHolder.stuNum.setVisibility(View.GONE);
        } else {
            viewHolder.stuNum.setVisibility(View.VISIBLE);
        }
        // This call must come before the check below, because the date line's visibility depends
        // on the badge visibility it sets.
        isShowExpireTip(entity, viewHolder.expireTv);
        // Only a VISIBLE badge hides the date range. An INVISIBLE badge (no tip needed) still lets
        // the dates show.
        if (viewHolder.expireTv.getVisibility() != View.VISIBLE) {
            viewHolder.classDate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.classDate.setVisibility(View.GONE);
        }
        viewHolder.classDate.setText(TimeUtil.format(entity.getBeginTime(), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(entity.getEndTime(), TimeUtil.formatStringYMD));
        // The position and view tags let the shared onClick report which row and which control was
        // tapped. The position is the one at bind time.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.moreImage.setOnClickListener(this);
        viewHolder.itemView.setTag(R.id.tag_position, position);
        viewHolder.itemView.setTag(R.id.tag_view, viewHolder.itemView);
        viewHolder.moreImage.setTag(R.id.tag_position, position);
        viewHolder.moreImage.setTag(R.id.tag_view, viewHolder.moreImage);


        //根据机构设置显示任务
        //提问
        if (entity.getQaNum() == 0 || OrgSettingUtil.Companion.getInstance().isDisableQa()) {
            viewHolder.tvTutorCount.setVisibility(View.GONE);
        } else {
            // The count fills the localized format, and setRichText then colors the first place
            // its digits appear in the result.
            String qaFormat = String.format(mContext.getString(R.string.tutor_count), entity.getQaNum());
            viewHolder.tvTutorCount.setVisibility(View.VISIBLE);
            viewHolder.tvTutorCount.setText(setRichText(mContext, qaFormat, R.color.color_ff545c, entity.getQaNum()));
        }
        //测验
        if (entity.getQuestionNum() == 0 || !OrgSettingUtil.Companion.getInstance().isEnableQuiz()) {
            viewHolder.tvTestCount.setVisibility(View.GONE);
        } else {
            String quizFormat = String.format(mContext.getString(R.string.test_count), entity.getQuestionNum());
            viewHolder.tvTestCount.setVisibility(View.VISIBLE);
            viewHolder.tvTestCount.setText(setRichText(mContext, quizFormat, R.color.color_ff545c, entity.getQuestionNum()));
        }
        //资料
        if (entity.getTextNum() == 0 || OrgSettingUtil.Companion.getInstance().isDisableWk()) {
            viewHolder.tvMaterialCount.setVisibility(View.GONE);
        } else {
            String material = String.format(mContext.getString(R.string.material_count), entity.getTextNum());
            viewHolder.tvMaterialCount.setVisibility(View.VISIBLE);
            viewHolder.tvMaterialCount.setText(setRichText(mContext, material, R.color.color_ff545c, entity.getTextNum()));
        }
        //隐藏任务
        boolean isShowTask = (entity.getQaNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableQa()) ||
                (entity.getQuestionNum() != 0 && OrgSettingUtil.Companion.getInstance().isEnableQuiz()) ||
                (entity.getTextNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableWk());
        // This condition repeats the three per-task checks above, so the task row and divider
        // appear only when at least one count is shown. Change it together with them. An entity
        // that is not valid hides the row even then.
        viewHolder.ll_task.setVisibility((isShowTask && entity.isValid()) ? View.VISIBLE : View.GONE);
        viewHolder.divider.setVisibility((isShowTask && entity.isValid()) ? View.VISIBLE : View.GONE);

        // The back-stage label is only for teacher or assistant roles, and only when ClassUtil
        // marks the group that way.
        if (MainApplication.getApplication().isTeacherOrAssistant() && ClassUtil.isBackStage(entity)) {
            viewHolder.tvBackStage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvBackStage.setVisibility(View.GONE);
        }

        // A service group gets an icon to the right of the class name. Otherwise the drawables are
        // cleared, so a recycled row loses the icon.
        if ((MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication().isAssistant())
                && entity.isServiceGroup()) {
            viewHolder.className.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(mContext, R.drawable.ic_service), null);
        } else {
            viewHolder.className.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A group with isTop greater than zero offers "cancel top", and any other value offers
        // "hold top".
        viewHolder.holdTop.setText(entity.getIsTop() > 0 ? mContext.getResources().getString(R.string.class_cancel_top) : mContext.getResources().getString(R.string.class_hold_top));
        viewHolder.holdTop.setOnClickListener(this);
        viewHolder.mSettingAlias.setOnClickListener(this);
        viewHolder.holdTop.setTag(R.id.tag_position, position);
        viewHolder.holdTop.setTag(R.id.tag_view, viewHolder.holdTop);
        viewHolder.mSettingAlias.setTag(R.id.tag_position, position);
        viewHolder.mSettingAlias.setTag(R.id.tag_view, viewHolder.mSettingAlias);
        // The corner mark follows isTop(), but search mode below hides it again.
        viewHolder.cornerMark.setVisibility(entity.isTop() ? View.VISIBLE : View.GONE);

        // Search mode hides the pin controls and the more button, whatever was set above.
        if (mIsSearch) {
            viewHolder.topRoot.setVisibility(View.GONE);
            viewHolder.cornerMark.setVisibility(View.GONE);
            viewHolder.moreImage.setVisibility(View.GONE);
        } else {
            // Outside search mode, a recycled holder may come from a search bind, so hidden
            // controls are made visible again.
            if (viewHolder.topRoot.getVisibility() != View.VISIBLE) {
                viewHolder.topRoot.setVisibility(View.VISIBLE);
            }
            if (viewHolder.cornerMark.getVisibility() == View.VISIBLE) {
                viewHolder.cornerMark.setVisibility(View.VISIBLE);
            }
            if (viewHolder.moreImage.getVisibility() != View.VISIBLE) {
                viewHolder.moreImage.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Sets the badge text and style from the entity's begin/end times and active flag. The first
     * matching case wins, in this order: not started, ended, exited (active == 2), then a
     * countdown to expiry.
     */
    private void isShowExpireTip(TeacherGroupEntity entity, TextView textView) {
        // One clock reading is used for every comparison. diffDay truncates whole days: an end 36
        // hours away gives 1, and 20 hours away gives 0.
        long currentTimeMillis = System.currentTimeMillis();
        //班级结束时间
        long time = entity.getEndTime();
        //班级结束日期/班级结束时间 - 当前日期
        int diffDay = (int) ((time - currentTimeMillis) / 1000 / 60 / 60 / 24);
        //开始时间晚于当前时间
        if (entity.getBeginTime() > currentTimeMillis) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.not_start));
            textView.setTextColor(ThemeManager.ct.primaryColor);
            textView.setBackgroundResource(R.drawable.bg_radius_2dp_10primary);
        } else if (time < currentTimeMillis) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.overdue));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.bg_radius_2dp_999999);
        } else if (2 == entity.getActive()) {
            //已卸任
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.exited_class));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.bg_radius_2dp_999999);
        } else {
            // Reached only while the class is running and not exited; the red style is set before
            // deciding whether the badge shows.
            textView.setTextColor(Color.parseColor("#FE5250"));
            textView.setBackgroundResource(R.drawable.bg_radius_2dp_1afe5250);

            if (MainApplication.getApplication().isTeacherOrAssistant()) {
                // For teachers or assistants, the badge shows when 30 or fewer whole days remain.
                // It reads "N days left" for 1 or more, and "expires today" for 0.
                if (diffDay <= 30) {
                    textView.setVisibility(View.VISIBLE);
                    if (diffDay >= 1) {
                        textView.setText(mContext.getString(R.string.expire_class_time, diffDay));
                    } else {
                        //等于0 显示当日过期
                        textView.setText(mContext.getString(R.string.expire_class_today));
                    }
                } else {
                    // INVISIBLE keeps the badge's space but counts as not visible, so
                    // onBindViewHolder shows the date line instead.
                    textView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the tags set during bind; the view id serves as the flag that tells the listener
        // which control was tapped.
        mListener.click((Integer) v.getTag(R.id.tag_position), v.getId(), (View) v.getTag(R.id.tag_view));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }


    /**
     * Receives the bound position, the tapped view's id and the view itself.
     */
    public interface ClickListener {
        void click(int position, int flag, View view);
    }

    /**
     * Colors the first occurrence of specialContent's decimal digits in content. For example, with
     * content "Q&A 12" and 12, indexOf gives 4, so characters 4 to 6 are colored. An earlier match
     * of the same digits would be colored instead.
     */
    public static CharSequence setRichText(Context context, String content, int specifiedTextColor, int specialContent) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        String specialStr = String.valueOf(specialContent);
        //设置展示关注字段
        int startIndex = content.indexOf(specialStr);
        int endIndex = startIndex + specialStr.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(specifiedTextColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void setLocation(ImageView imageView, boolean isHorizontal) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (isHorizontal) {
            linearLayoutParams.leftMargin = 0;
        } else {
            linearLayoutParams.leftMargin = ViewUnitConversionUtil.dp2px(mContext, 16);
        }
        imageView.setLayoutParams(linearLayoutParams);
    }

    /**
     * Takes effect only on the next bind, so callers should notify the adapter after changing it.
     */
    public void setSearch(boolean search) {
        mIsSearch = search;
    }


    /**
     * A non-static inner class, because its constructor reads the adapter's mContext.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView className, stuNum, classDate;
        ImageView bossIv, moreImage;
        TextView expireTv;
        TextView tvTutorCount;
        TextView tvTestCount;
        TextView tvMaterialCount;
        LinearLayout ll_task;
        View divider;
        TextView tvBackStage;
        ImageView cornerMark;
        LinearLayout topRoot;
        TextView holdTop;
        TextView mClassAlias;
        TextView mSettingAlias;

        public MyViewHolder(View v) {
            super(v);
            className = v.findViewById(R.id.class_name);
            stuNum = v.findViewById(R.id.class_stu_num);
            classDate = v.findViewById(R.id.expire_date); //班级有效期
            bossIv = v.findViewById(R.id.boss_image);
            moreImage = v.findViewById(R.id.more_image);
            expireTv = v.findViewById(R.id.class_expire_tv);
            tvTutorCount = v.findViewById(R.id.tvTutorCount);
            tvTestCount = v.findViewById(R.id.tvTestCount);
            tvMaterialCount = v.findViewById(R.id.tvMaterialCount);
            ll_task = v.findViewById(R.id.ll_task);
            divider = v.findViewById(R.id.divider);
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tvBackStage = v.findViewById(R.id.tvBackStage);
            cornerMark = v.findViewById(R.id.corner_mark);
            topRoot = v.findViewById(R.id.top_root);
            holdTop = v.findViewById(R.id.hold_top);
            mClassAlias = v.findViewById(R.id.class_alias);
            mSettingAlias = v.findViewById(R.id.setting_alias);

            // The pin area fills the row height and keeps a 16dp bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // Students have no alias button, so the pin area is half the width it gets for other
            // roles (88dp versus 176dp).
            if (MainApplication.getApplication().isStudent()) {
                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_88);

                mSettingAlias.setVisibility(View.GONE);
            } else {
                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_176);
                mSettingAlias.setVisibility(View.VISIBLE);
            }
            topRoot.setLayoutParams(layoutParams);
        }
    }
}
