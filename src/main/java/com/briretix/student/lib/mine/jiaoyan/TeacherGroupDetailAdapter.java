/*
 * Binds a list of TeacherInfo records into grid cells that show a name, a phone number and an
 * avatar. updateData replaces the whole list. Each bind reads one entry by position and sets the
 * name's line limit by whether a phone number exists. It then starts a Glide load of the avatar
 * URL, with an image built from the teacher's name as the placeholder.
 */
package com.briretix.student.lib.mine.jiaoyan;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.util.picture.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherGroupDetailAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Owned by the adapter: updateData copies the caller's items into it, so later adds or removes
     * on the caller's list do not show until the next updateData call.
     */
    private List<TeacherInfo> listData = new ArrayList<>();

    public TeacherGroupDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updateData(List<TeacherInfo> data){
        listData.clear();
        listData.addAll(data);
        // Signals a full reset, so every visible cell is rebound rather than only the items that
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_teacher_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TeacherInfo teacherInfo = listData.get(position);
        // TextUtils.isEmpty treats null and "" alike. Without a mobile number the phone row is
        // removed with GONE and the name may wrap to two lines; otherwise the name is held to one
        // line above the phone.
        if(TextUtils.isEmpty(teacherInfo.mobile)){
            viewHolder.tvName.setMaxLines(2);
            viewHolder.tvPhoneNumber.setVisibility(View.GONE);
        }else {
            viewHolder.tvName.setMaxLines(1);
            viewHolder.tvPhoneNumber.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(teacherInfo.name);
        // Set even when the row is hidden, so a recycled cell never keeps an earlier teacher's
        // number.
        viewHolder.tvPhoneNumber.setText(teacherInfo.mobile);

        // Built on every bind from the teacher's name and the theme's circle avatar background,
        // and used as the Glide placeholder shown while the avatar URL loads.
        BitmapDrawable createBitmap = new BitmapDrawable(mContext.getResources(),
                ImageUtil.createTextImage(teacherInfo.name, ThemeManager.ct.circleAvatarBg));
        RequestOptions options = new RequestOptions();
        options.placeholder(createBitmap);
        Glide.with(mContext)
                .load(ImageUtil.getRealImgUrl(teacherInfo.avatarUrl))
                .apply(options)
                .into(((ViewHolder)holder).imageHead);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhoneNumber;
        CircleImage imageHead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            imageHead = itemView.findViewById(R.id.imageHead);
        }
    }
}
