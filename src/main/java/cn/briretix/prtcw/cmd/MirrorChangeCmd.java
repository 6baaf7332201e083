/*
 * Command 3003 carries a mirror value and a login name. Encode appends both after the base fields,
 * and decode reads them back from raw list positions 1 and 2.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

public class MirrorChangeCmd extends BaseCmd {
    private int mirror;

    public MirrorChangeCmd(List cmd) {super(cmd);}

    public MirrorChangeCmd(int mirror, String loginName) {
        this.code = 3003;
        this.mirror = mirror;
        this.loginName = loginName;
    }

    @Override
    public List encode() {
        List list = super.encode();

        list.add(mirror);
        list.add(loginName);

        return list;
    }

    @Override
    public void decode() {
        super.decode();

        // Size checks let a shorter raw list decode, leaving missing fields unchanged.
        if (rawCmd.size() > 1) {
            mirror = (int) rawCmd.get(1);
        }
        if (rawCmd.size() > 2) {
            loginName = (String) rawCmd.get(2);
        }
    }

    private String loginName;

    public int getMirror() {
        return mirror;
    }

    public String getLoginName() {
        return loginName;
    }
}
