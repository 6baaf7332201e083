/*
 * Binds a list of class groups to card rows in a RecyclerView and reports taps on those cards back
 * to a caller-supplied listener. setData copies the entities into the adapter's own list, and
 * onBindViewHolder builds each card from one entity together with the current login role and
 * organisation settings. The card body, more button, pin button and alias button all route through
 * the adapter's single onClick, which reads the position and view tags set at bind time and
 * forwards them with the current search key. Search type and search key are shared state: the type
 * is read during binding, the key at click time.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.theme.ThemeManager;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.util.ClassUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Owned by the adapter and refilled by setData; getData returns this same list, so changes
     * made through it are not redrawn until the caller notifies the adapter.
     */
    List<TeacherGroupEntity> dataList = new ArrayList<>();
    Context mContext;

    private String mSearchKey;
    /**
     * Defaults to 0 until setSearchType is called; onBindViewHolder reads it to decide whether the
     * pin row and more button appear.
     */
    private int mSearchType;
    /**
     * Dereferenced without a check in onClick, so setListener must be called before any bound card
     * can be tapped.
     */
    ClickListener mListener;

    public PhoneClassAdapter(Context context){
        mContext = context;
    }

    /**
     * Copies the elements instead of keeping the caller's list, then redraws every row; a null
     * argument throws from addAll.
     */
    public void setData(List<TeacherGroupEntity> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<TeacherGroupEntity> getData(){
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView; the viewType argument is ignored, so every
        // row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_message_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        TeacherGroupEntity teacherGroupEntity = dataList.get(position);

        // With an alias, the alias becomes the main title and the real name moves to the second
        // line. Without one, that line is hidden and cleared so a recycled holder cannot show an
        // old name.
        if (TextUtils.isEmpty(teacherGroupEntity.getGroupAlias())) {
            holder.mClassAlias.setVisibility(View.GONE);
            holder.className.setText(teacherGroupEntity.getGroupName());
            holder.mClassAlias.setText(null);
        } else {
            holder.mClassAlias.setVisibility(View.VISIBLE);
            holder.className.setText(teacherGroupEntity.getGroupAlias());
            holder.mClassAlias.setText(teacherGroupEntity.getGroupName());
        }

        holder.stuNum.setText(mContext.getString(R.string.group_student_num, teacherGroupEntity.getSCount()));
        // Students never see the student count, although its text is still filled in.
        if (LoginRespUtil.isStudent()){
            holder.stuNum.setVisibility(View.GONE);
        } else {
            holder.stuNum.setVisibility(View.VISIBLE);
        }

        // Must run before the date check below: the date range is hidden only when this call left
        // the tip VISIBLE. INVISIBLE, used for non-teachers and far-off expiry, still lets the
        // dates show.
        isShowExpireTip(teacherGroupEntity, holder.expireTv);

        if (holder.expireTv.getVisibility() == View.VISIBLE) {
            holder.classDate.setVisibility(View.GONE);
        } else {
            holder.classDate.setVisibility(View.VISIBLE);
        }

        holder.classDate.setText(TimeUtil.format(teacherGroupEntity.getBeginTime(), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(teacherGroupEntity.getEndTime(), TimeUtil.formatStringYMD));
        holder.itemView.setOnClickListener(this);
        holder.moreImage.setOnClickListener(this);
        // onClick reads these tags. The position is captured when the row is bound, and tag_view
        // holds the view itself so the listener receives the exact view that was tapped.
        holder.itemView.setTag(R.id.tag_position,position);
        holder.itemView.setTag(R.id.tag_view, holder.itemView);
        holder.moreImage.setTag(R.id.tag_position,position);
        holder.moreImage.setTag(R.id.tag_view, holder.moreImage);

        // Each of the three count rows is hidden when its count is zero or the organisation
        // setting turns the feature off. Quiz is gated by an enable flag, while the other two are
        // gated by disable flags.
        if (teacherGroupEntity.getQaNum() == 0 || OrgSettingUtil.Companion.getInstance().isDisableQa()) {
            holder.tvTutorCount.setVisibility(View.GONE);
        } else {
            // The count is passed to setRichText as well, so only the number inside the formatted
            // text is coloured.
            String tutorCount = String.format(mContext.getString(R.string.tutor_count), teacherGroupEntity.getQaNum());
            holder.tvTutorCount.setVisibility(View.VISIBLE);
            holder.tvTutorCount.setText(setRichText(mContext, tutorCount, R.color.color_ff545c, teacherGroupEntity.getQaNum()));
        }

        if (teacherGroupEntity.getQuestionNum() == 0 || !OrgSettingUtil.Companion.getInstance().isEnableQuiz()) {
            holder.tvTestCount.setVisibility(View.GONE);
        } else {
            String tutorCount = String.format(mContext.getString(R.string.test_count), teacherGroupEntity.getQuestionNum());
            holder.tvTestCount.setVisibility(View.VISIBLE);
            holder.tvTestCount.setText(setRichText(mContext, tutorCount, R.color.color_ff545c, teacherGroupEntity.getQuestionNum()));
        }

        if (teacherGroupEntity.getTextNum() == 0 || OrgSettingUtil.Companion.getInstance().isDisableWk()) {
            holder.tvMaterialCount.setVisibility(View.GONE);
        } else {
            String tutorCount = String.format(mContext.getString(R.string.material_count), teacherGroupEntity.getTextNum());
            holder.tvMaterialCount.setVisibility(View.VISIBLE);
            holder.tvMaterialCount.setText(setRichText(mContext, tutorCount, R.color.color_ff545c, teacherGroupEntity.getTextNum()));
        }

        // taskCount only ever reaches 1. It records whether at least one of the three count rows
        // above was made visible, using the same three conditions.
        int taskCount = 0;
        if (teacherGroupEntity.getQaNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableQa()
                || teacherGroupEntity.getQuestionNum() != 0 && OrgSettingUtil.Companion.getInstance().isEnableQuiz()
                || teacherGroupEntity.getTextNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableWk()) {
            taskCount ++;
        }

        // The task block and its divider appear only when some count row is visible and the entity
        // reports itself valid.
        if (taskCount > 0 && teacherGroupEntity.isValid()) {
            holder.ll_task.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.ll_task.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        if (LoginRespUtil.isTeacherOrAssistant() && ClassUtil.isBackStage(teacherGroupEntity)) {
            holder.tvBackStage.setVisibility(View.VISIBLE);
        } else {
            holder.tvBackStage.setVisibility(View.GONE);
        }

        // Holders are recycled, so the service icon is explicitly removed in the else branch;
        // otherwise it would stay on a non-service row.
        if ((LoginRespUtil.isTeacherOrAssistant() || LoginRespUtil.isAssistant()) && teacherGroupEntity.isServiceGroup()) {
            holder.className.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(mContext, R.drawable.ic_service), null);
        } else {
            holder.className.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The pin button text comes from getIsTop() > 0, while the corner mark below uses isTop();
        // the two are separate accessors on the entity.
        holder.holdTop.setText(teacherGroupEntity.getIsTop() > 0 ? mContext.getResources().getString(R.string.class_cancel_top) :
                mContext.getResources().getString(R.string.class_hold_top));
        holder.holdTop.setOnClickListener(this);
        holder.mSettingAlias.setOnClickListener(this);
        holder.holdTop.setTag(R.id.tag_position, position);
        holder.holdTop.setTag(R.id.tag_view, holder.holdTop);
        holder.mSettingAlias.setTag(R.id.tag_position, position);
        holder.mSettingAlias.setTag(R.id.tag_view, holder.mSettingAlias);

        holder.cornerMark.setVisibility(teacherGroupEntity.isTop() ? View.VISIBLE : View.GONE);

        // Any nonzero search type hides the pin controls, corner mark and more button. Type 0
        // shows the pin controls and more button, and leaves the corner mark as set above.
        if (mSearchType != 0) {
            holder.topRoot.setVisibility(View.GONE);
            holder.cornerMark.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.GONE);
        } else {
            holder.topRoot.setVisibility(View.VISIBLE);

            if (holder.cornerMark.getVisibility() == View.VISIBLE) {
                holder.cornerMark.setVisibility(View.VISIBLE);
            }

            holder.moreImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first match: not yet started, already ended,
     * then active == 2, each showing a grey or primary tag. Only after that does the role or the
     * remaining days decide anything.
     */
    private void isShowExpireTip(TeacherGroupEntity teacherGroupEntity, TextView expireTipTv){
        long nowTime = System.currentTimeMillis();
        long endDate = teacherGroupEntity.getEndTime();
        // Integer division truncates toward zero. For example, 36 hours left gives 1 day and 20
        // hours left gives 0. The value is computed before the checks but is only used in the
        // teacher branch.
        int day = (int) ((endDate - nowTime) / 1000 / 60 / 60 / 24);

        if (teacherGroupEntity.getBeginTime() > nowTime){
            expireTipTv.setVisibility(View.VISIBLE);
            expireTipTv.setText(mContext.getString(R.string.not_start));
            expireTipTv.setTextColor(ThemeManager.ct.primaryColor);
            expireTipTv.setBackgroundResource(R.drawable.bg_radius_2dp_10primary);
            return;
        }

        if (endDate < nowTime){
            expireTipTv.setVisibility(View.VISIBLE);
            expireTipTv.setText(mContext.getString(R.string.overdue));
            expireTipTv.setTextColor(Color.parseColor("#999999"));
            expireTipTv.setBackgroundResource(R.drawable.bg_radius_2dp_999999);
            return;
        }

        if (2 == teacherGroupEntity.getActive()) {
            expireTipTv.setVisibility(View.VISIBLE);
            expireTipTv.setText(mContext.getString(R.string.exited_class));
            expireTipTv.setTextColor(Color.parseColor("#999999"));
            expireTipTv.setBackgroundResource(R.drawable.bg_radius_2dp_999999);
            return;
        }

        // The red style is applied before the role check, but it is only seen when a teacher or
        // assistant gets the tip made visible below.
        expireTipTv.setTextColor(Color.parseColor("#FE5250"));
        expireTipTv.setBackgroundResource(R.drawable.bg_radius_2dp_1afe5250);

        // Non-teachers get INVISIBLE rather than GONE, so the tip still reserves its space and the
        // date range still shows.
        if (!LoginRespUtil.isTeacherOrAssistant()) {
            if (expireTipTv != null) {
                expireTipTv.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // For example, 31 days left hides the tip, 5 days shows the countdown text with 5, and 0
        // days (less than 24 hours left) shows the "today" text.
        if (day <= 30) {
            expireTipTv.setVisibility(View.VISIBLE);
            if (day >= 1) {
                expireTipTv.setText(mContext.getString(R.string.expire_class_time, day));
            } else {
                expireTipTv.setText(mContext.getString(R.string.expire_class_today));
            }
        }else{
            expireTipTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so the RecyclerView only reuses a pooled holder
        // for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // The receiver tells the four clickable views apart by the view id. The search key is
        // whatever setSearchKey last stored, even if it changed after the row was bound.
        mListener.click((Integer) v.getTag(R.id.tag_position),v.getId(), mSearchKey, (View) v.getTag(R.id.tag_view));
    }


    /**
     * Looks up all card views once per holder. The pin row's width is fixed here from the login
     * role because the alias button is only shown to non-students.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        TextView mClassAlias;
        TextView stuNum;
        TextView classDate;
        ImageView bossIv;
        ImageView moreImage;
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
        TextView mSettingAlias;

        public MyViewHolder(View viewItem) {
            super(viewItem);

            className = viewItem.findViewById(R.id.class_name);
            stuNum = viewItem.findViewById(R.id.class_stu_num);
            classDate = viewItem.findViewById(R.id.expire_date);
            bossIv = viewItem.findViewById(R.id.boss_image);
            moreImage = viewItem.findViewById(R.id.more_image);
            expireTv = viewItem.findViewById(R.id.class_expire_tv);
            tvTutorCount = viewItem.findViewById(R.id.tvTutorCount);
            tvTestCount = viewItem.findViewById(R.id.tvTestCount);
            tvMaterialCount = viewItem.findViewById(R.id.tvMaterialCount);
            ll_task = viewItem.findViewById(R.id.ll_task);
            divider = viewItem.findViewById(R.id.divider);
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            tvBackStage = viewItem.findViewById(R.id.tvBackStage);
            cornerMark = viewItem.findViewById(R.id.corner_mark);
            topRoot = viewItem.findViewById(R.id.top_root);
            holdTop = viewItem.findViewById(R.id.hold_top);
            mClassAlias = viewItem.findViewById(R.id.class_alias);
            mSettingAlias = viewItem.findViewById(R.id.setting_alias);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // Students get 88dp, which fits the pin button alone; everyone else gets 176dp, which
            // fits the pin button plus the visible alias button.
            if (LoginRespUtil.isStudent()) {
                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_88);
                mSettingAlias.setVisibility(View.GONE);
            } else {
                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_176);
                mSettingAlias.setVisibility(View.VISIBLE);
            }

            topRoot.setLayoutParams(params);
        }
    }

    public interface ClickListener {
        /**
         * pos is the bound adapter position, id is the tapped view's id, key is the current search
         * key, and view is the tapped view.
         */
        void click(int pos ,int id,String key, View view);
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }


    /**
     * Colours the first occurrence of the count's digits in the text. For example, count 12 in
     * "Q&A 12" gives start 4 and end 6. The text must contain those digits: if indexOf returns -1,
     * setSpan throws.
     */
    public static CharSequence setRichText(Context context, String txt, int colorId, int pureCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        String countText = String.valueOf(pureCount);
        int start = txt.indexOf(countText);
        int end = start + countText.length();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getColor(colorId));
        builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void setLocation(ImageView imageView, boolean isStart) {
        LinearLayout.LayoutParams dataBottomLayoutParams =
                (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The first item gets no left margin and later ones get 16dp. The view's layout params
        // must be LinearLayout params, or the cast above throws.
        dataBottomLayoutParams.leftMargin = isStart ? 0 : ViewUtil.dp2px(mContext, 16.0F);
        imageView.setLayoutParams(dataBottomLayoutParams);
    }

    /**
     * Only read during binding, so visible rows keep their old pin-row state until the caller
     * refreshes the adapter.
     */
    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
    }

    /**
     * Stored for onClick, which passes it to the listener with each tap; it does not affect how
     * rows are drawn.
     */
    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }
}
