/*
 * Eagerly created singleton holding per-session user state: the current user, media count, theme,
 * group type, camera and video-wall flags, the screen-share, single-audio and live-connect flags
 * that block avatar zoom and drag, and six flags restricting avatar controls. The conflict checks
 * raise toasts on the Flutter side through FlutterApi.noticeCmd, and setLiveConnectEnter notifies
 * ObserverManager's listeners. dispose resets most fields but leaves the new-screen-share,
 * video-live-connect, live-connect-enter and free-scale flags as they were, so those carry over to
 * the next session.
 */
package cn.briretix.prtcw;

import android.util.ArrayMap;

import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.model.MediaCount;
import cn.briretix.prtcw.model.User;

import java.util.Map;

public class UserManager {

    /**
     * 麦克风控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_MIC = "mic";

    /**
     * 画笔控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_DRAW = "draw";

    /**
     * 激光笔控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_MARK = "mark";


    /**
     * 放大缩小控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_ZOOM = "zoom";

    /**
     * 连麦时的 down 控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_DOWN = "down";

    /**
     * 镜头控制权
     */
    private static final String AVATAR_CONTROL_SUBTYPE_CAMERA = "camera";

    //instance
    private static UserManager sInstance = new UserManager();
    // 自己用户信息
    private User self;

    /**
     * Null until updateMediaCount runs; isExceedMediaCount treats null as not full.
     */
    private MediaCount mediaCount;
    // 主题
    public boolean isDarkTheme = true;
    /**
     * Read through isResidentCamera, which masks it to false for a manager.
     */
    public boolean mIsResidentCamera = false;

    // 1 表示讨论组
    private int mGroupType = -1;

    public boolean mVideoWallOpened = false;

    // 音频头像状态
    private boolean mSingleAudioConnect = false;

    private boolean mIsNewScreenShare = false;

    private boolean mVideoLiveConnect = false;
    
    private boolean mLiveConnectEnter = false; //视频直播是否打开界面

    private boolean mEnableAvatarFreeScale = false;//头像是否允许自由缩放

    /**
     * True means the control is restricted; all six start false and are replaced together by
     * restrictAvatarControlPermission.
     */
    private boolean mRestrictAvatarMark;
    private boolean mRestrictAvatarZoom;
    private boolean mRestrictAvatarDownInLiveConnect;
    private boolean mRestrictAvatarMic;
    private boolean mRestrictAvatarCam;
    private boolean mRestrictAvatarDraw;
    /**
     * getMockMap returns this map itself, so callers change the shared contents; dispose empties
     * it.
     */
    private Map<String, Boolean> mMockMap = new ArrayMap<>();

    public static UserManager getInstance() {
        return sInstance;
    }


    private UserManager() {
        mRestrictAvatarMark = false;
        mRestrictAvatarZoom = false;
        mRestrictAvatarDownInLiveConnect = false;
        mRestrictAvatarMic = false;
        mRestrictAvatarCam = false;
        mRestrictAvatarDraw = false;
    }

    /**
     * Replaces the stored reference, so passing null clears the current user.
     */
    public void updateSelf(User user) {
        if (self != user) {
            self = user;
        }

    }

    /**
     * With no current user the given one is taken whole; with a different object only loginName,
     * name and userType are copied into the existing self, keeping its other fields and identity.
     * The given user must not be null once self is set, since its fields are read.
     */
    public void updateReportSelfInfo(User user) {
        if (self != user) {
            if (self == null) {
                self = user;
            } else {
                self.loginName = user.loginName;
                self.name = user.name;
                self.userType = user.userType;
            }
        } else {
            self = user;
        }
    }

    /**
     * mGroupType starts at -1 and returns to it in dispose, so this stays false until
     * setGroupType(1).
     */
    public boolean isDiscussGroup() {
        return mGroupType == 1;
    }

    public void setGroupType(int type) {
        mGroupType = type;
    }

    public void updateMediaCount(MediaCount mediaCount) {
        this.mediaCount = mediaCount;
    }

    public boolean isExceedMediaCount() {
        return mediaCount != null && mediaCount.isFull();
    }

