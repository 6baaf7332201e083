/*
 * Backs a two-level expandable list of student groups and their students, used to pick who
 * receives a share. setData replaces the group list and refreshes the views. Group rows and
 * student rows inflate the same layout and ViewHolder, and each bind sets which parts show based
 * on the row level and the fixed type value (1 or 2). A group's checkbox reads checked when every
 * student is selected, and activated when only some are. Clicks are passed to the Listener, which
 * owns the selection state; the adapter only reads each student's isSelected flag.
 */
package cn.briretix.yxt.base.share.tostu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.http.model.Student;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.string.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.util.BriretixProp;

import java.util.ArrayList;
import java.util.List;

public class ShareToStudentListAdapter extends BaseExpandableListAdapter {

    /**
     * Only the fields set in the constructor are read later; type is fixed for the adapter's life,
     * so each bind takes the same switch branch.
     */
    private Context mContext;
    private Listener listener;
    private List<ShareToStudentBean> data;
    private int type;

    private int mWidth;

    public ShareToStudentListAdapter(Context context, int type, Listener listener) {
        this.mContext = context;
        this.type = type;
        this.listener = listener;
        data = new ArrayList<>();
        // Width budget derived from screen height, used to cap the title width in student rows.
        // For a height of 1000 px: 1000 * 0.8 = 800, * 680 / 600 = 906.67, truncated to 906.
        mWidth = (int) (ScreenUtils
                .getScreenHeightPixels(mContext) * 0.8 * 680 / 600);
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The count comes from the bean's total rather than from the size of its students list, so
     * getChildView has to handle positions beyond that list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return data == null ? 0 : data.get(groupPosition).getTotal();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data == null ? null : data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (data == null) {
            return null;
        }
        ShareToStudentBean bean = data.get(groupPosition);
        if (bean == null) {
            return null;
        }
        List<Student> students = bean.getStudents();
        return students == null ? null : students.get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Group rows hide the avatar area; with the shared layout, every view this method toggles has
     * to be set explicitly on each bind.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_share_to_student_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.header.setVisibility(View.GONE);
        holder.rlHeader.setVisibility(View.GONE);
        // Type 2 shows a plain title with no arrow, checkbox or click handling. Type 1 makes the
        // row expandable and checkable, and reattaches its listeners on every bind so they capture
        // the current groupPosition.
        switch (type) {
            case 2:
                holder.expandableArrow.setVisibility(View.GONE);
                holder.bachelor.setVisibility(View.GONE);
                holder.checkBoxBg.setVisibility(View.GONE);
                break;
            case 1:
                holder.expandableArrow.setVisibility(View.VISIBLE);
                holder.bachelor.setVisibility(View.VISIBLE);
                holder.checkBoxBg.setVisibility(View.VISIBLE);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onExpand(groupPosition);
                        }
                    }
                });
                holder.checkBoxBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A childPosition of -1 tells the listener to act on the whole group.
                            listener.onChecked(groupPosition, -1);
                        }
                    }
                });
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onChecked(groupPosition, -1);
                        }
                    }
                });
                break;
            default:
                break;
        }
        ShareToStudentBean bean = (ShareToStudentBean) getGroup(groupPosition);
        if (bean == null) {
            return convertView;
        }
        // The service icon is cleared in every other case so that a recycled row does not keep it.
        if (type == 1 && bean.isServiceGroup()) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(mContext, R.drawable.ic_service), null);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.expandableArrow.setSelected(bean.isExpandable());
        holder.title.setText(bean.getSpannableName(mContext,mContext.getColor(R.color.text_hint)));
        // Tri-state checkbox. With 3 students and 1 selected, all is false and any is true, so the
        // box is unchecked but activated. With all 3 selected it is checked and not activated. An
        // empty or null list gives unchecked and not activated.
        boolean allStudentsSelected = isAllStudentsSelected(bean);

        boolean anyStudentSelected = false;
        if(!allStudentsSelected){
            anyStudentSelected = isAnyStudentSelected(bean);
        }
        holder.checkBox.setChecked(allStudentsSelected);
        holder.checkBox.setActivated(!allStudentsSelected && anyStudentSelected);
        return convertView;
    }

    /**
     * A null entry counts as unselected, so any null student makes this false. An empty or null
     * list also returns false, never true.
     */
    private boolean isAllStudentsSelected(ShareToStudentBean bean){
        List<Student> students = bean.getStudents();
        if(ObjectUtils.isEmpty(students)){
            return false;
        }
        for(Student student : students){
            if(student != null && student.isSelected()){
                continue;
            }else{
                return false;
            }
        }
        return true;
    }
    /**
     * Stops at the first non-null selected student; null entries are skipped.
     */
    private boolean isAnyStudentSelected(ShareToStudentBean bean){
        List<Student> students = bean.getStudents();
        if(ObjectUtils.isEmpty(students)){
            return false;
        }
        for(Student student : students){
            if(student != null && student.isSelected()){
                return true;
            }
        }
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_share_to_student_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Child rows show the avatar area and never the bachelor icon; the switch below only
        // adjusts the background and the arrow.
        holder.bachelor.setVisibility(View.GONE);
        holder.header.setVisibility(View.VISIBLE);
        holder.rlHeader.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                // Type 1 removes the row background and keeps the arrow's space (INVISIBLE), so
                // child content lines up with group content. Type 2 uses a rounded white
                // background and drops the arrow entirely.
                holder.root.setBackground(null);
                holder.expandableArrow.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_4dp_ffffff,null));
                holder.expandableArrow.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        ShareToStudentBean bean = (ShareToStudentBean) getGroup(groupPosition);
        if (bean == null) {
            return convertView;
        }
        // For a position past the students list, the row is cleared and returned without binding a student.
        Student student = ObjectUtils.isOutOfBounds(bean.getStudents(), childPosition) ? null : bean.getStudents().get(childPosition);
        if (student == null) {
            // Cancels any avatar load still pending for the row's previous student so it cannot
            // land in this blank row. The listeners are removed so taps on the blank row report
            // nothing.
            Glide.with(mContext).clear(holder.header);
            holder.header.setImageDrawable(null);
            holder.ivStudentService.setVisibility(View.GONE);
            holder.labelAssistant.setVisibility(View.GONE);
            holder.title.setText(null);
            holder.checkBox.setChecked(false);
            holder.checkBox.setActivated(false);
            holder.checkBoxBg.setOnClickListener(null);
            holder.checkBox.setOnClickListener(null);
            return convertView;
        }

        // The placeholder is a bitmap built from the student's name in the primary color, shown
        // while the avatar URL loads.
        BitmapDrawable defaultImage = new BitmapDrawable(mContext.getResources(), BitmapUtil.INSTANCE.createStudentDefaultImage(student.getName(),mContext.getColor(R.color.colorPrimary)));
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImage);
        Glide.with(mContext).load(StringUtil.getRealImgUrl(student.getAvatarUrl(), BriretixProp.getOem_server())).apply(options).into(holder.header);
        holder.ivStudentService.setVisibility(student.isServiceStudent() ? View.VISIBLE : View.GONE);
        holder.title.setText(student.getName());
        // Removes any service drawable left on the title by an earlier group bind of this recycled
        // view.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.checkBox.setChecked(student.isSelected());
        // The partial state applies only to groups, so it is always reset for a student row.
        holder.checkBox.setActivated(false);
        // A role id beginning with "302_" shows the assistant label; a null or empty role id
        // counts as not an assistant.
        boolean isAssistant = !TextUtils.isEmpty(student.getRoleId()) && student.getRoleId().startsWith("302_");
        holder.labelAssistant.setVisibility(isAssistant ?  View.VISIBLE : View.GONE);
        // Both branches subtract dp_280 and dp_165 from mWidth. Rows without the label get dp_36
        // of that width back, since the label is hidden.
        if(isAssistant){
            holder.title.setMaxWidth(mWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_280) - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_165));
        }else{
            holder.title.setMaxWidth(mWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_280) - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_165) + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_36));
        }

        // The checkbox and its surrounding area both report this exact student through onChecked.
        holder.checkBoxBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChecked(groupPosition, childPosition);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChecked(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * list must be non-null, because addAll on null throws. Its elements are copied into the
     * adapter's own list, so later changes to the caller's list are not picked up.
     */
    public void setData(List<ShareToStudentBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changes made to it show only after the next
     * notifyDataSetChanged.
     */
    public List<ShareToStudentBean> getData() {
        return data;
    }

    /**
     * Inner (non-static) class so that it can reach mContext when styling the assistant label.
     */
    public class ViewHolder {
        private ViewGroup root;
        public ImageView expandableArrow;
        private ImageView bachelor;
        public CircleImage header;
        public TextView title;
        public LinearLayout checkBoxBg;
        public CheckBox checkBox;

        public ImageView ivStudentService;
        public ViewGroup rlHeader;
        public TextView labelAssistant;

        public ViewHolder(View view) {
            if (view != null) {
                root = view.findViewById(R.id.root);
                expandableArrow = view.findViewById(R.id.expandable_arrow);
                bachelor = view.findViewById(R.id.bachelor);
                header = view.findViewById(R.id.header);
                title = view.findViewById(R.id.title);
                checkBoxBg = view.findViewById(R.id.checkbox_ll);
                checkBox = view.findViewById(R.id.checkbox);

                ivStudentService = view.findViewById(R.id.iv_student_service);
                rlHeader = view.findViewById(R.id.rl_header);
                labelAssistant = view.findViewById(R.id.label_assistant);
            }

            // Expects the label's background to be a GradientDrawable. mutate() keeps the color
            // and stroke changes from reaching other views that share the same drawable state.
            GradientDrawable gradientDrawable = (GradientDrawable)labelAssistant.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(mContext.getColor(R.color.color_fffbe6));
            gradientDrawable.setStroke(ViewUtil.dp2px(mContext, 0.5f),mContext.getColor(R.color.color_ffe6b1));
        }
    }

    /**
     * onChecked receives childPosition -1 for a whole group, or the student's index within that
     * group.
     */
    public interface Listener {
        void onExpand(int position);

        void onChecked(int groupPosition, int childPosition);

    }
}
