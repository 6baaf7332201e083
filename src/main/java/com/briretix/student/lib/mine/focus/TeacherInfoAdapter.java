/*
 * Binds a list of TeacherInfo into rows, choosing the phone or tablet item layout from
 * MainApplication's isPad flag. setData copies the caller's list and refreshes everything.
 * onBindViewHolder loads the avatar through Glide over a placeholder drawn from the teacher's
 * name, and fills the name and course count. On tablets it also shows the description and moves
 * the stats row through setLocation. A tap passes the teacher id to clickInterface, which the
 * hosting fragment sets before data arrives.
 */
package com.briretix.student.lib.mine.focus;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.util.string.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.util.picture.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Owned by the adapter. setData clears it and copies in the new items, so later changes to the
     * caller's list are not seen until setData runs again.
     */
    List<TeacherInfo> dataList = new ArrayList<>();

    public TeacherInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<TeacherInfo> list) {
        dataList.clear();
        dataList.addAll(list);
        // Rebinds every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same isPad check decides in MyViewHolder whether tvDesc and ll are looked up, so
        // layout and holder stay in step.
        View view = LayoutInflater.from(mContext).inflate(
                !MainApplication.getApplication().isPad() ? R.layout.item_focus : R.layout.item_focus_pad,
                parent,
                false
        );
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        TeacherInfo obj = dataList.get(position);
        // A bitmap drawn from the name on the theme's avatar background, shown while the real
        // avatar loads.
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), ImageUtil.createTextImage(obj.name, ThemeManager.ct.circleAvatarBg));
        RequestOptions options = new RequestOptions();
        options.placeholder(drawable);
        Glide.with(mContext).load(ImageUtil.getRealImgUrl(obj.avatarUrl)).apply(options).into(myHolder.imageHead);
        myHolder.tvTeacherName.setText(obj.name);
        // The course_count resource is filled with productNum, for example 5 for a teacher with
        // five products.
        String courseCountShow = String.format(mContext.getString(R.string.course_count), obj.productNum);
        myHolder.tvCourseCount.setText(courseCountShow);
        // The listener reads clickInterface at tap time, so a callback set after binding still
        // applies. If it is null, the tap does nothing. The id is the one bound to this row.
        myHolder.rlParent.setOnClickListener(v -> {
            TeacherDetail clickInterface = this.clickInterface;
            if (clickInterface != null) {
                clickInterface.goToTeacherDetail(obj.id);
            }
        });
        // tvDesc and ll exist only in the tablet layout, so they are touched only here.
        if (MainApplication.getApplication().isPad()) {
            // The description is passed through StringUtil.getContent. An empty result hides the
            // text and pins the stats row to the bottom.
            String content = StringUtil.getContent(obj.desc);
            if (!TextUtils.isEmpty(content)) {
                myHolder.tvDesc.setText(content);
                myHolder.tvDesc.setVisibility(View.VISIBLE);
                setLocation(myHolder.ll, myHolder.tvTeacherName, true);
            } else {
                myHolder.tvDesc.setVisibility(View.GONE);
                setLocation(myHolder.ll, myHolder.tvTeacherName, false);
            }
        }
    }

    /**
     * Places ll either below the name with an 8dp gap (when there is a description) or at the
     * parent's bottom with no margin. Each branch clears the other branch's rule, because recycled
     * rows can switch between the two states. The cast requires ll to sit inside a RelativeLayout.
     */
    private void setLocation(LinearLayout ll, TextView tvTeacherName, boolean isHaveDesc) {
        if (isHaveDesc) {
            ViewGroup.LayoutParams params = ll.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            // Passing 0 as the anchor removes ALIGN_PARENT_BOTTOM, so it does not clash with
            // BELOW.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.BELOW, tvTeacherName.getId());
            layoutParams.topMargin = ViewUnitConversionUtil.dp2px(mContext, 8);
            ll.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams params = ll.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.topMargin = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Can be set directly or through setClickInterface. Both fragments use the setter.
     */
    public TeacherDetail clickInterface;

    /**
     * Callback that receives the tapped teacher's int id.
     */
    public interface TeacherDetail {
        void goToTeacherDetail(int teacherId);
    }

    public void setClickInterface(TeacherDetail clickInterface) {
        this.clickInterface = clickInterface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImage imageHead;
        TextView tvTeacherName, tvCourseCount;
        RelativeLayout rlParent;
        TextView tvDesc;
        LinearLayout ll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageHead = itemView.findViewById(R.id.imageHead);
            tvTeacherName = itemView.findViewById(R.id.tvTeacherName);
            tvCourseCount = itemView.findViewById(R.id.tvCourseCount);
            rlParent = itemView.findViewById(R.id.rlParent);
            // The phone layout has no tvDesc or ll, so these stay null there.
            if (MainApplication.getApplication().isPad()) {
                tvDesc = itemView.findViewById(R.id.tvDesc);
                ll = itemView.findViewById(R.id.ll);

            }
        }

    }
}