    public User getSelf() {
        return self;
    }

    /**
     * These role checks give false while no user is set.
     */
    public boolean isSelfManager() {
        return null != self && self.isManager();
    }

    public boolean isSelfSpeaker() {
        return null != self && self.isSpeaker();
    }

    // 学助
    public boolean isSelfAssistant(){
        return null != self && self.isAssistant();
    }

    /**
     * E.g. mIsResidentCamera true with self a manager gives false; with self null it gives
     * mIsResidentCamera as is.
     */
    public boolean isResidentCamera() {
        return mIsResidentCamera && !isSelfManager();
    }

    public void setSingleAudioConnect(boolean connect) {
        mSingleAudioConnect = connect;
    }

    public void setNewScreenShare(boolean isNewScreenShare) {
        mIsNewScreenShare = isNewScreenShare;
    }

    public void setVideoLiveConnect(boolean videoLiveConnect) {
        mVideoLiveConnect = videoLiveConnect;
    }

    public boolean getVideoLiveConnect() {
        return mVideoLiveConnect;
    }

    /**
     * Listeners are notified on every call, even when the value does not change.
     */
    public void setLiveConnectEnter(boolean enter) {
        mLiveConnectEnter = enter;
        ObserverManager.getInstance().notifyLiveConnectState();
    }

    public void setAvatarFreeScale(boolean enableAvatarFreeScale) {
        mEnableAvatarFreeScale = enableAvatarFreeScale;
    }

    public boolean getAvatarFreeScale() {
        return mEnableAvatarFreeScale;
    }

    public boolean getLiveConnecting() {
        return mLiveConnectEnter;
    }

    public boolean restrictAvatarMark() { return mRestrictAvatarMark; }

    public boolean restrictAvatarZoom() { return mRestrictAvatarZoom; }

    public boolean restrictAvatarDownInLiveConnect() { return mRestrictAvatarDownInLiveConnect; }

    public boolean restrictAvatarMic() { return mRestrictAvatarMic; }

    public boolean restrictAvatarCam() { return mRestrictAvatarCam; }

    public boolean restrictAvatarDraw() { return mRestrictAvatarDraw; }

    public Map<String, Boolean> getMockMap() {
        return mMockMap;
    }

    /**
     * Returns true when avatar zoom must be refused. Checks run in order and the first hit wins:
     * with both screen share and single-audio connect set, only the screen-share toast is sent; an
     * open live-connect screen refuses without any toast.
     */
    public boolean checkConflictWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }

        if (getLiveConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * Same order as checkConflictWithHead, but the screen-share case sends the drag-specific
     * toast.
     */
    public boolean checkConflictDragWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }

        if (getLiveConnecting()) {
            return true;
        }
        return false;
    }

    public void showFreeScaleAvatarTips() {
        FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FREE_SCALE_AVATAR));

    }

    public void restrictAvatarControlPermission(Map<String, Boolean> restrictMap) {
        if (restrictMap == null) {
            return;
        }
        // A missing key falls back to false, so a map holding only mic=true lifts the other five
        // restrictions; a key present with a null value yields null and fails when unboxed.
        mRestrictAvatarMark = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_MARK, false);
        mRestrictAvatarZoom = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_ZOOM, false);
        mRestrictAvatarDownInLiveConnect = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_DOWN, false);
        mRestrictAvatarMic = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_MIC, false);
        mRestrictAvatarCam = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_CAMERA, false);
        mRestrictAvatarDraw = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_DRAW, false);
    }

    public void dispose() {
        self = null;
        mediaCount = null;
        isDarkTheme = true;
        mGroupType = -1;
        mIsResidentCamera = false;
        mVideoWallOpened = false;
        mSingleAudioConnect = false;
        mRestrictAvatarMark = false;
        mRestrictAvatarZoom = false;
        mRestrictAvatarDownInLiveConnect = false;
        mRestrictAvatarMic = false;
        mRestrictAvatarCam = false;
        mRestrictAvatarDraw = false;
        mMockMap.clear();
    }
}
