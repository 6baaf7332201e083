/*
 * Outbound ENABLE command that appends a user id, a status and the mocked flag that NewHeadCmd
 * recorded for that id in the shared mock map.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;

import java.util.List;

public class EnableCmd extends BaseCmd {
    public String id;
    public int status;

    public EnableCmd() {
        code = CmdCode.ENABLE;
        sendType = 2;
    }

    @Override
    public List encode() {
        List res = super.encode();
        res.add(id);//用户ID
        res.add(status);
        res.add(UserManager.getInstance().getMockMap().get(id));
        return res;
    }
}
