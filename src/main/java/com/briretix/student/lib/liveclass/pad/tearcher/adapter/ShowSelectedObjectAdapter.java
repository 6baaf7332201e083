/*
 * Shows the chosen teacher groups as removable rows in a RecyclerView. setMyData copies the given
 * list into the adapter's own list. Tapping a row's delete area first passes the group to the
 * optional DeleteObject callback, then removes it from the adapter's list and redraws.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.TeacherGroupEntityUtil;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class ShowSelectedObjectAdapter extends RecyclerView.Adapter<ShowSelectedObjectAdapter.ViewHolder> {

    /**
     * Owned copy; deletions change only this list, and the caller learns of them only through
     * DeleteObject.
     */
    List<TeacherGroupEntity> data = new ArrayList<>();
    Context mContext;

    public ShowSelectedObjectAdapter(Context context) {
        mContext = context;
    }

    public void setMyData(List<TeacherGroupEntity> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_build_class_select_object, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TeacherGroupEntity entity = data.get(position);
        holder.tvName.setText(TeacherGroupEntityUtil.INSTANCE.getSpannableName(mContext, entity, mContext.getColor(R.color.colorPrimary)));
        // The handler captures the bound entity, not the position, so it removes the right group
        // even after earlier rows were deleted; remove drops the first equal element.
        holder.rlDelete.setOnClickListener(v -> {
            // The callback is optional; without one, the row is still removed locally.
            if (deleteObject != null)
                deleteObject.delete(entity);
            data.remove(entity);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RelativeLayout rlDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rlDelete = itemView.findViewById(R.id.rlDelete);
        }
    }

    /**
     * Called with the group before the adapter drops it from its own list.
     */
    public interface DeleteObject {
        public void delete(TeacherGroupEntity entity);
    }

    private DeleteObject deleteObject;

    public void setMyDeleteObject(DeleteObject deleteObject) {
        this.deleteObject = deleteObject;
    }

}
