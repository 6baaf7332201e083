/*
 * Binds question threads into list rows. Each row gets a cover image, the topic, a relative time,
 * a date header when the day changes, a reply status, a tip marker and short or long type tags.
 * setData copies threads in. setGroupData supplies groups by id, which decide whether an
 * unanswered question counts as expired. setValid and setNonClassTeacher change how the tip, the
 * status and the more icon are shown. Taps on the more icon go to the setListener listener with
 * the row position in its tag. updateAskType changes a thread's type locally and redraws.
 */
package com.briretix.student.lib.clazz.qa.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.qa.ImageAsyncTask;
import com.briretix.student.lib.clazz.qa.QaListEntityUtil;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问答页的list适配器
 */
public class QaListAdapter extends BaseAdapter {
    private final Context context;
    private Map<String, TeacherGroupEntity> groupMap;
    private boolean mIsNonClassTeacher;
    private View.OnClickListener mListener;
    /**
     * Matched against the thread's askType to choose which tag is visible. Other values show no
     * tag.
     */
    private final int AST_TYPE_SHORT = 1;
    private final int AST_TYPE_LONG = 2;

    private final List<QAListEntity> data = new ArrayList<>();

    public QaListAdapter(Context context) {
        this.context = context;
    }

    /**
     * When false, every row is treated as no longer valid: the tip is hidden and the replying and
     * not-replied statuses can't appear.
     */
    private boolean isValid = true;

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Copies into the final list, which is never null. The argument must be non-null.
     */
    public void setData(List<QAListEntity> data) {
        this.data.clear();
        this.data.addAll(data);

        this.notifyDataSetChanged();
    }

    /**
     * Stored by reference. A null map makes every valid, unanswered question read as not replied.
     */
    public void setGroupData(Map<String, TeacherGroupEntity> data) {
        this.groupMap = data;

        this.notifyDataSetChanged();
    }

    public List<QAListEntity> getData() {
        return data;
    }

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // data is final and never null, so this always returns the thread at that position.
        return data == null ? position : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final QAListEntity qaListEntity = data.get(position);
        QAListEntity.DetailBean mDetailBean = null;
        // Null when a thread has no details. Only the replier's name reads it.
        if (!ObjectUtils.isEmpty(qaListEntity.getDetail())) {
            mDetailBean = qaListEntity.getDetail().get(0);
        }

        // 问答是否仍有效（未过期）
        boolean mIsValidTip = isValid && !qaListEntity.getThread().isExitedClass();

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_qa, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.moreImage.setOnClickListener(mListener);
        // The click listener reads this tag to find which thread's menu was tapped.
        viewHolder.moreImage.setTag(R.id.tag_position, position);
        // 只有创建班级的主老师才能有这个选项
        if(OrgSettingUtil.Companion.getInstance().enableMultiTeacher() &&  OrgSettingUtil.Companion.getInstance().enableQACourseOption()){
            viewHolder.moreImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.moreImage.setVisibility(mIsNonClassTeacher ? View.GONE : View.VISIBLE);
        }


        // Reset first, because recycled rows keep the last visibility they had.
        viewHolder.mTip.setVisibility(View.INVISIBLE);

        // Teachers and assistants see the tip for status 6, and other users see it for status 9.
        if ((MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication().isAssistant()) && qaListEntity.getThread().getStatus() == 6) {
            viewHolder.mTip.setVisibility(View.VISIBLE);
        }

        if (!(MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication().isAssistant()) && qaListEntity.getThread().getStatus() == 9) {
            viewHolder.mTip.setVisibility(View.VISIBLE);
        }

        // An invalid row hides the tip even if one of the status checks above showed it.
        if (!mIsValidTip) {
            viewHolder.mTip.setVisibility(View.INVISIBLE);
        }

        String groupName = qaListEntity.getThread() != null ? qaListEntity.getThread().getSname() : "";
        viewHolder.tvName.setText(groupName);

        // Resets to the default cover before the async load, so a recycled row never keeps the
        // previous thread's image.
        viewHolder.img.setImageResource(R.drawable.default_cover);
        if (!qaListEntity.getDetail().isEmpty()) {
            ImageAsyncTask task = new ImageAsyncTask(null, qaListEntity.getDetail().get(0), viewHolder.img, context);
            task.execute();
        }

        viewHolder.title.setText(qaListEntity.getThread().getTopic());

        // Shows the first detail's creation time, or the thread's own time when there are no
        // details.
        if (!qaListEntity.getDetail().isEmpty()) {
            viewHolder.time.setText(TimeUtil.getRelativeTime(context, qaListEntity.getDetail().get(0).getCreateTime()));
        } else {
            viewHolder.time.setText(TimeUtil.getRelativeTime(context, qaListEntity.getThread().getCreateTime()));
        }

