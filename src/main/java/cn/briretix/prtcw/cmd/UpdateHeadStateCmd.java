/*
 * Carries changes to one kind of user state, chosen by a type code such as the star, fixed or
 * hand-up constants. The State constructor builds an outbound command around a single entry. The
 * raw-list constructor is followed by decode, which yields one State per user.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新用户状态
 */
public class UpdateHeadStateCmd extends BaseCmd {
    // 星状态改变
    public static final int CMD_HEAD_STAR = 1;
    // 电池状态
    public static final int CMD_HEAD_POWER = 3;
    //固定状态
    public static final int CMD_HEAD_FIXED = 4;
    //被标记
    public static final int CMD_IS_MARK = 5;
    // 头像颜色改变
    public static final int CMD_HEAD_COLOR = 6;
    // 电池状态
    public static final int CMD_HEAD_SUB_POWER = 7;
    // 预览
    public static final int CMD_HEAD_IN_PREVIEW = 8;
    //摄像头状态
    public static final int CMD_HEAD_IN_DEVICE_CAMERA = 10;
    //麦克风状态，包括静音
    public static final int CMD_HEAD_IN_DEVICE_MIC = 9;
    //举手
    public static final int CMD_HEAD_HAND_UP = 11;
    //开麦次数
    public static final int CMD_HEAD_MIC_OPEN_TIMES = 12;
    //连线中
    public static final int CMD_HEAD_LIVE_CONNECT = 13;
    /**
     * One change: the state type, the user it applies to, and a value kept as the raw object taken
     * from the list.
     */
    public static class State {
        public int type;
        public String userId;
        public Object value;

        public State() {
        }

        public State(int type, String userId, Object value) {
            this.type = type;
            this.userId = userId;
            this.value = value;
        }
    }

    private int type;
    private List<State> stateList;

    public int getType() {
        return type;
    }

    public List<State> getStateList() {
        return stateList;
    }

    public UpdateHeadStateCmd(State state) {
        code = CmdCode.UPDATE_HEAD_STATE;
        type = state.type;
        stateList = new ArrayList<>();
        stateList.add(state);
    }

    public UpdateHeadStateCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        // Index 1 gives one type for the whole command, and index 2 gives a list of [userId,
        // value] pairs; each State copies the shared type.
        type = (int) rawCmd.get(1);
        stateList = new ArrayList<>();
        List list = (List) rawCmd.get(2);
        for (Object aList : list) {
            List item = (List) aList;
            State state = new State();
            state.type = type;
            state.userId = (String) item.get(0);
            state.value = item.get(1);
            stateList.add(state);
        }
    }
}
