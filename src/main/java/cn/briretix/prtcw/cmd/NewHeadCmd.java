/*
 * Decodes a list of users, each sent as a positional list, into User objects that getUsers
 * returns. For each user, decode also writes the mocked flag into UserManager's mock map under the
 * login name, where the outbound commands read it back. It also hands out sort keys from the
 * static User.globalSortKey.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.model.User;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;

public class NewHeadCmd extends BaseCmd {
    public static final String TAG = "NewHeadCmd";
    private List<User> mUsers;

    public List<User> getUsers() {
        return mUsers;
    }

    public NewHeadCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        // Index 1 holds the user list, and each field list is read by position, so a short list
        // leaves its later fields as User sets them; numeric entries must arrive as Integer for
        // the int casts.
        List rawUsers = (List) rawCmd.get(1);
        List<User> users = new ArrayList<>(rawUsers.size());
        for (Object obj1 : rawUsers) {
            List uraw = (List) obj1;
            User user = new User();
            int len = uraw.size();
            UpimeLog.d(TAG, "user len = " + len);
            if (len > 0)
                user.loginName = (String) uraw.get(0);//登录名
            if (len > 1)
                user.name = (String) uraw.get(1);//用户名
            if (len > 2)
                user.userType = (String) uraw.get(2);//用户类型
            if (len > 3)
                user.score = (int) uraw.get(3);//积分
            if (len > 4)
                user.idOfMedia1 = (int) uraw.get(4);//视频id
            // Index 5 is not read, and index 6 goes through setStatus1 rather than a plain field
            // store.
            if (len > 6)
                user.setStatus1((int) uraw.get(6));
            if (len > 7)
                user.status2 = (int) uraw.get(7);
            if (len > 8)
                user.groupColor = (String) uraw.get(8);//分组颜色
            if (len > 9)
                user.fixState = (int) uraw.get(9);//用户固定状态
            if (len > 10)
                user.isMarked = (boolean) uraw.get(10);//用户是否被讲话标记
            if (len > 11)
                user.isSelf = (boolean) uraw.get(11);//用户是否是本人
            if (len > 12) {
                String avatar = (String) uraw.get(12);
                UpimeLog.d(TAG, "URL = " + avatar);
                user.avatar = avatar;//头像地址
            }
            if (len > 13) {
                user.mIsInPreview = (boolean) uraw.get(13);//是否在预览
            }
            // An explicit null at index 14 clears the camera list, while a shorter list leaves it
            // untouched.
            if (len > 14) {
                if (uraw.get(14) != null) {
                    user.mCameraList = (List) uraw.get(14);//摄像头列表
                } else {
                    user.mCameraList = null;
                }
            }
            // From index 15 on, a null entry is skipped; the mic and camera flags turn on for any
            // code other than NO_ERROR_CODE, and hand-up turns on only for exactly HANDING_UP.
            if (len > 15 && uraw.get(15) != null) {
                user.mIsMicException = ((int) uraw.get(15)) != User.NO_ERROR_CODE;//麦克风异常
            }
            if (len > 16 && uraw.get(16) != null) {
                user.mIsCamException = ((int) uraw.get(16)) != User.NO_ERROR_CODE;//摄像头异常
            }
            if (len > 17 && uraw.get(17) != null) {
                user.mIsHandingUp = ((int) uraw.get(17)) == User.HANDING_UP;//举手
            }
            if (len > 18 && uraw.get(18) != null) {
                user.mMicOpenTimes = (int) uraw.get(18);//开麦次数
            }
            if (len > 19 && uraw.get(19) != null) {
                user.mLiveConnect = (boolean) uraw.get(19);//连线中
            }
            if (len > 20 && uraw.get(20) != null) {
                user.mMicDisable = (boolean) uraw.get(20);//开麦权限
            }
            if (len > 21 && uraw.get(21) != null) {
                user.mCamDisable = (boolean) uraw.get(21);//开摄像头权限
            }

            // Only a String source id marks the user as mocked; any other value leaves mIsMocked
            // and mSourceId as they were.
            if (len > 22 && uraw.get(22) != null && uraw.get(22) instanceof String) {
                String sourceId = (String) uraw.get(22);
                boolean isMocked = sourceId != null;
                user.mIsMocked = isMocked;
                user.mSourceId = sourceId;
            }

            // This runs for every user, so a user without a source id writes its current mIsMocked
            // into the map, replacing any earlier entry for the same login name.
            updateMockUserMap(user.loginName, user.mIsMocked);

            // The static counter grows across all decodes, so users get increasing keys in arrival
            // order.
            user.sortKey = User.globalSortKey++;
            users.add(user);
        }
        mUsers = users;
    }

    public void updateMockUserMap(String loginName, boolean isMocked) {
        UserManager.getInstance().getMockMap().put(loginName, isMocked);
    }
}