        // 给qa设置显示的日期
        // 第一个qa和不同一天相邻的qa，则显示日期(今天、昨天、或者 周几...)，否则不显示
        String postLabelTime = TimeUtil.format(qaListEntity.getThread().getCreateTime(), TimeUtil.formatStringYMD);
        String preLabelTime = "";
        if (position != 0) {
            preLabelTime = TimeUtil.format(data.get(position - 1).getThread().getCreateTime(), TimeUtil.formatStringYMD);
        }

        if (position == 0 || !postLabelTime.equals(preLabelTime)) {
            viewHolder.qaDate.setVisibility(View.VISIBLE);
            // Parses the day string back to milliseconds, so the header shows that day's relative
            // label followed by its weekday.
            Long time = TimeUtil.string2LongFormat(postLabelTime, TimeUtil.formatStringYMD);

            viewHolder.qaDate.setText(TimeUtil.getRelativeTime(context, time) + " " + TimeUtil.getWeek(context, 0L, postLabelTime));
        } else {
            viewHolder.qaDate.setVisibility(View.GONE);
        }

        if (mIsValidTip && QaListEntityUtil.INSTANCE.isLockedBySelfForTeacherAndAssistant(qaListEntity)) {
            viewHolder.status.setTextColor(context.getColor(R.color.functional_colorwarning_default));
        } else {
            viewHolder.status.setTextColor(context.getColor(R.color.color_9b9b9b));
        }

        // The order sets priority: locked by self, then locked by another teacher, then replied,
        // then not replied or expired. Only the replied status shows on invalid rows.
        if (mIsValidTip && QaListEntityUtil.INSTANCE.isLockedBySelfForTeacherAndAssistant(qaListEntity)) {
            viewHolder.answerName.setText("");
            viewHolder.status.setText(R.string.teacher_replying);
        } else if (mIsValidTip && QaListEntityUtil.INSTANCE.isLocked(qaListEntity)) {
            viewHolder.answerName.setText(qaListEntity.getThread().getLockInfo().getTeacherName());
            viewHolder.status.setText(R.string.teacher_somebody_replying);
        } else if (QaListEntityUtil.INSTANCE.isStatusReplied(qaListEntity)) {
            viewHolder.answerName.setText(getAnswerName(mDetailBean));
            viewHolder.status.setText(context.getString(R.string.teacher_replied));
        } else if (mIsValidTip) {
            viewHolder.answerName.setText("");
            // Without a group map the question reads as not replied. With a map, a thread whose
            // group id is missing reads as expired.
            if (groupMap == null) {
                viewHolder.status.setText(context.getString(R.string.teacher_not_replied));
            } else {
                String gID = String.valueOf(qaListEntity.getThread().getGroupId());
                TeacherGroupEntity groupItem = groupMap.get(gID);
                if (groupItem != null) {
                    viewHolder.status.setText(context.getString(R.string.teacher_not_replied));
                } else {
                    viewHolder.status.setText(context.getString(R.string.question_expire));
                }
            }

        } else {
            viewHolder.answerName.setText("");
            viewHolder.status.setText(context.getString(R.string.question_expire));
        }

        // Both tags are hidden first so a recycled row can't keep the wrong one.
        viewHolder.mTagShort.setVisibility(View.GONE);
        viewHolder.mTagLong.setVisibility(View.GONE);
        if(qaListEntity.getThread().getAskType() == AST_TYPE_SHORT){
            viewHolder.mTagShort.setVisibility(View.VISIBLE);
        }else if(qaListEntity.getThread().getAskType() == AST_TYPE_LONG) {
            viewHolder.mTagLong.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns an empty name when the thread has no details.
     */
    private String getAnswerName(QAListEntity.DetailBean detailBean) {
        if (detailBean != null) {
            return detailBean.getUserName();
        } else {
            return "";
        }
    }

    public void setNonClassTeacher(boolean nonClassTeacher) {
        mIsNonClassTeacher = nonClassTeacher;
    }

    public static class ViewHolder {
        long id;

        public long getId() {
            return id;
        }

        ImageView img;
        TextView title;
        TextView time;
        TextView answerName;
        TextView status;
        TextView qaDate;
        ImageView moreImage;
        TextView tvName;
        View mTip;
        ViewGroup mTagShort, mTagLong;

        ViewHolder(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.cover_image);
            title = (TextView) convertView.findViewById(R.id.title);
            time = (TextView) convertView.findViewById(R.id.time);
            answerName = (TextView) convertView.findViewById(R.id.answer_name);
            status = (TextView) convertView.findViewById(R.id.status);
            qaDate = (TextView) convertView.findViewById(R.id.qa_date);
            moreImage = (ImageView) convertView.findViewById(R.id.more_image);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mTip = convertView.findViewById(R.id.viewTip);
            mTagShort = (ViewGroup) convertView.findViewById(R.id.tag_short);
            mTagLong = (ViewGroup) convertView.findViewById(R.id.tag_long);

            convertView.setTag(this);
        }
    }

    /**
     * 刷新标記
     * @param type
     * @param position
     */
    public void updateAskType(int type, int position) {
        data.get(position).getThread().setAskType(type);
        this.notifyDataSetChanged();
    }
}
