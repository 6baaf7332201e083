/*
 * Binds one row per student result (`TestDetail`) in a list view: avatar, name, submit time, who
 * corrected it and a status label. `getView` reuses rows through `MyViewHolder`, loads the avatar
 * with a placeholder made from the name, then hands visibility choices to `setStatus`. `setStatus`
 * first resets the status-related views, then opens only what the status needs, with separate
 * rules for phones and pads. Row taps go to the `ClickListener` given to `setListener`.
 */
package com.briretix.student.lib.clazz.exam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.view.CircleImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.util.picture.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TestDetailAdapter extends BaseAdapter {
    Context mContext;
    List<TestDetail> dataList = new ArrayList<>();
    ClickListener mListener;

    public TestDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills the same list, so the reference from `getData` stays current. `data` must
     * not be null.
     */
    public void setData(List<TestDetail> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<TestDetail> getData(){
        return dataList;
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? position : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ClickListener{
        public void click(int position,int clickid,View view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_test_detail, null);
            viewHolder = new MyViewHolder(convertView);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Entries must be non-null; name, time and status are read without a check.
        final TestDetail detail = dataList.get(position);
        RequestOptions defaultRequestOptions = new RequestOptions();
        // Builds a bitmap of the user's name on the theme's avatar colour. It is made again on
        // every bind.
        Bitmap bitmap = ImageUtil.createTextImage(detail.userName,ThemeManager.ct.circleAvatarBg);
        BitmapDrawable drawable =new BitmapDrawable(mContext.getResources(), bitmap);
        // Text avatar shown until the real image is loaded
        defaultRequestOptions.placeholder(drawable);
        // The placeholder is set on this single request only.
        Glide.with(mContext)
                .load(ImageUtil.getRealImgUrl(detail.avatarUrl)).apply(defaultRequestOptions).into(viewHolder.imageHead);
        viewHolder.tvName.setText(detail.userName);
        viewHolder.tvTime.setText(TimeFormatUtil.INSTANCE.getYearFormatDate(detail.endTime));
        // An empty corrector name with a positive `correctTime` is shown as automatic correction
        // instead of a blank name.
        if (TextUtils.isEmpty(detail.correctUserName) && detail.correctTime>0){
            viewHolder.tvTeacherName.setText(mContext.getString(R.string.auto_correct));
        }else {
            viewHolder.tvTeacherName.setText(detail.correctUserName);
        }
        // The correction time text is set for every row, even when `setStatus` then hides its
        // container.
        viewHolder.tvCorrectTime.setText(mContext.getString(R.string.corrected_on)+" "+TimeFormatUtil.INSTANCE.getYearFormatDate(detail.correctTime));
        setStatus(viewHolder.tvStatus,detail,viewHolder.rlGo, viewHolder.timeAndCorrectLinearLayout,viewHolder.tvTime, viewHolder.correctRelativeLayout);
        // Must be set with `setListener` before a tap, because the lambda calls `mListener`
        // directly.
        viewHolder.rlParent.setOnClickListener(v -> mListener.click(position,v.getId(),v));
        return convertView;
    }

    public void setListener(ClickListener listener){
        mListener =listener;
    }


    /**
     * Starts each bind from a known state: label visible, time-and-correction block and correction
     * row hidden. This way a recycled row does not keep panels opened for another status. Phones:
     * 10, 20, 30 and 70 are unsubmitted with `rlGo` hidden; 40 is waiting, with the submit time;
     * 50 and 60 are checked, showing the correction row instead of the time only when
     * `correctTime` is above 0.
     */
    public void setStatus(TextView status,TestDetail data,RelativeLayout rlGo,LinearLayout timeAndCorrectLinearLayout,TextView tvTime, RelativeLayout correctRelativeLayout) {
        if (!MainApplication.getApplication().isPad()) {
            status.setVisibility(View.VISIBLE);
            timeAndCorrectLinearLayout.setVisibility(View.GONE);
            correctRelativeLayout.setVisibility(View.GONE);
            switch (data.status) {
                case 10:
                case 20:
                case 30:
                    status.setText(mContext.getString(R.string.test_unsubmited));
                    status.setTextColor(Color.parseColor("#666666"));
                    status.setBackgroundResource(R.drawable.bg_radius_4dp_fafafa);
                    if (rlGo!=null){
                        rlGo.setVisibility(View.GONE);
                    }
                    break;
                case 40:
                    status.setText(mContext.getString(R.string.waiting_check_type));
                    status.setTextColor(Color.parseColor("#1890ff"));
                    status.setBackgroundResource(R.drawable.bg_test_waiting_check);
                    if (rlGo!=null){
                        rlGo.setVisibility(View.VISIBLE);
                    }
                    timeAndCorrectLinearLayout.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;
                case 50:
                case 60:
                    status.setText(mContext.getString(R.string.test_checked));
                    status.setTextColor(Color.parseColor("#67C23A"));
                    status.setBackgroundResource(R.drawable.bg_test_finished);
                    if (rlGo!=null){
                        rlGo.setVisibility(View.VISIBLE);
                    }
                    if (data.correctTime>0){
                        timeAndCorrectLinearLayout.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        correctRelativeLayout.setVisibility(View.VISIBLE);
                    }else {
                        timeAndCorrectLinearLayout.setVisibility(View.GONE);
                        correctRelativeLayout.setVisibility(View.GONE);
                    }

                    break;
                case 70:
                    status.setText(mContext.getString(R.string.test_unsubmited));
                    status.setTextColor(Color.parseColor("#666666"));
                    status.setBackgroundResource(R.drawable.bg_radius_4dp_fafafa);
                    if (rlGo!=null){
                        rlGo.setVisibility(View.GONE);
                    }
                    break;
            }
        }else {
            status.setVisibility(View.VISIBLE);
            timeAndCorrectLinearLayout.setVisibility(View.GONE);
            correctRelativeLayout.setVisibility(View.GONE);
            String statusStr = "";
            switch (data.status){
                case 10:
                    statusStr = mContext.getString(R.string.test_unread);
                    break;
                case 20:
                case 30:
                    statusStr = mContext.getString(R.string.test_hasread);
                    break;
                case 40:
                    statusStr = mContext.getString(R.string.waiting_check_type);
                    status.setVisibility(View.GONE);
                    timeAndCorrectLinearLayout.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    break;
                case 50:
                case 60:
                    statusStr = mContext.getString(R.string.test_checked);
                    status.setVisibility(View.GONE);
                    if (data.correctTime>0){
                        timeAndCorrectLinearLayout.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        correctRelativeLayout.setVisibility(View.VISIBLE);
                    }else {
                        tvTime.setVisibility(View.GONE);
                        timeAndCorrectLinearLayout.setVisibility(View.GONE);
                        correctRelativeLayout.setVisibility(View.GONE);
                    }

                    break;
                case 70:
                    statusStr = mContext.getString(R.string.test_hasread);
                    break;
            }
            status.setText(statusStr);
            // `rlGo` is looked up only on phones, so it is null on pads and the check skips it.
            if (rlGo!=null){
                rlGo.setVisibility(View.GONE);
            }
        }
    }



    /**
     * `rlGo` exists only in the phone layout, so it stays null on pads. Every use of it in
     * `setStatus` checks for null first.
     */
    public  class MyViewHolder {
        CircleImage imageHead;
        RelativeLayout rlGo;
        TextView tvName;
        RelativeLayout rlParent;
        TextView tvStatus;
        TextView tvTeacherName;
        TextView tvCorrectTime;
        LinearLayout timeAndCorrectLinearLayout;
        RelativeLayout correctRelativeLayout;
        TextView tvTime;


        public MyViewHolder(View view) {
            imageHead = (CircleImage) view.findViewById(R.id.imageHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
            tvCorrectTime = (TextView) view.findViewById(R.id.tvCorrectTime);
            timeAndCorrectLinearLayout = (LinearLayout) view.findViewById(R.id.timeAndCorrectLinearLayout);
            correctRelativeLayout = (RelativeLayout) view.findViewById(R.id.correctRelativeLayout);
            if (!MainApplication.getApplication().isPad()){
                rlGo = (RelativeLayout) view.findViewById(R.id.rlGo);
            }
            rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            view.setTag(this);
        }

    }


}
