/*
 * Models one participant: identity, a role string, displayed head state and two status words.
 * status1 is read through the Power bits for audio, write and video, and the low bit of status2
 * drives the mute display. updateHeadState applies one incoming change to the matching field and
 * stores it as payload, and updateMirror does the same for the mirror flag. Equality and hashing
 * rest on loginName alone, while areContentsTheSame compares the displayed fields. compareUserType
 * and isCameraOpen also read global state from UserManager, so their results depend on the local
 * user and session flags.
 */
package cn.briretix.prtcw.model;

import android.text.TextUtils;

import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User implements Cloneable {

    public static final String ROLE_ASSISTANT = "assistant";
    private static final String ROLE_SUPER_LISTENER = "superlistener";
    public static final String ROLE_LISTENER = "listener";
    public static final String ROLE_SPEAKER = "speaker";
    private static final String ROLE_WEB_ASSISTANT = "webassistant";

    private static final String ROLE_VISITOR = "visitor";
    private static final String ROLE_WEB_LISTENER = "weblistener";
    /**
     * Lower numbers sort first in compareUserType, from speaker at 0 to weblistener at 6; a
     * userType missing from this map has no priority to subtract.
     */
    private static final Map<String, Integer> userTypePriority = new HashMap<>();

    static {
        userTypePriority.put(ROLE_SPEAKER, 0);
        userTypePriority.put(ROLE_ASSISTANT, 1);
        userTypePriority.put(ROLE_WEB_ASSISTANT, 2);
        userTypePriority.put(ROLE_SUPER_LISTENER, 3);
        userTypePriority.put(ROLE_LISTENER, 4);
        userTypePriority.put(ROLE_VISITOR, 5);
        userTypePriority.put(ROLE_WEB_LISTENER, 6);
    }

    public static long globalSortKey;
    /**
     * updateHeadState sets mIsHandingUp only for this value; any other value, HANDING_DWON
     * included, clears it.
     */
    public static int HANDING_UP = 1;
    public static int HANDING_DWON = 2;

    /**
     * Returns false at the first differing field and for a null argument; strings go through
     * TextUtils.equals, so two nulls match. isSelf, status2, mCameraList, mMicDisable,
     * mCamDisable, mIsMocked, mSourceId and payload are not compared.
     */
    public boolean areContentsTheSame(User user) {
        if(user == null) return false;
        if(!TextUtils.equals(user.loginName, this.loginName)) return false;
        if(!TextUtils.equals(user.name, this.name)) return false;
        if(!TextUtils.equals(user.userType, this.userType)) return false;
        if(!TextUtils.equals(user.starNum, this.starNum)) return false;
        if(user.idOfMedia1 != this.idOfMedia1) return false;
        if(user.status1 != this.status1) return false;
        if(!TextUtils.equals(user.groupColor, this.groupColor)) return false;
        if(user.fixState != this.fixState) return false;
        if(user.isMarked != this.isMarked) return false;
        if(user.score != this.score) return false;
        if(!TextUtils.equals(user.avatar, this.avatar)) return false;
        if(user.isMirror != this.isMirror) return false;
        if(user.sortKey != this.sortKey) return false;
        if(user.mIsInPreview != this.mIsInPreview) return false;
        if(user.mIsMicException != this.mIsMicException) return false;
        if(user.mIsCamException != this.mIsCamException) return false;
        if(user.mIsHandingUp != this.mIsHandingUp) return false;
        if(user.mMicOpenTimes != this.mMicOpenTimes) return false;
        if(user.mLiveConnect != this.mLiveConnect) return false;
        return true;
    }

    public String loginName;
    public String name;
    public String userType;
    public String starNum;
    public int idOfMedia1;
    /**
     * Bit word tested with the Power flags; it is replaced whole by setStatus1 or by a
     * CMD_HEAD_POWER state.
     */
    private int status1;
    public String groupColor;
    public int fixState = 0;
    public boolean isMarked;
    public int score;
    public String avatar;
    public boolean isMirror;
    public boolean isSelf;
    /**
     * Defaults to true; isCameraOpen returns this flag instead of the status bit in the
     * resident-camera and video-wall cases.
     */
    public boolean mIsInPreview = true;
    public List mCameraList = new ArrayList();
    public boolean mIsMicException = false;
    public boolean mIsCamException = false;
    public boolean mIsHandingUp = false;
    public int mMicOpenTimes = 0;
    public boolean mLiveConnect = false;
    public static int TYPE_MIC = 1;
    public static int TYPE_CAMERA = 2;

    /**
     * Only the low bit is read, by displayAudioOn and getMuteValue.
     */
    public int status2;
    /**
     * Needs the VIDEO bit 0x04: status1 of 5 gives true, 3 gives false.
     */
    public boolean existCam() {
        return (this.status1 & Power.VIDEO) == Power.VIDEO;
    }

    public boolean existAudio() {
        return (this.status1 & Power.AUDIO) == Power.AUDIO;
    }

    /**
     * Both id getters return idOfMedia1 as decimal text, so 42 yields "42" for media and audio
     * alike.
     */
    public String getIdOfMedia() {
        return String.valueOf(this.idOfMedia1);
    }

    public String getIdOfAudio() {
        return String.valueOf(this.idOfMedia1);
    }

    public boolean mMicDisable = false;
    public boolean mCamDisable = false;
    public boolean mIsMocked = false;
    public String mSourceId = "";

    /**
     * Each role check returns false for a null userType and otherwise needs an exact,
     * case-sensitive match, so isListener is false for superlistener and weblistener.
     */
    public boolean isListener() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_LISTENER);
    }

    public boolean isSuperListener() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_SUPER_LISTENER);
    }

    public boolean isWebListener() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_WEB_LISTENER);
    }

    public boolean isSpeaker() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_SPEAKER);
    }

    public boolean isAssistant() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_ASSISTANT);
    }

    public boolean isVisitor() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_VISITOR);
    }

    public void setStatus1(int status1) {
        this.status1 = status1;
    }

    public int getStatus1() {
        return status1;
    }

    /**
     * Speaker, assistant and webassistant count as managers; every listener kind and visitor does
     * not.
     */
    public boolean isManager() {
        if (this.userType == null){
            return false;
        }
        return this.userType.equals(ROLE_ASSISTANT) || this.userType.equals(ROLE_SPEAKER) || this.userType.equals(ROLE_WEB_ASSISTANT);
    }

    /**
     * Two users are equal when they have the same concrete class and the same loginName; all other
     * fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return TextUtils.equals(user.loginName, this.loginName);
    }

    /**
     * A null loginName falls back to the identity hash from Object.
     */
    @Override
    public int hashCode() {
        return this.loginName != null ? this.loginName.hashCode() : super.hashCode();
    }

    /**
     * Tests the WRITE bit 0x02, so status1 of 2 or 3 enables writing.
     */
    public boolean isWriteEnable() {
        return (this.status1 & Power.WRITE) != 0;
    }

    /**
     * AUDIO_ALL has the same value as AUDIO, so this matches existAudio.
     */
    public boolean isAudioOpen() {
        return (this.status1 & Power.AUDIO_ALL) != 0;
    }

    /**
     * True only when the wall flag is on, the local user exists and is not a speaker, and this
     * object carries the local user's loginName.
     */
    private boolean isVideoWallOpened() {
        User user = UserManager.getInstance().getSelf();
        String selfLoginName = null;
        if(user != null) {
            selfLoginName = user.loginName;
        }


        return UserManager.getInstance().mVideoWallOpened && (user != null && !user.isSpeaker()) && selfLoginName != null && selfLoginName.equals(this.loginName);
    }

    /**
     * Applies only to the object flagged isSelf, not to other users that share its loginName.
     */
    private boolean isResidentCameraOpened() {
        return UserManager.getInstance().isResidentCamera() && isSelf;
    }

    /**
     * Checks run in order: during live connecting without video live connect the camera is always
     * reported closed; the resident camera then returns the preview flag; an open video wall with
     * preview on returns true; everything else falls to the VIDEO bit. With the wall open, preview
     * off and status1 of 4, the result is true through the bit.
     */
    public boolean isCameraOpen() {

        if (UserManager.getInstance().getLiveConnecting() && !UserManager.getInstance().getVideoLiveConnect()) {
            return false;
        }

        if (isResidentCameraOpened()) {
            return this.mIsInPreview;
        }
        if (isVideoWallOpened() && this.mIsInPreview) {
            return this.mIsInPreview;
        }

        return (this.status1 & Power.VIDEO_ALL) != 0;
    }

    /**
     * Low bit of status2: 1 or 3 shows audio on, 2 does not.
     */
    public boolean displayAudioOn() {
        return (status2 & 0x0001) != 0;
    }

    public int getDisMuteValue() {
        return 1;
    }

    /**
     * Yields 0 or 1, so it equals getDisMuteValue exactly when displayAudioOn is true.
     */
    public int getMuteValue() {
        return this.status2 & 0x0001;
    }

    /**
     * Object.clone makes a shallow copy, so mCameraList and payload stay shared with the original.
     */
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    /**
     * Returns -1, 0 or 1. When the local user is not a manager, the self entry sorts before any
     * non-manager and a non-manager sorts after self; otherwise roles decide. For a listener
     * against an assistant, 4 - 1 = 3 gives 1, so the listener sorts after. Both userType values
     * must be non-null.
     */
    public int compareUserType(User compareUser){
        if(!UserManager.getInstance().isSelfManager()) {
            if (this.isSelf) {
                if (!compareUser.isManager()) {
                    return -1;
                }
            } else if (compareUser.isSelf) {
                if (!this.isManager()) {
                    return 1;
                }
            }
        }

        // Equal roles return 0 before the map lookup, so matching types never need a priority.
        if (this.userType.equals(compareUser.userType)) {
            return 0;
        }

        int result = userTypePriority.get(this.userType) - userTypePriority.get(compareUser.userType);
        if (result < 0) {
            return -1;
        }
        if (result > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Holds the last change passed to updateHeadState, or a Boolean passed to updateMirror.
     */
    private Object payload;

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * The payload is set before the switch, so an unknown type is still recorded. Each case casts
     * value to the type it expects, an Integer for CMD_HEAD_STAR or a Boolean for CMD_IS_MARK, and
     * a mismatched value throws ClassCastException.
     */
    public void updateHeadState(UpdateHeadStateCmd.State state){
        this.setPayload(state);
        // state.type selects which head field the value updates
        switch (state.type) {
            case UpdateHeadStateCmd.CMD_IS_MARK:
                this.isMarked = (boolean) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_STAR:
                this.score = (int) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_FIXED:
                this.fixState = (int) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_COLOR:
                this.groupColor = (String) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_POWER:
                this.status1 = (int) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_SUB_POWER:
                this.status2 = (int) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_IN_PREVIEW:
                this.mIsInPreview = (boolean) state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_IN_DEVICE_MIC:
                // Any code other than NO_ERROR_CODE, such as -1, marks the microphone as failing;
                // the camera case below uses the same rule.
                this.mIsMicException = (int) state.value == NO_ERROR_CODE ? false : true;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_IN_DEVICE_CAMERA:
                this.mIsCamException = (int) state.value == NO_ERROR_CODE ? false : true;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_HAND_UP:
                // Only HANDING_UP (1) raises the hand; 2 or any other value lowers it.
                this.mIsHandingUp = (int) state.value == HANDING_UP ? true : false;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_MIC_OPEN_TIMES:
                this.mMicOpenTimes = (int)state.value;
                break;
            case UpdateHeadStateCmd.CMD_HEAD_LIVE_CONNECT:
                this.mLiveConnect = (boolean)state.value;
                break;
            default:
                break;
        }
    }

    /**
     * Stores the boxed flag as payload, so readers see a Boolean rather than a State.
     */
    public void updateMirror(boolean isMirror) {
        setPayload(isMirror);
        this.isMirror = isMirror;
    }

    public Object getPayload() {
        return payload;
    }

    public static int NO_ERROR_CODE = 0;
    public static final int SHOW_NO_FIX = 0;
    public static final int SHOW_FIX_NO_ACTIVE = 1;
    public static final int SHOW_FIX_ACTIVE = 3;

    /**
     * Starts at -1 and is compared in areContentsTheSame.
     */
    public long sortKey = -1;
}
