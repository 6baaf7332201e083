/*
 * Outbound SCORE_SEND command built from a login name; encode appends that name and the mocked
 * flag that NewHeadCmd stored for it in the mock map.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;

import java.util.List;

/**
 * 加分
 */
public class ScoreCmd extends BaseCmd {
    public String loginName;

    public ScoreCmd(String name) {
        code = CmdCode.SCORE_SEND;
        sendType = 2;
        loginName = name;
    }

    @Override
    public List encode() {
        List res = super.encode();
        res.add(loginName);
        res.add(UserManager.getInstance().getMockMap().get(loginName));
        return res;
    }
}
