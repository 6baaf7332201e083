/*
 * Backs a list of teacher users passed in by the caller, showing avatar, name, role label,
 * microphone icon and, in video classes, a camera icon. A tap on those icons switches that user's
 * audio or video. getView reuses each row's ViewHolder and copies the user's login name and
 * microphone and camera state into it. The holder's onClick later reads those copies to choose
 * between DisableRequest and EnableRequest. So the flags hold the state from the last bind plus
 * any taps since, until the next getView overwrites them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;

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

public class TeacherAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference from the constructor or setData, never copied here.
     */
    private List<User> list;

    /**
     * Stays null when the context is not an upimefActivity; it is only handed to
     * FindUserUtil.showVolume.
     */
    private upimefActivity activity;

    private boolean isVideoClass = true;

    public TeacherAdapter(List<User> teacherList, Context context, boolean isVideoClass) {
        this.list = teacherList;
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
        // The position doubles as the id, so ids shift when setData brings a new list.
        return i;
    }

    @Override
    public View getView(int i, View retView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        User user = list.get(i);

        // A row is inflated and bound only when none is offered for reuse; otherwise the holder
        // comes back from the tag.
        if (retView == null) {
            viewHolder = new ViewHolder();
            retView = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_list_item, viewGroup, false);
            retView.setTag(viewHolder);
            ButterKnife.bind(viewHolder, retView);
        } else {
            viewHolder = (ViewHolder) retView.getTag();
        }

        // The text image built from name and login name serves as the avatar. bitmapDrawable is
        // kept so the offline branch can grey the same bitmap.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
                ImageUtil.getInsatnce().createTextImage1609(user .getName(),user.getLoginName()));

        Glide.with(mContext).load("").placeholder(bitmapDrawable).into(viewHolder.iv_head);

        viewHolder.id = user.getLoginName();
        viewHolder.status = user.getStatus();
        // Refreshing these on every bind puts onClick back in step with the user's current state,
        // undoing flips left by taps on a recycled holder.
        viewHolder.microEnabled = user.isMicroOpened();
        viewHolder.videoEnabled = user.isCameraOpened();

        // Any nonzero online value counts as online.
        boolean online = user.getOnline() != 0;

        //离线时头像置灰
        if (!online) {
            viewHolder.iv_head.setDrawingCacheEnabled(true);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Glide.with(mContext).load("").placeholder(new BitmapDrawable(mContext.getResources(), Res.grey(bitmap))).into(viewHolder.iv_head);

            // rl_video is hidden here and set again below; for an offline user that later line
            // also yields GONE.
            viewHolder.iv_device.setVisibility(View.GONE);
            viewHolder.iv_audio.setVisibility(View.GONE);
            viewHolder.rl_video.setVisibility(View.GONE);
        } else {
            // a recycled row may still have these hidden from an offline user
            viewHolder.iv_device.setVisibility(View.VISIBLE);
            viewHolder.iv_audio.setVisibility(View.VISIBLE);
        }

        // Any role other than "speaker" gets the assistant label.
        viewHolder.iv_teacher_label.setImageResource(user.getRole().equals("speaker")?R.drawable.teacher_label:R.drawable.assistant_label);

        // This runs after the online branch, so rl_video depends on both isVideoClass and online.
        viewHolder.rl_video.setVisibility(isVideoClass && online ? View.VISIBLE : View.GONE);

        // The camera icon is refreshed only while its box is shown, so a hidden box keeps the icon
        // from an earlier bind until it next becomes visible.
        if(viewHolder.rl_video.getVisibility() == View.VISIBLE){
            viewHolder.iv_video.setImageResource(user.isCameraOpened()?R.drawable.camera_green: R.drawable.camera_gray);
        }

        // The microphone icon is set even when iv_audio is hidden for an offline user, so it is
        // current once the user comes back online.
        viewHolder.iv_audio.setImageResource(user.isMicroOpened() ? R.drawable.microphone_green : R.drawable.voice_off_full_screen);
        viewHolder.tv_teacher_name.setText(user.getName());
        // The volume view follows only the microphone flag, not online; showVolume runs only while
        // it is shown.
        viewHolder.voice_view.setVisibility(user.isMicroOpened() ? View.VISIBLE : View.GONE);

        if (user.isMicroOpened()) {
            FindUserUtil.showVolume(activity,viewHolder.voice_view, user.getUid());
        }

        return retView;
    }

    /**
     * Keeps the new list by reference and redraws, which also resets every holder's flags from the
     * new users.
     */
    public void setData(List<User> teacherList) {
        this.list = teacherList;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views plus the state onClick needs. onClick is reached through the click
     * listeners set on iv_audio and iv_video when ButterKnife binds this holder.
     */
    class ViewHolder {

        @BindView(R2.id.voice_view)
        VoiceVolumeView voice_view;

        @BindView(R2.id.iv_head)
        CircleImage iv_head;
        @BindView(R2.id.iv_teacher_label)
        ImageView iv_teacher_label;

        @BindView(R2.id.rl_video)
        RelativeLayout rl_video;
        @BindView(R2.id.iv_audio)
        ImageView iv_audio;

        @BindView(R2.id.iv_video)
        ImageView iv_video;

        @BindView(R2.id.tv_teacher_name)
        TextView tv_teacher_name;

        @BindView(R2.id.iv_device)
        ImageView iv_device;

        /**
         * Login name of the user last bound; onClick addresses its requests to it.
         */
        String id;
        int status;

        //是否开关了麦克风
        boolean microEnabled = true;

        //是否开关相机
        boolean videoEnabled = true;

        /**
         * microEnabled and videoEnabled are set from the user's state in getView, so a tap sends
         * the opposite request. Each tap sends a request for the stored login name, swaps the icon at
         * once without waiting for a reply, and flips the flag.
         */
        @OnClick({R2.id.iv_audio, R2.id.iv_video})
        public void onClick(View view) {
            int id = view.getId();

            // Turning audio off also hides the volume view. Turning it on does not show it; that
            // waits for the next getView with the microphone reported open.
            if (id == R.id.iv_audio) {
                if (microEnabled) {
                    new DisableRequest(this.id, 1).setAudioDisable().send();
                    iv_audio.setImageResource(R.drawable.voice_off_full_screen);
                    voice_view.setVisibility(View.GONE);
                } else {
                    new EnableRequest(this.id, 1).setAudioEnable().send();
                    iv_audio.setImageResource(R.drawable.microphone_green);
                }
                // Example: bound with the microphone open, microEnabled is true, so the first tap
                // sends DisableRequest and sets it false; a second tap before any rebind sends
                // EnableRequest.
                microEnabled = !microEnabled;
            }

            // Unlike audio, the video branch swaps the icon before sending, and leaves the volume
            // view alone.
            if (id == R.id.iv_video) {
                if (videoEnabled) {
                    iv_video.setImageResource(R.drawable.camera_gray);
                    new DisableRequest(this.id, 1).setVideoDisable().send();
                } else {
                    iv_video.setImageResource(R.drawable.camera_green);
                    new EnableRequest(this.id, 1).setVideoEnable().send();
                }
                // A rebind through getView overwrites this flip with the user's reported camera
                // state.
                videoEnabled = !videoEnabled;
            }
        }
    }
}
