/*
 * Shows teacher groups as selectable cards and tracks the chosen ones as adapter positions in
 * checkPosition. setChooseClassId supplies the list and preselects groups with matching ids,
 * onBindViewHolder draws each card and toggles selection on click, and each toggle is reported
 * through ClickListener. Groups with no students are dimmed and refuse selection with a toast.
 */
package com.briretix.student.lib.msg.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;

class ChooseClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<TeacherGroupEntity> mData = new ArrayList<>();
    Context mContext;
    ClickListener mListener;
    LayoutInflater inflater;
    /**
     * Holds selected positions in the order they were added, not sorted, so callers that need list
     * order sort a copy.
     */
    public ArrayList<Integer> checkPosition = new ArrayList<Integer>();

    public ChooseClassAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.msg_fragment_choose_class_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        TeacherGroupEntity tGroup = mData.get(position);

        myHolder.className.setText(tGroup.getGroupName());
        int number = tGroup.getSCount();
        // With zero or fewer students the card is half transparent and not focusable; the click
        // handler checks the count again and shows a toast instead of selecting.
        if (number <= 0) {
            myHolder.stuNum.setText(mContext.getString(R.string.no_student_number, number));
            myHolder.rlClass.setAlpha(0.5f);
            myHolder.rlClass.setFocusable(false);
        } else {
            myHolder.stuNum.setText(mContext.getString(R.string.stu_num, number));
            myHolder.rlClass.setAlpha(1.0f);
            myHolder.rlClass.setFocusable(true);
        }

        // Views are recycled, so the selection look is reset on every bind from checkPosition
        // rather than kept from an earlier row.
        if (checkPosition.contains(position)) {
            myHolder.rlClass.setBackgroundResource(R.drawable.bg_class_selected_shape);
            ((MyViewHolder) holder).checkBox.setChecked(true);
        } else {
            myHolder.rlClass.setBackground(null);
            ((MyViewHolder) holder).checkBox.setChecked(false);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tGroup.getSCount() > 0) {

                    // Toggles by membership: an unlisted position is highlighted and appended, a
                    // listed one is cleared and removed.
                    if (!checkPosition.contains(holder.getBindingAdapterPosition())) {
                        myHolder.rlClass.setBackgroundResource(R.drawable.bg_class_selected_shape);
                        myHolder.checkBox.setChecked(true);
                        checkPosition.add(holder.getBindingAdapterPosition());

                    } else {
                        myHolder.rlClass.setBackground(null);
                        myHolder.checkBox.setChecked(false);
                        // Boxing makes remove delete the matching value; the int overload would
                        // remove by index instead.
                        checkPosition.remove(Integer.valueOf(holder.getBindingAdapterPosition()));
                    }
                    // Runs after checkPosition changes so the listener sees the new count;
                    // setListener must be called before any click, as mListener is used without a
                    // null check.
                    mListener.onClick(holder.getBindingAdapterPosition());

                } else {
                    ToastUtil.showShort(mContext, R.string.send_class_empty);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes the given list as the data and appends the index of each group whose id is in
     * chosenId, e.g. ids [3,7,9] with chosenId [7] add position 1. It does not refresh the view;
     * the caller notifies the adapter.
     */
    public void setChooseClassId(ArrayList<Integer> chosenId, ArrayList<TeacherGroupEntity> groupEntityArrayList) {
        mData = groupEntityArrayList;
        for (int i = 0; i < mData.size(); i++) {
            if (chosenId.contains(mData.get(i).getId())) {
                checkPosition.add(i);
            }
        }
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RelativeLayout rlClass;
        TextView className, stuNum;
        CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.class_info_cardview);
            rlClass = itemView.findViewById(R.id.rl_classInfo);
            className = itemView.findViewById(R.id.class_name);
            stuNum = itemView.findViewById(R.id.stu_num);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
