/*
 * Backs a list of the speakers held by DataManager, with each row showing avatar, name, role label
 * and the user's microphone and camera state. Taps do nothing here. getView reuses rows through
 * the ViewHolder kept in the view tag, and setData swaps the list and redraws. Offline users get a
 * greyed avatar and lose their device, microphone and camera icons.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.bumptech.glide.Glide;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import java.util.List;

public class TeacherAdapterForListener extends BaseAdapter {


    /**
     * Taken from DataManager.getSpeakers when the adapter is built and replaced by setData.
     */
    private List<User> list = DataManager.getInstance().getSpeakers();
    private Context mContext;
    /**
     * Stays null when the context is not an upimefActivity; it is only passed on to
     * FindUserUtil.showVolume.
     */
    private upimefActivity activity;

    private boolean isVideoClass = true;

    public TeacherAdapterForListener(Context context, boolean isVideoClass) {
        this.mContext = context;

        if (mContext instanceof upimefActivity){
            activity = (upimefActivity) mContext;
        }
        this.isVideoClass = isVideoClass;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the same id can name another user after setData.
        return i;
    }

    @Override
    public View getView(int i, View retView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        User user = list.get(i);

        // A row is inflated and bound only when the list view has none to recycle; otherwise the
        // holder is read back from the tag.
        if (retView == null) {
            viewHolder = new ViewHolder();
            retView = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_list_item_phone, viewGroup, false);
            retView.setTag(viewHolder);
            ButterKnife.bind(viewHolder, retView);
        } else {
            viewHolder = (ViewHolder) retView.getTag();
        }

        // bitmapDrawable is kept after the first load so the offline branch can grey the same
        // bitmap.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
                ImageUtil.getInsatnce().createTextImage1609(user .getName(), user.getLoginName()));

        Glide.with(mContext).load("").placeholder(bitmapDrawable).into(viewHolder.iv_head);

        // Only a zero online value counts as offline.
        boolean offLine = user.getOnline() == 0;

        //离线时头像置灰
        if (offLine) {
            viewHolder.iv_head.setDrawingCacheEnabled(true);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Glide.with(mContext).load("").placeholder(new BitmapDrawable(mContext.getResources(), Res.grey(bitmap))).into(viewHolder.iv_head);
        }
        // Both icons are set in both directions on each call, so a recycled row from an offline
        // user does not keep them hidden.
        viewHolder.iv_device.setVisibility(offLine  ? View.GONE : View.VISIBLE);
        viewHolder.iv_audio.setVisibility(offLine ? View.GONE : View.VISIBLE);

        viewHolder.iv_teacher_label.setImageResource(user.getRole().equals("speaker")?R.drawable.teacher_label:R.drawable.assistant_label);
        // The camera icon needs an online user in a video class: online in a non-video class still
        // hides it. Its image is set even when hidden, so it is current when a later bind shows
        // it.
        viewHolder.iv_video.setVisibility(!offLine && isVideoClass?View.VISIBLE:View.GONE);
        viewHolder.iv_video.setImageResource(user.isCameraOpened()?R.drawable.camera_green:R.drawable.camera_gray);
        viewHolder.iv_audio.setImageResource(user.isMicroOpened() ? R.drawable.microphone_green : R.drawable.voice_off_full_screen);

        viewHolder.tv_teacher_name.setText(user.getName());

        // The volume view follows only the microphone flag, not online; showVolume runs only while
        // it is shown.
        viewHolder.voice_view.setVisibility(user.isMicroOpened()?View.VISIBLE:View.GONE);

        if (user.isMicroOpened()){
            FindUserUtil.showVolume(activity,viewHolder.voice_view, user.getUid());
        }

        return retView;
    }

    /**
     * Keeps the given list by reference and redraws every visible row.
     */
    public void setData(List<User> teacherList) {
        this.list = teacherList;
        notifyDataSetChanged();
    }

    /**
     * Holds only the row's views. Rows here carry no per-user state because nothing in them reacts
     * to taps.
     */
    class ViewHolder {
        @BindView(R2.id.voice_view)
        VoiceVolumeView voice_view;

        @BindView(R2.id.iv_head)
        CircleImage iv_head;

        @BindView(R2.id.iv_teacher_label)
        ImageView iv_teacher_label;

        @BindView(R2.id.iv_audio)
        ImageView iv_audio;

        @BindView(R2.id.iv_video)
        ImageView iv_video;

        @BindView(R2.id.tv_teacher_name)
        TextView tv_teacher_name;

        @BindView(R2.id.iv_device)
        ImageView iv_device;
    }
}
