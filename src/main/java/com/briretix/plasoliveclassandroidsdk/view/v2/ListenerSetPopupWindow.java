/*
 * A settings popup over the layout_pad_set view that shows the current user's camera, mic and
 * message-notice states. The click handlers pass each change on: the camera and mic switches go to
 * AVManager, and the front or rear choice goes to AVManager followed by a refresh. The notice
 * switch is stored through SettingHelper under the user's login name.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.ButterKnife;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.SettingHelper;

/**
 * A listener's own settings: camera and mic on the platform, which camera, message notices.
 */
public class ListenerSetPopupWindow extends BasePopupWindow {
    Switch switchCamera;
    View frontCamera;
    View rearCamera;
    Switch switchMic;
    Switch switchMessage;
    private final Context context;

    public ListenerSetPopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pad_set, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        User me = DataManager.getInstance().getMe();
        // Without a current user the switches keep whatever state the layout gives them.
        if (me != null) {
            switchCamera.setChecked(me.isCameraOpened());
            switchMic.setChecked(me.isMicroOpened());
            switchMessage.setChecked(SettingHelper.getInstance(context).isToastMessageEnabled(me.getLoginName()));
        }
        updateCameraUI();
    }

    void onSwitchCameraClick() {
        // Passes on whatever the switch shows at the moment of the call.
        AVManager.getInstance().enableVideo(switchCamera.isChecked());
    }

    void onFrontCamera() {
        AVManager.getInstance().switchCamera(true);
        // The selection is read back from AVManager rather than set from the button, so the two
        // views show the camera that AVManager reports.
        updateCameraUI();
    }

    void onRearCamera() {
        AVManager.getInstance().switchCamera(false);
        updateCameraUI();
    }

    void onSwitchMicroClick() {
        AVManager.getInstance().enableMic(switchMic.isChecked());
    }

    void onSwitchMessage(boolean checked) {
        User me = DataManager.getInstance().getMe();
        if (me != null) {
            SettingHelper.getInstance(context).setToastMessageEnable(me.getLoginName(), checked);
        }
    }

    private void updateCameraUI() {
        boolean front = AVManager.getInstance().isFrontCamera();
        frontCamera.setSelected(front);
        // Exactly one of the two camera views is selected at any time.
        rearCamera.setSelected(!front);
    }
}
