/*
 * Shows share targets as an expandable list: each ShareToStudentBean is a group row, and its
 * students are the child rows beneath it. Group and child rows inflate the same layout and
 * ViewHolder, and each bind switches parts on or off. mType decides which controls appear and
 * whether group clicks are wired: 1 shows arrow, checkbox and service icons, and 2 hides them.
 * Taps only go out through Listener, as onExpand(group) or onChecked(group, child). The adapter
 * only reads the beans' selected and expandable flags, so the caller updates them and then calls
 * setData or notifyDataSetChanged.
 */
package com.briretix.student.lib.clazz.share;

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

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.util.ObjectUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ShareToStudentBean;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.util.picture.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareToStudentListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private int mType;
    private List<ShareToStudentBean> mData;
    private Listener mListener;
    private int mWidth;

    public ShareToStudentListAdapter(Context context, int type, Listener listener) {
        mContext = context;
        mType = type;
        mListener = listener;
        mData = new ArrayList<>();
        // Child title widths are measured from this value, which is 0.8 of the screen height
        // scaled by 680/600 and truncated. For example, a 1200 px height gives 1200 * 0.8 * 680 /
        // 600 = 1088.
        mWidth = (int) (ScreenUtils.getScreenHeightPixels(mContext) * 0.8 * 680 / 600);
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from getTotal(), not the size of the students list. getChildView
        // checks the index against the list before it reads a student.
        return mData == null ? 0 : mData.get(groupPosition).getTotal();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData == null ? null : mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the data, the bean or its students list is null; otherwise returns the
        // student at childPosition.
        if (mData == null) return null;
        ShareToStudentBean bean = mData.get(groupPosition);
        if (bean == null) return null;
        List<?> students = bean.getStudents();
        if (students == null) return null;
        return students.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which hasStableIds reports as stable.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_to_student_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Child rows show the avatar area in this shared layout, so group rows hide it here on
        // every bind.
        viewHolder.header.setVisibility(View.GONE);
        viewHolder.rlHeader.setVisibility(View.GONE);
        // Any value other than 1 or 2 leaves the arrow, bachelor icon and checkbox container as
        // the layout or an earlier bind left them.
        switch (mType) {
            case 1:
                viewHolder.expandableArrow.setVisibility(View.VISIBLE);
                viewHolder.bachelor.setVisibility(View.VISIBLE);
                viewHolder.checkBoxBg.setVisibility(View.VISIBLE);
                // The listeners are replaced on each bind, so the captured groupPosition always
                // matches the group now shown in the recycled view.
                viewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onExpand(groupPosition);
                        }
                    }
                });
                // The CheckBox and its container get the same handler so a tap on either reports
                // the whole group; -1 as the child index marks a group-level check.
                viewHolder.checkBoxBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onChecked(groupPosition, -1);
                        }
                    }
                });
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onChecked(groupPosition, -1);
                        }
                    }
                });
                break;
            case 2:
                // No click listeners are set in this mode, and the checkbox container stays
                // hidden.
                viewHolder.expandableArrow.setVisibility(View.GONE);
                viewHolder.bachelor.setVisibility(View.GONE);
                viewHolder.checkBoxBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        ShareToStudentBean bean = (ShareToStudentBean) getGroup(groupPosition);
        // With a null bean the row keeps the visibility set above but not its title or check
        // state.
        if (bean == null) return convertView;
        // The service icon is only used in mode 1; every other case clears the title's drawables
        // so a recycled row does not keep the icon.
        if (mType == 1 && bean.isServiceGroup()) {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(mContext, R.drawable.ic_service), null);
        } else {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The arrow follows the bean's expandable flag, not the isExpanded argument, so the caller
        // must keep that flag in step with expansion.
        viewHolder.expandableArrow.setSelected(bean.isExpandable());
        viewHolder.title.setText(bean.getSpannableName(mContext, mContext.getColor(R.color.text_hint)));
        viewHolder.checkBox.setChecked(bean.isSelected());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_to_student_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Child rows show the avatar and hide the bachelor icon that group rows may show.
        viewHolder.bachelor.setVisibility(View.GONE);
        viewHolder.header.setVisibility(View.VISIBLE);
        viewHolder.rlHeader.setVisibility(View.VISIBLE);
        switch (mType) {
            case 1:
                viewHolder.root.setBackground(null);
                // INVISIBLE keeps the arrow's space in the row, whereas mode 2 removes it with
                // GONE and gives children a rounded white background.
                viewHolder.expandableArrow.setVisibility(View.INVISIBLE);
                break;
            case 2:
                viewHolder.root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_4dp_ffffff, null));
                viewHolder.expandableArrow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        ShareToStudentBean bean = (ShareToStudentBean) getGroup(groupPosition);
        if (bean == null) return convertView;
        // A child index past the students list leaves the row cleared instead of throwing.
        Student student = ObjectUtils.isOutOfBounds(bean.getStudents(), childPosition) ? null :
                bean.getStudents().get(childPosition);
        // A missing student clears every part of the row. It cancels any pending Glide load so a
        // late image can't land in a reused view, and it removes the click handlers so taps do
        // nothing.
        if (student == null) {
            Glide.with(mContext).clear(viewHolder.header);
            viewHolder.header.setImageDrawable(null);
            viewHolder.ivStudentService.setVisibility(View.GONE);
            viewHolder.labelAssistant.setVisibility(View.GONE);
            viewHolder.title.setText(null);
            viewHolder.checkBox.setChecked(false);
            viewHolder.checkBoxBg.setOnClickListener(null);
            viewHolder.checkBox.setOnClickListener(null);
            return convertView;
        }
        // A fresh placeholder bitmap is built from the student's name and the primary color on
        // each bind; it shows while the avatar loads.
        BitmapDrawable placeholder = new BitmapDrawable(mContext.getResources(), ImageUtil.createStudentDefaultImage(student.getName(), mContext.getColor(R.color.colorPrimary)));
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder);
        // The options apply to this request only, so other loads through the same context keep
        // their own defaults.
        Glide.with(mContext)
                .load(ImageUtil.getRealImgUrl(student.getAvatarUrl()))
                .apply(options)
                .into(viewHolder.header);
        viewHolder.ivStudentService.setVisibility(student.isServiceStudent() ? View.VISIBLE : View.GONE);
        viewHolder.title.setText(student.getName());
        // Clears any right-side drawable so the title never shows the group service icon.
        viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        viewHolder.checkBox.setChecked(student.isSelected());
        // A student counts as an assistant only when the role id is non-empty and starts with
        // "302_"; that decides whether the label shows.
        boolean isAssistant = !TextUtils.isEmpty(student.getRoleId()) && student.getRoleId().startsWith("302_");
        viewHolder.labelAssistant.setVisibility(isAssistant ? View.VISIBLE : View.GONE);
        // The assistant label shares the line with the title, so its max width is smaller by
        // dp_36. With mWidth 1088 and offsets of 280, 165 and 36 px, the limit is 643 px with the
        // label and 679 px without it.
        if (isAssistant) {
            viewHolder.title.setMaxWidth(mWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_280) - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_165));
        } else {
            viewHolder.title.setMaxWidth(mWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_280) - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_165) + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_36));
        }
        // Both the container and the CheckBox report the same (group, child) pair, so a tap on
        // either works.
        viewHolder.checkBoxBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChecked(groupPosition, childPosition);
                }
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChecked(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to that list don't
     * reach the adapter, but the beans themselves are shared; data must not be null.
     */
    public void setData(List<ShareToStudentBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list; changes to it show only after a notify call.
     */
    public List<ShareToStudentBean> getData() {
        return mData;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This is an inner class because the label styling needs the adapter's mContext.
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

        public ViewHolder(View itemView) {
            if (itemView != null) {
                root = itemView.findViewById(R.id.root);
                expandableArrow = itemView.findViewById(R.id.expandable_arrow);
                bachelor = itemView.findViewById(R.id.bachelor);
                header = itemView.findViewById(R.id.header);
                title = itemView.findViewById(R.id.title);
                checkBoxBg = itemView.findViewById(R.id.checkbox_ll);
                checkBox = itemView.findViewById(R.id.checkbox);
                ivStudentService = itemView.findViewById(R.id.iv_student_service);
                rlHeader = itemView.findViewById(R.id.rl_header);
                labelAssistant = itemView.findViewById(R.id.label_assistant);
            }
            // The label background is mutated before recoloring so the new fill and 0.5dp stroke
            // stay on this view and don't spread to other views using the same drawable.
            GradientDrawable labelBackground = (GradientDrawable) labelAssistant.getBackground();
            labelBackground.mutate();
            labelBackground.setColor(mContext.getColor(R.color.color_fffbe6));
            labelBackground.setStroke(ViewUnitConversionUtil.dp2px(mContext, 0.5f), mContext.getColor(R.color.color_ffe6b1));
        }
    }

    /**
     * onChecked gets -1 as childPosition when a group's own checkbox was tapped.
     */
    public interface Listener {
        void onExpand(int groupPosition);

        void onChecked(int groupPosition, int childPosition);
    }
}
