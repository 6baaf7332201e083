/*
 * On decode(), builds a User for this client and marks it as self; fields whose positions are
 * missing from the list stay unset.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.List;

/**
 * Code 2014: who this client is, [code, loginName, name, userType].
 */
public class ReportSelfCmd extends BaseCmd {
    private User user;

    public ReportSelfCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        user = new User();
        if (rawCmd.size() > 1)
            user.loginName = (String) rawCmd.get(1);
        if (rawCmd.size() > 2)
            user.name = (String) rawCmd.get(2);
        if (rawCmd.size() > 3)
            user.userType = (String) rawCmd.get(3);
        user.isSelf = true;
    }

    public User getUser() {
        return user;
    }
}
