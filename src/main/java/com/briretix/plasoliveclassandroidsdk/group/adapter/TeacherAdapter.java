/*
 * Shows the class's teachers in a RecyclerView, one row per user, with avatar, name, role label,
 * device icon, live volume meter and microphone and camera toggles. setData replaces the list and
 * redraws every row. onBindViewHolder copies the user's login name and mic and camera state into
 * the holder. The holder's onClick then flips that state locally, updates the icon and sends an
 * enable or disable request addressed to that login name. Taps do nothing while the local user is
 * unknown or is a listener.
 */
package com.briretix.plasoliveclassandroidsdk.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Set only when the context is a LifecycleOwner; otherwise null is what
     * FindUserUtil.showVolume receives.
     */
    private LifecycleOwner activity;
    private List<User> dataList = new ArrayList<>();

    public TeacherAdapter(Context mContext) {
        this.mContext = mContext;
        if (mContext instanceof LifecycleOwner) {
            this.activity = (LifecycleOwner) mContext;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_list_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        // Fills the @BindView fields and wires the audio and video taps to onClick; without it
        // every view field of the holder would stay null.
        ButterKnife.bind(holder, inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        User user = dataList.get(position);

        updateUserAvatar(user, myHolder.iv_head);

        // Holders are recycled, so these values are overwritten on each bind. The two flags decide
        // which request the next tap sends, and id names the user it targets.
        myHolder.id = user.getLoginName();
        myHolder.status = user.getStatus();
        myHolder.microEnabled = user.isMicroOpened();
        myHolder.videoEnabled = user.isCameraOpened();

        // Any non-zero online value counts as online; for an offline user the device icon and the
        // audio and video controls are hidden.
        boolean online = user.getOnline() != 0;
        myHolder.iv_device.setVisibility(online ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(user.getDevice())) {
            myHolder.iv_device.setImageResource(Res.getDevice(user.getDevice()));
        }

        // Only the exact role "speaker" gets the teacher label; every other role shows the
        // assistant label.
        myHolder.iv_teacher_label.setImageResource(user.getRole().equals("speaker") ? R.drawable.teacher_label : R.drawable.assistant_label);
        // The video column appears only for an online user when the class is not audio-only. The
        // camera icon is refreshed only while the column is visible.
        myHolder.rl_video.setVisibility(online && !Globals.INSTANCE.isAudio() ? View.VISIBLE : View.GONE);
        if (myHolder.rl_video.getVisibility() == View.VISIBLE) {
            myHolder.iv_video.setImageResource(user.isCameraOpened() ? R.drawable.camera_green : R.drawable.camera_gray);
        }
        myHolder.iv_audio.setVisibility(online ? View.VISIBLE : View.GONE);
        myHolder.iv_audio.setImageResource(user.isMicroOpened() ? R.drawable.microphone_green : R.drawable.voice_off_full_screen);
        myHolder.tv_teacher_name.setText(user.getName());
        // INVISIBLE rather than GONE keeps the meter's space, so the row does not shift when the
        // microphone toggles.
        myHolder.voice_view.setVisibility(user.isMicroOpened() ? View.VISIBLE : View.INVISIBLE);
        // The volume display is started for an open microphone, and also for a speaker whose
        // microphone is closed.
        if (user.isMicroOpened() || user.isSpeaker()) {
            FindUserUtil.showVolume(activity, myHolder.voice_view, user.getUid());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A non-null list is kept by reference, so later changes the caller makes show on the next
     * bind. A null argument empties the list currently held.
     */
    public void setData(List<User> data) {
        if (data != null) {
            dataList = data;
        } else {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        String id;
        int status;
        /**
         * Both toggles start as enabled and change through clicks here. They are reset from the
         * user's state on bind.
         */
        boolean microEnabled = true;
        boolean videoEnabled = true;
        @BindView(R.id.iv_head)
        CircleImage iv_head;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.iv_teacher_label)
        ImageView iv_teacher_label;
        @BindView(R.id.voice_view)
        VoiceVolumeView voice_view;
        @BindView(R.id.iv_device)
        ImageView iv_device;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.rl_video)
        RelativeLayout rl_video;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick({R.id.iv_audio, R.id.iv_video})
        public void onClick(View v) {
            // With no local user, or a local user who is a listener, the tap is ignored and no
            // request is sent.
            User self = DataManager.getInstance().getMe();
            if (self == null || self.isListener()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_audio) {
                // Example: a user bound with the mic open has microEnabled true, so the first tap
                // sends an audio DisableRequest, shows the off icon, hides the meter and sets the
                // flag to false. The next tap sends an EnableRequest. The flag flips right after
                // sending, without waiting for any reply.
                if (microEnabled) {
                    new DisableRequest(this.id, 1)
                            .setAudioDisable().send();
                    iv_audio.setImageResource(R.drawable.voice_off_full_screen);
                    voice_view.setVisibility(View.INVISIBLE);
                } else {
                    new EnableRequest(this.id, 1)
                            .setAudioEnable().send();
                    iv_audio.setImageResource(R.drawable.microphone_green);
                }
                microEnabled = !microEnabled;

            }

            // Mirrors the audio branch, but the icon changes before the request is sent and the
            // volume meter is left alone.
            if (id == R.id.iv_video) {
                if (videoEnabled) {
                    iv_video.setImageResource(R.drawable.camera_gray);
                    new DisableRequest(this.id, 1)
                            .setVideoDisable().send();
                } else {
                    iv_video.setImageResource(R.drawable.camera_green);
                    new EnableRequest(this.id, 1)
                            .setVideoEnable().send();
                }
                videoEnabled = !videoEnabled;
            }
        }
    }

    /**
     * A null user is skipped and the view keeps whatever image it already shows; loading is done
     * by ImageUtil with this adapter's context.
     */
    protected void updateUserAvatar(User user, ImageView iv_head) {
        if (user != null) {
            ImageUtil.getInsatnce().loadAvatar(user, iv_head, mContext);
        }
    }
}
