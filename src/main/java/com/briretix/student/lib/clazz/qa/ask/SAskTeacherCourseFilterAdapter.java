/*
 * Shows teacher courses as a list of text rows and highlights the selected one in the theme's
 * primary color. Taps on a row's text go to this adapter's single onClick. It reads the row
 * position stored on the view at bind time and passes the position, the view id and the course
 * entity to the registered ClickListener. setData and setSelectedEntity each redraw every row. The
 * listener must be set before the first tap, because onClick calls it without a null check.
 */
package com.briretix.student.lib.clazz.qa.ask;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SAskTeacherCourseFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    List<TeacherCourseEntity> dataList = new ArrayList<>();
    TeacherCourseEntity selectedEntity = null;

    /**
     * Callback for a tapped row: the bound position, the id of the tapped view and the course at
     * that position.
     */
    public interface ClickListener {
        void click(int position, int viewId, TeacherCourseEntity entity);
    }

    public SAskTeacherCourseFilterAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSelectedEntity(TeacherCourseEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list appear
     * only after the next notify. A null list would fail in getItemCount.
     */
    public void setData(List<TeacherCourseEntity> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater l = LayoutInflater.from(context);
        View layout = l.inflate(R.layout.item_ask_teacher_course_filter, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherCourseEntity entity = dataList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        String content = entity.name;
        // Selection is matched by id, not by reference, so a fresh instance with the same id still
        // shows as selected. A null selection highlights nothing.
        boolean selected = selectedEntity != null && entity.id == selectedEntity.id;
        myViewHolder.tvContent.setTextColor(selected ? ThemeManager.ct.primaryColor : Color.parseColor("#696969"));
        myViewHolder.tvContent.setSelected(selected);
        myViewHolder.tvContent.setText(content);
        myViewHolder.tvContent.setOnClickListener(this);
        // The position tag is what lets the one shared onClick know which row was tapped. tag_view
        // also stores the row's root view.
        myViewHolder.tvContent.setTag(R.id.tag_position, position);
        myViewHolder.tvContent.setTag(R.id.tag_view, myViewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the position recorded at the last bind, which is current because every data or
        // selection change redraws all rows.
        int position = (int) v.getTag(R.id.tag_position);
        mListener.click(position, v.getId(), dataList.get(position));
    }

    SAskTeacherCourseFilterAdapter.ClickListener mListener;

    /**
     * Must be called before any row is tapped.
     */
    public void setListener(SAskTeacherCourseFilterAdapter.ClickListener mListener) {
        this.mListener = mListener;
    }
}
