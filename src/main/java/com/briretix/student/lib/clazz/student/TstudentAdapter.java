/*
 * Shows a list of students in a class, with name, login name, relative join time, avatar and
 * per-row actions; the layout differs between pad and phone. Callers fill it through setData, and
 * getView binds each row through a cached ViewHolder. The expired flag, creator id and remove flag
 * decide which actions appear. Row action clicks go to one OnMoreClickListener with the row
 * position.
 */
package com.briretix.student.lib.clazz.student;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TstudentAdapter extends BaseAdapter {
    /**
     * Stays null until the first setData call with a non-null list; getCount and getItem treat
     * null as empty.
     */
    List<Student> data;
    Context context;
    /**
     * When true, the delete action shows on phone rows whatever the creator and group type are.
     */
    private boolean mEnableRemoveStudent;
    private int createrId;

    public TstudentAdapter(Context context, boolean enableRemoveStudent) {
        this.context = context;
        mEnableRemoveStudent = enableRemoveStudent;
    }

    /**
     * When true, all row actions are hidden: the more button on pad, and the edit bar and line on
     * phone.
     */
    private boolean expired = false;

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    OnMoreClickListener mListener;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置创建者id
     *
     * @param creatrId
     */
    public void setCreaterId(int creatrId) {
        // Compared in getView with the current user id to decide whether the delete action is
        // shown.
        this.createrId = creatrId;
    }

    /**
     * Caches row views so they are not looked up again when a row is reused; it is stored as the
     * row's tag.
     */
    public static class ViewHolder {
        TextView name;
        TextView loginName;
        View market;
        ImageView head;
        TextView addClass;
        RelativeLayout rlMore;
        ImageView iv_more;
        View horizontalLine;//条目分割线
        TextView tvReset;
        TextView tvDelete;

        LinearLayout studentEdit;
        View divider;


        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
            loginName = view.findViewById(R.id.tv_login_name);
            market = view.findViewById(R.id.market);
            head = view.findViewById(R.id.iv_head);
            addClass = view.findViewById(R.id.tv_add_class);
            rlMore = view.findViewById(R.id.rlMore);
            iv_more = view.findViewById(R.id.iv_more);
            horizontalLine = view.findViewById(R.id.view);

            // The edit fields, delete, reset and divider exist only in the phone layout, so on pad
            // they stay null and getView checks tvDelete before using them.
            if (!MainApplication.getApplication().isPad()) {
                rlMore.setVisibility(View.GONE);
                studentEdit = view.findViewById(R.id.student_edit);
                tvDelete = view.findViewById(R.id.tvDelete);
                tvReset = view.findViewById(R.id.tvReset);
                divider = view.findViewById(R.id.divider);
            }
            view.setTag(this);
        }
    }

    /**
     * A null list is ignored and the current rows are kept. Otherwise rows are copied into the
     * adapter's own list, either added after the current rows or replacing them.
     */
    public void setData(List<Student> data, boolean append) {
        if (data == null) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (append) {
            this.data.addAll(data);
        } else {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Student getItem(int i) {
        // Out-of-range or missing data returns null instead of throwing, unlike getId and getType,
        // which need a valid position and loaded data.
        return data != null && i < data.size() && i >= 0 ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getId(int pos) {
        return data.get(pos).getId();
    }

    public int getType(int pos) {
        return data.get(pos).getGroupType();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Needs setData to have been called; the list view only asks for positions below getCount.
        Student user = data.get(i);
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context,
                    MainApplication.getApplication().isPad() ? R.layout.item_student : R.layout.item_student_phone,
                    null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // INVISIBLE rather than GONE, so the login name's space is kept and the row layout does
        // not shift.
        holder.loginName.setVisibility(MainApplication.getApplication().enableHideStudentLoginName() ? View.INVISIBLE : View.VISIBLE);
        // A click turns this icon to its highlighted form, so it is reset here; otherwise a reused
        // row would keep the highlight.
        holder.iv_more.setImageResource(R.drawable.more);
        holder.name.setText(user.getName());
        holder.loginName.setText(user.getLoginName());
        // A join time of 0 clears the text view.
        setAddClassTime(user.getJoinTime(), holder.addClass);

        // Until the avatar loads, a placeholder is drawn from the student's name on the theme's
        // avatar colour.
        BitmapDrawable placeholderDrawable = new BitmapDrawable(context.getResources(),
                ImageUtil.createTextImage(user.getName(),
                        ThemeManager.ct.circleAvatarBg));
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderDrawable);
        Glide.with(context).setDefaultRequestOptions(options)
                .load(ImageUtil.getRealImgUrl(user.getAvatarUrl()))
                .into(holder.head);
        holder.market.setVisibility(user.isServiceStudent() ? View.VISIBLE : View.GONE);

        if (MainApplication.getApplication().isPad()) {
            holder.rlMore.setVisibility(expired ? View.GONE : View.VISIBLE);
        } else {
            holder.horizontalLine.setVisibility(expired ? View.GONE : View.VISIBLE);
            holder.studentEdit.setVisibility(expired ? View.GONE : View.VISIBLE);
        }
        // Listeners capture position i, so a reused row reports the position it was last bound to.
        if (mListener != null) {
            ViewHolder finalHolder = holder;
            holder.rlMore.setOnClickListener((v) -> {
                finalHolder.iv_more.setImageResource(R.drawable.ic_more_primary);
                mListener.onMoreClick(v, i);
            });
            if (holder.tvDelete != null) {
                holder.tvDelete.setOnClickListener(v -> {
                    mListener.onMoreClick(v, i);
                });
            }
            if (holder.tvReset != null) {
                holder.tvReset.setOnClickListener(v -> {
                    mListener.onMoreClick(v, i);
                });
            }
        }
        // Delete is hidden on pad. On phone it is also hidden unless removal is enabled, or this
        // user created the class, teacher class creation is not disabled, and the group type is 2.
        // For example, a phone row with removal off, a matching creator, creation allowed and type
        // 2 shows delete; type 1 hides it.
        if (MainApplication.getApplication().isPad() || (!mEnableRemoveStudent && (createrId !=
                MainApplication.getApplication().getBriretixUserId() || MainApplication.getApplication().isDisableTeacherCreateClass() || getType(i) !=
                2))) {
            if (holder.tvDelete != null) {
                holder.tvDelete.setVisibility(View.GONE);
                // divider is set whenever tvDelete is, since both are looked up only on phone.
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            if (holder.tvDelete != null) {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * 设置加入班级时间
     *
     * @param time
     * @param textView
     */
    public void setAddClassTime(long time, TextView textView) {
        // A time of 0 is treated as no join time. Any other value is shown as the label, two
        // spaces, then the relative time.
        if (time != 0) {
            String timeString = TimeUtil.getRelativeTime(context, time);
            textView.setText(context.getString(R.string.add_class_date) + "  " + timeString);
        } else {
            textView.setText("");
        }
    }

    /**
     * 学生管理页的提示点击事件
     */
    public interface OnMoreClickListener {
        /**
         * Gets the clicked view, which can be the more button, delete or reset, so the handler
         * must tell them apart by view id.
         */
        void onMoreClick(View view, int position);
    }

}
