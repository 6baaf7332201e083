/*
 * Same removable-row list as for teacher groups, but it holds TeacherInfo entries and shows each
 * teacher's name. setMyData copies the given list. A delete tap first notifies the optional
 * DeleteObject with that teacher, then removes it from the copy and redraws every row.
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

import com.briretix.student.lib.api.response.TeacherInfo;
import cn.briretix.yxt.live.R;

import java.util.ArrayList;
import java.util.List;

public class ShowSelectedTeacherAdapter extends RecyclerView.Adapter<ShowSelectedTeacherAdapter.ViewHolder> {

    Context                    mContext;
    List<TeacherInfo>          data = new ArrayList<>();
    private   DeleteObject deleteObject;
    public ShowSelectedTeacherAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setMyData(List<TeacherInfo> subjectAreaList) {
        data.clear();
        data.addAll(subjectAreaList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the teacher-group row layout, so it relies on that layout containing tvName and
        // rlDelete.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_build_class_select_object, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
          final TeacherInfo returnData = data.get(position);
          holder.tvName.setText(returnData.name);
          // Captures the TeacherInfo itself rather than the position, so the tap still targets the
          // right teacher after other rows are gone.
          holder.rlDelete.setOnClickListener(v1 -> {
              if(deleteObject!=null){
                  deleteObject.delete(returnData);
              }
              // Removal compares with TeacherInfo's equals and removes only the first match.
              data.remove(returnData);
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
     * Called before the adapter drops the row, so the caller can update its own selection. With no
     * listener set, only the adapter's copy changes.
     */
    public interface  DeleteObject{
        void delete(TeacherInfo selectTeacherGroup);
    }

    public void setMyDeleteObject(DeleteObject deleteObject) {
        this.deleteObject = deleteObject;
    }
}
