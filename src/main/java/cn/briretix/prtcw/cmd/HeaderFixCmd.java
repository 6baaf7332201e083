/*
 * Outbound HEAD_FIXED command carrying a name and the mocked flag that NewHeadCmd stored for that
 * name in UserManager's mock map.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.UserManager;

import java.util.List;

/**
 * 人像固定
 */
public class HeaderFixCmd extends BaseCmd {
    public String name;

    public HeaderFixCmd() {
        code = CmdCode.HEAD_FIXED;
    }

    @Override
    public List encode() {
        List res = super.encode();
        res.add(name);
        res.add(UserManager.getInstance().getMockMap().get(name));
        return res;
    }
}
