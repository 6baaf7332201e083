/*
 * Outbound LIVECONNECT_DOWN command built from a login name; encode appends that name and the
 * mocked flag that NewHeadCmd stored for it in UserManager's mock map.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;

import java.util.List;

/**
 * 连线中
 */
public class LiveConnectDownCmd extends BaseCmd {
    public String loginName;

    public LiveConnectDownCmd(String name) {
        code = CmdCode.LIVECONNECT_DOWN;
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
