/*
 * Adapts a list of score records for a ListView. Each row shows the record's source text, its
 * signed score change and its date. setData replaces the list with the one passed in and
 * appendData adds to it; both notify the list. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.ScoreRecordEntityUtil;
import com.briretix.student.lib.model.ScoreRecordEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SScoreRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScoreRecordEntity> mValue;




    public SScoreRecordAdapter(Context context) {
        super();
        mValue = new ArrayList<ScoreRecordEntity>();
        mContext = context;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so a later appendData adds to that
     * same list.
     */
    public void setData(List<ScoreRecordEntity> value) {
        mValue = value;
        notifyDataSetChanged();
    }

    public void appendData(List<ScoreRecordEntity> value) {
        // A null page leaves the list unchanged and sends no notification.
        if (value == null) {
            return;
        }
        mValue.addAll(value);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mValue.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setData or appendData.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mValue == null ? null : mValue.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder comes
        // from the tag set here.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_score_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mValue == null || position >= mValue.size()) {
            return null;
        }
        ScoreRecordEntity entity = mValue.get(position);
        String scoreSource = ScoreRecordEntityUtil.getScoreSource(mContext, entity);
        holder.itemTopicTV.setText(scoreSource);


            // Both branches format the same way: a positive score gets "+", and zero or negative
            // values print as they are. Examples: 5 gives "+5", 0 gives "0", -3 gives "-3".
            if (scoreSource.equals(mContext.getString(R.string.watch_course))) {
                int score = entity.getScore();
                if (score > 0) {
                    holder.itemScoreChangedTV.setText("+" + score);
                } else {
                    holder.itemScoreChangedTV.setText(score + "");
                }
            } else {
                int score = entity.getScore();
                if (score > 0) {
                    holder.itemScoreChangedTV.setText("+" + score);
                } else {
                    holder.itemScoreChangedTV.setText(score + "");
                }
            }

            // The record time is treated as epoch milliseconds and formatted as year-month-day in
            // the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String time = sdf.format(new Date(entity.getTime()));
            holder.itemTimeTV.setText(time);

        return convertView;
    }


    public static class ViewHolder {
        public TextView itemTopicTV;
        public TextView itemScoreChangedTV;
        public TextView itemTimeTV;

        public ViewHolder(View convertView) {
            itemTopicTV = convertView.findViewById(R.id.itemTopic);
            itemScoreChangedTV = convertView.findViewById(R.id.itemScoreChanged);
            itemTimeTV = convertView.findViewById(R.id.itemTime);
        }
    }
}
