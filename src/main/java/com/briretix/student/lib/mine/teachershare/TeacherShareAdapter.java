/*
 * Binds TeacherShareResp items into rows that show the title, the teacher, the share time and a
 * coloured type label. The adapter keeps its own list: setData appends and notifies, while
 * clearData empties without notifying, so callers replace content by calling clearData and then
 * setData. The label comes from the first FileCommon's type, and the history and AI-status checks
 * can then override it. A click reports the position the row was bound at to the registered
 * OnClickListener.
 */
package com.briretix.student.lib.mine.teachershare;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TeacherShareResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeacherShareAdapter extends RecyclerView.Adapter<TeacherShareAdapter.MyViewHolder> {

    private List<TeacherShareResp> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private OnClickListener mOnClickListener;

    public TeacherShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void setData(List<TeacherShareResp> data) {
        // Appends rather than replacing; call clearData first to avoid duplicates.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<TeacherShareResp> getData() {
        return mData;
    }

    public void clearData() {
        // No notify happens here; the following setData call's notifyDataSetChanged covers the
        // removal too.
        mData.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teachershare, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (position >= mData.size()) {
            return;
        }
        TeacherShareResp current = mData.get(position);
        // Each item must carry at least one FileCommon, since the first one decides the label.
        TeacherShareResp.FileCommon currentFileCommon = current.fileCommon.get(0);
        holder.tv_class_name.setText(current.title);

        holder.tv_class_teacher.setText(current.teacherName);
        // shareTime goes to the Date constructor, so it is read as epoch milliseconds and shown as
        // month-day hour:minute.
        holder.tv_class_duration.setText(TimeFormatUtil.INSTANCE.formatTime(new Date(current.shareTime), "MM-dd HH:mm"));
        // The click captures the bound position, which can be stale after data changes; the
        // fragment bounds-checks it.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onMenuClick(position);
            }
        });

        // Types 2 and 20 both get the video label. Unlisted types fall to the default branch,
        // which picks between the mini-book and lesson labels.
        switch (currentFileCommon.type) {
            case 1:
                //文件
                otherTypeProcess(holder, getResources().getString(R.string.class_file), getColor(R.color.classFile_tvColor)
                        , getColor(R.color.classFile_bg));
                break;
            case 2:
                otherTypeProcess(holder, getResources().getString(R.string.video), getColor(R.color.video_tvColor)
                        , getColor(R.color.video_bg));
                break;
            case 8:
                otherTypeProcess(holder, getResources().getString(R.string.audio)
                        , getColor(R.color.audio_tvColor), getColor(R.color.audio_bg));
                break;

            case 5:
                otherTypeProcess(holder, getResources().getString(R.string.nb_zy_teacher)
                        , getColor(R.color.gonggu_tvColor), getColor(R.color.gonggu_bg));
                break;
            case 30:
                otherTypeProcess(holder, getResources().getString(R.string.prepare_lesson)
                        , getColor(R.color.color_3693ff), getColor(R.color.color_d2e9ff));
                break;
            case 20:
                otherTypeProcess(holder, getResources().getString(R.string.video)
                        , getColor(R.color.video_tvColor), getColor(R.color.video_bg));
                break;
            default:
                if (currentFileCommon.isMiniBook()) {
                    otherTypeProcess(holder, getResources().getString(R.string.file_wk_minibook)
                            , getColor(R.color.minClass_tvColor), getColor(R.color.minClass_bg));
                } else {
                    otherTypeProcess(holder, getResources().getString(R.string.less_title)
                            , getColor(R.color.minClass_tvColor), getColor(R.color.minClass_bg));
                }
        }

        // Later calls overwrite earlier ones, so aiStatus 2 beats history, which beats the type
        // label. A type-1 history item with aiStatus 2 ends up labelled as AI.
        if (currentFileCommon.isHistory()) {
            otherTypeProcess(holder, getResources().getString(R.string.history_module_name)
                    , getColor(R.color.history_tvColor), getColor(R.color.history_bg));
        }
        if(currentFileCommon.aiStatus==2){
            //ai作业
            otherTypeProcess(holder, getResources().getString(R.string.ai_wk)
                    , getColor(R.color.color_7262FD), getColor(R.color.color_107262FD));
        }


    }

    private int getColor(int color) {
        return getResources().getColor(color);
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView tv_class_teacher;
        TextView tv_class_duration;
        TextView  tv_class_label;

        MyViewHolder(View view) {
            super(view);
            tv_class_name = view.findViewById(R.id.tv_class_name);
            tv_class_label = view.findViewById(R.id.tv_class_label);
            tv_class_teacher=view.findViewById(R.id.tv_class_teacher);
            tv_class_duration=view.findViewById(R.id.tv_class_duration);
        }
    }

    private void otherTypeProcess(MyViewHolder holder, String labelResult, int color, int bgColor) {
        // The label's background must be a GradientDrawable or this cast throws.
        GradientDrawable drawable = (GradientDrawable) holder.tv_class_label.getBackground();
        if (drawable != null) {
            // Rows share the same drawable state, so mutate keeps one row's colour from changing
            // every other label.
            drawable.mutate();
            drawable.setColor(bgColor);
        }
        holder.tv_class_label.setText(labelResult);
        holder.tv_class_label.setTextColor(color);
        // The title colour is set on every call, so a recycled row never keeps a colour from an
        // earlier binding.
        holder.tv_class_name.setTextColor(getColor(R.color.className_valid));
    }


    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onMenuClick(int position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so it reflects clearData at once, even though
        // clearData does not notify.
        return mData.size();
    }
}
