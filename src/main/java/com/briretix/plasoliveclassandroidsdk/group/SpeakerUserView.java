/*
 * Renders one speaker or assistant row and turns taps on its controls into control requests for
 * that user. updateView reads the user's online, hand-raised, on-stage, camera, microphone and
 * drawing flags plus the group setting. From these it sets the stage buttons, medal score, device
 * icon and the audio, video, writing and appear toggles. Each toggle handler reads the user's
 * current flag and sends the opposite enable or disable request without touching the views itself.
 * The appear toggle is the exception: it changes local state directly.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.ScoreRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class SpeakerUserView extends UserView {
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivWriting)
    ImageView ivWriting;
    @BindView(R.id.tvPlatformOn)
    TextView tvPlatformOn;
    @BindView(R.id.tvPlatformOff)
    TextView tvPlatformOff;
    @BindView(R.id.tvPlatformOnHandsUp)
    TextView tvPlatformOnHandsUp;
    @BindView(R.id.tvMedal)
    TextView tvMedal;
    @BindView(R.id.ivAppear)
    ImageView ivAppear;
    @BindView(R.id.platformLayout)
    View platformLayout;

    public SpeakerUserView(Context context) {
        this(context, null);
    }

    public SpeakerUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakerUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int viewLayoutId() {
        return R.layout.view_speaker_user;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void updateView() {
        // With no user, every view keeps whatever it showed before.
        if (user != null) {
            DataManager.getInstance().isVideoClass();
            boolean isOnline = user.isOnline();
            boolean isHandsUp = user.handsUp;
            boolean isPlatformOn = user.isPlatformOn();
            boolean isCameraOpened = user.isCameraOpened();
            boolean isMicroOpened = user.isMicroOpened();
            boolean isDrawOpened = user.isDrawOpened();
            GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
            updateUserAvatar();
            tvName.setText(user.getName());
            tvMedal.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            ivDevice.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            tvMedal.setText(String.valueOf(user.score));
            // An empty or null device string leaves ivDevice with its previous image.
            if (!TextUtils.isEmpty(user.getDevice())) {
                ivDevice.setImageResource(Res.getDevice(user.getDevice()));
            }
            // At most one stage button shows. The hands-up variant shows for an online user who is
            // off stage with a raised hand, plain on-stage for an online user off stage with no
            // raised hand, and off-stage for an online user who is on stage. Example: online, off
            // stage, handsUp true shows only tvPlatformOnHandsUp. An offline user sees none.
            tvPlatformOnHandsUp.setVisibility(isOnline && !isPlatformOn && isHandsUp ? View.VISIBLE : View.GONE);
            tvPlatformOn.setVisibility(isOnline && !isPlatformOn && !isHandsUp ? View.VISIBLE : View.GONE);
            tvPlatformOff.setVisibility(isOnline && isPlatformOn ? View.VISIBLE : View.GONE);

            ivAudio.setSelected(isMicroOpened);
            ivVideo.setSelected(isCameraOpened);
            ivWriting.setSelected(isDrawOpened);

            // The appear toggle needs a split group setting, an open camera and a video class; a
            // null group setting hides it.
            if (groupSetting != null && groupSetting.isSplit() && isCameraOpened && DataManager.getInstance().isVideoClass()) {
                ivAppear.setVisibility(View.VISIBLE);
                ivAppear.setSelected(user.isAppear);
            } else {
                ivAppear.setVisibility(View.GONE);
            }
            // The control row shows only for on-stage users. Inside it, the video toggle is hidden
            // for non-video classes; off stage, ivVideo's visibility is left unchanged.
            if (isPlatformOn) {
                platformLayout.setVisibility(VISIBLE);
                ivVideo.setVisibility(DataManager.getInstance().isVideoClass() ? View.VISIBLE : View.GONE);
            } else {
                platformLayout.setVisibility(GONE);
            }

        }
    }

    /**
     * Both stage-on buttons send the same request: audio and drawing always, with video added only
     * in a video class.
     */
    @OnClick({R.id.tvPlatformOn, R.id.tvPlatformOnHandsUp})
    void onPlatformOnClick() {
        if (user != null) {
            EnableRequest request = new EnableRequest(user.getLoginName(), 1);
            request.setAudioEnable()
                    .setDrawEnable();
            if (DataManager.getInstance().isVideoClass()) {
                request.setVideoEnable();
            }
            request.send();
        }
    }

    /**
     * Disables audio, drawing and video together, whether or not the class is a video class.
     */
    @OnClick({R.id.tvPlatformOff})
    void onPlatformOff() {
        if (user != null) {
            DisableRequest request = new DisableRequest(user.getLoginName(), 1);
            request.setAudioDisable()
                    .setDrawDisable()
                    .setVideoDisable();
            request.send();
        }
    }

    /**
     * Sends the opposite of the user's current drawing state. The icon's selected state follows
     * only when updateView runs with the new flag.
     */
    @OnClick(R.id.ivWriting)
    void onWritingClick() {
        if (user != null) {
            if (user.isDrawOpened()) {
                disableWriting(user);
            } else {
                enableWriting(user);
            }
        }
    }

    @OnClick(R.id.tvMedal)
    void onMedalClick() {
        if (user != null && user.isOnline()) {
            // Only online users can be scored, which matches tvMedal being hidden for offline
            // users in updateView.
            new ScoreRequest(2, user).send();
        }
    }

    @OnClick(R.id.ivVideo)
    void onVideoClick() {
        if (user != null) {
            if (user.isCameraOpened()) {
                disableVideo(user);
            } else {
                enableVideo(user);
            }
        }
    }

    @OnClick(R.id.ivAudio)
    void onAudioClick() {
        if (user != null) {
            if (user.isMicroOpened()) {
                disableAudio(user);
            } else {
                enableAudio(user);
            }
        }
    }

    @OnClick(R.id.ivAppear)
    void onAppearClick() {
        if (user != null) {
            // The flag is flipped first, so the mute argument uses the new value. Example:
            // isAppear true becomes false, and muteUserVideoStream is called with true.
            // DataManager is then notified of the change.
            user.isAppear = !user.isAppear;
            AVManager.getInstance().muteUserVideoStream(user, !user.isAppear);
            DataManager.getInstance().listenerAppearStateChanged();
        }
    }

    /**
     * Each helper below builds a fresh request for the user's login name and sets exactly one
     * capability before sending.
     */
    private void enableVideo(User user) {
        EnableRequest request = new EnableRequest(user.getLoginName(), 1);
        request.setVideoEnable();
        request.send();
    }

    private void disableVideo(User user) {
        DisableRequest request = new DisableRequest(user.getLoginName(), 1);
        request.setVideoDisable();
        request.send();
    }

    private void enableAudio(User user) {
        EnableRequest request = new EnableRequest(user.getLoginName(), 1);
        request.setAudioEnable();
        request.send();
    }

    private void disableAudio(User user) {
        DisableRequest request = new DisableRequest(user.getLoginName(), 1);
        request.setAudioDisable();
        request.send();
    }

    private void enableWriting(User user) {
        EnableRequest request = new EnableRequest(user.getLoginName(), 1);
        request.setDrawEnable();
        request.send();
    }

    private void disableWriting(User user) {
        DisableRequest request = new DisableRequest(user.getLoginName(), 1);
        request.setDrawDisable();
        request.send();
    }
}
