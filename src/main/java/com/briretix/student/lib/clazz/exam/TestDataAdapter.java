/*
 * Binds a list of exams to rows in a list view, using either a teacher layout or a student layout
 * that is fixed when the adapter is built. `setData` swaps in a new list and a list-wide status
 * code, then asks the list to redraw. `getView` reuses rows through `MyViewHolder`, which is kept
 * as the row's tag, and fills the date header, cover, name, status label, score, question count
 * and deadline. Phones and pads get different margins. Many branches write the same left margin on
 * `tvCount`, so the order of steps decides which value wins. Taps on a row or its "more" button go
 * to the `ClickListener` given to `setListener`.
 */
package com.briretix.student.lib.clazz.exam;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.string.NumberUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.ExamListUtil;
import com.briretix.student.lib.api.response.ExamList;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestDataAdapter extends BaseAdapter {

    Context mContext;
    List<ExamList> dataList = new ArrayList<>();
    /**
     * Chooses the row layout and which views the holder looks up. It is set only in the
     * constructor, so every recycled row matches the current layout.
     */
    boolean isTeacher;
    /**
     * List-wide status passed to `setData`. Teacher rows read 2 as "show send time" and 1 as "show
     * deadline"; the other values leave those views alone.
     */
    private int currentStatus;
    ClickListener mListener;

    public TestDataAdapter(Context context,boolean isTeacher) {
        this.mContext = context;
        this.isTeacher = isTeacher;
    }

    /**
     * Fills the existing list in place instead of replacing it, so the reference returned by
     * `getData` follows later updates. `data` must not be null, because `addAll` would throw.
     */
    public void setData(List<ExamList> data, int status){
        currentStatus = status;
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<ExamList> getData(){
        return dataList;
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? position : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * `clickid` is the id of the tapped view, so one callback can tell the "more" button from a
     * tap on the whole row.
     */
    public interface ClickListener{
        public void click(int position,int clickid,View view);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // New rows build their holder once. Reused rows get it back from the tag set in the
        // `MyViewHolder` constructor.
        if (convertView == null) {
            convertView = View.inflate(mContext, isTeacher?R.layout.item_test_list_teacher:R.layout.item_test_list_student, null);
            viewHolder = new MyViewHolder(convertView);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        final ExamList exam = dataList.get(position);
        // A null entry returns the row without binding any field.
        if (exam == null) {
            return convertView;
        }


        // The listeners are set again on every bind so each lambda captures this row's current
        // position rather than the one it had when first inflated.
        viewHolder.rl_more.setOnClickListener(v -> mListener.click(position,v.getId(),v));
        viewHolder.rlParent.setOnClickListener(v -> mListener.click(position,v.getId(),v));


        // The date header is only shown for the first item of each creation day
        String showTestDate = TimeUtil.format(exam.createTime,TimeUtil.formatStringYMD);
        // An empty previous-day string never matches a real day, so the header also shows when the
        // item before is null. Example: if items 3 and 4 were created on the same day, item 4 gets
        // an equal day string and its header is hidden.
        String showLastTestDate = "";
        if (position!=0&&dataList.get(position-1)!=null){
            showLastTestDate = TimeUtil.format(dataList.get(position-1).createTime,TimeUtil.formatStringYMD);
        }
        if (position==0||!showTestDate.equals(showLastTestDate)){
            viewHolder.tv_test_date.setVisibility(View.VISIBLE);
            viewHolder.tv_test_date.setText(formatDate2(exam.createTime));
            // On phones the divider changes places with the header: it is hidden with a 4dp top
            // margin when the header shows, and visible with a 0dp margin when it does not.
            if (!MainApplication.getApplication().isPad()){
                if (viewHolder.viewDiv!=null){
                    viewHolder.viewDiv.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.viewDiv.getLayoutParams();
                    layoutParams.topMargin = ViewUnitConversionUtil.dp2px(mContext,4);
                    viewHolder.viewDiv.setLayoutParams(layoutParams);
                }
            }

        }else {
            viewHolder.tv_test_date.setVisibility(View.GONE);
            if (!MainApplication.getApplication().isPad()){
                if (viewHolder.viewDiv!=null){
                    viewHolder.viewDiv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.viewDiv.getLayoutParams();
                    layoutParams.topMargin = ViewUnitConversionUtil.dp2px(mContext,0);
                    viewHolder.viewDiv.setLayoutParams(layoutParams);
                }
            }
        }


        // Only the first `examInfo` entry is used. If there is none, the cover, name, score and
        // count keep their earlier content.
        ExamList.ExamInfo examInfo = null;
        if(!ObjectUtils.isOutOfBounds(exam.examInfo,0)) {
            examInfo = exam.examInfo.get(0);
        }
        if(examInfo!=null) {
            viewHolder.imageCover.setImageResource(ExamListUtil.INSTANCE.getCoverId(examInfo));
            viewHolder.tvTestName.setText(examInfo.name);
        }

        if (isTeacher){
            // Status 2 shows the send time and hides the status label. On the pad branch the inner
            // ternary always yields 16dp; on the phone branch it yields 8dp.
            if (currentStatus == 2){
                if (MainApplication.getApplication().isPad()){
                    viewHolder.tvSendTime.setVisibility(View.VISIBLE);
                    viewHolder.tvSendTime.setText(sendTime(exam.timing));
                    setMargin(viewHolder.tvCount,MainApplication.getApplication().isPad()? ViewUnitConversionUtil.dp2px(mContext,16):ViewUnitConversionUtil.dp2px(mContext,8));
                    viewHolder.tvStatus.setVisibility(View.GONE);
                }else {
                    viewHolder.tvTeacherEndTime.setVisibility(View.GONE);
                    // On phones the teacher end-time line is hidden, and a 14dp bottom margin on
                    // the container makes up for it.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.llContain.getLayoutParams();
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(mContext,14);
                    viewHolder.llContain.setLayoutParams(layoutParams);
                    viewHolder.tvSendTime.setVisibility(View.VISIBLE);
                    viewHolder.tvSendTime.setText(sendTime(exam.timing));
                    setMargin(viewHolder.tvCount,MainApplication.getApplication().isPad()? ViewUnitConversionUtil.dp2px(mContext,16):ViewUnitConversionUtil.dp2px(mContext,8));
                    viewHolder.tvStatus.setVisibility(View.GONE);
                }


            }else {
                // In other states the send time is hidden. On phones the count margin drops to 0
                // only if the status label is not currently shown.
                viewHolder.tvSendTime.setVisibility(View.GONE);
                if (MainApplication.getApplication().isPad()){
                    setMargin(viewHolder.tvCount,0);
                }else if (viewHolder.tvStatus.getVisibility()!=View.VISIBLE){
                    setMargin(viewHolder.tvCount,0);
                }
            }
        }

        // `setStatus` can change the status label's visibility, so the phone margin check below
        // must run after it to see the final state.
        setStatus(viewHolder.tvStatus,viewHolder.rl_more,exam);

        if (isTeacher){
            if (!MainApplication.getApplication().isPad()){
                // Phone teachers: `tvCount` gets no left margin when neither the status label nor
                // the send time is visible, and 8dp otherwise. This replaces any margin set above.
                if (viewHolder.tvStatus.getVisibility()!= View.VISIBLE&&viewHolder.tvSendTime.getVisibility()!= View.VISIBLE){
                    setMargin(viewHolder.tvCount,0);
                }else {
                    setMargin(viewHolder.tvCount,ViewUnitConversionUtil.dp2px(mContext,8));
                }
            }

        }


        if(examInfo!=null) {
            // A total score of zero or less hides the score view entirely.
            if (examInfo.totalScore<=0){
                viewHolder.tvScore.setVisibility(View.GONE);
            }else {
                viewHolder.tvScore.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setText(String.format(mContext.getString(R.string.test_total_score),NumberUtil.getScore(examInfo.totalScore)));
            }

            int questionCount = 0;
            // A null or empty question list is shown as 0 questions.
            if(!ObjectUtils.isEmpty(examInfo.questions)) {
                questionCount = examInfo.questions.size();
            }
            viewHolder.tvCount.setText(String.format(mContext.getString(R.string.test_total_count),questionCount));
        }

        if (!isTeacher){
            // Students see the tip marker only for statuses 10 and 50; `setStatus` labels these
            // unread and checked.
            if (exam.status == 10 || exam.status == 50){
                viewHolder.viewTip.setVisibility(View.VISIBLE);
            }else {
                viewHolder.viewTip.setVisibility(View.GONE);
            }
        }


        if (!isTeacher){
            // An `examEndTime` of 0 means no deadline: the start-time line is hidden and the count
            // margin goes back to 0, except on phones while the status label is showing.
            if (exam.examEndTime!=0){
                viewHolder.tvStartTime.setVisibility(View.VISIBLE);
                viewHolder.tvStartTime.setText(String.format(mContext.getString(R.string.test_deadline),formatDate(exam.examEndTime)));
                if (MainApplication.getApplication().isPad()){
                    setMargin(viewHolder.tvCount,ViewUnitConversionUtil.dp2px(mContext,12));
                }
            }else {
                viewHolder.tvStartTime.setVisibility(View.GONE);
                if (!MainApplication.getApplication().isPad()){
                    if (viewHolder.tvStatus.getVisibility()!=View.VISIBLE){
                        setMargin(viewHolder.tvCount,0);
                    }
                }else {
                    setMargin(viewHolder.tvCount,0);
                }


            }
        }

        // Teacher list in status 1: a non-zero `endTime` is shown as a deadline. On phones it goes
        // on its own line; on pads it reuses the send-time view with a 12dp count margin.
        if (isTeacher&&currentStatus ==1){
            if (exam.endTime != 0){
                // Uses a "yyyy-MM-dd HH:mm" pattern, unlike the dotted pattern in `formatDate`
                // that students see.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(exam.endTime);
                String deadLine = String.format(mContext.getString(R.string.test_deadline), sdf.format(date));
                if (!MainApplication.getApplication().isPad()){
                    viewHolder.tvTeacherEndTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTeacherEndTime.setText(deadLine);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.llContain.getLayoutParams();
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(mContext,0);
                }else {
                    viewHolder.tvSendTime.setVisibility(View.VISIBLE);
                    viewHolder.tvSendTime.setText(deadLine);
                    setMargin(viewHolder.tvCount,ViewUnitConversionUtil.dp2px(mContext,12));
                }
            }else {
                // With no end time, phones hide the end-time line and restore the 14dp container
                // margin. Pads hide the send-time view.
                if (!MainApplication.getApplication().isPad()){
                    viewHolder.tvTeacherEndTime.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.llContain.getLayoutParams();
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(mContext,14);
                    viewHolder.llContain.setLayoutParams(layoutParams);
                }else {
                    viewHolder.tvSendTime.setVisibility(View.GONE);
                    setMargin(viewHolder.tvCount,0);
                }

            }
        }


        Log.e("\u6d4b\u8bd5\u6570\u636e",exam.endTime+"  ");
        return convertView;
    }

    /**
     * Must be called before any row is tapped, because the click lambdas call `mListener`
     * directly.
     */
    public void setListener(ClickListener listener){
        mListener =listener;
    }

    /**
     * Picks the label text, colour and background and the "more" button's visibility from
     * `data.status`. It branches on the application's teacher-or-assistant role, not on
     * `isTeacher`. Teachers: 10 shows the number left to check, or hides the label when it is 0;
     * 20 and 40 only make the label and button visible; 30 and 50 set a recalled or finished
     * label. Statuses with no case leave both views unchanged.
     */
    public void setStatus(TextView status,RelativeLayout rl_more, ExamList data){
        if (MainApplication.getApplication().isTeacherOrAssistant()){
            switch (data.status){
                case 10:
                    rl_more.setVisibility(View.VISIBLE);
                    if (data.needCheckNum == 0){
                        status.setVisibility(View.GONE);
                    }else {
                        status.setVisibility(View.VISIBLE);
                        status.setText(String.valueOf(data.needCheckNum));
                        status.setTextColor(Color.parseColor("#1890FF"));
                        status.setBackgroundResource(R.drawable.bg_test_waiting_check);
                    }
                    break;
                case 20:
                case 40:
                    status.setVisibility(View.VISIBLE);
                    rl_more.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    status.setVisibility(View.VISIBLE);
                    status.setText(mContext.getString(R.string.recall_type));
                    status.setTextColor(Color.parseColor("#999999"));
                    status.setBackgroundResource(R.drawable.bg_test_recall);
                    // Bit 0x02 hides the "more" button
                    if (((data.bit & 0x02)==0x02)) {
                        rl_more.setVisibility(View.INVISIBLE);
                    }else{
                        rl_more.setVisibility(View.VISIBLE);
                    }
                    break;
                case 50:

                    status.setVisibility(View.VISIBLE);
                    rl_more.setVisibility(View.VISIBLE);
                    status.setText(mContext.getString(R.string.finished_type));
                    status.setTextColor(Color.parseColor("#67C23A"));
                    status.setBackgroundResource(R.drawable.bg_test_finished);
                    break;
            }

        }else{
            // Student mapping: 10 is unread, 20 and 30 are read, 40 is submitted, 50 and 60 are
            // checked, and 70 is recalled. The "more" button is shown only for 50, 60 and 70.
            switch (data.status){
                case 10:
                    status.setText(mContext.getString(R.string.test_unread));
                    status.setTextColor(Color.parseColor("#999999"));
                    status.setBackgroundResource(R.drawable.bg_test_recall);
                    rl_more.setVisibility(View.GONE);
                    break;
                case 20:
                case 30:
                    status.setText(mContext.getString(R.string.test_hasread));
                    status.setTextColor(Color.parseColor("#999999"));
                    status.setBackgroundResource(R.drawable.bg_test_recall);
                    rl_more.setVisibility(View.GONE);
                    break;
                case 40:
                    status.setText(mContext.getString(R.string.test_submited));
                    status.setTextColor(ThemeManager.ct.primaryColor);
                    status.setBackgroundResource(R.drawable.bg_test_submited_primary);
                    rl_more.setVisibility(View.GONE);
                    break;
                case 50:
                case 60:
                    status.setText(mContext.getString(R.string.test_checked));
                    status.setTextColor(ThemeManager.ct.primaryColor);
                    status.setBackgroundResource(R.drawable.bg_test_submited_primary);
                    rl_more.setVisibility(View.VISIBLE);
                    break;
                case 70:
                    status.setText(mContext.getString(R.string.recall_type));
                    status.setTextColor(Color.parseColor("#999999"));
                    status.setBackgroundResource(R.drawable.bg_test_recall);
                    rl_more.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }





    /**
     * Looks up only the views the chosen layout and device have. `tvStartTime` is found only for
     * students; `tvSendTime`, `tvTeacherEndTime` and `llContain` only for teachers; `viewDiv` and
     * `rlContent` only on phones. The rest stay null, so `getView` uses each one only under the
     * matching check.
     */
    public  class MyViewHolder {
        ImageView imageCover;
        View viewTip;
        View viewDiv;
        RelativeLayout rlContent;
        TextView tvTestName;
        TextView tv_test_date;
        TextView tvStartTime;
        TextView tvSendTime;
        TextView tvScore;
        TextView tvCount;
        TextView tvStatus;
        TextView tvTeacherEndTime;
        LinearLayout llContain;
        RelativeLayout rl_more;
        RelativeLayout rlParent;

        public MyViewHolder(View view) {
            imageCover = (ImageView) view.findViewById(R.id.image);
            viewTip = view.findViewById(R.id.viewTip);
            rl_more = (RelativeLayout) view.findViewById(R.id.rl_more);
            tv_test_date = (TextView) view.findViewById(R.id.tv_test_date);
            tvTestName = (TextView) view.findViewById(R.id.tv_test_name);
            tvStatus = (TextView) view.findViewById(R.id.tv_test_status);
            tvCount = (TextView) view.findViewById(R.id.tv_total_count);
            tvScore = (TextView) view.findViewById(R.id.tv_total_score);
            rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            if (!isTeacher){
                tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            }
            if(isTeacher){
                tvSendTime = (TextView) view.findViewById(R.id.tv_send_date);
                tvTeacherEndTime = (TextView) view.findViewById(R.id.tv_teacher_end_time);
                llContain = (LinearLayout)view.findViewById(R.id.ll);
            }

            if (!MainApplication.getApplication().isPad()){
                viewDiv = view.findViewById(R.id.viewDiv);
                rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);
            }

            // Lets `getView` get this holder back from a recycled row instead of searching the
            // view tree again.
            view.setTag(this);
        }

    }

    /**
     * Deadline text for student rows, in a "yyyy.MM.dd HH:mm" pattern.
     */
    private String formatDate(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Header text: month and day, then the weekday that `TimeUtil.getWeek` derives from the same
     * day as a year-month-day string.
     */
    private String formatDate2(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date(time);
        String formatTime =  sdf.format(date);
        String day = TimeUtil.format(time,TimeUtil.formatStringYMD);
        return formatTime+" "+TimeUtil.getWeek(mContext, 0, day);
    }

    /**
     * Formats the time with minute precision and places it into the `send_time` string resource.
     */
    private String sendTime(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        String formatTime =  sdf.format(date);
        return String.format(mContext.getString(R.string.send_time),formatTime);
    }


    /**
     * Casts to `LinearLayout.LayoutParams`, so the view must sit inside a `LinearLayout` or the
     * cast throws. Only the left margin changes.
     */
    private void setMargin(TextView view,int margin){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        view.setLayoutParams(layoutParams);
    }


}
