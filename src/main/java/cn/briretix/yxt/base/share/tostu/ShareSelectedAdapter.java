/*
 * Lists the selected students. Each row shows an avatar, the name, an optional service mark and
 * assistant label, and a delete icon. Rows reuse the shared student item layout: the view holder
 * hides its arrow, badge and checkbox, shows the delete icon instead, and fixes the row height.
 * Items are cast to Student when bound, so the adapter's data must hold Student objects whatever T
 * is. Tapping delete clears the student's selected flag and hands the student to the listener; the
 * adapter does not change its own data.
 */
package cn.briretix.yxt.base.share.tostu;

import android.content.Context;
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

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.http.model.Student;
import cn.briretix.yxt.util.string.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.util.BriretixProp;

/**
 * 选中的人员adapter
 *
 */
public class ShareSelectedAdapter<T extends Object> extends BaseRecyclerAdapter<T, ShareSelectedAdapter<T>.ViewHolder> {
    public interface Listener {
        /**
         * delete item
         */
        void onDelete(Student t);
    }

    private Listener mListener;

    public ShareSelectedAdapter(Context context, Listener listener) {
        super(context);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root layout params from the XML are not
        // applied; the view holder sets the root's params itself.
        View view = inflater.inflate(R.layout.layout_share_to_student_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null item returns early, which leaves a recycled row showing whatever it last
        // displayed.
        final Student student = (Student) getItem(position);
        if (student == null) {
            return;
        }

        // The placeholder is an image generated from the student's name in the primary color. It
        // is shown while the avatar loads.
        Drawable placeholder = new BitmapDrawable(context.getResources(), BitmapUtil.INSTANCE.createStudentDefaultImage(student.getName(), context.getColor(R.color.colorPrimary)));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeholder);
        // Before loading, the avatar path is resolved against the configured OEM server.
        Glide.with(context).load(StringUtil.getRealImgUrl(student.getAvatarUrl(), BriretixProp.getOem_server()))
                .apply(requestOptions).into(holder.header);

        holder.ivStudentService.setVisibility(student.isServiceStudent() ? View.VISIBLE : View.GONE);

        // A student counts as an assistant only when the role id is non-empty and starts with
        // "302_". For example, "302_7" shows the label, while "301_7" or an empty id hides it.
        boolean isAssistant = !TextUtils.isEmpty(student.getRoleId()) && student.getRoleId().startsWith("302_");
        holder.labelAssistant.setVisibility(isAssistant ? View.VISIBLE : View.GONE);

        holder.title.setText(student.getName());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the tap does nothing and the student's selected flag stays as
                // it was.
                if (mListener != null) {
                    student.setSelected(false);
                    mListener.onDelete(student);
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup root;

        private ImageView expandableArrow;
        private ImageView bachelor;
        public CircleImage header;
        public TextView title;
        public TextView labelAssistant;
        private LinearLayout llTitle;
        private CheckBox checkBox;
        private ImageView delete;
        private ImageView ivStudentService;

        public ViewHolder(View itemView) {
            super(itemView);

            root = (ViewGroup) itemView.findViewById(R.id.root);

            expandableArrow = (ImageView) itemView.findViewById(R.id.expandable_arrow);
            bachelor = (ImageView) itemView.findViewById(R.id.bachelor);
            header = (CircleImage) itemView.findViewById(R.id.header);
            title = (TextView) itemView.findViewById(R.id.title);
            labelAssistant = (TextView) itemView.findViewById(R.id.label_assistant);

            title.setMaxLines(2);

            llTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            // This cast requires the title container's parent to be a RelativeLayout. The end
            // margin of 42 is in pixels, not dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
            layoutParams.setMarginEnd(42);
            llTitle.setLayoutParams(layoutParams);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            delete = (ImageView) itemView.findViewById(R.id.inquire);
            ivStudentService = (ImageView) itemView.findViewById(R.id.iv_student_service);

            expandableArrow.setVisibility(View.GONE);
            bachelor.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);

            // 默认设置background
            GradientDrawable drawable = (GradientDrawable) labelAssistant.getBackground();
            // mutate stops the color and stroke changes below from spreading to other views that
            // share the same background drawable state.
            drawable.mutate();
            drawable.setColor(context.getColor(R.color.color_fffbe6));
            drawable.setStroke(ViewUtil.dp2px(context, 0.5f), context.getColor(R.color.color_ffe6b1));

            // 设置固定高度
            LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fresh params replace whatever root had before, and this fixed height overrides the
            // WRAP_CONTENT passed to the constructor.
            rootParams.height = (int) context.getResources().getDimension(R.dimen.dp_40);
            rootParams.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(rootParams);
        }
    }

}
