/*
 * Shows the students already chosen for sharing as a list with a remove button on each row. Every
 * item is cast to Student, whatever T is. Each row shows the avatar, with a placeholder built from
 * the name while it loads, plus the name, a service icon and an assistant label. Each ViewHolder
 * is set up once, in its constructor: it hides the expand arrow, the bachelor icon and the
 * checkbox, and shows the delete icon. A delete click clears the student's selected flag and
 * passes the student to the Listener, which must remove the row itself.
 */
package com.briretix.student.lib.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.CircleImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.util.picture.ImageUtil;

public class ShareSelectedAdapter<T> extends BaseRecyclerAdapter<T, ShareSelectedAdapter<T>.ViewHolder> {
    /**
     * Receives delete clicks; when null, a click returns before the student's selected flag is
     * touched.
     */
    private Listener mListener;

    public ShareSelectedAdapter(Context context, Listener listener) {
        super(context);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so no layout params come from the parent; the ViewHolder sets
        // the params of the root view itself.
        View view = inflater.inflate(R.layout.layout_share_to_student_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Items are cast to Student whatever T is; a null item returns early, so a reused row
        // keeps the content it showed before.
        Student student = (Student) getItem(position);
        if (student == null) {
            return;
        }

        // The placeholder bitmap is built from the student's name in the primary colour, so each
        // row has a per-student image while Glide loads the avatar URL.
        Bitmap bitmap = ImageUtil.createStudentDefaultImage(student.getName(), context.getColor(R.color.colorPrimary));

        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(drawable);
        Glide.with(context).load(ImageUtil.getRealImgUrl(student.getAvatarUrl())).apply(requestOptions).into(holder.header);

        holder.ivStudentService.setVisibility(student.isServiceStudent() ? View.VISIBLE : View.GONE);

        boolean isClassAssistant = false;
        // The assistant label shows only for a non-empty roleId starting with "302_": "302_7"
        // shows it, while null, "" or "301_1" hide it.
        if (TextUtils.isEmpty(student.getRoleId()) || !student.getRoleId().startsWith("302_")) {
            isClassAssistant = false;
        } else {
            isClassAssistant = true;
        }
        holder.labelAssistant.setVisibility(isClassAssistant ? View.VISIBLE : View.GONE);

        holder.title.setText(student.getName());

        // The click listener is set again on every bind, so the closure always holds the student
        // now bound to this row.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }

                // The flag is cleared before the callback, so the listener already sees the
                // student as unselected.
                student.setSelected(false);

                mListener.onDelete(student);
            }
        });
    }

    /**
     * An inner class, so its constructor can use the adapter's context for colours and dimensions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup root;

        //展开学生列表的小箭头
        private ImageView expandableArrow;
        private ImageView bachelor;

        //学生头像
        public CircleImage header;
        // 学生姓名
        public TextView title;
        public TextView labelAssistant;
        private LinearLayout llTitle;

        // 多选框
        private CheckBox checkBox;

        // 移除
        private ImageView delete;

        // 已经在服务中
        private ImageView ivStudentService;

        public ViewHolder(View view) {
            super(view);
            root = (ViewGroup) view.findViewById(R.id.root);
            expandableArrow = (ImageView) view.findViewById(R.id.expandable_arrow);
            bachelor = (ImageView) view.findViewById(R.id.bachelor);
            header = (CircleImage) view.findViewById(R.id.header);
            title = (TextView) view.findViewById(R.id.title);
            labelAssistant = (TextView) view.findViewById(R.id.label_assistant);
            // Names longer than two lines are cut at two lines.
            title.setMaxLines(2);
            llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
            // setMarginEnd takes raw pixels, so this margin is 42 px whatever the screen density.
            layoutParams.setMarginEnd(42);
            llTitle.setLayoutParams(layoutParams);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            delete = (ImageView) view.findViewById(R.id.inquire);
            ivStudentService = (ImageView) view.findViewById(R.id.iv_student_service);

            expandableArrow.setVisibility(View.GONE);
            bachelor.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            // The label background must be a GradientDrawable, or the cast throws; mutate() gives
            // this view its own copy, so the new fill and stroke do not spread to other views that
            // share the drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) labelAssistant.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setColor(context.getColor(R.color.color_fffbe6));
            gradientDrawable.setStroke(ViewUnitConversionUtil.dp2px(context, 0.5f), context.getColor(R.color.color_ffe6b1));

            // Replaces the root's params with a full-width LinearLayout height taken from the
            // dp_40 dimension, centred vertically.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = (int) context.getResources().getDimension(R.dimen.dp_40);
            params.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the host to remove the student from the adapter.
     */
    public interface Listener {
        void onDelete(Student student);
    }
}
