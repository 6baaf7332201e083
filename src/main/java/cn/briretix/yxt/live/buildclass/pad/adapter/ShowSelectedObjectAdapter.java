/*
 * Shows chosen teacher groups as removable rows in a RecyclerView, each with the group's name and
 * a delete area. Tapping delete first tells the optional DeleteObject listener. Then the entry is
 * dropped from the adapter's own copy and every row is redrawn. The listener is therefore how the
 * caller keeps its own selection in step.
 */
package cn.briretix.yxt.live.buildclass.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.util.TeacherGroupEntityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowSelectedObjectAdapter extends RecyclerView.Adapter<ShowSelectedObjectAdapter.ViewHolder> {

    Context                    mContext;
    List<TeacherGroupEntity> data = new ArrayList<>();
    private   DeleteObject deleteObject;
    public ShowSelectedObjectAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setMyData(List<TeacherGroupEntity> subjectAreaList) {
        data.clear();
        data.addAll(subjectAreaList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_build_class_select_object, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
          TeacherGroupEntity teacherGroupEntity = data.get(position);
          holder.tvName.setText(TeacherGroupEntityUtil.INSTANCE.getSpannableName(mContext,teacherGroupEntity,mContext.getColor(R.color.colorPrimary)));
          // The listener captures the entity, not the position, so it still removes the right item
          // after earlier rows were deleted and positions shifted.
          holder.rlDelete.setOnClickListener(v->{
              if(deleteObject!=null){
                  deleteObject.delete(teacherGroupEntity);
              }
              // Removes the first element equal to the entity. The list given to setMyData is not
              // touched, because its contents were copied.
              data.remove(teacherGroupEntity);
              // Full refresh rather than a single-item removal, since the positions of all later
              // rows change.
              notifyDataSetChanged();
          });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView                   tvName;
        RelativeLayout rlDelete;

        public ViewHolder(View view) {
            super(view);
            tvName         = (TextView) view.findViewById(R.id.tvName);
            rlDelete       = (RelativeLayout) view.findViewById(R.id.rlDelete);
        }
    }

    /**
     * Tells the caller which entity was removed. It runs before the adapter drops the row from its
     * copy.
     */
    public interface  DeleteObject{
        void delete(TeacherGroupEntity selectTeacherGroup);
    }

    public void setMyDeleteObject(DeleteObject deleteObject) {
        this.deleteObject = deleteObject;
    }
}
